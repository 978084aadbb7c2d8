package com.dordavo.api

import android.app.Activity
import com.github.lanvotor.utils.AdUtils
import com.utils.Lion
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Client of the app's content server (base URL Lion.generateUrl()), in the shape of the fake-call
 * part's com.calmezo.api.RetrofitInstance.
 */
object RetrofitInstance {

    private var debugLogging = false

    @JvmStatic
    fun init(activity: Activity) {
        debugLogging = AdUtils.debugMode(activity)
    }

    private val retrofit by lazy {
        val client = OkHttpClient.Builder()
        if (debugLogging) {
            client.addInterceptor(HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            })
        }
        Retrofit.Builder()
            .baseUrl(Lion.generateUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client.build())
            .build()
    }

    val api: EdgeApi by lazy {
        retrofit.create(EdgeApi::class.java)
    }
}
