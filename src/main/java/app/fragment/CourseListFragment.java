package app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;

import app.compat.ColorUtils;
import app.util.AccountManager;
import app.util.ActivityNavigator;
import app.util.ApiClient;
import app.util.LogUtils;
import app.util.ToastUtil;
import com.syvitro.cal.R;
import com.syvitro.cal.activity.CourseInfoActivity;
import com.syvitro.cal.activity.LoginActivity;
import com.syvitro.cal.bean.CourseChapterBean;
import com.syvitro.cal.bean.CourseInfoBean;
import com.syvitro.cal.bean.CourseInfoGroupBean;
import com.syvitro.cal.bean.HasPayBean;
import com.syvitro.cal.bean.InfoBean;
import com.syvitro.cal.bean.api.BaseCallback;
import com.syvitro.cal.bean.api.RequGetCourseInfoList;
import com.syvitro.cal.bean.api.RequestMsg;
import com.syvitro.cal.bean.api.RespCourseInfoList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Response;

import com.syvitro.cal.base.BaseFragment;

/**
 * The lessons of the course (course 1, as in the purchase check), each chapter heading its
 * lessons. A lesson opens in CourseInfoActivity once the course is paid.
 */
public class CourseListFragment extends BaseFragment {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private CourseAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_course_list, container, false);
        refreshLayout = view.findViewById(R.id.course_refresh_layout);
        recyclerView = view.findViewById(R.id.course_recycler_view);
        adapter = new CourseAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        refreshLayout.setColorSchemeColors(ColorUtils.getColor(getContext(), R.color.colorAccent));
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCourseList();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout.setRefreshing(true);
        loadCourseList();
    }

    private void loadCourseList() {
        ApiClient.CourseApi courseApi = ApiClient.getInstance().getRetrofit().create(ApiClient.CourseApi.class);
        RequGetCourseInfoList req = new RequGetCourseInfoList();
        req.setCourseId(1);
        RequestMsg msg = new RequestMsg();
        msg.setData(req);
        courseApi.getInfoListById(msg).enqueue(new BaseCallback<RespCourseInfoList>() {
            @Override
            public void onError(String errorMsg) {
                LogUtils.log("getInfoListById--failure:" + errorMsg);
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(Response<RespCourseInfoList> response) {
                LogUtils.log("getInfoListById--=" + response.raw().toString());
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                refreshLayout.setRefreshing(false);
                if (response.body() != null && response.body().isSuccess() && response.body().getData() != null) {
                    adapter.setGroups(toGroups(response.body().getData()));
                } else if (response.body() != null && response.body().getMsg() != null) {
                    ToastUtil.showShortToast(getActivity(), response.body().getMsg());
                }
            }
        });
    }

    /**
     * One group per chapter in chapter order, holding that chapter's lessons in lesson order.
     */
    private ArrayList<CourseInfoGroupBean> toGroups(RespCourseInfoList.Data data) {
        ArrayList<CourseInfoGroupBean> groups = new ArrayList<>();
        if (data.getCourseChapterList() == null || data.getCourseInfoList() == null) {
            return groups;
        }
        ArrayList<CourseChapterBean> chapters = new ArrayList<>(data.getCourseChapterList());
        Collections.sort(chapters, new Comparator<CourseChapterBean>() {
            @Override
            public int compare(CourseChapterBean a, CourseChapterBean b) {
                return Integer.compare(a.getChapterOrder(), b.getChapterOrder());
            }
        });
        for (CourseChapterBean chapter : chapters) {
            List<CourseInfoBean> infos = new ArrayList<>();
            for (CourseInfoBean info : data.getCourseInfoList()) {
                if (info.getChapterId() == chapter.getChapterId()) {
                    infos.add(info);
                }
            }
            Collections.sort(infos, new Comparator<CourseInfoBean>() {
                @Override
                public int compare(CourseInfoBean a, CourseInfoBean b) {
                    return Integer.compare(a.getInfoOrder(), b.getInfoOrder());
                }
            });
            groups.add(new CourseInfoGroupBean(chapter.getTitle(), infos));
        }
        return groups;
    }

    /**
     * Chapter titles and lesson rows in one list: a CourseInfoGroupBean row is a chapter, a
     * CourseInfoBean row a lesson.
     */
    private class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final ArrayList<Object> rows = new ArrayList<>();

        void setGroups(ArrayList<CourseInfoGroupBean> groups) {
            rows.clear();
            for (CourseInfoGroupBean group : groups) {
                rows.add(group);
                rows.addAll(group.getItems());
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof CourseInfoGroupBean ? 0 : 1;
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == 0) {
                return new ChapterHolder(inflater.inflate(R.layout.item_course_chapter, parent, false));
            }
            return new LessonHolder(inflater.inflate(R.layout.course_info_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Object row = rows.get(position);
            if (holder instanceof ChapterHolder) {
                ((ChapterHolder) holder).title.setText(((CourseInfoGroupBean) row).getTitle());
                return;
            }
            final CourseInfoBean info = (CourseInfoBean) row;
            LessonHolder lesson = (LessonHolder) holder;
            lesson.title.setText(info.getTitle());
            lesson.summary.setText(info.getSummary());
            if (!TextUtils.isEmpty(info.getHeadImgList())) {
                lesson.image.setVisibility(View.VISIBLE);
                InfoBean.showFirstImg(lesson.image, info.getHeadImgList());
            } else {
                lesson.image.setVisibility(View.GONE);
            }
            lesson.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same pay check as the course-article rows: logged out goes to login,
                    // unpaid only gets the tips.
                    HasPayBean bean = AccountManager.getPayInfo();
                    if (!bean.isUserLogin()) {
                        ToastUtil.showLongToast(getActivity(), bean.getTips());
                        ActivityNavigator.start(getActivity(), LoginActivity.class, null);
                        return;
                    }
                    if (!bean.isHasPay()) {
                        ToastUtil.showLongToast(getActivity(), bean.getTips());
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putInt("COURSE_INFO_ID", info.getCourseInfoId());
                    bundle.putBoolean("COURSE_TYPE_IS_APPLY", false);
                    ActivityNavigator.startFromActivity(getActivity(), CourseInfoActivity.class, bundle);
                }
            });
        }
    }

    private static class ChapterHolder extends RecyclerView.ViewHolder {
        final TextView title;

        ChapterHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.course_chapter_title);
        }
    }

    private static class LessonHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView summary;
        final SimpleDraweeView image;

        LessonHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.info_row_title);
            summary = itemView.findViewById(R.id.info_row_summary);
            image = itemView.findViewById(R.id.info_row_image);
        }
    }
}
