/*
 * Sends one or two image byte arrays plus string form fields as a multipart POST, using a
 * VolleyMultipartRequest queued on the app-wide request queue. The constructors fix the bytes, the
 * form fields and the optional part key. UploadImage then picks part names from methodName and
 * forwards the outcome to an AsyncJsonDoneListener. On success the listener gets (null, parsed
 * JSON), or (parse error, null) when the body is not JSON. On failure it gets (message, null),
 * where the message comes from the error body's status code or from
 * RESTServiceCall.getErrorMessage.
 */
package com.alrira.endpoints;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.alrira.StaticData;
import com.alrira.model.HeaderValuesModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyImageUpload {

    private final byte[] orginaml_image,thumb;
    private final Context context;
    private Map<String, String> jsonParams;
    /**
     * Part name used only by the business-card and document methods. It stays "" when the
     * four-argument constructor is used.
     */
    private String KeyName="";

    public VolleyImageUpload(Context context,byte[] originaml_image,  byte[]  thumbnail_image,
                             Map<String, String> jsonParams) {

        this.orginaml_image = originaml_image;
        this.thumb = thumbnail_image;
        this.context = context;
        this.jsonParams = jsonParams;
    }

    public VolleyImageUpload(Context context,String keyName, byte[] originaml_image,  byte[]  thumbnail_image,
                             Map<String, String> jsonParams) {

        this.orginaml_image = originaml_image;
        this.thumb = thumbnail_image;
        this.context = context;
        this.jsonParams = jsonParams;
        this.KeyName = keyName;
    }
    /**
     * apiURL is the full request address, while methodName only selects the multipart layout in
     * getByteData.
     */
    public void UploadImage(String apiURL, final String methodName,
                            final AsyncJsonDoneListener asyncDoneListener) {
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST, apiURL,
                new Response.Listener<NetworkResponse>() {

                    @Override
                    public void onResponse(NetworkResponse response) {
                        // The body bytes are decoded with the platform default charset before JSON
                        // parsing.
                        String resultResponse = new String(response.data);
                        // parse success output
                        JSONObject jsonObject = null;
                        String parseError = null;
                        try {
                            jsonObject = new JSONObject(resultResponse);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            parseError = e.toString();
                        }
                        // A null first argument signals success. If the body is not JSON, the
                        // exception is printed and passed to the listener as the error.
                        try {
                            asyncDoneListener.resultJson(parseError, jsonObject);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Every path here ends by passing the error message to asyncDoneListener.
                        NetworkResponse networkResponse = error.networkResponse;
                        // errorMessage stays empty unless the body parses and the status is 401,
                        // 400 or 500. An empty value makes the call below fall back to
                        // RESTServiceCall.getErrorMessage.
                        String errorMessage = "";
                        if (networkResponse == null) {
                            // The timeout and no-connection branches do nothing, so both reach the
                            // fallback message.
                            if (error.getClass().equals(TimeoutError.class)) {
                            } else if (error.getClass().equals(NoConnectionError.class)) {
                            }
                        } else {
                            String result = new String(networkResponse.data);

                            try {
                                JSONObject response = new JSONObject(result);
                                // getString throws when status or message is absent, and the catch
                                // then leads to the fallback message.
                                String status = response.getString("status");
                                String message = response.getString("message");

                                // For example, a 401 body whose message is "Session ended" yields
                                // "Session ended Please login again".
                                if (networkResponse.statusCode == 401) {
                                    errorMessage = message + " Please login again";
                                } else if (networkResponse.statusCode == 400) {
                                    errorMessage = message + " Check your inputs";
                                } else if (networkResponse.statusCode == 500) {
                                    errorMessage = message + " Something is getting wrong";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        error.printStackTrace();
                        try {
                            asyncDoneListener.resultJson(errorMessage.isEmpty() ? RESTServiceCall.getErrorMessage(error) : errorMessage, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                })
        {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Headers are rebuilt from the shared HeaderValuesModel on each send, using the
                // stored context.
                return HeaderValuesModel.getInstance().generateHeadersImageUpload(context);
            }

            @Override
            protected Map<String, String> getParams() {
                // The form fields are the caller's map as given.
                return jsonParams;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();

                // There are three layouts. These three methods send one part under KeyName, and
                // only when the bytes are non-empty. UploadPhoto_V2 uses originalImage and
                // thumbnailImage. Any other method uses actualImageORdocpath and thumbnailImage.
                // Every part carries the file name "image".
                if(methodName.equals("BusinessCard/ManageBusinessCard_V2") || methodName.equals("BusinessCard/ManageScannedBusinessCards_V2") || methodName.equals("Group/UploadDocument_V2")){
                    if(orginaml_image!=null && orginaml_image.length>0) {

                        params.put(KeyName, new VolleyMultipartRequest.DataPart("image", orginaml_image));


                    }
                }else if(methodName.equals("Group/UploadPhoto_V2")){
                    // In this branch and the last one only null is checked, so a zero-length array
                    // is still sent as a part.
                    if(orginaml_image!=null)
                        params.put("originalImage", new VolleyMultipartRequest.DataPart("image", orginaml_image));
                    if(thumb!=null)
                        params.put("thumbnailImage", new VolleyMultipartRequest.DataPart("image", thumb));
                }else {
                    if(orginaml_image!=null) {

                        params.put("actualImageORdocpath", new VolleyMultipartRequest.DataPart("image", orginaml_image));


                    }

                    if(thumb!=null)
                       params.put("thumbnailImage", new VolleyMultipartRequest.DataPart("image", thumb));
                }

                return params;
            }
        };

        // The request runs asynchronously, so UploadImage returns before either listener fires.
        StaticData.getInstance().addToRequestQueue(multipartRequest, "",-1);
    }


}
