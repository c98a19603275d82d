/*
 * Binds the views of one inflated layout so callers reach them through typed final fields instead
 * of repeated lookups. inflate builds the view tree from a fixed layout resource and hands its
 * root to bind. bind looks up twenty child views by id in a fixed order, and the first lookup that
 * finds nothing stops the sequence and becomes an exception naming that id. If every lookup
 * succeeds, the views go to the constructor, so one object mirrors exactly one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

public final class CalendarPageBinding {
  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout weekRow;

  @NonNull
  public final LinearLayout monthRow;

  @NonNull
  public final LinearLayout dayRow;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final TextView monthText;

  @NonNull
  public final TextView dayText;

  @NonNull
  public final TextView todayText;

  /**
   * Arguments arrive in the order bind finds them. Only those assigned below are kept:
   * calendarLayout, expandLayout, scrollView, progressBar and separator must exist for bind to get
   * this far, but no field exposes them.
   */
  public CalendarPageBinding(@NonNull LinearLayout rootView, @NonNull CalendarLayout calendarLayout,
      @NonNull CalendarView calendarView, @NonNull FrameLayout frame, @NonNull ImageView imageLeft,
      @NonNull ImageView imageRight, @NonNull RelativeLayout header, @NonNull LinearLayout weekRow,
      @NonNull LinearLayout expandLayout, @NonNull LinearLayout monthRow,
      @NonNull LinearLayout dayRow, @NonNull LinearLayout footer,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView listView, @NonNull View separator, @NonNull TextView titleText,
      @NonNull TextView yearText, @NonNull TextView monthText, @NonNull TextView dayText,
      @NonNull TextView todayText) {
    this.root = rootView;
    this.calendarView = calendarView;
    this.frame = frame;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.header = header;
    this.weekRow = weekRow;
    this.monthRow = monthRow;
    this.dayRow = dayRow;
    this.footer = footer;
    this.listView = listView;
    this.titleText = titleText;
    this.yearText = yearText;
    this.monthText = monthText;
    this.dayText = dayText;
    this.todayText = todayText;
  }

  /**
   * This is the inflated top-level view itself, the same object bind received and cast, and
   * getRoot hands it out for placing into a screen or a parent.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalendarPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout sizing attributes are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always uses attachToRoot false and passes parent only so the layout params fit it.
    // Attaching is done separately below, so bind always receives the layout's own root rather
    // than the parent.
    View root = inflater.inflate(2131558558, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each failed check breaks out of this labeled block. That skips construction and falls
    // through to the exception below, with id still set to the view that was not found.
    missingId: {
      id = 2131361936;
      // findChildViewById searches rootView's descendants and returns null when no view has the
      // id. A view of another class under that id fails at this assignment with a
      // ClassCastException instead of taking the missing-view path.
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = 2131361937;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = 2131362091;
      // For example, if this FrameLayout is absent, the break runs while id still holds the value
      // set just above. The message then names that resource, not the calendar views checked
      // earlier.
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362221;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = 2131362222;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = 2131362297;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362354;
      LinearLayout weekRow = ViewBindings.findChildViewById(rootView, id);
      if (weekRow == null) {
        break missingId;
      }

      id = 2131362364;
      LinearLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = 2131362379;
      LinearLayout monthRow = ViewBindings.findChildViewById(rootView, id);
      if (monthRow == null) {
        break missingId;
      }

      id = 2131362389;
      LinearLayout dayRow = ViewBindings.findChildViewById(rootView, id);
      if (dayRow == null) {
        break missingId;
      }

      id = 2131362439;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131362473;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362499;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = 2131362584;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131362728;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = 2131362795;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362796;
      TextView yearText = ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = 2131362816;
      TextView monthText = ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = 2131362843;
      TextView dayText = ViewBindings.findChildViewById(rootView, id);
      if (dayText == null) {
        break missingId;
      }

      id = 2131363007;
      TextView todayText = ViewBindings.findChildViewById(rootView, id);
      if (todayText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here,
      // after every child lookup has already succeeded.
      return new CalendarPageBinding((LinearLayout) rootView, calendarLayout, calendarView, frame,
          imageLeft, imageRight, header, weekRow, expandLayout, monthRow, dayRow, footer,
          scrollView, progressBar, listView, separator, titleText, yearText, monthText, dayText,
          todayText);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // exception text names the missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
