/*
 * Shows a form for creating a group and sends it to the server. On start it fills every label with
 * localized text from StringsModel and, when online, loads the privacy options from
 * "Group/GetAllPrivacy" as radio buttons. The ID of each button is the server's privacy ID.
 * Picking a logo launches ImageUploadActivity with request code 1, and onActivityResult stores the
 * returned bytes in imageBytes. The create button checks that the name and description are not
 * blank, works out a status from the user's moderation flag, and passes everything to
 * callAddEditGroup. That method posts to "Group/AddEditGroup" and, on success, opens GroupsMain
 * and closes this screen.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONArray;
import org.json.JSONObject;

public class CreateNewGroupActivity extends BaseActivityForNoMenu {

    private EditText groupname, description;
    private Button uploadPhoto;
    private ImageView logo;
    /**
     * Holds the picked logo. It is written only by onActivityResult and read by callAddEditGroup.
     * It stays null until a non-cancelled pick returns, and then the request goes without an
     * encoded image.
     */
    byte[] imageBytes;
    /**
     * Sent as GroupId in the request. Nothing in this class changes it from 0.
     */
    private int groupId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            DeviceOreoSetting.changeOreoOrentation(this);
            setContentView(R.layout.creategroup);
            // -1 is MATCH_PARENT, so the window is stretched to fill the screen in both
            // directions.
            getWindow().setLayout(-1, -1);

            groupname = (EditText) findViewById(R.id.groupname);
            description = (EditText) findViewById(R.id.description);
            uploadPhoto = (Button) findViewById(R.id.uploadphoto);
            uploadPhoto.setText(StringsModel.getStrings().optString(StringsModel.upload_logo));
            uploadPhoto.setTypeface(StaticData.typeface_bold);

            Button createGroup = (Button) findViewById(R.id.create);
            createGroup.setTypeface(StaticData.typeface_bold);
            createGroup.setText(StringsModel.getStrings().optString(StringsModel.create_btn));
            Button cancel = (Button) findViewById(R.id.cancel);
            cancel.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
            ((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.create_group_title));
            ((TextView) findViewById(R.id.grouptxtview)).setText(StringsModel.getStrings().optString(StringsModel.group_name_mandatory));
            ((TextView) findViewById(R.id.descriptiontxtview)).setText(StringsModel.getStrings().optString(StringsModel.desc_star));
            ((TextView) findViewById(R.id.logotxtview)).setText(StringsModel.getStrings().optString(StringsModel.logo));
            ((TextView) findViewById(R.id.access)).setText(StringsModel.getStrings().optString(StringsModel.access));
            ((TextView) findViewById(R.id.privacytxtview)).setText(StringsModel.getStrings().optString(StringsModel.privacy));
            logo = (ImageView) findViewById(R.id.photourl);
            final RadioGroup privacyGroup = (RadioGroup) findViewById(R.id.privacygroup);

            final RadioButton autoJoin = (RadioButton) findViewById(R.id.autojoin);
            // Builds an HTML string with the option title wrapped in bold tags, followed by its
            // explanatory note, and passes it to Utils.convertHTMLTEXT for the label. The
            // request-to-join button below is built the same way.
            autoJoin.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.autojoin) + " </b>" + StringsModel.getStrings().optString(StringsModel.note_group_autojoin)));
            RadioButton requestjoin = (RadioButton) findViewById(R.id.requestjoin);
            requestjoin.setText(Utils.convertHTMLTEXT("<b>" + StringsModel.getStrings().optString(StringsModel.requesttojoin) + " </b>" + StringsModel.getStrings().optString(StringsModel.note_group_requesttojoin)));

            // autoJoin.getTextSize() returns pixels. callGetAllPrivacy applies that value with
            // COMPLEX_UNIT_PX, so the generated privacy buttons match this button's text size.
            if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                callGetAllPrivacy(privacyGroup, autoJoin.getTextSize());

            } else {
                Utils.showNetworkOfFAlert(CreateNewGroupActivity.this);
            }

            uploadPhoto.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Sets the static ImageUploadActivity.comingFrom to "Group" before the launch.
                    // Request code 1 is the value onActivityResult checks for.
                    ImageUploadActivity.comingFrom = "Group";
                    Intent i =
                            new Intent(
                                    CreateNewGroupActivity.this,
                                    ImageUploadActivity.class);

                    startActivityForResult(i, 1);
                }
            });

            findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onBackPressed();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    onBackPressed();

                }
            });
            createGroup.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // Both fields are trimmed first. For example, a description of "   " trims to
                    // length 0, fails the check, and shows the mandatory-fields toast instead of
                    // submitting.
                    if (groupname.getEditableText().toString().trim().length() > 0 && description.getEditableText().toString().trim().length() > 0) {
                        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        // Hides the keyboard before any dialog or navigation that follows.
                        inputMethodManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                        String groupStatus = null;
                        // Boolean.valueOf is true only for "true" in any letter case. For example,
                        // " TRUE " trims to "TRUE", gives true and produces "Pending". Any other
                        // text, such as "yes", gives false and produces "Approved".
                        boolean isModerateGroup = Boolean.valueOf(UservaluesModel.getLoginUserValues().getIsModeratedGroup().trim());
                        if (isModerateGroup) {
                            groupStatus = "Pending";
                        } else {
                            groupStatus = "Approved";
                        }
                        if (NetworkCheck.CheckNetwork(getApplicationContext())) {
                            // -1 means no privacy button is checked. That happens when the list
                            // never loaded, for example when offline at start or when the server
                            // returned fewer than two options. The list is fetched again instead
                            // of submitting.
                            if (privacyGroup.getCheckedRadioButtonId() == -1) {
                                callGetAllPrivacy(privacyGroup, autoJoin.getTextSize());
                            } else {
                                // The checked button's ID is the server's PKGroupPrivacyId, set
                                // when the button was created, so it can be sent directly as the
                                // privacy ID.
                                callAddEditGroup(groupname.getEditableText().toString().trim(), description.getEditableText().toString().trim(), autoJoin.isChecked(), privacyGroup.getCheckedRadioButtonId(), groupStatus);
                            }

                        } else {
                            Utils.showNetworkOfFAlert(CreateNewGroupActivity.this);
                        }
                    } else {
                        Utils.showToast(CreateNewGroupActivity.this, StringsModel.getStrings().optString(StringsModel.alert_fill_all_mondatory_fileds));

                    }

                }
            });
            // Tapping either join option only hides the keyboard. Which option is chosen is read
            // later through autoJoin.isChecked().
            autoJoin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                }
            });
            findViewById(R.id.requestjoin).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(description.getWindowToken(), 0);

                }
            });
            // Restyles the views under the content root by their current typeface. Buttons built
            // in callGetAllPrivacy set their own typeface when they are created.
            CustomFont font = new CustomFont();
            font.overrideFonts(findViewById(android.R.id.content));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request code 1 is handled. A cancelled pick leaves
        // imageBytes and the preview as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            imageBytes = DeviceOreoSetting.getCamImagebyteArray(data);
            // The preview and the button label change only for a non-empty byte array.
            if (imageBytes != null && imageBytes.length > 0) {
                logo.setImageBitmap(BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length));
                uploadPhoto.setText(StringsModel.getStrings().optString(StringsModel.updated_photo));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard tied to the description field's window before closing. Both the close
        // view and the cancel button route through here.
        final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(description.getWindowToken(), 0);
        finish();
    }

    /**
     * Puts every field into one JSON body and posts it. The progress bar shown here is hidden in
     * both branches of the response callback.
     */
    private void callAddEditGroup(final String grpName, final String descri, final boolean isAutoJoin, final int privacyId, final String status) {
        try {
            Utils.showProgessBar(CreateNewGroupActivity.this, true);
            final JSONObject object = new JSONObject();

            object.put("ConferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            object.put("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            object.put("GroupId", groupId);
            object.put("fileExtension", "PNG");
            // NO_WRAP gives a single Base64 line with no newline characters. When imageBytes is
            // null, org.json's put with a null value removes the "data" key, so it is left out of
            // the request.
            object.put("data", imageBytes != null ? Base64.encodeToString(imageBytes, Base64.NO_WRAP) : imageBytes);
            object.put("GroupName", grpName);
            object.put("Description", descri);
            object.put("IsAutoJoin", isAutoJoin);
            object.put("GroupPrivacyId", privacyId);
            object.put("Status", status);
            // The image travels in "data", tagged by fileExtension as PNG, while "logo" is sent as
            // an empty string.
            object.put("logo", "");

            RESTServiceCall.callPostMethod(CreateNewGroupActivity.this, "Group/AddEditGroup", object, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String resultCode, JSONObject json) {
                    // Any non-null resultCode is treated as an error message and shown in a
                    // dialog.
                    if (resultCode != null) {
                        Utils.showProgessBar(CreateNewGroupActivity.this, false);
                        Utils.showAlertDialog(CreateNewGroupActivity.this, resultCode);
                    } else {
                        Utils.showProgessBar(CreateNewGroupActivity.this, false);

                        // optInt returns 0 when ResultValue is missing. For example, -1 means the
                        // name is taken and 5 counts as success, while 0 or 1 both show the
                        // generic creation error.
                        if (json != null && json.optJSONObject("ResultData") != null) {
                            int out = json.optJSONObject("ResultData").optInt("ResultValue");
                            //Tracking
                            TrackDetails trackDetails = new TrackDetails(CreateNewGroupActivity.this, "Add or Manage Groups");

                            if (out == -1) {
                                Utils.showAlertDialog(CreateNewGroupActivity.this, StringsModel.getStrings().optString(StringsModel.alert_grp_name_already_exists));

                            } else if (out > 1) {
                                Utils.showToast(CreateNewGroupActivity.this, StringsModel.getStrings().optString(StringsModel.alert_grp_created_successfully));
                                // Resets the static GroupsMain.selBtn and selTab to 0 before
                                // GroupsMain is started.
                                GroupsMain.selBtn = 0;
                                GroupsMain.selTab = 0;
                                Intent next = new Intent(CreateNewGroupActivity.this, GroupsMain.class);

                                startActivity(next);

                                // Finishing removes the form, so pressing back from GroupsMain
                                // does not return to it.
                                finish();
                            } else {
                                Utils.showAlertDialog(CreateNewGroupActivity.this, StringsModel.getStrings().optString(StringsModel.alert_grp_created_error));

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
     * Fetches the privacy options and adds one radio button per option to privacyGroup. Each
     * button's ID is the option's server ID and its text is a label derived from the option's
     * description.
     */
    private void callGetAllPrivacy(final RadioGroup privacyGroup, final float txt_size) {
        RESTServiceCall.callGETMethod(this, "Group/GetAllPrivacy", null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String resultCode, JSONObject json) {
                // Unlike callAddEditGroup, an empty resultCode here counts as no error.
                if (resultCode != null && resultCode.length() > 0) {
                    Utils.showAlertDialog(CreateNewGroupActivity.this, resultCode);
                } else {
                    final ArrayList<Integer> names = new ArrayList<Integer>();
                    final ArrayList<String> values = new ArrayList<String>();
                    try {

                        names.clear();
                        values.clear();
                        // The options are read from ResultData.Data.PrivacySettings. If any part
                        // of that path is missing, both lists stay empty.
                        if (json != null && json.optJSONObject("ResultData") != null && json.optJSONObject("ResultData").optJSONObject("Data") != null) {

                            JSONArray jarry = json.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("PrivacySettings");

                            if (jarry != null) {

                                for (int r = 0; r < jarry.length(); r++) {
                                    // Null entries are skipped for both lists at once, so names
                                    // and values stay the same length and index i in one matches
                                    // index i in the other.
                                    if (jarry.optJSONObject(r) != null) {

                                        names.add(jarry.optJSONObject(r).optInt("PKGroupPrivacyId"));
                                        values.add(jarry.optJSONObject(r).optString("Description"));
                                    }

                                }


                            }

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // More than one option is needed. For example, a reply with a single option
                    // adds no buttons and shows the no-data toast, which leaves nothing checked
                    // for the create button.
                    if (names.size() > 1) {

                        for (int radio = 0; radio < names.size(); radio++) {

                            RadioButton b = new RadioButton(CreateNewGroupActivity.this);
                            // The ID becomes the server's privacy ID, so getCheckedRadioButtonId
                            // later returns it directly.
                            b.setId(Integer.parseInt(names.get(radio).toString().trim()));
                            // The three known English descriptions are matched ignoring case and
                            // swapped for localized title-plus-help text. Any other description is
                            // shown trimmed as received.
                            if (values.get(radio).equalsIgnoreCase("Open (Anyone can see the group, who's in it, and what members post.)")) {
                                b.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_open) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_open_help) + ")");
                            } else if (values.get(radio).equalsIgnoreCase("Closed (Anyone can see the group and who's in it. Only members see posts.)")) {
                                b.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_closed) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_closed_help) + ")");
                            } else if (values.get(radio).equalsIgnoreCase("Private (Only members see the group, who's in it, and what members post.)")) {
                                b.setText(StringsModel.getStrings().optString(StringsModel.group_privacy_private) + " (" + StringsModel.getStrings().optString(StringsModel.group_privacy_private_help) + ")");
                            } else {
                                b.setText(values.get(radio).toString().trim());
                            }
                            b.setTextColor(getResources().getColor(R.color.black));
                            b.setTypeface(StaticData.typeface_regular);
                            // txt_size is in pixels, taken from getTextSize, which is why the unit
                            // here is COMPLEX_UNIT_PX.
                            b.setTextSize(TypedValue.COMPLEX_UNIT_PX, txt_size);
                            b.setTextColor(getResources().getColor(R.color.black));
                            b.setGravity(Gravity.TOP);
                            b.setButtonDrawable(R.drawable.radio_button_small);
                            LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            para.setMargins(0, getResources().getDimensionPixelSize(R.dimen.padding_small), 0, 0);
                            b.setLayoutParams(para);
                            // The first option starts checked, so once the list loads a privacy ID
                            // is always selected.
                            if (radio == 0) {
                                b.setChecked(true);
                            }
                            b.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    final InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);

                                    // The keyboard is hidden only while the input method is
                                    // accepting text, using the window token of the view that
                                    // currently has focus.
                                    if (inputMethodManager.isAcceptingText()) {
                                        inputMethodManager.hideSoftInputFromWindow(
                                                getCurrentFocus().getWindowToken(), 0);

                                    }

                                }
                            });
                            // Buttons are appended after any already in privacyGroup.
                            privacyGroup.addView(b);


                        }
                    } else {
                        Utils.showToast(CreateNewGroupActivity.this, StringsModel.getStrings().optString(StringsModel.no_data_found));

                    }

                }
            }
        });
    }
}
