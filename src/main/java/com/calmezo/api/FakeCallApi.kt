package com.calmezo.api

import com.calmezo.model.FakeCallerModel
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface FakeCallApi {

    /**
     * The remote callers of one gender ("male" or "female").
     */
    @GET("v1/callers")
    fun getFakeCallers(@Query("gender") gender: String): Call<List<FakeCallerModel>>
}
