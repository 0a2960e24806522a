/*
 * Launches the app's screens in order under Robolectric, with native graphics and a 360x640 dp
 * screen. It steps from splash to the event pick, the profile edit and the home screen by building
 * each activity from the intent the previous one started. Each captured screen is drawn to a
 * bitmap and written as a numbered PNG, so the files sort in visiting order. The run waits until
 * the home screen has set its gallery preference, then captures it again with the drawer open.
 */
package com.teldelia.social;

import static eventserver.TestSteps.nextStarted;
import static eventserver.TestSteps.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.zenbetra.social.helper.GeneralHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import eventserver.EventServer;

/**
 * The app's start command (README): starts the stand-in server, launches the launcher under
 * Robolectric, goes through the event pick and the profile save to the home screen as a user
 * would, and writes a PNG of each screen it reaches to target/screens. Not part of the test run:
 * `mvn -B test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    /**
     * Counts the screens written so far. capture increments it before naming the file, so the
     * first file is 01-SplashScreenActivity.png.
     */
    private int screens;

    @BeforeClass
    public static void startServer() {
        EventServer.start();
    }

    private <T extends Activity> T show(Class<T> type, Intent intent) throws Exception {
        return capture(Robolectric.buildActivity(type, intent).setup().get());
    }

    private <T extends Activity> T capture(T activity) throws Exception {
        Class<?> type = activity.getClass();
        // Running pending main-looper work first lets posted layout and data updates land before
        // the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the size qualifiers fix.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format("%02d-%s.png", ++screens, type.getSimpleName()));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + type.getSimpleName() + ": " + file.getAbsolutePath());
        return activity;
    }

    @Test
    public void start() throws Exception {
        SplashScreenActivity splash = show(SplashScreenActivity.class, null);
        ProfileSelectionActivity pick = show(ProfileSelectionActivity.class, nextStarted(splash));
        GridView grid = (GridView) pick.findViewById(R.id.gvProfileList);
        // Builds the first tile of the pick grid and clicks it, as a user picking the first entry
        // would.
        grid.getAdapter().getView(0, null, grid).performClick();
        // This HomeScreenActivity is built only so that the screen it starts can be read; it is
        // not captured.
        HomeScreenActivity homeScreen = Robolectric.buildActivity(HomeScreenActivity.class, nextStarted(pick)).setup().get();
        ProfileSelectionEditActivity profile = show(ProfileSelectionEditActivity.class, nextStarted(homeScreen));
        ((EditText) profile.findViewById(R.id.etFirstName)).setText("Ada");
        ((EditText) profile.findViewById(R.id.etLastName)).setText("Lovelace");
        // Clicking the toolbar's extra control once both names are set starts the next screen,
        // which nextStarted reads below.
        profile.findViewById(R.id.tvToolbarExtra).performClick();
        homeScreen = Robolectric.buildActivity(HomeScreenActivity.class, nextStarted(profile)).setup().get();
        final HomeActivity home = show(HomeActivity.class, nextStarted(homeScreen));
        // Waits until the home screen has set the "gallery" flag, so the next capture shows the
        // filled screen.
        waitUntil(() -> new GeneralHelper(home).loadBoolPreferences("gallery"));
        capture(home);
        // The drawer is a static field of HomeActivity; passing false opens it without animation,
        // so the capture sees it fully open.
        HomeActivity.drawer.openDrawer(android.view.Gravity.LEFT, false);
        capture(home);
    }
}
