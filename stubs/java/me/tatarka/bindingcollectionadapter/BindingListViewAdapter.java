// Stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter, not served by any registry): AdapterView adapter binding each item through its layout's ViewDataBinding.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Rows are DataBindingUtil-inflated, given the item through setVariable and re-bound on reuse. */
public class BindingListViewAdapter<T> extends BaseAdapter {
    private final ItemViewArg<T> itemViewArg;
    private final ListCallback<T> callback = new ListCallback<>(this);
    private final List<Integer> layouts = new ArrayList<>();
    private List<T> items = Collections.emptyList();
    private ItemView dropDownItemView;
    private ItemIds<T> itemIds;
    private ItemIsEnabled<T> itemIsEnabled;
    private LayoutInflater inflater;

    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    public interface ItemIsEnabled<T> {
        boolean isEnabled(int position, T item);
    }

    public BindingListViewAdapter(ItemViewArg<T> arg) {
        this.itemViewArg = arg;
    }

    public ItemViewArg<T> getItemViewArg() {
        return itemViewArg;
    }

    public void setDropDownItemView(ItemView dropDownItemView) {
        this.dropDownItemView = dropDownItemView;
    }

    public void setItemIds(ItemIds<T> itemIds) {
        this.itemIds = itemIds;
    }

    public void setItemIsEnabled(ItemIsEnabled<T> itemIsEnabled) {
        this.itemIsEnabled = itemIsEnabled;
    }

    public void setItems(List<T> items) {
        if (items == null) {
            items = Collections.emptyList();
        }
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(callback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(callback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public boolean hasStableIds() {
        return itemIds != null;
    }

    @Override
    public boolean isEnabled(int position) {
        return itemIsEnabled == null || itemIsEnabled.isEnabled(position, items.get(position));
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, itemViewArg.viewTypeCount());
    }

    /** Layouts are numbered in the order first seen; beyond viewTypeCount rows are not recycled. */
    @Override
    public int getItemViewType(int position) {
        itemViewArg.select(position, items.get(position));
        int index = layouts.indexOf(itemViewArg.layoutRes());
        if (index < 0) {
            layouts.add(itemViewArg.layoutRes());
            index = layouts.size() - 1;
        }
        return index < getViewTypeCount() ? index : IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        itemViewArg.select(position, item);
        return bindRow(itemViewArg.layoutRes(), itemViewArg.bindingVariable(), item, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (dropDownItemView == null) {
            return super.getDropDownView(position, convertView, parent);
        }
        return bindRow(dropDownItemView.layoutRes(), dropDownItemView.bindingVariable(), items.get(position), convertView, parent);
    }

    /**
     * Unlike the library, whose adapter has overridable onCreateBinding and onBindBinding hooks,
     * this stub inflates and binds in fixed private code, so a subclass cannot change either step.
     */
    private View bindRow(int layoutRes, int variable, T item, View convertView, ViewGroup parent) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // A recycled row always has this row's layout: its view type said so (see getItemViewType).
        ViewDataBinding binding = convertView == null ? null : DataBindingUtil.<ViewDataBinding>getBinding(convertView);
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
        }
        BindingRecyclerViewAdapter.bind(binding, variable, layoutRes, item);
        return binding.getRoot();
    }

    static class ListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<BaseAdapter> ref;

        ListCallback(BaseAdapter adapter) {
            ref = new WeakReference<>(adapter);
        }

        private void changed() {
            BaseAdapter a = ref.get();
            if (a != null) {
                a.notifyDataSetChanged();
            }
        }

        @Override
        public void onChanged(ObservableList<T> list) {
            changed();
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> list, int start, int count) {
            changed();
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> list, int start, int count) {
            changed();
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> list, int from, int to, int count) {
            changed();
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> list, int start, int count) {
            changed();
        }
    }
}
