/*
 * Turns an HTTP response body into the Retrofit result type with fastjson. A wrapped body is first
 * unpacked: its GzipData field is Base64-decoded and gunzipped. If the held user's status is not
 * 0, the session is ended and null is returned. The text then has null data fields removed and
 * other null literals replaced before it is parsed into mType, with
 * MultipartDataUtil.toCheckedJson as a fallback on a parse error.
 */
package com.cyvolor.distributionsystem.net.fastjson;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.parser.ParserConfig;
import com.cyvolor.distributionsystem.MyApplication;
import com.cyvolor.distributionsystem.base.BaseApplication;
import com.cyvolor.distributionsystem.bean.EncodeResult;
import com.cyvolor.distributionsystem.bean.login.UserBean;
import com.cyvolor.distributionsystem.net.exception.ResultStatusException;
import com.cyvolor.distributionsystem.service.LocationService;
import com.cyvolor.distributionsystem.ui.activity.mine.LoginActivity;
import com.cyvolor.distributionsystem.utils.EncryptUtil;
import com.cyvolor.distributionsystem.utils.LogUtil;
import com.cyvolor.distributionsystem.utils.MultipartDataUtil;
import com.cyvolor.distributionsystem.utils.SpUtil;
import com.cyvolor.distributionsystem.utils.rx.RxBus;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义响应转换器
 */

final class FastJsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    public static final String TAG = "JSON";
    public static final String DATA_NULL = "\"data\":null,";

    private ParserConfig config;
    private int featureValues;
    private Feature[] features;

    /**
     * Field Fastjson parser need Type Object
     */
    private Type mType;

    private static final Feature[] EMPTY_SERIALIZER_FEATURES = new Feature[0];

    FastJsonResponseBodyConverter(Type type, ParserConfig config, int featureValues, Feature... features) {
        this.mType = type;
        this.config = config;
        this.featureValues = featureValues;
        this.features = features;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so every later step works on this string.
        String response = value.string();
        // The wrapped format is detected by the field name appearing anywhere in the text.
        if (response.contains("GzipData")) {
            EncodeResult result = JSON.parseObject(response, EncodeResult.class);

            /**
             * 解密
             */
            String data = null;
            try {
                data = result.getGzipData();
            } catch (Exception e) {
                e.printStackTrace();
                if (e instanceof NullPointerException) {
                    try {
                        throw new ResultStatusException(3,
                                "\u6570\u636e\u672a\u52a0\u5bc6\u5f02\u5e38!");
                    } catch (ResultStatusException e1) {
                        e1.printStackTrace();
                    }
                }
            }

            // Stays empty when GzipData is absent, so decryptGZIP still runs, on zero bytes.
            byte[] bytes = new byte[0];
            if (data != null) {
                bytes = EncryptUtil.decryptBASE64(data.getBytes("utf-8"));
            }
            response = EncryptUtil.decryptGZIP(bytes);

            /***
             * 判断是否需要登录
             */
            MyApplication application = (MyApplication) MyApplication.mApplication;
            // Resetting the status to 0 means only the first such response triggers the logout
            // path.
            if (application.getMyself().getStatus() != 0) {
                application.setTokenFailed(true);

                application.getMyself().setStatus(0);
                application.setLoginOut(true);

                RxBus.getDefault().postSticky(new UserBean());

                // Unless remember_password is set, the stored password is cleared, so a later
                // re-login in RetryOnTokenInvalidFunc sends an empty U_W.
                if (!SpUtil.get("remember_password", false)) {
                    SpUtil.put("U_W", "");
                }

                //关闭localService
                application.stopService(new Intent(
                        BaseApplication.mContext, LocationService.class
                ));

                LoginActivity.show(true);
                return null;
            }
        }

        //去掉空的 data 字段，并把 null 替换为空字符串
        if (!TextUtils.isEmpty(response) && response.contains(DATA_NULL)) {
            // Only the form with a trailing comma is dropped: {"stat":1,"data":null,"msg":"x"}
            // becomes {"stat":1,"msg":"x"}. A data:null closing an object is instead turned into
            // data:"" below.
            response = response.replaceAll(DATA_NULL, "");
        }

        if (!TextUtils.isEmpty(response) && response.contains("null")) {
            // Every remaining null literal outside string values becomes an empty string literal, e.g.
            // {"msg":null} becomes {"msg":""}.
            response = replaceNullLiterals(response);
        }

        try {
            LogUtil.d(TAG, response);

            // A null features array is replaced by an empty one.
            return JSON.parseObject(response, mType, config, featureValues,
                    features != null ? features : EMPTY_SERIALIZER_FEATURES);
        } catch (JSONException e) {
            // A second JSONException from this retry propagates to the caller.
            return JSON.parseObject(MultipartDataUtil.toCheckedJson(response), mType, config, featureValues,
                    features != null ? features : EMPTY_SERIALIZER_FEATURES);
        } finally {
            // Closes the body whether parsing succeeded or threw.
            value.close();
        }
    }

    /**
     * Copies the JSON character by character while tracking whether it is inside a quoted string.
     * Outside strings, null becomes two quotes, and i += 3 plus the loop's i++ skips all four
     * letters. Inside strings, a backslash also copies the next character, so an escaped quote
     * does not end the string: {"a":"x\"null","b":null} becomes {"a":"x\"null","b":""}.
     */
    private static String replaceNullLiterals(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (inString) {
                sb.append(c);
                if (c == '\\' && i + 1 < json.length()) {
                    sb.append(json.charAt(++i));
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
                sb.append(c);
            } else if (json.startsWith("null", i)) {
                sb.append("\"\"");
                i += 3;
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
