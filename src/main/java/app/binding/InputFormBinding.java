/*
 * Provides typed fields for the views of the input_form layout. inflate creates the layout and
 * passes its root to bind, which searches for eight required child ids in turn and builds the
 * binding only if all eight are present. The first absent id is named in a NullPointerException.
 * The root is cast to LinearLayout once all children have been found.
 */
package app.binding;

import com.syvitro.cal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class InputFormBinding {

	public final LinearLayout root;

	public final EditText inputField;

	public final ImageView iconLeft;

	public final ImageView iconRight;

	/**
	 * Bound to the ImageView under R.id.iv_top.
	 */
	public final ImageView iconClose;

	public final ProgressBar loadingBar;

	public final TextView titleText;

	public final TextView subtitleText;

	/**
	 * Bound to the TextView under R.id.tv_message.
	 */
	public final TextView actionText;

	/**
	 * Arguments are matched to fields by position, in the order bind finds them, so the parameter
	 * list and bind's call must stay in step.
	 */
	public InputFormBinding(LinearLayout linearLayout, EditText editText, ImageView imageView,
			ImageView imageView1, ImageView imageView2, ProgressBar progressBar, TextView textView,
			TextView textView1, TextView textView2) {
		this.root = linearLayout;
		this.inputField = editText;
		this.iconLeft = imageView;
		this.iconRight = imageView1;
		this.iconClose = imageView2;
		this.loadingBar = progressBar;
		this.titleText = textView;
		this.subtitleText = textView1;
		this.actionText = textView2;
	}

	public LinearLayout getRoot() {
		return root;
	}

	public static InputFormBinding inflate(LayoutInflater inflater) {
		return InputFormBinding.inflate(inflater, null, false);
	}

	public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflates detached and attaches manually only on request, so parent must be non-null
		// whenever attachToParent is true.
		View view = inflater.inflate(R.layout.input_form, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return InputFormBinding.bind(view);
	}

	public static InputFormBinding bind(View rootView) {
		int id;
		// Each lookup first records its id, so when one returns null control drops out of the
		// labeled block and id identifies that view. For example, a missing iv_right leaves id at
		// R.id.iv_right, and the four later lookups never run.
		missingId: {
			id = R.id.etContent;
			EditText editText = ViewBindings.findChildViewById(rootView, id);
			if (editText != null) {
				id = R.id.iv_left;
				ImageView imageView = ViewBindings.findChildViewById(rootView, id);
				if (imageView != null) {
					id = R.id.iv_right;
					ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
					if (imageView1 != null) {
						id = R.id.iv_top;
						ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
						if (imageView2 != null) {
							id = R.id.progress_bar;
							ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
							if (progressBar != null) {
								id = R.id.tv_title;
								TextView textView = ViewBindings.findChildViewById(rootView, id);
								if (textView != null) {
									id = R.id.tv_subtitle;
									TextView textView1 = ViewBindings.findChildViewById(rootView, id);
									if (textView1 != null) {
										id = R.id.tv_message;
										TextView textView2 = ViewBindings.findChildViewById(rootView, id);
										if (textView2 != null) {
											return new InputFormBinding((LinearLayout) rootView,
												editText, imageView, imageView1,
												imageView2, progressBar, textView,
												textView1, textView2);
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// With tv_subtitle missing, for example, the message ends with the resource name of
		// R.id.tv_subtitle in package:id/tv_subtitle form.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
