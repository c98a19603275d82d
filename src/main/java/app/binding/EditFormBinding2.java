/*
 * Gives typed access to the views of the edit_form layout, including a nested ImageProgressBinding
 * for the toolbar sub-layout. The inflate overloads build the layout and hand its root to bind.
 * bind checks each required child id in order, wraps the toolbar view in its own binding midway,
 * and constructs the instance only when every lookup has succeeded. A missing view is reported by
 * its resource name through a NullPointerException, and the root must be a LinearLayout.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

public final class EditFormBinding2 {

	public final LinearLayout root;

	public final EditText titleInput;

	public final EditText contentInput;

	/**
	 * Bound to the ImageView under R.id.icon_end.
	 */
	public final ImageView minutesClearIcon;

	public final ImageView deleteIcon;

	public final ImageView iconExtra;

	/**
	 * A nested binding built from the view under R.id.toolbar, which gives access to that
	 * sub-layout's own children.
	 */
	public final ImageProgressBinding toolbar;

	/**
	 * Bound to the RelativeLayout under R.id.range_tv.
	 */
	public final RelativeLayout container;

	public final TextView labelText;

	public final TextView hintText;

	/**
	 * Parameters follow bind's lookup sequence, and each field takes the argument at its position;
	 * for example, container takes the RelativeLayout found under range_tv. The parameter list and
	 * bind's call must change together.
	 */
	public EditFormBinding2(LinearLayout linearLayout, EditText editText, EditText editText1,
			ImageView imageView, ImageView imageView1, ImageView imageView2, ImageProgressBinding imageProgressBinding,
			RelativeLayout relativeLayout, ProgressBar progressBar, TextView textView,
			TextView textView1, TextView textView2) {
		this.root = linearLayout;
		this.titleInput = editText;
		this.contentInput = editText1;
		this.minutesClearIcon = imageView;
		this.deleteIcon = imageView1;
		this.iconExtra = imageView2;
		this.toolbar = imageProgressBinding;
		this.container = relativeLayout;
		this.labelText = textView;
		this.hintText = textView1;
	}

	public LinearLayout getRoot() {
		return root;
	}

	public static EditFormBinding2 inflate(LayoutInflater inflater) {
		return EditFormBinding2.inflate(inflater, null, false);
	}

	public static EditFormBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflates without attaching and adds the view to parent only when attachToParent is true,
		// in which case parent must be non-null.
		View view = inflater.inflate(R.layout.edit_form, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return EditFormBinding2.bind(view);
	}

	public static EditFormBinding2 bind(View rootView) {
		int id;
		// The id variable is set before each lookup, so a null result falls through to the end of
		// the labeled block with id still naming the failing view. For example, if etContent is
		// absent, id is left at R.id.etContent and only etTitle has been searched.
		missingId: {
			id = R.id.etTitle;
			EditText editText = ViewBindings.findChildViewById(rootView, id);
			if (editText != null) {
				id = R.id.etContent;
				EditText editText1 = ViewBindings.findChildViewById(rootView, id);
				if (editText1 != null) {
					id = R.id.icon_end;
					ImageView imageView = ViewBindings.findChildViewById(rootView, id);
					if (imageView != null) {
						id = R.id.delete;
						ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
						if (imageView1 != null) {
							id = R.id.icon_extra;
							ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
							if (imageView2 != null) {
								id = R.id.toolbar;
								// The toolbar is found as a plain View and wrapped by
								// ImageProgressBinding.bind before the later ids are checked.
								// Anything that bind throws therefore surfaces ahead of a missing
								// range_tv or any later view.
								View view = ViewBindings.findChildViewById(rootView, id);
								if (view != null) {
									ImageProgressBinding imageProgressBinding = ImageProgressBinding.bind(view);
									id = R.id.range_tv;
									RelativeLayout relativeLayout = ViewBindings.findChildViewById(
											rootView, id);
									if (relativeLayout != null) {
										id = R.id.progress_bar;
										ProgressBar progressBar = ViewBindings.findChildViewById(
												rootView, id);
										if (progressBar != null) {
											id = R.id.label_text;
											TextView textView = ViewBindings.findChildViewById(
													rootView, id);
											if (textView != null) {
												id = R.id.hint_text;
												TextView textView1 = ViewBindings.findChildViewById(
														rootView, id);
												if (textView1 != null) {
													id = R.id.tv_extra;
													TextView textView2 = ViewBindings.findChildViewById(
															rootView, id);
													if (textView2 != null) {
														// The cast to LinearLayout runs only after all
														// lookups pass, so a root of the wrong type throws
														// ClassCastException instead of the missing-view
														// error.
														return new EditFormBinding2((LinearLayout) rootView,
															editText, editText1,
															imageView, imageView1,
															imageView2, imageProgressBinding,
															relativeLayout, progressBar,
															textView, textView1, textView2);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Turns the failing id into its package:type/entry resource name for the exception
		// message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
