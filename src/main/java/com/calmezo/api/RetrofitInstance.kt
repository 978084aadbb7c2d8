/*
 * Builds one lazily created Retrofit client and exposes the FakeCallApi service made from it. init
 * must run before the first access to api, because debugLogging is read only once, when retrofit
 * is first built. Later init calls do not change a client that has already been built.
 */
package com.calmezo.api

import android.app.Activity
import com.github.lanvotor.utils.AdUtils
import com.utils.Lion
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {

    private var debugLogging = false

    @JvmStatic
    fun init(activity: Activity) {
        debugLogging = AdUtils.debugMode(activity)
    }

    private val retrofit by lazy {
        val client = OkHttpClient.Builder()
        if (debugLogging) {
            val interceptor = HttpLoggingInterceptor().apply {
                level = HttpLoggingInterceptor.Level.BODY
            }
            client.addInterceptor(interceptor)
        }
        // Adds a JSON content type header and a projectId header to every request at the network
        // level.
        client.addNetworkInterceptor { chain ->
            val mRequest = chain.request().newBuilder()
                .addHeader("Content-Type", "application/json")
                .addHeader("projectId", "YOUR_PROJECT_ID")
                .build()
            chain.proceed(mRequest)
        }

        Retrofit.Builder()
            .baseUrl(Lion.generateUrl())
            .addConverterFactory(GsonConverterFactory.create())
            .client(client.build())
            .build()
    }

    val api by lazy {
        retrofit.create(FakeCallApi::class.java)
    }
}
