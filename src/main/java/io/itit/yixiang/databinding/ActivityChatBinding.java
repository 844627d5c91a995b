/*
 * Connects the chat screen's layout views to an ImViewModel: the constructor resolves view
 * references from the inflated hierarchy, and executeBindings pushes view-model values (visibility
 * ints, texts, lists, click commands) onto those views. A long bitmask, mDirtyFlags, records what
 * has changed: each onChange helper sets one bit per watched observable, setViewModel sets bit 14,
 * and invalidateAll sets bit 15. executeBindings takes and clears that mask under the object lock,
 * then reruns only the view updates whose mask overlaps it. Text typed into the message field
 * flows back into viewModel.sendText through an inverse-binding listener. The static inflate and
 * bind factories create instances, and bind first checks the root view's tag.
 */
package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kelin.mvvmlight.command.ReplyCommand;

import io.github.rockerhieu.emojicon.EmojiconEditText;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.ImViewModel;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;
import io.itit.yixiang.ui.main.im.QuickTextViewModel;

import me.tatarka.bindingcollectionadapter.ItemViewSelector;

/**
 * One instance wraps one inflated chat layout. The 14 passed to the superclass is the number of
 * observable slots this binding can register, matching local field ids 0 to 13 in onFieldChange.
 */
public class ActivityChatBinding extends ViewDataBinding {
    /**
     * The layout has no included sub-layouts, so mapBindings receives null here.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 30 to 38 of the bindings array for views that are found by id alone;
     * the bound views fill slots 0 to 29.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry pairs a view id with its fixed slot, and 39 slots in total (0 to 38) is why
        // the constructor asks mapBindings for 39.
        sViewsWithIds.put(R.id.toolbar, 30);
        sViewsWithIds.put(R.id.bar_bottom, 31);
        sViewsWithIds.put(R.id.rl_bottom, 32);
        sViewsWithIds.put(R.id.btn_press_speak, 33);
        sViewsWithIds.put(R.id.more, 34);
        sViewsWithIds.put(R.id.custom_botton, 35);
        sViewsWithIds.put(R.id.refreshLayout, 36);
        sViewsWithIds.put(R.id.mic_image, 37);
        sViewsWithIds.put(R.id.recording_hint, 38);
    }

    /**
     * Click runs viewModel.backCommond.
     */
    public final ImageView back;

    /**
     * Found by id only; nothing in executeBindings touches it.
     */
    public final LinearLayout barBottom;

    /**
     * Click runs viewModel.showMoreClick.
     */
    public final Button btnMore;

    public final TextView btnPressSpeak;

    /**
     * Visibility comes straight from viewModel.isVoiceShow.
     */
    public final LinearLayout btnPressToSpeak;

    /**
     * Click runs viewModel.send, and visibility follows isEditTextShow together with
     * edittextLayout, so the two always show or hide as a pair.
     */
    public final Button btnSend;

    /**
     * Click runs leftModeClick, and its image is loaded from the leftModeImage string.
     */
    public final ImageView btnSetModeVoiceKeybord;

    public final LinearLayout customBotton;

    /**
     * Visibility follows isEditTextShow, shared with btnSend.
     */
    public final RelativeLayout edittextLayout;

    /**
     * Two-way text with viewModel.sendText; a click runs textClickCommond, and sendTextChanged is
     * passed as its text-change command.
     */
    public final EmojiconEditText etSendmessage;

    /**
     * Click runs startCamera; visible only while isBuyer is true.
     */
    public final ImageView ivEmoticonsNormal;

    /**
     * Click runs linkmanCommond.
     */
    public final ImageView linkman;

    /**
     * Message list: it gets a linear layout manager once, and its adapter is rebuilt over
     * viewModel.itemViewModel with the itemView selector.
     */
    public final RecyclerView list;

    /**
     * Visibility follows isMoreShow.
     */
    public final LinearLayout llBtnContainer;

    /**
     * Visibility follows isEmotionShow.
     */
    public final LinearLayout llFaceContainer;

    /**
     * Visibility follows isEmotion1Show.
     */
    private final LinearLayout mboundView13;

    /**
     * Visibility follows isEmotion2Show.
     */
    private final LinearLayout mboundView14;

    /**
     * Click runs addQuickText.
     */
    private final TextView mboundView15;

    /**
     * Click runs changeMotion.
     */
    private final ImageView mboundView17;

    /**
     * Click runs changeQuickReply; visibility follows isEmotion3Show.
     */
    private final ImageView mboundView18;

    /**
     * Click runs delete.
     */
    private final ImageView mboundView19;

    /**
     * Click runs the same send command as btnSend, so both buttons trigger one action.
     */
    private final Button mboundView20;

    /**
     * Click runs startCamera; visible only while isBuyer is false.
     */
    private final LinearLayout mboundView24;

    /**
     * Click runs startPhone; it has no visibility binding, so it stays as the layout sets it.
     */
    private final LinearLayout mboundView25;

    /**
     * Click runs sendPlace; visible only while isBuyer is true.
     */
    private final LinearLayout mboundView26;

    /**
     * Click runs rightModeClick; visible only while isBuyer is false.
     */
    private final ImageView mboundView9;

    public final ImageView micImage;

    public final LinearLayout more;

    /**
     * Quick-text list: it gets a linear layout manager once, and its adapter is rebuilt over
     * itemViewModel2 with the itemView2 selector.
     */
    public final RecyclerView quickList;

    public final TextView recordingHint;

    public final SwipeRefreshLayout refreshLayout;

    public final LinearLayout rlBottom;

    /**
     * Slot 0 is the root view that carries the layout tag checked in bind.
     */
    public final RelativeLayout rootLayout;

    public final Toolbar toolbar;

    /**
     * Shows viewModel.contacterName.
     */
    public final TextView txtTitle;

    /**
     * Click runs rightModeClick, the same command as mboundView9; visible only while isBuyer is
     * true.
     */
    public final LinearLayout viewCamera;

    /**
     * Has a visibility binding (visible only while isBuyer is false) but no click command here.
     */
    public final LinearLayout viewOrder;

    /**
     * Click runs selectImage.
     */
    public final LinearLayout viewPhoto;

    /**
     * Visibility follows isRecordingShow.
     */
    public final LinearLayout viewTalk;
    /**
     * May be null; every read in executeBindings and in the inverse listener checks for that
     * first.
     */
    private ImViewModel mViewModel;

    public ActivityChatBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 14);
        // mapBindings walks the view tree and fills the 39-slot array, using binding tags for
        // slots 0 to 29 and sViewsWithIds for the rest.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        // Each cast assumes the slot holds that view type; a layout whose slots differ would fail
        // here with ClassCastException.
        this.back = (ImageView) bindings[1];
        // Clearing the tag removes the binding marker mapBindings used to find this view; views
        // found by id (slots 30 to 38) keep their tags untouched.
        this.back.setTag(null);
        this.barBottom = (LinearLayout) bindings[31];
        this.btnMore = (Button) bindings[10];
        this.btnMore.setTag(null);
        this.btnPressSpeak = (TextView) bindings[33];
        this.btnPressToSpeak = (LinearLayout) bindings[5];
        this.btnPressToSpeak.setTag(null);
        this.btnSend = (Button) bindings[11];
        this.btnSend.setTag(null);
        this.btnSetModeVoiceKeybord = (ImageView) bindings[4];
        this.btnSetModeVoiceKeybord.setTag(null);
        this.customBotton = (LinearLayout) bindings[35];
        this.edittextLayout = (RelativeLayout) bindings[6];
        this.edittextLayout.setTag(null);
        this.etSendmessage = (EmojiconEditText) bindings[7];
        this.etSendmessage.setTag(null);
        this.ivEmoticonsNormal = (ImageView) bindings[8];
        this.ivEmoticonsNormal.setTag(null);
        this.linkman = (ImageView) bindings[3];
        this.linkman.setTag(null);
        this.list = (RecyclerView) bindings[28];
        this.list.setTag(null);
        this.llBtnContainer = (LinearLayout) bindings[21];
        this.llBtnContainer.setTag(null);
        this.llFaceContainer = (LinearLayout) bindings[12];
        this.llFaceContainer.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView20 = (Button) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView24 = (LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (LinearLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.micImage = (ImageView) bindings[37];
        this.more = (LinearLayout) bindings[34];
        this.quickList = (RecyclerView) bindings[16];
        this.quickList.setTag(null);
        this.recordingHint = (TextView) bindings[38];
        this.refreshLayout = (SwipeRefreshLayout) bindings[36];
        this.rlBottom = (LinearLayout) bindings[32];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (Toolbar) bindings[30];
        this.txtTitle = (TextView) bindings[2];
        this.txtTitle.setTag(null);
        this.viewCamera = (LinearLayout) bindings[23];
        this.viewCamera.setTag(null);
        this.viewOrder = (LinearLayout) bindings[27];
        this.viewOrder.setTag(null);
        this.viewPhoto = (LinearLayout) bindings[22];
        this.viewPhoto.setTag(null);
        this.viewTalk = (LinearLayout) bindings[29];
        this.viewTalk.setTag(null);
        // Stores this binding on the root so it can be looked up from the view later.
        setRootTag(root);
        // Field initializers have already set mDirtyFlags to all ones; invalidateAll replaces that
        // with flag 15 and schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 15 (0x8000) is part of every mask tested in executeBindings, so this alone
            // reruns every block. For example, 0x8000 & 0xc001 is non-zero, and so is the
            // 0x8000-only block for the one-time setup.
            mDirtyFlags = 0x8000L;
        }
        // Schedules a later executeBindings pass instead of binding right away, so several changes
        // in a row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means some view update has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the viewModel variable, the same id setViewModel reports through
        // notifyPropertyChanged; any other id returns false so the caller knows the variable is
        // not used by this layout.
        switch (variableId) {
            case 1:
                setViewModel((ImViewModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * The model is stored outside the lock, and only the flag update is synchronized.
     */
    public void setViewModel(ImViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 14 is in every 0xc… mask, so a new model makes every block re-read its field and
            // re-register its observable. Bit 15 is left unset, so the text watcher and layout
            // managers are not installed again.
            mDirtyFlags |= 0x4000L;
        }
        // Notifies listeners of this binding that property 1, the view model, changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ImViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and each helper sets bit 1 <<
        // localFieldId; for example, slot 9 (itemViewModel) sets 0x200. Returning true tells the
        // superclass a rebind is needed.
        switch (localFieldId) {
            case 0 :
                // The casts rely on each slot always being registered with the type shown, which
                // executeBindings keeps.
                return onChangeViewModelIsEmotion1Show((ObservableInt) object, fieldId);
            case 1 :
                return onChangeViewModelIsRecordingShow((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelItemViewModel2((ObservableList<QuickTextViewModel>) object, fieldId);
            case 3 :
                return onChangeViewModelIsMoreShow((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelIsEditTextShow((ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelIsVoiceShow((ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelIsBuyer((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelIsEmotion3Show((ObservableInt) object, fieldId);
            case 8 :
                return onChangeViewModelIsEmotion2Show((ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelItemViewModel((ObservableList<MessageItemViewModel>) object, fieldId);
            case 10 :
                return onChangeViewModelIsEmotionShow((ObservableInt) object, fieldId);
            case 11 :
                return onChangeViewModelLeftModeImage((ObservableField<String>) object, fieldId);
            case 12 :
                return onChangeViewModelSendText((ObservableField<String>) object, fieldId);
            case 13 :
                return onChangeViewModelContacterName((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the catch-all property id that these observables report on set, marks the
     * slot dirty; any other id returns false and causes no rebind.
     */
    private boolean onChangeViewModelIsEmotion1Show(ObservableInt ViewModelIsEmotion1Show, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsRecordingShow(ObservableInt ViewModelIsRecordingShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A change to the quick-text list sets 0x4, which later makes executeBindings rebuild the
     * quickList adapter from the same list.
     */
    private boolean onChangeViewModelItemViewModel2(ObservableList<QuickTextViewModel> ViewModelItemViewModel2, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsMoreShow(ObservableInt ViewModelIsMoreShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEditTextShow(ObservableInt ViewModelIsEditTextShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsVoiceShow(ObservableInt ViewModelIsVoiceShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Setting 0x40 makes the 0xc040 block recompute both buyer-dependent visibility values and
     * apply them to six views.
     */
    private boolean onChangeViewModelIsBuyer(ObservableBoolean ViewModelIsBuyer, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEmotion3Show(ObservableInt ViewModelIsEmotion3Show, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEmotion2Show(ObservableInt ViewModelIsEmotion2Show, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x200, which leads to the message list adapter being set again in executeBindings.
     */
    private boolean onChangeViewModelItemViewModel(ObservableList<MessageItemViewModel> ViewModelItemViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelIsEmotionShow(ObservableInt ViewModelIsEmotionShow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelLeftModeImage(ObservableField<String> ViewModelLeftModeImage, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Typing in etSendmessage writes sendText through the inverse listener, which lands here and
     * sets 0x1000. The next pass calls setText with what the field already shows.
     */
    private boolean onChangeViewModelSendText(ObservableField<String> ViewModelSendText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Sets 0x2000, which the 0xe000 mask picks up to refresh the toolbar title.
     */
    private boolean onChangeViewModelContacterName(ObservableField<String> ViewModelContacterName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking a copy and clearing it under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults matter: with a null viewModel, every visibility int stays 0 (View.VISIBLE),
        // every string stays null, and every command stays null, and those values are what get
        // applied.
        ObservableInt viewModelIsEmotion1Show = null;
        int viewModelIsBuyerViewGONEViewVISIBLE = 0;
        int viewModelIsEmotion1ShowInt0 = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelChangeQuickReply = null;
        String viewModelContacterNameGet = null;
        java.lang.String viewModelLeftModeImageGet = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelDelete = null;
        boolean viewModelIsBuyerGet = false;
        int viewModelIsRecordingShowInt0 = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelStartCamera = null;
        int viewModelIsEmotion3ShowInt0 = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelShowMoreClick = null;
        android.databinding.ObservableInt viewModelIsMoreShow = null;
        java.lang.String viewModelSendTextGet = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelAddQuickText = null;
        // Read once into a local so the whole pass uses one model reference even if setViewModel
        // runs meanwhile.
        ImViewModel viewModel = mViewModel;
        android.databinding.ObservableField<java.lang.String> viewModelLeftModeImage = null;
        android.databinding.ObservableInt viewModelIsEmotion3Show = null;
        int viewModelIsVoiceShowInt0 = 0;
        int viewModelIsBuyerViewVISIBLEViewGONE = 0;
        ItemViewSelector<QuickTextViewModel> itemViewItemView2 = null;
        com.kelin.mvvmlight.command.ReplyCommand<java.lang.String> viewModelSendTextChanged = null;
        int viewModelIsEmotion2ShowInt0 = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelSend = null;
        android.databinding.ObservableList<io.itit.yixiang.ui.main.im.QuickTextViewModel> viewModelItemViewModel2 = null;
        android.databinding.ObservableField<java.lang.String> viewModelContacterName = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelBackCommond = null;
        android.databinding.ObservableInt viewModelIsVoiceShow = null;
        android.databinding.ObservableList<io.itit.yixiang.ui.main.im.MessageItemViewModel> viewModelItemViewModel = null;
        ItemViewSelector<MessageItemViewModel> itemViewItemView = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelSelectImage = null;
        int viewModelIsMoreShowInt0 = 0;
        com.kelin.mvvmlight.command.ReplyCommand viewModelLinkmanCommond = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelChangeMotion = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelStartPhone = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelRightModeClick = null;
        ReplyCommand viewModelTextClickCommond = null;
        android.databinding.ObservableField<java.lang.String> viewModelSendText = null;
        android.databinding.ObservableInt viewModelIsEmotionShow = null;
        int viewModelIsEmotionShowInt0 = 0;
        android.databinding.ObservableInt viewModelIsRecordingShow = null;
        android.databinding.ObservableInt viewModelIsEditTextShow = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelLeftModeClick = null;
        int viewModelIsEditTextShowInt0 = 0;
        android.databinding.ObservableBoolean viewModelIsBuyer = null;
        android.databinding.ObservableInt viewModelIsEmotion2Show = null;
        com.kelin.mvvmlight.command.ReplyCommand viewModelSendPlace = null;

        // 0xffff covers flags 0 to 15; if none is set, no field is read.
        if ((dirtyFlags & 0xffffL) != 0) {


            // 0xc001 is flag 0 plus flags 14 and 15, so this runs when isEmotion1Show fired, the
            // model was replaced, or everything was invalidated.
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmotion1Show
                        viewModelIsEmotion1Show = viewModel.isEmotion1Show;
                    }
                    // Points slot 0's listener at the current observable, replacing any earlier
                    // one, so fields of a replaced model stop causing rebinds; a null observable
                    // leaves the slot unwatched.
                    updateRegistration(0, viewModelIsEmotion1Show);


                    if (viewModelIsEmotion1Show != null) {
                        // read viewModel.isEmotion1Show.get()
                        viewModelIsEmotion1ShowInt0 = viewModelIsEmotion1Show.get();
                    }
            }
            if ((dirtyFlags & 0xc002L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isRecordingShow
                        viewModelIsRecordingShow = viewModel.isRecordingShow;
                    }
                    updateRegistration(1, viewModelIsRecordingShow);


                    if (viewModelIsRecordingShow != null) {
                        // read viewModel.isRecordingShow.get()
                        viewModelIsRecordingShowInt0 = viewModelIsRecordingShow.get();
                    }
            }
            // Commands are plain fields, not observables, so they are re-read only on a model swap
            // or full invalidation (0xc000). Reassigning a command on the same model does not
            // reach the views until one of those happens.
            if ((dirtyFlags & 0xc000L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.backCommond
                        viewModelBackCommond = viewModel.backCommond;
                    }
                    if (viewModel != null) {
                        // read viewModel.showMoreClick
                        viewModelShowMoreClick = viewModel.showMoreClick;
                    }
                    if (viewModel != null) {
                        // read viewModel.linkmanCommond
                        viewModelLinkmanCommond = viewModel.linkmanCommond;
                    }
                    if (viewModel != null) {
                        // read viewModel.leftModeClick
                        viewModelLeftModeClick = viewModel.leftModeClick;
                    }
                    if (viewModel != null) {
                        // read viewModel.startPhone
                        viewModelStartPhone = viewModel.startPhone;
                    }
                    if (viewModel != null) {
                        // read viewModel.sendPlace
                        viewModelSendPlace = viewModel.sendPlace;
                    }
                    if (viewModel != null) {
                        // read viewModel.selectImage
                        viewModelSelectImage = viewModel.selectImage;
                    }
                    if (viewModel != null) {
                        // read viewModel.rightModeClick
                        viewModelRightModeClick = viewModel.rightModeClick;
                    }
                    if (viewModel != null) {
                        // read viewModel.textClickCommond
                        viewModelTextClickCommond = viewModel.textClickCommond;
                    }
                    if (viewModel != null) {
                        // read viewModel.sendTextChanged
                        viewModelSendTextChanged = viewModel.sendTextChanged;
                    }
                    if (viewModel != null) {
                        // read viewModel.startCamera
                        viewModelStartCamera = viewModel.startCamera;
                    }
                    if (viewModel != null) {
                        // read viewModel.addQuickText
                        viewModelAddQuickText = viewModel.addQuickText;
                    }
                    if (viewModel != null) {
                        // read viewModel.changeMotion
                        viewModelChangeMotion = viewModel.changeMotion;
                    }
                    if (viewModel != null) {
                        // read viewModel.changeQuickReply
                        viewModelChangeQuickReply = viewModel.changeQuickReply;
                    }
                    if (viewModel != null) {
                        // read viewModel.delete
                        viewModelDelete = viewModel.delete;
                    }
                    if (viewModel != null) {
                        // read viewModel.send
                        viewModelSend = viewModel.send;
                    }
            }
            // The list and its selector are read together, but only the list is registered, so
            // replacing itemView2 by itself does not trigger a rebind.
            if ((dirtyFlags & 0xc004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.itemViewModel2
                        viewModelItemViewModel2 = viewModel.itemViewModel2;
                        // read viewModel.itemView2
                        itemViewItemView2 = viewModel.itemView2;
                    }
                    updateRegistration(2, viewModelItemViewModel2);
            }
            if ((dirtyFlags & 0xc008L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMoreShow
                        viewModelIsMoreShow = viewModel.isMoreShow;
                    }
                    updateRegistration(3, viewModelIsMoreShow);


                    if (viewModelIsMoreShow != null) {
                        // read viewModel.isMoreShow.get()
                        viewModelIsMoreShowInt0 = viewModelIsMoreShow.get();
                    }
            }
            if ((dirtyFlags & 0xc010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEditTextShow
                        viewModelIsEditTextShow = viewModel.isEditTextShow;
                    }
                    updateRegistration(4, viewModelIsEditTextShow);


                    if (viewModelIsEditTextShow != null) {
                        // read viewModel.isEditTextShow.get()
                        viewModelIsEditTextShowInt0 = viewModelIsEditTextShow.get();
                    }
            }
            if ((dirtyFlags & 0xc020L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isVoiceShow
                        viewModelIsVoiceShow = viewModel.isVoiceShow;
                    }
                    updateRegistration(5, viewModelIsVoiceShow);


                    if (viewModelIsVoiceShow != null) {
                        // read viewModel.isVoiceShow.get()
                        viewModelIsVoiceShowInt0 = viewModelIsVoiceShow.get();
                    }
            }
            // With a null model or a null isBuyer, viewModelIsBuyerGet stays false, so the views
            // are laid out as in the non-buyer case.
            if ((dirtyFlags & 0xc040L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBuyer
                        viewModelIsBuyer = viewModel.isBuyer;
                    }
                    updateRegistration(6, viewModelIsBuyer);


                    if (viewModelIsBuyer != null) {
                        // read viewModel.isBuyer.get()
                        viewModelIsBuyerGet = viewModelIsBuyer.get();
                    }
                if((dirtyFlags & 0xc040L) != 0) {
                    if(viewModelIsBuyerGet) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.isBuyer.get() ? View.GONE : View.VISIBLE
                    viewModelIsBuyerViewGONEViewVISIBLE = ((viewModelIsBuyerGet) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.isBuyer.get() ? View.VISIBLE : View.GONE
                    viewModelIsBuyerViewVISIBLEViewGONE = ((viewModelIsBuyerGet) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xc080L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmotion3Show
                        viewModelIsEmotion3Show = viewModel.isEmotion3Show;
                    }
                    updateRegistration(7, viewModelIsEmotion3Show);


                    if (viewModelIsEmotion3Show != null) {
                        // read viewModel.isEmotion3Show.get()
                        viewModelIsEmotion3ShowInt0 = viewModelIsEmotion3Show.get();
                    }
            }
            // This block handles slot 9 before slot 8; the order does not matter because each
            // block only fills its own locals.
            if ((dirtyFlags & 0xc200L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.itemViewModel
                        viewModelItemViewModel = viewModel.itemViewModel;
                        // read viewModel.itemView
                        itemViewItemView = viewModel.itemView;
                    }
                    updateRegistration(9, viewModelItemViewModel);
            }
            if ((dirtyFlags & 0xc100L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmotion2Show
                        viewModelIsEmotion2Show = viewModel.isEmotion2Show;
                    }
                    updateRegistration(8, viewModelIsEmotion2Show);


                    if (viewModelIsEmotion2Show != null) {
                        // read viewModel.isEmotion2Show.get()
                        viewModelIsEmotion2ShowInt0 = viewModelIsEmotion2Show.get();
                    }
            }
            if ((dirtyFlags & 0xc400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmotionShow
                        viewModelIsEmotionShow = viewModel.isEmotionShow;
                    }
                    updateRegistration(10, viewModelIsEmotionShow);


                    if (viewModelIsEmotionShow != null) {
                        // read viewModel.isEmotionShow.get()
                        viewModelIsEmotionShowInt0 = viewModelIsEmotionShow.get();
                    }
            }
            if ((dirtyFlags & 0xc800L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.leftModeImage
                        viewModelLeftModeImage = viewModel.leftModeImage;
                    }
                    updateRegistration(11, viewModelLeftModeImage);


                    if (viewModelLeftModeImage != null) {
                        // read viewModel.leftModeImage.get()
                        viewModelLeftModeImageGet = viewModelLeftModeImage.get();
                    }
            }
            // 0xd000 is flag 12 plus flags 14 and 15.
            if ((dirtyFlags & 0xd000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendText
                        viewModelSendText = viewModel.sendText;
                    }
                    updateRegistration(12, viewModelSendText);


                    if (viewModelSendText != null) {
                        // read viewModel.sendText.get()
                        viewModelSendTextGet = viewModelSendText.get();
                    }
            }
            // 0xe000 is flag 13 plus flags 14 and 15.
            if ((dirtyFlags & 0xe000L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contacterName
                        viewModelContacterName = viewModel.contacterName;
                    }
                    updateRegistration(13, viewModelContacterName);


                    if (viewModelContacterName != null) {
                        // read viewModel.contacterName.get()
                        viewModelContacterNameGet = viewModelContacterName.get();
                    }
            }
        }
        // Every click command is rebound together whenever the model changes or everything is
        // invalidated.
        if ((dirtyFlags & 0xc000L) != 0) {

            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.back, viewModelBackCommond);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.btnMore, viewModelShowMoreClick);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.btnSend, viewModelSend);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.btnSetModeVoiceKeybord, viewModelLeftModeClick);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.etSendmessage, viewModelTextClickCommond);
            // Only the third command, text changed, is supplied; the other two are passed as null.
            com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.etSendmessage, (com.kelin.mvvmlight.command.ReplyCommand)null, (com.kelin.mvvmlight.command.ReplyCommand)null, viewModelSendTextChanged);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.ivEmoticonsNormal, viewModelStartCamera);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.linkman, viewModelLinkmanCommond);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView15, viewModelAddQuickText);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView17, viewModelChangeMotion);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView18, viewModelChangeQuickReply);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView19, viewModelDelete);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView20, viewModelSend);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView24, viewModelStartCamera);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView25, viewModelStartPhone);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView26, viewModelSendPlace);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.mboundView9, viewModelRightModeClick);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.viewCamera, viewModelRightModeClick);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.viewPhoto, viewModelSelectImage);
        }
        if ((dirtyFlags & 0xc020L) != 0) {

            // The ObservableInt value goes straight to setVisibility, so the model must hold
            // View.VISIBLE, INVISIBLE or GONE (0, 4, 8).
            this.btnPressToSpeak.setVisibility(viewModelIsVoiceShowInt0);
        }
        if ((dirtyFlags & 0xc010L) != 0) {

            this.btnSend.setVisibility(viewModelIsEditTextShowInt0);
            this.edittextLayout.setVisibility(viewModelIsEditTextShowInt0);
        }
        if ((dirtyFlags & 0xc800L) != 0) {

            // Loads the leftModeImage string into the mode button; the zeros and null commands are
            // the adapter's other options, all left unset.
            com.kelin.mvvmlight.bindingadapter.image.ViewBindingAdapter.loadImage(this.btnSetModeVoiceKeybord, viewModelLeftModeImageGet, 0, 0, 0, (com.kelin.mvvmlight.command.ReplyCommand)null, (com.kelin.mvvmlight.command.ReplyCommand)null);
        }
        if ((dirtyFlags & 0xd000L) != 0) {

            TextViewBindingAdapter.setText(this.etSendmessage, viewModelSendTextGet);
        }
        // Runs only on full invalidation, such as the constructor's first pass. It installs the
        // text watcher that drives the inverse listener, and both linear layout managers, exactly
        // once.
        if ((dirtyFlags & 0x8000L) != 0) {

            // Passing the inverse listener as the after-change callback is what carries typed text
            // back into viewModel.sendText.
            TextViewBindingAdapter.setTextWatcher(this.etSendmessage, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSendmessageandroidTextAttrChanged);
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.list, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setLayoutManager(this.quickList, me.tatarka.bindingcollectionadapter.LayoutManagers.linear());
        }
        // Buyer true shows ivEmoticonsNormal, mboundView26 and viewCamera, and hides mboundView24,
        // mboundView9 and viewOrder; buyer false does the opposite.
        if ((dirtyFlags & 0xc040L) != 0) {

            this.ivEmoticonsNormal.setVisibility(viewModelIsBuyerViewVISIBLEViewGONE);
            this.mboundView24.setVisibility(viewModelIsBuyerViewGONEViewVISIBLE);
            this.mboundView26.setVisibility(viewModelIsBuyerViewVISIBLEViewGONE);
            this.mboundView9.setVisibility(viewModelIsBuyerViewGONEViewVISIBLE);
            this.viewCamera.setVisibility(viewModelIsBuyerViewVISIBLEViewGONE);
            this.viewOrder.setVisibility(viewModelIsBuyerViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc200L) != 0) {

            // The adapter is set again whenever the list or model changes; with a null model both
            // the selector and the list are null.
            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.list, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(itemViewItemView), viewModelItemViewModel, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null);
        }
        if ((dirtyFlags & 0xc008L) != 0) {

            this.llBtnContainer.setVisibility(viewModelIsMoreShowInt0);
        }
        if ((dirtyFlags & 0xc400L) != 0) {

            this.llFaceContainer.setVisibility(viewModelIsEmotionShowInt0);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            this.mboundView13.setVisibility(viewModelIsEmotion1ShowInt0);
        }
        if ((dirtyFlags & 0xc100L) != 0) {

            this.mboundView14.setVisibility(viewModelIsEmotion2ShowInt0);
        }
        if ((dirtyFlags & 0xc080L) != 0) {

            this.mboundView18.setVisibility(viewModelIsEmotion3ShowInt0);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapters.setAdapter(this.quickList, me.tatarka.bindingcollectionadapter.BindingCollectionAdapters.toItemViewArg(itemViewItemView2), viewModelItemViewModel2, (me.tatarka.bindingcollectionadapter.factories.BindingRecyclerViewAdapterFactory)null, (me.tatarka.bindingcollectionadapter.BindingRecyclerViewAdapter.ItemIds)null);
        }
        if ((dirtyFlags & 0xe000L) != 0) {

            TextViewBindingAdapter.setText(this.txtTitle, viewModelContacterNameGet);
        }
        // 0xc002 covers isRecordingShow, the model swap, and full invalidation.
        if ((dirtyFlags & 0xc002L) != 0) {

            this.viewTalk.setVisibility(viewModelIsRecordingShowInt0);
        }
    }

    /**
     * Uses the default component; the parent and attach choice are passed through to
     * DataBindingUtil.
     */
    public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityChatBinding>inflate(inflater, R.layout.activity_chat, root, attachToRoot, bindingComponent);
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag check still applies.
        return bind(inflater.inflate(R.layout.activity_chat, null, false), bindingComponent);
    }

    public static ActivityChatBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityChatBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries that tag; any other view is rejected before a binding is
        // built on the wrong hierarchy.
        if (!"layout/activity_chat_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityChatBinding(bindingComponent, view);
    }

    /**
     * Runs from the text watcher installed when flag 15 is processed. It copies the field's
     * current text into viewModel.sendText when both the model and that field are non-null;
     * otherwise the edit is dropped.
     */
    private  InverseBindingListener etSendmessageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.sendText.get()
            //         is viewModel.sendText.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSendmessage);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            io.itit.yixiang.ui.main.im.ImViewModel viewModel = mViewModel;
            // viewModel.sendText != null
            boolean viewModelSendTextJavaLangObjectNull = false;
            // viewModel.sendText
            android.databinding.ObservableField<java.lang.String> viewModelSendText = null;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelSendText = viewModel.sendText;

                viewModelSendTextJavaLangObjectNull = (viewModelSendText) != (null);
                if (viewModelSendTextJavaLangObjectNull) {

                    // This set notifies slot 12, which sets 0x1000 and schedules a pass that
                    // writes the same text back to the field.
                    viewModelSendText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isEmotion1Show
        flag 1 (0x2L): viewModel.isRecordingShow
        flag 2 (0x4L): viewModel.itemViewModel2
        flag 3 (0x8L): viewModel.isMoreShow
        flag 4 (0x10L): viewModel.isEditTextShow
        flag 5 (0x20L): viewModel.isVoiceShow
        flag 6 (0x40L): viewModel.isBuyer
        flag 7 (0x80L): viewModel.isEmotion3Show
        flag 8 (0x100L): viewModel.isEmotion2Show
        flag 9 (0x200L): viewModel.itemViewModel
        flag 10 (0x400L): viewModel.isEmotionShow
        flag 11 (0x800L): viewModel.leftModeImage
        flag 12 (0x1000L): viewModel.sendText
        flag 13 (0x2000L): viewModel.contacterName
        flag 14 (0x4000L): viewModel
        flag 15 (0x8000L): null
    flag mapping end*/
}
