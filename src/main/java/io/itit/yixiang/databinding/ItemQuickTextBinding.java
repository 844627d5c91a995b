/*
 * Binds one quick-text row to a QuickTextViewModel: the text view shows the observable name and
 * runs the select command on click, and the image view runs the delete command. setViewModel sets
 * bit 0x2, a name change on registration slot 0 sets 0x1, and invalidateAll sets 0x4, each
 * followed by a rebind request. executeBindings clears the bits under the lock and touches only
 * the views they select. A name change therefore rewrites the text but leaves the click commands
 * attached as they were.
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.QuickTextViewModel;

public class ItemQuickTextBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No ids are mapped, so mapBindings finds all three views by their binding tags, in slots 0 to
     * 2.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final EmojiconTextView mboundView1;
    private final ImageView mboundView2;
    // variables
    private QuickTextViewModel mViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemQuickTextBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot, used for the name field.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EmojiconTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        // Clears the lookup tags once each view is held in a field.
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone forces a full pass, because both masks in executeBindings, 0x7 and
                // 0x6, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only id 1 is accepted. Other ids return false.
            switch (variableId) {
                case 1: {
                    setViewModel((QuickTextViewModel) variable);
                    return true;
                }
                default: {
                    variableSet = false;
                }
            }
        return variableSet;
    }

    public void setViewModel(QuickTextViewModel ViewModel) {
        // The model is stored before the rebind request so that the scheduled pass reads it. Bit
        // 0x2 re-runs both the text and the click bindings.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public QuickTextViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the name field registered in executeBindings.
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change to the name, and it sets bit 0x1.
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
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock keeps changes made during the pass for the next pass.
            mDirtyFlags = 0;
        }
        ReplyCommand viewModelSelect = null;
        ObservableField<String> viewModelName = null;
        java.lang.String viewModelNameGet = null;
        ReplyCommand viewModelDelete = null;
        QuickTextViewModel viewModel = mViewModel;

        // The name is read for any bit, but the commands only for 0x2 or 0x4. For example,
        // dirtyFlags 0x1 after a name edit gives 0x6 & 0x1 = 0, so the command locals stay null
        // and the click handlers below are not rewritten.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read QuickTextViewModel.name
                    viewModelName = viewModel.name;
                }
                if ((dirtyFlags & 0x6L) != 0) {

                        if (viewModel != null) {
                            // read QuickTextViewModel.select
                            viewModelSelect = viewModel.select;
                            // read QuickTextViewModel.delete
                            viewModelDelete = viewModel.delete;
                        }
                }
            // Points slot 0 at the current name field, leaving the old one unobserved if the model
            // changed. With a null model nothing is observed.
            updateRegistration(0, viewModelName);


                // With no model or no name field, the text is set to null.
                if (viewModelName != null) {
                    // read QuickTextViewModel.name.get()
                    viewModelNameGet = viewModelName.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, viewModelNameGet);
        }
        // Both click commands are applied together, using the same mask as the read that filled
        // them, so a null left by a skipped read never reaches a view.
        if ((dirtyFlags & 0x6L) != 0) {

            ViewBindingAdapter.clickCommand(this.mboundView1, viewModelSelect);
            ViewBindingAdapter.clickCommand(this.mboundView2, viewModelDelete);
        }
    }
    public static ItemQuickTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQuickTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_quick_text through DataBindingUtil with the given component.
        return DataBindingUtil.<ItemQuickTextBinding>inflate(inflater, R.layout.item_quick_text, root, attachToRoot, bindingComponent);
    }
    public static ItemQuickTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQuickTextBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_quick_text, null, false), bindingComponent);
    }
    public static ItemQuickTextBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemQuickTextBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag. Any other view fails here with a
        // RuntimeException.
        if (!"layout/item_quick_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemQuickTextBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.name
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
