package app.item;

import android.view.View;

import com.syvitro.cal.R;

import ui.tree.ItemBinder;

/**
 * Row shown for an item that no other binder shows: an empty placeholder.
 */
public class EmptyItem extends ItemBinder<Object> {

    @Override
    public int getLayoutId() {
        return R.layout.item_multitype_empty;
    }

    @Override
    public void bind(Object item, int position) {
    }

    @Override
    public void bindView(View itemView) {
    }

    @Override
    public void recycle() {
    }
}
