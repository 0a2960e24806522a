/*
 * Routes the user on without showing any layout of its own, based only on whether registration is
 * recorded as complete. If it is, the event's static-data fetch is started and HomeActivity opens
 * at once. If not, the profile editor opens and receives this intent's "profile_data" extra
 * unchanged.
 */
package com.teldelia.social;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;

import com.quabelix.social.async.EventAllStaticDataAPPCAsync;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;

/**
 * The screen after the event pick: the profile of the chosen event until it is saved, then the
 * event's static data is fetched and the home screen opens.
 */
public class HomeScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (new UsaerLoginPreferenceUtil(this).isRegisterCompleately()) {
            // The fetch runs on the shared thread pool and nothing waits for it, so HomeActivity
            // starts while it may still be running.
            new EventAllStaticDataAPPCAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            startActivity(new Intent(this, HomeActivity.class));
        } else {
            startActivity(new Intent(this, ProfileSelectionEditActivity.class)
                    .putExtra("profile_data", (Parcelable) getIntent().getParcelableExtra("profile_data")));
        }
        // Finishing in both branches keeps this routing step out of the back stack.
        finish();
    }
}
