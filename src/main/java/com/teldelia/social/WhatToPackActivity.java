/*
 * Builds a screen that lists packing items read from the local database, or shows an empty-state
 * graphic when there are none. onCreate sets up the toolbar and status bar, then fetches a JSON
 * array from DataBaseHelper. It flattens each element's pack array into LocalPhraseModel objects,
 * and each model also carries the city of the element it came from. The resulting list feeds
 * CustomWhatToPackDataAdapterAPPC on a vertical RecyclerView; when the list is empty, the
 * RecyclerView is hidden and linearNoCategory is shown instead.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenbetra.adapter.CustomWhatToPackDataAdapterAPPC;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.LocalPhraseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhatToPackActivity extends AppCompatActivity {

    private CustomWhatToPackDataAdapterAPPC customLocalPhraseDataAdapterAPPC;

    /**
     * Starts empty, so the emptiness check after parsing still works when the database returns
     * null.
     */
    private ArrayList<LocalPhraseModel> localPhraseModels = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView ivNoContest;
    private DataBaseHelper dataBaseHelper;
    private LinearLayout linearNoCategory;
    private GeneralHelper generalHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_static_app_listview);

        // Created before the toolbar setup because generalHelper supplies the event_color
        // preference used for the action bar background.
        generalHelper=new GeneralHelper(this);
        dataBaseHelper = new DataBaseHelper(this);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        // An action bar exists here only because setSupportActionBar ran just above.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

            Window window = getWindow();

            // The translucent status flag is cleared because setStatusBarColor has no effect while
            // it is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
            }

            // Lets content lay out behind the status bar, so the toolbar sits under the
            // transparent bar.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

            // The stored event_color must be a string Color.parseColor accepts, such as #3F51B5.
            // This step runs only on Jelly Bean and newer.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
        }

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up navigation closes this activity rather than starting a parent screen.
                finish();
            }
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ivNoContest = (ImageView) findViewById(R.id.ivNoContest);
        linearNoCategory=(LinearLayout) findViewById(R.id.linearNoCategory);

        ivNoContest.setImageResource(R.drawable.no_whattopack_graphic_icon);

        // Each element may hold a pack array of items and a city string; either key can be absent.
        JSONArray jsonArray = dataBaseHelper.getWhatoPackDataAPPC();

        if (jsonArray != null) {

            localPhraseModels = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {

                // The try covers a whole element. A JSONException stops that element's remaining
                // items, keeps any items already added from it, and parsing continues with the
                // next element.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                    if (jsonObject.has("pack")) {

                        JSONArray jsonArrayPhrase = jsonObject.getJSONArray("pack");

                        for (int j = 0; j < jsonArrayPhrase.length(); j++) {

                            JSONObject jsonObjectPhrase = jsonArrayPhrase.getJSONObject(j);

                            LocalPhraseModel localPhraseModel = new LocalPhraseModel();

                            // Missing keys become empty strings rather than null: x fills the
                            // English text, y the local-language text and z the image.
                            if (jsonObjectPhrase.has("x")) {

                                localPhraseModel.setEnglish(jsonObjectPhrase.getString("x"));

                            } else {

                                localPhraseModel.setEnglish("");
                            }

                            if (jsonObjectPhrase.has("y")) {

                                localPhraseModel.setLocalLang(jsonObjectPhrase.getString("y"));

                            } else {

                                localPhraseModel.setLocalLang("");
                            }

                            if (jsonObjectPhrase.has("z")) {

                                localPhraseModel.setImage(jsonObjectPhrase.getString("z"));

                            } else {

                                localPhraseModel.setImage("");
                            }

                            // City is read from the outer element, so every item in one pack
                            // shares it; an element with a city and three pack entries yields
                            // three models with the same city.
                            if (jsonObject.has("city")) {

                                localPhraseModel.setCity(jsonObject.getString("city"));

                            } else {

                                localPhraseModel.setCity("");
                            }

                            localPhraseModels.add(localPhraseModel);
                        }
                    }

                } catch (JSONException e) {

                    e.printStackTrace();
                }
            }
        }

        System.out.println("Something with local phrase size -- " + localPhraseModels.size());

        // An empty list covers a null array, elements without pack, and pack arrays with no
        // entries.
        if (!localPhraseModels.isEmpty()) {

            customLocalPhraseDataAdapterAPPC = new CustomWhatToPackDataAdapterAPPC(this, localPhraseModels);
            recyclerView.setAdapter(customLocalPhraseDataAdapterAPPC);
            linearNoCategory.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

        } else {

            linearNoCategory.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }
}
