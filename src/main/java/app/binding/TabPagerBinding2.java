/*
 * Gives typed access to a layout rooted in a LinearLayout that shows an icon image, a scaling tab
 * strip and a ViewPager. inflate loads the layout and calls bind. bind looks up three ids in
 * order, stopping at the first absent one, and then casts the root and builds the holder. The tab
 * strip and pager ids are the same ones MainCoordinatorBinding uses, but the tab strip is expected
 * as a different class here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.syvitro.cal.thirdpart.gxz.PagerSlidingTabStripWithScale;

public final class TabPagerBinding2 {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final PagerSlidingTabStripWithScale tabStrip;

  @NonNull
  public final ViewPager viewPager;

  public TabPagerBinding2(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull PagerSlidingTabStripWithScale tabStrip, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.tabStrip = tabStrip;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the inflated root because the attach flag is false; the optional attach is
    // done next.
    View root = inflater.inflate(2131558465, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131362148;
      // The same id is bound as an image in MainScreenBinding and MainCoordinatorBinding. The
      // search covers only this root's descendants.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131362687;
      // The assignment casts to PagerSlidingTabStripWithScale. A layout that uses the plain
      // PagerSlidingTabStrip under this id throws ClassCastException, not the missing-view error.
      PagerSlidingTabStripWithScale tabStrip = ViewBindings.findChildViewById(rootView, id);
      if (tabStrip == null) {
        break missingId;
      }

      id = 2131363062;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs after all three lookups succeed.
      return new TabPagerBinding2((LinearLayout) rootView, iconImage, tabStrip, viewPager);
    }
    // id holds the lookup that returned null. For example, if the icon is present but the tab
    // strip is not, the tab strip's resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
