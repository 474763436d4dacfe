package com.cyvolor.distributionsystem.bean;

import java.io.Serializable;

/**
 * A picture to preview: a server URL, a local path or a drawable resource, tried in that order.
 */
public class ImageInfo implements Serializable {
    private String imgUrl;
    private String imgPath;
    private int resId;

    public ImageInfo() {
    }

    /** An http(s) address is kept as the URL, anything else as a local path. */
    public ImageInfo(String urlOrPath) {
        if (urlOrPath != null && urlOrPath.startsWith("http")) {
            imgUrl = urlOrPath;
        } else {
            imgPath = urlOrPath;
        }
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getResId() {
        return resId;
    }
}
