/*
 * Binds a sent-picture chat row to a MessageItemViewModel. The constructor maps the inflated view
 * tree into typed fields. A new model, or a change to any of its eight observable properties, sets
 * a bit in mDirtyFlags and requests a rebind. executeBindings takes a snapshot of that mask and
 * clears it under a lock, re-reads only the properties whose bits are set, moves the listeners to
 * them and writes the values into the views. The static inflate and bind methods create the
 * binding, and mDirtyFlags is shared between the listener callbacks and the rebind pass, so each
 * access to it is inside synchronized(this).
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;
import io.itit.yixiang.utils.MyBindingAdapter;

public class RowSentPictureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions, keyed to their slot in the bindings array (6
     * to 9); slots 0 to 5 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_userid, 6);
        sViewsWithIds.put(R.id.rl_picture, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.percentage, 9);
    }
    public final RoundedImageView ivSendPicture;
    public final RoundedImageView ivUserhead;
    public final LinearLayout llLoading;
    /**
     * Root LinearLayout of the row, found at slot 0.
     */
    private final LinearLayout mboundView0;
    public final ImageView msgStatus;
    public final TextView percentage;
    public final ProgressBar progressBar;
    public final RelativeLayout rlPicture;
    public final TextView timestamp;
    public final TextView tvUserid;
    /**
     * May be null; every read in executeBindings checks for null first and falls back to null or 0
     * values.
     */
    private MessageItemViewModel mViewModel;

    public RowSentPictureBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 is the number of observable fields this binding can listen to, matching
        // localFieldId 0 to 7 in onFieldChange and the ids passed to updateRegistration.
        super(bindingComponent, root, 8);
        // 10 is the total slot count, 0 through 9, covering both the bound views and the id-only
        // views in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivSendPicture = (RoundedImageView) bindings[3];
        // Each bound view has its tag cleared once located; the id-only views at slots 6 to 9 are
        // assigned without touching their tags.
        this.ivSendPicture.setTag(null);
        this.ivUserhead = (RoundedImageView) bindings[2];
        this.ivUserhead.setTag(null);
        this.llLoading = (LinearLayout) bindings[4];
        this.llLoading.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgStatus = (ImageView) bindings[5];
        this.msgStatus.setTag(null);
        this.percentage = (TextView) bindings[9];
        this.progressBar = (ProgressBar) bindings[8];
        this.rlPicture = (RelativeLayout) bindings[7];
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        this.tvUserid = (TextView) bindings[6];
        // Attaches this binding to the root view so later lookups of the root can find it.
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 9 (0x200) is part of every mask tested in executeBindings (0x3ff and each
                // 0x3xx), so one bit makes every read and apply block run; for example 0x200 &
                // 0x320 is non-zero, so the width is set. Assignment rather than OR is enough for
                // the same reason.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings resets the mask to 0.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id other than 1 (viewModel), so callers can tell the variable is
        // not part of this layout.
        boolean variableSet = true;
        switch (variableId) {
            // viewModel
            case 1 :
                setViewModel((MessageItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(MessageItemViewModel ViewModel) {
        // The field is set before the flag so that the pass triggered by requestRebind reads the
        // new model. Bit 8 (0x100) appears in every block mask, so all properties are read again
        // and the listeners move to the new model's observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // viewModel
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration, and each handler below sets bit 1 <<
        // localFieldId. A true return tells the base class a rebind is needed; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowDatetime((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHeadImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDatetime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSending((android.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSendImgHeight((android.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSendImgWidth((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelUnSent((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelMessageImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object change, counts; any other field id leaves the mask alone
     * and returns false. The other seven handlers follow the same pattern with their own bit.
     */
    private boolean onChangeViewModelShowDatetime(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowDatetime, int fieldId) {
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHeadImage(android.databinding.ObservableField<java.lang.String> ViewModelHeadImage, int fieldId) {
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
    private boolean onChangeViewModelDatetime(android.databinding.ObservableField<java.lang.String> ViewModelDatetime, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsSending(android.databinding.ObservableInt ViewModelIsSending, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSendImgHeight(android.databinding.ObservableInt ViewModelSendImgHeight, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelSendImgWidth(android.databinding.ObservableInt ViewModelSendImgWidth, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUnSent(android.databinding.ObservableInt ViewModelUnSent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMessageImage(android.databinding.ObservableField<java.lang.String> ViewModelMessageImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means that a change arriving while views are being
        // updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReplyCommand viewModelItemClickCommand = null;
        int viewModelShowDatetimeViewVISIBLEViewGONE = 0;
        String viewModelHeadImageGet = null;
        String viewModelDatetimeGet = null;
        int viewModelSendImgWidthGet = 0;
        ObservableField<Boolean> viewModelShowDatetime = null;
        ObservableField<String> viewModelHeadImage = null;
        ObservableField<String> viewModelDatetime = null;
        String viewModelMessageImageGet = null;
        ObservableInt viewModelIsSending = null;
        ObservableInt viewModelSendImgHeight = null;
        ObservableInt viewModelSendImgWidth = null;
        ReplyCommand viewModelLongClick = null;
        ObservableInt viewModelUnSent = null;
        int viewModelUnSentGet = 0;
        int viewModelSendImgHeightGet = 0;
        int viewModelIsSendingGet = 0;
        ReplyCommand viewModelResend = null;
        Boolean viewModelShowDatetimeGet = null;
        ObservableField<String> viewModelMessageImage = null;
        // Read once into a local so the whole pass uses a single model, even if setViewModel runs
        // meanwhile.
        MessageItemViewModel viewModel = mViewModel;

        // 0x3ff covers bits 0 to 9, the only bits that reach mDirtyFlags; bits 10 and 11 are set
        // only on the local copy inside this pass.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // The three commands are plain fields, not observables, so they are re-read only
                // for a new model or a full invalidation (bits 8 and 9).
                if ((dirtyFlags & 0x300L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.itemClickCommand
                            viewModelItemClickCommand = viewModel.itemClickCommand;
                            // read viewModel.longClick
                            viewModelLongClick = viewModel.longClick;
                            // read viewModel.resend
                            viewModelResend = viewModel.resend;
                        }
                }
                // Each property block tests 0x300 plus its own bit, so it runs when that property
                // changed, when the model was replaced, or on full invalidation.
                if ((dirtyFlags & 0x301L) != 0) {

                        // read viewModel.showDatetime
                        viewModelShowDatetime = (viewModel != null) ? viewModel.showDatetime : null;
                        // Points listener 0 at the current observable, so later changes to it come
                        // back through onFieldChange as localFieldId 0.
                        updateRegistration(0, viewModelShowDatetime);


                        // With no model or no stored value, the Boolean stays null and safeUnbox
                        // gives false, so the timestamp becomes GONE.
                        if (viewModelShowDatetime != null) {
                            // read viewModel.showDatetime.get()
                            viewModelShowDatetimeGet = viewModelShowDatetime.get();
                        }
                        // read android.databinding.DynamicUtil.safeUnbox(viewModel.showDatetime.get())
                        boolean androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet = DynamicUtil.safeUnbox(viewModelShowDatetimeGet);
                    // Records which branch was taken: bit 11 for true, bit 10 for false, on the
                    // local copy only.
                    if((dirtyFlags & 0x301L) != 0) {
                        if(androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read android.databinding.DynamicUtil.safeUnbox(viewModel.showDatetime.get()) ? View.VISIBLE : View.GONE
                        viewModelShowDatetimeViewVISIBLEViewGONE = ((androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet) ? (View.VISIBLE) : (View.GONE));
                }
                // Same pattern as showDatetime, using listener id 1 and bit 1.
                if ((dirtyFlags & 0x302L) != 0) {

                        // read viewModel.headImage
                        viewModelHeadImage = (viewModel != null) ? viewModel.headImage : null;
                        updateRegistration(1, viewModelHeadImage);


                        if (viewModelHeadImage != null) {
                            // read viewModel.headImage.get()
                            viewModelHeadImageGet = viewModelHeadImage.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {

                        // read viewModel.datetime
                        viewModelDatetime = (viewModel != null) ? viewModel.datetime : null;
                        updateRegistration(2, viewModelDatetime);


                        if (viewModelDatetime != null) {
                            // read viewModel.datetime.get()
                            viewModelDatetimeGet = viewModelDatetime.get();
                        }
                }
                // The int read here is later passed straight to setVisibility, so the model is
                // expected to hold a View visibility constant.
                if ((dirtyFlags & 0x308L) != 0) {

                        // read viewModel.isSending
                        viewModelIsSending = (viewModel != null) ? viewModel.isSending : null;
                        updateRegistration(3, viewModelIsSending);


                        if (viewModelIsSending != null) {
                            // read viewModel.isSending.get()
                            viewModelIsSendingGet = viewModelIsSending.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {

                        // read viewModel.sendImgHeight
                        viewModelSendImgHeight = (viewModel != null) ? viewModel.sendImgHeight : null;
                        updateRegistration(4, viewModelSendImgHeight);


                        // With no model this stays 0, and 0 is still applied as the height below.
                        if (viewModelSendImgHeight != null) {
                            // read viewModel.sendImgHeight.get()
                            viewModelSendImgHeightGet = viewModelSendImgHeight.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {

                        // read viewModel.sendImgWidth
                        viewModelSendImgWidth = (viewModel != null) ? viewModel.sendImgWidth : null;
                        updateRegistration(5, viewModelSendImgWidth);


                        if (viewModelSendImgWidth != null) {
                            // read viewModel.sendImgWidth.get()
                            viewModelSendImgWidthGet = viewModelSendImgWidth.get();
                        }
                }
                // Like isSending, this int is used directly as the visibility of msgStatus.
                if ((dirtyFlags & 0x340L) != 0) {

                        // read viewModel.unSent
                        viewModelUnSent = (viewModel != null) ? viewModel.unSent : null;
                        updateRegistration(6, viewModelUnSent);


                        if (viewModelUnSent != null) {
                            // read viewModel.unSent.get()
                            viewModelUnSentGet = viewModelUnSent.get();
                        }
                }
                // messageImage uses the highest property bit, 7 (0x80), giving mask 0x380.
                if ((dirtyFlags & 0x380L) != 0) {

                        // read viewModel.messageImage
                        viewModelMessageImage = (viewModel != null) ? viewModel.messageImage : null;
                        updateRegistration(7, viewModelMessageImage);


                        if (viewModelMessageImage != null) {
                            // read viewModel.messageImage.get()
                            viewModelMessageImageGet = viewModelMessageImage.get();
                        }
                }
        }

        // Each view update uses the same mask as the read that feeds it, so a view is touched only
        // when its source was re-read. For example, if only sendImgWidth changed, the mask is
        // 0x20, and only the width is read and set.
        if ((dirtyFlags & 0x320L) != 0) {

            // Width and height are set under separate masks, so changing one leaves the other at
            // its last value.
            MyBindingAdapter.setLayoutWidth(this.ivSendPicture, viewModelSendImgWidthGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            MyBindingAdapter.setLayoutHeight(this.ivSendPicture, viewModelSendImgHeightGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {

            // The picture gets both tap and long-press commands, while a tap on the status icon
            // runs resend.
            ViewBindingAdapter.clickCommand(this.ivSendPicture, viewModelItemClickCommand);
            MyBindingAdapter.longClick(this.ivSendPicture, viewModelLongClick);
            ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            // The picture source is refreshed only for messageImage (bit 7) or a model change,
            // independent of its size.
            MyBindingAdapter.setImageUri(this.ivSendPicture, viewModelMessageImageGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // The avatar reloads only when headImage (bit 1) or the model changes; the remaining
            // arguments are fixed zeros and null commands.
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, (ReplyCommand)null, (ReplyCommand)null);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The value from isSending, 0 when there is no model, becomes the visibility of the
            // loading layout.
            this.llLoading.setVisibility(viewModelIsSendingGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            this.msgStatus.setVisibility(viewModelUnSentGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The timestamp text and its visibility come from different properties, datetime (bit
            // 2) and showDatetime (bit 0), so each can update without the other.
            TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.timestamp.setVisibility(viewModelShowDatetimeViewVISIBLEViewGONE);
        }
    }

    /**
     * Uses the app-wide default DataBindingComponent.
     */
    public static RowSentPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowSentPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        // Inflates the row layout, using root for layout params and attaching only if
        // attachToRoot, and returns its binding.
        return (RowSentPictureBinding) DataBindingUtil.inflate(inflater, R.layout.row_sent_picture, root, attachToRoot,
                bindingComponent);
    }

    public static RowSentPictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowSentPictureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the row's root layout_* attributes have nothing to resolve
        // against, then binds the result.
        return bind(inflater.inflate(R.layout.row_sent_picture, null, false), bindingComponent);
    }

    public static RowSentPictureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowSentPictureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals the row layout's expected tag is accepted; any other tag,
        // including null, throws a RuntimeException.
        if (!"layout/row_sent_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Building the binding maps the views and schedules the first full bind through
        // invalidateAll.
        return new RowSentPictureBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.showDatetime
        flag 1 (0x2L): viewModel.headImage
        flag 2 (0x4L): viewModel.datetime
        flag 3 (0x8L): viewModel.isSending
        flag 4 (0x10L): viewModel.sendImgHeight
        flag 5 (0x20L): viewModel.sendImgWidth
        flag 6 (0x40L): viewModel.unSent
        flag 7 (0x80L): viewModel.messageImage
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): android.databinding.DynamicUtil.safeUnbox(viewModel.showDatetime.get()) ? View.VISIBLE : View.GONE
        flag 11 (0x800L): android.databinding.DynamicUtil.safeUnbox(viewModel.showDatetime.get()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
