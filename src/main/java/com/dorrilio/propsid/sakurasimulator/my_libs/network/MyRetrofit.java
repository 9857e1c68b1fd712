/*
 * Builds a new Retrofit client on each call, with Gson decoding JSON bodies and relative URLs
 * resolved against the Storage host.
 */
package com.dorrilio.propsid.sakurasimulator.my_libs.network;

import android.content.Context;

import androidx.core.content.ContextCompat;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofit {

    /**
     * Callbacks run on the main thread, where they touch the views.
     */
    public static Retrofit getRetrofit(Context context) {
        // Retrofit requires the base URL to end in a slash; relative paths, such as the one
        // DetailActivity strips, resolve after it.
        return new Retrofit.Builder()
                .baseUrl("https://firebasestorage.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(ContextCompat.getMainExecutor(context))
                .build();
    }
}
