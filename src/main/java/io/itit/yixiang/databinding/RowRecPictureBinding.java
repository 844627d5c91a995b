/*
 * Binds one chat row that shows a received picture to a MessageItemViewModel, and keeps the row's
 * views in step with the model's observable fields. The constructor looks up the row's views and
 * marks every binding pending. setViewModel and the change handlers set bits in a shared dirty
 * mask whenever the model or one of its observables changes. executeBindings later takes a
 * snapshot of that mask, re-reads only the values whose bits are set, and pushes them into the
 * views through binding adapters. Every read and write of the mask locks on the binding itself, so
 * a change that arrives during a pass is kept for the next one.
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

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;

/**
 * Dirty-mask bits 0x1 to 0x80 stand for the eight observables in local field id order 0 to 7:
 * showDatetime, headImage, datetime, isSending, sendImgHeight, sendImgWidth, unSent and
 * messageImage. Bit 0x100 means a new view model and 0x200 means a full invalidation.
 */
public class RowRecPictureBinding extends ViewDataBinding {
    /**
     * The layout has no included sub-layouts, so mapBindings has no includes to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 6 to 9 of the bindings array for views that have an id but no binding
     * expression; slots 0 to 5 are filled from views tagged by the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_userid, 6);
        sViewsWithIds.put(R.id.rl_picture, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
        sViewsWithIds.put(R.id.percentage, 9);
    }
    // views
    public final RoundedImageView ivSendPicture;
    public final RoundedImageView ivUserhead;
    public final LinearLayout llLoading;
    private final LinearLayout rootLayout;
    public final ImageView msgStatus;
    public final TextView percentage;
    public final ProgressBar progressBar;
    public final RelativeLayout rlPicture;
    public final TextView timestamp;
    public final TextView tvUserid;
    // variables
    private MessageItemViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public RowRecPictureBinding(DataBindingComponent bindingComponent, View root) {
        // The 8 tells the base class how many observable slots to track, one for each local field
        // id handled in onFieldChange.
        super(bindingComponent, root, 8);
        // Walks the view tree once and returns 10 views indexed as described above; the casts
        // below depend on these slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivSendPicture = (RoundedImageView) bindings[3];
        // Clearing the tag removes the binding marker from each bound view, so other code can use
        // the tag; the views in slots 6 to 9 are only looked up by id and keep their tags.
        this.ivSendPicture.setTag(null);
        this.ivUserhead = (RoundedImageView) bindings[2];
        this.ivUserhead.setTag(null);
        this.llLoading = (LinearLayout) bindings[4];
        this.llLoading.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.msgStatus = (ImageView) bindings[5];
        this.msgStatus.setTag(null);
        this.percentage = (TextView) bindings[9];
        // percentage, progressBar, rlPicture and tvUserid have no expressions bound, so callers
        // use them directly.
        this.progressBar = (ProgressBar) bindings[8];
        this.rlPicture = (RelativeLayout) bindings[7];
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        this.tvUserid = (TextView) bindings[6];
        setRootTag(root);
        // Marks everything pending so the first executeBindings fills every view, even before a
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the mask rather than ORing into it. Bit 0x200 is part of every
                // section mask in executeBindings (0x3ff, 0x300, 0x301 and so on), so this one bit
                // alone forces every value to be re-read and re-applied.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true from construction until a pass has run, because the field starts at -1 and
        // invalidateAll then sets it to 0x200.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 1, the view model, is known here. Any other id returns false so the
        // caller can tell the variable does not belong to this layout. A value of the wrong type
        // fails the cast with a ClassCastException.
        boolean variableSet = true;
        switch (variableId) {
            // viewModel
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
        // Bit 0x100 is in every section mask, so setting any model, including null, refreshes all
        // views and moves the observable registrations onto the new model's fields.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells listeners of this binding that property 1 changed, then schedules a rebind instead
        // of binding at once.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by the slot number that executeBindings gave to
        // updateRegistration; an unknown slot is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowDatetime((ObservableField<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelHeadImage((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelDatetime((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSending((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelSendImgHeight((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSendImgWidth((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelUnSent((ObservableInt) object, fieldId);
            case 7 :
                return onChangeViewModelMessageImage((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelShowDatetime(ObservableField<Boolean> ViewModelShowDatetime, int fieldId) {
        switch (fieldId) {
            // Only field id 0, the notice that the whole observable changed, marks the row dirty;
            // any other id returns false and leaves the mask alone. The other seven handlers below
            // follow the same pattern, each with its own bit.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelHeadImage(ObservableField<String> ViewModelHeadImage, int fieldId) {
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
    private boolean onChangeViewModelDatetime(ObservableField<String> ViewModelDatetime, int fieldId) {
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
    private boolean onChangeViewModelIsSending(ObservableInt ViewModelIsSending, int fieldId) {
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
    private boolean onChangeViewModelSendImgHeight(ObservableInt ViewModelSendImgHeight, int fieldId) {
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
    private boolean onChangeViewModelSendImgWidth(ObservableInt ViewModelSendImgWidth, int fieldId) {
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
    private boolean onChangeViewModelUnSent(ObservableInt ViewModelUnSent, int fieldId) {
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
    private boolean onChangeViewModelMessageImage(ObservableField<String> ViewModelMessageImage, int fieldId) {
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
        // Copies and clears the mask in one locked step. A change that arrives during this pass
        // then sets a fresh bit and is bound on the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelShowDatetimeGet = false;
        ReplyCommand viewModelItemClickCommand = null;
        int viewModelShowDatetimeViewVISIBLEViewGONE = 0;
        String viewModelHeadImageGet = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowDatetime = null;
        String viewModelDatetimeGet = null;
        int viewModelSendImgWidthGet = 0;
        java.lang.String viewModelMessageImageGet = null;
        android.databinding.ObservableInt viewModelIsSending = null;
        android.databinding.ObservableInt viewModelSendImgHeight = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeadImage = null;
        android.databinding.ObservableInt viewModelSendImgWidth = null;
        ReplyCommand viewModelLongClick = null;
        android.databinding.ObservableInt viewModelUnSent = null;
        int viewModelUnSentGet = 0;
        int viewModelSendImgHeightGet = 0;
        android.databinding.ObservableField<java.lang.String> viewModelDatetime = null;
        int viewModelIsSendingGet = 0;
        ReplyCommand viewModelResend = null;
        android.databinding.ObservableField<java.lang.String> viewModelMessageImage = null;
        // Reads the field once so the whole pass works on one model, even if setViewModel runs
        // meanwhile.
        io.itit.yixiang.ui.main.im.MessageItemViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelShowDatetimeJavaLangObjectNull = null;

        // The mask 0x3ff covers all ten known bits. When none of them is set there is nothing to
        // read, and every apply step below also finds its bits clear.
        if ((dirtyFlags & 0x3ffL) != 0) {

                if ((dirtyFlags & 0x300L) != 0) {
                        // With a null model the three commands stay null, so the click handlers
                        // below are bound with null commands.
                        if (viewModel != null) {
                            // read viewModel.itemClickCommand
                            viewModelItemClickCommand = viewModel.itemClickCommand;
                            // read viewModel.longClick
                            viewModelLongClick = viewModel.longClick;
                            // read viewModel.resend
                            viewModelResend = viewModel.resend;
                        }
                }

                if ((dirtyFlags & 0x301L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showDatetime
                            viewModelShowDatetime = viewModel.showDatetime;
                        }
                        // Re-registers slot 0 on the current observable, which drops any listener
                        // left on a previous model's field; passing null just removes the
                        // registration.
                        updateRegistration(0, viewModelShowDatetime);

                        // DynamicUtil.safeUnbox turns a null Boolean into false, so with no model
                        // or no value the timestamp becomes GONE; only true gives VISIBLE.
                        if (viewModelShowDatetime != null) {
                            // read ViewModelShowDatetime.get()
                            viewModelShowDatetimeJavaLangObjectNull = viewModelShowDatetime.get();
                        }
                        // read DynamicUtil.safeUnbox(ViewModelShowDatetime.get())
                        viewModelShowDatetimeGet = DynamicUtil.safeUnbox(viewModelShowDatetimeJavaLangObjectNull);

                        if((dirtyFlags & 0x301L) != 0) {
                            if(viewModelShowDatetimeGet) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x400L;
                            }
                        }
                        // read DynamicUtil.safeUnbox(ViewModelShowDatetime.get()) ? View.VISIBLE : View.GONE
                        viewModelShowDatetimeViewVISIBLEViewGONE = ((viewModelShowDatetimeGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x302L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.headImage
                            viewModelHeadImage = viewModel.headImage;
                        }
                        updateRegistration(1, viewModelHeadImage);

                        if (viewModelHeadImage != null) {
                            // read ViewModel.headImage.get()
                            viewModelHeadImageGet = viewModelHeadImage.get();
                        }
                }

                if ((dirtyFlags & 0x304L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.datetime
                            viewModelDatetime = viewModel.datetime;
                        }
                        updateRegistration(2, viewModelDatetime);

                        if (viewModelDatetime != null) {
                            // read ViewModel.datetime.get()
                            viewModelDatetimeGet = viewModelDatetime.get();
                        }
                }

                if ((dirtyFlags & 0x308L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isSending
                            viewModelIsSending = viewModel.isSending;
                        }
                        updateRegistration(3, viewModelIsSending);

                        if (viewModelIsSending != null) {
                            // read ViewModel.isSending.get()
                            viewModelIsSendingGet = viewModelIsSending.get();
                        }
                }

                if ((dirtyFlags & 0x310L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sendImgHeight
                            viewModelSendImgHeight = viewModel.sendImgHeight;
                        }
                        updateRegistration(4, viewModelSendImgHeight);

                        if (viewModelSendImgHeight != null) {
                            // read ViewModel.sendImgHeight.get()
                            viewModelSendImgHeightGet = viewModelSendImgHeight.get();
                        }
                }

                if ((dirtyFlags & 0x320L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sendImgWidth
                            viewModelSendImgWidth = viewModel.sendImgWidth;
                        }
                        updateRegistration(5, viewModelSendImgWidth);

                        if (viewModelSendImgWidth != null) {
                            // read ViewModel.sendImgWidth.get()
                            viewModelSendImgWidthGet = viewModelSendImgWidth.get();
                        }
                }

                if ((dirtyFlags & 0x340L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.unSent
                            viewModelUnSent = viewModel.unSent;
                        }
                        updateRegistration(6, viewModelUnSent);

                        if (viewModelUnSent != null) {
                            // read ViewModel.unSent.get()
                            viewModelUnSentGet = viewModelUnSent.get();
                        }
                }

                if ((dirtyFlags & 0x380L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.messageImage
                            viewModelMessageImage = viewModel.messageImage;
                        }
                        updateRegistration(7, viewModelMessageImage);

                        if (viewModelMessageImage != null) {
                            // read ViewModel.messageImage.get()
                            viewModelMessageImageGet = viewModelMessageImage.get();
                        }
                }
        }
        // Each apply step uses the same mask as its read step. For example, a change to
        // sendImgWidth sets 0x20. Because 0x20 & 0x320 is nonzero, the width is read and set.
        // Because 0x20 & 0x310 is zero, the height is left untouched.
        if ((dirtyFlags & 0x320L) != 0) {
                io.itit.yixiang.utils.MyBindingAdapter.setLayoutWidth(this.ivSendPicture, viewModelSendImgWidthGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {
                io.itit.yixiang.utils.MyBindingAdapter.setLayoutHeight(this.ivSendPicture, viewModelSendImgHeightGet);
        }
        if ((dirtyFlags & 0x300L) != 0) {
                // The picture gets both the long-click and the click command, while msgStatus is
                // bound to the resend command; all three refresh only when the model itself
                // changes (0x300).
                io.itit.yixiang.utils.MyBindingAdapter.longClick(this.ivSendPicture, viewModelLongClick);
                com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.ivSendPicture, viewModelItemClickCommand);
                com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
        }
        if ((dirtyFlags & 0x380L) != 0) {
                // With no model or no value, null is passed to the adapter as the picture URI.
                io.itit.yixiang.utils.MyBindingAdapter.setImageUri(this.ivSendPicture, viewModelMessageImageGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {
                // The avatar is loaded with zero for all three int arguments and no callbacks; a
                // null headImage is passed on to the adapter as null.
                com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, (ReplyCommand) null, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x308L) != 0) {
                // isSending holds a View visibility constant and is passed through unchanged. With
                // no model it reads as 0, which is View.VISIBLE.
                this.llLoading.setVisibility(viewModelIsSendingGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
                // unSent works the same way, showing or hiding the status icon whose click runs
                // the resend command.
                this.msgStatus.setVisibility(viewModelUnSentGet);
        }
        if ((dirtyFlags & 0x304L) != 0) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {
                // Visibility is applied in its own step after the text and is driven by the same
                // showDatetime and model bits (0x301).
                this.timestamp.setVisibility(viewModelShowDatetimeViewVISIBLEViewGONE);
        }
    }

    public static RowRecPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Passes the parent so the row's layout params come from it; attachToRoot decides whether
        // the row is also added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecPictureBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RowRecPictureBinding)DataBindingUtil.<RowRecPictureBinding>inflate(inflater, R.layout.row_rec_picture
        , root, attachToRoot, bindingComponent);
    }

    public static RowRecPictureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecPictureBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no layout params from a container, then checks
        // its tag and binds it.
        return bind(inflater.inflate(R.layout.row_rec_picture, null, false), bindingComponent);
    }

    public static RowRecPictureBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecPictureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose root tag is not this layout's marker, so bind cannot be applied
        // to a view inflated from a different layout.
        if (!"layout/row_rec_picture_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRecPictureBinding(bindingComponent, view);
    }
}
