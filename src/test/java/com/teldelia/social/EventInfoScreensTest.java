package com.teldelia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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

import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UtilityEventApp;

import eventserver.EventServer;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * The screens of the info panel's cards, over the data that the static and event data stored, and
 * the weather forecast from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class EventInfoScreensTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private DataBaseHelper dataBaseHelper;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    @Before
    public void setUp() {
        new GeneralHelper(context).savePreferences("event_color", "#1565C0");
        new GeneralHelper(context).savePreferences(UtilityEventApp.EVENT_ID_CUSTOM, "1553");
        dataBaseHelper = new DataBaseHelper(context);
    }

    private static View row(Activity activity, int position) {
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Row by row: the city heading shown or not, then the row's English text. */
    private static String rows(Activity activity) {
        StringBuilder rows = new StringBuilder();
        int count = ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(activity, i);
            TextView city = (TextView) row.findViewById(R.id.tvCityNamePhrase);
            rows.append(city.getVisibility() == View.VISIBLE ? "[" + city.getText() + "] " : "").append(text(row, R.id.tvEnglish)).append(';');
        }
        return rows.toString();
    }

    @Test
    public void aboutShowsTheEventTextThatTheEventDataSaved() {
        new GeneralHelper(context).savePreferences(UtilityEventApp.EVENT_ABOUT_SIDE_PANEL_2, "<b>Three days</b> of talks");
        Activity activity = Robolectric.buildActivity(AboutEventInfoActivity.class).setup().get();
        assertEquals("Three days of talks", text(activity.getWindow().getDecorView(), R.id.tvAboutEvent));
    }

    @Test
    public void highlightsShowTheStoredHighlightsUnderTheirCity() throws Exception {
        dataBaseHelper.insertHighLightAPPC(new JSONArray("[{\"city\":\"Pune\",\"highlight\":[{\"x\":\"Keynote\",\"y\":\"Opening talk\",\"z\":\"\"},{\"x\":\"Expo\",\"y\":\"Hall 2\",\"z\":\"\"}]}]"));
        Activity activity = Robolectric.buildActivity(HighlightsAPPC.class).setup().get();
        assertEquals("[Pune] Keynote;Expo;", rows(activity));
        assertEquals("Opening talk", text(row(activity, 0), R.id.tvLocalLang));
    }

    @Test
    public void whatToPackGroupsTheItemsByCity() throws Exception {
        dataBaseHelper.insertWhatToPackJson(new JSONArray("[{\"city\":\"Pune\",\"pack\":[{\"x\":\"Umbrella\",\"y\":\"Rain\"},{\"x\":\"Jacket\",\"y\":\"Cold\"}]},"
                + "{\"city\":\"Goa\",\"pack\":[{\"x\":\"Sunscreen\",\"y\":\"Sun\"}]}]"));
        Activity activity = Robolectric.buildActivity(WhatToPackActivity.class).setup().get();
        assertEquals("[Pune] Umbrella;Jacket;[Goa] Sunscreen;", rows(activity));
    }

    @Test
    public void localPhrasesGroupThePhrasesByCityAndAnEmptyStoreShowsTheNoDataPanel() throws Exception {
        Activity empty = Robolectric.buildActivity(LocalPhrasesActivity.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.linearNoCategory).getVisibility());

        dataBaseHelper.insertLocalPhrasesJson(new JSONArray("[{\"city\":\"Pune\",\"phrase\":[{\"x\":\"Hello\",\"y\":\"Namaskar\"},{\"x\":\"Thanks\",\"y\":\"Dhanyavaad\"}]},"
                + "{\"city\":\"Goa\",\"phrase\":[{\"x\":\"Hello\",\"y\":\"Dev borem dis dium\"}]}]"));
        Activity activity = Robolectric.buildActivity(LocalPhrasesActivity.class).setup().get();
        assertEquals("[Pune] Hello;Thanks;[Goa] Hello;", rows(activity));
        assertEquals("Dhanyavaad", text(row(activity, 1), R.id.tvLocalLang));
    }

    @Test
    public void currencyConvertsTwoAmountsAndRefusesAnEmptyOne() throws Exception {
        dataBaseHelper.insertCurrencyDataAPPCJson(new JSONArray("[{\"code\":\"INR\",\"value\":\"1\"},{\"code\":\"USD\",\"value\":\"0.0125\"}]"));
        Activity activity = Robolectric.buildActivity(CurrencyConverterActivity.class).setup().get();
        EditText amount = (EditText) activity.findViewById(R.id.etAmount);
        Button convert = (Button) activity.findViewById(R.id.btnConvert);
        TextView result = (TextView) activity.findViewById(R.id.tvConvertedAmount);

        convert.performClick();
        assertEquals("Please enter amount", ShadowToast.getTextOfLatestToast());
        assertEquals("", result.getText().toString());

        ((Spinner) activity.findViewById(R.id.spToCurrency)).setSelection(1);
        amount.setText("800");
        convert.performClick();
        assertEquals("800 INR = 10.00 USD", result.getText().toString());

        ((Spinner) activity.findViewById(R.id.spFromCurrency)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.spToCurrency)).setSelection(0);
        amount.setText("3");
        convert.performClick();
        assertEquals("3 USD = 240.00 INR", result.getText().toString());
    }

    @Test
    public void aDocumentCardShowsItsPageUnderItsTitle() {
        Intent intent = new Intent(context, CaseStudyActivity.class)
                .putExtra("url", "http://127.0.0.1:1/hotel_info.html").putExtra("title", "Hotel Info");
        AppCompatActivity activity = Robolectric.buildActivity(CaseStudyActivity.class, intent).setup().get();
        assertEquals("Hotel Info", activity.getSupportActionBar().getTitle());
        assertEquals("http://127.0.0.1:1/hotel_info.html", shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void weatherShowsTheForecastOfEachStoredCityAndAFailedReplyAddsNoRows() throws Exception {
        // Page 3 names no city on the server, so its reply fails; the tasks run one after another.
        dataBaseHelper.insertWeatherAPPC(new JSONArray("[{\"city\":\"Reykjavik\"},{\"city\":\"Akureyri\"},{\"city\":\"Vik\"}]"));
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Activity activity = Robolectric.buildActivity(LiveWeatherTimeForecastActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.recyclerView);
        assertEquals(5, recyclerView.getAdapter().getItemCount());
        View first = row(activity, 0);
        assertEquals(View.VISIBLE, first.findViewById(R.id.tableWeatherHead).getVisibility());
        assertEquals("Reykjavik", text(first, R.id.cityName));
        assertEquals("Sky: Light rain", text(first, R.id.details_field));
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.tableWeatherHead).getVisibility());
        assertEquals("Akureyri", text(row(activity, 3), R.id.cityName));
        assertEquals(View.VISIBLE, row(activity, 3).findViewById(R.id.tableWeatherHead).getVisibility());
    }
}
