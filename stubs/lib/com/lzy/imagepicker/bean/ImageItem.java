// Stand-in for lzy ImagePicker (com.lzy.widget:imagepicker, not served by Maven Central): only the members this app calls.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picked image: a local file path and its MIME type. */
public class ImageItem implements Serializable {
    public String path;
    public String mimeType;
}
