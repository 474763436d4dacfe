package com.cyvolor.distributionsystem.net.okhttp;

import com.cyvolor.distributionsystem.constant.Configuration;
import com.cyvolor.distributionsystem.net.SaveCookiesInterceptor;
import com.cyvolor.distributionsystem.net.fastjson.FastJsonConverterFactory;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the API services. The server address is Configuration.BASE_URL unless the system property
 * "app.baseUrl" names another one (tests and local runs point it at a local server).
 */
public class RetrofitConfig {
    private static final int TIMEOUT_SECONDS = 20;
    private static Retrofit sRetrofit;
    private static String sBaseUrl;

    public static <T> T createApiService(Class<T> service) {
        return getRetrofit().create(service);
    }

    private static synchronized Retrofit getRetrofit() {
        String baseUrl = System.getProperty("app.baseUrl", Configuration.BASE_URL);
        // Retrofit wants the base URL to end with '/'; the paths are relative to the host root.
        if (!baseUrl.endsWith("/")) {
            baseUrl += "/";
        }
        if (sRetrofit == null || !baseUrl.equals(sBaseUrl)) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                    .addInterceptor(new SaveCookiesInterceptor())
                    .build();
            sRetrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            sBaseUrl = baseUrl;
        }
        return sRetrofit;
    }
}
