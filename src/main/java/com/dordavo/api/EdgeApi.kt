package com.dordavo.api

import com.dordavo.model.WallpaperModel
import retrofit2.Call
import retrofit2.http.GET

interface EdgeApi {

    @GET("v1/wallpapers")
    fun getWpModels(): Call<List<WallpaperModel>>
}
