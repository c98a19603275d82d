/*
 * Shows the stored matters from MatterDao in two views: a ListView with each matter's signed day
 * offset from today, and a RecyclerView of two groups split by that offset. onCreateView inflates
 * the binding, then initViews wires the two preference switches and loads the wallpaper, the
 * ListView and the RecyclerView, in that order. The fragment registers with EventBus in onCreate
 * and unregisters in onDestroy. A refreshMatterRV event rebuilds both lists and updates the
 * home-screen widgets. The ListView reads the shared matters field, which loadMatters replaces on
 * every call.
 */
package app.fragment;

import android.annotation.SuppressLint;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.syvitro.cal.base.BaseFragment;
import app.binding.ScrollDetailBinding;
import app.dialog.MatterEditDialog;
import app.event.RefreshEvent;
import app.util.LogUtils;
import app.util.SharedPrefs;
import widget.WidgetUpdater;

import com.syvitro.cal.R;
import com.syvitro.cal.bean.MatterBean;
import com.syvitro.cal.bean.MatterStatusBean;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.db.MatterDao;
import com.suke.widget.SwitchButton;

import app.multitype.MultiTypeAdapter;
import app.item.EmptyItem;
import app.item.MatterItemDelegate;
import ui.tree.ItemBinder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class MatterListFragment extends BaseFragment implements View.OnClickListener{

    @Override
    public void onClick(View view) {
        // Only the add_matter_ib id is handled; clicks from any other view fall through and do
        // nothing.
        switch(view.getId()){
            case R.id.add_matter_ib:
                MatterBean matterBean=new MatterBean();
                // A new matter starts dated with the current CustomDate's string form.
                matterBean.setDateStr(new CustomDate().toString());

                MatterEditDialog dialog=new MatterEditDialog(getActivity(),matterBean,true);
                dialog.show();
                break;
        }
    }

    /**
     * After refreshList this always holds exactly two groups: offsets of zero or more at index 0
     * and negative offsets at index 1. It is cleared and refilled in place.
     */
    private List<MatterStatusBean> statusGroups=new ArrayList<>();
    private MultiTypeAdapter adapter;
    private ScrollDetailBinding binding;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be paired with the unregister in onDestroy so the default bus does not keep
        // delivering RefreshEvents to a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before initViews, which reaches every view through it.
        binding=ScrollDetailBinding.inflate(getLayoutInflater());
        initViews();
        return binding.getRoot();
    }

    private void initViews(){
        // This defaults to true when unset, and loadMatters reads the same key with the same
        // default, so the switch and the list agree on first launch.
        boolean bg=SharedPrefs.getBoolean2("IS_SHOW_BEFORE_EVENT_IN_LIST_WIDGET",true);
        binding.switchSecond.setChecked(bg);
        binding.switchSecond.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefs.putValue("IS_SHOW_BEFORE_EVENT_IN_LIST_WIDGET",isChecked);
                // Posting the event runs this fragment's own refreshMatterRV, so both lists and
                // the widgets pick up the new setting at once.
                EventBus.getDefault().post(new RefreshEvent(RefreshEvent.RefreshType.refreshMatterRV));
            }
        });

        boolean bg2=SharedPrefs.getBoolean2("JUST_ENTER_HOME_LISTVIEW",false);
        binding.switchFirst.setChecked(bg2);
        binding.switchFirst.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                SharedPrefs.putValue("JUST_ENTER_HOME_LISTVIEW",isChecked);
            }
        });
        binding.llDisplay.setOnClickListener(this);

        // The wallpaper is loaded first so a failure there, which is caught, never stops the lists
        // from loading.
        loadWallpaper();
        loadMatters();
        initRecyclerView();
    }

    private void loadWallpaper(){
        // Any exception from reading the wallpaper is only logged, and the image view keeps
        // whatever it showed before.
        try {
            WallpaperManager manager=WallpaperManager.getInstance(getActivity());
            Drawable image=manager.getDrawable();
            binding.imgNews.setImageDrawable(image);
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.log("载入壁纸失败");
        }
    }

    /**
     * This list is shared with MatterAdapter. loadMatters reassigns it rather than mutating it,
     * which is why each call also builds a fresh adapter.
     */
    private List<MatterBean> matters;
    private void loadMatters(){
        MatterDao dao=MatterDao.getInstance(getActivity());
        matters=dao.getAllMatterBean();
        // Collections.sort uses MatterBean's own natural ordering.
        Collections.sort(matters);

        // With the switch off, only matters whose offset from today is zero or more are kept. For
        // example, an offset of -2 is dropped and an offset of 0 stays.
        if (!SharedPrefs.getBoolean2("IS_SHOW_BEFORE_EVENT_IN_LIST_WIDGET",true)){
            List<MatterBean> temp=new ArrayList<>();
            for (MatterBean matterBean:matters){
                CustomDate matterDate=CustomDate.parseDate(matterBean.getDateStr());
                CustomDate today=new CustomDate();
                int offset=CustomDate.daysBetween(today,matterDate);
                if (offset>=0){
                    temp.add(matterBean);
                }
            }
            matters=temp;
        }

        // The new adapter reads the freshly assigned matters field through getCount and getView.
        MatterAdapter matterAdapter = new MatterAdapter();
        binding.layoutSignHead.list.setAdapter(matterAdapter);
    }
    class MatterAdapter extends BaseAdapter {

        /**
         * This instance is replaced on every getView call, so it only serves as scratch for the
         * row currently being bound.
         */
        ViewHolder holder = new ViewHolder();

        @Override
        public int getCount() {
            return matters.size();
        }

        @Override
        public Object getItem(int i) {
            return matters.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A recycled row already carries its holder as its tag, which avoids repeating the
            // findViewById lookups.
            if(view==null){
                view = LayoutInflater.from(getActivity()).inflate(R.layout.item_matter, null);
                // each inflated row needs its own holder
                holder = new ViewHolder();
                holder.titleView =  view.findViewById(R.id.title_item);
                holder.countView =  view.findViewById(R.id.count_item);
                holder.colorView =  view.findViewById(R.id.color_item);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            MatterBean info = matters.get(i);
            // An empty or null title writes "", which clears the text left over from a recycled
            // row.
            if (!TextUtils.isEmpty(info.getTitleStr())) {
                holder.titleView.setText(info.getTitleStr());
            } else {
                holder.titleView.setText("");
            }
            CustomDate matterDate=CustomDate.parseDate(info.getDateStr());
            CustomDate today=new CustomDate();
            int offset=CustomDate.daysBetween(today,matterDate);
            // The signed day offset is shown as plain text; for example, -3 is shown as "-3".
            holder.countView.setText(offset+"");
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // each matter's color must be in a format it accepts, such as "#RRGGBB".
            holder.countView.setTextColor(Color.parseColor(info.getColor()));
            holder.colorView.setTextColor(Color.parseColor(info.getColor()));
            return view;
        }

        class ViewHolder{
            TextView titleView;
            TextView countView;
            TextView colorView;
        }
    }


    private void initRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL, false));
        // The initial build starts with both groups collapsed.
        refreshList(false);
    }


    /**
     * This queries the DAO on its own, and its local matters list shadows the field, so the switch
     * filter never applies here. For example, offsets -1, 0 and 4 split into [-1] for
     * ofBeforeToday true and into [0, 4] otherwise.
     */
    private MatterStatusBean buildGroup(boolean ofBeforeToday, boolean mExpanded) {
        MatterDao dao=MatterDao.getInstance(getActivity());
        List<MatterBean> matters=dao.getAllMatterBean();
        Collections.sort(matters);
        MatterStatusBean group = new MatterStatusBean();
        List<MatterBean> matterBeanList= new ArrayList<>();
        for (int i = 0; i <matters.size() ; i++) {
            MatterBean matterBean=matters.get(i);
            CustomDate matterDate=CustomDate.parseDate(matterBean.getDateStr());
            CustomDate today=new CustomDate();
            int offset=CustomDate.daysBetween(today,matterDate);
            if (ofBeforeToday){
                if (offset<0){
                    matterBeanList.add(matterBean);
                }
            }else{
                if (offset>=0){
                    matterBeanList.add(matterBean);
                }
            }
        }

        group.setMatterBeanList(matterBeanList);
        group.mExpanded = mExpanded;
        // An empty group is always collapsed, whatever flag is passed in.
        if (matterBeanList.size() == 0) {
            group.mExpanded = false;
        }
        return group;
    }

    private void refreshList(boolean mExpanded) {
        statusGroups.clear();
        statusGroups.add(buildGroup(false, mExpanded));
        statusGroups.add(buildGroup(true, mExpanded));
        // 多类型分组列表
        adapter = new MultiTypeAdapter(statusGroups) {
            @Override
            public ItemBinder<Object> createBinder(Object type) {
                // The type arrives as a boxed Integer from getItemType: 1 for a MatterStatusBean
                // and -1 for anything else.
                switch ((int) type) {
                    case -1:

                        return new EmptyItem();
                    case 1:

                        return new MatterItemDelegate();

                    default:
                        break;
                }
                // Any other type value gets no binder.
                return null;
            }

            @Override
            public Object getItemType(Object item) {
                if (item instanceof MatterStatusBean) {
                    return 1;
                }
                return -1;
            }
        };
        adapter.setItemChangeListener(new MultiTypeAdapter.ItemChangeListener() {
            @Override
            public void onExpand(int position) {

            }

            @Override
            public void onCollapse(int pos) {

            }
        });
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMatterRV(RefreshEvent e){
        if ( e.getType()==RefreshEvent.RefreshType.refreshMatterRV){
            // The groups rebuild expanded (empty ones stay collapsed), and loadMatters then
            // reapplies the switch filter to the ListView.
            refreshList(true);
            loadMatters();
        }
        if (e.getType()==RefreshEvent.RefreshType.refreshSelectedDateInfoTV){

        }
        if (e.getType()==RefreshEvent.RefreshType.refreshSetDateTV){

        }
        // This runs for every RefreshEvent delivered here, not only refreshMatterRV.
        WidgetUpdater.updateAll(getContext());
    }
}
