package com.dorlelor.adsdk.network;

import android.os.SystemClock;

import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.NetworkResponse;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.dorlelor.adsdk.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Volley's network step over HttpURLConnection (Volley 1.0's own stacks need the Apache HTTP
 * classes, which Android no longer ships). GET and POST; a timeout is retried as the request's
 * retry policy allows; a status outside 2xx is a ServerError.
 */
public class UrlConnectionNetwork implements com.android.volley.Network {
    @Override
    public NetworkResponse performRequest(Request<?> request) throws VolleyError {
        while (true) {
            long start = SystemClock.elapsedRealtime();
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(request.getTimeoutMs());
                connection.setReadTimeout(request.getTimeoutMs());
                connection.setUseCaches(false);
                for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                    connection.addRequestProperty(header.getKey(), header.getValue());
                }
                byte[] body = request.getMethod() == Request.Method.POST ? request.getBody() : null;
                connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
                if (body != null) {
                    connection.setDoOutput(true);
                    connection.addRequestProperty("Content-Type", request.getBodyContentType());
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                }
                int status = connection.getResponseCode();
                InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                byte[] data = in == null ? new byte[0] : readAll(in);
                Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                    if (header.getKey() != null && !header.getValue().isEmpty()) {
                        headers.put(header.getKey(), header.getValue().get(0));
                    }
                }
                NetworkResponse response = new NetworkResponse(status, data, headers, false,
                        SystemClock.elapsedRealtime() - start);
                if (status < 200 || status > 299) {
                    throw new ServerError(response);
                }
                return response;
            } catch (SocketTimeoutException e) {
                request.getRetryPolicy().retry(new TimeoutError());
            } catch (IOException e) {
                throw new NoConnectionError(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            FileUtils.copy(input, out);
            return out.toByteArray();
        }
    }
}
