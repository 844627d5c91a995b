// Stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter, not served by any registry): RecyclerView adapter binding each item through its layout's ViewDataBinding.
package me.tatarka.bindingcollectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

/**
 * The view type is the item's layout res. Rows are inflated with DataBindingUtil.inflate and get the
 * item through setVariable. An ObservableList is observed and its changes become item notifications.
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingRecyclerViewAdapter.BindingViewHolder> {
    private final ItemViewArg<T> itemViewArg;
    private final ListCallback<T> callback = new ListCallback<>(this);
    private List<T> items = Collections.emptyList();
    private ItemIds<T> itemIds;
    private LayoutInflater inflater;

    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    public static class BindingViewHolder extends RecyclerView.ViewHolder {
        public final ViewDataBinding binding;

        public BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public BindingRecyclerViewAdapter(ItemViewArg<T> arg) {
        this.itemViewArg = arg;
    }

    public ItemViewArg<T> getItemViewArg() {
        return itemViewArg;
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

    public T getAdapterItem(int position) {
        return items.get(position);
    }

    public void setItemIds(ItemIds<T> itemIds) {
        this.itemIds = itemIds;
        setHasStableIds(itemIds != null);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        itemViewArg.select(position, items.get(position));
        return itemViewArg.layoutRes();
    }

    @Override
    public BindingViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return new BindingViewHolder(DataBindingUtil.<ViewDataBinding>inflate(inflater, layoutRes, parent, false));
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        T item = items.get(position);
        itemViewArg.select(position, item);
        bind(holder.binding, itemViewArg.bindingVariable(), itemViewArg.layoutRes(), item);
    }

    /**
     * Unlike the library, whose adapter has overridable onCreateBinding and onBindBinding hooks,
     * this stub creates and binds rows in fixed code, so a subclass cannot change either step.
     */
    static void bind(ViewDataBinding binding, int variable, int layoutRes, Object item) {
        if (variable != ItemView.BINDING_VARIABLE_NONE && !binding.setVariable(variable, item)) {
            throw new IllegalStateException("Could not bind variable " + variable + " in layout "
                    + binding.getRoot().getResources().getResourceName(layoutRes));
        }
        binding.executePendingBindings();
    }

    /** Forwards ObservableList changes; holds the adapter weakly so a dropped adapter can go. */
    static class ListCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        private final WeakReference<RecyclerView.Adapter<?>> ref;

        ListCallback(RecyclerView.Adapter<?> adapter) {
            ref = new WeakReference<RecyclerView.Adapter<?>>(adapter);
        }

        @Override
        public void onChanged(ObservableList<T> list) {
            RecyclerView.Adapter<?> a = ref.get();
            if (a != null) {
                a.notifyDataSetChanged();
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList<T> list, int start, int count) {
            RecyclerView.Adapter<?> a = ref.get();
            if (a != null) {
                a.notifyItemRangeChanged(start, count);
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList<T> list, int start, int count) {
            RecyclerView.Adapter<?> a = ref.get();
            if (a != null) {
                a.notifyItemRangeInserted(start, count);
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList<T> list, int from, int to, int count) {
            RecyclerView.Adapter<?> a = ref.get();
            if (a != null) {
                for (int i = 0; i < count; i++) {
                    a.notifyItemMoved(from + i, to + i);
                }
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList<T> list, int start, int count) {
            RecyclerView.Adapter<?> a = ref.get();
            if (a != null) {
                a.notifyItemRangeRemoved(start, count);
            }
        }
    }
}
