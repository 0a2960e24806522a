/*
 * Runs the event-detail and static-data tasks against EventServer and checks what they leave in
 * preferences and in the DataBaseHelper tables. EventServer is started once per class. Each test
 * starts from a fresh Robolectric activity whose preferences name event 1553 and user 1001, and
 * the tasks read those ids to build their requests. waitFor blocks on the AsyncTask that each
 * execute returns, so every assertion reads data the task has already written.
 */
package com.quabelix.social.async;

import static eventserver.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import eventserver.EventServer;

/**
 * The start and event-data tasks against the stand-in event server (event-data.json: event 1553,
 * user 1001).
 */
@RunWith(RobolectricTestRunner.class)
public class EventDataAsyncTest {

    private Activity activity;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Before
    public void setUp() {
        // A built activity gives the helpers their Context and gives the tasks the Activity they
        // take.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        generalHelper = new GeneralHelper(activity);
        dataBaseHelper = new DataBaseHelper(activity);
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        generalHelper.savePreferences("logged_in_user_id", "1001");
    }

    @Test
    public void eventDetailsStoreTheColourQuizListBannersAndWeatherCities() throws Exception {
        final List<String> statuses = new ArrayList<>();
        // The callback collects every status the task reports, so the string "[Success]" proves it
        // reported exactly once and with success.
        waitFor(new EventDetailDataAPPCAsync(activity, statuses::add).execute());

        assertEquals("[Success]", statuses.toString());
        assertEquals("#1E6FA8", generalHelper.loadPreferences("event_color"));
        JSONArray quiz = new JSONArray(generalHelper.loadPreferences(UtilityEventApp.QUIZ_DATA));
        assertEquals("Know the venue", quiz.getJSONObject(0).getString("name"));
        assertEquals(2, quiz.length());
        assertEquals("banner_welcome.png", dataBaseHelper.getHomeScreenBannerArray().getJSONObject(0).getString("image"));
        assertEquals("Akureyri", dataBaseHelper.getWeatherDataAPPC().getJSONObject(1).getString("city"));
        assertEquals("k1001", generalHelper.loadPreferences(UtilityEventApp.USER_KEY));
        assertTrue(new org.json.JSONObject(generalHelper.loadPreferences("document")).getString("document").endsWith("itinerary.pdf"));
    }

    @Test
    public void eventDetailsOfAnUnknownEventReachTheCallerAsAFailureAndKeepTheBanners() throws Exception {
        // A first run with the known event fills the banner table, so the later failing run has
        // stored data it could overwrite.
        waitFor(new EventDetailDataAPPCAsync(activity, status -> { }).execute());
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "999");

        final List<String> statuses = new ArrayList<>();
        waitFor(new EventDetailDataAPPCAsync(activity, statuses::add).execute());

        // Exactly one status arrives and it is not "Success". The banner row from the first run is
        // still there, so a failed reply leaves the stored banners as they were.
        assertEquals(1, statuses.size());
        assertNotEquals("Success", statuses.get(0));
        assertEquals("banner_welcome.png", dataBaseHelper.getHomeScreenBannerArray().getJSONObject(0).getString("image"));
    }

    @Test
    public void staticDataFillsThePhraseListPackingListHotelAndCurrencyTables() throws Exception {
        waitFor(new EventAllStaticDataAPPCAsync(activity).execute());

        // In the phrase and packing tables each city entry holds an array. Here the second phrase
        // of the first city is read by its "y" value, and the second item of the first city by its
        // "x".
        assertEquals("Takk fyrir", dataBaseHelper.getLocalPhraseDataAPPC().getJSONObject(0).getJSONArray("phrase").getJSONObject(1).getString("y"));
        assertEquals("Swimsuit", dataBaseHelper.getWhatoPackDataAPPC().getJSONObject(0).getJSONArray("pack").getJSONObject(1).getString("x"));
        assertEquals("Fjord Lodge", dataBaseHelper.getHotelDataAPPC().getJSONObject(1).getString("name"));
        assertEquals("EUR", dataBaseHelper.getCurrencyDataAPPC().getJSONObject(1).getString("code"));
        // Only the number of do's and don'ts stored is checked: two.
        assertEquals(2, dataBaseHelper.getDonandDontAPPC().length());
    }
}
