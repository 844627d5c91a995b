/*
 * Binds the system-message screen layout to a SystemMessageViewModel and feeds the model's item
 * selector and observable item list into the RecyclerView through the collection-adapter library.
 * setViewModel, invalidateAll and list-change callbacks set bits in mDirtyFlags and ask for a
 * rebind. executeBindings then takes and clears those bits under the object lock and updates only
 * what they mark. The item list is observed through registration slot 0, so a change to that list
 * leads to another pass. Instances come from the static inflate and bind methods, which check the
 * root view's tag first.
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.SystemMessageItemViewModel;
import io.itit.yixiang.ui.main.im.SystemMessageViewModel;

import me.tatarka.bindingcollectionadapter.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;
import me.tatarka.bindingcollectionadapter.LayoutManagers;
import me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory;

public class FragmentSystemMessageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding tag to their slot in the array that mapBindings fills,
     * so the toolbar and its title land in slots 2 and 3, after the two tagged views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
    }
    // views
    public final LinearLayout flContainer;
    public final RecyclerView listview;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    // variables
    private SystemMessageViewModel mViewModel;

    /**
     * The bit meanings are listed at the end of the class. The constructor's invalidateAll
     * replaces this all-ones start value before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSystemMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observable slots this binding tracks, which matches the single
        // updateRegistration slot used for the item list.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.flContainer = (LinearLayout) bindings[0];
        // Clears the tags the layout used to locate these views. The toolbar views were found by
        // id, so nothing is cleared on them.
        this.flContainer.setTag(null);
        this.listview = (RecyclerView) bindings[1];
        this.listview.setTag(null);
        this.toolbar = (Toolbar) bindings[2];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the full-refresh bit so the first pass also installs the layout manager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, because every mask in executeBindings includes 0x4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so this binding's own bits alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 1 is accepted, and it routes to setViewModel. Any other id returns false so
            // callers can tell the value was not applied.
            switch (variableId) {
                case 1: {
                    setViewModel((SystemMessageViewModel) variable);
                    return true;
                }
                default: {
                    variableSet = false;
                }
            }
        return variableSet;
    }

    public void setViewModel(SystemMessageViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells listeners on this binding that variable 1 changed, before the rebind that reads
        // the new model is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public SystemMessageViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item list registered in executeBindings. No other slot is used here.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelItemViewModel((ObservableList<SystemMessageItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelItemViewModel(ObservableList<SystemMessageItemViewModel> ViewModelItemViewModel, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the list dirty. Returning true lets the binding library
            // schedule a rebind.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives while views are
            // updated sets fresh bits and leads to another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemViewSelector<SystemMessageItemViewModel> viewModelItemView = null;
        ObservableList<SystemMessageItemViewModel> viewModelItemViewModel = null;
        SystemMessageViewModel viewModel = mViewModel;

        // Any bit means the list or selector may have changed. With a null view model both stay
        // null, and registration 0 then observes nothing.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read SystemMessageViewModel.itemView
                    viewModelItemView = viewModel.itemView;
                    // read SystemMessageViewModel.itemViewModel
                    viewModelItemViewModel = viewModel.itemViewModel;
                }
            updateRegistration(0, viewModelItemViewModel);
        }
        // The layout manager is set only on a full refresh. For example, dirtyFlags 0x1 after a
        // list change gives 0x4 & 0x1 = 0, so the existing manager is kept.
        if ((0x4L & dirtyFlags) != 0) {
                BindingRecyclerViewAdapters.setLayoutManager(this.listview, LayoutManagers.linear());
        }
        // The adapter is re-applied on every pass with the current selector and list, and null is
        // passed for both the adapter factory and the item ids.
        if ((dirtyFlags & 0x7L) != 0) {
                BindingRecyclerViewAdapters.setAdapter(this.listview, BindingCollectionAdapters.<SystemMessageItemViewModel>toItemViewArg(viewModelItemView), viewModelItemViewModel, (BindingRecyclerViewAdapterFactory) null, (BindingRecyclerViewAdapter.ItemIds) null);
        }
    }
    public static FragmentSystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSystemMessageBinding>inflate(inflater, R.layout.fragment_system_message, root, attachToRoot, bindingComponent);
    }
    public static FragmentSystemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_system_message, null, false), bindingComponent);
    }
    public static FragmentSystemMessageBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentSystemMessageBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag. A view from any other layout fails here with
        // a RuntimeException.
        if (!"layout/fragment_system_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSystemMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.ItemViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
