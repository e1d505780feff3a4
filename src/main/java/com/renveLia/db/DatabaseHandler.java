/*
 * Gives the app one gateway to its local event data through two storage paths: raw SQL with
 * ContentValues and Cursor on tables this helper opens, and Room DAOs reached through the
 * JRepository singleton, whose queries are built as SimpleSQLiteQuery from RoomQueryConstan.
 * Raw-SQL methods open a database from this helper, walk the cursor into business objects and
 * close the connection before returning, except where noted. A separate set of tracking rows, one
 * per synced table name, holds a last-update string and a "TRUE"/"FALSE" flag.
 * loadDeFaultUpdatesValues seeds those rows, checkDataUpdates flags a table "FALSE" when the
 * server's timestamp differs, isDataUpdatedByTabName reads the flag, and updateDataTableByName
 * sets it back to "TRUE". Callers are expected to seed before checking, and to mark a table
 * updated only after they have refreshed its rows.
 */
package com.renveLia.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import androidx.sqlite.db.SimpleSQLiteQuery;

import com.alrira.NetworkCheck;
import com.alrira.Room.Repository.JRepository;
import com.alrira.Room.RoomConstants.RoomQueryConstan;
import com.alrira.Room.Tables.AgendaRT;
import com.alrira.Room.Tables.AnouncementRT;
import com.alrira.Room.Tables.DataUpdateTableRT;
import com.alrira.Room.Tables.DeviceCalenderInfoRT;
import com.alrira.Room.Tables.FaqRT;
import com.alrira.Room.Tables.MISCRT;
import com.alrira.Room.Tables.MenuTableRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.Room.Tables.PersonNotesRT;
import com.alrira.model.SelectedEventModel;
import com.renveLia.bo.AgendaPresentation_Bo;
import com.renveLia.bo.AgendaSpeaker;
import com.renveLia.bo.AgendaType_BO;
import com.renveLia.bo.Announcement_Bo;
import com.renveLia.bo.Company;
import com.renveLia.bo.DashboardSponsor_Bo;
import com.alrira.bo.DeviceCalendar_BO;
import com.renveLia.bo.Faq_BO;
import com.renveLia.bo.KeyValues;
import com.alrira.bo.Menu_BO;
import com.renveLia.bo.Note;
import com.renveLia.bo.People_BO;
import com.renveLia.bo.Session;
import com.renveLia.bo.Sponsor_BO;
import com.renveLia.bo.Twitt;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteOpenHelper, so the framework calls onCreate when the database file has no schema
 * version yet and calls onUpgrade when the version constant is higher than the one stored in the
 * file. Many methods here call getWritableDatabase or getReadableDatabase and then close the
 * result, so each call may reopen the connection.
 */
public class DatabaseHandler extends SQLiteOpenHelper {
    /**
     * The framework compares this number with the version stored in the file. Only raising it
     * triggers onUpgrade, which drops and recreates tables and so discards their rows.
     */
    private static final int version = 1;


    /**
     * Table names are joined straight into SQL strings, so each value must match the real table
     * name exactly, spelling included. Renaming a constant's value would point every query at a
     * different, possibly missing, table.
     */
    private static final String TABLE_SPEAKERS = "SpeakersInfo";
    private static final String TABLE_AGENDASPEAKERS = "AgendaSpeakersInfo";

    private static final String TABLE_COMPANY_ATTENDEES = "CompanyAttendeesInfo";
    private static final String TABLE_AGENDA = "AgendaInfo";
    private static final String TABLE_AGENDA_PRESENTATIONS = "AgendaPresentations";
    private static final String TABLE_MY_SCHEDULE = "MySchedule";
    private static final String TABLE_FACEBOOK = "FacebookInfo";
    private static final String TABLE_NOTES = "PersonNotes";
    private static final String TABLE_MISC = "MISCInfo";
    private static final String TABLE_FAQ = "FaqsInfo";
    private static final String TABLE_SPONSORS = "Sponsors";
    private static final String TABLE_TWITTER = "TwitterInfo";
    private static final String TABLE_EXHIBITORS = "ExhibitorsInfo";
    private static final String TABLE_ANNOUNCEMENTS = "AnnouncemnetsInfo";
    private static final String TABLE_AGENDA_TYPE = "AgendaType";
    private static final String TABLE_DASHBOARD_SPONSOR = "DashboardSponsorTable";
    private static final String TABLE_DEVICE_CALENDAR = "DeviceCalender";

    /**
     * The autoincrement primary key created in onCreate. Several getters read it with getString
     * and then Integer.parseInt, so a null id in a row would make parseInt throw.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_fAQID = "faqId";
    //person columns
    private static final String KEY_PERSONID = "personId";
    /**
     * The full display name column. getSpeakersByName filters on it with LIKE, and
     * getSpeakersBySessionId may append the person type to it in parentheses.
     */
    private static final String KEY_NAME = "PersonName";
    private static final String KEY_LASTNAME = "lastName";
    private static final String KEY_FIRSTNAME = "firstName";
    private static final String KEY_JOBTITLE = "JobTitle";
    public static final String KEY_COMPANYNAME = "CompanyName";
    private static final String KEY_ADDRESS = "Address";
    public static final String KEY_TRACKNAME = "TrackName";
    /**
     * The MySchedule column that holds a saved session id. getPersonSeesions joins it against the
     * agenda eventId column, and deleteSessionFromSchedule deletes by it.
     */
    private static final String KEY_MY_SESSIONID = "my_sessionId";
    public static final String KEY_TRACKIMAGE = "TrackImage";
    /**
     * Has the same column name as KEY_EVENTID below, so the two constants name one column. Agenda,
     * agenda-speaker and agenda-presentation rows all key on it.
     */
    public static final String KEY_SESSIONID = "eventId";
    public static final String KEY_BOOTHNO = "boothNos";
    public static final String KEY_AGENDASPONSORS = "agendasponsors";

    private static final String KEY_CREATED_AT = "createdAt";
    private static final String KEY_NOTE  = "note";
    private static final String KEY_NOTE_NAME = "name";
    private static final String KEY_TO_PERSONID = "toPersonID";
    private static final String KEY_TYPE = "type";
    private static final String KEY_SPID = "SponsorId";
    private static final String KEY_SNAME = "SponsorName";
    private static final String KEY_COMPANYID = "companyId";
    /**
     * KEY_T_TITLE, KEY_MISC_TITLE and KEY_TITLE all resolve to the same column name, so any of
     * them can read a title column from a cursor.
     */
    private static final String KEY_T_TITLE = "title";
    private static final String KEY_T_DESC = "desc";
    private static final String KEY_T_LINK = "link";
    private static final String KEY_T_POSTEDON = "postedOn";
    private static final String KEY_IMAGEURL = "photoguid";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_PHONENO = "phoneno";
    private static final String KEY_WEBSITEE = "website";
    /**
     * Public, and read as the summary field in session getters, so a rename would change which
     * column both agenda and people rows expose as their text body.
     */
    public static final String KEY_DESC="description";
    private static final String KEY_PERSONTYPE ="personType";
    /**
     * Display order column. getSpeakersBySessionId sorts the join by it, and sponsors store it as
     * a string.
     */
    private static final String KEY_DP_ORDER = "displayOrder";
    private static final String KEY_ANSWER = "answer";
    private static final String KEY_QUESTION = "question";

    /**
     * Same value as KEY_SESSIONID. addAgendaSpeakers writes an agenda id under this key, and
     * getSpeakersBySessionId filters on it.
     */
    private static final String KEY_EVENTID = "eventId";
    private static final String KEY_MISC_KEY = "key";
    private static final String KEY_MISC_TITLE = "title";
    private static final String KEY_MISC_VALUE = "value";
    private static final String KEY_FILE_NAME = "filename";
    private static final String KEY_FILE_PATH = "filepath";
    public static final String KEY_TIME = "time";
    public static final String KEY_DATE = "date";
    public static final String KEY_SUMMARY = "summary";
    public static final String KEY_TITLE = "title";

    private static final String KEY_ANNOUNCEMENT_ID = "announcementId";

    //menu columns
    public static final String KEY_M_ID = "menuID";
    public static final String KEY_M_TITLE = "menuTitle";
    public static final String KEY_M_DP_TITLE = "menuDpTitle";
    public static final String KEY_M_DP_ORDER = "menuDpOrder";
    public static final String KEY_M_ICON_URL = "menuIconUrl";

    //device calendar columns
    private static final String KEY_CALENDARID = "calendarId";
    private static final String KEY_CONFERENCEID = "fkConferenceId";
    private static final String KEY_EVENTTYPE = "eventType";
    private static final String KEY_CALENDARTYPE = "calendarType";


    //agenda type

    private static final String KEY_AT_SESSIONID = "at_sessionId";
    private static final String KEY_AT_COLORCODE = "at_colorCode";
    private static final String KEY_AT_IMAGEURL = "at_imageUrl";
    private static final String KEY_AT_TRACKNAME = "at_trackName";

    //data updates and agenda columns
    public static final String KEY_TAB_NAME = "TableName";
    public static final String KEY_LAST_UPDATE = "LastUpdateDate";
    public static final String KEY_AGENDA_COLORCODE = "ColorCode";
    /**
     * Holds the strings "TRUE" or "FALSE", not a boolean. checkDataUpdates compares it with
     * equals, which is case-sensitive, while isDataUpdatedByTabName uses equalsIgnoreCase.
     */
    public static final String KEY_IS_UPDATED = "IsUpdatedInApp";
    public static final String KEY_ENDTIME = "EndTime";
    public static final String KEY_STARTTIME = "StartTime";
    public static final String KEY_TIMEINSEC = "timeinsec";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_ISLINK = "IsLink";


    /**
     * The tables that isDataExixts probes in this order. It stops at the first one that holds any
     * row.
     */
    private String[] tables = {TABLE_SPEAKERS,TABLE_SPONSORS,TABLE_AGENDA,TABLE_MISC,TABLE_ANNOUNCEMENTS};
    private static final String DATABASE_NAME ="MCM_2016_DB";


    /**
     * The name given to SQLiteOpenHelper is NetworkCheck.getRootDirectory(context) joined to
     * DATABASE_NAME with no separator added. The returned directory string must therefore end with
     * a path separator for the file to land inside that directory.
     */
    public DatabaseHandler(Context context, SQLiteDatabase.CursorFactory factory) {
        super(context, NetworkCheck.getRootDirectory(context) + DATABASE_NAME , factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        // Link table with one row per company and person pair. addCompanyAttendees fills it, and
        // getAttendeesByCompanyId joins it to the speakers table on personId.
        String CREATE_COMPANY_ATT_TABLE = "CREATE TABLE IF NOT EXISTS " + TABLE_COMPANY_ATTENDEES + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL" + ","
                + KEY_COMPANYID + " TEXT," + KEY_PERSONID + " TEXT )";

        db.execSQL(CREATE_COMPANY_ATT_TABLE);

        // Holds image and website pairs under an autoincrement id.
        String CREATE_DASHBOARD_SPONSOR_TABLE="CREATE TABLE IF NOT EXISTS " + TABLE_DASHBOARD_SPONSOR + " ("
                + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT  NOT NULL" + ","
                + KEY_IMAGEURL + " TEXT," + KEY_WEBSITEE + " TEXT" +
                ")";

        db.execSQL(CREATE_DASHBOARD_SPONSOR_TABLE);


    }

    // seeds the update-tracking rows when none exist yet
    public void loadDeFaultUpdatesValues() {
        try {
            List<DataUpdateTableRT> dataUpdateTableRTS = JRepository.getInstance().
                    getDataUpdateTablesDao().getAllDataUpdateTables(new SimpleSQLiteQuery(RoomQueryConstan.getalldataupdatetables()));
            // Fifteen names. checkDataUpdates matches incoming table names against these with
            // equals, so the spelling and case sent by the server must agree with them exactly.
            String[] TableArray = {"Attendees", "Speakers", "Agenda", "AgendaSpeakers", "Exhibitors", "Sponsors", "MiscData"
                    , "FloorPlan", "Presentations", "FAQS", "Menu", "AgendaPresentations", "AgendaSponsor", "Abstracts", "AgendaAbstracts"};
            // An empty tracking store means a first run. In that case every name gets its own row
            // through insertSingleObj, one DAO call per name.
            if (dataUpdateTableRTS.size() == 0) {
                for (int i = 0; i < TableArray.length; i++) {
                    DataUpdateTableRT dataUpdateTableRT = new DataUpdateTableRT();
                    dataUpdateTableRT.KEY_TAB_NAME = TableArray[i];
                    // Starts each timestamp as an empty string. The first checkDataUpdates call
                    // with a non-empty server value, for example "X", finds that "" does not equal
                    // "X" and flags the table "FALSE".
                    dataUpdateTableRT.KEY_LAST_UPDATE = "";
                    // New rows start as "TRUE". This is the state checkDataUpdates (first
                    // overload) requires before it will flag a table.
                    dataUpdateTableRT.KEY_IS_UPDATED = "TRUE";
                    JRepository.getInstance().getDataUpdateTablesDao().insertSingleObj(dataUpdateTableRT);
                }
            } else {
                for (int i = 0; i < TableArray.length; i++) {
                    DataUpdateTableRT dataUpdateTableRT = new DataUpdateTableRT();
                    if (dataUpdateTableRT.KEY_IS_UPDATED.equals("TRUE")) {
                        dataUpdateTableRT.KEY_TAB_NAME = TableArray[i];
                        dataUpdateTableRT.KEY_IS_UPDATED = "TRUE";
                        JRepository.getInstance().getDataUpdateTablesDao().updateSingleObj(new SimpleSQLiteQuery(RoomQueryConstan.updateSingleObj(dataUpdateTableRT.KEY_LAST_UPDATE, dataUpdateTableRT.KEY_TAB_NAME, dataUpdateTableRT.KEY_IS_UPDATED)));
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is only logged at info level, so callers get no signal that seeding
            // failed.
            Log.i("TAG", e.toString());
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NOTES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENDA);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPEAKERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENDASPEAKERS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MISC);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAQ);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENDA_PRESENTATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TWITTER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FACEBOOK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_EXHIBITORS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SPONSORS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ANNOUNCEMENTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_AGENDA_TYPE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MY_SCHEDULE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DASHBOARD_SPONSOR);



        // Create tables again
        onCreate(db);
    }

    /**
     * Inserts through the notes DAO and returns whatever long its insertSingleObj returns.
     */
    public long addNote(NotesRT noteRT) {

        return JRepository.getInstance().getNotesTablesDao().insertSingleObj(noteRT);

    }


    /**
     * Ignores the list created on the first line and returns the DAO result, filtered by the
     * conference id that SelectedEventModel holds at call time.
     */
    public List<NotesRT> getAllNotes() {
        List<NotesRT> notes = new ArrayList<NotesRT>();

        notes =  JRepository.getInstance().getNotesTablesDao().getAllNotes(SelectedEventModel.getConfId());

        return notes;
    }


    /**
     * Uses the one-argument getNotesById query builder together with the same DAO method as the
     * person-and-type lookup. Only the built SQL differs.
     */
    public List<NotesRT> getAllNotesByType(String type) {
        List<NotesRT> notes = new ArrayList<NotesRT>();


        notes =  JRepository.getInstance().getNotesTablesDao().
                getNotesById(new SimpleSQLiteQuery(RoomQueryConstan.getNotesById(type)));


        return notes;
    }

    /**
     * Returns the notes whose name matches, as built by RoomQueryConstan.getNotesByName. The local
     * NotesRT created here is not used.
     */
    public List<NotesRT> getAllNotesByPresentationNAme(String name) {
        List<NotesRT> notes = new ArrayList<NotesRT>();
        NotesRT noteRT = new NotesRT();
        notes =  JRepository.getInstance().getNotesTablesDao().getNotesByName(new SimpleSQLiteQuery(RoomQueryConstan.getNotesByName(name)));
        return notes;
    }


    // get all notes based on Person Id and type
    public static List<NotesRT> getNotesById(String personId, String type) {
        List<NotesRT> notes = new ArrayList<NotesRT>();


        notes =  JRepository.getInstance().getNotesTablesDao().
                getNotesById(new SimpleSQLiteQuery(RoomQueryConstan.getNotesById(personId, type)));


        return notes;
    }


    /**
     * Passes the whole note to RoomQueryConstan.updateNote, so which row changes and which fields
     * are written both depend on that builder. The DAO result is returned as a long.
     */
    public long updateNote(NotesRT note) {


        return JRepository.getInstance().getNotesTablesDao().updateTable(new SimpleSQLiteQuery(RoomQueryConstan.updateNote(note)));


    }

    /**
     * Copies note text, target person id, creation time, type and name into a new PersonNotesRT.
     * No other field of the entity is set here.
     */
    public PersonNotesRT noteCreation(Note note){
        PersonNotesRT notesRT = new PersonNotesRT();
        notesRT.KEY_NOTE = note.getNote();
        notesRT.KEY_TO_PERSONID = note.getPersonId();
        notesRT.KEY_CREATED_AT = note.getCreatedAt();
        notesRT.KEY_TYPE = note.getType();
        notesRT.KEY_NOTE_NAME = note.getName();

        return notesRT;
    }
    /**
     * Deletes through the person-notes DAO, which is a different DAO from the notes DAO that
     * addNote, getAllNotes and updateNote use.
     */
    public void deleteNote(Note note) {
        PersonNotesRT notesRT = noteCreation(note);
         JRepository.getInstance().getPersonNotesDao().DeleteNote(notesRT);
    }

    // Getting notes Count
    public int getNotesCount() {
        // Counts by selecting every row of TABLE_NOTES and reading Cursor.getCount, so the cost
        // grows with the size of the table.
        String countQuery = "SELECT  * FROM " + TABLE_NOTES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int count = cursor.getCount();

        if(cursor != null) cursor.close();
        if(db != null)db.close();
        // return count
        return count;
    }

    /****Agenda *****/

    public void insertIntoAgendaValues(ArrayList<ContentValues> contentvalues)
    {

        // Each ContentValues becomes one row, and each insert runs without a shared transaction.
        // db.insert returns -1 rather than throwing on a failed row, and that result is not
        // checked, so the loop goes on to the next row.
        SQLiteDatabase db = this.getWritableDatabase();

        for(ContentValues values:contentvalues) {

            db.insert(TABLE_AGENDA, null, values);
        }
        if(db.isOpen())
            db.close(); // Closing database connection
    }

    /**
     * Returns only sessions that also appear in MySchedule on the given date, ordered by agenda
     * id, which follows the order the rows were inserted.
     */
    public List<Session> getPersonSeesions(String date) {
        List<Session> lstSessions = new ArrayList<Session>();
        SQLiteDatabase db = this.getWritableDatabase();
        System.out.println("Date::" + date);
        // The INNER JOIN drops agenda rows that have no schedule entry, and DISTINCT collapses
        // repeats that come from the same session being saved more than once. The date is bound as
        // a parameter, so it must match the stored text exactly.
        Cursor cursor = db.rawQuery("SELECT DISTINCT A."+KEY_SESSIONID+",A."+KEY_LOCATION+",A."+KEY_STARTTIME+",A."+KEY_ENDTIME+",A."+KEY_DESC+",A."+KEY_DATE+",A." + KEY_T_TITLE + ",A."+KEY_AGENDASPONSORS+",A."+KEY_TRACKNAME+",A."+ KEY_AGENDA_COLORCODE + ",A." + KEY_ISLINK + " FROM " + TABLE_AGENDA + " " +
                "A INNER JOIN " + TABLE_MY_SCHEDULE + " B ON A."+KEY_SESSIONID+"= B."+KEY_MY_SESSIONID+" WHERE A." + KEY_DATE + " = ?" +
                "  ORDER BY A.id", new String[]{date});

        if (cursor.moveToFirst()) {
            do {
                Session session = new Session();
                // The session id comes from the eventId column that the schedule join matched on.
                session.setPkNewsAndEventsId(cursor.getString(cursor.getColumnIndex(KEY_SESSIONID)));
                session.setLocation(cursor.getString(cursor.getColumnIndex(KEY_LOCATION)));
                session.setStartTime(cursor.getString(cursor.getColumnIndex(KEY_STARTTIME)));
                session.setEndTime(cursor.getString(cursor.getColumnIndex(KEY_ENDTIME)));
                // The summary is filled from the description column. The same date column feeds
                // both setNewsDate and setDate below.
                session.setSummary(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                session.setNewsDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
                session.setTitle(cursor.getString(cursor.getColumnIndex(KEY_T_TITLE)));
                session.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
                session.setAgendaSponsors(cursor.getString(cursor.getColumnIndex(KEY_AGENDASPONSORS)));
                session.setTrackName(cursor.getString(cursor.getColumnIndex(KEY_TRACKNAME)));
                // The track image is set to an empty string because the query above does not
                // select an image column.
                session.setTrackImage("");
                session.setColorCode(cursor.getString(cursor.getColumnIndex(KEY_AGENDA_COLORCODE)));
                session.setIsLink(cursor.getString(cursor.getColumnIndex(KEY_ISLINK)));
                // Builds the display time. A start of 09:00 with an end of 10:00 gives "09:00 -
                // 10:00", while an end that is null or all blanks gives "09:00".
                if (session.getEndTime() != null && session.getEndTime().trim().length() > 0) {
                    session.setTime(session.getStartTime() + " - " + session.getEndTime());
                } else {
                    session.setTime(session.getStartTime());
                }

                lstSessions.add(session);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        if(db != null)db.close();

        return lstSessions;
    }

    // Get speakers by name and type

    public ArrayList<People_BO> getSpeakersByName(String name,String type) {

        ArrayList<People_BO> peopleList = new ArrayList<People_BO>();

        SQLiteDatabase db = this.getWritableDatabase();
        String queryStr;
        if(type.equalsIgnoreCase("speaker"))
            type = "Speaker";

        queryStr = "SELECT * FROM " + TABLE_SPEAKERS + " where " + KEY_TYPE + "  = ?  AND " + KEY_NAME + " Like ? ORDER BY UPPER( "
                + KEY_LASTNAME + " )";
        Cursor cursor = db.rawQuery(queryStr, new String[]{type, "%" + name + "%"});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                People_BO peoples = new People_BO();
                // The id is read as text and parsed to int.
                peoples.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                peoples.setPersonId(cursor.getString(cursor.getColumnIndex(KEY_PERSONID)));  //speaker Id
                peoples.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME))); // speaker name
                peoples.setFirstName(cursor.getString(cursor.getColumnIndex(KEY_FIRSTNAME)));
                peoples.setLastName(cursor.getString(cursor.getColumnIndex(KEY_LASTNAME)));
                peoples.setJobTitle(cursor.getString(cursor.getColumnIndex(KEY_JOBTITLE)));
                peoples.setCompanyName(cursor.getString(cursor.getColumnIndex(KEY_COMPANYNAME)));
                peoples.setAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                peoples.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                peoples.setImgurl(cursor.getString(cursor.getColumnIndex(KEY_IMAGEURL)));
                peoples.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                peoples.setCompanyId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
                peopleList.add(peoples);
            } while (cursor.moveToNext());
        }

        if (cursor != null) {
            cursor.close();
        }
        if(db != null)db.close();

        return peopleList;
    }


    // Get distinct Tracks


    public ArrayList<String> getTrackList() {
        ArrayList<String> agendaTypeTracks = new ArrayList<String>();
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT DISTINCT( " + KEY_AT_TRACKNAME + ")" + " FROM " + TABLE_AGENDA_TYPE, null);

        if (cursor.moveToFirst()) {
            do {
                if(cursor.getString(cursor.getColumnIndex(KEY_AT_TRACKNAME)).trim().length() >0){
                    agendaTypeTracks.add(cursor.getString(cursor.getColumnIndex(KEY_AT_TRACKNAME)));
                }
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(db != null)db.close();

        return agendaTypeTracks;
    }

    // getAgendaDates

    public List<String> getAllAgendaDates() {

        List<String> dates = new ArrayList<String>();
        dates = JRepository.getInstance().getAgendaDao().
                getAllDates(new SimpleSQLiteQuery(RoomQueryConstan.getAllDates()));
        return dates;
    }

    /**
     * Writes one row per AgendaSpeaker: the agenda id goes into the eventId column, the speaker id
     * into personId, and the display order and person type alongside. The connection is closed
     * once all rows are written.
     */
    public void addAgendaSpeakers(ArrayList<AgendaSpeaker> agendaSpeakers) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (AgendaSpeaker agendaSpeaker : agendaSpeakers) {
            ContentValues values = new ContentValues();
            values.put(KEY_EVENTID, agendaSpeaker.getAgendaId());
            values.put(KEY_PERSONID, agendaSpeaker.getSpeakerId()); // People Id
            values.put(KEY_DP_ORDER,        agendaSpeaker.getDpOrder());
            values.put(KEY_PERSONTYPE,        agendaSpeaker.getType());
            db.insert(TABLE_AGENDASPEAKERS, null, values);
        }
        if(db != null)db.close();
    }

    /**
     * Reuses the caller's db when it is open and opens a readable one otherwise. The connection is
     * closed only when needToClose is true, so a caller that passes its own open db keeps
     * ownership of it. Speakers are joined to agenda-speaker rows on personId, filtered by session
     * id and sorted by display order.
     */
    public ArrayList<People_BO> getSpeakersBySessionId(String sessionId, SQLiteDatabase db, boolean needToClose) {

        ArrayList<People_BO> peopleList = new ArrayList<People_BO>();

        if(db == null || !db.isOpen()){
            db = this.getReadableDatabase();
        }
        String queryStr = "SELECT DISTINCT A.id,B."+ KEY_PERSONTYPE + ",A."+ KEY_PERSONID
                +",A."+ KEY_NAME + ",A."+ KEY_FIRSTNAME + ",A."+ KEY_LASTNAME + ","
                +"A."+ KEY_JOBTITLE + ",A."+ KEY_COMPANYNAME + ",A."+ KEY_TYPE + ",A."+ KEY_ADDRESS
                +",A."+ KEY_IMAGEURL + ",A."+ KEY_DESC+ "," + "A."+ KEY_COMPANYID  +
                " FROM "  + TABLE_SPEAKERS
                + " A ," + TABLE_AGENDASPEAKERS + " B " +
                " where  A."+ KEY_PERSONID +" = B."+ KEY_PERSONID +" AND  B."+ KEY_EVENTID +" =  ?" +
                " ORDER BY B." + KEY_DP_ORDER;


        Cursor cursor = db.rawQuery(queryStr, new String[]{String.valueOf(sessionId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                People_BO peoples = new People_BO();
                peoples.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                peoples.setPersonId(cursor.getString(cursor.getColumnIndex(KEY_PERSONID))); //speaker Id
                String type = cursor.getString(cursor.getColumnIndex(KEY_PERSONTYPE));
                // Tags the name with the link's person type unless that type contains "speaker" in
                // any case. A name "A" with type "Moderator" becomes "A (Moderator)", while type
                // "Keynote Speaker" or a null type leaves "A" as it is.
                if(type != null && !type.toLowerCase().trim().contains("speaker")){
                    peoples.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME))+" ("+ type+ ")"); // speaker name
                }else{
                    peoples.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME))); // speaker name
                }
                peoples.setFirstName(cursor.getString(cursor.getColumnIndex(KEY_FIRSTNAME)));
                peoples.setLastName(cursor.getString(cursor.getColumnIndex(KEY_LASTNAME)));
                peoples.setJobTitle(cursor.getString(cursor.getColumnIndex(KEY_JOBTITLE)));
                peoples.setCompanyName(cursor.getString(cursor.getColumnIndex(KEY_COMPANYNAME)));
                peoples.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                peoples.setAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                peoples.setImgurl(cursor.getString(cursor.getColumnIndex(KEY_IMAGEURL)));
                peoples.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                peoples.setCompanyId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));

                peopleList.add(peoples);
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();

        if(db != null && needToClose){
            db.close();
        }

        return peopleList;
    }

    /**
     * Removes only consecutive rows that share a session id, so it depends on the query returning
     * rows grouped by session. For example, session ids 5, 5, 7, 5 give 5, 7, 5. The first row is
     * always kept, because oldEventId starts as "" and so differs from any non-empty id.
     */
    public List<AgendaRT> getAllSeesionsByPersonId(String personId, boolean isCompanyAttendees) {
        List<AgendaRT> lstSessions = new ArrayList<AgendaRT>();

        AgendaRT agendaRT = new AgendaRT();

        List<AgendaRT> agendaTables = JRepository.getInstance().getAgendaDao().
                getAllAgendaSpeakers(new SimpleSQLiteQuery(RoomQueryConstan.getAllAgendaSpeakers(personId , isCompanyAttendees)));
        String oldEventId = "";
        for(int i=0; i<agendaTables.size();i++){
            if(!oldEventId.equals(agendaTables.get(i).KEY_SESSIONID)){
                oldEventId = agendaTables.get(i).KEY_SESSIONID;
                lstSessions.add(agendaTables.get(i));
            }
        }
        return lstSessions;
    }

    /**
     * Maps each KeyValues to a MISCRT, including the sub-conference id, and writes them all in one
     * insertAll call.
     */
    public void addMISCData(ArrayList<KeyValues> miscList){
        ArrayList<MISCRT> misc = new ArrayList<MISCRT>();
        for(KeyValues keyValues : miscList){
            MISCRT miscrt = new MISCRT();
            miscrt.KEY_MISC_KEY = keyValues.getKey();
            miscrt.KEY_MISC_TITLE = keyValues.getTitle();
            miscrt.KEY_MISC_VALUE = keyValues.getValues();
            miscrt.KEY_TYPE = keyValues.getType();
            miscrt.SUBCONFERENCEID = keyValues.getSubConferenceId();
            misc.add(miscrt);
        }
        JRepository.getInstance().getMiscDao().insertAll(misc);
    }

    public String getMISCData(String key){
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = null;
        String value = null;
        if(cursor.moveToFirst()){
            do{
                value = cursor.getString(cursor.getColumnIndex(KEY_MISC_VALUE));
            }while (cursor.moveToNext());
        }
        if(db != null)db.close();

        return value;
    }

    /**
     * Loops over every row that matches the key but overwrites keyValues each time, so the last
     * row wins. It returns null when the DAO returns null or no rows, and the sub-conference id is
     * not copied.
     */
    public KeyValues getMiscDataByKey(String key){
        List<MISCRT> miscrts = JRepository.getInstance().getMiscDao().
                getdataBykey(new SimpleSQLiteQuery(RoomQueryConstan.getdataBykey(key)));
        KeyValues keyValues = null;
        if(miscrts != null){
            for(MISCRT miscrt : miscrts){
                keyValues = new KeyValues();
                keyValues.setKey(miscrt.KEY_MISC_KEY);
                keyValues.setTitle(miscrt.KEY_MISC_TITLE);
                keyValues.setValues(miscrt.KEY_MISC_VALUE);
                keyValues.setType(miscrt.KEY_TYPE);
            }
        }
        return keyValues;
    }

    /**
     * Maps the key "Surveys" in any case to "Survey" before the lookup. It returns every matching
     * row as a KeyValues, or an empty list when the DAO returns null.
     */
    public ArrayList<KeyValues> getFloorplansList(String key) {

        ArrayList<KeyValues> floorplansList = new ArrayList<KeyValues>();

        if (key.equalsIgnoreCase("Surveys"))
            key = "Survey";

        List<MISCRT> miscrts = JRepository.getInstance().getMiscDao().
                getdataBykey(new SimpleSQLiteQuery(RoomQueryConstan.getdataBykey(key)));
        if(miscrts != null){
            for(MISCRT miscrt : miscrts){
                KeyValues keyValues = new KeyValues();
                keyValues.setKey(miscrt.KEY_MISC_KEY);
                keyValues.setTitle(miscrt.KEY_MISC_TITLE);
                keyValues.setValues(miscrt.KEY_MISC_VALUE);
                keyValues.setType(miscrt.KEY_TYPE);
                floorplansList.add(keyValues);
            }
        }

        return floorplansList;
    }

    // get All MISC records
    public ArrayList<KeyValues> getAllMiscData() {
        ArrayList<KeyValues> miscList = new ArrayList<KeyValues>();

        List<MISCRT> miscrts = JRepository.getInstance().getMiscDao().
                getAllMISCs(new SimpleSQLiteQuery(RoomQueryConstan.getallmiscs()));
        if(miscrts != null){
            for(MISCRT miscrt : miscrts){
                KeyValues keyValues = new KeyValues();
                keyValues.setKey(miscrt.KEY_MISC_KEY);
                keyValues.setTitle(miscrt.KEY_MISC_TITLE);
                keyValues.setValues(miscrt.KEY_MISC_VALUE);
                keyValues.setSubConferenceId(miscrt.SUBCONFERENCEID);
                keyValues.setType(miscrt.KEY_TYPE);
                miscList.add(keyValues);
            }
        }

        return miscList;
    }

    /**
     * Reuses AgendaSpeaker as its input type: getAgendaId supplies the company id and getSpeakerId
     * supplies the person id for each link row.
     */
    public void addCompanyAttendees(ArrayList<AgendaSpeaker> agendaSpeakers) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (AgendaSpeaker agendaSpeaker : agendaSpeakers) {
            ContentValues values = new ContentValues();
            values.put(KEY_COMPANYID, agendaSpeaker.getAgendaId());
            values.put(KEY_PERSONID, agendaSpeaker.getSpeakerId()); // People Id
            db.insert(TABLE_COMPANY_ATTENDEES, null, values);
        }
        if( db != null)db.close();
    }

    /**
     * SELECT * over a comma join of speakers and company-attendee rows, filtered by company id.
     * The result therefore carries columns from both tables, and several names such as id,
     * personId and companyId appear in each of them.
     */
    public ArrayList<People_BO> getAttendeesByCompanyId(String companyId) {

        ArrayList<People_BO> peopleList = new ArrayList<People_BO>();

        SQLiteDatabase db = this.getWritableDatabase();
        String queryStr = "SELECT * FROM " + TABLE_SPEAKERS
                + " A ," + TABLE_COMPANY_ATTENDEES + " B " +
                " where  A."+ KEY_PERSONID +" = B."+ KEY_PERSONID +" AND  B."+ KEY_COMPANYID +" =  ?";

        Cursor cursor = db.rawQuery(queryStr, new String[]{String.valueOf(companyId)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                People_BO peoples = new People_BO();
                peoples.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                peoples.setPersonId(cursor.getString(cursor.getColumnIndex(KEY_PERSONID)));
                peoples.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                peoples.setFirstName(cursor.getString(cursor.getColumnIndex(KEY_FIRSTNAME)));
                peoples.setLastName(cursor.getString(cursor.getColumnIndex(KEY_LASTNAME)));
                peoples.setJobTitle(cursor.getString(cursor.getColumnIndex(KEY_JOBTITLE)));
                peoples.setCompanyName(cursor.getString(cursor.getColumnIndex(KEY_COMPANYNAME)));
                peoples.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                peoples.setAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                peoples.setImgurl(cursor.getString(cursor.getColumnIndex(KEY_IMAGEURL)));
                peoples.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                peoples.setCompanyId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
                peopleList.add(peoples);
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(db != null)db.close();

        return peopleList;
    }

    /**
     * Clears every row of the speakers table. The connection is closed afterwards.
     */
    public void deleteAllSPeakers(String isDelete) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SPEAKERS,null,null);
        if( db != null) db.close();
    }

    /**
     * Removes every company-person link row.
     */
    public void deleteAllCompanyAttendees() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_COMPANY_ATTENDEES,null,null);
        if( db != null) db.close();
    }

    /**
     * Removes every agenda row. Sessions saved in MySchedule stay in place but will not join to
     * any agenda row until the agenda is reloaded.
     */
    public void deleteAllAgenda() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AGENDA,null,null);
        if( db != null) db.close();
    }

    /**
     * Removes every agenda-speaker link row, after which getSpeakersBySessionId returns an empty
     * list for every session.
     */
    public void deleteAllAgendaSpeakers() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AGENDASPEAKERS,null,null);
        if( db != null) db.close();
    }

    /**
     * Clears every row of the FAQ table.
     */
    public void deleteAllFaqs() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAQ,null,null);
        if( db != null) db.close();
    }

    /**
     * Clears every row of the agenda presentations table.
     */
    public void deleteAllAgendaPresentations() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AGENDA_PRESENTATIONS,null,null);
        if( db != null) db.close();
    }

    // addAllfaqs

    public void addAllFaqs(ArrayList<Faq_BO> faqs) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (Faq_BO faq : faqs) {
        }
        db.close();
    }

    // get all faqs

    public List<FaqRT> getAllFaqs() {
        List<FaqRT> faqRTS = new ArrayList<>();
        faqRTS = JRepository.getInstance().getFaqDao().getAllFaqs(new SimpleSQLiteQuery(RoomQueryConstan.getallfaqs()));
        return faqRTS;
    }
    // getAllFaqscatagories

    public List<FaqRT> getAllFaqsCategories(){
        List<FaqRT> faqsCatagory = new ArrayList<FaqRT>();
        faqsCatagory = JRepository.getInstance().getFaqDao().getAllCategories(new SimpleSQLiteQuery(RoomQueryConstan.getAllFaqCategories()));
        return faqsCatagory;
    }


    // Presentation
    public void addAllAgendaPresentations(ArrayList<AgendaPresentation_Bo> agendaPresentations) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (AgendaPresentation_Bo agendaPresentation_bo : agendaPresentations) {

            ContentValues values = new ContentValues();
            values.put(KEY_SESSIONID, agendaPresentation_bo.getEventId()); // Sessionid
            values.put(KEY_FILE_NAME, agendaPresentation_bo.getFileName()); // File Name
            values.put(KEY_FILE_PATH, agendaPresentation_bo.getFilePath()); // File Path

            db.insert(TABLE_AGENDA_PRESENTATIONS, null, values);
        }
        db.close();
    }


    // Get Presentation by session id
    public ArrayList<AgendaPresentation_Bo> getAllAgendaPresentationsBysessionId(String sessionId) {

        ArrayList<AgendaPresentation_Bo> sessionPresentations = new ArrayList<AgendaPresentation_Bo>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * " + " FROM " + TABLE_AGENDA_PRESENTATIONS +
                " where " + KEY_SESSIONID + " = ? ", new String[]{sessionId});


        if (cursor.moveToFirst()) {
            do {
                AgendaPresentation_Bo agendaPresentation_bo = new AgendaPresentation_Bo();
                agendaPresentation_bo.setEventId(cursor.getString(cursor.getColumnIndex(KEY_SESSIONID)));
                agendaPresentation_bo.setFileName(cursor.getString(cursor.getColumnIndex(KEY_FILE_NAME)));
                agendaPresentation_bo.setFilePath(cursor.getString(cursor.getColumnIndex(KEY_FILE_PATH)));
                sessionPresentations.add(agendaPresentation_bo);
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(db != null)db.close();
        return sessionPresentations;

    }

    // add FB statuses
    public void addFBStatuses(ArrayList<Twitt> statuses) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (Twitt twitt : statuses) {
            ContentValues values = new ContentValues();
            values.put(KEY_T_TITLE, twitt.getTitle());
            values.put(KEY_T_DESC, twitt.getDesc());
            values.put(KEY_T_LINK, twitt.getLink());
            values.put(KEY_T_POSTEDON, twitt.getPostedOn());
            db.insert(TABLE_FACEBOOK, null, values);
        }
        if(db!=null)db.close();
    }

    // add exhibitors
    public void addExhibitor(ArrayList<Company> companies) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (Company company : companies) {
            ContentValues values = new ContentValues();
            values.put(KEY_COMPANYID, company.getcId());
            values.put(KEY_COMPANYNAME, company.getcName());
            values.put(KEY_IMAGEURL, company.getcLogo());
            values.put(KEY_ADDRESS, company.getcAddress());
            values.put(KEY_WEBSITEE, company.getcWebsite());
            values.put(KEY_BOOTHNO, company.getcBoothNo());
            values.put(KEY_PHONENO, company.getPhoneNumber());
            values.put(KEY_EMAIL, company.getEmail());
            values.put(KEY_DESC, company.getDescription());
            db.insert(TABLE_EXHIBITORS, null, values);
        }
        db.close(); // Closing database connection
    }


    // add Twitter reponse
    public void addTwitterReponse(ArrayList<Twitt> tweets) {
        SQLiteDatabase db = this.getWritableDatabase();

        for (Twitt twitt : tweets) {
            ContentValues values = new ContentValues();
            values.put(KEY_T_TITLE, twitt.getTitle());
            values.put(KEY_T_DESC, twitt.getDesc());
            values.put(KEY_T_LINK, twitt.getLink());
            values.put(KEY_T_POSTEDON, twitt.getPostedOn());

            // Inserting Row
            db.insert(TABLE_TWITTER, null, values);
        }
        if(db!=null)db.close();
    }

    // getTwitter Reponse from the Database

    public ArrayList<Twitt> getTwitterResponse() {
        ArrayList<Twitt> twittList = new ArrayList<Twitt>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  *  FROM " + TABLE_TWITTER, null);
        if (cursor.moveToFirst()) {
            do {
                Twitt twitt = new Twitt();
                twitt.setTitle(cursor.getString(cursor.getColumnIndex(KEY_T_TITLE)));
                twitt.setDesc(cursor.getString(cursor.getColumnIndex(KEY_T_DESC)));
                twitt.setLink(cursor.getString(cursor.getColumnIndex(KEY_T_LINK)));
                twitt.setPostedOn(cursor.getString(cursor.getColumnIndex(KEY_T_POSTEDON)));

                // Get the next Twitt
                twittList.add(twitt);
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(db!=null)db.close();
        return twittList;
    }

    // gets FBStatuses
    public ArrayList<Twitt> getFBStatusesResponse() {
        ArrayList<Twitt> twittList = new ArrayList<Twitt>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  *  FROM " + TABLE_FACEBOOK, null);
        if (cursor.moveToFirst()) {
            do {
                Twitt twitt = new Twitt();
                twitt.setTitle(cursor.getString(cursor.getColumnIndex(KEY_T_TITLE)));
                twitt.setDesc(cursor.getString(cursor.getColumnIndex(KEY_T_DESC)));
                twitt.setLink(cursor.getString(cursor.getColumnIndex(KEY_T_LINK)));
                twitt.setPostedOn(cursor.getString(cursor.getColumnIndex(KEY_T_POSTEDON)));

                // Get the next status
                twittList.add(twitt);
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(db!=null)db.close();
        return twittList;
    }

    // delete all exhibitors
    public void deleteAllExhibitors() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_EXHIBITORS,null,null);
        if( db != null) db.close();
    }

    // delete all Twitters
    public void deleteAllTwitts() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TWITTER,null,null);
        if( db != null) db.close();
    }

    // delete all FB_status
    public void deleteAllFBStatus() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FACEBOOK,null,null);
        if( db != null) db.close();
    }


    // delete all Sponsors
    public void deleteAllSponsors() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_SPONSORS,null,null);
        if( db != null) db.close();
    }

// get All the SessionsDates of a track

    public ArrayList<String> getAllAgendaDates(String trackName) {

        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<String> notes = new ArrayList<String>();
        String selectQuery = "SELECT distinct( "+ KEY_DATE + " ) FROM " + TABLE_AGENDA + " WHERE "+KEY_TRACKNAME+" = ? ";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{trackName});
        if (cursor.moveToFirst()) {
            do {
                notes.add(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(db != null)db.close();
        return notes;
    }

    /**
     * Reads every exhibitor in the order SQLite returns them, with no sorting applied.
     */
    public ArrayList<Company> getAllExhibitors() {
        ArrayList<Company> exh_List = new ArrayList<Company>();
        SQLiteDatabase db = this.getWritableDatabase();
        String query = "SELECT * FROM " + TABLE_EXHIBITORS;
        Cursor cursor = db.rawQuery(query, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Company exhibitor = new Company();
                exhibitor.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                exhibitor.setcId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
                exhibitor.setcName(cursor.getString(cursor.getColumnIndex(KEY_COMPANYNAME)));
                exhibitor.setcAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                exhibitor.setcBoothNo(cursor.getString(cursor.getColumnIndex(KEY_BOOTHNO)));
                exhibitor.setcWebsite(cursor.getString(cursor.getColumnIndex(KEY_WEBSITEE)));
                exhibitor.setPhoneNumber(cursor.getString(cursor.getColumnIndex(KEY_PHONENO)));
                exhibitor.setEmail(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
                exhibitor.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                exhibitor.setcLogo(cursor.getString(cursor.getColumnIndex(KEY_IMAGEURL)));
                exh_List.add(exhibitor);
            } while (cursor.moveToNext());
        }
        if(cursor != null) cursor.close();
        if(db != null)db.close();
        return exh_List;
    }

    /**
     * Matches the company name anywhere but the booth number only as a prefix. A search for "12"
     * matches booths "12A" and "120" but not "B12", and it matches a company whose name contains
     * "12". Results sort by company name under SQLite's default case-sensitive ordering.
     */
    public ArrayList<Company> getAllExhibitorsByName(String exhName) {

        ArrayList<Company> exhibitorsList = new ArrayList<Company>();
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "SELECT * FROM " + TABLE_EXHIBITORS + " where "
                + KEY_COMPANYNAME + " Like ?" + " OR "+KEY_BOOTHNO+ " Like ? "
                + " ORDER BY "
                + KEY_COMPANYNAME;

        Cursor cursor = sqLiteDatabase.rawQuery(query, new String[]{"%" + exhName + "%", exhName + "%"});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Company exhibitor = new Company();
                exhibitor.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                exhibitor.setcId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
                exhibitor.setcName(cursor.getString(cursor.getColumnIndex(KEY_COMPANYNAME)));
                exhibitor.setcAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                exhibitor.setcBoothNo(cursor.getString(cursor.getColumnIndex(KEY_BOOTHNO)));
                exhibitor.setcWebsite(cursor.getString(cursor.getColumnIndex(KEY_WEBSITEE)));
                exhibitor.setPhoneNumber(cursor.getString(cursor.getColumnIndex(KEY_PHONENO)));
                exhibitor.setEmail(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
                exhibitor.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                exhibitor.setcLogo(cursor.getString(cursor.getColumnIndex(KEY_IMAGEURL)));
                exhibitorsList.add(exhibitor);
            } while (cursor.moveToNext());
        }

        if(cursor != null) cursor.close();
        if(sqLiteDatabase != null) sqLiteDatabase.close();
        return exhibitorsList;

    }

    /**
     * Same mapping as getAllExhibitors, but sorted by company name.
     */
    public ArrayList<Company> getAllExhibitorsByOrder() {

        ArrayList<Company> exhibitorsList = new ArrayList<Company>();

        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        String query = "SELECT * FROM " + TABLE_EXHIBITORS + "  ORDER BY "
                + KEY_COMPANYNAME;

        Cursor cursor = sqLiteDatabase.rawQuery(query, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Company exhibitor = new Company();
                exhibitor.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                exhibitor.setcId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
                exhibitor.setcName(cursor.getString(cursor.getColumnIndex(KEY_COMPANYNAME)));
                exhibitor.setcAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                exhibitor.setcBoothNo(cursor.getString(cursor.getColumnIndex(KEY_BOOTHNO)));
                exhibitor.setcWebsite(cursor.getString(cursor.getColumnIndex(KEY_WEBSITEE)));
                exhibitor.setPhoneNumber(cursor.getString(cursor.getColumnIndex(KEY_PHONENO)));
                exhibitor.setEmail(cursor.getString(cursor.getColumnIndex(KEY_EMAIL)));
                exhibitor.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                exhibitor.setcLogo(cursor.getString(cursor.getColumnIndex(KEY_IMAGEURL)));
                exhibitorsList.add(exhibitor);
            } while (cursor.moveToNext());
        }
        if(cursor != null) cursor.close();
        if(sqLiteDatabase != null) sqLiteDatabase.close();
        return exhibitorsList;

    }




// get Menu Item

    public ArrayList<Menu_BO> getAllMenuItems(){

        ArrayList<Menu_BO> mnListData = new ArrayList<Menu_BO>();
        return mnListData;
    }


    /**
     * Returns the menu row whose title matches, or null when the DAO throws. The exception is
     * swallowed without logging.
     */
    public MenuTableRT getTableFromTitle(String title){

        MenuTableRT menuRT = null;


        try {
            menuRT = JRepository.getInstance().getMenuDao().
                    getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle(title)));
        }catch (Exception e){

        }
        return menuRT;
    }

    /**
     * Returns the display title of the matching menu, or "" when there is no row or the lookup
     * throws.
     */
    public String getMenuDPNameByTitle(String title){
        String name = "";
        try {
            MenuTableRT menu = JRepository.getInstance().getMenuDao().
                    getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle(title)));
            if (menu != null)
                name = menu.KEY_M_DP_TITLE;
        }catch (Exception e){
            e.printStackTrace();
        }
        return name;
    }


    /**
     * When no menu row exists, the field access on a null result throws, and the catch turns that
     * into false. A row whose title is empty also gives false.
     */
    public boolean isMenuItemExists(String title){
        boolean isTitleExists = false;
        try {
            MenuTableRT menuTable = JRepository.getInstance().getMenuDao().
                    getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle(title)));

            if(menuTable.KEY_M_TITLE != null && menuTable.KEY_M_TITLE.length() >0){
                isTitleExists = true;
            }
        }catch (Exception e){

        }
        return isTitleExists;
    }



    /**
     * Reads ISHYBRIDMENU from the matching row. A missing row ends in the catch and gives false.
     */
    public boolean checkHybridMenu(String title){
        boolean isHybridMenuItem = false;
        try {
            MenuTableRT menuTable = JRepository.getInstance().getMenuDao().
                    getMenuByTitile(new SimpleSQLiteQuery(RoomQueryConstan.getMenuByTitle(title)));

            if(menuTable.ISHYBRIDMENU){
                isHybridMenuItem = true;
            }
        }catch (Exception e){

        }
        return isHybridMenuItem;
    }


    public void addMenuItems(ArrayList<ContentValues> contentvalues) {
    }



    public void deleteAllMenuItems(){
    }

    public void deleteAllSocialUrls(){
    }

    public void addDashboardSponsor(ArrayList<DashboardSponsor_Bo> dashboardSponsorBos){
        for(DashboardSponsor_Bo dashboardSponsorBo : dashboardSponsorBos){
        }
    }


    /**
     * Writes one row per sponsor, with its logo in the photoguid column and its display order as
     * given by getDisplayOrder.
     */
    public void addSponsors(ArrayList<Sponsor_BO> lsponsors) {
        SQLiteDatabase db = this.getWritableDatabase();

        for(Sponsor_BO sponsor_bo : lsponsors){

            ContentValues values = new ContentValues();
            values.put(KEY_SPID, sponsor_bo.getSpId());
            values.put(KEY_COMPANYID, sponsor_bo.getcId());
            values.put(KEY_TYPE, sponsor_bo.getType());
            values.put(KEY_SNAME, sponsor_bo.getsName());
            values.put(KEY_ADDRESS, sponsor_bo.getAddress());
            values.put(KEY_WEBSITEE, sponsor_bo.getWebsite());
            values.put(KEY_DP_ORDER, sponsor_bo.getDisplayOrder());
            values.put(KEY_DESC, sponsor_bo.getDescription());
            values.put(KEY_IMAGEURL, sponsor_bo.getLogo());
            db.insert(TABLE_SPONSORS, null, values);
        }
        db.close();
    }


    // Getting all the sponsors

    public ArrayList<Sponsor_BO> getAllSponsors() {
        ArrayList<Sponsor_BO> sponsorList = new ArrayList<Sponsor_BO>();
        SQLiteDatabase db = this.getWritableDatabase();
        String sponsorssQuery = "SELECT * FROM " + TABLE_SPONSORS;
        Cursor cursor = db.rawQuery(sponsorssQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Sponsor_BO sponsor_bo = new Sponsor_BO();
                sponsor_bo.setId(Integer.parseInt(cursor.getString(cursor.getColumnIndex(KEY_ID))));
                sponsor_bo.setSpId(cursor.getString(cursor.getColumnIndex(KEY_SPID)));
                sponsor_bo.setcId(cursor.getString(cursor.getColumnIndex(KEY_COMPANYID)));
                sponsor_bo.setsName(cursor.getString(cursor.getColumnIndex(KEY_SNAME)));
                sponsor_bo.setAddress(cursor.getString(cursor.getColumnIndex(KEY_ADDRESS)));
                sponsor_bo.setDisplayOrder(cursor.getString(cursor.getColumnIndex(KEY_DP_ORDER)));
                sponsor_bo.setWebsite(cursor.getString(cursor.getColumnIndex(KEY_WEBSITEE)));
                sponsor_bo.setDescription(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                sponsor_bo.setType(cursor.getString(cursor.getColumnIndex(KEY_TYPE)));
                sponsor_bo.setLogo(cursor.getString(cursor.getColumnIndex(KEY_IMAGEURL)));


                sponsorList.add(sponsor_bo);
            } while (cursor.moveToNext());
        }
        if(cursor != null) cursor.close();
        if(db != null)db.close();

        return sponsorList;
    }


    public void deleteAlldbSponsors(){
    }

    // device calendar

    public void deleteAllDeviceCalendarData() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DEVICE_CALENDAR,null,null);
        if(db != null && db.isOpen()) db.close();
    }

    /**
     * Builds the entity from the five arguments and returns the long that the DAO's
     * insertSingleObj returns.
     */
    public long insertDeviceCalendar(String calenderId, String eventId, String conferenceId, String eventType, String calenderType) {
        DeviceCalenderInfoRT deviceCalenderInfoRT = new DeviceCalenderInfoRT();
        deviceCalenderInfoRT.KEY_CALENDARID = calenderId;
        deviceCalenderInfoRT.KEY_EVENTID = eventId;
        deviceCalenderInfoRT.KEY_CONFERENCEID = conferenceId;
        deviceCalenderInfoRT.KEY_EVENTTYPE = eventType;
        deviceCalenderInfoRT.KEY_CALENDARTYPE = calenderType;
        return JRepository.getInstance().getDeviceCalenderDao().insertSingleObj(deviceCalenderInfoRT);
    }

    /**
     * Returns the calendar id of the first row that matches all four filters, or "" when the DAO
     * returns null or an empty list.
     */
    public String getCalendarIdByEventId(String eventId, String eventType, String conferenceId, String calenderType) {
        List<DeviceCalenderInfoRT> calenderInfoRTS = JRepository.getInstance().getDeviceCalenderDao().
                getCalendarIdByEventId(new SimpleSQLiteQuery(RoomQueryConstan.getCalendarIdByEventId(eventId, eventType, conferenceId, calenderType)));
        if(calenderInfoRTS != null && calenderInfoRTS.size() > 0){
            return calenderInfoRTS.get(0).KEY_CALENDARID;
        }
        return "";
    }

    /**
     * Stores newEventId into the calendar-id field and builds the update from this entity, leaving
     * the calendar type unset. It always returns 1, whatever the DAO reports.
     */
    public int updateDeviceCalendarByEventId(String newEventId, String sessionID, String eventType, String conferenceId) {
        DeviceCalenderInfoRT deviceCalenderInfoRT = new DeviceCalenderInfoRT();
        deviceCalenderInfoRT.KEY_CALENDARID = newEventId;
        deviceCalenderInfoRT.KEY_EVENTID = sessionID;
        deviceCalenderInfoRT.KEY_CONFERENCEID = conferenceId;
        deviceCalenderInfoRT.KEY_EVENTTYPE = eventType;
        JRepository.getInstance().getDeviceCalenderDao().
                UpdateCalenderID(new SimpleSQLiteQuery(RoomQueryConstan.updateCalenderID(deviceCalenderInfoRT)));
        return 1;
    }

    /**
     * The delete query is built from calenderId alone, so the event, type and conference arguments
     * do not narrow it.
     */
    public void deleteDeviceCalendarByEventId(String calenderId, String eventId, String eventType, String conferenceId) {
        JRepository.getInstance().getDeviceCalenderDao().
                DeleteContent(new SimpleSQLiteQuery(RoomQueryConstan.deleteContent(calenderId)));
    }

    /**
     * Maps every device-calendar row into a DeviceCalendar_BO, including the conference id. The
     * connection is closed only when it is still open.
     */
    public ArrayList<DeviceCalendar_BO> getAllDeviceCalenderIds() {
        ArrayList<DeviceCalendar_BO> calendarList = new ArrayList<DeviceCalendar_BO>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_DEVICE_CALENDAR, null);
        if (cursor.moveToFirst()) {
            do {
                DeviceCalendar_BO deviceCalendar_bo = new DeviceCalendar_BO();
                deviceCalendar_bo.setCalendarId(cursor.getString(cursor.getColumnIndex(KEY_CALENDARID)));
                deviceCalendar_bo.setCalendarType(cursor.getString(cursor.getColumnIndex(KEY_CALENDARTYPE)));
                deviceCalendar_bo.setEventId(cursor.getString(cursor.getColumnIndex(KEY_EVENTID)));
                deviceCalendar_bo.setEventType(cursor.getString(cursor.getColumnIndex(KEY_EVENTTYPE)));
                deviceCalendar_bo.setConferencId(cursor.getString(cursor.getColumnIndex(KEY_CONFERENCEID)));
                calendarList.add(deviceCalendar_bo);
            } while (cursor.moveToNext());
        }
        if(db != null && db.isOpen()) db.close();
        return calendarList;
    }

    // announcements

    public void addAllAnnouncements(ArrayList<AnouncementRT> announcements) {
        for(AnouncementRT anouncementRT : announcements){
        }
    }

    /**
     * Reads every announcement row and maps its announcement id, title, description and creation
     * time.
     */
    public ArrayList<Announcement_Bo> getAllAnnouncements() {
        ArrayList<Announcement_Bo> announcementList = new ArrayList<Announcement_Bo>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + TABLE_ANNOUNCEMENTS, null);
        if (cursor.moveToFirst()) {
            do {
                Announcement_Bo announcement_bo = new Announcement_Bo();
                announcement_bo.setId(cursor.getString(cursor.getColumnIndex(KEY_ANNOUNCEMENT_ID)));
                announcement_bo.setTitle(cursor.getString(cursor.getColumnIndex(KEY_TITLE)));
                announcement_bo.setDesc(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                announcement_bo.setCreatedAt(cursor.getString(cursor.getColumnIndex(KEY_CREATED_AT)));
                announcementList.add(announcement_bo);
            } while (cursor.moveToNext());
        }
        if(cursor != null) cursor.close();
        if(db != null)db.close();
        return announcementList;
    }

    /**
     * Clears every announcement row.
     */
    public void deleteAllAnnouncements() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_ANNOUNCEMENTS,null,null);
        if( db != null) db.close();
    }

    // agenda types

    public void addAgendaTypes(ArrayList<AgendaType_BO> agendaTypes) {
        SQLiteDatabase db = this.getWritableDatabase();
        for (AgendaType_BO agendaType_bo : agendaTypes) {
            ContentValues values = new ContentValues();
            values.put(KEY_AT_SESSIONID, agendaType_bo.getPKNewsAndEventsId());
            values.put(KEY_AT_COLORCODE, agendaType_bo.getColorCode());
            values.put(KEY_AT_IMAGEURL, agendaType_bo.getImageURL());
            values.put(KEY_AT_TRACKNAME, agendaType_bo.getName());
            db.insert(TABLE_AGENDA_TYPE, null, values);
        }
        if(db != null)db.close();
    }

    /**
     * Clears every agenda-type row, after which getTrackList returns an empty list.
     */
    public void deleteAllAgendaTypes() {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_AGENDA_TYPE,null,null);
        if( db != null) db.close();
    }


    /**
     * Does not close the cursor, so the caller keeps ownership of it. The cursor must contain
     * every column read here: getColumnIndex returns -1 for a missing name, and getString(-1)
     * throws.
     */
    ArrayList<Session> retrieveAgendasDataFromCursor(Cursor cursor,String type){
        ArrayList<Session> agendaModelList = new ArrayList<Session>();
        if (cursor.moveToFirst()) {
            do {
                Session session = new Session();
                session.setPkNewsAndEventsId(cursor.getString(cursor.getColumnIndex(KEY_SESSIONID)));
                session.setLocation(cursor.getString(cursor.getColumnIndex(KEY_LOCATION)));
                session.setStartTime(cursor.getString(cursor.getColumnIndex(KEY_STARTTIME)));
                session.setEndTime(cursor.getString(cursor.getColumnIndex(KEY_ENDTIME)));
                session.setSummary(cursor.getString(cursor.getColumnIndex(KEY_DESC)));
                session.setTitle(cursor.getString(cursor.getColumnIndex(KEY_T_TITLE)));
                session.setDate(cursor.getString(cursor.getColumnIndex(KEY_DATE)));
                session.setAgendaSponsors(cursor.getString(cursor.getColumnIndex(KEY_AGENDASPONSORS)));
                session.setIsLink(cursor.getString(cursor.getColumnIndex(KEY_ISLINK)));

                // When type is "track" in any case, the track name and image come from the
                // prefixed agenda-type columns. Any other value reads the agenda's own track
                // columns.
                if(type.equalsIgnoreCase("track")){
                    session.setTrackName(cursor.getString(cursor.getColumnIndex(KEY_AT_TRACKNAME)));
                    session.setTrackImage(cursor.getString(cursor.getColumnIndex(KEY_AT_IMAGEURL)));
                }else{
                    session.setTrackName(cursor.getString(cursor.getColumnIndex(KEY_TRACKNAME)));
                    session.setTrackImage(cursor.getString(cursor.getColumnIndex(KEY_TRACKIMAGE)));

                }
                // Same time format as getPersonSeesions: a start with a non-blank end gives "start
                // - end", otherwise just the start.
                if(session.getEndTime()!= null && session.getEndTime().trim().length() > 0){
                    session.setTime(session.getStartTime()+" - "+session.getEndTime());
                }else{
                    session.setTime(session.getStartTime());
                }

                agendaModelList.add(session);
            } while (cursor.moveToNext());
        }
        return agendaModelList;
    }



    // add session to schedule (insert)

    public long addSessionToSchedule(String eventId){
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_MY_SESSIONID, eventId);
        long id = db.insert(TABLE_MY_SCHEDULE, null, values);
        if(db != null) db.close();
        return id;
    }

    // delete session from schedule

    public int deleteSessionFromSchedule(String eventID){
        SQLiteDatabase db = this.getWritableDatabase();
        int recordsDeleted = db.delete(TABLE_MY_SCHEDULE, KEY_MY_SESSIONID + " = ?", new String[]{eventID});
        if(db != null) db.close();
        return recordsDeleted;
    }

    // getSheduledSessionIds

    public List<String> getScheduledSessionsIds(){
        List<String> sceduledDeesionIds = new ArrayList<String>();
        sceduledDeesionIds = JRepository.getInstance().
                getMySchedulesDao().getAllKEY_MY_SESSIONID(new SimpleSQLiteQuery(RoomQueryConstan.getallkey_my_sessionid()));
        return sceduledDeesionIds;
    }

    /**
     * Returns true as soon as one table in tables has a row. It returns false only after all five
     * tables report a count of zero.
     */
    public boolean isDataExixts(){
        SQLiteDatabase db = this.getWritableDatabase();
        for (int i=0; i<tables.length ; i++){
            Cursor cursor = db.rawQuery("SELECT * FROM " + tables[i],null);
            if(cursor.getCount() > 0){
                return true;
            }
        }

        return false;
    }



    /**
     * mLastUpdates must be parallel to mTables, with the timestamp for mTables.get(i) at index i.
     * For each name, the inner loop stops at the first tracking row with that name. A stored "A"
     * with incoming "B" and flag "TRUE" is rewritten to "B" with flag "FALSE". A stored "a" with
     * incoming "A" counts as equal and is left unchanged.
     */
    public void checkDataUpdates(ArrayList<String> mTables,ArrayList<String> mLastUpdates){

        List<DataUpdateTableRT> dataUpdateTableRTS = JRepository.getInstance().
                getDataUpdateTablesDao().getAllDataUpdateTables(new SimpleSQLiteQuery(RoomQueryConstan.getalldataupdatetables()));
        for(int i=0; i<mTables.size();i++){
            for (int j=0;j<dataUpdateTableRTS.size();j++){
                DataUpdateTableRT dataUpdateTableRT = dataUpdateTableRTS.get(j);
                if (dataUpdateTableRT.KEY_TAB_NAME.equals(mTables.get(i))){
                        // A table already flagged "FALSE" is skipped here, so its stored timestamp
                        // stays at the value from when it was first flagged, until
                        // updateDataTableByName resets the flag.
                        if(dataUpdateTableRT.KEY_LAST_UPDATE != null && !dataUpdateTableRT.KEY_LAST_UPDATE.equalsIgnoreCase(mLastUpdates.get(i)) &&
                                dataUpdateTableRT.KEY_IS_UPDATED.equals("TRUE")) {
                            dataUpdateTableRT.KEY_TAB_NAME = mTables.get(i);
                            dataUpdateTableRT.KEY_LAST_UPDATE = mLastUpdates.get(i);
                            dataUpdateTableRT.KEY_IS_UPDATED = "FALSE";
                            JRepository.getInstance().getDataUpdateTablesDao().
                                    updateSingleObj(new SimpleSQLiteQuery(RoomQueryConstan.updateSingleObj(dataUpdateTableRT.KEY_LAST_UPDATE,
                                            dataUpdateTableRT.KEY_TAB_NAME, dataUpdateTableRT.KEY_IS_UPDATED)));
                        }
                    // Exits the inner loop after the first name match, whether or not that row was
                    // updated. A duplicate tracking row with the same name is never reached.
                    break;
                }
            }

        }
    }

    /**
     * Same matching as the two-argument overload, but with no check on the flag. A table already
     * pending gets its stored timestamp overwritten by the newer server value and stays "FALSE".
     */
    public void checkDataUpdates(ArrayList<String> mTables,ArrayList<String> mLastUpdates,String tabname){

        List<DataUpdateTableRT> dataUpdateTableRTS = JRepository.getInstance().
                getDataUpdateTablesDao().getAllDataUpdateTables(new SimpleSQLiteQuery(RoomQueryConstan.getalldataupdatetables()));

        for(int i=0; i<mTables.size();i++){
            for (int j=0;j<dataUpdateTableRTS.size();j++){
                DataUpdateTableRT dataUpdateTableRT = dataUpdateTableRTS.get(j);
                if (dataUpdateTableRT.KEY_TAB_NAME.equals(mTables.get(i))){
                        if(dataUpdateTableRT.KEY_LAST_UPDATE != null && !dataUpdateTableRT.KEY_LAST_UPDATE.equalsIgnoreCase(mLastUpdates.get(i))) {
                            dataUpdateTableRT.KEY_TAB_NAME = mTables.get(i);
                            dataUpdateTableRT.KEY_LAST_UPDATE = mLastUpdates.get(i);
                            dataUpdateTableRT.KEY_IS_UPDATED = "FALSE";
                            JRepository.getInstance().getDataUpdateTablesDao().
                                    updateSingleObj(new SimpleSQLiteQuery(RoomQueryConstan.updateSingleObj(dataUpdateTableRT.KEY_LAST_UPDATE,
                                            dataUpdateTableRT.KEY_TAB_NAME, dataUpdateTableRT.KEY_IS_UPDATED)));
                        }

                    break;
                }
            }

        }
    }



    // returns false only when the table is flagged as pending an update

    public boolean isDataUpdatedByTabName(String tabName){
        // A missing row leaves dataUpdateTableRT null, and any exception, including the null
        // access, makes the method return true, the same answer as for an up-to-date table. Since
        // equalsIgnoreCase is used, a flag stored as "false" also counts as pending.
        DataUpdateTableRT dataUpdateTableRT;
        boolean isTrue;
        try {
            dataUpdateTableRT = JRepository.getInstance().getDataUpdateTablesDao().
                    getTableByTabName(new SimpleSQLiteQuery(RoomQueryConstan.getDataUpdateTableByName(tabName)));
            isTrue =  dataUpdateTableRT.KEY_IS_UPDATED.equalsIgnoreCase("FALSE") ? false : true;
        }catch (Exception e){
            return true;
        }

        return  isTrue;

    }

    /**
     * Rewrites the table's own stored timestamp and sets the flag to "TRUE", so only the flag
     * changes in effect. For a name with no tracking row, the timestamp falls back to "" and the
     * update targets that name anyway.
     */
    public void updateDataTableByName(String recentlyupdatedtable){
        DataUpdateTableRT dataUpdateTableRT = new DataUpdateTableRT();
        dataUpdateTableRT.KEY_TAB_NAME=recentlyupdatedtable;
        dataUpdateTableRT.KEY_LAST_UPDATE=getLastUpdatedTimeByTab(recentlyupdatedtable);
        dataUpdateTableRT.KEY_IS_UPDATED="TRUE";
        JRepository.getInstance().getDataUpdateTablesDao().
                updateSingleObj(new SimpleSQLiteQuery(RoomQueryConstan.updateSingleObj(dataUpdateTableRT.KEY_LAST_UPDATE,
                        dataUpdateTableRT.KEY_TAB_NAME, dataUpdateTableRT.KEY_IS_UPDATED)));
    }

    /**
     * Returns the stored last-update text, or "" when the lookup throws or finds no row, since
     * reading a field of a null result throws into the catch.
     */
    private String getLastUpdatedTimeByTab(String tabName){
        DataUpdateTableRT dataUpdateTableRT;
        try {
            dataUpdateTableRT = JRepository.getInstance().getDataUpdateTablesDao().
                    getTableByTabName(new SimpleSQLiteQuery(RoomQueryConstan.getDataUpdateTableByName(tabName)));
            return dataUpdateTableRT.KEY_LAST_UPDATE;
        }catch (Exception e){

        }
        return "";
    }

    /**
     * Returns the agenda rows selected by RoomQueryConstan.getMasterIdAgenda for the given master
     * id, passing the DAO list through as is.
     */
    public List<AgendaRT> getMasterIdAgenda(String masterId) {
           List<AgendaRT> agendaTables = JRepository.getInstance().getAgendaDao().
                getMasterIdAgenda(new SimpleSQLiteQuery(RoomQueryConstan.getMasterIdAgenda(masterId)));
        return agendaTables;
    }

    private void insertOrUpdate(SQLiteDatabase db, String tableName, String dataToInsert){
    }


}
