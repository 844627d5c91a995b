// Stand-in for binding-collection-adapter 1.x (me.tatarka.bindingcollectionadapter, not served by any registry): selector with one view type by default.
package me.tatarka.bindingcollectionadapter;

public abstract class BaseItemViewSelector<T> implements ItemViewSelector<T> {
    @Override
    public int viewTypeCount() {
        return 1;
    }
}
