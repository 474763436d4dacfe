// Stand-in for lzy ImagePicker (com.lzy.widget:imagepicker, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.view;

/** Only the crop frame shapes are used. */
public final class CropImageView {
    private CropImageView() {
    }

    public enum Style {
        RECTANGLE
    }
}
