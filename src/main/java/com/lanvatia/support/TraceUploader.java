/*
 * Joins one batch of CSV record lines into a single CRLF-separated body and POSTs it as text/csv
 * to a fixed HTTPS endpoint. upload reports success only for HTTP 200. Any IOException is logged
 * and reported as failure, and the caller decides whether to retry. A null or empty batch counts
 * as already uploaded, without any network call.
 */
package com.lanvatia.support;

import com.lanvatia.eval.Logger;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

class TraceUploader {
    private String csvContent = null;
    public TraceUploader(ArrayList<String> records) {
        // csvContent stays null for a null or empty list, and upload treats that as success.
        if (records != null && records.isEmpty() == false) {
            StringBuilder content = new StringBuilder(4096);
            Iterator<String> it = records.iterator();
            if (it.hasNext()) {
                content.append(it.next());
            }
            while (it.hasNext()) {
                // The separator goes before every line except the first, so there is no trailing
                // CRLF; three records a, b and c give "a\r\nb\r\nc".
                content.append("\r\n");
                content.append(it.next());
            }
            csvContent = content.toString();
        }
    }

    boolean upload() {
        if (csvContent == null || csvContent.isEmpty()) {
            return true;
        }
        URL url;
        try {
            url = new URL("https://trace.service.example:444/upload");
        } catch (MalformedURLException e) {
            Logger.error("speechsdk", e.getMessage());
            return false;
        }

        HttpURLConnection urlConn = null;
        OutputStreamWriter ow = null;
        try {
            urlConn = (HttpURLConnection) url.openConnection();
            urlConn.setRequestMethod("POST");
            urlConn.setRequestProperty("Content-type", "text/csv");
            urlConn.setDoOutput(true);
            urlConn.setDoInput(true);
            urlConn.setUseCaches(false);
            // Connecting and reading the response are each limited to 20 s per attempt.
            urlConn.setConnectTimeout(20000);
            urlConn.setReadTimeout(20000);
            urlConn.connect();

            ow = new OutputStreamWriter(urlConn.getOutputStream(), "UTF-8");
            ow.write(csvContent);
            ow.flush();

            // Any status other than 200 counts as failure, including other 2xx codes.
            return urlConn.getResponseCode() == 200;
        } catch (IOException e) {
            Logger.error("speechsdk", e.getMessage());
        } finally {
            if (ow != null) {
                try {
                    ow.close();
                } catch (IOException e) {

                }
            }

            if (urlConn != null) {
                urlConn.disconnect();
            }
        }
        return false;
    }
}
