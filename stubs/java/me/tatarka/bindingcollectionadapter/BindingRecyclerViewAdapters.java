// Stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter, not served by any registry): RecyclerView binding adapters.
package me.tatarka.bindingcollectionadapter;

import android.support.v7.widget.RecyclerView;

import java.util.List;

import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public final class BindingRecyclerViewAdapters {
    private BindingRecyclerViewAdapters() {
    }

    /** Sets (or reuses, for the same item view) a BindingRecyclerViewAdapter over items. */
    @SuppressWarnings("unchecked")
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items,
                                      BindingRecyclerViewAdapterFactory factory, BindingRecyclerViewAdapter.ItemIds<T> itemIds) {
        if (arg == null) {
            throw new IllegalArgumentException("itemView must not be null");
        }
        RecyclerView.Adapter<?> current = recyclerView.getAdapter();
        BindingRecyclerViewAdapter<T> adapter = current instanceof BindingRecyclerViewAdapter ? (BindingRecyclerViewAdapter<T>) current : null;
        if (adapter == null || !arg.equals(adapter.getItemViewArg())) {
            adapter = (factory == null ? BindingRecyclerViewAdapterFactory.DEFAULT : factory).create(recyclerView, arg);
            adapter.setItemIds(itemIds);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }
}
