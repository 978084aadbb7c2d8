/*
 * A concrete rating dialog built on a view binding. The rating bar enables Rate Now once a nonzero
 * rating is set and stores user ratings through setFinalRate. It also swaps the texts at 4 stars,
 * the same threshold the base class uses for the store.
 */
package com.cyrilix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.welrotro.R
import com.welrotro.databinding.RDialogRateBinding

internal class RateDialog : BaseRateDialog() {
    private var _binding: RDialogRateBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RDialogRateBinding.inflate(inflater, container, false)
        binding.btnRateNow.isEnabled = false
        binding.btnRateNow.setBackgroundResource(R.drawable.high_btn_inactive)
        binding.rateTitle.isSelected = true
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Programmatic changes only update the button, while user changes also set the final
        // rating and labels.
        binding.rateBar.setOnRatingBarChangeListener { _, rating, fromUser ->
            binding.btnRateNow.isEnabled = rating != 0f
            binding.btnRateNow.setBackgroundResource(
                if (rating == 0f) R.drawable.high_btn_inactive else R.drawable.high_btn_active
            )
            if (fromUser) {
                setFinalRate(rating)
                binding.btnMaybeLater.text =
                    getString(if (rating >= 4) R.string.r_maybe_later2 else R.string.r_maybe_later)
                binding.btnRateNow.text =
                    getString(if (rating >= 4) R.string.r_rate_now2 else R.string.r_rate_now)
                binding.rateTitle.text =
                    getString(if (rating >= 4) R.string.r_enjoying_the_app2 else R.string.r_enjoying_the_app)
            }
        }

        binding.btnRateNow.setOnClickListener { onActionRateNow() }
        binding.btnMaybeLater.setOnClickListener { onActionCancel() }
    }

    /**
     * A low rating ends with a thank-you toast and reports finalRate with fromStore false, without
     * opening the store.
     */
    override fun ratedLessThenMin() {
        Toast.makeText(
            context,
            R.string.thanks_for_your_evaluation,
            Toast.LENGTH_SHORT
        ).show()
        super.onActionRated()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept.
        _binding = null
    }
}
