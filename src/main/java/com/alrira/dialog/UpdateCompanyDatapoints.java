/*
 * Builds a full-screen form with one labelled, multi-line text field per company data point,
 * prefilled with each point's current data, and posts the edited values to the server on save.
 * bindDataPoints adds a label and a field for each point in dataPointBos order, and
 * callUpdateProfile later reads the fields back by child position, so the container's children and
 * dataPointBos must stay in the same order. Back and cancel only close the dialog, close also
 * finishes the host activity, and save closes it and then sends the update if the network is
 * available.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.bo.CompanyDataPoint_BO;
import com.alrira.bo.CompanyProfile_BO;
import com.alrira.endpoints.CompanyMethods;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

import org.json.JSONObject;

public class UpdateCompanyDatapoints extends AppCompatDialog {

	private LinearLayout datapointsLayout;
	private Context context;
	private CompanyProfile_BO profileBo;
	private ArrayList<CompanyDataPoint_BO> dataPointBos = new ArrayList<CompanyDataPoint_BO>();
	
	public UpdateCompanyDatapoints(Context context,CompanyProfile_BO profileBo, ArrayList<CompanyDataPoint_BO> dataPointBos) {
		super(context);
		this.context = context;
		this.profileBo = profileBo;
		this.dataPointBos.addAll(dataPointBos);
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any exception during setup is caught and printed, so the remaining steps of onCreate,
		// including bindDataPoints, are skipped.
		try{
		setContentView(R.layout.update_data_points_lay);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getValue(StringsModel.additional_info));
		datapointsLayout = (LinearLayout) findViewById(R.id.listContainer);
		View back = findViewById(R.id.backButton_dialog);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(v -> onBackPressed());
		findViewById(R.id.closeView).setOnClickListener(v -> {
            InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			// The keyboard is hidden only when it is accepting text and a focused view exists to
			// supply a window token.
			if(imm.isAcceptingText() && getWindow() != null && getWindow().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
			UpdateCompanyDatapoints.this.dismiss();
            ((Activity) context).finish();
        });
		Button cancel = (Button)findViewById(R.id.cancel);
		cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
		Button Add = (Button)findViewById(R.id.submit);
		Add.setText(StringsModel.getValue(StringsModel.save_btn));
		Add.setTypeface(StaticData.typeface_bold);
		cancel.setOnClickListener(v -> onBackPressed());
		Add.setOnClickListener(v -> {
            InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isAcceptingText() && getWindow().getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
			}
			UpdateCompanyDatapoints.this.dismiss();
            if(NetworkCheck.CheckNetwork(context)) {
				callUpdateProfile();
			}else {
				Utils.showNetworkOfFAlert(context);
			}
        });
		bindDataPoints();}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		InputMethodManager imm =(InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(imm.isAcceptingText() && getWindow().getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
		}
		UpdateCompanyDatapoints.this.dismiss();
	}

	/**
	 * For each data point, adds a bold "name:" label followed by an editable field, so point j has
	 * its label at child 2j and its field at child 2j+1. An empty list leaves the container
	 * untouched.
	 */
	void bindDataPoints() {

		int padding = context.getResources().getDimensionPixelSize(R.dimen.padding);
		if (!(dataPointBos.size() == 0)) {
			datapointsLayout.removeAllViews();
			for (int j = 0; j < dataPointBos.size(); j++) {
				TextView divider = new TextView(context);
				divider.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
				divider.setTypeface(StaticData.typeface_bold);
				divider.setTextColor(ContextCompat.getColor(context, R.color.black));

				EditText event_description = new EditText(context);
				event_description.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size));
				// The minimum height in lines comes from an integer resource.
				event_description.setMinLines(context.getResources().getInteger(R.integer.readmore_maxline_count));
				event_description.setGravity(Gravity.TOP);
				event_description.setTextColor(ContextCompat.getColor(context, R.color.black));
				event_description.setTypeface(StaticData.typeface_regular);
				event_description.setPadding(padding, padding,padding, padding);

				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(padding, 0, padding, padding);
				event_description.setLayoutParams(params);
				event_description.setBackgroundResource(R.drawable.customedittextback);
				event_description.setImeOptions(EditorInfo.IME_ACTION_NEXT);

				divider.setText(dataPointBos.get(j).getName()+ ":");
				divider.setPadding(padding, padding, 0, 0);
				// The placeholder texts "No data found." and "No data found", in any letter case,
				// count as no data, so the field starts empty instead of showing them.
				if(!(dataPointBos.get(j).getData().trim().equalsIgnoreCase("No data found.") || dataPointBos.get(j).getData().trim().equalsIgnoreCase("No data found"))){
					event_description.setText(dataPointBos.get(j).getData());
				}
				datapointsLayout.addView(divider);
				datapointsLayout.addView(event_description);
			}
		}
	}

	/**
	 * Collects the non-blank field values as "id~value" entries joined by "^" and posts them with
	 * the user, conference and company ids; fields left blank are not sent at all.
	 */
	void callUpdateProfile() {
		Utils.showProgessBar((Activity) context, true);
		try {
			JSONObject json = new JSONObject();
			json.put("type", "DataPoints");
			json.put("personId", UservaluesModel.getLoginUserValues().getUserId());
			json.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
			json.put("companyId", profileBo.getPkCompanyId());
			StringBuilder jsonvalues = new StringBuilder();
			// children alternate label / input, so odd indexes are the inputs
			for (int index = 0; index < datapointsLayout.getChildCount(); index++) {
				if ((index % 2) != 0) {
					EditText childView = (EditText) datapointsLayout.getChildAt(index);
					if (childView.getText().toString().trim().length() != 0) {
						String editTextValue = childView.getText().toString().trim();
						// "~" splits an id from its value and "^" splits entries, so both are
						// escaped inside values: id 5 with "a~b" becomes "5~a&tilde;b".
						editTextValue = editTextValue.replaceAll("~", "&tilde;");
						editTextValue = editTextValue.replaceAll("\\^", "&cap;");
						// index / 2 maps a field back to its data point, so child 3 is the field
						// for point 1.
						jsonvalues.append(dataPointBos.get(index / 2).getId()).append("~" ).append(editTextValue) .append("^");
					}
				}
			}
			// Drops the final separator, so "5~a^9~b^" becomes "5~a^9~b"; when every field is
			// blank the data string is empty.
			if (jsonvalues.toString().endsWith("^")) {
				jsonvalues = new StringBuilder(jsonvalues.substring(0, jsonvalues.length() - 1));
			}
			json.put("data", jsonvalues.toString());
			CompanyMethods.callUpdateCompanyProfile_Mobile(context, json);
		} catch (Exception exception) {
			// Any exception while building or sending the request ends in an error toast.
			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.error_in_retrieving));
		}
	}

}
