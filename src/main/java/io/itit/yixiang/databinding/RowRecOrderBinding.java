/*
 * Keeps one order-message chat row in step with a MessageItemViewModel by copying the model's
 * observable fields and commands into the row's views. The constructor looks up the views from the
 * inflated layout and marks everything dirty. setViewModel and the per-field change callbacks each
 * set a bit in mDirtyFlags and ask for a rebind. executeBindings takes and clears those bits,
 * reads only the model fields whose bit, the view-model bit or the invalidate-all bit is set,
 * moves its change listeners to the fields it read, and then writes the values into the views. The
 * static inflate and bind methods create instances, and bind first checks the root view's layout
 * tag.
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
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

import com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;

public class RowRecOrderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the two views that have no expressions to array slots 11 and 12, so
     * mapBindings can find them by id. Slots 0 to 10 come from the views' binding tags, which the
     * constructor then clears with setTag(null).
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.msg_main, 11);
        sViewsWithIds.put(R.id.tv_userid, 12);
    }
    // views
    public final RoundedImageView ivUserhead;
    public final RelativeLayout msgMain;
    private final LinearLayout mboundView0;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final RelativeLayout mboundView7;
    private final TextView mboundView8;
    public final ImageView msgStatus;
    public final ProgressBar pbSending;
    public final TextView timestamp;
    public final LinearLayout tvChatcontent;
    public final TextView tvUserid;
    // variables
    private MessageItemViewModel mViewModel;

    // Dirty Flag
    private long mDirtyFlags = -1L;

    public RowRecOrderBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is the number of observable slots this binding can watch. It matches local field ids
        // 0 to 9, which updateRegistration and onFieldChange use.
        super(bindingComponent, root, 10);
        // 13 is the size of the view array, covering slots 0 to 12. The indexes read below must
        // stay within it and must match the layout's tags and the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivUserhead = (RoundedImageView) bindings[2];
        this.ivUserhead.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        // msgMain and tvUserid come from the id map and drive no expression, so their tags are
        // left alone and they are only exposed as fields.
        this.msgMain = (RelativeLayout) bindings[11];
        this.msgStatus = (ImageView) bindings[9];
        this.msgStatus.setTag(null);
        this.pbSending = (ProgressBar) bindings[10];
        this.pbSending.setTag(null);
        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);
        this.tvChatcontent = (LinearLayout) bindings[3];
        this.tvChatcontent.setTag(null);
        this.tvUserid = (TextView) bindings[12];
        setRootTag(root);
        // Marks every binding dirty so that the first executeBindings fills in all views. Without
        // it the row would show whatever the layout holds until some field changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 alone is enough. Every guard in
                // executeBindings includes it, for example 0xc01 & 0x800 is non-zero, so every
                // read and every view write runs on the next pass.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit means a rebind is still owed. There are no child bindings to ask,
            // so this is the whole check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any id other than 1, telling the caller that this binding has no such
        // variable. A variable of the wrong type passed with id 1 fails at the cast.
        boolean variableSet = true;
            // variable id 1 is viewModel
            if (1 == variableId) {
                setViewModel((MessageItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Setting bit 0x400 makes the next pass re-read every field and all three commands, because
     * each guard in executeBindings includes 0x400. notifyPropertyChanged(1) tells listeners on
     * this binding that its viewModel property changed.
     */
    public void setViewModel(MessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passed to updateRegistration for
        // that observable. Each slot n maps to dirty bit 1 << n, for example slot 3
        // (orderStatusColor) maps to 0x8. A true return means the change should cause a rebind.
        // The casts hold only while each slot keeps the type registered for it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderStatusMessage((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelGoodsMoney((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelGoodsName((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderStatusColor((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelShowDatetime((ObservableField<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelHeadImage((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelDatetime((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelIsSending((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelUnSent((ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelGoodsNum((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelOrderStatusMessage(ObservableField<String> ViewModelOrderStatusMessage, int fieldId) {
        // fieldId 0 is the id an ObservableField or ObservableInt reports when its whole value
        // changes. Only then is the bit set. Any other property id is ignored and returns false,
        // so it causes no rebind.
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
    private boolean onChangeViewModelGoodsMoney(ObservableField<String> ViewModelGoodsMoney, int fieldId) {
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
    private boolean onChangeViewModelGoodsName(ObservableField<String> ViewModelGoodsName, int fieldId) {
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
    private boolean onChangeViewModelOrderStatusColor(ObservableInt ViewModelOrderStatusColor, int fieldId) {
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
    private boolean onChangeViewModelShowDatetime(ObservableField<Boolean> ViewModelShowDatetime, int fieldId) {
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
    private boolean onChangeViewModelHeadImage(ObservableField<String> ViewModelHeadImage, int fieldId) {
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
    private boolean onChangeViewModelDatetime(ObservableField<String> ViewModelDatetime, int fieldId) {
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
    private boolean onChangeViewModelIsSending(ObservableInt ViewModelIsSending, int fieldId) {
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
    private boolean onChangeViewModelUnSent(ObservableInt ViewModelUnSent, int fieldId) {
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
    private boolean onChangeViewModelGoodsNum(ObservableField<String> ViewModelGoodsNum, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the same lock that the setters use. A change that
        // arrives while views are being updated sets a fresh bit and leads to another pass instead
        // of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelOrderStatusMessageGet = null;
        java.lang.String viewModelGoodsMoneyGet = null;
        java.lang.String viewModelGoodsNameGet = null;
        int viewModelOrderStatusColorGet = 0;
        ObservableInt viewModelOrderStatusColor = null;
        io.itit.yixiang.ui.main.im.MessageItemViewModel viewModel = mViewModel;
        boolean flag = false;
        java.lang.Boolean viewModelShowDatetimeGet = null;
        java.lang.String viewModelHeadImageGet = null;
        java.lang.String viewModelDatetimeGet = null;
        int viewModelIsSendingGet = 0;
        ObservableInt viewModelIsSending = null;
        ReplyCommand viewModelLongClickCommand = null;
        int viewModelUnSentGet = 0;
        ObservableInt viewModelUnSent = null;
        java.lang.String viewModelGoodsNumGet = null;
        ObservableField<Boolean> viewModelShowDatetime = null;
        ObservableField<String> viewModelGoodsName = null;
        ReplyCommand viewModelItemClickCommand = null;
        ObservableField<String> viewModelOrderStatusMessage = null;
        int flagVISIBLEVGONE = 0;
        ReplyCommand viewModelResendCommand = null;
        ObservableField<String> viewModelGoodsMoney = null;
        ObservableField<String> viewModelGoodsNum = null;
        ObservableField<String> viewModelDatetime = null;
        ObservableField<String> viewModelHeadImage = null;

        // 0xfff covers bits 0 to 11, so every read below is skipped when nothing is dirty. Bits 12
        // and 13 are only set inside this block.
        if ((dirtyFlags & 0xfffL) != 0) {


            // The three commands are read as plain fields with no listener, so they are refreshed
            // only when the view model is replaced or everything is invalidated. Replacing a
            // command on the same model is not picked up until then.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                        // read viewModel.longClick
                        viewModelLongClickCommand = viewModel.longClick;
                        // read viewModel.resend
                        viewModelResendCommand = viewModel.resend;
                    }
            }
            // 0xc01 is bit 0 plus the view-model and invalidate-all bits. When viewModel is null
            // the local stays null, and updateRegistration(0, null) removes the listener from the
            // previous model's field.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderStatusMessage
                        viewModelOrderStatusMessage = viewModel.orderStatusMessage;
                    }
                    // Registers after reading so that slot 0 always watches the field currently
                    // shown. A later set() on that field then reaches onFieldChange with slot 0.
                    updateRegistration(0, viewModelOrderStatusMessage);


                    // A null field leaves the text null, which is what the view then receives.
                    if (viewModelOrderStatusMessage != null) {
                        // read viewModel.orderStatusMessage.get()
                        viewModelOrderStatusMessageGet = viewModelOrderStatusMessage.get();
                    }
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsMoney
                        viewModelGoodsMoney = viewModel.goodsMoney;
                    }
                    updateRegistration(1, viewModelGoodsMoney);


                    if (viewModelGoodsMoney != null) {
                        // read viewModel.goodsMoney.get()
                        viewModelGoodsMoneyGet = viewModelGoodsMoney.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsName
                        viewModelGoodsName = viewModel.goodsName;
                    }
                    updateRegistration(2, viewModelGoodsName);


                    if (viewModelGoodsName != null) {
                        // read viewModel.goodsName.get()
                        viewModelGoodsNameGet = viewModelGoodsName.get();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orderStatusColor
                        viewModelOrderStatusColor = viewModel.orderStatusColor;
                    }
                    updateRegistration(3, viewModelOrderStatusColor);


                    if (viewModelOrderStatusColor != null) {
                        // read viewModel.orderStatusColor.get()
                        viewModelOrderStatusColorGet = viewModelOrderStatusColor.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showDatetime
                        viewModelShowDatetime = viewModel.showDatetime;
                    }
                    updateRegistration(4, viewModelShowDatetime);


                    if (viewModelShowDatetime != null) {
                        // read viewModel.showDatetime.get()
                        viewModelShowDatetimeGet = viewModelShowDatetime.get();
                    }
                    // read android.databinding.DynamicUtil.safeUnbox(viewModel.showDatetime.get())
                    flag = android.databinding.DynamicUtil.safeUnbox(viewModelShowDatetimeGet);
                // Records which side of the visibility choice was taken: bit 13 when shown, bit 12
                // when hidden. The flag mapping lists both bits for the same expression.
                if((dirtyFlags & 0xc10L) != 0) {
                    if(flag) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read android.databinding.DynamicUtil.safeUnbox(viewModel.showDatetime.get()) ? View.VISIBLE : View.GONE
                    flagVISIBLEVGONE = ((flag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headImage
                        viewModelHeadImage = viewModel.headImage;
                    }
                    updateRegistration(5, viewModelHeadImage);


                    if (viewModelHeadImage != null) {
                        // read viewModel.headImage.get()
                        viewModelHeadImageGet = viewModelHeadImage.get();
                    }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.datetime
                        viewModelDatetime = viewModel.datetime;
                    }
                    updateRegistration(6, viewModelDatetime);


                    if (viewModelDatetime != null) {
                        // read viewModel.datetime.get()
                        viewModelDatetimeGet = viewModelDatetime.get();
                    }
            }
            // 0xc80 is bit 7 plus the view-model and invalidate-all bits. The int read here is
            // later passed straight to setVisibility, so the model must hold a View visibility
            // constant.
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSending
                        viewModelIsSending = viewModel.isSending;
                    }
                    updateRegistration(7, viewModelIsSending);


                    if (viewModelIsSending != null) {
                        // read viewModel.isSending.get()
                        viewModelIsSendingGet = viewModelIsSending.get();
                    }
            }
            // 0xd00 is bit 8 (0x100) plus 0xc00. With a null model, unSent stays 0, which equals
            // View.VISIBLE, so the status icon shows.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unSent
                        viewModelUnSent = viewModel.unSent;
                    }
                    updateRegistration(8, viewModelUnSent);


                    if (viewModelUnSent != null) {
                        // read viewModel.unSent.get()
                        viewModelUnSentGet = viewModelUnSent.get();
                    }
            }
            // 0xe00 is bit 9 (0x200) plus 0xc00. The same mask guards the write to mboundView5
            // below, so the goods count is read and written only together.
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.goodsNum
                        viewModelGoodsNum = viewModel.goodsNum;
                    }
                    updateRegistration(9, viewModelGoodsNum);


                    if (viewModelGoodsNum != null) {
                        // read viewModel.goodsNum.get()
                        viewModelGoodsNumGet = viewModelGoodsNum.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc20L) != 0) {

            // Runs only when headImage changed, the model was replaced or everything was
            // invalidated. The image string is passed together with zero values and null commands
            // for the adapter's other parameters.
            ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, (ReplyCommand) null, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGoodsNameGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelGoodsNumGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGoodsMoneyGet);
        }
        // The status colour is applied as a background tint. Below SDK 21 this method makes no use
        // of the colour at all.
        if ((dirtyFlags & 0xc08L) != 0) {
            // background tint needs API 21

            if (getBuildSdkInt() >= 21) {
                // Converters wraps the single colour int in a ColorStateList, so every state of
                // the view gets the same tint.
                this.mboundView7.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(viewModelOrderStatusColorGet));
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelOrderStatusMessageGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The unSent int is used directly as the visibility of the status icon. Because this
            // shares the 0xd00 guard with the read, a stale value is never written.
            this.msgStatus.setVisibility(viewModelUnSentGet);
        }
        // All three listeners are rebound only on the 0xc00 bits: resend on the status icon, and
        // item click plus long click on the chat content. With a null model each adapter receives
        // a null command.
        if ((dirtyFlags & 0xc00L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResendCommand);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvChatcontent, viewModelItemClickCommand);
            io.itit.yixiang.utils.MyBindingAdapter.longClick(this.tvChatcontent, viewModelLongClickCommand);
        }
        // With a null model isSending stays 0, which is View.VISIBLE, so the progress bar shows.
        if ((dirtyFlags & 0xc80L) != 0) {

            this.pbSending.setVisibility(viewModelIsSendingGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            // Text and visibility of the timestamp are written under separate guards. A change to
            // datetime does not touch visibility, and a change to showDatetime does not touch the
            // text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.timestamp.setVisibility(flagVISIBLEVGONE);
        }
    }

    public static RowRecOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent and lets the parent and attachToRoot decide the
        // layout params and attachment.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (RowRecOrderBinding) DataBindingUtil.inflate(inflater, R.layout.row_rec_order, root, attachToRoot,
                bindingComponent);
    }

    public static RowRecOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params from a parent are not applied. The
        // result goes through bind, which also checks the tag.
        return bind(inflater.inflate(R.layout.row_rec_order, null, false), bindingComponent);
    }

    public static RowRecOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for row_rec_order. Binding any other view fails here
        // with a RuntimeException that shows the tag it found, before any cast or view lookup.
        if (!"layout/row_rec_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // A new binding is built on each call. The constructor calls invalidateAll, so the views
        // fill in on the first pass after a view model is set.
        return new RowRecOrderBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.orderStatusMessage
        flag 1 (0x2L): viewModel.goodsMoney
        flag 2 (0x4L): viewModel.goodsName
        flag 3 (0x8L): viewModel.orderStatusColor
        flag 4 (0x10L): viewModel.showDatetime
        flag 5 (0x20L): viewModel.headImage
        flag 6 (0x40L): viewModel.datetime
        flag 7 (0x80L): viewModel.isSending
        flag 8 (0x100L): viewModel.unSent
        flag 9 (0x200L): viewModel.goodsNum
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): null
        flag 12 (0x1000L): android.databinding.DynamicUtil.safeUnbox(viewModel.showDatetime.get()) ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): android.databinding.DynamicUtil.safeUnbox(viewModel.showDatetime.get()) ? View.VISIBLE : View.GONE
      flag mapping end*/
}
