package com.utils

import android.app.Activity
import android.view.View

object ViewUtils {
	/** The activity's content root (android.R.id.content), a view that can post work to the UI thread. */
	@JvmStatic
	fun findRootView(activity: Activity): View = activity.findViewById(android.R.id.content)
}
