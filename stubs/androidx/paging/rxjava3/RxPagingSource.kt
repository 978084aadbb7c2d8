package androidx.paging.rxjava3

import androidx.paging.PagingSource
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Stand-in for androidx.paging:paging-rxjava3 (not served): a PagingSource whose pages come from a
 * Single, on top of the real paging runtime.
 */
abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

	abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

	final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
		suspendCancellableCoroutine { continuation ->
			val subscription = loadSingle(params).subscribe(
				{ continuation.resume(it) },
				{ continuation.resumeWithException(it) })
			continuation.invokeOnCancellation { subscription.dispose() }
		}
}
