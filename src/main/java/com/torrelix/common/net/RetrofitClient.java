/*
 * Lazily builds one Retrofit on the first getInstance call. It uses the base URL resolved by
 * AppConfig, the shared Gson from JsonUtils and RxJava2 call adapters. create turns a service
 * interface into a working implementation.
 */
package com.torrelix.common.net;

import com.torrelix.common.util.JsonUtils;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit instance, built on the base URL that AppConfig resolves.
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private final Retrofit retrofit;

    private RetrofitClient() {
        retrofit = new Retrofit.Builder()
                .baseUrl(AppConfig.getInstance().resolveBaseUrl())
                .addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized so that concurrent first calls build only one instance. The URL is read only at
     * that point.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
