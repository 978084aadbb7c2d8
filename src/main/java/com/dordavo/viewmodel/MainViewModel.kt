/*
 * Builds and publishes two observable lists: the wallpaper models fetched once over the network
 * when the ViewModel is created, and the edge-light color presets, which are only built when
 * fillColorList is called. Wallpapers arrive as a Resource that holds either the list or an error
 * message. Color presets are rebuilt from color resources on the IO dispatcher, stored in the
 * shared Constants.colorList, and then either filtered by color count or replaced by the user's
 * saved custom models. Both lists are written with postValue, which may be called from any thread,
 * so observers receive updates on the main thread.
 */
package com.dordavo.viewmodel

import android.app.Application
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.dordavo.R
import com.dordavo.api.RetrofitInstance
import com.dordavo.helper.Resource
import com.dordavo.model.EdgeLightModel
import com.dordavo.model.WallpaperModel
import com.dordavo.utils.Constants
import com.dordavo.utils.PrefManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends AndroidViewModel rather than ViewModel because getColor needs the application context to
 * resolve color resources.
 */
class MainViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Holds no value until fillColorList first runs, and each later call replaces the whole list.
     */
    private val _colorList = MutableLiveData<List<EdgeLightModel>>()
    val colorList : LiveData<List<EdgeLightModel>>
        get() = _colorList

    /**
     * Receives exactly one value per fetch: success with the list, or error with null data. No
     * loading state is posted, so observers see nothing until the request ends.
     */
    private val _wallPaperList = MutableLiveData<Resource<List<WallpaperModel>>>()
    val wallPaperList : LiveData<Resource<List<WallpaperModel>>>
        get() = _wallPaperList

    /**
     * The fetch starts at construction, and init is its only caller here, so one request is made
     * per ViewModel instance.
     */
    init {
        fillWallPaperList()
    }

    /**
     * enqueue returns at once, so this coroutine finishes right after queuing the call, and the
     * result is delivered later through the callback rather than inside the coroutine.
     */
    private fun fillWallPaperList() = viewModelScope.launch {
        val wPaperList = RetrofitInstance.api.getWpModels()
        wPaperList.enqueue(object : Callback<List<WallpaperModel>>{
            override fun onResponse(call: Call<List<WallpaperModel>>, responseWP: Response<List<WallpaperModel>>) {
                // isSuccessful is true for HTTP codes 200 to 299. Any other code posts an error
                // built from the status message, for example "Error: Not Found".
                if(responseWP.isSuccessful){
                    _wallPaperList.postValue(Resource.success(responseWP.body()!!))
                } else {
                    _wallPaperList.postValue(Resource.error("Error: ${responseWP.message()}", null))
                }
            }

            // Called when no HTTP response was obtained, such as a network failure or a body that
            // could not be converted. The observer then gets an error Resource with null data.
            override fun onFailure(call: Call<List<WallpaperModel>>, t: Throwable) {
                _wallPaperList.postValue(Resource.error("Error: ${t.localizedMessage}", null))
            }

        })
    }

    /**
     * Returns the launched Job. Every call rebuilds all 24 presets before posting. For example,
     * isCustom = false with colorCount = 3 posts the eight presets 301 to 308. A colorCount other
     * than 2, 3 or 4 posts an empty list.
     */
    fun fillColorList(isCustom : Boolean, colorCount : Int) = viewModelScope.launch(Dispatchers.IO) {
        val tempList  = mutableListOf<EdgeLightModel>()
        // Presets are rebuilt on every call rather than cached here, so the color values come from
        // whatever resources are current at call time.
        fillTempList(tempList)
        // Must run before loadColorList, which reads Constants.colorList rather than tempList. It
        // also replaces the shared list for any other reader of Constants.
        Constants.colorList = tempList
        // Inside launch, this refers to the CoroutineScope, so the enclosing ViewModel is named
        // explicitly.
        loadColorList(isCustom, this@MainViewModel, colorCount)
    }

    /**
     * Posts the saved custom models (an empty list while none is saved), or else the presets with
     * colorCount colors.
     */
    private fun loadColorList(isCustom: Boolean, vm: MainViewModel, colorCount: Int) {
        // postValue is required because this runs on the IO dispatcher, where setValue is not
        // allowed.
        vm._colorList.postValue(
            if (isCustom) PrefManager.getSavedCustomModels() ?: emptyList()
            else Constants.colorList.filter { it.colorCount == colorCount }
        )
    }

    /**
     * Turns a color resource id into a packed ARGB int using the application context. Every preset
     * color passes through this before it is stored.
     */
    private fun getColor(color: Int) : Int = ContextCompat.getColor(getApplication(), color)

    // Predefined 2-, 3- and 4-color presets, each paired with the map key of its thumbnail drawable
    private fun fillTempList(temp_list : MutableList<EdgeLightModel>){
        // Ids encode the preset: the hundreds digit equals colorCount and the rest is the preset
        // number 1 to 8, e.g. 305 is the fifth 3-color preset. colors always holds exactly
        // colorCount entries.
        temp_list.add(
            EdgeLightModel(id = 201 , colorCount = 2,
                colors = intArrayOf(getColor(R.color.edge_color_2_1_1), getColor(R.color.edge_color_2_1_2)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_2col_1_result }!!.key)
        )
        // Each drawableMapKey is found by scanning the drawable map for the entry whose value is
        // the thumbnail resource and taking its key. The !! throws if no entry matches, so every
        // thumbnail used here must be present in that map.
        temp_list.add(
            EdgeLightModel(id = 202 , colorCount = 2,
                colors = intArrayOf(getColor(R.color.edge_color_2_2_1), getColor(R.color.edge_color_2_2_2)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_2col_2_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 203 , colorCount = 2,
                colors = intArrayOf(getColor(R.color.edge_color_2_3_1), getColor(R.color.edge_color_2_3_2)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_2col_3_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 204 , colorCount = 2,
                colors = intArrayOf(getColor(R.color.edge_color_2_4_1), getColor(R.color.edge_color_2_4_2)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_2col_4_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 205 , colorCount = 2,
                colors = intArrayOf(getColor(R.color.edge_color_2_5_1), getColor(R.color.edge_color_2_5_2)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_2col_5_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 206 , colorCount = 2,
                colors = intArrayOf(getColor(R.color.edge_color_2_6_1), getColor(R.color.edge_color_2_6_2)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_2col_6_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 207 , colorCount = 2,
                colors = intArrayOf(getColor(R.color.edge_color_2_7_1), getColor(R.color.edge_color_2_7_2)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_2col_7_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 208 , colorCount = 2,
                colors = intArrayOf(getColor(R.color.edge_color_2_8_1), getColor(R.color.edge_color_2_8_2)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_2col_8_result }!!.key)
        )
        // The 3-color presets begin here. They follow the same pattern, with a third color
        // resource in each colors list.
        temp_list.add(
            EdgeLightModel(id = 301 , colorCount = 3,
                colors = intArrayOf(getColor(R.color.edge_color_3_1_1), getColor(R.color.edge_color_3_1_2), getColor(R.color.edge_color_3_1_3)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_3col_1_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 302 , colorCount = 3,
                colors = intArrayOf(getColor(R.color.edge_color_3_2_1), getColor(R.color.edge_color_3_2_2), getColor(R.color.edge_color_3_2_3)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_3col_2_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 303 , colorCount = 3,
                colors = intArrayOf(getColor(R.color.edge_color_3_3_1), getColor(R.color.edge_color_3_3_2), getColor(R.color.edge_color_3_3_3)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_3col_3_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 304 , colorCount = 3,
                colors = intArrayOf(getColor(R.color.edge_color_3_4_1), getColor(R.color.edge_color_3_4_2), getColor(R.color.edge_color_3_4_3)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_3col_4_result }!!.key)
        )
        // Color resource names follow count_preset_index. For example, edge_color_3_5_2 is the
        // second color of preset 305.
        temp_list.add(
            EdgeLightModel(id = 305 , colorCount = 3,
                colors = intArrayOf(getColor(R.color.edge_color_3_5_1), getColor(R.color.edge_color_3_5_2), getColor(R.color.edge_color_3_5_3)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_3col_5_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 306 , colorCount = 3,
                colors = intArrayOf(getColor(R.color.edge_color_3_6_1), getColor(R.color.edge_color_3_6_2), getColor(R.color.edge_color_3_6_3)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_3col_6_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 307 , colorCount = 3,
                colors = intArrayOf(getColor(R.color.edge_color_3_7_1), getColor(R.color.edge_color_3_7_2), getColor(R.color.edge_color_3_7_3)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_3col_7_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 308 , colorCount = 3,
                colors = intArrayOf(getColor(R.color.edge_color_3_8_1), getColor(R.color.edge_color_3_8_2), getColor(R.color.edge_color_3_8_3)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_3col_8_result }!!.key)
        )
        // The 4-color presets begin here. loadColorList selects them only when colorCount is 4.
        temp_list.add(
            EdgeLightModel(id = 401 , colorCount = 4,
                colors = intArrayOf(getColor(R.color.edge_color_4_1_1), getColor(R.color.edge_color_4_1_2), getColor(R.color.edge_color_4_1_3), getColor(R.color.edge_color_4_1_4)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_4col_1_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 402 , colorCount = 4,
                colors = intArrayOf(getColor(R.color.edge_color_4_2_1), getColor(R.color.edge_color_4_2_2), getColor(R.color.edge_color_4_2_3), getColor(R.color.edge_color_4_2_4)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_4col_2_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 403 , colorCount = 4,
                colors = intArrayOf(getColor(R.color.edge_color_4_3_1), getColor(R.color.edge_color_4_3_2), getColor(R.color.edge_color_4_3_3), getColor(R.color.edge_color_4_3_4)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_4col_3_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 404 , colorCount = 4,
                colors = intArrayOf(getColor(R.color.edge_color_4_4_1), getColor(R.color.edge_color_4_4_2), getColor(R.color.edge_color_4_4_3), getColor(R.color.edge_color_4_4_4)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_4col_4_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 405 , colorCount = 4,
                colors = intArrayOf(getColor(R.color.edge_color_4_5_1), getColor(R.color.edge_color_4_5_2), getColor(R.color.edge_color_4_5_3), getColor(R.color.edge_color_4_5_4)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_4col_5_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 406 , colorCount = 4,
                colors = intArrayOf(getColor(R.color.edge_color_4_6_1), getColor(R.color.edge_color_4_6_2), getColor(R.color.edge_color_4_6_3), getColor(R.color.edge_color_4_6_4)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_4col_6_result }!!.key)
        )
        temp_list.add(
            EdgeLightModel(id = 407 , colorCount = 4,
                colors = intArrayOf(getColor(R.color.edge_color_4_7_1), getColor(R.color.edge_color_4_7_2), getColor(R.color.edge_color_4_7_3), getColor(R.color.edge_color_4_7_4)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_4col_7_result }!!.key)
        )
        // This is the last preset, so the list ends with 24 entries: eight per color count, in
        // ascending id order. filter keeps that order in the posted list.
        temp_list.add(
            EdgeLightModel(id = 408 , colorCount = 4,
                colors = intArrayOf(getColor(R.color.edge_color_4_8_1), getColor(R.color.edge_color_4_8_2), getColor(R.color.edge_color_4_8_3), getColor(R.color.edge_color_4_8_4)).toList(),
                isCustomCreated = false, savedPath = null, drawableMapKey = Constants.getDrawableMap().entries.find { it.value == R.drawable.tmb_4col_8_result }!!.key)
        )
    }
}
