/*
 * Binds one chat-row layout, row_sent_order, to a MessageItemViewModel: the goods name, count and
 * money, the order status text and color, the head image, a timestamp and the send-state
 * indicators. setViewModel (or setVariable with id 1) stores the model, marks a dirty bit and asks
 * for a rebind. While bound, each observable field is registered under a local id 0–9, and
 * onFieldChange turns a change into that field's bit in mDirtyFlags. executeBindings takes and
 * clears the flags under the instance lock, reads only the fields whose bits are set, re-registers
 * those observables and then writes only the views they feed. Instances come from the static
 * inflate and bind methods, and bind refuses a root view without the expected layout tag.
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
import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;

public class RowSentOrderBinding extends ViewDataBinding  {

    /**
     * No included sub-layouts; mapBindings receives this null.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    /**
     * Maps views that have an id but no bound expression to slots 11 and 12 of the bindings array;
     * the other slots are found through the tags mapBindings reads, which the constructor then
     * clears with setTag(null).
     */
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.msg_main, 11);
        VIEWS_WITH_IDS.put(R.id.tv_userid, 12);
    }

    // views
    public final RoundedImageView ivUserhead;
    /**
     * Private views are written only by executeBindings and are not reachable from outside.
     */
    private final LinearLayout rootLayout;
    private final TextView tvGoodsName;
    private final TextView tvGoodsNum;
    private final TextView tvGoodsMoney;
    private final RelativeLayout rlStatus;
    private final TextView tvOrderStatus;

    /**
     * Its visibility comes from viewModel.unSent, and a click on it runs viewModel.resend.
     */
    public final ImageView msgStatus;

    /**
     * Gets both its text (datetime) and its visibility (showDatetime) from the model.
     */
    public final TextView timestamp;
    /**
     * Receives the item click and long-click commands rather than any text.
     */
    public final LinearLayout tvChatcontent;


    // variables
    private MessageItemViewModel mViewModel;

    /**
     * Bit layout: 0x1 to 0x200 stand for the observables in local ids 0 to 9 (orderStatusMessage,
     * goodsMoney, goodsName, orderStatusColor, showDatetime, headImage, datetime, isSending,
     * unSent, goodsNum). 0x400 means a new view model and 0x800 means invalidateAll. Every update
     * mask in executeBindings includes 0xc00, so either of the top two bits refreshes every view.
     * The starting value -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public RowSentOrderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 10 is the number of observable slots that updateRegistration can use, matching local
        // ids 0–9 in onFieldChange.
        super(bindingComponent, root, 10);
        // Slot count 13 covers indexes 0–12: the tagged views 0–10 plus the two id-only views from
        // VIEWS_WITH_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS_WITH_IDS);
        this.ivUserhead = (RoundedImageView) bindings[2];
        this.ivUserhead.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvGoodsName = (TextView) bindings[4];
        this.tvGoodsName.setTag(null);
        this.tvGoodsNum = (TextView) bindings[5];
        this.tvGoodsNum.setTag(null);
        this.tvGoodsMoney = (TextView) bindings[6];
        this.tvGoodsMoney.setTag(null);
        this.rlStatus = (RelativeLayout) bindings[7];
        this.rlStatus.setTag(null);
        this.tvOrderStatus = (TextView) bindings[8];
        this.tvOrderStatus.setTag(null);

        // Found by id rather than by tag, so there is no tag to clear here.
        this.msgMain = (RelativeLayout) bindings[11];

        this.msgStatus = (ImageView) bindings[9];
        this.msgStatus.setTag(null);

        this.pbSending = (ProgressBar) bindings[10];
        this.pbSending.setTag(null);

        this.timestamp = (TextView) bindings[1];
        this.timestamp.setTag(null);

        this.tvChatcontent = (LinearLayout) bindings[3];
        this.tvChatcontent.setTag(null);

        // The second id-only view; it has no tag to clear.
        this.tvUserid = (TextView) bindings[12];
        // Records this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // Schedules the first full bind, so every view is filled once the first pass runs.
        invalidateAll();
    }

    /**
     * These final fields are declared after the constructor but are still assigned exactly once
     * inside it.
     */
    public final RelativeLayout msgMain;
    public final ProgressBar pbSending;
    public final TextView tvUserid;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Any pending field bits are dropped, but that is
                // harmless because 0x800 falls inside every update mask.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings, because the
            // constructor leaves 0x800 set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the view model, is known here. Any other id returns false and leaves
     * state untouched.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The cast fails with ClassCastException if id 1 is given anything that is not a
        // MessageItemViewModel.
        switch (variableId) {
            case 1 :
                setViewModel((MessageItemViewModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null. The next pass then reads nothing, and updateRegistration is given null for
     * every slot, so text views get null and the int-driven visibilities get 0, which is
     * View.VISIBLE.
     */
    public void setViewModel(MessageItemViewModel ViewModel) {
        // The field is assigned before the dirty bit is set, so a pass triggered by that bit
        // always sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Notifies listeners of this binding itself, under the same id that setVariable uses.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public MessageItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
    /**
     * Each handler follows the same pattern: only fieldId 0 (the whole observable changed, as
     * set() reports) marks the bit; any other property id is ignored.
     */
    private boolean onChangeViewModelOrderStatusMessage(ObservableField<String> ViewModelOrderStatusMessage, int fieldId) {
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
    /**
     * ObservableInt fields report through the same fieldId 0 path; here the bit is 0x8, which
     * later drives the tint of rlStatus.
     */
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
    /**
     * Bit 0x100 is the only one outside 0xc00 that reaches msgStatus visibility, through the mask
     * 0xd00.
     */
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
    /**
     * Bit 0x200 belongs to the last slot, 9, and is checked through the mask 0xe00.
     */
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null or 0. When the model or an observable is null, the views
        // therefore receive null text and visibility 0.
        com.kelin.mvvmlight.command.ReplyCommand viewModelItemClickCommand = null;
        java.lang.String viewModelOrderStatusMessageGet = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelLongClick = null;
        java.lang.String viewModelGoodsMoneyGet = null;
        int viewModelShowDatetimeViewVISIBLEViewGONE = 0;
        java.lang.Boolean viewModelShowDatetimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelOrderStatusMessage = null;
        android.databinding.ObservableField<java.lang.String> viewModelGoodsMoney = null;
        boolean viewModelShowDatetimeJavaLangBooleanFalse = false;
        int viewModelUnSentGet = 0;
        int viewModelIsSendingGet = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelResend = null;
        java.lang.String viewModelDatetimeGet = null;
        java.lang.String viewModelHeadImageGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelGoodsName = null;
        android.databinding.ObservableInt viewModelOrderStatusColor = null;
        int viewModelOrderStatusColorGet = 0;
        java.lang.String viewModelGoodsNameGet = null;
        android.databinding.ObservableInt viewModelIsSending = null;
        android.databinding.ObservableField<java.lang.Boolean> viewModelShowDatetime = null;
        android.databinding.ObservableField<java.lang.String> viewModelHeadImage = null;
        android.databinding.ObservableField<java.lang.String> viewModelDatetime = null;
        java.lang.String viewModelGoodsNumGet = null;
        // The model is read once into a local, so one pass works with a single model even if
        // setViewModel runs meanwhile.
        io.itit.yixiang.ui.main.im.MessageItemViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelGoodsNum = null;
        android.databinding.ObservableInt viewModelUnSent = null;

        // 0xfff covers all twelve defined bits, so nothing is read when no known bit is set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // The three commands are plain fields, not observables. They are re-read only when the
            // model changes or all is invalidated.
            if ((dirtyFlags & 0xc00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemClickCommand
                        viewModelItemClickCommand = viewModel.itemClickCommand;
                        // read viewModel.longClick
                        viewModelLongClick = viewModel.longClick;
                        // read viewModel.resend
                        viewModelResend = viewModel.resend;
                    }
            }
            // Example: 0xc01 is 0x1 (orderStatusMessage) or 0x400 (new model) or 0x800
            // (invalidateAll). A change to goodsName alone (0x4) skips this block.
            if ((dirtyFlags & 0xc01L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.orderStatusMessage
                        viewModelOrderStatusMessage = viewModel.orderStatusMessage;
                    }
                    // Registers even a null value, so after a model swap the listener moves to the
                    // new observable and the old one no longer triggers rebinds.
                    updateRegistration(0, viewModelOrderStatusMessage);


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
                    // showDatetime is the only value turned into a visibility here; the int fields
                    // later are passed to setVisibility unchanged.
                    updateRegistration(4, viewModelShowDatetime);


                    if (viewModelShowDatetime != null) {
                        // read viewModel.showDatetime.get()
                        viewModelShowDatetimeGet = viewModelShowDatetime.get();
                    }


                    // read safeUnbox(viewModel.showDatetime.get())
                    viewModelShowDatetimeJavaLangBooleanFalse = android.databinding.DynamicUtil.safeUnbox(viewModelShowDatetimeGet);
                if((dirtyFlags & 0xc10L) != 0) {
                    if(viewModelShowDatetimeJavaLangBooleanFalse) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read safeUnbox(viewModel.showDatetime.get()) ? View.VISIBLE : View.GONE
                    viewModelShowDatetimeViewVISIBLEViewGONE = ((viewModelShowDatetimeJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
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
            if ((dirtyFlags & 0xc80L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.isSending
                        viewModelIsSending = viewModel.isSending;
                    }
                    // isSending is an int that later goes straight into setVisibility, so it must
                    // hold a View visibility constant.
                    updateRegistration(7, viewModelIsSending);


                    if (viewModelIsSending != null) {
                        // read viewModel.isSending.get()
                        viewModelIsSendingGet = viewModelIsSending.get();
                    }
            }
            // 0xd00 is 0x100 (unSent) plus the model and invalidate bits.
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
            // 0xe00 is 0x200 (goodsNum) plus the model and invalidate bits.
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
        // From here on, views are written. Each write repeats the mask of the read block that
        // supplied its value, so a view changes only when its source was re-read.
        if ((dirtyFlags & 0xc20L) != 0) {

            // Zeros and null commands are passed for the adapter's other parameters, so only the
            // image source comes from the model.
            ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, (com.kelin.mvvmlight.command.ReplyCommand)null, (com.kelin.mvvmlight.command.ReplyCommand)null);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, viewModelGoodsNameGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsNum, viewModelGoodsNumGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsMoney, viewModelGoodsMoneyGet);
        }
        // The tint comes from the int in orderStatusColor, converted to a single-color
        // ColorStateList.
        if ((dirtyFlags & 0xc08L) != 0) {
            // api target 21

            if (getBuildSdkInt() >= 21) {
                this.rlStatus.setBackgroundTintList(android.databinding.adapters.Converters.convertColorToColorStateList(viewModelOrderStatusColorGet));
            }
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderStatus, viewModelOrderStatusMessageGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // The unSent int is used directly as the visibility, so it must be View.VISIBLE,
            // INVISIBLE or GONE.
            this.msgStatus.setVisibility(viewModelUnSentGet);
        }
        // The commands are attached only when the model changes or all is invalidated, so a model
        // replaced by null clears them to null.
        if ((dirtyFlags & 0xc00L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvChatcontent, viewModelItemClickCommand);
            // The long-click command is attached through the app's own adapter, while the plain
            // click above uses the library adapter.
            io.itit.yixiang.utils.MyBindingAdapter.longClick(this.tvChatcontent, viewModelLongClick);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            // Like unSent, isSending is used directly as the visibility of the progress bar.
            this.pbSending.setVisibility(viewModelIsSendingGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            // Must stay under the same 0xc10 mask as the read block, since that block is the only
            // place this local is computed.
            this.timestamp.setVisibility(viewModelShowDatetimeViewVISIBLEViewGONE);
        }
    }

    /**
     * Uses the default binding component; the overload below does the actual inflation through
     * DataBindingUtil.
     */
    public static RowSentOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static RowSentOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowSentOrderBinding>inflate(inflater, R.layout.row_sent_order, root, attachToRoot, bindingComponent);
    }
    public static RowSentOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static RowSentOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_sent_order, null, false), bindingComponent);
    }
    /**
     * Binds an already inflated view using the default component.
     */
    public static RowSentOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static RowSentOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // the layout root must carry the tag assigned by the data binding compiler
        if (!"layout/row_sent_order_0".equals(view.getTag())) {
            // Thrown for a view whose tag is missing or different, which covers views not inflated
            // from this layout.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSentOrderBinding(bindingComponent, view);
    }
}
