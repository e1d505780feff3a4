/*
 * Uploads text fields plus one or two byte-array images as a multipart request on a background
 * thread, then gives the reply to an AsyncJsonDoneListener as parsed JSON. The constructor fixes
 * the target url, the images and the listener, and execute supplies the text fields as its first
 * map argument. doInBackground opens the multipart body, adds the text parts, adds file parts
 * whose field names depend on methodName, closes the body and reads the reply. onPostExecute turns
 * that string into a JSONObject on the main thread. Any failure in the background step becomes a
 * null reply.
 */
package com.alrira.endpoints;

import com.alrira.gallery.util.AsyncTask;
import com.alrira.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MultiPartImageUploadAsync  extends AsyncTask<Map<String, String>,Void, String>
{
    private String url;
    /**
     * Used only to pick the field names of the file parts; the request itself goes to url.
     */
    private String methodName;
    /**
     * Field name for the single file part of the business card and document methods; it stays
     * empty when the six-argument constructor is used.
     */
    private String KeyName = "";
    private byte[] orginaml_image;
    private byte[] thumb ;


    private final Map<String,String> map;
    private final AsyncJsonDoneListener asyncJsonDoneListener;

    public MultiPartImageUploadAsync(String url ,String methodName, byte[] OriginalImage, byte[] thumb, Map<String, String> map, AsyncJsonDoneListener asyncHttpClientDoneListener)
    {
        this.url = url;
        this.methodName = methodName;
        this.orginaml_image = OriginalImage;
        this.thumb = thumb;
        this.map = map;
        this.asyncJsonDoneListener = asyncHttpClientDoneListener;
    }

    public MultiPartImageUploadAsync(String url ,String methodName, byte[] OriginalImage, byte[] thumb, Map<String, String> map,String KeyName, AsyncJsonDoneListener asyncHttpClientDoneListener)
    {
        this.url = url;
        this.methodName = methodName;
        this.KeyName = KeyName;
        this.orginaml_image = OriginalImage;
        this.thumb = thumb;
        this.map = map;
        this.asyncJsonDoneListener = asyncHttpClientDoneListener;
    }



    @Override
    protected String doInBackground(Map<String, String>... parameter)
    {
        try
        {
            HttpClient client = new HttpClient(url,map);
            client.connectForMultipart();
            // Only the first map passed to execute is read; calling execute with no map makes this
            // index throw, and the catch turns that into a null reply.
            Map<String,String> jsonParams= parameter[0];
            for(Map.Entry<String,String> entry:jsonParams.entrySet())
            {
                client.addFormPart(entry.getKey(),entry.getValue());
            }

            if(methodName.equals("BusinessCard/ManageBusinessCard_V2") || methodName.equals("BusinessCard/ManageScannedBusinessCards_V2")
            || methodName.equals("Group/UploadDocument_V2")) {
                // Unlike the other branches, an empty array is skipped here as well as a null one.
                if (orginaml_image != null && orginaml_image.length > 0) {
                    client.addFilePart(KeyName, "upload_file", orginaml_image);
                }
            }
            else if (methodName.equals("Group/UploadPhoto_V2")) {
                if (orginaml_image != null)
                    client.addFilePart("originalImage", "upload_file", orginaml_image);
                if (thumb != null)
                    client.addFilePart("thumbnailImage", "upload_file", thumb);
            }
            else {
                if (orginaml_image != null)
                    client.addFilePart("actualImageORdocpath", "upload_file", orginaml_image);
                if (thumb != null)
                    client.addFilePart("thumbnailImage", "upload_file", thumb);
            }
            // The body must be closed before getResponse reads the reply; parts added after this
            // point are not part of the request.
            client.finishMultipart();
            return client.getResponse();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(String strRes) {

        // The error argument is always null here, so failure shows only as a null JSON object; a
        // reply that is not valid JSON also reaches the listener as a null JSON object.
        if(Utils.checkNUll(strRes)==false)
        {
            try
            {
                // If parsing fails, json stays null and the listener is still called; an exception
                // thrown by the listener itself is dropped by the empty outer catch.
                JSONObject json = null;
                try {
                    json = new JSONObject(strRes);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                asyncJsonDoneListener.resultJson(null,json);
            }
            catch (Exception e){}
        }
        else
        {
            try {
                asyncJsonDoneListener.resultJson(null,null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
