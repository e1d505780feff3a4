/*
 * Reads and writes the rows that belong to the signed-in user: the login record, per-user app
 * settings, sponsor and splash rows, social media links, menus, cards and one splash record per
 * conference. The constructor prepares one insertion adapter per entity and one reusable statement
 * per UPDATE or DELETE. Public methods bind their arguments, wrap every write in a transaction and
 * map result rows back to objects through the private cursor converters at the end. Each write
 * commits only if no exception escapes, and each read closes its cursor and releases its pooled
 * query object in a finally block. A delete by conference and the matching insert are separate
 * calls, each committed on its own.
 */
package com.alrira.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alrira.bo.AppSettings_Bo;
import com.alrira.bo.Card_Bo;
import com.alrira.bo.KeyValues_BO;
import com.alrira.bo.LoginUserValues;
import com.alrira.bo.Menu_BO;
import com.alrira.bo.Socialmedia_BO;
import com.alrira.bo.SplashBo;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of LoginDao on the seven tables of LoginDatabase. Inserts replace a row with
 * the same key; AppSponsorsTable, SocialMediaTable, MenuTable and CardsTable number their rows
 * themselves (an id of 0 is stored as NULL, so SQLite hands out the next one), so their rows keep
 * the order they were inserted in, which is the order the menu and sponsor lists come back in.
 * The sponsor rows are told apart by KeyName: SponsorLogo (dashboard sponsors), FooterSponsor,
 * SocialFeedBanner, Grid Dashboard Banner, AppBanner, UponLoginSplash and WelcomeMessageSplash;
 * a row with a SplashMenuId is the splash of that menu.
 */
@SuppressWarnings("unchecked")
public final class LoginDao_Impl implements LoginDao {
  /**
   * Every adapter, shared statement and query in this class runs against this database. It is also
   * the object that beginTransaction, endTransaction and query are called on.
   */
  private final RoomDatabase __db;

  /**
   * Each adapter holds the INSERT OR REPLACE text for one entity and a bind method that fills the
   * placeholders from an object. Its insert accepts either one object or a collection, and the
   * bind runs once per object.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLoginUserValues;

  private final EntityInsertionAdapter __insertionAdapterOfAppSettingsBo;

  private final EntityInsertionAdapter __insertionAdapterOfKeyValuesBO;

  private final EntityInsertionAdapter __insertionAdapterOfSocialmediaBO;

  private final EntityInsertionAdapter __insertionAdapterOfMenuBO;

  private final EntityInsertionAdapter __insertionAdapterOfSplashBo;

  private final EntityInsertionAdapter __insertionAdapterOfCardBo;

  /**
   * A SharedSQLiteStatement keeps its SQL here and compiles it when a method first acquires it.
   * The same compiled statement comes back while no other call holds it. Each method releases it
   * in finally so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePassword;

  private final SharedSQLiteStatement __preparedStmtOfUpdateImageUrl;

  private final SharedSQLiteStatement __preparedStmtOfUpdateUserToken;

  /**
   * Each of the seven delete statements removes every row of one table for a given conference id.
   * Rows belonging to other conferences are untouched.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAppSponsorsDataByConfId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSocialMediaByConfId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCardsByConfId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSettingsDataByConfId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLoginsDataByConfId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMenusByConfId;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSplashDataByConfId;

  /**
   * Only builds the adapters and statements. No SQL runs until a method is called, so creating the
   * DAO touches no table.
   */
  public LoginDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLoginUserValues = new EntityInsertionAdapter<LoginUserValues>(__db) {
      @Override
      public String createQuery() {
        // The column list and the placeholders must stay in step: 116 columns and 116 question
        // marks. bind numbers each value by its position in this list, so inserting a column means
        // renumbering every later bind call; for example, password, last in the list, binds at
        // 116.
        return "INSERT OR REPLACE INTO `LoginTable`(`UserId`,`userName`,`userRole`,`name`,`FKConferenceID`,`conferenceName`,`confeDisplayName`,`participationName`,`email`,`fkCompanyId`,`loginCount`,`confCount`,`jobTitle`,`startDateFromServer`,`endDateFromserver`,`interest`,`canRequestMeeting`,`pkParticipationId`,`enableInternalMessaging`,`canUploadDocument`,`canUploadVideo`,`sponsorRoom`,`non_SponsorRoom`,`privateRoom`,`semi_PrivateRoom`,`tables`,`meetingPoint`,`meetingStartDate`,`personWebsite`,`companyName`,`confWebsite`,`floorPlanUrl`,`allowAfterHours`,`allowCustomDuration`,`showProfiles`,`showMessages`,`showMeetings`,`showRecentActivity`,`showProspects`,`showSearch`,`showCommunityBoard`,`isResearchDataAvailable`,`isGISBrowserAvailable`,`lastLoginDate`,`isCommunity`,`confEmail`,`isLicensingCenterAvailable`,`isTravelPlanAvailable`,`fkClientId`,`isSurveysAvailable`,`suggestedLocation`,`isModeratedGroup`,`isTestimonialsAvailable`,`isDinnersAvailable`,`meetingModule`,`serverDateTime`,`Phone`,`CanSendMessage`,`CanDisplayCounts`,`userImageUrl`,`confLogo`,`isLivecommentsApproved`,`IsSplashAvailable`,`splashURL`,`timeZone`,`isUserAgreed`,`IsUserInterestsUpdated`,`photoGuidText`,`dashBoardLogo`,`superReturnIds`,`isProfileHidden`,`profileHiddenRestrictedAlert`,`CNSPremiumIds`,`CNSMeetingAlert`,`CNSMessageAlert`,`CNSBasicMeetingAlert`,`CNSBasicMessageAlert`,`isSenderChoosesDateTime`,`isOTP`,`isTempPwd`,`canReceiveMeetingRequest`,`isLiteEvent`,`IsVirtualEvent`,`IsVideoNetworking`,`IsRegistrationRequired`,`APIId`,`ZoomSDKAPIKey`,`ZoomSDKAPISecret`,`eventTimeZone`,`timeZoneId`,`personTimeZoneId`,`personTimeZone`,`isExhibitorCompany`,`isDesignatedforChat`,`isVirtualUser`,`isHybridEvent`,`isUserTopicsUpdated`,`isDayLightTimeZone`,`isMeetingPulseEnabled`,`isSlidoEnabled`,`isSlidoName`,`isSlidoEmail`,`isSlidoCompany`,`isAllowMux`,`muxTokenId`,`muxTokenSecret`,`mMuxEnvironmentKey`,`registrantId`,`supportEmailType`,`supportEmailJsonEndPoint`,`firstName`,`lastName`,`isWelcomeMessageSplash`,`timeZoneCode`,`UserToken`,`password`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LoginUserValues value) {
        // UserId is written as a number taken from getUserIdInt. getUserById and the three UPDATE
        // statements match rows on this value.
        stmt.bindLong(1, value.getUserIdInt());
        // Every nullable String follows this pattern: a null value binds SQL NULL, and anything
        // else binds the text unchanged.
        if (value.getUserName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserName());
        }
        if (value.getUserRole() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserRole());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // getConfId goes into FKConferenceID, the column that deleteLoginsDataByConfId filters on,
        // rather than into a column called confId.
        stmt.bindLong(5, value.getConfId());
        if (value.getConferenceName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getConferenceName());
        }
        if (value.getConfeDisplayName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getConfeDisplayName());
        }
        if (value.getParticipationName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParticipationName());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEmail());
        }
        if (value.getFkCompanyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFkCompanyId());
        }
        if (value.getLoginCount() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLoginCount());
        }
        if (value.getConfCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getConfCount());
        }
        if (value.getJobTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getJobTitle());
        }
        // startDateFromServer and endDateFromserver are read from public fields rather than
        // getters. The field spelling, lower-case s included, must stay as it is for this line to
        // compile.
        if (value.startDateFromServer == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.startDateFromServer);
        }
        if (value.endDateFromserver == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.endDateFromserver);
        }
        if (value.getInterest() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getInterest());
        }
        // Many settings, such as canRequestMeeting, showProfiles and isCommunity, are Strings and
        // are stored as text exactly as they are held on the object. Only the fields bound with ?
        // 1 : 0 are true booleans.
        if (value.getCanRequestMeeting() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCanRequestMeeting());
        }
        if (value.getPkParticipationId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPkParticipationId());
        }
        if (value.getEnableInternalMessaging() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEnableInternalMessaging());
        }
        // Booleans are stored as 1 for true and 0 for false. The converter turns them back with
        // getInt(...) != 0.
        stmt.bindLong(20, value.isCanUploadDocument() ? 1 : 0);
        stmt.bindLong(21, value.isCanUploadVideo() ? 1 : 0);
        if (value.getSponsorRoom() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSponsorRoom());
        }
        if (value.getNon_SponsorRoom() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getNon_SponsorRoom());
        }
        if (value.getPrivateRoom() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPrivateRoom());
        }
        if (value.getSemi_PrivateRoom() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getSemi_PrivateRoom());
        }
        if (value.getTables() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTables());
        }
        if (value.getMeetingPoint() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getMeetingPoint());
        }
        if (value.getMeetingStartDate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getMeetingStartDate());
        }
        if (value.getPersonWebsite() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getPersonWebsite());
        }
        if (value.getCompanyName() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCompanyName());
        }
        if (value.getConfWebsite() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getConfWebsite());
        }
        if (value.getFloorPlanUrl() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getFloorPlanUrl());
        }
        if (value.getAllowAfterHours() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getAllowAfterHours());
        }
        if (value.getAllowCustomDuration() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getAllowCustomDuration());
        }
        if (value.getShowProfiles() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getShowProfiles());
        }
        if (value.getShowMessages() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getShowMessages());
        }
        if (value.getShowMeetings() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShowMeetings());
        }
        if (value.getShowRecentActivity() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getShowRecentActivity());
        }
        if (value.getShowProspects() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getShowProspects());
        }
        if (value.getShowSearch() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getShowSearch());
        }
        if (value.getShowCommunityBoard() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getShowCommunityBoard());
        }
        if (value.getIsResearchDataAvailable() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getIsResearchDataAvailable());
        }
        if (value.getIsGISBrowserAvailable() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getIsGISBrowserAvailable());
        }
        if (value.getLastLoginDate() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getLastLoginDate());
        }
        if (value.getIsCommunity() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getIsCommunity());
        }
        if (value.getConfEmail() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getConfEmail());
        }
        if (value.getIsLicensingCenterAvailable() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getIsLicensingCenterAvailable());
        }
        if (value.getIsTravelPlanAvailable() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getIsTravelPlanAvailable());
        }
        if (value.getFkClientId() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getFkClientId());
        }
        if (value.getIsSurveysAvailable() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getIsSurveysAvailable());
        }
        // suggestedLocation is a boolean read straight from its field and is stored as 1 or 0 like
        // the ones above.
        stmt.bindLong(51, value.suggestedLocation ? 1 : 0);
        if (value.getIsModeratedGroup() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getIsModeratedGroup());
        }
        if (value.getIsTestimonialsAvailable() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getIsTestimonialsAvailable());
        }
        if (value.getIsDinnersAvailable() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getIsDinnersAvailable());
        }
        if (value.getMeetingModule() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getMeetingModule());
        }
        if (value.getServerDateTime() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getServerDateTime());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getPhone());
        }
        if (value.getCanSendMessage() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getCanSendMessage());
        }
        if (value.getCanDisplayCounts() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getCanDisplayCounts());
        }
        if (value.getUserImageUrl() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getUserImageUrl());
        }
        if (value.getConfLogo() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getConfLogo());
        }
        if (value.getIsLivecommentsApproved() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getIsLivecommentsApproved());
        }
        // IsSplashAvailable is an int and is stored whole rather than reduced to 1 or 0. A value
        // of 2 is written as 2 and read back as 2.
        stmt.bindLong(63, value.getIsSplashAvailable());
        if (value.getSplashURL() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getSplashURL());
        }
        if (value.getTimeZone() == null) {
          stmt.bindNull(65);
        } else {
          stmt.bindString(65, value.getTimeZone());
        }
        stmt.bindLong(66, value.isUserAgreed() ? 1 : 0);
        stmt.bindLong(67, value.IsUserInterestsUpdated ? 1 : 0);
        if (value.getPhotoGuidText() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getPhotoGuidText());
        }
        if (value.getDashBoardLogo() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getDashBoardLogo());
        }
        if (value.getSuperReturnIds() == null) {
          stmt.bindNull(70);
        } else {
          stmt.bindString(70, value.getSuperReturnIds());
        }
        // isProfileHidden is a boolean stored as 1 or 0, while profileHiddenRestrictedAlert just
        // after it is text.
        stmt.bindLong(71, value.isProfileHidden ? 1 : 0);
        if (value.getProfileHiddenRestrictedAlert() == null) {
          stmt.bindNull(72);
        } else {
          stmt.bindString(72, value.getProfileHiddenRestrictedAlert());
        }
        if (value.getCNSPremiumIds() == null) {
          stmt.bindNull(73);
        } else {
          stmt.bindString(73, value.getCNSPremiumIds());
        }
        if (value.getCNSMeetingAlert() == null) {
          stmt.bindNull(74);
        } else {
          stmt.bindString(74, value.getCNSMeetingAlert());
        }
        if (value.getCNSMessageAlert() == null) {
          stmt.bindNull(75);
        } else {
          stmt.bindString(75, value.getCNSMessageAlert());
        }
        if (value.getCNSBasicMeetingAlert() == null) {
          stmt.bindNull(76);
        } else {
          stmt.bindString(76, value.getCNSBasicMeetingAlert());
        }
        if (value.getCNSBasicMessageAlert() == null) {
          stmt.bindNull(77);
        } else {
          stmt.bindString(77, value.getCNSBasicMessageAlert());
        }
        // A run of boolean fields, each stored as 1 or 0 at placeholders 78 through 85.
        stmt.bindLong(78, value.isSenderChoosesDateTime ? 1 : 0);
        stmt.bindLong(79, value.isOTP ? 1 : 0);
        stmt.bindLong(80, value.isTempPwd ? 1 : 0);
        stmt.bindLong(81, value.canReceiveMeetingRequest ? 1 : 0);
        stmt.bindLong(82, value.isLiteEvent ? 1 : 0);
        stmt.bindLong(83, value.IsVirtualEvent ? 1 : 0);
        stmt.bindLong(84, value.IsVideoNetworking ? 1 : 0);
        stmt.bindLong(85, value.IsRegistrationRequired ? 1 : 0);
        // From here on the values come straight from public fields of LoginUserValues rather than
        // from getters. Every text column below keeps the same null-to-NULL rule.
        if (value.APIId == null) {
          stmt.bindNull(86);
        } else {
          stmt.bindString(86, value.APIId);
        }
        if (value.ZoomSDKAPIKey == null) {
          stmt.bindNull(87);
        } else {
          stmt.bindString(87, value.ZoomSDKAPIKey);
        }
        if (value.ZoomSDKAPISecret == null) {
          stmt.bindNull(88);
        } else {
          stmt.bindString(88, value.ZoomSDKAPISecret);
        }
        if (value.eventTimeZone == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.eventTimeZone);
        }
        if (value.timeZoneId == null) {
          stmt.bindNull(90);
        } else {
          stmt.bindString(90, value.timeZoneId);
        }
        if (value.personTimeZoneId == null) {
          stmt.bindNull(91);
        } else {
          stmt.bindString(91, value.personTimeZoneId);
        }
        if (value.personTimeZone == null) {
          stmt.bindNull(92);
        } else {
          stmt.bindString(92, value.personTimeZone);
        }
        // A second run of booleans, at placeholders 93 through 104.
        stmt.bindLong(93, value.isExhibitorCompany ? 1 : 0);
        stmt.bindLong(94, value.isDesignatedforChat ? 1 : 0);
        stmt.bindLong(95, value.isVirtualUser ? 1 : 0);
        stmt.bindLong(96, value.isHybridEvent ? 1 : 0);
        stmt.bindLong(97, value.isUserTopicsUpdated ? 1 : 0);
        stmt.bindLong(98, value.isDayLightTimeZone ? 1 : 0);
        stmt.bindLong(99, value.isMeetingPulseEnabled ? 1 : 0);
        stmt.bindLong(100, value.isSlidoEnabled ? 1 : 0);
        stmt.bindLong(101, value.isSlidoName ? 1 : 0);
        stmt.bindLong(102, value.isSlidoEmail ? 1 : 0);
        stmt.bindLong(103, value.isSlidoCompany ? 1 : 0);
        stmt.bindLong(104, value.isAllowMux ? 1 : 0);
        if (value.muxTokenId == null) {
          stmt.bindNull(105);
        } else {
          stmt.bindString(105, value.muxTokenId);
        }
        if (value.muxTokenSecret == null) {
          stmt.bindNull(106);
        } else {
          stmt.bindString(106, value.muxTokenSecret);
        }
        if (value.mMuxEnvironmentKey == null) {
          stmt.bindNull(107);
        } else {
          stmt.bindString(107, value.mMuxEnvironmentKey);
        }
        if (value.registrantId == null) {
          stmt.bindNull(108);
        } else {
          stmt.bindString(108, value.registrantId);
        }
        if (value.supportEmailType == null) {
          stmt.bindNull(109);
        } else {
          stmt.bindString(109, value.supportEmailType);
        }
        if (value.supportEmailJsonEndPoint == null) {
          stmt.bindNull(110);
        } else {
          stmt.bindString(110, value.supportEmailJsonEndPoint);
        }
        if (value.firstName == null) {
          stmt.bindNull(111);
        } else {
          stmt.bindString(111, value.firstName);
        }
        if (value.lastName == null) {
          stmt.bindNull(112);
        } else {
          stmt.bindString(112, value.lastName);
        }
        // isWelcomeMessageSplash is an int, like IsSplashAvailable, and is kept as its whole
        // value.
        stmt.bindLong(113, value.isWelcomeMessageSplash);
        if (value.timeZoneCode == null) {
          stmt.bindNull(114);
        } else {
          stmt.bindString(114, value.timeZoneCode);
        }
        // UserToken can also be changed on its own through updateUserToken, and password through
        // updatePassword, without rewriting the other 115 columns.
        if (value.UserToken == null) {
          stmt.bindNull(115);
        } else {
          stmt.bindString(115, value.UserToken);
        }
        // password fills placeholder 116, the last one. isAuthenticated later compares it with the
        // typed password.
        if (value.password == null) {
          stmt.bindNull(116);
        } else {
          stmt.bindString(116, value.password);
        }
      }
    };
    this.__insertionAdapterOfAppSettingsBo = new EntityInsertionAdapter<AppSettings_Bo>(__db) {
      @Override
      public String createQuery() {
        // The insert has 89 columns. confId and userId come first, and they are the two values
        // that getAppSettings and deleteSettingsDataByConfId filter on.
        return "INSERT OR REPLACE INTO `AppSettingsTable`(`confId`,`userId`,`profilesEnabled`,`messagesEnabled`,`meetingsEnabled`,`sessionsEnabled`,`favoritesEnabled`,`productsEnabled`,`presentationsEnabled`,`footerSponsorEnabled`,`displyCounts`,`displyAtGlace`,`displyWhoIsAttend`,`hasInteractiveFloorPlan`,`addToPersonalScheduleEnabled`,`maxMeetingsAllowed`,`maxMessagesAllowed`,`displySponsorFullView`,`selectedColor`,`unselectedColor`,`notesEnabled`,`followEnabled`,`socialMediaSharing`,`isAgendaTracksEnabled`,`isHappeningNowEnabled`,`isBottomtabEnabled`,`surveysEnabled`,`socialfeedEnabled`,`galleryEnabled`,`presentationAccessCode`,`canUploadDocument`,`canUploadVideo`,`isSpeakerRatingEnabled`,`canCheckTermsAndConds`,`canSendTermsAndCondsEmail`,`isLikesEnabled`,`isGeofenceEnabled`,`isInterestsMatching`,`defaultNavScreen`,`canDisplaySessionIcons`,`isPollingPasscodeEnabled`,`hashTagsForSharing`,`isSubConfEnabled`,`displayShoppingGameScannedCount`,`displayShoppingLeaderboard`,`displaySponsorLogos`,`displayExhibitorLogos`,`canUploadPictures`,`restrictMsg`,`restrictMeeting`,`remainMeetings`,`remainMessages`,`displayAttendeeEmailAddress`,`displayAttendeePhoneNumber`,`isLaunchJams`,`leadRetrievalDisabledMessage`,`gamificationDisabledMessage`,`hasSeparateInterestDropdowns`,`hasSeparateCompanyClassDropdowns`,`canPeopleExporttoExcel`,`canCompaniesExporttoExcel`,`postLoginSurveyId`,`dateFormat`,`attendeeInterestsTitle`,`isDownloadVcard`,`hasIntrestCount`,`hasClassificationCount`,`hasPersonDataPointsCount`,`hasCompanyDataPointsCount`,`IsAlreadyTakenPostSurvey`,`companyClassifTitle`,`displayParticipationTypes`,`usersCanEditCompanyProfile`,`displayMeetingStartTimeDropdown`,`displayNoShowOptioninMeetings`,`displayAroundMeDistanceInKM`,`hasIntrestEditableCount`,`isAcceptedDeclinedIncreaseDepletedCount`,`isRescheduledAutomaticallyConfirmed`,`classificationProfileCount`,`isAllowUserTimezoneSelection`,`isDisplayUserAndEventTimezones`,`isAllowExhibitorChat`,`meetingRestrictAlert`,`msgRestrictAlert`,`totalNumberOfMeetingsSentOut`,`meetingPendingCount`,`displayCompanies`,`_homeScreens_sponcer_banner_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppSettings_Bo value) {
        // Both ids are bound as numbers. A settings row is found again only with the same user and
        // conference pair.
        stmt.bindLong(1, value.getConfId());
        stmt.bindLong(2, value.getUserId());
        // Feature switches from here on are stored as 1 or 0. Reading them back with getInt(...)
        // != 0 restores the same boolean.
        stmt.bindLong(3, value.isProfilesEnabled() ? 1 : 0);
        stmt.bindLong(4, value.isMessagesEnabled() ? 1 : 0);
        stmt.bindLong(5, value.isMeetingsEnabled() ? 1 : 0);
        stmt.bindLong(6, value.isSessionsEnabled() ? 1 : 0);
        stmt.bindLong(7, value.isFavoritesEnabled() ? 1 : 0);
        stmt.bindLong(8, value.isProductsEnabled() ? 1 : 0);
        stmt.bindLong(9, value.isPresentationsEnabled() ? 1 : 0);
        stmt.bindLong(10, value.isFooterSponsorEnabled() ? 1 : 0);
        stmt.bindLong(11, value.isDisplyCounts() ? 1 : 0);
        stmt.bindLong(12, value.isDisplyAtGlace() ? 1 : 0);
        stmt.bindLong(13, value.isDisplyWhoIsAttend() ? 1 : 0);
        stmt.bindLong(14, value.isHasInteractiveFloorPlan() ? 1 : 0);
        stmt.bindLong(15, value.isAddToPersonalScheduleEnabled() ? 1 : 0);
        // maxMeetingsAllowed and maxMessagesAllowed are plain integers. A limit of 0 is stored as
        // 0, not as NULL.
        stmt.bindLong(16, value.getMaxMeetingsAllowed());
        stmt.bindLong(17, value.getMaxMessagesAllowed());
        stmt.bindLong(18, value.isDisplySponsorFullView() ? 1 : 0);
        // Colour values are text and are stored as given. No format check happens here.
        if (value.getSelectedColor() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getSelectedColor());
        }
        if (value.getUnselectedColor() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUnselectedColor());
        }
        stmt.bindLong(21, value.isNotesEnabled() ? 1 : 0);
        stmt.bindLong(22, value.isFollowEnabled() ? 1 : 0);
        stmt.bindLong(23, value.isSocialMediaSharing() ? 1 : 0);
        stmt.bindLong(24, value.isAgendaTracksEnabled() ? 1 : 0);
        stmt.bindLong(25, value.isHappeningNowEnabled() ? 1 : 0);
        stmt.bindLong(26, value.isBottomtabEnabled() ? 1 : 0);
        stmt.bindLong(27, value.isSurveysEnabled() ? 1 : 0);
        stmt.bindLong(28, value.isSocialfeedEnabled() ? 1 : 0);
        stmt.bindLong(29, value.isGalleryEnabled() ? 1 : 0);
        if (value.getPresentationAccessCode() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getPresentationAccessCode());
        }
        stmt.bindLong(31, value.isCanUploadDocument() ? 1 : 0);
        stmt.bindLong(32, value.isCanUploadVideo() ? 1 : 0);
        stmt.bindLong(33, value.isSpeakerRatingEnabled() ? 1 : 0);
        stmt.bindLong(34, value.isCanCheckTermsAndConds() ? 1 : 0);
        stmt.bindLong(35, value.isCanSendTermsAndCondsEmail() ? 1 : 0);
        stmt.bindLong(36, value.isLikesEnabled() ? 1 : 0);
        stmt.bindLong(37, value.isGeofenceEnabled() ? 1 : 0);
        stmt.bindLong(38, value.isInterestsMatching() ? 1 : 0);
        if (value.getDefaultNavScreen() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getDefaultNavScreen());
        }
        stmt.bindLong(40, value.isCanDisplaySessionIcons() ? 1 : 0);
        stmt.bindLong(41, value.isPollingPasscodeEnabled() ? 1 : 0);
        if (value.getHashTagsForSharing() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getHashTagsForSharing());
        }
        stmt.bindLong(43, value.isSubConfEnabled() ? 1 : 0);
        stmt.bindLong(44, value.isDisplayShoppingGameScannedCount() ? 1 : 0);
        stmt.bindLong(45, value.isDisplayShoppingLeaderboard() ? 1 : 0);
        stmt.bindLong(46, value.isDisplaySponsorLogos() ? 1 : 0);
        stmt.bindLong(47, value.isDisplayExhibitorLogos() ? 1 : 0);
        stmt.bindLong(48, value.isCanUploadPictures() ? 1 : 0);
        stmt.bindLong(49, value.isRestrictMsg() ? 1 : 0);
        stmt.bindLong(50, value.isRestrictMeeting() ? 1 : 0);
        // remainMeetings and remainMessages are written from the object as they stand. Nothing in
        // this class changes them between inserts.
        stmt.bindLong(51, value.getRemainMeetings());
        stmt.bindLong(52, value.getRemainMessages());
        stmt.bindLong(53, value.isDisplayAttendeeEmailAddress() ? 1 : 0);
        stmt.bindLong(54, value.isDisplayAttendeePhoneNumber() ? 1 : 0);
        stmt.bindLong(55, value.isLaunchJams() ? 1 : 0);
        if (value.getLeadRetrievalDisabledMessage() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getLeadRetrievalDisabledMessage());
        }
        if (value.getGamificationDisabledMessage() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getGamificationDisabledMessage());
        }
        stmt.bindLong(58, value.isHasSeparateInterestDropdowns() ? 1 : 0);
        stmt.bindLong(59, value.isHasSeparateCompanyClassDropdowns() ? 1 : 0);
        stmt.bindLong(60, value.isCanPeopleExporttoExcel() ? 1 : 0);
        stmt.bindLong(61, value.isCanCompaniesExporttoExcel() ? 1 : 0);
        if (value.getPostLoginSurveyId() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getPostLoginSurveyId());
        }
        if (value.getDateFormat() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getDateFormat());
        }
        if (value.getAttendeeInterestsTitle() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getAttendeeInterestsTitle());
        }
        stmt.bindLong(65, value.isDownloadVcard() ? 1 : 0);
        stmt.bindLong(66, value.isHasIntrestCount() ? 1 : 0);
        stmt.bindLong(67, value.isHasClassificationCount() ? 1 : 0);
        stmt.bindLong(68, value.isHasPersonDataPointsCount() ? 1 : 0);
        stmt.bindLong(69, value.isHasCompanyDataPointsCount() ? 1 : 0);
        stmt.bindLong(70, value.isAlreadyTakenPostSurvey() ? 1 : 0);
        if (value.getCompanyClassifTitle() == null) {
          stmt.bindNull(71);
        } else {
          stmt.bindString(71, value.getCompanyClassifTitle());
        }
        stmt.bindLong(72, value.isDisplayParticipationTypes() ? 1 : 0);
        stmt.bindLong(73, value.isUsersCanEditCompanyProfile() ? 1 : 0);
        stmt.bindLong(74, value.isDisplayMeetingStartTimeDropdown() ? 1 : 0);
        stmt.bindLong(75, value.isDisplayNoShowOptioninMeetings() ? 1 : 0);
        stmt.bindLong(76, value.getDisplayAroundMeDistanceInKM());
        stmt.bindLong(77, value.isHasIntrestEditableCount() ? 1 : 0);
        // These flags are read from public fields rather than is-getters.
        // classificationProfileCount is a boolean too and is stored as 1 or 0.
        stmt.bindLong(78, value.isAcceptedDeclinedIncreaseDepletedCount ? 1 : 0);
        stmt.bindLong(79, value.isRescheduledAutomaticallyConfirmed ? 1 : 0);
        stmt.bindLong(80, value.classificationProfileCount ? 1 : 0);
        stmt.bindLong(81, value.isAllowUserTimezoneSelection ? 1 : 0);
        stmt.bindLong(82, value.isDisplayUserAndEventTimezones ? 1 : 0);
        stmt.bindLong(83, value.isAllowExhibitorChat ? 1 : 0);
        if (value.getMeetingRestrictAlert() == null) {
          stmt.bindNull(84);
        } else {
          stmt.bindString(84, value.getMeetingRestrictAlert());
        }
        if (value.getMsgRestrictAlert() == null) {
          stmt.bindNull(85);
        } else {
          stmt.bindString(85, value.getMsgRestrictAlert());
        }
        // totalNumberOfMeetingsSentOut and meetingPendingCount are ints taken from fields and
        // stored whole.
        stmt.bindLong(86, value.totalNumberOfMeetingsSentOut);
        stmt.bindLong(87, value.meetingPendingCount);
        stmt.bindLong(88, value.isDisplayCompanies() ? 1 : 0);
        // _homeScreens_sponcer_banner_time is text and fills the last placeholder, 89.
        if (value.get_homeScreens_sponcer_banner_time() == null) {
          stmt.bindNull(89);
        } else {
          stmt.bindString(89, value.get_homeScreens_sponcer_banner_time());
        }
      }
    };
    this.__insertionAdapterOfKeyValuesBO = new EntityInsertionAdapter<KeyValues_BO>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, and SQLite then gives the row a new number
        // above the largest in use. With rows 1 to 7 stored, inserting three objects with id 0
        // yields ids 8, 9 and 10 in list order. A nonzero id such as 5 instead replaces row 5.
        return "INSERT OR REPLACE INTO `AppSponsorsTable`(`id`,`ConfId`,`KeyName`,`Logo`,`WebsiteUrl`,`SplashType`,`SplashMenuId`,`DisplayTime`,`DisplayCount`,`CloseButtonColor`,`TargetType`,`Title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KeyValues_BO value) {
        // id is bound even when it is 0. The nullif in the SQL is what keeps 0 out of the table.
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ConfId);
        if (value.keyName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.keyName);
        }
        if (value.logo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.logo);
        }
        if (value.websiteUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.websiteUrl);
        }
        if (value.splashType == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.splashType);
        }
        // splashMenuId is always bound as a number, never NULL, so rows that are not menu splashes
        // carry 0. getAllMenuSplashes leaves those out with SplashMenuId!=0.
        stmt.bindLong(7, value.splashMenuId);
        // displayTime is stored as an int, while displayCount, just below, is text.
        stmt.bindLong(8, value.displayTime);
        if (value.displayCount == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.displayCount);
        }
        if (value.closeButtonColor == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.closeButtonColor);
        }
        if (value.targetType == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.targetType);
        }
        if (value.title == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.title);
        }
      }
    };
    this.__insertionAdapterOfSocialmediaBO = new EntityInsertionAdapter<Socialmedia_BO>(__db) {
      @Override
      public String createQuery() {
        // Uses the same numbering rule as the sponsor rows: an id of 0 gets a new row number, so
        // getSocialMediaList returns links in insertion order.
        return "INSERT OR REPLACE INTO `SocialMediaTable`(`id`,`confId`,`keyName`,`value`,`type`,`displayTitle`,`subConferenceName`,`isOpenInNewTab`,`iconURL`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Socialmedia_BO value) {
        // An id of 0 means a new row. Objects read back from the table keep their stored ids, so
        // inserting them again replaces those rows instead of adding copies.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getConfId());
        if (value.getKeyName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKeyName());
        }
        if (value.getValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValue());
        }
        if (value.getType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getType());
        }
        if (value.getDisplayTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDisplayTitle());
        }
        if (value.subConferenceName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.subConferenceName);
        }
        // isOpenInNewTab is stored as 1 or 0.
        stmt.bindLong(8, value.isOpenInNewTab ? 1 : 0);
        if (value.getIconURL() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconURL());
        }
      }
    };
    this.__insertionAdapterOfMenuBO = new EntityInsertionAdapter<Menu_BO>(__db) {
      @Override
      public String createQuery() {
        // The insert has 14 columns. menuId, the menu's own identifier, is separate from id, the
        // row number; getMenuById searches menuId.
        return "INSERT OR REPLACE INTO `MenuTable`(`id`,`confId`,`title`,`dpName`,`dpOrder`,`iconURL`,`menuId`,`groupIds`,`groupIdType`,`gridImage`,`isSplashAvailable`,`subMenuIds`,`isSubMenu`,`isCustomDataDisplay`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Menu_BO value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ConfId);
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getDpName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDpName());
        }
        // dpOrder is stored, but no query in this class sorts on it. Every menu list comes back by
        // id, which is insertion order.
        stmt.bindLong(5, value.getDpOrder());
        if (value.getIconURL() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconURL());
        }
        stmt.bindLong(7, value.getMenuId());
        if (value.getGroupIds() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGroupIds());
        }
        if (value.getGroupIdType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGroupIdType());
        }
        if (value.gridImage == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.gridImage);
        }
        // isSplashAvailable is an int stored whole. isSubMenu, below, is a boolean stored as 1 or
        // 0, which is what the isSubMenu=0 and isSubMenu=1 filters rely on.
        stmt.bindLong(11, value.isSplashAvailable);
        if (value.getSubMenuIds() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSubMenuIds());
        }
        stmt.bindLong(13, value.isSubMenu() ? 1 : 0);
        stmt.bindLong(14, value.isCustomDataDisplay() ? 1 : 0);
      }
    };
    this.__insertionAdapterOfSplashBo = new EntityInsertionAdapter<SplashBo>(__db) {
      @Override
      public String createQuery() {
        // The insert has four columns and no row number. getSplash and deleteSplashDataByConfId
        // find rows by confId.
        return "INSERT OR REPLACE INTO `SplashTable`(`confId`,`url`,`clickUrl`,`type`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SplashBo value) {
        // confId comes from a public int field, so it is never NULL.
        stmt.bindLong(1, value.confId);
        if (value.url == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.url);
        }
        if (value.clickUrl == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.clickUrl);
        }
        if (value.type == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.type);
        }
      }
    };
    this.__insertionAdapterOfCardBo = new EntityInsertionAdapter<Card_Bo>(__db) {
      @Override
      public String createQuery() {
        // The insert has 22 columns and uses the same numbering as the other lists: an id of 0
        // becomes a new row, so getCards returns cards in the order they were inserted.
        return "INSERT OR REPLACE INTO `CardsTable`(`id`,`confId`,`userId`,`eId`,`eType`,`subject`,`message`,`personName`,`companyName`,`photoGuid`,`dateTimeSent`,`slotTime`,`displyDate`,`displyType`,`photoGUIDText`,`personId`,`bussinessCard_ID`,`bussineesCardCount`,`meetingInvitationId`,`trackLogID`,`trackLogType`,`displayDateTimezone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card_Bo value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.ConfId);
        // userId has its own column, so getCards can tell apart the cards of different users in
        // one conference. deleteCardsByConfId still removes every user's cards.
        stmt.bindLong(3, value.userId);
        if (value.eId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.eId);
        }
        if (value.eType == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.eType);
        }
        if (value.subject == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.subject);
        }
        if (value.message == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.message);
        }
        if (value.personName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.personName);
        }
        if (value.companyName == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.companyName);
        }
        if (value.photoGuid == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.photoGuid);
        }
        if (value.dateTimeSent == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.dateTimeSent);
        }
        if (value.slotTime == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.slotTime);
        }
        if (value.displyDate == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.displyDate);
        }
        if (value.displyType == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.displyType);
        }
        if (value.photoGUIDText == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.photoGUIDText);
        }
        // personId is text here, unlike the numeric id, ConfId and userId above.
        if (value.personId == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.personId);
        }
        if (value.bussinessCard_ID == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.bussinessCard_ID);
        }
        // bussineesCardCount is an int stored as given.
        stmt.bindLong(18, value.bussineesCardCount);
        if (value.meetingInvitationId == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.meetingInvitationId);
        }
        if (value.trackLogID == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.trackLogID);
        }
        if (value.trackLogType == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.trackLogType);
        }
        if (value.displayDateTimezone == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.displayDateTimezone);
        }
      }
    };
    // Each of the next three statements changes one column of the login row whose UserId matches.
    // An unknown id changes nothing and raises no error.
    this.__preparedStmtOfUpdatePassword = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LoginTable SET password=? WHERE UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateImageUrl = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LoginTable SET userImageUrl=? WHERE UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateUserToken = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE LoginTable SET UserToken=? WHERE UserId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAppSponsorsDataByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row of the conference in AppSponsorsTable, whatever its KeyName, menu
        // splashes included.
        final String _query = "DELETE FROM AppSponsorsTable WHERE ConfId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSocialMediaByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every social media link of the conference.
        final String _query = "DELETE FROM SocialMediaTable WHERE confId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCardsByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the cards of every user in the conference, not only one user's.
        final String _query = "DELETE FROM CardsTable WHERE confId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSettingsDataByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the settings rows of every user in the conference.
        final String _query = "DELETE FROM AppSettingsTable WHERE confId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteLoginsDataByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches FKConferenceID, where insertLoginValues writes getConfId. Every stored login of
        // that conference is removed, whatever the user.
        final String _query = "DELETE FROM LoginTable WHERE FKConferenceID=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMenusByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes main menus and sub menus alike.
        final String _query = "DELETE FROM MenuTable WHERE confId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSplashDataByConfId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the splash record of the conference.
        final String _query = "DELETE FROM SplashTable WHERE confId=?";
        return _query;
      }
    };
  }

  /**
   * Runs the single insert inside its own transaction. If the bind or the insert throws,
   * setTransactionSuccessful is skipped and endTransaction rolls the insert back, leaving the
   * earlier row in place.
   */
  @Override
  public void insertLoginValues(LoginUserValues bo) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLoginUserValues.insert(bo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The caller passes the login id in lower case, so the user name is compared without regard to
   * case. Returns null when no stored login matches.
   */
  @Override
  public LoginUserValues isAuthenticated(String uid, String passWord) {
    // NOCASE applies only to userName and folds just the ASCII letters A to Z. password=? uses the
    // default exact comparison, so a stored password of ABC does not match abc.
    final String _sql = "SELECT * FROM LoginTable WHERE userName=? COLLATE NOCASE AND password=?";
    // acquire takes a pooled query object sized for two arguments. It must be released, as the
    // finally block below does, before the pool can hand it out again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null uid or password binds NULL. A comparison with NULL is never true, so either one being
    // null makes the method return null.
    if (uid == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, uid);
    }
    if (passWord == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, passWord);
    }
    // If several rows match, only the first one the query yields is converted, since the query
    // sets no order.
    final Cursor _cursor = __db.query(_statement);
    try {
      final LoginUserValues _result;
      // moveToFirst is false on an empty result, which gives the null return.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraBoLoginUserValues(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even when conversion throws. After
      // release the object goes back to a shared pool, so _statement must not be used again.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LoginUserValues getUserById(int id) {
    // Looks the login up by the numeric UserId written by insertLoginValues. Returns null when no
    // row has that id.
    final String _sql = "SELECT * FROM LoginTable WHERE UserId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, id);
    final Cursor _cursor = __db.query(_statement);
    try {
      final LoginUserValues _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraBoLoginUserValues(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updatePassword(String newPassword, int id) {
    // The shared statement is acquired before the transaction starts and released after it ends.
    // It therefore never goes back to the pool while the transaction is still open.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePassword.acquire();
    __db.beginTransaction();
    try {
      // A null newPassword binds NULL and clears the stored password. After that, isAuthenticated
      // can no longer match this user, because password=NULL is never true.
      if (newPassword == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, newPassword);
      }
      _stmt.bindLong(2, id);
      // executeUpdateDelete returns the number of changed rows, and that number is ignored. A user
      // id with no row is not reported to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePassword.release(_stmt);
    }
  }

  @Override
  public void updateImageUrl(String imageurl, int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateImageUrl.acquire();
    __db.beginTransaction();
    try {
      // A null URL binds NULL and clears userImageUrl for that user.
      if (imageurl == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, imageurl);
      }
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateImageUrl.release(_stmt);
    }
  }

  @Override
  public void updateUserToken(String sessionToken, int id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUserToken.acquire();
    __db.beginTransaction();
    try {
      // A null token binds NULL and clears UserToken for that user.
      if (sessionToken == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, sessionToken);
      }
      _stmt.bindLong(2, id);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUserToken.release(_stmt);
    }
  }

  @Override
  public String getAppBanner(int confId) {
    // Reads only the Logo column of the conference's AppBanner row. Returns null when the
    // conference has no such row.
    final String _sql = "SELECT Logo FROM AppSponsorsTable WHERE ConfId=? AND KeyName='AppBanner'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        // getString(0) reads Logo, the only column selected.
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAppSettings(AppSettings_Bo bo) {
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE deletes a stored row with the same key and writes this object whole.
      // Fields left at their defaults on the object therefore overwrite earlier values.
      __insertionAdapterOfAppSettingsBo.insert(bo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Both callers pass the user id first and the conference id second, and the arguments are bound
   * in that order.
   */
  @Override
  public AppSettings_Bo getAppSettings(int userId, int confId) {
    final String _sql = "SELECT * FROM AppSettingsTable WHERE userId=? AND confId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final AppSettings_Bo _result;
      // Null when no settings row exists for this user and conference pair.
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraBoAppSettingsBo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertAppSponsors(ArrayList<KeyValues_BO> list) {
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction. Either every sponsor row is stored, or, if one
      // insert throws, none is. An empty list commits with nothing written.
      __insertionAdapterOfKeyValuesBO.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<KeyValues_BO> getDashboardSponsors(int confId) {
    // ORDER BY id returns SponsorLogo rows in insertion order, because each insert takes a higher
    // id. With ids 4, 9 and 12 stored, the list comes back in that order.
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId=? AND KeyName='SponsorLogo' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Sized from getCount so the list does not grow while rows are added. An empty result gives
      // an empty list, never null.
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once, in the order
      // the query sorted them.
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = __entityCursorConverter_comAlriraBoKeyValuesBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KeyValues_BO> getFooterSponsorUrls(int confId) {
    // Works like getDashboardSponsors, for rows whose KeyName is FooterSponsor.
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId=? AND KeyName='FooterSponsor' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = __entityCursorConverter_comAlriraBoKeyValuesBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getDashboardSponsorCount(int confId) {
    // COUNT(*) always yields one row. A conference with no SponsorLogo rows gets 0 from SQLite
    // itself, and the fallback below only covers an empty cursor.
    final String _sql = "SELECT COUNT(*) FROM AppSponsorsTable WHERE ConfId=? AND KeyName='SponsorLogo'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        // getInt(0) reads the COUNT(*) value.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllSponsorUrlsbyConfId(int confId) {
    // No KeyName filter, so the Logo of every row of the conference comes back, footer sponsors,
    // banners and splashes included, in id order.
    final String _sql = "SELECT Logo FROM AppSponsorsTable WHERE ConfId=? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // Only Logo is selected, so it is read by position 0.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs its own transaction. Together with insertAppSponsors, a conference's rows are replaced in
   * two separate commits.
   */
  @Override
  public void deleteAppSponsorsDataByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAppSponsorsDataByConfId.acquire();
    __db.beginTransaction();
    try {
      // The conference id is bound after the transaction starts and before the statement runs.
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAppSponsorsDataByConfId.release(_stmt);
    }
  }

  @Override
  public String getSocialFeedBanner(int confId) {
    // Takes the lowest-id SocialFeedBanner row, which is the first one inserted. Returns null when
    // the conference has none.
    final String _sql = "SELECT Logo FROM AppSponsorsTable WHERE ConfId=? AND KeyName='SocialFeedBanner' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getGridDashboardBanner(int confId) {
    // KeyName must equal 'Grid Dashboard Banner', spaces included. Returns the first such row by
    // id, or null.
    final String _sql = "SELECT Logo FROM AppSponsorsTable WHERE ConfId=? AND KeyName='Grid Dashboard Banner' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final String _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getSocialFeedBannersCount(int confId) {
    // Counts the SocialFeedBanner rows, of which getSocialFeedBanner returns only the first.
    final String _sql = "SELECT COUNT(*) FROM AppSponsorsTable WHERE ConfId=? AND KeyName='SocialFeedBanner'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteSocialMediaByConfId(int confId) {
    // Same acquire, transaction and release order as the other deletes; the conference's links
    // disappear in one commit.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSocialMediaByConfId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSocialMediaByConfId.release(_stmt);
    }
  }

  @Override
  public void insertSocialMedia(ArrayList<Socialmedia_BO> socialMediaList) {
    __db.beginTransaction();
    try {
      // Inserts every link in one transaction. Links with id 0 get new numbers in list order.
      __insertionAdapterOfSocialmediaBO.insert(socialMediaList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Socialmedia_BO> getSocialMediaList(int confId) {
    // Returns all links of the conference in insertion order, or an empty list when there are
    // none.
    final String _sql = "SELECT * FROM SocialMediaTable WHERE confId=? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Socialmedia_BO> _result = new ArrayList<Socialmedia_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Socialmedia_BO _item;
        _item = __entityCursorConverter_comAlriraBoSocialmediaBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Socialmedia_BO getSocialMediaByName(int confId, String type) {
    // The type argument is compared with the keyName column, not with the type column. A null type
    // matches no row. If several rows match, the first one the query yields is returned.
    final String _sql = "SELECT * FROM SocialMediaTable WHERE confId=? AND keyName=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, confId);
    if (type == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, type);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Socialmedia_BO _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraBoSocialmediaBO(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * As with getAppSettings, the caller passes the user id first.
   */
  @Override
  public List<Card_Bo> getCards(int userId, int confId) {
    final String _sql = "SELECT * FROM CardsTable WHERE userId=? AND confId=? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, userId);
    _statement.bindLong(2, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Rows come back by id, which is insertion order. An unknown user or conference gives an
      // empty list.
      final List<Card_Bo> _result = new ArrayList<Card_Bo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Card_Bo _item;
        _item = __entityCursorConverter_comAlriraBoCardBo(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertCards(List<Card_Bo> cardsList) {
    __db.beginTransaction();
    try {
      // Accepts any List. Every card is written in one transaction, and cards with id 0 get new
      // numbers in list order.
      __insertionAdapterOfCardBo.insert(cardsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCardsByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCardsByConfId.acquire();
    __db.beginTransaction();
    try {
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCardsByConfId.release(_stmt);
    }
  }

  @Override
  public void insertSplash(SplashBo splashBo) {
    __db.beginTransaction();
    try {
      // Writes a single splash record. INSERT OR REPLACE overwrites a stored row that has the same
      // key.
      __insertionAdapterOfSplashBo.insert(splashBo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SplashBo getSplash(int confId) {
    // Returns the first row for the conference, or null when none is stored.
    final String _sql = "SELECT * FROM SplashTable WHERE confId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final SplashBo _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraBoSplashBo(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteSettingsDataByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSettingsDataByConfId.acquire();
    __db.beginTransaction();
    try {
      // Deletes the settings of every user in the conference within one transaction.
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSettingsDataByConfId.release(_stmt);
    }
  }

  @Override
  public void deleteLoginsDataByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLoginsDataByConfId.acquire();
    __db.beginTransaction();
    try {
      // Deletes the logins of the conference within one transaction.
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteLoginsDataByConfId.release(_stmt);
    }
  }

  /**
   * The menus without the sub menus, in the order they were stored: the Notifications entry first,
   * then the server's menu tabs.
   */
  @Override
  public List<Menu_BO> getMenuList(int confId) {
    final String _sql = "SELECT * FROM MenuTable WHERE confId=? AND isSubMenu=0 ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Menu_BO> _result = new ArrayList<Menu_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu_BO _item;
        _item = __entityCursorConverter_comAlriraBoMenuBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertMenus(ArrayList<Menu_BO> allMenuList) {
    __db.beginTransaction();
    try {
      // Main menus and sub menus go in together, in one transaction. The list order becomes the id
      // order that every menu query sorts by, so the order of this list decides the menu order.
      __insertionAdapterOfMenuBO.insert(allMenuList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMenusByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMenusByConfId.acquire();
    __db.beginTransaction();
    try {
      // Deletes every menu row of the conference within one transaction.
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMenusByConfId.release(_stmt);
    }
  }

  @Override
  public void deleteSplashDataByConfId(int confId) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSplashDataByConfId.acquire();
    __db.beginTransaction();
    try {
      // Deletes the conference's splash record within one transaction.
      _stmt.bindLong(1, confId);
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSplashDataByConfId.release(_stmt);
    }
  }

  @Override
  public List<KeyValues_BO> getWelcomeSplash(int confId) {
    // Returns the WelcomeMessageSplash rows of the conference in insertion order, or an empty list
    // when there are none.
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId=? AND KeyName='WelcomeMessageSplash' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = __entityCursorConverter_comAlriraBoKeyValuesBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KeyValues_BO> getLoginSplash(int confId) {
    // Works like getWelcomeSplash, for UponLoginSplash rows.
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId=? AND KeyName='UponLoginSplash' ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = __entityCursorConverter_comAlriraBoKeyValuesBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<KeyValues_BO> getAllMenuSplashes(int confId) {
    // Returns every row that has a menu id set, whatever its KeyName, in insertion order. A row
    // stored with SplashMenuId 0 is not a menu splash and is left out.
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId=? AND SplashMenuId!=0 ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<KeyValues_BO> _result = new ArrayList<KeyValues_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final KeyValues_BO _item;
        _item = __entityCursorConverter_comAlriraBoKeyValuesBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Menu_BO getMenuById(int confId, int menuId) {
    // Matches menuId, not the row number id. Returns the first row the query yields, or null.
    final String _sql = "SELECT * FROM MenuTable WHERE confId=? AND menuId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, confId);
    _statement.bindLong(2, menuId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final Menu_BO _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraBoMenuBO(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Menu_BO getMenuByTitle(int confId, String title) {
    // Needs an exact title match within the conference. A null title binds NULL and matches
    // nothing.
    final String _sql = "SELECT * FROM MenuTable WHERE confId=? AND title=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, confId);
    if (title == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, title);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final Menu_BO _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraBoMenuBO(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public KeyValues_BO getMenuSplashById(int confId, int menuId) {
    // A menuId of 0 matches rows whose SplashMenuId is 0, the rows that are not menu splashes, so
    // it returns one of those instead of null.
    final String _sql = "SELECT * FROM AppSponsorsTable WHERE ConfId=? AND SplashMenuId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, confId);
    _statement.bindLong(2, menuId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final KeyValues_BO _result;
      if(_cursor.moveToFirst()) {
        _result = __entityCursorConverter_comAlriraBoKeyValuesBO(_cursor);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The four menus that follow Home on the bottom tabs, as RESTServiceCall picks them after a
   * login. The four menu lists are called with the conference id, which is what they filter on.
   */
  @Override
  public List<Menu_BO> getFooterMenuList(int confId) {
    // LIMIT 4 after ORDER BY id keeps the four lowest ids. With main menus at ids 2, 3, 5, 8 and
    // 11, the result holds 2, 3, 5 and 8. Fewer than four main menus gives a shorter list.
    final String _sql = "SELECT * FROM MenuTable WHERE confId=? AND isSubMenu=0 ORDER BY id LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Menu_BO> _result = new ArrayList<Menu_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu_BO _item;
        _item = __entityCursorConverter_comAlriraBoMenuBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu_BO> getAllMenuList(int confId) {
    // Returns main menus and sub menus together, in insertion order.
    final String _sql = "SELECT * FROM MenuTable WHERE confId=? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Menu_BO> _result = new ArrayList<Menu_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu_BO _item;
        _item = __entityCursorConverter_comAlriraBoMenuBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu_BO> getAllFooterMenuList(int confId) {
    // Unlike getFooterMenuList, there is no isSubMenu filter, so a sub menu among the four lowest
    // ids is included. With a main menu at 1, a sub menu at 2 and main menus at 3 and 4, all four
    // come back.
    final String _sql = "SELECT * FROM MenuTable WHERE confId=? ORDER BY id LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Menu_BO> _result = new ArrayList<Menu_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu_BO _item;
        _item = __entityCursorConverter_comAlriraBoMenuBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Menu_BO> getAllSubMenuList(int confId) {
    // Returns only the rows stored with isSubMenu true, which the boolean bind wrote as 1.
    final String _sql = "SELECT * FROM MenuTable WHERE confId=? AND isSubMenu=1 ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, confId);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<Menu_BO> _result = new ArrayList<Menu_BO>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Menu_BO _item;
        _item = __entityCursorConverter_comAlriraBoMenuBO(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Maps the current cursor row onto a new LoginUserValues. Each column index is looked up once by
   * name. An index of -1 means the result has no such column, and that field then keeps the value
   * the constructor gave it. Because lookup is by name, the converter works for SELECT * wherever
   * each column sits.
   */
  private LoginUserValues __entityCursorConverter_comAlriraBoLoginUserValues(Cursor cursor) {
    final int _cursorIndexOfUserId = cursor.getColumnIndex("UserId");
    final int _cursorIndexOfUserName = cursor.getColumnIndex("userName");
    final int _cursorIndexOfUserRole = cursor.getColumnIndex("userRole");
    final int _cursorIndexOfName = cursor.getColumnIndex("name");
    // FKConferenceID is read back through setConfId, mirroring the insert.
    final int _cursorIndexOfFKConferenceID = cursor.getColumnIndex("FKConferenceID");
    final int _cursorIndexOfConferenceName = cursor.getColumnIndex("conferenceName");
    final int _cursorIndexOfConfeDisplayName = cursor.getColumnIndex("confeDisplayName");
    final int _cursorIndexOfParticipationName = cursor.getColumnIndex("participationName");
    final int _cursorIndexOfEmail = cursor.getColumnIndex("email");
    final int _cursorIndexOfFkCompanyId = cursor.getColumnIndex("fkCompanyId");
    final int _cursorIndexOfLoginCount = cursor.getColumnIndex("loginCount");
    final int _cursorIndexOfConfCount = cursor.getColumnIndex("confCount");
    final int _cursorIndexOfJobTitle = cursor.getColumnIndex("jobTitle");
    final int _cursorIndexOfStartDateFromServer = cursor.getColumnIndex("startDateFromServer");
    final int _cursorIndexOfEndDateFromserver = cursor.getColumnIndex("endDateFromserver");
    final int _cursorIndexOfInterest = cursor.getColumnIndex("interest");
    final int _cursorIndexOfCanRequestMeeting = cursor.getColumnIndex("canRequestMeeting");
    final int _cursorIndexOfPkParticipationId = cursor.getColumnIndex("pkParticipationId");
    final int _cursorIndexOfEnableInternalMessaging = cursor.getColumnIndex("enableInternalMessaging");
    final int _cursorIndexOfCanUploadDocument = cursor.getColumnIndex("canUploadDocument");
    final int _cursorIndexOfCanUploadVideo = cursor.getColumnIndex("canUploadVideo");
    final int _cursorIndexOfSponsorRoom = cursor.getColumnIndex("sponsorRoom");
    final int _cursorIndexOfNonSponsorRoom = cursor.getColumnIndex("non_SponsorRoom");
    final int _cursorIndexOfPrivateRoom = cursor.getColumnIndex("privateRoom");
    final int _cursorIndexOfSemiPrivateRoom = cursor.getColumnIndex("semi_PrivateRoom");
    final int _cursorIndexOfTables = cursor.getColumnIndex("tables");
    final int _cursorIndexOfMeetingPoint = cursor.getColumnIndex("meetingPoint");
    final int _cursorIndexOfMeetingStartDate = cursor.getColumnIndex("meetingStartDate");
    final int _cursorIndexOfPersonWebsite = cursor.getColumnIndex("personWebsite");
    final int _cursorIndexOfCompanyName = cursor.getColumnIndex("companyName");
    final int _cursorIndexOfConfWebsite = cursor.getColumnIndex("confWebsite");
    final int _cursorIndexOfFloorPlanUrl = cursor.getColumnIndex("floorPlanUrl");
    final int _cursorIndexOfAllowAfterHours = cursor.getColumnIndex("allowAfterHours");
    final int _cursorIndexOfAllowCustomDuration = cursor.getColumnIndex("allowCustomDuration");
    final int _cursorIndexOfShowProfiles = cursor.getColumnIndex("showProfiles");
    final int _cursorIndexOfShowMessages = cursor.getColumnIndex("showMessages");
    final int _cursorIndexOfShowMeetings = cursor.getColumnIndex("showMeetings");
    final int _cursorIndexOfShowRecentActivity = cursor.getColumnIndex("showRecentActivity");
    final int _cursorIndexOfShowProspects = cursor.getColumnIndex("showProspects");
    final int _cursorIndexOfShowSearch = cursor.getColumnIndex("showSearch");
    final int _cursorIndexOfShowCommunityBoard = cursor.getColumnIndex("showCommunityBoard");
    final int _cursorIndexOfIsResearchDataAvailable = cursor.getColumnIndex("isResearchDataAvailable");
    final int _cursorIndexOfIsGISBrowserAvailable = cursor.getColumnIndex("isGISBrowserAvailable");
    final int _cursorIndexOfLastLoginDate = cursor.getColumnIndex("lastLoginDate");
    final int _cursorIndexOfIsCommunity = cursor.getColumnIndex("isCommunity");
    final int _cursorIndexOfConfEmail = cursor.getColumnIndex("confEmail");
    final int _cursorIndexOfIsLicensingCenterAvailable = cursor.getColumnIndex("isLicensingCenterAvailable");
    final int _cursorIndexOfIsTravelPlanAvailable = cursor.getColumnIndex("isTravelPlanAvailable");
    final int _cursorIndexOfFkClientId = cursor.getColumnIndex("fkClientId");
    final int _cursorIndexOfIsSurveysAvailable = cursor.getColumnIndex("isSurveysAvailable");
    final int _cursorIndexOfSuggestedLocation = cursor.getColumnIndex("suggestedLocation");
    final int _cursorIndexOfIsModeratedGroup = cursor.getColumnIndex("isModeratedGroup");
    final int _cursorIndexOfIsTestimonialsAvailable = cursor.getColumnIndex("isTestimonialsAvailable");
    final int _cursorIndexOfIsDinnersAvailable = cursor.getColumnIndex("isDinnersAvailable");
    final int _cursorIndexOfMeetingModule = cursor.getColumnIndex("meetingModule");
    final int _cursorIndexOfServerDateTime = cursor.getColumnIndex("serverDateTime");
    final int _cursorIndexOfPhone = cursor.getColumnIndex("Phone");
    final int _cursorIndexOfCanSendMessage = cursor.getColumnIndex("CanSendMessage");
    final int _cursorIndexOfCanDisplayCounts = cursor.getColumnIndex("CanDisplayCounts");
    final int _cursorIndexOfUserImageUrl = cursor.getColumnIndex("userImageUrl");
    final int _cursorIndexOfConfLogo = cursor.getColumnIndex("confLogo");
    final int _cursorIndexOfIsLivecommentsApproved = cursor.getColumnIndex("isLivecommentsApproved");
    final int _cursorIndexOfIsSplashAvailable = cursor.getColumnIndex("IsSplashAvailable");
    final int _cursorIndexOfSplashURL = cursor.getColumnIndex("splashURL");
    final int _cursorIndexOfTimeZone = cursor.getColumnIndex("timeZone");
    final int _cursorIndexOfIsUserAgreed = cursor.getColumnIndex("isUserAgreed");
    final int _cursorIndexOfIsUserInterestsUpdated = cursor.getColumnIndex("IsUserInterestsUpdated");
    final int _cursorIndexOfPhotoGuidText = cursor.getColumnIndex("photoGuidText");
    final int _cursorIndexOfDashBoardLogo = cursor.getColumnIndex("dashBoardLogo");
    final int _cursorIndexOfSuperReturnIds = cursor.getColumnIndex("superReturnIds");
    final int _cursorIndexOfIsProfileHidden = cursor.getColumnIndex("isProfileHidden");
    final int _cursorIndexOfProfileHiddenRestrictedAlert = cursor.getColumnIndex("profileHiddenRestrictedAlert");
    final int _cursorIndexOfCNSPremiumIds = cursor.getColumnIndex("CNSPremiumIds");
    final int _cursorIndexOfCNSMeetingAlert = cursor.getColumnIndex("CNSMeetingAlert");
    final int _cursorIndexOfCNSMessageAlert = cursor.getColumnIndex("CNSMessageAlert");
    final int _cursorIndexOfCNSBasicMeetingAlert = cursor.getColumnIndex("CNSBasicMeetingAlert");
    final int _cursorIndexOfCNSBasicMessageAlert = cursor.getColumnIndex("CNSBasicMessageAlert");
    final int _cursorIndexOfIsSenderChoosesDateTime = cursor.getColumnIndex("isSenderChoosesDateTime");
    final int _cursorIndexOfIsOTP = cursor.getColumnIndex("isOTP");
    final int _cursorIndexOfIsTempPwd = cursor.getColumnIndex("isTempPwd");
    final int _cursorIndexOfCanReceiveMeetingRequest = cursor.getColumnIndex("canReceiveMeetingRequest");
    final int _cursorIndexOfIsLiteEvent = cursor.getColumnIndex("isLiteEvent");
    final int _cursorIndexOfIsVirtualEvent = cursor.getColumnIndex("IsVirtualEvent");
    final int _cursorIndexOfIsVideoNetworking = cursor.getColumnIndex("IsVideoNetworking");
    final int _cursorIndexOfIsRegistrationRequired = cursor.getColumnIndex("IsRegistrationRequired");
    final int _cursorIndexOfAPIId = cursor.getColumnIndex("APIId");
    final int _cursorIndexOfZoomSDKAPIKey = cursor.getColumnIndex("ZoomSDKAPIKey");
    final int _cursorIndexOfZoomSDKAPISecret = cursor.getColumnIndex("ZoomSDKAPISecret");
    final int _cursorIndexOfEventTimeZone = cursor.getColumnIndex("eventTimeZone");
    final int _cursorIndexOfTimeZoneId = cursor.getColumnIndex("timeZoneId");
    final int _cursorIndexOfPersonTimeZoneId = cursor.getColumnIndex("personTimeZoneId");
    final int _cursorIndexOfPersonTimeZone = cursor.getColumnIndex("personTimeZone");
    final int _cursorIndexOfIsExhibitorCompany = cursor.getColumnIndex("isExhibitorCompany");
    final int _cursorIndexOfIsDesignatedforChat = cursor.getColumnIndex("isDesignatedforChat");
    final int _cursorIndexOfIsVirtualUser = cursor.getColumnIndex("isVirtualUser");
    final int _cursorIndexOfIsHybridEvent = cursor.getColumnIndex("isHybridEvent");
    final int _cursorIndexOfIsUserTopicsUpdated = cursor.getColumnIndex("isUserTopicsUpdated");
    final int _cursorIndexOfIsDayLightTimeZone = cursor.getColumnIndex("isDayLightTimeZone");
    final int _cursorIndexOfIsMeetingPulseEnabled = cursor.getColumnIndex("isMeetingPulseEnabled");
    final int _cursorIndexOfIsSlidoEnabled = cursor.getColumnIndex("isSlidoEnabled");
    final int _cursorIndexOfIsSlidoName = cursor.getColumnIndex("isSlidoName");
    final int _cursorIndexOfIsSlidoEmail = cursor.getColumnIndex("isSlidoEmail");
    final int _cursorIndexOfIsSlidoCompany = cursor.getColumnIndex("isSlidoCompany");
    final int _cursorIndexOfIsAllowMux = cursor.getColumnIndex("isAllowMux");
    final int _cursorIndexOfMuxTokenId = cursor.getColumnIndex("muxTokenId");
    final int _cursorIndexOfMuxTokenSecret = cursor.getColumnIndex("muxTokenSecret");
    final int _cursorIndexOfMMuxEnvironmentKey = cursor.getColumnIndex("mMuxEnvironmentKey");
    final int _cursorIndexOfRegistrantId = cursor.getColumnIndex("registrantId");
    final int _cursorIndexOfSupportEmailType = cursor.getColumnIndex("supportEmailType");
    final int _cursorIndexOfSupportEmailJsonEndPoint = cursor.getColumnIndex("supportEmailJsonEndPoint");
    final int _cursorIndexOfFirstName = cursor.getColumnIndex("firstName");
    final int _cursorIndexOfLastName = cursor.getColumnIndex("lastName");
    final int _cursorIndexOfIsWelcomeMessageSplash = cursor.getColumnIndex("isWelcomeMessageSplash");
    final int _cursorIndexOfTimeZoneCode = cursor.getColumnIndex("timeZoneCode");
    final int _cursorIndexOfUserToken = cursor.getColumnIndex("UserToken");
    final int _cursorIndexOfPassword = cursor.getColumnIndex("password");
    final LoginUserValues _entity = new LoginUserValues();
    // This guard repeats for every column, so a missing column is skipped instead of failing.
    if (_cursorIndexOfUserId != -1) {
      _entity.setUserIdInt(cursor.getInt(_cursorIndexOfUserId));
    }
    if (_cursorIndexOfUserName != -1) {
      _entity.setUserName(cursor.getString(_cursorIndexOfUserName));
    }
    if (_cursorIndexOfUserRole != -1) {
      _entity.setUserRole(cursor.getString(_cursorIndexOfUserRole));
    }
    if (_cursorIndexOfName != -1) {
      _entity.setName(cursor.getString(_cursorIndexOfName));
    }
    if (_cursorIndexOfFKConferenceID != -1) {
      _entity.setConfId(cursor.getInt(_cursorIndexOfFKConferenceID));
    }
    if (_cursorIndexOfConferenceName != -1) {
      _entity.setConferenceName(cursor.getString(_cursorIndexOfConferenceName));
    }
    if (_cursorIndexOfConfeDisplayName != -1) {
      _entity.setConfeDisplayName(cursor.getString(_cursorIndexOfConfeDisplayName));
    }
    if (_cursorIndexOfParticipationName != -1) {
      _entity.setParticipationName(cursor.getString(_cursorIndexOfParticipationName));
    }
    if (_cursorIndexOfEmail != -1) {
      _entity.setEmail(cursor.getString(_cursorIndexOfEmail));
    }
    if (_cursorIndexOfFkCompanyId != -1) {
      _entity.setFkCompanyId(cursor.getString(_cursorIndexOfFkCompanyId));
    }
    if (_cursorIndexOfLoginCount != -1) {
      _entity.setLoginCount(cursor.getString(_cursorIndexOfLoginCount));
    }
    if (_cursorIndexOfConfCount != -1) {
      _entity.setConfCount(cursor.getString(_cursorIndexOfConfCount));
    }
    if (_cursorIndexOfJobTitle != -1) {
      _entity.setJobTitle(cursor.getString(_cursorIndexOfJobTitle));
    }
    if (_cursorIndexOfStartDateFromServer != -1) {
      _entity.startDateFromServer = cursor.getString(_cursorIndexOfStartDateFromServer);
    }
    if (_cursorIndexOfEndDateFromserver != -1) {
      _entity.endDateFromserver = cursor.getString(_cursorIndexOfEndDateFromserver);
    }
    if (_cursorIndexOfInterest != -1) {
      _entity.setInterest(cursor.getString(_cursorIndexOfInterest));
    }
    if (_cursorIndexOfCanRequestMeeting != -1) {
      _entity.setCanRequestMeeting(cursor.getString(_cursorIndexOfCanRequestMeeting));
    }
    if (_cursorIndexOfPkParticipationId != -1) {
      _entity.setPkParticipationId(cursor.getString(_cursorIndexOfPkParticipationId));
    }
    if (_cursorIndexOfEnableInternalMessaging != -1) {
      _entity.setEnableInternalMessaging(cursor.getString(_cursorIndexOfEnableInternalMessaging));
    }
    if (_cursorIndexOfCanUploadDocument != -1) {
      // Booleans come back as getInt(...) != 0. A stored 1 gives true and 0 gives false, and any
      // other nonzero integer also gives true.
      _entity.setCanUploadDocument(cursor.getInt(_cursorIndexOfCanUploadDocument) != 0);
    }
    if (_cursorIndexOfCanUploadVideo != -1) {
      _entity.setCanUploadVideo(cursor.getInt(_cursorIndexOfCanUploadVideo) != 0);
    }
    if (_cursorIndexOfSponsorRoom != -1) {
      _entity.setSponsorRoom(cursor.getString(_cursorIndexOfSponsorRoom));
    }
    if (_cursorIndexOfNonSponsorRoom != -1) {
      _entity.setNon_SponsorRoom(cursor.getString(_cursorIndexOfNonSponsorRoom));
    }
    if (_cursorIndexOfPrivateRoom != -1) {
      _entity.setPrivateRoom(cursor.getString(_cursorIndexOfPrivateRoom));
    }
    if (_cursorIndexOfSemiPrivateRoom != -1) {
      _entity.setSemi_PrivateRoom(cursor.getString(_cursorIndexOfSemiPrivateRoom));
    }
    if (_cursorIndexOfTables != -1) {
      _entity.setTables(cursor.getString(_cursorIndexOfTables));
    }
    if (_cursorIndexOfMeetingPoint != -1) {
      _entity.setMeetingPoint(cursor.getString(_cursorIndexOfMeetingPoint));
    }
    if (_cursorIndexOfMeetingStartDate != -1) {
      _entity.setMeetingStartDate(cursor.getString(_cursorIndexOfMeetingStartDate));
    }
    if (_cursorIndexOfPersonWebsite != -1) {
      _entity.setPersonWebsite(cursor.getString(_cursorIndexOfPersonWebsite));
    }
    if (_cursorIndexOfCompanyName != -1) {
      _entity.setCompanyName(cursor.getString(_cursorIndexOfCompanyName));
    }
    if (_cursorIndexOfConfWebsite != -1) {
      _entity.setConfWebsite(cursor.getString(_cursorIndexOfConfWebsite));
    }
    if (_cursorIndexOfFloorPlanUrl != -1) {
      _entity.setFloorPlanUrl(cursor.getString(_cursorIndexOfFloorPlanUrl));
    }
    if (_cursorIndexOfAllowAfterHours != -1) {
      _entity.setAllowAfterHours(cursor.getString(_cursorIndexOfAllowAfterHours));
    }
    if (_cursorIndexOfAllowCustomDuration != -1) {
      _entity.setAllowCustomDuration(cursor.getString(_cursorIndexOfAllowCustomDuration));
    }
    if (_cursorIndexOfShowProfiles != -1) {
      _entity.setShowProfiles(cursor.getString(_cursorIndexOfShowProfiles));
    }
    if (_cursorIndexOfShowMessages != -1) {
      _entity.setShowMessages(cursor.getString(_cursorIndexOfShowMessages));
    }
    if (_cursorIndexOfShowMeetings != -1) {
      _entity.setShowMeetings(cursor.getString(_cursorIndexOfShowMeetings));
    }
    if (_cursorIndexOfShowRecentActivity != -1) {
      _entity.setShowRecentActivity(cursor.getString(_cursorIndexOfShowRecentActivity));
    }
    if (_cursorIndexOfShowProspects != -1) {
      _entity.setShowProspects(cursor.getString(_cursorIndexOfShowProspects));
    }
    if (_cursorIndexOfShowSearch != -1) {
      _entity.setShowSearch(cursor.getString(_cursorIndexOfShowSearch));
    }
    if (_cursorIndexOfShowCommunityBoard != -1) {
      _entity.setShowCommunityBoard(cursor.getString(_cursorIndexOfShowCommunityBoard));
    }
    if (_cursorIndexOfIsResearchDataAvailable != -1) {
      _entity.setIsResearchDataAvailable(cursor.getString(_cursorIndexOfIsResearchDataAvailable));
    }
    if (_cursorIndexOfIsGISBrowserAvailable != -1) {
      _entity.setIsGISBrowserAvailable(cursor.getString(_cursorIndexOfIsGISBrowserAvailable));
    }
    if (_cursorIndexOfLastLoginDate != -1) {
      _entity.setLastLoginDate(cursor.getString(_cursorIndexOfLastLoginDate));
    }
    if (_cursorIndexOfIsCommunity != -1) {
      _entity.setIsCommunity(cursor.getString(_cursorIndexOfIsCommunity));
    }
    if (_cursorIndexOfConfEmail != -1) {
      _entity.setConfEmail(cursor.getString(_cursorIndexOfConfEmail));
    }
    if (_cursorIndexOfIsLicensingCenterAvailable != -1) {
      _entity.setIsLicensingCenterAvailable(cursor.getString(_cursorIndexOfIsLicensingCenterAvailable));
    }
    if (_cursorIndexOfIsTravelPlanAvailable != -1) {
      _entity.setIsTravelPlanAvailable(cursor.getString(_cursorIndexOfIsTravelPlanAvailable));
    }
    if (_cursorIndexOfFkClientId != -1) {
      _entity.setFkClientId(cursor.getString(_cursorIndexOfFkClientId));
    }
    if (_cursorIndexOfIsSurveysAvailable != -1) {
      _entity.setIsSurveysAvailable(cursor.getString(_cursorIndexOfIsSurveysAvailable));
    }
    if (_cursorIndexOfSuggestedLocation != -1) {
      _entity.suggestedLocation = cursor.getInt(_cursorIndexOfSuggestedLocation) != 0;
    }
    if (_cursorIndexOfIsModeratedGroup != -1) {
      _entity.setIsModeratedGroup(cursor.getString(_cursorIndexOfIsModeratedGroup));
    }
    if (_cursorIndexOfIsTestimonialsAvailable != -1) {
      _entity.setIsTestimonialsAvailable(cursor.getString(_cursorIndexOfIsTestimonialsAvailable));
    }
    if (_cursorIndexOfIsDinnersAvailable != -1) {
      _entity.setIsDinnersAvailable(cursor.getString(_cursorIndexOfIsDinnersAvailable));
    }
    if (_cursorIndexOfMeetingModule != -1) {
      _entity.setMeetingModule(cursor.getString(_cursorIndexOfMeetingModule));
    }
    if (_cursorIndexOfServerDateTime != -1) {
      _entity.setServerDateTime(cursor.getString(_cursorIndexOfServerDateTime));
    }
    if (_cursorIndexOfPhone != -1) {
      _entity.setPhone(cursor.getString(_cursorIndexOfPhone));
    }
    if (_cursorIndexOfCanSendMessage != -1) {
      _entity.setCanSendMessage(cursor.getString(_cursorIndexOfCanSendMessage));
    }
    if (_cursorIndexOfCanDisplayCounts != -1) {
      _entity.setCanDisplayCounts(cursor.getString(_cursorIndexOfCanDisplayCounts));
    }
    if (_cursorIndexOfUserImageUrl != -1) {
      _entity.setUserImageUrl(cursor.getString(_cursorIndexOfUserImageUrl));
    }
    if (_cursorIndexOfConfLogo != -1) {
      _entity.setConfLogo(cursor.getString(_cursorIndexOfConfLogo));
    }
    if (_cursorIndexOfIsLivecommentsApproved != -1) {
      _entity.setIsLivecommentsApproved(cursor.getString(_cursorIndexOfIsLivecommentsApproved));
    }
    // Read as a whole int, so values other than 0 and 1 are kept.
    if (_cursorIndexOfIsSplashAvailable != -1) {
      _entity.setIsSplashAvailable(cursor.getInt(_cursorIndexOfIsSplashAvailable));
    }
    if (_cursorIndexOfSplashURL != -1) {
      _entity.setSplashURL(cursor.getString(_cursorIndexOfSplashURL));
    }
    if (_cursorIndexOfTimeZone != -1) {
      _entity.setTimeZone(cursor.getString(_cursorIndexOfTimeZone));
    }
    if (_cursorIndexOfIsUserAgreed != -1) {
      _entity.setUserAgreed(cursor.getInt(_cursorIndexOfIsUserAgreed) != 0);
    }
    if (_cursorIndexOfIsUserInterestsUpdated != -1) {
      _entity.IsUserInterestsUpdated = cursor.getInt(_cursorIndexOfIsUserInterestsUpdated) != 0;
    }
    if (_cursorIndexOfPhotoGuidText != -1) {
      _entity.setPhotoGuidText(cursor.getString(_cursorIndexOfPhotoGuidText));
    }
    if (_cursorIndexOfDashBoardLogo != -1) {
      _entity.setDashBoardLogo(cursor.getString(_cursorIndexOfDashBoardLogo));
    }
    if (_cursorIndexOfSuperReturnIds != -1) {
      _entity.setSuperReturnIds(cursor.getString(_cursorIndexOfSuperReturnIds));
    }
    if (_cursorIndexOfIsProfileHidden != -1) {
      _entity.isProfileHidden = cursor.getInt(_cursorIndexOfIsProfileHidden) != 0;
    }
    if (_cursorIndexOfProfileHiddenRestrictedAlert != -1) {
      _entity.setProfileHiddenRestrictedAlert(cursor.getString(_cursorIndexOfProfileHiddenRestrictedAlert));
    }
    if (_cursorIndexOfCNSPremiumIds != -1) {
      _entity.setCNSPremiumIds(cursor.getString(_cursorIndexOfCNSPremiumIds));
    }
    if (_cursorIndexOfCNSMeetingAlert != -1) {
      _entity.setCNSMeetingAlert(cursor.getString(_cursorIndexOfCNSMeetingAlert));
    }
    if (_cursorIndexOfCNSMessageAlert != -1) {
      _entity.setCNSMessageAlert(cursor.getString(_cursorIndexOfCNSMessageAlert));
    }
    if (_cursorIndexOfCNSBasicMeetingAlert != -1) {
      _entity.setCNSBasicMeetingAlert(cursor.getString(_cursorIndexOfCNSBasicMeetingAlert));
    }
    if (_cursorIndexOfCNSBasicMessageAlert != -1) {
      _entity.setCNSBasicMessageAlert(cursor.getString(_cursorIndexOfCNSBasicMessageAlert));
    }
    if (_cursorIndexOfIsSenderChoosesDateTime != -1) {
      _entity.isSenderChoosesDateTime = cursor.getInt(_cursorIndexOfIsSenderChoosesDateTime) != 0;
    }
    if (_cursorIndexOfIsOTP != -1) {
      _entity.isOTP = cursor.getInt(_cursorIndexOfIsOTP) != 0;
    }
    if (_cursorIndexOfIsTempPwd != -1) {
      _entity.isTempPwd = cursor.getInt(_cursorIndexOfIsTempPwd) != 0;
    }
    if (_cursorIndexOfCanReceiveMeetingRequest != -1) {
      _entity.canReceiveMeetingRequest = cursor.getInt(_cursorIndexOfCanReceiveMeetingRequest) != 0;
    }
    if (_cursorIndexOfIsLiteEvent != -1) {
      _entity.isLiteEvent = cursor.getInt(_cursorIndexOfIsLiteEvent) != 0;
    }
    if (_cursorIndexOfIsVirtualEvent != -1) {
      _entity.IsVirtualEvent = cursor.getInt(_cursorIndexOfIsVirtualEvent) != 0;
    }
    if (_cursorIndexOfIsVideoNetworking != -1) {
      _entity.IsVideoNetworking = cursor.getInt(_cursorIndexOfIsVideoNetworking) != 0;
    }
    if (_cursorIndexOfIsRegistrationRequired != -1) {
      _entity.IsRegistrationRequired = cursor.getInt(_cursorIndexOfIsRegistrationRequired) != 0;
    }
    if (_cursorIndexOfAPIId != -1) {
      _entity.APIId = cursor.getString(_cursorIndexOfAPIId);
    }
    if (_cursorIndexOfZoomSDKAPIKey != -1) {
      _entity.ZoomSDKAPIKey = cursor.getString(_cursorIndexOfZoomSDKAPIKey);
    }
    if (_cursorIndexOfZoomSDKAPISecret != -1) {
      _entity.ZoomSDKAPISecret = cursor.getString(_cursorIndexOfZoomSDKAPISecret);
    }
    if (_cursorIndexOfEventTimeZone != -1) {
      _entity.eventTimeZone = cursor.getString(_cursorIndexOfEventTimeZone);
    }
    if (_cursorIndexOfTimeZoneId != -1) {
      _entity.timeZoneId = cursor.getString(_cursorIndexOfTimeZoneId);
    }
    if (_cursorIndexOfPersonTimeZoneId != -1) {
      _entity.personTimeZoneId = cursor.getString(_cursorIndexOfPersonTimeZoneId);
    }
    if (_cursorIndexOfPersonTimeZone != -1) {
      _entity.personTimeZone = cursor.getString(_cursorIndexOfPersonTimeZone);
    }
    if (_cursorIndexOfIsExhibitorCompany != -1) {
      _entity.isExhibitorCompany = cursor.getInt(_cursorIndexOfIsExhibitorCompany) != 0;
    }
    if (_cursorIndexOfIsDesignatedforChat != -1) {
      _entity.isDesignatedforChat = cursor.getInt(_cursorIndexOfIsDesignatedforChat) != 0;
    }
    if (_cursorIndexOfIsVirtualUser != -1) {
      _entity.isVirtualUser = cursor.getInt(_cursorIndexOfIsVirtualUser) != 0;
    }
    if (_cursorIndexOfIsHybridEvent != -1) {
      _entity.isHybridEvent = cursor.getInt(_cursorIndexOfIsHybridEvent) != 0;
    }
    if (_cursorIndexOfIsUserTopicsUpdated != -1) {
      _entity.isUserTopicsUpdated = cursor.getInt(_cursorIndexOfIsUserTopicsUpdated) != 0;
    }
    if (_cursorIndexOfIsDayLightTimeZone != -1) {
      _entity.isDayLightTimeZone = cursor.getInt(_cursorIndexOfIsDayLightTimeZone) != 0;
    }
    if (_cursorIndexOfIsMeetingPulseEnabled != -1) {
      _entity.isMeetingPulseEnabled = cursor.getInt(_cursorIndexOfIsMeetingPulseEnabled) != 0;
    }
    if (_cursorIndexOfIsSlidoEnabled != -1) {
      _entity.isSlidoEnabled = cursor.getInt(_cursorIndexOfIsSlidoEnabled) != 0;
    }
    if (_cursorIndexOfIsSlidoName != -1) {
      _entity.isSlidoName = cursor.getInt(_cursorIndexOfIsSlidoName) != 0;
    }
    if (_cursorIndexOfIsSlidoEmail != -1) {
      _entity.isSlidoEmail = cursor.getInt(_cursorIndexOfIsSlidoEmail) != 0;
    }
    if (_cursorIndexOfIsSlidoCompany != -1) {
      _entity.isSlidoCompany = cursor.getInt(_cursorIndexOfIsSlidoCompany) != 0;
    }
    if (_cursorIndexOfIsAllowMux != -1) {
      _entity.isAllowMux = cursor.getInt(_cursorIndexOfIsAllowMux) != 0;
    }
    if (_cursorIndexOfMuxTokenId != -1) {
      _entity.muxTokenId = cursor.getString(_cursorIndexOfMuxTokenId);
    }
    if (_cursorIndexOfMuxTokenSecret != -1) {
      _entity.muxTokenSecret = cursor.getString(_cursorIndexOfMuxTokenSecret);
    }
    if (_cursorIndexOfMMuxEnvironmentKey != -1) {
      _entity.mMuxEnvironmentKey = cursor.getString(_cursorIndexOfMMuxEnvironmentKey);
    }
    if (_cursorIndexOfRegistrantId != -1) {
      _entity.registrantId = cursor.getString(_cursorIndexOfRegistrantId);
    }
    if (_cursorIndexOfSupportEmailType != -1) {
      _entity.supportEmailType = cursor.getString(_cursorIndexOfSupportEmailType);
    }
    if (_cursorIndexOfSupportEmailJsonEndPoint != -1) {
      _entity.supportEmailJsonEndPoint = cursor.getString(_cursorIndexOfSupportEmailJsonEndPoint);
    }
    if (_cursorIndexOfFirstName != -1) {
      _entity.firstName = cursor.getString(_cursorIndexOfFirstName);
    }
    if (_cursorIndexOfLastName != -1) {
      _entity.lastName = cursor.getString(_cursorIndexOfLastName);
    }
    if (_cursorIndexOfIsWelcomeMessageSplash != -1) {
      _entity.isWelcomeMessageSplash = cursor.getInt(_cursorIndexOfIsWelcomeMessageSplash);
    }
    if (_cursorIndexOfTimeZoneCode != -1) {
      _entity.timeZoneCode = cursor.getString(_cursorIndexOfTimeZoneCode);
    }
    if (_cursorIndexOfUserToken != -1) {
      _entity.UserToken = cursor.getString(_cursorIndexOfUserToken);
    }
    // password is read back into the object, so callers of isAuthenticated and getUserById receive
    // it along with the rest of the row.
    if (_cursorIndexOfPassword != -1) {
      _entity.password = cursor.getString(_cursorIndexOfPassword);
    }
    return _entity;
  }

  /**
   * Builds an AppSettings_Bo from the current row in the same way: by column name, skipping absent
   * columns, with int flags turned into booleans.
   */
  private AppSettings_Bo __entityCursorConverter_comAlriraBoAppSettingsBo(Cursor cursor) {
    final int _cursorIndexOfConfId = cursor.getColumnIndex("confId");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfProfilesEnabled = cursor.getColumnIndex("profilesEnabled");
    final int _cursorIndexOfMessagesEnabled = cursor.getColumnIndex("messagesEnabled");
    final int _cursorIndexOfMeetingsEnabled = cursor.getColumnIndex("meetingsEnabled");
    final int _cursorIndexOfSessionsEnabled = cursor.getColumnIndex("sessionsEnabled");
    final int _cursorIndexOfFavoritesEnabled = cursor.getColumnIndex("favoritesEnabled");
    final int _cursorIndexOfProductsEnabled = cursor.getColumnIndex("productsEnabled");
    final int _cursorIndexOfPresentationsEnabled = cursor.getColumnIndex("presentationsEnabled");
    final int _cursorIndexOfFooterSponsorEnabled = cursor.getColumnIndex("footerSponsorEnabled");
    final int _cursorIndexOfDisplyCounts = cursor.getColumnIndex("displyCounts");
    final int _cursorIndexOfDisplyAtGlace = cursor.getColumnIndex("displyAtGlace");
    final int _cursorIndexOfDisplyWhoIsAttend = cursor.getColumnIndex("displyWhoIsAttend");
    final int _cursorIndexOfHasInteractiveFloorPlan = cursor.getColumnIndex("hasInteractiveFloorPlan");
    final int _cursorIndexOfAddToPersonalScheduleEnabled = cursor.getColumnIndex("addToPersonalScheduleEnabled");
    final int _cursorIndexOfMaxMeetingsAllowed = cursor.getColumnIndex("maxMeetingsAllowed");
    final int _cursorIndexOfMaxMessagesAllowed = cursor.getColumnIndex("maxMessagesAllowed");
    final int _cursorIndexOfDisplySponsorFullView = cursor.getColumnIndex("displySponsorFullView");
    final int _cursorIndexOfSelectedColor = cursor.getColumnIndex("selectedColor");
    final int _cursorIndexOfUnselectedColor = cursor.getColumnIndex("unselectedColor");
    final int _cursorIndexOfNotesEnabled = cursor.getColumnIndex("notesEnabled");
    final int _cursorIndexOfFollowEnabled = cursor.getColumnIndex("followEnabled");
    final int _cursorIndexOfSocialMediaSharing = cursor.getColumnIndex("socialMediaSharing");
    final int _cursorIndexOfIsAgendaTracksEnabled = cursor.getColumnIndex("isAgendaTracksEnabled");
    final int _cursorIndexOfIsHappeningNowEnabled = cursor.getColumnIndex("isHappeningNowEnabled");
    final int _cursorIndexOfIsBottomtabEnabled = cursor.getColumnIndex("isBottomtabEnabled");
    final int _cursorIndexOfSurveysEnabled = cursor.getColumnIndex("surveysEnabled");
    final int _cursorIndexOfSocialfeedEnabled = cursor.getColumnIndex("socialfeedEnabled");
    final int _cursorIndexOfGalleryEnabled = cursor.getColumnIndex("galleryEnabled");
    final int _cursorIndexOfPresentationAccessCode = cursor.getColumnIndex("presentationAccessCode");
    final int _cursorIndexOfCanUploadDocument = cursor.getColumnIndex("canUploadDocument");
    final int _cursorIndexOfCanUploadVideo = cursor.getColumnIndex("canUploadVideo");
    final int _cursorIndexOfIsSpeakerRatingEnabled = cursor.getColumnIndex("isSpeakerRatingEnabled");
    final int _cursorIndexOfCanCheckTermsAndConds = cursor.getColumnIndex("canCheckTermsAndConds");
    final int _cursorIndexOfCanSendTermsAndCondsEmail = cursor.getColumnIndex("canSendTermsAndCondsEmail");
    final int _cursorIndexOfIsLikesEnabled = cursor.getColumnIndex("isLikesEnabled");
    final int _cursorIndexOfIsGeofenceEnabled = cursor.getColumnIndex("isGeofenceEnabled");
    final int _cursorIndexOfIsInterestsMatching = cursor.getColumnIndex("isInterestsMatching");
    final int _cursorIndexOfDefaultNavScreen = cursor.getColumnIndex("defaultNavScreen");
    final int _cursorIndexOfCanDisplaySessionIcons = cursor.getColumnIndex("canDisplaySessionIcons");
    final int _cursorIndexOfIsPollingPasscodeEnabled = cursor.getColumnIndex("isPollingPasscodeEnabled");
    final int _cursorIndexOfHashTagsForSharing = cursor.getColumnIndex("hashTagsForSharing");
    final int _cursorIndexOfIsSubConfEnabled = cursor.getColumnIndex("isSubConfEnabled");
    final int _cursorIndexOfDisplayShoppingGameScannedCount = cursor.getColumnIndex("displayShoppingGameScannedCount");
    final int _cursorIndexOfDisplayShoppingLeaderboard = cursor.getColumnIndex("displayShoppingLeaderboard");
    final int _cursorIndexOfDisplaySponsorLogos = cursor.getColumnIndex("displaySponsorLogos");
    final int _cursorIndexOfDisplayExhibitorLogos = cursor.getColumnIndex("displayExhibitorLogos");
    final int _cursorIndexOfCanUploadPictures = cursor.getColumnIndex("canUploadPictures");
    final int _cursorIndexOfRestrictMsg = cursor.getColumnIndex("restrictMsg");
    final int _cursorIndexOfRestrictMeeting = cursor.getColumnIndex("restrictMeeting");
    final int _cursorIndexOfRemainMeetings = cursor.getColumnIndex("remainMeetings");
    final int _cursorIndexOfRemainMessages = cursor.getColumnIndex("remainMessages");
    final int _cursorIndexOfDisplayAttendeeEmailAddress = cursor.getColumnIndex("displayAttendeeEmailAddress");
    final int _cursorIndexOfDisplayAttendeePhoneNumber = cursor.getColumnIndex("displayAttendeePhoneNumber");
    final int _cursorIndexOfIsLaunchJams = cursor.getColumnIndex("isLaunchJams");
    final int _cursorIndexOfLeadRetrievalDisabledMessage = cursor.getColumnIndex("leadRetrievalDisabledMessage");
    final int _cursorIndexOfGamificationDisabledMessage = cursor.getColumnIndex("gamificationDisabledMessage");
    final int _cursorIndexOfHasSeparateInterestDropdowns = cursor.getColumnIndex("hasSeparateInterestDropdowns");
    final int _cursorIndexOfHasSeparateCompanyClassDropdowns = cursor.getColumnIndex("hasSeparateCompanyClassDropdowns");
    final int _cursorIndexOfCanPeopleExporttoExcel = cursor.getColumnIndex("canPeopleExporttoExcel");
    final int _cursorIndexOfCanCompaniesExporttoExcel = cursor.getColumnIndex("canCompaniesExporttoExcel");
    final int _cursorIndexOfPostLoginSurveyId = cursor.getColumnIndex("postLoginSurveyId");
    final int _cursorIndexOfDateFormat = cursor.getColumnIndex("dateFormat");
    final int _cursorIndexOfAttendeeInterestsTitle = cursor.getColumnIndex("attendeeInterestsTitle");
    final int _cursorIndexOfIsDownloadVcard = cursor.getColumnIndex("isDownloadVcard");
    final int _cursorIndexOfHasIntrestCount = cursor.getColumnIndex("hasIntrestCount");
    final int _cursorIndexOfHasClassificationCount = cursor.getColumnIndex("hasClassificationCount");
    final int _cursorIndexOfHasPersonDataPointsCount = cursor.getColumnIndex("hasPersonDataPointsCount");
    final int _cursorIndexOfHasCompanyDataPointsCount = cursor.getColumnIndex("hasCompanyDataPointsCount");
    final int _cursorIndexOfIsAlreadyTakenPostSurvey = cursor.getColumnIndex("IsAlreadyTakenPostSurvey");
    final int _cursorIndexOfCompanyClassifTitle = cursor.getColumnIndex("companyClassifTitle");
    final int _cursorIndexOfDisplayParticipationTypes = cursor.getColumnIndex("displayParticipationTypes");
    final int _cursorIndexOfUsersCanEditCompanyProfile = cursor.getColumnIndex("usersCanEditCompanyProfile");
    final int _cursorIndexOfDisplayMeetingStartTimeDropdown = cursor.getColumnIndex("displayMeetingStartTimeDropdown");
    final int _cursorIndexOfDisplayNoShowOptioninMeetings = cursor.getColumnIndex("displayNoShowOptioninMeetings");
    final int _cursorIndexOfDisplayAroundMeDistanceInKM = cursor.getColumnIndex("displayAroundMeDistanceInKM");
    final int _cursorIndexOfHasIntrestEditableCount = cursor.getColumnIndex("hasIntrestEditableCount");
    final int _cursorIndexOfIsAcceptedDeclinedIncreaseDepletedCount = cursor.getColumnIndex("isAcceptedDeclinedIncreaseDepletedCount");
    final int _cursorIndexOfIsRescheduledAutomaticallyConfirmed = cursor.getColumnIndex("isRescheduledAutomaticallyConfirmed");
    final int _cursorIndexOfClassificationProfileCount = cursor.getColumnIndex("classificationProfileCount");
    final int _cursorIndexOfIsAllowUserTimezoneSelection = cursor.getColumnIndex("isAllowUserTimezoneSelection");
    final int _cursorIndexOfIsDisplayUserAndEventTimezones = cursor.getColumnIndex("isDisplayUserAndEventTimezones");
    final int _cursorIndexOfIsAllowExhibitorChat = cursor.getColumnIndex("isAllowExhibitorChat");
    final int _cursorIndexOfMeetingRestrictAlert = cursor.getColumnIndex("meetingRestrictAlert");
    final int _cursorIndexOfMsgRestrictAlert = cursor.getColumnIndex("msgRestrictAlert");
    final int _cursorIndexOfTotalNumberOfMeetingsSentOut = cursor.getColumnIndex("totalNumberOfMeetingsSentOut");
    final int _cursorIndexOfMeetingPendingCount = cursor.getColumnIndex("meetingPendingCount");
    final int _cursorIndexOfDisplayCompanies = cursor.getColumnIndex("displayCompanies");
    // The variable name drops the underscores, but the lookup uses the column name exactly as
    // stored.
    final int _cursorIndexOf_homeScreenssponcerbannertime = cursor.getColumnIndex("_homeScreens_sponcer_banner_time");
    final AppSettings_Bo _entity = new AppSettings_Bo();
    if (_cursorIndexOfConfId != -1) {
      _entity.setConfId(cursor.getInt(_cursorIndexOfConfId));
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.setUserId(cursor.getInt(_cursorIndexOfUserId));
    }
    if (_cursorIndexOfProfilesEnabled != -1) {
      _entity.setProfilesEnabled(cursor.getInt(_cursorIndexOfProfilesEnabled) != 0);
    }
    if (_cursorIndexOfMessagesEnabled != -1) {
      _entity.setMessagesEnabled(cursor.getInt(_cursorIndexOfMessagesEnabled) != 0);
    }
    if (_cursorIndexOfMeetingsEnabled != -1) {
      _entity.setMeetingsEnabled(cursor.getInt(_cursorIndexOfMeetingsEnabled) != 0);
    }
    if (_cursorIndexOfSessionsEnabled != -1) {
      _entity.setSessionsEnabled(cursor.getInt(_cursorIndexOfSessionsEnabled) != 0);
    }
    if (_cursorIndexOfFavoritesEnabled != -1) {
      _entity.setFavoritesEnabled(cursor.getInt(_cursorIndexOfFavoritesEnabled) != 0);
    }
    if (_cursorIndexOfProductsEnabled != -1) {
      _entity.setProductsEnabled(cursor.getInt(_cursorIndexOfProductsEnabled) != 0);
    }
    if (_cursorIndexOfPresentationsEnabled != -1) {
      _entity.setPresentationsEnabled(cursor.getInt(_cursorIndexOfPresentationsEnabled) != 0);
    }
    if (_cursorIndexOfFooterSponsorEnabled != -1) {
      _entity.setFooterSponsorEnabled(cursor.getInt(_cursorIndexOfFooterSponsorEnabled) != 0);
    }
    if (_cursorIndexOfDisplyCounts != -1) {
      _entity.setDisplyCounts(cursor.getInt(_cursorIndexOfDisplyCounts) != 0);
    }
    if (_cursorIndexOfDisplyAtGlace != -1) {
      _entity.setDisplyAtGlace(cursor.getInt(_cursorIndexOfDisplyAtGlace) != 0);
    }
    if (_cursorIndexOfDisplyWhoIsAttend != -1) {
      _entity.setDisplyWhoIsAttend(cursor.getInt(_cursorIndexOfDisplyWhoIsAttend) != 0);
    }
    if (_cursorIndexOfHasInteractiveFloorPlan != -1) {
      _entity.setHasInteractiveFloorPlan(cursor.getInt(_cursorIndexOfHasInteractiveFloorPlan) != 0);
    }
    if (_cursorIndexOfAddToPersonalScheduleEnabled != -1) {
      _entity.setAddToPersonalScheduleEnabled(cursor.getInt(_cursorIndexOfAddToPersonalScheduleEnabled) != 0);
    }
    if (_cursorIndexOfMaxMeetingsAllowed != -1) {
      // The meeting and message limits come back as ints, not booleans.
      _entity.setMaxMeetingsAllowed(cursor.getInt(_cursorIndexOfMaxMeetingsAllowed));
    }
    if (_cursorIndexOfMaxMessagesAllowed != -1) {
      _entity.setMaxMessagesAllowed(cursor.getInt(_cursorIndexOfMaxMessagesAllowed));
    }
    if (_cursorIndexOfDisplySponsorFullView != -1) {
      _entity.setDisplySponsorFullView(cursor.getInt(_cursorIndexOfDisplySponsorFullView) != 0);
    }
    if (_cursorIndexOfSelectedColor != -1) {
      _entity.setSelectedColor(cursor.getString(_cursorIndexOfSelectedColor));
    }
    if (_cursorIndexOfUnselectedColor != -1) {
      _entity.setUnselectedColor(cursor.getString(_cursorIndexOfUnselectedColor));
    }
    if (_cursorIndexOfNotesEnabled != -1) {
      _entity.setNotesEnabled(cursor.getInt(_cursorIndexOfNotesEnabled) != 0);
    }
    if (_cursorIndexOfFollowEnabled != -1) {
      _entity.setFollowEnabled(cursor.getInt(_cursorIndexOfFollowEnabled) != 0);
    }
    if (_cursorIndexOfSocialMediaSharing != -1) {
      _entity.setSocialMediaSharing(cursor.getInt(_cursorIndexOfSocialMediaSharing) != 0);
    }
    if (_cursorIndexOfIsAgendaTracksEnabled != -1) {
      _entity.setAgendaTracksEnabled(cursor.getInt(_cursorIndexOfIsAgendaTracksEnabled) != 0);
    }
    if (_cursorIndexOfIsHappeningNowEnabled != -1) {
      _entity.setHappeningNowEnabled(cursor.getInt(_cursorIndexOfIsHappeningNowEnabled) != 0);
    }
    if (_cursorIndexOfIsBottomtabEnabled != -1) {
      _entity.setBottomtabEnabled(cursor.getInt(_cursorIndexOfIsBottomtabEnabled) != 0);
    }
    if (_cursorIndexOfSurveysEnabled != -1) {
      _entity.setSurveysEnabled(cursor.getInt(_cursorIndexOfSurveysEnabled) != 0);
    }
    if (_cursorIndexOfSocialfeedEnabled != -1) {
      _entity.setSocialfeedEnabled(cursor.getInt(_cursorIndexOfSocialfeedEnabled) != 0);
    }
    if (_cursorIndexOfGalleryEnabled != -1) {
      _entity.setGalleryEnabled(cursor.getInt(_cursorIndexOfGalleryEnabled) != 0);
    }
    if (_cursorIndexOfPresentationAccessCode != -1) {
      _entity.setPresentationAccessCode(cursor.getString(_cursorIndexOfPresentationAccessCode));
    }
    if (_cursorIndexOfCanUploadDocument != -1) {
      _entity.setCanUploadDocument(cursor.getInt(_cursorIndexOfCanUploadDocument) != 0);
    }
    if (_cursorIndexOfCanUploadVideo != -1) {
      _entity.setCanUploadVideo(cursor.getInt(_cursorIndexOfCanUploadVideo) != 0);
    }
    if (_cursorIndexOfIsSpeakerRatingEnabled != -1) {
      _entity.setIsSpeakerRatingEnabled(cursor.getInt(_cursorIndexOfIsSpeakerRatingEnabled) != 0);
    }
    if (_cursorIndexOfCanCheckTermsAndConds != -1) {
      _entity.setCanCheckTermsAndConds(cursor.getInt(_cursorIndexOfCanCheckTermsAndConds) != 0);
    }
    if (_cursorIndexOfCanSendTermsAndCondsEmail != -1) {
      _entity.setCanSendTermsAndCondsEmail(cursor.getInt(_cursorIndexOfCanSendTermsAndCondsEmail) != 0);
    }
    if (_cursorIndexOfIsLikesEnabled != -1) {
      _entity.setIsLikesEnabled(cursor.getInt(_cursorIndexOfIsLikesEnabled) != 0);
    }
    if (_cursorIndexOfIsGeofenceEnabled != -1) {
      _entity.setIsGeofenceEnabled(cursor.getInt(_cursorIndexOfIsGeofenceEnabled) != 0);
    }
    if (_cursorIndexOfIsInterestsMatching != -1) {
      // setisInterestsMatching has a lower-case is, unlike its neighbours. The call has to follow
      // that setter name as it stands.
      _entity.setisInterestsMatching(cursor.getInt(_cursorIndexOfIsInterestsMatching) != 0);
    }
    if (_cursorIndexOfDefaultNavScreen != -1) {
      _entity.setDefaultNavScreen(cursor.getString(_cursorIndexOfDefaultNavScreen));
    }
    if (_cursorIndexOfCanDisplaySessionIcons != -1) {
      _entity.setCanDisplaySessionIcons(cursor.getInt(_cursorIndexOfCanDisplaySessionIcons) != 0);
    }
    if (_cursorIndexOfIsPollingPasscodeEnabled != -1) {
      _entity.setPollingPasscodeEnabled(cursor.getInt(_cursorIndexOfIsPollingPasscodeEnabled) != 0);
    }
    if (_cursorIndexOfHashTagsForSharing != -1) {
      _entity.setHashTagsForSharing(cursor.getString(_cursorIndexOfHashTagsForSharing));
    }
    if (_cursorIndexOfIsSubConfEnabled != -1) {
      _entity.setIsSubConfEnabled(cursor.getInt(_cursorIndexOfIsSubConfEnabled) != 0);
    }
    if (_cursorIndexOfDisplayShoppingGameScannedCount != -1) {
      _entity.setDisplayShoppingGameScannedCount(cursor.getInt(_cursorIndexOfDisplayShoppingGameScannedCount) != 0);
    }
    if (_cursorIndexOfDisplayShoppingLeaderboard != -1) {
      _entity.setDisplayShoppingLeaderboard(cursor.getInt(_cursorIndexOfDisplayShoppingLeaderboard) != 0);
    }
    if (_cursorIndexOfDisplaySponsorLogos != -1) {
      _entity.setDisplaySponsorLogos(cursor.getInt(_cursorIndexOfDisplaySponsorLogos) != 0);
    }
    if (_cursorIndexOfDisplayExhibitorLogos != -1) {
      _entity.setDisplayExhibitorLogos(cursor.getInt(_cursorIndexOfDisplayExhibitorLogos) != 0);
    }
    if (_cursorIndexOfCanUploadPictures != -1) {
      _entity.setCanUploadPictures(cursor.getInt(_cursorIndexOfCanUploadPictures) != 0);
    }
    if (_cursorIndexOfRestrictMsg != -1) {
      _entity.setRestrictMsg(cursor.getInt(_cursorIndexOfRestrictMsg) != 0);
    }
    if (_cursorIndexOfRestrictMeeting != -1) {
      _entity.setRestrictMeeting(cursor.getInt(_cursorIndexOfRestrictMeeting) != 0);
    }
    if (_cursorIndexOfRemainMeetings != -1) {
      _entity.setRemainMeetings(cursor.getInt(_cursorIndexOfRemainMeetings));
    }
    if (_cursorIndexOfRemainMessages != -1) {
      _entity.setRemainMessages(cursor.getInt(_cursorIndexOfRemainMessages));
    }
    if (_cursorIndexOfDisplayAttendeeEmailAddress != -1) {
      _entity.setDisplayAttendeeEmailAddress(cursor.getInt(_cursorIndexOfDisplayAttendeeEmailAddress) != 0);
    }
    if (_cursorIndexOfDisplayAttendeePhoneNumber != -1) {
      _entity.setDisplayAttendeePhoneNumber(cursor.getInt(_cursorIndexOfDisplayAttendeePhoneNumber) != 0);
    }
    if (_cursorIndexOfIsLaunchJams != -1) {
      _entity.setLaunchJams(cursor.getInt(_cursorIndexOfIsLaunchJams) != 0);
    }
    if (_cursorIndexOfLeadRetrievalDisabledMessage != -1) {
      _entity.setLeadRetrievalDisabledMessage(cursor.getString(_cursorIndexOfLeadRetrievalDisabledMessage));
    }
    if (_cursorIndexOfGamificationDisabledMessage != -1) {
      _entity.setGamificationDisabledMessage(cursor.getString(_cursorIndexOfGamificationDisabledMessage));
    }
    if (_cursorIndexOfHasSeparateInterestDropdowns != -1) {
      _entity.setHasSeparateInterestDropdowns(cursor.getInt(_cursorIndexOfHasSeparateInterestDropdowns) != 0);
    }
    if (_cursorIndexOfHasSeparateCompanyClassDropdowns != -1) {
      _entity.setHasSeparateCompanyClassDropdowns(cursor.getInt(_cursorIndexOfHasSeparateCompanyClassDropdowns) != 0);
    }
    if (_cursorIndexOfCanPeopleExporttoExcel != -1) {
      _entity.setCanPeopleExporttoExcel(cursor.getInt(_cursorIndexOfCanPeopleExporttoExcel) != 0);
    }
    if (_cursorIndexOfCanCompaniesExporttoExcel != -1) {
      _entity.setCanCompaniesExporttoExcel(cursor.getInt(_cursorIndexOfCanCompaniesExporttoExcel) != 0);
    }
    if (_cursorIndexOfPostLoginSurveyId != -1) {
      _entity.setPostLoginSurveyId(cursor.getString(_cursorIndexOfPostLoginSurveyId));
    }
    if (_cursorIndexOfDateFormat != -1) {
      _entity.setDateFormat(cursor.getString(_cursorIndexOfDateFormat));
    }
    if (_cursorIndexOfAttendeeInterestsTitle != -1) {
      _entity.setAttendeeInterestsTitle(cursor.getString(_cursorIndexOfAttendeeInterestsTitle));
    }
    if (_cursorIndexOfIsDownloadVcard != -1) {
      _entity.setDownloadVcard(cursor.getInt(_cursorIndexOfIsDownloadVcard) != 0);
    }
    if (_cursorIndexOfHasIntrestCount != -1) {
      _entity.setHasIntrestCount(cursor.getInt(_cursorIndexOfHasIntrestCount) != 0);
    }
    if (_cursorIndexOfHasClassificationCount != -1) {
      _entity.setHasClassificationCount(cursor.getInt(_cursorIndexOfHasClassificationCount) != 0);
    }
    if (_cursorIndexOfHasPersonDataPointsCount != -1) {
      _entity.setHasPersonDataPointsCount(cursor.getInt(_cursorIndexOfHasPersonDataPointsCount) != 0);
    }
    if (_cursorIndexOfHasCompanyDataPointsCount != -1) {
      _entity.setHasCompanyDataPointsCount(cursor.getInt(_cursorIndexOfHasCompanyDataPointsCount) != 0);
    }
    if (_cursorIndexOfIsAlreadyTakenPostSurvey != -1) {
      _entity.setAlreadyTakenPostSurvey(cursor.getInt(_cursorIndexOfIsAlreadyTakenPostSurvey) != 0);
    }
    if (_cursorIndexOfCompanyClassifTitle != -1) {
      _entity.setCompanyClassifTitle(cursor.getString(_cursorIndexOfCompanyClassifTitle));
    }
    if (_cursorIndexOfDisplayParticipationTypes != -1) {
      _entity.setDisplayParticipationTypes(cursor.getInt(_cursorIndexOfDisplayParticipationTypes) != 0);
    }
    if (_cursorIndexOfUsersCanEditCompanyProfile != -1) {
      _entity.setUsersCanEditCompanyProfile(cursor.getInt(_cursorIndexOfUsersCanEditCompanyProfile) != 0);
    }
    if (_cursorIndexOfDisplayMeetingStartTimeDropdown != -1) {
      _entity.setDisplayMeetingStartTimeDropdown(cursor.getInt(_cursorIndexOfDisplayMeetingStartTimeDropdown) != 0);
    }
    if (_cursorIndexOfDisplayNoShowOptioninMeetings != -1) {
      _entity.setDisplayNoShowOptioninMeetings(cursor.getInt(_cursorIndexOfDisplayNoShowOptioninMeetings) != 0);
    }
    if (_cursorIndexOfDisplayAroundMeDistanceInKM != -1) {
      _entity.setDisplayAroundMeDistanceInKM(cursor.getInt(_cursorIndexOfDisplayAroundMeDistanceInKM));
    }
    if (_cursorIndexOfHasIntrestEditableCount != -1) {
      _entity.setHasIntrestEditableCount(cursor.getInt(_cursorIndexOfHasIntrestEditableCount) != 0);
    }
    if (_cursorIndexOfIsAcceptedDeclinedIncreaseDepletedCount != -1) {
      _entity.isAcceptedDeclinedIncreaseDepletedCount = cursor.getInt(_cursorIndexOfIsAcceptedDeclinedIncreaseDepletedCount) != 0;
    }
    if (_cursorIndexOfIsRescheduledAutomaticallyConfirmed != -1) {
      _entity.isRescheduledAutomaticallyConfirmed = cursor.getInt(_cursorIndexOfIsRescheduledAutomaticallyConfirmed) != 0;
    }
    if (_cursorIndexOfClassificationProfileCount != -1) {
      _entity.classificationProfileCount = cursor.getInt(_cursorIndexOfClassificationProfileCount) != 0;
    }
    if (_cursorIndexOfIsAllowUserTimezoneSelection != -1) {
      _entity.isAllowUserTimezoneSelection = cursor.getInt(_cursorIndexOfIsAllowUserTimezoneSelection) != 0;
    }
    if (_cursorIndexOfIsDisplayUserAndEventTimezones != -1) {
      _entity.isDisplayUserAndEventTimezones = cursor.getInt(_cursorIndexOfIsDisplayUserAndEventTimezones) != 0;
    }
    if (_cursorIndexOfIsAllowExhibitorChat != -1) {
      _entity.isAllowExhibitorChat = cursor.getInt(_cursorIndexOfIsAllowExhibitorChat) != 0;
    }
    if (_cursorIndexOfMeetingRestrictAlert != -1) {
      _entity.setMeetingRestrictAlert(cursor.getString(_cursorIndexOfMeetingRestrictAlert));
    }
    if (_cursorIndexOfMsgRestrictAlert != -1) {
      _entity.setMsgRestrictAlert(cursor.getString(_cursorIndexOfMsgRestrictAlert));
    }
    if (_cursorIndexOfTotalNumberOfMeetingsSentOut != -1) {
      _entity.totalNumberOfMeetingsSentOut = cursor.getInt(_cursorIndexOfTotalNumberOfMeetingsSentOut);
    }
    if (_cursorIndexOfMeetingPendingCount != -1) {
      _entity.meetingPendingCount = cursor.getInt(_cursorIndexOfMeetingPendingCount);
    }
    if (_cursorIndexOfDisplayCompanies != -1) {
      _entity.setDisplayCompanies(cursor.getInt(_cursorIndexOfDisplayCompanies) != 0);
    }
    if (_cursorIndexOf_homeScreenssponcerbannertime != -1) {
      _entity.set_homeScreens_sponcer_banner_time(cursor.getString(_cursorIndexOf_homeScreenssponcerbannertime));
    }
    return _entity;
  }

  /**
   * Maps a sponsor row back to an object. The column names ConfId, KeyName and Logo feed the
   * fields ConfId, keyName and logo.
   */
  private KeyValues_BO __entityCursorConverter_comAlriraBoKeyValuesBO(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfConfId = cursor.getColumnIndex("ConfId");
    final int _cursorIndexOfKeyName = cursor.getColumnIndex("KeyName");
    final int _cursorIndexOfLogo = cursor.getColumnIndex("Logo");
    final int _cursorIndexOfWebsiteUrl = cursor.getColumnIndex("WebsiteUrl");
    final int _cursorIndexOfSplashType = cursor.getColumnIndex("SplashType");
    final int _cursorIndexOfSplashMenuId = cursor.getColumnIndex("SplashMenuId");
    final int _cursorIndexOfDisplayTime = cursor.getColumnIndex("DisplayTime");
    final int _cursorIndexOfDisplayCount = cursor.getColumnIndex("DisplayCount");
    final int _cursorIndexOfCloseButtonColor = cursor.getColumnIndex("CloseButtonColor");
    final int _cursorIndexOfTargetType = cursor.getColumnIndex("TargetType");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("Title");
    final KeyValues_BO _entity = new KeyValues_BO();
    if (_cursorIndexOfId != -1) {
      // The stored id is read back, so inserting this object again replaces its row instead of
      // adding a new one.
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfConfId != -1) {
      _entity.ConfId = cursor.getInt(_cursorIndexOfConfId);
    }
    if (_cursorIndexOfKeyName != -1) {
      _entity.keyName = cursor.getString(_cursorIndexOfKeyName);
    }
    if (_cursorIndexOfLogo != -1) {
      _entity.logo = cursor.getString(_cursorIndexOfLogo);
    }
    if (_cursorIndexOfWebsiteUrl != -1) {
      _entity.websiteUrl = cursor.getString(_cursorIndexOfWebsiteUrl);
    }
    if (_cursorIndexOfSplashType != -1) {
      _entity.splashType = cursor.getString(_cursorIndexOfSplashType);
    }
    if (_cursorIndexOfSplashMenuId != -1) {
      // A value of 0 here means the row is not tied to a menu.
      _entity.splashMenuId = cursor.getInt(_cursorIndexOfSplashMenuId);
    }
    if (_cursorIndexOfDisplayTime != -1) {
      _entity.displayTime = cursor.getInt(_cursorIndexOfDisplayTime);
    }
    if (_cursorIndexOfDisplayCount != -1) {
      _entity.displayCount = cursor.getString(_cursorIndexOfDisplayCount);
    }
    if (_cursorIndexOfCloseButtonColor != -1) {
      _entity.closeButtonColor = cursor.getString(_cursorIndexOfCloseButtonColor);
    }
    if (_cursorIndexOfTargetType != -1) {
      _entity.targetType = cursor.getString(_cursorIndexOfTargetType);
    }
    if (_cursorIndexOfTitle != -1) {
      _entity.title = cursor.getString(_cursorIndexOfTitle);
    }
    return _entity;
  }

  /**
   * Maps a social media row back to an object, with the same name-based lookup and 1 or 0 turned
   * into isOpenInNewTab.
   */
  private Socialmedia_BO __entityCursorConverter_comAlriraBoSocialmediaBO(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfConfId = cursor.getColumnIndex("confId");
    final int _cursorIndexOfKeyName = cursor.getColumnIndex("keyName");
    final int _cursorIndexOfValue = cursor.getColumnIndex("value");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final int _cursorIndexOfDisplayTitle = cursor.getColumnIndex("displayTitle");
    final int _cursorIndexOfSubConferenceName = cursor.getColumnIndex("subConferenceName");
    final int _cursorIndexOfIsOpenInNewTab = cursor.getColumnIndex("isOpenInNewTab");
    final int _cursorIndexOfIconURL = cursor.getColumnIndex("iconURL");
    final Socialmedia_BO _entity = new Socialmedia_BO();
    if (_cursorIndexOfId != -1) {
      _entity.setId(cursor.getInt(_cursorIndexOfId));
    }
    if (_cursorIndexOfConfId != -1) {
      _entity.setConfId(cursor.getInt(_cursorIndexOfConfId));
    }
    if (_cursorIndexOfKeyName != -1) {
      _entity.setKeyName(cursor.getString(_cursorIndexOfKeyName));
    }
    if (_cursorIndexOfValue != -1) {
      _entity.setValue(cursor.getString(_cursorIndexOfValue));
    }
    if (_cursorIndexOfType != -1) {
      _entity.setType(cursor.getString(_cursorIndexOfType));
    }
    if (_cursorIndexOfDisplayTitle != -1) {
      _entity.setDisplayTitle(cursor.getString(_cursorIndexOfDisplayTitle));
    }
    if (_cursorIndexOfSubConferenceName != -1) {
      _entity.subConferenceName = cursor.getString(_cursorIndexOfSubConferenceName);
    }
    if (_cursorIndexOfIsOpenInNewTab != -1) {
      _entity.isOpenInNewTab = cursor.getInt(_cursorIndexOfIsOpenInNewTab) != 0;
    }
    if (_cursorIndexOfIconURL != -1) {
      _entity.setIconURL(cursor.getString(_cursorIndexOfIconURL));
    }
    return _entity;
  }

  /**
   * Maps a menu row back to an object. isSplashAvailable stays an int, while isSubMenu and
   * isCustomDataDisplay become booleans.
   */
  private Menu_BO __entityCursorConverter_comAlriraBoMenuBO(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfConfId = cursor.getColumnIndex("confId");
    final int _cursorIndexOfTitle = cursor.getColumnIndex("title");
    final int _cursorIndexOfDpName = cursor.getColumnIndex("dpName");
    final int _cursorIndexOfDpOrder = cursor.getColumnIndex("dpOrder");
    final int _cursorIndexOfIconURL = cursor.getColumnIndex("iconURL");
    final int _cursorIndexOfMenuId = cursor.getColumnIndex("menuId");
    final int _cursorIndexOfGroupIds = cursor.getColumnIndex("groupIds");
    final int _cursorIndexOfGroupIdType = cursor.getColumnIndex("groupIdType");
    final int _cursorIndexOfGridImage = cursor.getColumnIndex("gridImage");
    final int _cursorIndexOfIsSplashAvailable = cursor.getColumnIndex("isSplashAvailable");
    final int _cursorIndexOfSubMenuIds = cursor.getColumnIndex("subMenuIds");
    final int _cursorIndexOfIsSubMenu = cursor.getColumnIndex("isSubMenu");
    final int _cursorIndexOfIsCustomDataDisplay = cursor.getColumnIndex("isCustomDataDisplay");
    final Menu_BO _entity = new Menu_BO();
    if (_cursorIndexOfId != -1) {
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfConfId != -1) {
      _entity.ConfId = cursor.getInt(_cursorIndexOfConfId);
    }
    if (_cursorIndexOfTitle != -1) {
      _entity.setTitle(cursor.getString(_cursorIndexOfTitle));
    }
    if (_cursorIndexOfDpName != -1) {
      _entity.setDpName(cursor.getString(_cursorIndexOfDpName));
    }
    if (_cursorIndexOfDpOrder != -1) {
      _entity.setDpOrder(cursor.getInt(_cursorIndexOfDpOrder));
    }
    if (_cursorIndexOfIconURL != -1) {
      _entity.setIconURL(cursor.getString(_cursorIndexOfIconURL));
    }
    if (_cursorIndexOfMenuId != -1) {
      _entity.setMenuId(cursor.getInt(_cursorIndexOfMenuId));
    }
    if (_cursorIndexOfGroupIds != -1) {
      _entity.setGroupIds(cursor.getString(_cursorIndexOfGroupIds));
    }
    if (_cursorIndexOfGroupIdType != -1) {
      _entity.setGroupIdType(cursor.getString(_cursorIndexOfGroupIdType));
    }
    if (_cursorIndexOfGridImage != -1) {
      _entity.gridImage = cursor.getString(_cursorIndexOfGridImage);
    }
    if (_cursorIndexOfIsSplashAvailable != -1) {
      _entity.isSplashAvailable = cursor.getInt(_cursorIndexOfIsSplashAvailable);
    }
    if (_cursorIndexOfSubMenuIds != -1) {
      _entity.setSubMenuIds(cursor.getString(_cursorIndexOfSubMenuIds));
    }
    if (_cursorIndexOfIsSubMenu != -1) {
      _entity.setSubMenu(cursor.getInt(_cursorIndexOfIsSubMenu) != 0);
    }
    if (_cursorIndexOfIsCustomDataDisplay != -1) {
      _entity.setCustomDataDisplay(cursor.getInt(_cursorIndexOfIsCustomDataDisplay) != 0);
    }
    return _entity;
  }

  /**
   * SplashBo is built through its three-argument constructor, so url, clickUrl and type are read
   * before the object exists, and an absent column passes null. confId is set on the field
   * afterwards.
   */
  private SplashBo __entityCursorConverter_comAlriraBoSplashBo(Cursor cursor) {
    final int _cursorIndexOfConfId = cursor.getColumnIndex("confId");
    final int _cursorIndexOfUrl = cursor.getColumnIndex("url");
    final int _cursorIndexOfClickUrl = cursor.getColumnIndex("clickUrl");
    final int _cursorIndexOfType = cursor.getColumnIndex("type");
    final SplashBo _entity = new SplashBo(_cursorIndexOfUrl != -1 ? cursor.getString(_cursorIndexOfUrl) : null, _cursorIndexOfClickUrl != -1 ? cursor.getString(_cursorIndexOfClickUrl) : null, _cursorIndexOfType != -1 ? cursor.getString(_cursorIndexOfType) : null);
    if (_cursorIndexOfConfId != -1) {
      _entity.confId = cursor.getInt(_cursorIndexOfConfId);
    }
    return _entity;
  }

  /**
   * Maps a card row back to an object. id, ConfId, userId and bussineesCardCount are ints, and
   * every other column is text.
   */
  private Card_Bo __entityCursorConverter_comAlriraBoCardBo(Cursor cursor) {
    final int _cursorIndexOfId = cursor.getColumnIndex("id");
    final int _cursorIndexOfConfId = cursor.getColumnIndex("confId");
    final int _cursorIndexOfUserId = cursor.getColumnIndex("userId");
    final int _cursorIndexOfEId = cursor.getColumnIndex("eId");
    final int _cursorIndexOfEType = cursor.getColumnIndex("eType");
    final int _cursorIndexOfSubject = cursor.getColumnIndex("subject");
    final int _cursorIndexOfMessage = cursor.getColumnIndex("message");
    final int _cursorIndexOfPersonName = cursor.getColumnIndex("personName");
    final int _cursorIndexOfCompanyName = cursor.getColumnIndex("companyName");
    final int _cursorIndexOfPhotoGuid = cursor.getColumnIndex("photoGuid");
    final int _cursorIndexOfDateTimeSent = cursor.getColumnIndex("dateTimeSent");
    final int _cursorIndexOfSlotTime = cursor.getColumnIndex("slotTime");
    final int _cursorIndexOfDisplyDate = cursor.getColumnIndex("displyDate");
    final int _cursorIndexOfDisplyType = cursor.getColumnIndex("displyType");
    final int _cursorIndexOfPhotoGUIDText = cursor.getColumnIndex("photoGUIDText");
    final int _cursorIndexOfPersonId = cursor.getColumnIndex("personId");
    final int _cursorIndexOfBussinessCardID = cursor.getColumnIndex("bussinessCard_ID");
    final int _cursorIndexOfBussineesCardCount = cursor.getColumnIndex("bussineesCardCount");
    final int _cursorIndexOfMeetingInvitationId = cursor.getColumnIndex("meetingInvitationId");
    final int _cursorIndexOfTrackLogID = cursor.getColumnIndex("trackLogID");
    final int _cursorIndexOfTrackLogType = cursor.getColumnIndex("trackLogType");
    final int _cursorIndexOfDisplayDateTimezone = cursor.getColumnIndex("displayDateTimezone");
    final Card_Bo _entity = new Card_Bo();
    if (_cursorIndexOfId != -1) {
      // Reading id back lets a later insertCards with this object replace the same row.
      _entity.id = cursor.getInt(_cursorIndexOfId);
    }
    if (_cursorIndexOfConfId != -1) {
      _entity.ConfId = cursor.getInt(_cursorIndexOfConfId);
    }
    if (_cursorIndexOfUserId != -1) {
      _entity.userId = cursor.getInt(_cursorIndexOfUserId);
    }
    if (_cursorIndexOfEId != -1) {
      _entity.eId = cursor.getString(_cursorIndexOfEId);
    }
    if (_cursorIndexOfEType != -1) {
      _entity.eType = cursor.getString(_cursorIndexOfEType);
    }
    if (_cursorIndexOfSubject != -1) {
      _entity.subject = cursor.getString(_cursorIndexOfSubject);
    }
    if (_cursorIndexOfMessage != -1) {
      _entity.message = cursor.getString(_cursorIndexOfMessage);
    }
    if (_cursorIndexOfPersonName != -1) {
      _entity.personName = cursor.getString(_cursorIndexOfPersonName);
    }
    if (_cursorIndexOfCompanyName != -1) {
      _entity.companyName = cursor.getString(_cursorIndexOfCompanyName);
    }
    if (_cursorIndexOfPhotoGuid != -1) {
      _entity.photoGuid = cursor.getString(_cursorIndexOfPhotoGuid);
    }
    if (_cursorIndexOfDateTimeSent != -1) {
      _entity.dateTimeSent = cursor.getString(_cursorIndexOfDateTimeSent);
    }
    if (_cursorIndexOfSlotTime != -1) {
      _entity.slotTime = cursor.getString(_cursorIndexOfSlotTime);
    }
    if (_cursorIndexOfDisplyDate != -1) {
      _entity.displyDate = cursor.getString(_cursorIndexOfDisplyDate);
    }
    if (_cursorIndexOfDisplyType != -1) {
      _entity.displyType = cursor.getString(_cursorIndexOfDisplyType);
    }
    if (_cursorIndexOfPhotoGUIDText != -1) {
      _entity.photoGUIDText = cursor.getString(_cursorIndexOfPhotoGUIDText);
    }
    if (_cursorIndexOfPersonId != -1) {
      _entity.personId = cursor.getString(_cursorIndexOfPersonId);
    }
    if (_cursorIndexOfBussinessCardID != -1) {
      _entity.bussinessCard_ID = cursor.getString(_cursorIndexOfBussinessCardID);
    }
    if (_cursorIndexOfBussineesCardCount != -1) {
      _entity.bussineesCardCount = cursor.getInt(_cursorIndexOfBussineesCardCount);
    }
    if (_cursorIndexOfMeetingInvitationId != -1) {
      _entity.meetingInvitationId = cursor.getString(_cursorIndexOfMeetingInvitationId);
    }
    if (_cursorIndexOfTrackLogID != -1) {
      _entity.trackLogID = cursor.getString(_cursorIndexOfTrackLogID);
    }
    if (_cursorIndexOfTrackLogType != -1) {
      _entity.trackLogType = cursor.getString(_cursorIndexOfTrackLogType);
    }
    if (_cursorIndexOfDisplayDateTimezone != -1) {
      _entity.displayDateTimezone = cursor.getString(_cursorIndexOfDisplayDateTimezone);
    }
    return _entity;
  }

}
