/*
 * Wraps Picasso so a list can load a picture from a URL into an ImageView while a ProgressBar
 * spins. The progress bar is shown before the load starts and hidden by ProgressCallback once the
 * load succeeds or fails.
 */
package com.zenbetra.social.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads the image at a URL into an ImageView; the placeholder drawable shows until the image
 * arrives, and stays when the URL is empty or the load fails.
 */
public class ImageLoader {

    /**
     * Only used to get the Picasso instance.
     */
    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * The two flags are passed as false by every caller and change nothing. The progress bar is
     * shown while the image loads.
     */
    public void DisplayImage(String url, ImageView imageView, boolean flag1, ProgressBar progressBar, boolean flag2, int placeholderRes) {
        // A null, empty or blank URL counts as having no image. Cancelling first stops an earlier
        // request for the same view, for example a recycled list row, from arriving later and
        // covering the placeholder.
        if (url == null || url.trim().length() == 0) {
            Picasso.with(context).cancelRequest(imageView);
            progressBar.setVisibility(View.GONE);
            imageView.setImageResource(placeholderRes);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // Picasso.with returns one shared instance, and into() ties the request to this ImageView,
        // so starting a new load on the same view replaces the old request.
        Picasso.with(context).load(url).placeholder(placeholderRes).error(placeholderRes)
                .into(imageView, new ProgressCallback(progressBar));
    }

    /**
     * It is static and package-visible so that ImageLoader2 can reuse it. It holds only the
     * progress bar, not the activity.
     */
    static class ProgressCallback implements Callback {
        private ProgressBar progressBar;

        ProgressCallback(ProgressBar progressBar) {
            this.progressBar = progressBar;
        }

        @Override
        public void onSuccess() {
            // On success and on error alike the spinner is hidden, so it never stays visible after
            // a load ends.
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onError() {
            progressBar.setVisibility(View.GONE);
        }
    }
}
