/*
 * Draws avatar placeholders on an ARGB_8888 bitmap of the requested size. It fills the bitmap with
 * one of four colours chosen from the key's hash, then centres the upper-cased first character of
 * the display name in white.
 */
package com.teldelia.social;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

/**
 * Makes square tiles with the first letter of a name, used as the placeholder of a missing
 * profile picture. The key picks the background colour, so one key always gets the same colour.
 */
public class LetterTileProvider {

    private static final int[] TILE_COLORS = {
            Color.parseColor("#607D8B"), Color.parseColor("#3F51B5"),
            Color.parseColor("#009688"), Color.parseColor("#795548")};

    /**
     * One Paint is configured once in the constructor and reused by every call. Only its text size
     * changes per call.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LetterTileProvider(Context context) {
        paint.setTypeface(Typeface.create("sans-serif-light", Typeface.NORMAL));
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public Bitmap getLetterTile(String displayName, String key, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A Java remainder keeps the sign of the hash, so it lies between -3 and 3, and abs maps
        // it into 0..3. For example, a hash of -7 gives -7 % 4 = -3, which becomes index 3. The
        // key must be non-null.
        canvas.drawColor(TILE_COLORS[Math.abs(key.hashCode() % TILE_COLORS.length)]);
        // A null or empty name still returns a tile, just the coloured square with no letter.
        if (displayName != null && displayName.length() > 0) {
            String letter = displayName.substring(0, 1).toUpperCase();
            // Half the shorter side: a 100×80 tile gets 40px text.
            paint.setTextSize(Math.min(width, height) / 2f);
            // Ascent is negative and descent positive, so subtracting their average from the
            // middle centres the glyph vertically rather than sitting it on the midline.
            float baseline = height / 2f - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(letter, width / 2f, baseline, paint);
        }
        return bitmap;
    }
}
