/*
 * Runs a navigation action only when the fragment is added and its NavController sits at the
 * expected destination.
 */
package com.gardeza.helper

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

fun Fragment.navigate(destinationId: Int, runSafely : () -> Unit) {
    val navController = findNavControllerSafely()
    navController?.let {
        // A null current destination or an id mismatch skips runSafely without any error.
        if (navController.currentDestination?.id == destinationId) {
            runSafely()
        }
    }
}

fun Fragment.findNavControllerSafely(): NavController?{
    return if (isAdded) findNavController()
    else null
}
