/*
 * Holds app-wide helpers. It sets up the remote and shortcut notifications, registers cards for
 * the color call screen module, shares the app link, lists user-installed apps, and opens another
 * app or its store page. The shortcut rows and the module cards point at the same navigation ids,
 * which StartActivity receives as an intent extra.
 */
package uk.co.norvodor.messenger.videochat.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat
import com.zalvitra.ZalviTraApp
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.staticnotif.StaticNotifModel
import com.github.lanvotor.staticnotif.StaticNotification
import com.dalrevio.RemoteNotification
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.VideoApp
import uk.co.norvodor.messenger.videochat.activity.StartActivity
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel

object AppUtils {

    /**
     * Remote notifications are marked premium when ads are disabled, so a subscriber is flagged at
     * build time.
     */
    fun initNotifications(app: VideoApp){
        RemoteNotification(app)
            .setLargeIcon(R.drawable.app_icon)
            .setSmallIcon(R.drawable.notif_icon)
            .setPremium(!ZalteTorHelper.instance(app).adsEnabled)
            .build()

        StaticNotification.Builder(app)
            .setListNotif(R.drawable.notif_icon, getStaticNotifList(app), null, ContextCompat.getColor(app, R.color.static_notif_text_color)
            )
            .build()
    }

    /**
     * Six rows, each with a label, an icon, the navigation id to open and its own string tag.
     */
    private fun getStaticNotifList(context: Context): List<StaticNotifModel> {
        val notifList = mutableListOf<StaticNotifModel>()
        notifList.add(StaticNotifModel(context.getString(R.string.fake_video_call), R.drawable.ic_user_time, R.id.nav_fake_video_call, "static_fake_call"))
        notifList.add(StaticNotifModel(context.getString(R.string.edge_lighting), R.drawable.ic_alarm, R.id.nav_edge_lighting, "static_edge_lighting"))
        notifList.add(StaticNotifModel(context.getString(R.string.color_call_screen), R.drawable.ic_call_vert, R.id.nav_color_call, "static_call_screen"))
        notifList.add(StaticNotifModel(context.getString(R.string.chat_translator), R.drawable.ic_translator, R.id.nav_chat_translator, "static_chat_translator"))
        notifList.add(StaticNotifModel(context.getString(R.string.translate), R.drawable.ic_translate, R.id.nav_translate, "static_translate"))
        notifList.add(StaticNotifModel(context.getString(R.string.lip_stickers), R.drawable.ic_lips, R.id.nav_kiss, "static_kiss"))
        return notifList
    }

    /*...........Module: Color Call Screen...........*/
    fun initZalviTraModule(context: Context) {
        // Three cards; each intent starts StartActivity with the destination id, as the shortcut
        // rows do.
        val colorCardsList = mutableListOf<ZalviTraApp.Cards>()

        colorCardsList.add(ZalviTraApp.Cards(
            R.string.chat_translator,
            R.drawable.ic_translate_module,
            createIntent(context, R.id.nav_chat_translator))
        )
        colorCardsList.add(ZalviTraApp.Cards(
            R.string.change_call_screen,
            R.drawable.ic_call_module,
            createIntent(context, R.id.nav_color_call))
        )
        colorCardsList.add(ZalviTraApp.Cards(
            R.string.edge_lighting,
            R.drawable.ic_edge_module,
            createIntent(context, R.id.nav_edge_lighting))
        )

        ZalviTraApp.initialize(colorCardsList)
    }

    private fun createIntent(context: Context, menuId: Int): Intent {
        // The same key as the shortcut notification's rows, which MainActivity reads to open the module.
        return Intent(context, StartActivity::class.java).putExtra("static_notif_btn_id", menuId)
    }


    fun shareApp(activity: Activity, appName: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        // The share_app_text resource must hold a format placeholder, for example "%s", that
        // receives appName.
        val shareBody = String.format(activity.resources.getString(R.string.share_app_text), appName)
        intent.putExtra(
            Intent.EXTRA_TEXT,
            """$shareBody${"\n\n"}http://play.google.com/store/apps/details?id=${activity.packageName}"""
        )
        // Passing a null title leaves the chooser with the system's default heading.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /*........Get Installed Apps.........*/
    fun getAllInstalledApps(context: Context): MutableList<DeviceAppModel>{
        val pm = context.packageManager
        val appsList = mutableListOf<DeviceAppModel>()
        // On Android 11 and later, package visibility limits this list to apps the manifest is
        // allowed to see.
        val allApps: List<ApplicationInfo> = pm.getInstalledApplications(0)
        for (appInfo in allApps) {
            // Exclude your app itself
            if (appInfo.packageName == context.packageName) continue
            if (isUserApp(appInfo)) {
                val name = pm.getApplicationName(appInfo.packageName)
                // Only the name and package are known here; the third field is left null.
                appsList.add(DeviceAppModel(name, appInfo.packageName, null))
            }
        }
        return appsList
    }

    private fun isUserApp(appInfo: ApplicationInfo): Boolean {
        // Exclude system and updated system apps
        return (appInfo.flags and (ApplicationInfo.FLAG_SYSTEM or ApplicationInfo.FLAG_UPDATED_SYSTEM_APP)) == 0
    }

    /**
     * Launches the app when it is installed and has a launcher entry, and does nothing if it has
     * no launch intent. When the app is missing, it opens the store page instead.
     */
    fun checkSpecificApp(context: Context, packageName: String){
        if (isAppInstalled(context, packageName)) {
            // Open the app
            val pm: PackageManager? = context.packageManager
            val launchIntent = pm?.getLaunchIntentForPackage(packageName)
            if (launchIntent != null) context.startActivity(launchIntent)
        } else {
            openWebPage(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    internal fun isAppInstalled(context: Context, packageName: String): Boolean {
        try {
            // getPackageInfo throws when the package is unknown; catching Exception also turns any
            // other failure into false.
            context.packageManager?.getPackageInfo(packageName, 0)
            return true
        } catch (exception: Exception) {
            return false
        }
    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW for it, such as a browser or the
     * store app.
     */
    private fun openWebPage(context: Context, url: String) {
        val uri = Uri.parse(url)
        val webIntent = Intent(Intent.ACTION_VIEW, uri)
        webIntent.resolveActivity(context.packageManager)
        context.startActivity(webIntent)
    }


}
