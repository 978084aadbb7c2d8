/*
 * Shows a paged list of samples from HomeViewModel in an adapter set to FileType.VIDEO, and hides
 * the progress indicator once the first refresh finishes. Both the add button and a tap on a
 * sample first run the activity's showInters, then navigate: to the media screen, or to the
 * save/share screen with the sample's url.
 */
package com.valvimex.ui.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.paging.LoadState
import com.valvimex.EmojiSoundsActivity
import com.valvimex.R
import com.valvimex.adapters.BaseAdapter
import com.valvimex.adapters.SampleAdapter
import com.valvimex.databinding.EsFragmentHomeBinding
import com.valvimex.model.FileType
import com.valvimex.model.Sample
import com.valvimex.remote.DataSource
import com.valvimex.ui.BaseFragment

class HomeFragment : BaseFragment<EsFragmentHomeBinding>(R.layout.es_fragment_home), BaseAdapter.ItemClickListener<Sample> {

    private val viewModel: HomeViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Passing this fragment as the listener routes sample taps to onItemClick.
        val adapter = SampleAdapter(this, FileType.VIDEO)
        // Each emitted PagingData is submitted against the view lifecycle, so submission stops
        // when the view is destroyed.
        viewModel.samples(DataSource.ContentType.SAMPLE).observe(viewLifecycleOwner) {
            adapter.submitData(viewLifecycleOwner.lifecycle, it)
        }

        binding.btnAdd.setOnClickListener {
            // When emojiSoundsActivity is null the tap does nothing; otherwise navigation happens
            // only inside the showInters callback.
            emojiSoundsActivity?.let {
                it.showInters {
                    navigate(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToMediaFragment())
                }
            }
        }

        binding.rvSamples.adapter = adapter

        // Hide the progress indicator once the adapter's refresh is no longer loading
        adapter.loadStateFlow.asLiveData().observe(viewLifecycleOwner) { state ->
            if (state.refresh !is LoadState.Loading) binding.mProgress.visibility = View.GONE
        }

        emojiSoundsActivity?.loadNative(binding.bottomNative)

    }

    /**
     * The same null rule and showInters gating apply here, and the tapped sample's url is passed
     * as the navigation argument.
     */
    override fun onItemClick(item: Sample, position: Int) {
        emojiSoundsActivity?.let {
            it.showInters {
                navigate(R.id.homeFragment, HomeFragmentDirections.actionHomeFragmentToSaveShareFragment(item.url))
            }
        }
    }

}
