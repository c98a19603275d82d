/*
 * Lists the targets stored through TargetDao in a RecyclerView whose rows can be dragged through
 * an ItemTouchHelper. It also inserts one default target the first time the tab is set up. Every
 * TargetChangedEvent received while the fragment is registered, from onCreate to onDestroy,
 * reloads the list on the main thread. That includes the event posted after the default insert.
 */
package app.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.ListItemBinding;
import app.drag.TargetCallbackHost;
import app.drag.TargetDragCallback;
import app.event.TargetChangedEvent;
import app.ui.TargetListAdapter;
import app.util.SharedPrefs;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.TargetActivity;
import com.syvitro.cal.bean.TargetBean;
import com.syvitro.cal.db.TargetDao;

import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TargetFragment extends Fragment implements TargetCallbackHost, View.OnClickListener {

    public ItemTouchHelper touchHelper;

    public TargetListAdapter adapter;

    public ListItemBinding binding;

    public final void insertDefaultTarget() {
        // The flag is cleared before the background insert runs, so the default target is
        // attempted only once even if the insert later fails.
        boolean targetTabFirst = SharedPrefs.getBoolean2("isFirstInitTargetTab", true);
        if (targetTabFirst) {
            SharedPrefs.putValue("isFirstInitTargetTab", false);
            AsyncTask<Object, Object, Object> task = new AsyncTask<Object, Object, Object>() {
                @Override
                public Object doInBackground(Object[] objects) {
                    String defaultTitle = getString(R.string.not_start_title);
                    String defaultContent = getString(R.string.not_start_content);
                    TargetBean bean = new TargetBean();
                    bean.setTitleStr(defaultTitle);
                    bean.setContentStr(defaultContent);
                    bean.setTitleColor(TargetActivity.COLORS[0]);
                    bean.setContentColor(TargetActivity.COLORS[0]);
                    // Using the current count as the position places the default target after any
                    // existing ones.
                    bean.setPosition(TargetDao.getInstance(getActivity()).getTargetCount());
                    TargetDao.getInstance(getActivity()).insertTarget(bean);
                    return null;
                }

                @Override
                public void onPostExecute(Object o) {
                    super.onPostExecute(o);
                    // Runs on the main thread after the insert, so the list refreshes through
                    // refreshData instead of being updated here.
                    EventBus.getDefault().post(new TargetChangedEvent());
                }
            };

            task.execute();
        }
    }

    /**
     * Reads every stored target on the calling thread, orders them by TargetBean's own comparison
     * and replaces the adapter's contents.
     */
    public final void loadTargets() {
        ArrayList<TargetBean> targets = TargetDao.getInstance(getActivity()).getAllTargetBean();
        for (int i = 0; i < targets.size(); i++) {
        }
        Collections.sort(targets);
        adapter.setTargets(targets);
    }

    /**
     * imageOne goes back through the host activity. icon_first opens TargetActivity with
     * isCreateNewTarget set to true.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageOne:
                if (getActivity() != null && isAdded()) getActivity().onBackPressed();
                break;
            case R.id.icon_first:
                Intent intent = new Intent(getActivity(), TargetActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isCreateNewTarget", true);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ListItemBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.imageOne.setOnClickListener(this);

        // The adapter and touch helper are set up before loadTargets, which needs the adapter to
        // exist.
        adapter = new TargetListAdapter(getActivity(), this);
        binding.recyclerView.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);

        TargetDragCallback callback = new TargetDragCallback(adapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(binding.recyclerView);

        loadTargets();

        // Runs after the first load, so on a first launch the default target appears only once its
        // change event triggers a reload.
        insertDefaultTarget();

        binding.imageTwo.setOnClickListener(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(TargetChangedEvent event) {
        loadTargets();
    }

}
