/*
 * Streams a multipart/form-data POST over one HttpURLConnection. connectForMultipart opens the
 * connection and its output stream; each add method writes one boundary-delimited part straight to
 * that stream; finishMultipart writes the closing delimiter and closes the stream; and getResponse
 * reads the reply and disconnects. con and os are shared between these calls, so an add method
 * called before connecting throws a NullPointerException, and each instance carries exactly one
 * request.
 */
package com.alrira.endpoints;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * One multipart/form-data POST over HttpURLConnection. The calls go in this order:
 * connectForMultipart, then addFormPart / addFilePart for each part, finishMultipart, and
 * getResponse for the reply body.
 */
public class HttpClient {

    private static final String CRLF = "\r\n";
    private static final String TWO_HYPHENS = "--";

    private final String url;
    private final Map<String, String> headers;
    /**
     * Set once per instance and used both in the Content-Type header and in every part delimiter,
     * so the header and the body always agree.
     */
    private final String boundary = "SwA" + System.currentTimeMillis() + "SwA";
    private HttpURLConnection con;
    private OutputStream os;

    /**
     * headers are sent as request headers, e.g. the auth token and device values.
     */
    public HttpClient(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void connectForMultipart() throws IOException {
        // openConnection does not contact the server; connect() below does, and request properties
        // can no longer be set after that, so all headers go in first.
        con = (HttpURLConnection) new URL(url).openConnection();
        con.setRequestMethod("POST");
        con.setDoInput(true);
        con.setDoOutput(true);
        con.setUseCaches(false);
        con.setRequestProperty("Connection", "Keep-Alive");
        con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // Entries with a null value are skipped; a null map sends only the defaults above.
                if (header.getValue() != null)
                    con.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        con.connect();
        // Every part is written to this stream as it is added, rather than being collected in
        // memory first.
        os = con.getOutputStream();
    }

    public void addFormPart(String paramName, String value) throws IOException {
        writeParamData(paramName, value);
    }

    public void addFilePart(String paramName, String fileName, byte[] data) throws IOException {
        // Each part is a delimiter line, headers, a blank line, the raw bytes and then a CRLF;
        // that trailing CRLF belongs to the next delimiter, so the file bytes arrive unchanged.
        os.write((TWO_HYPHENS + boundary + CRLF).getBytes("UTF-8"));
        os.write(("Content-Disposition: form-data; name=\"" + paramName + "\"; filename=\"" + fileName + "\"" + CRLF).getBytes("UTF-8"));
        os.write(("Content-Type: application/octet-stream" + CRLF).getBytes("UTF-8"));
        os.write(("Content-Transfer-Encoding: binary" + CRLF).getBytes("UTF-8"));
        os.write(CRLF.getBytes("UTF-8"));
        os.write(data);
        os.write(CRLF.getBytes("UTF-8"));
    }

    /**
     * Writes the closing boundary and sends the body.
     */
    public void finishMultipart() throws IOException {
        // The closing delimiter is the boundary followed by two hyphens; without it the server
        // can't tell where the body ends.
        os.write((TWO_HYPHENS + boundary + TWO_HYPHENS + CRLF).getBytes("UTF-8"));
        os.flush();
        os.close();
    }

    /**
     * The reply body as text. For an error status the server's error body is returned, so the
     * caller can still read its message.
     */
    public String getResponse() throws IOException {
        // getResponseCode completes the request if it has not run yet. A status of 400 or above
        // reads the error stream, because getInputStream would throw there; a 401, for example,
        // returns the server's error text.
        InputStream is = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream();
        // getErrorStream can be null when the reply has no error body; the connection is then
        // closed and null is returned.
        if (is == null) {
            con.disconnect();
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            // Reads in 4096-byte chunks until end of stream and decodes once at the end, so
            // multibyte characters split across two chunks stay intact.
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            is.close();
            con.disconnect();
        }
    }

    /**
     * A null value is sent as an empty field, not as the text "null".
     */
    private void writeParamData(String paramName, String value) throws IOException {
        os.write((TWO_HYPHENS + boundary + CRLF).getBytes("UTF-8"));
        os.write(("Content-Disposition: form-data; name=\"" + paramName + "\"" + CRLF).getBytes("UTF-8"));
        os.write(("Content-Type: text/plain; charset=UTF-8" + CRLF).getBytes("UTF-8"));
        os.write(CRLF.getBytes("UTF-8"));
        os.write((value != null ? value : "").getBytes("UTF-8"));
        os.write(CRLF.getBytes("UTF-8"));
    }
}
