/*
 * Shows a list of press clippings under a toolbar whose colour comes from the stored "event_color"
 * preference. On API 21 and above the content is laid out behind a transparent status bar, and the
 * toolbar's up arrow closes the screen. After the views are found, getPressClippingsList checks
 * connectivity and then either shows the no-connection view or starts PressClippingsListAsync. The
 * task reports back through the onLoadPressClippingsListListener field. Its onLoadAgenda callback
 * either attaches an adapter over the returned list or shows the no-data view.
 */
package com.teldelia.social;

import android.graphics.Color;
import android.graphics.Typeface;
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

import com.zenbetra.adapter.PressClippingsListAdapter;
import com.zenbetra.social.been.PressClippingsListBean;
import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.InternetReachability;
import com.zenbetra.social.helper.UtilityEventApp;
import com.quabelix.social.async.PressClippingsListAsync;

import java.util.ArrayList;

public class PressClippingsActivity extends AppCompatActivity {

    /**
     * Set to whatever list the async task delivers, so it can be null or empty after a load.
     */
    private ArrayList<PressClippingsListBean> mPressListBeen;
    private Typeface typeFace;
    private RecyclerView recyclerView;
    private GeneralHelper generalHelper;
    private View viewNoData;
    private View viewNoConnection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.press_clippings_activity);
        generalHelper = new GeneralHelper(this);

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
        // "event_color" must already hold a valid colour string such as "#RRGGBB" when this screen
        // opens.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(generalHelper.loadPreferences("event_color"))));

        // setStatusBarColor exists only from API 21. The two layout flags let the content draw
        // under the now transparent status bar while keeping the insets stable.
        if (Build.VERSION.SDK_INT >= 21) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(Color.TRANSPARENT);
            w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);}

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        typeFace = generalHelper.fontTypeFace(UtilityEventApp.Roboto);
        viewNoData=findViewById(R.id.viewNoData);
        viewNoConnection=findViewById(R.id.viewNoConnection);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // A RecyclerView with no layout manager displays nothing, so this must be in place before
        // the listener attaches an adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Called last because both branches and the callback use viewNoConnection, viewNoData and
        // recyclerView, which must be found first.
        getPressClippingsList();
    }


    private void getPressClippingsList() {
        // With no connection the task is never started, so the list stays empty and only the
        // connection message and view are shown.
        if (InternetReachability.hasConnection(PressClippingsActivity.this)) {
            viewNoConnection.setVisibility(View.GONE);
            new PressClippingsListAsync(PressClippingsActivity.this, onLoadPressClippingsListListener, true).execute();
        } else {
            viewNoConnection.setVisibility(View.VISIBLE);
            InternetReachability.showConnectionErrorMessage(PressClippingsActivity.this);
        }
    }

    /**
     * As a field initializer this listener is created when the activity is constructed, so it is
     * already non-null when onCreate passes it to the task.
     */
    PressClippingsListAsync.OnLoadPressClippingsListListener onLoadPressClippingsListListener = new PressClippingsListAsync.OnLoadPressClippingsListListener() {

        @Override
        public void onLoadAgenda(ArrayList<PressClippingsListBean> pressClippingsListBeen) {
            mPressListBeen = pressClippingsListBeen;
            try {
                // A null list and an empty list are handled the same way: the no-data view is
                // shown and no adapter is set.
                if (mPressListBeen != null && mPressListBeen.size() > 0) {
                    viewNoData.setVisibility(View.GONE);
                    // Each successful result gets a new adapter that wraps the delivered list
                    // directly.
                    recyclerView.setAdapter(new PressClippingsListAdapter(PressClippingsActivity.this, mPressListBeen));
                } else {
                    viewNoData.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFailed() {
        }
    };
}
