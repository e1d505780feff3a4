/*
 * Volley request that builds the whole multipart body in memory when Volley asks for it. Every
 * getParams entry becomes a text part, then every getByteData entry a file part, then the closing
 * delimiter follows. The same boundary goes into getBodyContentType, so header and body agree.
 * Subclasses supply the fields by overriding those two methods; the reply is not parsed, only
 * wrapped with its cache headers and passed on.
 */
package com.alrira.endpoints;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data: the string params of getParams() as form
 * fields, then the files of getByteData(). The raw NetworkResponse is handed to the listener.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    private static final String TWO_HYPHENS = "--";
    private static final String LINE_END = "\r\n";

    /**
     * Fixed when the request is created, so the content-type header and the body, which Volley
     * asks for separately, share one boundary.
     */
    private final String boundary = "apiclient-" + System.currentTimeMillis();
    /**
     * Receives the raw response on delivery; failures go instead to the ErrorListener handed to
     * super.
     */
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // DataOutputStream.writeBytes keeps only the low byte of each char, which is why the text
        // values are encoded as UTF-8 and written as byte arrays instead.
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // Volley's Request.getParams returns null unless overridden, so a request without
            // params goes straight on to the files.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    buildTextPart(dos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    buildDataPart(dos, entry.getKey(), entry.getValue());
                }
            }
            // With neither params nor files, this closing delimiter is the whole body.
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            return bos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The files to send, by form field name. Subclasses override it; by default there are none.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        // Returning null skips the file loop in getBody entirely.
        return null;
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The NetworkResponse itself is the parsed result, and its headers supply the cache entry
        // so Volley can cache it like any other reply.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        mListener.onResponse(response);
    }

    private void buildTextPart(DataOutputStream dataOutputStream, String parameterName, String parameterValue) throws IOException {
        dataOutputStream.writeBytes(TWO_HYPHENS + boundary + LINE_END);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + parameterName + "\"" + LINE_END);
        dataOutputStream.writeBytes("Content-Type: text/plain; charset=UTF-8" + LINE_END);
        dataOutputStream.writeBytes(LINE_END);
        dataOutputStream.write((parameterValue != null ? parameterValue : "").getBytes("UTF-8"));
        dataOutputStream.writeBytes(LINE_END);
    }

    /**
     * Unlike the text parts, no charset and no transfer-encoding header are written; the content
     * bytes follow the blank line as they are.
     */
    private void buildDataPart(DataOutputStream dataOutputStream, String inputName, DataPart dataFile) throws IOException {
        dataOutputStream.writeBytes(TWO_HYPHENS + boundary + LINE_END);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + inputName + "\"; filename=\""
                + dataFile.getFileName() + "\"" + LINE_END);
        dataOutputStream.writeBytes("Content-Type: application/octet-stream" + LINE_END);
        dataOutputStream.writeBytes(LINE_END);
        dataOutputStream.write(dataFile.getContent());
        dataOutputStream.writeBytes(LINE_END);
    }

    /**
     * One file of the body: its name and bytes.
     */
    public static class DataPart {
        /**
         * Both the constructor and the getter pass the array reference without copying it, so
         * later changes by the caller show up in the body.
         */
        private final String fileName;
        private final byte[] content;

        public DataPart(String name, byte[] data) {
            fileName = name;
            content = data;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }
    }
}
