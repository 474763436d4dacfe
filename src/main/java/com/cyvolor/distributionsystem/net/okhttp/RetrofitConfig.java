/*
 * Creates Retrofit API services from one cached Retrofit instance. The instance uses fastjson
 * conversion, RxJava2 call adaptation, and an OkHttp client with 20-second timeouts. getRetrofit
 * rebuilds that instance whenever the effective base URL changes. The client has two interceptors:
 * one stores cookies, and the other optionally redirects requests to the override host and then
 * attaches the stored cookies from SpUtil.
 */
package com.cyvolor.distributionsystem.net.okhttp;

import com.cyvolor.distributionsystem.base.BaseApplication;
import com.cyvolor.distributionsystem.constant.Configuration;
import com.cyvolor.distributionsystem.net.SaveCookiesInterceptor;
import com.cyvolor.distributionsystem.net.fastjson.FastJsonConverterFactory;
import com.cyvolor.distributionsystem.utils.SpUtil;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the API services. The server address is Configuration.BASE_URL unless the system property
 * "app.baseUrl" names another one (tests and local runs point it at a local server); then requests
 * to absolute URLs on other hosts (the update check) go to that server too.
 */
public class RetrofitConfig {
    /**
     * Applied separately to connect, read and write, so one slow request can take more than 20
     * seconds in total.
     */
    private static final int TIMEOUT_SECONDS = 20;
    /**
     * Shared cache; it is read and replaced only inside the synchronized getRetrofit.
     */
    private static Retrofit sRetrofit;
    /**
     * The normalized base URL that sRetrofit was built for; a mismatch triggers a rebuild.
     */
    private static String sBaseUrl;

    public static <T> T createApiService(Class<T> service) {
        // Each call creates a new service proxy, so the property is re-read on every call.
        return getRetrofit().create(service);
    }

    private static synchronized Retrofit getRetrofit() {
        // The property is read on every call, so setting it at runtime takes effect at the next
        // service creation.
        String baseUrl = System.getProperty("app.baseUrl", Configuration.BASE_URL);
        // Retrofit wants the base URL to end with '/'; the paths are relative to the host root.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        // A rebuild also creates a new OkHttpClient, so the old client is no longer used by newly
        // created services.
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            // Host rewriting happens only when the property is actually set; with the default URL,
            // override stays null.
            final HttpUrl override = System.getProperty("app.baseUrl") == null ? null : HttpUrl.get(baseUrl);
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new SaveCookiesInterceptor())
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            // A request to a different host keeps its path and query but takes the
                            // override's scheme, host and port. Requests already aimed at the
                            // override host pass through unchanged.
                            if (override != null && !request.url().host().equals(override.host())) {
                                request = request.newBuilder().url(request.url().newBuilder().scheme(override.scheme())
                                        .host(override.host()).port(override.port()).build()).build();
                            }
                            // Cookies are added after any rewrite, so rewritten requests carry
                            // them too.
                            return chain.proceed(addCookies(request));
                        }
                    })
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            // Recorded only after a successful build, so a failed build is retried on the next
            // call.
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }

    /**
     * Sends back the cookies SaveCookiesInterceptor stored ("name=value" of each Set-Cookie).
     */
    private static Request addCookies(Request request) {
        // mContext is null when no Application is running, as in plain JVM tests, so SpUtil is not
        // touched and no Cookie header is added.
        Set<String> cookies = BaseApplication.mContext == null ? null
                : SpUtil.get("cookies", Collections.<String>emptySet());
        if (cookies == null || cookies.isEmpty()) {
            return request;
        }
        StringBuilder header = new StringBuilder();
        for (String cookie : cookies) {
            // Keeps only the part before the first ';' of each stored Set-Cookie value, dropping
            // attributes. For example, "a=1; Path=/" and "b=2" become "a=1; b=2", in the set's
            // iteration order.
            header.append(header.length() == 0 ? "" : "; ").append(cookie.split(";")[0].trim());
        }
        // header() replaces any Cookie header the request already had.
        return request.newBuilder().header("Cookie", header.toString()).build();
    }
}
