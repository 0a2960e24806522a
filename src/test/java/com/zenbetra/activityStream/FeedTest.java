/*
 * Exercises the activity feed end to end from HomeActivity. openFeed mounts an
 * ActivityFeedFragment, waits for the first page and returns its RecyclerView; row() finds a
 * post's view by feed id, and posts() reads the adapter's private list by reflection. Most tests
 * act through a row (like, caption, options sheet, write field), wait for the server round trip,
 * and then open a fresh feed to check that the server kept the change. The logIn preferences are
 * rewritten before every test, while admin rights are switched on and back off inside the pin
 * test.
 */
package com.zenbetra.activityStream;

import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelia.social.HomeActivity;
import com.teldelia.social.R;
import com.zenbetra.activityStreamModels.PollAnswerNewsFeed;
import com.zenbetra.activityStreamModels.Post;
import com.zenbetra.fragments.PollsFragment;
import com.zenbetra.social.helper.GeneralHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import eventserver.EventServer;
import eventserver.FeedEndpoints;

/**
 * The activity feed's jobs, from the home screen, against the stand-in server. The server keeps
 * its posts between the tests, so they run in name order: the seed posts f101 to f107 are two
 * pages, and each job works on its own post.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FeedTest {

    /**
     * Every layout uses this fixed width. HEIGHT is tall enough for a detail screen's card and
     * comments in a single pass, while the feed lists are laid out at 800 so that only some rows
     * are bound.
     */
    private static final int WIDTH = 480, HEIGHT = 4000;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Before
    public void logIn() {
        GeneralHelper prefs = new GeneralHelper(RuntimeEnvironment.getApplication());
        prefs.savePreferences("logged_in_user_id", "1001");
        prefs.savePreferences("logged_in_firstname", "Maya");
        prefs.savePreferences("logged_in_lastname", "Patel");
        prefs.savePreferences("event_color", "#1565C0");
        prefs.savePreferences("user_community_exist", "1");
        prefs.savePreferences("home_screen_feed", "true");
    }

    /**
     * Measuring and placing with exact specs makes a RecyclerView bind the rows that fit in the
     * given height. findViewHolderForAdapterPosition needs that, and it returns null for positions
     * outside the laid-out area.
     */
    static void layOut(View view, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, WIDTH, height);
    }

    /** The home screen's feed as the drawer's Home row shows it (its "All" list). */
    private RecyclerView openFeed() throws Exception {
        // Builds a new HomeActivity on each call, so reopening the feed fetches it from the server
        // again instead of reusing an earlier adapter's state.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and the looper pass lets its child pages
        // attach before shownFeed looks for the All list.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.container_body, new ActivityFeedFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return shownFeed(home);
    }

    /** The feed's "All" list on the home screen, once its first page is in. */
    private static RecyclerView shownFeed(HomeActivity home) throws Exception {
        // The All page is a child fragment in containerFeed, found by its container id.
        Fragment all = home.getSupportFragmentManager().findFragmentById(R.id.containerFeed);
        final RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.recyclerViewFeed);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // A full PAGE_SIZE of items means the first request has finished. A first page
                // shorter than PAGE_SIZE would leave this wait unsatisfied.
                return list.getAdapter().getItemCount() >= FeedEndpoints.PAGE_SIZE;
            }
        });
        // Height 800 binds only the top rows; row() scrolls to reach the others.
        layOut(list, 800);
        return list;
    }

    /** The row of the post with this feed id, scrolled into view. */
    private View row(RecyclerView list, String feedId) throws Exception {
        // indexOf finds the Post returned by post(). A feed id missing from the list gives -1, and
        // the holder lookup below then returns null and fails.
        int position = posts(list).indexOf(post(list, feedId));
        // scrollToPosition only takes effect on the next layout pass, which is why the list is
        // laid out again before the holder is read.
        list.scrollToPosition(position);
        layOut(list, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    static ArrayList<Post> posts(RecyclerView list) throws Exception {
        // The adapter keeps its posts in a private field named posts, so every helper here reads
        // the live list by reflection and depends on that field name.
        Field field = ActivityStreamRecyclerViewAdapterAll.class.getDeclaredField("posts");
        field.setAccessible(true);
        return (ArrayList<Post>) field.get(list.getAdapter());
    }

    /**
     * Linear search by TabFragmentAll.feedIdOf; it returns null when the post is absent, and the
     * delete test relies on that.
     */
    static Post post(RecyclerView list, String feedId) throws Exception {
        for (Post post : posts(list)) {
            if (TabFragmentAll.feedIdOf(post).equals(feedId)) {
                return post;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The detail screen of a post, opened as its row's caption opens it. */
    private ActivityStreamDetails openDetails(RecyclerView list, String feedId) throws Exception {
        // The row's linearProfile view carries the click that starts the detail screen.
        row(list, feedId).findViewById(R.id.linearProfile).performClick();
        // The list's context is the HomeActivity, so that activity's shadow holds the intent the
        // row started.
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(ActivityStreamDetails.class.getName(), intent.getComponent().getClassName());
        ActivityStreamDetails details = open(ActivityStreamDetails.class, intent);
        // The tall layout binds the card and the comment list in one pass, so later lookups by id
        // and by position find their views.
        layOut(details.getWindow().getDecorView(), HEIGHT);
        return details;
    }

    @Test
    public void a_listsThePostsAndPagesUntilTheLastPage() throws Exception {
        // highestPage is static on FeedEndpoints and records the highest page requested, so it is
        // zeroed first to ignore requests from earlier activity.
        FeedEndpoints.highestPage = 0;
        final RecyclerView list = openFeed();
        assertEquals("Welcome to the summit! Who is joining the city walk on Tuesday?", text(row(list, "f101"), R.id.tvCaption).trim());
        // Each pass scrolls to the last item to ask for the next page, lays the list out and
        // flushes the looper, and the sleep gives the background request time. 300 passes of 50 ms
        // cap the wait at about 15 seconds.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 7; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layOut(list, 800);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A few more scrolls at the end: no page past the last one is asked for.
        for (int i = 0; i < 5; i++) {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            layOut(list, 800);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(7, list.getAdapter().getItemCount());
        // The last item has to be the last seed post, so a page appended twice would fail here as
        // well as on the count.
        assertEquals("f107", TabFragmentAll.feedIdOf(posts(list).get(6)));
        // Two pages (five posts, then two), and no page past the last one.
        assertEquals(2, FeedEndpoints.highestPage);
    }

    @Test
    public void a_photoVideoAndLinkPostsShowTheirPictures() throws Exception {
        final RecyclerView list = openFeed();
        String[] feedIds = {"f102", "f105", "f104"};
        // pictures[i] is the image view for feedIds[i]'s kind of post, pairing photo, video and
        // link in the same order.
        int[] pictures = {R.id.image, R.id.ivVideoImage, R.id.imageMain};
        for (int i = 0; i < feedIds.length; i++) {
            final String feedId = feedIds[i];
            final int picture = pictures[i];
            // Picasso hands the pictures over in batches, after a delay on the clock.
            waitUntil(Duration.ofMillis(50), new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    // The row is looked up afresh on every poll, because rows are rebound as the
                    // list scrolls and an old view could hold an old drawable.
                    return ((ImageView) row(list, feedId).findViewById(picture)).getDrawable() instanceof BitmapDrawable;
                }
            });
            // isShown also requires every ancestor to be visible, so a picture loaded into a
            // hidden container fails.
            assertTrue(feedId, row(list, feedId).findViewById(picture).isShown());
        }
    }

    @Test
    public void b_likeAndUnlikeKeepTheirCountOnTheServer() throws Exception {
        RecyclerView list = openFeed();
        // The seed post starts with one like. The count after the click is read from a freshly
        // opened feed, so it reflects the server and not just the row.
        assertEquals("1 Like", text(row(list, "f101"), R.id.tsLikesCounter));
        row(list, "f101").findViewById(R.id.linearLike).performClick();
        final RecyclerView reopened = openFeed();
        assertEquals("2 Likes", text(row(reopened, "f101"), R.id.tsLikesCounter));
        // isLikedBy is a string flag for the logged-in user: "1" after a like and "0" after an
        // unlike.
        assertEquals("1", post(reopened, "f101").getDfNewsFeed().getIsLikedBy());

        row(reopened, "f101").findViewById(R.id.linearLike).performClick();
        // The unlike is polled by reopening the feed each time, because only a fresh load shows
        // the server's state.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return post(openFeed(), "f101").getDfNewsFeed().getIsLikedBy().equals("0");
            }
        });
        assertEquals("1 Like", text(row(openFeed(), "f101"), R.id.tsLikesCounter));
    }

    @Test
    public void d_showsThePostTimeAgo() throws Exception {
        RecyclerView list = openFeed();
        // Elapsed milliseconds divided by a day's 86,400,000 give whole days, and the row is
        // expected to show days/30 followed by "mo". For example, 95 days gives 95/30 = 3, so the
        // row shows "3mo".
        long days = (System.currentTimeMillis() - 1765000000000L) / (24L * 60 * 60 * 1000);
        assertEquals(days / 30 + "mo", text(row(list, "f101"), R.id.tvTime));
    }

    @Test
    public void e_detailsReadAndAddAndDeleteComments() throws Exception {
        RecyclerView list = openFeed();
        final ActivityStreamDetails details = openDetails(list, "f101");
        final RecyclerView comments = (RecyclerView) details.findViewById(R.id.recyclerComment);
        // The comment adapter can still be null when the detail screen opens, so it is checked
        // before its count.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1;
            }
        });
        // The count is read inside the card, because tvComment is also the id of the text in each
        // comment row.
        final TextView count = (TextView) details.findViewById(R.id.card).findViewById(R.id.tvComment);
        assertEquals("1 Comment", count.getText().toString());
        assertEquals("Welcome to the summit! Who is joining the city walk on Tuesday?",
                ((TextView) details.findViewById(R.id.card).findViewById(R.id.tvCaption)).getText().toString().trim());

        ((EditText) details.findViewById(R.id.editTextComment)).setText("See you at the walk");
        details.findViewById(R.id.submit).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return count.getText().toString().equals("2 Comments");
            }
        });
        // Laid out again so the row just added at position 1 gets a view holder.
        layOut(details.getWindow().getDecorView(), HEIGHT);
        View mine = comments.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("See you at the walk", text(mine, R.id.tvComment));
        // The seed comment shows no delete action, while the one just posted shows it and is
        // deleted through it below.
        assertEquals(View.GONE, comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvDelete).getVisibility());

        mine.findViewById(R.id.tvDelete).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return count.getText().toString().equals("1 Comment");
            }
        });
        assertEquals(1, comments.getAdapter().getItemCount());
        // The feed's copy follows, and the server keeps one comment.
        assertEquals("1", post(list, "f101").getDfNewsFeed().getCommentCount());
        assertEquals("1 Comment", text(row(openFeed(), "f101"), R.id.tvComment));
    }

    @Test
    public void f_likesListShowsWhoLiked() throws Exception {
        RecyclerView list = openFeed();
        // Tapping the likes counter, not the like button, opens the list of likers.
        row(list, "f101").findViewById(R.id.tsLikesCounter).performClick();
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(LikeActivity.class.getName(), intent.getComponent().getClassName());
        LikeActivity likes = open(LikeActivity.class, intent);
        final RecyclerView likers = (RecyclerView) likes.findViewById(R.id.recyclerLikesList);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // One liker is expected because the earlier like test left the seed post back at
                // one like.
                return likers.getAdapter().getItemCount() == 1;
            }
        });
        layOut(likers, 800);
        assertTrue(text(likers.findViewHolderForAdapterPosition(0).itemView, R.id.tvName).startsWith("Sofia"));
    }

    /** Opens a row's options sheet and taps one of its options. */
    private void tapOption(RecyclerView list, String feedId, String option) throws Exception {
        // The options sheet is a dialog, so it is found through ShadowDialog as the latest one
        // shown.
        row(list, feedId).findViewById(R.id.ivOptionsMenu).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView options = (RecyclerView) sheet.findViewById(R.id.recyclerViewOptionMenu);
        // The options list has to be laid out before its holders exist, and 400 must fit every
        // option, because a position with no bound holder gives null.
        layOut(options, 400);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            TextView row = (TextView) options.findViewHolderForAdapterPosition(i).itemView;
            if (row.getText().toString().equals(option)) {
                row.performClick();
                return;
            }
        }
        // An option missing from the sheet fails the test here instead of being skipped silently.
        throw new AssertionError("No option " + option);
    }

    @Test
    public void g_pinMovesThePostFirst() throws Exception {
        // is_admin is set before the feed opens and set back to "0" at the end, so the tests that
        // follow in name order run without it.
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("is_admin", "1");
        final RecyclerView list = openFeed();
        tapOption(list, "f102", "Pin Post");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return TabFragmentAll.feedIdOf(posts(list).get(0)).equals("f102");
            }
        });
        // A freshly opened feed confirms that the server stored the pin, not just the local
        // reorder.
        assertEquals("f102", TabFragmentAll.feedIdOf(posts(openFeed()).get(0)));
        new GeneralHelper(RuntimeEnvironment.getApplication()).savePreferences("is_admin", "0");
    }

    @Test
    public void h_deleteTakesThePostOffTheList() throws Exception {
        final RecyclerView list = openFeed();
        tapOption(list, "f104", "Delete");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return post(list, "f104") == null;
            }
        });
        // Reopening checks that the server dropped the post, not only the adapter.
        assertEquals(null, post(openFeed(), "f104"));
    }

    /** The poll's radio button (or its "other" field or SAVE) in the detail screen. */
    private static List<View> pollViews(View root, Class<?> type, String text) {
        // Searches the view tree depth first and collects every view of the given type. A null
        // text matches any view; otherwise the text has to match exactly and the type has to be a
        // TextView, or the cast fails.
        List<View> found = new ArrayList<View>();
        if (type.isInstance(root) && (text == null || ((TextView) root).getText().toString().equals(text))) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(pollViews(((ViewGroup) root).getChildAt(i), type, text));
            }
        }
        return found;
    }

    private static List<PollAnswerNewsFeed> answers(ActivityStreamDetails details) throws Exception {
        // The detail screen's private post field holds the poll that the screen updates after each
        // vote.
        Field field = ActivityStreamDetails.class.getDeclaredField("post");
        field.setAccessible(true);
        return ((Post) field.get(details)).getPoll().getPollAnsArray();
    }

    @Test
    public void i_voteInAPollWithAnOtherAnswer() throws Exception {
        // The Polls page of the feed lists the poll posts; a tap opens one on the detail screen.
        RecyclerView feed = openFeed();
        HomeActivity home = (HomeActivity) feed.getContext();
        PollsFragment pollsPage = null;
        // The Polls page is a child fragment of the feed in container_body. The loop keeps the
        // last PollsFragment it finds; if there is none, pollsPage stays null and the lookup below
        // fails.
        for (Fragment fragment : home.getSupportFragmentManager().findFragmentById(R.id.container_body).getChildFragmentManager().getFragments()) {
            if (fragment instanceof PollsFragment) {
                pollsPage = (PollsFragment) fragment;
            }
        }
        final ListView polls = (ListView) pollsPage.getView().findViewById(R.id.listViewPolls);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return polls.getAdapter().getCount() == 1;
            }
        });
        // performItemClick with a null view and position 0 fires the list's item listener for the
        // only poll.
        polls.performItemClick(null, 0, 0);
        Intent intent = shadowOf(home).getNextStartedActivity();
        final ActivityStreamDetails details = open(ActivityStreamDetails.class, intent);
        layOut(details.getWindow().getDecorView(), HEIGHT);
        final LinearLayout options = (LinearLayout) details.findViewById(R.id.card).findViewById(R.id.linearPollOptions);
        assertEquals("Which workshop will you join?", ((TextView) details.findViewById(R.id.card).findViewById(R.id.tvPollQuestion)).getText().toString());

        pollViews(options, AppCompatRadioButton.class, "Getting started").get(0).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // With a single voter, the chosen option reaches 100 percent.
                return answers(details).get(0).getPercent().equals("100");
            }
        });

        // Picking Others moves the vote: option 2 rises to 100 and option 0 falls to 0, so one
        // user holds one vote.
        pollViews(options, AppCompatRadioButton.class, "Others").get(0).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return answers(details).get(2).getPercent().equals("100") && ((AppCompatRadioButton) pollViews(options, AppCompatRadioButton.class, "Others").get(0)).isChecked();
            }
        });
        assertEquals("0", answers(details).get(0).getPercent());
        ((EditText) pollViews(options, EditText.class, null).get(0)).setText("A walking tour");
        // SAVE sends the typed answer, and the toast text is the only sign on screen that the
        // server accepted it.
        pollViews(options, TextView.class, "SAVE").get(0).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "Response save successfully".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            }
        });
        // The server keeps the vote and the answer: the poll reopens with them.
        Post poll = post(openFeed(), "f103");
        assertEquals("100", poll.getPoll().getPollAnsArray().get(2).getPercent());
        assertEquals("1", poll.getPoll().getPollAnsArray().get(2).getIsVoted());
        assertEquals("A walking tour", poll.getPoll().getOtherAnswer());
    }

    /** Writes a post from the first row's write field, as a user does. */
    private void write(RecyclerView list, String text) throws Exception {
        // The write field sits on the first row, whichever post comes first, so the row is found
        // through the first post's id.
        row(list, TabFragmentAll.feedIdOf(posts(list).get(0))).findViewById(R.id.linearWritePost).performClick();
        Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
        assertEquals(StartStream.class.getName(), intent.getComponent().getClassName());
        final StartStream write = open(StartStream.class, intent);
        ((EditText) write.findViewById(R.id.etPost)).setText(text);
        write.findViewById(R.id.btnPost).performClick();
        // The write screen finishing marks the end of a successful post request.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return write.isFinishing();
            }
        });
    }

    @Test
    public void j_writeAPostAndSeeItFirst() throws Exception {
        write(openFeed(), "Coffee at the lobby at nine");
        // The feed on screen shows it first, written "just now".
        RecyclerView shown = (RecyclerView) ((TabFragmentAll) TabFragmentAll.postAppendInterfaceAll).getView().findViewById(R.id.recyclerViewFeed);
        assertEquals("Coffee at the lobby at nine", posts(shown).get(0).getDfNewsFeed().getInfo());
        layOut(shown, 800);
        assertEquals("just now", text(shown.findViewHolderForAdapterPosition(0).itemView, R.id.tvTime));
        // The server keeps it, after the pinned post.
        assertEquals("Coffee at the lobby at nine", posts(openFeed()).get(1).getDfNewsFeed().getInfo());
    }

    @Test
    public void k_aMentionShowsItsNameOnceAndTheWordsAfterIt() throws Exception {
        // The @{name[id]} form is how a mention is stored; both the row and the detail card have
        // to show only the name, with the words before and after it kept.
        String caption = "Coffee with @{Maya[1001]} at nine";
        write(openFeed(), caption);
        RecyclerView list = openFeed();
        String feedId = null;
        // Only DF posts carry getDfNewsFeed, so isDF is checked first; the post is found by its
        // exact caption, and the last match wins.
        for (Post post : posts(list)) {
            if (post.isDF() && post.getDfNewsFeed().getInfo().equals(caption)) {
                feedId = TabFragmentAll.feedIdOf(post);
            }
        }
        assertEquals("Coffee with Maya at nine", text(row(list, feedId), R.id.tvCaption).trim());
        assertEquals("Coffee with Maya at nine", text(openDetails(list, feedId).findViewById(R.id.card), R.id.tvCaption).trim());
    }

    @Test
    public void l_theFeedComesBackWhenTheScreenTurns() throws Exception {
        // After setup() the feed's page fragments attach only on the looper pass, so the looper is
        // idled before the pager is touched.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // On the Photos tab, so that its page and the Videos page stand beside the first ones.
        Fragment feed = home.get().getSupportFragmentManager().findFragmentById(R.id.container_body);
        ((ViewPager) feed.getView().findViewById(R.id.viewPager)).setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and rebuilds it from saved state; the container must
        // then hold an ActivityFeedFragment restored from the saved fragments.
        home.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.get().getSupportFragmentManager().findFragmentById(R.id.container_body) instanceof ActivityFeedFragment);
        // shownFeed waits for the restored All list to load a full page again, and it fails if the
        // list or its page is missing.
        shownFeed(home.get());
    }
}
