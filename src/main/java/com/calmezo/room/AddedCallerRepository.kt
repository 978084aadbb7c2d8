/*
 * Forwards each call to AddedCallerDao. The LiveData of all callers is fetched once at
 * construction, and every read returns that same object.
 */
package com.calmezo.room

import androidx.lifecycle.LiveData

class AddedCallerRepository(private val addedCallerDao: AddedCallerDao) {

    fun insertData(addedCallerModel: AddedCallerModel) {
        addedCallerDao.insertCaller(addedCallerModel)
    }

    val getAddedCallers: LiveData<List<AddedCallerModel>> = addedCallerDao.getAddedCallers()

    fun getAllAddedCallersByGender(gender: String): List<AddedCallerModel> {
        return addedCallerDao.getAddedCallersByGender(gender)
    }


}
