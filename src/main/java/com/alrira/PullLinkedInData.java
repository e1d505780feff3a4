/*
 * Fills the signed-in user's conference profile from their LinkedIn profile. pullData starts the
 * country lookup and then the LinkedIn pull, and both report back through callbacks. When the
 * country lookup finishes, it chains a state lookup for the chosen country. The pulled profile
 * goes to updateLinkedinData, which builds the update request from LinkedIn values, falls back
 * field by field to the profile held in PeopleDetailsDialog.detailsBo, and resolves country and
 * state through the lists the lookups filled. Those lists and the selected ids are the state
 * shared between the callbacks, and cmgFrom decides which screen is refreshed after a successful
 * update.
 */
package com.alrira;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.code.linkedinapi.schema.Person;
import com.alrira.asynctask.GetImageBitmapFromURL;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.dialog.PeopleDetailsDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.PeopleMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.SupportMethods;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListListner;
import com.alrira.listener.AsyncDoneVarArgListner;
import com.alrira.listener.BitmapAsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;
import java.util.Locale;

import alrira.com.R;

import org.json.JSONObject;

public class PullLinkedInData {
    /**
     * Caller's context; it is cast to Activity for the LinkedIn pull, so pullData needs an
     * Activity context.
     */
    Context context;

    /**
     * Parallel lists: the id and the name at the same index describe one country.
     * callGetAllCountries clears and refills them.
     */
    ArrayList<String> mCountry_Ids = new ArrayList<>();
    ArrayList<String> mCountry_names = new ArrayList<>();
    /**
     * Parallel state lists matched by index. callGetAllSatesByCountryId replaces them with the
     * lists its reply returns, so they keep their old contents until a state reply arrives.
     */
    ArrayList<String> mState_Ids = new ArrayList<>();
    ArrayList<String> mState_names = new ArrayList<>();
    ArrayList<String> mState_codes = new ArrayList<>();
    /**
     * Current selection. The lookups set it first (the first entry, or the stored profile's
     * match), and LinkedIn matches can overwrite it later. state_code is what the update sends as
     * stateId, and empty strings mean nothing is chosen.
     */
    String country_id = "", state_id = "", country_name = "", state_name = "", state_code = "";
    /**
     * Caller tag: after a successful update, "myprofile" reloads person details and "myaccount"
     * restarts MyAccount; any other value does neither.
     */
    String cmgFrom;

    public PullLinkedInData() {
    }

    /**
     * Both fields are set first because the callbacks started below read them later.
     */
    public void pullData(final Context con, String cmnFrom) {
        cmgFrom = cmnFrom;
        context = con;
        // Offline, neither the lookup nor the pull starts, and only the network alert shows.
        if (NetworkCheck.CheckNetwork(context)) {
            // Started before the pull so the country list can be filled before updateLinkedinData
            // matches against it. If the list has not arrived by then, indexOf returns -1 and the
            // stored country is sent.
            callGetAllCountries();
            try {
                new Linkedin_Sharing((Activity) context).pullLinkedinProfile(new Linkedin_Sharing.PullProfileDialog() {
                    @Override
                    public void successfullyPulled(Person profile) {
                        updateLinkedinData(profile);
                    }

                    @Override
                    public void error(String value) {
                        // Messages containing "back pressed", in any case, are dropped silently;
                        // all others show the generic pull error toast.
                        if (!value.toLowerCase().contains("back pressed")) {
                            Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_pull_linked_in_error));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Utils.showNetworkOfFAlert(context);
        }
    }

    /**
     * Builds and posts the profile update; a null profile does nothing. Each field takes the
     * LinkedIn value when present and otherwise the value already in detailsBo, so missing
     * LinkedIn fields keep their stored values. The exception is stateId, which always takes the
     * current state_code.
     */
    void updateLinkedinData(final Person profile) {
        if (profile != null) {
            try {

                JSONObject jobj = new JSONObject();
                jobj.put("type", "linkedIn");
                // Integer.valueOf throws on a non-numeric id. The exception lands in the empty
                // catch below, so nothing is posted.
                jobj.put("personId", Integer.valueOf(UservaluesModel.getLoginUserValues().getUserId()));
                jobj.put("conferenceId", Integer.valueOf(UservaluesModel.getLoginUserValues().getFkConferenceId()));
                // A picture URL counts only when its trimmed length is over one character.
                // Accepting it also updates the cached profile, the login user and the stored
                // image URL, and after the download it updates the dashboard's static photo.
                if (profile.getPictureUrl() != null && profile.getPictureUrl().trim().length() > 1) {
                    jobj.put("photo", profile.getPictureUrl());
                    PeopleDetailsDialog.detailsBo.getProfile_BO().setPhotoGuid(profile.getPictureUrl());
                    UservaluesModel.getLoginUserValues().setUserImageUrl(profile.getPictureUrl());
                    Utils.setImageUrlInDB(profile.getPictureUrl(), context);
                    new GetImageBitmapFromURL(profile.getPictureUrl(), null, new BitmapAsyncDoneListener() {
                        @Override
                        public void onComplete(Bitmap result) {
                            if (result != null) {
                                DashboardActivity.userPhoto = result;
                                if (DashboardActivity.userImageView != null) {
                                    // The bitmap is always stored, but it is only drawn, with
                                    // rounded corners, if the dashboard image view exists.
                                    DashboardActivity.userImageView.setImageBitmap(Utils.getRoundedCornerBitmap(DashboardActivity.userPhoto, context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                                }
                            }
                        }
                    }).execute();
                } else {
                    jobj.put("photo", PeopleDetailsDialog.detailsBo.getProfile_BO().getPhotoGuid());
                }
                if (profile.getHeadline() != null) {
                    jobj.put("jobTitle", profile.getHeadline());
                    UservaluesModel.getLoginUserValues().setJobTitle(profile.getHeadline());
                } else {
                    jobj.put("jobTitle", PeopleDetailsDialog.detailsBo.getProfile_BO().getJobTitle());
                }
                if (profile.getSummary() != null) {
                    jobj.put("description", profile.getSummary());
                } else {
                    jobj.put("description", PeopleDetailsDialog.detailsBo.getProfile_BO().getPersonalProfile());
                }
                if (profile.getPublicProfileUrl() != null) {
                    jobj.put("linkedIn", profile.getPublicProfileUrl());
                } else {
                    jobj.put("linkedIn", PeopleDetailsDialog.detailsBo.getProfile_BO().getLinkedIn());
                }
                if (profile.getLocation() != null) {
                    // Locale turns the LinkedIn country code into its display name in the default
                    // locale, e.g. code "IN" gives "India" under an English locale. That name is
                    // then looked up in mCountry_names.
                    Locale loc = new Locale("", profile.getLocation().getCountry().getCode());
                    int indc = mCountry_names.indexOf(loc.getDisplayCountry());
                    if (indc != -1) {
                        country_id = mCountry_Ids.get(indc);
                        country_name = mCountry_names.get(indc);
                        // The key is countryId, but the matched country name is sent, not its id.
                        jobj.put("countryId", country_name);
                    } else {
                        jobj.put("countryId", PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry());
                    }
                    if (profile.getLocation().getAddress() != null) {
                        // LinkedIn's state is matched by name. If nothing matches, the state_code
                        // already selected by the state lookup, or an empty string, is sent
                        // unchanged.
                        int inds = mState_names.indexOf(profile.getLocation().getAddress().getState());
                        if (inds != -1) {
                            state_code = mState_codes.get(inds);
                            state_id = mState_Ids.get(inds);
                            state_name = mState_names.get(inds);
                        }
                        jobj.put("stateId", state_code);
                        if (profile.getLocation().getAddress().getCity() != null) {
                            jobj.put("city", profile.getLocation().getAddress().getCity());
                        } else {
                            jobj.put("city", PeopleDetailsDialog.detailsBo.getProfile_BO().getCity());
                        }
                        if (profile.getLocation().getAddress().getPostalCode() != null) {
                            jobj.put("zipcode", profile.getLocation().getAddress().getPostalCode());
                        } else {
                            jobj.put("zipcode", PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode());
                        }
                    } else {
                        jobj.put("stateId", state_code);
                        jobj.put("city", PeopleDetailsDialog.detailsBo.getProfile_BO().getCity());
                        jobj.put("zipcode", PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode());
                    }
                } else {
                    jobj.put("countryId", PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry());
                    jobj.put("stateId", state_code);
                    jobj.put("city", PeopleDetailsDialog.detailsBo.getProfile_BO().getCity());
                    jobj.put("zipcode", PeopleDetailsDialog.detailsBo.getProfile_BO().getZipCode());
                }

                // Any exception thrown while building the request skips this call silently,
                // because the catch below is empty.
                RESTServiceCall.callPostMethod(context, "People/UpdatePersonProfile_Mobile", jobj, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String error, JSONObject result) {

                        // A reply with an error, no body or no ResultData object is ignored
                        // without a message.
                        if (error == null && result != null && result.optJSONObject("ResultData") != null) {
                            //Track Analytics
                            new TrackDetails(context, "UserProfileUpdated");
                            String gamMessage = result.optJSONObject("ResultData").optString("GamificationMessage");
                            String value = result.optJSONObject("ResultData").optString("ResultMessage");
                            // Success means "success" appears anywhere in ResultMessage, ignoring
                            // case. Any other reply shows DisplayMessage in an alert instead of a
                            // toast.
                            if (value.toLowerCase().contains("success")) {
                                Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                                if (cmgFrom.equalsIgnoreCase("myprofile")) {
                                    if (NetworkCheck.CheckNetwork(context)) {
                                        // Reloads the user's details and passes along the
                                        // gamification message from this reply.
                                        PeopleMethods.callPersonDetails(context, UservaluesModel.getLoginUserValues().getUserId(), UservaluesModel.getLoginUserValues().getFkCompanyId(), PeopleDetailsDialog.am_count, gamMessage, true, true);
                                    } else {
                                        Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.network_alert_message));
                                    }
                                } else if (cmgFrom.equalsIgnoreCase("myaccount")) {
                                    // CLEAR_TOP closes any screens above an existing MyAccount in
                                    // the task before it is started again.
                                    context.startActivity(new Intent(context, MyAccount.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            } else {
                                Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
                            }

                        }
                    }
                });

            } catch (Exception e) {

            }
        }
    }

    /**
     * Clears the country lists and reloads them. The reply picks a default country and requests
     * the states of that country.
     */
    private void callGetAllCountries() {
        mCountry_Ids.clear();
        mCountry_names.clear();
        SupportMethods.callGetAllCountries(context, true, new AsyncDoneListListner() {
            @Override
            public void onCompleted(ArrayList<String> optionsList, ArrayList<String> valuesList) {
                mCountry_Ids.addAll(optionsList);
                mCountry_names.addAll(valuesList);
                try {
                    // The first country is the default. On an empty reply, get(0) throws and the
                    // catch leaves the earlier selection unchanged.
                    country_id = mCountry_Ids.get(0);
                    country_name = mCountry_names.get(0);
                    // With exactly one country, the whole selection is cleared instead.
                    if (mCountry_Ids.size() > 1) {
                        // Prefers the stored profile's country, matched by trimmed name. For
                        // example, names ["India", "Kenya"] with ids ["1", "2"] and a stored
                        // country of "Kenya " select id "2".
                        if (mCountry_names.contains(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim())) {
                            int index = mCountry_names.indexOf(PeopleDetailsDialog.detailsBo.getProfile_BO().getCountry().trim());
                            country_id = mCountry_Ids.get(index);
                            country_name = mCountry_names.get(index);
                        }
                        if (country_id.trim().length() > 0) {
                            // The check above guarantees a non-empty id, so the ternary always
                            // passes country_id.
                            callGetAllSatesByCountryId(country_id.trim().length() > 0 ? country_id : mCountry_Ids.get(0));
                        } else {
                            state_id = "";
                            state_name = "";
                            state_code = "";
                        }

                    } else {
                        country_id = "";
                        state_id = "";
                        country_name = "";
                        state_name = "";
                        state_code = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }

    /**
     * Loads the states of one country. The reply carries ids, names and codes as its first three
     * lists; a reply with fewer than three lists leaves the state fields untouched.
     */
    private void callGetAllSatesByCountryId(String country_id) {
        SupportMethods.callGetAllSatesByCountryId(context, country_id, new AsyncDoneVarArgListner() {
            @Override
            public void onCompleted(ArrayList<String>... objArray) {
                try {
                    if (objArray.length > 2) {
                        mState_Ids = objArray[0];
                        mState_names = objArray[1];
                        mState_codes = objArray[2];
                        // The first state is the default. An empty list throws into the catch
                        // after the lists have already been replaced.
                        state_id = mState_Ids.get(0);
                        state_name = mState_names.get(0);
                        state_code = mState_codes.get(0);
                        if (mState_Ids.size() > 1) {
                            // The stored state is compared against codes here, while
                            // updateLinkedinData matches LinkedIn's state against names.
                            if (mState_codes.contains(PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim())) {
                                int index = mState_codes.indexOf(PeopleDetailsDialog.detailsBo.getProfile_BO().getState().trim());
                                state_id = mState_Ids.get(index);
                                state_name = mState_names.get(index);
                                state_code = mState_codes.get(index);
                            }
                        } else {
                            // A country with a single state clears the state selection, just as a
                            // single country clears everything.
                            state_id = "";
                            state_name = "";
                            state_code = "";
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(String errMsg) {
            }
        });
    }
}
