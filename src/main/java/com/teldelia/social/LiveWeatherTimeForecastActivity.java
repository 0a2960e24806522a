/*
 * Shows a list of weather forecast rows for each city stored in the local database. onCreate reads
 * the stored city array and builds one request URL per entry from the event id and a 1-based page
 * number. When a connection exists, it starts one GetLiveWeatherDataAsyncIceland task per entry on
 * the thread pool. Each task fetches its reply in the background, then on the main thread parses
 * the location and forecastday data into WeatherAPPCModel rows and appends them to the shared
 * weatherAPPCModelsMain list shown by the RecyclerView. Tasks can finish in any order, so rows
 * appear in arrival order, which may differ from database order.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zenbetra.adapter.CustomWeatherDataAdapterAPPC;
import com.zenbetra.social.been.WeatherAPPCModel;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LiveWeatherTimeForecastActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private GeneralHelper generalHelper;
    private OkHttpClient client;
    private String apiKey, searchQuery;
    private DataBaseHelper dataBaseHelper;
    private CustomWeatherDataAdapterAPPC customWeatherDataAdapterAPPC;
    /**
     * Reassigned by every task in onPostExecute, so it holds only the rows parsed from the most
     * recent reply before they are copied into weatherAPPCModelsMain.
     */
    private ArrayList<WeatherAPPCModel> weatherAPPCModels = new ArrayList<>();
    /**
     * Accumulates the rows of every finished task; each adapter is built over this same list, so
     * adding to it and resetting or notifying the adapter makes the new rows visible.
     */
    private ArrayList<WeatherAPPCModel> weatherAPPCModelsMain = new ArrayList<>();
    /**
     * Every started task is kept here so onDestroy can cancel it and dismiss its indicator.
     */
    private ArrayList<GetLiveWeatherDataAsyncIceland> weatherTasks = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must provide the toolbar and recyclerView ids that are looked up below.
        setContentView(R.layout.layout_static_app_listview);
        generalHelper = new GeneralHelper(this);
        dataBaseHelper = new DataBaseHelper(this);

        client = new OkHttpClient();
        client.connectTimeoutMillis();
        client.newBuilder()
                .connectTimeout(30, TimeUnit.SECONDS);
        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was called on the
        // line before.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (android.os.Build.VERSION.SDK_INT >= 16) {

            Window window = this.getWindow();

            // From API 21 the status bar is made transparent; together with the layout flags set
            // below, the content then draws behind it.
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        }
        // The event_color preference must hold a string Color.parseColor accepts, such as
        // "#RRGGBB"; any other value makes parseColor throw IllegalArgumentException and onCreate
        // fails.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        apiKey = generalHelper.loadPreferences(UtilityEventApp.WEATHER_API_KEY);
        // A null array means no stored cities, so no task starts and no adapter is ever set.
        JSONArray jsonArray = dataBaseHelper.getWeatherDataAPPC();

        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    String city = jsonArray.getJSONObject(i).getString("city");

                    JSONObject jsonObject2 = new JSONObject();
                    jsonObject2.put("event_id", generalHelper.loadPreferences(UtilityEventApp.EVENT_ID_CUSTOM));
                    // The page number is the 1-based index of the entry: the third stored city (i
                    // = 2) requests page "3", and that task labels its rows with the third entry's
                    // city.
                    jsonObject2.put("page", String.valueOf(i + 1));
                    // The JSON object holding event_id and page is URI-encoded and appended to the
                    // API base string.
                    String url = UtilityEventApp.WEATHER_API_APPC + GeneralHelper.uriEncoding(jsonObject2.toString());
                    // When there is no connection the entry is skipped silently, with no task and
                    // no indicator.
                    if (InternetReachability.hasConnection(this)) {
                        // The constructor shows this task's indicator at once, on the main thread.
                        GetLiveWeatherDataAsyncIceland task = new GetLiveWeatherDataAsyncIceland(url, city);
                        weatherTasks.add(task);
                        // The thread-pool executor lets the per-city requests run in parallel
                        // instead of queueing on AsyncTask's default serial executor.
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // A task cancelled before it finishes does not reach onPostExecute, so its indicator would
        // stay on screen unless it is dismissed here.
        for (GetLiveWeatherDataAsyncIceland task : weatherTasks) {
            task.cancel(true);
            if (task.activityIndicator.isShowing()) {
                task.activityIndicator.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * One instance per stored city; its result is the raw reply string, or null when the call
     * throws.
     */
    private class GetLiveWeatherDataAsyncIceland extends AsyncTask<String, String, String> {
        private ActivityIndicator activityIndicator;
        private String url;
        /**
         * Location values start as "" and are shared by every row built from one reply.
         */
        private String city = "", state = "", country = "", localTime = "", liveTime = "";
        private String skyCondition, temp_F, temp_C, icon, pressure, humidity, cityMain, isDay;


        /**
         * cityMain is the name taken from the database row and is stored on each model next to the
         * server's own location name.
         */
        GetLiveWeatherDataAsyncIceland(String url, String cityMain) {
            this.url = url;
            this.cityMain = cityMain;
            activityIndicator = new ActivityIndicator(LiveWeatherTimeForecastActivity.this);
            activityIndicator.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                // Any exception from the call is logged and leaves result null, so onPostExecute
                // adds no rows but still dismisses the indicator.
                result = GeneralHelper.callWS(url);
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("Error", "" + e);
            }

            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            System.out.println("Result weather response" + result);
            // Rows of an earlier task must not be appended again when this reply adds none.
            weatherAPPCModels = new ArrayList<>();
            // A null or empty reply skips parsing entirely.
            if (result != null && !result.isEmpty()) {
                try {
                    JSONObject jsonObjectMain = new JSONObject(result);
                    // Only a reply whose status equals "Success", ignoring case, is parsed; any
                    // other status adds no rows.
                    if (jsonObjectMain.has("status") && jsonObjectMain.getString("status").equalsIgnoreCase("Success")) {
                        if (jsonObjectMain.has("data")) {
                            JSONObject jsonObject = jsonObjectMain.getJSONObject("data");
                            // Without a location object the name, region, country and time keep
                            // their initial "" values.
                            if (jsonObject.has("location")) {
                                JSONObject jsonLocation = jsonObject.getJSONObject("location");
                                if (jsonLocation.has("name")) {
                                    city = jsonLocation.getString("name");
                                } else {
                                    city = "";
                                }
                                if (jsonLocation.has("region")) {
                                    state = jsonLocation.getString("region");
                                } else {
                                    state = "";
                                }
                                if (jsonLocation.has("country")) {
                                    country = jsonLocation.getString("country");
                                } else {
                                    country = "";
                                }
                                if (jsonLocation.has("time")) {
                                    liveTime = jsonLocation.getString("time");
                                } else {
                                    liveTime = "";
                                }
                            }
                            if (jsonObject.has("forecast")) {
                                JSONObject jsonObjectForeCast = jsonObject.getJSONObject("forecast");
                                if (jsonObjectForeCast.has("forecastday")) {
                                    JSONArray jsonArrayForecast = jsonObjectForeCast.getJSONArray("forecastday");

                                    weatherAPPCModels = new ArrayList<>();
                                    // Each forecastday entry becomes one row; three entries give
                                    // three rows that share the city, state, country and live time
                                    // but carry their own dates.
                                    for (int i = 0; i < jsonArrayForecast.length(); i++) {
                                        WeatherAPPCModel weatherAPPCModel = new WeatherAPPCModel();
                                        JSONObject jsonObjectForecast2 = jsonArrayForecast.getJSONObject(i);
                                        if (jsonObjectForecast2.has("date")) {
                                            localTime = jsonObjectForecast2.getString("date");
                                        } else {
                                            localTime = "";
                                        }

                                        weatherAPPCModel.setCity(city);
                                        weatherAPPCModel.setState(state);
                                        weatherAPPCModel.setCountry(country);
                                        weatherAPPCModel.setLocalTime(localTime);
                                        weatherAPPCModel.setCityMain(cityMain);
                                        weatherAPPCModel.setLiveTime(liveTime);

                                        // Without a "day" object, the temperature, humidity, wind,
                                        // condition and icon setters are never called for that
                                        // row.
                                        if (jsonObjectForecast2.has("day")) {
                                            JSONObject jsonForecastDay = jsonObjectForecast2.getJSONObject("day");
                                            // getString turns numeric JSON values into text, so a
                                            // maxtemp_c of 21.4 is stored as "21.4".
                                            if (jsonForecastDay.has("maxtemp_c")) {
                                                weatherAPPCModel.setTemp_C(jsonForecastDay.getString("maxtemp_c"));
                                            } else {
                                                weatherAPPCModel.setTemp_C("");
                                            }
                                            if (jsonForecastDay.has("maxtemp_f")) {
                                                weatherAPPCModel.setTemp_F(jsonForecastDay.getString("maxtemp_f"));
                                            } else {
                                                weatherAPPCModel.setTemp_F("");
                                            }
                                            if (jsonForecastDay.has("maxtemp_f")) {
                                                weatherAPPCModel.setTemp_F(jsonForecastDay.getString("maxtemp_f"));
                                            } else {
                                                weatherAPPCModel.setTemp_F("");
                                            }
                                            if (jsonForecastDay.has("avghumidity")) {
                                                weatherAPPCModel.setHumidity(jsonForecastDay.getString("avghumidity"));
                                            } else {
                                                weatherAPPCModel.setHumidity("");
                                            }
                                            if (jsonForecastDay.has("avghumidity")) {
                                                weatherAPPCModel.setHumidity(jsonForecastDay.getString("avghumidity"));
                                            } else {
                                                weatherAPPCModel.setHumidity("");
                                            }
                                            if (jsonForecastDay.has("maxwind_mph")) {
                                                weatherAPPCModel.setWindMPH(jsonForecastDay.getString("maxwind_mph"));
                                            } else {
                                                weatherAPPCModel.setWindMPH("");
                                            }
                                            if (jsonForecastDay.has("maxwind_kph")) {
                                                weatherAPPCModel.setWindKPH(jsonForecastDay.getString("maxwind_kph"));
                                            } else {
                                                weatherAPPCModel.setWindKPH("");
                                            }
                                            // Without a "condition" object, neither the sky text
                                            // nor the icon is set.
                                            if (jsonForecastDay.has("condition")) {
                                                JSONObject jsonCondition = jsonForecastDay.getJSONObject("condition");
                                                if (jsonCondition.has("text")) {
                                                    weatherAPPCModel.setSkyCondition(jsonCondition.getString("text"));
                                                } else {
                                                    weatherAPPCModel.setSkyCondition("");
                                                }
                                                if (jsonCondition.has("icon")) {
                                                    // An icon value that contains neither "http:" nor
                                                    // "https:", such as one beginning with "//", gets
                                                    // "http:" prefixed so it becomes a full URL.
                                                    if (!jsonCondition.getString("icon").contains("http:") && !jsonCondition.getString("icon").contains("https:")) {
                                                        icon ="http:"+jsonCondition.getString("icon");
                                                        weatherAPPCModel.setIcon(icon);
                                                    } else {
                                                        weatherAPPCModel.setIcon(jsonCondition.getString("icon"));
                                                    }
                                                } else {
                                                    icon="";
                                                    weatherAPPCModel.setIcon(icon);
                                                }
                                            }
                                        }

                                        weatherAPPCModels.add(weatherAPPCModel);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The indicator is dismissed on every outcome: success, an error status, an empty
            // reply or a parse failure.
            if (activityIndicator.isShowing()) {
                activityIndicator.dismiss();
            }
            // This reply's rows are appended to the shared list that all tasks add to.
            weatherAPPCModelsMain.addAll(weatherAPPCModels);
            // While nothing has arrived yet, any existing adapter is kept and only notified, and
            // one is created over the empty list if none exists.
            if (weatherAPPCModelsMain.isEmpty()) {
                if (customWeatherDataAdapterAPPC != null) {
                    customWeatherDataAdapterAPPC.notifyDataSetChanged();

                } else {
                    customWeatherDataAdapterAPPC = new CustomWeatherDataAdapterAPPC(LiveWeatherTimeForecastActivity.this, weatherAPPCModelsMain);
                    recyclerView.setAdapter(customWeatherDataAdapterAPPC);

                }
            } else {
                System.out.println("Something with weather size -- " + weatherAPPCModelsMain.size());
                // Whenever the list is non-empty, each reply creates a fresh adapter over the
                // whole accumulated list and sets it again, which rebinds the RecyclerView.
                customWeatherDataAdapterAPPC = new CustomWeatherDataAdapterAPPC(LiveWeatherTimeForecastActivity.this, weatherAPPCModelsMain);
                recyclerView.setAdapter(customWeatherDataAdapterAPPC);
            }
        }
    }
}
