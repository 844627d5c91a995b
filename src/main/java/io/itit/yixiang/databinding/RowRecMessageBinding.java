/*
 * Keeps one inflated chat-row layout in step with a MessageItemViewModel: it loads the avatar
 * image, sets the message text and its gravity, shows the timestamp and toggles the sending
 * spinner and status icon. Seven observables on the view model each report changes through
 * onFieldChange, which sets one bit in mDirtyFlags per observable. Setting the view model or
 * calling invalidateAll sets a wider bit and then requests a rebind. executeBindings later takes
 * and clears the flags, re-registers the observables it reads and pushes values only into views
 * whose masks overlap the taken bits.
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

import com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.makeramen.roundedimageview.RoundedImageView;

import io.github.rockerhieu.emojicon.EmojiconTextView;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;
import io.itit.yixiang.utils.MyBindingAdapter;

public class RowRecMessageBinding extends ViewDataBinding {
    /**
     * Always null, because the static block assigns null, so mapBindings has no included layouts
     * to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps R.id.msg_main and R.id.tv_userid to binding indexes 6 and 7, letting mapBindings find
     * these two views by id instead of by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RoundedImageView ivUserhead;
    /**
     * Bit map: 1 textContent, 2 textGravity, 4 showDatetime, 8 headImage, 16 datetime, 32
     * isSending, 64 unSent, 128 view model replaced, 256 full invalidation. Starts at -1, but the
     * constructor's invalidateAll overwrites it with 256.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    public final RelativeLayout msgMain;
    public final ImageView msgStatus;
    public final ProgressBar pbSending;
    public final TextView timestamp;
    public final EmojiconTextView tvChatcontent;
    public final TextView tvUserid;
    private MessageItemViewModel mViewModel;

    public RowRecMessageBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 is the number of observable listener slots, local field ids 0 to 6, that
        // onFieldChange and updateRegistration use.
        super(bindingComponent, root, 7);
        // Returns 8 views indexed as the field assignments below use them; index 0 is the root
        // LinearLayout.
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.ivUserhead = (RoundedImageView) bindings[2];
        // Bound views have their binding tags cleared once resolved; msgMain and tvUserid are
        // found by id, so their tags are left as they are.
        this.ivUserhead.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.msgMain = (RelativeLayout) bindings[6];
        this.msgStatus = (ImageView) bindings[4];
        this.msgStatus.setTag(null);
        this.pbSending = (ProgressBar) bindings[5];
        this.pbSending.setTag(null);
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        this.tvChatcontent = (EmojiconTextView) bindings[3];
        this.tvChatcontent.setTag(null);
        this.tvUserid = (TextView) bindings[7];
        setRootTag(root);
        // Forces a first full bind so every view gets its initial value, even before a view model
        // is set.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which is enough because bit 256 is part of every mask
            // executeBindings tests.
            this.mDirtyFlags = 256L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the first executeBindings clears the flags.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Variable id 1 is the view model, matching notifyPropertyChanged(1) in setViewModel; any
     * other id is rejected with false, and the argument is ignored.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            case 1:
                setViewModel((MessageItemViewModel) variable);
                return z;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setViewModel(MessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 128 makes executeBindings re-read every observable and both commands from the new
        // model, and swap its listener registrations over to it.
        synchronized (this) {
            this.mDirtyFlags |= 128L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public MessageItemViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * localFieldId is the slot index that executeBindings passed to updateRegistration, so slot 3
     * is headImage; returning false tells the base class no rebind is needed.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean onChangeViewModelHeadImage;
        switch (localFieldId) {
            case 0:
                onChangeViewModelHeadImage = onChangeViewModelTextContent((ObservableField) object, fieldId);
                break;
            case 1:
                onChangeViewModelHeadImage = onChangeViewModelTextGravity((ObservableInt) object, fieldId);
                break;
            case 2:
                onChangeViewModelHeadImage = onChangeViewModelShowDatetime((ObservableField) object, fieldId);
                break;
            case 3:
                onChangeViewModelHeadImage = onChangeViewModelHeadImage((ObservableField) object, fieldId);
                break;
            case 4:
                onChangeViewModelHeadImage = onChangeViewModelDatetime((ObservableField) object, fieldId);
                break;
            case 5:
                onChangeViewModelHeadImage = onChangeViewModelIsSending((ObservableInt) object, fieldId);
                break;
            case 6:
                onChangeViewModelHeadImage = onChangeViewModelUnSent((ObservableInt) object, fieldId);
                break;
            default:
                onChangeViewModelHeadImage = false;
                break;
        }
        return onChangeViewModelHeadImage;
    }

    private boolean onChangeViewModelTextContent(ObservableField<String> ViewModelTextContent, int fieldId) {
        boolean z = true;
        // Only fieldId 0, the notification for the whole observable, marks the text dirty; any
        // other id returns false and leaves the flags alone.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModelTextGravity(ObservableInt ViewModelTextGravity, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModelShowDatetime(ObservableField<Boolean> ViewModelShowDatetime, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModelHeadImage(ObservableField<String> ViewModelHeadImage, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModelDatetime(ObservableField<String> ViewModelDatetime, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 16L;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModelIsSending(ObservableInt ViewModelIsSending, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 32L;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    private boolean onChangeViewModelUnSent(ObservableInt ViewModelUnSent, int fieldId) {
        boolean z = true;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 64L;
                }
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    /**
     * Example: a new datetime value sets bit 16, and 16 lies inside 511 and 400 only, so just the
     * datetime read and the timestamp setText run, and the other views keep their values.
     */
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags under the lock means a change that arrives while binding
        // sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // When the view model or a field is null these defaults are applied: null text, gravity 0
        // and visibility 0, which is View.VISIBLE, for the spinner and status icon.
        int viewModelTextGravityGetJavaLangObjectNullGone = 0;
        int viewModelIsSendingGetJavaLangObjectNullGone = 0;
        int viewModelUnSentGetJavaLangObjectNullGone = 0;
        int viewModelShowDatetimeGetJavaLangObjectNullViewVISIBLEViewGONE = 0;
        String viewModelHeadImageGetJavaLangStringEmpty = null;
        Boolean viewModelShowDatetimeGetJavaLangObjectNull = null;
        String viewModelTextContentGetJavaLangStringEmpty = null;
        String viewModelDatetimeGetJavaLangStringEmpty = null;
        ObservableField<String> viewModelHeadImage = null;
        ObservableInt viewModelUnSent = null;
        ReplyCommand viewModelLongClick = null;
        ReplyCommand viewModelResend = null;
        ObservableField<String> viewModelTextContent = null;
        ObservableInt viewModelIsSending = null;
        MessageItemViewModel viewModel = this.mViewModel;
        ObservableField<Boolean> viewModelShowDatetime = null;
        ObservableInt viewModelTextGravity = null;
        ObservableField<String> viewModelDatetime = null;
        if ((511 & dirtyFlags) != 0) {
            if ((385 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTextContent = viewModel.textContent;
                }
                // Pointing slot 0 at the current field, which is null when there is no view model,
                // keeps a replaced view model from still driving this row.
                updateRegistration(0, viewModelTextContent);
                if (viewModelTextContent != null) {
                    viewModelTextContentGetJavaLangStringEmpty = viewModelTextContent.get();
                }
            }
            if ((386 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelTextGravity = viewModel.textGravity;
                }
                updateRegistration(1, viewModelTextGravity);
                if (viewModelTextGravity != null) {
                    // The value goes straight to setGravity, so textGravity must hold Gravity
                    // constants.
                    viewModelTextGravityGetJavaLangObjectNullGone = viewModelTextGravity.get();
                }
            }
            if ((388 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelShowDatetime = viewModel.showDatetime;
                }
                updateRegistration(2, viewModelShowDatetime);
                if (viewModelShowDatetime != null) {
                    viewModelShowDatetimeGetJavaLangObjectNull = viewModelShowDatetime.get();
                }
                // safeUnbox turns a null Boolean into false, so a missing or null showDatetime
                // gives 8, which is View.GONE, and hides the timestamp.
                boolean viewModelShowDatetimeGetJavaLangObjectNullBoolean = DynamicUtil.safeUnbox(viewModelShowDatetimeGetJavaLangObjectNull);
                if ((388 & dirtyFlags) != 0) {
                    if (viewModelShowDatetimeGetJavaLangObjectNullBoolean) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                viewModelShowDatetimeGetJavaLangObjectNullViewVISIBLEViewGONE = viewModelShowDatetimeGetJavaLangObjectNullBoolean ? 0 : 8;
            }
            if ((392 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelHeadImage = viewModel.headImage;
                }
                updateRegistration(3, viewModelHeadImage);
                if (viewModelHeadImage != null) {
                    viewModelHeadImageGetJavaLangStringEmpty = viewModelHeadImage.get();
                }
            }
            if ((400 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelDatetime = viewModel.datetime;
                }
                updateRegistration(4, viewModelDatetime);
                if (viewModelDatetime != null) {
                    viewModelDatetimeGetJavaLangStringEmpty = viewModelDatetime.get();
                }
            }
            if ((416 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelIsSending = viewModel.isSending;
                }
                updateRegistration(5, viewModelIsSending);
                if (viewModelIsSending != null) {
                    // Passed to setVisibility unchanged, so isSending must hold View visibility
                    // constants such as 0 or 8; unSent below follows the same rule.
                    viewModelIsSendingGetJavaLangObjectNullGone = viewModelIsSending.get();
                }
            }
            // The two commands are plain fields and not observables, so they are read only when
            // the whole model is replaced or invalidated (mask 384); assigning new commands to an
            // existing model does not rebind them.
            if ((384 & dirtyFlags) != 0 && viewModel != null) {
                viewModelLongClick = viewModel.longClick;
                viewModelResend = viewModel.resend;
            }
            if ((448 & dirtyFlags) != 0) {
                if (viewModel != null) {
                    viewModelUnSent = viewModel.unSent;
                }
                updateRegistration(6, viewModelUnSent);
                if (viewModelUnSent != null) {
                    viewModelUnSentGetJavaLangObjectNullGone = viewModelUnSent.get();
                }
            }
        }
        if ((392 & dirtyFlags) != 0) {
            // Only the image string comes from the view model; the other arguments are fixed, so
            // no placeholder, size or load callbacks vary per row.
            ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGetJavaLangStringEmpty, 0, 0, 0, (ReplyCommand) null, (ReplyCommand) null);
        }
        if ((384 & dirtyFlags) != 0) {
            // Tapping the status icon runs the resend command and long-pressing the message text
            // runs the longClick command.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
            MyBindingAdapter.longClick(this.tvChatcontent, viewModelLongClick);
        }
        if ((448 & dirtyFlags) != 0) {
            this.msgStatus.setVisibility(viewModelUnSentGetJavaLangObjectNullGone);
        }
        if ((416 & dirtyFlags) != 0) {
            this.pbSending.setVisibility(viewModelIsSendingGetJavaLangObjectNullGone);
        }
        if ((400 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGetJavaLangStringEmpty);
        }
        if ((388 & dirtyFlags) != 0) {
            this.timestamp.setVisibility(viewModelShowDatetimeGetJavaLangObjectNullViewVISIBLEViewGONE);
        }
        if ((386 & dirtyFlags) != 0) {
            this.tvChatcontent.setGravity(viewModelTextGravityGetJavaLangObjectNullGone);
        }
        if ((dirtyFlags & 385) != 0) {
            TextViewBindingAdapter.setText(this.tvChatcontent, viewModelTextContentGetJavaLangStringEmpty);
        }
    }

    public static RowRecMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, so any custom adapters it provides apply to this
        // row.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil checks the layout and builds the binding through the generated mapper,
        // which ends in this class's constructor.
        return (RowRecMessageBinding) DataBindingUtil.<RowRecMessageBinding>inflate(inflater, R.layout.row_rec_message, root, attachToRoot, bindingComponent);
    }

    public static RowRecMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent gives a detached root, which bind then wraps directly.
        return bind(inflater.inflate(R.layout.row_rec_message, null, false), bindingComponent);
    }

    public static RowRecMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of row_rec_message carries this tag, so a view inflated from any other layout
        // is rejected before the constructor can cast its children.
        if ("layout/row_rec_message_0".equals(view.getTag())) {
            return new RowRecMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // The layout includes no other layouts, so only the two id lookups below are registered.
        ViewDataBinding.IncludedLayouts _sIncludes = null;
        sIncludes = _sIncludes;
        SparseIntArray _sViewsWithIds = new SparseIntArray();
        sViewsWithIds = _sViewsWithIds;
        _sViewsWithIds.put(R.id.msg_main, 6);
        _sViewsWithIds.put(R.id.tv_userid, 7);
    }
}
