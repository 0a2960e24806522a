package com.zenbetra.social.imageloader;

import static eventserver.TestSteps.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {

    @Test
    public void failingUrlLeavesThePlaceholder() throws Exception {
        int port;
        // A port that was free a moment ago: nothing listens there, so the connection is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Context context = RuntimeEnvironment.getApplication();
        ImageView imageView = new ImageView(context);
        ProgressBar progressBar = new ProgressBar(context);

        new ImageLoader(context).DisplayImage("http://127.0.0.1:" + port + "/profile.png", imageView, false,
                progressBar, false, android.R.drawable.ic_menu_camera);

        assertEquals(View.VISIBLE, progressBar.getVisibility());
        // Picasso's own threads post delayed messages: the clock has to move for them.
        waitUntil(Duration.ofMillis(100), () -> progressBar.getVisibility() != View.VISIBLE);
        assertEquals("the load has ended", View.GONE, progressBar.getVisibility());
        assertEquals(android.R.drawable.ic_menu_camera, shadowOf(imageView.getDrawable()).getCreatedFromResId());
    }
}
