/*
 * Lists the home-screen modules in display order. Each entry pairs a navigation destination id
 * with a string resource for its title and a drawable for its icon. Every entry starts with
 * isLocked false. Only setLocked changes that flag, and nothing in this enum reads it.
 */
package uk.co.norvodor.messenger.videochat.ui.home

import androidx.annotation.StringRes
import uk.co.norvodor.messenger.videochat.R

enum class HomeItems(
    val id: Int,
    @StringRes val moduleName: Int,
    val resource: Int,
    private var isLocked: Boolean
) {
    VIDEO_CALL(R.id.nav_video_call, R.string.video_call, R.drawable.ic_video_call,false),
    FAKE_VIDEO_CALL(R.id.nav_fake_video_call, R.string.fake_video_call, R.drawable.ic_fake_call,false),
    EDGE_LIGHTING(R.id.nav_edge_lighting, R.string.edge_lighting, R.drawable.ic_edge, false),
    COLOR_CALL(R.id.nav_color_call, R.string.color_call_screen, R.drawable.ic_color_call, false),
    CHAT_TRANSLATOR(R.id.nav_chat_translator, R.string.chat_translator, R.drawable.ic_chat_translator, false),
    TRANSLATION(R.id.nav_translate, R.string.translate, R.drawable.ic_translation, false),
    LIP_STICKER(R.id.nav_kiss, R.string.lip_stickers, R.drawable.ic_lip_sticker, false),
    VALVIMEX(R.id.nav_valvimex, R.string.valvimex, R.drawable.ic_talky_emojis, false);

    /**
     * Each enum constant is a single shared instance, so this changes the flag for every holder of
     * that constant until the process ends.
     */
    fun setLocked(locked: Boolean){
        isLocked = locked
    }
}
