/*
 * Static helpers that send note requests for the logged-in user through RESTServiceCall and act on
 * the JSON reply in an AsyncJsonDoneListener callback. User and conference ids are read from
 * UservaluesModel at call time, and outcomes are read from the reply's ResultData object. The two
 * fetch methods take the last usable row of ResultData.Data.Table and open
 * AddOrUpdateNoteDialogFragment with it, so the caller's AsyncDoneListener hears the dialog's
 * result string rather than the fetch reply. context is cast to Activity for the progress bar and
 * to AppCompatActivity where the dialog is shown, so a plain Context makes those casts throw.
 */
package com.alrira.endpoints;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import com.alrira.TrackDetails;
import com.alrira.fragments.AddOrUpdateNoteDialogFragment;
import com.alrira.listener.AsyncDoneListener;
import com.alrira.listener.MessageSendDoneListener;
import com.alrira.model.StringsModel;
import com.alrira.model.UservaluesModel;
import com.alrira.utils.Utils;

import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotesMethods {


    //This method will send the notes as email.
    public static void callSendMyNotesAsEmail(final Context context, String type, int totalCount)
    {
        try
        {
            // The bar is shown before the request and hidden first thing in the callback, so every
            // reply path, including an error, clears it.
            Utils.showProgessBar((Activity) context, true);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("type", type);

            RESTServiceCall.callPostMethod(context, "Notes/SendMyNotesAsEmail", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonRESP) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0)
                        Utils.showAlertDialog(context, error);
                    else {
                        if (jsonRESP != null && jsonRESP.optJSONObject("ResultData") != null) {
                            // ResultMessage is lower-cased before the check, so "Success" or
                            // "SUCCESS" both give a toast; any other message shows DisplayMessage
                            // in an alert, and a reply without ResultData only hides the bar.
                            if (jsonRESP.optJSONObject("ResultData").optString("ResultMessage").toLowerCase().contains("success"))
                                Utils.showToast(context, jsonRESP.optJSONObject("ResultData").optString("DisplayMessage"));
                            else
                                Utils.showAlertDialog(context, jsonRESP.optJSONObject("ResultData").optString("DisplayMessage"));
                        }
                    }
                }
            });

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //This method will send the notes as attachment.
    public static void callSendNotesAsEmailWithAttachment(final Context context, String type, int totalCount)
    {
        try
        {
            Utils.showProgessBar((Activity) context, true);
            // With only query parameters set, the builder's string is
            // "?personId=…&conferenceId=…&type=…" with each value percent-encoded, and it is
            // appended straight to the endpoint path.
            Uri.Builder builder = new Uri.Builder();
            builder.appendQueryParameter("personId", UservaluesModel.getLoginUserValues().getUserId());
            builder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            builder.appendQueryParameter("type", type);

            RESTServiceCall.callGETMethod(context, "Notes/SendNotesAsEmailWithAttachment"+builder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonRESP) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0)
                        Utils.showAlertDialog(context, error);
                    else {
                        if (jsonRESP != null && jsonRESP.optJSONObject("ResultData") != null) {

                            // Only this exact alertMessage text, ignoring case, counts as success
                            // and shows the localized text from StringsModel; any other text, even
                            // an empty one, is shown in an alert.
                            if (jsonRESP.optJSONObject("ResultData").optString("alertMessage").equalsIgnoreCase("Email sent successfully."))
                                Utils.showToast(context, StringsModel.getValue(StringsModel.alert_email_sent_success));
                            else
                                Utils.showAlertDialog(context, jsonRESP.optJSONObject("ResultData").optString("alertMessage"));
                        }
                    }

                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //This method will manage the notes.
    public static void callManageNotes(final Context context, String type, String noteId, String targetId, final String noteMessage,final boolean isfromStop, String category, final AsyncDoneListener asyncDoneListener)
    {
        try
        {
            // isfromStop turns off every side effect of the reply: no progress bar, no alerts, no
            // TrackDetails event and no call to asyncDoneListener, so such a caller learns nothing
            // of the outcome.
            if(!isfromStop)
            {
                Utils.showProgessBar((Activity) context, true);
            }

            JSONObject jsonObject = new JSONObject();

            // The type is upper-cased with the device locale before sending; for example "session"
            // is sent as "SESSION".
            String key = type.toUpperCase(Locale.getDefault());

            // A blank noteId is sent as "0"; a non-blank one is sent untrimmed, so " 12 " stays "
            // 12 ".
            jsonObject.put("noteID", (noteId.trim().equals("") ? "0" : noteId));
            jsonObject.put("targetID", targetId);
            jsonObject.put("personId", UservaluesModel.getLoginUserValues().getUserId());
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            jsonObject.put("note", noteMessage);
            jsonObject.put("type", key);
            jsonObject.put("meetingType", category);

            RESTServiceCall.callPostMethod(context, "Notes/ManageNotes", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonRESP) {
                    // On an error reply the alert is shown and the bar hidden only when the call
                    // is not from stop.
                    if (error != null && error.trim().length() > 0)
                    {   if(!isfromStop)
                    {
                        Utils.showAlertDialog(context, error);
                        Utils.showProgessBar((Activity) context, false);
                    }
                    }
                    else
                    {
                        if (jsonRESP != null && jsonRESP.optJSONObject("ResultData") != null)
                        {
                            if(!isfromStop)
                            {
                                Utils.showProgessBar((Activity) context, false);
                                // The "NotesUpdated" event is recorded whenever ResultData is
                                // present, before the outcome is checked.
                                new TrackDetails(context,"NotesUpdated");
                                // This check is case-sensitive, unlike callSendMyNotesAsEmail, so
                                // "Success" shows DisplayMessage in an alert; asyncDoneListener is
                                // called with ResultMessage either way.
                                if (!jsonRESP.optJSONObject("ResultData").optString("ResultMessage").contains("success"))
                                {
                                    Utils.showAlertDialog(context, jsonRESP.optJSONObject("ResultData").optString("DisplayMessage"));
                                }
                                if (asyncDoneListener != null)
                                    asyncDoneListener.onComplete(jsonRESP.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        }
                        else
                        {
                            // Without ResultData the bar is cleared, but no alert is shown and the
                            // listener is not called.
                            if(!isfromStop)
                            Utils.showProgessBar((Activity) context, false);
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //This method will delete the notes.
    public static void callDeleteNotes(final Context context, String noteId, String type, final AsyncDoneListener asyncDoneListener)
    {
        try
        {
            Utils.showProgessBar((Activity) context, true);

            JSONObject jsonObject = new JSONObject();
            // The id is sent as given under the key "noteId", and only the conference id is added
            // from the login values.
            jsonObject.put("noteId", noteId);
            jsonObject.put("type", type);
            jsonObject.put("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());

            RESTServiceCall.callPostMethod(context, "Notes/DeleteNotes", jsonObject, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonRESP) {
                    Utils.showProgessBar((Activity) context, false);
                    if (error != null && error.trim().length() > 0)
                        Utils.showAlertDialog(context, error);
                    else {
                        if (jsonRESP != null && jsonRESP.optJSONObject("ResultData") != null) {
                            // The listener receives ResultMessage whatever it says, with no
                            // success check or alert; with no ResultData it is never called.
                            if (asyncDoneListener != null)
                            {
                                asyncDoneListener.onComplete(jsonRESP.optJSONObject("ResultData").optString("ResultMessage"));
                            }
                        }
                    }
                }
            });
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    //This method will get the presentation note by presentation id.
    public static void callGetPresentationNotesById(final Context context, final String presentationId, final String title, final AsyncDoneListener asyncDoneListener)
    {
        // As in callGetNotesByEntityType, this setup is outside any try, so a failed cast throws
        // to the caller instead of being printed.
        Utils.showProgessBar((Activity) context, true);

        String currentUserId = UservaluesModel.getLoginUserValues().getUserId();

        // Query values are joined into the path as they are, without the encoding Uri.Builder
        // applies elsewhere, and type is fixed to "adminfile".
        RESTServiceCall.callGETMethod(context, "Notes/GetPresentationNotesById?personId=" + currentUserId + "&type=adminfile&presentationId=" + presentationId, null, new AsyncJsonDoneListener() {
            @Override
            public void resultJson(String error, JSONObject jsonRESP) {
                try
                {
                    Utils.showProgessBar((Activity) context, false);

                    // Defaults used when the reply has no rows or carries an error: the dialog
                    // then opens as a new note with id "0" and empty text.
                    String noteId  = "0";
                    String note = "";

                    // A non-null but blank error shows nothing; both that case and a real error,
                    // after its alert, still go on to open the dialog with the defaults.
                    if(error != null)
                    {
                        if(error.trim().length() > 0)
                            Utils.showAlertDialog(context, error);
                    }
                    else
                    {
                        if(jsonRESP != null && jsonRESP.optJSONObject("ResultData") != null && jsonRESP.optJSONObject("ResultData").optJSONObject("Data") != null)
                        {
                            JSONArray arrData = jsonRESP.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

                            if(arrData != null && arrData.length() > 0)
                            {
                                // Every non-null row overwrites noteId and note, so the last one
                                // wins; for example, rows with Id "7" then Id "" leave noteId "0"
                                // and the second row's Note.
                                for(int i = 0; i < arrData.length(); i++)
                                {
                                    if(arrData.optJSONObject(i) != null)
                                    {
                                        noteId = arrData.optJSONObject(i).optString("Id");

                                        if(noteId.trim().length() == 0)
                                            noteId = "0";

                                        note = arrData.optJSONObject(i).optString("Note");
                                    }
                                }
                            }
                        }
                    }

                    // The dialog opens only when a listener is given; without one the request runs
                    // but nothing is shown.
                    if(asyncDoneListener != null)
                    {
                        // An existing id such as "7" opens the dialog with type "Presentation";
                        // "0" opens it with "adminfile" to create a note.
                        String entityType = noteId != null && noteId.trim().length() > 0 && !noteId.equals("0") ? "Presentation" : "adminfile";

                        AddOrUpdateNoteDialogFragment.newInstance(title, entityType, noteId, presentationId, note, false, new MessageSendDoneListener() {
                            @Override
                            public void onComplete(String strRes, String note) {
                                // Only strRes is passed on; the note text the dialog reports is
                                // dropped.
                                asyncDoneListener.onComplete(strRes);

                            }
                        }).show(((AppCompatActivity)context).getSupportFragmentManager(), "add_note");

                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    //This will get the note with the given entity type.
    public static void callGetNotesByEntityType(final Context context, final String eId, final String eType, final String title, final boolean showBack, final AsyncDoneListener asyncDoneListener)
    {
            Utils.showProgessBar((Activity) context, true);

            // With only query parameters set, the builder yields a "?currentUserId=…&…" string
            // with encoded values, appended to the endpoint path.
            Uri.Builder uriBuilder = new Uri.Builder();
            uriBuilder.appendQueryParameter("currentUserId", UservaluesModel.getLoginUserValues().getUserId());
            uriBuilder.appendQueryParameter("conferenceId", UservaluesModel.getLoginUserValues().getFkConferenceId());
            uriBuilder.appendQueryParameter("entityId", eId);
            uriBuilder.appendQueryParameter("entityType", eType);

            RESTServiceCall.callGETMethod(context, "Notes/GetNotesByEntityType" + uriBuilder.toString(), null, new AsyncJsonDoneListener() {
                @Override
                public void resultJson(String error, JSONObject jsonRESP) {
                    try
                    {
                        Utils.showProgessBar((Activity) context, false);

                        String noteId  = "0";
                        String note = "";

                        if(error != null)
                        {
                            if(error.trim().length() > 0)
                                Utils.showAlertDialog(context, error);
                        }
                        else
                        {
                            if(jsonRESP != null && jsonRESP.optJSONObject("ResultData") != null && jsonRESP.optJSONObject("ResultData").optJSONObject("Data") != null)
                            {
                                JSONArray arrData = jsonRESP.optJSONObject("ResultData").optJSONObject("Data").optJSONArray("Table");

                                if(arrData != null && arrData.length() > 0)
                                {
                                    for(int i = 0; i < arrData.length(); i++)
                                    {
                                        if(arrData.optJSONObject(i) != null)
                                        {
                                            // Rows here use the keys NoteId and Notes instead of
                                            // Id and Note, with the same last-row-wins rule and
                                            // the same "0" for a blank id.
                                            noteId = arrData.optJSONObject(i).optString("NoteId");

                                            if(noteId.trim().length() == 0)
                                                noteId = "0";

                                            note = arrData.optJSONObject(i).optString("Notes");
                                        }
                                    }
                                }
                            }
                        }

                       // The dialog opens whatever the reply, using eType as given and showBack
                       // from the caller; with a null listener its result string is shown as a
                       // toast instead.
                       AddOrUpdateNoteDialogFragment.newInstance(title, eType, noteId, eId, note, showBack, new MessageSendDoneListener() {
                           @Override
                           public void onComplete(String strRes, String note) {
                               if(asyncDoneListener != null)
                                   asyncDoneListener.onComplete(strRes);
                               else
                                   Utils.showToast(context, strRes);
                           }
                       }).show(((AppCompatActivity)context).getSupportFragmentManager(), "add_note");

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            });
    }

}
