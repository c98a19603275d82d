/*
 * Binds a bar holding an edit text, a progress bar and three text views, looked up in that order
 * by literal resource ID integers. bind requires all five and names the first missing one in its
 * exception, then keeps the first two text views in fields. inflate builds the layout from a
 * literal layout ID, optionally adds it to a parent and binds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class SearchBarBinding5 {
  public final LinearLayout rootView;

  public final EditText editText;

  public final ProgressBar progressBar;

  public final TextView firstTextView;

  public final TextView secondTextView;

  public SearchBarBinding5(LinearLayout paramLinearLayout, EditText paramEditText, ProgressBar paramProgressBar, TextView paramTextView1, TextView paramTextView2, TextView paramTextView3) {
    this.rootView = paramLinearLayout;
    this.editText = paramEditText;
    this.progressBar = paramProgressBar;
    this.firstTextView = paramTextView1;
    // firstTextView and secondTextView take the first and second TextView arguments, which are the
    // first and second text lookups in bind.
    this.secondTextView = paramTextView2;
  }

  public static SearchBarBinding5 bind(View paramView) {
    // i tracks the ID under lookup; if the progress bar is absent, i holds its ID when the throw
    // is reached.
    int i = 2131362041;
    EditText editText = ViewBindings.findChildViewById(paramView, 2131362041);
    if (editText != null) {
      i = 2131362499;
      ProgressBar progressBar = ViewBindings.findChildViewById(paramView, 2131362499);
      if (progressBar != null) {
        i = 2131362810;
        TextView textView1 = ViewBindings.findChildViewById(paramView, 2131362810);
        if (textView1 != null) {
          i = 2131362919;
          TextView textView2 = ViewBindings.findChildViewById(paramView, 2131362919);
          if (textView2 != null) {
            i = 2131362936;
            TextView textView3 = ViewBindings.findChildViewById(paramView, 2131362936);
            if (textView3 != null) {
              return new SearchBarBinding5((LinearLayout) paramView, editText, progressBar, textView1, textView2, textView3);
            }
          }
        }
      }
    }
    String resourceName = paramView.getResources().getResourceName(i);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  public static SearchBarBinding5 inflate(LayoutInflater paramLayoutInflater) {
    return inflate(paramLayoutInflater, null, false);
  }

  public static SearchBarBinding5 inflate(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, boolean paramBoolean) {
    // With attachToRoot false the call returns the bar itself for the LinearLayout cast;
    // paramViewGroup must be non-null when paramBoolean is true.
    View view = paramLayoutInflater.inflate(2131558447, paramViewGroup, false);
    if (paramBoolean)
      paramViewGroup.addView(view); 
    return bind(view);
  }

  public LinearLayout getRoot() {
    return this.rootView;
  }
}
