/*
 * OkHttp interceptor that passes each request on unchanged and, when the response carries
 * Set-Cookie headers, saves their raw values as a set under the "cookies" key through SpUtil.
 */
package com.cyvolor.distributionsystem.net;

import com.cyvolor.distributionsystem.utils.SpUtil;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class SaveCookiesInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("GBK");

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        chain.request().body();
        // A response without Set-Cookie leaves the saved cookies untouched.
        if (!response.headers("Set-Cookie").isEmpty()) {

            // The HashSet drops duplicate header values and keeps no order.
            HashSet<String> cookies = new HashSet<>();

            for (String header : response.headers("Set-Cookie")) {

                cookies.add(header);
            }

            SpUtil.put("cookies", cookies);
        }
        return response;
    }
}
