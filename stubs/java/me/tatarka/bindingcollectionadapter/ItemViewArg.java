// Stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter, not served by any registry): a fixed ItemView or a selector.
package me.tatarka.bindingcollectionadapter;

public final class ItemViewArg<T> {
    private final ItemView itemView;
    private final ItemViewSelector<T> selector;

    private ItemViewArg(ItemView itemView, ItemViewSelector<T> selector) {
        this.itemView = itemView;
        this.selector = selector;
    }

    public static <T> ItemViewArg<T> of(ItemView itemView) {
        return new ItemViewArg<>(itemView, null);
    }

    public static <T> ItemViewArg<T> of(ItemViewSelector<T> selector) {
        return new ItemViewArg<>(new ItemView(), selector);
    }

    /** Fills in the layout and variable for the item; afterwards read layoutRes/bindingVariable. */
    public void select(int position, T item) {
        if (selector != null) {
            selector.select(itemView, position, item);
        }
    }

    public int bindingVariable() {
        return itemView.bindingVariable();
    }

    public int layoutRes() {
        return itemView.layoutRes();
    }

    public int viewTypeCount() {
        return selector != null ? selector.viewTypeCount() : 1;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ItemViewArg)) {
            return false;
        }
        ItemViewArg<?> other = (ItemViewArg<?>) o;
        return selector != null ? selector == other.selector : other.selector == null && itemView == other.itemView;
    }

    @Override
    public int hashCode() {
        return selector != null ? selector.hashCode() : itemView.hashCode();
    }
}
