/*
 * A dialog that collects a video title and URL, checks that the URL is well formed and that the
 * network is up, then uploads through VideoMethods and hands the server's reply string to the
 * listener given at construction. When two config flags allow it, callInterests fetches taggable
 * interests in the background. The tagging row appears only if that list is non-empty. Tapping the
 * row opens TagInterestsDialog, and its selection is rebuilt into the comma-separated id string
 * sent with the upload. shareOnTwitter posts a caption to Twitter, or first lets the user shorten
 * a caption over 140 characters. It then optionally shares on LinkedIn and uploads. LoadMyVideos
 * adapts the listener callback to a single loadMyvideos method.
 */
package com.alrira.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alrira.CustomFont;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TwitterPost;
import com.alrira.bo.InterestsForTagging_BO;
import com.alrira.endpoints.TagsMethods;
import com.alrira.endpoints.VideoMethods;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.Utils;

import java.util.ArrayList;

import alrira.com.R;

public class UploadVideoDialog extends Dialog{

	 /**
	  * Used for system services and toasts, and cast to Activity when sharing, so the sharing
	  * paths need an Activity context.
	  */
	 Context context;
	 String comingFrom;
	 /**
	  * Set from the constructor argument and cleared once the Twitter step of shareOnTwitter has
	  * run.
	  */
	 boolean twitter_seleted;
	 /**
	  * Checked and cleared only inside shareOnTwitter, where a true value adds a LinkedIn share
	  * before the upload.
	  */
	 boolean linkedIn_seleted;
	 AsyncDoneListener listener;
	 TextView tagInterests;
	 RelativeLayout tagInterestsLayout;

	    /**
	     * Shared list: callInterests fills it from the server, and the tag dialog callback
	     * replaces it with the user's edited selection.
	     */
	    private ArrayList<InterestsForTagging_BO> interests= new ArrayList<InterestsForTagging_BO>();
	    /**
	     * Comma-separated ids of the interests whose tagCount is 1, for example "4,9"; an empty
	     * string when nothing is selected.
	     */
	    private String taggedInterests = "";
	    
	    /**
	     * The LinkedIn flag starts false whatever linkedin_selected holds, while the Twitter flag
	     * takes its argument.
	     */
	    public UploadVideoDialog(Context context, String comingFrom ,
	    		boolean twitter_selected, boolean linkedin_selected, AsyncDoneListener listener) {
	        super(context);
	        this.context=context;
	        this.comingFrom= comingFrom;
	        this.listener= listener;
	        this.twitter_seleted=twitter_selected;
	        this.linkedIn_seleted= false;
	    }

	    @Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
	        // Window features must be requested before content is set, so this call has to stay
	        // ahead of setContentView.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	setContentView(R.layout.alert_uploadvideo);
	    	// Widens the window to the screen after the layout is attached, keeping its height to
	    	// the content.
	    	getWindow().setLayout(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    	// All view setup shares one try, so an exception stops wiring at that point and is
		    	// only printed; later listeners are then never attached.
		    	try{
		    		
		    		TextView jTitle = (TextView)findViewById(R.id.jujamatitle);
		    		jTitle.setText(StringsModel.getStrings().optString(StringsModel.upload_video));
		    		
		    		final EditText editTextTilte=(EditText)findViewById(R.id.editTextTilte);
		    		
		    		final EditText urlEdit=(EditText)findViewById(R.id.editText1);
		    		urlEdit.setHint(StringsModel.getValue(StringsModel.youtube_vimeo_url));
		    		urlEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		    		
		    		TextView supportTV = (TextView) findViewById(R.id.support_article);
		    		supportTV.setTypeface(StaticData.typeface_regular);
		    		String supportArticleLink = getContext().getResources().getString(R.string.video_upload_support_article);
					supportTV.setText(Utils.convertHTMLTEXT(supportArticleLink));
					// Without LinkMovementMethod, links in the HTML support text would render but
					// not respond to taps.
					supportTV.setMovementMethod(LinkMovementMethod.getInstance());

		    		editTextTilte.setVisibility(View.VISIBLE);
		    		// The title gets the first focus, and IME_ACTION_NEXT below moves the keyboard
		    		// from title to URL.
		    		editTextTilte.requestFocus();
		    		editTextTilte.setInputType(InputType.TYPE_CLASS_TEXT);
		    		editTextTilte.setHint(StringsModel.getValue(StringsModel.adv_title));
		    		
		    		final EditText tagsEdit=(EditText)findViewById(R.id.editText2);
		    		tagsEdit.setHint(StringsModel.getStrings().optString(StringsModel.hint_enter_video_tag));
		    		
		    		tagInterests = (TextView) findViewById(R.id.tag_interests);
					tagInterests.setText("Nothing selected");
					tagInterestsLayout = (RelativeLayout) findViewById(R.id.tag_interests_layout);

		    		tagsEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		    		// The tags field is hidden, so the user cannot type tags here and the submit
		    		// handler reads whatever text it already holds.
		    		tagsEdit.setVisibility(View.GONE);
		    		
		    		editTextTilte.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		    		urlEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		    		// When either flag is off, no interests are fetched and nothing here makes the
		    		// tagging row visible.
		    		if(ConfPrefData.isTagContentMatchesEnabled(context) && ConfPrefData.isMatchmakingTabEnabled(context)) {
		    			callInterests();
					}
		    		
		    		TextView helpText=(TextView)findViewById(R.id.help_text);
		    		// The help text is sized 3 px below the URL field, so a 42 px field gives 39
		    		// px help text.
		    		helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, urlEdit.getTextSize()-3);
		    		helpText.setTypeface(StaticData.typeface_regular);
		    		helpText.setText(Utils.convertHTMLTEXT(StringsModel.getStrings().optString(StringsModel.help_upload_video)));
		    		
		    		tagInterestsLayout.setOnClickListener((View view) -> {
						// The current list is passed in, so the dialog opens with the previous
						// choices, and its result is cast to ArrayList without a check.
						new TagInterestsDialog(context, interests, (Object selectedInterests) -> {
							interests.clear();
							interests.addAll((ArrayList) selectedInterests);
							// Both strings are rebuilt from scratch, so deselected interests drop
							// out of the ids sent on submit.
							taggedInterests = "";
							String tagNames = "";
							for(InterestsForTagging_BO interest : interests) {
								// Only interests with tagCount 1 count as selected; others stay in
								// the list but add nothing to the ids or names.
								if(interest.tagCount == 1) {
									// The first selected item starts each string without a
									// separator; ids 4 and 9 named A and B give "4,9" and "A, B".
									if(taggedInterests.trim().length() == 0 ) {
										taggedInterests = "" + interest.id;
										tagNames = "" + interest.name;
									}else {
										taggedInterests = taggedInterests + "," + interest.id;
										tagNames = tagNames + ", " + interest.name;
									}
								}
							}
							if(tagNames.trim().length() >0) {
								tagInterests.setText(tagNames);
							} else {
								tagInterests.setText("Nothing selected");
							}
						}).show();
					});

				   	((View)findViewById(R.id.closeView)).setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							// The keyboard is hidden before dismissing so it does not stay on
							// screen over the caller.
							InputMethodManager imm1 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				    		imm1.hideSoftInputFromWindow(urlEdit.getWindowToken(), 0);
							dismiss();
						}
					});
					Button cancelButton =(Button)findViewById(R.id.cancelButton);
					cancelButton.setText(StringsModel.getStrings().optString(StringsModel.cancel_btn));
					cancelButton.setOnClickListener(new View.OnClickListener() {
					
						@Override
						public void onClick(View arg0) {
							InputMethodManager imm1 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
				    		imm1.hideSoftInputFromWindow(urlEdit.getWindowToken(), 0);
							dismiss();
						}
					});
					Button submitButton =(Button)findViewById(R.id.submitButton);
					submitButton.setText(StringsModel.getStrings().optString(StringsModel.post));

					editTextTilte.setTypeface(StaticData.typeface_regular);
					urlEdit.setTypeface(StaticData.typeface_regular);
					tagsEdit.setTypeface(StaticData.typeface_regular);
					cancelButton.setTypeface(StaticData.typeface_regular);
					submitButton.setTypeface(StaticData.typeface_bold);
					// Submit reads the title, URL and hidden tags field, and sends the interest
					// ids built by the tag dialog.
					submitButton.setOnClickListener((View view) -> {
						InputMethodManager imm1 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm1.hideSoftInputFromWindow(urlEdit.getWindowToken(),0);

						String url = urlEdit.getText().toString().trim();
						String tags = tagsEdit.getText().toString().trim();
			    		// The URL must be non-empty after trimming and match Patterns.WEB_URL;
			    		// input such as "my video" shows a toast and leaves the dialog open for
			    		// correction.
			    		if(url!=null && url.length()>0
			    				&& Patterns.WEB_URL.matcher(url).matches()){
			    			// The dialog closes before the network check, so when offline the
			    			// entered values are lost and only the offline alert appears.
			    			dismiss();
			    			if(NetworkCheck.CheckNetwork(context)) {
								callUploadVideo(editTextTilte.getText().toString().trim(), url, tags, taggedInterests);
							} else {
								Utils.showNetworkOfFAlert(context);
							}
			    		}
			    		else{
			    			Utils.showToast(context, StringsModel.getStrings().optString(StringsModel.hint_valid_video_url));
			    		}
					});

	    		}catch(Exception e){
	    			e.printStackTrace();
	    		}
	    	

		}

	/**
	 * Skipped entirely when offline. The list is cleared first so a repeat call does not duplicate
	 * entries, and the callback turns the progress bar off whether or not a result arrived.
	 */
	private void callInterests() {
		if (NetworkCheck.CheckNetwork(context)) {
			interests.clear();
			TagsMethods.callGetInterestsForTagging(context, 0, "Video", (Object result) -> {
				Utils.showProgessBar(context, false);
				// A null result leaves the list empty, so the tagging row stays hidden.
				if (result != null) {
					interests.addAll((ArrayList) result);
				}
				if (interests.size() > 0) {
					tagInterestsLayout.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	/**
	 * Caption length decides the path: up to 140 trimmed characters posts straight to Twitter,
	 * while longer captions open an editing dialog. Every completed path clears the Twitter flag,
	 * shares on LinkedIn if that flag is set, and uploads with the current taggedInterests.
	 */
	private void shareOnTwitter(final String CaptionText, final String videoURL, final String tags, final EditText editTextTilte){
		final Button shareExceptTwitter, changePost;
		
		try{
			// Caption too long for a tweet: let the user shorten it or share without Twitter
			if(CaptionText.trim().length()>140){
				final EditText edittextView;
				final TextView notificationText;
				LinearLayout myLay=new LinearLayout(context);
				ViewGroup.LayoutParams layoutParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				myLay.setLayoutParams(layoutParam);
				myLay.setBackgroundColor(ContextCompat.getColor(context,R.color.fullwhite));
				myLay.setOrientation(LinearLayout.VERTICAL);
				myLay.setPadding(5, 5, 5, 5);
				
				
				ViewGroup.LayoutParams rlParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				edittextView = new EditText(context); 
				edittextView.setBackgroundResource(R.drawable.customedittextback);
				
				edittextView.setLayoutParams(rlParam);
				edittextView.setText(CaptionText);
				edittextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				edittextView.setPadding(5, 10, 5, 10);
				edittextView.setTypeface(StaticData.typeface_regular);
				
				notificationText = new TextView(context);
				notificationText.setLayoutParams(rlParam);
				notificationText.setPadding(5,5, 5, 5);
				// The message shows how far over the limit the caption is: 150 trimmed characters
				// show 10.
				notificationText.setText(String.format(String.format(StringsModel.getStrings().optString(StringsModel.twitter_chars_limit_reached_msg), CaptionText.trim().length() - 140)));
				notificationText.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				notificationText.setTypeface(StaticData.typeface_regular);
				notificationText.setTextColor(ContextCompat.getColor(context,R.color.redcolor));
				
				// The same params object, with the small button height, is shared by both buttons.
				layoutParam=new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, context.getResources().getDimensionPixelSize(R.dimen.smallbuttonHeight));
				changePost = new Button(context);
				changePost.setTextColor(ContextCompat.getColor(context,R.color.smallbutton_textcolor));
				changePost.setLayoutParams(layoutParam);
				changePost.setBackgroundResource(R.drawable.submit_button);
				changePost.setText(StringsModel.getStrings().optString(StringsModel.edit_post_in_twitter));
				changePost.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				changePost.setTypeface(StaticData.typeface_regular);
				
				shareExceptTwitter = new Button(context);
				shareExceptTwitter.setTextColor(ContextCompat.getColor(context,R.color.smallbutton_textcolor));
				shareExceptTwitter.setLayoutParams(layoutParam);
				shareExceptTwitter.setBackgroundResource(R.drawable.red_button);
				shareExceptTwitter.setText(StringsModel.getStrings().optString(StringsModel.share_except_twitter));
				shareExceptTwitter.setTextSize(TypedValue.COMPLEX_UNIT_PX,context.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
				shareExceptTwitter.setTypeface(StaticData.typeface_regular);
				
				// Transparent spacers of padding_small height separate the edit box and the two
				// buttons.
				View topSpace = new View(context);
				topSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
				topSpace.setBackgroundColor(ContextCompat.getColor(context,R.color.transp));
				View bottomSpace = new View(context);
				bottomSpace.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,context.getResources().getDimensionPixelSize(R.dimen.padding_small)));
				bottomSpace.setBackgroundColor(ContextCompat.getColor(context,R.color.transp));
				
				myLay.addView(notificationText);
				myLay.addView(edittextView);
				myLay.addView(topSpace);
				myLay.addView(changePost);
				myLay.addView(bottomSpace);
				myLay.addView(shareExceptTwitter);
				
				// A separate plain Dialog holds the editing layout built above; this upload dialog
				// is not reused for it.
				final Dialog myDialog=new Dialog(context);
				myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				myDialog.setContentView(myLay);
				
				changePost.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						InputMethodManager  imm1 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm1.hideSoftInputFromWindow(edittextView.getWindowToken(), 0);
						// The edited text is checked again, so a caption still too long gives a
						// toast with the excess count and keeps the dialog open.
						if(edittextView.getText().toString().trim().length()>140){
							Utils.showToast(context, String.format(StringsModel.getStrings().optString(StringsModel.alert_remove_more_chars),
									edittextView.getText().toString().trim().length() - 140));
						}else{
							// The Twitter post goes out before LinkedIn and the upload. The
							// LinkedIn text is the video URL, a "Posted via" line and the app's
							// sharing hashtags.
							new TwitterPost().Post((Activity) context,edittextView.getText().toString().trim(), null);
							twitter_seleted=false;
							if(linkedIn_seleted){
								new Linkedin_Sharing((Activity)context).shareinLinkedin(videoURL + "\n"+
										" - Posted via " + Utils.getPRESTRING_SHARE(context) +" " +
										UservaluesModel.getAppSettings().getHashTagsForSharing() ,"" ,"http://eventapp.example", null);
								linkedIn_seleted=false;
							}
							// The dialog is dismissed only after the upload call starts, and only
							// on this successful branch.
							callUploadVideo(editTextTilte.getText().toString().trim(), videoURL, tags, taggedInterests);
							myDialog.dismiss();
						}
					}
				});
				// Skips Twitter entirely but still clears its flag, then runs the same LinkedIn
				// and upload steps as the post button.
				shareExceptTwitter.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						InputMethodManager  imm1 = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
						imm1.hideSoftInputFromWindow(edittextView.getWindowToken(), 0);
						twitter_seleted=false;
						if(linkedIn_seleted){
							new Linkedin_Sharing((Activity)context).shareinLinkedin(videoURL+ "\n"+
									" - Posted via " + Utils.getPRESTRING_SHARE(context) + " " +UservaluesModel.getAppSettings().getHashTagsForSharing() ,"" ,"http://eventapp.example", null);
							linkedIn_seleted=false;
						}
						callUploadVideo(editTextTilte.getText().toString().trim(), videoURL, tags, taggedInterests);
						myDialog.dismiss();
					}
				});
				edittextView.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
						// Updated on every keystroke: over 140 characters shows the red excess
						// count, otherwise a green ready message.
						if(edittextView.getText().toString().trim().length()>140){
							notificationText.setText(String.format(StringsModel.getStrings().optString(
									StringsModel.twitter_chars_limit_reached_msg), edittextView.getText().toString().trim().length() - 140));
							notificationText.setTextColor(ContextCompat.getColor(context,R.color.redcolor));
						}else{
							notificationText.setText(StringsModel.getStrings().optString(StringsModel.now_u_can_post));
							notificationText.setTextColor(ContextCompat.getColor(context,R.color.green));
						}
					}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count,
							int after) {
						
					}
					
					@Override
					public void afterTextChanged(Editable s) {
						
					}
				});
				
				// Window attributes are copied and set after show, so the full width applies to
				// the window as shown.
				WindowManager.LayoutParams lp=new WindowManager.LayoutParams();
				lp.copyFrom(myDialog.getWindow().getAttributes());
				lp.width= WindowManager.LayoutParams.FILL_PARENT;
				
				// Custom fonts are applied to the whole dialog content before it is displayed.
				CustomFont font=new CustomFont();
				font.overrideFonts(myDialog.findViewById(android.R.id.content));
				myDialog.show();
				myDialog.getWindow().setAttributes(lp);
			}else{
				// A caption of 140 trimmed characters or fewer is posted as given, with no edit
				// dialog.
				new TwitterPost().Post((Activity)context, CaptionText, null);
				twitter_seleted=false;
				if(linkedIn_seleted){
					new Linkedin_Sharing((Activity)context).shareinLinkedin(videoURL + "\n"+
							" - Posted via " + Utils.getPRESTRING_SHARE(context) +" " +
							UservaluesModel.getAppSettings().getHashTagsForSharing() ,"" ,"http://eventapp.example", null);
					linkedIn_seleted=false;
				}
				callUploadVideo(editTextTilte.getText().toString().trim(), videoURL, tags, taggedInterests);
			}
			
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The server reply is passed unchanged to the constructor's listener, which must be non-null
	 * because the callback calls it without a check.
	 */
	void callUploadVideo(String title, String videoURL, String tags, String taggedInterests){
		VideoMethods.callUploadVideo(context, title, videoURL, tags,
				taggedInterests, new AsyncDoneListener() {
					@Override
					public void onComplete(String strRes) {
						listener.onComplete(strRes);
					}
				});
	}

	/**
	 * The default onComplete routes the reply to loadMyvideos, so an implementer writes one method
	 * and can pass itself as this dialog's listener.
	 */
	public interface LoadMyVideos extends AsyncDoneListener {
		void loadMyvideos(String sMessage);

		@Override
		default void onComplete(String strRes) {
			loadMyvideos(strRes);
		}
	}
}
