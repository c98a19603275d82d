/*
 * Exposes the views of the settings_panel layout, whose root is a RelativeLayout, as typed fields.
 * inflate builds the layout and passes its root to bind, which searches eighteen child ids one
 * after another and constructs the binding only when all of them resolve. The first absent id ends
 * the search and is reported by resource name in a NullPointerException. The constructor takes
 * nineteen positional parameters, and several field names differ from the ids that fill them, so
 * bind, the constructor and the fields must be changed together.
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

import androidx.viewbinding.ViewBindings;

public final class SettingsPanelBinding {

	public final RelativeLayout root;

	/**
	 * Bound to the EditText under R.id.etTitle.
	 */
	public final EditText searchInput;

	/**
	 * Bound to the ImageView under R.id.iconRight.
	 */
	public final ImageView searchIcon;

	public final LinearLayout sectionOne;

	public final LinearLayout sectionTwo;

	/**
	 * Bound to the LinearLayout under R.id.confirm, which the constructor receives as
	 * linearLayout3.
	 */
	public final LinearLayout sectionThree;

	public final ProgressBar loadingBar;

	/**
	 * Bound to the RelativeLayout under R.id.section_three.
	 */
	public final RelativeLayout rowTop;

	/**
	 * Bound to the RelativeLayout under R.id.rlContainer.
	 */
	public final RelativeLayout rowMiddle;

	/**
	 * Bound to the RelativeLayout under R.id.moreContainerLayout.
	 */
	public final RelativeLayout rowBottom;

	/**
	 * Bound to the RelativeLayout under R.id.section_four, which the constructor receives as
	 * relativeLayout6.
	 */
	public final RelativeLayout rowExtra;

	/**
	 * Bound to the RecyclerView under R.id.layoutRecyclerViewCategories.
	 */
	public final RecyclerView listPrimary;

	/**
	 * Bound to the RecyclerView under R.id.locationLayout.
	 */
	public final RecyclerView listSecondary;

	/**
	 * Bound to the RecyclerView under R.id.recyclerView.
	 */
	public final RecyclerView listTertiary;

	/**
	 * Fields are assigned by argument position: for example, sectionOne takes linearLayout1 from
	 * section_one, and rowExtra takes relativeLayout6 from section_four. bind's argument list must
	 * keep exactly this sequence of types and views.
	 */
	public SettingsPanelBinding(RelativeLayout relativeLayout, EditText editText,
			ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout1,
			LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout1,
			ProgressBar progressBar, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3,
			LinearLayout linearLayout4, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5,
			RelativeLayout relativeLayout6, RecyclerView recyclerView, RecyclerView recyclerView1,
			RecyclerView recyclerView2, TextView textView) {
		this.root = relativeLayout;
		this.searchInput = editText;
		this.searchIcon = imageView;
		this.sectionOne = linearLayout1;
		this.sectionTwo = linearLayout2;
		this.sectionThree = linearLayout3;
		this.loadingBar = progressBar;
		this.rowTop = relativeLayout2;
		this.rowMiddle = relativeLayout3;
		this.rowBottom = relativeLayout4;
		this.rowExtra = relativeLayout6;
		this.listPrimary = recyclerView;
		this.listSecondary = recyclerView1;
		this.listTertiary = recyclerView2;
	}

	public RelativeLayout getRoot() {
		return root;
	}

	public static SettingsPanelBinding inflate(LayoutInflater inflater) {
		return SettingsPanelBinding.inflate(inflater, null, false);
	}

	public static SettingsPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Inflates detached and adds the view to parent only when attachToParent is true; parent
		// must then be non-null.
		View view = inflater.inflate(R.layout.settings_panel, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return SettingsPanelBinding.bind(view);
	}

	public static SettingsPanelBinding bind(View rootView) {
		int id;
		// Before each lookup, id is set to the view being searched for, so a null result exits the
		// labeled block with id naming that view. For example, if R.id.progress is missing after
		// confirm was found, id stays at R.id.progress and the later ten lookups are skipped.
		missingId: {
			id = R.id.etTitle;
			EditText editText = ViewBindings.findChildViewById(rootView, id);
			if (editText != null) {
				id = R.id.iconRight;
				ImageView imageView = ViewBindings.findChildViewById(rootView, id);
				if (imageView != null) {
					id = R.id.linearLayout3;
					LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
					if (linearLayout != null) {
						id = R.id.section_one;
						LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
						if (linearLayout1 != null) {
							id = R.id.section_two;
							LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
							if (linearLayout2 != null) {
								id = R.id.confirm;
								LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
								if (linearLayout3 != null) {
									id = R.id.progress;
									RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
									if (relativeLayout1 != null) {
										id = R.id.progress_bar;
										ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
										if (progressBar != null) {
											id = R.id.section_three;
											RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
											if (relativeLayout2 != null) {
												id = R.id.rlContainer;
												RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
												if (relativeLayout3 != null) {
													id = R.id.moreLayout;
													LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
													if (linearLayout4 != null) {
														id = R.id.moreContainerLayout;
														RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
														if (relativeLayout4 != null) {
															id = R.id.layoutViewMore;
															RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(rootView, id);
															if (relativeLayout5 != null) {
																id = R.id.section_four;
																RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(rootView, id);
																if (relativeLayout6 != null) {
																	id = R.id.layoutRecyclerViewCategories;
																	RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
																	if (recyclerView != null) {
																		id = R.id.locationLayout;
																		RecyclerView recyclerView1 = ViewBindings.findChildViewById(rootView, id);
																		if (recyclerView1 != null) {
																			id = R.id.recyclerView;
																			RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
																			if (recyclerView2 != null) {
																				id = R.id.txt_hint;
																				TextView textView = ViewBindings.findChildViewById(rootView, id);
																				if (textView != null) {
																					// The cast to RelativeLayout occurs only after all
																					// eighteen children are found, so a wrongly typed
																					// root throws ClassCastException rather than the
																					// missing-view error.
																					return new SettingsPanelBinding((RelativeLayout) rootView, editText,
																						imageView, linearLayout, linearLayout1,
																						linearLayout2, linearLayout3, relativeLayout1,
																						progressBar, relativeLayout2, relativeLayout3,
																						linearLayout4, relativeLayout4, relativeLayout5,
																						relativeLayout6, recyclerView, recyclerView1,
																						recyclerView2, textView);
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
		// getResourceName gives the package:type/entry name of the failing id, which the exception
		// message reports.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
