/*
 * Binds the list_page layout, a LinearLayout root containing a search field, back and clear
 * buttons, an empty-state layout, a progress bar, and two RecyclerViews for results and
 * suggestions. inflate creates the view and passes it to bind. bind needs all seven IDs and only
 * then builds the object, whose fields hold the search field, clear button, empty layout and both
 * lists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.syvitro.cal.R;

public final class ListPageBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final LinearLayout emptyLayout;

  /**
   * Holds list_result, while suggestionList holds list_suggestion. Both are RecyclerViews, so they
   * are told apart only by ID.
   */
  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final RecyclerView suggestionList;

  /**
   * The order follows bind's lookups. backButton and clearButton are both ImageViews, and
   * resultList and suggestionList are both RecyclerViews, so a swapped argument still compiles.
   */
  public ListPageBinding(@NonNull LinearLayout rootView, @NonNull EditText searchInput,
      @NonNull ImageView backButton, @NonNull ImageView clearButton,
      @NonNull LinearLayout emptyLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView resultList, @NonNull RecyclerView suggestionList) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.clearButton = clearButton;
    this.emptyLayout = emptyLayout;
    this.resultList = resultList;
    this.suggestionList = suggestionList;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The list_page root is inflated detached; a parent only provides its layout parameters.
    View root = inflater.inflate(R.layout.list_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListPageBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the ID of the first missing view.
    int id;
    // Earlier IDs win when several are missing. For example, without btn_back and list_suggestion,
    // the error names btn_back.
    missingId: {
      id = R.id.input_search;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      // loading_progress_bar must be a ProgressBar or a subclass; otherwise the assignment from
      // the generic lookup fails with a ClassCastException.
      id = R.id.loading_progress_bar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.list_result;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = R.id.list_suggestion;
      RecyclerView suggestionList = ViewBindings.findChildViewById(rootView, id);
      if (suggestionList == null) {
        break missingId;
      }

      return new ListPageBinding((LinearLayout) rootView, searchInput, backButton, clearButton,
          emptyLayout, loadingProgressBar, resultList, suggestionList);
    }
    // getResourceName yields the package-qualified name, so the message identifies the ID, for
    // example one ending in id/layout_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
