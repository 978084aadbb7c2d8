/*
 * Fetches a remote file for a result screen, reusing an already downloaded copy when one is passed
 * in, and exposes a progress flag that stays true while the download runs.
 */
package com.valvimex.ui.result

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.valvimex.R
import com.valvimex.helpers.FileHelper
import com.valvimex.utils.Utils
import java.io.File

class ResultViewModel(private val app: Application) : AndroidViewModel(app) {

    val progressBarVisibility = MutableLiveData(false)

    fun downloadFile(url: String?, file: File?, onReady: (File) -> Unit) {
        if (url == null)
            return

        if (file != null) {
            onReady(file)
            return
        }

        progressBarVisibility.value = true
        FileHelper.downloadContent(app.applicationContext, url) {
            progressBarVisibility.value = false
            // The callback receives null or a file that no longer exists on failure; both cases
            // show an error toast instead of calling onReady.
            it?.let {
                if (it.exists())
                    onReady(it)
                else
                    showError()
            } ?: showError()
        }
    }

    private fun showError() = Utils.toast(app.applicationContext, R.string.utils_error)
}
