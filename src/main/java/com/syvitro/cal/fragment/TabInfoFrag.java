/*
 * Info tab: a list of InfoBean rows. The adapter starts empty in initRecycler, then loadInfoList
 * fills it from InfoDao or, on the first run, starts InfoFirstLoadTask. insertDefaultInfo builds
 * one bean per entry of the parallel arrays in InfoData and inserts each into InfoDao.
 */
package com.syvitro.cal.fragment;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syvitro.cal.R;
import com.syvitro.cal.Info.InfoAdapter;
import com.syvitro.cal.Info.InfoBean;
import com.syvitro.cal.Info.InfoData;
import app.util.SharedPrefs;
import com.syvitro.cal.db.InfoDao;

import java.util.ArrayList;

public class TabInfoFrag extends Fragment {
    InfoAdapter infoAdapter;
    private RecyclerView recyclerView;

    /**
     * On the first run the adapter is not filled here, so the list stays empty after this call.
     * The flag is cleared after the task is started.
     */
    private void loadInfoList() {
        if (SharedPrefs.getBoolean2("firstInitInfoDB", true)) {
            new InfoFirstLoadTask(this).execute();
            SharedPrefs.putValue("firstInitInfoDB", Boolean.valueOf(false));
        } else {
            ArrayList<InfoBean> infoBeens = InfoDao.getInstance(getActivity()).getAllInfoBean();
            infoAdapter.setData(infoBeens);
        }
    }

    /**
     * The adapter starts with an empty list so it can be attached before any data is loaded.
     */
    private void initRecycler(View rootView) {
        recyclerView = rootView.findViewById(R.id.tab3_infoList);
        ArrayList<InfoBean> infoBeens = new ArrayList<>();
        infoAdapter = new InfoAdapter(getActivity(), infoBeens);
        recyclerView.setAdapter(infoAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_info_tab, container, false);
        // initRecycler must run before loadInfoList, which uses infoAdapter.
        initRecycler(rootView);
        loadInfoList();
        return rootView;
    }

    /**
     * The loop runs over contentFiles.length, so infoIds, titles and subtitles must be at least
     * that long. Content is read through getActivity, so the fragment must be attached.
     */
    final void insertDefaultInfo() {
        for (int i = 0; i < InfoData.contentFiles.length; i++) {
            InfoBean infoBean = new InfoBean();
            infoBean.setInfoId(InfoData.infoIds[i]);
            infoBean.setTitle(InfoData.titles[i]);
            infoBean.setSubtitle(InfoData.subtitles[i]);
            infoBean.setContent(InfoData.readContent(getActivity(), InfoData.contentFiles[i]));
            InfoDao.getInstance(getActivity()).insertInfo(infoBean);
        }
    }
}
