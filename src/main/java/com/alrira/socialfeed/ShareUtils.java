/*
 * Posts a caption and a file to Twitter through TwitterPost, and first lets the user shorten any
 * caption longer than 140 characters. A short caption, with a trimmed length of 140 or less, is
 * posted directly. A longer one opens a dialog built in code, with a counter message, an edit box
 * filled with the caption, a post button and a second button. The edit box's TextWatcher keeps the
 * message in step with the current excess, and the post button checks the limit again before it
 * posts the trimmed text and closes the dialog. Exceptions thrown while the dialog is built or the
 * direct post is made are printed and swallowed.
 */
package com.alrira.socialfeed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrira.CustomFont;
import com.alrira.StaticData;
import com.alrira.TwitterPost;
import com.alrira.model.StringsModel;
import com.alrira.utils.Utils;

import java.io.File;

import alrira.com.R;

/**
 * Holds no fields, so each call builds its own views and dialog and calls share nothing.
 */
public class ShareUtils {

    /**
     * The caption must be non-null because it is trimmed at once. videoURL only chooses the label
     * of the second button: a non-null value shows the share-except-Twitter text and null shows
     * the cancel text. file is passed unchanged to TwitterPost.
     */
    void shareOnTwitter(final Activity activity, final String caption, final String videoURL, final File file) {
        try {
            // The limit is measured on the trimmed caption, so leading or trailing whitespace
            // never pushes a caption over 140.
            if (caption.trim().length() > 140) {
                LinearLayout Linearlayoutmain = new LinearLayout(activity);
                Linearlayoutmain.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                Linearlayoutmain.setBackgroundColor(activity.getResources().getColor(R.color.fullwhite));
                Linearlayoutmain.setOrientation(LinearLayout.VERTICAL);
                Linearlayoutmain.setPadding(5, 5, 5, 5);
                // The message and the edit box share these params: full width, with height
                // wrapping the content.
                LayoutParams params = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

                final EditText custom_editText = new EditText(activity);
                custom_editText.setBackgroundResource(R.drawable.customedittextback);
                custom_editText.setLayoutParams(params);
                custom_editText.setText(caption);
                custom_editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                custom_editText.setPadding(5, 10, 5, 10);
                custom_editText.setTypeface(StaticData.typeface_regular);

                final TextView custom_TextviewMsg = new TextView(activity);
                custom_TextviewMsg.setLayoutParams(params);
                custom_TextviewMsg.setPadding(5, 5, 5, 5);
                // Shows how many characters must be removed. For a caption with a trimmed length
                // of 152, the format argument is 152 - 140 = 12.
                custom_TextviewMsg.setText(String.format(String.format(StringsModel.getValue(StringsModel.twitter_chars_limit_reached_msg), caption.trim().length() - 140)));
                custom_TextviewMsg.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                custom_TextviewMsg.setTypeface(StaticData.typeface_regular);
                custom_TextviewMsg.setTextColor(activity.getResources().getColor(R.color.redcolor));

                // Both buttons get full width and a fixed height taken from the small-button
                // dimension.
                LayoutParams params1 = new LayoutParams(
                        LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen.smallbuttonHeight));
                final Button Button_post = new Button(activity);
                Button_post.setTextColor(activity.getResources().getColor(R.color.smallbutton_textcolor));
                Button_post.setLayoutParams(params1);
                Button_post.setBackgroundResource(R.drawable.submit_button);
                Button_post.setText(StringsModel.getValue(StringsModel.edit_post_in_twitter));
                Button_post.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                Button_post.setTypeface(StaticData.typeface_regular);

                Button Button_share_cancel = new Button(activity);
                Button_share_cancel.setTextColor(activity.getResources().getColor(R.color.smallbutton_textcolor));
                Button_share_cancel.setLayoutParams(params1);
                Button_share_cancel.setBackgroundResource(R.drawable.red_button);
                if (videoURL != null)
                    Button_share_cancel.setText(StringsModel.getValue(StringsModel.share_except_twitter));
                else {
                    Button_share_cancel.setText(StringsModel.getValue(StringsModel.cancel_btn));
                }
                Button_share_cancel.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimensionPixelSize(R.dimen.text_size_h5));
                Button_share_cancel.setTypeface(StaticData.typeface_regular);

                // view1 and view2 are transparent spacers of the small-padding height, placed
                // above each button.
                View view1 = new View(activity);
                view1.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, activity.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                view1.setBackgroundColor(activity.getResources().getColor(R.color.transp));

                View view2 = new View(activity);
                view2.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, activity.getResources().getDimensionPixelSize(R.dimen.padding_small)));
                view2.setBackgroundColor(activity.getResources().getColor(R.color.transp));

                // The order of these addView calls sets the order on screen: message, edit box,
                // spacer, post button, spacer, second button.
                Linearlayoutmain.addView(custom_TextviewMsg);
                Linearlayoutmain.addView(custom_editText);
                Linearlayoutmain.addView(view1);
                Linearlayoutmain.addView(Button_post);
                Linearlayoutmain.addView(view2);
                Linearlayoutmain.addView(Button_share_cancel);
                final Dialog dialog = new Dialog(activity);
                // The Dialog API requires window features to be requested before setContentView.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(Linearlayoutmain);
                Button_post.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hides the soft keyboard tied to the edit box's window before the length
                        // check runs, on both the toast path and the post path.
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(custom_editText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                        // The limit is checked again at click time because the user can press post
                        // while still over it. With 145 trimmed characters the toast reports 5 and
                        // the dialog stays open.
                        if (custom_editText.getText().toString().trim().length() > 140) {
                            Utils.showToast(activity, String.format(StringsModel.getValue(StringsModel.alert_remove_more_chars), custom_editText.getText().toString().trim().length() - 140));
                        } else {
                            // Posts the trimmed edited text, not the original caption, and then
                            // dismisses the dialog.
                            new TwitterPost().Post(activity, custom_editText.getText().toString().trim(), file);
                            dialog.dismiss();
                        }
                    }
                });
                // Hides the keyboard and dismisses the dialog; nothing is posted on this path,
                // whatever label the button shows.
                Button_share_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(custom_editText.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                        dialog.dismiss();
                    }
                });

                // Checks the text on each change. Above 140 trimmed characters it shows the excess
                // count in red; otherwise it shows the green ready message. The other two
                // TextWatcher callbacks are left empty.
                custom_editText.addTextChangedListener(new TextWatcher() {

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (custom_editText.getText().toString().trim().length() > 140) {
                            custom_TextviewMsg.setText(String.format(StringsModel.getValue(StringsModel.twitter_chars_limit_reached_msg), custom_editText.getText().toString().trim().length() - 140));
                            custom_TextviewMsg.setTextColor(activity.getResources().getColor(R.color.redcolor));

                        } else {
                            custom_TextviewMsg.setText(StringsModel.getValue(StringsModel.now_u_can_post));
                            custom_TextviewMsg.setTextColor(activity.getResources().getColor(R.color.green));
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start,
                                                  int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }

                });
                // Copies the window's current attributes so that only the width changes, to full
                // width.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                lp.copyFrom(dialog.getWindow().getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                // Applies the app's font override across the dialog's content view before the
                // dialog is shown.
                new CustomFont().overrideFonts(dialog.findViewById(android.R.id.content));
                dialog.show();
                dialog.getWindow().setAttributes(lp);
            } else {
                // A caption within the limit is posted as given, untrimmed, without a dialog.
                new TwitterPost().Post(activity, caption, file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
