package com.theartofdev.edmodo.cropper;

/**
 * Stand-in for the image cropper's view class (the cropper is not served): only the guideline
 * setting that the app passes to the crop screen.
 */
public class CropImageView {

    public enum Guidelines {
        /**
         * Only ON is here, while the library's enum also has OFF and ON_TOUCH.
         */
        ON
    }
}
