package uk.co.norvodor.messenger.videochat.data.room

import android.app.Application
import androidx.lifecycle.LiveData
import uk.co.norvodor.messenger.videochat.data.DeviceAppModel

/** singleton repository: creates the instance if it is null, otherwise returns the existing one */
class AppDbRepository(app: Application) {
    /**
     * Uses the database singleton, so every repository shares one Room instance.
     */
    private val appDao = AppDbDatabase.getDatabase(app.applicationContext).appDbDao()

    /** all apps from appDao as a LiveData list */
    val getAllData: LiveData<List<AppDbModel>> = appDao.getAllDbApps()

    companion object {
        @Volatile
        private var appDbRepository: AppDbRepository? = null

        // Synchronized so concurrent first calls create one repository; later calls return it
        // whatever app is passed.
        @Synchronized
        fun instance(app: Application) =
            appDbRepository ?: AppDbRepository(app).also { appDbRepository = it }
    }

    /**
     * Runs on the caller's thread; Room rejects main-thread queries by default, so callers
     * dispatch to IO.
     */
    fun insertApp(appDbModel: AppDbModel) {
        appDao.insertApp(appDbModel)
    }

    fun updateApp(appDbModel: AppDbModel) {
        appDao.updateApp(appDbModel)
    }

    fun deleteApp(deviceAppModel: DeviceAppModel) {
        appDao.deleteApp(deviceAppModel.appPackageName)
    }
}
