package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.ConversationViewModel;

/**
 * Binds fragment_conversation to a ConversationViewModel. Flag 0 is hasNetwork, flag 1 is the item
 * list, flag 2 is the view model and flag 3 is a full invalidate.
 */
public class FragmentConversationBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.toolbar_title, 6);
        sViewsWithIds.put(R.id.iv_neterror, 7);
        sViewsWithIds.put(R.id.tv_connect_errormsg, 8);
        sViewsWithIds.put(R.id.search_input, 9);
        sViewsWithIds.put(R.id.empty, 10);
    }
    // views
    public final android.widget.TextView empty;
    public final android.widget.ImageView ivNeterror;
    public final android.widget.ImageView linkman;
    public final android.widget.ListView listview;
    public final android.widget.RelativeLayout rlErrorItem;
    public final android.widget.LinearLayout searchInput;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView toolbarTitle;
    public final android.widget.TextView tvConnectErrormsg;
    // variables
    private ConversationViewModel mViewModel;
    // runtime
    private final android.widget.RelativeLayout mboundView0;
    private final io.itit.yixiang.widget.CustomEditText mboundView3;
    // status bit map
    private long mDirtyFlags = -1L;

    public FragmentConversationBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 2 observable slots: 0 for hasNetwork and 1 for itemViewModel. The 11 views are indices
        // 0–4 with bound expressions and 5–10 that only have ids.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.empty =
            (android.widget.TextView) bindings[10];
        this.ivNeterror =
            (android.widget.ImageView) bindings[7];
        this.linkman =
            (android.widget.ImageView) bindings[1];
        this.linkman.setTag(null);
        this.listview =
            (android.widget.ListView) bindings[4];
        this.listview.setTag(null);
        this.mboundView0 =
            (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 =
            (io.itit.yixiang.widget.CustomEditText) bindings[3];
        this.mboundView3.setTag(null);
        this.rlErrorItem =
            (android.widget.RelativeLayout) bindings[2];
        this.rlErrorItem.setTag(null);
        this.searchInput =
            (android.widget.LinearLayout) bindings[9];
        this.toolbar =
            (android.support.v7.widget.Toolbar) bindings[5];
        this.toolbarTitle =
            (android.widget.TextView) bindings[6];
        this.tvConnectErrormsg =
            (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Flag 3 (0x8) appears in every mask (0xd, 0xe, 0xc), so it alone refreshes all
                // bindings.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 1 :
            setViewModel((ConversationViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(ConversationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is also in every mask, so replacing the view model re-reads all of its
            // fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ConversationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasNetwork((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                // The list is registered as an ObservableList. A change reported with fieldId 0
                // sets 0x2, and the adapter is then rebound.
                return onChangeViewModelItemViewModel((android.databinding.ObservableList<io.itit.yixiang.ui.main.im.ConversationItemViewModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasNetwork(android.databinding.ObservableField<java.lang.Boolean> ViewModelHasNetwork, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelItemViewModel(android.databinding.ObservableList<io.itit.yixiang.ui.main.im.ConversationItemViewModel> ViewModelItemViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean viewModelHasNetworkGet = null;
        me.tatarka.bindingcollectionadapter.ItemViewSelector<io.itit.yixiang.ui.main.im.ConversationItemViewModel> viewModelItemView = null;
        android.databinding.ObservableList<io.itit.yixiang.ui.main.im.ConversationItemViewModel> viewModelItemViewModel = null;
        com.kelin.mvvmlight.command.ReplyCommand<java.lang.String> viewModelSearchChanged = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelHasNetwork = null;
        boolean viewModelHasNetworkJavaLangBooleanFalse = false;
        int viewModelHasNetworkViewGONEViewVISIBLE = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelLinkmanCommond = null;

        ConversationViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is hasNetwork, the view model and a full invalidate (0x1 | 0x4 | 0x8).
            if ((dirtyFlags & 0xdL) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasNetwork
                        viewModelHasNetwork = viewModel.hasNetwork;
                    }
                    updateRegistration(0, viewModelHasNetwork);


                    // safeUnbox turns a null Boolean into false. A missing view model or a null
                    // hasNetwork therefore shows the error row.
                    if (viewModelHasNetwork != null) {
                        // read viewModel.hasNetwork.get()
                        viewModelHasNetworkGet = viewModelHasNetwork.get();
                    }


                    // read android.databinding.DynamicUtil.safeUnbox(viewModel.hasNetwork.get())
                    viewModelHasNetworkJavaLangBooleanFalse = android.databinding.DynamicUtil.safeUnbox(viewModelHasNetworkGet);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelHasNetworkJavaLangBooleanFalse) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read android.databinding.DynamicUtil.safeUnbox(viewModel.hasNetwork.get()) ? View.GONE : View.VISIBLE
                    viewModelHasNetworkViewGONEViewVISIBLE = ((viewModelHasNetworkJavaLangBooleanFalse) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0xe is the item list, the view model and a full invalidate. itemView has no listener
            // of its own and is read again only together with the list.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    // read viewModel.itemView
                    viewModelItemView = viewModel.itemView;
                    // read viewModel.itemViewModel
                    viewModelItemViewModel = viewModel.itemViewModel;
                }
                updateRegistration(1, viewModelItemViewModel);
            }
            // linkmanCommond and searchChanged are plain fields, so they are refreshed only on a
            // view model change or a full invalidate (0xc).
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.linkmanCommond
                viewModelLinkmanCommond = viewModel.linkmanCommond;
                // read viewModel.searchChanged
                viewModelSearchChanged = viewModel.searchChanged;
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            // Only the item view selector and the list are supplied. The factory, item view, id
            // and enabled hooks are passed as null.
            me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.setAdapter(this.listview, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(viewModelItemView), viewModelItemViewModel, (me.tatarka.bindingcollectionadapter.factories.BindingAdapterViewFactory) null, (me.tatarka.bindingcollectionadapter.ItemView) null, (me.tatarka.bindingcollectionadapter.BindingListViewAdapter.ItemIds) null, (me.tatarka.bindingcollectionadapter.BindingListViewAdapter.ItemIsEnabled) null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.linkman, viewModelLinkmanCommond);
            // searchChanged fills only the third command slot of the search field. The first two
            // are null.
            com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.mboundView3, (com.kelin.mvvmlight.command.ReplyCommand) null, (com.kelin.mvvmlight.command.ReplyCommand) null, viewModelSearchChanged);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The error row is GONE when hasNetwork is true, and VISIBLE when it is false or null.
            this.rlErrorItem.setVisibility(viewModelHasNetworkViewGONEViewVISIBLE);
        }
    }

    public static FragmentConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentConversationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (FragmentConversationBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_conversation, root,
                attachToRoot, bindingComponent);
    }

    public static FragmentConversationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentConversationBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_conversation, null, false), bindingComponent);
    }

    public static FragmentConversationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentConversationBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/fragment_conversation_0".equals(view.getTag())) {
            // Any view not inflated from fragment_conversation fails here before a binding is
            // built.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentConversationBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hasNetwork
        flag 1 (0x2L): viewModel.itemViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
