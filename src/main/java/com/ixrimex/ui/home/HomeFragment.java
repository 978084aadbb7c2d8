/*
 * Home screen with an app filter strip above a conversation list, both fed by HomeViewModel.
 * Picking an app sets the view model's filter, and the conversation list LiveData then drives the
 * rows and the empty-state view. A conversation uid from the launching intent opens that chat
 * once, on the first list that contains it. Rows open the chat on click and are deleted from the
 * database on a right swipe. onResume pushes notification permission changes so the list can
 * switch data sources.
 */
package com.ixrimex.ui.home;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrimex.HiddenMessengerActivity;
import com.ixrimex.R;
import com.ixrimex.databinding.HmFragmentHomeBinding;
import com.ixrimex.db.AppDatabase;
import com.ixrimex.model.AppList;
import com.ixrimex.model.Conversation;
import com.ixrimex.ui.permission.NotifPermissionDialog;
import com.ixrimex.utils.SwipeController;
import com.belnerel.NotificationUtils;

public class HomeFragment extends Fragment {

    private HmFragmentHomeBinding binding;
    private AppsAdapter adapter;
    private ConversationAdapter conversationAdapter;
    private HomeViewModel homeViewModel;
    /**
     * Last permission state pushed to the view model, compared in onResume.
     */
    boolean notifPermissionInitialValue;

    /**
     * Uid of a conversation to open on launch, where 0 means none. It is read only on a fresh
     * start, so recreating the fragment after a state save does not reopen the chat.
     */
    int conversationUID;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        homeViewModel = new ViewModelProvider(this).get(HomeViewModel.class);
        notifPermissionInitialValue = NotificationUtils.isPermissionGranted(getContext());
        conversationUID = savedInstanceState == null ? getActivity().getIntent().getIntExtra("conversation", 0) : 0;

        binding = HmFragmentHomeBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        adapter = new AppsAdapter();
        Consumer<AppList> consumer = appList -> {
            homeViewModel.setFilter(appList.getPacks());
            binding.application.setText(appList.getName(getContext()));
        };
        adapter.setClickListener(consumer);
        binding.applications.setAdapter(adapter);
        // Applies the initial selection at once. This sets the label and gives the filter its
        // first value. The view model's conversation LiveData emits nothing until the filter has a
        // value, so the list would stay empty without this call.
        consumer.accept(AppList.values()[adapter.getSelected()]);
        conversationAdapter = new ConversationAdapter();
        initConversationRecyclerView(binding.conversationRecyclerView, conversationAdapter, true);

        // Shows the not-found view until the first list arrives.
        setVisibilities(0);
        homeViewModel.getAppListMutableLiveData().observe(getViewLifecycleOwner(), listResult -> {
            adapter.setData(listResult);
        });
        homeViewModel.getConversationListLiveData().observe(getViewLifecycleOwner(), listResult -> {
            setVisibilities(listResult.size());
            conversationAdapter.setData(listResult);
            // Open the conversation requested by the launching intent, then clear the request
            if (conversationUID != 0) {
                for (Conversation conversation : listResult) {
                    if (conversation.uid == conversationUID) {
                        // Returning here leaves conversationUID set, so the next emission tries
                        // again.
                        if (getActivity() == null || getContext() == null || getView() == null) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("conversation", conversation);
                        bundle.putInt("conversationUid", conversationUID);
                        // Navigation happens only while the activity's checkDestination accepts
                        // the home destination, which keeps a second navigate call from firing
                        // from the wrong screen.
                        if (((HiddenMessengerActivity) getActivity()).checkDestination(R.id.hmHomeFragment)) {
                            if (getView() != null)
                                Navigation.findNavController(getView()).navigate(R.id.action_hmHomeFragment_to_hmChatFragment, bundle);
                        }
                    }
                }
                // Zeroing the extra keeps a later read of the same intent from reopening the chat.
                getActivity().getIntent().putExtra("conversation", 0);
                conversationUID = 0;
            }
        });
        binding.back.setOnClickListener(view -> getActivity().onBackPressed());
        NotifPermissionDialog.showIfPermissionNotGranted(root);
        return root;
    }

    /**
     * A size of 0 swaps the list for the not-found view, and any other size does the reverse.
     */
    private void setVisibilities(int size) {
        binding.conversationRecyclerView.setVisibility(size == 0 ? View.GONE : View.VISIBLE);
        binding.notFound.setVisibility(size == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The divider is added only if its drawable resolves. With swipe false, only the divider and
     * the adapter are set up, and the click and swipe handling is skipped.
     */
    private void initConversationRecyclerView(RecyclerView recyclerView, ConversationAdapter adapter, boolean swipe) {
        DividerItemDecoration itemDecoration = new DividerItemDecoration(
                recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        Drawable drawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.hm_seperator_line_result);
        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
            recyclerView.addItemDecoration(
                    itemDecoration
            );
        }
        recyclerView.setAdapter(adapter);
        if (!swipe) {
            return;
        }
        adapter.setClickListener(conversation -> {
            if (getActivity() == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("conversation", conversation);
            // Carries the pending launch uid, which is 0 once the launch request has been handled.
            bundle.putInt("conversationUid", conversationUID);
            if (((HiddenMessengerActivity) getActivity()).checkDestination(R.id.hmHomeFragment)) {
                if (getView() != null)
                    Navigation.findNavController(getView()).navigate(R.id.action_hmHomeFragment_to_hmChatFragment, bundle);
            }
        });
        SwipeController swipeController = new SwipeController(new SwipeControllerActions() {
            @Override
            public void onRightClicked(int position) {
                super.onRightClicked(position);
                // The delete runs on a background thread. The item is looked up by the swiped
                // position before the task is started.
                Conversation conversation = adapter.getItem(position);
                AsyncTask.execute(() -> {
                    AppDatabase.getDb(HomeFragment.this.getContext()).conversationDao().delete(conversation);
                });
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(swipeController);
        itemTouchHelper.attachToRecyclerView(recyclerView);

        // Forwards each list draw pass to the SwipeController so it can paint on the list's
        // canvas.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                swipeController.onDraw(c);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding because the fragment can outlive its view. Anything that touches
        // binding after this point would fail.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pushes the permission only when it differs from the last value seen. This
        // switches the list between real and sample conversations.
        boolean permission = NotificationUtils.isPermissionGranted(getContext());
        if (notifPermissionInitialValue != permission) {
            homeViewModel.setPermissionGranted(permission);
            notifPermissionInitialValue = permission;
        }
    }
}
