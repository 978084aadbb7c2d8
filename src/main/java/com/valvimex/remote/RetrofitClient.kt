/*
 * Builds one Retrofit instance for the sample API and caches it. getSampleInstance creates it on
 * the first call. retrofitInstance gives it an OkHttp client that adds a fixed header, Gson for
 * JSON bodies and an RxJava3 call adapter, so Api methods can return Single.
 */
package com.valvimex.remote

import com.valvimex.utils.EmojiSound
import com.google.gson.GsonBuilder
import com.utils.Lion

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    private var samplesClient: Retrofit? = null
    /**
     * Builds the instance on the first call and returns the stored one on later calls.
     */
    fun getSampleInstance(): Retrofit {
        if (samplesClient == null)
            samplesClient = retrofitInstance()
        return samplesClient!!
    }

    /**
     * Default arguments take the base URL from Lion and the header value from EmojiSound, and the
     * header is named projectId.
     */
    private fun retrofitInstance(baseUrl : String = Lion.generateUrl(), name : String = "projectId", value : String = EmojiSound.projectID()): Retrofit {
        val httpClient = httpClient(name, value)
        val gson = GsonBuilder()
            .create()
        return Retrofit.Builder()
            .client(httpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .build()
    }

    /**
     * Connect, write and read timeouts are each 60 seconds.
     */
    private fun httpClient(name : String, value : String): OkHttpClient {
        val httpClient = OkHttpClient.Builder()
        // Every request carries the given header
        httpClient.addInterceptor {
            val original = it.request()
            // header() replaces any existing header of the same name instead of adding a second
            // one.
            val request = original.newBuilder().header(name, value).build()
            it.proceed(request)
        }.connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60 , TimeUnit.SECONDS)
        return httpClient.build()
    }

}
