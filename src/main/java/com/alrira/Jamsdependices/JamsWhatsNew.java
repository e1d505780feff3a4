/*
 * Drives the status-post dialog of the feed. A click on a host layout opens a full-screen Dialog
 * stored in SocialFeedActivity.statusPostDialog, where the signed-in user types a message, may
 * attach a gallery or camera image, and sees a link preview fetched for the first URL typed.
 * Pressing post builds the message from the tag-aware text helper plus any preview HTML, uploads
 * it with the chosen image or document as a multipart request, and forwards it to the selected
 * shares through TwitterPost, Linkedin_Sharing and FacebookPost. State is shared through static
 * fields and singletons such as SelectedGalleryOrCamImage, SelectedDocument, SelectedVideoUrl and
 * WhatsNewStatusType. initJamsWhatsLay must run first, since the later methods read the activity
 * and listener it stores.
 */
package com.alrira.Jamsdependices;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import alrira.com.R;

import com.alrira.CustomFont;
import com.alrira.FacebookPost;
import com.alrira.Jams;
import com.alrira.NetworkCheck;
import com.alrira.StaticData;
import com.alrira.TrackDetails;
import com.alrira.TwitterPost;
import com.alrira.bo.ClearPoJoClases;
import com.alrira.bo.PreviewLayoutOnWhatsNewPopUp;
import com.alrira.bo.SelectedDocument;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.bo.SelectedPhotoRotate;
import com.alrira.bo.SelectedPreview;
import com.alrira.bo.SelectedVideoUrl;
import com.alrira.bo.WhatsNewStatusType;
import com.alrira.dashboard.DashboardActivity;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.MultiPartImageUploadAsync;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.model.HeaderValuesModel;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.socialfeed.SocialFeedActivity;
import com.alrira.utils.MyImageUtils;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class JamsWhatsNew {


    public static  final String SESSION_ID__KEY  = "&sessionids";
    public static final String COMPANY_ID_KEY  = "&companyids";
    public static final String PERSON_ID_KEY = "&personIds";
    public static final String FLOORPLAN_ID_KEY = "&floorplanIds";
    public static final String SESSION_KEY = "Session";
    public static final String COMPANY_KEY = "Company";
    public static final String PERSON_KEY = "Person";
    public  static final String FLOORPLANKEY ="Floorplan";
    public static String SPECIALONE ="~";
    /**
     * Static and so shared by every instance; set by initJamsWhatsLay, and every dialog, keyboard
     * and service call below goes through it.
     */
    public static Activity Jamsactivity;

    public ArrayList<Item> animalList = new ArrayList<Item>();

    public List<String> data = null;

    /**
     * Built in shareStatusClicked, then rewritten by the LinkedIn branch of PostMessage_V4 before
     * the Facebook branch reads it.
     */
    String tweet_msg = "";
    /**
     * Holds the text sent as Message by the last V5 upload; the upload callback and shareOnTwitter
     * read it to build the share text.
     */
    String normalData = "";
    /**
     * Holds the last uploaded document's name with its path stripped; shareOnTwitter adds it to
     * the tweet.
     */
    String fileName = "";




    private TextView    cancel;

    private TextView    post;

    private SocialShares socialShares;
    private AutocompleteCustomArrayAdapter adapter;
    /**
     * True once a preview request has started or a preview is shown; OnPreview starts a fetch only
     * while it is false, and initParamters(true) clears it.
     */
    private boolean isUrl;
    private String PostText;
    private ProgressBar pProgress ;
    public PreviewLayoutOnWhatsNewPopUp previewLayoutOnWhatsNewPopUp;
    private LinearLayout actionsView;
    private ImageView icon;
    private ImageView gallery_image;
    private  ImageView gallery_rotate;
    private  FrameLayout gallery_layout;
    private AutoCompleteTextViewMaintance autoCompleteTextViewMaintance;
    private  CustomMultiAutopTextView edittext_statusUpdate;
    private  ImageView gallery_close;
    private UploadsWhatsnewVideoDocument uploadsWhatsnewVideoDocument;
    /**
     * The preview's web HTML, appended to the web message in shareStatusClicked; HTML_POSTDATA
     * below is the mobile HTML appended to the posted text. Both stay empty until callPreviewPost
     * fills them.
     */
    private String PostTextHTMLData;
    private String HTML_POSTDATA;
    /**
     * Static so the upload callbacks can reach it; they call updateData() on it after a post the
     * server reports as a success.
     */
    public static UpdateJamsListListner updateJamsListListner__;

    /**
     * Wires the layout found by id in the given activity so a click opens the post dialog. The
     * activity and listener go into static fields, so each instance uses the values from the
     * latest call.
     */
    public void initJamsWhatsLay(final Activity _activity, int id, UpdateJamsListListner updateJamsListListner) {
        Jamsactivity = _activity;
        whatsnewLayout = (LinearLayout) Jamsactivity.findViewById(id);
        actionsView = (LinearLayout) Jamsactivity.findViewById(R.id.actions);
        updateJamsListListner__ = updateJamsListListner;
        // The dialog opens only when the network check passes and Utils.checkProfileVisibility
        // returns false. ClearPoJoClases runs first, so selections left from an earlier post are
        // cleared before the new dialog reads them.
        whatsnewLayout.setOnClickListener(view -> {
            if (NetworkCheck.CheckNetwork(Jamsactivity
                    .getApplicationContext())) {
                if (!Utils.checkProfileVisibility(_activity))
                {
                    ClearPoJoClases.clearPOJOClasses();
                    showStatusPostDialog();
                }


            } else {
                Utils.showNetworkOfFAlert(Jamsactivity);
            }
        });
    }

    private static LinearLayout whatsnewLayout;


    /**
     * Builds and shows the dialog. Order matters: the AutoCompleteTextViewMaintance must exist
     * before initWhatsNewDialog, which attaches it to the text field. The progress bar, share
     * checkboxes and upload controls looked up below exist only after initWhatsNewDialog has set
     * the content view.
     */
    public void showStatusPostDialog() {
        autoCompleteTextViewMaintance= new AutoCompleteTextViewMaintance(Jamsactivity);
        initWhatsNewDialog();
        previewLayoutOnWhatsNewPopUp = new PreviewLayoutOnWhatsNewPopUp();
        previewLayoutOnWhatsNewPopUp.init(Jamsactivity,this);
        // Resets the link-preview state, so a new dialog starts with no URL fetched and no preview
        // HTML.
        initParamters(true);
        pProgress = (ProgressBar) SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.progress__);
        socialShares=new SocialShares();
        socialShares.initSocialSharsinit( SocialFeedActivity.statusPostDialog);
        uploadsWhatsnewVideoDocument= new UploadsWhatsnewVideoDocument();
        uploadsWhatsnewVideoDocument.init( SocialFeedActivity.statusPostDialog,updateJamsListListner__);
        // Hands the text field to the video URL singleton; this needs edittext_statusUpdate, which
        // initWhatsNewDialog assigns.
        SelectedVideoUrl.getInstance().setEdit(edittext_statusUpdate);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);
                SocialFeedActivity.statusPostDialog.dismiss();
            }
        });

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);
                // getPostedText("msg") supplies the message with tags as the helper formats them.
                // HTML_POSTDATA is empty unless callPreviewPost stored mobile HTML, so a plain
                // message posts as its trimmed text alone.
                String posted_msg_final = autoCompleteTextViewMaintance.getPostedText("msg");
                PostText = posted_msg_final.trim()+ HTML_POSTDATA.toString();
                shareStatusClicked(PostText,  SocialFeedActivity.statusPostDialog,socialShares.twitter_checkBox,socialShares.linkedIn_checkBox,socialShares.facebook_checkBox);
            }
        });

        // This local shadows the actionsView field from initJamsWhatsLay and refers to the
        // dialog's own actions layout. A tap toggles the keyboard only while the input method is
        // accepting text.
        LinearLayout actionsView =(LinearLayout) SocialFeedActivity.statusPostDialog.findViewById( alrira.com.R.id.actionslayout1);
        actionsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    InputMethodManager imm = (InputMethodManager) Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isAcceptingText()) {
                        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Custom fonts are applied across the dialog's content view once all views are in place.
        new CustomFont().overrideFonts(SocialFeedActivity.statusPostDialog.findViewById(android.R.id.content));
        Window window = SocialFeedActivity.statusPostDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        // MATCH_PARENT in both directions makes the dialog fill the screen. ADJUST_PAN pans the
        // window instead of resizing it when the keyboard opens.
        SocialFeedActivity.statusPostDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.MATCH_PARENT);
        SocialFeedActivity.statusPostDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        SocialFeedActivity.statusPostDialog.show();

    }


    /**
     * Clears both preview HTML strings on every call. isUrl is reset only when isurl is true,
     * which lets OnPreview fetch a preview for the next URL typed; each call in this class passes
     * true.
     */
    public void initParamters(boolean isurl){

        if(isurl) {
            isUrl=false;
        }
        HTML_POSTDATA="";
        PostTextHTMLData="";
    }

    /**
     * Creates a new Dialog on each call and stores it in the static
     * SocialFeedActivity.statusPostDialog, replacing any earlier one. Every findViewById below and
     * in the rest of the class reads that shared dialog.
     */
    private void initWhatsNewDialog() {
        SocialFeedActivity.statusPostDialog = new Dialog(Jamsactivity,alrira.com.R.style.full_screen_dialog);
        SocialFeedActivity.statusPostDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        SocialFeedActivity.statusPostDialog.setContentView(alrira.com.R.layout.jams_whatsnew_options_dialog);
        ((TextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.whatsnewText)).setText("");
        icon = (ImageView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.imageView3);
        gallery_image = (ImageView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.gallery_image);
        gallery_close = (ImageView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.gallery_close);
        gallery_rotate = (ImageView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.gallery_rotate);
        gallery_layout = (FrameLayout)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.gallery_layout);

        // A single rotate helper serves this dialog and rotates the image shown in gallery_image
        // on each tap.
        SelectedPhotoRotate elected_photo_rotate=new SelectedPhotoRotate();
        gallery_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                elected_photo_rotate.rotateSelectedImage(Jamsactivity,gallery_image);

            }
        });


        Jamsactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The avatar is chosen in this order: the bitmap cached in
                // DashboardActivity.userPhoto; else the login user's image URL, if not blank,
                // loaded as a circle with the nophoto placeholder; else the icon is hidden and a
                // text label from getPhotoGuidText is shown in its place.
                if (DashboardActivity.userPhoto != null){
                    icon.setImageBitmap(DashboardActivity.userPhoto);
                }
                else if(UservaluesModel.getLoginUserValues().getUserImageUrl() != null && UservaluesModel.getLoginUserValues().getUserImageUrl().trim().length() > 0){

                    MyImageUtils.loadPeopleCircleImage(Jamsactivity, UservaluesModel.getLoginUserValues().getUserImageUrl(), alrira.com.R.drawable.nophoto, icon);
                }
                else
                {

                    icon.setVisibility(View.GONE);
                    TextView textView = (TextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.nophoto_label);
                    textView.setText(UservaluesModel.getLoginUserValues().getPhotoGuidText());
                    textView.setTypeface(StaticData.typeface_bold);
                    Utils.setBackgroundColor(textView);
                    textView.setVisibility(View.VISIBLE);
                }
            }
        });


        TextView name_tv = (TextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.name);
        name_tv.setTypeface(StaticData.typeface_bold);
        TextView jobtitle_tv = (TextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.jobtitle);
        jobtitle_tv.setTypeface(StaticData.typeface_italic);
        TextView company_tv = (TextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.company);
        company_tv.setTypeface(StaticData.typeface_regular);
        name_tv.setText(UservaluesModel.getLoginUserValues().getName());
        // The job title and company rows are hidden when null or blank after trim, so a user with
        // only a name shows a single line.
        if(UservaluesModel.getLoginUserValues().getJobTitle() != null && UservaluesModel.getLoginUserValues().getJobTitle().trim().length() > 0){
            jobtitle_tv.setText(UservaluesModel.getLoginUserValues().getJobTitle());
        }else{
            jobtitle_tv.setVisibility(View.GONE);
        }
        if(UservaluesModel.getLoginUserValues().getCompanyName() != null && UservaluesModel.getLoginUserValues().getCompanyName().trim().length() > 0){
            company_tv.setText(UservaluesModel.getLoginUserValues().getCompanyName());
        }else{
            company_tv.setVisibility(View.GONE);
        }

        edittext_statusUpdate = (CustomMultiAutopTextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.statusUpdate);
        // The suggestion drop-down is capped at 200 dp, converted to pixels for this activity's
        // display.
        edittext_statusUpdate.setDropDownHeight((int) Utils.convertDpToPixel(200.0F,Jamsactivity));



        animalList.add(new Item("", "Java", "", "", "", "", ""));

        // The helper is bound to the text field and given empty item and string lists, so it
        // starts with no suggestions.
        autoCompleteTextViewMaintance.setAdapterOnItemCliclListner(edittext_statusUpdate);
        autoCompleteTextViewMaintance.setAdaper(new ArrayList<Item>(), new ArrayList<String>(),"" ,"TOP_BOTTOM"); // autocomplete adapter


        edittext_statusUpdate.setMovementMethod(LinkMovementMethod.getInstance());
        // Every text change goes to OnPreview, which decides whether to fetch or hide a link
        // preview; the before and after hooks do nothing.
        edittext_statusUpdate.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                OnPreview(s.toString());

            }
        });


        edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.whats_new));

        edittext_statusUpdate.requestFocus();
        edittext_statusUpdate.setSelection(0);

        // The keyboard is forced open 100 ms later, so this runs after showStatusPostDialog has
        // called show() and the field has a window token.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ((InputMethodManager) Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE))
                        .toggleSoftInputFromWindow(edittext_statusUpdate.getWindowToken(),
                                InputMethodManager.SHOW_FORCED, 0);
            }
        }, 100);

        TextView textView = (TextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.dialog_title);
        textView.setTypeface(StaticData.typeface_bold);
        textView.setText(StringsModel.getValue(StringsModel.whats_new));

        // cancel and post are assigned here, so showStatusPostDialog can set their click listeners
        // only after this method returns.
        cancel = (TextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.cancel);
        post = (TextView)  SocialFeedActivity.statusPostDialog.findViewById(alrira.com.R.id.post);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        post.setText(StringsModel.getValue(StringsModel.whatsNewPost));
    }

    /**
     * Shows the image held in SelectedGalleryOrCamImage, if there is one. Nothing happens until
     * previewLayoutOnWhatsNewPopUp exists, that is, until showStatusPostDialog has run. The image
     * replaces the link preview, which is hidden, and the hint switches to the say-something text.
     */
    public void setBitmap() {


        SelectedGalleryOrCamImage selectedGalleryOrCamImage=SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage();
        if(selectedGalleryOrCamImage.getSelectedGalleryOrCamBitmap() != null)
        {
            if((previewLayoutOnWhatsNewPopUp !=null))
            {
                previewLayoutOnWhatsNewPopUp.previewLay.setVisibility(View.GONE);
                edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.whats_new_say_something));
                gallery_layout.setVisibility(View.VISIBLE);
                // The close button clears the image in the singleton, so a later post sends no
                // image, and it restores the default hint.
                gallery_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        edittext_statusUpdate.setHint(StringsModel.getValue(StringsModel.whats_new));
                        SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().ClearImage();
                        gallery_image.setImageBitmap(null);
                        gallery_layout.setVisibility(View.GONE);
                    }
                });
                gallery_image.setImageBitmap(selectedGalleryOrCamImage.getSelectedGalleryOrCamBitmap());
            }
        }

    }





    /**
     * Runs on each text change. Empty text hides the preview and resets state when Utils.checkNUll
     * holds for the selected preview. Non-empty text returns early when that check fails for the
     * selected preview or the selected document's fileName, so an existing selection is kept.
     * Otherwise the text is scanned for URLs.
     */
    private void OnPreview(String s){
        if (s.toString().length() == 0) {


            if(Utils.checkNUll(SelectedPreview.getInstanceSelectedPreview().getSelectedPreview()))
            {
                initParamters(true);
                previewLayoutOnWhatsNewPopUp.LayoutGone();
            }
        }


        else if(!Utils.checkNUll(SelectedPreview.getInstanceSelectedPreview().getSelectedPreview())||
                !Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName))
        {
            return;
        }
        else
        {
            // The text is split on runs of whitespace, and each word is tested with Jams.checkURL.
            // isUrl lets only one request start: with two matching words, only the first fetches,
            // and later edits fetch nothing until initParamters(true) clears the flag.
            String[] wordsArray = s.toString().split("\\s+");
            if(wordsArray != null && wordsArray.length > 0){
                for(int i = 0; i < wordsArray.length; i++){
                    if(Jams.checkURL(wordsArray[i].toString().trim())){
                        if(!isUrl)
                        {
                            isUrl=true;
                            pProgress.setVisibility(View.VISIBLE);
                            previewLayoutOnWhatsNewPopUp.LayoutVisible();
                            // Uri.Builder percent-encodes the word as the Url query parameter, so
                            // characters such as & or spaces in the link cannot break the
                            // request's query string.
                            Uri.Builder builder = new Uri.Builder();
                            builder.appendQueryParameter("Url", wordsArray[i].toString().trim());
                            try {
                                callPreviewPost("https://mobileservices.eventhub.example/api/Jams/GetURLInformation"+builder.toString());
                            } catch (Exception e) {
                                // If building or sending the request throws, isUrl is cleared and
                                // the preview hidden, so the next text change can try again.
                                isUrl=false;
                                previewLayoutOnWhatsNewPopUp.LayoutGone();
                            }

                        }

                    }
                }
            }
        }
    }


    /**
     * Checks the network, then validates and posts; with no network a toast is shown instead.
     * isClear is false only when WhatsNewStatusType holds an empty type and str is empty. An
     * attachment type with no text still posts, while empty text with no type gets a toast asking
     * for a message.
     */
    void shareStatusClicked(String str,final Dialog dialog,final CheckBox twitter_checkBox,final CheckBox linkedIn_checkBox,final CheckBox facebook_checkBox) {

        if(NetworkCheck.CheckNetwork(Jamsactivity)){
            boolean isClear = (WhatsNewStatusType.getInstance().getStatusType() == "" && str.length() == 0)?false:true;


            if(isClear){


                // The HTML of str is rendered to plain text and the sharing hashtags are added.
                // When the Twitter share is selected and the trimmed text exceeds 140 chars, the
                // untrimmed text is cut to its first 139: a 150-char message keeps chars 0 to 138.
                tweet_msg = Html.fromHtml(str) + " " +UservaluesModel.getAppSettings().getHashTagsForSharing();
                if(SocialShares.twitter_seleted && tweet_msg.trim().length() > 140)
                    tweet_msg = tweet_msg.substring(0,139);
                String posted_msg_final;
                // The web message uses the helper's tag-aware getPostedTextWEB when any tag was
                // picked, else the raw field text.
                if(autoCompleteTextViewMaintance.postedArray.size() > 0)
                    posted_msg_final = autoCompleteTextViewMaintance.getPostedTextWEB("webmsg");
                else
                    posted_msg_final=edittext_statusUpdate.getText().toString();


                // A non-empty status type (image, video, document) clears the preview's web HTML
                // so it is not appended, and only a plain text post carries it. The field itself
                // is cleared, so later reads see it empty too.
                if(WhatsNewStatusType.getInstance().getStatusType() != "")
                    PostTextHTMLData="";

                posted_msg_final = posted_msg_final + PostTextHTMLData;
                PostMessage_V4(str,posted_msg_final,tweet_msg,dialog,twitter_checkBox,linkedIn_checkBox,facebook_checkBox);

            }
            else
                Utils.showToast(Jamsactivity,StringsModel.getValue(StringsModel.enter_msg_to_share));

        }else
            Utils.showToast(Jamsactivity, StringsModel.getValue(StringsModel.network_alert_message));
    }


    /**
     * Starts the upload first, then handles shares at once without waiting for it. The Twitter
     * flag is cleared here for video, image and empty types, and Facebook's always. By the time
     * the upload result arrives, only other types such as document still have Twitter set, and the
     * callback's LinkedIn branches cover the document and image types that this method leaves
     * alone.
     */
    void PostMessage_V4(String str,String posted_msg_final,String tweet_msg,final  Dialog dialog,CheckBox twitter_checkBox,CheckBox linkedIn_checkBox,CheckBox facebook_checkBox){

        callPostNewStatusUpdate_V5(str,posted_msg_final,dialog);

        if(SocialShares.twitter_seleted){
            if(WhatsNewStatusType.getInstance().getStatusType() == "video" ){
                if(SocialShares.twitter_seleted){
                    SocialShares.twitter_seleted = false;
                    if(NetworkCheck.CheckNetwork(Jamsactivity))
                    {
                        if(NetworkCheck.CheckNetwork(Jamsactivity))

                        {
                            Jams.twitter_seleted_video=true;
                            // A video tweet is tweet_msg, two newlines and the selected video URL,
                            // sent through TwitterPost.Post.
                            new TwitterPost().Post(Jamsactivity, tweet_msg + "\n\n" + SelectedVideoUrl.getInstance().getSelectedUrl(),null);
                        }
                        else
                            Utils.showNetworkOfFAlert(Jamsactivity);

                    }
                    else
                        Utils.showNetworkOfFAlert(Jamsactivity);

                    SocialShares.twitter_seleted = false;
                }

                else
                {
                    Jams.twitter_seleted_video=false;
                    twitter_checkBox.setButtonDrawable(alrira.com.R.drawable.checkbox_off_small);
                }
            }else if(WhatsNewStatusType.getInstance().getStatusType() == "image"||WhatsNewStatusType.getInstance().getStatusType() == ""){
                // Image and empty types tweet the text alone through twitterShareFromWhatsNew and
                // clear the flag; a document type keeps the flag for the upload callback.
                new TwitterPost().twitterShareFromWhatsNew(Jamsactivity, tweet_msg);
                SocialShares.twitter_seleted = false;

            }


            // The checkbox is drawn off only while the flag is still set, which happens here for
            // any type other than video, image or empty.
            if(SocialShares.twitter_seleted)
                twitter_checkBox.setButtonDrawable(alrira.com.R.drawable.checkbox_off_jams);

        }
        if(SocialShares.linkedIn_seleted){


            if(SocialShares.linkedIn_seleted)
                linkedIn_checkBox.setButtonDrawable(alrira.com.R.drawable.checkbox_off_jams);

            if(WhatsNewStatusType.getInstance().getStatusType() == "video"||WhatsNewStatusType.getInstance().getStatusType() == ""){

                // The LinkedIn text is capped: if tweet_msg plus a space exceeds 695 chars, the
                // first 695 are kept and "..." is added, so a 700-char message becomes 698 chars.
                // This reassigns tweet_msg, and the Facebook branch below reads the changed value.
                if((tweet_msg+" ").length() > 695)
                    tweet_msg = tweet_msg.substring(0,695)+"...";

                try {
                    // The text is URL-encoded, one fixed percent-encoded byte sequence is removed,
                    // and the result is decoded back. Any exception is only logged, and tweet_msg
                    // keeps whatever value it held at that step.
                    tweet_msg = URLEncoder.encode(tweet_msg.toString(), "UTF-8");
                    if(tweet_msg.contains("%F0%9F%98"))
                    {
                        tweet_msg=tweet_msg.replaceAll("%F0%9F%98", "");
                    }

                    tweet_msg = URLDecoder.decode(tweet_msg.toString(), "UTF-8");


                } catch (Exception e) {
                    RESTServiceCall.myLog("TAG",e.toString());
                }

                // When Utils.checkNUll holds for the selected video URL, a fixed site address is
                // passed as the image URL instead.
                String imageurl =  Utils.checkNUll(SelectedVideoUrl.getInstance().getSelectedUrl())?"http://www.eventhub.example":SelectedVideoUrl.getInstance().getSelectedUrl();

                Linkedin_Sharing linkedin_Sharing=new Linkedin_Sharing(Jamsactivity);
                linkedin_Sharing.shareinLinkedin((tweet_msg+" "),"",imageurl,"");
                Jams.linkedIn_seleted_video= false;
            }
        }
        if(SocialShares.facebook_seleted){
            Bundle parameters = new Bundle();


            // Each & is escaped as %26, and a posted-via line with Utils.getPRESTRING_SHARE and
            // the hashtags is appended. The flag is then cleared and the box drawn off, whatever
            // the status type.
            parameters.putString("message", tweet_msg.replaceAll("\\&", "%26")+"\n - Posted via "+Utils.getPRESTRING_SHARE(Jamsactivity)+" "+UservaluesModel.getAppSettings().getHashTagsForSharing());

            FacebookPost facebookPost=new FacebookPost();
            facebookPost.Post( Jamsactivity, parameters);

            SocialShares.facebook_seleted = false;
            facebook_checkBox.setButtonDrawable(alrira.com.R.drawable.checkbox_off_jams);
        }

    }







    // Halves the longer side of the selected bitmap until it fits the requested size.
    private int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {

        // The size is read from the selected bitmap itself; with no bitmap the factor stays 1.
        Bitmap currentBitmap=SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap();
        int inSampleSize = 1;
        if(currentBitmap==null)
        {
            return 1;
        }


        final int height = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap().getHeight();
        final int width = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap().getWidth();

        // Only one side is tested: the height when it is taller, else the width, so square images
        // use the width. The factor doubles while half that side divided by it still exceeds the
        // target. Example: a 2000 high by 1000 wide image with target 128 gives halfHeight 1000;
        // 1000 leads to 2, 500 to 4, 250 to 8, and 125 stops the loop, returning 8.
        if (height > width) {
            if (height > reqHeight) {
                final int halfHeight = height / 2;
                while (halfHeight / inSampleSize > reqHeight) {
                    inSampleSize *= 2;
                }
            }
        } else if (width > reqWidth) {
            final int halfWidth = width / 2;
            while (halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Works on the in-memory bitmap, not a file. It re-encodes it as JPEG at quality 100, then
     * decodes those bytes with the computed inSampleSize to get a smaller copy. The sample size is
     * taken from the bitmap's own size, so nothing is decoded between the two inJustDecodeBounds
     * assignments.
     */
    private Bitmap decodeBitmapFromFile(int reqwidth, int reqheight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        options.outWidth = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap().getWidth();
        options.outHeight = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap().getHeight();
        options.inSampleSize = calculateInSampleSize(options, reqwidth, reqheight);
        options.inJustDecodeBounds = false;
        ByteArrayOutputStream out_imgBitMap=new ByteArrayOutputStream();
        // Decoding these bytes with the computed sample size yields the smaller copy; with factor
        // 8, a 2000 by 1000 image comes back at about 250 by 125.
        SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap().compress(Bitmap.CompressFormat.JPEG, 100, out_imgBitMap);
        return BitmapFactory.decodeByteArray(out_imgBitMap.toByteArray(), 0, out_imgBitMap.toByteArray().length, options);
    }

    private byte[] getImagebytesFromBitmap(int reqWidth,int reqheight)
    {
        ByteArrayOutputStream out_imgBitMap=new ByteArrayOutputStream();
        Bitmap  photo;
        photo= SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap();


        /*
		on below line we are converting bitmap into byte array */
        try
        {
            // A width of 0 skips resampling and compresses the selected bitmap as it is; any other
            // width first makes a downsampled copy.
            if(reqWidth !=0)
                photo= decodeBitmapFromFile(reqWidth,reqheight);


            // A null bitmap, from the singleton or a failed decode, shows an error alert and
            // returns null, so the caller's array stays null.
            if(photo == null ){
                Utils.showAlertDialog(Jamsactivity, StringsModel.getValue(StringsModel.SOMETHING_WENT_WRONG));
                return null;
            }

            // The final bytes are JPEG at quality 75. If anything throws, the trace is printed and
            // whatever was written so far, possibly an empty array, is returned.
            if(photo !=null)
                photo.compress(Bitmap.CompressFormat.JPEG, 75, out_imgBitMap);

        }
        catch (Exception e) {
            e.printStackTrace();
        }


        return out_imgBitMap.toByteArray();
    }





    /**
     * The main upload bytes; thumb_out_Array below holds the thumbnail. Both are reset to null at
     * the start of each upload.
     */
    private byte[] out_Array=null;
    private byte[] thumb_out_Array=null;

    /**
     * Builds the form fields and sends them with the attachment bytes to the
     * PostNewStatusUpdate_V5 service. message is the display text and issysMsg the web version.
     * getemailIds runs on the helper before its personId, companyID, sessionID and FloorPlanId
     * fields are read.
     */
    private void callPostNewStatusUpdate_V5(final String message, String issysMsg, final  Dialog dialog){
        try{
            autoCompleteTextViewMaintance.getemailIds();

            pProgress.setVisibility(View.VISIBLE);
            Map params = new HashMap<>();

            params.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            params.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            // On the isjams path normalData is set. A message holding "<table" with a non-empty
            // status type is cut before its first "<br/>", so "Hi<br/><table>..." becomes "Hi";
            // any other message is kept whole. Off that path normalData keeps its earlier value,
            // which the share code later reads.
            if(Jams.isjams){
                normalData="";
                if(message.contains("<table"))
                {
                    if(WhatsNewStatusType.getInstance().getStatusType() != "")
                        normalData = message.indexOf("<br/>") >= 0 ? message.substring(0, message.indexOf("<br/>")) : message;
                    else
                        normalData=message;
                }
                else
                    normalData=message;

                params.put("Message", normalData);
                params.put("WebMessage", issysMsg);


            }
            else {
                // Off the isjams path the message gets a check-in prefix and no WebMessage is
                // sent.
                params.put("Message","has Checked-In at:"+"\n"+message);
            }
            params.put("type", WhatsNewStatusType.getInstance().getStatusType());


            out_Array=null;
            thumb_out_Array=null;
            // A selected document takes precedence: its bytes are sent with no thumbnail.
            // Otherwise a selected image is sent twice: as the full bitmap at quality 75 and as a
            // copy downsampled toward 128 px.
            if(!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName))
            {
                out_Array=SelectedDocument.getInstnce().getDocument().fileData;
            }
            else
            {
                if(SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap()!=null)
                    out_Array=getImagebytesFromBitmap(0,0);

                if(SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap()!=null)
                    thumb_out_Array=getImagebytesFromBitmap(128,128);

            }

            // The extension follows the same choice: "." plus the document's fileType, ".jpg" for
            // an image, or empty when neither is set.
            String imageExtension = "";
            if(!Utils.checkNUll(SelectedDocument.getInstnce().getDocument().fileName)) {
                imageExtension = "." + SelectedDocument.getInstnce().getDocument().fileType;
            } else if(SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap()!=null){
                imageExtension = ".jpg";
            }
            params.put("fileExtension",imageExtension);
            params.put("caption", "");
            params.put("Url", SelectedVideoUrl.getInstance().getSelectedUrl());
            params.put("isYoutubeVideo", ""+ ( SelectedVideoUrl.getInstance().isYoutube()));
            if ( SelectedVideoUrl.getInstance().getTaggedInterests() != null && SelectedVideoUrl.getInstance().getTaggedInterests().length() > 0) {
                params.put("TaggedInterests", SelectedVideoUrl.getInstance().getTaggedInterests());

            }
            fileName = SelectedDocument.getInstnce().getDocument().fileName;
            if(!Utils.checkNUll(fileName)) {
                try {
                    // Only the part after the last "/" is kept, so "/sdcard/docs/plan.pdf" gives
                    // "plan.pdf"; a name with no "/" stays whole, since lastIndexOf gives -1. If
                    // this throws, "tmp " plus the file type is used.
                    fileName = fileName.substring(fileName.lastIndexOf("/") + 1, fileName.length());
                }catch (Exception e){
                    fileName = "tmp "+SelectedDocument.getInstnce().getDocument().fileType;
                }
            }
            // The title is the video title when a video URL is selected, else the document's file
            // name.
            if (SelectedVideoUrl.getInstance().getSelectedUrl().length() > 0) {
                params.put("title", SelectedVideoUrl.getInstance().getTitle());
            } else {
                params.put("title", fileName);
            }
            params.put("description","");

            params.put("taggedPersonIds", autoCompleteTextViewMaintance.personId);
            params.put("taggedCompanyIds", autoCompleteTextViewMaintance.companyID);
            params.put("taggedSessionIds", autoCompleteTextViewMaintance.sessionID);
            params.put("taggedFloorplanIds", autoCompleteTextViewMaintance.FloorPlanId);


            params.put("fileName", fileName);
            params.put("fileSize", "" + SelectedDocument.getInstnce().getDocument().fileSize);
            params.put("location","");
            params.put("geoLocation","");



            // The request carries the image-upload headers from HeaderValuesModel and the params
            // map. The result callback below dismisses the dialog first, whatever the outcome.
            new MultiPartImageUploadAsync("https://mobileservices.eventhub.example/api/Jams/PostNewStatusUpdate_V5", "Jams/PostNewStatusUpdate_V5",out_Array,thumb_out_Array, HeaderValuesModel.getInstance().generateHeadersImageUpload(Jamsactivity),new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String strLoginResp, JSONObject jActualResponse) {
                    if(dialog.isShowing())
                        dialog.dismiss();
                    // A non-empty strLoginResp is shown as error text. Otherwise a JSON response
                    // is parsed, and when there is neither, only the progress bar is hidden.
                    if(strLoginResp != null && strLoginResp.trim().length() > 0){
                        pProgress.setVisibility(View.GONE);
                        Utils.showAlertDialog(Jamsactivity, strLoginResp);
                    } else if(jActualResponse != null){
                        try{
                            pProgress.setVisibility(View.GONE);
                            new TrackDetails(Jamsactivity, "PostJams");

                            JSONObject jresulytData = jActualResponse.optJSONObject("ResultData");
                            if(jresulytData != null){
                                // Shares that need the server's file path happen here. For a
                                // document, LinkedIn gets normalData as plain text with a
                                // posted-via line (on its own line when a file name exists) and
                                // originalPath as both link and image. Twitter then gets
                                // shareOnTwitter; without Twitter, DisplayMessage is shown as a
                                // toast.
                                if (SocialShares.linkedIn_seleted || SocialShares.twitter_seleted) {
                                    if (WhatsNewStatusType.getInstance().getStatusType() == "document") {
                                        if(SocialShares.linkedIn_seleted) {

                                            String linked_msg = "";
                                            if(fileName.toString().trim().length() >0)
                                                linked_msg = "\n - Posted via "+Utils.getPRESTRING_SHARE(Jamsactivity)+" "+UservaluesModel.getAppSettings().getHashTagsForSharing();
                                            else
                                                linked_msg = "Posted via "+Utils.getPRESTRING_SHARE(Jamsactivity)+" "+UservaluesModel.getAppSettings().getHashTagsForSharing();


                                            Linkedin_Sharing linkedin_Sharing=new Linkedin_Sharing(Jamsactivity);
                                            linkedin_Sharing.shareinLinkedin(Html.fromHtml(normalData).toString()+linked_msg,"", jresulytData.optString("originalPath") ,jresulytData.optString("originalPath") );

                                            SocialShares.linkedIn_seleted = false;
                                        }

                                        if(SocialShares.twitter_seleted){
                                            shareOnTwitter(jresulytData.optString("DisplayMessage"), jresulytData.optString("originalPath"));
                                        }else{
                                            Utils.showToast(Jamsactivity,jresulytData.optString("DisplayMessage"));

                                        }

                                    } else if (WhatsNewStatusType.getInstance().getStatusType() == "image") {
                                        // For an image, LinkedIn is shared only when originalPath
                                        // is not blank, and the flag is cleared before that check.
                                        if(SocialShares.linkedIn_seleted) {
                                            SocialShares.linkedIn_seleted = false;

                                            if (jActualResponse.optJSONObject("ResultData").optString("originalPath").trim().length()>0) {
                                                String linked_msg = "";
                                                Html.fromHtml(message).toString().replaceAll("\\&", "&amp;").trim();
                                                if(("\n - Posted via "+Utils.getPRESTRING_SHARE(Jamsactivity)+" "+UservaluesModel.getAppSettings().getHashTagsForSharing()).trim().length() >0)
                                                    linked_msg = "\n - Posted via "+Utils.getPRESTRING_SHARE(Jamsactivity)+" "+UservaluesModel.getAppSettings().getHashTagsForSharing();
                                                else
                                                    linked_msg = "Posted via "+Utils.getPRESTRING_SHARE(Jamsactivity)+" "+UservaluesModel.getAppSettings().getHashTagsForSharing();

                                                Linkedin_Sharing linkedin_Sharing=new Linkedin_Sharing(Jamsactivity);
                                                linkedin_Sharing.shareinLinkedin(Html.fromHtml(normalData).toString()+linked_msg,"",jActualResponse.optJSONObject("ResultData").optString("originalPath") ,jActualResponse.optJSONObject("ResultData").optString("originalPath") );
                                            }

                                        }
                                    }

                                }
                                // Success means ResultMessage contains "success" in any case,
                                // lowered with the default locale. On success the feed listener
                                // refreshes and any gamification message is shown; otherwise
                                // DisplayMessage is shown as an alert.
                                if(jresulytData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")){
                                    updateJamsListListner__.updateData();
                                    if(jresulytData.optString("GamificationMessage").length() > 0)
                                        Utils.showGamificationAlert(Jamsactivity, jresulytData.optString("GamificationMessage"));
                                }else{
                                    Utils.showAlertDialog(Jamsactivity, jresulytData.optString("DisplayMessage"));
                                }

                            }


                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    } else {
                        pProgress.setVisibility(View.GONE);

                    }
                }
            }).execute(params);
        }catch(Exception e){e.printStackTrace();}
    }



    /**
     * Builds a tweet from the uploaded file's path, normalData as plain text and the file name,
     * each on its own line. When that text plus a space and the hashtags passes 140 chars, it is
     * cut to 139 before the hashtags are added: a 300-char text sends 139 chars, a space and the
     * hashtags.
     */
    void shareOnTwitter(final String strRes,final String docPath){
        String tweetText = docPath+ "\n" +Html.fromHtml(normalData).toString() + "\n" + fileName.toString().trim();
        if((tweetText+" "+UservaluesModel.getAppSettings().getHashTagsForSharing()).trim().length() >140 && tweetText.length() > 139) {
            tweetText = tweetText.substring(0, 139);
        }

        TwitterPost twitterPost=new TwitterPost();
        twitterPost.Post( Jamsactivity, tweetText+" "+UservaluesModel.getAppSettings().getHashTagsForSharing(),null);

    }




    /**
     * A JSON-only variant of the upload: it posts the message and tag IDs through
     * RESTServiceCall.callPostMethod with no attachment bytes, and uses the progress bar from
     * Utils instead of pProgress. Unlike V5, a success also shows DisplayMessage as a toast.
     */
    private   void callPostNewStatusUpdate_V3(String message, String issysMsg, final Dialog dialog){
        try{
            autoCompleteTextViewMaintance.getemailIds();

            Utils.showProgessBar(Jamsactivity, true);
            JSONObject postParams = new JSONObject();
            postParams.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            postParams.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            if(Jams.isjams){
                postParams.put("Message",message);
                postParams.put("WebMessage", issysMsg);
            } else {
                postParams.put("Message","has Checked-In at:"+"\n"+message);
            }

            postParams.put("taggedPersonIds", autoCompleteTextViewMaintance.personId);
            postParams.put("taggedCompanyIds", autoCompleteTextViewMaintance.companyID);
            postParams.put("taggedSessionIds", autoCompleteTextViewMaintance.sessionID);
            postParams.put("taggedFloorplanIds", autoCompleteTextViewMaintance.FloorPlanId);


            RESTServiceCall.callPostMethod(Jamsactivity, "Jams/PostNewStatusUpdate_V3", postParams, new AsyncJsonDoneListener() {

                @Override
                public void resultJson(String strLoginResp, JSONObject jActualResponse) {
                    if(dialog.isShowing())
                        dialog.dismiss();

                    if(strLoginResp != null && strLoginResp.trim().length() > 0){
                        Utils.showProgessBar(Jamsactivity, false);
                        Utils.showAlertDialog(Jamsactivity, strLoginResp);
                    }else if(jActualResponse != null){
                        try{
                            Utils.showProgessBar(Jamsactivity, false);
                            new TrackDetails(Jamsactivity, "PostJams");

                            JSONObject jresulytData = jActualResponse.optJSONObject("ResultData");
                            if(jresulytData != null){
                                if(jresulytData.optString("ResultMessage").toLowerCase(Locale.getDefault()).contains("success")){
                                    updateJamsListListner__.updateData();
                                    Utils.showToast(Jamsactivity, jresulytData.optString("DisplayMessage"));
                                    if(jresulytData.optString("GamificationMessage").length() > 0)
                                        Utils.showGamificationAlert(Jamsactivity, jresulytData.optString("GamificationMessage"));
                                }else{
                                    Utils.showAlertDialog(Jamsactivity, jresulytData.optString("DisplayMessage"));
                                }

                            }


                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
            );
        }catch(Exception e){e.printStackTrace();}
    }






    /**
     * Fetches link metadata and fills the preview. The outer Message is checked for "error"; the
     * object then switches to ResultData.JSONData, whose title must be non-blank and not the text
     * "null". Any failure clears isUrl and hides the preview, so the next URL can be tried.
     */
    private void callPreviewPost(String url) {



        RESTServiceCall.callGETMethod_withoutURL(Jamsactivity, url, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String strLoginResp,
                                   JSONObject jActualResponse) {
                try{
                    pProgress.setVisibility(View.GONE);
                    if(jActualResponse != null){

                        String message=jActualResponse.optString("Message");

                        // Any exception in this handler, such as from an absent ResultData or
                        // JSONData, ends in the catch, which resets and hides the preview.
                        JSONObject resultData= jActualResponse.optJSONObject("ResultData");
                        if(resultData !=null)
                            jActualResponse=resultData.optJSONObject("JSONData");

                        if(message.contains("error")|| jActualResponse.optString("title").trim().length() == 0 || jActualResponse.optString("title").equals("null"))
                        {
                            initParamters(true);
                            previewLayoutOnWhatsNewPopUp.LayoutGone();
                        }

                        else
                        {
                            previewLayoutOnWhatsNewPopUp.clear();

                            // WebHtmlData becomes the web message suffix, the first entry of
                            // images, if any, becomes the preview image, and MobileHtmlData
                            // becomes HTML_POSTDATA, which the post click appends to the text.
                            PostTextHTMLData=resultData.optString("WebHtmlData");

                            String url = jActualResponse.optString("url");
                            previewLayoutOnWhatsNewPopUp.setTitle(url);
                            JSONArray imageArr = jActualResponse.optJSONArray("images");
                            if(imageArr != null && imageArr.length() > 0){
                                String imageUrl = imageArr.optJSONObject(0).optString("url");
                                previewLayoutOnWhatsNewPopUp.setImage(imageUrl,jActualResponse);
                            }
                            String description = jActualResponse.optString("description");
                            previewLayoutOnWhatsNewPopUp.setDes(description);
                            String titleMin = jActualResponse.optString("title");
                            previewLayoutOnWhatsNewPopUp.setDesMin(titleMin);

                            HTML_POSTDATA=resultData.optString("MobileHtmlData");
                            // The keyboard is hidden once a preview loads, leaving the filled
                            // preview in view.
                            InputMethodManager imm = (InputMethodManager) Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.hideSoftInputFromWindow(edittext_statusUpdate.getWindowToken(), 0);





                        }

                    }
                }catch(Exception e){
                    initParamters(true);
                    previewLayoutOnWhatsNewPopUp.LayoutGone();
                }
            }
        });
    }
}
