// Stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter, not served by any registry): AdapterView binding adapters.
package me.tatarka.bindingcollectionadapter;

import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingAdapterViewFactory;

public final class BindingCollectionAdapters {
    private BindingCollectionAdapters() {
    }

    public static <T> ItemViewArg<T> toItemViewArg(ItemView itemView) {
        return ItemViewArg.of(itemView);
    }

    public static <T> ItemViewArg<T> toItemViewArg(ItemViewSelector<T> selector) {
        return ItemViewArg.of(selector);
    }

    /** Sets (or reuses, for the same item view) a BindingListViewAdapter over items. */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(AdapterView adapterView, ItemViewArg<T> arg, List<T> items, BindingAdapterViewFactory factory,
                                      ItemView dropDownItemView, BindingListViewAdapter.ItemIds<T> itemIds,
                                      BindingListViewAdapter.ItemIsEnabled<T> itemIsEnabled) {
        if (arg == null) {
            throw new IllegalArgumentException("itemView must not be null");
        }
        Adapter current = adapterView.getAdapter();
        if (current instanceof HeaderViewListAdapter) {
            current = ((HeaderViewListAdapter) current).getWrappedAdapter();
        }
        BindingListViewAdapter<T> adapter = current instanceof BindingListViewAdapter ? (BindingListViewAdapter<T>) current : null;
        if (adapter == null || !arg.equals(adapter.getItemViewArg())) {
            adapter = (factory == null ? BindingAdapterViewFactory.DEFAULT : factory).create(adapterView, arg);
            adapter.setDropDownItemView(dropDownItemView);
            adapter.setItemIds(itemIds);
            adapter.setItemIsEnabled(itemIsEnabled);
            adapter.setItems(items);
            adapterView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }
}
