/*
 * Wraps a card-list layout whose root is a SwipeRefreshLayout, exposing the root, a RecyclerView
 * and two CardViews. inflate builds the tree and hands it to bind. bind looks up each required
 * child by id and only then constructs the binding. A missing child ends in a NullPointerException
 * carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import me.grantland.widget.AutofitTextView;

public final class CardListBinding {
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Always the same object as rootView, because bind passes the root, cast to SwipeRefreshLayout,
   * for this slot.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView minusOneCardView;

  @NonNull
  public final CardView selfAssessmentCardView;

  public CardListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AutofitTextView finishWrongTopicTextView, @NonNull CardView minusOneCardView,
      @NonNull CardView selfAssessmentCardView, @NonNull SwipeRefreshLayout cardSwipeRefresh,
      @NonNull RecyclerView cardViewWrongRV) {
    this.rootView = rootView;
    this.minusOneCardView = minusOneCardView;
    this.selfAssessmentCardView = selfAssessmentCardView;
    this.refreshLayout = cardSwipeRefresh;
    this.recyclerView = cardViewWrongRV;
  }

  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout's own root. Attaching,
    // if requested, happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(2131558581, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = 2131361862;
      // The assignment casts the found view to AutofitTextView, so a child with this id but of
      // another class throws ClassCastException instead of the missing-view error.
      AutofitTextView finishWrongTopicTextView = ViewBindings.findChildViewById(rootView, id);
      if (finishWrongTopicTextView == null) {
        break missingId;
      }

      id = 2131361993;
      CardView minusOneCardView = ViewBindings.findChildViewById(rootView, id);
      if (minusOneCardView == null) {
        break missingId;
      }

      id = 2131361999;
      CardView selfAssessmentCardView = ViewBindings.findChildViewById(rootView, id);
      if (selfAssessmentCardView == null) {
        break missingId;
      }

      // The root doubles as the refresh layout. This cast runs before the RecyclerView lookup, so
      // a root of another type fails with ClassCastException even if that child is also missing.
      SwipeRefreshLayout cardSwipeRefresh = (SwipeRefreshLayout) rootView;

      id = 2131362586;
      RecyclerView cardViewWrongRV = ViewBindings.findChildViewById(rootView, id);
      if (cardViewWrongRV == null) {
        break missingId;
      }

      return new CardListBinding((SwipeRefreshLayout) rootView, finishWrongTopicTextView,
          minusOneCardView, selfAssessmentCardView, cardSwipeRefresh, cardViewWrongRV);
    }
    // id still holds the last value tried, the one whose lookup returned null, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
