/*
 * Exposes the views of the edit_form_two layout, rooted at a RelativeLayout, as typed fields,
 * including a SwitchButton from the com.suke.widget library. inflate builds the layout and passes
 * its root to bind. bind searches twenty-one child ids in a fixed sequence and calls the
 * constructor only once all of them have resolved. The first absent id stops the search and is
 * reported by resource name in a NullPointerException. Many field names are unrelated to the ids
 * that feed them, so each field, its constructor position and its lookup must be kept in step when
 * the layout changes.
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

import androidx.recyclerview.widget.RecyclerView;

import com.suke.widget.SwitchButton;

import androidx.viewbinding.ViewBindings;

public final class SwitchSettingsBinding2 {

	public final RelativeLayout root;

	public final EditText nameInput;

	public final EditText emailInput;

	/**
	 * Bound to the ImageView under R.id.header_back.
	 */
	public final ImageView avatarImage;

	/**
	 * Bound to the ImageView under R.id.iconRight.
	 */
	public final ImageView iconOne;

	public final ImageView iconTwo;

	/**
	 * Bound to the LinearLayout under R.id.ll_content, which the constructor receives as
	 * linearLayout1.
	 */
	public final LinearLayout rowOne;

	public final LinearLayout rowTwo;

	public final LinearLayout rowThree;

	public final LinearLayout rowFour;

	public final ProgressBar loadingBar;

	public final RelativeLayout cardOne;

	/**
	 * Bound to the RelativeLayout under R.id.rlContainer.
	 */
	public final RelativeLayout cardTwo;

	/**
	 * Bound to the RelativeLayout under R.id.card_three, which the constructor receives as
	 * relativeLayout4.
	 */
	public final RelativeLayout cardThree;

	/**
	 * Bound to the RecyclerView under R.id.layoutRecyclerViewCategories.
	 */
	public final RecyclerView listOne;

	/**
	 * Bound to the RecyclerView under R.id.locationLayout.
	 */
	public final RecyclerView listTwo;

	/**
	 * Bound to the RecyclerView under R.id.recyclerView.
	 */
	public final RecyclerView listThree;

	/**
	 * Bound to the view under R.id.settings_progress. Because the generic lookup result is
	 * assigned to a SwitchButton variable, a view of another class under that id fails with
	 * ClassCastException inside bind.
	 */
	public final SwitchButton toggleSwitch;

	public final TextView footerText;

	/**
	 * All twenty-two parameters are matched to fields by position; for example, rowOne takes
	 * linearLayout1 and cardTwo takes relativeLayout3. bind's call must list its views in this
	 * exact order.
	 */
	public SwitchSettingsBinding2(RelativeLayout relativeLayout, EditText editText,
			EditText editText1, ImageView imageView, ImageView imageView1, ImageView imageView2,
			LinearLayout linearLayout, LinearLayout linearLayout1, LinearLayout linearLayout2,
			LinearLayout linearLayout3, LinearLayout linearLayout4, RelativeLayout relativeLayout1,
			ProgressBar progressBar, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
			LinearLayout linearLayout5, RelativeLayout relativeLayout4, RecyclerView recyclerView,
			RecyclerView recyclerView1, RecyclerView recyclerView2, SwitchButton switchButton,
			TextView textView) {
		this.root = relativeLayout;
		this.nameInput = editText;
		this.emailInput = editText1;
		this.avatarImage = imageView;
		this.iconOne = imageView1;
		this.iconTwo = imageView2;
		this.rowOne = linearLayout1;
		this.rowTwo = linearLayout2;
		this.rowThree = linearLayout3;
		this.rowFour = linearLayout4;
		this.loadingBar = progressBar;
		this.cardOne = relativeLayout2;
		this.cardTwo = relativeLayout3;
		this.cardThree = relativeLayout4;
		this.listOne = recyclerView;
		this.listTwo = recyclerView1;
		this.listThree = recyclerView2;
		this.toggleSwitch = switchButton;
		this.footerText = textView;
	}

	public RelativeLayout getRoot() {
		return root;
	}

	public static SwitchSettingsBinding2 inflate(LayoutInflater inflater) {
		return SwitchSettingsBinding2.inflate(inflater, null, false);
	}

	public static SwitchSettingsBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflates R.layout.edit_form_two detached, then adds the view to parent only when
		// attachToParent is true, which requires a non-null parent.
		View view = inflater.inflate(R.layout.edit_form_two, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return SwitchSettingsBinding2.bind(view);
	}

	public static SwitchSettingsBinding2 bind(View rootView) {
		int id;
		// id is updated before every lookup, so the first null result leaves the labeled block
		// with id naming the missing view. For example, if row_three is absent, id holds
		// R.id.row_three and the eleven later lookups never run.
		missingId: {
			id = R.id.etTitle;
			EditText editText = ViewBindings.findChildViewById(rootView, id);
			if (editText != null) {
				id = R.id.etContent;
				EditText editText1 = ViewBindings.findChildViewById(rootView, id);
				if (editText1 != null) {
					id = R.id.header_back;
					ImageView imageView = ViewBindings.findChildViewById(rootView, id);
					if (imageView != null) {
						id = R.id.iconRight;
						ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
						if (imageView1 != null) {
							id = R.id.icon_two;
							ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
							if (imageView2 != null) {
								id = R.id.linearLayout3;
								LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
								if (linearLayout != null) {
									id = R.id.ll_content;
									LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
									if (linearLayout1 != null) {
										id = R.id.row_two;
										LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
										if (linearLayout2 != null) {
											id = R.id.row_three;
											LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
											if (linearLayout3 != null) {
												id = R.id.row_four;
												LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
												if (linearLayout4 != null) {
													id = R.id.progress;
													RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
													if (relativeLayout1 != null) {
														id = R.id.progress_bar;
														ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
														if (progressBar != null) {
															id = R.id.card_one;
															RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
															if (relativeLayout2 != null) {
																id = R.id.rlContainer;
																RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
																if (relativeLayout3 != null) {
																	id = R.id.moreLayout;
																	LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
																	if (linearLayout5 != null) {
																		id = R.id.card_three;
																		RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
																		if (relativeLayout4 != null) {
																			id = R.id.layoutRecyclerViewCategories;
																			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
																			if (recyclerView != null) {
																				id = R.id.locationLayout;
																				RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
																				if (recyclerView1 != null) {
																					id = R.id.recyclerView;
																					RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
																					if (recyclerView2 != null) {
																						id = R.id.settings_progress;
																						SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
																						if (switchButton != null) {
																							id = R.id.footer_text;
																							TextView textView = ViewBindings.findChildViewById(rootView, id);
																							if (textView != null) {
																								// The root is cast to RelativeLayout only after
																								// every child has been found, so a root of another
																								// type throws ClassCastException instead of the
																								// missing-view error.
																								return new SwitchSettingsBinding2((RelativeLayout) rootView, editText,
																									editText1, imageView, imageView1,
																									imageView2, linearLayout, linearLayout1,
																									linearLayout2, linearLayout3, linearLayout4,
																									relativeLayout1, progressBar, relativeLayout2,
																									relativeLayout3, linearLayout5, relativeLayout4,
																									recyclerView, recyclerView1, recyclerView2,
																									switchButton, textView);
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
		// The failing id is converted to its package:type/entry resource name, which appears at
		// the end of the exception message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
