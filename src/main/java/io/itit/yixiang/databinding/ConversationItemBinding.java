package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.ConversationItemViewModel;

/**
 * Binds the conversation_item row to a ConversationItemViewModel. Each observable field of the
 * view model owns one bit in mDirtyFlags (see the flag mapping at the end), and executeBindings
 * refreshes only the views whose bits are set.
 */
public class ConversationItemBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The two layouts listed here have ids but no bound expressions. They take indices 6 and 7,
     * after the bound views 0–5, so the mapBindings array has 8 slots.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.notification_item_top, 6);
        sViewsWithIds.put(R.id.notification_item_bottom, 7);
    }
    // views
    public final RoundedImageView contactitemAvatarIv;
    public final android.widget.LinearLayout notificationItemBottom;
    public final android.widget.LinearLayout notificationItemTop;
    public final io.github.rockerhieu.emojicon.EmojiconTextView txtContent;
    public final android.widget.TextView txtName;
    public final android.widget.TextView txtTime;
    public final android.widget.TextView unreadMsgNumber;
    // variables
    private ConversationItemViewModel mViewModel;
    // runtime
    private final android.widget.LinearLayout mboundView0;
    // status bit map
    private long mDirtyFlags = -1L;

    public ConversationItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // 7 is the number of observable slots, matching local field ids 0–6 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 7);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.contactitemAvatarIv =
            (RoundedImageView) bindings[1];
        // mapBindings locates bound views by their tags, so each tag is cleared once its view has
        // been stored.
        this.contactitemAvatarIv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notificationItemBottom =
            (android.widget.LinearLayout) bindings[7];
        this.notificationItemTop =
            (android.widget.LinearLayout) bindings[6];
        this.txtContent =
            (io.github.rockerhieu.emojicon.EmojiconTextView) bindings[5];
        this.txtContent.setTag(null);
        this.txtName =
            (android.widget.TextView) bindings[3];
        this.txtName.setTag(null);
        this.txtTime =
            (android.widget.TextView) bindings[4];
        this.txtTime.setTag(null);
        this.unreadMsgNumber =
            (android.widget.TextView) bindings[2];
        this.unreadMsgNumber.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Only flag 8 (0x100) is set here. Every mask tested in executeBindings includes
                // 0x100 (e.g. 0x100 & 0x188 != 0), so this one bit still refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // 1 is the id of the viewModel variable. Any other id returns false so the caller knows
        // the variable was not taken.
        case 1 :
            setViewModel((ConversationItemViewModel) variable);
            break;
        default:
            variableSet = false;
            break;
        }
        return variableSet;
    }

    public void setViewModel(ConversationItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 7 (0x80) is also part of every mask, so a new view model causes every field to
            // be read again and every listener to be registered again.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public ConversationItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasUnRead((android.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelNameColor((android.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelUnReadNum((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHead((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelLastMessage((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelName((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelTime((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasUnRead(android.databinding.ObservableInt ViewModelHasUnRead, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, the whole-value change reported by ObservableInt.set, marks the bit.
            // Any other id is ignored.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelNameColor(android.databinding.ObservableInt ViewModelNameColor, int fieldId) {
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
    private boolean onChangeViewModelUnReadNum(android.databinding.ObservableField<java.lang.String> ViewModelUnReadNum, int fieldId) {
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
    private boolean onChangeViewModelHead(android.databinding.ObservableField<java.lang.String> ViewModelHead, int fieldId) {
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
    private boolean onChangeViewModelLastMessage(android.databinding.ObservableField<java.lang.String> ViewModelLastMessage, int fieldId) {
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
    private boolean onChangeViewModelName(android.databinding.ObservableField<java.lang.String> ViewModelName, int fieldId) {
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
    private boolean onChangeViewModelTime(android.databinding.ObservableField<java.lang.String> ViewModelTime, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change that arrives during the bind
        // sets fresh bits for another pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLastMessageGet = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelItemClickCommand = null;
        android.databinding.ObservableInt viewModelHasUnRead = null;
        android.databinding.ObservableInt viewModelNameColor = null;
        android.databinding.ObservableField<java.lang.String> viewModelUnReadNum = null;
        android.databinding.ObservableField<java.lang.String> viewModelHead = null;
        int viewModelHasUnReadGet = 0;
        int viewModelNameColorGet = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelLongClick = null;
        java.lang.String viewModelHeadGet = null;
        java.lang.String viewModelUnReadNumGet = null;
        java.lang.String viewModelNameGet = null;
        java.lang.String viewModelTimeGet = null;
        android.databinding.ObservableField<java.lang.String> viewModelLastMessage = null;
        android.databinding.ObservableField<java.lang.String> viewModelName = null;
        android.databinding.ObservableField<java.lang.String> viewModelTime = null;

        ConversationItemViewModel viewModel = mViewModel;
        // 0x1ff covers all nine flags.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // The commands are plain fields with no listener, so they are read again only on a
                // view model change or a full invalidate (0x180).
                if ((dirtyFlags & 0x180L) != 0 && viewModel != null) {
                    // read viewModel.itemClickCommand
                    viewModelItemClickCommand = viewModel.itemClickCommand;
                    // read viewModel.longClick
                    viewModelLongClick = viewModel.longClick;
                }
            if ((dirtyFlags & 0x181L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.hasUnRead
                        viewModelHasUnRead = viewModel.hasUnRead;
                    }
                    // This runs even when the field is null, so a listener left on a previous view
                    // model's observable is replaced.
                    updateRegistration(0, viewModelHasUnRead);


                    // If the view model or the field is null, the value stays 0, which as a
                    // visibility means View.VISIBLE.
                    if (viewModelHasUnRead != null) {
                        // read viewModel.hasUnRead.get()
                        viewModelHasUnReadGet = viewModelHasUnRead.get();
                    }
            }
            if ((dirtyFlags & 0x182L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.nameColor
                        viewModelNameColor = viewModel.nameColor;
                    }
                    updateRegistration(1, viewModelNameColor);


                    // If nameColor is null, the color stays 0, which is fully transparent.
                    if (viewModelNameColor != null) {
                        // read viewModel.nameColor.get()
                        viewModelNameColorGet = viewModelNameColor.get();
                    }
            }
            if ((dirtyFlags & 0x184L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.unReadNum
                        viewModelUnReadNum = viewModel.unReadNum;
                    }
                    updateRegistration(2, viewModelUnReadNum);


                    if (viewModelUnReadNum != null) {
                        // read viewModel.unReadNum.get()
                        viewModelUnReadNumGet = viewModelUnReadNum.get();
                    }
            }
            if ((dirtyFlags & 0x188L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.head
                        viewModelHead = viewModel.head;
                    }
                    updateRegistration(3, viewModelHead);


                    if (viewModelHead != null) {
                        // read viewModel.head.get()
                        viewModelHeadGet = viewModelHead.get();
                    }
            }
            if ((dirtyFlags & 0x190L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.lastMessage
                        viewModelLastMessage = viewModel.lastMessage;
                    }
                    updateRegistration(4, viewModelLastMessage);


                    if (viewModelLastMessage != null) {
                        // read viewModel.lastMessage.get()
                        viewModelLastMessageGet = viewModelLastMessage.get();
                    }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.name;
                    }
                    updateRegistration(5, viewModelName);


                    if (viewModelName != null) {
                        // read viewModel.name.get()
                        viewModelNameGet = viewModelName.get();
                    }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.time
                        viewModelTime = viewModel.time;
                    }
                    updateRegistration(6, viewModelTime);


                    if (viewModelTime != null) {
                        // read viewModel.time.get()
                        viewModelTimeGet = viewModelTime.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x188L) != 0) {

            // Only the head string is passed. The other image arguments are 0 and no commands are
            // attached.
            ViewBindingAdapter.loadImage(this.contactitemAvatarIv, viewModelHeadGet, 0, 0, 0, (ReplyCommand) null, (ReplyCommand) null);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The click and long-click handlers go on the row's root layout, so the whole row
            // reacts to touches.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView0, viewModelItemClickCommand);
            io.itit.yixiang.utils.MyBindingAdapter.longClick(this.mboundView0, viewModelLongClick);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            TextViewBindingAdapter.setText(this.txtContent, viewModelLastMessageGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            TextViewBindingAdapter.setText(this.txtName, viewModelNameGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // nameColor is passed straight through as a color int, not a resource id.
            this.txtName.setTextColor(viewModelNameColorGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            TextViewBindingAdapter.setText(this.txtTime, viewModelTimeGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            TextViewBindingAdapter.setText(this.unreadMsgNumber, viewModelUnReadNumGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // hasUnRead is used directly as a visibility constant, so it must hold View.VISIBLE
            // (0), INVISIBLE (4) or GONE (8).
            this.unreadMsgNumber.setVisibility(viewModelHasUnReadGet);
        }
    }

    public static ConversationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ConversationItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ConversationItemBinding) DataBindingUtil.inflate(inflater, R.layout.conversation_item, root,
                attachToRoot, bindingComponent);
    }

    public static ConversationItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ConversationItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // The view is inflated with no parent, so the layout_ attributes on the root have no
        // parent to apply to.
        return bind(inflater.inflate(R.layout.conversation_item, null, false), bindingComponent);
    }

    public static ConversationItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ConversationItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // the root view must carry the tag generated for this layout
        if (!"layout/conversation_item_0".equals(view.getTag())) {
            // Any view not inflated from conversation_item fails here before a binding is built.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ConversationItemBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.hasUnRead
        flag 1 (0x2L): viewModel.nameColor
        flag 2 (0x4L): viewModel.unReadNum
        flag 3 (0x8L): viewModel.head
        flag 4 (0x10L): viewModel.lastMessage
        flag 5 (0x20L): viewModel.name
        flag 6 (0x40L): viewModel.time
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
