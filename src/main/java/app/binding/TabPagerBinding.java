/*
 * Turns an inflated or existing view tree into a typed holder. inflate reads a fixed layout
 * resource and calls bind, and bind locates each required child by id before the constructor
 * stores them. Lookup order is image, then tab strip, then pager. The first one missing aborts
 * binding with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStripWithScale;

/**
 * Holds a tab strip, its pager and an image. All three are required children of a LinearLayout
 * root. The layout is fragment_tab_pager_with_head; the field names follow the tab-pager family.
 */
public final class TabPagerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PagerSlidingTabStripWithScale tabStrip;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Parameter names differ from the fields: image goes to iconImage, tabs to tabStrip and
   * viewpager to viewPager.
   */
  public TabPagerBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull PagerSlidingTabStripWithScale tabs, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.iconImage = image;
    this.tabStrip = tabs;
    this.viewPager = viewpager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, shapes layout parameters only. attachToRoot false keeps the returned
    // view the LinearLayout root that bind casts.
    View root = inflater.inflate(2131558430, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131362148;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362687;
      PagerSlidingTabStripWithScale tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131363062;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Reached only when all three lookups returned views. A root that is not a LinearLayout
      // throws ClassCastException here.
      return new TabPagerBinding((LinearLayout) rootView, image, tabs, viewpager);
    }
    // If the pager alone is missing, id holds its value and the message names the pager's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
