package com.quabelix.social.async;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;

import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.json.JSONArray;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import eventserver.EventServer;

@RunWith(RobolectricTestRunner.class)
public class CommiteeAsyncOfflineTest {

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Test
    public void offlineTaskStoresTheCommitteeForLater() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new GeneralHelper(activity).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, EventServer.get().data.optString("event_id"));
        DataBaseHelper dataBaseHelper = new DataBaseHelper(activity);

        AsyncTask<Void, Void, String> task = new CommiteeAsyncOffline(activity).execute();
        long end = System.currentTimeMillis() + 10000;
        while (task.getStatus() != AsyncTask.Status.FINISHED) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        JSONArray members = dataBaseHelper.getCommitteMemberJSON().getJSONArray("data");
        assertEquals(2, members.length());
        assertEquals("Helga Sigurdardottir", members.getJSONObject(0).getString("name"));
    }
}
