/*
 * Wraps one HttpURLConnection: prepare opens it for the stored URL and sets the verb, then
 * sendAndReadString reads the whole body as UTF-8 text. prepare must run first, because connection
 * stays null until then.
 */
package com.ixdevo.selenagomezvideosongs;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One HTTP request: prepare it with a method, then send it and read the body; failures throw.
 */
public class HttpRequest {
    public enum Method {
        GET
    }

    private final String url;
    private HttpURLConnection connection;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void prepare(Method method) throws IOException {
        connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method.name());
    }

    public String sendAndReadString() throws IOException {
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks until read returns -1 at end of stream; an error status
            // makes getInputStream throw an IOException before any copying starts.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs whether reading succeeds or throws, so the connection is released either way.
            connection.disconnect();
        }
    }
}
