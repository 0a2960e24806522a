/*
 * Same flow as ImageLoader, except that the placeholder is a Bitmap wrapped in a drawable. It also
 * reuses ImageLoader's ProgressCallback to hide the progress bar.
 */
package com.zenbetra.social.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Picasso;

/**
 * ImageLoader with a bitmap placeholder (a letter tile), shown until the image arrives and kept
 * when the URL is empty or the load fails.
 */
public class ImageLoader2 {

    private Context context;

    public ImageLoader2(Context context) {
        this.context = context;
    }

    public void DisplayImage2(String url, ImageView imageView, boolean flag1, ProgressBar progressBar, boolean flag2, Bitmap placeholder) {
        // A new drawable is made on every call, wrapping the given bitmap with the screen density
        // from the resources so it is scaled like other resources.
        Drawable placeholderDrawable = new BitmapDrawable(context.getResources(), placeholder);
        if (url == null || url.trim().length() == 0) {
            // Cancelling matters on a recycled view: a pending load started for an earlier URL
            // would otherwise replace the placeholder set here.
            Picasso.with(context).cancelRequest(imageView);
            progressBar.setVisibility(View.GONE);
            imageView.setImageDrawable(placeholderDrawable);
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        // The same drawable serves as both the loading placeholder and the error image.
        Picasso.with(context).load(url).placeholder(placeholderDrawable).error(placeholderDrawable)
                .into(imageView, new ImageLoader.ProgressCallback(progressBar));
    }
}
