package com.cyvolor.distributionsystem.utils;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Multipart pieces for the upload calls; the bodies are built by {@link ImageUpdate}.
 */
public class HttpUtil {

    /**
     * A text/plain part; null is sent as an empty value.
     */
    public static RequestBody createRequestBody(String value) {
        return ImageUpdate.convertToRequestBody(value == null ? "" : value);
    }

    public static RequestBody createRequestBody(int value) {
        return createRequestBody(String.valueOf(value));
    }

    /**
     * A file part under the given form name, sent as image/png with the file's own name.
     */
    public static MultipartBody.Part createMultipartBody(String name, File file) {
        return ImageUpdate.getListFile(name, file);
    }
}
