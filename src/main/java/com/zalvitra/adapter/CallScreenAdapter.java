/*
 * Pages CallScreen items into preview cards, gives each card one of six placeholder caller
 * identities chosen by position, and marks cards as locked, selected or assigned. Lock state comes
 * from the item's rewarded flag. setLockedFeature gates that flag, and setUnlockedUrlList
 * overrides it. Selection state comes from PrefHelper values read once, when the adapter is
 * created. Taps go to the CallScreenClickListener with a flag telling whether the card was shown
 * locked.
 */
package com.zalvitra.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvitra.ZalviTraApp;
import com.zalvitra.R;
import com.zalvitra.databinding.CcItemCallscreenBinding;
import com.zalvitra.model.CallScreen;
import com.zalvitra.util.PrefHelper;

import java.util.HashSet;
import java.util.List;

public class CallScreenAdapter extends PagingDataAdapter<CallScreen, CallScreenAdapter.PhotoViewHolder> {

    /**
     * Position cycles through these entries, so rows 0 and 6 show the same caller.
     */
    public static final FakeCaller[] FAKE_CALLERS = new FakeCaller[]{
            new FakeCaller(R.string.cc_fakename_1, R.string.cc_fakenumber_1, R.drawable.cc_fakeavatar_1),
            new FakeCaller(R.string.cc_fakename_2, R.string.cc_fakenumber_2, R.drawable.cc_fakeavatar_2),
            new FakeCaller(R.string.cc_fakename_3, R.string.cc_fakenumber_3, R.drawable.cc_fakeavatar_3),
            new FakeCaller(R.string.cc_fakename_4, R.string.cc_fakenumber_4, R.drawable.cc_fakeavatar_4),
            new FakeCaller(R.string.cc_fakename_5, R.string.cc_fakenumber_5, R.drawable.cc_fakeavatar_5),
            new FakeCaller(R.string.cc_fakename_6, R.string.cc_fakenumber_6, R.drawable.cc_fakeavatar_6)
    };

    private boolean isLockedFeatureEnabled = false;
    private CallScreenClickListener clickListener;
    private List<String> unLockedUrlList;

    /**
     * Both fields are final and filled at construction, so this adapter never re-reads the stored
     * selection.
     */
    private final String selectedId = PrefHelper.getSelectedId();
    private final HashSet<String> selectedForUserIds = PrefHelper.getSelectedForUserIds();

    public CallScreenAdapter() {
        super(CallScreen.CALLBACK);
    }

    public void setUnlockedUrlList(List<String> unLockedUrlList) {
        this.unLockedUrlList = unLockedUrlList;
        notifyDataSetChanged();
    }


    public void setClickListener(CallScreenClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setLockedFeature(boolean isLockedFeatureEnabled) {
        this.isLockedFeatureEnabled = isLockedFeatureEnabled;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CcItemCallscreenBinding binding = CcItemCallscreenBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new PhotoViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
        CallScreen item = getItem(position);
        CcItemCallscreenBinding binding = holder.binding;

        Glide.with(holder.itemView.getContext()).load(item.getThumbnail()).apply(RequestOptions.bitmapTransform(new RoundedCorners(5))).into(binding.img);
        // For example, position 8 uses 8 % 6 = 2, the third entry.
        FakeCaller fakeCaller = FAKE_CALLERS[position % FAKE_CALLERS.length];
        binding.name.setText(fakeCaller.name);
        binding.status.setText(fakeCaller.number);
        Glide.with(holder.itemView.getContext()).load(fakeCaller.image).apply(RequestOptions.bitmapTransform(new RoundedCorners(500))).into(binding.avatar);

        String idForFile = item.getIdForFile();
        boolean isSelected = idForFile.equals(selectedId);
        boolean isAssignedToAnyUser = selectedForUserIds.contains(idForFile);
        // The ternary binds looser than &&, so this reads (enabled && rewarded != null) ? rewarded
        // : false; a null rewarded flag or a disabled feature both leave the card unlocked.
        boolean isLocked = isLockedFeatureEnabled && item.getRewarded() != null ? item.getRewarded() : false;
        // A URL in the unlocked list clears the lock even for rewarded items.
        if (unLockedUrlList != null && unLockedUrlList.contains(item.getUrl())) {
            isLocked = false;
        }

        binding.locked.setVisibility(isLocked ? View.VISIBLE : View.GONE);

        // A selected or assigned card hides the lock badge, overriding the lock computed above.
        // The phone icon marks the selected id and the person icon an id assigned to a user, each
        // in a dark or light variant.
        if (isSelected || isAssignedToAnyUser) {
            binding.assigned.setVisibility(View.VISIBLE);
            binding.locked.setVisibility(View.GONE);
            int phoneIcon = ZalviTraApp.isDarkModeEnabled ? R.drawable.cc_ic_assigned_phone_result : R.drawable.light_ic_assigned_phone;
            int personIcon = ZalviTraApp.isDarkModeEnabled ? R.drawable.cc_ic_assigned_person_result : R.drawable.light_ic_assigned_person;
            Glide.with(holder.itemView.getContext()).load(isSelected ? phoneIcon : personIcon).into(binding.assigned);
        } else {
            binding.assigned.setVisibility(View.GONE);
        }

        // Derived from the badge visibility after the assignment branch, so a locked but assigned
        // card reports false on click.
        boolean clickLock = binding.locked.getVisibility() == View.VISIBLE && isLockedFeatureEnabled;

        // clickListener must be set before the first tap; the item and lock flag passed are the
        // ones captured at this bind.
        holder.itemView.setOnClickListener(v -> clickListener.onClicked(item, clickLock));
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        CcItemCallscreenBinding binding;

        public PhotoViewHolder(@NonNull CcItemCallscreenBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface CallScreenClickListener {
        void onClicked(CallScreen item, boolean isLocked);
    }

    public static class FakeCaller {
        public int name;
        public int number;
        public int image;

        public FakeCaller(int name, int number, int image) {
            this.name = name;
            this.number = number;
            this.image = image;
        }
    }

}
