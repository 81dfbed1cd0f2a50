package net.http;

import net.callback.ResultCallback;
import net.rentarex.RequestConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Stand-in for the OCR SDK network component's request runner: sends an enabled request on its own
 * thread, retrying up to its retry count, and hands the answer to the callback.
 */
public class HttpExecutor {
    public static void execute(RequestConfig config, ResultCallback callback) {
        if (!config.enabled) {
            callback.onFailed("request is disabled");
            return;
        }
        new Thread(() -> {
            String error = "no attempt";
            for (int attempt = 0; attempt < Math.max(1, config.retryCount); attempt++) {
                try {
                    callback.onSuccess(send(config));
                    return;
                } catch (IOException e) {
                    error = e.getMessage();
                }
            }
            callback.onFailed(error);
        }, "txy-net").start();
    }

    private static String send(RequestConfig config) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(config.url).openConnection();
        connection.setRequestMethod(config.method.name());
        connection.setConnectTimeout(config.timeoutMs);
        connection.setReadTimeout(config.timeoutMs);
        connection.setRequestProperty("Content-Type", "application/json");
        if (config.headers != null) {
            for (Map.Entry<String, String> header : config.headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
        }
        if (config.body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(config.body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = connection.getResponseCode();
        try (InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream()) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                in.transferTo(body);
            }
            if (status >= 400) {
                throw new IOException("HTTP " + status);
            }
            return body.toString(StandardCharsets.UTF_8.name());
        }
    }
}
