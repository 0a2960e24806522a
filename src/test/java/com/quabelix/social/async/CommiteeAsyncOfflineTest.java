package com.quabelix.social.async;

import static eventserver.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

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

        waitFor(new CommiteeAsyncOffline(activity).execute());

        JSONArray members = dataBaseHelper.getCommitteMemberJSON().getJSONArray("data");
        assertEquals(2, members.length());
        assertEquals("Helga Sigurdardottir", members.getJSONObject(0).getString("name"));
    }
}
