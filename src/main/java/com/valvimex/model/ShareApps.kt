/*
 * Lists the share targets shown in the UI, each with a numeric id, a title string, a background
 * drawable and an optional package name; SAVE and MORE carry no package name.
 */
package com.valvimex.model

import androidx.annotation.Keep

import com.valvimex.R

@Keep
enum class ShareApps(val id:Int, val title:Int, val bg:Int, val pn:String?) {
    WHATSAPP(0,R.string.es_whatsapp,R.drawable.es_btn_cta, "com.whatsapp"),
    SAVE(1,R.string.es_save,R.drawable.es_btn_save, null),
    INSTAGRAM(2,R.string.es_instagram,R.drawable.es_btn_instagram, "com.instagram.android"),
    FACEBOOK(3,R.string.es_fb,R.drawable.es_btn_facebook, "com.facebook.katana"),
    MORE(4,R.string.es_more,R.drawable.es_btn_more, null)
}
