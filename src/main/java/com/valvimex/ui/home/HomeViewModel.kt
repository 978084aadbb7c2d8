/*
 * Builds the paging stream of samples and downloads a sample's file while raising a progress flag.
 * downloadContent sets progressBarVisibility to true, clears it when FileHelper's callback runs,
 * and passes the file on only if it exists.
 */
package com.valvimex.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import com.valvimex.R
import com.valvimex.helpers.FileHelper
import com.valvimex.model.Sample
import com.valvimex.remote.DataSource
import com.valvimex.utils.Utils
import java.io.File

class HomeViewModel(private val app: Application) : AndroidViewModel(app) {

    val progressBarVisibility = MutableLiveData(false)

    /**
     * With pageSize 20 and prefetchDistance 6, the next page is requested once the list comes
     * within 6 items of its end, e.g. at item 14 of the first 20. Placeholders are off, so the
     * list grows only as pages arrive.
     */
    private fun getPager(type: DataSource.ContentType): Pager<Int, Sample> {
        return Pager(
            config= PagingConfig(
                pageSize = 20,
                enablePlaceholders = false,
                prefetchDistance = 6,
                initialLoadSize = 20
            ),
            pagingSourceFactory = {
                DataSource(type)
            }
        )
    }

    /**
     * Every call builds a new Pager and a fresh DataSource, cached in viewModelScope.
     */
    fun samples(contentType: DataSource.ContentType): LiveData<PagingData<Sample>> {
        return getPager(contentType).liveData.cachedIn(viewModelScope)
    }

    fun downloadContent(url: String?, onReady: (File) -> Unit) {
        // A null url returns without touching the progress flag or calling onReady.
        url ?: return
        progressBarVisibility.value = true
        FileHelper.downloadContent(app.applicationContext, url) {
            progressBarVisibility.value = false
            // A null or missing file shows the error toast instead of calling onReady; the flag is
            // already cleared in either case.
            if (it != null && it.exists())
                onReady(it)
            else
                Utils.toast(app.applicationContext, R.string.utils_error)
        }
    }

}
