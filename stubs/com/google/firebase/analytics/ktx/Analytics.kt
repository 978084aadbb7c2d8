package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.analytics
import com.google.firebase.ktx.Firebase

/** Stand-in for firebase-analytics-ktx (not served): hands on to play-services-measurement-api. */
val Firebase.analytics: FirebaseAnalytics
	get() = com.google.firebase.Firebase.analytics
