package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's information screens that show what the layout or the saved preferences hold. */
@RunWith(RobolectricTestRunner.class)
public class DrawerInfoScreensTest {

    private final GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());

    /** Opens the screen in the home screen's container, as a drawer row does. */
    private View open(Fragment fragment) {
        prefs.savePreferences("event_color", "#1565C0");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.getView();
    }

    @Test
    public void agendaShowsTheChosenDayAndHall() {
        View view = open(new ScheduleFragment2());
        assertEquals(View.VISIBLE, view.findViewById(R.id.linearMainDay1).getVisibility());

        view.findViewById(R.id.linearDay2).performClick();
        view.findViewById(R.id.linearDay2HallC).performClick();

        assertEquals(View.GONE, view.findViewById(R.id.linearMainDay1).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.linearMainDay2).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.scrollViewDay2HallC).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.scrollViewDay2HallA).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.viewDay2HallC).getVisibility());
    }

    @Test
    public void eachEPaperOpensItsDocument() {
        View view = open(new EPaperFragment());
        HomeActivity home = (HomeActivity) view.getContext();
        int[] rows = {R.id.tvEpaper1, R.id.tvEpaper2, R.id.tvEpaper3, R.id.tvEpaper4};
        for (int i = 0; i < rows.length; i++) {
            view.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertTrue(opened.getDataString(), opened.getDataString().contains("EPAPER_FILE_ID_" + (i + 1)));
        }
    }

    @Test
    public void venueLayoutShowsTheTableNumberAndTheMapFullScreen() {
        prefs.savePreferences("logged_in_firstname", "Asha");
        prefs.savePreferences("logged_in_lastname", "Rao");
        prefs.savePreferences(UtilityEventApp.SEATING_AARANGEMENT, "12");
        prefs.savePreferences(UtilityEventApp.MAP_APPC_URL, "");
        View view = open(new SeatingArrangmentFragment());

        assertEquals("Asha Rao", ((TextView) view.findViewById(R.id.tvNameUser)).getText().toString());
        assertEquals("Your table number is 12", ((TextView) view.findViewById(R.id.tvSeatingArrangment)).getText().toString());

        view.findViewById(R.id.cardVenueMap).performClick();
        assertEquals("Venue map not available", ShadowToast.getTextOfLatestToast());

        prefs.savePreferences(UtilityEventApp.MAP_APPC_URL, UtilityEventApp.IMGAGE_URL_PATH + "venue/map.png");
        view.findViewById(R.id.cardVenueMap).performClick();
        Dialog map = ShadowDialog.getLatestDialog();
        assertTrue(map.isShowing());
        assertNotNull(map.findViewById(R.id.ivFullScreen));
        map.findViewById(R.id.tvDoneFullScreen).performClick();
        assertTrue(!map.isShowing());
    }
}
