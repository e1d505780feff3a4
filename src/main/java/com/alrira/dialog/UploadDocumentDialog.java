/*
 * Shows a form for a document whose bytes were read before the dialog opened, then uploads it in
 * one of two ways. In "groupdiscussion" mode it sends the bytes as a multipart upload with a
 * caption. In every other mode it sends a JSON body with the bytes Base64-encoded, and may then
 * share the result on LinkedIn and Twitter, depending on two public static flags. The listener
 * gets "cancel" from close, cancel and back, or a server message after a successful upload. The
 * dialog dismisses itself before the request starts, but the callbacks still read its views and
 * call dismiss again.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TwitterPost;
import com.alrira.bo.SelectedDocument;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import alrira.com.R;

import org.json.JSONObject;

/**
 * Holds the upload inputs given to the constructor and the views bound in onCreate, which the
 * upload and share callbacks read after the request finishes.
 */
public class UploadDocumentDialog extends Dialog {


	private Context context;
	private String comingFrom;
	/**
	 * Receives "cancel" or a server message; it is null-checked only on the cancel paths.
	 */
	private AsyncDoneListener listener;
	/**
	 * The document content to upload; a null value blocks the upload with a toast.
	 */
	private byte[] bytes;
	private TextView fileNameText;
	private EditText titleText,descText;
	/**
	 * groupId is used only on the group path; filename is reduced to its last path segment in the
	 * constructor.
	 */
	private String groupId,filename;
	/**
	 * Static, so the value is shared by every instance; read after a successful upload on the
	 * non-group path to decide whether to share, and cleared once the LinkedIn share starts.
	 */
	public static boolean linkedIn_seleted;
	/**
	 * Static like the LinkedIn flag; when set, shareOnTwitter takes over the listener call and
	 * dismissal.
	 */
	public static boolean twitter_seleted;
	private String fileExtention;
	private long fileSize;


	/**
	 * Keeps only the part after the last "/", so "docs/report.pdf" becomes "report.pdf". A name
	 * without "/" stays whole, because lastIndexOf returns -1 and the substring then starts at 0.
	 * If anything throws, the name falls back to "tmp " plus the selected document's file type.
	 */
	public UploadDocumentDialog(Context context,String from,String gId,String filenameAndExtn,String fileExtn, long fileSiz,byte[] bitmapBytes, AsyncDoneListener listenr) {
		super(context);
		this.context = context;
		this.comingFrom = from;
		this.groupId = gId;
		this.listener = listenr;
		this.fileExtention = fileExtn;
		this.fileSize = fileSiz;
		this.bytes = bitmapBytes;
		this.filename=filenameAndExtn;
		if(!Utils.checkNUll(filename)){
			try{
				filename = filename.substring(filename.lastIndexOf("/")+1,filename.length());
			}
			catch(Exception e){
				filename = "tmp "+SelectedDocument.getInstnce().getDocument().fileType;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature must be requested before content is set, so this runs before
		// super.onCreate and setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Every view binding is inside this try, so a missing view or string stops the setup at
		// that point; the stack trace is printed and the dialog stays partly wired.
		try {
			this.setContentView(R.layout.documentupload);
			((TextView) findViewById(R.id.jujamatitle)).setText(StringsModel.getStrings().optString(StringsModel.upload_document));

			fileNameText = (TextView) this.findViewById(R.id.fileNameText);
			titleText = (EditText) this.findViewById(R.id.titleText);
			titleText.setHint(StringsModel.getStrings().optString(StringsModel.hint_title));

			descText = (EditText) this.findViewById(R.id.descriptionText);
			descText.setHint(StringsModel.getStrings().optString(StringsModel.hint_desc));


			// The group upload sends only a caption, so the title field becomes the caption and
			// the description field is hidden.
			if(comingFrom.equalsIgnoreCase("groupdiscussion")){
				titleText.setHint(StringsModel.getStrings().optString(StringsModel.hint_caption));
				descText.setVisibility(View.GONE);
			}

			fileNameText.setText(filename);
			ImageView close = (ImageView) findViewById(R.id.closeView);
			// Hides the keyboard for both fields, reports "cancel" and closes the dialog.
			close.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View arg0) { 
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(titleText.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(descText.getWindowToken(), 0);

					if (listener != null) {
						listener.onComplete("cancel");
					}
					dismiss();
				}
			});


			// Despite the variable name, this button has the cancel id and cancel text, and
			// behaves exactly like the close icon.
			Button submitButton = (Button) findViewById(R.id.cancelButton);
			submitButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));


			// if button is clicked, close the custom dialog
			submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(titleText.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(descText.getWindowToken(), 0);

					if (listener != null) {
						listener.onComplete("cancel");
					}
					dismiss();
				}
			});

			Button uploadButton = (Button) findViewById(R.id.uploadButton);
			uploadButton.setText(StringsModel.getValue(StringsModel.post));
			uploadButton.setTypeface(StaticData.typeface_bold);
			// Both fields are read here, before the request is built; the callbacks later read
			// titleText again for sharing.
			uploadButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(titleText.getWindowToken(), 0);
					imm.hideSoftInputFromWindow(descText.getWindowToken(), 0);

					// A null byte array means no document was loaded, so the dialog stays open and
					// shows a toast.
					if(bytes!=null){
						if(NetworkCheck.CheckNetwork(context)) {
							// The dialog is dismissed before the request starts; the progress bar
							// stays up until a callback hides it.
							dismiss();
							if(comingFrom.equalsIgnoreCase("groupdiscussion")){
								callUploadDocumentForGroup(titleText.getText().toString().trim(),bytes);
							}
							else{
								callUploadDocument_V3_Jams(bytes,titleText.getText().toString().trim(),descText.getText().toString().trim());
							}
						}else{
							Utils.showNetworkOfFAlert(context);
						}
					} 
					else{
						Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_enter_valid_doc));
					}
				}
			});

			// Fonts are overridden after every view is set up, so the whole content tree gets the
			// custom typeface.
			CustomFont cf = new CustomFont();
			cf.overrideFonts(findViewById(android.R.id.content));
		} catch (Exception e) { 
			e.printStackTrace();
		}
	}
	
	
	// this is for hide the keyboard, when touched the outside field in the page
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Focus is taken before super dispatches the touch, so the check tests whether an EditText
		// had focus when the touch began.
		View v = getCurrentFocus();
		boolean ret = false;
		try {
			ret = super.dispatchTouchEvent(event);
			if (v instanceof EditText) {
				// Focus is read again because the dispatch may have moved it to another view.
				View w = getCurrentFocus();
				int scrcoords[] = new int[2];
				w.getLocationOnScreen(scrcoords);
				// Moves the raw screen point into the focused view's parent coordinates. For
				// example, a field at left 20 that sits at screen x 100, touched at raw x 90,
				// gives 90 + 20 - 100 = 10. That is less than 20, so the touch counts as outside.
				float x = event.getRawX() + w.getLeft() - scrcoords[0];
				float y = event.getRawY() + w.getTop() - scrcoords[1];

				// Acts only on ACTION_UP, so the keyboard is hidden once per tap and not while a
				// finger drags.
				if (event.getAction() == MotionEvent.ACTION_UP
						&& (x < w.getLeft() || x >= w.getRight()
								|| y < w.getTop() || y > w.getBottom())) {
					InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
					if (getWindow().getCurrentFocus() != null) {
						imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), 0);
					} 
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		// Returns super's result, so the touch still reaches the child views whether or not the
		// keyboard was hidden.
		return ret;
	}


	/**
	 * Sends the whole document in one JSON POST to the Jams endpoint, then branches on ResultData
	 * in the response.
	 */
	void callUploadDocument_V3_Jams(final byte[] bytes,final String title,final String description) {

		try {

			Utils.showProgessBar((Activity) context, true);

			JSONObject jobj = new JSONObject(); 
			jobj.put("conferenceID",UservaluesModel.getLoginUserValues().getFkConferenceId());
			jobj.put("personID",UservaluesModel.getLoginUserValues().getUserId());
			// NO_WRAP keeps the Base64 text free of line breaks inside the JSON string.
			jobj.put("originalImage",Base64.encodeToString(bytes,Base64.NO_WRAP));
			jobj.put("fileName",filename);
			jobj.put("fileExtension",fileExtention);
			jobj.put("fileSize",fileSize);
			jobj.put("title",title);
			// Hashtags are always sent empty from this dialog.
			jobj.put("hashTags","");
			jobj.put("description",description);

			RESTServiceCall.callPostMethod(context ,  "Jams/UploadDocument_V3", jobj, new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String resmsg, JSONObject jsonResponse) {
					// A non-blank resmsg is treated as a transport or service error and shown in
					// an alert; the listener is not called.
					if(resmsg!=null&&resmsg.trim().length()>0){
						Utils.showProgessBar((Activity) context, false);
						Utils.showAlertDialog(context,resmsg);
					}
					else if(jsonResponse!=null){
						try{
							Utils.showProgessBar((Activity) context, false);
							JSONObject DjObj = jsonResponse.optJSONObject("ResultData");
							if(DjObj!=null){
								// The result counts as success when ResultMessage, lower-cased,
								// contains "success"; "Success" and "SUCCESS" both pass.
								if(DjObj.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")) {
									// Sharing is attempted only when the server returned a
									// non-blank documentPath and at least one share flag is set.
									if(DjObj.optString("documentPath").trim().length()>0&&(twitter_seleted||linkedIn_seleted)){	
										if(linkedIn_seleted){
											String shareTitle = titleText.getText().toString().trim() ;
											String postedVia = "";

											// With a title, the "Posted via" suffix starts on a
											// new line; without one, it becomes the whole message.
											if(titleText.getText().toString().trim().length() > 0)
												postedVia = "\n - Posted via "+Utils.getPRESTRING_SHARE(context)+" "+UservaluesModel.getAppSettings().getHashTagsForSharing();
											else	
												postedVia = "Posted via "+Utils.getPRESTRING_SHARE(context)+" "+UservaluesModel.getAppSettings().getHashTagsForSharing();

											// Cuts the title so it fits next to the suffix. For
											// example, with a 50-character suffix and a
											// 700-character title, the title becomes 645
											// characters plus "...", for 698 in total.
											if((shareTitle+postedVia).length() > 695)
												shareTitle = shareTitle.substring(0,695-postedVia.length())+"...";

											new Linkedin_Sharing((Activity) context).shareinLinkedin(shareTitle+postedVia,"",DjObj.optString("documentPath"),DjObj.optString("documentPath"));
											linkedIn_seleted = false;
										}
										// When Twitter is also selected, shareOnTwitter calls the
										// listener and dismisses; otherwise they happen here right
										// after the LinkedIn share.
										if(twitter_seleted){
											shareOnTwitter(DjObj.optString("DisplayMessage"),DjObj.optString("documentPath"));
										}
										else{
											listener.onComplete(DjObj.optString("DisplayMessage"));
											dismiss();
										}
									}
									else{
										listener.onComplete(DjObj.optString("DisplayMessage"));
										dismiss();
									}
								} 
								else{
									if(jsonResponse.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success")){
										Utils.showToast(context, jsonResponse.optJSONObject("ResultData").optString("DisplayMessage"));

									}
									else{
										Utils.showAlertDialog(context,jsonResponse.optJSONObject("ResultData").optString("DisplayMessage"));
									}
								}
								// A non-blank gamification message is shown whether or not the
								// upload succeeded.
								if(DjObj.optString("GamificationMessage").trim().length()>0){
									Utils.showGamificationAlert(context, DjObj.optString("GamificationMessage"));
								}
							}
							else{
								// A response without ResultData only gets a generic error toast.
								Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_doc_add_error));
							}
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				}
			});
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
	}

	/**
	 * Builds the tweet from the document path, a newline and the title, with the sharing hashtags
	 * appended. If the trimmed text is over 140 characters, it opens an editor instead of posting.
	 * For example, a 60-character path, a 70-character title and 20 characters of hashtags make 60
	 * + 1 + 70 + 1 + 20 = 152, so the editor says 12 characters must go.
	 */
	void shareOnTwitter(final String strRes,final String docPath){
		final String str = docPath+"\n"+titleText.getText().toString().trim();
		if((str+" "+UservaluesModel.getAppSettings().getHashTagsForSharing()).trim().length() > 140){
			LinearLayout layout = new LinearLayout(context);
			layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			layout.setBackgroundColor(context.getResources().getColor(R.color.fullwhite));
			layout.setOrientation(LinearLayout.VERTICAL); 
			layout.setPadding(5,5,5,5);

			ViewGroup.LayoutParams layoutController =
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);

			// Prefilled with the full text, hashtags included, so the user trims it in place.
			final EditText editText = new EditText(context);
			editText.setBackgroundResource(R.drawable.customedittextback);
			editText.setLayoutParams(layoutController);
			editText.setText(str+" "+UservaluesModel.getAppSettings().getHashTagsForSharing());
			editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
			editText.setPadding(5, 10, 5 ,10);
			editText.setTypeface(StaticData.typeface_regular);

			final TextView textView = new TextView(context);
			textView.setLayoutParams(layoutController);
			textView.setPadding(5, 5, 5, 5);
			// The label starts with the excess count, which the text watcher below then keeps up
			// to date.
			textView.setText(String.format(StringsModel.getStrings().optString(StringsModel.twitter_chars_limit_reached_msg), (str+" "+UservaluesModel.getAppSettings().getHashTagsForSharing()).trim().length()-140));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
			textView.setTypeface(StaticData.typeface_regular);
			textView.setTextColor(context.getResources().getColor(R.color.redcolor));

			ViewGroup.LayoutParams buttonLayoutController =
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,context.getResources().getDimensionPixelSize(R.dimen.smallbuttonHeight));

			final Button editButton = new Button(context);
			editButton.setTextColor(context.getResources().getColor(R.color.smallbutton_textcolor));
			editButton.setLayoutParams(buttonLayoutController);
			editButton.setBackgroundResource(R.drawable.submit_button);
			editButton.setText(StringsModel.getStrings().optString(StringsModel.edit_post_in_twitter));
			editButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
			editButton.setTypeface(StaticData.typeface_regular);

			final Button cancelButton =	new Button(context);
			cancelButton.setTextColor(context.getResources().getColor(R.color.smallbutton_textcolor));
			cancelButton.setLayoutParams(buttonLayoutController);
			cancelButton.setBackgroundResource(R.drawable.red_button);
			cancelButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
			cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
			cancelButton.setTypeface(StaticData.typeface_regular);

			View v = new View(context);
			v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
			v.setBackgroundColor(context.getResources().getColor(R.color.transp));

			View v1 = new View(context);
			v1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
			v1.setBackgroundColor(context.getResources().getColor(R.color.transp));

			// Stacked top to bottom: the count message, the text field, a spacer, the post button,
			// a spacer and the cancel button.
			layout.addView(textView);
			layout.addView(editText);
			layout.addView(v);
			layout.addView(editButton);
			layout.addView(v1);
			layout.addView(cancelButton);

			final Dialog shareDialog = new Dialog(context);
			shareDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			shareDialog.setContentView(layout);

			// Checks the length again on click. Text still over 140 characters gives a toast with
			// the excess and leaves the editor open; otherwise the edited text is posted and both
			// dialogs close.
			editButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					if(editText.getText().toString().trim().length()>140){
						Utils.showToast(context, String.format(StringsModel.getStrings().optString(StringsModel.alert_remove_more_chars),(editText.getText().toString().trim().length()-140)));
					}
					else{
						shareDialog.dismiss();
						new TwitterPost().Post((Activity) context, editText.getText().toString().trim(), null);
						// The listener gets the upload's DisplayMessage, not the tweet result,
						// because the upload has already succeeded.
						listener.onComplete(strRes);
						dismiss();
					}
				}
			});
			// Cancel skips only the tweet; the upload succeeded, so the listener still gets its
			// message.
			cancelButton.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(	View v) {
					InputMethodManager imm = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
					shareDialog.dismiss();
					listener.onComplete(strRes);
					dismiss();
				}
			});

			editText.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before,int count) {
					// Runs on each edit, showing the remaining excess in red or the ready-to-post
					// message in green.
					if(editText.getText().toString().trim().length()>140){
						textView.setText(String.format(StringsModel.getStrings().optString(StringsModel.twitter_chars_limit_reached_msg), (editText.getText().toString().trim().length()-140)));
						textView.setTextColor(context.getResources().getColor(R.color.redcolor));
					}
					else{
						textView.setText(StringsModel.getStrings().optString(StringsModel.now_u_can_post));
						textView.setTextColor(context.getResources().getColor(R.color.green));
					}
				}
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
			// Copies the dialog's window attributes and widens them to full width; they are
			// applied after show(), once the window is displayed with its content.
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(shareDialog.getWindow().getAttributes());
			lp.width = WindowManager.LayoutParams.FILL_PARENT;

			CustomFont cf = new CustomFont();
			cf.overrideFonts(shareDialog.findViewById(android.R.id.content));

			shareDialog.show();
			shareDialog.getWindow().setAttributes(lp);
		}
		else{
			// Short enough, so the tweet is posted at once without an editor.
			new TwitterPost().Post((Activity) context, str+" "+UservaluesModel.getAppSettings().getHashTagsForSharing(), null);
			listener.onComplete(strRes);
			dismiss();
		}
	}

	/**
	 * Sends the bytes as the "originalImage" part of a multipart request, with the other fields as
	 * form parameters and headers from HeaderValuesModel. Success is judged by ResultMessage, the
	 * same way as on the Jams path.
	 */
	private void callUploadDocumentForGroup(final String title,final byte[] bytes) {
		try{

			Utils.showProgessBar((Activity) context, true);

			Map<String,String> params = new HashMap<String,String>();
			params.put("ConferenceID", UservaluesModel.getLoginUserValues().getFkConferenceId());
			params.put("PersonID", UservaluesModel.getLoginUserValues().getUserId());
			params.put("GroupId", groupId);
			params.put("FileName", filename);
			params.put("FileExtension",fileExtention);
			params.put("caption",title);

			new MultiPartImageUploadAsync("https://mobileservices.example/api/Group/UploadDocument_V2","Group/UploadDocument_V2",bytes, null,HeaderValuesModel.getInstance().generateHeadersImageUpload(context),"originalImage", new AsyncJsonDoneListener() {
				@Override
				public void resultJson(String resmsg, JSONObject jsonResponse) {
					// Unlike the Jams path, any non-null resmsg counts as an error, even an empty
					// one.
					if (resmsg != null) {
						Utils.showProgessBar((Activity) context, false);
						Utils.showAlertDialog(context,resmsg); 
					}else {
						Utils.showProgessBar((Activity) context, false);
						if(jsonResponse!=null&&jsonResponse.optJSONObject("ResultData")!=null){
							String restrt = jsonResponse.optJSONObject("ResultData").optString("ResultMessage");
							if(restrt.length()>0){
								if(restrt.toLowerCase(Locale.getDefault()).contains("success")){
									Utils.showToast(context, jsonResponse.optJSONObject("ResultData").optString("DisplayMessage"));
									// On success the listener gets ResultMessage, whereas the Jams
									// path passes DisplayMessage.
									listener.onComplete(restrt);
									dismiss();
								}
								else{
									Utils.showAlertDialog(context,jsonResponse.optJSONObject("ResultData").optString("DisplayMessage"));
								}
							}
							else{
								// An empty ResultMessage gets a retry toast; a missing ResultData
								// only hides the progress bar.
								Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.alert_error_while_uploading_try_again));
							}
						}
					}
				}
			}).execute(params);
		}catch(Exception e){ 
			e.printStackTrace();
		}
	}

	// this is for remove the dialog, when clicked the back button
	@Override
	public void onBackPressed() {
		// Back is handled the same way as the close and cancel buttons, so the caller always gets
		// "cancel" when the user backs out.
		if (listener != null) {
			listener.onComplete("cancel");
		}
		dismiss();
	}
}
