/*
 * Shows a preview of each placed vertical home-screen widget over the system wallpaper, plus three
 * tiles that open widget pages. loadWidgets clears the container and inflates one card per widget
 * id, styling it from preferences keyed by that id. Tapping a card opens the settings screen for
 * that id. The fragment subscribes to EventBus while it exists, and each NoopEvent rebuilds the
 * cards so they follow setting changes.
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

import com.syvitro.cal.R;
import com.syvitro.cal.activity.PageActivity;
import com.syvitro.cal.activity.SettingTipsActivity;
import com.syvitro.cal.activity.WidgetVerticalSettingActivity;
import com.syvitro.cal.calendar.CustomDate;
import com.syvitro.cal.widget.WidgetProviderVertical;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.syvitro.cal.base.BaseFragment;
import app.binding.NestedColumnsBinding;
import calendar.CalendarDate;
import app.event.NoopEvent;
import app.util.ActivityNavigator;
import app.util.LogUtils;
import app.util.SharedPrefs;
import app.util.TimeUtil;

public class VerticalWidgetFragment extends BaseFragment implements View.OnClickListener {

  public NestedColumnsBinding binding;

  /**
   * Uses the current wallpaper drawable as the container background. Any failure is logged and
   * leaves the background unchanged.
   */
  public final void loadWallpaper() {
    try {
      WallpaperManager wallpaperManager = WallpaperManager.getInstance(getActivity());
      Drawable wallpaperDrawable = wallpaperManager.getDrawable();
      binding.linearLayout1.setBackground(wallpaperDrawable);
    } catch (Exception e) {
      e.printStackTrace();
      LogUtils.log("载入壁纸失败");
    }
  }

  public final void loadWidgets() {
    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getActivity());
    ComponentName provider =
        new ComponentName(getActivity().getPackageName(), WidgetProviderVertical.class.getName());
    int[] widgetIds = appWidgetManager.getAppWidgetIds(provider);
    // Clearing first lets this method run again on each event without duplicating cards.
    binding.linearLayout1.removeAllViews();
    for (int i = 0; i < widgetIds.length; i++) {

      FrameLayout widget =
          (FrameLayout) LayoutInflater.from(getActivity()).inflate(R.layout.widget_cylinder, null);

      int widgetID = widgetIds[i];
      // Each card captures its own intent, which carries its widget id under
      // WIDGET_BUNDLE_VERTICAL.
      Intent intent = new Intent(getActivity(), WidgetVerticalSettingActivity.class);
      Bundle bundle = new Bundle();
      bundle.putInt("WIDGET_BUNDLE_VERTICAL", widgetID);
      intent.putExtras(bundle);

      widget.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          startActivity(intent);
        }
      });
      String evName =
          SharedPrefs.getString2("WIDGET_EVENT_VERTICAL_" + widgetID, "点此设置小部件");
      TextView textViewEvName = widget.findViewById(R.id.wc_ev_name);
      TextView textViewDays = widget.findViewById(R.id.wc_days);
      TextView textViewEvDate = widget.findViewById(R.id.wc_ev_date);
      // The placeholder default marks a widget with no saved event, and such cards show the
      // placeholder split over the three lines.
      if (!evName.equals("点此设置小部件")) {
        // The saved date string falls back to CustomDate.getGaokaoDate(). It is parsed, counted
        // against today and reformatted by CustomDate.formatSlashDate.
        String evDate = SharedPrefs.getString2("WIDGET_DATE_VERTICAL_" + widgetID,
            CustomDate.getGaokaoDate().toString());
        CalendarDate date = CustomDate.parseToCalendar(evDate);
        String days = TimeUtil.compareWithToday(date) + "";

        textViewEvName.setText(evName);
        textViewDays.setText(days);
        evDate = CustomDate.formatSlashDate(date);
        textViewEvDate.setText(evDate);
      } else {
        textViewEvName.setText("点此");
        textViewDays.setText("设置");
        textViewEvDate.setText("小部件");
      }

      String colorBG =
          SharedPrefs.getString2("WIDGET_BG_COLOR_VERTICAL_" + widgetID, "#2f2f2f");
      int alphaBG = SharedPrefs.getInt2("WIDGET_BG_ALPHA_VERTICAL_" + widgetID, 10);
      ImageView widgetBG = widget.findViewById(R.id.v_img_cy_bg);
      widgetBG.setColorFilter(Color.parseColor(colorBG));
      // The stored alpha is a percentage; scale it to 0..255.
      int calcAlpha = (int) Math.floor(alphaBG * 255 / 100);
      widgetBG.setImageAlpha(calcAlpha);
      String colorText =
          SharedPrefs.getString2("WIDGET_TEXT_COLOR_VERTICAL_" + widgetID, "#ffffff");
      textViewEvName.setTextColor(Color.parseColor(colorText));
      textViewDays.setTextColor(Color.parseColor(colorText));
      textViewEvDate.setTextColor(Color.parseColor(colorText));
      int sizeText =
          SharedPrefs.getInt2("WIDGET_TEXT_SIZE_VERTICAL_" + widgetID, 20);
      // The day count uses the stored size and the name and date lines are 6 sp smaller, so the
      // default 20 gives 14, 20 and 14.
      textViewEvName.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeText - 6);
      textViewDays.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeText);
      textViewEvDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeText - 6);
      binding.linearLayout1.addView(widget);
    }
  }

  /**
   * The event carries no data; its arrival alone triggers the rebuild, which runs on the main
   * thread.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updateEvent(NoopEvent messageEvent) {
    loadWidgets();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding = NestedColumnsBinding.inflate(getLayoutInflater());
    // Registered here and unregistered in onDestroy, so events are delivered only between those
    // two calls.
    EventBus.getDefault().register(this);
    loadWidgets();
    loadWallpaper();
    binding.linearLayout2.setOnClickListener(this);
    binding.linearLayout3.setOnClickListener(this);
    binding.linearLayout4.setOnClickListener(this);
    return binding.getRoot();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  /**
   * The add and space tiles open PageActivity with a PAGE_STR_ID that names the page; the tips
   * tile opens its own activity with no extras.
   */
  @Override
  public void onClick(View v) {
    Bundle bundle;
    switch (v.getId()) {
      case (R.id.linear_layout2):
        bundle = new Bundle();
        bundle.putString("PAGE_STR_ID", "widgetAdd");
        ActivityNavigator.start(getContext(), PageActivity.class, bundle);
        break;
      case (R.id.linear_layout3):
        ActivityNavigator.start(getContext(), SettingTipsActivity.class, null);
        break;
      case (R.id.linear_layout4):
        bundle = new Bundle();
        bundle.putString("PAGE_STR_ID", "widgetSpace");
        ActivityNavigator.start(getContext(), PageActivity.class, bundle);
        break;
    }
  }
}
