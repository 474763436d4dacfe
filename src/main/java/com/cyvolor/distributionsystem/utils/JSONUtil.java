/*
 * Converts objects to and from JSON text with fastjson. Any exception is caught and its message
 * logged; toJson then returns an empty string and fromJson returns null instead of throwing.
 */
package com.cyvolor.distributionsystem.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public class JSONUtil {
    /**
     * 日志标记
     */
    public static final String TAG = "JSONUtil";

    public static String toJson(Object object) {

        String ret = "";
        try {
            ret = JSON.toJSONString(object);
        } catch (Exception e) {
            Log.i(TAG, e.getLocalizedMessage());
        }

        return ret;
    }

    public static <T> T fromJson(String json, Class<T> clzzType) {
        T obj = null;
        try {
            obj = JSON.parseObject(json, clzzType);
        } catch (Exception e) {
            Log.i(TAG, e.getLocalizedMessage());
        }

        return obj;
    }
}
