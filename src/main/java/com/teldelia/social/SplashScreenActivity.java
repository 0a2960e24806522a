/*
 * Launcher screen. It makes sure an "event_color" is stored, starts VersionChecker with itself as
 * context and callback, and waits. When the checker calls back, the recorded registration state
 * decides between the home screen and the event pick. The splash then finishes so back does not
 * return to it.
 */
package com.teldelia.social;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenbetra.social.helper.GeneralHelper;
import com.zenbetra.social.helper.UsaerLoginPreferenceUtil;
import com.zenbetra.social.helper.UtilityEventApp;

/**
 * The launcher: checks the version, then goes to the home screen once the profile is saved, else
 * to the event pick.
 */
public class SplashScreenActivity extends AppCompatActivity implements VersionChecker.VersionCheckerResultInterface {

    /**
     * Public and static so other classes can read it without a reference to this activity; this
     * class only ever sets it to true.
     */
    public static boolean isVersionCheckerRunning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        GeneralHelper generalHelper = new GeneralHelper(this);
        // The screens colour their bars with the event's colour: until the event data brings one,
        // the app's own.
        if (generalHelper.loadPreferences("event_color").isEmpty()) {
            generalHelper.savePreferences("event_color", UtilityEventApp.DEFAULT_EVENT_COLOR);
        }
        isVersionCheckerRunning = true;
        // VersionChecker reports back through OnRecieveVersion, which does all the navigation.
        // Until that call arrives, the splash layout stays on screen.
        new VersionChecker(this, this).execute();
    }

    @Override
    public void OnRecieveVersion(String newVersion, String force) {
        Intent intent;
        // HomeScreenActivity checks registration again itself. The new version string goes only to
        // the event pick branch.
        if (new UsaerLoginPreferenceUtil(this).isRegisterCompleately()) {
            intent = new Intent(this, HomeScreenActivity.class);
        } else {
            // The event pick offers its own list of events when it is started with extras but no "profileData".
            intent = new Intent(this, ProfileSelectionActivity.class).putExtra("new_version", newVersion);
        }
        startActivity(intent);
        // Finishing after starting the next screen keeps the splash out of the back stack.
        finish();
    }
}
