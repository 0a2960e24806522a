package com.teldelia.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextDrawableTest {

    private static Bitmap render(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 100, 100);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static Bitmap round(String text) {
        // The chain that the adapters build for a user without a picture.
        return render(TextDrawable.builder().beginConfig().textColor(Color.BLACK).useFont(Typeface.DEFAULT)
                .fontSize(40).toUpperCase().endConfig().buildRound(text, Color.GRAY));
    }

    @Test
    public void roundDrawableDrawsTheUpperCasedInitialInsideACircle() {
        Bitmap empty = round("");
        Bitmap initial = round("j");

        assertEquals(Color.GRAY, empty.getPixel(50, 50));
        assertEquals("outside the circle stays clear", 0, Color.alpha(initial.getPixel(2, 2)));
        int dark = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                if (Color.red(initial.getPixel(x, y)) < 0x40 && Color.alpha(initial.getPixel(x, y)) == 0xFF) {
                    dark++;
                }
            }
        }
        assertTrue("the letter is drawn in the text colour", dark > 20);
        assertTrue(initial.sameAs(round("J")));
        assertFalse(initial.sameAs(round("K")));
    }

    @Test
    public void letterTileShowsTheFirstLetterOfTheName() {
        LetterTileProvider provider = new LetterTileProvider(null);
        Bitmap anna = provider.getLetterTile("anna", "key", 64, 64);

        assertEquals(64, anna.getWidth());
        assertTrue(anna.sameAs(provider.getLetterTile("Adam", "key", 64, 64)));
        assertFalse(anna.sameAs(provider.getLetterTile("Bert", "key", 64, 64)));
        assertFalse(anna.sameAs(provider.getLetterTile("", "key", 64, 64)));
    }
}
