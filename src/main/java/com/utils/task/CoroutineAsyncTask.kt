package com.utils.task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * AsyncTask in coroutine form: doInBackground runs on the IO dispatcher, onPostExecute on the main thread.
 */
abstract class CoroutineAsyncTask<Params, Progress, Result> {
	
	abstract fun doInBackground(vararg params: Params?): Result
	
	open fun onPostExecute(result: Result?) {}
	
	fun execute(vararg params: Params?) {
		CoroutineScope(Dispatchers.Main).launch {
			val result = withContext(Dispatchers.IO) { doInBackground(*params) }
			onPostExecute(result)
		}
	}
}
