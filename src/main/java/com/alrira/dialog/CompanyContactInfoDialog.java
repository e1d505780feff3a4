/*
 * Dialog that edits a company's phone, fax, email and website and sends them to the server. It
 * reuses the profile basic-info layout, relabels its first four fields, hides the rest, and
 * prefills the fields from the CompanyProfile_BO passed to the constructor. Saving checks the
 * website format and the network, dismisses the dialog, and then callUpdateProfile posts the
 * values; on success it reloads the company details through CompanyMethods. The context must be an
 * Activity, because the close action and the progress bar cast it to one.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.alrira.NetworkCheck;
import com.alrira.TrackDetails;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class CompanyContactInfoDialog extends AppCompatDialog {
	Context context;
	private CompanyProfile_BO companyProfileBo;
	/**
	 * Named for what they hold. In the layout they sit in the first-name, last-name, job-title and
	 * primary-email slots.
	 */
	private EditText phone_no, fax, email, website;

	public CompanyContactInfoDialog(Context context, CompanyProfile_BO companyProfileBo) {
		super(context);
		this.context = context;
		this.companyProfileBo = companyProfileBo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile_basicinfo);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		TextView titleTxtView = (TextView) findViewById(R.id.jujamatitle);
		titleTxtView.setText(StringsModel.getValue(StringsModel.contact_info));

		phone_no = (EditText) findViewById(R.id.firstname);
		fax = (EditText) findViewById(R.id.lastname);
		email = (EditText) findViewById(R.id.jobtitle);
		website = (EditText) findViewById(R.id.primary_email);
		findViewById(R.id.secondary_email).setVisibility(View.GONE);
		findViewById(R.id.secondaryEmailLable).setVisibility(View.GONE);
		findViewById(R.id.phone_number).setVisibility(View.GONE);
		findViewById(R.id.phone_numberText).setVisibility(View.GONE);
		findViewById(R.id.cell_phone).setVisibility(View.GONE);
		findViewById(R.id.cell_phoneText).setVisibility(View.GONE);
		((TextView) findViewById(R.id.firstnameText)).setText(StringsModel.getStrings().optString(StringsModel.phone_num));
		((TextView) findViewById(R.id.lastnameText)).setText(StringsModel.getStrings().optString(StringsModel.fax));
		((TextView) findViewById(R.id.jobtitlelable)).setText(StringsModel.getStrings().optString(StringsModel.email));
		((TextView) findViewById(R.id.primaryEmailLable)).setText(StringsModel.getStrings().optString(StringsModel.website));

		phone_no.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		fax.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		email.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		website.setImeOptions(EditorInfo.IME_ACTION_DONE);
		phone_no.setInputType(InputType.TYPE_CLASS_PHONE);
		fax.setInputType(InputType.TYPE_CLASS_PHONE);
		email.setInputType(InputType.TYPE_CLASS_TEXT);
		website.setInputType(InputType.TYPE_CLASS_TEXT);
		// With no profile, the fields start empty. Saving would then fail in callUpdateProfile
		// when the company id is read, which ends in the error toast.
		if (companyProfileBo != null) {
			phone_no.setText(companyProfileBo.getPhoneNumber());
			fax.setText(companyProfileBo.getFax());
			email.setText(companyProfileBo.getEmailId());
			website.setText(companyProfileBo.getWebsite());
		}

		View backButton = findViewById(R.id.backButton_dialog);
		backButton.setVisibility(View.VISIBLE);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		// Close ends the hosting activity as well as this dialog. Back and cancel only dismiss the
		// dialog.
		findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(website.getWindowToken(), 0);
				CompanyContactInfoDialog.this.dismiss();
				((Activity) context).finish();
			}
		});
		Button cancelbuDialogButton = (Button) this.findViewById(R.id.cancel);
		Button okButton = (Button) this.findViewById(R.id.save);
		cancelbuDialogButton.setText(StringsModel.getValue(StringsModel.cancel_btn));
		okButton.setText(StringsModel.getValue(StringsModel.save_btn));
		cancelbuDialogButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CompanyContactInfoDialog.this.onBackPressed();
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(website.getWindowToken(), 0);
				// An empty website passes. Only a non-empty value is checked against
				// Patterns.WEB_URL, and a mismatch keeps the dialog open with a toast.
				if (website.getText().toString().trim().length() != 0 && !Patterns.WEB_URL.matcher(website.getText().toString().trim()).matches())
					Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_valid_website));
				else if (NetworkCheck.CheckNetwork(context)) {
					// The dialog closes before the request starts, so a server error is shown
					// without returning the user to the edited fields.
					CompanyContactInfoDialog.this.dismiss();
					callUpdateProfile();
				}
				else
					Utils.showNetworkOfFAlert(context);
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The keyboard is hidden using the website field's window token. All four fields are in
		// the same dialog window, so this token serves for whichever field has focus.
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(website.getWindowToken(), 0);
		dismiss();
	}

	/**
	 * Sends the trimmed field values with the type ContactInfo, the logged-in user's person and
	 * conference ids, and the profile's company id. The progress bar is shown here and hidden when
	 * the response arrives.
	 */
	void callUpdateProfile() {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject requestObject = new JSONObject();
			requestObject.put("type", "ContactInfo");
			requestObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			requestObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			requestObject.put("companyId", companyProfileBo.getPkCompanyId());

			requestObject.put("fax", fax.getText().toString().trim());
			requestObject.put("phoneNumber", phone_no.getText().toString().trim());
			requestObject.put("emailId", email.getText().toString().trim());
			requestObject.put("website", website.getText().toString().trim());

			RESTServiceCall.callPostMethod(context, "Company/UpdateCompanyProfile_Mobile", requestObject, new AsyncJsonDoneListener(){
				@Override
				public void resultJson(String errorMsg, JSONObject result)
				{
					Utils.showProgessBar((Activity)context, false);
					// Nothing else happens when there is an error message, no result, or no
					// ResultData.
					if (errorMsg == null && result != null){
						if (result.optJSONObject("ResultData") != null) {
							new TrackDetails(context, "CompanyProfile updated");
							// Success means ResultMessage contains "success" in any letter case.
							// The DisplayMessage is then shown as a toast, and the company details
							// are fetched again with CompanyDetailsDialog.am_count and the
							// GamificationMessage. Any other result shows its DisplayMessage in an
							// alert.
							if (result.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")) {
								Utils.showToast(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
								if (NetworkCheck.CheckNetwork(context))
									CompanyMethods.callCompanyDetails(context, UservaluesModel.getLoginUserValues().getFkCompanyId(), CompanyDetailsDialog.am_count, result.optJSONObject("ResultData").optString("GamificationMessage"), true, "");
								else
									Utils.showNetworkOfFAlert(context);
							}
							else
								Utils.showAlertDialog(context, result.optJSONObject("ResultData").optString("DisplayMessage"));
					}
				}
				}
			});
		}
		catch (Exception e) {
			// Reached when building or sending the request throws, for example a JSONException or
			// a null profile.
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}
}
