/*
 * Paging source that loads Sample pages from one of three endpoints, chosen by ContentType.
 * loadSingle works out the page keys, calls the matching Api method and passes the result to
 * LoadSingleObserver, which completes the emitter with a Page or an Error.
 */
package com.valvimex.remote

import androidx.paging.PagingState
import androidx.paging.rxjava3.RxPagingSource

import com.valvimex.model.Sample

import io.reactivex.rxjava3.core.Single

class DataSource(type: ContentType) : RxPagingSource<Int, Sample>() {

    companion object {}

    enum class ContentType {
        SAMPLE,
        VIDEOS_WITHOUT_SOUNDS,
        SOUNDS
    }

    internal val type : ContentType = type
    private val client = RetrofitClient.getSampleInstance().create(Api::class.java)

    override fun loadSingle(params: LoadParams<Int>): Single<LoadResult<Int, Sample>> {
        return Single.create { emitter ->
            val page = params.key ?: 0
            // Page 0 has no previous page; page 3 gives a previous key of 2 and a next key of 4.
            val prevPage = if (page == 0) null else page - 1
            val nextPage = page + 1
            val getter : Single<List<Sample>> = when(type) {
                ContentType.SAMPLE -> {
                    client.getSamples(page, params.loadSize)
                }
                ContentType.VIDEOS_WITHOUT_SOUNDS -> {
                    client.getVideos(page, params.loadSize)
                }
                ContentType.SOUNDS -> {
                    client.getSounds(page, params.loadSize)
                }
            }
            getter.subscribe(LoadSingleObserver(this, emitter, prevPage, nextPage))
        }
    }

    /**
     * With a null refresh key, a refresh does not resume at the current page and starts again from
     * the first load.
     */
    override fun getRefreshKey(state: PagingState<Int, Sample>): Int? {
        return null
    }

}
