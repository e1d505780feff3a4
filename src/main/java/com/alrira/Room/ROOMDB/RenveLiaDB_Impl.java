/*
 * Defines the SQLite schema behind the app's Room database and hands out its DAO objects. Room
 * first calls createOpenHelper, whose callback creates 28 tables and one unique index on a new
 * file, checks every table against fixed expectations after a migration, and on each open gives
 * the connection to the base class, the invalidation tracker and any registered callbacks.
 * createInvalidationTracker lists the tables whose writes observers can watch, and clearAllTables
 * empties all of them in one transaction. Each of the 26 DAO getters builds its DAO on first
 * request, passing this database object, and returns that same DAO from then on.
 */
package com.alrira.Room.ROOMDB;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.Room.Daos.AbstractInfoDao;
import com.alrira.Room.Daos.AbstractInfoDao_Impl;
import com.alrira.Room.Daos.AgendaAbstrctDao;
import com.alrira.Room.Daos.AgendaAbstrctDao_Impl;
import com.alrira.Room.Daos.AgendaDao;
import com.alrira.Room.Daos.AgendaDao_Impl;
import com.alrira.Room.Daos.AgendaOptionsDao;
import com.alrira.Room.Daos.AgendaOptionsDao_Impl;
import com.alrira.Room.Daos.AgendaPresentationsDao;
import com.alrira.Room.Daos.AgendaPresentationsDao_Impl;
import com.alrira.Room.Daos.AgendaSpeakersDao;
import com.alrira.Room.Daos.AgendaSpeakersDao_Impl;
import com.alrira.Room.Daos.AgendaTypeDao;
import com.alrira.Room.Daos.AgendaTypeDao_Impl;
import com.alrira.Room.Daos.AgnedaSponcerDao;
import com.alrira.Room.Daos.AgnedaSponcerDao_Impl;
import com.alrira.Room.Daos.AnouncementDao;
import com.alrira.Room.Daos.AnouncementDao_Impl;
import com.alrira.Room.Daos.AttendeesDao;
import com.alrira.Room.Daos.AttendeesDao_Impl;
import com.alrira.Room.Daos.DashboardSponsorDao;
import com.alrira.Room.Daos.DashboardSponsorDao_Impl;
import com.alrira.Room.Daos.DataUpdateTablesDao;
import com.alrira.Room.Daos.DataUpdateTablesDao_Impl;
import com.alrira.Room.Daos.DeviceCalenderDao;
import com.alrira.Room.Daos.DeviceCalenderDao_Impl;
import com.alrira.Room.Daos.ExhibitorOptionssDao;
import com.alrira.Room.Daos.ExhibitorOptionssDao_Impl;
import com.alrira.Room.Daos.ExhibitorsDao;
import com.alrira.Room.Daos.ExhibitorsDao_Impl;
import com.alrira.Room.Daos.FaqDao;
import com.alrira.Room.Daos.FaqDao_Impl;
import com.alrira.Room.Daos.MISCDao;
import com.alrira.Room.Daos.MISCDao_Impl;
import com.alrira.Room.Daos.MenuDao;
import com.alrira.Room.Daos.MenuDao_Impl;
import com.alrira.Room.Daos.MyScheduleDao;
import com.alrira.Room.Daos.MyScheduleDao_Impl;
import com.alrira.Room.Daos.NotesDao;
import com.alrira.Room.Daos.NotesDao_Impl;
import com.alrira.Room.Daos.PersonNotesDao;
import com.alrira.Room.Daos.PersonNotesDao_Impl;
import com.alrira.Room.Daos.PersonOptionsDao;
import com.alrira.Room.Daos.PersonOptionsDao_Impl;
import com.alrira.Room.Daos.QRCodeInfoDao;
import com.alrira.Room.Daos.QRCodeInfoDao_Impl;
import com.alrira.Room.Daos.SpeakersDao;
import com.alrira.Room.Daos.SpeakersDao_Impl;
import com.alrira.Room.Daos.SponcersDao;
import com.alrira.Room.Daos.SponcersDao_Impl;
import com.alrira.Room.Daos.SubConfDao;
import com.alrira.Room.Daos.SubConfDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Room database for RenveLiaDB. It builds the open helper for schema version 7 with 28
 * tables, checks every table's shape after a migration, and hands out one lazily made instance per
 * DAO interface. Each table name appears in four statement lists here: createAllTables,
 * dropAllTables, the invalidation tracker and clearAllTables. Each also has a check block in
 * validateMigration, so adding or renaming a table means changing all five places in step.
 */
public final class RenveLiaDB_Impl extends RenveLiaDB {
  /**
   * Holds the DAO once getAbstractInfoDao has built it and stays null until then. It is volatile
   * so a thread that reads it outside the lock in the getter sees a fully constructed object, not
   * a partly initialised one. The same holds for every DAO field below. Only its own getter writes
   * each field, and it writes it once.
   */
  private volatile AbstractInfoDao _abstractInfoDao;

  private volatile AgendaDao _agendaDao;

  private volatile PersonNotesDao _personNotesDao;

  private volatile NotesDao _notesDao;

  private volatile AgendaAbstrctDao _agendaAbstrctDao;

  private volatile AgendaPresentationsDao _agendaPresentationsDao;

  /**
   * Filled by getMySchedulesDao, whose name differs from this field's.
   */
  private volatile MyScheduleDao _myScheduleDao;

  /**
   * Filled by getAgendaSponcertDao. The field and interface are spelled AgnedaSponcer while the
   * getter is spelled AgendaSponcert.
   */
  private volatile AgnedaSponcerDao _agnedaSponcerDao;

  private volatile AgendaTypeDao _agendaTypeDao;

  private volatile AgendaSpeakersDao _agendaSpeakersDao;

  private volatile AnouncementDao _anouncementDao;

  private volatile AttendeesDao _attendeesDao;

  private volatile ExhibitorsDao _exhibitorsDao;

  private volatile FaqDao _faqDao;

  /**
   * Filled by getMiscDao. The field keeps the prefix _mISC from its type name MISCDao.
   */
  private volatile MISCDao _mISCDao;

  private volatile SpeakersDao _speakersDao;

  private volatile SponcersDao _sponcersDao;

  private volatile MenuDao _menuDao;

  private volatile DataUpdateTablesDao _dataUpdateTablesDao;

  /**
   * Filled by getQRCodeInfoDao.
   */
  private volatile QRCodeInfoDao _qRCodeInfoDao;

  private volatile SubConfDao _subConfDao;

  private volatile PersonOptionsDao _personOptionsDao;

  private volatile AgendaOptionsDao _agendaOptionsDao;

  private volatile ExhibitorOptionssDao _exhibitorOptionssDao;

  private volatile DashboardSponsorDao _dashboardSponsorDao;

  /**
   * Last of the 26 DAO fields. MyEventsTable and ThemeTable are created and tracked here, but no
   * getter in this class hands out a DAO for them.
   */
  private volatile DeviceCalenderDao _deviceCalenderDao;

  /**
   * Room calls this while it builds the database and then uses the returned helper for every
   * connection. Nothing touches the file here: creating tables, upgrading and validating only
   * happen later, inside the helper, when a connection is first opened.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(7) declares schema version 7. A file with no version yet gets createAllTables and
    // then onCreate. An older file goes through the registered migrations and then
    // validateMigration. If there is no migration path and destructive fallback is allowed, it
    // gets dropAllTables followed by createAllTables. The two hash strings passed after the
    // delegate are compared with room_master_table on open, and a mismatch stops the open with an
    // exception.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
      // Runs on a file without these tables, or right after dropAllTables. Each CREATE TABLE uses
      // IF NOT EXISTS, so a table that already exists keeps its old columns and is not rebuilt.
      // The index must come after its table, and the master row is written last.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // ABSTRACT_TABLE has 20 columns. id__ is the INTEGER PRIMARY KEY with AUTOINCREMENT, so
        // SQLite gives each new row an id above any id the table has ever held, including ids of
        // deleted rows. The other columns are nullable TEXT. Every table except MyEventsTable and
        // ThemeTable starts with CONFERENCE_ID followed by its own key column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ABSTRACT_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ABSTRACTSONE` TEXT, `ABSTRACTSTWO` TEXT, `ABSTRACTSTHREE` TEXT, `KEY_ABSTRACTSID` TEXT, `KEY_ABSTRACTS_SESSIONID` TEXT, `KEY_ABSTRACTTYPE` TEXT, `KEY_TITLE` TEXT, `KEY_AUTHOR` TEXT, `KEY_ABSTRACTNUMBER` TEXT, `KEY_PRESENTATIONNUMBER` TEXT, `KEY_POSTERBOARDNUMBER` TEXT, `KEY_KEYWORDS` TEXT, `KEY_ABSTRACT` TEXT, `KEY_CREATIONMOMENT` TEXT, `KEY_GROUPNAME` TEXT, `KEY_TRACKNAME` TEXT, `KEY_CREATEDDATE` TEXT, `KEY_DISPLAYDATE` TEXT)");
        // AGENDA_TABLE has 27 columns. SubSessionsCount is its only NOT NULL column besides id__
        // and has no default, so inserting NULL there fails with a constraint error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AGENDAONE` TEXT, `AGENDATWO` TEXT, `AGENDATHREE` TEXT, `KEY_SESSIONID` TEXT, `KEY_SESSIONTAG` TEXT, `KEY_LOCATION` TEXT, `KEY_STARTTIME` TEXT, `KEY_ENDTIME` TEXT, `KEY_DESC` TEXT, `KEY_TRACKNAME` TEXT, `KEY_TRACKIMAGE` TEXT, `KEY_TITLE` TEXT, `KEY_DATE` TEXT, `KEY_SERVER_DATE` TEXT, `KEY_NEWSDATE` TEXT, `KEY_AGENDASPONSORS` TEXT, `KEY_AGENDA_COLORCODE` TEXT, `KEY_ISLINK` TEXT, `LEVELS` TEXT, `AGENDATYPES` TEXT, `CATEGORIES` TEXT, `AUDIENCE` TEXT, `MasterSessionId` TEXT, `SubSessionsCount` INTEGER NOT NULL, `new_exta` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ANOUNCEMENT_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_ANNOUNCEMENT_ID` TEXT, `ANOUNCEMENTSINFOONE` TEXT, `ANOUNCEMENTSINFOTWO` TEXT, `ANOUNCEMENTSINFOTHREE` TEXT, `KEY_TITLE` TEXT, `KEY_DESC` TEXT, `KEY_CREATED_AT` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ATTENDEES_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_PERSONID` TEXT, `ATTENDEESINFOONE` TEXT, `ATTENDEESINFOTWO` TEXT, `ATTENDEESINFOTHREE` TEXT, `KEY_COMPANYID` TEXT, `KEY_EMAIL` TEXT, `KEY_PHONE` TEXT, `KEY_FIRSTNAME` TEXT, `KEY_LASTNAME` TEXT, `KEY_NAME` TEXT, `KEY_JOBTITLE` TEXT, `KEY_COMPANYNAME` TEXT, `KEY_ADDRESS` TEXT, `KEY_TYPE` TEXT, `KEY_IMAGEURL` TEXT, `KEY_DESC` TEXT, `PHOTOGUIDTEXT` TEXT, `LINKEDIN` TEXT, `FACEBOOK` TEXT, `TWITTER` TEXT, `BLOG` TEXT)");
        // KEY_WEBSITEE is spelled this way here and in DASHBOARDSPONSOR_TABLE. Any query on that
        // column has to use this exact name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EXHIBITORS_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_COMPANYID` TEXT, `EXHIBITORSINFOONE` TEXT, `EXHIBITORSINFOTWO` TEXT, `EXHIBITORSINFOTHREE` TEXT, `KEY_COMPANYNAME` TEXT, `KEY_ADDRESS` TEXT, `KEY_WEBSITEE` TEXT, `KEY_BOOTHNO` TEXT, `KEY_EMAIL` TEXT, `KEY_PHONENO` TEXT, `KEY_IMAGEURL` TEXT, `KEY_DESC` TEXT, `COMPANYCLASSIFICATIONS` TEXT, `LINKEDIN` TEXT, `FACEBOOK` TEXT, `TWITTER` TEXT, `BLOG` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FAQ_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_fAQID` TEXT, `FAQSINFOONE` TEXT, `FAQSINFOTWO` TEXT, `FAQSINFOTHREE` TEXT, `KEY_QUESTION` TEXT, `KEY_ANSWER` TEXT, `CategoryName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MISC_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_MISC_KEY` TEXT, `MISCINFOONE` TEXT, `MISCINFOTWO` TEXT, `MISCINFOTHREE` TEXT, `KEY_MISC_TITLE` TEXT, `KEY_MISC_VALUE` TEXT, `KEY_TYPE` TEXT)");
        // SPEAKRES_TABLE has the same 23 columns as ATTENDEES_TABLE, but KEY_PHONE and KEY_EMAIL
        // come in the other order. Column order does not affect validateMigration, because the
        // expected columns are kept in a map keyed by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SPEAKRES_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_PERSONID` TEXT, `SPEAKERSINFOONE` TEXT, `SPEAKERSINFOTWO` TEXT, `SPEAKERSINFOTHREE` TEXT, `KEY_COMPANYID` TEXT, `KEY_PHONE` TEXT, `KEY_EMAIL` TEXT, `KEY_FIRSTNAME` TEXT, `KEY_LASTNAME` TEXT, `KEY_NAME` TEXT, `KEY_JOBTITLE` TEXT, `KEY_COMPANYNAME` TEXT, `KEY_ADDRESS` TEXT, `KEY_TYPE` TEXT, `KEY_IMAGEURL` TEXT, `KEY_DESC` TEXT, `PHOTOGUIDTEXT` TEXT, `LINKEDIN` TEXT, `FACEBOOK` TEXT, `TWITTER` TEXT, `BLOG` TEXT)");
        // SPONSOR_DISPLAY_ORDER is TEXT, so sorting on it compares strings. With values 9 and 10,
        // '10' sorts before '9' because '1' is less than '9'. The same applies to the other
        // *_ORDER columns, which are also TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SPONSERS_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SPONSORS_COMPANY_ID` TEXT, `SPONSORSONE` TEXT, `SPONSORSTWO` TEXT, `SPONSORSTHREE` TEXT, `SPONSORS_TYPE` TEXT, `SPONSORS_NAME` TEXT, `SPONSORS_ADDRESS` TEXT, `SPONSOR_WEBSITE` TEXT, `SPONSOR_DISPLAY_ORDER` TEXT, `SPONSOR_ID` TEXT, `SPONSOR_IMG_URL` TEXT, `SPONSOR_DES` TEXT)");
        // ISHYBRIDMENU is the only NOT NULL column in MENU_TABLE besides id__. Inserting NULL into
        // it fails, and validateMigration expects notNull true for it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MENU_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_M_ID` TEXT, `MENUTABLEONE` TEXT, `MENUTABLETWO` TEXT, `MENUTABLETHREE` TEXT, `ISHYBRIDMENU` INTEGER NOT NULL, `KEY_M_TITLE` TEXT, `KEY_M_DP_TITLE` TEXT, `KEY_M_DP_ORDER` TEXT, `KEY_M_ICON_URL` TEXT, `GRID_IMAGE` TEXT)");
        // The table name is DATAUPDATETABLE, with no underscore before TABLE. The drop list, the
        // tracker list, the DELETE and the validation block all use this exact form.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DATAUPDATETABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_TAB_NAME` TEXT, `DATAUPDATESTABLEONE` TEXT, `DATAUPDATESTABLETWO` TEXT, `DATAUPDATESTABLETHREE` TEXT, `KEY_LAST_UPDATE` TEXT, `KEY_IS_UPDATED` TEXT)");
        // From this table on, the key column is no longer id__. It is __ID here, _ID in
        // AGENDA_SPONCER_TABLE and __Id from NOTES_TABLE onward. Queries and the validation maps
        // must use each table's own spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDAABSTRCT_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_SESSIONID` TEXT, `KEY_DISPLAYDATE` TEXT, `KEY_ABSTRACTID` TEXT)");
        // AGENDA_SPONCER_TABLE has 17 columns, keyed by _ID with a single underscore.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_SPONCER_TABLE` (`CONFERENCE_ID` TEXT, `_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AGENDASPONSORSONE` TEXT, `AGENDASPONSORSTWO` TEXT, `AGENDASPONSORSTHREE` TEXT, `KEY_NAME` TEXT, `KEY_SUBCONFID` TEXT, `KEY_DESCRIPTION` TEXT, `KEY_DISPLAYORDER` TEXT, `KEY_COMPANYID` TEXT, `KEY_WEBSITE` TEXT, `KEY_LOGO` TEXT, `KEY_ADDRESS` TEXT, `KEY_SPONSORNAME` TEXT, `KEY_SPONCERID` TEXT, `KEY_AGENDAID` TEXT, `KEY_AGENDATITLE` TEXT)");
        // KEY_DP_ORDER is TEXT, so it sorts as a string, like the other order columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_SPEAKERS_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_SESSIONID` TEXT, `AGENDASPEAKERSINFOONE` TEXT, `AGENDASPEAKERSINFOTWO` TEXT, `AGENDASPEAKERSINFOTHREE` TEXT, `KEY_DP_ORDER` TEXT, `KEY_PERSONID` TEXT, `KEY_PERSONTYPE` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_PRESENTATIONS_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_SESSIONID` TEXT, `KEY_FILE_NAME` TEXT, `AGENDAPRESENTATIONSONE` TEXT, `AGENDAPRESENTATIONSTWO` TEXT, `AGENDAPRESENTATIONSTHREE` TEXT, `KEY_FILE_PATH` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_TYPE_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_SESSIONID` TEXT, `AGENDATYPEONE` TEXT, `AGENDATYPETWO` TEXT, `AGENDATYPETHREE` TEXT, `KEY_AT_TRACKNAME` TEXT, `KEY_AT_IMAGEURL` TEXT, `KEY_AT_COLORCODE` TEXT)");
        // MYSCHEDULE_TABLE has only three columns. Its one data column, KEY_MY_SESSIONID, gets a
        // unique index in the next statement.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MYSCHEDULE_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_MY_SESSIONID` TEXT)");
        // The unique index lets at most one row hold a given non-null KEY_MY_SESSIONID, and a
        // second insert with the same value breaks the constraint. SQLite lets rows with NULL in
        // that column repeat. Unlike the table statements this one has no IF NOT EXISTS, so it
        // succeeds only where the index is absent, as on a new file or after dropAllTables.
        _db.execSQL("CREATE UNIQUE INDEX `index_MYSCHEDULE_TABLE_KEY_MY_SESSIONID` ON `MYSCHEDULE_TABLE` (`KEY_MY_SESSIONID`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PERSON_NOTES_TABLE` (`CONFERENCE_ID` TEXT, `__ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_NOTE` TEXT, `PERSONNOTESONE` TEXT, `PERSONNOTESTWO` TEXT, `PERSONNOTESTHREE` TEXT, `KEY_TYPE` TEXT, `KEY_NOTE_NAME` TEXT, `KEY_TO_PERSONID` TEXT, `KEY_CREATED_AT` TEXT)");
        // NOTES_TABLE's key is __Id in mixed case. SQL treats __Id and __ID as the same name, but
        // the validation maps use case-sensitive Java strings and must match the spelling written
        // here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `NOTES_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_NOTE` TEXT, `NOTEONE` TEXT, `NOTETWO` TEXT, `NOTETHREE` TEXT, `KEY_TO_PERSONID` TEXT, `KEY_CREATED_AT` TEXT, `KEY_TYPE` TEXT, `KEY_NOTE_NAME` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `QRCODE_INFO_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_API_ID` TEXT, `QRCODEINFOONE` TEXT, `QRCODEINFOTWO` TEXT, `QRCODEINFOTHREE` TEXT, `KEY_TITLE_TEXT` TEXT, `KEY_JSON_TEXT` TEXT)");
        // SUB_CONF_TABLE has six NOT NULL INTEGER columns (four CANDISPLAYIN… in upper case and
        // two CanDisplayIn… in mixed case), and none has a default. Every insert has to supply all
        // six.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SUB_CONF_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `SUBCONFID` TEXT, `SUBCONFERENCENAME` TEXT, `MOBILELOGO` TEXT, `CANDISPLAYINPROFILES` INTEGER NOT NULL, `CANDISPLAYINAGENDA` INTEGER NOT NULL, `CANDISPLAYINSPONSORS` INTEGER NOT NULL, `CANDISPLAYINSOCIALMEDIA` INTEGER NOT NULL, `CanDisplayInSpeakers` INTEGER NOT NULL, `CanDisplayInExhibitors` INTEGER NOT NULL, `DISPLAY_ORDER` TEXT, `SUBCONF_ONE` TEXT, `SUBCONF_TWO` TEXT, `SUBCONF_THREE` TEXT)");
        // The three options tables share one shape: three numbered TEXT columns plus
        // OPTIONDISPLAYNAME, OPTIONNAME and OPTIONURL. Only the table name and the numbered
        // columns' prefix differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PERSON_OPTIONS_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `MPERSONOPTIONSONE` TEXT, `MPERSONOPTIONSTWO` TEXT, `MPERSONOPTIONSTHREE` TEXT, `OPTIONDISPLAYNAME` TEXT, `OPTIONNAME` TEXT, `OPTIONURL` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AGENDA_OPTIONS_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `AGENDAOPTIONSONE` TEXT, `AGENDAOPTIONSTWO` TEXT, `AGENDAOPTIONSTHREE` TEXT, `OPTIONDISPLAYNAME` TEXT, `OPTIONNAME` TEXT, `OPTIONURL` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EXHIBITORS_OPTIONS_TABLE` (`CONFERENCE_ID` TEXT, `__Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `EXHIBITOROPTIONSONE` TEXT, `EXHIBITOROPTIONSTWO` TEXT, `EXHIBITOROPTIONSTHREE` TEXT, `OPTIONDISPLAYNAME` TEXT, `OPTIONNAME` TEXT, `OPTIONURL` TEXT)");
        // MyEventsTable is keyed by confId through a table-level PRIMARY KEY clause without
        // AUTOINCREMENT, and it has no CONFERENCE_ID column. Each row is identified by the confId
        // it is written with, so a second row with the same confId collides with the existing one.
        // isCustomTheme and themeCount are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MyEventsTable` (`confId` INTEGER NOT NULL, `confName` TEXT, `stDate` TEXT, `endDate` TEXT, `location` TEXT, `country` TEXT, `confIcon2x` TEXT, `appBanner` TEXT, `appType` TEXT, `loginBtnText` TEXT, `loginBtnColor` TEXT, `eventCode` TEXT, `languages` TEXT, `isCustomTheme` INTEGER NOT NULL, `userAccessStDate` TEXT, `userAccessEndDate` TEXT, `themeLastUpdated` TEXT, `splashUrl` TEXT, `themeCount` INTEGER NOT NULL, PRIMARY KEY(`confId`))");
        // ThemeTable is also keyed by confId but declares no foreign key to MyEventsTable. A theme
        // row can exist without a matching event row and the other way round, and deleting from
        // one table leaves the other untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ThemeTable` (`confId` INTEGER NOT NULL, `dbUrl` TEXT, `loginUrl` TEXT, `loginBtnText` TEXT, `loginBtnColor` TEXT, `remeberText` TEXT, `remeberColor` TEXT, `retrieveBtnText` TEXT, `retrieveBtnColor` TEXT, `personNameFontColor` TEXT, `happeningNowStripColor` TEXT, PRIMARY KEY(`confId`))");
        // SplashMenuId and DisplayTime are NOT NULL INTEGER, while DisplayCount next to them is
        // nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DASHBOARDSPONSOR_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_IMAGEURL` TEXT, `KEY_WEBSITEE` TEXT, `SplashMenuId` INTEGER NOT NULL, `KeyName` TEXT, `SplashType` TEXT, `DisplayTime` INTEGER NOT NULL, `DisplayCount` TEXT, `CloseButtonColor` TEXT, `WebsiteURL` TEXT)");
        // DEVICECALENDER_TABLE has both CONFERENCE_ID and KEY_CONFERENCEID as separate TEXT
        // columns. Nothing in the schema keeps them equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `DEVICECALENDER_TABLE` (`CONFERENCE_ID` TEXT, `id__` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `KEY_CALENDARID` TEXT, `DEVICECALENDERINFOONE` TEXT, `DEVICECALENDERINFOTWO` TEXT, `DEVICECALENDERINFOTHREE` TEXT, `KEY_EVENTID` TEXT, `KEY_CONFERENCEID` TEXT, `KEY_EVENTTYPE` TEXT, `KEY_CALENDARTYPE` TEXT)");
        // room_master_table is created with the schema, but it is missing from dropAllTables, from
        // the tracker list and from clearAllTables, so it outlasts all three.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the row with id 42. INSERT OR REPLACE overwrites an existing
        // row instead of failing on the key, so running createAllTables again after dropAllTables
        // works. The string must equal the first hash passed to RoomOpenHelper, or the next open
        // rejects the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"29143528c43cde54d88b210487ba0599\")");
      }

      // Used when Room throws away the old schema instead of migrating it, with createAllTables
      // run right after. It drops the 28 tables in the order they are created. No table declares a
      // foreign key, so the order has no effect, and all stored rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `ABSTRACT_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AGENDA_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `ANOUNCEMENT_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `ATTENDEES_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `EXHIBITORS_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `FAQ_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `MISC_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `SPEAKRES_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `SPONSERS_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `MENU_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `DATAUPDATETABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AGENDAABSTRCT_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AGENDA_SPONCER_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AGENDA_SPEAKERS_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AGENDA_PRESENTATIONS_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AGENDA_TYPE_TABLE`");
        // Dropping MYSCHEDULE_TABLE also deletes index_MYSCHEDULE_TABLE_KEY_MY_SESSIONID, because
        // SQLite removes a table's indices with it. That is why the index has no DROP statement
        // and can be created again without IF NOT EXISTS.
        _db.execSQL("DROP TABLE IF EXISTS `MYSCHEDULE_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `PERSON_NOTES_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `NOTES_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `QRCODE_INFO_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `SUB_CONF_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `PERSON_OPTIONS_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `AGENDA_OPTIONS_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `EXHIBITORS_OPTIONS_TABLE`");
        // Event and theme rows are lost here too, just like the per-conference tables.
        _db.execSQL("DROP TABLE IF EXISTS `MyEventsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `ThemeTable`");
        _db.execSQL("DROP TABLE IF EXISTS `DASHBOARDSPONSOR_TABLE`");
        _db.execSQL("DROP TABLE IF EXISTS `DEVICECALENDER_TABLE`");
      }

      // Runs once for a new file, after createAllTables, so callbacks see the empty schema.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks holds the callbacks given to the database builder and is null when none were
        // added.
        if (mCallbacks != null) {
          // The size is read once before the loop. A callback added to the list during the loop is
          // not called this time.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs each time a connection is opened, after any create, migration or destructive reset
      // has finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class keeps this connection before the tracker and the callbacks below use it.
        mDatabase = _db;
        // Prepares the invalidation tracker, built from the list in createInvalidationTracker, on
        // this connection. It runs before the callbacks, so the tracker is ready when they run.
        internalInitInvalidationTracker(_db);
        // Open callbacks run on every open, not just the first, so work done there repeats on each
        // open.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called after migrations have brought an older file up to version 7. For each table it
      // builds the expected TableInfo, reads the real one, and throws IllegalStateException at the
      // first mismatch. Blocks run in createAllTables order, so only the first broken table in
      // that order is reported, even when several are wrong.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity argument matches the column count, 20, which is also the number of columns
        // in the CREATE statement. Because the map is keyed by name, the order of the puts does
        // not matter, but a missing, extra or renamed column does.
        final HashMap<String, TableInfo.Column> _columnsAbstractTable = new HashMap<String, TableInfo.Column>(20);
        // Column arguments are name, declared type, notNull and primary-key position. Position 0
        // means the column is not part of the key.
        _columnsAbstractTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        // Position 1 marks id__ as the first and only key column, and notNull true matches NOT
        // NULL in the CREATE statement. A migration that left the key nullable, or put it at
        // another position, fails here.
        _columnsAbstractTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsAbstractTable.put("ABSTRACTSONE", new TableInfo.Column("ABSTRACTSONE", "TEXT", false, 0));
        _columnsAbstractTable.put("ABSTRACTSTWO", new TableInfo.Column("ABSTRACTSTWO", "TEXT", false, 0));
        _columnsAbstractTable.put("ABSTRACTSTHREE", new TableInfo.Column("ABSTRACTSTHREE", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_ABSTRACTSID", new TableInfo.Column("KEY_ABSTRACTSID", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_ABSTRACTS_SESSIONID", new TableInfo.Column("KEY_ABSTRACTS_SESSIONID", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_ABSTRACTTYPE", new TableInfo.Column("KEY_ABSTRACTTYPE", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_TITLE", new TableInfo.Column("KEY_TITLE", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_AUTHOR", new TableInfo.Column("KEY_AUTHOR", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_ABSTRACTNUMBER", new TableInfo.Column("KEY_ABSTRACTNUMBER", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_PRESENTATIONNUMBER", new TableInfo.Column("KEY_PRESENTATIONNUMBER", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_POSTERBOARDNUMBER", new TableInfo.Column("KEY_POSTERBOARDNUMBER", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_KEYWORDS", new TableInfo.Column("KEY_KEYWORDS", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_ABSTRACT", new TableInfo.Column("KEY_ABSTRACT", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_CREATIONMOMENT", new TableInfo.Column("KEY_CREATIONMOMENT", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_GROUPNAME", new TableInfo.Column("KEY_GROUPNAME", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_TRACKNAME", new TableInfo.Column("KEY_TRACKNAME", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_CREATEDDATE", new TableInfo.Column("KEY_CREATEDDATE", "TEXT", false, 0));
        _columnsAbstractTable.put("KEY_DISPLAYDATE", new TableInfo.Column("KEY_DISPLAYDATE", "TEXT", false, 0));
        // The expected foreign-key set is empty here and in every other block, so a migrated table
        // that declares any foreign key fails the check.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAbstractTable = new HashSet<TableInfo.ForeignKey>(0);
        // No indices are expected for this table. MYSCHEDULE_TABLE is the only block that expects
        // one.
        final HashSet<TableInfo.Index> _indicesAbstractTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAbstractTable = new TableInfo("ABSTRACT_TABLE", _columnsAbstractTable, _foreignKeysAbstractTable, _indicesAbstractTable);
        final TableInfo _existingAbstractTable = TableInfo.read(_db, "ABSTRACT_TABLE");
        // TableInfo.equals compares the table name, the columns, the foreign keys and the indices,
        // and columns must agree on name, type affinity, nullability and key position. A missing
        // table therefore also fails.
        if (! _infoAbstractTable.equals(_existingAbstractTable)) {
          // The message names the entity class in parentheses and prints both the expected and the
          // found table. Comparing the two shows which column differs.
          throw new IllegalStateException("Migration didn't properly handle ABSTRACT_TABLE(com.alrira.Room.Tables.AbstractInfoRT).\n"
                  + " Expected:\n" + _infoAbstractTable + "\n"
                  + " Found:\n" + _existingAbstractTable);
        }
        // AGENDA_TABLE check with 27 expected columns, matching the 27 in its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsAgendaTable = new HashMap<String, TableInfo.Column>(27);
        _columnsAgendaTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAgendaTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsAgendaTable.put("AGENDAONE", new TableInfo.Column("AGENDAONE", "TEXT", false, 0));
        _columnsAgendaTable.put("AGENDATWO", new TableInfo.Column("AGENDATWO", "TEXT", false, 0));
        _columnsAgendaTable.put("AGENDATHREE", new TableInfo.Column("AGENDATHREE", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_SESSIONTAG", new TableInfo.Column("KEY_SESSIONTAG", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_LOCATION", new TableInfo.Column("KEY_LOCATION", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_STARTTIME", new TableInfo.Column("KEY_STARTTIME", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_ENDTIME", new TableInfo.Column("KEY_ENDTIME", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_TRACKNAME", new TableInfo.Column("KEY_TRACKNAME", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_TRACKIMAGE", new TableInfo.Column("KEY_TRACKIMAGE", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_TITLE", new TableInfo.Column("KEY_TITLE", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_DATE", new TableInfo.Column("KEY_DATE", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_SERVER_DATE", new TableInfo.Column("KEY_SERVER_DATE", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_NEWSDATE", new TableInfo.Column("KEY_NEWSDATE", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_AGENDASPONSORS", new TableInfo.Column("KEY_AGENDASPONSORS", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_AGENDA_COLORCODE", new TableInfo.Column("KEY_AGENDA_COLORCODE", "TEXT", false, 0));
        _columnsAgendaTable.put("KEY_ISLINK", new TableInfo.Column("KEY_ISLINK", "TEXT", false, 0));
        _columnsAgendaTable.put("LEVELS", new TableInfo.Column("LEVELS", "TEXT", false, 0));
        _columnsAgendaTable.put("AGENDATYPES", new TableInfo.Column("AGENDATYPES", "TEXT", false, 0));
        _columnsAgendaTable.put("CATEGORIES", new TableInfo.Column("CATEGORIES", "TEXT", false, 0));
        _columnsAgendaTable.put("AUDIENCE", new TableInfo.Column("AUDIENCE", "TEXT", false, 0));
        _columnsAgendaTable.put("MasterSessionId", new TableInfo.Column("MasterSessionId", "TEXT", false, 0));
        // SubSessionsCount has notNull true with key position 0, so it is a NOT NULL column
        // outside the key. A migration that added it as a nullable column fails this block.
        _columnsAgendaTable.put("SubSessionsCount", new TableInfo.Column("SubSessionsCount", "INTEGER", true, 0));
        _columnsAgendaTable.put("new_exta", new TableInfo.Column("new_exta", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaTable = new TableInfo("AGENDA_TABLE", _columnsAgendaTable, _foreignKeysAgendaTable, _indicesAgendaTable);
        final TableInfo _existingAgendaTable = TableInfo.read(_db, "AGENDA_TABLE");
        if (! _infoAgendaTable.equals(_existingAgendaTable)) {
          throw new IllegalStateException("Migration didn't properly handle AGENDA_TABLE(com.alrira.Room.Tables.AgendaRT).\n"
                  + " Expected:\n" + _infoAgendaTable + "\n"
                  + " Found:\n" + _existingAgendaTable);
        }
        // ANOUNCEMENT_TABLE check with nine columns, the table name keeping its single N.
        final HashMap<String, TableInfo.Column> _columnsAnouncementTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAnouncementTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAnouncementTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsAnouncementTable.put("KEY_ANNOUNCEMENT_ID", new TableInfo.Column("KEY_ANNOUNCEMENT_ID", "TEXT", false, 0));
        _columnsAnouncementTable.put("ANOUNCEMENTSINFOONE", new TableInfo.Column("ANOUNCEMENTSINFOONE", "TEXT", false, 0));
        _columnsAnouncementTable.put("ANOUNCEMENTSINFOTWO", new TableInfo.Column("ANOUNCEMENTSINFOTWO", "TEXT", false, 0));
        _columnsAnouncementTable.put("ANOUNCEMENTSINFOTHREE", new TableInfo.Column("ANOUNCEMENTSINFOTHREE", "TEXT", false, 0));
        _columnsAnouncementTable.put("KEY_TITLE", new TableInfo.Column("KEY_TITLE", "TEXT", false, 0));
        _columnsAnouncementTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
        _columnsAnouncementTable.put("KEY_CREATED_AT", new TableInfo.Column("KEY_CREATED_AT", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnouncementTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnouncementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnouncementTable = new TableInfo("ANOUNCEMENT_TABLE", _columnsAnouncementTable, _foreignKeysAnouncementTable, _indicesAnouncementTable);
        final TableInfo _existingAnouncementTable = TableInfo.read(_db, "ANOUNCEMENT_TABLE");
        if (! _infoAnouncementTable.equals(_existingAnouncementTable)) {
          throw new IllegalStateException("Migration didn't properly handle ANOUNCEMENT_TABLE(com.alrira.Room.Tables.AnouncementRT).\n"
                  + " Expected:\n" + _infoAnouncementTable + "\n"
                  + " Found:\n" + _existingAnouncementTable);
        }
        // ATTENDEES_TABLE check with 23 columns.
        final HashMap<String, TableInfo.Column> _columnsAttendeesTable = new HashMap<String, TableInfo.Column>(23);
        _columnsAttendeesTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAttendeesTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsAttendeesTable.put("KEY_PERSONID", new TableInfo.Column("KEY_PERSONID", "TEXT", false, 0));
        _columnsAttendeesTable.put("ATTENDEESINFOONE", new TableInfo.Column("ATTENDEESINFOONE", "TEXT", false, 0));
        _columnsAttendeesTable.put("ATTENDEESINFOTWO", new TableInfo.Column("ATTENDEESINFOTWO", "TEXT", false, 0));
        _columnsAttendeesTable.put("ATTENDEESINFOTHREE", new TableInfo.Column("ATTENDEESINFOTHREE", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_COMPANYID", new TableInfo.Column("KEY_COMPANYID", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_EMAIL", new TableInfo.Column("KEY_EMAIL", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_PHONE", new TableInfo.Column("KEY_PHONE", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_FIRSTNAME", new TableInfo.Column("KEY_FIRSTNAME", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_LASTNAME", new TableInfo.Column("KEY_LASTNAME", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_NAME", new TableInfo.Column("KEY_NAME", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_JOBTITLE", new TableInfo.Column("KEY_JOBTITLE", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_COMPANYNAME", new TableInfo.Column("KEY_COMPANYNAME", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_ADDRESS", new TableInfo.Column("KEY_ADDRESS", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_IMAGEURL", new TableInfo.Column("KEY_IMAGEURL", "TEXT", false, 0));
        _columnsAttendeesTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
        _columnsAttendeesTable.put("PHOTOGUIDTEXT", new TableInfo.Column("PHOTOGUIDTEXT", "TEXT", false, 0));
        _columnsAttendeesTable.put("LINKEDIN", new TableInfo.Column("LINKEDIN", "TEXT", false, 0));
        _columnsAttendeesTable.put("FACEBOOK", new TableInfo.Column("FACEBOOK", "TEXT", false, 0));
        _columnsAttendeesTable.put("TWITTER", new TableInfo.Column("TWITTER", "TEXT", false, 0));
        _columnsAttendeesTable.put("BLOG", new TableInfo.Column("BLOG", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendeesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendeesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendeesTable = new TableInfo("ATTENDEES_TABLE", _columnsAttendeesTable, _foreignKeysAttendeesTable, _indicesAttendeesTable);
        final TableInfo _existingAttendeesTable = TableInfo.read(_db, "ATTENDEES_TABLE");
        if (! _infoAttendeesTable.equals(_existingAttendeesTable)) {
          throw new IllegalStateException("Migration didn't properly handle ATTENDEES_TABLE(com.alrira.Room.Tables.AttendeesRT).\n"
                  + " Expected:\n" + _infoAttendeesTable + "\n"
                  + " Found:\n" + _existingAttendeesTable);
        }
        // EXHIBITORS_TABLE check with 19 columns, including COMPANYCLASSIFICATIONS and
        // KEY_BOOTHNO, which the speaker and attendee tables lack.
        final HashMap<String, TableInfo.Column> _columnsExhibitorsTable = new HashMap<String, TableInfo.Column>(19);
        _columnsExhibitorsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsExhibitorsTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsExhibitorsTable.put("KEY_COMPANYID", new TableInfo.Column("KEY_COMPANYID", "TEXT", false, 0));
        _columnsExhibitorsTable.put("EXHIBITORSINFOONE", new TableInfo.Column("EXHIBITORSINFOONE", "TEXT", false, 0));
        _columnsExhibitorsTable.put("EXHIBITORSINFOTWO", new TableInfo.Column("EXHIBITORSINFOTWO", "TEXT", false, 0));
        _columnsExhibitorsTable.put("EXHIBITORSINFOTHREE", new TableInfo.Column("EXHIBITORSINFOTHREE", "TEXT", false, 0));
        _columnsExhibitorsTable.put("KEY_COMPANYNAME", new TableInfo.Column("KEY_COMPANYNAME", "TEXT", false, 0));
        _columnsExhibitorsTable.put("KEY_ADDRESS", new TableInfo.Column("KEY_ADDRESS", "TEXT", false, 0));
        _columnsExhibitorsTable.put("KEY_WEBSITEE", new TableInfo.Column("KEY_WEBSITEE", "TEXT", false, 0));
        _columnsExhibitorsTable.put("KEY_BOOTHNO", new TableInfo.Column("KEY_BOOTHNO", "TEXT", false, 0));
        _columnsExhibitorsTable.put("KEY_EMAIL", new TableInfo.Column("KEY_EMAIL", "TEXT", false, 0));
        _columnsExhibitorsTable.put("KEY_PHONENO", new TableInfo.Column("KEY_PHONENO", "TEXT", false, 0));
        _columnsExhibitorsTable.put("KEY_IMAGEURL", new TableInfo.Column("KEY_IMAGEURL", "TEXT", false, 0));
        _columnsExhibitorsTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
        _columnsExhibitorsTable.put("COMPANYCLASSIFICATIONS", new TableInfo.Column("COMPANYCLASSIFICATIONS", "TEXT", false, 0));
        _columnsExhibitorsTable.put("LINKEDIN", new TableInfo.Column("LINKEDIN", "TEXT", false, 0));
        _columnsExhibitorsTable.put("FACEBOOK", new TableInfo.Column("FACEBOOK", "TEXT", false, 0));
        _columnsExhibitorsTable.put("TWITTER", new TableInfo.Column("TWITTER", "TEXT", false, 0));
        _columnsExhibitorsTable.put("BLOG", new TableInfo.Column("BLOG", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExhibitorsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExhibitorsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExhibitorsTable = new TableInfo("EXHIBITORS_TABLE", _columnsExhibitorsTable, _foreignKeysExhibitorsTable, _indicesExhibitorsTable);
        final TableInfo _existingExhibitorsTable = TableInfo.read(_db, "EXHIBITORS_TABLE");
        if (! _infoExhibitorsTable.equals(_existingExhibitorsTable)) {
          throw new IllegalStateException("Migration didn't properly handle EXHIBITORS_TABLE(com.alrira.Room.Tables.ExhibitorRT).\n"
                  + " Expected:\n" + _infoExhibitorsTable + "\n"
                  + " Found:\n" + _existingExhibitorsTable);
        }
        // FAQ_TABLE check with nine columns.
        final HashMap<String, TableInfo.Column> _columnsFaqTable = new HashMap<String, TableInfo.Column>(9);
        _columnsFaqTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsFaqTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        // The key is KEY_fAQID with a lowercase f. The validation map is case-sensitive, so it
        // must match the CREATE statement exactly.
        _columnsFaqTable.put("KEY_fAQID", new TableInfo.Column("KEY_fAQID", "TEXT", false, 0));
        _columnsFaqTable.put("FAQSINFOONE", new TableInfo.Column("FAQSINFOONE", "TEXT", false, 0));
        _columnsFaqTable.put("FAQSINFOTWO", new TableInfo.Column("FAQSINFOTWO", "TEXT", false, 0));
        _columnsFaqTable.put("FAQSINFOTHREE", new TableInfo.Column("FAQSINFOTHREE", "TEXT", false, 0));
        _columnsFaqTable.put("KEY_QUESTION", new TableInfo.Column("KEY_QUESTION", "TEXT", false, 0));
        _columnsFaqTable.put("KEY_ANSWER", new TableInfo.Column("KEY_ANSWER", "TEXT", false, 0));
        _columnsFaqTable.put("CategoryName", new TableInfo.Column("CategoryName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFaqTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFaqTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFaqTable = new TableInfo("FAQ_TABLE", _columnsFaqTable, _foreignKeysFaqTable, _indicesFaqTable);
        final TableInfo _existingFaqTable = TableInfo.read(_db, "FAQ_TABLE");
        if (! _infoFaqTable.equals(_existingFaqTable)) {
          throw new IllegalStateException("Migration didn't properly handle FAQ_TABLE(com.alrira.Room.Tables.FaqRT).\n"
                  + " Expected:\n" + _infoFaqTable + "\n"
                  + " Found:\n" + _existingFaqTable);
        }
        // MISC_TABLE check with nine columns.
        final HashMap<String, TableInfo.Column> _columnsMiscTable = new HashMap<String, TableInfo.Column>(9);
        _columnsMiscTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsMiscTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsMiscTable.put("KEY_MISC_KEY", new TableInfo.Column("KEY_MISC_KEY", "TEXT", false, 0));
        _columnsMiscTable.put("MISCINFOONE", new TableInfo.Column("MISCINFOONE", "TEXT", false, 0));
        _columnsMiscTable.put("MISCINFOTWO", new TableInfo.Column("MISCINFOTWO", "TEXT", false, 0));
        _columnsMiscTable.put("MISCINFOTHREE", new TableInfo.Column("MISCINFOTHREE", "TEXT", false, 0));
        _columnsMiscTable.put("KEY_MISC_TITLE", new TableInfo.Column("KEY_MISC_TITLE", "TEXT", false, 0));
        _columnsMiscTable.put("KEY_MISC_VALUE", new TableInfo.Column("KEY_MISC_VALUE", "TEXT", false, 0));
        _columnsMiscTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMiscTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMiscTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMiscTable = new TableInfo("MISC_TABLE", _columnsMiscTable, _foreignKeysMiscTable, _indicesMiscTable);
        final TableInfo _existingMiscTable = TableInfo.read(_db, "MISC_TABLE");
        if (! _infoMiscTable.equals(_existingMiscTable)) {
          throw new IllegalStateException("Migration didn't properly handle MISC_TABLE(com.alrira.Room.Tables.MISCRT).\n"
                  + " Expected:\n" + _infoMiscTable + "\n"
                  + " Found:\n" + _existingMiscTable);
        }
        // The local names read Speakrs, but only the strings passed to TableInfo and
        // TableInfo.read, here SPEAKRES_TABLE, decide which table is checked.
        final HashMap<String, TableInfo.Column> _columnsSpeakrsTable = new HashMap<String, TableInfo.Column>(23);
        _columnsSpeakrsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsSpeakrsTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsSpeakrsTable.put("KEY_PERSONID", new TableInfo.Column("KEY_PERSONID", "TEXT", false, 0));
        _columnsSpeakrsTable.put("SPEAKERSINFOONE", new TableInfo.Column("SPEAKERSINFOONE", "TEXT", false, 0));
        _columnsSpeakrsTable.put("SPEAKERSINFOTWO", new TableInfo.Column("SPEAKERSINFOTWO", "TEXT", false, 0));
        _columnsSpeakrsTable.put("SPEAKERSINFOTHREE", new TableInfo.Column("SPEAKERSINFOTHREE", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_COMPANYID", new TableInfo.Column("KEY_COMPANYID", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_PHONE", new TableInfo.Column("KEY_PHONE", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_EMAIL", new TableInfo.Column("KEY_EMAIL", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_FIRSTNAME", new TableInfo.Column("KEY_FIRSTNAME", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_LASTNAME", new TableInfo.Column("KEY_LASTNAME", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_NAME", new TableInfo.Column("KEY_NAME", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_JOBTITLE", new TableInfo.Column("KEY_JOBTITLE", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_COMPANYNAME", new TableInfo.Column("KEY_COMPANYNAME", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_ADDRESS", new TableInfo.Column("KEY_ADDRESS", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_IMAGEURL", new TableInfo.Column("KEY_IMAGEURL", "TEXT", false, 0));
        _columnsSpeakrsTable.put("KEY_DESC", new TableInfo.Column("KEY_DESC", "TEXT", false, 0));
        _columnsSpeakrsTable.put("PHOTOGUIDTEXT", new TableInfo.Column("PHOTOGUIDTEXT", "TEXT", false, 0));
        _columnsSpeakrsTable.put("LINKEDIN", new TableInfo.Column("LINKEDIN", "TEXT", false, 0));
        _columnsSpeakrsTable.put("FACEBOOK", new TableInfo.Column("FACEBOOK", "TEXT", false, 0));
        _columnsSpeakrsTable.put("TWITTER", new TableInfo.Column("TWITTER", "TEXT", false, 0));
        _columnsSpeakrsTable.put("BLOG", new TableInfo.Column("BLOG", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpeakrsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpeakrsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpeakrsTable = new TableInfo("SPEAKRES_TABLE", _columnsSpeakrsTable, _foreignKeysSpeakrsTable, _indicesSpeakrsTable);
        final TableInfo _existingSpeakrsTable = TableInfo.read(_db, "SPEAKRES_TABLE");
        if (! _infoSpeakrsTable.equals(_existingSpeakrsTable)) {
          throw new IllegalStateException("Migration didn't properly handle SPEAKRES_TABLE(com.alrira.Room.Tables.SpeakersRT).\n"
                  + " Expected:\n" + _infoSpeakrsTable + "\n"
                  + " Found:\n" + _existingSpeakrsTable);
        }
        // SPONSERS_TABLE check with 14 columns. The order column is expected as nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsSponsersTable = new HashMap<String, TableInfo.Column>(14);
        _columnsSponsersTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsSponsersTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsSponsersTable.put("SPONSORS_COMPANY_ID", new TableInfo.Column("SPONSORS_COMPANY_ID", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSORSONE", new TableInfo.Column("SPONSORSONE", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSORSTWO", new TableInfo.Column("SPONSORSTWO", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSORSTHREE", new TableInfo.Column("SPONSORSTHREE", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSORS_TYPE", new TableInfo.Column("SPONSORS_TYPE", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSORS_NAME", new TableInfo.Column("SPONSORS_NAME", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSORS_ADDRESS", new TableInfo.Column("SPONSORS_ADDRESS", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSOR_WEBSITE", new TableInfo.Column("SPONSOR_WEBSITE", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSOR_DISPLAY_ORDER", new TableInfo.Column("SPONSOR_DISPLAY_ORDER", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSOR_ID", new TableInfo.Column("SPONSOR_ID", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSOR_IMG_URL", new TableInfo.Column("SPONSOR_IMG_URL", "TEXT", false, 0));
        _columnsSponsersTable.put("SPONSOR_DES", new TableInfo.Column("SPONSOR_DES", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSponsersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSponsersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSponsersTable = new TableInfo("SPONSERS_TABLE", _columnsSponsersTable, _foreignKeysSponsersTable, _indicesSponsersTable);
        final TableInfo _existingSponsersTable = TableInfo.read(_db, "SPONSERS_TABLE");
        if (! _infoSponsersTable.equals(_existingSponsersTable)) {
          throw new IllegalStateException("Migration didn't properly handle SPONSERS_TABLE(com.alrira.Room.Tables.SponsorsRT).\n"
                  + " Expected:\n" + _infoSponsersTable + "\n"
                  + " Found:\n" + _existingSponsersTable);
        }
        // MENU_TABLE check with 12 columns.
        final HashMap<String, TableInfo.Column> _columnsMenuTable = new HashMap<String, TableInfo.Column>(12);
        _columnsMenuTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsMenuTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsMenuTable.put("KEY_M_ID", new TableInfo.Column("KEY_M_ID", "TEXT", false, 0));
        _columnsMenuTable.put("MENUTABLEONE", new TableInfo.Column("MENUTABLEONE", "TEXT", false, 0));
        _columnsMenuTable.put("MENUTABLETWO", new TableInfo.Column("MENUTABLETWO", "TEXT", false, 0));
        _columnsMenuTable.put("MENUTABLETHREE", new TableInfo.Column("MENUTABLETHREE", "TEXT", false, 0));
        // ISHYBRIDMENU is expected as INTEGER, notNull, and not part of the key.
        _columnsMenuTable.put("ISHYBRIDMENU", new TableInfo.Column("ISHYBRIDMENU", "INTEGER", true, 0));
        _columnsMenuTable.put("KEY_M_TITLE", new TableInfo.Column("KEY_M_TITLE", "TEXT", false, 0));
        _columnsMenuTable.put("KEY_M_DP_TITLE", new TableInfo.Column("KEY_M_DP_TITLE", "TEXT", false, 0));
        _columnsMenuTable.put("KEY_M_DP_ORDER", new TableInfo.Column("KEY_M_DP_ORDER", "TEXT", false, 0));
        _columnsMenuTable.put("KEY_M_ICON_URL", new TableInfo.Column("KEY_M_ICON_URL", "TEXT", false, 0));
        _columnsMenuTable.put("GRID_IMAGE", new TableInfo.Column("GRID_IMAGE", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuTable = new TableInfo("MENU_TABLE", _columnsMenuTable, _foreignKeysMenuTable, _indicesMenuTable);
        final TableInfo _existingMenuTable = TableInfo.read(_db, "MENU_TABLE");
        if (! _infoMenuTable.equals(_existingMenuTable)) {
          throw new IllegalStateException("Migration didn't properly handle MENU_TABLE(com.alrira.Room.Tables.MenuTableRT).\n"
                  + " Expected:\n" + _infoMenuTable + "\n"
                  + " Found:\n" + _existingMenuTable);
        }
        // DATAUPDATETABLE check with eight columns.
        final HashMap<String, TableInfo.Column> _columnsDataUpdateTable = new HashMap<String, TableInfo.Column>(8);
        _columnsDataUpdateTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsDataUpdateTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsDataUpdateTable.put("KEY_TAB_NAME", new TableInfo.Column("KEY_TAB_NAME", "TEXT", false, 0));
        _columnsDataUpdateTable.put("DATAUPDATESTABLEONE", new TableInfo.Column("DATAUPDATESTABLEONE", "TEXT", false, 0));
        _columnsDataUpdateTable.put("DATAUPDATESTABLETWO", new TableInfo.Column("DATAUPDATESTABLETWO", "TEXT", false, 0));
        _columnsDataUpdateTable.put("DATAUPDATESTABLETHREE", new TableInfo.Column("DATAUPDATESTABLETHREE", "TEXT", false, 0));
        _columnsDataUpdateTable.put("KEY_LAST_UPDATE", new TableInfo.Column("KEY_LAST_UPDATE", "TEXT", false, 0));
        _columnsDataUpdateTable.put("KEY_IS_UPDATED", new TableInfo.Column("KEY_IS_UPDATED", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDataUpdateTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDataUpdateTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDataUpdateTable = new TableInfo("DATAUPDATETABLE", _columnsDataUpdateTable, _foreignKeysDataUpdateTable, _indicesDataUpdateTable);
        final TableInfo _existingDataUpdateTable = TableInfo.read(_db, "DATAUPDATETABLE");
        if (! _infoDataUpdateTable.equals(_existingDataUpdateTable)) {
          throw new IllegalStateException("Migration didn't properly handle DATAUPDATETABLE(com.alrira.Room.Tables.DataUpdateTableRT).\n"
                  + " Expected:\n" + _infoDataUpdateTable + "\n"
                  + " Found:\n" + _existingDataUpdateTable);
        }
        // AGENDAABSTRCT_TABLE check with five columns, keyed by __ID.
        final HashMap<String, TableInfo.Column> _columnsAgendaAbstrctTable = new HashMap<String, TableInfo.Column>(5);
        _columnsAgendaAbstrctTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAgendaAbstrctTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
        _columnsAgendaAbstrctTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
        _columnsAgendaAbstrctTable.put("KEY_DISPLAYDATE", new TableInfo.Column("KEY_DISPLAYDATE", "TEXT", false, 0));
        _columnsAgendaAbstrctTable.put("KEY_ABSTRACTID", new TableInfo.Column("KEY_ABSTRACTID", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaAbstrctTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaAbstrctTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaAbstrctTable = new TableInfo("AGENDAABSTRCT_TABLE", _columnsAgendaAbstrctTable, _foreignKeysAgendaAbstrctTable, _indicesAgendaAbstrctTable);
        final TableInfo _existingAgendaAbstrctTable = TableInfo.read(_db, "AGENDAABSTRCT_TABLE");
        if (! _infoAgendaAbstrctTable.equals(_existingAgendaAbstrctTable)) {
          throw new IllegalStateException("Migration didn't properly handle AGENDAABSTRCT_TABLE(com.alrira.Room.Tables.AgendaAbstratsRT).\n"
                  + " Expected:\n" + _infoAgendaAbstrctTable + "\n"
                  + " Found:\n" + _existingAgendaAbstrctTable);
        }
        // AGENDA_SPONCER_TABLE check with 17 columns, keyed by _ID with a single underscore.
        final HashMap<String, TableInfo.Column> _columnsAgendaSponcerTable = new HashMap<String, TableInfo.Column>(17);
        _columnsAgendaSponcerTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("_ID", new TableInfo.Column("_ID", "INTEGER", true, 1));
        _columnsAgendaSponcerTable.put("AGENDASPONSORSONE", new TableInfo.Column("AGENDASPONSORSONE", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("AGENDASPONSORSTWO", new TableInfo.Column("AGENDASPONSORSTWO", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("AGENDASPONSORSTHREE", new TableInfo.Column("AGENDASPONSORSTHREE", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_NAME", new TableInfo.Column("KEY_NAME", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_SUBCONFID", new TableInfo.Column("KEY_SUBCONFID", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_DESCRIPTION", new TableInfo.Column("KEY_DESCRIPTION", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_DISPLAYORDER", new TableInfo.Column("KEY_DISPLAYORDER", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_COMPANYID", new TableInfo.Column("KEY_COMPANYID", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_WEBSITE", new TableInfo.Column("KEY_WEBSITE", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_LOGO", new TableInfo.Column("KEY_LOGO", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_ADDRESS", new TableInfo.Column("KEY_ADDRESS", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_SPONSORNAME", new TableInfo.Column("KEY_SPONSORNAME", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_SPONCERID", new TableInfo.Column("KEY_SPONCERID", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_AGENDAID", new TableInfo.Column("KEY_AGENDAID", "TEXT", false, 0));
        _columnsAgendaSponcerTable.put("KEY_AGENDATITLE", new TableInfo.Column("KEY_AGENDATITLE", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaSponcerTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaSponcerTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaSponcerTable = new TableInfo("AGENDA_SPONCER_TABLE", _columnsAgendaSponcerTable, _foreignKeysAgendaSponcerTable, _indicesAgendaSponcerTable);
        final TableInfo _existingAgendaSponcerTable = TableInfo.read(_db, "AGENDA_SPONCER_TABLE");
        if (! _infoAgendaSponcerTable.equals(_existingAgendaSponcerTable)) {
          throw new IllegalStateException("Migration didn't properly handle AGENDA_SPONCER_TABLE(com.alrira.Room.Tables.AgendaSponcerRT).\n"
                  + " Expected:\n" + _infoAgendaSponcerTable + "\n"
                  + " Found:\n" + _existingAgendaSponcerTable);
        }
        // AGENDA_SPEAKERS_TABLE check with nine columns.
        final HashMap<String, TableInfo.Column> _columnsAgendaSpeakersTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAgendaSpeakersTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAgendaSpeakersTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
        _columnsAgendaSpeakersTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
        _columnsAgendaSpeakersTable.put("AGENDASPEAKERSINFOONE", new TableInfo.Column("AGENDASPEAKERSINFOONE", "TEXT", false, 0));
        _columnsAgendaSpeakersTable.put("AGENDASPEAKERSINFOTWO", new TableInfo.Column("AGENDASPEAKERSINFOTWO", "TEXT", false, 0));
        _columnsAgendaSpeakersTable.put("AGENDASPEAKERSINFOTHREE", new TableInfo.Column("AGENDASPEAKERSINFOTHREE", "TEXT", false, 0));
        _columnsAgendaSpeakersTable.put("KEY_DP_ORDER", new TableInfo.Column("KEY_DP_ORDER", "TEXT", false, 0));
        _columnsAgendaSpeakersTable.put("KEY_PERSONID", new TableInfo.Column("KEY_PERSONID", "TEXT", false, 0));
        _columnsAgendaSpeakersTable.put("KEY_PERSONTYPE", new TableInfo.Column("KEY_PERSONTYPE", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaSpeakersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaSpeakersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaSpeakersTable = new TableInfo("AGENDA_SPEAKERS_TABLE", _columnsAgendaSpeakersTable, _foreignKeysAgendaSpeakersTable, _indicesAgendaSpeakersTable);
        final TableInfo _existingAgendaSpeakersTable = TableInfo.read(_db, "AGENDA_SPEAKERS_TABLE");
        if (! _infoAgendaSpeakersTable.equals(_existingAgendaSpeakersTable)) {
          throw new IllegalStateException("Migration didn't properly handle AGENDA_SPEAKERS_TABLE(com.alrira.Room.Tables.AgendaSpeakersRT).\n"
                  + " Expected:\n" + _infoAgendaSpeakersTable + "\n"
                  + " Found:\n" + _existingAgendaSpeakersTable);
        }
        // AGENDA_PRESENTATIONS_TABLE check with eight columns.
        final HashMap<String, TableInfo.Column> _columnsAgendaPresentationsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsAgendaPresentationsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAgendaPresentationsTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
        _columnsAgendaPresentationsTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
        _columnsAgendaPresentationsTable.put("KEY_FILE_NAME", new TableInfo.Column("KEY_FILE_NAME", "TEXT", false, 0));
        _columnsAgendaPresentationsTable.put("AGENDAPRESENTATIONSONE", new TableInfo.Column("AGENDAPRESENTATIONSONE", "TEXT", false, 0));
        _columnsAgendaPresentationsTable.put("AGENDAPRESENTATIONSTWO", new TableInfo.Column("AGENDAPRESENTATIONSTWO", "TEXT", false, 0));
        _columnsAgendaPresentationsTable.put("AGENDAPRESENTATIONSTHREE", new TableInfo.Column("AGENDAPRESENTATIONSTHREE", "TEXT", false, 0));
        _columnsAgendaPresentationsTable.put("KEY_FILE_PATH", new TableInfo.Column("KEY_FILE_PATH", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaPresentationsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaPresentationsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaPresentationsTable = new TableInfo("AGENDA_PRESENTATIONS_TABLE", _columnsAgendaPresentationsTable, _foreignKeysAgendaPresentationsTable, _indicesAgendaPresentationsTable);
        final TableInfo _existingAgendaPresentationsTable = TableInfo.read(_db, "AGENDA_PRESENTATIONS_TABLE");
        if (! _infoAgendaPresentationsTable.equals(_existingAgendaPresentationsTable)) {
          throw new IllegalStateException("Migration didn't properly handle AGENDA_PRESENTATIONS_TABLE(com.alrira.Room.Tables.AgendaPresentationsRT).\n"
                  + " Expected:\n" + _infoAgendaPresentationsTable + "\n"
                  + " Found:\n" + _existingAgendaPresentationsTable);
        }
        // AGENDA_TYPE_TABLE check with nine columns.
        final HashMap<String, TableInfo.Column> _columnsAgendaTypeTable = new HashMap<String, TableInfo.Column>(9);
        _columnsAgendaTypeTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAgendaTypeTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
        _columnsAgendaTypeTable.put("KEY_SESSIONID", new TableInfo.Column("KEY_SESSIONID", "TEXT", false, 0));
        _columnsAgendaTypeTable.put("AGENDATYPEONE", new TableInfo.Column("AGENDATYPEONE", "TEXT", false, 0));
        _columnsAgendaTypeTable.put("AGENDATYPETWO", new TableInfo.Column("AGENDATYPETWO", "TEXT", false, 0));
        _columnsAgendaTypeTable.put("AGENDATYPETHREE", new TableInfo.Column("AGENDATYPETHREE", "TEXT", false, 0));
        _columnsAgendaTypeTable.put("KEY_AT_TRACKNAME", new TableInfo.Column("KEY_AT_TRACKNAME", "TEXT", false, 0));
        _columnsAgendaTypeTable.put("KEY_AT_IMAGEURL", new TableInfo.Column("KEY_AT_IMAGEURL", "TEXT", false, 0));
        _columnsAgendaTypeTable.put("KEY_AT_COLORCODE", new TableInfo.Column("KEY_AT_COLORCODE", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaTypeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaTypeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaTypeTable = new TableInfo("AGENDA_TYPE_TABLE", _columnsAgendaTypeTable, _foreignKeysAgendaTypeTable, _indicesAgendaTypeTable);
        final TableInfo _existingAgendaTypeTable = TableInfo.read(_db, "AGENDA_TYPE_TABLE");
        if (! _infoAgendaTypeTable.equals(_existingAgendaTypeTable)) {
          throw new IllegalStateException("Migration didn't properly handle AGENDA_TYPE_TABLE(com.alrira.Room.Tables.AgendaTypeRT).\n"
                  + " Expected:\n" + _infoAgendaTypeTable + "\n"
                  + " Found:\n" + _existingAgendaTypeTable);
        }
        // MYSCHEDULE_TABLE check with three columns.
        final HashMap<String, TableInfo.Column> _columnsMyScheduleTable = new HashMap<String, TableInfo.Column>(3);
        _columnsMyScheduleTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsMyScheduleTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
        _columnsMyScheduleTable.put("KEY_MY_SESSIONID", new TableInfo.Column("KEY_MY_SESSIONID", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyScheduleTable = new HashSet<TableInfo.ForeignKey>(0);
        // The index set has capacity 1 because this is the only block that expects an index.
        final HashSet<TableInfo.Index> _indicesMyScheduleTable = new HashSet<TableInfo.Index>(1);
        // The index name, the unique flag and the column list must all match the CREATE UNIQUE
        // INDEX statement. A migration that created the index non-unique, under another name, or
        // not at all fails here.
        _indicesMyScheduleTable.add(new TableInfo.Index("index_MYSCHEDULE_TABLE_KEY_MY_SESSIONID", true, Arrays.asList("KEY_MY_SESSIONID")));
        final TableInfo _infoMyScheduleTable = new TableInfo("MYSCHEDULE_TABLE", _columnsMyScheduleTable, _foreignKeysMyScheduleTable, _indicesMyScheduleTable);
        final TableInfo _existingMyScheduleTable = TableInfo.read(_db, "MYSCHEDULE_TABLE");
        if (! _infoMyScheduleTable.equals(_existingMyScheduleTable)) {
          throw new IllegalStateException("Migration didn't properly handle MYSCHEDULE_TABLE(com.alrira.Room.Tables.MyScheduleRT).\n"
                  + " Expected:\n" + _infoMyScheduleTable + "\n"
                  + " Found:\n" + _existingMyScheduleTable);
        }
        // PERSON_NOTES_TABLE check with ten columns, keyed by __ID.
        final HashMap<String, TableInfo.Column> _columnsPersonNotesTable = new HashMap<String, TableInfo.Column>(10);
        _columnsPersonNotesTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsPersonNotesTable.put("__ID", new TableInfo.Column("__ID", "INTEGER", true, 1));
        _columnsPersonNotesTable.put("KEY_NOTE", new TableInfo.Column("KEY_NOTE", "TEXT", false, 0));
        _columnsPersonNotesTable.put("PERSONNOTESONE", new TableInfo.Column("PERSONNOTESONE", "TEXT", false, 0));
        _columnsPersonNotesTable.put("PERSONNOTESTWO", new TableInfo.Column("PERSONNOTESTWO", "TEXT", false, 0));
        _columnsPersonNotesTable.put("PERSONNOTESTHREE", new TableInfo.Column("PERSONNOTESTHREE", "TEXT", false, 0));
        _columnsPersonNotesTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
        _columnsPersonNotesTable.put("KEY_NOTE_NAME", new TableInfo.Column("KEY_NOTE_NAME", "TEXT", false, 0));
        _columnsPersonNotesTable.put("KEY_TO_PERSONID", new TableInfo.Column("KEY_TO_PERSONID", "TEXT", false, 0));
        _columnsPersonNotesTable.put("KEY_CREATED_AT", new TableInfo.Column("KEY_CREATED_AT", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonNotesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonNotesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonNotesTable = new TableInfo("PERSON_NOTES_TABLE", _columnsPersonNotesTable, _foreignKeysPersonNotesTable, _indicesPersonNotesTable);
        final TableInfo _existingPersonNotesTable = TableInfo.read(_db, "PERSON_NOTES_TABLE");
        if (! _infoPersonNotesTable.equals(_existingPersonNotesTable)) {
          throw new IllegalStateException("Migration didn't properly handle PERSON_NOTES_TABLE(com.alrira.Room.Tables.PersonNotesRT).\n"
                  + " Expected:\n" + _infoPersonNotesTable + "\n"
                  + " Found:\n" + _existingPersonNotesTable);
        }
        // NOTES_TABLE check with ten columns, keyed by __Id. It holds the same data columns as
        // PERSON_NOTES_TABLE in a different order, which does not matter here.
        final HashMap<String, TableInfo.Column> _columnsNotesTable = new HashMap<String, TableInfo.Column>(10);
        _columnsNotesTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsNotesTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
        _columnsNotesTable.put("KEY_NOTE", new TableInfo.Column("KEY_NOTE", "TEXT", false, 0));
        _columnsNotesTable.put("NOTEONE", new TableInfo.Column("NOTEONE", "TEXT", false, 0));
        _columnsNotesTable.put("NOTETWO", new TableInfo.Column("NOTETWO", "TEXT", false, 0));
        _columnsNotesTable.put("NOTETHREE", new TableInfo.Column("NOTETHREE", "TEXT", false, 0));
        _columnsNotesTable.put("KEY_TO_PERSONID", new TableInfo.Column("KEY_TO_PERSONID", "TEXT", false, 0));
        _columnsNotesTable.put("KEY_CREATED_AT", new TableInfo.Column("KEY_CREATED_AT", "TEXT", false, 0));
        _columnsNotesTable.put("KEY_TYPE", new TableInfo.Column("KEY_TYPE", "TEXT", false, 0));
        _columnsNotesTable.put("KEY_NOTE_NAME", new TableInfo.Column("KEY_NOTE_NAME", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotesTable = new TableInfo("NOTES_TABLE", _columnsNotesTable, _foreignKeysNotesTable, _indicesNotesTable);
        final TableInfo _existingNotesTable = TableInfo.read(_db, "NOTES_TABLE");
        if (! _infoNotesTable.equals(_existingNotesTable)) {
          throw new IllegalStateException("Migration didn't properly handle NOTES_TABLE(com.alrira.Room.Tables.NotesRT).\n"
                  + " Expected:\n" + _infoNotesTable + "\n"
                  + " Found:\n" + _existingNotesTable);
        }
        // QRCODE_INFO_TABLE check with eight columns.
        final HashMap<String, TableInfo.Column> _columnsQrCodeInfoTable = new HashMap<String, TableInfo.Column>(8);
        _columnsQrCodeInfoTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsQrCodeInfoTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
        _columnsQrCodeInfoTable.put("KEY_API_ID", new TableInfo.Column("KEY_API_ID", "TEXT", false, 0));
        _columnsQrCodeInfoTable.put("QRCODEINFOONE", new TableInfo.Column("QRCODEINFOONE", "TEXT", false, 0));
        _columnsQrCodeInfoTable.put("QRCODEINFOTWO", new TableInfo.Column("QRCODEINFOTWO", "TEXT", false, 0));
        _columnsQrCodeInfoTable.put("QRCODEINFOTHREE", new TableInfo.Column("QRCODEINFOTHREE", "TEXT", false, 0));
        _columnsQrCodeInfoTable.put("KEY_TITLE_TEXT", new TableInfo.Column("KEY_TITLE_TEXT", "TEXT", false, 0));
        _columnsQrCodeInfoTable.put("KEY_JSON_TEXT", new TableInfo.Column("KEY_JSON_TEXT", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrCodeInfoTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQrCodeInfoTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQrCodeInfoTable = new TableInfo("QRCODE_INFO_TABLE", _columnsQrCodeInfoTable, _foreignKeysQrCodeInfoTable, _indicesQrCodeInfoTable);
        final TableInfo _existingQrCodeInfoTable = TableInfo.read(_db, "QRCODE_INFO_TABLE");
        if (! _infoQrCodeInfoTable.equals(_existingQrCodeInfoTable)) {
          throw new IllegalStateException("Migration didn't properly handle QRCODE_INFO_TABLE(com.alrira.Room.Tables.QRCodeInfoTableRT).\n"
                  + " Expected:\n" + _infoQrCodeInfoTable + "\n"
                  + " Found:\n" + _existingQrCodeInfoTable);
        }
        // SUB_CONF_TABLE check with 15 columns, six of them notNull INTEGER.
        final HashMap<String, TableInfo.Column> _columnsSubConfTable = new HashMap<String, TableInfo.Column>(15);
        _columnsSubConfTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsSubConfTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
        _columnsSubConfTable.put("SUBCONFID", new TableInfo.Column("SUBCONFID", "TEXT", false, 0));
        _columnsSubConfTable.put("SUBCONFERENCENAME", new TableInfo.Column("SUBCONFERENCENAME", "TEXT", false, 0));
        _columnsSubConfTable.put("MOBILELOGO", new TableInfo.Column("MOBILELOGO", "TEXT", false, 0));
        _columnsSubConfTable.put("CANDISPLAYINPROFILES", new TableInfo.Column("CANDISPLAYINPROFILES", "INTEGER", true, 0));
        _columnsSubConfTable.put("CANDISPLAYINAGENDA", new TableInfo.Column("CANDISPLAYINAGENDA", "INTEGER", true, 0));
        _columnsSubConfTable.put("CANDISPLAYINSPONSORS", new TableInfo.Column("CANDISPLAYINSPONSORS", "INTEGER", true, 0));
        _columnsSubConfTable.put("CANDISPLAYINSOCIALMEDIA", new TableInfo.Column("CANDISPLAYINSOCIALMEDIA", "INTEGER", true, 0));
        _columnsSubConfTable.put("CanDisplayInSpeakers", new TableInfo.Column("CanDisplayInSpeakers", "INTEGER", true, 0));
        _columnsSubConfTable.put("CanDisplayInExhibitors", new TableInfo.Column("CanDisplayInExhibitors", "INTEGER", true, 0));
        _columnsSubConfTable.put("DISPLAY_ORDER", new TableInfo.Column("DISPLAY_ORDER", "TEXT", false, 0));
        _columnsSubConfTable.put("SUBCONF_ONE", new TableInfo.Column("SUBCONF_ONE", "TEXT", false, 0));
        _columnsSubConfTable.put("SUBCONF_TWO", new TableInfo.Column("SUBCONF_TWO", "TEXT", false, 0));
        _columnsSubConfTable.put("SUBCONF_THREE", new TableInfo.Column("SUBCONF_THREE", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubConfTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubConfTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubConfTable = new TableInfo("SUB_CONF_TABLE", _columnsSubConfTable, _foreignKeysSubConfTable, _indicesSubConfTable);
        final TableInfo _existingSubConfTable = TableInfo.read(_db, "SUB_CONF_TABLE");
        if (! _infoSubConfTable.equals(_existingSubConfTable)) {
          throw new IllegalStateException("Migration didn't properly handle SUB_CONF_TABLE(com.alrira.Room.Tables.SubConfBoRT).\n"
                  + " Expected:\n" + _infoSubConfTable + "\n"
                  + " Found:\n" + _existingSubConfTable);
        }
        // PERSON_OPTIONS_TABLE check with eight columns.
        final HashMap<String, TableInfo.Column> _columnsPersonOptionsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsPersonOptionsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsPersonOptionsTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
        _columnsPersonOptionsTable.put("MPERSONOPTIONSONE", new TableInfo.Column("MPERSONOPTIONSONE", "TEXT", false, 0));
        _columnsPersonOptionsTable.put("MPERSONOPTIONSTWO", new TableInfo.Column("MPERSONOPTIONSTWO", "TEXT", false, 0));
        _columnsPersonOptionsTable.put("MPERSONOPTIONSTHREE", new TableInfo.Column("MPERSONOPTIONSTHREE", "TEXT", false, 0));
        _columnsPersonOptionsTable.put("OPTIONDISPLAYNAME", new TableInfo.Column("OPTIONDISPLAYNAME", "TEXT", false, 0));
        _columnsPersonOptionsTable.put("OPTIONNAME", new TableInfo.Column("OPTIONNAME", "TEXT", false, 0));
        _columnsPersonOptionsTable.put("OPTIONURL", new TableInfo.Column("OPTIONURL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonOptionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonOptionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonOptionsTable = new TableInfo("PERSON_OPTIONS_TABLE", _columnsPersonOptionsTable, _foreignKeysPersonOptionsTable, _indicesPersonOptionsTable);
        final TableInfo _existingPersonOptionsTable = TableInfo.read(_db, "PERSON_OPTIONS_TABLE");
        if (! _infoPersonOptionsTable.equals(_existingPersonOptionsTable)) {
          throw new IllegalStateException("Migration didn't properly handle PERSON_OPTIONS_TABLE(com.alrira.Room.Tables.PersonOptionsRT).\n"
                  + " Expected:\n" + _infoPersonOptionsTable + "\n"
                  + " Found:\n" + _existingPersonOptionsTable);
        }
        // AGENDA_OPTIONS_TABLE check, shaped like the person options block except for the numbered
        // columns.
        final HashMap<String, TableInfo.Column> _columnsAgendaOptionsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsAgendaOptionsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsAgendaOptionsTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
        _columnsAgendaOptionsTable.put("AGENDAOPTIONSONE", new TableInfo.Column("AGENDAOPTIONSONE", "TEXT", false, 0));
        _columnsAgendaOptionsTable.put("AGENDAOPTIONSTWO", new TableInfo.Column("AGENDAOPTIONSTWO", "TEXT", false, 0));
        _columnsAgendaOptionsTable.put("AGENDAOPTIONSTHREE", new TableInfo.Column("AGENDAOPTIONSTHREE", "TEXT", false, 0));
        _columnsAgendaOptionsTable.put("OPTIONDISPLAYNAME", new TableInfo.Column("OPTIONDISPLAYNAME", "TEXT", false, 0));
        _columnsAgendaOptionsTable.put("OPTIONNAME", new TableInfo.Column("OPTIONNAME", "TEXT", false, 0));
        _columnsAgendaOptionsTable.put("OPTIONURL", new TableInfo.Column("OPTIONURL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAgendaOptionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAgendaOptionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAgendaOptionsTable = new TableInfo("AGENDA_OPTIONS_TABLE", _columnsAgendaOptionsTable, _foreignKeysAgendaOptionsTable, _indicesAgendaOptionsTable);
        final TableInfo _existingAgendaOptionsTable = TableInfo.read(_db, "AGENDA_OPTIONS_TABLE");
        if (! _infoAgendaOptionsTable.equals(_existingAgendaOptionsTable)) {
          throw new IllegalStateException("Migration didn't properly handle AGENDA_OPTIONS_TABLE(com.alrira.Room.Tables.AgendaOptionsRT).\n"
                  + " Expected:\n" + _infoAgendaOptionsTable + "\n"
                  + " Found:\n" + _existingAgendaOptionsTable);
        }
        // EXHIBITORS_OPTIONS_TABLE check with eight columns.
        final HashMap<String, TableInfo.Column> _columnsExhibitorsOptionsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsExhibitorsOptionsTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsExhibitorsOptionsTable.put("__Id", new TableInfo.Column("__Id", "INTEGER", true, 1));
        _columnsExhibitorsOptionsTable.put("EXHIBITOROPTIONSONE", new TableInfo.Column("EXHIBITOROPTIONSONE", "TEXT", false, 0));
        _columnsExhibitorsOptionsTable.put("EXHIBITOROPTIONSTWO", new TableInfo.Column("EXHIBITOROPTIONSTWO", "TEXT", false, 0));
        _columnsExhibitorsOptionsTable.put("EXHIBITOROPTIONSTHREE", new TableInfo.Column("EXHIBITOROPTIONSTHREE", "TEXT", false, 0));
        _columnsExhibitorsOptionsTable.put("OPTIONDISPLAYNAME", new TableInfo.Column("OPTIONDISPLAYNAME", "TEXT", false, 0));
        _columnsExhibitorsOptionsTable.put("OPTIONNAME", new TableInfo.Column("OPTIONNAME", "TEXT", false, 0));
        _columnsExhibitorsOptionsTable.put("OPTIONURL", new TableInfo.Column("OPTIONURL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExhibitorsOptionsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExhibitorsOptionsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExhibitorsOptionsTable = new TableInfo("EXHIBITORS_OPTIONS_TABLE", _columnsExhibitorsOptionsTable, _foreignKeysExhibitorsOptionsTable, _indicesExhibitorsOptionsTable);
        final TableInfo _existingExhibitorsOptionsTable = TableInfo.read(_db, "EXHIBITORS_OPTIONS_TABLE");
        if (! _infoExhibitorsOptionsTable.equals(_existingExhibitorsOptionsTable)) {
          throw new IllegalStateException("Migration didn't properly handle EXHIBITORS_OPTIONS_TABLE(com.alrira.Room.Tables.ExhibitorOptionsRT).\n"
                  + " Expected:\n" + _infoExhibitorsOptionsTable + "\n"
                  + " Found:\n" + _existingExhibitorsOptionsTable);
        }
        // MyEventsTable check with 19 columns. The message names an entity in
        // com.alrira.db.entities, not in the Room.Tables package used by the other tables.
        final HashMap<String, TableInfo.Column> _columnsMyEventsTable = new HashMap<String, TableInfo.Column>(19);
        // confId is notNull with key position 1, matching the table-level PRIMARY KEY clause in
        // the CREATE statement.
        _columnsMyEventsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsMyEventsTable.put("confName", new TableInfo.Column("confName", "TEXT", false, 0));
        _columnsMyEventsTable.put("stDate", new TableInfo.Column("stDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("location", new TableInfo.Column("location", "TEXT", false, 0));
        _columnsMyEventsTable.put("country", new TableInfo.Column("country", "TEXT", false, 0));
        _columnsMyEventsTable.put("confIcon2x", new TableInfo.Column("confIcon2x", "TEXT", false, 0));
        _columnsMyEventsTable.put("appBanner", new TableInfo.Column("appBanner", "TEXT", false, 0));
        _columnsMyEventsTable.put("appType", new TableInfo.Column("appType", "TEXT", false, 0));
        _columnsMyEventsTable.put("loginBtnText", new TableInfo.Column("loginBtnText", "TEXT", false, 0));
        _columnsMyEventsTable.put("loginBtnColor", new TableInfo.Column("loginBtnColor", "TEXT", false, 0));
        _columnsMyEventsTable.put("eventCode", new TableInfo.Column("eventCode", "TEXT", false, 0));
        _columnsMyEventsTable.put("languages", new TableInfo.Column("languages", "TEXT", false, 0));
        _columnsMyEventsTable.put("isCustomTheme", new TableInfo.Column("isCustomTheme", "INTEGER", true, 0));
        _columnsMyEventsTable.put("userAccessStDate", new TableInfo.Column("userAccessStDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("userAccessEndDate", new TableInfo.Column("userAccessEndDate", "TEXT", false, 0));
        _columnsMyEventsTable.put("themeLastUpdated", new TableInfo.Column("themeLastUpdated", "TEXT", false, 0));
        _columnsMyEventsTable.put("splashUrl", new TableInfo.Column("splashUrl", "TEXT", false, 0));
        _columnsMyEventsTable.put("themeCount", new TableInfo.Column("themeCount", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyEventsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyEventsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyEventsTable = new TableInfo("MyEventsTable", _columnsMyEventsTable, _foreignKeysMyEventsTable, _indicesMyEventsTable);
        final TableInfo _existingMyEventsTable = TableInfo.read(_db, "MyEventsTable");
        if (! _infoMyEventsTable.equals(_existingMyEventsTable)) {
          throw new IllegalStateException("Migration didn't properly handle MyEventsTable(com.alrira.db.entities.MyEventsBo).\n"
                  + " Expected:\n" + _infoMyEventsTable + "\n"
                  + " Found:\n" + _existingMyEventsTable);
        }
        // ThemeTable check with 11 columns, also keyed by confId.
        final HashMap<String, TableInfo.Column> _columnsThemeTable = new HashMap<String, TableInfo.Column>(11);
        _columnsThemeTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsThemeTable.put("dbUrl", new TableInfo.Column("dbUrl", "TEXT", false, 0));
        _columnsThemeTable.put("loginUrl", new TableInfo.Column("loginUrl", "TEXT", false, 0));
        _columnsThemeTable.put("loginBtnText", new TableInfo.Column("loginBtnText", "TEXT", false, 0));
        _columnsThemeTable.put("loginBtnColor", new TableInfo.Column("loginBtnColor", "TEXT", false, 0));
        _columnsThemeTable.put("remeberText", new TableInfo.Column("remeberText", "TEXT", false, 0));
        _columnsThemeTable.put("remeberColor", new TableInfo.Column("remeberColor", "TEXT", false, 0));
        _columnsThemeTable.put("retrieveBtnText", new TableInfo.Column("retrieveBtnText", "TEXT", false, 0));
        _columnsThemeTable.put("retrieveBtnColor", new TableInfo.Column("retrieveBtnColor", "TEXT", false, 0));
        _columnsThemeTable.put("personNameFontColor", new TableInfo.Column("personNameFontColor", "TEXT", false, 0));
        _columnsThemeTable.put("happeningNowStripColor", new TableInfo.Column("happeningNowStripColor", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysThemeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesThemeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoThemeTable = new TableInfo("ThemeTable", _columnsThemeTable, _foreignKeysThemeTable, _indicesThemeTable);
        final TableInfo _existingThemeTable = TableInfo.read(_db, "ThemeTable");
        if (! _infoThemeTable.equals(_existingThemeTable)) {
          throw new IllegalStateException("Migration didn't properly handle ThemeTable(com.alrira.db.entities.ThemeBo).\n"
                  + " Expected:\n" + _infoThemeTable + "\n"
                  + " Found:\n" + _existingThemeTable);
        }
        // DASHBOARDSPONSOR_TABLE check with 11 columns. SplashMenuId and DisplayTime are notNull
        // INTEGER.
        final HashMap<String, TableInfo.Column> _columnsDashboardSponsorTable = new HashMap<String, TableInfo.Column>(11);
        _columnsDashboardSponsorTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsDashboardSponsorTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsDashboardSponsorTable.put("KEY_IMAGEURL", new TableInfo.Column("KEY_IMAGEURL", "TEXT", false, 0));
        _columnsDashboardSponsorTable.put("KEY_WEBSITEE", new TableInfo.Column("KEY_WEBSITEE", "TEXT", false, 0));
        _columnsDashboardSponsorTable.put("SplashMenuId", new TableInfo.Column("SplashMenuId", "INTEGER", true, 0));
        _columnsDashboardSponsorTable.put("KeyName", new TableInfo.Column("KeyName", "TEXT", false, 0));
        _columnsDashboardSponsorTable.put("SplashType", new TableInfo.Column("SplashType", "TEXT", false, 0));
        _columnsDashboardSponsorTable.put("DisplayTime", new TableInfo.Column("DisplayTime", "INTEGER", true, 0));
        _columnsDashboardSponsorTable.put("DisplayCount", new TableInfo.Column("DisplayCount", "TEXT", false, 0));
        _columnsDashboardSponsorTable.put("CloseButtonColor", new TableInfo.Column("CloseButtonColor", "TEXT", false, 0));
        _columnsDashboardSponsorTable.put("WebsiteURL", new TableInfo.Column("WebsiteURL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardSponsorTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardSponsorTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardSponsorTable = new TableInfo("DASHBOARDSPONSOR_TABLE", _columnsDashboardSponsorTable, _foreignKeysDashboardSponsorTable, _indicesDashboardSponsorTable);
        final TableInfo _existingDashboardSponsorTable = TableInfo.read(_db, "DASHBOARDSPONSOR_TABLE");
        if (! _infoDashboardSponsorTable.equals(_existingDashboardSponsorTable)) {
          throw new IllegalStateException("Migration didn't properly handle DASHBOARDSPONSOR_TABLE(com.alrira.Room.Tables.DashboardSponsorTableRT).\n"
                  + " Expected:\n" + _infoDashboardSponsorTable + "\n"
                  + " Found:\n" + _existingDashboardSponsorTable);
        }
        // DEVICECALENDER_TABLE check with ten columns, the last block, just as the table is last
        // in createAllTables.
        final HashMap<String, TableInfo.Column> _columnsDeviceCalenderTable = new HashMap<String, TableInfo.Column>(10);
        _columnsDeviceCalenderTable.put("CONFERENCE_ID", new TableInfo.Column("CONFERENCE_ID", "TEXT", false, 0));
        _columnsDeviceCalenderTable.put("id__", new TableInfo.Column("id__", "INTEGER", true, 1));
        _columnsDeviceCalenderTable.put("KEY_CALENDARID", new TableInfo.Column("KEY_CALENDARID", "TEXT", false, 0));
        _columnsDeviceCalenderTable.put("DEVICECALENDERINFOONE", new TableInfo.Column("DEVICECALENDERINFOONE", "TEXT", false, 0));
        _columnsDeviceCalenderTable.put("DEVICECALENDERINFOTWO", new TableInfo.Column("DEVICECALENDERINFOTWO", "TEXT", false, 0));
        _columnsDeviceCalenderTable.put("DEVICECALENDERINFOTHREE", new TableInfo.Column("DEVICECALENDERINFOTHREE", "TEXT", false, 0));
        _columnsDeviceCalenderTable.put("KEY_EVENTID", new TableInfo.Column("KEY_EVENTID", "TEXT", false, 0));
        _columnsDeviceCalenderTable.put("KEY_CONFERENCEID", new TableInfo.Column("KEY_CONFERENCEID", "TEXT", false, 0));
        _columnsDeviceCalenderTable.put("KEY_EVENTTYPE", new TableInfo.Column("KEY_EVENTTYPE", "TEXT", false, 0));
        _columnsDeviceCalenderTable.put("KEY_CALENDARTYPE", new TableInfo.Column("KEY_CALENDARTYPE", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDeviceCalenderTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDeviceCalenderTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDeviceCalenderTable = new TableInfo("DEVICECALENDER_TABLE", _columnsDeviceCalenderTable, _foreignKeysDeviceCalenderTable, _indicesDeviceCalenderTable);
        final TableInfo _existingDeviceCalenderTable = TableInfo.read(_db, "DEVICECALENDER_TABLE");
        if (! _infoDeviceCalenderTable.equals(_existingDeviceCalenderTable)) {
          throw new IllegalStateException("Migration didn't properly handle DEVICECALENDER_TABLE(com.alrira.Room.Tables.DeviceCalenderInfoRT).\n"
                  + " Expected:\n" + _infoDeviceCalenderTable + "\n"
                  + " Found:\n" + _existingDeviceCalenderTable);
        }
      }
    }, "29143528c43cde54d88b210487ba0599", "cbc1df264314b6e7926cb2f240a1fcd7");
    // Packs the context, the file name and the callback above into the helper configuration. The
    // callback is what sends create, upgrade and open through the delegate methods.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory in the Room configuration builds the actual helper. The builder can replace it,
    // and Room otherwise uses the framework SQLite helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Observers can only subscribe to tables in this list. A table left out still accepts writes,
   * but observers such as LiveData queries are never told about them.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Lists the same 28 names in the same order as createAllTables. room_master_table is not
    // tracked.
    return new InvalidationTracker(this, "ABSTRACT_TABLE","AGENDA_TABLE","ANOUNCEMENT_TABLE","ATTENDEES_TABLE","EXHIBITORS_TABLE","FAQ_TABLE","MISC_TABLE","SPEAKRES_TABLE","SPONSERS_TABLE","MENU_TABLE","DATAUPDATETABLE","AGENDAABSTRCT_TABLE","AGENDA_SPONCER_TABLE","AGENDA_SPEAKERS_TABLE","AGENDA_PRESENTATIONS_TABLE","AGENDA_TYPE_TABLE","MYSCHEDULE_TABLE","PERSON_NOTES_TABLE","NOTES_TABLE","QRCODE_INFO_TABLE","SUB_CONF_TABLE","PERSON_OPTIONS_TABLE","AGENDA_OPTIONS_TABLE","EXHIBITORS_OPTIONS_TABLE","MyEventsTable","ThemeTable","DASHBOARDSPONSOR_TABLE","DEVICECALENDER_TABLE");
  }

  /**
   * Deletes every row of all 28 tables while keeping the schema, then folds the WAL into the main
   * file and shrinks the file.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries, so
    // callers need to run this on a background thread.
    super.assertNotMainThread();
    // Gets the writable connection. If the database was not open yet, this also runs any pending
    // create or migration step first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All 28 DELETEs run in one transaction. If any of them throws, the transaction is not
      // marked successful, endTransaction rolls it back, and no table ends up partly cleared.
      super.beginTransaction();
      // DELETE FROM keeps the table, its index and the AUTOINCREMENT counter that SQLite keeps in
      // sqlite_sequence. If ABSTRACT_TABLE last held id__ 50, the next row inserted after clearing
      // gets 51, not 1.
      _db.execSQL("DELETE FROM `ABSTRACT_TABLE`");
      _db.execSQL("DELETE FROM `AGENDA_TABLE`");
      _db.execSQL("DELETE FROM `ANOUNCEMENT_TABLE`");
      _db.execSQL("DELETE FROM `ATTENDEES_TABLE`");
      _db.execSQL("DELETE FROM `EXHIBITORS_TABLE`");
      _db.execSQL("DELETE FROM `FAQ_TABLE`");
      _db.execSQL("DELETE FROM `MISC_TABLE`");
      _db.execSQL("DELETE FROM `SPEAKRES_TABLE`");
      _db.execSQL("DELETE FROM `SPONSERS_TABLE`");
      _db.execSQL("DELETE FROM `MENU_TABLE`");
      _db.execSQL("DELETE FROM `DATAUPDATETABLE`");
      _db.execSQL("DELETE FROM `AGENDAABSTRCT_TABLE`");
      _db.execSQL("DELETE FROM `AGENDA_SPONCER_TABLE`");
      _db.execSQL("DELETE FROM `AGENDA_SPEAKERS_TABLE`");
      _db.execSQL("DELETE FROM `AGENDA_PRESENTATIONS_TABLE`");
      _db.execSQL("DELETE FROM `AGENDA_TYPE_TABLE`");
      _db.execSQL("DELETE FROM `MYSCHEDULE_TABLE`");
      _db.execSQL("DELETE FROM `PERSON_NOTES_TABLE`");
      _db.execSQL("DELETE FROM `NOTES_TABLE`");
      _db.execSQL("DELETE FROM `QRCODE_INFO_TABLE`");
      _db.execSQL("DELETE FROM `SUB_CONF_TABLE`");
      _db.execSQL("DELETE FROM `PERSON_OPTIONS_TABLE`");
      _db.execSQL("DELETE FROM `AGENDA_OPTIONS_TABLE`");
      _db.execSQL("DELETE FROM `EXHIBITORS_OPTIONS_TABLE`");
      // MyEventsTable and ThemeTable are emptied too, so event and theme rows do not survive a
      // clear. room_master_table gets no DELETE and keeps its identity hash.
      _db.execSQL("DELETE FROM `MyEventsTable`");
      _db.execSQL("DELETE FROM `ThemeTable`");
      _db.execSQL("DELETE FROM `DASHBOARDSPONSOR_TABLE`");
      _db.execSQL("DELETE FROM `DEVICECALENDER_TABLE`");
      // Marks success only after the last DELETE. An exception before this line skips it, and
      // endTransaction then discards every delete.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded, so the checkpoint and VACUUM
      // below run in both cases.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had its own outer transaction open,
      // the endTransaction above only closed the nested one, inTransaction stays true, and the
      // VACUUM is skipped.
      if (!_db.inTransaction()) {
        // Rebuilds the database file without the pages the deletes freed, so the file gets smaller
        // after a clear.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the DAO lazily with double-checked locking. A non-null field is returned without taking
   * the lock. Otherwise the method locks this database object, checks again, and builds the DAO
   * only if no other thread has done so in the meantime. The DAO's constructor gets this database
   * as its only argument.
   */
  @Override
  public AbstractInfoDao getAbstractInfoDao() {
    // Fast path after the first call. The field only ever changes once, from null to the DAO, so
    // the null check and the return read the same object.
    if (_abstractInfoDao != null) {
      return _abstractInfoDao;
    } else {
      // Locks on the database object itself, which every DAO getter here also uses. Two first
      // calls to different getters therefore wait for each other for as long as a DAO constructor
      // runs.
      synchronized(this) {
        // The second check, inside the lock, stops a thread that waited while another created the
        // DAO from building a second one. At most one AbstractInfoDao_Impl exists per database
        // object.
        if(_abstractInfoDao == null) {
          _abstractInfoDao = new AbstractInfoDao_Impl(this);
        }
        return _abstractInfoDao;
      }
    }
  }

  /**
   * Same lazy pattern as getAbstractInfoDao. The first caller on any thread builds AgendaDao_Impl,
   * and every later caller gets that same object.
   */
  @Override
  public AgendaDao getAgendaDao() {
    if (_agendaDao != null) {
      return _agendaDao;
    } else {
      synchronized(this) {
        if(_agendaDao == null) {
          _agendaDao = new AgendaDao_Impl(this);
        }
        return _agendaDao;
      }
    }
  }

  /**
   * A DAO is built only when first asked for, so a DAO that is never requested is never
   * constructed.
   */
  @Override
  public PersonNotesDao getPersonNotesDao() {
    if (_personNotesDao != null) {
      return _personNotesDao;
    } else {
      synchronized(this) {
        if(_personNotesDao == null) {
          _personNotesDao = new PersonNotesDao_Impl(this);
        }
        return _personNotesDao;
      }
    }
  }

  /**
   * Kept in its own field, apart from _personNotesDao, so the two note DAOs are separate objects
   * with separate getters.
   */
  @Override
  public NotesDao getNotesDao() {
    if (_notesDao != null) {
      return _notesDao;
    } else {
      synchronized(this) {
        if(_notesDao == null) {
          _notesDao = new NotesDao_Impl(this);
        }
        return _notesDao;
      }
    }
  }

  /**
   * The getter keeps its interface's spelling, AgendaAbstrct. An override must use exactly the
   * name declared in RenveLiaDB.
   */
  @Override
  public AgendaAbstrctDao getAgendaAbstrctDao() {
    if (_agendaAbstrctDao != null) {
      return _agendaAbstrctDao;
    } else {
      synchronized(this) {
        if(_agendaAbstrctDao == null) {
          _agendaAbstrctDao = new AgendaAbstrctDao_Impl(this);
        }
        return _agendaAbstrctDao;
      }
    }
  }

  /**
   * Same lazy pattern. The DAO's constructor runs while the database lock is held.
   */
  @Override
  public AgendaPresentationsDao getAgendaPresentationsDao() {
    if (_agendaPresentationsDao != null) {
      return _agendaPresentationsDao;
    } else {
      synchronized(this) {
        if(_agendaPresentationsDao == null) {
          _agendaPresentationsDao = new AgendaPresentationsDao_Impl(this);
        }
        return _agendaPresentationsDao;
      }
    }
  }

  /**
   * The getter is named getMySchedulesDao while the type and field are MySchedule. The name must
   * stay as declared in RenveLiaDB, because this method overrides it.
   */
  @Override
  public MyScheduleDao getMySchedulesDao() {
    if (_myScheduleDao != null) {
      return _myScheduleDao;
    } else {
      // Same lock as every other getter here, so building MyScheduleDao_Impl waits on any other
      // DAO that is being built at that moment.
      synchronized(this) {
        if(_myScheduleDao == null) {
          _myScheduleDao = new MyScheduleDao_Impl(this);
        }
        return _myScheduleDao;
      }
    }
  }

  /**
   * Callers must use the getter's spelling, getAgendaSponcertDao. The returned type and the field
   * use AgnedaSponcer.
   */
  @Override
  public AgnedaSponcerDao getAgendaSponcertDao() {
    if (_agnedaSponcerDao != null) {
      return _agnedaSponcerDao;
    } else {
      synchronized(this) {
        if(_agnedaSponcerDao == null) {
          _agnedaSponcerDao = new AgnedaSponcerDao_Impl(this);
        }
        return _agnedaSponcerDao;
      }
    }
  }

  /**
   * If AgendaTypeDao_Impl's constructor throws, the field stays null and the next call tries to
   * build it again.
   */
  @Override
  public AgendaTypeDao getAgendaTypeDao() {
    if (_agendaTypeDao != null) {
      return _agendaTypeDao;
    } else {
      synchronized(this) {
        if(_agendaTypeDao == null) {
          _agendaTypeDao = new AgendaTypeDao_Impl(this);
        }
        return _agendaTypeDao;
      }
    }
  }

  /**
   * The same object is returned to every caller on every thread. Callers share it and never get a
   * private copy.
   */
  @Override
  public AgendaSpeakersDao getAgendaSpeakersDao() {
    if (_agendaSpeakersDao != null) {
      return _agendaSpeakersDao;
    } else {
      synchronized(this) {
        if(_agendaSpeakersDao == null) {
          _agendaSpeakersDao = new AgendaSpeakersDao_Impl(this);
        }
        return _agendaSpeakersDao;
      }
    }
  }

  /**
   * Same lazy pattern, for AnouncementDao.
   */
  @Override
  public AnouncementDao getAnouncementDao() {
    if (_anouncementDao != null) {
      return _anouncementDao;
    } else {
      synchronized(this) {
        if(_anouncementDao == null) {
          _anouncementDao = new AnouncementDao_Impl(this);
        }
        return _anouncementDao;
      }
    }
  }

  /**
   * Nothing in this class sets the field back to null. clearAllTables removes rows but leaves the
   * cached DAO in place, so later calls still return this object.
   */
  @Override
  public AttendeesDao getAttendeesDao() {
    if (_attendeesDao != null) {
      return _attendeesDao;
    } else {
      synchronized(this) {
        if(_attendeesDao == null) {
          _attendeesDao = new AttendeesDao_Impl(this);
        }
        return _attendeesDao;
      }
    }
  }

  /**
   * Same lazy pattern. After the first call the lock is never taken again for this getter.
   */
  @Override
  public ExhibitorsDao getExhibitorsDao() {
    if (_exhibitorsDao != null) {
      return _exhibitorsDao;
    } else {
      synchronized(this) {
        if(_exhibitorsDao == null) {
          _exhibitorsDao = new ExhibitorsDao_Impl(this);
        }
        return _exhibitorsDao;
      }
    }
  }

  /**
   * Same lazy pattern, for FaqDao.
   */
  @Override
  public FaqDao getFaqDao() {
    if (_faqDao != null) {
      return _faqDao;
    } else {
      synchronized(this) {
        if(_faqDao == null) {
          _faqDao = new FaqDao_Impl(this);
        }
        return _faqDao;
      }
    }
  }

  /**
   * The getter is spelled getMiscDao while the interface is MISCDao. Overriding requires the exact
   * name declared in RenveLiaDB.
   */
  @Override
  public MISCDao getMiscDao() {
    if (_mISCDao != null) {
      return _mISCDao;
    } else {
      synchronized(this) {
        if(_mISCDao == null) {
          _mISCDao = new MISCDao_Impl(this);
        }
        return _mISCDao;
      }
    }
  }

  /**
   * Same lazy pattern. SpeakersDao is kept apart from AgendaSpeakersDao, each in its own field.
   */
  @Override
  public SpeakersDao getSpeakersDao() {
    if (_speakersDao != null) {
      return _speakersDao;
    } else {
      synchronized(this) {
        if(_speakersDao == null) {
          _speakersDao = new SpeakersDao_Impl(this);
        }
        return _speakersDao;
      }
    }
  }

  /**
   * Same lazy pattern, keeping the Sponcers spelling of its interface.
   */
  @Override
  public SponcersDao getSponcersDao() {
    if (_sponcersDao != null) {
      return _sponcersDao;
    } else {
      synchronized(this) {
        if(_sponcersDao == null) {
          _sponcersDao = new SponcersDao_Impl(this);
        }
        return _sponcersDao;
      }
    }
  }

  /**
   * Same lazy pattern, for MenuDao.
   */
  @Override
  public MenuDao getMenuDao() {
    if (_menuDao != null) {
      return _menuDao;
    } else {
      synchronized(this) {
        if(_menuDao == null) {
          _menuDao = new MenuDao_Impl(this);
        }
        return _menuDao;
      }
    }
  }

  /**
   * Same lazy pattern. The getter's name is plural, like its interface, DataUpdateTablesDao.
   */
  @Override
  public DataUpdateTablesDao getDataUpdateTablesDao() {
    if (_dataUpdateTablesDao != null) {
      return _dataUpdateTablesDao;
    } else {
      synchronized(this) {
        if(_dataUpdateTablesDao == null) {
          _dataUpdateTablesDao = new DataUpdateTablesDao_Impl(this);
        }
        return _dataUpdateTablesDao;
      }
    }
  }

  /**
   * Same lazy pattern. The cached field is _qRCodeInfoDao, with a lowercase q.
   */
  @Override
  public QRCodeInfoDao getQRCodeInfoDao() {
    if (_qRCodeInfoDao != null) {
      return _qRCodeInfoDao;
    } else {
      synchronized(this) {
        if(_qRCodeInfoDao == null) {
          _qRCodeInfoDao = new QRCodeInfoDao_Impl(this);
        }
        return _qRCodeInfoDao;
      }
    }
  }

  /**
   * Same lazy pattern, for SubConfDao.
   */
  @Override
  public SubConfDao getSubConfDao() {
    if (_subConfDao != null) {
      return _subConfDao;
    } else {
      synchronized(this) {
        if(_subConfDao == null) {
          _subConfDao = new SubConfDao_Impl(this);
        }
        return _subConfDao;
      }
    }
  }

  /**
   * Same lazy pattern, one of three options DAO getters that sit next to each other.
   */
  @Override
  public PersonOptionsDao getPersonOptionsDao() {
    if (_personOptionsDao != null) {
      return _personOptionsDao;
    } else {
      synchronized(this) {
        if(_personOptionsDao == null) {
          _personOptionsDao = new PersonOptionsDao_Impl(this);
        }
        return _personOptionsDao;
      }
    }
  }

  /**
   * Same lazy pattern, for AgendaOptionsDao.
   */
  @Override
  public AgendaOptionsDao getAgendaOptionsDao() {
    if (_agendaOptionsDao != null) {
      return _agendaOptionsDao;
    } else {
      synchronized(this) {
        if(_agendaOptionsDao == null) {
          _agendaOptionsDao = new AgendaOptionsDao_Impl(this);
        }
        return _agendaOptionsDao;
      }
    }
  }

  /**
   * The double s in ExhibitorOptionssDao belongs to the interface name and is repeated in the
   * getter and the field.
   */
  @Override
  public ExhibitorOptionssDao getExhibitorOptionssDao() {
    if (_exhibitorOptionssDao != null) {
      return _exhibitorOptionssDao;
    } else {
      synchronized(this) {
        if(_exhibitorOptionssDao == null) {
          _exhibitorOptionssDao = new ExhibitorOptionssDao_Impl(this);
        }
        return _exhibitorOptionssDao;
      }
    }
  }

  /**
   * Same lazy pattern, for DashboardSponsorDao.
   */
  @Override
  public DashboardSponsorDao getDashboardSponsorDao() {
    if (_dashboardSponsorDao != null) {
      return _dashboardSponsorDao;
    } else {
      synchronized(this) {
        if(_dashboardSponsorDao == null) {
          _dashboardSponsorDao = new DashboardSponsorDao_Impl(this);
        }
        return _dashboardSponsorDao;
      }
    }
  }

  /**
   * The last of the 26 getters, following the same pattern. A new DAO needs its own volatile field
   * and a getter like this one.
   */
  @Override
  public DeviceCalenderDao getDeviceCalenderDao() {
    if (_deviceCalenderDao != null) {
      return _deviceCalenderDao;
    } else {
      synchronized(this) {
        if(_deviceCalenderDao == null) {
          _deviceCalenderDao = new DeviceCalenderDao_Impl(this);
        }
        return _deviceCalenderDao;
      }
    }
  }
}
