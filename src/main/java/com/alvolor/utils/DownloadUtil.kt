package com.alvolor.utils

import android.content.Context
import android.util.Log
import com.utils.Lion
import com.utils.UTFileUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import java.io.File
import java.io.IOException

/**
 * Fetches the lock-screen backgrounds from the content server ("v1/ls_backgrounds": id and url of
 * each) into files/"Lock Screen Bg", each saved as <id>.<ext> so that LSViewModel finds a word's
 * background by the id in tr_ls_words.json. Marks them downloaded only when all arrived.
 */
object DownloadUtil {

    fun connectToDownload(context: Context) {
        val app = context.applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val client = OkHttpClient()
                val list = JSONArray(get(client, Lion.generateUrl() + "v1/ls_backgrounds").decodeToString())
                val dir = UTFileUtils.filesPath(app, "Lock Screen Bg")
                for (i in 0 until list.length()) {
                    val background = list.getJSONObject(i)
                    val url = background.getString("url")
                    File(dir, background.getString("id") + "." + url.substringAfterLast('.'))
                        .writeBytes(get(client, url))
                }
                TranslatePref.instance(app).setLsIsDownloaded(true)
            } catch (e: Exception) {
                Log.e("DownloadUtil", "lock-screen backgrounds not downloaded", e)
            }
        }
    }

    private fun get(client: OkHttpClient, url: String): ByteArray =
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            response.body!!.bytes()
        }
}
