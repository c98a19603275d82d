/*
 * Previews every placed home-screen widget of WidgetProviderLine over the device wallpaper and
 * links each preview to its settings screen. loadWidgetList rebuilds the previews from per-widget
 * SharedPrefs values keyed by widget id. It runs when the view is created and again on each
 * NoopEvent, so changed settings appear once such an event is posted. Three other rows open
 * PageActivity with a page id or open SettingTipsActivity.
 */
package app.fragment;

import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syvitro.cal.base.BaseFragment;
import app.binding.NestedColumnsBinding;
import app.event.NoopEvent;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.TimeUtil;

import com.syvitro.cal.R;
import com.syvitro.cal.activity.PageActivity;
import com.syvitro.cal.activity.SettingTipsActivity;
import com.syvitro.cal.activity.WidgetLineSettingActivity;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.widget.WidgetProviderLine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WidgetListFragment extends BaseFragment implements View.OnClickListener {

    public NestedColumnsBinding binding;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = NestedColumnsBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        // Registered when the view is built and unregistered in onDestroy.
        EventBus.getDefault().register(this);

        loadWidgetList();
        // loadWallpaper only sets the background of linearLayout1, the same container
        // loadWidgetList fills, so the previews sit over the wallpaper.
        loadWallpaper();

        binding.linearLayout2.setOnClickListener(this);
        binding.linearLayout3.setOnClickListener(this);
        binding.linearLayout4.setOnClickListener(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Any failure reading the wallpaper, such as a SecurityException, is caught and logged, and
     * the container keeps its current background.
     */
    public final void loadWallpaper() {

        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());

            Drawable wallpaperDrawable = wallpaperManager.getDrawable();
            binding.linearLayout1.setBackground(wallpaperDrawable);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.logWarning("载入壁纸失败");
        }
    }

    public final void loadWidgetList() {

        final AppWidgetManager widgetManager = AppWidgetManager.getInstance(getActivity());
        // Holds the ids of this app's WidgetProviderLine instances that are placed; an empty array
        // leaves the container empty after removeAllViews.
        int[] widgetIds = widgetManager.getAppWidgetIds(new ComponentName(getActivity().getPackageName(),
                WidgetProviderLine.class.getName()));

        // Cleared first so repeated calls from updateEvent replace the previews instead of adding
        // duplicates.
        binding.linearLayout1.removeAllViews();
        for (int i = 0; i < widgetIds.length; i++) {
            FrameLayout layout = (FrameLayout) LayoutInflater.from(getActivity())
                    .inflate(2131558765, null);
            // Final so the click listener keeps this widget's id; the settings activity reads it
            // under WIDGET_BUNDLE_LINE.
            final int mAppWidgetId = widgetIds[i];

            final Intent intent = new Intent(getActivity(), WidgetLineSettingActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("WIDGET_BUNDLE_LINE", mAppWidgetId);
            intent.putExtras(bundle);

            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(intent);
                }
            });

            String widgetEvent = "点此设置小部件";
            // The default label also marks a widget as not configured: only a stored name that
            // differs from it gets the day count appended.
            String a = SharedPrefs.getString2("WIDGET_EVENT_LINE_" + mAppWidgetId, "点此设置小部件");
            String b = "";
            if (!a.equals("点此设置小部件")) {
                // The count is TimeUtil.compareWithToday of the stored date, or of
                // CustomDate.getGaokaoDate() when no date is stored, followed by a day suffix.
                b = TimeUtil.compareWithToday(CustomDate.parseToCalendar(
                        SharedPrefs.getString2("WIDGET_DATE_LINE_" + mAppWidgetId
                                , CustomDate.getGaokaoDate().toString()
                        ))) + "天";
                widgetEvent = a + b;
            }


            TextView title = layout.findViewById(R.id.text_view);
            title.setText(widgetEvent);

            //背景色
            String colorA = SharedPrefs.getString2("WIDGET_BG_COLOR_LINE_" + mAppWidgetId, "#2f2f2f");
            //透明度
            int imageView = SharedPrefs.getInt2("WIDGET_BG_ALPHA_LINE_" + mAppWidgetId, 10);

            ImageView image = layout.findViewById(R.id.image_view);

            image.setColorFilter(Color.parseColor(colorA));
            // Stored alpha is a percentage scaled to 0-255 with integer arithmetic: the default 10
            // gives 10*255/100 = 25, and 100 gives 255. The int result is already truncated, so
            // Math.floor does not change it.
            image.setImageAlpha((int) Math.floor(imageView * 255 / 100));

            String colorB = SharedPrefs.getString2("WIDGET_TEXT_COLOR_LINE_" + mAppWidgetId, "#ffffff");
            title.setTextColor(Color.parseColor(colorB));
            int d = SharedPrefs.getInt2("WIDGET_TEXT_SIZE_LINE_" + mAppWidgetId, 20);
            // Stored text size is in sp, default 20.
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, d);

            binding.linearLayout1.addView(layout);


        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // linear_layout3 and linear_layout2 open PageActivity with page ids widgetAdd and
            // widgetSpace, and linear_layout4 opens SettingTipsActivity.
            case R.id.linear_layout3:

                Bundle bundle = new Bundle();
                bundle.putString("PAGE_STR_ID", "widgetAdd");
                ActivityNavigator.startActivityWithBundle(getContext(), PageActivity.class, bundle);
                break;
            case R.id.linear_layout2:

                Bundle bundle2 = new Bundle();
                bundle2.putString("PAGE_STR_ID", "widgetSpace");
                ActivityNavigator.startActivityWithBundle(getContext(), PageActivity.class, bundle2);
                break;

            case R.id.linear_layout4:

                ActivityNavigator.startActivityWithBundle(getContext(), SettingTipsActivity.class, null);
                break;


        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateEvent(NoopEvent event) {

        // Rebuilds every preview from SharedPrefs so that settings changed elsewhere show here;
        // main-thread delivery lets it modify the views directly.
        loadWidgetList();
    }


}
