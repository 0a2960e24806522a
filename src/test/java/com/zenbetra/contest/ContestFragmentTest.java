/*
 * Tests the contest menu that HomeActivity shows in its container and the screens it opens: a
 * contest type's paged entries, liking an entry, playing a video entry full screen, the puzzle
 * link, and the loading footer of ContestListAdapter. openContestType puts a new ContestFragment
 * in the container, taps a card, waits for the started intent and builds
 * ContestTypeSubCategoryListActivity from it, so each call starts a new load from the server.
 * Paging is checked through the adapter's item count and its static isLoadingAdded flag.
 */
package com.zenbetra.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.VideoView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.teldelia.social.VideoFullScreenView;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import eventserver.EventServer;
import eventserver.TestSteps;

/**
 * The contest menu in the home screen's container, a contest type's entries, liking one and
 * playing a video entry, against the stand-in (event-data.json: the PHOTO contest "Northern
 * lights" has 5 entries, in pages of 4; the VIDEO contest one video).
 */
@RunWith(RobolectricTestRunner.class)
public class ContestFragmentTest {

    /**
     * Built fresh in each setUp, after the event colour, event id and user id are saved.
     */
    private HomeActivity home;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Before
    public void setUp() {
        GeneralHelper generalHelper = new GeneralHelper(RuntimeEnvironment.getApplication());
        generalHelper.savePreferences("event_color", "#1E6FA8");
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        generalHelper.savePreferences("logged_in_user_id", "1001");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** As TestSteps.waitUntil, and the clock moves 50 ms each turn. */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        TestSteps.waitUntil(Duration.ofMillis(50), condition);
    }

    /** Taps a contest type in the contest menu and opens the screen that it starts. */
    private ContestTypeSubCategoryListActivity openContestType(int cardId) throws Exception {
        Fragment contests = new ContestFragment();
        // commitNow makes the menu's view exist before its card is clicked.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, contests).commitNow();
        contests.getView().findViewById(cardId).performClick();
        // A one-slot array holds the intent because the lambda can only capture effectively final
        // variables.
        final Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so once the slot is filled the
        // first operand stops further calls that would answer null and overwrite it.
        waitUntil(() -> started[0] != null || (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(ContestTypeSubCategoryListActivity.class, started[0]).setup().get();
    }

    @Test
    public void aContestTypesEntriesArePagedAndOneIsLiked() throws Exception {
        ContestTypeSubCategoryListActivity entries = openContestType(R.id.cardPicture);
        assertEquals("PHOTO", entries.getSupportActionBar().getTitle());
        assertEquals("Northern lights", ((TabLayout) entries.findViewById(R.id.tabsContest)).getTabAt(0).getText());
        final RecyclerView grid = (RecyclerView) entries.findViewById(R.id.recyclerViewContest);
        // Pages hold 4 entries, so the first page is in once 4 rows show.
        waitUntil(() -> grid.getAdapter().getItemCount() >= 4);
        // Showing the fourth row asks for the next page, which brings the fifth and last entry.
        grid.scrollToPosition(3);
        // Waiting for the flag as well means the loading footer is gone, so the 5 counts entries
        // only.
        waitUntil(() -> grid.getAdapter().getItemCount() == 5 && !ContestListAdapter.isLoadingAdded);
        // Scrolling past the end and running a second of clock gives any further page request time
        // to show; the count must still be 5.
        grid.scrollBy(0, 2000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("no page after the last", 5, grid.getAdapter().getItemCount());

        grid.scrollToPosition(0);
        // Lets the list bind row 0 after the scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        final TextView likes = (TextView) grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLiveCountContest);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivLike).performClick();
        // The label reads 1 Like right after the click, with no wait.
        assertEquals("1 Like", likes.getText().toString());

        // the like is kept by the server: the entries load again with it
        final RecyclerView again = (RecyclerView) openContestType(R.id.cardPicture).findViewById(R.id.recyclerViewContest);
        again.scrollToPosition(3);
        waitUntil(() -> again.getAdapter().getItemCount() == 5 && !ContestListAdapter.isLoadingAdded);
        again.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("1 Like", ((TextView) again.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLiveCountContest)).getText().toString());
    }

    @Test
    public void aVideoEntryPlaysFullScreen() throws Exception {
        ContestTypeSubCategoryListActivity entries = openContestType(R.id.cardVideo);
        final RecyclerView grid = (RecyclerView) entries.findViewById(R.id.recyclerViewContest);
        waitUntil(() -> grid.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Tapping the image of the video entry starts the full-screen player.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivContestImage).performClick();

        Intent intent = shadowOf(entries).getNextStartedActivity();
        assertEquals(VideoFullScreenView.class.getName(), intent.getComponent().getClassName());
        VideoFullScreenView player = Robolectric.buildActivity(VideoFullScreenView.class, intent).setup().get();
        // The player gets the video's path under IMGAGE_URL_PATH.
        assertEquals(UtilityEventApp.IMGAGE_URL_PATH + "videos/trip_golden_circle.mp4", shadowOf((VideoView) player.findViewById(R.id.VideoFullView)).getVideoPath());
    }

    /** The puzzle's page, which carries the user key, is asked for over https. */
    @Test
    public void thePuzzleOpensOverHttps() {
        Fragment contests = new ContestFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, contests).commitNow();
        contests.getView().findViewById(R.id.cardPuzzle).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").startsWith("https://"));
    }

    /** A contest type tapped just before the menu is left still opens its entries. */
    @Test
    public void aContestTypeOpensAfterTheMenuIsLeft() throws Exception {
        Fragment contests = new ContestFragment();
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, contests).commitNow();
        contests.getView().findViewById(R.id.cardPicture).performClick();
        // The fragment is removed right after the tap, before any reply arrives, yet the start
        // must still come through home.
        home.getSupportFragmentManager().beginTransaction().remove(contests).commitNow();
        final Intent[] started = new Intent[1];
        // Here the slot is overwritten each turn, which is enough since the loop ends as soon as
        // one intent is found.
        waitUntil(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(ContestTypeSubCategoryListActivity.class.getName(), started[0].getComponent().getClassName());
    }

    /** The loading row follows the last item instead of taking its place. */
    @Test
    public void theLoadingFooterFollowsTheLastItem() {
        // Two Posts give entry rows at positions 0 and 1.
        ContestListAdapter contestAdapter = new ContestListAdapter(home, new ArrayList<>(Arrays.asList(new Post(), new Post())));
        contestAdapter.addLoadingFooter();
        assertEquals(3, contestAdapter.getItemCount());
        // 0 is the entry type and 1 the footer, so the footer follows both entries.
        assertEquals(Arrays.asList(0, 0, 1), Arrays.asList(contestAdapter.getItemViewType(0), contestAdapter.getItemViewType(1), contestAdapter.getItemViewType(2)));
        contestAdapter.removeLodinFooter();
        // Removing the footer brings the count back to the two entries.
        assertEquals(2, contestAdapter.getItemCount());

    }
}
