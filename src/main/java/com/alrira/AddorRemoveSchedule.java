/*
 * Adds or removes an agenda session on the signed-in user's personal schedule through server
 * calls, then hands a result back to the launching screen and finishes. Callers set the static
 * fields (status, agenda_BO, cmgfrm, sfID and the calendar flags) before starting it, and onCreate
 * reads them. An add first asks the server about time conflicts and may ask the user to confirm,
 * then posts AddOrRemoveSession_V2. A successful add may write a device calendar event and, in
 * MILKEN builds, check for a session survey before finishing. A removal posts the session call
 * directly and deletes the matching calendar entry.
 */
package com.alrira;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Window;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alrira.AgendaInfo.AgendaNewActivity;
import com.alrira.bo.Agenda_BO;
import com.alrira.dialog.AgendaDetailsDialog;
import com.alrira.dialog.PrivateSessionSurveyDialog;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SurveyMethods;
import com.alrira.endpoints.TrackMobileUserMethods;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.AddOrRemoveCalUtils;
import com.alrira.utils.BuildType;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import alrira.com.BuildConfig;

import org.json.JSONObject;

public class AddorRemoveSchedule extends BaseActivityForNoMenu {
	/**
	 * Action chosen by the caller: "Addtoschedule" and "addprivatesessiontowaitlist" are handled
	 * as adds, any other value as a removal; it is overwritten with "AddtoscheduleQueue" when the
	 * user accepts the queue offer, and because it is static the new value stays for later reads.
	 */
	public static String status = "";
	/**
	 * When isAddToCalender is true, a successful add writes a calendar event; either flag makes an
	 * add request calendar permission first, and both are cleared if that permission is denied.
	 */
	public static boolean isAddToCalender = false, isAddReminder = false;
	/**
	 * Session being added or removed; must be set before launch, since its id, date, times, title
	 * and API id feed every request.
	 */
	public static Agenda_BO agenda_BO;
	/**
	 * cmgfrm names the calling screen ("schedule", "peopledescription", "abstracts") and picks
	 * tracking names and which dialogs get status updates; a non-null sfID marks a private session
	 * and is sent as SFId.
	 */
	public static String cmgfrm = "",sfID;

	/**
	 * Request code matched in onRequestPermissionsResult to resume the add after the permission
	 * prompt.
	 */
	private final int PERMI_CAL_ADDSCHEDULE = 121;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature has to be requested before content is added, so this runs before
		// super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		try {
			DeviceOreoSetting.changeOreoOrentation(AddorRemoveSchedule.this);
			new TrackDetails(AddorRemoveSchedule.this, "AddorRemoveSchedule");

			// Only an add that will touch the calendar needs a runtime WRITE_CALENDAR check; every
			// other case goes straight to the request.
			if (status.equalsIgnoreCase("Addtoschedule") && Utils.hasMarshmallow() && (isAddToCalender || isAddReminder)) {
				checkCalendarPermissionEnabled();
			} else {
				callAddToSchedule();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds go through the availability check first, other statuses post the session call directly;
	 * with no network an alert is shown and the activity stays open without a result.
	 */
	void callAddToSchedule() {
		if (status.equalsIgnoreCase("Addtoschedule") || status.equalsIgnoreCase("addprivatesessiontowaitlist")) {
			if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
				callCheckPersonAvailableToUpdateAvailability();
			else
				Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
		} else {
			if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
				callAddOrRemoveSession(false);
			else
				Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
		}
	}

	/**
	 * isPersonNotAvilable is sent as isUpdate for adds only; it is true only when the user picks
	 * the negative button on the blocked-time-slot alert.
	 */
	private void callAddOrRemoveSession(boolean isPersonNotAvilable) {
		try {
			Utils.showProgessBar(AddorRemoveSchedule.this, true);

			JSONObject jo = new JSONObject();
			jo.put("newsandEventsId", agenda_BO.getPkNewsAndEventsId());
			jo.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jo.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			jo.put("status", status);
			// Language preferences are stored per conference; "English" forces languageId "0",
			// otherwise the stored id is sent, defaulting to "0".
			SharedPreferences localizePref = getSharedPreferences("localization_pref" + UservaluesModel.getLoginUserValues().getFkConferenceId(), 0);
			if (localizePref.getString("language_name", "").equalsIgnoreCase("English")) {
				jo.put("languageId", "0");
			} else {
				jo.put("languageId", localizePref.getString("language_id", "0"));
			}
			if (status.equalsIgnoreCase("Addtoschedule") || status.equalsIgnoreCase("addprivatesessiontowaitlist")) {
				jo.put("isUpdate", isPersonNotAvilable);
			}

			// A session counts as virtual when its virtual session id is above zero.
			jo.put("isVirtualSession", agenda_BO.getVirtualSessionId() > 0);
			jo.put("isRegistrationRequired", UservaluesModel.getLoginUserValues().IsRegistrationRequired);

			// MILKEN builds also identify the attendee and the session by their API ids.
			if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
				jo.put("AttendeeAPIId", UservaluesModel.getLoginUserValues().APIId);
				jo.put("SessionAPIId", agenda_BO.getApiId());
			}

			// The private-session status is written to AgendaNewActivity before the server
			// answers: waitlist maps to "Waitlist", Addtoschedule to "Registered", any other
			// status to "Declined".
			if(sfID!=null) {
				jo.put("SFId",sfID);
				if(status.equalsIgnoreCase("addprivatesessiontowaitlist")){
					AgendaNewActivity.updatePrivateSessionStatus="Waitlist";
				} else if(status.equalsIgnoreCase("Addtoschedule")){
					AgendaNewActivity.updatePrivateSessionStatus="Registered";}
				else
				{
					AgendaNewActivity.updatePrivateSessionStatus="Declined";
				}
				// The details dialog receives the same status only when the screen was opened from
				// "schedule".
				if(cmgfrm.equals("schedule")) {
					if(status.equalsIgnoreCase("addprivatesessiontowaitlist")){
						AgendaDetailsDialog.updatePrivateSessionStatusInDetails="Waitlist";
					} else if(status.equalsIgnoreCase("Addtoschedule")){
						AgendaDetailsDialog.updatePrivateSessionStatusInDetails="Registered";
					}else
					{
						AgendaDetailsDialog.updatePrivateSessionStatusInDetails="Declined";
					}
				}
			}

			RESTServiceCall.callPostMethod(
					this,
					"Agenda/AddOrRemoveSession_V2",
					jo,
					(error, response) -> {
						// A non-blank error hides the progress bar and shows the message; no
						// result is set and the activity stays open.
						if (error != null && error.trim().length() > 0) {
							Utils.showProgessBar(AddorRemoveSchedule.this, false);
							Utils.showAlertDialog(AddorRemoveSchedule.this, error);
						} else if (response != null) {
							try {
								String strRes = "";
								Utils.showProgessBar(AddorRemoveSchedule.this, false);
								JSONObject responseObj = response
										.optJSONObject("ResultData");
								if (responseObj != null) {
									strRes = responseObj.optString("DisplayMessage");
									// Set on any ResultData and reset to false only where the user
									// cancels.
									AgendaDetailsDialog.updateposition = true;
									final String strtrack = responseObj
											.optString("GamificationMessage");
									if (status.equalsIgnoreCase("Addtoschedule") || status.equalsIgnoreCase("addprivatesessiontowaitlist")) {
										// For -9999 the user is offered a queue; the message is
										// DisplayMessage when non-blank, else the part of
										// ResultMessage before its first "~", so "Full~3" shows
										// "Full".
										if (responseObj.optInt("count") == -9999) {
											MyAlertUtils.showConfirmationAlert(AddorRemoveSchedule.this, (strRes.trim().length() > 0 ? strRes : responseObj.optString("ResultMessage").substring(0, responseObj.optString("ResultMessage").indexOf("~"))), null, null, 0, new MyAlertListener() {
												@Override
												public void posBtnClicked() {
													if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this)) {
														// Accepting resends the same session with the status
														// switched to the queue variant.
														status = "AddtoscheduleQueue";
														callAddOrRemoveSession(false);
													} else
														Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
												}

												@Override
												public void negBtnClicked() {
													AddorRemoveSchedule.this.setResult(RESULT_CANCELED);
													AddorRemoveSchedule.this.finish();
													AgendaDetailsDialog.updateposition = false;
												}
											});
										} else if (responseObj.optInt("count") == -8888 || responseObj.optInt("count") == -666) {
											MyAlertUtils.showInfoAlert(AddorRemoveSchedule.this,strRes, new MyAlertListener() {
												@Override
												public void posBtnClicked() {
													AddorRemoveSchedule.this.setResult(RESULT_CANCELED);
													AddorRemoveSchedule.this.finish();
													AgendaDetailsDialog.updateposition = false;
												}

												@Override
												public void negBtnClicked() {
												}
											});

										} else if (responseObj.optString(
												"ResultMessage").toLowerCase()
												.contains("success")) {
											// Success is detected by "success" anywhere in the
											// lower-cased ResultMessage; hasDataChange tells
											// MyActivity to refresh.
											MyActivity.hasDataChange = true;

											// Guards the equalsIgnoreCase checks below when the
											// caller left cmgfrm null.
											if (cmgfrm == null)
												cmgfrm = "";

											// The tracking event name records which tab the add
											// came from, with the agenda tab as the fallback.
											if (cmgfrm
													.equalsIgnoreCase("peopledescription")) {
												TrackMobileUserMethods
														.callInsertTrackViewer(
																AddorRemoveSchedule.this,
																agenda_BO
																		.getPkNewsAndEventsId(),
																"AddedToPersonalScheduleFromSpeakerTab",
																"Insert", null);
											} else if (cmgfrm
													.equalsIgnoreCase("abstracts")) {
												TrackMobileUserMethods
														.callInsertTrackViewer(
																AddorRemoveSchedule.this,
																agenda_BO
																		.getPkNewsAndEventsId(),
																"AddedToPersonalScheduleFromAbstractTab",
																"Insert", null);
											} else {
												TrackMobileUserMethods
														.callInsertTrackViewer(
																AddorRemoveSchedule.this,
																agenda_BO
																		.getPkNewsAndEventsId(),
																"AddedToPersonalScheduleFromAgendaTab",
																"Insert", null);
											}

											// With calendar requested, the event is written and
											// the toast and survey check follow inside
											// addEventTocalendarAndSetReminder; otherwise
											// isReminderadded is reported as false.
											if (isAddToCalender) {
                                                SharedPreferences sp = getSharedPreferences("reminder_pref", 0);
                                                addEventTocalendarAndSetReminder(sp.getString("reminder_duration","10"), strRes);
                                            } else {
												Utils.showToast(
														AddorRemoveSchedule.this,
														strRes);
												callValidateUserSessionSurvey(false);
                                            }
										} else {
											// A non-success add still finishes with RESULT_OK but
											// without the Addtoschedule extras, so the caller sees
											// no change; this inside the lambda is the activity.
											Utils.showToast(
													AddorRemoveSchedule.this,
													strRes);
											this.setResult(RESULT_OK);
											this.finish();
										}
									} else {
										// Removal path: on success the calendar entry is deleted
										// and removeEventFromCalendar sets the result and
										// finishes.
										if (responseObj.optString(
												"ResultMessage").toLowerCase()
												.contains("success")) {
											removeEventFromCalendar(strRes);
											MyActivity.hasDataChange = true;
										} else {
											Utils.showToast(
													AddorRemoveSchedule.this,
													strRes);
											this.setResult(RESULT_OK);
											this.finish();
										}
									}

									// optString returns "" for a missing key, so the gamification
									// alert appears only for a non-empty message, after the branch
									// above has run.
									if (strtrack != null
											&& strtrack.length() > 0)
										Utils.showGamificationAlert(
												AddorRemoveSchedule.this,
												strtrack);
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Swaps four known English server messages for localized strings and returns any other text
	 * unchanged; the capacity message matches by prefix, so "Session capacity is full (50)" is
	 * replaced too.
	 */
	String localizeReturnString(String strRes){
		if (strRes.trim().startsWith("Session capacity is full")) {
			strRes = StringsModel.getStrings().optString(StringsModel.alert_session_capacity_full);
		} else if (strRes.trim().equalsIgnoreCase("Added to schedule successfully.")) {
			strRes = StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_success);
		} else if (strRes.trim().equalsIgnoreCase("Added to schedule(waitlist) successfully.")) {
			strRes = StringsModel.getStrings().optString(StringsModel.alert_added_to_schedule_waitlist_success);
		} else if (strRes.trim().equalsIgnoreCase("Removed from schedule successfully.")) {
			strRes = StringsModel.getStrings().optString(StringsModel.alert_removed_from_schedule_success);
		}
		return strRes;
	}

	/**
	 * Asks the server whether the session's date and time clash with anything already on the
	 * user's schedule; the answer decides whether to confirm with the user or add directly.
	 */
	private void callCheckPersonAvailableToUpdateAvailability() {
		try {
			Utils.showProgessBar(AddorRemoveSchedule.this, true);

			JSONObject jo = new JSONObject();
			jo.put("personId", UservaluesModel.getLoginUserValues()
					.getUserId());
			jo.put("conferenceId", UservaluesModel.getLoginUserValues()
					.getFkConferenceId());
			jo.put("date", agenda_BO.getDate());
			jo.put("startTime", agenda_BO.getStartTime());
			// A leading minus is stripped from the end time, so " -10:30 AM" is trimmed to "-10:30
			// AM", cut to "10:30 AM" and sent.
			String strEndTime = agenda_BO.getEndTime();
			strEndTime = (strEndTime.trim().startsWith("-")) ? strEndTime
					.trim().substring(1) : strEndTime;
			jo.put("endTime", strEndTime.trim());

			RESTServiceCall
					.callPostMethod(
							this,
							"Agenda/CheckPersonAvailableToUpdateAvailability",
							jo,
							(error, response) -> {
								if (error != null && error.trim().length() > 0) {
									Utils.showProgessBar(
											AddorRemoveSchedule.this, false);
									Utils.showAlertDialog(
											AddorRemoveSchedule.this, error);
								} else if (response != null) {
									try {
										Utils.showProgessBar(
												AddorRemoveSchedule.this, false);
										JSONObject responseObj = response
												.optJSONObject("ResultData");
										if (responseObj != null) {
											// "Confirmed" means the slot overlaps a confirmed
											// meeting; adding proceeds only if the user accepts.
											if (responseObj.optString(
													"ResultMessage")
													.equalsIgnoreCase(
															"Confirmed")) {
												MyAlertUtils
														.showConfirmationAlert(
																AddorRemoveSchedule.this,
																StringsModel
																		.getStrings()
																		.optString(
																				StringsModel.alertForAddSessionWhenHaveConfirmedMeeting),
																null,
																null,
																0,
																new MyAlertListener() {

																	@Override
																	public void posBtnClicked() {
																		if (NetworkCheck
																				.CheckNetwork(AddorRemoveSchedule.this))
																			callAddOrRemoveSession(false);
																		else
																			Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
																	}

																	@Override
																	public void negBtnClicked() {
																		AddorRemoveSchedule.this.setResult(RESULT_CANCELED);
																		AddorRemoveSchedule.this.finish();
																	}
																});
											} else if (responseObj.optString(
													"ResultMessage")
													.equalsIgnoreCase("Session")) {
												// For a session clash, a conference that forbids
												// overlapping sessions blocks the add with a fixed
												// message and both buttons cancel; otherwise the
												// user may add anyway with Add/Cancel buttons.
												if (ConfPrefData.getProhibitMutliSessionsSameTime(AddorRemoveSchedule.this)) {
													MyAlertUtils.showInfoAlert(AddorRemoveSchedule.this,
															"You can only add one session to your personal schedule during this time period.",
															new MyAlertListener() {

																@Override
																public void posBtnClicked() {
																	AddorRemoveSchedule.this.setResult(RESULT_CANCELED);
																	AddorRemoveSchedule.this.finish();
																}

																@Override
																public void negBtnClicked() {
																	AddorRemoveSchedule.this.setResult(RESULT_CANCELED);
																	AddorRemoveSchedule.this.finish();
																}
															});
												} else {
													MyAlertUtils
															.showConfirmationAlert(
																	AddorRemoveSchedule.this,
																	StringsModel
																			.getStrings()
																			.optString(
																					StringsModel.alertForAddSessionWhenHaveSession),
																	StringsModel
																			.getValue(StringsModel.add_btn),
																	StringsModel
																			.getValue(StringsModel.cancel_btn),
																	0,
																	new MyAlertListener() {

																		@Override
																		public void posBtnClicked() {
																			if (NetworkCheck
																					.CheckNetwork(AddorRemoveSchedule.this))
																				callAddOrRemoveSession(false);
																			else
																				Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
																		}

																		@Override
																		public void negBtnClicked() {
																			AddorRemoveSchedule.this.setResult(RESULT_CANCELED);
																			AddorRemoveSchedule.this.finish();
																		}
																	});
												}
											} else if (responseObj.optString("ResultMessage").trim().length() > 0) {
                                                // Any other non-blank ResultMessage means a blocked
                                                // time slot; a non-null, non-blank DisplayMessage
                                                // wins over the localized text.
                                                String message = StringsModel
                                                        .getStrings()
                                                        .optString(StringsModel.alertForAddSessionToBlockTimeSlot);
                                                if(!responseObj.isNull("DisplayMessage") && responseObj.optString("DisplayMessage").trim().length() > 0){
                                                    message = responseObj.optString("DisplayMessage").trim();
                                                }
                                                else{
                                                    // The regex matches a literal backslash followed by
                                                    // n and the replacement inserts a real newline, so
                                                    // stored "\n" text becomes a line break.
                                                    message = message.replaceAll("\\\\n", "\\\n");
                                                }

												MyAlertUtils
														.showConfirmationAlert(
																AddorRemoveSchedule.this,
                                                                message,
																null,
																null,
																0,
																new MyAlertListener() {

																	@Override
																	public void posBtnClicked() {
																		if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
																			callAddOrRemoveSession(false);
																		else
																			Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
																	}

																	// The negative button still adds the session, but
																	// with isUpdate true, while the positive button
																	// sends false.
																	@Override
																	public void negBtnClicked() {
                                                                        if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this))
                                                                            callAddOrRemoveSession(true);
                                                                        else
                                                                            Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
																	}
																});

											} else {
												// A blank ResultMessage means no conflict, so the
												// add is posted without asking.
												if (NetworkCheck
														.CheckNetwork(AddorRemoveSchedule.this))
													callAddOrRemoveSession(false);
												else
													Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
											}
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses the session date as MM/dd/yyyy; on a parse failure mdate stays null and is still
	 * passed to the calendar helper, whose return value is forwarded as isReminderAdded.
	 */
	private void addEventTocalendarAndSetReminder(final String timeFrequency, final String strRes) {

		Date mdate = null;
		try {
			SimpleDateFormat dtFrmat = new SimpleDateFormat("MM/dd/yyyy");
			mdate = dtFrmat.parse(agenda_BO.getDate());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		boolean isReminderadded = new AddOrRemoveCalUtils(
				AddorRemoveSchedule.this, agenda_BO.getPkNewsAndEventsId(),
				"Agenda", false).addOrUpdateToCalenderAndReminder(
				agenda_BO.getStartTime(), agenda_BO.getEndTime(), mdate,
				agenda_BO.getTitle(), agenda_BO.getSummary(), agenda_BO.getLocation());

		Utils.showToast(AddorRemoveSchedule.this, strRes);

		callValidateUserSessionSurvey(isReminderadded);
	}

	/**
	 * Deletes the calendar entry keyed by the session id and "Agenda", then returns a fresh Intent
	 * with every add flag false and an empty calendarId.
	 */
	void removeEventFromCalendar(String strRes) {
		new AddOrRemoveCalUtils(AddorRemoveSchedule.this,
				agenda_BO.getPkNewsAndEventsId(), "Agenda", false)
				.removeFromCalendar();

		Intent data = new Intent();
		data.putExtra("calendarId", "");
		data.putExtra("isReminderAdded", false);
		data.putExtra("AddtoscheduleQueue", false);
		data.putExtra("Addtoschedule", false);

		Utils.showToast(AddorRemoveSchedule.this, strRes);

		this.setResult(RESULT_OK, data);
		this.finish();
	}

	/**
	 * Both calendar permissions are requested only when WRITE_CALENDAR is missing; the outcome
	 * arrives in onRequestPermissionsResult, which resumes the flow.
	 */
	void checkCalendarPermissionEnabled() {
		try {
			if (ContextCompat.checkSelfPermission(getApplicationContext(),
					Manifest.permission.WRITE_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR}, PERMI_CAL_ADDSCHEDULE);
			} else {
				callAddToSchedule();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		switch (requestCode) {
			// An empty grantResults (prompt dismissed) counts as denied; denial clears both
			// calendar flags so the add still runs without touching the calendar.
			case PERMI_CAL_ADDSCHEDULE: {
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callAddToSchedule();
				} else {
					isAddToCalender = false;
					isAddReminder = false;
					callAddToSchedule();
				}
				return;
			}
		}
	}

	/**
	 * Finishes a successful add by putting the flags into the launching Intent itself, so the
	 * caller gets back its own extras plus AddtoscheduleQueue or Addtoschedule and
	 * isReminderAdded.
	 */
	private void callValidateUserSessionSurvey(boolean isReminderadded){
		// For a registered private session, ask the server whether a session survey should be shown before finishing.
		if (BuildConfig.BUILDTYPE == BuildType.MILKEN) {
			if (sfID != null &&  status.contains("Addtoschedule")) {
				if (NetworkCheck.CheckNetwork(AddorRemoveSchedule.this)) {
					SurveyMethods.validateUserSessionSurvey(AddorRemoveSchedule.this,
							agenda_BO.getPkNewsAndEventsId(), (error, response) -> {
								// An error from the survey check is ignored; the survey screen
								// opens only when IsValidSessionSurvey is 1, and this activity
								// finishes with RESULT_OK either way.
								if (response != null) {
									if (response.optJSONObject("ResultData") != null
											&& response.optJSONObject("ResultData").optInt("IsValidSessionSurvey") == 1) {
										startActivity(new Intent(AddorRemoveSchedule.this, PrivateSessionSurveyDialog.class).putExtra("SESSION_ID", agenda_BO.getPkNewsAndEventsId()));
									}
								}
								Intent data = getIntent();
								if (status.equalsIgnoreCase("AddtoscheduleQueue"))
									data.putExtra("AddtoscheduleQueue",
											true);
								else
									data.putExtra("Addtoschedule", true);
								data.putExtra("isReminderAdded", isReminderadded);

								setResult(RESULT_OK, data);
								finish();
							});
				} else {
					Utils.showNetworkOfFAlert(AddorRemoveSchedule.this);
				}
			} else {
				// MILKEN adds that are not private sessions, or whose status does not contain
				// "Addtoschedule", skip the survey check.
				Intent data = getIntent();
				if (status.equalsIgnoreCase("AddtoscheduleQueue"))
					data.putExtra("AddtoscheduleQueue",
							true);
				else
					data.putExtra("Addtoschedule", true);

				data.putExtra("isReminderAdded", isReminderadded);

				setResult(RESULT_OK, data);
				finish();
			}
		} else {
			// Other builds never check for a survey and return the flags straight away.
			Intent data = getIntent();
			if (status.equalsIgnoreCase("AddtoscheduleQueue"))
				data.putExtra("AddtoscheduleQueue",
						true);
			else
				data.putExtra("Addtoschedule", true);

			data.putExtra("isReminderAdded", isReminderadded);

			setResult(RESULT_OK, data);
			finish();
		}
	}
}
