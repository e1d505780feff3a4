/*
 * Drives the attachment side of a "what's new" status post dialog. It shows or hides the photo,
 * video and document icons from app and user settings, and sends an allowed tap to an image picker
 * activity, a file selector activity or a video-URL popup. The document and video flows work
 * through global state. Picked documents land in Jams.doc_names and Jams.doc_paths, which the list
 * adapter reads and the item handler indexes by the same position. A resolved video fills the
 * SelectedPreview and SelectedVideoUrl singletons after a YouTube or Vimeo oembed lookup, together
 * with the comma-separated interest ids gathered in the popup. shareOnTwitter posts a caption
 * separately, offers an edit dialog when the trimmed caption exceeds 140 characters, and may chain
 * a LinkedIn share.
 */
package com.alrira.Jamsdependices;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alrira.CustomFont;
import com.alrira.ImageUploadActivity;
import com.alrira.Jams;
import com.alrira.NetworkCheck;
import com.alrira.SelectFileActivity;
import com.alrira.StaticData;
import com.alrira.TwitterPost;
import com.alrira.asynctask.DocumentGetterAsyncTask;
import com.alrira.bo.InterestsForTagging_BO;
import com.alrira.bo.PreviewLayoutOnWhatsNewPopUp;
import com.alrira.bo.SelectedPreview;
import com.alrira.bo.SelectedVideoUrl;
import com.alrira.bo.WhatsNewStatusType;
import com.alrira.dialog.MyDialog;
import com.alrira.dialog.TagInterestsDialog;
import com.alrira.dialog.UploadDocumentDialog;
import com.alrira.endpoints.AsyncJsonDoneListener;
import com.alrira.endpoints.RESTServiceCall;
import com.alrira.endpoints.TagsMethods;
import com.alrira.gallery.util.AsyncTask;
import com.alrira.linkedin.Linkedin_Sharing;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.DocumentGetterAsyncDoneListener;
import com.alrira.listener.MyAlertListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.ConfPrefData;
import com.alrira.utils.MyAlertUtils;
import com.alrira.utils.Utils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import alrira.com.R;

import org.json.JSONObject;

public class UploadsWhatsnewVideoDocument {

    /**
     * Written by every JsonReadAsync run. It is reset to empty when doInBackground starts and set
     * to the whole body on success. Being static, it is one value across all instances and runs.
     */
    public static String resultJson = "";
    /**
     * Created anew each time the video popup opens and passed to the YouTube or Vimeo lookup,
     * which fills and shows it.
     */
    private PreviewLayoutOnWhatsNewPopUp previewLayoutOnWhatsNewPopUp;
    /**
     * Interests offered for tagging in the video popup. The list is cleared and refilled from the
     * server when the popup opens, then replaced by the tagging dialog's result, in which tagCount
     * == 1 marks a selected entry.
     */
    private ArrayList<InterestsForTagging_BO> interests = new ArrayList<>();
    /**
     * Comma-separated ids of the selected interests; ids 4 and 9 give "4,9". It is rebuilt from
     * scratch on each tagging-dialog result and stays empty when nothing is selected.
     */
    private String taggedInterests = "";

    /**
     * The three icons are looked up in statusPostDialog, so its content view must already be set.
     * Every listener goes through JamsWhatsNew.Jamsactivity, so that static must hold the live
     * activity before any icon is tapped.
     */
    public void init(final Dialog statusPostDialog, UpdateJamsListListner updateJamsListListner__) {
        ImageView photoIcon = (ImageView) statusPostDialog.findViewById(R.id.photo);
        ImageView videoIcon = (ImageView) statusPostDialog.findViewById(R.id.video);
        ImageView documentIcon = (ImageView) statusPostDialog.findViewById(R.id.document);

        // Video needs both the app-wide setting and the logged-in user's flag. A null app-settings
        // object hides the icon by short-circuit, without reading the user values at all.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadVideo()
                && UservaluesModel.getLoginUserValues().isCanUploadVideo()) {
            videoIcon.setVisibility(View.VISIBLE);
        } else {
            videoIcon.setVisibility(View.GONE);
        }
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadDocument()
                && UservaluesModel.getLoginUserValues().isCanUploadDocument()) {
            documentIcon.setVisibility(View.VISIBLE);
        } else {
            documentIcon.setVisibility(View.GONE);
        }
        // Photos depend only on the app setting, with no per-user flag.
        if (UservaluesModel.getAppSettings() != null && UservaluesModel.getAppSettings().isCanUploadPictures()) {
            photoIcon.setVisibility(View.VISIBLE);
        } else {
            photoIcon.setVisibility(View.GONE);
        }
        photoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap first checks the attachment kind already stored for the post, then
                // records its own kind in WhatsNewStatusType so the check on later taps sees it.
                if (isAllowStatus(UPLOADTYPE.IMAGE_UPLOAD)) {
                    WhatsNewStatusType.getInstance().setType("image");
                    // Tells ImageUploadActivity which screen started it; it is set before the
                    // activity is launched for result code 1111.
                    ImageUploadActivity.comingFrom = "jams";
                    JamsWhatsNew.Jamsactivity.startActivityForResult(new Intent(JamsWhatsNew.Jamsactivity, ImageUploadActivity.class), 1111);
                } else {
                    Toast.makeText(JamsWhatsNew.Jamsactivity, "Upload photo not allowed!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        videoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowStatus(UPLOADTYPE.VIDEO_UPLOAD)) {
                    WhatsNewStatusType.getInstance().setType("video");
                    showPopupToUploadVideo();
                } else {
                    Toast.makeText(JamsWhatsNew.Jamsactivity, "Upload video not allowed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        documentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAllowStatus(UPLOADTYPE.DOC_UPLOAD)) {
                    WhatsNewStatusType.getInstance().setType("document");
                    // Hides the soft keyboard before leaving for the file selector. This is
                    // skipped when no view has focus, since getCurrentFocus() would then be null.
                    if (JamsWhatsNew.Jamsactivity.getCurrentFocus() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) JamsWhatsNew.Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(JamsWhatsNew.Jamsactivity.getCurrentFocus().getWindowToken(), 0);
                    }
                    // The COMINGFROM extra carries the same "jams" origin marker that the photo
                    // flow sets through a static field.
                    JamsWhatsNew.Jamsactivity.startActivityForResult(new Intent(JamsWhatsNew.Jamsactivity, SelectFileActivity.class).putExtra("COMINGFROM", "jams"), 2222);
                } else {
                    Toast.makeText(JamsWhatsNew.Jamsactivity, "Upload document not allowed!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Returns whether an attachment of the given kind may be added, based on the status type
     * already stored in WhatsNewStatusType. An upload type outside the three UPLOADTYPE constants
     * matches no case and returns the initial true.
     */
    private boolean isAllowStatus(String uploadtype) {
        boolean allowpost = true;
        switch (uploadtype) {
            case UPLOADTYPE.IMAGE_UPLOAD:
                if (WhatsNewStatusType.getInstance().getStatusType() != "" &&
                        WhatsNewStatusType.getInstance().getStatusType() != "image") {
                    allowpost = false;
                } else {
                    allowpost = true;
                }
                break;
            case UPLOADTYPE.VIDEO_UPLOAD:
                if (WhatsNewStatusType.getInstance().getStatusType() != "" &&
                        WhatsNewStatusType.getInstance().getStatusType() != "video") {
                    allowpost = false;
                } else {
                    allowpost = true;
                }
                break;
            case UPLOADTYPE.DOC_UPLOAD:
                if (WhatsNewStatusType.getInstance().getStatusType() != "" &&
                        WhatsNewStatusType.getInstance().getStatusType() != "document") {
                    allowpost = false;
                } else {
                    allowpost = true;
                }
                break;
        }
        return allowpost;
    }

    /**
     * A network connection is checked first. DocumentGetterAsyncTask then collects names and
     * matching paths, and onComplete stores both lists in Jams before deciding what to show.
     */
    public void uploadDocument() {
        if (NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity)) {
            new DocumentGetterAsyncTask(JamsWhatsNew.Jamsactivity, new DocumentGetterAsyncDoneListener() {

                @Override
                public void onComplete(ArrayList<String> doc_names__, ArrayList<String> doc_paths__) {
                    // Both lists are stored even when null or empty, replacing any previous ones.
                    // The adapter counts names while the click handler indexes paths, so the two
                    // lists must keep the same length and order.
                    Jams.doc_names = doc_names__;
                    Jams.doc_paths = doc_paths__;
                    // A null or empty result shows the no-documents alert instead of an empty
                    // picker.
                    if (doc_names__ != null && doc_names__.size() > 0) {
                        showAlertForDocuments();
                    } else {
                        Utils.showAlertDialog(JamsWhatsNew.Jamsactivity, StringsModel.getValue(StringsModel.no_documents_to_upload));
                    }
                }
            }).execute();

        } else {
            Utils.showNetworkOfFAlert(JamsWhatsNew.Jamsactivity);
        }
    }

    /**
     * Lists Jams.doc_names in a MyDialog. Picking a row reads the file at the same index of
     * Jams.doc_paths fully into memory and opens UploadDocumentDialog with those bytes.
     */
    void showAlertForDocuments() {

        final MyDialog dialog = new MyDialog(JamsWhatsNew.Jamsactivity);
        dialog.setTitle(StringsModel.getValue(StringsModel.select_document));

        dialog.setContentView(R.layout.alertdialoglist);
        dialog.findViewById(R.id.divider).setVisibility(View.VISIBLE);
        ListView lv = (ListView) dialog.findViewById(R.id.listView1);
        lv.setAdapter(new DocumentsViewadapter(JamsWhatsNew.Jamsactivity));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int pos, long id) {
                // The picker is dismissed before the read, so it is gone whether or not the read
                // succeeds.
                dialog.dismiss();

                // Index pos of doc_paths pairs with the name the adapter showed at the same
                // position.
                File file = new File(Jams.doc_paths.get(pos));

                InputStream is = null;
                try {
                    is = new FileInputStream(file);

                    // To read the data in byte array.
                    byte[] b = new byte[8192];
                    int bytesRead = 0;

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // Copies in 8 KB chunks; read returns -1 only at end of stream, and only
                    // bytesRead bytes of each chunk are written. A 20,000-byte file arrives as
                    // 8192 + 8192 + 3616 bytes.
                    while ((bytesRead = is.read(b)) != -1) {
                        bos.write(b, 0, bytesRead);
                    }
                    // Closing a ByteArrayOutputStream does not discard its contents, so
                    // toByteArray below still returns every byte written.
                    bos.close();
                    Object filename = Jams.doc_names.get(pos);
                    String fileName = filename.toString().trim();
                    // Takes the extension, including the dot, from the last "."; "notes.v2.pdf"
                    // gives ".pdf". This is passed as documentname, while the full trimmed name
                    // goes as file_name_ext.
                    String documentname = fileName.substring(fileName
                            .lastIndexOf("."));
                    String file_name_ext = fileName;

                    // The size comes from the file on disk, not from the count of bytes read.
                    long fileLength = file.length();

                    byte[] bytevals = bos.toByteArray();

                    // When the upload finishes, the listener closes the status-post dialog if it
                    // is still showing. It asks the list listener to refresh only when the result
                    // contains "success".
                    UploadDocumentDialog dialog = new UploadDocumentDialog(JamsWhatsNew.Jamsactivity, "jams", "0", file_name_ext, documentname, fileLength, bytevals, new AsyncDoneListener() {
                        @Override
                        public void onComplete(String strRes) {

                            if (Jams.statusPostDialog != null) {
                                if (Jams.statusPostDialog.isShowing())
                                    Jams.statusPostDialog.dismiss();
                            }

                            // Matching is on a lowercase copy, so "Success" and "SUCCESS" both
                            // trigger the refresh; any other text leaves the list as it was.
                            if (strRes.toLowerCase().contains("success")) {
                                JamsWhatsNew.updateJamsListListner__.updateData();
                            }
                        }
                    });
                    dialog.show();
                    // The size is set after show() so it applies to the shown window: full width,
                    // content height.
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed on every path. It is null only if opening the file
                    // failed.
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
        });
        // Back dismisses the picker; the listener returns true for every key code, so the dialog
        // consumes all key events.
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dialog.dismiss();
                        return true;
                }
                return true;
            }
        });
        Button cancel = (Button) dialog.findViewById(R.id.cancel);
        cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The width is copied into lp now but applied only after show(), which makes the picker
        // full width.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        CustomFont customFont = new CustomFont();
        // Custom fonts are applied across the whole content tree before the dialog is shown.
        customFont.overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();

        dialog.getWindow().setAttributes(lp);

    }


    /**
     * Builds a fresh preview and a video-URL popup on each call. A valid URL is sent, based on its
     * text, to the YouTube or Vimeo lookup together with the typed title and the tagged interest
     * ids.
     */
    void showPopupToUploadVideo() {
        // Replacing the field means only this popup's preview is filled by the lookup started from
        // it.
        previewLayoutOnWhatsNewPopUp = new PreviewLayoutOnWhatsNewPopUp();
        previewLayoutOnWhatsNewPopUp.init(JamsWhatsNew.Jamsactivity, null);
        final Dialog dialog = new Dialog(JamsWhatsNew.Jamsactivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_uploadvideo);

        TextView title = (TextView) dialog.findViewById(R.id.jujamatitle);
        title.setText(StringsModel.getValue(StringsModel.upload_video));

        final EditText editText = (EditText) dialog.findViewById(R.id.editText1);
        final EditText editTextTilte = (EditText) dialog.findViewById(R.id.editTextTilte);
        // Falls back to a built-in hint when the localized string is empty; the tag label below
        // uses the same pattern.
        editText.setHint(StringsModel.getValue(StringsModel.youtube_vimeo_url).length() > 0 ? StringsModel.getValue(StringsModel.youtube_vimeo_url) : "Youtube/Vimeo URL");
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);

        TextView support_article = (TextView) dialog.findViewById(R.id.support_article);
        support_article.setTypeface(StaticData.typeface_regular);
        support_article.setText(Utils.convertHTMLTEXT(JamsWhatsNew.Jamsactivity.getResources().getString(R.string.video_upload_support_article)));
        // LinkMovementMethod makes the links in the converted HTML text tappable.
        support_article.setMovementMethod(LinkMovementMethod.getInstance());

        editTextTilte.setVisibility(View.VISIBLE);
        editTextTilte.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        editTextTilte.setInputType(InputType.TYPE_CLASS_TEXT);
        editTextTilte.setHint(StringsModel.getValue(StringsModel.whats_new_say_something_video));

        final TextView tagInterestsText = (TextView) dialog.findViewById(R.id.tag_interests);
        tagInterestsText.setText(StringsModel.getValue(StringsModel.nothing_selected).length() > 0 ? StringsModel.getValue(StringsModel.nothing_selected) : "Nothing selected");

        final RelativeLayout tagInterestsLayout = (RelativeLayout) dialog.findViewById(R.id.tag_interests_layout);

        // Tagging is offered only when tag-content matching and the matchmaking tab are both
        // enabled and the network is up. Otherwise the tag row keeps its layout visibility, and
        // interests keeps whatever it held before.
        if (ConfPrefData.isTagContentMatchesEnabled(JamsWhatsNew.Jamsactivity) && ConfPrefData.isMatchmakingTabEnabled(JamsWhatsNew.Jamsactivity) && NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity)) {
            interests.clear();
            TagsMethods.callGetInterestsForTagging(JamsWhatsNew.Jamsactivity, 0, "Video", response -> {
                // The callback turns the progress bar off and adds the server list when it is not
                // null. It shows the tag row only when at least one interest is present.
                Utils.showProgessBar(JamsWhatsNew.Jamsactivity, false);
                if (response != null) {
                    interests.addAll((ArrayList) response);
                }
                if (interests.size() > 0)
                    tagInterestsLayout.setVisibility(View.VISIBLE);
            });
        }

        // The tagging dialog's result replaces the list. Selected entries are joined into
        // taggedInterests and into the label; {3, Art} and {7, Music} give "3,7" and "Art, Music".
        // With no selection, the label goes back to the nothing-selected text and taggedInterests
        // stays empty.
        tagInterestsLayout.setOnClickListener(v -> {
            new TagInterestsDialog(JamsWhatsNew.Jamsactivity, interests, results -> {
                interests.clear();
                interests.addAll((ArrayList) results);
                taggedInterests = "";
                String tempTags = "";
                for (InterestsForTagging_BO interest : interests) {
                    if (interest.tagCount == 1) {
                        // The first selected entry starts both strings without a separator. Later
                        // entries are appended with "," for ids and ", " for names.
                        if (taggedInterests.trim().length() == 0) {
                            taggedInterests = interest.id + "";
                            tempTags = interest.name + "";
                        } else {
                            taggedInterests = taggedInterests + "," + interest.id;
                            tempTags = tempTags + ", " + interest.name;
                        }
                    }
                }
                if (tempTags.trim().length() > 0)
                    tagInterestsText.setText(tempTags);
                else
                    tagInterestsText.setText(StringsModel.getValue(StringsModel.nothing_selected).length() > 0 ? StringsModel.getValue(StringsModel.nothing_selected) : "Nothing selected");
            }).show();
        });

        final EditText editTextPhone = (EditText) dialog.findViewById(R.id.editText2);
        // The second input field in this layout is hidden in the video popup.
        editTextPhone.setVisibility(View.GONE);


        TextView help_text = (TextView) dialog.findViewById(R.id.help_text);
        // The help text is sized 3 pixels smaller than the URL field's text, because getTextSize
        // returns pixels and COMPLEX_UNIT_PX takes pixels.
        help_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, editText.getTextSize() - 3);
        help_text.setText(Html.fromHtml(StringsModel.getValue(StringsModel.help_upload_video)));

        // Close and Cancel behave alike: they hide the keyboard from the URL field, then dismiss
        // without any lookup.
        dialog.findViewById(R.id.closeView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InputMethodManager imm = (InputMethodManager) JamsWhatsNew.Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.cancelButton);
        btnCancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) JamsWhatsNew.Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                dialog.dismiss();
            }
        });

        final Button btnSubmit = (Button) dialog.findViewById(R.id.submitButton);
        btnSubmit.setText(StringsModel.getValue(StringsModel.add_btn));
        btnSubmit.setTypeface(StaticData.typeface_bold);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) JamsWhatsNew.Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                // The URL is trimmed before checking. It must be non-empty and match
                // Patterns.WEB_URL; otherwise a toast asks for a valid URL and the popup stays
                // open.
                String videoUrl = editText.getText().toString().trim();
                if (videoUrl != null && videoUrl.length() > 0 && Patterns.WEB_URL.matcher(videoUrl).matches()) {
                    dialog.dismiss();
                    // Without a network the popup is already dismissed, so only the offline alert
                    // shows and the typed URL is dropped.
                    if (NetworkCheck.CheckNetwork(JamsWhatsNew.Jamsactivity)) {
                        dialog.cancel();
                        // Clears any earlier preview content before the lookup fills it again.
                        previewLayoutOnWhatsNewPopUp.clear();
                        // Routing is by substring on a lowercase copy. "youtu" covers both
                        // youtube.com and youtu.be links, "vimeo" is checked second, and a valid
                        // URL matching neither starts no lookup.
                        if (videoUrl.toLowerCase().contains("youtu") || videoUrl.toLowerCase().contains("youtube"))
                            getTitleFromYoutube(videoUrl, editTextTilte.getText().toString().trim(), previewLayoutOnWhatsNewPopUp, taggedInterests);
                        else if (videoUrl.toLowerCase().contains("vimeo"))
                            getTitleFromVimeo(videoUrl, editTextTilte.getText().toString().trim(), previewLayoutOnWhatsNewPopUp, taggedInterests);
                    } else {
                        Utils.showNetworkOfFAlert(JamsWhatsNew.Jamsactivity);
                    }
                } else {
                    Utils.showToast(JamsWhatsNew.Jamsactivity, StringsModel.getValue(StringsModel.hint_valid_video_url));
                }
            }
        });

        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        CustomFont customFont = new CustomFont();
        customFont.overrideFonts(dialog.findViewById(android.R.id.content));
        dialog.show();
        // The attributes are applied after show(), giving the popup full width and content height.
        dialog.getWindow().setAttributes(lp);
    }


    /**
     * Builds the Vimeo oembed URL from the raw video URL, fetches it through JsonReadAsync and
     * waits for that task with get(). Results arrive only as side effects: the listener fills the
     * preview and SelectedVideoUrl on the UI thread, and the return value is null on every path.
     */
    public static String getTitleFromVimeo(final String url, final String title, final PreviewLayoutOnWhatsNewPopUp previewLayoutOnSelectImangePopUp, String taggedInterests) {

        try {

            // A null URL, or one without "/", is ignored with no alert.
            if (url != null && url.contains("/")) {

                String vimeojsonURL = "https://vimeo.com/api/oembed.json?url=" + url;

               new JsonReadAsync(new AsyncDoneListener() {
                    @Override
                    public void onComplete(String strRes) {


                        try {
                            // An empty response, a non-JSON body or a JSON body with an "error"
                            // field is shown as-is in an info alert, and nothing is stored in
                            // SelectedVideoUrl.
                            if (Utils.checkNUll(strRes) || !strRes.trim().startsWith("{") || new JSONObject(strRes).has("error")) {
                                // Both button callbacks are empty, so the alert only informs the
                                // user.
                                MyAlertUtils.showInfoAlert(JamsWhatsNew.Jamsactivity, strRes, new MyAlertListener() {
                                    @Override
                                    public void posBtnClicked() {

                                    }

                                    @Override
                                    public void negBtnClicked() {

                                    }
                                });
                                return;
                            }
                            // A body that starts with "{" but is not valid JSON throws during the
                            // check above and is only logged by the catch below.
                            final JSONObject result = new JSONObject(strRes);
                            // Views and singletons are updated through runOnUiThread because this
                            // listener is called from JsonReadAsync's doInBackground.
                            JamsWhatsNew.Jamsactivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Missing fields fall back to defaults: the title and the
                                    // description to "Vimeo video", and the thumbnail to a fixed
                                    // placeholder image.
                                    String title_ = result.optString("title", "Vimeo video");
                                    String previewImageUrl = result.optString("thumbnail_url", "https://assets.example/vimeo_thumbnaillogo.png");
                                    String date = result.optString("upload_date");
                                    String author_name = result.optString("description", "Vimeo video");

                                    previewLayoutOnSelectImangePopUp.LayoutVisible();

                                    // A non-empty typed title wins over the fetched one everywhere
                                    // below; typing "My demo" replaces the Vimeo title. The
                                    // description fills the preview's title line, and its
                                    // description line is cleared.
                                    title_ = (title.length() > 0 ? title : title_);
                                    SelectedPreview.getInstanceSelectedPreview().setSelectedPreview(title_, previewImageUrl);
                                    previewLayoutOnSelectImangePopUp.setImage(previewImageUrl, null);
                                    previewLayoutOnSelectImangePopUp.setDesMin(title_);
                                    previewLayoutOnSelectImangePopUp.setTitle(author_name);
                                    previewLayoutOnSelectImangePopUp.setDes("");
                                    SelectedVideoUrl.getInstance().getEdittext().setHint(StringsModel.getValue(StringsModel.whats_new_say_something_video));
                                    // Stores the original video URL, not the oembed URL, along
                                    // with the chosen title and the tag ids.
                                    SelectedVideoUrl.getInstance().setSelectedVideoUrl(url);
                                    SelectedVideoUrl.getInstance().setTitle(title_);
                                    SelectedVideoUrl.getInstance().setTaggedInterests(taggedInterests);


                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).execute(vimeojsonURL).get();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Queries YouTube's oembed endpoint through RESTServiceCall, which hands back either an error
     * message or a parsed JSON object. On success it fills the preview and SelectedVideoUrl as the
     * Vimeo path does, except that the provider name becomes the preview title and the author name
     * the description. An error message is shown in an info alert, and the method returns null on
     * every path.
     */
    public static String getTitleFromYoutube(final String url, final String title, final PreviewLayoutOnWhatsNewPopUp previewLayoutOnSelectImangePopUp, String taggedInterests) {

        if (url != null) {
            try {
                String json = "https://www.youtube.com/oembed?url=" + url + "&format=json";

                RESTServiceCall.callGETMethod_withoutURL(JamsWhatsNew.Jamsactivity, json, new AsyncJsonDoneListener() {
                    @Override
                    public void resultJson(String errorMsg, JSONObject response) {

                        // A null errorMsg is taken to mean that response holds the oembed object.
                        if (errorMsg == null) {
                            previewLayoutOnSelectImangePopUp.LayoutVisible();
                            // Only the title has a fallback. A missing thumbnail, author or
                            // provider becomes an empty string through optString.
                            String title_ = response.optString("title", "Youtube video");
                            String previewImageUrl = response.optString("thumbnail_url");
                            String auther_name = response.optString("author_name");
                            String providername = response.optString("provider_name");

                            // A non-empty typed title replaces the fetched one in the preview, in
                            // the short description and in SelectedVideoUrl alike.
                            SelectedPreview.getInstanceSelectedPreview().setSelectedPreview(title.length() > 0 ? title : title_, previewImageUrl);
                            previewLayoutOnSelectImangePopUp.setImage(previewImageUrl, null);
                            previewLayoutOnSelectImangePopUp.setDesMin(title.length() > 0 ? title : title_);
                            previewLayoutOnSelectImangePopUp.setTitle(providername);
                            previewLayoutOnSelectImangePopUp.setDes(auther_name);
                            SelectedVideoUrl.getInstance().getEdittext().setHint(StringsModel.getValue(StringsModel.whats_new_say_something_video));
                            SelectedVideoUrl.getInstance().setSelectedVideoUrl(url);
                            SelectedVideoUrl.getInstance().setTitle(title.length() > 0 ? title : title_);
                            SelectedVideoUrl.getInstance().setTaggedInterests(taggedInterests);


                        } else {
                            MyAlertUtils.showInfoAlert(JamsWhatsNew.Jamsactivity, errorMsg, new MyAlertListener() {
                                @Override
                                public void posBtnClicked() {

                                }

                                @Override
                                public void negBtnClicked() {

                                }
                            });
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private String getYouTubeId(String youTubeUrl) {
        String pattern = "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(youTubeUrl);
        if (matcher.find()) {
            return matcher.group();
        } else {
            return "error";
        }
    }


    /**
     * Adapter over Jams.doc_names. The item and its id are both the position, and each row shows
     * the name at that index in bold, with both icons and the divider hidden.
     */
    class DocumentsViewadapter extends BaseAdapter {
        private LayoutInflater mInflater;
        /**
         * Holds the holder of the row most recently bound; getView reassigns it before each use.
         */
        ViewHolder holder;

        public DocumentsViewadapter(Context context) {
            // Cache the LayoutInflate to avoid asking for a new one each time.
            mInflater = LayoutInflater.from(context);
        }

        /**
         * The number of items in the list is the number of document names.
         *
         * @see android.widget.ListAdapter#getCount()
         */
        public int getCount() {
            return Jams.doc_names.size();

        }

        /**
         * Returns the index as the item.
         *
         * @see android.widget.ListAdapter#getItem(int)
         */
        public Object getItem(int position) {
            return position;
        }

        /**
         * Use the array index as a unique id.
         *
         * @see android.widget.ListAdapter#getItemId(int)
         */
        public long getItemId(int position) {
            return position;
        }

        /**
         * Make a view to hold each row.
         *
         * @see android.widget.ListAdapter#getView(int, android.view.View,
         * android.view.ViewGroup)
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A ViewHolder keeps references to children views to avoid unneccessary
            // calls
            // to findViewById() on each row.

            // When convertView is not null, we can reuse it directly, there is no
            // need
            // to reinflate it. We only inflate a new View when the convertView
            // supplied
            // by ListView is null.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.listrow, null);
                // Creates a ViewHolder and stores a reference to the child
                // view we want to bind data to.
                holder = new ViewHolder();
                holder.text = (TextView) convertView.findViewById(R.id.listname);
                ImageView img = (ImageView) convertView
                        .findViewById(R.id.listicon);
                // The icons and divider are hidden only when a row is first inflated; recycled
                // rows keep that state.
                img.setVisibility(View.GONE);

                img = ((ImageView) convertView.findViewById(R.id.icon));
                img.setVisibility(View.GONE);
                convertView.findViewById(R.id.divider).setVisibility(View.GONE);
                holder.text.setTypeface(StaticData.typeface_bold);
                convertView.setTag(holder);
            } else {
                // Get the ViewHolder back to get fast access to the TextView.
                holder = (ViewHolder) convertView.getTag();
            }
            holder.text.setTypeface(StaticData.typeface_bold);
            // The text is bound on every call because a recycled row still shows the name from its
            // previous position.
            holder.text.setText(Jams.doc_names.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView text;
        }
    }

    /**
     * Fetches the URL in its first argument with a plain GET and reads the body line by line. The
     * listener is called inside doInBackground, so it runs on the background thread, and only when
     * the read succeeds.
     */
    public static class JsonReadAsync extends AsyncTask<String, Void, String> {

        AsyncDoneListener asyncDoneListener;

        public JsonReadAsync(AsyncDoneListener asyncDoneListener){
            this.asyncDoneListener = asyncDoneListener;
        }

        @Override
        protected String doInBackground(String... url) {
            // Reset first, so a failed request returns an empty string from doInBackground.
            resultJson = "";
            HttpURLConnection connection;

            try {
                URL oracle = new URL(url[0]);
                connection = (HttpURLConnection) oracle.openConnection();

                connection.setRequestMethod("GET");
                connection.connect();
                InputStream inputStream = connection.getInputStream();
                StringBuffer buffer = new StringBuffer();
                // Reads with the platform default charset. readLine drops line breaks, so a body
                // of several lines arrives as one joined line.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String nextLine = "";

                while ((nextLine = bufferedReader.readLine()) != null) {
                    buffer.append(nextLine);
                }
                resultJson = buffer.toString();
                // Reached only when the whole body was read; any exception skips the listener and
                // is only logged.
                asyncDoneListener.onComplete(resultJson);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return resultJson;
        }
    }


    /**
     * String keys for isAllowStatus. A switch on strings matches by value, so only these three
     * strings select a case.
     */
    interface UPLOADTYPE {
        String IMAGE_UPLOAD = "IMAGE";
        String VIDEO_UPLOAD = "VIDEO";
        String DOC_UPLOAD = "DOC";
    }

    /**
     * Posts the caption, with an optional file, through TwitterPost. Up to 140 trimmed characters
     * post at once; longer captions open an edit dialog that shows how many characters to remove.
     * With a non-null linkedin_videolink, each path clears the Twitter video flag and, if the
     * LinkedIn video flag is set, shares the link on LinkedIn and clears that flag.
     */
    public static void shareOnTwitter(final String caption, final String linkedin_videolink, final File file) {

        try {
            // The limit counts the trimmed caption. A 150-character caption shows an excess of 10
            // and opens the dialog, while exactly 140 posts directly.
            if (caption.trim().length() > 140) {


                // The edit dialog is built in code from top to bottom: a status line, an editor
                // prefilled with the caption, a spacer, the edit-and-post button, another spacer,
                // and a button that skips Twitter.
                LinearLayout linearLayout = new LinearLayout(JamsWhatsNew.Jamsactivity);
                linearLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                linearLayout.setBackgroundColor(JamsWhatsNew.Jamsactivity.getResources().getColor(R.color.fullwhite));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                linearLayout.setPadding(5, 5, 5, 5);

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);


                final EditText editText = new EditText(JamsWhatsNew.Jamsactivity);
                editText.setBackgroundResource(R.drawable.customedittextback);
                editText.setLayoutParams(lp);
                editText.setText(caption);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, JamsWhatsNew.Jamsactivity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                editText.setPadding(5, 10, 5, 10);
                editText.setTypeface(StaticData.typeface_regular);


                final TextView textView = new TextView(JamsWhatsNew.Jamsactivity);
                textView.setLayoutParams(lp);
                textView.setPadding(5, 5, 5, 5);
                textView.setText(String.format(String.format(StringsModel.getValue(StringsModel.twitter_chars_limit_reached_msg), (caption.trim().length() - 140))));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, JamsWhatsNew.Jamsactivity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                textView.setTypeface(StaticData.typeface_regular);
                textView.setTextColor(JamsWhatsNew.Jamsactivity.getResources().getColor(R.color.redcolor));


                // lp is reassigned so that both buttons get the fixed small-button height, while
                // the two text views above keep wrap-content height.
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        JamsWhatsNew.Jamsactivity.getResources().getDimensionPixelSize(R.dimen.smallbuttonHeight));

                Button btnEdit = new Button(JamsWhatsNew.Jamsactivity);
                btnEdit.setTextColor(JamsWhatsNew.Jamsactivity.getResources().getColor(R.color.smallbutton_textcolor));
                btnEdit.setLayoutParams(lp);
                btnEdit.setBackgroundResource(R.drawable.submit_button);
                btnEdit.setText(StringsModel.getValue(StringsModel.edit_post_in_twitter));
                btnEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, JamsWhatsNew.Jamsactivity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                btnEdit.setTypeface(StaticData.typeface_regular);

                final Button btnCondition = new Button(JamsWhatsNew.Jamsactivity);
                btnCondition.setTextColor(JamsWhatsNew.Jamsactivity.getResources().getColor(R.color.smallbutton_textcolor));
                btnCondition.setLayoutParams(lp);
                btnCondition.setBackgroundResource(R.drawable.red_button);
                // With a LinkedIn link, the second button offers sharing everywhere except
                // Twitter; without one it is a plain cancel.
                if (linkedin_videolink != null)
                    btnCondition.setText(StringsModel.getValue(StringsModel.share_except_twitter));
                else
                    btnCondition.setText(StringsModel.getValue(StringsModel.cancel_btn));
                btnCondition.setTextSize(TypedValue.COMPLEX_UNIT_PX, JamsWhatsNew.Jamsactivity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                btnCondition.setTypeface(StaticData.typeface_regular);

                View view1 = new View(JamsWhatsNew.Jamsactivity);
                view1.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        JamsWhatsNew.Jamsactivity.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                view1.setBackgroundColor(JamsWhatsNew.Jamsactivity.getResources().getColor(R.color.transp));

                View view2 = new View(JamsWhatsNew.Jamsactivity);
                view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        JamsWhatsNew.Jamsactivity.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                view2.setBackgroundColor(JamsWhatsNew.Jamsactivity.getResources().getColor(R.color.transp));

                linearLayout.addView(textView);
                linearLayout.addView(editText);
                linearLayout.addView(view1);
                linearLayout.addView(btnEdit);
                linearLayout.addView(view2);
                linearLayout.addView(btnCondition);

                final Dialog builder = new Dialog(JamsWhatsNew.Jamsactivity);
                builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builder.setContentView(linearLayout);
                btnEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) JamsWhatsNew.Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        // The edited text is checked again against the same 140-character rule.
                        // Over the limit, only a toast with the excess shows and the dialog stays
                        // open.
                        if (editText.getText().toString().trim().length() > 140) {
                            Utils.showToast(JamsWhatsNew.Jamsactivity, String.format(StringsModel.getValue(StringsModel.alert_remove_more_chars), (editText.getText().toString().trim().length() - 140)));
                        } else {
                            // The trimmed edited text is posted, not the original caption.
                            new TwitterPost().Post(JamsWhatsNew.Jamsactivity, editText.getText().toString().trim(), file);

                            if (linkedin_videolink != null) {
                                Jams.twitter_seleted_video = false;
                                if (Jams.linkedIn_seleted_video) {
                                    Linkedin_Sharing Linkedin_Sharing_ = new Linkedin_Sharing(JamsWhatsNew.Jamsactivity);
                                    // The LinkedIn text is the link, then a "Posted via" line with
                                    // the share prefix and the app's sharing hashtags. The flag is
                                    // cleared afterwards, so the share happens once per time the
                                    // flag is set.
                                    Linkedin_Sharing_.shareinLinkedin(linkedin_videolink + "\n - Posted via " + Utils.getPRESTRING_SHARE(JamsWhatsNew.Jamsactivity) + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), "", "http://app-share.example", null);
                                    Jams.linkedIn_seleted_video = false;
                                }
                            }
                            builder.dismiss();
                        }


                    }
                });
                // Skips Twitter entirely but still performs the pending LinkedIn share when a link
                // was given.
                btnCondition.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) JamsWhatsNew.Jamsactivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        if (linkedin_videolink != null) {
                            Jams.twitter_seleted_video = false;
                            if (Jams.linkedIn_seleted_video) {
                                Linkedin_Sharing Linkedin_Sharing_ = new Linkedin_Sharing(JamsWhatsNew.Jamsactivity);
                                Linkedin_Sharing_.shareinLinkedin(linkedin_videolink + "\n - Posted via " + Utils.getPRESTRING_SHARE(JamsWhatsNew.Jamsactivity) + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), "", "http://app-share.example", null);
                                Jams.linkedIn_seleted_video = false;
                            }
                        }
                        builder.dismiss();

                    }
                });

                // Recomputes the status line on each change: over 140 trimmed characters shows the
                // excess in red, otherwise the ready-to-post message in green. Only onTextChanged
                // does any work.
                editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {


                        if (editText.getText().toString().trim().length() > 140) {
                            textView.setText(String.format(StringsModel.getValue(StringsModel.twitter_chars_limit_reached_msg), (editText.getText().toString().trim().length() - 140)));
                            textView.setTextColor(JamsWhatsNew.Jamsactivity.getResources().getColor(R.color.redcolor));
                        } else {
                            textView.setText(StringsModel.getValue(StringsModel.now_u_can_post));
                            textView.setTextColor(JamsWhatsNew.Jamsactivity.getResources().getColor(R.color.green));
                        }

                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                WindowManager.LayoutParams lp1 = new WindowManager.LayoutParams();
                lp1.copyFrom(builder.getWindow().getAttributes());
                lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
                CustomFont customFont = new CustomFont();
                customFont.overrideFonts(builder.findViewById(android.R.id.content));
                builder.show();
                // The width is applied after show() for a full-width dialog.
                builder.getWindow().setAttributes(lp1);
            } else {
                // Within the limit, the original caption is posted directly, untrimmed.
                new TwitterPost().Post(JamsWhatsNew.Jamsactivity, caption, file);
                if (linkedin_videolink != null) {
                    Jams.twitter_seleted_video = false;
                    if (Jams.linkedIn_seleted_video) {
                        Linkedin_Sharing Linkedin_Sharing_ = new Linkedin_Sharing(JamsWhatsNew.Jamsactivity);
                        Linkedin_Sharing_.shareinLinkedin(linkedin_videolink + "\n - Posted via " + Utils.getPRESTRING_SHARE(JamsWhatsNew.Jamsactivity) + " " + UservaluesModel.getAppSettings().getHashTagsForSharing(), "", "http://app-share.example", null);
                        Jams.linkedIn_seleted_video = false;
                    }
                }
            }
        } catch (Exception e) {
            // Any exception while building the dialog or posting, including a null caption failing
            // at trim(), is only logged.
            e.printStackTrace();
        }
    }

}
