/*
 * Static helpers that adjust orientation, file URIs, crop intents and captured image bytes to the
 * device's Android version. Orientation is locked only below Android O. File URIs change from
 * plain file URIs to FileProvider content URIs from Android N. Crop intents gain a MIME type and a
 * "crop" extra from O. Image bytes come from an "imgdata" extra, or else from a shared static
 * bitmap.
 */
package com.alrira.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.alrira.ImageUploadActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class DeviceOreoSetting {

    public static void changeOreoOrentation(Activity activity)
    {
        // On Android O and later the requested orientation is left as it is.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void changeOreoLandscapeOrentation(Activity activity)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static Uri changeOreoFileSettiongs(Activity activity, File currFile)
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(currFile);
        } else {
            // FileProvider.getUriForFile throws IllegalArgumentException unless a provider with
            // this exact authority is registered, so the string must match the manifest entry.
            return FileProvider.getUriForFile(activity,"alrira.com.EtherioConnect.fileprovider", currFile);
        }
    }

    public static Intent setCamCropSettingsToIntent(Intent cropIntent, Uri url)
    {
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
        {
            cropIntent.setData(url);
        }
        else
        {
            // setDataAndType is used because setData clears any type and setType clears any data,
            // so calling them one after the other would lose the first value.
            cropIntent.setDataAndType(url,"image/*");
            cropIntent.putExtra("crop", true);
        }
        return cropIntent;
    }

    public static byte[] getCamImagebyteArray(Intent data)
    {
        byte[] imagebyteArray;
        // With no "imgdata" extra, the shared bitmap is compressed to JPEG at quality 85. If that
        // bitmap is null the method returns an empty array, not null.
        if(data.getByteArrayExtra("imgdata") == null)
        {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {

                if (ImageUploadActivity.final_Bitmap != null)
                    ImageUploadActivity.final_Bitmap.compress(Bitmap.CompressFormat.JPEG, 85, bos);
            }catch (Exception e) {
                e.printStackTrace();
            }
            imagebyteArray = bos.toByteArray();
        }
        else
        {
            imagebyteArray = data.getByteArrayExtra("imgdata");
        }
        return imagebyteArray;
    }

}
