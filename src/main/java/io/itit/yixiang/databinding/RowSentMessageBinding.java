/*
 * Connects one sent-message chat row to a MessageItemViewModel, keeping its avatar, text,
 * timestamp, sending spinner and resend icon in step with the model. setViewModel and the
 * observable-field callbacks only set bits in the shared mDirtyFlags mask and ask for a rebind.
 * executeBindings then takes and clears that mask, reads just the model fields whose bits are set,
 * and applies them to the views. Each observable field is watched under a local id from 0 to 6
 * through updateRegistration, and onFieldChange maps that id back to its bit. Every access to the
 * mask is synchronized on the binding object.
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kelin.mvvmlight.command.ReplyCommand;

import io.itit.yixiang.R;

public class RowSentMessageBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so null is passed to mapBindings for that argument.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the two views that have ids but no bound expressions to array slots 6 and 7. Slots 0 to
     * 5 are filled from the layout's tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.msg_main, 6);
        sViewsWithIds.put(R.id.tv_userid, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final com.makeramen.roundedimageview.RoundedImageView ivUserhead;
    /**
     * Root LinearLayout of the row, held privately because nothing outside binds to it directly.
     */
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.RelativeLayout msgMain;
    @android.support.annotation.NonNull
    public final android.widget.ImageView msgStatus;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar pbSending;
    @android.support.annotation.NonNull
    public final android.widget.TextView timestamp;
    @android.support.annotation.NonNull
    public final io.github.rockerhieu.emojicon.EmojiconTextView tvChatcontent;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvUserid;
    // variables
    @android.support.annotation.Nullable
    private io.itit.yixiang.ui.main.im.MessageItemViewModel mViewModel;

    /**
     * The 7 passed to super is the number of observable slots (local ids 0 to 6 in onFieldChange).
     * The 8 passed to mapBindings is the size of the view array: six bound views plus msgMain and
     * tvUserid.
     */
    public RowSentMessageBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivUserhead = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        // Bound views have their lookup tags cleared once they are found; msgMain and tvUserid are
        // reached by id, so their tags are left alone.
        this.ivUserhead.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgMain = (android.widget.RelativeLayout) bindings[6];
        this.msgStatus = (android.widget.ImageView) bindings[4];
        this.msgStatus.setTag(null);
        this.pbSending = (android.widget.ProgressBar) bindings[5];
        this.pbSending.setTag(null);
        this.timestamp = (android.widget.TextView) bindings[1];
        this.timestamp.setTag(null);
        this.tvChatcontent = (io.github.rockerhieu.emojicon.EmojiconTextView) bindings[3];
        this.tvChatcontent.setTag(null);
        this.tvUserid = (android.widget.TextView) bindings[7];
        // Links the root view to this binding so it can be found from the view later.
        setRootTag(root);
        // Schedules the first full bind, so every view gets a value even before any model is set.
        invalidateAll();
    }

    /**
     * Replaces the mask with the single 0x100 bit. Each group test in executeBindings includes
     * 0x100, so every property is read and applied again on the next pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Reports true while any bit is set, including the all-ones start value before the first bind
     * runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the only variable in this layout and maps to the view model. Other ids return false,
     * which tells the caller nothing was set. A value of the wrong type fails the cast with a
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        switch(variableId) {
            case 1 :
                setViewModel((io.itit.yixiang.ui.main.im.MessageItemViewModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Null is accepted. The next bind then drops every field registration and applies the null, 0
     * and hidden-state defaults.
     */
    public void setViewModel(@android.support.annotation.Nullable io.itit.yixiang.ui.main.im.MessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
                // Bit 0x80 is part of every group mask, so a new model refreshes all views,
                // including the non-observable commands.
                mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public io.itit.yixiang.ui.main.im.MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when a watched observable changes. localFieldId is the slot given to
     * updateRegistration in executeBindings. Returning true marks the binding for another pass; an
     * unknown id returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTextContent((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTextGravity((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelShowDatetime((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelHeadImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDatetime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelIsSending((android.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelUnSent((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the observable as a whole, marks text content dirty (bit 0x1); any other
     * field id is ignored and returns false.
     */
    private boolean onChangeViewModelTextContent(android.databinding.ObservableField<java.lang.String> ViewModelTextContent, int fieldId) {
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
    /**
     * Same pattern for text gravity, which sets bit 0x2.
     */
    private boolean onChangeViewModelTextGravity(android.databinding.ObservableInt ViewModelTextGravity, int fieldId) {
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
    /**
     * Same pattern for the show-timestamp flag, which sets bit 0x4.
     */
    private boolean onChangeViewModelShowDatetime(android.databinding.ObservableField<java.lang.Boolean> ViewModelShowDatetime, int fieldId) {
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
    /**
     * Same pattern for the avatar URL, which sets bit 0x8.
     */
    private boolean onChangeViewModelHeadImage(android.databinding.ObservableField<java.lang.String> ViewModelHeadImage, int fieldId) {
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
    /**
     * Same pattern for the timestamp text, which sets bit 0x10.
     */
    private boolean onChangeViewModelDatetime(android.databinding.ObservableField<java.lang.String> ViewModelDatetime, int fieldId) {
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
    /**
     * Same pattern for the sending state, which sets bit 0x20.
     */
    private boolean onChangeViewModelIsSending(android.databinding.ObservableInt ViewModelIsSending, int fieldId) {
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
    /**
     * Same pattern for the unsent state, which sets bit 0x40.
     */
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

    /**
     * Reads the model and writes the views for every group whose bits are dirty.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared inside the lock. A change that arrives while views are
        // being updated sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTextContentGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelTextContent = null;
        android.databinding.ObservableInt viewModelTextGravity = null;
        ReplyCommand viewModelLongClick = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowDatetime = null;
        int viewModelTextGravityGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelHeadImage = null;
        java.lang.String viewModelHeadImageGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelDatetime = null;
        java.lang.String viewModelDatetimeGet = null;
        int viewModelShowDatetimeViewVISIBLEViewGONE = 0;
        android.databinding.ObservableInt viewModelIsSending = null;
        int viewModelIsSendingGet = 0;
        android.databinding.ObservableInt viewModelUnSent = null;
        java.lang.Boolean viewModelShowDatetimeGet = null;
        boolean androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet = false;
        ReplyCommand viewModelResend = null;
        int viewModelUnSentGet = 0;
        io.itit.yixiang.ui.main.im.MessageItemViewModel viewModel = mViewModel;

        // 0x1ff covers bits 0 to 8, that is, every field bit plus the model-changed and
        // full-rebind bits.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // 0x181 is the text bit 0x1, the model bit 0x80 and the full bit 0x100. For example, a
            // textContent change sets only 0x1, so just this group and the matching setText below
            // run.
            if ((dirtyFlags & 0x181L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.textContent
                        viewModelTextContent = viewModel.textContent;
                    }
                    // Moves the slot-0 listener onto the current observable, or removes it when
                    // the value is null. After a model swap, the old model's field no longer
                    // triggers rebinds.
                    updateRegistration(0, viewModelTextContent);


                    if (viewModelTextContent != null) {
                        // read ViewModel.textContent.get()
                        viewModelTextContentGet = viewModelTextContent.get();
                    }
            }
            // 0x182 covers gravity; when the model is null the gravity read stays 0.
            if ((dirtyFlags & 0x182L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.textGravity
                        viewModelTextGravity = viewModel.textGravity;
                    }
                    updateRegistration(1, viewModelTextGravity);


                    if (viewModelTextGravity != null) {
                        // read ViewModel.textGravity.get()
                        viewModelTextGravityGet = viewModelTextGravity.get();
                    }
            }
            // 0x184 covers the timestamp visibility; a null model or null Boolean ends up as
            // View.GONE.
            if ((dirtyFlags & 0x184L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.showDatetime
                        viewModelShowDatetime = viewModel.showDatetime;
                    }
                    updateRegistration(2, viewModelShowDatetime);


                    if (viewModelShowDatetime != null) {
                        // read ViewModel.showDatetime.get()
                        viewModelShowDatetimeGet = viewModelShowDatetime.get();
                    }


                    // a null value counts as false
                    androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet = DynamicUtil.safeUnbox(viewModelShowDatetimeGet);
                if((dirtyFlags & 0x184L) != 0) {
                    if(androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read ViewModel.showDatetime.get() ? View.VISIBLE : View.GONE
                    viewModelShowDatetimeViewVISIBLEViewGONE = ((androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x188 covers the avatar URL, which stays null when the model or its field is null.
            if ((dirtyFlags & 0x188L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.headImage
                        viewModelHeadImage = viewModel.headImage;
                    }
                    updateRegistration(3, viewModelHeadImage);


                    if (viewModelHeadImage != null) {
                        // read ViewModel.headImage.get()
                        viewModelHeadImageGet = viewModelHeadImage.get();
                    }
            }
            // 0x190 covers the timestamp text.
            if ((dirtyFlags & 0x190L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.datetime
                        viewModelDatetime = viewModel.datetime;
                    }
                    updateRegistration(4, viewModelDatetime);


                    if (viewModelDatetime != null) {
                        // read ViewModel.datetime.get()
                        viewModelDatetimeGet = viewModelDatetime.get();
                    }
            }
            // 0x1a0 covers the sending state, whose int is later used as the spinner's visibility.
            if ((dirtyFlags & 0x1a0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.isSending
                        viewModelIsSending = viewModel.isSending;
                    }
                    updateRegistration(5, viewModelIsSending);


                    if (viewModelIsSending != null) {
                        // read ViewModel.isSending.get()
                        viewModelIsSendingGet = viewModelIsSending.get();
                    }
            }
            // longClick and resend are plain fields, not observables, so they are read only when
            // the model is replaced or everything is rebuilt. Reassigning them on a live model
            // does not reach the views.
            if ((dirtyFlags & 0x180L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.longClick
                        viewModelLongClick = viewModel.longClick;
                        // read ViewModel.resend
                        viewModelResend = viewModel.resend;
                    }
            }
            // 0x1c0 covers the unsent state, which stays 0 when the model or its field is null.
            if ((dirtyFlags & 0x1c0L) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.unSent
                        viewModelUnSent = viewModel.unSent;
                    }
                    updateRegistration(6, viewModelUnSent);


                    if (viewModelUnSent != null) {
                        // read ViewModel.unSent.get()
                        viewModelUnSentGet = viewModelUnSent.get();
                    }
            }
        }
        // Loads the avatar from the URL, passing 0 and null for the adapter's remaining options.
        if ((dirtyFlags & 0x188L) != 0) {

            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, null, null);
        }
        // Tapping the status icon runs the resend command, and a long press on the message text
        // runs longClick; a null model passes null commands.
        if ((dirtyFlags & 0x180L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
            io.itit.yixiang.utils.MyBindingAdapter.longClick(this.tvChatcontent, viewModelLongClick);
        }
        // unSent is passed straight to setVisibility, so the model must store a View visibility
        // constant (VISIBLE 0, INVISIBLE 4, GONE 8). With a null model the value is 0, which is
        // VISIBLE.
        if ((dirtyFlags & 0x1c0L) != 0) {

            this.msgStatus.setVisibility(viewModelUnSentGet);
        }
        // isSending also feeds setVisibility directly and follows the same rule; a null model
        // leaves the spinner visible (0).
        if ((dirtyFlags & 0x1a0L) != 0) {

            this.pbSending.setVisibility(viewModelIsSendingGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
        // GONE rather than INVISIBLE, so a hidden timestamp takes up no room in the row.
        if ((dirtyFlags & 0x184L) != 0) {

            this.timestamp.setVisibility(viewModelShowDatetimeViewVISIBLEViewGONE);
        }
        // The raw int is used as a Gravity value on the text view; a null model gives 0, which
        // applies no gravity.
        if ((dirtyFlags & 0x182L) != 0) {

            this.tvChatcontent.setGravity(viewModelTextGravityGet);
        }
        // Runs last, after gravity is set, whenever the text bit, the model bit or the full-rebind
        // bit is set.
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChatcontent, viewModelTextContentGet);
        }
    }

    /**
     * Uses the default DataBindingComponent and lets DataBindingUtil attach the row to root if
     * attachToRoot is true.
     */
    @android.support.annotation.NonNull
    public static RowSentMessageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root supplies the layout params for the row; when attachToRoot is true the new view is also
     * added to root.
     */
    @android.support.annotation.NonNull
    public static RowSentMessageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowSentMessageBinding>inflate(inflater, R.layout.row_sent_message, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent through the default component.
     */
    @android.support.annotation.NonNull
    public static RowSentMessageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attachment, then checks the view's tag and binds it through
     * bind.
     */
    @android.support.annotation.NonNull
    public static RowSentMessageBinding inflate(@android.support.annotation.NonNull LayoutInflater inflater, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_sent_message, null, false), bindingComponent);
    }
    /**
     * Uses the default component.
     */
    @android.support.annotation.NonNull
    public static RowSentMessageBinding bind(@android.support.annotation.NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static RowSentMessageBinding bind(@android.support.annotation.NonNull View view, @android.support.annotation.Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag, so a view inflated from any other layout is
        // rejected with a RuntimeException before its slots are cast.
        if (!"layout/row_sent_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSentMessageBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.textContent
        flag 1 (0x2L): ViewModel.textGravity
        flag 2 (0x4L): ViewModel.showDatetime
        flag 3 (0x8L): ViewModel.headImage
        flag 4 (0x10L): ViewModel.datetime
        flag 5 (0x20L): ViewModel.isSending
        flag 6 (0x40L): ViewModel.unSent
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
        flag 9 (0x200L): ViewModel.showDatetime.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): ViewModel.showDatetime.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
