/*
 * Shows the logged-in user's profile settings as a list of switches built from a server response,
 * with an optional timezone picker. When online, onCreate requests the settings;
 * callProfileSettings fills settings, and dynamicform then inflates one switch row per entry.
 * Toggling a switch posts the change through callUpdateSettings, unless the entry carries a
 * restriction message, in which case the switch flips back. When the app settings allow timezone
 * selection, getSelectedTimeZone and then getTimezones load the user's timezone and the full list
 * before the picker is shown. Picking a timezone in openTimeZoneDialog saves it to the server and
 * to the in-memory login values.
 */
package com.alrira;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.alrira.bo.ProfileSettingsBO;
import com.alrira.bo.Timezone_Bo;
import com.alrira.dialog.SelectTimezoneDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.LoginMethods;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.TimeStampUpdates;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileSettingsActivity extends BaseActivityForNoMenu {
	/**
	 * Switch listeners look up entries by row index, so the list order must match the row order
	 * that dynamicform builds.
	 */
	private ArrayList<ProfileSettingsBO> settings = new ArrayList<ProfileSettingsBO>();
	/**
	 * True only when the activity is started with the ShowBack extra; it shows the back button and
	 * makes the close button set result 1011.
	 */
	private boolean showBack = false;
    private List<Timezone_Bo> mTimeZones;
    /**
     * getTimezones fills this only while it is null, so a later list load does not overwrite a
     * timezone chosen in the dialog.
     */
    private Timezone_Bo selTimezone;
    private AppCompatTextView timezoneSpinner;

    @Override
    protected void onCreate(Bundle instance) {
		super.onCreate(instance);

		DeviceOreoSetting.changeOreoOrentation(this);

		try {
			setContentView(R.layout.profilesettings);

			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);

			((TextView) findViewById(R.id.jujamatitle))
					.setText(StringsModel.getStrings().optString(
							StringsModel.notification_settings));
			((TextView) findViewById(R.id.nodataTextView))
					.setText(StringsModel.getStrings().optString(
							StringsModel.nodatafound));
			((TextView) findViewById(R.id.help_txt))
					.setText(Html
							.fromHtml("<font color=#22b573> Green</font> is Yes and <font color=#8d8d8d>Gray</font> is No"));

			// When offline, neither request is made, so no rows are built and the no-data layout,
			// which is set only in the settings callback, is not shown either.
			if (NetworkCheck.CheckNetwork(this)) {
				PeopleMethods.callIsPersonProfileHidden(this);
				callProfileSettings();
			} else {
				Utils.showNetworkOfFAlert(this);
			}

			if (getIntent().getExtras() != null
					&& getIntent().getExtras().getBoolean("ShowBack", false)) {
				showBack = true;
				findViewById(R.id.backButton_dialog).setVisibility(View.VISIBLE);
			}
			findViewById(R.id.backButton_dialog).setOnClickListener(v -> onBackPressed());
			// Only the close button sets result 1011, and only in ShowBack mode; the back button
			// path sets no result.
			findViewById(R.id.closeView).setOnClickListener(v -> {
				if (showBack)
					setResult(1011);
				onBackPressed();
			});
			timezoneSpinner = findViewById(R.id.timezoneSpinner);
			// Stays hidden until bindTimeZones runs after a successful list load, so it never
			// shows when the setting is off or the load returns null.
			timezoneSpinner.setVisibility(View.GONE);
			if (UservaluesModel.getAppSettings().isAllowUserTimezoneSelection) {
				getSelectedTimeZone();
				timezoneSpinner.setOnClickListener(v -> openTimeZoneDialog());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	private void getSelectedTimeZone() {
		Utils.showProgessBar(ProfileSettingsActivity.this, true);
		// The selected id arrives as a String and is parsed; null or any other type falls back to
		// id 88.
		LoginMethods.callGetSelectedTimeZone(ProfileSettingsActivity.this, UservaluesModel.getLoginUserValues().getFkConferenceId(), UservaluesModel.getLoginUserValues().getUserId(), o -> {
            Utils.showProgessBar(ProfileSettingsActivity.this, false);
            if (o != null && o instanceof String)
                getTimezones(Integer.parseInt(o.toString()));
            else
                getTimezones(88);
        });
	}

    private void getTimezones(Integer seltimeId) {
        Utils.showProgessBar(ProfileSettingsActivity.this, true);
        LoginMethods.callGetTimeZones(ProfileSettingsActivity.this, o -> {
            Utils.showProgessBar(ProfileSettingsActivity.this, false);
            if (o != null) {
                // The callback's object is cast straight to a list of Timezone_Bo.
                mTimeZones = (List<Timezone_Bo>) o;
                if (selTimezone == null) {
					for (Timezone_Bo t : mTimeZones) {
						// The first match wins; if no id matches, selTimezone stays null and the
						// spinner is shown without text.
						if (t.getId() == seltimeId){
							selTimezone = t;
							break;
						}
					}
				}
				bindTimeZones();
            }
		});
    }

    private void bindTimeZones() {
	    timezoneSpinner.setVisibility(View.VISIBLE);
        if(selTimezone != null)
			timezoneSpinner.setText(selTimezone.getStandardName());
    }

    private void openTimeZoneDialog() {
        // The dialog receives the current selection and the loaded list, and its callback runs
        // with the chosen item.
        new SelectTimezoneDialog(ProfileSettingsActivity.this, selTimezone, mTimeZones, o -> {
            if (o != null && o instanceof Timezone_Bo) {
                // The choice is applied and shown locally before the server call, so the display
                // changes even when offline or when the update does not succeed.
                selTimezone = (Timezone_Bo) o;
                bindTimeZones();
                if(NetworkCheck.CheckNetwork(ProfileSettingsActivity.this)) {
                    LoginMethods.callUpdateTimeZone(ProfileSettingsActivity.this, selTimezone, s -> {
                        // The cached login timezone values are updated, and all timestamps
                        // cleared, only when the reply is "success" in any letter case.
                        if (s.equalsIgnoreCase("success")) {
                            UservaluesModel.getLoginUserValues().personTimeZone = selTimezone.getDisplayName();
                            UservaluesModel.getLoginUserValues().personTimeZoneId = selTimezone.getId() + "";
                            new TimeStampUpdates().clearAllTimeStamp(getApplicationContext());
                        }
                    });
                }else
                    Utils.showNetworkOfFAlert(ProfileSettingsActivity.this);
			}
        }).show();
    }

	/**
	 * Fetches the settings for the current user and conference, parses
	 * ResultData.Data.ProfileSettings into settings, and then shows either the rows or the no-data
	 * layout.
	 */
	void callProfileSettings() {
		Utils.showProgessBar(this, true);
		// Clearing before the request makes a reload after an update replace the rows instead of
		// appending to them.
		settings.clear();
		RESTServiceCall
				.callGETMethod(
						this,
						"ProfileSetting/GetProfileSettingsByPersonId_V2?personId="
								+ UservaluesModel.getLoginUserValues()
										.getUserId()
								+ "&conferenceId="
								+ UservaluesModel.getLoginUserValues()
										.getFkConferenceId(), null,
						new AsyncJsonDoneListener() {

							@Override
							public void resultJson(String error, JSONObject json) {
								Utils.showProgessBar(
										ProfileSettingsActivity.this, false);
								// A null error means the call succeeded; a non-blank error is
								// shown as a toast, while a blank one is silent.
								if (error == null) {
									if (json != null
											&& json.optJSONObject("ResultData") != null
											&& json.optJSONObject("ResultData")
													.optJSONObject("Data") != null
											&& json.optJSONObject("ResultData")
													.optJSONObject("Data")
													.optJSONArray(
															"ProfileSettings") != null) {
										JSONArray jsonArray = json
												.optJSONObject("ResultData")
												.optJSONObject("Data")
												.optJSONArray("ProfileSettings");
										for (int i = 0; i < jsonArray.length(); i++) {
											JSONObject innerObj = jsonArray
													.optJSONObject(i);
											if (innerObj != null) {
												ProfileSettingsBO chat = new ProfileSettingsBO();
												// The id is the entry's position in the array, not a
												// server value.
												chat.setId(i);
												chat.setKeyname(innerObj
														.optString("KeyName"));
												chat.setValue(innerObj
														.optString("Value"));
												chat.setDisplayName(innerObj
														.optString("DisplayName"));
												chat.setDisplayMessage(innerObj
														.optString("DisplayMessage"));
												// optInt yields 0 when AllowEdit is absent or not
												// numeric.
												chat.setAllowEdit(innerObj.optInt("AllowEdit"));
												chat.setRestrictMessageType(innerObj.optString("RestrictMessageType"));
												settings.add(chat);
											}
										}
									}
								} else {
									if (error.trim().length() > 0) {
										Utils.showToast(
												ProfileSettingsActivity.this,
												error);
									}
								}

								// Every path that leaves the list empty ends here, whether an
								// error, a missing JSON level or an empty array, and shows the
								// no-data layout.
								if (settings.size() > 0) {
									dynamicform();
								} else {
									findViewById(R.id.nodataLayout)
											.setVisibility(View.VISIBLE);
								}
							}
						});

	}

	/**
	 * Posts one key/value change. Only the IsProfileHidden key gets follow-up handling on success;
	 * replies for other keys are not examined.
	 */
	void callUpdateSettings(final String _keyName, final boolean _value) {
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("currentUserId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			jsonObject.put("KeyName", _keyName);
			jsonObject.put("Value", _value);
			Utils.showProgessBar(ProfileSettingsActivity.this, true);
			RESTServiceCall.callPostMethod(ProfileSettingsActivity.this,
					"ProfileSetting/ManageProfileSettings", jsonObject,
					new AsyncJsonDoneListener() {

						@Override
						public void resultJson(String error, JSONObject json) {
							Utils.showProgessBar(ProfileSettingsActivity.this,
									false);
							if (error == null) {
								if (_keyName
										.equalsIgnoreCase("IsProfileHidden")) {
									// Success means ResultData.message equals "Success" after
									// trimming, ignoring case.
									if (json != null
											&& json.optJSONObject("ResultData") != null
											&& json.optJSONObject("ResultData")
													.optString("message") != null
											&& json.optJSONObject("ResultData")
													.optString("message")
													.trim()
													.equalsIgnoreCase(
															"Success")) {
										UservaluesModel.getLoginUserValues()
												.setProfileHidden(_value);
										// Hiding the profile also turns off meeting requests and
										// messaging in the local user values; un-hiding leaves
										// those flags unchanged.
										if (_value) {
											UservaluesModel.getLoginUserValues()
													.setCanRequestMeeting("false");
											UservaluesModel.getLoginUserValues()
													.setCanSendMessage("false");
										}

										// Reloads the hidden state and the whole settings list, so
										// the rows show the server's values after the change.
										PeopleMethods.callIsPersonProfileHidden(ProfileSettingsActivity.this);
										callProfileSettings();
										new TimeStampUpdates().clearProfileCacheTimeStamp(ProfileSettingsActivity.this);
									}
								}
							}
						}

					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the container with one inflated row followed by a gray divider for each setting, in
	 * list order.
	 */
	void dynamicform() {

		LinearLayout container = (LinearLayout) findViewById(R.id.listContainer);
		container.removeAllViews();

		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < settings.size(); i++) {
			View row = inflater.inflate(R.layout.profile_setting_row, null);
			TextView tv = (TextView) row.findViewById(R.id.selecttime);
			tv.setTypeface(StaticData.typeface_regular);
			tv.setText(getLocalizedSettingDPName(settings.get(i).getDisplayName()));

			tv = (TextView) row.findViewById(R.id.confirmed);
			tv.setTypeface(StaticData.typeface_regular);
			tv.setText(getLocalizedSettingDPName(settings.get(i)
					.getDisplayMessage()));

			final SwitchCompat aSwitch = row.findViewById(R.id.switch1);
			// Trimmed "true" or "1", in any letter case, counts as on, so " 1 " gives a checked
			// switch; anything else, including an empty value, is off.
			if (settings.get(i).getValue().trim().equalsIgnoreCase("true")
					|| settings.get(i).getValue().trim()
							.equalsIgnoreCase("1")) {
				aSwitch.setChecked(true);
			} else {
				aSwitch.setChecked(false);
			}
			// The listener is attached after the initial setChecked, so setting the starting state
			// does not post an update.
			final int position = i;
			aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
                    // An empty restriction message means the setting can be changed; any other
                    // text is the explanation shown to the user.
                    if(settings.get(position).getRestrictMessageType().trim().length() == 0) {
						if (NetworkCheck.CheckNetwork(ProfileSettingsActivity.this)) {
							ProfileSettingsActivity.this.callUpdateSettings(
									settings.get(position).getKeyname(),
									isChecked);
						} else
							Utils.showNetworkOfFAlert(ProfileSettingsActivity.this);
					}else{
						// Setting is restricted: undo the toggle and show the reason
                    	aSwitch.setChecked(!isChecked);
						MyAlertUtils.showInfoAlert(ProfileSettingsActivity.this, settings.get(position).getRestrictMessageType(), null);
					}
				}
			});
			int padding = getResources().getDimensionPixelSize(R.dimen.padding);
			row.findViewById(R.id.listrow).setPadding(padding, padding, padding, padding);
			container.addView(row);
			View vieww = new View(this);
			vieww.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,getResources().getDimensionPixelSize(R.dimen.divider_height)));
			vieww.setBackgroundColor(ContextCompat.getColor(this, R.color.gray));
			container.addView(vieww);
		}

	}

	/**
	 * Maps known English display names to localized strings, accepting two phrasings for each of
	 * the four email and request settings; unmatched names come back unchanged. For "Hide Profile"
	 * the localized value is used only when it is not blank, while the other branches always
	 * replace the name, even with an empty string.
	 */
	String getLocalizedSettingDPName(String name){
		if(name.equalsIgnoreCase("Notify New Meeting Request By Email") || name.equalsIgnoreCase("Notify me of new meeting requests by email")){
			name = StringsModel.getStrings().optString(StringsModel.profile_setting_notify_meetingrequest);
		}else if(name.equalsIgnoreCase("Notify New Message By Email") || name.equalsIgnoreCase("Notify me of new messages by email")){
			name = StringsModel.getStrings().optString(StringsModel.profile_setting_notify_message);
		}else if(name.equalsIgnoreCase("Can Receive Meeting Request") || name.equalsIgnoreCase("Allow people to send me meeting requests")){
			name = StringsModel.getStrings().optString(StringsModel.profile_setting_can_receive_meeting);
		} else if(name.equalsIgnoreCase("Can Receive Message") || name.equalsIgnoreCase("Allow people to send me messages")){
			name = StringsModel.getStrings().optString(StringsModel.profile_setting_can_receive_message);
		}else if(name.equalsIgnoreCase("Push Notifications")){
			name = StringsModel.getStrings().optString(StringsModel.push_notification);
		}else if(name.equalsIgnoreCase("Hide Profile")){
			if(StringsModel.getValue(StringsModel.hide_profile).trim().length() > 0)
				name = StringsModel.getValue(StringsModel.hide_profile);
		}
		return name;
	}
}
