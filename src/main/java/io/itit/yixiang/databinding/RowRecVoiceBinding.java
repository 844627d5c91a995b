/*
 * Binds a received-voice-message chat row to a MessageItemViewModel and keeps the row's views in
 * step with the model's observable fields. The constructor takes the views from the inflated
 * layout and marks everything dirty. Each observable change comes in through onFieldChange, which
 * sets that field's bit in mDirtyFlags and returns true so a rebind is scheduled. executeBindings
 * then takes and clears the flags under the lock, reads only the fields whose bits are set, moves
 * its listeners onto those observables, and pushes the values into the views. The static inflate
 * and bind methods create instances, and bind rejects a view whose tag is not this layout's tag.
 */
package io.itit.yixiang.databinding;

import android.view.View;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;

public class RowRecVoiceBinding extends android.databinding.ViewDataBinding  {

    /**
     * Null because the layout has no included layouts that need their own bindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // tv_userid has no binding expression, so mapBindings finds it by its id and puts it in
        // slot 7 of the array it returns, while the other views are found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_userid, 7);
    }
    // views
    public final com.makeramen.roundedimageview.RoundedImageView ivUserhead;
    public final android.widget.ImageView ivVoice;
    /**
     * Root LinearLayout of the row, held in slot 0; it is private but still receives the
     * long-click handler in executeBindings.
     */
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ImageView msgStatus;
    public final android.widget.ProgressBar pbSending;
    public final android.widget.TextView timestamp;
    public final android.widget.TextView tvLength;
    public final android.widget.TextView tvUserid;
    // variables
    private MessageItemViewModel mViewModel;
    // dirty flags, one bit per observed field
    private long mDirtyFlags = -1L;

    public RowRecVoiceBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 9 is the number of local observable slots (0 to 8) that the base class keeps listeners
        // for, matching the ids used with updateRegistration.
        super(bindingComponent, root, 9);
        // 8 is the size of the bindings array, slots 0 to 7, and each slot is cast below to the
        // view type it holds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivUserhead = (com.makeramen.roundedimageview.RoundedImageView) bindings[2];
        // Clearing the binding tag leaves the view's tag free. tvUserid is not cleared because it
        // was found by id rather than by tag.
        this.ivUserhead.setTag(null);
        this.ivVoice = (android.widget.ImageView) bindings[3];
        this.ivVoice.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgStatus = (android.widget.ImageView) bindings[5];
        this.msgStatus.setTag(null);
        this.pbSending = (android.widget.ProgressBar) bindings[6];
        this.pbSending.setTag(null);
        this.timestamp = (android.widget.TextView) bindings[1];
        this.timestamp.setTag(null);
        this.tvLength = (android.widget.TextView) bindings[4];
        this.tvLength.setTag(null);
        this.tvUserid = (android.widget.TextView) bindings[7];
        // Stores this binding on the root view so the data binding library can look it up from
        // that view later.
        setRootTag(root);
        // Schedules the first full bind, so every view gets a value even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 10 (0x400) is part of every mask checked in executeBindings, from 0x601
                // through 0x700, so this one bit refreshes every view. Assigning instead of OR-ing
                // is enough because 0x400 already covers every case.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. It checks only this binding's own flags, since the layout
            // includes no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 1 is the only variable this layout declares. Any other id leaves the binding
            // unchanged and returns false, so callers can tell the variable was not accepted.
            case 1 :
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
            // Bit 9 (0x200) is in every mask, so replacing the model rereads every field and moves
            // each observable registration onto the new model's fields.
            mDirtyFlags |= 0x200L;
        }
        // Notifies anything observing this binding's own viewModel property. The rebind request
        // that follows then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, and slots 0 to
        // 8 map to dirty bits 0x1 to 0x100 in the same order. An unknown slot returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVoiceImage((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelVoiceImgLength((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelShowDatetime((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelVoiceLength((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelHeadImage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDatetime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSending((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelPlayAnimation((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelUnRead((android.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVoiceImage(android.databinding.ObservableInt ViewModelVoiceImage, int fieldId) {
        // Only fieldId 0, which an ObservableInt or ObservableField reports when its whole value
        // changes, marks bit 0 (0x1). Any other id returns false and is ignored.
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
    private boolean onChangeViewModelVoiceImgLength(android.databinding.ObservableInt ViewModelVoiceImgLength, int fieldId) {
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
     * Marks bit 2 (0x4), which executeBindings uses both for the timestamp's visibility and for
     * re-registering the showDatetime observable.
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
    private boolean onChangeViewModelVoiceLength(android.databinding.ObservableField<java.lang.String> ViewModelVoiceLength, int fieldId) {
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
    private boolean onChangeViewModelHeadImage(android.databinding.ObservableField<java.lang.String> ViewModelHeadImage, int fieldId) {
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
    private boolean onChangeViewModelDatetime(android.databinding.ObservableField<java.lang.String> ViewModelDatetime, int fieldId) {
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
     * Marks bit 6 (0x40), which drives only the sending ProgressBar's visibility.
     */
    private boolean onChangeViewModelIsSending(android.databinding.ObservableInt ViewModelIsSending, int fieldId) {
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
    private boolean onChangeViewModelPlayAnimation(android.databinding.ObservableField<java.lang.Boolean> ViewModelPlayAnimation, int fieldId) {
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
    /**
     * Marks bit 8 (0x100), which drives only the msgStatus icon's visibility.
     */
    private boolean onChangeViewModelUnRead(android.databinding.ObservableInt ViewModelUnRead, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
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
            // The flags are copied and cleared under the lock so that a field changing while the
            // views are being bound sets a new bit and causes another pass, instead of being wiped
            // when this pass finishes.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or one of its fields is null:
        // ints become 0, strings and commands null, booleans false.
        int viewModelVoiceImageGet = 0;
        android.databinding.ObservableInt viewModelVoiceImage = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelItemClickCommand = null;
        int showDatetimeVisibility = 0;
        android.databinding.ObservableInt viewModelVoiceImgLength = null;
        int viewModelUnReadGet = 0;
        java.lang.String viewModelHeadImageGet = null;
        java.lang.String viewModelDatetimeGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowDatetime = null;
        android.databinding.ObservableField<java.lang.String> viewModelVoiceLength = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeadImage = null;
        android.databinding.ObservableField<java.lang.String> viewModelDatetime = null;
        android.databinding.ObservableInt viewModelIsSending = null;
        int viewModelVoiceImgLengthGet = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelLongClick = null;
        java.lang.Boolean viewModelPlayAnimationGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelPlayAnimation = null;
        int viewModelIsSendingGet = 0;
        boolean androidDatabindingDynamicUtilSafeUnboxViewModelPlayAnimationGet = false;
        java.lang.Boolean viewModelShowDatetimeGet = null;
        boolean androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet = false;
        com.kelin.mvvmlight.command.ReplyCommand viewModelResend = null;
        java.lang.String viewModelVoiceLengthGet = null;
        android.databinding.ObservableInt viewModelUnRead = null;

        io.itit.yixiang.ui.main.im.MessageItemViewModel viewModel = mViewModel;
        // 0x7ff covers bits 0 to 10. When none of them is set, every read is skipped and the
        // setters below see no matching mask either.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x601 is bit 0, bit 9 and bit 10, so voiceImage is reread when it changes, when the
            // model is replaced or after invalidateAll, and the same pattern repeats for each
            // field below.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voiceImage
                        viewModelVoiceImage = viewModel.voiceImage;
                    }
                    // Registers slot 0 on the current observable. When the model is null this
                    // passes null, which drops the listener from the previous model's field, so
                    // old models stop triggering rebinds.
                    updateRegistration(0, viewModelVoiceImage);


                    if (viewModelVoiceImage != null) {
                        // read viewModel.voiceImage.get()
                        viewModelVoiceImageGet = viewModelVoiceImage.get();
                    }
            }
            // The three commands are plain fields with no observable slot, so only a new model or
            // invalidateAll (0x600) rereads them.
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                        // read viewModel.longClick
                        viewModelLongClick = viewModel.longClick;
                        // read viewModel.resend
                        viewModelResend = viewModel.resend;
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voiceImgLength
                        viewModelVoiceImgLength = viewModel.voiceImgLength;
                    }
                    updateRegistration(1, viewModelVoiceImgLength);


                    if (viewModelVoiceImgLength != null) {
                        // read viewModel.voiceImgLength.get()
                        viewModelVoiceImgLengthGet = viewModelVoiceImgLength.get();
                    }
            }
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDatetime
                        viewModelShowDatetime = viewModel.showDatetime;
                    }
                    updateRegistration(2, viewModelShowDatetime);


                    if (viewModelShowDatetime != null) {
                        // read viewModel.showDatetime.get()
                        viewModelShowDatetimeGet = viewModelShowDatetime.get();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing showDatetime value
                    // hides the timestamp instead of throwing.
                    androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet = android.databinding.DynamicUtil.safeUnbox(viewModelShowDatetimeGet);
                // Records in the local copy which branch was taken, bit 12 (0x1000) for true and
                // bit 11 (0x800) for false; mDirtyFlags is not touched. For example, showDatetime
                // holding true gives VISIBLE, while null or false gives GONE.
                if((dirtyFlags & 0x604L) != 0) {
                    if(androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet ? View.VISIBLE : View.GONE
                    showDatetimeVisibility = ((androidDatabindingDynamicUtilSafeUnboxViewModelShowDatetimeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voiceLength
                        viewModelVoiceLength = viewModel.voiceLength;
                    }
                    updateRegistration(3, viewModelVoiceLength);


                    if (viewModelVoiceLength != null) {
                        // read viewModel.voiceLength.get()
                        viewModelVoiceLengthGet = viewModelVoiceLength.get();
                    }
            }
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headImage
                        viewModelHeadImage = viewModel.headImage;
                    }
                    updateRegistration(4, viewModelHeadImage);


                    if (viewModelHeadImage != null) {
                        // read viewModel.headImage.get()
                        viewModelHeadImageGet = viewModelHeadImage.get();
                    }
            }
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.datetime
                        viewModelDatetime = viewModel.datetime;
                    }
                    updateRegistration(5, viewModelDatetime);


                    if (viewModelDatetime != null) {
                        // read viewModel.datetime.get()
                        viewModelDatetimeGet = viewModelDatetime.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSending
                        viewModelIsSending = viewModel.isSending;
                    }
                    updateRegistration(6, viewModelIsSending);


                    if (viewModelIsSending != null) {
                        // read viewModel.isSending.get()
                        viewModelIsSendingGet = viewModelIsSending.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playAnimation
                        viewModelPlayAnimation = viewModel.playAnimation;
                    }
                    updateRegistration(7, viewModelPlayAnimation);


                    if (viewModelPlayAnimation != null) {
                        // read viewModel.playAnimation.get()
                        viewModelPlayAnimationGet = viewModelPlayAnimation.get();
                    }


                    // As with showDatetime, a null playAnimation unboxes to false before it is
                    // handed to the visibility adapter.
                    androidDatabindingDynamicUtilSafeUnboxViewModelPlayAnimationGet = android.databinding.DynamicUtil.safeUnbox(viewModelPlayAnimationGet);
            }
            // 0x700 is bits 8, 9 and 10, the unRead field plus the two bits every field shares.
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unRead
                        viewModelUnRead = viewModel.unRead;
                    }
                    updateRegistration(8, viewModelUnRead);


                    if (viewModelUnRead != null) {
                        // read viewModel.unRead.get()
                        viewModelUnReadGet = viewModelUnRead.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x610L) != 0) {
            // The head image URL, which may be null, goes to the image-loading adapter with zero
            // for the other three int arguments and no commands.
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, (com.kelin.mvvmlight.command.ReplyCommand) null, (com.kelin.mvvmlight.command.ReplyCommand) null);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // Width and image resource are both set on ivVoice from separate observables, so each
            // is reapplied only when its own bit or a full refresh is set.
            io.itit.yixiang.utils.MyBindingAdapter.setLayoutWidth(this.ivVoice, viewModelVoiceImgLengthGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            io.itit.yixiang.utils.MyBindingAdapter.setImageResource(this.ivVoice, viewModelVoiceImageGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // Item clicks go to the voice icon, long clicks to the whole row root and resend to
            // the status icon. Passing null commands when the model is null is also applied.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.ivVoice, viewModelItemClickCommand);
            io.itit.yixiang.utils.MyBindingAdapter.longClick(this.mboundView0, viewModelLongClick);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            io.itit.yixiang.utils.MyBindingAdapter.setVisibility(this.ivVoice, androidDatabindingDynamicUtilSafeUnboxViewModelPlayAnimationGet);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // unRead is used directly as a visibility constant, so the model must hold
            // View.VISIBLE, INVISIBLE or GONE. With a null model it stays 0, which is
            // View.VISIBLE.
            this.msgStatus.setVisibility(viewModelUnReadGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            // isSending is likewise used as a raw visibility value, and it also defaults to 0, or
            // VISIBLE, when no model is set.
            this.pbSending.setVisibility(viewModelIsSendingGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // With a null model or datetime the timestamp text is set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Applies the value chosen from showDatetime, GONE whenever that value is null or
            // false.
            this.timestamp.setVisibility(showDatetimeVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            // Shows the voiceLength string as given, or null text when it is missing.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, viewModelVoiceLengthGet);
        }
    }
    // flag mapping
        // flag 0 = ViewModel.voiceImage
        // flag 1 = ViewModel.voiceImgLength
        // flag 2 = ViewModel.showDatetime
        // flag 3 = ViewModel.voiceLength
        // flag 4 = ViewModel.headImage
        // flag 5 = ViewModel.datetime
        // flag 6 = ViewModel.isSending
        // flag 7 = ViewModel.playAnimation
        // flag 8 = ViewModel.unRead
        // flag 9 = ViewModel
        // flag 10 = invalidate all
        // flag 11 = ViewModel.showDatetime VISIBLE false
        // flag 12 = ViewModel.showDatetime VISIBLE true
    public static RowRecVoiceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowRecVoiceBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the row layout and returns the binding it creates for the
        // layout's root.
        return android.databinding.DataBindingUtil.<RowRecVoiceBinding>inflate(inflater, R.layout.row_rec_voice, root, attachToRoot, bindingComponent);
    }
    public static RowRecVoiceBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowRecVoiceBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.row_rec_voice, null, false), bindingComponent);
    }
    public static RowRecVoiceBinding bind(android.view.View view) {
        // Uses the default binding component, as the inflate overloads do.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static RowRecVoiceBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted. A view from any other
        // layout, or one with a null tag, throws a RuntimeException that quotes the tag it found.
        if (!"layout/row_rec_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRecVoiceBinding(bindingComponent, view);
    }
}
