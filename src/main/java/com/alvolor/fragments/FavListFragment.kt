/*
 * Shows a bottom sheet that lists only the favorite translation history entries. It watches the
 * view model's full history, filters it down to favorites and sends the result to a
 * HistoryAdapter. The adapter's button callbacks go back out: speak goes to VoiceManager, and
 * favorite and delete go to the view model.
 */
package com.alvolor.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.alvolor.R
import com.alvolor.adapter.HistoryAdapter
import com.alvolor.databinding.TrFavListDialogBinding
import com.alvolor.fragments.home.TranslateViewModel
import com.alvolor.repo.TranslateHistory
import com.alvolor.voice.VoiceManager

class FavListFragment : BottomSheetDialogFragment() {
    lateinit var binding: TrFavListDialogBinding
    lateinit var viewModel: TranslateViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.ResultBottomSheetDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // ViewModelProvider(this) ties the view model to this dialog, so each new sheet gets its
        // own instance rather than the activity's.
        viewModel = ViewModelProvider(this)[TranslateViewModel::class.java]
        binding = TrFavListDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HistoryAdapter()
        // Every emission is filtered again. For example, five history entries with two marked
        // isFav give a two-item list. Because the observer is tied to viewLifecycleOwner, it stops
        // when the view is destroyed.
        viewModel.historyList.observe(viewLifecycleOwner) { history ->
            val list = history.filter { it.isFav }
            adapter.setData(list)
            // The two visibilities are always opposite, so an empty filtered list hides the
            // RecyclerView and shows the no-favorites text instead.
            binding.rvFav.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.txtNoFav.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        }
        binding.rvFav.adapter = adapter
        adapter.setClickListener(object : HistoryAdapter.HistoryItemButtonsClickListener {
            override fun onSpeakClicked(history: TranslateHistory) {
                VoiceManager.speakText(activity, history.targetText)
            }

            override fun onFavClicked(history: TranslateHistory) {
                // Nothing is redrawn here; the sheet changes only when historyList emits again.
                viewModel.updateFav(history)
            }

            override fun onDeleteClicked(history: TranslateHistory) {
                viewModel.delete(history)
            }

        })

    }
}
