/*
 * Builds one process-wide Room database that holds apps_table and seeds it with a fixed list of
 * apps. getDatabase hands out a lazily built singleton. buildDatabase registers a callback that
 * runs when the database is first created or wiped by a destructive migration. That callback
 * inserts every entry from getDefaultApps through the DAO on a background thread. AppDbConverter
 * lets the DeviceAppModel key be stored as text.
 */
package uk.co.norvodor.messenger.videochat.data.room

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel

@Database(
    entities = [AppDbModel::class],
    version = 38
)
@TypeConverters(AppDbConverter::class)
abstract class AppDbDatabase : RoomDatabase() {

    abstract fun appDbDao(): AppDbDao

    companion object {
        /** singleton instance, initialized only once */
        @Volatile
        private var instance: AppDbDatabase? = null
        fun getDatabase(context: Context): AppDbDatabase {
            /** if instance is not null, return instance else instance will assign by synchronized */
            return instance ?: synchronized(this) {
                /** build the database and keep it as the instance */
                return instance ?: buildDatabase(context).also { instance = it }
            }
        }

        private fun buildDatabase(context: Context): AppDbDatabase {
            // Uses the application context so the singleton outlives no Activity; a version change
            // without a migration drops and recreates the tables, losing click data, and the
            // callback then reseeds them.
            return Room.databaseBuilder(context.applicationContext, AppDbDatabase::class.java, "app_db_room_database")
                .fallbackToDestructiveMigration()
                .addCallback(object : RoomDatabase.Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        // Seeding runs on Dispatchers.IO because Room rejects main-thread queries
                        // by default; it is not awaited, so observers can first see fewer rows and
                        // get updates as inserts land.
                        GlobalScope.launch(Dispatchers.IO) {
                            context.fillDb()
                        }
                    }

                    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                        super.onDestructiveMigration(db)
                        // Same reseed after a destructive migration, since the recreated table
                        // starts empty.
                        GlobalScope.launch(Dispatchers.IO) {
                            context.fillDb()
                        }
                    }
                }).build()
        }

        /**
         * Default rows start with clickCount and lastClickedTime at zero; the key is the whole
         * DeviceAppModel, so entries differing in any field become separate rows.
         */
        fun getDefaultApps(): List<AppDbModel> {
            return listOf(
                AppDbModel(DeviceAppModel("Tinder - Dating & Make Friends", "com.tinder", R.drawable.app_ic_tinder)),
                AppDbModel(DeviceAppModel("Badoo - Dating. Chat. Meet", "com.badoo.mobile", R.drawable.app_ic_badoo)),
                AppDbModel(DeviceAppModel("LOVOO - Chat, date & find love", "com.ftw_and_co.happn", R.drawable.app_ic_lovoo)),
                AppDbModel(DeviceAppModel("happn - Dating App", "com.ftw_and_co.happn", R.drawable.app_ic_happn)),
                AppDbModel(DeviceAppModel("Bumble - Dating. Friends. Bizz", "com.bumble.app", R.drawable.app_ic_bumble)),
                AppDbModel(DeviceAppModel("OkCupid: Online Dating App", "com.okcupid.okcupid", R.drawable.app_ic_ok_cupid)),
                AppDbModel(DeviceAppModel("Zoosk - Online Dating App to Meet New People", "com.zoosk.zoosk", R.drawable.app_ic_zoosk)),
                AppDbModel(DeviceAppModel("Messenger", "com.facebook.orca", R.drawable.app_ic_fb_messenger)),
                AppDbModel(DeviceAppModel("Zoom", "us.zoom.videomeetings", R.drawable.app_ic_zoom)),
                AppDbModel(DeviceAppModel("Skype", "com.skype.raider", R.drawable.app_ic_skype)),
                AppDbModel(DeviceAppModel("WhatsApp", "com.whatsapp", R.drawable.app_ic_whatsapp)),
                AppDbModel(DeviceAppModel("Google Meet", "com.google.android.apps.meetings", R.drawable.app_ic_google_meet)),
                AppDbModel(DeviceAppModel("Instagram", "com.instagram.android", R.drawable.app_ic_instagram)),
                AppDbModel(DeviceAppModel("Twitter", "com.twitter.android", R.drawable.app_ic_twitter)),
                AppDbModel(DeviceAppModel("Google Duo", "com.google.android.apps.tachyon", R.drawable.app_ic_google_duo)),
                AppDbModel(DeviceAppModel("Telegram", "org.telegram.messenger", R.drawable.app_ic_telegram)),
                AppDbModel(DeviceAppModel("Viber", "com.viber.voip", R.drawable.app_ic_viber)),
                AppDbModel(DeviceAppModel("Discord", "com.discord", R.drawable.app_ic_discord)),
                AppDbModel(DeviceAppModel("Microsoft Teams", "com.microsoft.teams", R.drawable.app_ic_microsoft_teams)),
                AppDbModel(DeviceAppModel("imo", "com.imo.android.imoim", R.drawable.app_ic_imo))
            )
        }

        private fun Context.fillDb() {
            // Goes through getDatabase and the DAO rather than the callback's raw db handle; with
            // IGNORE, a row whose key already exists is skipped, not replaced.
            val appDao = getDatabase(this).appDbDao()
            getDefaultApps().forEach {
                appDao.insertApp(it)
            }
        }
    }
}
