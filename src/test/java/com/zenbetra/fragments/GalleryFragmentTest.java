/*
 * Drives the gallery fragments inside HomeActivity's container. EventServer is started once for
 * the class, and each test gets a newly built HomeActivity with the event preferences saved first.
 * show() swaps a fragment in synchronously. The groups and pictures arrive later, so the tests
 * poll with waitUntil, which also moves Robolectric's clock on. A tap that would open another
 * screen is read back as the recorded intent, and the picture viewer is then built from that
 * intent.
 */
package com.zenbetra.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.teldelia.social.GalleryImagesActivity;
import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import eventserver.EventServer;
import eventserver.TestSteps;

/**
 * The gallery screens in the home screen's container, against the stand-in (event-data.json:
 * picture groups "Day 1" with 3 pictures and "Gala" with 2, video group "Keynotes" with 2 videos).
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    /**
     * Rebuilt before every test by setUp; show() places fragments into this activity's
     * container_body.
     */
    private HomeActivity home;

    @BeforeClass
    public static void startServer() {
        // Runs once, before any test builds a HomeActivity, because every screen here waits on
        // data that comes from this server.
        EventServer.start();
    }

    @Before
    public void setUp() {
        // The preferences are written before buildActivity, so they are already in place when the
        // activity and its first fragments start up.
        GeneralHelper generalHelper = new GeneralHelper(RuntimeEnvironment.getApplication());
        generalHelper.savePreferences("event_color", "#1E6FA8");
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** As TestSteps.waitUntil, and the clock moves 50 ms each turn. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Moving the clock lets messages posted with a delay come due; with Duration.ZERO only
        // messages that are already due would run.
        TestSteps.waitUntil(Duration.ofMillis(50), condition);
    }

    private View show(Fragment fragment) {
        // commitNow runs the replace at once, so the fragment has a view by the next line; replace
        // also removes whatever fragment the activity had put in the container.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, fragment).commitNow();
        return fragment.getView();
    }

    @Test
    public void groupsAreTabsAndATappedPictureOpensFullSize() throws Exception {
        View view = show(new GalleryFragment());
        final TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        final RecyclerView grid = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Waits for both conditions, because the tabs and the grid's adapter are filled after the
        // fragment appears, and checking only one of them could see the other still empty.
        waitUntil(() -> tabs.getTabCount() == 2 && grid.getAdapter() != null);
        assertEquals("Day 1", tabs.getTabAt(0).getText());
        // The grid shows only the selected tab's group: 3 pictures for the first tab.
        assertEquals(3, grid.getAdapter().getItemCount());

        tabs.getTabAt(1).select();
        // No wait here: selecting a tab swaps the grid's items at once, from 3 down to the second
        // group's 2.
        assertEquals(2, grid.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition gives null until the RecyclerView has laid out its
        // rows, and idling the looper runs that layout.
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivThumb).performClick();

        // Robolectric does not start the activity; it only records the intent, and
        // getNextStartedActivity removes that intent from the record.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(GalleryImagesActivity.class.getName(), intent.getComponent().getClassName());
        GalleryImagesActivity viewer = Robolectric.buildActivity(GalleryImagesActivity.class, intent).setup().get();
        RecyclerView pages = (RecyclerView) viewer.findViewById(R.id.recyclerViewImages);
        assertEquals(2, pages.getAdapter().getItemCount());
        // The viewer holds the whole tapped group (2 pictures) and opens at the tapped position,
        // 1, rather than at 0.
        assertEquals(1, ((LinearLayoutManager) pages.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void aTappedVideoOpensItsLink() throws Exception {
        View view = show(new GalleryFragment());
        final TabLayout tabs = (TabLayout) view.findViewById(R.id.tabs);
        final RecyclerView grid = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Only the tab count is waited for, because this test then switches to the video groups
        // anyway.
        waitUntil(() -> tabs.getTabCount() == 2);

        view.findViewById(R.id.btnVideos).performClick();
        // Switching to videos replaces the two picture groups with the single video group, so the
        // tab count falling from 2 to 1 shows that the switch is complete.
        waitUntil(() -> tabs.getTabCount() == 1);
        assertEquals("Keynotes", tabs.getTabAt(0).getText());
        shadowOf(Looper.getMainLooper()).idle();
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivThumb).performClick();

        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The intent carries the full URL: the server's base address joined with the video's
        // relative path.
        assertEquals(EventServer.get().base + "videos/panel.mp4", intent.getDataString());
    }

    /**
     * Pages of 2 pictures from page 0: "Day 1" has 2 + 1, then an empty page, after which scrolling
     * asks for no more (each request shows the progress dialog).
     */
    @Test
    public void pagedGalleryLoadsMoreOnScrollUntilTheLastPage() throws Exception {
        View view = show(new GalleryFragmentAPGOS());
        // Read back from the fragment manager as a GalleryFragmentAPGOS, so that the final asserts
        // can inspect its mGalleryImageListArrayMainPictures list.
        final GalleryFragmentAPGOS gallery = (GalleryFragmentAPGOS) home.getSupportFragmentManager().findFragmentById(R.id.container_body);
        final RecyclerView grid = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayout titles = (LinearLayout) view.findViewById(R.id.linearHeaderContainer);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        // One title view per group, so 2 titles match the two picture groups.
        assertEquals(2, titles.getChildCount());

        scroll(grid);
        waitUntil(() -> grid.getAdapter().getItemCount() == 3);
        // Snapshot of the dialogs shown so far. From here on, each new dialog means one more page
        // request.
        final int requests = ShadowDialog.getShownDialogs().size();
        scroll(grid);
        // Waits for the empty page's dialog to be shown and dismissed, so its reply has been
        // handled before the next scroll. Otherwise that scroll could overlap the request still in
        // flight.
        waitUntil(() -> ShadowDialog.getShownDialogs().size() == requests + 1 && !ShadowDialog.getLatestDialog().isShowing());
        scroll(grid);
        // Still requests + 1 after a third scroll: once a page comes back empty, scrolling sends
        // no further request.
        assertEquals("no request after the last page", requests + 1, ShadowDialog.getShownDialogs().size());
        assertEquals(3, grid.getAdapter().getItemCount());

        // the second group's title loads its first page
        ((LinearLayout) titles.getChildAt(1)).getChildAt(0).performClick();
        // The first page of the second group again holds 2 items, so the count falls back from 3
        // to 2.
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2);
        assertEquals("2", gallery.mGalleryImageListArrayMainPictures.get(0).getGroupId());
        assertEquals("gala_dinner.png", gallery.mGalleryImageListArrayMainPictures.get(0).getGalleryPicture());
    }

    private static void scroll(RecyclerView grid) {
        // A one-pixel scroll followed by stopScroll ends the motion at once, so the grid is at
        // rest before the clock moves.
        grid.smoothScrollBy(0, 1);
        grid.stopScroll();
        // the page is asked for half a second after the scroll
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }
}
