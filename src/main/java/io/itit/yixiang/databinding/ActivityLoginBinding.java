package io.itit.yixiang.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kelin.mvvmlight.command.ReplyCommand;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.login.LoginViewModel;

/**
 * Binding of activity_login to LoginViewModel (variable id 1). Tags: the root is
 * "layout/activity_login_0"; binding_1 et_account and binding_2 et_password (text changes go to
 * nameChanged and pwdChanged), binding_3 btn_login (login; selected while canLogin is true),
 * binding_4 tv_forget (forget), binding_5 tv_register (register). toolbar, img_left and rb_save
 * are found by id only.
 */
public class ActivityLoginBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final TextView btnLogin;
    public final EditText etAccount;
    public final EditText etPassword;
    public final ImageView imgLeft;
    /**
     * Dirty bits: 1 canLogin, 2 view model replaced, 4 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final View mboundView0;
    public final CheckBox rbSave;
    public final Toolbar toolbar;
    public final TextView tvForget;
    public final TextView tvRegister;
    private LoginViewModel mViewModel;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // One observable slot (0): the view model's canLogin field.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.etAccount = (EditText) bindings[1];
        this.etAccount.setTag(null);
        this.etPassword = (EditText) bindings[2];
        this.etPassword.setTag(null);
        this.btnLogin = (TextView) bindings[3];
        this.btnLogin.setTag(null);
        this.tvForget = (TextView) bindings[4];
        this.tvForget.setTag(null);
        this.tvRegister = (TextView) bindings[5];
        this.tvRegister.setTag(null);
        this.toolbar = (Toolbar) bindings[6];
        this.imgLeft = (ImageView) bindings[7];
        this.rbSave = (CheckBox) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only variable id 1, the view model, is known; any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 1) {
            setViewModel((LoginViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public LoginViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is canLogin; only a change of the whole field (fieldId 0) marks it dirty.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        LoginViewModel viewModel = this.mViewModel;
        ObservableField<Boolean> viewModelCanLogin = null;
        boolean viewModelCanLoginBoolean = false;
        ReplyCommand viewModelLogin = null;
        ReplyCommand viewModelForget = null;
        ReplyCommand viewModelRegister = null;
        ReplyCommand<String> viewModelNameChanged = null;
        ReplyCommand<String> viewModelPwdChanged = null;
        if ((7 & dirtyFlags) != 0) {
            if (viewModel != null) {
                viewModelCanLogin = viewModel.canLogin;
            }
            // Re-registering moves the listener to the current view model's field.
            updateRegistration(0, viewModelCanLogin);
            // A null value (before the first edit) counts as false.
            viewModelCanLoginBoolean = DynamicUtil.safeUnbox(viewModelCanLogin != null ? viewModelCanLogin.get() : null);
            // The commands are plain fields, read again only for a new view model or a full pass.
            if ((6 & dirtyFlags) != 0 && viewModel != null) {
                viewModelLogin = viewModel.login;
                viewModelForget = viewModel.forget;
                viewModelRegister = viewModel.register;
                viewModelNameChanged = viewModel.nameChanged;
                viewModelPwdChanged = viewModel.pwdChanged;
            }
        }
        if ((6 & dirtyFlags) != 0) {
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.btnLogin, viewModelLogin);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvForget, viewModelForget);
            com.kelin.mvvmlight.bindingadapter.view.ViewBindingAdapter.clickCommand(this.tvRegister, viewModelRegister);
            com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.etAccount, (ReplyCommand) null, (ReplyCommand) null, viewModelNameChanged);
            com.kelin.mvvmlight.bindingadapter.edittext.ViewBindingAdapter.editTextCommand(this.etPassword, (ReplyCommand) null, (ReplyCommand) null, viewModelPwdChanged);
        }
        if ((7 & dirtyFlags) != 0) {
            // The button stays clickable so that empty fields get their prompt; canLogin only
            // changes its look through the selected state.
            this.btnLogin.setSelected(viewModelCanLoginBoolean);
        }
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLoginBinding) DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    public static ActivityLoginBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root inflated from activity_login carries this tag.
        if ("layout/activity_login_0".equals(view.getTag())) {
            return new ActivityLoginBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        sIncludes = null;
        SparseIntArray _sViewsWithIds = new SparseIntArray();
        _sViewsWithIds.put(R.id.toolbar, 6);
        _sViewsWithIds.put(R.id.img_left, 7);
        _sViewsWithIds.put(R.id.rb_save, 8);
        sViewsWithIds = _sViewsWithIds;
    }
}
