/*
 * Binds one chat row for a sent voice message to a MessageItemViewModel, keeping eight views in
 * step with nine observable fields and two click commands on the model. The constructor looks up
 * the views in the inflated layout and then invalidates everything, so the first pass fills every
 * view. Changes arrive through setViewModel or through onFieldChange from registered observables,
 * and each one sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits under the lock. It reads only the model fields whose bits are set,
 * re-registers listeners on those observables and writes only the affected views. Instances come
 * from the static inflate and bind factories, which check the root view's tag.
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;
import io.itit.yixiang.utils.MyBindingAdapter;

public class RowSentVoiceBinding extends ViewDataBinding {
    
    /**
     * No included layouts are mapped for this row, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        // tv_userid is located by its id and put in bindings slot 7. It has no bound value, which
        // is why the constructor never clears its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_userid, 7);
    }
    // views
    public final RoundedImageView ivUserhead;
    public final ImageView ivVoice;
    /**
     * Slot 0 is the root LinearLayout. It is kept private because nothing is written to it here;
     * only its tag is cleared.
     */
    private final LinearLayout mboundView0;
    public final ImageView msgStatus;
    public final ProgressBar pbSending;
    public final TextView timestamp;
    public final TextView tvLength;
    public final TextView tvUserid;
    // variables
    private MessageItemViewModel mViewModel;

    public RowSentVoiceBinding(DataBindingComponent bindingComponent, View root) {
        // 9 is the number of observable slots this binding can listen on, matching localFieldId 0
        // to 8 in onFieldChange and the updateRegistration calls in executeBindings.
        super(bindingComponent, root, 9);
        // 8 is the size of the returned array, slots 0 to 7. The casts below depend on each slot
        // holding the view type the layout puts there.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivUserhead = (RoundedImageView) bindings[2];
        this.ivUserhead.setTag(null);
        this.ivVoice = (ImageView) bindings[3];
        this.ivVoice.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgStatus = (ImageView) bindings[5];
        this.msgStatus.setTag(null);
        this.pbSending = (ProgressBar) bindings[6];
        this.pbSending.setTag(null);
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        this.tvLength = (TextView) bindings[4];
        this.tvLength.setTag(null);
        this.tvUserid = (TextView) bindings[7];
        // Links the root view to this binding before the first invalidation, so the view can later
        // be traced back to it.
        setRootTag(root);
        // Runs before any view model is set, so the first executeBindings sees a null viewModel
        // and writes default values: null text, width 0, a GONE timestamp, and visibility 0 for
        // msgStatus and pbSending.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns flag 10 (0x400) instead of OR-ing it in, because every mask in
                // executeBindings contains 0x400. For example, 0x400 & 0x601 = 0x400, so every
                // read block and every write block runs.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit has not yet been taken by executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
        
            // Variable id 1 is the view model. Any other id returns false so the caller can tell
            // the variable does not belong to this layout. A non-MessageItemViewModel value for id
            // 1 fails the cast with ClassCastException.
            case 1 :
                setViewModel((MessageItemViewModel) variable);
                return true;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setViewModel(MessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 9 (0x200) means the whole model was replaced. Every field mask includes 0x200,
            // so all fields are re-read and the listeners move to the new model's observables.
            mDirtyFlags |= 0x200L;
        }
        // Reports the change of variable 1 to anyone observing this binding itself.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration, and slot N sets bit 1<<N. For
        // example, isSending is registered at slot 6, so its change sets 0x40. Returning true
        // makes the base class schedule a rebind, and false ignores the event.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVoiceImage((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelVoiceImgLength((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelShowDatetime((android.databinding.ObservableField<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelVoiceLength((android.databinding.ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelHeadImage((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelDatetime((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelIsSending((android.databinding.ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelUnSent((android.databinding.ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelPlayAnimation((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that ObservableInt and ObservableField report from
     * set(). Any other property id is ignored and returns false. The eight handlers below follow
     * the same pattern, each setting its own bit.
     */
    private boolean onChangeViewModelVoiceImage(android.databinding.ObservableInt ViewModelVoiceImage, int fieldId) {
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
    private boolean onChangeViewModelShowDatetime(android.databinding.ObservableField<Boolean> ViewModelShowDatetime, int fieldId) {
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
    private boolean onChangeViewModelVoiceLength(android.databinding.ObservableField<String> ViewModelVoiceLength, int fieldId) {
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
    private boolean onChangeViewModelHeadImage(android.databinding.ObservableField<String> ViewModelHeadImage, int fieldId) {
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
    private boolean onChangeViewModelDatetime(android.databinding.ObservableField<String> ViewModelDatetime, int fieldId) {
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
    private boolean onChangeViewModelUnSent(android.databinding.ObservableInt ViewModelUnSent, int fieldId) {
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
     * Bit 0x100 drives only the visibility call on ivVoice in executeBindings.
     */
    private boolean onChangeViewModelPlayAnimation(android.databinding.ObservableField<Boolean> ViewModelPlayAnimation, int fieldId) {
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
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives while
        // the views are being written then sets fresh bits and triggers another pass instead of
        // being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stay in place when viewModel or one of its observables is null, and they
        // are what the views receive in that case.
        int androidDatabindingViewModelVoiceImageGet = 0;
        android.databinding.ObservableInt viewModelVoiceImage = null;
        android.databinding.ObservableInt viewModelVoiceImgLength = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelItemClickCommand = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeadImage = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelResend = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowDatetime = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelPlayAnimation = null;
        android.databinding.ObservableInt viewModelUnSent = null;
        android.databinding.ObservableField<java.lang.String> viewModelDatetime = null;
        android.databinding.ObservableField<java.lang.String> viewModelVoiceLength = null;
        boolean androidDatabindingViewModelShowDatetimeGet = false;
        java.lang.Boolean viewModelShowDatetimeGet = null;
        int viewModelShowDatetimeViewVISIBLEViewGONE = 0;
        android.databinding.ObservableInt viewModelIsSending = null;
        int viewModelUnSentGet = 0;
        int viewModelVoiceImgLengthGet = 0;
        int viewModelIsSendingGet = 0;
        java.lang.String viewModelDatetimeGet = null;
        java.lang.Boolean viewModelPlayAnimationGet = null;
        boolean androidDatabindingViewModelPlayAnimationGet = false;
        java.lang.String viewModelHeadImageGet = null;
        java.lang.String viewModelVoiceLengthGet = null;

        MessageItemViewModel viewModel = mViewModel;
        // 0x7ff covers flags 0 through 10. Any pending bit enters the read phase, while flags 11
        // and 12 alone do not.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each read block is gated by its own bit OR 0x200 (model replaced) OR 0x400
            // (invalidate all). Here that is 0x1 | 0x200 | 0x400 = 0x601.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.voiceImage
                        viewModelVoiceImage = viewModel.voiceImage;
                    }
                    // Runs even when the observable is null, so a listener left on a previous
                    // model's voiceImage is dropped and slot 0 tracks the current one.
                    updateRegistration(0, viewModelVoiceImage);


                    if (viewModelVoiceImage != null) {
                        // read viewModel.voiceImage.get()
                        androidDatabindingViewModelVoiceImageGet = viewModelVoiceImage.get();
                    }
            }
            // The two commands are plain fields, not observables. They are re-read only when the
            // model is replaced or everything is invalidated (0x600).
            if ((dirtyFlags & 0x600L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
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
                    // hides the timestamp.
                    androidDatabindingViewModelShowDatetimeGet = DynamicUtil.safeUnbox(viewModelShowDatetimeGet);
                // Bits 0x800 and 0x1000 are set only on the local snapshot, recording which branch
                // of the conditional applies. They never reach mDirtyFlags.
                if((dirtyFlags & 0x604L) != 0) {
                    if(androidDatabindingViewModelShowDatetimeGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read DynamicUtil.safeUnbox(viewModel.showDatetime.get()) ? View.VISIBLE : View.GONE
                    viewModelShowDatetimeViewVISIBLEViewGONE = ((androidDatabindingViewModelShowDatetimeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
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
            // The unSent int is later passed unchanged to setVisibility, so the model must store a
            // View visibility constant there.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unSent
                        viewModelUnSent = viewModel.unSent;
                    }
                    updateRegistration(7, viewModelUnSent);


                    if (viewModelUnSent != null) {
                        // read viewModel.unSent.get()
                        viewModelUnSentGet = viewModelUnSent.get();
                    }
            }
            if ((dirtyFlags & 0x700L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playAnimation
                        viewModelPlayAnimation = viewModel.playAnimation;
                    }
                    updateRegistration(8, viewModelPlayAnimation);


                    if (viewModelPlayAnimation != null) {
                        // read viewModel.playAnimation.get()
                        viewModelPlayAnimationGet = viewModelPlayAnimation.get();
                    }


                    // A null playAnimation value unboxes to false before it is handed to the
                    // adapter.
                    androidDatabindingViewModelPlayAnimationGet = DynamicUtil.safeUnbox(viewModelPlayAnimationGet);
            }
        }
        // The write phase reuses the read masks, so a view is written only when its source value
        // was read in this same pass. Otherwise the local would still hold its default.
        if ((dirtyFlags & 0x610L) != 0) {

            // Sends the headImage string to the library image adapter, or null when the model or
            // field is absent, together with three zero values and two null commands.
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, (com.kelin.mvvmlight.command.ReplyCommand)null, (com.kelin.mvvmlight.command.ReplyCommand)null);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Width comes from voiceImgLength, and is 0 when the model or observable is null.
            MyBindingAdapter.setLayoutWidth(this.ivVoice, viewModelVoiceImgLengthGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // ivVoice takes the voiceImage int here, its width above and its visibility below.
            // Each is gated by its own bit.
            MyBindingAdapter.setImageResource(this.ivVoice, androidDatabindingViewModelVoiceImageGet);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Clicking ivVoice runs itemClickCommand and clicking msgStatus runs resend. Both
            // commands are null while no model is set.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.ivVoice, viewModelItemClickCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
        }
        if ((dirtyFlags & 0x700L) != 0) {

            MyBindingAdapter.setVisibility(this.ivVoice, androidDatabindingViewModelPlayAnimationGet);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Takes the raw int. With no model the default 0 equals View.VISIBLE, so msgStatus and
            // pbSending show until a model supplies values.
            this.msgStatus.setVisibility(viewModelUnSentGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.pbSending.setVisibility(viewModelIsSendingGet);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // A null datetime gives the timestamp empty text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.timestamp.setVisibility(viewModelShowDatetimeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvLength, viewModelVoiceLengthGet);
        }
    }

    /**
     * Uses the process-wide default DataBindingComponent.
     */
    public static RowSentVoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates row_sent_voice against the given parent. attachToRoot decides whether the row is
     * added to that parent.
     */
    public static RowSentVoiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowSentVoiceBinding>inflate(inflater, R.layout.row_sent_voice, root, attachToRoot, bindingComponent);
    }
    public static RowSentVoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root's layout_ attributes are not resolved until the row is
     * added somewhere.
     */
    public static RowSentVoiceBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_sent_voice, null, false), bindingComponent);
    }
    public static RowSentVoiceBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RowSentVoiceBinding bind(View view, DataBindingComponent bindingComponent) {
        // The layout's root carries the tag "layout/row_sent_voice_0". A view from any other
        // layout, or one whose tag was replaced, fails with RuntimeException.
        if (!"layout/row_sent_voice_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSentVoiceBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.voiceImage
        flag 1 (0x2L): viewModel.voiceImgLength
        flag 2 (0x4L): viewModel.showDatetime
        flag 3 (0x8L): viewModel.voiceLength
        flag 4 (0x10L): viewModel.headImage
        flag 5 (0x20L): viewModel.datetime
        flag 6 (0x40L): viewModel.isSending
        flag 7 (0x80L): viewModel.unSent
        flag 8 (0x100L): viewModel.playAnimation
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): viewModel.showDatetime.get() is false
        flag 12 (0x1000L): viewModel.showDatetime.get() is true
    flag mapping end*/
}
