/*
 * Builds and shows modal dialogs from shared layouts: single-button info alerts, two- and
 * three-button confirmations, a permission-denied prompt that opens the app's system settings, and
 * a check-in prompt. Each builder inflates a layout, looks up its views by id and applies the
 * shared typefaces from StaticData. It fills in texts, using StringsModel defaults where the
 * caller gives none, and wires each button to dismiss the dialog before notifying the listener.
 * Shorter overloads delegate to the fullest variant with null, 0 or false defaults. Any exception
 * while building is caught and printed, so the caller sees no error.
 */
package com.alrira.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.alrira.StaticData;
import com.alrira.listener.MyAlertListener;
import com.alrira.listener.MyAlertListener_nutralButton;
import com.alrira.model.StringsModel;

import alrira.com.R;

public class MyAlertUtils {

    /**
     * Delegates with the default button text, no indicator and no hint.
     */
    public static void showInfoAlert(final Context context, String message, final MyAlertListener listener) {
        showInfoAlert(context, message, null, 0, null, listener);
    }
    /**
     * Delegates with the default button text and no hint, keeping the caller's indicator image.
     */
    public static void showInfoAlert(final Context context, String message, int indicatorDrawable, final MyAlertListener listener) {
        showInfoAlert(context, message, null, indicatorDrawable, null, listener);
    }

    /**
     * A null buttontext falls back to the localized OK text. An indicatorDrawable of 0 means no
     * image was chosen. A null or blank hint leaves the hint view untouched.
     */
    public static void showInfoAlert(final Context context, String message, String buttontext, int indicatorDrawable, String hint, final MyAlertListener listener) {

        try {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay);

            // With both calls the dialog cannot be dismissed by back press or an outside touch, so
            // it closes only through its buttons.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);


            TextView al_msg = dialog.findViewById(R.id.al_msg);
            TextView pos_btn = dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = dialog.findViewById(R.id.neg_btn);
            TextView txthint = dialog.findViewById(R.id.hint_text);

            al_msg.setTypeface(StaticData.typeface_regular);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            txthint.setTypeface(StaticData.typeface_italic);

            if (buttontext != null) {
                pos_btn.setText(buttontext);
            } else {
                pos_btn.setText(StringsModel.getValue(StringsModel.ok_btn));
            }

            // Only the positive button is shown. The negative click handler below is still
            // attached but is only reachable if that button is made visible again.
            neg_btn.setVisibility(View.GONE);

            al_msg.setText(Utils.convertHTMLTEXT(message));

            if (hint != null && hint.trim().length() > 0) {
                txthint.setText(Utils.convertHTMLTEXT(hint));
                txthint.setVisibility(View.VISIBLE);
            }


            // Without an explicit indicator, a message containing "success" in any letter case
            // gets the success image; otherwise the layout's own image stays. Example: "Saved
            // Successfully" lowers to "saved successfully", which matches.
            if (indicatorDrawable != 0) {
                ImageView indicator = dialog.findViewById(R.id.alrt_indi);
                indicator.setImageResource(indicatorDrawable);
            } else {
                if (message.toLowerCase().contains("success")) {
                    ImageView indicator = dialog.findViewById(R.id.alrt_indi);
                    indicator.setImageResource(R.drawable.success_alert);
                }
            }


            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first means the listener runs after the dialog has closed, so it
                    // can open another alert right away. A null listener just closes the dialog.
                    dialog.dismiss();
                    if (listener != null)
                        listener.posBtnClicked();
                }
            });

            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.negBtnClicked();
                }
            });

            // ColorDrawable(0) is fully transparent, so only the layout's own background shows
            // around the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delegates with cancel false, so the dialog closes only through its buttons, and keeps the
     * default button colors.
     */
    public static void showConfirmationAlert_3Buttons(final Context context, String message, String posBtn, String negBtn, String cancelBtn, final MyAlertListener_nutralButton listener) {
        showConfirmationAlert_3Buttons(context, message, posBtn, negBtn, cancelBtn, false, false, listener);
    }


    /**
     * Unlike the info alert, all three button texts are used as given with no fallback, and the
     * indicator is always the question-mark image.
     */
    public static void showConfirmationAlert_3Buttons(final Context context, String message, String posBtn, String negBtn, String cancelBtn, boolean cancel, boolean isNegativeNutralBtnInverse, final MyAlertListener_nutralButton listener) {

        try {


            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay);
            // When cancel is true these calls are skipped and the dialog keeps its default cancel
            // behavior. Cancelling that way notifies no listener.
            if (!cancel) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }


            TextView al_msg = dialog.findViewById(R.id.al_msg);
            TextView pos_btn = dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = dialog.findViewById(R.id.neg_btn);
            TextView cancel_btn = dialog.findViewById(R.id.nutral_btn);
            ImageView indicator = dialog.findViewById(R.id.alrt_indi);

            // Both extra buttons are made visible explicitly, because the info alert hides the
            // negative button in this same layout.
            neg_btn.setVisibility(View.VISIBLE);
            cancel_btn.setVisibility(View.VISIBLE);


            al_msg.setTypeface(StaticData.typeface_regular);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            cancel_btn.setTypeface(StaticData.typeface_regular);

            pos_btn.setText(posBtn);
            neg_btn.setText(negBtn);
            cancel_btn.setText(cancelBtn);

            // Swaps the two colors, so the negative button takes the neutral color and the neutral
            // button takes the negative color.
            if (isNegativeNutralBtnInverse) {
                neg_btn.setBackgroundColor(ContextCompat.getColor(context,R.color.neutral_btn_color));
                cancel_btn.setBackgroundColor(ContextCompat.getColor(context,R.color.neg_btn_color));
            }

            indicator.setImageResource(R.drawable.ques_mark_alert);
            al_msg.setText(Utils.convertHTMLTEXT(message));


            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.posBtnClicked();
                }
            });

            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.negBtnClicked();
                }
            });

            // The third button reports through nutralBtnClicked, which is why this variant takes
            // the listener type with a neutral callback.
            cancel_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.nutralBtnClicked();
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Delegates with cancel false and no hint.
     */
    public static void showConfirmationAlert(final Context context, String message, String posBtn, String negBtn, int indicatorDrawable, final MyAlertListener listener) {

        showConfirmationAlert(context, message, posBtn, negBtn, indicatorDrawable, false, null, listener);
    }

    /**
     * Delegates with cancel false, so only the buttons close the dialog.
     */
    public static void showConfirmationAlert(final Context context, String message, String posBtn, String negBtn, int indicatorDrawable, String hintmsg, final MyAlertListener listener) {

        showConfirmationAlert(context, message, posBtn, negBtn, indicatorDrawable, false, hintmsg, listener);
    }


    /**
     * Delegates with no hint, passing the caller's cancel choice through.
     */
    public static void showConfirmationAlert(final Context context, String message, String posBtn, String negBtn, int indicatorDrawable, boolean cancel, final MyAlertListener listener) {

        showConfirmationAlert(context, message, posBtn, negBtn, indicatorDrawable, cancel, null, listener);
    }

    /**
     * A null posBtn or negBtn falls back to the localized yes or no text, and an indicatorDrawable
     * of 0 falls back to the question-mark image, so callers pass only what differs.
     */
    public static void showConfirmationAlert(final Context context, String message, String posBtn, String negBtn, int indicatorDrawable, boolean cancel, String hintmsg, final MyAlertListener listener) {

        try {


            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay);
            if (!cancel) {
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
            }


            TextView al_msg = dialog.findViewById(R.id.al_msg);
            TextView pos_btn = dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = dialog.findViewById(R.id.neg_btn);
            TextView txthint = dialog.findViewById(R.id.hint_text);
            ImageView indicator = dialog.findViewById(R.id.alrt_indi);

            // Made visible explicitly, because the info alert hides this same button in the shared
            // layout.
            neg_btn.setVisibility(View.VISIBLE);


            al_msg.setTypeface(StaticData.typeface_regular);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            txthint.setTypeface(StaticData.typeface_italic);

            if (posBtn != null) {
                pos_btn.setText(posBtn);
            } else {
                pos_btn.setText(StringsModel.getValue(StringsModel.yes_btn_small));
            }

            if (negBtn != null) {
                neg_btn.setText(negBtn);
            } else {
                neg_btn.setText(StringsModel.getValue(StringsModel.no_btn));
            }

            if (indicatorDrawable != 0) {
                indicator.setImageResource(indicatorDrawable);
            } else {
                indicator.setImageResource(R.drawable.ques_mark_alert);
            }


            al_msg.setText(Utils.convertHTMLTEXT(message));

            // A hint of only spaces trims to length 0 and is skipped, like null.
            if (hintmsg != null && hintmsg.trim().length() > 0) {
                txthint.setText(Utils.convertHTMLTEXT(hintmsg));
                txthint.setVisibility(View.VISIBLE);
            }

            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.posBtnClicked();
                }
            });

            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (listener != null)
                        listener.negBtnClicked();
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Turns the permission string into a readable name that fills the %s in both the title and the
     * help text. The dialog closes only through its two buttons.
     */
    public static void showPermissionDeniedAlert(final Context context, String permission) {


        try {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay_permission);

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);


            TextView al_msg = dialog.findViewById(R.id.al_msg);
            TextView help_text = dialog.findViewById(R.id.help_text);
            TextView pos_btn = dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = dialog.findViewById(R.id.neg_btn);
            neg_btn.setVisibility(View.VISIBLE);


            al_msg.setTypeface(StaticData.typeface_bold);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            help_text.setTypeface(StaticData.typeface_regular);

            pos_btn.setText(StringsModel.getValue(StringsModel.message_settings_title));
            neg_btn.setText(StringsModel.getValue(StringsModel.cancel));


            // Each read and write pair maps to one name, and a value that matches none is shown as
            // passed. Example: CAMERA becomes "Camera" in the title and "camera" in the help text.
            if (permission == android.Manifest.permission.WRITE_CALENDAR || permission == android.Manifest.permission.READ_CALENDAR) {
                permission = "Calendar";
            } else if (permission == android.Manifest.permission.CAMERA) {
                permission = "Camera";
            } else if (permission == android.Manifest.permission.ACCESS_FINE_LOCATION) {
                permission = "Location";
            } else if (permission == android.Manifest.permission.WRITE_CONTACTS || permission == android.Manifest.permission.READ_CONTACTS) {
                permission = "Contacts";
            } else if (permission == android.Manifest.permission.READ_EXTERNAL_STORAGE || permission == android.Manifest.permission.WRITE_EXTERNAL_STORAGE) {
                permission = "Storage";
            }


            String provedMessage = StringsModel.getValue(StringsModel.alert_permission_access_denied);
            String provedMessage2 = StringsModel.getValue(StringsModel.hint_permission_access_denied);


            // An empty or missing localized string falls back to an English template with a %s, so
            // neither message comes out blank.
            if (provedMessage == null || provedMessage.length() == 0) {
                provedMessage = "Access to %s is Restricted";
            }
            if (provedMessage2 == null || provedMessage2.length() == 0) {
                provedMessage2 = "To re-enable, Please go to settings and turn on %s settings";
            }


            al_msg.setText(String.format(provedMessage, permission));
            help_text.setText(String.format(provedMessage2, permission.toLowerCase()));


            pos_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens this app's details page in system settings, where the user can turn
                    // the permission back on.
                    dialog.dismiss();

                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an
                    // Activity, such as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            });

            neg_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reuses the permission layout for a check-in prompt. The title and the positive button share
     * the check-in text, and the help text comes from ConfPrefData.
     */
    public static void showCheckInConfirmAlert(final Context context, final MyAlertListener listener) {


        try {
            final AppCompatDialog dialog = new AppCompatDialog(context);
            dialog.setContentView(R.layout.alert_lay_permission);

            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);


            TextView al_msg = dialog.findViewById(R.id.al_msg);
            TextView help_text = dialog.findViewById(R.id.help_text);
            TextView pos_btn = dialog.findViewById(R.id.pos_btn);
            TextView neg_btn = dialog.findViewById(R.id.neg_btn);
            neg_btn.setVisibility(View.VISIBLE);


            al_msg.setTypeface(StaticData.typeface_bold);
            pos_btn.setTypeface(StaticData.typeface_regular);
            neg_btn.setTypeface(StaticData.typeface_regular);
            help_text.setTypeface(StaticData.typeface_regular);


            al_msg.setTextColor(Color.RED);


            al_msg.setText(StringsModel.getValue(StringsModel.checkin_title));

            help_text.setText(ConfPrefData.getAlertMsgForInvalidCheckin(context));


            pos_btn.setText(StringsModel.getValue(StringsModel.checkin_title));
            neg_btn.setText(StringsModel.getValue(StringsModel.close));


            // Only the positive button reaches the listener, after dismissing. There is no null
            // check here, so a listener must be passed.
            pos_btn.setOnClickListener(view -> {
                dialog.dismiss();
                listener.posBtnClicked();
            });

            // Close only dismisses and notifies nobody.
            neg_btn.setOnClickListener(view -> {
                dialog.dismiss();
            });

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
