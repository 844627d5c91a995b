/*
 * Binds one chat-row layout, which shows a message carrying two address lines, to a
 * MessageItemViewModel and keeps its views in step with the model. Either setViewModel or a change
 * in one of the model's seven observables sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits and writes only the affected values into the
 * views. Each observable is registered under a local id from 0 to 6, and onFieldChange routes that
 * id to the handler that sets its bit. The static inflate and bind factories create instances, and
 * bind first checks the root view's tag.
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

import io.itit.yixiang.R;
import io.itit.yixiang.ui.main.im.MessageItemViewModel;
import io.itit.yixiang.utils.MyBindingAdapter;

/**
 * Dirty bits: 1 address2, 2 showDatetime, 4 headImage, 8 datetime, 16 isSending, 32 unSent, 64
 * address1, 128 the view model itself, 256 a full invalidation; their sum is 511.
 */
public class RowRecAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array, so views without a binding expression can
     * still be found by id.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RoundedImageView ivUserhead;
    public final ImageView msgStatus;
    public final RelativeLayout msgMain;
    /**
     * Read only inside executeBindings; it may be null, in which case every bound value falls back
     * to null, false or zero.
     */
    private MessageItemViewModel mViewModel;
    private final LinearLayout mboundView0;
    private final TextView mboundView4;
    private final TextView mboundView5;
    public final ProgressBar pbSending;
    public final TextView timestamp;
    public final LinearLayout tvChatcontent;
    public final TextView tvUserid;
    /**
     * Guarded by synchronizing on this, because observable callbacks and the rebind can run on
     * different threads.
     */
    private long mDirtyFlags;

    public RowRecAddressBinding(DataBindingComponent bindingComponent, View root) {
        // The 7 tells the base class how many observable slots to keep; it must match local ids 0
        // to 6 used in onFieldChange and updateRegistration.
        super(bindingComponent, root, 7);
        this.mDirtyFlags = -1L;
        // Collects the 10 views of the inflated layout into one array: tagged views by their
        // binding index, and msg_main and tv_userid through sViewsWithIds at indexes 8 and 9.
        Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivUserhead = (RoundedImageView)bindings[2];
        // Views with binding expressions have their tags cleared once they are mapped, leaving the
        // tag free for other uses; msgMain and tvUserid are found by id, so their tags are left
        // alone.
        this.ivUserhead.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView5 = (TextView)bindings[5];
        this.mboundView5.setTag((Object)null);
        this.msgMain = (RelativeLayout)bindings[8];
        this.msgStatus = (ImageView)bindings[6];
        this.msgStatus.setTag((Object)null);
        this.pbSending = (ProgressBar)bindings[7];
        this.pbSending.setTag((Object)null);
        this.timestamp = (TextView)bindings[1];
        this.timestamp.setTag((Object)null);
        this.tvChatcontent = (LinearLayout)bindings[3];
        this.tvChatcontent.setTag((Object)null);
        this.tvUserid = (TextView)bindings[9];
        this.setRootTag(root);
        // Sets bit 256 so that the first executeBindings runs every block, even before any view
        // model is set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // This replaces rather than ORs the flags: bit 256 alone matches every mask below,
            // because each mask includes 256.
            this.mDirtyFlags = 256L;
        }

        this.requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is until executeBindings has taken and cleared
     * them.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Id 1 is the only variable this layout declares; any other id is left unhandled and returns
     * false so the caller can report it.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        switch(variableId) {
            case 1:
                this.setViewModel((MessageItemViewModel)variable);
                break;
            default:
                handled = false;
        }

        return handled;
    }

    public void setViewModel(MessageItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 128 appears in every mask in executeBindings, so a new model refreshes every
            // view and re-registers every observable.
            this.mDirtyFlags |= 128L;
        }

        // Fires the change for the same id 1 accepted by setVariable, so listeners on this binding
        // learn of the new model before the rebind runs.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public MessageItemViewModel getViewModel() {
        return this.mViewModel;
    }

    /**
     * Called by the base class when an observable registered through updateRegistration changes;
     * localFieldId is the slot it was registered under, not a property id.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeViewModelAddress2((ObservableField)object, fieldId);
            case 1:
                return this.onChangeViewModelShowDatetime((ObservableField)object, fieldId);
            case 2:
                return this.onChangeViewModelHeadImage((ObservableField)object, fieldId);
            case 3:
                return this.onChangeViewModelDatetime((ObservableField)object, fieldId);
            case 4:
                return this.onChangeViewModelIsSending((ObservableInt)object, fieldId);
            case 5:
                return this.onChangeViewModelUnSent((ObservableInt)object, fieldId);
            case 6:
                return this.onChangeViewModelAddress1((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAddress2(ObservableField<String> ViewModelAddress2, int fieldId) {
        switch(fieldId) {
            // Field id 0 is the data binding id for a change of the whole observable, which is how
            // ObservableField and ObservableInt report a new value; other ids are ignored and
            // return false, so no rebind is scheduled.
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelShowDatetime(ObservableField<Boolean> ViewModelShowDatetime, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 2L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelHeadImage(ObservableField<String> ViewModelHeadImage, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 4L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelDatetime(ObservableField<String> ViewModelDatetime, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 8L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsSending(ObservableInt ViewModelIsSending, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 16L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelUnSent(ObservableInt ViewModelUnSent, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 32L;
                }

                return true;
            default:
                return false;
        }
    }

    private boolean onChangeViewModelAddress1(ObservableField<String> ViewModelAddress1, int fieldId) {
        switch(fieldId) {
            case 0:
                synchronized(this) {
                    this.mDirtyFlags |= 64L;
                }

                return true;
            default:
                return false;
        }
    }

    /**
     * Each block asks whether its own bit, 128 or 256 is set. For example, if only datetime
     * changes, the flags are 8: 8 & 392 is nonzero, so the timestamp text is rewritten, but 8 &
     * 386 is zero, so its visibility is left as it was.
     */
    protected void executeBindings() {
        long dirtyFlags = 0L;
        ObservableField<String> viewModelAddress2 = null;
        String viewModelAddress2Get = null;
        ReplyCommand viewModelResend = null;
        String viewModelHeadImageGet = null;
        String viewModelDatetimeGet = null;
        ObservableField<Boolean> viewModelShowDatetime = null;
        ObservableField<String> viewModelHeadImage = null;
        ObservableField<String> viewModelAddress1 = null;
        boolean showDatetime = false;
        String viewModelAddress1Get = null;
        ObservableField<String> viewModelDatetime = null;
        Boolean viewModelShowDatetimeGet = null;
        ObservableInt viewModelUnSent = null;
        int timestampVisibility = 0;
        ReplyCommand viewModelLongClick = null;
        int viewModelUnSentGet = 0;
        int viewModelIsSendingGet = 0;
        ObservableInt viewModelIsSending = null;
        // Takes a snapshot of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and causes another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MessageItemViewModel viewModel = this.mViewModel;

        // The first part only reads values and updates registrations; the view writes follow
        // afterwards under the same masks.
        if((511L & dirtyFlags) != 0L) {
            if((385L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    viewModelAddress2 = viewModel.address2;
                }

                // Registers the current observable under slot 0, replacing the listener on any
                // earlier one; with a null model the slot is unregistered.
                this.updateRegistration(0, viewModelAddress2);
                if(viewModelAddress2 != null) {
                    viewModelAddress2Get = (String)viewModelAddress2.get();
                }
            }

            if((386L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    viewModelShowDatetime = viewModel.showDatetime;
                }

                this.updateRegistration(1, viewModelShowDatetime);
                if(viewModelShowDatetime != null) {
                    viewModelShowDatetimeGet = (Boolean)viewModelShowDatetime.get();
                }

                // safeUnbox turns a null Boolean into false, so a missing model or an unset flag
                // hides the timestamp.
                showDatetime = DynamicUtil.safeUnbox(viewModelShowDatetimeGet);
                if((386L & dirtyFlags) != 0L) {
                    if(showDatetime) {
                        dirtyFlags |= 1024L;
                    } else {
                        dirtyFlags |= 512L;
                    }
                }

                // 0 and 8 are View.VISIBLE and View.GONE.
                if(showDatetime) {
                    timestampVisibility = 0;
                } else {
                    timestampVisibility = 8;
                }
            }

            if((388L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    viewModelHeadImage = viewModel.headImage;
                }

                this.updateRegistration(2, viewModelHeadImage);
                if(viewModelHeadImage != null) {
                    viewModelHeadImageGet = (String)viewModelHeadImage.get();
                }
            }

            if((392L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    viewModelDatetime = viewModel.datetime;
                }

                this.updateRegistration(3, viewModelDatetime);
                if(viewModelDatetime != null) {
                    viewModelDatetimeGet = (String)viewModelDatetime.get();
                }
            }

            if((400L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    viewModelIsSending = viewModel.isSending;
                }

                this.updateRegistration(4, viewModelIsSending);
                if(viewModelIsSending != null) {
                    viewModelIsSendingGet = viewModelIsSending.get();
                }
            }

            // The two commands are plain fields with no observable slot, so they are read again
            // only when the model is replaced or everything is invalidated.
            if((384L & dirtyFlags) != 0L && viewModel != null) {
                viewModelLongClick = viewModel.longClick;
                viewModelResend = viewModel.resend;
            }

            if((416L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    viewModelUnSent = viewModel.unSent;
                }

                this.updateRegistration(5, viewModelUnSent);
                if(viewModelUnSent != null) {
                    viewModelUnSentGet = viewModelUnSent.get();
                }
            }

            if((448L & dirtyFlags) != 0L) {
                if(viewModel != null) {
                    viewModelAddress1 = viewModel.address1;
                }

                this.updateRegistration(6, viewModelAddress1);
                if(viewModelAddress1 != null) {
                    viewModelAddress1Get = (String)viewModelAddress1.get();
                }
            }
        }

        if((388L & dirtyFlags) != 0L) {
            // The image adapter gets the head image URL with zero placeholder and error values and
            // no commands; a null URL is passed through as it is.
            ViewBindingAdapter.loadImage(this.ivUserhead, viewModelHeadImageGet, 0, 0, 0, (ReplyCommand)null, (ReplyCommand)null);
        }

        if((448L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelAddress1Get);
        }

        if((385L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelAddress2Get);
        }

        if((416L & dirtyFlags) != 0L) {
            // The unSent value is applied directly as a View visibility constant, so the model
            // must hold VISIBLE, INVISIBLE or GONE there.
            this.msgStatus.setVisibility(viewModelUnSentGet);
        }

        if((384L & dirtyFlags) != 0L) {
            // Tapping the status icon runs the resend command, and a long press on the content
            // area runs longClick; both are bound again on every model change.
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.msgStatus, viewModelResend);
            MyBindingAdapter.longClick(this.tvChatcontent, viewModelLongClick);
        }

        if((400L & dirtyFlags) != 0L) {
            // As with unSent, isSending holds a visibility constant rather than a count or a flag.
            this.pbSending.setVisibility(viewModelIsSendingGet);
        }

        if((392L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.timestamp, viewModelDatetimeGet);
        }

        if((386L & dirtyFlags) != 0L) {
            // Uses the visibility worked out in the first part; timestamp text and visibility have
            // separate bits, so each can change without the other.
            this.timestamp.setVisibility(timestampVisibility);
        }

    }

    public static RowRecAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent; DataBindingUtil inflates the layout and
        // builds this binding through the generated mapper.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (RowRecAddressBinding)DataBindingUtil.inflate(inflater, R.layout.row_rec_address, root, attachToRoot, bindingComponent);
    }

    public static RowRecAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root directly; bind's
        // tag check then confirms the view came from this layout.
        return bind(inflater.inflate(R.layout.row_rec_address, (ViewGroup)null, false), bindingComponent);
    }

    public static RowRecAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static RowRecAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The tag is set on the layout's root during build, so any other view, or a root from
        // another layout, is rejected here.
        if(!"layout/row_rec_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new RowRecAddressBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        // Only views referenced by id but not by a binding expression are listed; the indexes 8
        // and 9 continue after the tagged views 0 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg_main, 8);
        sViewsWithIds.put(R.id.tv_userid, 9);
    }
}
