package com.zenbetra.social.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storesAndReturnsTheContactListAndTheFlights() throws Exception {
        DataBaseHelper dataBaseHelper = new DataBaseHelper(context);
        assertNull(dataBaseHelper.getFlightDetail());

        JSONObject contacts = new JSONObject("{\"status\":\"Success\",\"data\":[{\"name\":\"Desk\",\"phone\":\"1\"}]}");
        dataBaseHelper.insertContactListDataJson(contacts);
        dataBaseHelper.insertFlightDetailJson(new JSONArray("[{\"flight_no\":\"AB 12\"}]"));

        assertEquals("Desk", dataBaseHelper.getContactListJsonData().getJSONArray("data").getJSONObject(0).getString("name"));
        assertEquals("AB 12", dataBaseHelper.getFlightDetail().getJSONObject(0).getString("flight_no"));

        dataBaseHelper.deleteContactList();
        assertNull(dataBaseHelper.getContactListJsonData());
    }

    @Test
    public void preferencesAreEmptyTextUntilSavedAndFlagsAreReadFromText() {
        GeneralHelper generalHelper = new GeneralHelper(context);
        assertEquals("", generalHelper.loadPreferences("event_color"));
        assertFalse(generalHelper.loadBoolPreferences("gallery"));

        generalHelper.savePreferences("event_color", "#123456");
        generalHelper.savePreferences("gallery", "true");
        assertEquals("#123456", new GeneralHelper(context).loadPreferences("event_color"));
        assertTrue(new GeneralHelper(context).loadBoolPreferences("gallery"));
    }

    @Test
    public void callWsReturnsTheBodyOfAGetAndEmptyTextWhenTheServerIsGone() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ws", exchange -> {
            byte[] body = exchange.getRequestURI().getRawQuery().getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/ws?request=";
        try {
            String json = "{\"event_id\":\"7\"}";
            assertEquals("request=" + GeneralHelper.uriEncoding(json), GeneralHelper.callWS(base + GeneralHelper.uriEncoding(json)));
        } finally {
            server.stop(0);
        }
        assertEquals("", GeneralHelper.callWS(base));
    }
}
