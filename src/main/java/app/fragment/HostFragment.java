/*
 * Switches a container between two child fragments, a room list and a single room, in response to
 * RoomJoinEvent messages on the default EventBus. The host stays subscribed from onCreate to
 * onDestroy, so events reach it even while its view is torn down. On view creation it recovers any
 * children that the child FragmentManager restored under the tags "roomList" and "room", then
 * shows the list. Later events pick the room child when the user has joined and the list
 * otherwise. Each switch hides every visible child in one transaction and shows the chosen child
 * in another.
 */
package app.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ContainerBinding;
import app.event.RoomJoinEvent;
import app.util.ToastUtil;
import app.util.LogUtils;

import com.syvitro.cal.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HostFragment extends BaseFragment {
    private ContainerBinding binding;
    private RoomListFragment roomFragment;
    /**
     * Holds a RoomFragment registered under the tag "room". It stays null until the first switch
     * to it, unless it was restored.
     */
    private RoomFragment tagFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ContainerBinding.inflate(getLayoutInflater());
        // These lookups find something only when the child FragmentManager restored the children
        // after recreation. On first creation both are null, and the show methods create them.
        roomFragment = (RoomListFragment) getChildFragmentManager().findFragmentByTag("roomList");
        tagFragment = (RoomFragment) getChildFragmentManager().findFragmentByTag("room");
        showDefaultFragment();
        return binding.getRoot();
    }

    /**
     * Hides each existing, visible child in a single transaction. A commit that throws, as it does
     * after state is saved, is logged rather than propagated.
     */
    public void hideFragments() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (roomFragment != null && !roomFragment.isHidden()) {
            transaction.hide(roomFragment);
        }
        if (tagFragment != null && !tagFragment.isHidden()) {
            transaction.hide(tagFragment);
        }
        try {
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error(e.getMessage());
        }
    }

    private void showDefaultFragment() {
        showRoomFragment();
    }

    private void showRoomFragment() {
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            // Created once per HostFragment; later calls, and a recreated host, reuse the child.
            if (roomFragment == null) {
                roomFragment = new RoomListFragment();
                transaction.add(R.id.container, roomFragment, "roomList");
            }
            // hideFragments commits before this transaction does, so its hides run first and the
            // show below wins, even for the child being shown.
            hideFragments();
            transaction.show(roomFragment);
            transaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(getActivity(), e.getMessage());
        }
    }

    private void showTagFragment() {
        try {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (tagFragment == null) {
                tagFragment = new RoomFragment();
                transaction.add(R.id.container, tagFragment, "room");
            }
            hideFragments();
            transaction.show(tagFragment);
            transaction.commit();
            // Runs on every switch to this child, including the first one: the room and its
            // ranking, as the pull-to-refresh of RoomFragment reloads them.
            tagFragment.fetchRoomDetail();
            tagFragment.fetchRankList();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShortToast(getActivity(), e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomJoinEvent(final RoomJoinEvent event) {
        // With ThreadMode.MAIN this handler is bound to the main looper, so the delayed switch
        // also runs on the main thread, 1200 ms after the event.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (event.isHasJoined())
                    showTagFragment();
                else
                    showRoomFragment();
            }
        }, 1200);
    }
}
