/*
 * Turns an Api result into a paging result: a list becomes a Page with the given neighbouring
 * keys, and a failure becomes an Error.
 */
package com.valvimex.remote

import android.util.Log

import androidx.paging.PagingSource

import com.valvimex.model.Sample

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleObserver
import io.reactivex.rxjava3.disposables.Disposable

class LoadSingleObserver(
    private val source : DataSource,
    private val emitter: SingleEmitter<PagingSource.LoadResult<Int, Sample>>,
    private val prevPage: Int?,
    private val nextPage: Int
) : SingleObserver<List<Sample>> {
    override fun onSubscribe(d: Disposable) { }

    override fun onSuccess(t: List<Sample>) {
        Log.d("****", "onSuccess: type : ${source.type} size : ${t.size}")
        // An empty list gives a null next key, so paging stops asking for later pages.
        emitter.onSuccess(
            PagingSource.LoadResult.Page(
                t,
                prevPage,
                if (t.isEmpty()) null else nextPage
            )
        )
    }

    override fun onError(e: Throwable) {
        // The failure is sent through onSuccess as LoadResult.Error, so Paging shows an error
        // state instead of the Single failing.
        emitter.onSuccess(
            PagingSource.LoadResult.Error(e)
        )
    }
}
