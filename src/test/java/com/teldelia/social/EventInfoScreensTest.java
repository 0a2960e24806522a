/*
 * Checks the screens that the home screen's info cards open, each built from data that the
 * event-detail and static-data tasks stored. setUp points the preferences at the event EventServer
 * serves and runs both tasks to completion. Only after that does it build HomeActivity, so the
 * cards read filled tables. open clicks a card and builds the activity named by the intent it
 * started. row, text and rows read list rows by binding the adapter directly. Weather and hotel
 * detail are checked apart from the cards, with data of their own.
 */
package com.teldelia.social;

import static eventserver.TestSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quabelix.social.async.EventAllStaticDataAPPCAsync;
import com.quabelix.social.async.EventDetailDataAPPCAsync;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.HotelAPPCModel;
import com.zenbetra.social.helper.UtilityEventApp;

import eventserver.EventServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The cards of the home screen's info panel, over the event and static data that the stand-in
 * serves (event-data.json), and the weather forecast by city.
 */
@RunWith(RobolectricTestRunner.class)
public class EventInfoScreensTest {

    /**
     * Built fresh in every setUp, after the event data has been stored.
     */
    private HomeActivity home;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Before
    public void setUp() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GeneralHelper generalHelper = new GeneralHelper(activity);
        // The event id is taken from the server's own data, so the tasks ask for the event it
        // actually serves.
        generalHelper.savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, EventServer.get().data.optString("event_id"));
        generalHelper.savePreferences("logged_in_user_id", "1001");
        // Both tasks finish, the detail one first, before HomeActivity reads what they stored.
        waitFor(new EventDetailDataAPPCAsync(activity, status -> { }).execute());
        waitFor(new EventAllStaticDataAPPCAsync(activity).execute());
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Taps a card of the info panel and starts the screen that it opens. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T open(int card) throws Exception {
        home.findViewById(card).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The class is loaded by name from the intent's component, so one helper opens any card's
        // screen. The intent is passed on so that its extras reach the screen.
        return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static View row(Activity activity, int position) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Creating and binding a holder by hand gives the view for any position, whether or not
        // the list has laid it out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row by row: the city heading where it shows, then the row's English text. */
    private static String rows(Activity activity) {
        StringBuilder rows = new StringBuilder();
        int count = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(activity, i);
            TextView city = (TextView) row.findViewById(R.id.tvCityNamePhrase);
            // A row adds "[City] " only where its city heading is visible, then its English text
            // and a ";". For example, a city heading on its first phrase only gives "[Reykjavik]
            // Hello;Thank you;".
            rows.append(city.getVisibility() == View.VISIBLE ? "[" + city.getText() + "] " : "").append(text(row, R.id.tvEnglish)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void aboutShowsTheEventsDescription() throws Exception {
        Activity about = open(R.id.cardAbout);
        assertEquals(EventServer.get().data.getJSONObject("event").getString("event_description"),
                text(about.getWindow().getDecorView(), R.id.tvAboutEvent));
    }

    @Test
    public void highlightsShowTheHighlightsUnderTheirCity() throws Exception {
        Activity highlights = open(R.id.cardHighlights);
        // Both highlights belong to Reykjavik, so only the first row carries a heading. The first
        // row's tvLocalLang holds the highlight's place text.
        assertEquals("[Reykjavik] Opening keynote;Gala dinner;", rows(highlights));
        assertEquals("Day 1, main hall", text(row(highlights, 0), R.id.tvLocalLang));
    }

    @Test
    public void whatToPackGroupsTheItemsByCity() throws Exception {
        // The items are grouped by city, and a heading shows only on the first item of each city.
        assertEquals("[Reykjavik] Rain jacket;Swimsuit;[Akureyri] Warm gloves;", rows(open(R.id.cardWhatToPack)));
    }

    @Test
    public void localPhrasesGroupThePhrasesByCity() throws Exception {
        Activity phrases = open(R.id.cardLocalPhrase);
        assertEquals("[Reykjavik] Hello;Thank you;Cheers;[Akureyri] Good morning;Goodbye;", rows(phrases));
        // The second Reykjavik phrase shows its local text in tvLocalLang, the same value stored
        // as its "y".
        assertEquals("Takk fyrir", text(row(phrases, 1), R.id.tvLocalLang));
    }

    @Test
    public void currencyConvertsTwoAmountsAndRefusesAnEmptyOne() throws Exception {
        Activity currency = open(R.id.cardCurrency);
        EditText amount = (EditText) currency.findViewById(R.id.etAmount);
        Button convert = (Button) currency.findViewById(R.id.btnConvert);
        TextView result = (TextView) currency.findViewById(R.id.tvConvertedAmount);

        // With no amount entered, the click only shows a toast and leaves the result empty.
        convert.performClick();
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        assertEquals("", result.getText().toString());

        // ISK 1, EUR 0.0066, USD 0.0072, INR 0.60 per krona
        ((Spinner) currency.findViewById(R.id.spToCurrency)).setSelection(1);
        // The from spinner stays at index 0, ISK, and index 1 is EUR: 1000 × 0.0066 = 6.60, shown
        // with two decimals.
        amount.setText("1000");
        convert.performClick();
        assertEquals("1000 ISK = 6.60 EUR", result.getText().toString());

        ((Spinner) currency.findViewById(R.id.spFromCurrency)).setSelection(2);
        ((Spinner) currency.findViewById(R.id.spToCurrency)).setSelection(3);
        // Index 2 is USD and index 3 is INR, converted through the krona: 12 / 0.0072 ≈ 1666.67
        // krona, and × 0.60 gives 1000.00 INR.
        amount.setText("12");
        convert.performClick();
        assertEquals("12 USD = 1000.00 INR", result.getText().toString());
    }

    @Test
    public void theDocumentCardsShowTheirPagesUnderTheirTitles() throws Exception {
        // Each pair holds the action bar title and the page name of one card's screen, in the same
        // order as ids: hotel, live weather, do's and don'ts.
        String[][] cards = {{"Hotel Info", "hotel_info"}, {"Important Info", "location_info"}, {"Do's and Don'ts", "dos_and_donts"}};
        int[] ids = {R.id.cardHotel, R.id.cardLiveWeather, R.id.cardDoDont};
        for (int i = 0; i < ids.length; i++) {
            AppCompatActivity document = open(ids[i]);
            assertEquals(cards[i][0], document.getSupportActionBar().getTitle());
            // The WebView's last URL must be the page under DOMAIN_NAME's appc/document path.
            // callWS then fetches that page to check that its heading matches the title.
            String url = shadowOf((WebView) document.findViewById(R.id.webView)).getLastLoadedUrl();
            assertEquals(UtilityEventApp.DOMAIN_NAME + "appc/document/" + cards[i][1] + ".html", url);
            assertTrue(GeneralHelper.callWS(url).contains("<h2>" + cards[i][0] + "</h2>"));
        }
    }

    @Test
    public void weatherShowsTheForecastOfEachStoredCityAndAFailedReplyAddsNoRows() throws Exception {
        // The event's weather list names two cities; page 3 names none, so its reply fails. The
        // tasks run one after another.
        new DataBaseHelper(home).insertWeatherAPPC(new JSONArray("[{\"city\":\"Reykjavik\"},{\"city\":\"Akureyri\"},{\"city\":\"Vik\"}]"));
        // Every AsyncTask runs inline, so each city's reply has arrived before the next city is
        // asked for, and the rows keep the stored city order.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity weather = Robolectric.buildActivity(LiveWeatherTimeForecastActivity.class).setup().get();
        // Lets the posted list update run before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Five rows: three forecast rows for Reykjavik, two for Akureyri, and none for Vik.
        assertEquals(5, ((RecyclerView) weather.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        View first = row(weather, 0);
        // The table heading shows only on a city's first row: it is visible on rows 0 and 3 and
        // hidden on row 1.
        assertEquals(View.VISIBLE, first.findViewById(R.id.tableWeatherHead).getVisibility());
        assertEquals("Reykjavik", text(first, R.id.cityName));
        assertEquals("Sky: Light rain", text(first, R.id.details_field));
        assertEquals(View.GONE, row(weather, 1).findViewById(R.id.tableWeatherHead).getVisibility());
        assertEquals(View.VISIBLE, row(weather, 3).findViewById(R.id.tableWeatherHead).getVisibility());
        assertEquals("Akureyri", text(row(weather, 3), R.id.cityName));
    }

    @Test
    public void theHotelScreenShowsTheHotelThatTheHotelListPasses() {
        HotelAPPCModel hotel = new HotelAPPCModel();
        hotel.setHotelCity("Reykjavik");
        hotel.setHotelName("Harbour View Hotel");
        hotel.setHotelImage("hotel_harbour.png");
        // The hotel travels in the "hotel_data" extra, and the detail screen takes its title from
        // the hotel name.
        Intent intent = new Intent(home, HotelAPPCDetail.class).putExtra("hotel_data", hotel);
        AppCompatActivity detail = Robolectric.buildActivity(HotelAPPCDetail.class, intent).setup().get();
        assertEquals("Harbour View Hotel", detail.getSupportActionBar().getTitle());
        assertEquals("Reykjavik", text(detail.getWindow().getDecorView(), R.id.tvHotelCity));
    }
}
