package com.calmezo.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calmezo.api.RetrofitInstance
import com.calmezo.helper.FakeCallEvent
import com.calmezo.helper.FakeCallResource
import com.calmezo.model.FakeCallerModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FakeBaseCallerViewModel : ViewModel() {

    private val callerList = MutableLiveData<FakeCallEvent<FakeCallResource<List<FakeCallerModel>>>>()

    fun getCallerList(): LiveData<FakeCallEvent<FakeCallResource<List<FakeCallerModel>>>> = callerList

    /**
     * Posts loading at once, then the remote callers of the gender or an error message.
     */
    fun getFakeCallers(gender: String) {
        callerList.value = FakeCallEvent(FakeCallResource.loading(null))
        RetrofitInstance.api.getFakeCallers(gender).enqueue(object : Callback<List<FakeCallerModel>> {
            override fun onResponse(call: Call<List<FakeCallerModel>>, response: Response<List<FakeCallerModel>>) {
                if (response.isSuccessful) {
                    callerList.postValue(FakeCallEvent(FakeCallResource.success(response.body())))
                } else {
                    callerList.postValue(FakeCallEvent(FakeCallResource.error("Error: ${response.message()}", null)))
                }
            }

            override fun onFailure(call: Call<List<FakeCallerModel>>, t: Throwable) {
                callerList.postValue(FakeCallEvent(FakeCallResource.error("Error: ${t.localizedMessage}", null)))
            }
        })
    }
}
