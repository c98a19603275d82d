/*
 * Binds a list-item layout of one image, four linear sections and a text view. inflate builds it
 * detached, adds it to a parent on request and calls bind. bind looks up img, ll_1, ll_2, ll_4,
 * ll_6 and then tv_collect, stopping at the first absent one with an exception naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvitro.cal.R;

import androidx.viewbinding.ViewBindings;

public final class InfoItemBinding {
    public final ImageView img;
    /**
     * ll1, ll2, ll4 and ll6 hold the views with IDs ll_1, ll_2, ll_4 and ll_6 in turn, matching
     * the order bind passes them.
     */
    public final LinearLayout ll1;
    public final LinearLayout ll2;
    public final LinearLayout ll4;
    public final LinearLayout ll6;
    public final TextView tvCollect;
    public final LinearLayout rootView;

    public InfoItemBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, TextView textView) {
        this.rootView = linearLayout;
        this.img = imageView;
        this.ll1 = linearLayout2;
        this.ll2 = linearLayout3;
        this.ll4 = linearLayout4;
        this.ll6 = linearLayout5;
        this.tvCollect = textView;
    }

    public static InfoItemBinding bind(View view) {
        // i is overwritten before every lookup, so the thrown message names the first ID that came
        // back null. With ll_4 missing, i is R.id.ll_4 when control reaches the throw.
        int i = R.id.img;
        ImageView imageView = ViewBindings.findChildViewById(view, R.id.img);
        if (imageView != null) {
            i = R.id.ll_1;
            LinearLayout linearLayout = ViewBindings.findChildViewById(view, R.id.ll_1);
            if (linearLayout != null) {
                i = R.id.ll_2;
                LinearLayout linearLayout2 = ViewBindings.findChildViewById(view, R.id.ll_2);
                if (linearLayout2 != null) {
                    i = R.id.ll_4;
                    LinearLayout linearLayout3 = ViewBindings.findChildViewById(view, R.id.ll_4);
                    if (linearLayout3 != null) {
                        i = R.id.ll_6;
                        LinearLayout linearLayout4 = ViewBindings.findChildViewById(view, R.id.ll_6);
                        if (linearLayout4 != null) {
                            i = R.id.tv_collect;
                            TextView textView = ViewBindings.findChildViewById(view, R.id.tv_collect);
                            if (textView != null) {
                                // Because the root is cast to LinearLayout, the layout's top
                                // element must be a LinearLayout for bind to succeed.
                                return new InfoItemBinding((LinearLayout) view, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static InfoItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static InfoItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so the returned view is the item root; when z is true,
        // viewGroup must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.item_scan_list, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }
}
