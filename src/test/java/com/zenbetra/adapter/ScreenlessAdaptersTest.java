/*
 * Drives three list adapters directly under Robolectric, with no screen hosting them. Each test
 * builds a bare Activity, constructs the adapter over hand-made data, asks it for a row or a view
 * holder, then checks the bound views and what a tap does. The tweet rows come from Twitter4J
 * statuses parsed from JSON. The options test records the bottom sheet callback and the selection
 * listener in one list, so their order is checked too. The hotel test reads the intent that the
 * card's click records.
 */
package com.zenbetra.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teldelia.social.HotelAPPCDetail;
import com.teldelia.social.R;
import com.zenbetra.social.helper.HotelAPPCModel;
import com.zenbetra.social.helper.UtilityEventApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import eventserver.EventServer;
import twitter4j.Status;
import twitter4j.TwitterObjectFactory;

/** The adapters that no screen of the app builds, through their own code. */
@RunWith(RobolectricTestRunner.class)
public class ScreenlessAdaptersTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the whole class, before any adapter is built.
        EventServer.start();
    }

    /**
     * Builds a status from a JSON string with TwitterObjectFactory. The text and media are spliced
     * in without escaping, so the text must hold no quote or backslash. The media string is the
     * inside of the media array, so an empty string gives a status with no media. The author is
     * always the same screen name.
     */
    private static Status tweet(String text, String media) throws Exception {
        return TwitterObjectFactory.createStatus("{\"id\": 1, \"created_at\": \"Mon Dec 14 12:00:00 +0000 2026\", \"text\": \"" + text + "\","
                + " \"user\": {\"id\": 2, \"screen_name\": \"summit\"}, \"entities\": {\"media\": [" + media + "]}}");
    }

    @Test
    public void tweetRowsShowAuthorTextDateAndTheirMediaOnly() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One photo media entity whose media_url sits under IMGAGE_URL_PATH; the remaining fields
        // only fill out the entity.
        String photo = "{\"id\": 3, \"indices\": [0, 1], \"type\": \"photo\", \"url\": \"u\", \"display_url\": \"d\", \"expanded_url\": \"e\","
                + " \"media_url\": \"" + UtilityEventApp.IMGAGE_URL_PATH + "tweet.png\", \"media_url_https\": \"m\", \"sizes\": {}}";
        List<Status> tweets = Arrays.asList(tweet("Doors open at nine", photo), tweet("Lunch in hall B", ""));
        ListView list = new ListView(activity);
        TweetListAdapter adapter = new TweetListAdapter(activity, tweets);

        // A null convertView makes the adapter inflate a fresh row for position 0.
        View row = adapter.getView(0, null, list);
        assertEquals("@summit", ((TextView) row.findViewById(R.id.tvTweetsName)).getText().toString());
        assertEquals("Doors open at nine", ((TextView) row.findViewById(R.id.tvTweetsText)).getText().toString());
        String date = ((TextView) row.findViewById(R.id.tvTweetDate)).getText().toString();
        // Only the shape of the rendered date is pinned: it holds the status's year and splits
        // into exactly three space-separated parts.
        assertTrue(date, date.contains("2026") && date.split(" ").length == 3);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ivTweetImage).getVisibility());

        // The first row goes back in as convertView. The second status, which has no media, must
        // set the image to GONE, or the recycled row would keep the first one's photo.
        row = adapter.getView(1, row, list);
        assertEquals("Lunch in hall B", ((TextView) row.findViewById(R.id.tvTweetsText)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.ivTweetImage).getVisibility());
    }

    @Test
    public void anOptionTapHidesTheSheetAndReportsTheOptionWithItsList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Object> reported = new ArrayList<>();
        View sheet = new FrameLayout(activity);
        BottomSheetBehavior.BottomSheetCallback callback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(View bottomSheet, int newState) {
                reported.add(newState);
            }

            @Override
            public void onSlide(View bottomSheet, float slideOffset) {
            }
        };
        RecyclerViewOptionsMenuAdapter.TicketSpinnerSelectionInterface selection = new RecyclerViewOptionsMenuAdapter.TicketSpinnerSelectionInterface() {
            @Override
            public void onTicketSelection(String string, int position) {
                reported.add(string);
                reported.add(position);
            }
        };
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The last argument, 7, is what the selection listener receives as its position, not the
        // bound index 1, as the expected list shows.
        RecyclerViewOptionsMenuAdapter adapter = new RecyclerViewOptionsMenuAdapter(activity,
                new ArrayList<>(Arrays.asList("Day pass", "Full pass", "Gala only")), selection, callback, sheet, 7);
        RecyclerViewOptionsMenuAdapter.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, 0);
        // Binding position 1 puts "Full pass" in the holder's option text.
        adapter.onBindViewHolder(holder, 1);

        // The sheet is a bare FrameLayout outside any CoordinatorLayout, so STATE_HIDDEN reaches
        // the list through the callback handed to the adapter. The expected order shows the sheet
        // is hidden before the option is reported.
        holder.tvOptionText.performClick();
        assertEquals(Arrays.<Object>asList(BottomSheetBehavior.STATE_HIDDEN, "Full pass", 7), reported);
    }

    @Test
    public void aHotelCardShowsCityAndNameAndOpensTheHotel() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HotelAPPCModel hotel = new HotelAPPCModel();
        hotel.setHotelCity("Reykjavik");
        hotel.setHotelName("Harbour View Hotel");
        hotel.setHotelImage("harbour.png");
        RecyclerView recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        CustomHotelDataAdapterAPPC adapter = new CustomHotelDataAdapterAPPC(activity, new ArrayList<>(Arrays.asList(hotel)));
        CustomHotelDataAdapterAPPC.ViewHolder holder = adapter.onCreateViewHolder(recyclerView, 0);
        adapter.onBindViewHolder(holder, 0);

        assertEquals("Reykjavik", ((TextView) holder.itemView.findViewById(R.id.tvHotelCity)).getText().toString());
        // The city is shown as given, and the name is wrapped in parentheses.
        assertEquals("(Harbour View Hotel)", ((TextView) holder.itemView.findViewById(R.id.tvHotelNameAPPC)).getText().toString());
        holder.itemView.findViewById(R.id.cardHotel).performClick();
        // Robolectric records the started intent instead of launching it. The intent names
        // HotelAPPCDetail and carries the whole model as the "hotel_data" parcelable.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(HotelAPPCDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals("Harbour View Hotel", ((HotelAPPCModel) intent.getParcelableExtra("hotel_data")).getHotelName());
    }
}
