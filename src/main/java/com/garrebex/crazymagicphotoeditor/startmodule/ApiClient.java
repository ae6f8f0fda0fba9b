package com.garrebex.crazymagicphotoeditor.startmodule;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the apps server. Requests block, so callers run them off the main thread.
 */
public class ApiClient {
    /**
     * The server's base address, ending in "/". Set by the system property apps.server.
     */
    public static String baseUrl = System.getProperty("apps.server", "http://localhost:8080/");

    public interface ResponseListener {
        void onResponse(int responseCode, String response);

        void onError(int responseCode, String response);
    }

    /**
     * POSTs params to baseUrl + endpoint. A 2xx answer goes to onResponse; any other answer, or
     * an I/O failure (code -1), goes to onError.
     */
    public static void postRequest(String params, String endpoint, boolean isJson, ResponseListener listener) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(baseUrl + endpoint).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    isJson ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(params.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                listener.onResponse(code, read(connection.getInputStream()));
            } else {
                listener.onError(code, read(connection.getErrorStream()));
            }
        } catch (IOException e) {
            listener.onError(-1, e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }
}
