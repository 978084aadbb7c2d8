package com.ixrimex.notif

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class CoroutineHelper {
    companion object {
        @JvmStatic
        fun doSomethingAsync(runnable: Runnable): Job = GlobalScope.launch {
            runnable.run()
        }
    }
}
