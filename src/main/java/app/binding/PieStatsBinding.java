/*
 * Gives typed access to a layout whose root is itself a SwipeRefreshLayout holding an
 * AnimatedPieView, two LinearLayout panels and four text views. inflate loads the layout and
 * passes it to bind. bind looks up six child ids in order, and it takes the refresh layout from
 * the root itself rather than by id. The constructor receives that one object twice, as rootView
 * and as refreshLayout, so both fields then point to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.razerdp.widget.animatedpieview.AnimatedPieView;

public final class PieStatsBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * When the object is built by bind, this is the same object as rootView. The constructor itself
   * does not check this.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final AnimatedPieView pieView;

  @NonNull
  public final LinearLayout topPanel;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final TextView fourthLabel;

  /**
   * The parameter order differs from the field order: refreshLayout comes fourth, after topPanel.
   * Calls must follow this signature, not the field list.
   */
  public PieStatsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AnimatedPieView pieView, @NonNull LinearLayout topPanel,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull LinearLayout bottomPanel,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel,
      @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.pieView = pieView;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PieStatsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PieStatsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With false, inflate returns the SwipeRefreshLayout root, which is the view bind expects to
    // cast.
    View root = inflater.inflate(2131558583, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PieStatsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = 2131361857;
      AnimatedPieView pieView = ViewBindings.findChildViewById(rootView, id);
      if (pieView == null) {
        break missingId;
      }

      id = 2131362305;
      LinearLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      // The refresh layout is the root, not a child, so it needs no lookup and cannot be reported
      // as missing. The cast throws ClassCastException if the root has another type, and it runs
      // only after the pie view and the top panel are found.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = 2131362329;
      LinearLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = 2131362785;
      // This id and the next are the same ones PieProgressBinding binds as its title and subtitle.
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131362786;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = 2131362933;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131362935;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // The cast root is passed in both the rootView and refreshLayout positions.
      return new PieStatsBinding(refreshLayout, pieView, topPanel, refreshLayout,
          bottomPanel, firstLabel, secondLabel, thirdLabel, fourthLabel);
    }
    // The message names only the first missing id. A bad root type never reaches here, since it
    // fails at the cast instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
