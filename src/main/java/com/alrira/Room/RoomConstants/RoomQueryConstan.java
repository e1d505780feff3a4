/*
 * Builds the raw SQLite statements that the app's Room tables are read and written with, as
 * constants and static methods that return plain strings. Most statements are scoped to the
 * conference id from SelectedEventModel.getConfId(). The methods read that id each time they are
 * called, while the static final constants read it once, when the class is initialized. Text
 * arguments are placed between single quotes after any embedded quote is doubled, so a value like
 * O'Neil reaches SQL as 'O''Neil'. Several agenda, sponsor and misc queries also append whatever
 * Utils.getSubConCheck returns for a given column, and a few queries change shape depending on the
 * build type or on Utils.checkLite().
 */
package com.alrira.Room.RoomConstants;

import com.alrira.Room.Tables.DeviceCalenderInfoRT;
import com.alrira.Room.Tables.NotesRT;
import com.alrira.model.SelectedEventModel;
import com.alrira.utils.BuildType;
import com.renveLia.Utils;

import alrira.com.BuildConfig;

/**
 * Static final strings that embed the conference id, such as GETALLATTENDEESGROUPBY and
 * GETALLSPONSERS, keep the id that was current when this class was first initialized, whereas each
 * method below rebuilds its text on every call. SUBCONFSELECT and DEVICECALENDERSELECT are not
 * final, so assigning them changes every query that starts from them. ISQRCODEEXIST ends with a
 * bare equals sign, so this class does not quote whatever the caller appends; isQRCodeExist quotes
 * the id and adds the conference condition.
 */
public class RoomQueryConstan {
    // ************************************** AGENDA_TABLE ****************************************//

    public static final String AGENDASELECT = "SELECT * FROM AGENDA_TABLE ";

    // ********************************* AGENDA_SPEAKERS_TABLE ***************************************//
    public static final String GETALLATTENDEESGROUPBY = "SELECT * FROM ATTENDEES_TABLE INNER JOIN AGENDA_SPEAKERS_TABLE" +
            " ON AGENDA_SPEAKERS_TABLE.KEY_PERSONID = ATTENDEES_TABLE.KEY_PERSONID" +
            " WHERE ATTENDEES_TABLE.CONFERENCE_ID =  "+SelectedEventModel.getConfId();


    // *************************************** ATTENDEES_TABLE *****************************************//
    public static final String ATTENDEESSELECT = "SELECT * FROM ATTENDEES_TABLE ";

    // *************************************** SPEAKRES_TABLE *****************************************//
    public static final String SPEAKERSSELECT = "SELECT * FROM SPEAKRES_TABLE ";

    // *************************************** EXHIBITORS_TABLE *****************************************//
    public static final String EXHIBITORSSELECT = "SELECT * FROM EXHIBITORS_TABLE ";

    // *************************************** QRCODE_INFO_TABLE *****************************************//
    public static final String QRSELECT = "SELECT * FROM QRCODE_INFO_TABLE ";

    // *************************************** MISC_TABLE *****************************************//
    public static final String MISCSSELECT = "SELECT * FROM MISC_TABLE ";

    // *************************************** ABSTRACT_TABLE *****************************************//
    public static final String ABSTRACTSSELECT = "SELECT * FROM ABSTRACT_TABLE ";

    // *************************************** SPONSERS_TABLE *****************************************//
    public static final String SPONSERSSELECT = "SELECT * FROM SPONSERS_TABLE ";

    // *************************************** MENU_TABLE *****************************************//
    public static final String MENUSELECT = "SELECT * FROM MENU_TABLE ";

    // *************************************** DATAUPDATETABLE *****************************************//
    public static final String DATAUPDATESELECT = "SELECT * FROM DATAUPDATETABLE ";

    // *************************************** QRCODE_INFO_TABLE *****************************************//
    // qrcode lookup by api id, the id is appended by the caller
    public static final String ISQRCODEEXIST = "SELECT * FROM QRCODE_INFO_TABLE WHERE KEY_API_ID =";

    // *************************************** SUB_CONF_TABLE *****************************************//
    public static String SUBCONFSELECT = "SELECT * FROM SUB_CONF_TABLE ";

    // *************************************** SPONSERS_TABLE *****************************************//

    // all sponsors of the conference selected when the class was loaded
    public static final String GETALLSPONSERS = "SELECT * FROM SPONSERS_TABLE" +
            " WHERE SPONSERS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    // *************************************** MENU_TABLE *****************************************//

    // get menu
    public static String getallmenus() {
        // MENUSELECT ends with a space, which lets WHERE follow directly here and in the other
        // menu builders.
        return MENUSELECT +
                "WHERE MENU_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    //get all main menus
    public static  String getMainMenus(){
        // COLLATE NOCASE makes SQLite accept 'false', 'False' or 'FALSE' in MENUTABLETHREE.
        // getSubMenus builds the same query with 'true', so the two split the conference's menu
        // rows into main and sub menus. A row whose MENUTABLETHREE is NULL or any other text
        // appears in neither result.
        return MENUSELECT+"WHERE MENU_TABLE.CONFERENCE_ID = '"+ SelectedEventModel.getConfId() + "' AND MENUTABLETHREE = 'false' COLLATE NOCASE" ;
    }
    public static  String getSubMenus(){
        return MENUSELECT+"WHERE MENU_TABLE.CONFERENCE_ID = '"+ SelectedEventModel.getConfId() + "' AND MENUTABLETHREE = 'true' COLLATE NOCASE" ;
    }

    //hybrid tab initialzation
    public static String gethybridmenu() {
        // Drops the rows titled Home and Back to Events, and also rows with a NULL title, because
        // != against NULL is never true in SQL. The rest are sorted by ISHYBRIDMENU descending, so
        // a row holding 1 comes before one holding 0. Rows with equal values have no defined
        // order.
        return MENUSELECT +
                "WHERE MENU_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND " +
                "KEY_M_DP_TITLE!='Home' AND KEY_M_DP_TITLE!='Back to Events' ORDER BY (ISHYBRIDMENU) DESC";
    }

    public static String getHybridMainMenu(){
        // Uses the same filter and ordering as gethybridmenu plus MENUTABLETHREE = 'false'. Unlike
        // getMainMenus there is no COLLATE NOCASE here, so only the exact lowercase text matches.
        return MENUSELECT +
                "WHERE MENU_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND " +
                "KEY_M_DP_TITLE!='Home' AND KEY_M_DP_TITLE!='Back to Events' AND MENUTABLETHREE = 'false' "
                +"ORDER BY (ISHYBRIDMENU) DESC";
    }
    public static String getMenuByTitle(String title__) {
        // The ternary doubles single quotes only when the title contains one, so Speaker's Corner
        // becomes 'Speaker''s Corner'. Java concatenates a null title as the four letters null,
        // which produces KEY_M_TITLE ='null' rather than an IS NULL test.
        return MENUSELECT +
                "WHERE KEY_M_TITLE ='" + (title__ != null && title__.contains("'") ? title__.replaceAll("'", "''") : title__) +
                "' AND MENU_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String checkIsHybridTabByTitle(String title) {
        // Matches the title the same way as getMenuByTitle, then ends with ISHYBRIDMENU as a bare
        // condition. SQLite treats a nonzero number as true and 0 or NULL as false, so rows come
        // back only for a titled menu whose ISHYBRIDMENU is nonzero.
        return MENUSELECT +
                "WHERE KEY_M_TITLE ='" + (title != null && title.contains("'") ? title.replaceAll("'", "''") : title) +
                "'AND MENU_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" +
                " AND ISHYBRIDMENU ";
    }

    // *************************************** DATAUPDATETABLE *****************************************//

    // get all table from datatable
    public static String getalldataupdatetables() {
        // Lists every DATAUPDATETABLE row of the current conference; getDataUpdateTableByName
        // narrows the same query to one KEY_TAB_NAME.
        return DATAUPDATESELECT +
                "WHERE DATAUPDATETABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getDataUpdateTableByName(String tabName){
        // The conference condition keeps a tab of the same name saved under another conference out
        // of the result.
        return DATAUPDATESELECT + "WHERE KEY_TAB_NAME ='" + (tabName != null && tabName.contains("'") ? tabName.replaceAll("'", "''") : tabName) +
                "' AND DATAUPDATETABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String updateSingleObj(String key_last_update, String key_tab_name, String key_is_updated){
        // Each of the three values has its embedded quotes doubled before use. The tab name is
        // both the SET value and the WHERE key, so KEY_TAB_NAME is written back unchanged and only
        // KEY_LAST_UPDATE and KEY_IS_UPDATED really change. For example, tab AGENDA with
        // key_is_updated true touches only the AGENDA row of the current conference.
        if (key_last_update != null && key_last_update.contains("'")) {
            key_last_update = key_last_update.replaceAll("'", "''");
        }
        if (key_tab_name != null && key_tab_name.contains("'")) {
            key_tab_name = key_tab_name.replaceAll("'", "''");
        }
        key_is_updated= key_is_updated != null && key_is_updated.contains("'") ? key_is_updated.replaceAll("'", "''") : key_is_updated;
        return "UPDATE DATAUPDATETABLE" + " SET KEY_TAB_NAME ='" + key_tab_name + "'" + " ,KEY_LAST_UPDATE='" +
                key_last_update + "'" + " ,KEY_IS_UPDATED='" + key_is_updated + "' WHERE KEY_TAB_NAME='" + key_tab_name +
                "' AND DATAUPDATETABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";

    }

    // ************************************************ PERSON_OPTIONS_TABLE (profiles)**************************************// //table profile option
    public static String getallpersonoptions() {
        // Returns every PERSON_OPTIONS_TABLE row of the current conference with no ordering. The
        // agenda and exhibitor option builders below follow the same pattern on their own tables.
        return "SELECT * FROM PERSON_OPTIONS_TABLE " +
                "WHERE PERSON_OPTIONS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }

    // ************************************** AGENDA_OPTIONS_TABLE *********************************//
    // TABLE agenda option
    public static String getallagendaoptions() {
        return "SELECT * FROM AGENDA_OPTIONS_TABLE " +
                "WHERE AGENDA_OPTIONS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }

    // ************************************** EXHIBITORS_OPTIONS_TABLE *********************************//
    public static String getallexhibitoroptions() {
        return "SELECT * FROM EXHIBITORS_OPTIONS_TABLE " +
                "WHERE EXHIBITORS_OPTIONS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }

    // ************************************** EXHIBITORS_TABLE *********************************//
    public static String getallexhibitors() {
        // NOCASE makes acme and Acme sort together; SQLite's default BINARY collation would put
        // every uppercase initial before any lowercase one.
        return EXHIBITORSSELECT + "WHERE EXHIBITORS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' " +
                "ORDER BY EXHIBITORS_TABLE.KEY_COMPANYNAME COLLATE NOCASE ASC";
    }

    // filter the exhibitors by name or booth
    public static String getExhibitorsBySessionsearch(String name) {
        // The search text has its quotes doubled once and is then used twice: as a substring match
        // on the company name, with % on both sides, and as a prefix match on the booth number,
        // with % only after it. So A1 finds booth A12, but finds booth B-A1 only if that company's
        // name also contains A1. SQLite's LIKE ignores ASCII letter case.
        if (name != null && name.contains("'")) {
            name = name.replaceAll("'", "''");
        }
        return EXHIBITORSSELECT + "WHERE EXHIBITORS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND " +
                "( EXHIBITORS_TABLE.KEY_COMPANYNAME LIKE '%" + name + "%' OR EXHIBITORS_TABLE.KEY_BOOTHNO LIKE '" + name + "%' ) " +
                "ORDER BY EXHIBITORS_TABLE.KEY_COMPANYNAME COLLATE NOCASE ASC";
    }

    // ************************************************ Sub conference option ******************************************// //TABLE subcon
    public static String  getsubConfListType(String type){
        // Delegates with the text false for isMicroSubConf, so callers that omit the flag get only
        // rows whose SUBCONF_ONE is exactly 'false'.
        return getsubConfListType(type, "false");
    }

    public static String getsubConfListType(String type, String isMicroSubConf) {
        // type must not be null, because equalsIgnoreCase is called on it. Each of the six
        // recognized names, in any letter case, picks one display-flag column, which is tested as
        // a bare truth value: nonzero passes, 0 or NULL does not.
        if (type.equalsIgnoreCase("PROFILE")) {
            return SUBCONFSELECT +
                    "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' " +
                    "AND CANDISPLAYINPROFILES AND SUBCONF_ONE = '"+isMicroSubConf+"'";
        } else if (type.equalsIgnoreCase("AGENDA")) {
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' " +
                    "AND CANDISPLAYINAGENDA AND SUBCONF_ONE = '"+isMicroSubConf+"'";

        } else if (type.equalsIgnoreCase("SOCIAL")) {
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' " +
                    "AND CANDISPLAYINSOCIALMEDIA AND SUBCONF_ONE = '"+isMicroSubConf+"'";

        } else if (type.equalsIgnoreCase("SPONSOR")) {
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' " +
                    "AND CANDISPLAYINSPONSORS AND SUBCONF_ONE = '"+isMicroSubConf+"'";
        } else if (type.equalsIgnoreCase("SPEAKER")) {
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' " +
                    "AND CanDisplayInSpeakers AND SUBCONF_ONE = '"+isMicroSubConf+"'";

        } else if (type.equalsIgnoreCase("EXHIBITOR")) {
            return SUBCONFSELECT + "WHERE SUB_CONF_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' " +
                    "AND CanDisplayInExhibitors AND SUBCONF_ONE = '"+isMicroSubConf+"'";

        }
        // A type that matches none of the six names, such as session, returns an empty string
        // instead of a statement.
        return "";
    }

    // **********************************************AGENDA_SPONCER_TABLE*******************************************//

    // get the data by Agenda id
    public static String getAgendaSponcers(String key_sessionid) {
        // Joins each sponsor link row to its agenda session, so each result row carries the
        // session's columns beside the link's. A link whose KEY_AGENDAID has no matching
        // AGENDA_TABLE row is dropped by the inner join.
        return "SELECT * FROM " + " AGENDA_SPONCER_TABLE" + " INNER JOIN " + "AGENDA_TABLE" +
                " ON " + "AGENDA_TABLE.KEY_SESSIONID=AGENDA_SPONCER_TABLE.KEY_AGENDAID"
                + " WHERE " + "AGENDA_SPONCER_TABLE.KEY_AGENDAID =" + "'" +
                (key_sessionid != null && key_sessionid.contains("'") ? key_sessionid.replaceAll("'", "''") : key_sessionid) + "'" +
                " AND AGENDA_SPONCER_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }


    // ******************************************** SPEAKRES_TABLE or AGENDASPEAKERTABLE ********************************* //

    // select speakers
    public static String getallspeakers() {
        // Returns the speaker rows of the current conference in no defined order.
        return SPEAKERSSELECT +
                "WHERE SPEAKRES_TABLE.CONFERENCE_ID  = '" + SelectedEventModel.getConfId() + "'";
    }

    // get speaker by session id
    public static String getSpeakersBySessionId(String key_personid) {
        // The argument is compared with KEY_SESSIONID, so a session id is what yields rows.
        // Results come from the link table alone, one per speaker assigned to that session.
        return "SELECT * FROM " + "AGENDA_SPEAKERS_TABLE"
                + " WHERE " + "KEY_SESSIONID =" + "'" +
                (key_personid != null && key_personid.contains("'") ? key_personid.replaceAll("'", "''") : key_personid) + "'" +
                " AND AGENDA_SPEAKERS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getSpeakersSessionId(String key_personid) {
        // Looks up KEY_PERSONID directly in SPEAKRES_TABLE and returns that person's speaker rows
        // for the current conference, regardless of any session.
        return SPEAKERSSELECT + "WHERE " + "KEY_PERSONID =" + "'" +
                (key_personid != null && key_personid.contains("'") ? key_personid.replaceAll("'", "''") : key_personid) + "'" +
                " AND " + "SPEAKRES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }

    // filter the speakers
    public static String getSpeakersBySessionsearch(String name) {
        // Quotes are doubled once, then the text is matched anywhere in name, job title, company
        // or description. Because LIKE ignores ASCII case, ann finds both Ann Lee and Joanne. No
        // ORDER BY is added, so the row order is not defined.
        if (name != null && name.contains("'")) {
            name = name.replaceAll("'", "''");
        }
        return SPEAKERSSELECT + "WHERE SPEAKRES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "' AND " +
                "( SPEAKRES_TABLE.KEY_NAME LIKE " + "'%" + name + "%' OR " +
                "SPEAKRES_TABLE.KEY_JOBTITLE LIKE " + "'%" + name + "%' " +
                "OR SPEAKRES_TABLE.KEY_COMPANYNAME LIKE " + "'%" + name + "%' " +
                "OR SPEAKRES_TABLE.KEY_DESC LIKE " + "'%" + name + "%' ) ";
    }

    // get speakers
    public static String getSpeakers() {
        // The inner join keeps only speakers that have an AGENDA_SPEAKERS_TABLE row in the current
        // conference. GROUP BY KEY_NAME folds a speaker's link rows, one per session, into a
        // single row. SQLite fills the non-grouped columns from an arbitrary row of each group,
        // and two speakers sharing a name also fold into one.
        return SPEAKERSSELECT
                + "INNER JOIN "
                + "AGENDA_SPEAKERS_TABLE"
                + " ON "
                + "AGENDA_SPEAKERS_TABLE.KEY_PERSONID=SPEAKRES_TABLE.KEY_PERSONID"
                + " WHERE  "
                + "AGENDA_SPEAKERS_TABLE.CONFERENCE_ID"
                + " =  '"
                + SelectedEventModel
                .getConfId() + "'"+ " GROUP BY SPEAKRES_TABLE.KEY_NAME";
    }

    // *********************************************** ATTENDEES_TABLE or AGENDASPEAKERTABLE *******************************************//

    //select attendees
    public static String getallattendees() {
        // For the REDE build type no ORDER BY is added, so SQLite returns rows in no defined
        // order. Every other build sorts by last name, ignoring case.
        if (BuildConfig.BUILDTYPE.equals(BuildType.REDE)){
            return ATTENDEESSELECT +
                    "WHERE ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
        }
       return ATTENDEESSELECT +
                "WHERE ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' " +
                "ORDER BY ATTENDEES_TABLE.KEY_LASTNAME COLLATE NOCASE ASC";
    }

    //get attendees by person id
    public static String getAttedsBySessionId(String key_personid) {
        // Returns the attendee rows with that person id in the current conference.
        return ATTENDEESSELECT + "WHERE ATTENDEES_TABLE.KEY_PERSONID =" + "'" +
                (key_personid != null && key_personid.contains("'") ? key_personid.replaceAll("'", "''") : key_personid) +
                "' " + "AND ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' ";
    }

    // filter attendees
    public static String getAttenddesySessionsearch(String name) {
        if (name != null && name.contains("'")) {
            name = name.replaceAll("'", "''");
        }
        // Both build types use the same three-column substring filter, and as in getallattendees
        // only the non-REDE branch adds the last-name ordering. KEY_LASTNAME is sorted on but not
        // searched, so a last name finds an attendee only when it also occurs in the first name,
        // company or description.
        if (BuildConfig.BUILDTYPE.equals(BuildType.REDE)){
            return ATTENDEESSELECT + "WHERE ATTENDEES_TABLE.CONFERENCE_ID =  '" +
                    SelectedEventModel.getConfId() + "' AND " +
                    "( ATTENDEES_TABLE.KEY_FIRSTNAME LIKE " + "'%" + name + "%' OR " +
                    "ATTENDEES_TABLE.KEY_COMPANYNAME LIKE " + "'%" + name + "%' OR " +
                    "ATTENDEES_TABLE.KEY_DESC LIKE " + "'%" + name + "%' )";
        }
        return ATTENDEESSELECT + "WHERE ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND " +
                "( ATTENDEES_TABLE.KEY_FIRSTNAME LIKE " + "'%" + name + "%' OR " +
                "ATTENDEES_TABLE.KEY_COMPANYNAME LIKE " + "'%" + name + "%' OR " +
                "ATTENDEES_TABLE.KEY_DESC LIKE " + "'%" + name + "%' ) ORDER BY " +
                "ATTENDEES_TABLE.KEY_LASTNAME COLLATE NOCASE ASC";
    }

    // get the attendees by comapny id
    public static String getAttenddes(String key_companyid) {
        // The inner join keeps only attendees whose company id exists in EXHIBITORS_TABLE. The
        // exhibitor side has no conference condition, so if two exhibitor rows share a
        // KEY_COMPANYID each matching attendee appears twice.
        return "SELECT * FROM ATTENDEES_TABLE " +
                "INNER JOIN EXHIBITORS_TABLE " +
                " ON EXHIBITORS_TABLE.KEY_COMPANYID = ATTENDEES_TABLE.KEY_COMPANYID " +
                "WHERE ATTENDEES_TABLE.KEY_COMPANYID " + " =" + "'" +
                (key_companyid != null && key_companyid.contains("'") ? key_companyid.replaceAll("'", "''") : key_companyid) + "'" +
                " AND ATTENDEES_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }

    // ************************************************ AGENDA_TABLE ******************************************************************* //

    //select all agenda
    public static String getAllAgendas() {
        // MasterSessionId = '0' keeps top-level sessions only; the sessions under a given master
        // come from getMasterIdAgenda. The Utils.getSubConCheck text for the AGENDAONE column is
        // appended directly after the conference condition.
        return "SELECT * FROM AGENDA_TABLE WHERE MasterSessionId = '0' AND " +
                "CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    // select masterid and subsession for subconfs
    public static String getMasterIdAgenda(String value) {
        // Returns sessions whose MasterSessionId equals the given value. Passing 0 gives the same
        // top-level rows as getAllAgendas, but without the sub-conference suffix.
        return "SELECT * FROM AGENDA_TABLE" +
                " WHERE CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND MasterSessionId = '" +
                (value != null && value.contains("'") ? value.replaceAll("'", "''") : value) + "';";
    }

    // get all the date from Agenda
    public static String getAllDates() {
        // DISTINCT returns each KEY_DATE once, so ten sessions spread over two days give two rows,
        // in no guaranteed order.
        return "SELECT DISTINCT KEY_DATE FROM AGENDA_TABLE WHERE " +
                "AGENDA_TABLE.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    // get the main dates
    public static String getAllMainDates() {
        // Same query as getAllDates, but over the KEY_NEWSDATE column.
        return "SELECT DISTINCT KEY_NEWSDATE FROM AGENDA_TABLE WHERE " +
                "AGENDA_TABLE.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    // get the data by date
    public static String getAllAgendasByDate(String date) {
        // KEY_DATE must equal the argument exactly as stored text, because no date conversion
        // happens. Only sessions whose MasterSessionId is '0' are returned, followed by the same
        // sub-conference suffix as getAllAgendas.
        return "SELECT * FROM AGENDA_TABLE WHERE KEY_DATE =" + "'" +
                (date != null && date.contains("'") ? date.replaceAll("'", "''") : date) + "' " +
                "AND AGENDA_TABLE.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'" +
                "AND AGENDA_TABLE.MasterSessionId = '0'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    // get the data by track name
    public static String getAllTracks(String trackName) {
        // Joins sessions to their track rows and keeps those tagged with the given track name. The
        // results are ordered by AGENDA_TABLE.id__ under NOCASE collation.
        return "SELECT * FROM AGENDA_TABLE INNER JOIN AGENDA_TYPE_TABLE" +
                " ON " + "AGENDA_TABLE.KEY_SESSIONID=AGENDA_TYPE_TABLE.KEY_SESSIONID" + " WHERE AGENDA_TYPE_TABLE.KEY_AT_TRACKNAME =" + "'" +
                (trackName != null && trackName.contains("'") ? trackName.replaceAll("'", "''") : trackName) + "' " +
                "AND AGENDA_TABLE.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE") +
                " ORDER BY " + "AGENDA_TABLE.id__ COLLATE NOCASE ASC";
    }

    // get the distinct tracks
    public static String getAllTracks() {
        // GROUP BY KEY_AT_TRACKNAME yields one row per track name, with the other columns taken
        // from an arbitrary member row. The sub-conference suffix is applied to the type table's
        // own AGENDATYPEONE column.
        return "SELECT * FROM AGENDA_TYPE_TABLE WHERE AGENDA_TYPE_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" +
                Utils.getSubConCheck("AGENDA_TYPE_TABLE.AGENDATYPEONE") + " GROUP BY KEY_AT_TRACKNAME ORDER BY KEY_AT_TRACKNAME COLLATE NOCASE ASC";
    }

    //select all tracks filter
    public static String getAllTracksFilter(String date) {
        // Returns one row per session and track pair in the current conference, ordered by
        // AGENDA_TABLE.id, so a session in three tracks appears three times.
        return "SELECT * FROM AGENDA_TABLE INNER JOIN " +
                "AGENDA_TYPE_TABLE ON " + "AGENDA_TABLE.KEY_SESSIONID=AGENDA_TYPE_TABLE.KEY_SESSIONID"
                + " WHERE AGENDA_TABLE.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE") +
                " ORDER BY " + "AGENDA_TABLE.id COLLATE NOCASE ASC";
    }

    // get Agenda by my sessions
    public static String getAllmySessions() {
        // Only sessions with a matching KEY_MY_SESSIONID row in MYSCHEDULE_TABLE are kept. Two
        // schedule rows for one session return that session twice, because nothing removes
        // duplicates.
        return "SELECT * FROM AGENDA_TABLE"
                + " INNER JOIN " + "MYSCHEDULE_TABLE"
                + " ON " + "AGENDA_TABLE.KEY_SESSIONID=MYSCHEDULE_TABLE.KEY_MY_SESSIONID"
                + " WHERE AGENDA_TABLE.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE");
    }

    // get the agendas by speaker person id
    public static String getAllAgendaSpeakers(String personId, boolean includeSubConf) {
        // When includeSubConf is false the Utils.getSubConCheck suffix is left out, so only the
        // person and conference conditions restrict the sessions. When it is true the suffix is
        // added, as in the other agenda lists.
        personId = personId != null && personId.contains("'") ? personId.replaceAll("'", "''") : personId;
        return "SELECT * FROM AGENDA_TABLE INNER JOIN AGENDA_SPEAKERS_TABLE ON " +
                "AGENDA_TABLE.KEY_SESSIONID=AGENDA_SPEAKERS_TABLE.KEY_SESSIONID" +
                " WHERE AGENDA_SPEAKERS_TABLE.KEY_PERSONID =" + "'" + personId + "' AND " +
                "AGENDA_TABLE.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'" + (includeSubConf ? Utils.getSubConCheck("AGENDA_TABLE.AGENDAONE") : "");
    }
    // *********************************************************** ABSTRACT_TABLE ******************************************************* //

    //get the abstract by session id
    public static String getAllAbstrctsessions(String key_Session_Id) {
        // Builds exactly the same text as getabstracts. The join also requires equal conference
        // ids, and SELECT DISTINCT A.* returns each linked abstract once even when several link
        // rows for the session point to it.
        return "SELECT Distinct A.* FROM " + "ABSTRACT_TABLE"
                + " A inner join " + "AGENDAABSTRCT_TABLE"
                + " B on " + "A.KEY_ABSTRACTSID" + " = " + "B.KEY_ABSTRACTID"
                + " and " + "A.CONFERENCE_ID" + "=" + "B.CONFERENCE_ID" + " Where "
                + "B.KEY_SESSIONID" + " =" + "'" + (key_Session_Id != null &&
                key_Session_Id.contains("'") ? key_Session_Id.replaceAll("'", "''") : key_Session_Id) + "' AND "
                + " B.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'";

    }

    //get abstracts
    public static String getabstracts(String key_sessionid) {
        return "SELECT Distinct A.* FROM " + "ABSTRACT_TABLE" + " A inner join " + "AGENDAABSTRCT_TABLE" + " B on "
                + "A.KEY_ABSTRACTSID" + " = " + "B.KEY_ABSTRACTID" + " and "
                + "A.CONFERENCE_ID" + "=" + "B.CONFERENCE_ID" + " Where "
                + "B.KEY_SESSIONID" + " =" + "'" + (key_sessionid != null && key_sessionid.contains("'") ?
                key_sessionid.replaceAll("'", "''") : key_sessionid) + "' AND " + " B.CONFERENCE_ID =  "
                + "'" + SelectedEventModel.getConfId() + "'";
    }

    // ********************************************** SPONSERS_TABLE ********************************************************************//

    // Get sponsors list
    public static String getSponcers(String key_sessionid) {
        // Returns sponsors linked to an agenda through AGENDA_SPONCER_TABLE. Unlike
        // getAgendaSponcers, only sponsor columns come back, and DISTINCT drops repeats when one
        // sponsor is linked to the session more than once.
        return "SELECT Distinct A.* FROM " + "SPONSERS_TABLE" + " A inner join " + "AGENDA_SPONCER_TABLE" +
                " B on "+ "A.SPONSOR_ID" + " = " + "B.KEY_SPONCERID" + " and "
                + "A.CONFERENCE_ID" + "=" + "B.CONFERENCE_ID" + " Where "
                + "B.KEY_AGENDAID" + " =" + "'" + (key_sessionid != null && key_sessionid.contains("'")
                ? key_sessionid.replaceAll("'", "''") : key_sessionid) + "' AND " + " B.CONFERENCE_ID =  "
                + "'" + SelectedEventModel.getConfId() + "'";
    }

    public static String getallsponsers_subcheck() {
        // The conference sponsor list with the Utils.getSubConCheck suffix for SPONSORSONE
        // appended. GETALLSPONSERS is the variant without that suffix, with its conference id
        // fixed when the class loads.
        return "SELECT * FROM SPONSERS_TABLE WHERE SPONSERS_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'"
                + Utils.getSubConCheck("SPONSERS_TABLE.SPONSORSONE");
    }

    public static String getSponcerFromAgendaSponcer(String __Id) {
        // Matches on the sponsor id in the link table, so one row comes back for each agenda that
        // sponsor is attached to, with link and sponsor columns side by side. sponsor_Id and
        // SPONSOR_ID refer to the same column, because SQLite identifiers ignore case.
        return "SELECT * FROM SPONSERS_TABLE INNER JOIN AGENDA_SPONCER_TABLE" +
                " ON " + "AGENDA_SPONCER_TABLE.KEY_SPONCERID" + "=" + "SPONSERS_TABLE.sponsor_Id"
                + " WHERE " + "AGENDA_SPONCER_TABLE.KEY_SPONCERID" + " =" + "'" +
                (__Id != null && __Id.contains("'") ? __Id.replaceAll("'", "''") : __Id) + "' AND " +
                "SPONSERS_TABLE.CONFERENCE_ID =  " + "'" + SelectedEventModel.getConfId() + "'";

    }

    // ********************************************* FAQ_TABLE *************************************************************************//

    //get all faq
    public static String getallfaqs() {
        return "SELECT * FROM FAQ_TABLE " +
                "WHERE FAQ_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }
    public static String getAllFaqCategories(){
        // DISTINCT lists each FAQ category of the conference once; a NULL category also appears
        // once, because DISTINCT treats NULLs as equal.
        return "SELECT DISTINCT CategoryName FROM FAQ_TABLE " +
                "WHERE FAQ_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";
    }
    // **************************************************** ANOUNCEMENT_TABLE ************************************************************//
    //get all announcement
    public static String getallannouncements() {
        return "SELECT * FROM ANOUNCEMENT_TABLE " +
                "WHERE ANOUNCEMENT_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }

    // ******************************************** ABSTRACT_TABLE and MISC *****************************************************************************//

    public static String getallabstracts(int IsPosterAbstract) {
        // Only the value 1 selects rows whose ABSTRACTSONE is 'true'; 0, 2 or any other number
        // selects the rest with !=. That comparison also leaves out rows whose ABSTRACTSONE is
        // NULL, so neither branch returns them.
        if (IsPosterAbstract == 1) {
            return "SELECT * FROM ABSTRACT_TABLE " +
                    "WHERE ABSTRACT_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND ABSTRACTSONE == " + "'true'";
        } else {
            return "SELECT * FROM ABSTRACT_TABLE " +
                    "WHERE ABSTRACT_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "' AND ABSTRACTSONE != " + "'true'";
        }
    }

    public static String getSerchList(String key, int IsPosterAbstract) {
        if (key != null && key.contains("'")) {
            key = key.replaceAll("'", "''");
        }
        // The key has its quotes doubled once and is matched as a substring of title, keywords or
        // abstract text. The IsPosterAbstract switch splits the rows exactly as getallabstracts
        // does.
        if (IsPosterAbstract == 1) {
            return "SELECT * FROM ABSTRACT_TABLE WHERE CONFERENCE_ID =  '" + SelectedEventModel.getConfId() +
                    "' AND ABSTRACTSONE == " + "'true'" +" AND ( KEY_TITLE LIKE '%" + key + "%' OR KEY_KEYWORDS LIKE '%" +
                    key + "%' OR KEY_ABSTRACT LIKE '%" + key + "%' )";
        } else {
            return "SELECT * FROM ABSTRACT_TABLE WHERE CONFERENCE_ID =  '" + SelectedEventModel.getConfId() +
                    "' AND ABSTRACTSONE != " + "'true'" +" AND ( KEY_TITLE LIKE '%" + key + "%' " +
                    "OR KEY_KEYWORDS LIKE '%" + key + "%' OR KEY_ABSTRACT LIKE '%" + key + "%' )";
        }
    }

    //get all misce
    public static String getallmiscs() {
        // Returns the misc rows of the current conference with the sub-conference suffix for
        // MISCINFOONE. getdataBykey looks up a single key without that suffix.
        return MISCSSELECT + "WHERE MISC_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'" + Utils.getSubConCheck("MISC_TABLE.MISCINFOONE");

    }

    //get the data by  key
    public static String getdataBykey(String key) {
        return MISCSSELECT + "WHERE KEY_MISC_KEY" + " =" + "'" + (key != null && key.contains("'") ? key.replaceAll("'", "''") : key) + "' AND " +
                "MISC_TABLE.CONFERENCE_ID =  '" + SelectedEventModel.getConfId() + "'";

    }
    //******************************************** MYSCHEDULE_TABLE ******************************************************************//

    //getallkey_my_sessionid
    public static String getallkey_my_sessionid() {
        // DISTINCT collapses repeated schedule rows, so a session scheduled twice is listed once.
        return "SELECT DISTINCT KEY_MY_SESSIONID FROM MYSCHEDULE_TABLE " +
                "WHERE MYSCHEDULE_TABLE.CONFERENCE_ID= '" + SelectedEventModel.getConfId() + "'";

    }

    // remove my schedule
    public static String getRemovemyschedule(String __Id) {
        // The delete is keyed only on KEY_MY_SESSIONID and has no conference condition, so rows
        // with that session id are removed under whichever conference they were saved.
        return "DELETE FROM MYSCHEDULE_TABLE" + " WHERE "
                + "KEY_MY_SESSIONID" + " =" + "'"
                + (__Id != null && __Id.contains("'")
                ? __Id.replaceAll("'", "''") : __Id) + "'";
    }

    //******************************************** Notes Table ***********************************************************************//

    public static String getNotesById(String personId, String type) {
        // Both the person id and the type have their quotes doubled. A note must match the person,
        // the type and the current conference together.
        personId = personId != null && personId.contains("'") ? personId.replaceAll("'", "''") : personId;
        type=type!=null&&type.contains("'")?type.replaceAll("'", "''") : type;
        return "SELECT * FROM NOTES_TABLE WHERE KEY_TO_PERSONID = '" + personId +
                "' AND NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "' AND KEY_TYPE = '" +
                type + "'";
    }

    public static String getNotesById(String type) {
        // One-argument overload: returns every note of the given KEY_TYPE in the current
        // conference, whatever person it is for.
        return "SELECT * FROM NOTES_TABLE WHERE KEY_TYPE = '" +
                (type != null && type.contains("'") ?
                        type.replaceAll("'", "''") : type) +
                "' AND NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getNotesByName(String name) {
        // Uses =, which compares exactly and case-sensitively under SQLite's default collation.
        return "SELECT * FROM NOTES_TABLE" +
                " WHERE KEY_NOTE_NAME = " + "'" +
                (name != null && name.contains("'")
                        ? name.replaceAll("'", "''") : name) + "' AND NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId()+"'";
    }

    public static String updateNote(NotesRT note) {
        // Quote doubling is written back into the passed note, so afterwards the object holds
        // It''s instead of It's, and a second call on the same object doubles the quotes again.
        if (note.KEY_NOTE != null && note.KEY_NOTE.contains("'")) {
            note.KEY_NOTE = note.KEY_NOTE.replaceAll("'", "''");
        }
        if (note.KEY_TO_PERSONID != null && note.KEY_TO_PERSONID.contains("'")) {
            note.KEY_TO_PERSONID = note.KEY_TO_PERSONID.replaceAll("'", "''");
        }
        if (note.KEY_CREATED_AT != null && note.KEY_CREATED_AT.contains("'")) {
            note.KEY_CREATED_AT = note.KEY_CREATED_AT.replaceAll("'", "''");
        }
        if (note.KEY_TYPE != null && note.KEY_TYPE.contains("'")) {
            note.KEY_TYPE = note.KEY_TYPE.replaceAll("'", "''");
        }
        if (note.KEY_NOTE_NAME != null && note.KEY_NOTE_NAME.contains("'")) {
            note.KEY_NOTE_NAME = note.KEY_NOTE_NAME.replaceAll("'", "''");
        }
        // The WHERE clause keys only on KEY_TO_PERSONID and the conference, so every note stored
        // for that person in the current conference, whatever its type or name, receives this
        // note's values.
        return "UPDATE NOTES_TABLE" + " SET KEY_NOTE" + " = '" + note.KEY_NOTE + "' ,"
                + "KEY_TO_PERSONID" + "=" + "'" + note.KEY_TO_PERSONID + "' ," +
                "KEY_CREATED_AT" + "='" + note.KEY_CREATED_AT + "' ,KEY_TYPE ='" + note.KEY_TYPE + "'" +
                " ,KEY_NOTE_NAME ='" + note.KEY_NOTE_NAME + "'" +
                " WHERE KEY_TO_PERSONID=" + "'" + note.KEY_TO_PERSONID + "' AND NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId()+"'";
    }

    public static String getnotefromsearch(String searchLay) {
        // Substring match on note names only; the note body in KEY_NOTE is not searched.
        searchLay=searchLay!=null&&searchLay.contains("'")?searchLay.replaceAll("'", "''") : searchLay;
        return "SELECT * FROM NOTES_TABLE WHERE NOTES_TABLE.CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "' " +
                "AND KEY_NOTE_NAME LIKE '%" + searchLay + "%'";
    }

    public static String deleteNoteByID(String key_note_name, String key_note) {
        // Both the name and the body must match exactly. With no conference condition, a note with
        // the same name and text in another conference is deleted as well.
        return "DELETE FROM NOTES_TABLE" + " WHERE "
                + "KEY_NOTE_NAME" + " ='" +
                (key_note_name != null && key_note_name.contains("'") ? key_note_name.replaceAll("'", "''") : key_note_name) + "' " +
                "AND KEY_NOTE = '" + (key_note != null && key_note.contains("'") ? key_note.replaceAll("'", "''") : key_note) + "'";
    }

    //***************************************** QRCode ********************************************************************//
    // table qrcode information table
    public static String updateqrcodesissyncallow() {
        // Marks the QR rows whose QRCODEINFOONE is not '1' as synced. A NULL QRCODEINFOONE fails
        // != and leaves the row out.
        return "UPDATE QRCODE_INFO_TABLE SET QRCODEINFOONE = '1' " +
                "WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'" +
                " AND QRCODEINFOONE != '1'";

    }

    // remove qr code
    public static String deleteQRCodeById(String __ID) {
        // Deletes by QRCODEINFOTWO, not KEY_API_ID, within the current conference.
        return "DELETE FROM QRCODE_INFO_TABLE" + " WHERE "
                + "QRCODEINFOTWO" + " = " + "'" +
                (__ID != null && __ID.contains("'") ?
                        __ID.replaceAll("'", "''") : __ID) + "'" +
                " AND CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getallnotsycnedqrcodes() {
        // Uses the same != '1' test as updateqrcodesissyncallow, so reading these rows and then
        // running that update covers the same set. Rows whose QRCODEINFOONE is NULL are not
        // returned here either.
        return "SELECT * FROM QRCODE_INFO_TABLE" + " WHERE "
                + "CONFERENCE_ID" + " = "
                + "'" + SelectedEventModel.getConfId() + "'"
                + " AND " + "QRCODEINFOONE" + " !="
                + " '1'";
    }
    //get qr code by api id
    public static String isQRCodeExist(String __Id) {
        // Any returned row means the api id is already stored for the current conference.
        return QRSELECT + "WHERE KEY_API_ID = '" +
                (__Id != null && __Id.contains("'") ? __Id.replaceAll("'", "''") : __Id) +
                "' AND CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String isQrcodeExistWithJSon(String jsonData) {
        // Compares the whole stored JSON text exactly, so two payloads with the same data but
        // different spacing or key order do not match.
        return QRSELECT +
                " WHERE KEY_JSON_TEXT = '" + (jsonData != null && jsonData.contains("'") ? jsonData.replaceAll("'", "''") : jsonData) +
                "' AND CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    // ********************************************* DashBoard Table ******************************************************************* //
    public static String getAllDashboardSponsers() {
        // When Utils.checkLite() is true every dashboard sponsor row of the conference is
        // returned; otherwise only rows whose KeyName is SponsorLogo.
        if (Utils.checkLite()) {
            return "SELECT * FROM DASHBOARDSPONSOR_TABLE " +
                    "WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";

        }
        return "SELECT * FROM DASHBOARDSPONSOR_TABLE " +
                "WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "' " +
                "AND KeyName = 'SponsorLogo'";
    }

    public static String DEVICECALENDERSELECT = "SELECT * FROM DEVICECALENDER_TABLE ";

    public static String getAllDeviceCalanderInfos(){
        return DEVICECALENDERSELECT + "WHERE CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String getCalendarIdByEventId(String eventId, String eventType, String conferenceId, String calenderType) {
        // All four arguments have their quotes doubled. KEY_CONFERENCEID is compared with the
        // passed conferenceId and CONFERENCE_ID with the selected conference, so a row must agree
        // on both.
        eventType=eventType!=null&&eventType.contains("'")?eventType.replaceAll("'", "''") : eventType;
        eventId=eventId!=null&&eventId.contains("'")?eventId.replaceAll("'", "''") : eventId;
        conferenceId=conferenceId!=null&&conferenceId.contains("'")?conferenceId.replaceAll("'", "''") : conferenceId;
        calenderType=calenderType!=null&&calenderType.contains("'")?calenderType.replaceAll("'", "''") : calenderType;
        return DEVICECALENDERSELECT +
                "WHERE KEY_EVENTID = '" + eventId + "' AND KEY_EVENTTYPE = '" + eventType + "' " +
                "AND KEY_CONFERENCEID = '" + conferenceId + "' AND KEY_CALENDARTYPE = '" + calenderType + "' " +
                "AND CONFERENCE_ID = '" + SelectedEventModel.getConfId() + "'";
    }

    public static String updateCalenderID(DeviceCalenderInfoRT deviceCalenderInfo) {
        // The event id, conference id and event type are escaped in place on the passed object.
        // The update matches event id, event type and both conference columns but not the calendar
        // type, so rows of several calendar types for one event all receive the same
        // KEY_CALENDARID.
        if (deviceCalenderInfo != null && deviceCalenderInfo.KEY_EVENTID != null && deviceCalenderInfo.KEY_EVENTID.contains("'")) {
            deviceCalenderInfo.KEY_EVENTID = deviceCalenderInfo.KEY_EVENTID.replaceAll("'", "''");
        }
        if (deviceCalenderInfo != null && deviceCalenderInfo.KEY_CONFERENCEID != null && deviceCalenderInfo.KEY_CONFERENCEID.contains("'")) {
            deviceCalenderInfo.KEY_CONFERENCEID = deviceCalenderInfo.KEY_CONFERENCEID.replaceAll("'", "''");
        }
        if (deviceCalenderInfo != null && deviceCalenderInfo.KEY_EVENTTYPE != null && deviceCalenderInfo.KEY_EVENTTYPE.contains("'")) {
            deviceCalenderInfo.KEY_EVENTTYPE = deviceCalenderInfo.KEY_EVENTTYPE.replaceAll("'", "''");
        }

        return "UPDATE " + "DEVICECALENDER_TABLE" +
                " SET KEY_CALENDARID = '" + deviceCalenderInfo.KEY_CALENDARID + "' " +
                "WHERE KEY_EVENTID = '" + deviceCalenderInfo.KEY_EVENTID + "' AND CONFERENCE_ID = '" +
                SelectedEventModel.getConfId() + "' AND KEY_CONFERENCEID = '" + deviceCalenderInfo.KEY_CONFERENCEID +
                "' AND KEY_EVENTTYPE = '" + deviceCalenderInfo.KEY_EVENTTYPE + "'";
    }

    public static String deleteContent(String calenderId) {
        // Removes every calendar row carrying that calendar id, with no conference condition.
        return "DELETE FROM DEVICECALENDER_TABLE WHERE KEY_CALENDARID = '" + (calenderId != null && calenderId.contains("'") ?
                calenderId.replaceAll("'", "''") : calenderId) + "'";
    }
}
