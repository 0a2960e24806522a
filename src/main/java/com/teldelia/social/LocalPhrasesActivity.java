/*
 * Lists local phrases, each an English text with its local-language form and city, read from the
 * local database and shown in a RecyclerView. onCreate sets up the toolbar and a transparent
 * status bar tinted by the stored event colour. It then flattens the database's JSON array of city
 * entries into one list of LocalPhraseModel, and shows either that list or a no-data view.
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

import com.zenbetra.adapter.CustomLocalPhraseDataAdapterAPPC;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.LocalPhraseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LocalPhrasesActivity extends AppCompatActivity {

    /**
     * Flat list across all cities; it stays empty when the database returns null or holds no
     * phrases.
     */
    private ArrayList<LocalPhraseModel> localPhraseModels = new ArrayList<>();
    private RecyclerView recyclerView;
    private ImageView ivNoContest;
    private LinearLayout linearNoCategory;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private CustomLocalPhraseDataAdapterAPPC customLocalPhraseDataAdapterAPPC;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_static_app_listview);

        generalHelper = new GeneralHelper(this);
        dataBaseHelper = new DataBaseHelper(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The status-bar and toolbar styling, including the back-arrow click handler, run only on
        // Jelly Bean or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            Window window = this.getWindow();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // On Lollipop and later the status bar is drawn transparent, and the layout flags
                // below let content extend beneath it.
                window.setStatusBarColor(Color.TRANSPARENT);
            }
            window.getDecorView()
                    .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // parseColor needs a colour string such as "#RRGGBB"; an event_color value it cannot
            // parse makes it throw IllegalArgumentException.
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ivNoContest = (ImageView) findViewById(R.id.ivNoContest);
        linearNoCategory = (LinearLayout) findViewById(R.id.linearNoCategory);

        // Setting No Data image
        ivNoContest.setImageResource(R.drawable.no_local_phrase_appc);

        // Each array element is one city entry. Its optional "phrase" array holds objects whose
        // "x" becomes the English text and "y" the local text, and the entry's "city" is copied
        // onto every phrase. Missing keys become empty strings. Example: one entry with city "A"
        // and phrases {x:"Hi", y:"Ola"} and {x:"Bye"} yields two models, the second with an empty
        // local text.
        JSONArray jsonArray = dataBaseHelper.getLocalPhraseDataAPPC();
        if (jsonArray != null) {
            localPhraseModels = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++){

                // A JSONException drops the rest of this entry's phrases, keeps those already
                // added, and moves on to the next entry.
                try {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.has("phrase")) {
                        JSONArray jsonArrayPhrase = jsonObject.getJSONArray("phrase");
                        for (int j =0; j < jsonArrayPhrase.length(); j++) {
                            JSONObject jsonObjectPhrase = jsonArrayPhrase.getJSONObject(j);
                            LocalPhraseModel localPhraseModel = new LocalPhraseModel();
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
        // A non-empty list gets the adapter and hides the no-data view; an empty one shows the
        // no-data view, with its image set above, and hides the list.
        if (!localPhraseModels.isEmpty()) {
            customLocalPhraseDataAdapterAPPC = new CustomLocalPhraseDataAdapterAPPC(this, localPhraseModels);
            recyclerView.setAdapter(customLocalPhraseDataAdapterAPPC);
            linearNoCategory.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            linearNoCategory.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

    }
}
