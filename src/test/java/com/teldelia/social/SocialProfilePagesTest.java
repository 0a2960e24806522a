/*
 * Builds each social-profile screen from an intent that carries one AttendeeInfo under that
 * screen's extra key, then reads the URL its WebView was last told to load. The assertions show
 * that the Facebook page puts its profile host in front of the bare id, while the LinkedIn and
 * Twitter pages load the stored public URL unchanged.
 */
package com.teldelia.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.zenbetra.social.been.AttendeeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An attendee's Facebook, LinkedIn and Twitter pages open from the extras that the attendee
 * screens put.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialProfilePagesTest {

    /**
     * Sets all three service fields on every attendee, so only the screen class and its key decide
     * which URL the screen picks.
     */
    private static String loadedUrl(Class<? extends Activity> page, String key) {
        AttendeeInfo attendee = new AttendeeInfo();
        attendee.setFb_id("maya.patel");
        attendee.setLinkedin_public_url("https://www.linkedin.com/in/maya-patel");
        attendee.setTwitter_public_url("https://twitter.com/mayapatel");
        // The cast chooses the Parcelable overload of putExtra, so the screen gets the attendee
        // back as a parcelable extra under the given key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra(key, (android.os.Parcelable) attendee);
        // setup() runs the activity through create, start and resume, so the screen has issued its
        // load before the URL is read.
        Activity activity = Robolectric.buildActivity(page, intent).setup().get();
        // Robolectric's WebView shadow records the requested URL rather than fetching it.
        return shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void eachPageShowsTheAttendeesProfileOfItsService() {
        assertEquals("https://www.facebook.com/maya.patel", loadedUrl(LoadFacebookUserPublicUrl.class, "attendee_facebook"));
        assertEquals("https://www.linkedin.com/in/maya-patel", loadedUrl(LoadLinkedUserPublicUrl.class, "attendee_linkedin"));
        assertEquals("https://twitter.com/mayapatel", loadedUrl(LoadTwitterUserPublicProfile.class, "attendee_twitter"));
    }
}
