/*
 * Flattens the stored highlight data into one list of rows and shows it, or shows a placeholder
 * when there are none. Each city object's highlight entries become LocalPhraseModel rows, in
 * stored order. The title is stored as English, the text as LocalLang and the picture as Image,
 * and the parent's city is copied onto every row. The list is built once in onCreate and never
 * refreshed.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbetra.adapter.CustomHighlightsDataAdapterAPPC;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.LocalPhraseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The event's highlights that the static data stored, one row per highlight, grouped by city:
 * each stored city object holds a "highlight" array of {x: title, y: text, z: image URL}.
 */
public class HighlightsAPPC extends AppCompatActivity {

    /**
     * One entry per highlight across all cities; the adapter is handed this same list.
     */
    private ArrayList<LocalPhraseModel> localPhraseModels = new ArrayList<>();
    private RecyclerView recyclerView;
    private LinearLayout linearNoCategory;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_static_app_listview);

        generalHelper = new GeneralHelper(this);
        dataBaseHelper = new DataBaseHelper(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.title_highlights);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linearNoCategory = (LinearLayout) findViewById(R.id.linearNoCategory);
        ((ImageView) findViewById(R.id.ivNoContest)).setImageResource(R.drawable.no_whattopack_graphic_icon);

        JSONArray jsonArray = dataBaseHelper.getHighlightData();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                // A JSONException is caught per city, so a bad city entry is skipped and the loop
                // moves on to the next city.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray jsonArrayHighlight = jsonObject.optJSONArray("highlight");
                    // A city without a "highlight" array adds no rows. If an element inside the
                    // array is not an object, getJSONObject throws and the rest of that city's
                    // highlights are skipped, while rows already added from it stay.
                    for (int j = 0; jsonArrayHighlight != null && j < jsonArrayHighlight.length(); j++) {
                        JSONObject jsonObjectHighlight = jsonArrayHighlight.getJSONObject(j);
                        LocalPhraseModel localPhraseModel = new LocalPhraseModel();
                        // optString returns an empty string for a missing key, so a highlight with
                        // no title, text or image still becomes a row with that field blank.
                        localPhraseModel.setEnglish(jsonObjectHighlight.optString("x"));
                        localPhraseModel.setLocalLang(jsonObjectHighlight.optString("y"));
                        localPhraseModel.setImage(jsonObjectHighlight.optString("z"));
                        // The city is copied onto each row; for example, a city with three
                        // highlights gives three rows carrying the same city name.
                        localPhraseModel.setCity(jsonObject.optString("city"));
                        localPhraseModels.add(localPhraseModel);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Exactly one of the list and the empty-state panel is visible afterwards; with no rows,
        // the adapter is never set.
        if (!localPhraseModels.isEmpty()) {
            recyclerView.setAdapter(new CustomHighlightsDataAdapterAPPC(this, localPhraseModels));
            linearNoCategory.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            linearNoCategory.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
