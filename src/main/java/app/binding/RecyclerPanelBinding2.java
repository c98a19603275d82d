/*
 * Binds the recycler_panel layout, whose LinearLayout root holds a RecyclerView and two TextViews.
 * inflate builds the layout, then bind casts the root and finds the three children in order. bind
 * throws a NullPointerException naming the first child that is absent.
 */
package app.binding;

import com.syvitro.cal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding2 {

	public final LinearLayout root;

	public final RecyclerView recyclerView;

	public final TextView primaryText;

	public final TextView secondaryText;

	/**
	 * linearLayout1 receives the same root object as linearLayout, because bind passes the cast
	 * root twice.
	 */
	public RecyclerPanelBinding2(LinearLayout linearLayout, LinearLayout linearLayout1,
			RecyclerView recyclerView, TextView textView, TextView textView1) {
		this.root = linearLayout;
		this.recyclerView = recyclerView;
		this.primaryText = textView;
		this.secondaryText = textView1;
	}

	public LinearLayout getRoot() {
		return root;
	}

	public static RecyclerPanelBinding2 inflate(LayoutInflater inflater) {
		return RecyclerPanelBinding2.inflate(inflater, null, false);
	}

	public static RecyclerPanelBinding2 inflate(LayoutInflater inflater,
			ViewGroup parent, boolean attachToParent) {
		View view = inflater.inflate(R.layout.recycler_panel, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return RecyclerPanelBinding2.bind(view);
	}

	public static RecyclerPanelBinding2 bind(View rootView) {
		int id;
		missingId: {
			// The root is cast before any lookup, so a root that is not a LinearLayout fails with
			// ClassCastException even when its children are also missing.
			LinearLayout linearLayout = (LinearLayout) rootView;
			id = R.id.recycler_view;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
			if (recyclerView != null) {
				// Reached only after recycler_view is found; if this or the next lookup returns
				// null, id keeps the TextView id that failed.
				id = R.id.txt_loading_one;
				TextView textView = ViewBindings.findChildViewById(rootView, id);
				if (textView != null) {
					id = R.id.txt_loading_two;
					TextView textView1 = ViewBindings.findChildViewById(rootView, id);
					if (textView1 != null) {
						return new RecyclerPanelBinding2((LinearLayout) rootView, linearLayout, recyclerView,
							textView, textView1);
					}
				}
			}
		}
		// The failing id is converted to its package:type/entry resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
