/*
 * Records when each kind of event data was last fetched, in one private SharedPreferences file,
 * and answers whether it is due for a refresh. Keys are a prefix plus either a caller-supplied id
 * or the selected conference id from SelectedEventModel, so a feature keeps separate stamps per
 * conference. Two formats coexist: agenda-style entries hold timestamp strings checked by
 * timeDifference, while feed, sponsor, notification, presentation, QR-code, abstract and
 * technology entries hold epoch milliseconds checked by the isRefresh methods. Both checks compare
 * elapsed minutes with UPDATE_INTERVAL from the conference's own DEVICE_PREF file.
 * updatecachedataFromMySchedule also rewrites a cached session list in the disk cache.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.Cache.SimpleDiskCache;
import com.alrira.model.SelectedEventModel;
import com.alrira.model.UservaluesModel;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TimeStampUpdates {

    public static String AGENDA_DATA = "agendadatetimestamp";
    public static String AGENDA_TRACK = "agendatracktamp";
    public static String AGENDA_SCHEDULE = "agendascheduletamp";
    public static String SET_TIME_FAQS = "settimefaqs";
    public static String SET_TIME_FLOORPLAN = "setTimeFlorPlan";
    public static String PEOPLE_DATA = "people";
    public static String PEOPLE_PATICIPATION = "participationid";
    public static String PEOPLE_COMPANY = "companyDetails";

    public static String MY_NOTES_TIMER = "setMyNotes";
    public static String AROUND_ME_TIMER = "setAroundMe";

    private static final String SHARED_PREF_NAME = "TIMESTAMP_PREF";
    private static final String SOCIAL_FEED_TIMESTAMP = "SOCIAL_FEED_TIMESTAMP";
    private static final String NOTIFICATIONS_TIMESTAMP = "NOTIFICATIONS_TIMESTAMP";
    private static final String SPONSORS_TIMESTAMP = "SPONSORS_TIMESTAMP";
    private static final String PRESENTATIONS_TIMESTAMP = "PRESENTATIONS_TIMESTAMP";
    private static final String QRCODES_TIMESTAMP = "QRCODES_TIMESTAMP";
    private static final String ABSTRACTS_TIMESTAMP = "ABSTRACTS_TIMESTAMP";
    private static final String TECHNOLOGIES_TIMESTAMP = "TECHNOLOGIES_TIMESTAMP";
    private static final String AUTM_TECHNOLOGIES_TIMESTAMP = "AUTM_TECHNOLOGIES_TIMESTAMP";

    /**
     * Opened lazily from the first Context any method receives and reused afterwards; mode 0 is
     * MODE_PRIVATE.
     */
    private SharedPreferences preferences;
    /**
     * Reloaded on every refresh check, so it reflects the conference selected at call time.
     */
    private SharedPreferences confPrefs;

    private String getSocialFeedKey() {
        return SOCIAL_FEED_TIMESTAMP + SelectedEventModel.getConfId();
    }

    public static String getPresentationsKey() {
        return PRESENTATIONS_TIMESTAMP + SelectedEventModel.getConfId();
    }

    public static String getSponsorsKey(String subConfId) {
        return SPONSORS_TIMESTAMP + SelectedEventModel.getConfId() + subConfId;
    }

    public static String getNotificationsKey() {
        return NOTIFICATIONS_TIMESTAMP + SelectedEventModel.getConfId();
    }

    public static String getQRCodeKey() {
        return QRCODES_TIMESTAMP + SelectedEventModel.getConfId();
    }

    public static String getFAQSKey() {
        return SET_TIME_FAQS + SelectedEventModel.getConfId();
    }

    public static String getTechnologiesKey() {
        return TECHNOLOGIES_TIMESTAMP + SelectedEventModel.getConfId();
    }

    public static String getAutmTechnologiesKey() {
        return AUTM_TECHNOLOGIES_TIMESTAMP + SelectedEventModel.getConfId();
    }

    /**
     * The string must be in Timestamp.valueOf form (yyyy-[m]m-[d]d hh:mm:ss[.f...]) for
     * timeDifference to read it back; otherwise that later call throws IllegalArgumentException.
     */
    public void setAgendaDate(Context context, String time_date_stamp, String id) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        // commit writes synchronously, so the value is on disk before the method returns; its
        // success flag is ignored.
        preferences.edit()
                .putString(AGENDA_DATA + id, time_date_stamp)
                .commit();

    }

    public void setAroundMeTimer(Context context, String aroundMeTimer, String id) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putString(AROUND_ME_TIMER + id, aroundMeTimer)
                .commit();

    }

    public void setMyNotesTimer(Context context, String setMyNotes, String id) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putString(MY_NOTES_TIMER + id, setMyNotes)
                .commit();

    }

    public void setAgendatrack(Context context, String time_track_stamp,
                               String id) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit()
                .putString(AGENDA_TRACK + id, time_track_stamp).commit();

    }

    /**
     * A null stamp removes the key, since SharedPreferences treats putString with null as remove;
     * clearMyScheduleCachePrefKey uses this.
     */
    public void setAgendaSchedule(Context context,
                                  String time_schedule_stamp, String id) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit()
                .putString(AGENDA_SCHEDULE + id, time_schedule_stamp)
                .commit();

    }

    /**
     * Keyed by conference id only, unlike the agenda setters, which take an explicit id.
     */
    public void setFAQS(Context context, String time_schedule_stamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putString(getFAQSKey(), time_schedule_stamp)
                .commit();

    }

    /**
     * putLong unboxes the Long, so a null argument throws NullPointerException.
     */
    public void setTechnologies(Context context, Long time_schedule_stamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit()
                .putLong(getTechnologiesKey(), time_schedule_stamp).commit();

    }

    public void setFloorPlans(Context context,
                              String time_schedule_stamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        // This key carries no id or conference suffix, so every conference shares one floor plan
        // stamp.
        preferences.edit().putString(SET_TIME_FLOORPLAN, time_schedule_stamp)
                .commit();
    }


    /**
     * Returns null when nothing was stored under prefix plus id, or after that key was removed
     * with a null value.
     */
    public String getTimestamp(Context context, String timetamp, String id) {

        if (preferences == null) {
            preferences = context.getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        String retValue = preferences.getString(timetamp + id, null);
        return retValue;
    }

    /**
     * Returns true when no stamp exists or at least UPDATE_INTERVAL minutes have passed. Example:
     * a stamp 30 minutes old with interval 60 gives 30 < 60, so false; at 60 minutes it returns
     * true. A missing interval reads as 0, so any non-negative age means refresh.
     */
    public boolean timeDifference(Context context, String timestamp, String id) {

        String stringvalue1 = getTimestamp(context, timestamp, id);
        Date date = new Date();
        if (stringvalue1 == null)
            return true;

        Timestamp second = new Timestamp(date.getTime());
        // Timestamp.valueOf reads the string as local time, matching new Date(); a malformed
        // string throws IllegalArgumentException, which this method does not catch.
        Timestamp first = Timestamp.valueOf(stringvalue1);

        long difference = second.getTime() - first.getTime();

        // toMinutes truncates, so an age of 59 seconds counts as 0 minutes.
        long differenceminutes = TimeUnit.MILLISECONDS.toMinutes(difference);

        confPrefs = context.getSharedPreferences("DEVICE_PREF" + SelectedEventModel.getConfId(), 0);


        if (differenceminutes < confPrefs.getLong("UPDATE_INTERVAL", 0)) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Toggles IsAddedToSchedule on each session in the cached list under id whose
     * PKNewsAndEventsId equals agendaClickedPositon, then stores the list again. Nothing changes
     * when the cache has no entry for id.
     */
    public void updatecachedataFromMySchedule(
            SimpleDiskCache globalItemCache,
            String agendaClickedPositon, String id) {

        try {
            SimpleDiskCache.StringEntry getSessions = globalItemCache
                    .getString(id);
            if (getSessions != null) {
                JSONObject session = new JSONObject(getSessions.getString());
                JSONArray sessionData = session.optJSONObject("ResultData")
                        .optJSONArray("Data");
                for (int i = 0; i < sessionData.length(); i++) {
                    // A session lacking PKNewsAndEventsId or IsAddedToSchedule throws
                    // JSONException, which ends the loop and skips the cache write, leaving the
                    // cached entry as it was.
                    if ((sessionData.getJSONObject(i).getString(
                            "PKNewsAndEventsId")).equals(agendaClickedPositon)) {

                        JSONObject data = sessionData.getJSONObject(i);
                        boolean addorremoveSchedule = !sessionData
                                .getJSONObject(i).getBoolean(
                                        "IsAddedToSchedule");
                        data.put("IsAddedToSchedule", addorremoveSchedule);

                        // A pending private-session status goes to the first matching session and
                        // is then reset to empty, so it is applied once.
                        if (AgendaNewActivity.updatePrivateSessionStatus.length() > 0) {
                            data.put("Status", AgendaNewActivity.updatePrivateSessionStatus);
                            AgendaNewActivity.updatePrivateSessionStatus = "";
                        }

                    }
                }

                // The rebuilt object holds only ResultData.Data; any other fields of the cached
                // JSON are not written back.
                JSONObject resultdata1 = new JSONObject();
                resultdata1.put("Data", sessionData);
                JSONObject resultdata = new JSONObject();
                resultdata.put("ResultData", resultdata1);
                globalItemCache.put(id, resultdata.toString());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Uses the key exactly as given, with no id or conference suffix added.
     */
    public void setExtraTabTime(Context context, String key, String value) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putString(key, value).commit();
    }

    public void setSocialFeedTimestamp(Context context, long socialFeedTimeStamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putLong(getSocialFeedKey(), socialFeedTimeStamp).commit();
    }

    /**
     * Refreshes when more than UPDATE_INTERVAL minutes, in milliseconds, have passed since the
     * stored stamp. Example: interval 15 gives 900000 ms; a stamp 900001 ms old returns true,
     * exactly 900000 returns false. A missing stamp reads as 0, so the age is the whole epoch time
     * and the answer is true.
     */
    public boolean isRefreshSocialFeed(Context context) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }

        confPrefs = context.getSharedPreferences("DEVICE_PREF" + SelectedEventModel.getConfId(), 0);

        return (System.currentTimeMillis() - preferences.getLong(getSocialFeedKey(), 0) > (confPrefs.getLong("UPDATE_INTERVAL", 0) * 60 * 1000));
    }

    /**
     * Sponsor stamps are kept per sub-conference within the selected conference, under the same
     * interval rule as isRefreshSocialFeed.
     */
    public boolean isRefreshSponsors(Context context, String subConfId) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }

        confPrefs = context.getSharedPreferences("DEVICE_PREF" + SelectedEventModel.getConfId(), 0);

        return (System.currentTimeMillis() - preferences.getLong(getSponsorsKey(subConfId), 0) > (confPrefs.getLong("UPDATE_INTERVAL", 0) * 60 * 1000));
    }

    public void setSponsorsTimestamp(Context context, String subConfId, long sponsorsTimestamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putLong(getSponsorsKey(subConfId), sponsorsTimestamp).commit();
    }

    public boolean isRefreshNotifications(Context context) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        confPrefs = context.getSharedPreferences("DEVICE_PREF" + SelectedEventModel.getConfId(), 0);

        return (System.currentTimeMillis() - preferences.getLong(getNotificationsKey(), 0) > (confPrefs.getLong("UPDATE_INTERVAL", 0) * 60 * 1000));
    }

    public void setNotificationsTimeStamp(Context context, long notificationsTimeStamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putLong(getNotificationsKey(), notificationsTimeStamp).commit();
    }

    public void setPresentationsTimestamp(Context context, long presentationsTimeStamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putLong(getPresentationsKey(), presentationsTimeStamp).commit();
    }

    public boolean isRefreshPresentations(Context context) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        confPrefs = context.getSharedPreferences("DEVICE_PREF" + SelectedEventModel.getConfId(), 0);

        return (System.currentTimeMillis() - preferences.getLong(getPresentationsKey(), 0) > (confPrefs.getLong("UPDATE_INTERVAL", 0) * 60 * 1000));

    }

    public void setQRCodeTimestamp(Context context, long qrCodeTimeStamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putLong(getQRCodeKey(), qrCodeTimeStamp).commit();
    }

    public boolean isRefreshQRCodes(Context context) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        confPrefs = context.getSharedPreferences("DEVICE_PREF" + SelectedEventModel.getConfId(), 0);

        return (System.currentTimeMillis() - preferences.getLong(getQRCodeKey(), 0) > (confPrefs.getLong("UPDATE_INTERVAL", 0) * 60 * 1000));

    }


    public void setPeopleMenu(Context context, String value, String id) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putString(PEOPLE_DATA + id, value).commit();
    }

    public void setPeoplePaticipationid(Context context, String value,
                                        String id) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putString(PEOPLE_PATICIPATION + id, value)
                .commit();
    }

    public void setPeopleCompany(Context context, String value, String id) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putString(PEOPLE_COMPANY + id, value).commit();
    }

    /**
     * Wipes every stamp in TIMESTAMP_PREF for all conferences, so later checks report a refresh;
     * DEVICE_PREF intervals are not touched.
     */
    public void clearAllTimeStamp(Context context) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }

        preferences.edit().clear().commit();
    }

    /**
     * Example: IsPosterAbstract 1 yields ABSTRACTS_TIMESTAMP + confId + "1", so each flag value
     * keeps its own stamp, which isRefreshTimeExceeded can check.
     */
    public String getAbstractsKey(int IsPosterAbstract) {
        return ABSTRACTS_TIMESTAMP + SelectedEventModel.getConfId() + IsPosterAbstract;
    }

    public void setAbstractsTimestamp(Context context, long abstractsTimeStamp, int IsPosterAbstract) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putLong(getAbstractsKey(IsPosterAbstract), abstractsTimeStamp).commit();
    }

    /**
     * General form of the isRefresh checks for any key that holds epoch milliseconds, such as the
     * results of getAbstractsKey or getTechnologiesKey.
     */
    public boolean isRefreshTimeExceeded(Context context, String key) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        confPrefs = context.getSharedPreferences("DEVICE_PREF" + SelectedEventModel.getConfId(), 0);

        return (System.currentTimeMillis() - preferences.getLong(key, 0) > (confPrefs.getLong("UPDATE_INTERVAL", 0) * 60 * 1000));
    }

    public void setAutmTechnologiesTimeStamp(Context context, long notificationsTimeStamp) {
        if (preferences == null) {
            preferences = context
                    .getSharedPreferences(SHARED_PREF_NAME, 0);
        }
        preferences.edit().putLong(getAutmTechnologiesKey(), notificationsTimeStamp).commit();
    }

    public void clearMyScheduleCachePrefKey(Context context) {
        // Passes null for the id made of conference id, "&personId=" and user id, removing
        // AGENDA_SCHEDULE plus that id, so timeDifference on that pair returns true next time.
        setAgendaSchedule(context, null, UservaluesModel.getLoginUserValues().getFkConferenceId() + "&personId=" + UservaluesModel.getLoginUserValues().getUserId());
    }

    public void clearProfileCacheTimeStamp(Context context) {

        // Clears only the menu-id-1 forms of the ids that getPeopleKey and getCompanyKey build;
        // stamps for other menu ids remain.
        setPeopleMenu(context, null, "1People" + SelectedEventModel.getConfId());

        setPeopleCompany(context, null, "1company" + SelectedEventModel.getConfId());

    }

    /**
     * Returns the id part, not the full key; setPeopleMenu adds the PEOPLE_DATA prefix. It reads
     * Utils.CURRENT_MENU, which must be set.
     */
    public String getPeopleKey() {

        return Utils.CURRENT_MENU.getMenuId() + "People" + SelectedEventModel.getConfId();

    }

    public String getCompanyKey() {
        return Utils.CURRENT_MENU.getMenuId() + "company" + SelectedEventModel.getConfId();
    }
}
