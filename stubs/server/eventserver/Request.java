package eventserver;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Part of the stand-in for the event's server (see EventServer): one request as the app sends it.
 * GET query parameters, form fields (OkHttp FormBody) and the text fields of a multipart body
 * (Ion) all land in {@link #params}; the files of a multipart body in {@link #files}. The
 * customAppEngine calls send URL-encoded JSON in one query parameter: {@link #json()} reads it.
 */
public class Request {

    /** Thrown for a missing or unknown parameter; EventServer answers it with a failure reply. */
    public static class Missing extends RuntimeException {
        public Missing(String message) {
            super(message);
        }
    }

    /** One uploaded file of a multipart body. */
    public static class Upload {
        public String contentType;
        public byte[] bytes;
    }

    public final String method;
    public final String path;
    public final Map<String, String> params = new LinkedHashMap<String, String>();
    public final Map<String, Upload> files = new LinkedHashMap<String, Upload>();
    private final HttpExchange exchange;

    Request(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        method = exchange.getRequestMethod();
        path = exchange.getRequestURI().getRawPath().replace("%20", " ");
        parseUrlEncoded(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        }
    }

    /** A request header, such as the `event_id` or `access_token` that the chat calls send. */
    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A form or query parameter that must be there and not be empty. */
    public String require(String name) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) {
            throw new Missing("Missing parameter " + name);
        }
        return value;
    }

    public String param(String name, String fallback) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    /** The JSON object that a GET call carries in its (one) query parameter, whatever its name. */
    public JSONObject json() {
        for (String value : params.values()) {
            String text = value.trim();
            if (text.startsWith("{")) {
                try {
                    return new JSONObject(text);
                } catch (JSONException e) {
                    throw new Missing("Request is not valid JSON");
                }
            }
        }
        throw new Missing("Missing request");
    }

    /** A field of the JSON request that must be there and not be empty. */
    public String require(JSONObject json, String name) {
        String value = json.optString(name, "");
        if (value.isEmpty()) {
            throw new Missing("Missing parameter " + name);
        }
        return value;
    }

    private void parseUrlEncoded(String text) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(name, value);
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2; // the CRLF after the delimiter
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0 || headersStart > body.length) {
                break;
            }
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = new byte[next - 2 - (headersEnd + 4)]; // the CRLF before the next delimiter
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (fileName == null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            } else {
                Upload upload = new Upload();
                upload.bytes = content;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase().startsWith("content-type:")) {
                        upload.contentType = line.substring(13).trim();
                    }
                }
                files.put(name, upload);
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        String marker = " " + key + "=\"";
        int at = headers.indexOf(marker);
        if (at < 0) {
            marker = ";" + key + "=\"";
            at = headers.indexOf(marker);
        }
        if (at < 0) {
            return null;
        }
        int from = at + marker.length();
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
