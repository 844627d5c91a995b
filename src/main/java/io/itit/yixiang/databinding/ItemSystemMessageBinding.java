/*
 * Binds one row of the system-message list to a SystemMessageItemViewModel. Four observable text
 * fields fill the order-number, name, detail and timestamp views, and the card view runs the item
 * click command. Each field has its own registration slot (0 orderNum, 1 detail, 2 datetime, 3
 * name) and its own dirty bit, while 0x10 marks a new view model and 0x20 a full refresh.
 * executeBindings takes and clears the bits under the lock, then re-reads, re-registers and
 * rewrites only the fields whose own bit, the model bit or the refresh bit is set, so a change to
 * one field touches one view.
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.SystemMessageItemViewModel;

public class ItemSystemMessageBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Ids of the views without binding tags are mapped to slots 6 to 8, after the six tagged
        // views. These views are exposed, but the bindings never write to them.
        sViewsWithIds.put(R.id.frameLayout, 6);
        sViewsWithIds.put(R.id.linearLayout2, 7);
        sViewsWithIds.put(R.id.linearLayout3, 8);
    }
    // views
    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    /**
     * The bound views without ids are kept private: mboundView2 is the card that gets the click
     * command and mboundView5 shows the order number.
     */
    private final LinearLayout mboundView0;
    private final CardView mboundView2;
    private final TextView mboundView5;
    /**
     * As wired in executeBindings, textView4 shows the name, textView5 the detail and timestamp
     * the datetime.
     */
    public final TextView textView4;
    public final TextView textView5;
    public final TextView timestamp;
    // variables
    private SystemMessageItemViewModel mViewModel;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSystemMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Four observable slots, one per text field.
        super(bindingComponent, root, 4);
        // Nine slots in all: tagged views 0 to 5 and id-only views 6 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.frameLayout = (FrameLayout) bindings[6];
        this.linearLayout2 = (LinearLayout) bindings[7];
        this.linearLayout3 = (LinearLayout) bindings[8];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (CardView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.textView4 = (TextView) bindings[3];
        this.textView4.setTag(null);
        this.textView5 = (TextView) bindings[4];
        this.textView5.setTag(null);
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        setRootTag(root);
        // Requests the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone forces a full pass, because every mask in executeBindings includes
                // it.
                mDirtyFlags = 0x20L;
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
            switch (variableId) {
                // Only id 1 is accepted. Other ids return false.
                case 1: {
                    setViewModel((SystemMessageItemViewModel) variable);
                    return true;
                }
                default: {
                    variableSet = false;
                }
            }
        return variableSet;
    }

    public void setViewModel(SystemMessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every mask in executeBindings, so a new model refreshes all five
            // bindings and moves all four registrations to the new model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public SystemMessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers match the updateRegistration calls in executeBindings, and each handler
        // sets only the bit of its own field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderNum((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelDetail((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDatetime((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderNum(ObservableField<String> ViewModelOrderNum, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts. Bit 0x1 later rewrites just the order number.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDetail(ObservableField<String> ViewModelDetail, int fieldId) {
        switch (fieldId) {
            // Bit 0x2 later rewrites just the detail text.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDatetime(ObservableField<String> ViewModelDatetime, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit 0x4 later rewrites just the timestamp.
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                // Bit 0x8 later rewrites just the name.
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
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
            // Clearing under the lock means a field that changes during this pass sets its bit
            // again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDatetimeGet = null;
        java.lang.String viewModelOrderNumGet = null;
        java.lang.String viewModelDetailGet = null;
        ReplyCommand viewModelItemClickCommand = null;
        ObservableField<String> viewModelOrderNum = null;
        ObservableField<String> viewModelName = null;
        ObservableField<String> viewModelDetail = null;
        java.lang.String viewModelNameGet = null;
        SystemMessageItemViewModel viewModel = mViewModel;
        ObservableField<String> viewModelDatetime = null;

        // 0x3f covers all six bits, and each nested mask pairs one field bit with 0x10 and 0x20.
        // For example, a datetime change gives dirtyFlags 0x4: 0x31, 0x30, 0x32 and 0x38 all AND
        // to 0, and only 0x34 gives 0x4, so only the datetime is read and re-registered.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read SystemMessageItemViewModel.orderNum
                            viewModelOrderNum = viewModel.orderNum;
                        }
                    // Points slot 0 at the current orderNum field. With a null model the slot
                    // observes nothing and the text below becomes null.
                    updateRegistration(0, viewModelOrderNum);

                        if (viewModelOrderNum != null) {
                            // read SystemMessageItemViewModel.orderNum.get()
                            viewModelOrderNumGet = viewModelOrderNum.get();
                        }
                }
                // The click command is not observable, so it is re-read only with a new model or a
                // full refresh.
                if ((dirtyFlags & 0x30L) != 0) {

                        if (viewModel != null) {
                            // read SystemMessageItemViewModel.itemClickCommand
                            viewModelItemClickCommand = viewModel.itemClickCommand;
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read SystemMessageItemViewModel.detail
                            viewModelDetail = viewModel.detail;
                        }
                    // Slot 1 follows the current detail field in the same way.
                    updateRegistration(1, viewModelDetail);

                        if (viewModelDetail != null) {
                            // read SystemMessageItemViewModel.detail.get()
                            viewModelDetailGet = viewModelDetail.get();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read SystemMessageItemViewModel.datetime
                            viewModelDatetime = viewModel.datetime;
                        }
                    // Slot 2 follows the current datetime field.
                    updateRegistration(2, viewModelDatetime);

                        if (viewModelDatetime != null) {
                            // read SystemMessageItemViewModel.datetime.get()
                            viewModelDatetimeGet = viewModelDatetime.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read SystemMessageItemViewModel.name
                            viewModelName = viewModel.name;
                        }
                    // Slot 3 follows the current name field.
                    updateRegistration(3, viewModelName);

                        if (viewModelName != null) {
                            // read SystemMessageItemViewModel.name.get()
                            viewModelNameGet = viewModelName.get();
                        }
                }
        }
        // Each write uses the same mask as the read that fills its local, so a view is never set
        // from a local left null by a skipped read.
        if ((dirtyFlags & 0x30L) != 0) {

            ViewBindingAdapter.clickCommand(this.mboundView2, viewModelItemClickCommand);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // A null order number, from a missing model or field, is written as null text.
            TextViewBindingAdapter.setText(this.mboundView5, viewModelOrderNumGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Runs for a name change, a new model or a full refresh.
            TextViewBindingAdapter.setText(this.textView4, viewModelNameGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Runs for a detail change, a new model or a full refresh.
            TextViewBindingAdapter.setText(this.textView5, viewModelDetailGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Runs for a datetime change, a new model or a full refresh.
            TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
    }
    public static ItemSystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSystemMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_system_message through DataBindingUtil with the given component.
        return DataBindingUtil.<ItemSystemMessageBinding>inflate(inflater, R.layout.item_system_message, root, attachToRoot, bindingComponent);
    }
    public static ItemSystemMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSystemMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.item_system_message, null, false), bindingComponent);
    }
    public static ItemSystemMessageBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemSystemMessageBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's root tag. A view from another layout fails here with a
        // RuntimeException that shows the tag it found.
        if (!"layout/item_system_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSystemMessageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.orderNum
        flag 1 (0x2L): viewModel.detail
        flag 2 (0x4L): viewModel.datetime
        flag 3 (0x8L): viewModel.name
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
