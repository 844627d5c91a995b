// Stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter, not served by any registry): chooses the layout per item.
package me.tatarka.bindingcollectionadapter;

public interface ItemViewSelector<T> {
    /** Sets itemView's binding variable and layout for the item at position. */
    void select(ItemView itemView, int position, T item);

    /** Number of distinct layouts; used by AdapterView adapters only. */
    int viewTypeCount();
}
