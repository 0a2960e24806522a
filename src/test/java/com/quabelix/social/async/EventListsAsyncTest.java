package com.quabelix.social.async;

import static eventserver.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenbetra.social.been.CommiteeBeen;
import com.zenbetra.social.been.NearByUserListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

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
 * The event's lists (contacts, FAQ, committee, near-by users) fetched from the stand-in event server
 * (event-data.json: event 1553; users 1002 and 1003 are near 1001, 1004 is far away).
 */
@RunWith(RobolectricTestRunner.class)
public class EventListsAsyncTest {

    private Activity activity;
    private GeneralHelper generalHelper;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        generalHelper = new GeneralHelper(activity);
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
    }

    @Test
    public void committeeMembersArePassedOn() throws Exception {
        final List<CommiteeBeen> members = new ArrayList<>();
        waitFor(new CommiteeAsync(activity, members::addAll).execute());

        assertEquals(2, members.size());
        assertEquals("Helga Sigurdardottir", members.get(0).getName());
        assertEquals("Programme committee", members.get(1).getCategory_name());
    }

    @Test
    public void nearByUsersComeNearestFirstAndAPageBeyondTheEndFails() throws Exception {
        final List<String> found = new ArrayList<>();
        FetchNearByUserListAsync.OnFetchNearByUserListListener listener = new FetchNearByUserListAsync.OnFetchNearByUserListListener() {
            @Override
            public void onFetchList(List<NearByUserListBean> users) {
                for (NearByUserListBean user : users) {
                    found.add(user.getUserId());
                }
            }

            @Override
            public void onFailed() {
                found.add("failed");
            }
        };
        waitFor(new FetchNearByUserListAsync(activity, listener, false, "1001", "64.1468", "-21.9402", "0").execute());
        waitFor(new FetchNearByUserListAsync(activity, listener, false, "1001", "64.1468", "-21.9402", "1").execute());

        assertEquals("[1002, 1003, failed]", found.toString());
    }
}
