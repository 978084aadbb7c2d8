package uk.co.norvodor.messenger.videochat.ui.home

import androidx.annotation.StringRes
import uk.co.norvodor.messenger.videochat.R

/**
 * Enum constants are process-wide singletons, so setLocked changes the value for every user of
 * that entry.
 */
enum class HomeItems(
    val id: Int,
    @StringRes val moduleName: Int,
    val resource: Int,
    private var isLocked: Boolean
) {
    VIDEO_CALL(R.id.nav_video_call, R.string.video_call, 2131231844,false),
    FAKE_VIDEO_CALL(R.id.nav_fake_video_call, R.string.fake_video_call, 2131231775,false),
    EDGE_LIGHTING(R.id.nav_edge_lighting, R.string.edge_lighting, 2131231767, false),
    COLOR_CALL(R.id.nav_color_call, R.string.color_call_screen, 2131231763, false),
    CHAT_TRANSLATOR(R.id.nav_chat_translator, R.string.chat_translator, 2131231751, false),
    TRANSLATION(R.id.nav_translate, R.string.translate, 2131231842, false),
    LIP_STICKER(R.id.nav_kiss, R.string.lip_stickers, 2131231791, false),
    VALVIMEX(R.id.nav_valvimex, R.string.valvimex, 2131231840, false);

    fun setLocked(locked: Boolean){
        isLocked = locked
    }
}
