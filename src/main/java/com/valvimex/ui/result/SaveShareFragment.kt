/*
 * Shows a result video with a list of share targets; tapping a target asks the view model for the
 * file at the navigation URL and shares it. The first successful download is kept in resultFile,
 * so later taps share that copy without downloading again.
 */
package com.valvimex.ui.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.navArgs
import com.valvimex.R
import com.valvimex.adapters.BaseAdapter
import com.valvimex.adapters.ShareAdapter
import com.valvimex.databinding.EsFragmentSaveShareBinding
import com.valvimex.model.ShareApps
import java.io.File

class SaveShareFragment : BaseResultFragment<EsFragmentSaveShareBinding>(R.layout.es_fragment_save_share),
    BaseAdapter.ItemClickListener<ShareApps> {

    private val vm by viewModels<ResultViewModel>()
    private val args by navArgs<SaveShareFragmentArgs>()

    /**
     * Null until the first download succeeds; it is passed back to downloadFile so that copy is
     * reused.
     */
    private var resultFile: File? = null

    override val video: PlayerView get() = binding.mVideo
    override val btnVoice: ImageView get() = binding.btnVoice

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            lifecycleOwner = this@SaveShareFragment
            vm = this@SaveShareFragment.vm
            rvShare.adapter = ShareAdapter(this@SaveShareFragment)
            initializePlayer(args.url)

            btnVoice.setOnClickListener {
                implementVoiceSelection()
            }
        }
    }

    override fun onItemClick(item: ShareApps, position: Int) {
        // If args.url is null, downloadFile returns early and nothing is shared.
        vm.downloadFile(args.url, resultFile) {
            resultFile = it
            implementShare(item, it)
        }
    }
}
