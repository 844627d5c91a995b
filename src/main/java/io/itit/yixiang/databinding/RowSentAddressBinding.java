/*
 * Binds one chat row for a sent address message to a MessageItemViewModel. The constructor picks
 * the row's views out of the inflated layout. setViewModel, or a change in any of the model's
 * seven observable fields, sets bits in mDirtyFlags and asks for a rebind. executeBindings then
 * takes and clears those bits, rereads and re-registers only the affected observables, and pushes
 * the values onto the views. The static inflate and bind methods are the entry points, and bind
 * rejects a view whose tag does not match this layout.
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.command.ReplyCommand;
import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.BR;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;

public class RowSentAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to slots 8 and 9 of the ten-slot
     * array filled by mapBindings; slots 0 to 7 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.msg_main, 8);
        sViewsWithIds.put(R.id.tv_userid, 9);
    }
    // views
    public final RoundedImageView ivUserhead;
    /**
     * The row's root layout, held so that its tag can be cleared during construction.
     */
    private final LinearLayout mboundView0;
    /**
     * Shows address1; the write phase in executeBindings sets it under mask 0x1c0.
     */
    private final TextView mboundView4;
    /**
     * Shows address2; the write phase sets it under mask 0x181.
     */
    private final TextView mboundView5;
    public final RelativeLayout msgMain;
    public final ImageView msgStatus;
    public final ProgressBar pbSending;
    public final TextView timestamp;
    public final LinearLayout tvChatcontent;
    public final TextView tvUserid;
    // variables
    private MessageItemViewModel mViewModel;

    public RowSentAddressBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable slots, matching localFieldId 0 to 6 in onFieldChange
        // and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 7);
        // The 10 is the total number of view slots, indices 0 to 9, which the casts below read by
        // position.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivUserhead = (RoundedImageView) bindings[2];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        // msgMain and tvUserid are found through sViewsWithIds by id, so their tags are left as
        // they are.
        this.msgMain = (RelativeLayout) bindings[8];
        this.msgStatus = (ImageView) bindings[6];
        this.msgStatus.setTag(null);
        this.pbSending = (ProgressBar) bindings[7];
        this.pbSending.setTag(null);
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        this.tvChatcontent = (LinearLayout) bindings[3];
        this.tvChatcontent.setTag(null);
        this.tvUserid = (TextView) bindings[9];
        setRootTag(root);
        // Forces a full first pass even before a view model is set: with a null model every text
        // becomes null, timestamp is GONE, and msgStatus and pbSending get visibility 0, which is
        // View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so pending bits are replaced. Bit 8 (0x100) is part of
                // every section mask in executeBindings, so nothing is skipped.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the all-ones starting value of mDirtyFlags, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted; other ids return false and change nothing. A value of the
        // wrong type fails at the cast.
        boolean variableSet = true;
        switch (variableId) {
            case BR.viewModel:
                setViewModel((MessageItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(MessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 7 (0x80) is in every section mask, so a new model rereads all seven observables
            // and moves every listener registration onto the new model's fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number here is the one passed to updateRegistration in executeBindings. A true
        // result tells the base class that a bit was set and a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAddress2((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelShowDatetime((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelHeadImage((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelDatetime((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelIsSending((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelUnSent((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelAddress1((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAddress2(ObservableField<String> ViewModelAddress2, int fieldId) {
        // Only BR._all is acted on, which is the id ObservableField and ObservableInt send when
        // set. Any other field id returns false and triggers no rebind.
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelShowDatetime(ObservableField<Boolean> ViewModelShowDatetime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHeadImage(ObservableField<String> ViewModelHeadImage, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelDatetime(ObservableField<String> ViewModelDatetime, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsSending(ObservableInt ViewModelIsSending, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUnSent(ObservableInt ViewModelUnSent, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelAddress1(ObservableField<String> ViewModelAddress1, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives while the views are
        // being updated sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAddress2Get = null;
        java.lang.String viewModelHeadImageGet = null;
        int viewModelShowDatetimeViewVISIBLEViewGONE = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelLongClick = null;
        java.lang.Boolean viewModelShowDatetimeGet = null;
        android.databinding.ObservableInt viewModelIsSending = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelResend = null;
        java.lang.String viewModelDatetimeGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowDatetime = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeadImage = null;
        int viewModelUnSentGet = 0;
        int viewModelIsSendingGet = 0;
        android.databinding.ObservableInt viewModelUnSent = null;
        java.lang.String viewModelAddress1Get = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress2 = null;
        android.databinding.ObservableField<java.lang.String> viewModelDatetime = null;
        android.databinding.ObservableField<java.lang.String> viewModelAddress1 = null;

        MessageItemViewModel viewModel = mViewModel;

        // 0x1ff covers bits 0 through 8, so any field, model or invalidate bit enters the read
        // phase.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each section mask is its own field bit plus 0x80 and 0x100. For example, 0x181 is
            // address2 (0x1) OR viewModel (0x80) OR invalidate all (0x100).
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address2
                        viewModelAddress2 = viewModel.address2;
                    }
                    // Called even when the model is null, with a null observable, so a listener
                    // left from an earlier model is dropped from slot 0.
                    updateRegistration(0, viewModelAddress2);


                    if (viewModelAddress2 != null) {
                        // read viewModel.address2.get()
                        viewModelAddress2Get = viewModelAddress2.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDatetime
                        viewModelShowDatetime = viewModel.showDatetime;
                    }
                    updateRegistration(1, viewModelShowDatetime);


                    if (viewModelShowDatetime != null) {
                        // read viewModel.showDatetime.get()
                        viewModelShowDatetimeGet = viewModelShowDatetime.get();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing model or an unset
                    // showDatetime hides the timestamp.
                    boolean viewModelShowDatetimeViewModelShowDatetimeGetBooleanTrue = DynamicUtil.safeUnbox(viewModelShowDatetimeGet);
                if((dirtyFlags & 0x182L) != 0) {
                    if(viewModelShowDatetimeViewModelShowDatetimeGetBooleanTrue) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                    // read viewModel.showDatetime.get() ? View.VISIBLE : View.GONE
                    viewModelShowDatetimeViewVISIBLEViewGONE = ((viewModelShowDatetimeViewModelShowDatetimeGetBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // With only headImage changed, dirtyFlags is 0x4, so only this read section and the
            // loadImage call below run.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headImage
                        viewModelHeadImage = viewModel.headImage;
                    }
                    updateRegistration(2, viewModelHeadImage);


                    if (viewModelHeadImage != null) {
                        // read viewModel.headImage.get()
                        viewModelHeadImageGet = viewModelHeadImage.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.datetime
                        viewModelDatetime = viewModel.datetime;
                    }
                    updateRegistration(3, viewModelDatetime);


                    if (viewModelDatetime != null) {
                        // read viewModel.datetime.get()
                        viewModelDatetimeGet = viewModelDatetime.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSending
                        viewModelIsSending = viewModel.isSending;
                    }
                    updateRegistration(4, viewModelIsSending);


                    if (viewModelIsSending != null) {
                        // read viewModel.isSending.get()
                        viewModelIsSendingGet = viewModelIsSending.get();
                    }
            }
            // longClick and resend are plain fields, not observables. They are reread only when
            // the model is replaced or everything is invalidated, so reassigning them on the same
            // model does not reach the views until then.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.longClick
                        viewModelLongClick = viewModel.longClick;
                        // read viewModel.resend
                        viewModelResend = viewModel.resend;
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unSent
                        viewModelUnSent = viewModel.unSent;
                    }
                    // unSent registers in slot 5, which onFieldChange routes to the 0x20 bit.
                    updateRegistration(5, viewModelUnSent);


                    if (viewModelUnSent != null) {
                        // read viewModel.unSent.get()
                        viewModelUnSentGet = viewModelUnSent.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.address1
                        viewModelAddress1 = viewModel.address1;
                    }
                    updateRegistration(6, viewModelAddress1);


                    if (viewModelAddress1 != null) {
                        // read viewModel.address1.get()
                        viewModelAddress1Get = viewModelAddress1.get();
                    }
            }
        }
        // The write phase uses the same masks as the read phase, so each view receives only values
        // read in this pass. For example, if only isSending changed (dirtyFlags 0x10), only the
        // 0x190 test passes and only pbSending is updated.
        if ((dirtyFlags & 0x184L) != 0) {

            // The zeros and the two null commands fill the adapter's remaining parameters.
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, (ReplyCommand)null, (ReplyCommand)null);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelAddress1Get);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelAddress2Get);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            // The unSent value goes straight to setVisibility, so the model must hold a View
            // visibility constant such as View.VISIBLE or View.GONE.
            this.msgStatus.setVisibility(viewModelUnSentGet);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // Both commands share mask 0x180 because both come from plain fields read together
            // above.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
            io.itit.yixiang.utils.MyBindingAdapter.longClick(this.tvChatcontent, viewModelLongClick);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Like unSent, isSending is used directly as a visibility constant.
            this.pbSending.setVisibility(viewModelIsSendingGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // The timestamp's text and visibility depend on separate bits, so toggling
            // showDatetime does not rewrite the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            this.timestamp.setVisibility(viewModelShowDatetimeViewVISIBLEViewGONE);
        }
    }

    public static RowSentAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowSentAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // DataBindingUtil builds the binding from the inflated view; the cast assumes
        // R.layout.row_sent_address maps to this class.
        return (RowSentAddressBinding) DataBindingUtil.inflate(inflater, R.layout.row_sent_address, root, attachToRoot,
                bindingComponent);
    }

    public static RowSentAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowSentAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the root is never attached, then checks and binds it
        // through bind.
        return bind(inflater.inflate(R.layout.row_sent_address, null, false), bindingComponent);
    }

    public static RowSentAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowSentAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag. If the tag is missing, the exception message
        // reads "null".
        if (!"layout/row_sent_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSentAddressBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.address2
        flag 1 (0x2L): viewModel.showDatetime
        flag 2 (0x4L): viewModel.headImage
        flag 3 (0x8L): viewModel.datetime
        flag 4 (0x10L): viewModel.isSending
        flag 5 (0x20L): viewModel.unSent
        flag 6 (0x40L): viewModel.address1
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewModel.showDatetime.get() is false
        flag 10 (0x400L): viewModel.showDatetime.get() is true
    flag mapping end*/
}
