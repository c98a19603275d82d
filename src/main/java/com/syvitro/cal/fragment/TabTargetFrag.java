/*
 * Target tab: a drag-reorderable list of targets from TargetDao. onViewCreated builds the adapter
 * and attaches an ItemTouchHelper driven by TargetDragCallback. It then loads the targets and, on
 * the first run only, starts TargetFirstLoadTask. The fragment is registered on EventBus from
 * onCreate to onDestroy, and every TargetChangedEvent reloads the list.
 */
package com.syvitro.cal.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitro.cal.R;
import app.event.TargetChangedEvent;
import app.ui.TargetListAdapter;
import app.drag.TargetCallbackHost;
import app.drag.TargetDragCallback;
import app.util.SharedPrefs;
import com.syvitro.cal.db.TargetDao;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TabTargetFrag extends Fragment implements View.OnClickListener, TargetCallbackHost {
    private RecyclerView recyclerView;
    private TargetListAdapter targetAdapter;
    private ItemTouchHelper touchHelper;

    /**
     * Reads all targets, sorts them by their natural ordering, and replaces the adapter's list.
     */
    private void loadTargets() {
        ArrayList beans = TargetDao.getInstance(getActivity()).getAllTargetBean();
        for (int i = 0; i < beans.size(); i++) {
        }
        // The list is a raw type, so the sort relies on the elements being mutually Comparable at
        // run time.
        Collections.sort(beans);
        targetAdapter.setTargets(beans);
    }

    /**
     * The flag is cleared before the task starts, so seeding runs at most once.
     */
    private void initFirstLoad() {
        if (SharedPrefs.getBoolean2("isFirstInitTargetTab", true)) {
            SharedPrefs.putValue("isFirstInitTargetTab", Boolean.valueOf(false));
            new TargetFirstLoadTask(this).execute();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_target_tab, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.tab2_targetRV);
        targetAdapter = new TargetListAdapter(getActivity(), this);
        recyclerView.setAdapter(targetAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The callback wraps the same adapter, so drag gestures act on the list that is shown.
        TargetDragCallback callback = new TargetDragCallback(targetAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(recyclerView);

        // Shows whatever the DAO already holds before any first-run seeding starts.
        loadTargets();
        initFirstLoad();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }


    /**
     * Runs on the main thread and reloads the whole list; the event's contents are not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TargetChangedEvent refreshEvent) {
        loadTargets();
    }

}
