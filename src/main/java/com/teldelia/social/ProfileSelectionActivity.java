/*
 * Shows a grid of selectable profiles under a toolbar coloured from the "event_color" preference.
 * The up arrow and the back key both finish the screen. The profile list comes from the
 * Serializable intent extra "profileData". If there are no extras at all, the list is empty and
 * the grid gets no adapter. If there are extras but "profileData" is missing, getSerializableExtra
 * returns null, and two built-in profiles are added instead. ProfileSelectionAdapter is attached
 * only when the resulting list holds at least one profile.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.zenbetra.adapter.ProfileSelectionAdapter;
import com.zenbetra.social.been.ProfileSelectionModel;
import com.zenbetra.social.helper.DataBaseHelper;
import com.zenbetra.social.helper.GeneralHelper;

import java.util.ArrayList;

public class ProfileSelectionActivity extends AppCompatActivity {

    private GridView gvProfileList;
    private GeneralHelper generalHelper;
    private DataBaseHelper dataBaseHelper;
    private ArrayList<ProfileSelectionModel> profileSelectionModels;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_profile_list);
        generalHelper = new GeneralHelper(this);
        dataBaseHelper = new DataBaseHelper(this);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // On API 16 to 20 only the fullscreen layout flags are applied. Clearing the translucent
        // flag and setting a transparent status bar happen only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= 16) {
            Window w = getWindow();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                w.setStatusBarColor(Color.TRANSPARENT);
            }
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        // Unlike the press clipping screens, the toolbar colour is set after the window setup. The
        // preference must still hold a parseable colour string.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));


        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileSelectionActivity.this.finish();
            }
        });


        // Two empty cases differ here. No extras gives an empty list and a grid with no adapter.
        // Extras without "profileData" give null below, which triggers the fallback profiles.
        if (getIntent().getExtras() != null) {
            // The cast checks only that the value is an ArrayList. Its element types are not
            // checked at this point.
            profileSelectionModels = (ArrayList<ProfileSelectionModel>) getIntent().getSerializableExtra("profileData");
        } else {
            profileSelectionModels = new ArrayList<>();
        }


        if (profileSelectionModels == null) {



            profileSelectionModels = new ArrayList<>();

            // Fallback profiles when none were passed in

            try {

                // The id and name arrays are paired by index, and the loop runs over id.length.
                // With two of each, the models are ("1553", "Event 1") and ("1554", "Event 2").
                // Extra names would be ignored. Too few names would throw inside the try, and the
                // catch would keep only the models already added.
                String[] id = {"1553", "1554"};

                String[] name = {"Event 1", "Event 2",};

                for (int i = 0; i < id.length; i++) {
                    ProfileSelectionModel model = new ProfileSelectionModel();
                    model.setUser_id(id[i]);
                    model.setFirstname(name[i]);
                    model.setProfile_img(String.valueOf(getResources().getDrawable(R.drawable.app_icon)));
                    profileSelectionModels.add(model);
                }


            } catch (Exception ignored) {

            }

        }


        gvProfileList = (GridView) findViewById(R.id.gvProfileList);
        // If the list is empty, the grid is left with no adapter and shows nothing.
        if(!profileSelectionModels.isEmpty()) {
            gvProfileList.setAdapter(new ProfileSelectionAdapter(this, profileSelectionModels));
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
