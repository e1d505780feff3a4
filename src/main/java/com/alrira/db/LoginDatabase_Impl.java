/*
 * Defines the SQLite schema behind the login database and connects it to Room: seven app tables
 * plus Room's own metadata table, a check after each migration that every table still has the
 * expected columns, and one lazily built DAO. Room calls createOpenHelper while it initialises.
 * The RoomOpenHelper built there runs createAllTables and then onCreate on a brand-new file, runs
 * migrations and then validateMigration on an upgrade, and runs onOpen each time a connection
 * opens. The same seven table names appear in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables. A table that is added or renamed must change in
 * all five places, or later opens, observers or clears will go wrong.
 */
package com.alrira.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alrira.db.dao.LoginDao;
import com.alrira.db.dao.LoginDao_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Room's support classes use raw types and deprecated calls, and these suppressions keep the many
 * schema statements below free of warnings without changing behaviour.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LoginDatabase_Impl extends LoginDatabase {
  // Holds the single DAO instance that loginDao() hands out. It stays null until the first call.
  // It is volatile so that a thread taking the unlocked fast path in loginDao() sees a fully built
  // LoginDao_Impl, never a half-constructed one, once another thread has assigned it inside the
  // synchronized block.
  private volatile LoginDao _loginDao;

  // Room calls this once while it builds the database, before any query runs. The helper it
  // returns owns the file connection, and every later read or write goes through it. The callback
  // inside decides whether the file needs creating, migrating or only validating.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 34 passed to the Delegate is the schema version that RoomOpenHelper compares with the
    // version stored in the file. A lower stored version sends it through the configured
    // migrations and then validateMigration. A fresh file goes through createAllTables. The two
    // strings passed after the delegate are an identity hash and a legacy hash. On open,
    // RoomOpenHelper compares them with the row in room_master_table and throws if neither
    // matches, so a schema change without a version bump fails fast instead of silently reading
    // wrong columns.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(34) {
      // Runs only when the database file is new, or after dropAllTables during a destructive
      // fallback. It runs inside the transaction that RoomOpenHelper opens for creation, so a
      // failure partway leaves no half-built schema.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // LoginTable keys each row on the pair (UserId, FKConferenceID), so the same user can hold
        // one row per conference, and a second insert of the same pair conflicts unless the DAO
        // chooses to replace. Flag-like and numeric columns declared INTEGER NOT NULL map to
        // primitive fields and never hold NULL. Every TEXT column is nullable, so readers must
        // expect null for any string the server left out. IF NOT EXISTS lets the statement rerun
        // without error.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LoginTable` (`UserId` INTEGER NOT NULL, `userName` TEXT, `userRole` TEXT, `name` TEXT, `FKConferenceID` INTEGER NOT NULL, `conferenceName` TEXT, `confeDisplayName` TEXT, `participationName` TEXT, `email` TEXT, `fkCompanyId` TEXT, `loginCount` TEXT, `confCount` TEXT, `jobTitle` TEXT, `startDateFromServer` TEXT, `endDateFromserver` TEXT, `interest` TEXT, `canRequestMeeting` TEXT, `pkParticipationId` TEXT, `enableInternalMessaging` TEXT, `canUploadDocument` INTEGER NOT NULL, `canUploadVideo` INTEGER NOT NULL, `sponsorRoom` TEXT, `non_SponsorRoom` TEXT, `privateRoom` TEXT, `semi_PrivateRoom` TEXT, `tables` TEXT, `meetingPoint` TEXT, `meetingStartDate` TEXT, `personWebsite` TEXT, `companyName` TEXT, `confWebsite` TEXT, `floorPlanUrl` TEXT, `allowAfterHours` TEXT, `allowCustomDuration` TEXT, `showProfiles` TEXT, `showMessages` TEXT, `showMeetings` TEXT, `showRecentActivity` TEXT, `showProspects` TEXT, `showSearch` TEXT, `showCommunityBoard` TEXT, `isResearchDataAvailable` TEXT, `isGISBrowserAvailable` TEXT, `lastLoginDate` TEXT, `isCommunity` TEXT, `confEmail` TEXT, `isLicensingCenterAvailable` TEXT, `isTravelPlanAvailable` TEXT, `fkClientId` TEXT, `isSurveysAvailable` TEXT, `suggestedLocation` INTEGER NOT NULL, `isModeratedGroup` TEXT, `isTestimonialsAvailable` TEXT, `isDinnersAvailable` TEXT, `meetingModule` TEXT, `serverDateTime` TEXT, `Phone` TEXT, `CanSendMessage` TEXT, `CanDisplayCounts` TEXT, `userImageUrl` TEXT, `confLogo` TEXT, `isLivecommentsApproved` TEXT, `IsSplashAvailable` INTEGER NOT NULL, `splashURL` TEXT, `timeZone` TEXT, `isUserAgreed` INTEGER NOT NULL, `IsUserInterestsUpdated` INTEGER NOT NULL, `photoGuidText` TEXT, `dashBoardLogo` TEXT, `superReturnIds` TEXT, `isProfileHidden` INTEGER NOT NULL, `profileHiddenRestrictedAlert` TEXT, `CNSPremiumIds` TEXT, `CNSMeetingAlert` TEXT, `CNSMessageAlert` TEXT, `CNSBasicMeetingAlert` TEXT, `CNSBasicMessageAlert` TEXT, `isSenderChoosesDateTime` INTEGER NOT NULL, `isOTP` INTEGER NOT NULL, `isTempPwd` INTEGER NOT NULL, `canReceiveMeetingRequest` INTEGER NOT NULL, `isLiteEvent` INTEGER NOT NULL, `IsVirtualEvent` INTEGER NOT NULL, `IsVideoNetworking` INTEGER NOT NULL, `IsRegistrationRequired` INTEGER NOT NULL, `APIId` TEXT, `ZoomSDKAPIKey` TEXT, `ZoomSDKAPISecret` TEXT, `eventTimeZone` TEXT, `timeZoneId` TEXT, `personTimeZoneId` TEXT, `personTimeZone` TEXT, `isExhibitorCompany` INTEGER NOT NULL, `isDesignatedforChat` INTEGER NOT NULL, `isVirtualUser` INTEGER NOT NULL, `isHybridEvent` INTEGER NOT NULL, `isUserTopicsUpdated` INTEGER NOT NULL, `isDayLightTimeZone` INTEGER NOT NULL, `isMeetingPulseEnabled` INTEGER NOT NULL, `isSlidoEnabled` INTEGER NOT NULL, `isSlidoName` INTEGER NOT NULL, `isSlidoEmail` INTEGER NOT NULL, `isSlidoCompany` INTEGER NOT NULL, `isAllowMux` INTEGER NOT NULL, `muxTokenId` TEXT, `muxTokenSecret` TEXT, `mMuxEnvironmentKey` TEXT, `registrantId` TEXT, `supportEmailType` TEXT, `supportEmailJsonEndPoint` TEXT, `firstName` TEXT, `lastName` TEXT, `isWelcomeMessageSplash` INTEGER NOT NULL, `timeZoneCode` TEXT, `UserToken` TEXT, `password` TEXT, PRIMARY KEY(`UserId`, `FKConferenceID`))");
        // AppSettingsTable also stores one row per user per conference, but its key lists userId
        // before confId. That order matters because validateMigration records userId as key
        // position 1 and confId as position 2. Swapping the order in one place and not the other
        // would make every migrated database fail validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppSettingsTable` (`confId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `profilesEnabled` INTEGER NOT NULL, `messagesEnabled` INTEGER NOT NULL, `meetingsEnabled` INTEGER NOT NULL, `sessionsEnabled` INTEGER NOT NULL, `favoritesEnabled` INTEGER NOT NULL, `productsEnabled` INTEGER NOT NULL, `presentationsEnabled` INTEGER NOT NULL, `footerSponsorEnabled` INTEGER NOT NULL, `displyCounts` INTEGER NOT NULL, `displyAtGlace` INTEGER NOT NULL, `displyWhoIsAttend` INTEGER NOT NULL, `hasInteractiveFloorPlan` INTEGER NOT NULL, `addToPersonalScheduleEnabled` INTEGER NOT NULL, `maxMeetingsAllowed` INTEGER NOT NULL, `maxMessagesAllowed` INTEGER NOT NULL, `displySponsorFullView` INTEGER NOT NULL, `selectedColor` TEXT, `unselectedColor` TEXT, `notesEnabled` INTEGER NOT NULL, `followEnabled` INTEGER NOT NULL, `socialMediaSharing` INTEGER NOT NULL, `isAgendaTracksEnabled` INTEGER NOT NULL, `isHappeningNowEnabled` INTEGER NOT NULL, `isBottomtabEnabled` INTEGER NOT NULL, `surveysEnabled` INTEGER NOT NULL, `socialfeedEnabled` INTEGER NOT NULL, `galleryEnabled` INTEGER NOT NULL, `presentationAccessCode` TEXT, `canUploadDocument` INTEGER NOT NULL, `canUploadVideo` INTEGER NOT NULL, `isSpeakerRatingEnabled` INTEGER NOT NULL, `canCheckTermsAndConds` INTEGER NOT NULL, `canSendTermsAndCondsEmail` INTEGER NOT NULL, `isLikesEnabled` INTEGER NOT NULL, `isGeofenceEnabled` INTEGER NOT NULL, `isInterestsMatching` INTEGER NOT NULL, `defaultNavScreen` TEXT, `canDisplaySessionIcons` INTEGER NOT NULL, `isPollingPasscodeEnabled` INTEGER NOT NULL, `hashTagsForSharing` TEXT, `isSubConfEnabled` INTEGER NOT NULL, `displayShoppingGameScannedCount` INTEGER NOT NULL, `displayShoppingLeaderboard` INTEGER NOT NULL, `displaySponsorLogos` INTEGER NOT NULL, `displayExhibitorLogos` INTEGER NOT NULL, `canUploadPictures` INTEGER NOT NULL, `restrictMsg` INTEGER NOT NULL, `restrictMeeting` INTEGER NOT NULL, `remainMeetings` INTEGER NOT NULL, `remainMessages` INTEGER NOT NULL, `displayAttendeeEmailAddress` INTEGER NOT NULL, `displayAttendeePhoneNumber` INTEGER NOT NULL, `isLaunchJams` INTEGER NOT NULL, `leadRetrievalDisabledMessage` TEXT, `gamificationDisabledMessage` TEXT, `hasSeparateInterestDropdowns` INTEGER NOT NULL, `hasSeparateCompanyClassDropdowns` INTEGER NOT NULL, `canPeopleExporttoExcel` INTEGER NOT NULL, `canCompaniesExporttoExcel` INTEGER NOT NULL, `postLoginSurveyId` TEXT, `dateFormat` TEXT, `attendeeInterestsTitle` TEXT, `isDownloadVcard` INTEGER NOT NULL, `hasIntrestCount` INTEGER NOT NULL, `hasClassificationCount` INTEGER NOT NULL, `hasPersonDataPointsCount` INTEGER NOT NULL, `hasCompanyDataPointsCount` INTEGER NOT NULL, `IsAlreadyTakenPostSurvey` INTEGER NOT NULL, `companyClassifTitle` TEXT, `displayParticipationTypes` INTEGER NOT NULL, `usersCanEditCompanyProfile` INTEGER NOT NULL, `displayMeetingStartTimeDropdown` INTEGER NOT NULL, `displayNoShowOptioninMeetings` INTEGER NOT NULL, `displayAroundMeDistanceInKM` INTEGER NOT NULL, `hasIntrestEditableCount` INTEGER NOT NULL, `isAcceptedDeclinedIncreaseDepletedCount` INTEGER NOT NULL, `isRescheduledAutomaticallyConfirmed` INTEGER NOT NULL, `classificationProfileCount` INTEGER NOT NULL, `isAllowUserTimezoneSelection` INTEGER NOT NULL, `isDisplayUserAndEventTimezones` INTEGER NOT NULL, `isAllowExhibitorChat` INTEGER NOT NULL, `meetingRestrictAlert` TEXT, `msgRestrictAlert` TEXT, `totalNumberOfMeetingsSentOut` INTEGER NOT NULL, `meetingPendingCount` INTEGER NOT NULL, `displayCompanies` INTEGER NOT NULL, `_homeScreens_sponcer_banner_time` TEXT, PRIMARY KEY(`userId`, `confId`))");
        // AUTOINCREMENT makes SQLite hand out ids that keep rising and are never reused after
        // deletes, even across clearAllTables. ConfId is not part of the key, so one conference
        // can hold any number of sponsor rows and nothing stops duplicates.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppSponsorsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ConfId` INTEGER NOT NULL, `KeyName` TEXT, `Logo` TEXT, `WebsiteUrl` TEXT, `SplashType` TEXT, `SplashMenuId` INTEGER NOT NULL, `DisplayTime` INTEGER NOT NULL, `DisplayCount` TEXT, `CloseButtonColor` TEXT, `TargetType` TEXT, `Title` TEXT)");
        // Same pattern as the sponsor table: a surrogate autoincrement id, and confId as a plain
        // column, so many entries per conference are allowed. isOpenInNewTab is the only NOT NULL
        // column besides the two ids.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SocialMediaTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confId` INTEGER NOT NULL, `keyName` TEXT, `value` TEXT, `type` TEXT, `displayTitle` TEXT, `subConferenceName` TEXT, `isOpenInNewTab` INTEGER NOT NULL, `iconURL` TEXT)");
        // Menu rows are also keyed by an autoincrement id, with confId, dpOrder, menuId and the
        // three flag columns held NOT NULL. Nothing here enforces a unique menuId per conference,
        // so callers that expect one row per menu have to delete or replace it themselves.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MenuTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confId` INTEGER NOT NULL, `title` TEXT, `dpName` TEXT, `dpOrder` INTEGER NOT NULL, `iconURL` TEXT, `menuId` INTEGER NOT NULL, `groupIds` TEXT, `groupIdType` TEXT, `gridImage` TEXT, `isSplashAvailable` INTEGER NOT NULL, `subMenuIds` TEXT, `isSubMenu` INTEGER NOT NULL, `isCustomDataDisplay` INTEGER NOT NULL)");
        // SplashTable is keyed by confId alone, so it can hold at most one splash row per
        // conference. A second insert for the same confId conflicts unless the DAO replaces.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SplashTable` (`confId` INTEGER NOT NULL, `url` TEXT, `clickUrl` TEXT, `type` TEXT, PRIMARY KEY(`confId`))");
        // CardsTable again uses an autoincrement id, with confId and userId as ordinary NOT NULL
        // columns, so one user can have many card rows in a conference. bussineesCardCount is the
        // only other NOT NULL column, and it defaults to nothing, so inserts must always supply
        // it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CardsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `confId` INTEGER NOT NULL, `userId` INTEGER NOT NULL, `eId` TEXT, `eType` TEXT, `subject` TEXT, `message` TEXT, `personName` TEXT, `companyName` TEXT, `photoGuid` TEXT, `dateTimeSent` TEXT, `slotTime` TEXT, `displyDate` TEXT, `displyType` TEXT, `photoGUIDText` TEXT, `personId` TEXT, `bussinessCard_ID` TEXT, `bussineesCardCount` INTEGER NOT NULL, `meetingInvitationId` TEXT, `trackLogID` TEXT, `trackLogType` TEXT, `displayDateTimezone` TEXT)");
        // room_master_table belongs to Room, not to the app. It is created here so that it exists
        // before the hash row below is written.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 combined with INSERT OR REPLACE keeps exactly one hash row. Rerunning
        // creation overwrites it instead of adding a second. The value written is the same
        // identity hash given to RoomOpenHelper as its first string argument. That is why a
        // freshly created file always passes the open-time hash check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"d57ab02d84e195ee04fa7c74529dac5f\")");
      }

      // Used when Room falls back to destructive migration. It drops every app table so that
      // createAllTables can rebuild them empty. room_master_table is left alone, and its hash row
      // is overwritten when createAllTables runs again. IF EXISTS keeps this from failing on a
      // file where some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `LoginTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AppSettingsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `AppSponsorsTable`");
        _db.execSQL("DROP TABLE IF EXISTS `SocialMediaTable`");
        _db.execSQL("DROP TABLE IF EXISTS `MenuTable`");
        _db.execSQL("DROP TABLE IF EXISTS `SplashTable`");
        _db.execSQL("DROP TABLE IF EXISTS `CardsTable`");
      }

      // Runs once, right after createAllTables on a new file. It forwards to each
      // RoomDatabase.Callback registered through the builder, in registration order. mCallbacks is
      // null when no callback was added, hence the guard.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          // The size is read once before the loop. A callback that registers another callback
          // while this loop runs will not have the new one called here.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration has finished and the hash check has
      // passed.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the invalidation tracker starts, because RoomDatabase uses
        // it to run queries on behalf of the tracker and of transactions.
        mDatabase = _db;
        // Sets up the tracker's bookkeeping for the tables listed in createInvalidationTracker on
        // this connection. Without it, observed queries would never learn about writes.
        internalInitInvalidationTracker(_db);
        // User callbacks run last, so they receive a database whose tracker is already live and
        // can query safely.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs after migrations, before the file is handed to the app. For each of the seven tables
      // in turn it builds the expected TableInfo, reads the real one from the file, and throws
      // IllegalStateException at the first difference. A migration that forgets a column, changes
      // a type or nullability, or shifts a key position is caught here instead of failing later
      // inside a cursor read.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The initial capacity of 116 equals the number of columns put below, so the map never
        // resizes. The count must stay in step with the CREATE statement, although a wrong number
        // only affects capacity, not correctness.
        final HashMap<String, TableInfo.Column> _columnsLoginTable = new HashMap<String, TableInfo.Column>(116);
        // Each Column takes the name, the SQLite type affinity, whether it is NOT NULL, and its
        // 1-based position in the primary key, where 0 means not a key column. UserId is position
        // 1 because it comes first in PRIMARY KEY(UserId, FKConferenceID).
        _columnsLoginTable.put("UserId", new TableInfo.Column("UserId", "INTEGER", true, 1));
        _columnsLoginTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsLoginTable.put("userRole", new TableInfo.Column("userRole", "TEXT", false, 0));
        _columnsLoginTable.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        // Position 2 makes FKConferenceID the second half of the composite key. Reordering the key
        // in the CREATE statement without changing these two numbers would fail validation on
        // every upgraded file.
        _columnsLoginTable.put("FKConferenceID", new TableInfo.Column("FKConferenceID", "INTEGER", true, 2));
        _columnsLoginTable.put("conferenceName", new TableInfo.Column("conferenceName", "TEXT", false, 0));
        _columnsLoginTable.put("confeDisplayName", new TableInfo.Column("confeDisplayName", "TEXT", false, 0));
        _columnsLoginTable.put("participationName", new TableInfo.Column("participationName", "TEXT", false, 0));
        _columnsLoginTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsLoginTable.put("fkCompanyId", new TableInfo.Column("fkCompanyId", "TEXT", false, 0));
        _columnsLoginTable.put("loginCount", new TableInfo.Column("loginCount", "TEXT", false, 0));
        _columnsLoginTable.put("confCount", new TableInfo.Column("confCount", "TEXT", false, 0));
        _columnsLoginTable.put("jobTitle", new TableInfo.Column("jobTitle", "TEXT", false, 0));
        _columnsLoginTable.put("startDateFromServer", new TableInfo.Column("startDateFromServer", "TEXT", false, 0));
        _columnsLoginTable.put("endDateFromserver", new TableInfo.Column("endDateFromserver", "TEXT", false, 0));
        _columnsLoginTable.put("interest", new TableInfo.Column("interest", "TEXT", false, 0));
        _columnsLoginTable.put("canRequestMeeting", new TableInfo.Column("canRequestMeeting", "TEXT", false, 0));
        _columnsLoginTable.put("pkParticipationId", new TableInfo.Column("pkParticipationId", "TEXT", false, 0));
        _columnsLoginTable.put("enableInternalMessaging", new TableInfo.Column("enableInternalMessaging", "TEXT", false, 0));
        // true here mirrors INTEGER NOT NULL in the CREATE statement. If a migration adds this
        // column as nullable INTEGER, the comparison below fails even though the type matches.
        _columnsLoginTable.put("canUploadDocument", new TableInfo.Column("canUploadDocument", "INTEGER", true, 0));
        _columnsLoginTable.put("canUploadVideo", new TableInfo.Column("canUploadVideo", "INTEGER", true, 0));
        _columnsLoginTable.put("sponsorRoom", new TableInfo.Column("sponsorRoom", "TEXT", false, 0));
        _columnsLoginTable.put("non_SponsorRoom", new TableInfo.Column("non_SponsorRoom", "TEXT", false, 0));
        _columnsLoginTable.put("privateRoom", new TableInfo.Column("privateRoom", "TEXT", false, 0));
        _columnsLoginTable.put("semi_PrivateRoom", new TableInfo.Column("semi_PrivateRoom", "TEXT", false, 0));
        _columnsLoginTable.put("tables", new TableInfo.Column("tables", "TEXT", false, 0));
        _columnsLoginTable.put("meetingPoint", new TableInfo.Column("meetingPoint", "TEXT", false, 0));
        _columnsLoginTable.put("meetingStartDate", new TableInfo.Column("meetingStartDate", "TEXT", false, 0));
        _columnsLoginTable.put("personWebsite", new TableInfo.Column("personWebsite", "TEXT", false, 0));
        _columnsLoginTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsLoginTable.put("confWebsite", new TableInfo.Column("confWebsite", "TEXT", false, 0));
        _columnsLoginTable.put("floorPlanUrl", new TableInfo.Column("floorPlanUrl", "TEXT", false, 0));
        _columnsLoginTable.put("allowAfterHours", new TableInfo.Column("allowAfterHours", "TEXT", false, 0));
        _columnsLoginTable.put("allowCustomDuration", new TableInfo.Column("allowCustomDuration", "TEXT", false, 0));
        _columnsLoginTable.put("showProfiles", new TableInfo.Column("showProfiles", "TEXT", false, 0));
        _columnsLoginTable.put("showMessages", new TableInfo.Column("showMessages", "TEXT", false, 0));
        _columnsLoginTable.put("showMeetings", new TableInfo.Column("showMeetings", "TEXT", false, 0));
        _columnsLoginTable.put("showRecentActivity", new TableInfo.Column("showRecentActivity", "TEXT", false, 0));
        _columnsLoginTable.put("showProspects", new TableInfo.Column("showProspects", "TEXT", false, 0));
        _columnsLoginTable.put("showSearch", new TableInfo.Column("showSearch", "TEXT", false, 0));
        _columnsLoginTable.put("showCommunityBoard", new TableInfo.Column("showCommunityBoard", "TEXT", false, 0));
        _columnsLoginTable.put("isResearchDataAvailable", new TableInfo.Column("isResearchDataAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("isGISBrowserAvailable", new TableInfo.Column("isGISBrowserAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("lastLoginDate", new TableInfo.Column("lastLoginDate", "TEXT", false, 0));
        _columnsLoginTable.put("isCommunity", new TableInfo.Column("isCommunity", "TEXT", false, 0));
        _columnsLoginTable.put("confEmail", new TableInfo.Column("confEmail", "TEXT", false, 0));
        _columnsLoginTable.put("isLicensingCenterAvailable", new TableInfo.Column("isLicensingCenterAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("isTravelPlanAvailable", new TableInfo.Column("isTravelPlanAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("fkClientId", new TableInfo.Column("fkClientId", "TEXT", false, 0));
        _columnsLoginTable.put("isSurveysAvailable", new TableInfo.Column("isSurveysAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("suggestedLocation", new TableInfo.Column("suggestedLocation", "INTEGER", true, 0));
        _columnsLoginTable.put("isModeratedGroup", new TableInfo.Column("isModeratedGroup", "TEXT", false, 0));
        _columnsLoginTable.put("isTestimonialsAvailable", new TableInfo.Column("isTestimonialsAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("isDinnersAvailable", new TableInfo.Column("isDinnersAvailable", "TEXT", false, 0));
        _columnsLoginTable.put("meetingModule", new TableInfo.Column("meetingModule", "TEXT", false, 0));
        _columnsLoginTable.put("serverDateTime", new TableInfo.Column("serverDateTime", "TEXT", false, 0));
        _columnsLoginTable.put("Phone", new TableInfo.Column("Phone", "TEXT", false, 0));
        _columnsLoginTable.put("CanSendMessage", new TableInfo.Column("CanSendMessage", "TEXT", false, 0));
        _columnsLoginTable.put("CanDisplayCounts", new TableInfo.Column("CanDisplayCounts", "TEXT", false, 0));
        _columnsLoginTable.put("userImageUrl", new TableInfo.Column("userImageUrl", "TEXT", false, 0));
        _columnsLoginTable.put("confLogo", new TableInfo.Column("confLogo", "TEXT", false, 0));
        _columnsLoginTable.put("isLivecommentsApproved", new TableInfo.Column("isLivecommentsApproved", "TEXT", false, 0));
        // This column name's capitalisation differs from the isSplashAvailable column in
        // MenuTable. Column names are matched as written, so each table has to be migrated with
        // its own spelling.
        _columnsLoginTable.put("IsSplashAvailable", new TableInfo.Column("IsSplashAvailable", "INTEGER", true, 0));
        _columnsLoginTable.put("splashURL", new TableInfo.Column("splashURL", "TEXT", false, 0));
        _columnsLoginTable.put("timeZone", new TableInfo.Column("timeZone", "TEXT", false, 0));
        _columnsLoginTable.put("isUserAgreed", new TableInfo.Column("isUserAgreed", "INTEGER", true, 0));
        _columnsLoginTable.put("IsUserInterestsUpdated", new TableInfo.Column("IsUserInterestsUpdated", "INTEGER", true, 0));
        _columnsLoginTable.put("photoGuidText", new TableInfo.Column("photoGuidText", "TEXT", false, 0));
        _columnsLoginTable.put("dashBoardLogo", new TableInfo.Column("dashBoardLogo", "TEXT", false, 0));
        _columnsLoginTable.put("superReturnIds", new TableInfo.Column("superReturnIds", "TEXT", false, 0));
        _columnsLoginTable.put("isProfileHidden", new TableInfo.Column("isProfileHidden", "INTEGER", true, 0));
        _columnsLoginTable.put("profileHiddenRestrictedAlert", new TableInfo.Column("profileHiddenRestrictedAlert", "TEXT", false, 0));
        _columnsLoginTable.put("CNSPremiumIds", new TableInfo.Column("CNSPremiumIds", "TEXT", false, 0));
        _columnsLoginTable.put("CNSMeetingAlert", new TableInfo.Column("CNSMeetingAlert", "TEXT", false, 0));
        _columnsLoginTable.put("CNSMessageAlert", new TableInfo.Column("CNSMessageAlert", "TEXT", false, 0));
        _columnsLoginTable.put("CNSBasicMeetingAlert", new TableInfo.Column("CNSBasicMeetingAlert", "TEXT", false, 0));
        _columnsLoginTable.put("CNSBasicMessageAlert", new TableInfo.Column("CNSBasicMessageAlert", "TEXT", false, 0));
        _columnsLoginTable.put("isSenderChoosesDateTime", new TableInfo.Column("isSenderChoosesDateTime", "INTEGER", true, 0));
        _columnsLoginTable.put("isOTP", new TableInfo.Column("isOTP", "INTEGER", true, 0));
        _columnsLoginTable.put("isTempPwd", new TableInfo.Column("isTempPwd", "INTEGER", true, 0));
        _columnsLoginTable.put("canReceiveMeetingRequest", new TableInfo.Column("canReceiveMeetingRequest", "INTEGER", true, 0));
        _columnsLoginTable.put("isLiteEvent", new TableInfo.Column("isLiteEvent", "INTEGER", true, 0));
        _columnsLoginTable.put("IsVirtualEvent", new TableInfo.Column("IsVirtualEvent", "INTEGER", true, 0));
        _columnsLoginTable.put("IsVideoNetworking", new TableInfo.Column("IsVideoNetworking", "INTEGER", true, 0));
        _columnsLoginTable.put("IsRegistrationRequired", new TableInfo.Column("IsRegistrationRequired", "INTEGER", true, 0));
        _columnsLoginTable.put("APIId", new TableInfo.Column("APIId", "TEXT", false, 0));
        _columnsLoginTable.put("ZoomSDKAPIKey", new TableInfo.Column("ZoomSDKAPIKey", "TEXT", false, 0));
        _columnsLoginTable.put("ZoomSDKAPISecret", new TableInfo.Column("ZoomSDKAPISecret", "TEXT", false, 0));
        _columnsLoginTable.put("eventTimeZone", new TableInfo.Column("eventTimeZone", "TEXT", false, 0));
        _columnsLoginTable.put("timeZoneId", new TableInfo.Column("timeZoneId", "TEXT", false, 0));
        _columnsLoginTable.put("personTimeZoneId", new TableInfo.Column("personTimeZoneId", "TEXT", false, 0));
        _columnsLoginTable.put("personTimeZone", new TableInfo.Column("personTimeZone", "TEXT", false, 0));
        _columnsLoginTable.put("isExhibitorCompany", new TableInfo.Column("isExhibitorCompany", "INTEGER", true, 0));
        _columnsLoginTable.put("isDesignatedforChat", new TableInfo.Column("isDesignatedforChat", "INTEGER", true, 0));
        _columnsLoginTable.put("isVirtualUser", new TableInfo.Column("isVirtualUser", "INTEGER", true, 0));
        _columnsLoginTable.put("isHybridEvent", new TableInfo.Column("isHybridEvent", "INTEGER", true, 0));
        _columnsLoginTable.put("isUserTopicsUpdated", new TableInfo.Column("isUserTopicsUpdated", "INTEGER", true, 0));
        _columnsLoginTable.put("isDayLightTimeZone", new TableInfo.Column("isDayLightTimeZone", "INTEGER", true, 0));
        _columnsLoginTable.put("isMeetingPulseEnabled", new TableInfo.Column("isMeetingPulseEnabled", "INTEGER", true, 0));
        _columnsLoginTable.put("isSlidoEnabled", new TableInfo.Column("isSlidoEnabled", "INTEGER", true, 0));
        _columnsLoginTable.put("isSlidoName", new TableInfo.Column("isSlidoName", "INTEGER", true, 0));
        _columnsLoginTable.put("isSlidoEmail", new TableInfo.Column("isSlidoEmail", "INTEGER", true, 0));
        _columnsLoginTable.put("isSlidoCompany", new TableInfo.Column("isSlidoCompany", "INTEGER", true, 0));
        _columnsLoginTable.put("isAllowMux", new TableInfo.Column("isAllowMux", "INTEGER", true, 0));
        _columnsLoginTable.put("muxTokenId", new TableInfo.Column("muxTokenId", "TEXT", false, 0));
        _columnsLoginTable.put("muxTokenSecret", new TableInfo.Column("muxTokenSecret", "TEXT", false, 0));
        _columnsLoginTable.put("mMuxEnvironmentKey", new TableInfo.Column("mMuxEnvironmentKey", "TEXT", false, 0));
        _columnsLoginTable.put("registrantId", new TableInfo.Column("registrantId", "TEXT", false, 0));
        _columnsLoginTable.put("supportEmailType", new TableInfo.Column("supportEmailType", "TEXT", false, 0));
        _columnsLoginTable.put("supportEmailJsonEndPoint", new TableInfo.Column("supportEmailJsonEndPoint", "TEXT", false, 0));
        _columnsLoginTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsLoginTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsLoginTable.put("isWelcomeMessageSplash", new TableInfo.Column("isWelcomeMessageSplash", "INTEGER", true, 0));
        _columnsLoginTable.put("timeZoneCode", new TableInfo.Column("timeZoneCode", "TEXT", false, 0));
        _columnsLoginTable.put("UserToken", new TableInfo.Column("UserToken", "TEXT", false, 0));
        _columnsLoginTable.put("password", new TableInfo.Column("password", "TEXT", false, 0));
        // An empty set states that the table has no foreign keys. An existing file whose table
        // does declare one would not match.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginTable = new HashSet<TableInfo.ForeignKey>(0);
        // Likewise no indices are expected. Adding an index in a migration without listing it here
        // would make validation fail.
        final HashSet<TableInfo.Index> _indicesLoginTable = new HashSet<TableInfo.Index>(0);
        // Bundles the expected name, columns, foreign keys and indices into one value that can be
        // compared with what the file holds.
        final TableInfo _infoLoginTable = new TableInfo("LoginTable", _columnsLoginTable, _foreignKeysLoginTable, _indicesLoginTable);
        final TableInfo _existingLoginTable = TableInfo.read(_db, "LoginTable");
        // TableInfo.equals compares the table name, the column map, the foreign keys and the
        // indices. Column order in the file does not matter, only name, type, nullability and key
        // position.
        if (!_infoLoginTable.equals(_existingLoginTable)) {
          // The message prints both the expected and the found layout, so a failed migration can
          // be diagnosed by comparing the two column lists side by side.
          throw new IllegalStateException("Migration didn't properly handle LoginTable(com.alrira.bo.LoginUserValues).\n"
                  + " Expected:\n" + _infoLoginTable + "\n"
                  + " Found:\n" + _existingLoginTable);
        }
        // Sized for the 89 columns put below.
        final HashMap<String, TableInfo.Column> _columnsAppSettingsTable = new HashMap<String, TableInfo.Column>(89);
        // confId is key position 2 and userId, on the next line, is position 1, matching PRIMARY
        // KEY(userId, confId) in createAllTables, not the order in which the columns are declared.
        _columnsAppSettingsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 2));
        _columnsAppSettingsTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1));
        _columnsAppSettingsTable.put("profilesEnabled", new TableInfo.Column("profilesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("messagesEnabled", new TableInfo.Column("messagesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("meetingsEnabled", new TableInfo.Column("meetingsEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("sessionsEnabled", new TableInfo.Column("sessionsEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("favoritesEnabled", new TableInfo.Column("favoritesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("productsEnabled", new TableInfo.Column("productsEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("presentationsEnabled", new TableInfo.Column("presentationsEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("footerSponsorEnabled", new TableInfo.Column("footerSponsorEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displyCounts", new TableInfo.Column("displyCounts", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displyAtGlace", new TableInfo.Column("displyAtGlace", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displyWhoIsAttend", new TableInfo.Column("displyWhoIsAttend", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasInteractiveFloorPlan", new TableInfo.Column("hasInteractiveFloorPlan", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("addToPersonalScheduleEnabled", new TableInfo.Column("addToPersonalScheduleEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("maxMeetingsAllowed", new TableInfo.Column("maxMeetingsAllowed", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("maxMessagesAllowed", new TableInfo.Column("maxMessagesAllowed", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displySponsorFullView", new TableInfo.Column("displySponsorFullView", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("selectedColor", new TableInfo.Column("selectedColor", "TEXT", false, 0));
        _columnsAppSettingsTable.put("unselectedColor", new TableInfo.Column("unselectedColor", "TEXT", false, 0));
        _columnsAppSettingsTable.put("notesEnabled", new TableInfo.Column("notesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("followEnabled", new TableInfo.Column("followEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("socialMediaSharing", new TableInfo.Column("socialMediaSharing", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isAgendaTracksEnabled", new TableInfo.Column("isAgendaTracksEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isHappeningNowEnabled", new TableInfo.Column("isHappeningNowEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isBottomtabEnabled", new TableInfo.Column("isBottomtabEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("surveysEnabled", new TableInfo.Column("surveysEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("socialfeedEnabled", new TableInfo.Column("socialfeedEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("galleryEnabled", new TableInfo.Column("galleryEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("presentationAccessCode", new TableInfo.Column("presentationAccessCode", "TEXT", false, 0));
        _columnsAppSettingsTable.put("canUploadDocument", new TableInfo.Column("canUploadDocument", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canUploadVideo", new TableInfo.Column("canUploadVideo", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isSpeakerRatingEnabled", new TableInfo.Column("isSpeakerRatingEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canCheckTermsAndConds", new TableInfo.Column("canCheckTermsAndConds", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canSendTermsAndCondsEmail", new TableInfo.Column("canSendTermsAndCondsEmail", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isLikesEnabled", new TableInfo.Column("isLikesEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isGeofenceEnabled", new TableInfo.Column("isGeofenceEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isInterestsMatching", new TableInfo.Column("isInterestsMatching", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("defaultNavScreen", new TableInfo.Column("defaultNavScreen", "TEXT", false, 0));
        _columnsAppSettingsTable.put("canDisplaySessionIcons", new TableInfo.Column("canDisplaySessionIcons", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isPollingPasscodeEnabled", new TableInfo.Column("isPollingPasscodeEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hashTagsForSharing", new TableInfo.Column("hashTagsForSharing", "TEXT", false, 0));
        _columnsAppSettingsTable.put("isSubConfEnabled", new TableInfo.Column("isSubConfEnabled", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayShoppingGameScannedCount", new TableInfo.Column("displayShoppingGameScannedCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayShoppingLeaderboard", new TableInfo.Column("displayShoppingLeaderboard", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displaySponsorLogos", new TableInfo.Column("displaySponsorLogos", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayExhibitorLogos", new TableInfo.Column("displayExhibitorLogos", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canUploadPictures", new TableInfo.Column("canUploadPictures", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("restrictMsg", new TableInfo.Column("restrictMsg", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("restrictMeeting", new TableInfo.Column("restrictMeeting", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("remainMeetings", new TableInfo.Column("remainMeetings", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("remainMessages", new TableInfo.Column("remainMessages", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayAttendeeEmailAddress", new TableInfo.Column("displayAttendeeEmailAddress", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayAttendeePhoneNumber", new TableInfo.Column("displayAttendeePhoneNumber", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isLaunchJams", new TableInfo.Column("isLaunchJams", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("leadRetrievalDisabledMessage", new TableInfo.Column("leadRetrievalDisabledMessage", "TEXT", false, 0));
        _columnsAppSettingsTable.put("gamificationDisabledMessage", new TableInfo.Column("gamificationDisabledMessage", "TEXT", false, 0));
        _columnsAppSettingsTable.put("hasSeparateInterestDropdowns", new TableInfo.Column("hasSeparateInterestDropdowns", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasSeparateCompanyClassDropdowns", new TableInfo.Column("hasSeparateCompanyClassDropdowns", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canPeopleExporttoExcel", new TableInfo.Column("canPeopleExporttoExcel", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("canCompaniesExporttoExcel", new TableInfo.Column("canCompaniesExporttoExcel", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("postLoginSurveyId", new TableInfo.Column("postLoginSurveyId", "TEXT", false, 0));
        _columnsAppSettingsTable.put("dateFormat", new TableInfo.Column("dateFormat", "TEXT", false, 0));
        _columnsAppSettingsTable.put("attendeeInterestsTitle", new TableInfo.Column("attendeeInterestsTitle", "TEXT", false, 0));
        _columnsAppSettingsTable.put("isDownloadVcard", new TableInfo.Column("isDownloadVcard", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasIntrestCount", new TableInfo.Column("hasIntrestCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasClassificationCount", new TableInfo.Column("hasClassificationCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasPersonDataPointsCount", new TableInfo.Column("hasPersonDataPointsCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasCompanyDataPointsCount", new TableInfo.Column("hasCompanyDataPointsCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("IsAlreadyTakenPostSurvey", new TableInfo.Column("IsAlreadyTakenPostSurvey", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("companyClassifTitle", new TableInfo.Column("companyClassifTitle", "TEXT", false, 0));
        _columnsAppSettingsTable.put("displayParticipationTypes", new TableInfo.Column("displayParticipationTypes", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("usersCanEditCompanyProfile", new TableInfo.Column("usersCanEditCompanyProfile", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayMeetingStartTimeDropdown", new TableInfo.Column("displayMeetingStartTimeDropdown", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayNoShowOptioninMeetings", new TableInfo.Column("displayNoShowOptioninMeetings", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayAroundMeDistanceInKM", new TableInfo.Column("displayAroundMeDistanceInKM", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("hasIntrestEditableCount", new TableInfo.Column("hasIntrestEditableCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isAcceptedDeclinedIncreaseDepletedCount", new TableInfo.Column("isAcceptedDeclinedIncreaseDepletedCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isRescheduledAutomaticallyConfirmed", new TableInfo.Column("isRescheduledAutomaticallyConfirmed", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("classificationProfileCount", new TableInfo.Column("classificationProfileCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isAllowUserTimezoneSelection", new TableInfo.Column("isAllowUserTimezoneSelection", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isDisplayUserAndEventTimezones", new TableInfo.Column("isDisplayUserAndEventTimezones", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("isAllowExhibitorChat", new TableInfo.Column("isAllowExhibitorChat", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("meetingRestrictAlert", new TableInfo.Column("meetingRestrictAlert", "TEXT", false, 0));
        _columnsAppSettingsTable.put("msgRestrictAlert", new TableInfo.Column("msgRestrictAlert", "TEXT", false, 0));
        _columnsAppSettingsTable.put("totalNumberOfMeetingsSentOut", new TableInfo.Column("totalNumberOfMeetingsSentOut", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("meetingPendingCount", new TableInfo.Column("meetingPendingCount", "INTEGER", true, 0));
        _columnsAppSettingsTable.put("displayCompanies", new TableInfo.Column("displayCompanies", "INTEGER", true, 0));
        // The leading underscore is part of the stored column name and has to match exactly in any
        // migration that touches this column.
        _columnsAppSettingsTable.put("_homeScreens_sponcer_banner_time", new TableInfo.Column("_homeScreens_sponcer_banner_time", "TEXT", false, 0));
        // As with LoginTable, no foreign keys or indices are expected for the settings table.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppSettingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppSettingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppSettingsTable = new TableInfo("AppSettingsTable", _columnsAppSettingsTable, _foreignKeysAppSettingsTable, _indicesAppSettingsTable);
        // Read and compared in the same way as LoginTable. Validation stops at the first table
        // that fails, so the tables after it go unchecked until that one is fixed.
        final TableInfo _existingAppSettingsTable = TableInfo.read(_db, "AppSettingsTable");
        if (!_infoAppSettingsTable.equals(_existingAppSettingsTable)) {
          throw new IllegalStateException("Migration didn't properly handle AppSettingsTable(com.alrira.bo.AppSettings_Bo).\n"
                  + " Expected:\n" + _infoAppSettingsTable + "\n"
                  + " Found:\n" + _existingAppSettingsTable);
        }
        // Sized for the 12 sponsor columns.
        final HashMap<String, TableInfo.Column> _columnsAppSponsorsTable = new HashMap<String, TableInfo.Column>(12);
        // id is the whole primary key, hence position 1. ConfId stays at 0 because it is only a
        // plain column.
        _columnsAppSponsorsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAppSponsorsTable.put("ConfId", new TableInfo.Column("ConfId", "INTEGER", true, 0));
        _columnsAppSponsorsTable.put("KeyName", new TableInfo.Column("KeyName", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("Logo", new TableInfo.Column("Logo", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("WebsiteUrl", new TableInfo.Column("WebsiteUrl", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("SplashType", new TableInfo.Column("SplashType", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("SplashMenuId", new TableInfo.Column("SplashMenuId", "INTEGER", true, 0));
        _columnsAppSponsorsTable.put("DisplayTime", new TableInfo.Column("DisplayTime", "INTEGER", true, 0));
        _columnsAppSponsorsTable.put("DisplayCount", new TableInfo.Column("DisplayCount", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("CloseButtonColor", new TableInfo.Column("CloseButtonColor", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("TargetType", new TableInfo.Column("TargetType", "TEXT", false, 0));
        _columnsAppSponsorsTable.put("Title", new TableInfo.Column("Title", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppSponsorsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppSponsorsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppSponsorsTable = new TableInfo("AppSponsorsTable", _columnsAppSponsorsTable, _foreignKeysAppSponsorsTable, _indicesAppSponsorsTable);
        // The AUTOINCREMENT keyword itself is not part of this comparison. Only column name, type,
        // nullability and key position are checked.
        final TableInfo _existingAppSponsorsTable = TableInfo.read(_db, "AppSponsorsTable");
        if (!_infoAppSponsorsTable.equals(_existingAppSponsorsTable)) {
          throw new IllegalStateException("Migration didn't properly handle AppSponsorsTable(com.alrira.bo.KeyValues_BO).\n"
                  + " Expected:\n" + _infoAppSponsorsTable + "\n"
                  + " Found:\n" + _existingAppSponsorsTable);
        }
        // Sized for the 9 social-media columns.
        final HashMap<String, TableInfo.Column> _columnsSocialMediaTable = new HashMap<String, TableInfo.Column>(9);
        // Single-column key at position 1, matching the autoincrement id in the CREATE statement.
        _columnsSocialMediaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSocialMediaTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        _columnsSocialMediaTable.put("keyName", new TableInfo.Column("keyName", "TEXT", false, 0));
        _columnsSocialMediaTable.put("value", new TableInfo.Column("value", "TEXT", false, 0));
        _columnsSocialMediaTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        _columnsSocialMediaTable.put("displayTitle", new TableInfo.Column("displayTitle", "TEXT", false, 0));
        _columnsSocialMediaTable.put("subConferenceName", new TableInfo.Column("subConferenceName", "TEXT", false, 0));
        _columnsSocialMediaTable.put("isOpenInNewTab", new TableInfo.Column("isOpenInNewTab", "INTEGER", true, 0));
        _columnsSocialMediaTable.put("iconURL", new TableInfo.Column("iconURL", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSocialMediaTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSocialMediaTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSocialMediaTable = new TableInfo("SocialMediaTable", _columnsSocialMediaTable, _foreignKeysSocialMediaTable, _indicesSocialMediaTable);
        final TableInfo _existingSocialMediaTable = TableInfo.read(_db, "SocialMediaTable");
        if (!_infoSocialMediaTable.equals(_existingSocialMediaTable)) {
          throw new IllegalStateException("Migration didn't properly handle SocialMediaTable(com.alrira.bo.Socialmedia_BO).\n"
                  + " Expected:\n" + _infoSocialMediaTable + "\n"
                  + " Found:\n" + _existingSocialMediaTable);
        }
        // Sized for the 14 menu columns.
        final HashMap<String, TableInfo.Column> _columnsMenuTable = new HashMap<String, TableInfo.Column>(14);
        // id alone forms the key. confId and menuId are plain NOT NULL columns with position 0.
        _columnsMenuTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMenuTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        _columnsMenuTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsMenuTable.put("dpName", new TableInfo.Column("dpName", "TEXT", false, 0));
        _columnsMenuTable.put("dpOrder", new TableInfo.Column("dpOrder", "INTEGER", true, 0));
        _columnsMenuTable.put("iconURL", new TableInfo.Column("iconURL", "TEXT", false, 0));
        _columnsMenuTable.put("menuId", new TableInfo.Column("menuId", "INTEGER", true, 0));
        _columnsMenuTable.put("groupIds", new TableInfo.Column("groupIds", "TEXT", false, 0));
        _columnsMenuTable.put("groupIdType", new TableInfo.Column("groupIdType", "TEXT", false, 0));
        _columnsMenuTable.put("gridImage", new TableInfo.Column("gridImage", "TEXT", false, 0));
        _columnsMenuTable.put("isSplashAvailable", new TableInfo.Column("isSplashAvailable", "INTEGER", true, 0));
        _columnsMenuTable.put("subMenuIds", new TableInfo.Column("subMenuIds", "TEXT", false, 0));
        _columnsMenuTable.put("isSubMenu", new TableInfo.Column("isSubMenu", "INTEGER", true, 0));
        _columnsMenuTable.put("isCustomDataDisplay", new TableInfo.Column("isCustomDataDisplay", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMenuTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMenuTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMenuTable = new TableInfo("MenuTable", _columnsMenuTable, _foreignKeysMenuTable, _indicesMenuTable);
        // Read from the live file and compared exactly like the earlier tables.
        final TableInfo _existingMenuTable = TableInfo.read(_db, "MenuTable");
        if (!_infoMenuTable.equals(_existingMenuTable)) {
          throw new IllegalStateException("Migration didn't properly handle MenuTable(com.alrira.bo.Menu_BO).\n"
                  + " Expected:\n" + _infoMenuTable + "\n"
                  + " Found:\n" + _existingMenuTable);
        }
        // Sized for the 4 splash columns.
        final HashMap<String, TableInfo.Column> _columnsSplashTable = new HashMap<String, TableInfo.Column>(4);
        // confId is both the only key column and the only NOT NULL one. This is the only table
        // here whose key is not a surrogate id, matching the one-row-per-conference rule in
        // createAllTables.
        _columnsSplashTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 1));
        _columnsSplashTable.put("url", new TableInfo.Column("url", "TEXT", false, 0));
        _columnsSplashTable.put("clickUrl", new TableInfo.Column("clickUrl", "TEXT", false, 0));
        _columnsSplashTable.put("type", new TableInfo.Column("type", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSplashTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSplashTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSplashTable = new TableInfo("SplashTable", _columnsSplashTable, _foreignKeysSplashTable, _indicesSplashTable);
        final TableInfo _existingSplashTable = TableInfo.read(_db, "SplashTable");
        if (!_infoSplashTable.equals(_existingSplashTable)) {
          throw new IllegalStateException("Migration didn't properly handle SplashTable(com.alrira.bo.SplashBo).\n"
                  + " Expected:\n" + _infoSplashTable + "\n"
                  + " Found:\n" + _existingSplashTable);
        }
        // Sized for the 22 card columns.
        final HashMap<String, TableInfo.Column> _columnsCardsTable = new HashMap<String, TableInfo.Column>(22);
        // The id key is position 1. confId and userId on the next lines are NOT NULL but not part
        // of the key.
        _columnsCardsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsCardsTable.put("confId", new TableInfo.Column("confId", "INTEGER", true, 0));
        _columnsCardsTable.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0));
        _columnsCardsTable.put("eId", new TableInfo.Column("eId", "TEXT", false, 0));
        _columnsCardsTable.put("eType", new TableInfo.Column("eType", "TEXT", false, 0));
        _columnsCardsTable.put("subject", new TableInfo.Column("subject", "TEXT", false, 0));
        _columnsCardsTable.put("message", new TableInfo.Column("message", "TEXT", false, 0));
        _columnsCardsTable.put("personName", new TableInfo.Column("personName", "TEXT", false, 0));
        _columnsCardsTable.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0));
        _columnsCardsTable.put("photoGuid", new TableInfo.Column("photoGuid", "TEXT", false, 0));
        _columnsCardsTable.put("dateTimeSent", new TableInfo.Column("dateTimeSent", "TEXT", false, 0));
        _columnsCardsTable.put("slotTime", new TableInfo.Column("slotTime", "TEXT", false, 0));
        _columnsCardsTable.put("displyDate", new TableInfo.Column("displyDate", "TEXT", false, 0));
        _columnsCardsTable.put("displyType", new TableInfo.Column("displyType", "TEXT", false, 0));
        _columnsCardsTable.put("photoGUIDText", new TableInfo.Column("photoGUIDText", "TEXT", false, 0));
        _columnsCardsTable.put("personId", new TableInfo.Column("personId", "TEXT", false, 0));
        _columnsCardsTable.put("bussinessCard_ID", new TableInfo.Column("bussinessCard_ID", "TEXT", false, 0));
        _columnsCardsTable.put("bussineesCardCount", new TableInfo.Column("bussineesCardCount", "INTEGER", true, 0));
        _columnsCardsTable.put("meetingInvitationId", new TableInfo.Column("meetingInvitationId", "TEXT", false, 0));
        _columnsCardsTable.put("trackLogID", new TableInfo.Column("trackLogID", "TEXT", false, 0));
        _columnsCardsTable.put("trackLogType", new TableInfo.Column("trackLogType", "TEXT", false, 0));
        _columnsCardsTable.put("displayDateTimezone", new TableInfo.Column("displayDateTimezone", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCardsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCardsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCardsTable = new TableInfo("CardsTable", _columnsCardsTable, _foreignKeysCardsTable, _indicesCardsTable);
        // CardsTable is the last table checked, so reaching the end of this method means all seven
        // tables matched.
        final TableInfo _existingCardsTable = TableInfo.read(_db, "CardsTable");
        if (!_infoCardsTable.equals(_existingCardsTable)) {
          throw new IllegalStateException("Migration didn't properly handle CardsTable(com.alrira.bo.Card_Bo).\n"
                  + " Expected:\n" + _infoCardsTable + "\n"
                  + " Found:\n" + _existingCardsTable);
        }
      }
    }, "d57ab02d84e195ee04fa7c74529dac5f", "a13195a14dd277c8fd9e021964c59f3c");
    // Passes the database name from Room's configuration to the open helper. A null name gives an
    // in-memory database that disappears when closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from Room's configuration, so a custom SQLite implementation can be
    // plugged in without changing this class. The callback built above travels inside
    // _sqliteConfig and is what drives creation, migration and validation.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Names every app table whose writes should notify observed queries. A table left out here would
  // still work for plain queries, but observers reading it would never refresh after changes. The
  // list must match the tables created in createAllTables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "LoginTable","AppSettingsTable","AppSponsorsTable","SocialMediaTable","MenuTable","SplashTable","CardsTable");
  }

  // Empties all seven app tables but keeps their schema and room_master_table, so the database
  // stays valid and opens again without migration.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the builder allowed main-thread queries, because
    // the deletes and VACUUM below can block for a long time.
    super.assertNotMainThread();
    // Obtaining the writable database opens the file, and runs creation or migration, if that has
    // not happened yet.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Goes through RoomDatabase rather than _db directly, so the invalidation tracker is synced
      // and notified when the transaction ends.
      super.beginTransaction();
      // The seven deletes run inside one transaction, so either every table is emptied or, if any
      // statement throws, none are.
      _db.execSQL("DELETE FROM `LoginTable`");
      _db.execSQL("DELETE FROM `AppSettingsTable`");
      _db.execSQL("DELETE FROM `AppSponsorsTable`");
      _db.execSQL("DELETE FROM `SocialMediaTable`");
      _db.execSQL("DELETE FROM `MenuTable`");
      _db.execSQL("DELETE FROM `SplashTable`");
      _db.execSQL("DELETE FROM `CardsTable`");
      // Only marked successful after the last delete. An exception before this point makes
      // endTransaction roll everything back.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally so the transaction is always closed, commit or rollback,
      // even when a delete throws.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file, so the following VACUUM
      // works on data that includes the deletes. The returned cursor is closed at once because
      // only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction. If the caller was already inside an outer transaction,
      // endTransaction above only closed the inner level, so the VACUUM is skipped and the freed
      // space stays in the file.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file and returns the pages freed by the deletes to the file system.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns one shared LoginDao_Impl for the life of this database object. The first caller
  // creates it, and every later call returns that same instance.
  @Override
  public LoginDao loginDao() {
    // Fast path without locking: once the field is set, no thread pays for synchronization.
    if (_loginDao != null) {
      return _loginDao;
    } else {
      // Locks on the database object itself, so at most one thread builds the DAO at a time.
      synchronized(this) {
        // The field is checked a second time because another thread may have created the DAO while
        // this one waited for the lock. Skipping this check could create two instances.
        if(_loginDao == null) {
          // The DAO is bound to this database, so its queries use this object's open helper and
          // invalidation tracker.
          _loginDao = new LoginDao_Impl(this);
        }
        return _loginDao;
      }
    }
  }
}
