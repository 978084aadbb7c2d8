/*
 * Holds the list of lip images for the UI as a read-only StateFlow. The init block fills it during
 * construction, so every collector receives Success right away and never sees Empty.
 */
package com.gardeza.ui

import androidx.lifecycle.ViewModel
import com.gardeza.R
import com.gardeza.ui.model.KissModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class KissListViewModel : ViewModel() {
    /**
     * Starts as Empty, but init replaces it before the constructor returns.
     */
    private val _kissList     = MutableStateFlow<KissListState>(KissListState.Empty)

    /**
     * Exposed read-only, so only this class can change the state.
     */
    val kissList: StateFlow<KissListState>      = _kissList.asStateFlow()

    init {
        fillKissList()
    }

    /**
     * Builds 19 models, each pairing an id with the drawable of the same number. The ids are 1
     * through 18, then 20.
     */
    private fun fillKissList() {

                                    val list = mutableListOf<KissModel>()

                                    list.add(KissModel(1, R.drawable.img_lips_1))
                                    list.add(KissModel(2, R.drawable.img_lips_2))
                                    list.add(KissModel(3, R.drawable.img_lips_3))
                                    list.add(KissModel(4, R.drawable.img_lips_4))
                                    list.add(KissModel(5, R.drawable.img_lips_5))
                                    list.add(KissModel(6, R.drawable.img_lips_6))
                                    list.add(KissModel(7,R.drawable.img_lips_7))
                                    list.add(KissModel(8,R.drawable.img_lips_8))
                                    list.add(KissModel(9,R.drawable.img_lips_9))
                                    list.add(KissModel(10,R.drawable.img_lips_10))
                                    list.add(KissModel(11,R.drawable.img_lips_11))
                                    list.add(KissModel(12,R.drawable.img_lips_12))
                                    list.add(KissModel(13,R.drawable.img_lips_13))
                                    list.add(KissModel(14,R.drawable.img_lips_14))
                                    list.add(KissModel(15,R.drawable.img_lips_15))
                                    list.add(KissModel(16,R.drawable.img_lips_16))
                                    list.add(KissModel(17,R.drawable.img_lips_17))
                                    list.add(KissModel(18,R.drawable.img_lips_18))
                                    list.add(KissModel(20,R.drawable.img_lips_20))

                                    // Publishes the whole list in one assignment. StateFlow skips
                                    // the emission if an equal Success is already the current
                                    // value.
                                    _kissList.value = KissListState.Success(list)
                                }

    /**
     * Sealed, so a when over the state can cover both cases without an else branch.
     */
    sealed class KissListState{
        object Empty : KissListState()
        /**
         * As a data class, two Success values are equal when their lists hold equal models.
         */
        data class Success(val list: List<KissModel>) : KissListState()
    }
}
