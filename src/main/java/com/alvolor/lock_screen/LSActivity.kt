/*
 * Shows a pager of lock-screen word cards over the keyguard. Words flow from LSViewModel's
 * LiveData into LSPageAdapter. When a card's favourite callback fires, the word's current state is
 * read on an IO coroutine and the toggled record is written through the view model, which reloads
 * the list back into the adapter.
 */
package com.alvolor.lock_screen

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alvolor.R
import com.alvolor.databinding.TrActivityLsBinding
import com.alvolor.lock_screen.adapter.LSPageAdapter
import com.alvolor.lock_screen.model.Words
import com.alvolor.repo.TranslateHistory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LSActivity : AppCompatActivity() {
    private lateinit var vm: LSViewModel
    private lateinit var binding: TrActivityLsBinding

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, LSActivity::class.java)
            // Needed because the caller may pass a non-Activity context, and Android requires a
            // new task when starting from one.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        vm = ViewModelProvider(this).get(LSViewModel::class.java)

        //Make this activity visible on lock screen
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // API 27 and later use these activity methods; older versions fall back to window
            // flags, which also dismiss the keyguard.
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            val window: Window = getWindow()
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }

        binding = DataBindingUtil.setContentView(this, R.layout.tr_activity_ls)
        val adapter = LSPageAdapter(this) {
            updateFav(it)
        }
        // Each new list replaces the adapter's data, including the reload that follows a favourite
        // toggle.
        vm.words.observe(this, {
            adapter.setData(it)
        })
        binding.mPager.adapter = adapter
    }

    private fun updateFav(words: Words) {
        // The DAO lookups run on Dispatchers.IO to keep database reads off the main thread. The
        // record's id is looked up by both the word and its translation.
        CoroutineScope(Dispatchers.IO).launch {
            val isFav = vm.repo.translateDao.isFav(words.word)
            val id = vm.repo.translateDao.getId(words.word, words.words_map)

            // Inverts the stored state, e.g. a stored false is written as true.
            val history = TranslateHistory(
                words.word,
                words.words_map,
                !isFav,
                id
            )
            vm.updateFav(history)
        }
    }
}
