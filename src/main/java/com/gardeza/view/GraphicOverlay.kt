package com.gardeza.view

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * The layer over the camera preview that the face-mesh processor is handed with each frame; the
 * kiss screen draws nothing on it.
 */
class GraphicOverlay(context: Context, attrs: AttributeSet?) : View(context, attrs)
