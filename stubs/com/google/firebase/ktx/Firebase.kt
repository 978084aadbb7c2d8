package com.google.firebase.ktx

/**
 * Stand-in for firebase-common-ktx's entry object (the -ktx artifacts are not served). It is only a
 * receiver: the extensions on it hand on to the main Firebase artifacts (firebase-config ships its
 * own com.google.firebase.remoteconfig.ktx extensions on this object).
 */
object Firebase
