/*
 * Holds typed references to the views of the view_calendar layout, so callers reach them through
 * fields instead of repeated id lookups. Either inflate overload builds the layout and passes its
 * root to bind. bind looks up each required child id in a fixed sequence and creates the instance
 * only when every lookup succeeds. The first id that yields no view is turned into its resource
 * name and thrown in a NullPointerException, so a finished binding never lacks a child view. The
 * root must be a FrameLayout, because bind casts it once the lookups are done.
 */
package app.binding;

import com.syvitro.cal.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import androidx.viewbinding.ViewBindings;

public final class CalendarPageBinding3 {

	public final FrameLayout rootView;

	public final CalendarView calendarView;

	/**
	 * Bound to the FrameLayout found under R.id.head_view.
	 */
	public final FrameLayout contentFrame;

	public final ImageView iconLeft;

	public final ImageView iconRight;

	public final ImageView iconTop;

	public final ImageView iconBottom;

	public final ProgressBar progressBar;

	public final RecyclerView eventList;

	/**
	 * Bound to the TextView under R.id.day_text, which is the first TextView that bind finds.
	 */
	public final TextView monthText;

	/**
	 * Bound to the TextView under R.id.icon_go_today.
	 */
	public final TextView yearText;

	/**
	 * Bound to the TextView under R.id.toolbar_subtitle.
	 */
	public final TextView dayText;

	/**
	 * Bound to the TextView under R.id.toolbar_message.
	 */
	public final TextView weekText;

	/**
	 * Arguments arrive by position in the same sequence that bind looks them up, and each field
	 * takes the argument at its matching position. Reordering the parameters therefore needs the
	 * same change in bind's constructor call.
	 */
	public CalendarPageBinding3(FrameLayout frameLayout, CalendarLayout calendarLayout,
			CalendarView calendarView, FrameLayout frameLayout1, ImageView imageView, ImageView imageView1,
			ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, NestedScrollView nestedScrollView,
			ProgressBar progressBar, RecyclerView recyclerView, TextView textView, TextView textView1,
			TextView textView2, TextView textView3) {
		this.rootView = frameLayout;
		this.calendarView = calendarView;
		this.contentFrame = frameLayout1;
		this.iconLeft = imageView;
		this.iconRight = imageView1;
		this.iconTop = imageView2;
		this.iconBottom = imageView3;
		this.progressBar = progressBar;
		this.eventList = recyclerView;
		this.monthText = textView;
		this.yearText = textView1;
		this.dayText = textView2;
		this.weekText = textView3;
	}

	public FrameLayout getRoot() {
		return rootView;
	}

	/**
	 * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
	 */
	public static CalendarPageBinding3 inflate(LayoutInflater inflater) {
		return CalendarPageBinding3.inflate(inflater, null, false);
	}

	public static CalendarPageBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
			boolean attachToParent) {
		// Always inflates with attach set to false and adds the view afterwards only on request,
		// so bind receives the layout root either way. When attachToParent is true, parent must be
		// non-null or addView throws.
		View view = inflater.inflate(R.layout.view_calendar, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		return CalendarPageBinding3.bind(view);
	}

	public static CalendarPageBinding3 bind(View rootView) {
		int id;
		// Each step stores the id it is about to search for before the lookup. When a lookup
		// returns null, the remaining nested ifs are skipped and control leaves the labeled block
		// with id still naming the first missing view. For example, if head_view is absent, id
		// holds R.id.head_view and the four icons are never searched.
		missingId: {
			id = R.id.calendarLayout;
			CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
			if (calendarLayout != null) {
				id = R.id.calendarView;
				CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
				if (calendarView != null) {
					id = R.id.head_view;
					FrameLayout frameLayout1 = ViewBindings.findChildViewById(rootView, id);
					if (frameLayout1 != null) {
						id = R.id.icon_left;
						ImageView imageView = ViewBindings.findChildViewById(rootView, id);
						if (imageView != null) {
							id = R.id.icon_right;
							ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
							if (imageView1 != null) {
								id = R.id.icon_top;
								ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
								if (imageView2 != null) {
									id = R.id.icon_bottom;
									ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
									if (imageView3 != null) {
										id = R.id.llContainer;
										LinearLayout linearLayout = ViewBindings.findChildViewById(rootView,
												id);
										if (linearLayout != null) {
											id = R.id.scroll;
											NestedScrollView nestedScrollView = ViewBindings.findChildViewById(
													rootView, id);
											if (nestedScrollView != null) {
												id = R.id.progress_bar;
												ProgressBar progressBar = ViewBindings.findChildViewById(
														rootView, id);
												if (progressBar != null) {
													id = R.id.event_recycler;
													RecyclerView recyclerView = ViewBindings.findChildViewById(
															rootView, id);
													if (recyclerView != null) {
														id = R.id.day_text;
														TextView textView = ViewBindings.findChildViewById(
																rootView, id);
														if (textView != null) {
															id = R.id.icon_go_today;
															TextView textView1 = ViewBindings.findChildViewById(
																	rootView, id);
															if (textView1 != null) {
																id = R.id.toolbar_subtitle;
																TextView textView2 = ViewBindings.findChildViewById(
																		rootView, id);
																if (textView2 != null) {
																	id = R.id.toolbar_message;
																	TextView textView3 = ViewBindings.findChildViewById(
																			rootView, id);
																	if (textView3 != null) {
																		// The root is cast to FrameLayout only after every
																		// child has been found, so a root of another type
																		// fails with ClassCastException rather than the
																		// missing-view error.
																		return new CalendarPageBinding3((FrameLayout) rootView, calendarLayout,
																			calendarView, frameLayout1, imageView, imageView1,
																			imageView2, imageView3, linearLayout,
																			nestedScrollView, progressBar, recyclerView,
																			textView, textView1, textView2,
																			textView3);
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
		// getResourceName returns the package:type/entry form of the id, so the message names the
		// exact id that was not found.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
