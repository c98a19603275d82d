/*
 * Lets the user build a lock whitelist from installed apps. The top list shows every installed app
 * except this one, filtered by a search box, and the grid below shows the saved whitelist.
 * onCreate inflates the binding, then initView creates the add and remove callbacks before
 * setupAdapters hands them to the two adapters, and loadApps fills allApps on a background task. A
 * tap in the top list goes through AddListener and a tap in the grid through RemoveListener; both
 * change whiteList, save it through AppInfoProvider and push it back to the grid adapter. Search
 * edits, the keyboard search action and the clear button all end in filterApps.
 */
package com.syvitro.cal.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvitro.cal.R;
import com.syvitro.cal.base.BaseActivity;
import com.syvitro.cal.bean.api.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.AppInfoProvider;
import app.util.TextChecks;
import app.util.ToastUtil;

import app.ui.AppSelectAdapter;
import app.ui.WhiteListAdapter;

import app.binding.ListPageBinding;

public class LockWhiteListManageAct extends BaseActivity implements View.OnClickListener {
    public ListPageBinding binding;

    /* Listener */
    public AddListener addListener;
    public RemoveListener removeListener;

    /**
     * Backs the top list; it is built on the same allApps list, so loadApps only has to append to
     * allApps and call setApps.
     */
    public AppSelectAdapter listAdapter;
    public ArrayList<AppInfo> allApps = new ArrayList<>();
    /**
     * Reused buffer for search hits, cleared and refilled on each non-blank filter.
     */
    public ArrayList<AppInfo> filteredApps = new ArrayList<>();

    public WhiteListAdapter whiteListAdapter;
    /**
     * Appended to on each add and replaced by a fresh list on each removal; every change is saved
     * before the grid is refreshed.
     */
    public ArrayList<AppInfo> whiteList = new ArrayList<>();

    /**
     * Hides the soft keyboard for the window of v; any exception is printed and swallowed, so the
     * search that follows still runs.
     */
    public void hideKeyboard(View v) {
        try {
            InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void initView() {
        initTitleBar("添加/删除白名单");

        // 初始化回调监听器

        // 添加白名单点击监听
        addListener = new AddListener() {
            @Override
            public void onAdd(AppInfo info) {
                // Duplicates are matched by package name, not by object identity, so an app whose
                // package is already listed only gets a toast; the loop scans the whole list
                // without stopping early.
                boolean alreadyAdded = false;

                for (AppInfo appInfo : whiteList) {
                    if (info.getPkgName().equals(appInfo.getPkgName())) {
                        alreadyAdded = true;
                    }
                }

                if (alreadyAdded) {
                    ToastUtil.showShortToast(LockWhiteListManageAct.this, info.getAppLabel() + " 已在白名单之中");
                } else {
                    ToastUtil.showShortToast(LockWhiteListManageAct.this, info.getAppLabel() + " 添加成功");
                    // The list is saved before the grid is refreshed with that same list.
                    whiteList.add(info);
                    // 保存白名单
                    AppInfoProvider.saveWhiteList(whiteList);
                    whiteListAdapter.setApps(whiteList);
                }
            }
        };

        // 移除白名单监听
        removeListener = new RemoveListener() {
            @Override
            public void onRemove(AppInfo info) {
                // Builds a new list of every entry whose package differs from the tapped one, so
                // all entries with that package go at once, and a package that is not listed
                // leaves an equal copy.
                ArrayList<AppInfo> copyList = new ArrayList<>();

                for (AppInfo appInfo : whiteList) {
                    if (!appInfo.getPkgName().equals(info.getPkgName())) {
                        copyList.add(appInfo);
                    }
                }

                // 更新结果集
                whiteList = copyList;
                // 保存白名单
                AppInfoProvider.saveWhiteList(whiteList);
                whiteListAdapter.setApps(whiteList);
            }

            @Override
            public void onClear() {

            }
        };

        // 初始化列表
        setupAdapters();

        // 键盘搜索按钮
        binding.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is consumed; returning false for any other action
                // leaves it to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 隐藏键盘
                    binding.searchInput.clearFocus();
                    hideKeyboard(binding.searchInput);
                    filterApps();
                    return true;
                }
                return false;
            }
        });

        // 自动查询
        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filters on every edit, after the Editable already holds the new text.
                filterApps();
            }
        });

        // 按钮点击
        binding.clearButton.setOnClickListener(this);
    }

    // 根据搜索关键词过滤可选应用结果
    public final void filterApps() {
        // Trimmed text is matched as a substring of each label, with both sides lower-cased; blank
        // text shows the full list again. Example: 'calc' matches the label 'Calculator'.
        String filterText = binding.searchInput.getText().toString().trim();
        if (TextChecks.isBlank(filterText)) {
            listAdapter.setApps(allApps);
        } else {
            filteredApps.clear();

            for (AppInfo appInfo : allApps) {
                if (appInfo.getAppLabel().toLowerCase().contains(filterText.toLowerCase())) {
                    filteredApps.add(appInfo);
                }
            }

            listAdapter.setApps(filteredApps);
        }
    }

    // 从 ApplicationInfo 抽取信息到 AppInfo
    public final AppInfo toAppInfo(ApplicationInfo info) {
        // loadLabel and loadIcon read package resources for each app; loadApps keeps this work on
        // its background thread.
        PackageManager pm = getPackageManager();
        AppInfo appInfo = new AppInfo();
        appInfo.setAppLabel((String) info.loadLabel(pm));
        appInfo.setAppIcon(info.loadIcon(pm));
        appInfo.setPkgName(info.packageName);
        return appInfo;
    }

    @Override
    public void onClick(View v) {
        // Only clearButton is handled: it drops focus, hides the keyboard and re-runs the filter
        // on the current text, leaving the text itself as it is.
        switch (v.getId()) {
            case R.id.clearButton: {
                // 收起键盘并按关键词过滤
                binding.searchInput.clearFocus();
                hideKeyboard(binding.searchInput);
                filterApps();
                break;
            }
            default: {
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ListPageBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // initView must run before loadApps, because it creates listAdapter, which onPostExecute
        // fills.
        initView();
        loadApps();
    }

    /* 暴露给外部的用户选择监听 */
    public interface AddListener {
        /**
         * Implemented in initView and given to AppSelectAdapter; onAdd receives the app to add.
         */
        void onAdd(AppInfo info);
    }

    /**
     * Given to WhiteListAdapter; onRemove drops an app by package name, and onClear has an empty
     * body here.
     */
    public interface RemoveListener {
        void onRemove(AppInfo info);
        void onClear();
    }

    // 建立两个列表的 adapter 以及数据
    public final void setupAdapters() {
        // 第一个列表
        allApps = new ArrayList<>();
        // The listeners must already exist at this point, because each adapter receives its
        // listener reference when it is constructed; this is why initView creates them before
        // calling setupAdapters.
        listAdapter = new AppSelectAdapter(this, allApps, addListener);
        binding.suggestionList.setAdapter(listAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.suggestionList.setLayoutManager(layoutManager);

        // 第二个列表
        whiteList = AppInfoProvider.loadWhiteList(this);

        // The saved whitelist comes straight back from loadWhiteList, so the grid is filled before
        // the background app query ends.
        whiteListAdapter = new WhiteListAdapter(this, whiteList, removeListener);
        binding.resultList.setAdapter(whiteListAdapter);
        // Four columns per row.
        GridLayoutManager layoutManager2 = new GridLayoutManager(this, 4);
        binding.resultList.setLayoutManager(layoutManager2);

    }

    // 在后台开始加载所有应用
    public final void loadApps() {
        // AsyncTask runs queryInstalledApps off the main thread and hands its list to
        // onPostExecute on the main thread, where the views are changed.
        new AsyncTask<Void,Void,ArrayList<AppInfo>>() {
            @Override
            public ArrayList<AppInfo> doInBackground(Void... voids) {
                // 0: 全部应用
                return queryInstalledApps(0);
            }

            @Override
            public void onPostExecute(ArrayList<AppInfo> appInfoArrayList) {
                super.onPostExecute(appInfoArrayList);

                // The empty layout is hidden once loading ends, even when no app came back.
                binding.emptyLayout.setVisibility(View.GONE);

                // 导入到真实的列表中。
                for (AppInfo info: appInfoArrayList) {
                    // 排除本应用自身
                    if (!info.getPkgName().equals(getPackageName())) {
                        // This app's own package is skipped, so it cannot be added from here;
                        // allApps is appended to rather than replaced because the adapter holds
                        // that same list.
                        allApps.add(info);
                    }
                }
                listAdapter.setApps(allApps);
            }
        }.execute();
    }

    /* 已安装应用的查询：0 全部，1 系统应用，2 第三方应用，3 安装在外部存储的应用 */
    public final ArrayList<AppInfo> queryInstalledApps(int type) {
        PackageManager pm = getPackageManager();
        // GET_UNINSTALLED_PACKAGES also returns packages that were removed with their data kept;
        // sorting by display label gives every filter below the same order.
        List<ApplicationInfo> results = pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
        Collections.sort(results, new ApplicationInfo.DisplayNameComparator(pm));

        // 新建结果集
        ArrayList<AppInfo> resultList = new ArrayList<>();
        ApplicationInfo info;

        // type selects the filter: 0 keeps all, 1 keeps FLAG_SYSTEM apps, 2 keeps non-system apps
        // plus system apps with FLAG_UPDATED_SYSTEM_APP, and 3 keeps apps flagged as on external
        // storage; any other value returns null. Example: an updated system app is returned for
        // both 1 and 2.
        switch(type) {
            case 0: {
                resultList.clear();
                for (int i=0;i<results.size();i++) {
                    info = results.get(i);
                    resultList.add(toAppInfo(info));
                }
                return resultList;
            }

            case 1: {
                resultList.clear();
                for (int i=0;i<results.size();i++) {
                    info = results.get(i);
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        // 系统应用
                        resultList.add(toAppInfo(info));
                    }
                }
                return resultList;
            }

            case 2: {
                resultList.clear();
                for (int i=0;i<results.size();i++) {
                    info = results.get(i);
                    if ((info.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                        // 系统应用
                        if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                            // 系统应用升级过了，也添加到第三方应用列表
                            resultList.add(toAppInfo(info));
                        }
                    } else  {
                        // 第三方应用直接添加
                        resultList.add(toAppInfo(info));
                    }
                }
                return resultList;
            }

            case 3: {
                resultList.clear();
                for (int i=0;i<results.size();i++) {
                    info = results.get(i);
                    if ((info.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0) {
                        // 安装在外部存储上的应用
                        resultList.add(toAppInfo(info));
                    }
                }
                return resultList;
            }
        }

        return null;
    }

}
