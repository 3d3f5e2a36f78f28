/*
 * Builds a Retrofit-backed ApiService that parses JSON with Gson and returns RxJava 2 types, and
 * caches it in static state. Each call reads the server address from the system property again and
 * rebuilds the service when that address has changed.
 */
package com.obtetro.sandboxdemo.net;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求入口，服务器地址由 api.base.url 设置
 */
public class Api {

    public static final String BASE_URL_KEY = "api.base.url";

    private static ApiService apiService;
    private static String baseUrl;

    /**
     * Synchronized so that threads calling at the same time share one build and never see
     * apiService and baseUrl out of step. If the property is unset, the local loopback default is
     * used. Setting the property to another URL makes the next call build a new service.
     */
    public static synchronized ApiService getApiService() {
        String url = System.getProperty(BASE_URL_KEY, "http://127.0.0.1:8080/");
        if (apiService == null || !url.equals(baseUrl)) {
            baseUrl = url;
            apiService = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return apiService;
    }
}
