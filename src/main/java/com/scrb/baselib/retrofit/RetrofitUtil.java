/*
 * Builds one Api implementation lazily and shares it through getInstance(). An OkHttp interceptor
 * redirects each call at send time, so the target server can change between requests without
 * rebuilding Retrofit.
 */
package com.scrb.baselib.retrofit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The one Retrofit client. Every request, absolute URLs included, goes to the server named by the
 * system property biquan.server, keeping its path and query.
 */
public class RetrofitUtil {
    public static final String SERVER_PROPERTY = "biquan.server";
    private static final String DEFAULT_SERVER = "http://localhost:8800/";
    private static RetrofitUtil instance;
    private final Api api;

    private RetrofitUtil() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    // The property is read on each request, so a new value takes effect on the
                    // next call. Only the scheme, host and port of the server are used, and its
                    // path is ignored. A malformed value makes HttpUrl.get throw
                    // IllegalArgumentException.
                    HttpUrl server = HttpUrl.get(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER));
                    HttpUrl url = chain.request().url().newBuilder()
                            .scheme(server.scheme()).host(server.host()).port(server.port()).build();
                    return chain.proceed(chain.request().newBuilder().url(url).build());
                })
                .build();
        // The base URL only resolves relative paths before the interceptor rewrites them. Scalars
        // is registered before Gson, so String replies such as uploadImg and getHtmlData arrive as
        // raw text instead of being parsed as JSON.
        api = new Retrofit.Builder()
                .baseUrl(DEFAULT_SERVER)
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(Api.class);
    }

    /**
     * synchronized, so concurrent first calls build only one instance.
     */
    public static synchronized RetrofitUtil getInstance() {
        if (instance == null) {
            instance = new RetrofitUtil();
        }
        return instance;
    }

    public Api Api() {
        return api;
    }
}
