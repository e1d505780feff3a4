/*
 * Shows a confirmation dialog that asks the user for a reason and reports one social feed post to
 * the server. newInstance stores the post in a static field and sets a title-less style. onStart
 * and onResume adjust the dialog window, and onCreateView builds the prompt, the reason field and
 * two buttons. The positive button sends only once the trimmed reason is non-empty.
 * callAddContentForReporting then posts the report and closes the dialog when the server answers
 * with ResultData.
 */
package com.alrira.fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;

import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.bo.SocialFeedNewBo;
import com.alrira.utils.Utils;

import alrira.com.R;

import org.json.JSONObject;

public class ReportOrBlockDialogFragment extends AppCompatDialogFragment {
	/**
	 * Static, so it holds the post from the most recent newInstance call, and that is the post
	 * whichever open instance sends in callAddContentForReporting.
	 */
	private static SocialFeedNewBo feedBo;
	private EditText notesText;
	private ProgressBar progressBar;

	public static ReportOrBlockDialogFragment newInstance(SocialFeedNewBo _feedBo) {
		feedBo = _feedBo;
		ReportOrBlockDialogFragment dialogFragment = new ReportOrBlockDialogFragment();
		dialogFragment.setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, 0);
		return dialogFragment;
	}

	@Override
    public void onStart() {
        super.onStart();
        // A transparent window background leaves only the inflated layout visible instead of the
        // default dialog background.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onResume()
    {
        // Set in onResume, once the dialog window exists, so the dialog spans the full screen
        // width while its height follows its content.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(params);
        super.onResume();
    }

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.alert_lay_edittext, container, false);
		ImageView indiImg = (ImageView) rootView.findViewById(R.id.alrt_indi);
		indiImg.setImageResource(R.drawable.ques_mark_alert);

		TextView msg = (TextView) rootView.findViewById(R.id.al_msg);
		// Each server string falls back to a built-in English text when StringsModel returns an
		// empty value; the hint and the error below use the same pattern.
		msg.setText((StringsModel.getValue(StringsModel.report_post_confirmation_msg).length()>0)?
				StringsModel.getValue(StringsModel.report_post_confirmation_msg)
				:"Are you sure you'd like to report this post for inappropriate content?");

		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		notesText = (EditText) rootView.findViewById(R.id.commentEdit);
		notesText.setTypeface(StaticData.typeface_regular);
		notesText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		notesText.requestFocus();
		notesText.setHint((StringsModel.getValue(StringsModel.reason_for_reporting).length()>0)?
				StringsModel.getValue(StringsModel.reason_for_reporting):"Reason For Reporting");
		notesText.setMinLines(5);

		TextView posBtn = (TextView) rootView.findViewById(R.id.pos_btn);
		posBtn.setTypeface(StaticData.typeface_bold);
		posBtn.setOnClickListener(view -> {
			// Hides the soft keyboard from the reason field before either showing the inline error
			// or sending.
			InputMethodManager mgr = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

			// A reason of only spaces counts as empty: "   " trims to length 0, so the error is
			// set on the field and nothing is sent.
			if(notesText.getText().toString().trim().length() == 0) {
				notesText.setError((StringsModel.getValue(StringsModel.reason_for_reporting_alert).length()>0)?
						StringsModel.getValue(StringsModel.reason_for_reporting_alert)
						:"Please enter reason for reporting.");
				notesText.requestFocus();
			} else {
				callAddContentForReporting();
			}
		});


		TextView negBtn = (TextView) rootView.findViewById(R.id.neg_btn);
		negBtn.setText(StringsModel.getStrings().optString(StringsModel.no_btn));
		negBtn.setTypeface(StaticData.typeface_regular);
		negBtn.setOnClickListener(view -> {
			InputMethodManager mgr = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			mgr.hideSoftInputFromWindow(notesText.getWindowToken(), 0);

			dismiss();
		});
		return rootView;
	}

	/**
	 * Sends nothing and shows the offline alert when there is no network. Otherwise it posts the
	 * logged-in user and conference ids, the post's status and person ids, a fixed "socialfeed"
	 * content type and the trimmed reason. Exceptions while building the request are caught and
	 * only printed, and the dialog stays open.
	 */
	void callAddContentForReporting() {
		try {
			if(NetworkCheck.CheckNetwork(requireActivity())) {

				progressBar.setVisibility(View.VISIBLE);
				JSONObject pro_obj = new JSONObject();
				pro_obj.put("loginPersonId", UservaluesModel.getLoginUserValues().getUserId());
				pro_obj.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
				pro_obj.put("postId", feedBo.getPKStatusID());
				pro_obj.put("personId", feedBo.getPKPersonId());
				pro_obj.put("contentType", "socialfeed");
				pro_obj.put("reason", notesText.getText().toString().trim());
				RESTServiceCall.callPostMethod(requireActivity(), "Content/AddContentForReporting", pro_obj,
						(error, result) -> {
							// Progress is hidden before the isAdded check, so it stops whether or
							// not the reply can still be shown.
							progressBar.setVisibility(View.GONE);
							// A reply that arrives after the dialog was dismissed has no screen
							// left to show its message on.
							if (!isAdded()) {
								return;
							}
							// A null or blank error counts as success. The dialog closes only when
							// ResultData is present, after showing its DisplayMessage; otherwise
							// it stays open with no message.
							if (error != null && error.trim().length() > 0) {
								Utils.showToast(requireActivity(), error);
							} else {
								if (result != null && result.optJSONObject("ResultData") != null) {
									Utils.showToast(requireActivity(), result.optJSONObject("ResultData")
											.optString("DisplayMessage"));
									dismiss();
								}
							}
						});
			} else {
				Utils.showNetworkOfFAlert(requireActivity());
			}
		} catch(Exception e) {e.printStackTrace();}
	}

}
