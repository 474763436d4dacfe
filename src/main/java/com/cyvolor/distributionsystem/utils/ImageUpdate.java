/*
 * Wraps strings and image files as OkHttp request bodies for multipart uploads. Each file becomes
 * a form-data part under the given key, with the image/png media type and the file's own name. A
 * list of files yields one part per file, in list order.
 */
package com.cyvolor.distributionsystem.utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImageUpdate {
    public static RequestBody convertToRequestBody(String param) {
        // Plain-text bodies let simple string fields travel alongside the file parts in the same
        // multipart request.
        return RequestBody.create(MediaType.parse("text/plain"), param);
    }

    public static List<MultipartBody.Part> getListFile(String key, List<File> files) {
        List<MultipartBody.Part> partList = new ArrayList<>(files.size());

        for (File file : files) {

            RequestBody rb = RequestBody.create(MediaType.parse("image/png"), file);

            partList.add(MultipartBody.Part.createFormData(key, file.getName(), rb));
        }
        return partList;
    }

    public static MultipartBody.Part getListFile(String key, File file) {
            RequestBody rb = RequestBody.create(MediaType.parse("image/png"), file);
            return MultipartBody.Part.createFormData(key, file.getName(), rb);
    }
}
