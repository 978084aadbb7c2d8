/*
 * Holds the enable/disable button label for the lock-screen dialog, chosen from the stored
 * lock-screen flag.
 */
package com.alvolor.lock_screen.alert

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.alvolor.R
import com.alvolor.utils.TranslatePref

class LSDialogViewModel(private val app: Application) : AndroidViewModel(app) {

    private val pref: TranslatePref = TranslatePref.instance(app.applicationContext)
    private val _btnText = MutableLiveData(
        if (pref.isLSEnabled()) app.applicationContext.getString(R.string.tr_word_ls_disable)
        else app.applicationContext.getString(R.string.tr_word_ls_enable)
    )
    val btnText: MutableLiveData<String> get() = _btnText

    /**
     * The LiveData does not watch the preference, so callers must re-run this after changing the
     * flag; when the feature is enabled, the label shows the disable text.
     */
    fun updateUI() {
        val text = if (pref.isLSEnabled()) app.applicationContext.getString(R.string.tr_word_ls_disable)
        else app.applicationContext.getString(R.string.tr_word_ls_enable)
        _btnText.value = text
    }
}
