package com.zalvitra.network;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.utils.Lion;

import io.reactivex.rxjava3.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one Retrofit of the call-screen part, on the app's content base URL. Single calls run on
 * the IO scheduler; Call callbacks come back on the main thread.
 */
public class RetrofitClientInstance {

    private static Retrofit retrofit;

    public static Retrofit getRetrofitInstance(Context context) {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Lion.generateUrl())
                    .callbackExecutor(ContextCompat.getMainExecutor(context))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }
        return retrofit;
    }
}
