/*
 * Runs a one-shot flow with no screen of its own. onCreate opens the system document picker,
 * onActivityResult takes the chosen URI, and showUploadDialog reads its name, size and bytes and
 * passes them to UploadDocumentDialog. A missing picker, a cancelled pick, a read error, a
 * cancelled dialog and the upload response all end in finish(). Only a response containing
 * "success" sets RESULT_OK first.
 */
package com.alrira;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.view.WindowManager;

import com.alrira.dialog.UploadDocumentDialog;
import com.alrira.model.StringsModel;
import com.alrira.utils.DeviceOreoSetting;
import com.alrira.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Locale;

/**
 * Picks a document from the device and hands it to UploadDocumentDialog, which asks for a title
 * and uploads it. The "COMINGFROM" extra says where it goes ("my_documents", "jams" or
 * "groupdiscussion" with the group in "GROUPID"). RESULT_OK tells the caller a document was
 * uploaded.
 */
public class SelectFileActivity extends BaseActivityForNoMenu {

    /**
     * Request code matched in onActivityResult to recognise the picker's answer.
     */
    private static final int REQUEST_PICK_FILE = 801;
    private static final String[] DOCUMENT_TYPES = {"application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document", "application/vnd.ms-excel",
            "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet", "application/vnd.ms-powerpoint",
            "application/vnd.openxmlformats-officedocument.presentationml.presentation", "text/plain"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DeviceOreoSetting.changeOreoOrentation(this);
        // Runs only on a fresh start. After a recreation the picker is already open and its result
        // still arrives here, so launching again would open a second one.
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, DOCUMENT_TYPES);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            try {
                startActivityForResult(Intent.createChooser(intent, StringsModel.getValue(StringsModel.select_document)), REQUEST_PICK_FILE);
            } catch (ActivityNotFoundException e) {
                Utils.showToast(this, StringsModel.getValue(StringsModel.no_documents_to_upload));
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other requests are left alone.
        if (requestCode != REQUEST_PICK_FILE)
            return;
        // On a cancelled or empty pick the activity closes without setting a result, so the caller
        // sees RESULT_CANCELED.
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            finish();
            return;
        }
        showUploadDialog(data.getData());
    }

    private void showUploadDialog(Uri uri) {
        try {
            String fileName = "document";
            long size = 0;
            // Name and size come from the provider's OpenableColumns; "document" and 0 stay when
            // the cursor is null or empty, or lacks the column.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                    if (nameIndex >= 0 && cursor.getString(nameIndex) != null)
                        fileName = cursor.getString(nameIndex);
                    if (sizeIndex >= 0)
                        size = cursor.getLong(sizeIndex);
                }
                cursor.close();
            }
            // The whole file is read into memory in 8192-byte chunks, since the dialog receives
            // the bytes, not the URI.
            InputStream in = getContentResolver().openInputStream(uri);
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1)
                bos.write(buffer, 0, read);
            if (in != null)
                in.close();
            byte[] bytes = bos.toByteArray();
            // A provider may report no size, and then the byte count is used: a reported 0 becomes
            // 24576 for a 24576-byte file.
            if (size <= 0)
                size = bytes.length;
            // The extension includes its dot, e.g. ".pdf".
            String extension = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf(".")).toLowerCase(Locale.getDefault()) : "";

            String comingFrom = getIntent().getStringExtra("COMINGFROM");
            String groupId = getIntent().getStringExtra("GROUPID");
            // Missing extras default to "my_documents" and group "0".
            UploadDocumentDialog dialog = new UploadDocumentDialog(this, comingFrom == null ? "my_documents" : comingFrom,
                    groupId == null ? "0" : groupId, fileName, extension, size, bytes, strRes -> {
                // The callback sets RESULT_OK only when the response text contains "success" in
                // any letter case; any other response, including null, just closes.
                if (strRes != null && strRes.toLowerCase(Locale.getDefault()).contains("success"))
                    setResult(Activity.RESULT_OK, new Intent());
                finish();
            });
            dialog.setOnCancelListener(d -> finish());
            dialog.show();
            // The dialog is widened to full screen width after show().
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.showToast(this, StringsModel.getValue(StringsModel.alert_error_while_uploading_try_again));
            finish();
        }
    }
}
