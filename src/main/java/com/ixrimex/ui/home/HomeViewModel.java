/*
 * Feeds the home screen: a fixed list of all AppList values and a conversation list that depends
 * on two inputs, the package filter and the notification permission. When permission is granted,
 * conversations come from the database, either all of them or only the filtered packages. When it
 * is not, two sample conversations are shown. The list emits only after setFilter has been called
 * at least once.
 */
package com.ixrimex.ui.home;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.ixrimex.R;
import com.ixrimex.db.AppDatabase;
import com.ixrimex.db.ConversationDao;
import com.ixrimex.model.AppList;
import com.ixrimex.model.Conversation;
import com.belnerel.NotificationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class HomeViewModel extends AndroidViewModel {

    ConversationDao conversationDao;

    MutableLiveData<List<AppList>> appLiveData;
    LiveData<List<Conversation>> conversationFilteredByApp;
    /**
     * Seeded in the constructor with the current permission state, so the inner switchMap has a
     * value from the start.
     */
    MutableLiveData<Boolean> permissionGranted = new MutableLiveData<>();
    /**
     * Sample list shown while notification permission is missing, filled by initFakeData.
     */
    MutableLiveData<List<Conversation>> conversationFakeData = new MutableLiveData<>();

    /**
     * Starts without a value, so conversationFilteredByApp stays silent until setFilter runs.
     */
    private MutableLiveData<String[]> filterApps = new MutableLiveData<>();

    public HomeViewModel(Application application) {
        super(application);
        permissionGranted.setValue(NotificationUtils.isPermissionGranted(application));

        appLiveData = new MutableLiveData<>(Arrays.asList(AppList.values()));
        conversationDao = AppDatabase.getDb(application).conversationDao();

        // Each filter change builds a new inner switchMap over permissionGranted, and each
        // permission change swaps between the database query and the sample list. A null or empty
        // filter selects the unfiltered query.
        conversationFilteredByApp = Transformations.switchMap(filterApps, (packs) -> {
            return Transformations.switchMap(permissionGranted, permission -> {
                if (permission) {
                    if (packs == null || packs.length == 0) {
                        return conversationDao.getAll();
                    }
                    return conversationDao.getAll(packs);
                } else {
                    return conversationFakeData;
                }
            });
        });
        initFakeData();
    }

    void setFilter(String[] packages) {
        // setValue must run on the main thread.
        this.filterApps.setValue(packages);
    }

    public void setPermissionGranted(Boolean granted) {
        permissionGranted.setValue(granted);
    }

    public MutableLiveData<List<AppList>> getAppListMutableLiveData() {
        return appLiveData;
    }

    public LiveData<List<Conversation>> getConversationListLiveData() {
        return conversationFilteredByApp;
    }

    /**
     * Builds two sample conversations. The first is stamped now with 2 unread messages. The second
     * is stamped at a random moment within the last two days with 0 unread. Two days is
     * 172,800,000 ms, which fits in an int, so the cast in nextInt does not overflow.
     */
    public void initFakeData() {
        ArrayList<Conversation> conversationArrayList = new ArrayList<>();
        conversationArrayList.add(new Conversation(
                getApplication().getString(R.string.hm_fake_user_1),
                getApplication().getString(R.string.hm_fake_text_1),
                new Date().getTime(),
                2,
                AppList.TELEGRAM.getPack()
        ));
        conversationArrayList.add(new Conversation(
                getApplication().getString(R.string.hm_fake_user_2),
                getApplication().getString(R.string.hm_fake_text_2),
                new Date(new Date().getTime() - new Random().nextInt((int) TimeUnit.DAYS.toMillis(2))).getTime(),
                0,
                AppList.SIGNAL.getPack()
        ));
        conversationFakeData.setValue(conversationArrayList);
    }
}
