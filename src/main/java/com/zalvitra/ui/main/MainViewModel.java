/*
 * Holds the state behind the call screen list: the category list for the active theme, the
 * selected category index and the filter that drives paging. The constructor fetches only one
 * category list, chosen by the global dark mode flag, through an asynchronous Retrofit call that
 * publishes the response body to that theme's LiveData. Each new filter value switches pagingData
 * to a fresh Pager whose data source is built with that filter. Loaded pages are cached in the
 * view model scope so they survive observers being replaced.
 */
package com.zalvitra.ui.main;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModelKt;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import com.zalvitra.ZalviTraApp;
import com.zalvitra.model.CallScreen;
import com.zalvitra.model.CallScreenDataSource;
import com.zalvitra.model.Category;
import com.zalvitra.model.CategoryLight;
import com.zalvitra.network.GetDataService;
import com.zalvitra.network.RetrofitClientInstance;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainViewModel extends AndroidViewModel {

    private final MutableLiveData<List<Category>> darkCategoriesLiveData = new MutableLiveData<>();

    private final MutableLiveData<List<CategoryLight>> lightCategoriesLiveData = new MutableLiveData<>();

    /**
     * Starts as null, so paging first runs with a null filter until a category is tapped.
     */
    private final MutableLiveData<String> filterCallScreen = new MutableLiveData<>(null);

    /**
     * Starts at 1, so the second category counts as selected before any tap.
     */
    private final MutableLiveData<Integer> categorySelectedIndex = new MutableLiveData<>(1);

    /**
     * switchMap drops the previous pager's LiveData whenever the filter changes. cachedIn keeps
     * the pages already loaded when observers change, for example after a rotation.
     */
    private final LiveData<PagingData<CallScreen>> pagingData = Transformations.switchMap(filterCallScreen, filter -> {
        Pager<Integer, CallScreen> pager = getPager(filter);
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
        return PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager), viewModelScope);
    });

    public MainViewModel(@NonNull Application application) {
        super(application);
        if(ZalviTraApp.isDarkModeEnabled){
            loadDarkCategories();
        } else {
            loadLightCategories();
        }
    }

    private Pager<Integer, CallScreen> getPager(String filterBy){
        // Page size 20, prefetch distance 6, no placeholders, initial load of 20, no maximum size
        // and jump threshold disabled. The factory lambda builds a new data source on each
        // invalidation, always with the same filterBy.
        return new Pager<>(new PagingConfig(20, 6, false, 20, Integer.MAX_VALUE, Integer.MIN_VALUE), () -> new CallScreenDataSource(getApplication(), filterBy));
    }

    private void loadDarkCategories() {
        GetDataService serviceApi = RetrofitClientInstance.getRetrofitInstance(getApplication()).create(GetDataService.class);
        Call<List<Category>> callCoinName = serviceApi.getCategories();
        callCoinName.enqueue(new Callback<List<Category>>() {
            @Override
            public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
                // A null body, as with an error response, leaves the LiveData unset. onFailure is
                // empty, so a network failure leaves the dark category list empty.
                if(response.body()!=null) {

                    for (Category cat : response.body()) {
                        Log.d("TAG5", "getId() ->> " + cat.getId() + "    --  getImage() ->> " + cat.getImage() + "    --  getName() ->> " + cat.getName() + "    -- getImportGallery() ->> " + cat.getImportGallery());
                    }

                    // setValue is allowed here because Retrofit on Android runs enqueue callbacks
                    // on the main thread.
                    darkCategoriesLiveData.setValue(response.body());
                }
            }

            @Override
            public void onFailure(Call<List<Category>> call, Throwable t) { }
        });
    }

    private void loadLightCategories() {
        GetDataService serviceApi = RetrofitClientInstance.getRetrofitInstance(getApplication()).create(GetDataService.class);
        Call<List<CategoryLight>> callCoinName = serviceApi.getLightCategories();
        callCoinName.enqueue(new Callback<List<CategoryLight>>() {
            @Override
            public void onResponse(Call<List<CategoryLight>> call, Response<List<CategoryLight>> response) {
                // A non-successful status is only logged. The body check below still decides
                // whether the list is published.
                if (!response.isSuccessful()){
                    Log.e("TAG5", "onFailure: response is not successfull, code :" + response.code());
                }
                if(response.body()!=null) {

                    for (CategoryLight cat : response.body()) {
                        Log.d("TAG5", "getId() ->> " + cat.getId() + "    --  getImage() ->> " + cat.getImageActive() + "    --  getName() ->> " + cat.getName() + "    -- getImportGallery() ->> " + cat.getImportGallery());
                    }

                    lightCategoriesLiveData.setValue(response.body());
                } else {
                    Log.e("TAG5", "onFailure: body null");
                }
            }

            @Override
            public void onFailure(Call<List<CategoryLight>> call, Throwable t) {
                Log.e("TAG5", "onFailure: " + t.getMessage());
            }
        });
    }

    public LiveData<PagingData<CallScreen>> getPagingData(){
        return pagingData;
    }

    public LiveData<List<Category>> getCategoriesLiveData(){
        return darkCategoriesLiveData;
    }

    public LiveData<List<CategoryLight>> getLightCategoriesLiveData(){
        return lightCategoriesLiveData;
    }

    public void setFilter(String filterBy){
        Log.d("TAG5", "setFilter: filterBy:" + filterBy);
        filterCallScreen.setValue(filterBy);
    }

    /**
     * Returns the mutable holder itself. Callers read the current index from it, and writes go
     * through setCategorySelectedIndex.
     */
    public MutableLiveData<Integer> getCategorySelectedIndex(){
        return categorySelectedIndex;
    }

    public void setCategorySelectedIndex(int position){
        categorySelectedIndex.setValue(position);
    }
}
