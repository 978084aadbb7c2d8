package www.sanju.motiontoast

import android.app.Activity
import android.graphics.Typeface
import android.widget.Toast
import androidx.core.content.ContextCompat
import www.sanju.motiontoast.databinding.FullColorToastBinding

/*
 * Stand-in for the MotionToast library (not served): a coloured toast built from the project's
 * own full_color_toast layout and its binding, without the library's animation.
 */

enum class MotionToastStyle(val colorRes: Int) {
    SUCCESS(R.color.motion_toast_success),
    ERROR(R.color.motion_toast_error),
}

class MotionToast {
    companion object {
        fun createColorToast(
            context: Activity,
            title: String?,
            message: String,
            style: MotionToastStyle,
            position: Int,
            duration: Long,
            font: Typeface?,
        ) {
            val binding = FullColorToastBinding.inflate(context.layoutInflater)
            binding.colorToastView.setBackgroundColor(ContextCompat.getColor(context, style.colorRes))
            binding.colorToastText.text = title ?: style.name
            binding.colorToastDescription.text = message
            font?.let { binding.colorToastText.typeface = it; binding.colorToastDescription.typeface = it }
            @Suppress("DEPRECATION")
            Toast(context).apply {
                view = binding.root
                this.duration = if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
                setGravity(position, 0, 0)
            }.show()
        }
    }
}
