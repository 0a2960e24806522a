/*
 * Passes a picture file to the Android Image Cropper library and copies the cropped file the
 * library writes back over the original path. onCreate reads the path and starts the cropper.
 * onActivityResult then does the copy and finishes. The result code is RESULT_CANCELED only when
 * no path was given. Every other outcome, including a cancelled crop or a failed copy, returns
 * RESULT_OK, and callers must check for the path extra.
 */
package com.cropImage;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the picture at the "image-path" extra to a square, through the image cropper, and writes it
 * back to the same file; the result carries that path under "image-path" (none when the crop
 * failed or was cancelled).
 */
public class CropImage extends Activity {

    public static final String IMAGE_PATH = "image-path";

    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        if (imagePath == null) {
            // With no path there is nothing to crop, so the screen closes at once without starting
            // the cropper.
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return;
        }
        com.theartofdev.edmodo.cropper.CropImage.activity(Uri.fromFile(new File(imagePath))).start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent result = new Intent();
        if (resultCode == RESULT_OK) {
            // The cropper reports the file it wrote as a Uri; getPath on it assumes a file Uri.
            Uri cropped = com.theartofdev.edmodo.cropper.CropImage.getActivityResult(data).getUri();
            try {
                copy(new File(cropped.getPath()), new File(imagePath));
                result.putExtra(IMAGE_PATH, imagePath);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Sent with RESULT_OK even when the crop was cancelled or the copy threw; only the
        // presence of the extra tells success.
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Overwrites the destination with the whole source in 8192-byte chunks; both streams are
     * closed in the finally block, also when a read or write throws.
     */
    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
