/*
 * Exposes stored caller records to the UI through LiveData. The full list is taken straight from
 * the repository's stream. A gender-filtered list is fetched on demand on the IO dispatcher and
 * pushed into a private MutableLiveData. Inserts also run on the IO dispatcher inside
 * viewModelScope, so pending work is cancelled when the view model is cleared.
 */
package com.calmezo.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.calmezo.room.AddedCallerDao
import com.calmezo.room.AddedCallerDatabase
import com.calmezo.room.AddedCallerModel
import com.calmezo.room.AddedCallerRepository

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FakeAddCallerViewModel(application: Application) : AndroidViewModel(application) {
    private val addedCallerDao = AddedCallerDatabase.getDatabase(application).addedCallerDao()
    private val repository: AddedCallerRepository = AddedCallerRepository(addedCallerDao)

    /**
     * Assigned once in init from the repository, and the private setter stops observers from
     * swapping the stream.
     */
    var allAddedCallers: LiveData<List<AddedCallerModel>>
        private set

    private val _addedCallersByGender = MutableLiveData<List<AddedCallerModel>>()
    val addedCallersByGender: LiveData<List<AddedCallerModel>> = _addedCallersByGender

    init {
        allAddedCallers = repository.getAddedCallers
    }

    fun insertData(addedCallerModel: AddedCallerModel) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.insertData(addedCallerModel)
        }
    }

    // Fetch callers filtered by gender
    fun getAllAddedCallersByGender(gender: String) = viewModelScope.launch(Dispatchers.IO) {
        val callerModel = repository.getAllAddedCallersByGender(gender)
        // postValue is required because this coroutine runs off the main thread, and observers
        // receive only the latest posted list.
        _addedCallersByGender.postValue(callerModel)
    }
}
