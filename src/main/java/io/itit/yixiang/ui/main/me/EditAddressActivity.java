/*
 * Lets the user create a delivery address or edit an existing one, chosen by the boolean ISEDIT
 * intent extra. In edit mode, initData reads the intent_id extra into keyId and fetches that
 * record. The record fills both the form and this activity's fields, and the address picker can
 * later overwrite the province, city and region ids. Saving first runs checkedView, which copies
 * the trimmed form text into the same fields, and then addAddress sends them to the modify or add
 * endpoint. A confirmation dialog guards deletion, and a successful save or delete sets result 0
 * and leaves the screen.
 */
package io.itit.yixiang.ui.main.me;

import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.trinea.android.common.util.StringUtils;

import com.kyleduo.switchbutton.SwitchButton;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.AddressEntity;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.resp.EditAddressRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.dialog.OrderWithPayDialog;
import io.itit.yixiang.utils.AddressPickerUtils;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class EditAddressActivity extends BaseSupportActivity implements AddressPickerUtils.pickerListener {

    @BindView(R.id.et_name)
    AppCompatEditText mEtName;
    @BindView(R.id.et_phone)
    AppCompatEditText mEtPhone;
    @BindView(R.id.et_address)
    AppCompatEditText mEtAddress;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.switchbtn)
    SwitchButton mSwitch;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    /**
     * Id of the address being edited, read from the intent only in edit mode. Whether it is set
     * decides whether the save request carries a keyId entry.
     */
    private String keyId;
    private String receiverName;
    private String receiverTel;
    /**
     * address holds the combined region text shown in mTvAddress, and addressInfo holds the
     * detailed address typed into mEtAddress.
     */
    private String address;
    private String addressInfo;
    /**
     * The three region ids are sent with every save. They come either from the fetched record or
     * from the picker callback, and for a new address they stay null until a region is picked.
     */
    private String provinceId;
    private String cityId;
    private String regionId;
    private AddressPickerUtils pickerUtils;
    private boolean isEdit;
    /**
     * Sent as the status option: "1" while the switch is off and "0" while it is on.
     */
    private String status = "1";

    private OrderWithPayDialog mDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read first because the title, the delete button's visibility and the fetch in initData
        // all depend on it.
        isEdit = getIntent().getBooleanExtra("ISEDIT", false);
        initLeftListener();
        mDialog = new OrderWithPayDialog(this);
        mDialog.setBtnViewAndTitle("提示","取消","确定");
        mDialog.setMsg("确定删除该地址吗？");
        // Hidden by default and shown only in edit mode, since deletion needs the keyId of an
        // existing address.
        tv_delete.setVisibility(View.GONE);
        String title;
        if (isEdit) {
            title = "编辑地址";
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            title = "添加新地址";
        }
        // Starts unchecked; in edit mode, setAddressInfo may switch it on later from the fetched
        // status.
        mSwitch.setChecked(false);
        setTitle(title);
        setRightInfo(true, "保存", 0);
    }

    @Override
    protected void initData() {
        super.initData();
        // setListener registers this activity with pickerUtils, so it depends on this assignment
        // having been made already.
        pickerUtils = new AddressPickerUtils(this);
        if (isEdit) {
            keyId = getIntent().getStringExtra("intent_id");
            getAddress();
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
        //地址选择框监听
        pickerUtils.setmListener(this);
        // setChecked triggers this listener only when the state changes. A fetched status of "0"
        // therefore turns the switch on and sets status here, while a fetched "1" leaves both at
        // their initial values.
        mSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    status = "0";
                } else {
                    status = "1";
                }
            }
        });

        // Confirming dismisses the dialog and deletes the address named by keyId; delete does
        // nothing if keyId is null or empty.
        mDialog.setmClick( v -> {
            mDialog.dismiss();
            delete(keyId);
        });
    }

    @OnClick({R.id.ll_address, R.id.tv_delete, R.id.ll_right, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_address:
                pickerUtils.showPickerView();
                break;
            case R.id.tv_delete:
                if (mDialog!=null){
                    mDialog.show();
                }
                break;
            case R.id.tv_right:
            // The right container and its text both save. Nothing is sent unless checkedView
            // passes, and checkedView also refreshes the fields the request reads.
            case R.id.ll_right:
                if (checkedView()) {
                    addAddress();
                }
                break;
        }

    }

    /**
     * 添加或修改收货地址
     */

    private void addAddress() {
        showOrHide(true);
        Map<String, String> options = new HashMap<>();
        // Left out for a new address, where keyId was never set.
        if (!TextUtils.isEmpty(keyId))
            options.put("keyId", keyId);
        options.put("receiverName", receiverName);
        options.put("receiverTel", receiverTel);
        options.put("status", status);
        options.put("provinceId", provinceId);
        options.put("cityId", cityId);
        options.put("regionId", regionId);
        options.put("receiverAddress", addressInfo);
        // Both branches send the same option map and use the same callbacks; only the endpoint
        // differs.
        if (isEdit) {
            RetrofitProvider.getApiInstance().modifyAddress(options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity bean) {
                            // A nonzero errorCode keeps the user on the form, and onComplete or
                            // onError still hides the loading indicator.
                            if (bean.errorCode == 0) {
                                Toasty.info(EditAddressActivity.this, "地址保存成功").show();
                                // Result code 0 is set before leaving so the starting activity
                                // receives it.
                                setResult(0);
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            showOrHide(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showOrHide(false);
                        }
                    });
        } else {
            RetrofitProvider.getApiInstance().addAddress(options)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity bean) {
                            if (bean.errorCode == 0) {
                                Toasty.info(EditAddressActivity.this, "地址保存成功").show();
                                setResult(0);
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            showOrHide(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showOrHide(false);
                        }
                    });
        }
    }

    /**
     * 获取修改地址
     */
    private void getAddress() {
        // Skips the fetch when the intent_id extra was missing, which leaves the form empty.
        if (keyId != null) {
            RetrofitProvider.getApiInstance().queryAddressById(keyId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<EditAddressRespEntity>() {
                        @Override
                        public void onNext(EditAddressRespEntity bean) {
                            if (bean.errorCode == 0) {
                                setAddressInfo(bean.data);
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            showOrHide(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            showOrHide(false);
                        }
                    });
        }
    }

    /**
     * 删除地址
     */
    public void delete(String id) {
        // Does nothing for a null or empty id, so confirming removes nothing when keyId was never
        // set.
        if (id != null && !TextUtils.isEmpty(id)) {
            showOrHide(true);
            RetrofitProvider.getApiInstance().deleteAddress(id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity bean) {
                            Toasty.normal(EditAddressActivity.this, bean.message).show();
                            setResult(0);
                            onBackPressed();
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            showOrHide(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // Shows the exception's message in a toast before hiding the loading
                            // indicator.
                            Toasty.normal(EditAddressActivity.this, e.getMessage()).show();
                            showOrHide(false);
                        }
                    });
        }
    }

    /**
     * 设置默认显示值
     */
    private void setAddressInfo(AddressEntity data) {
        // The record is copied into the fields first, so a save with no edits resends the same ids
        // and values. The values are then mirrored into the form.
        provinceId = data.getReceiverProvinceId();
        cityId = data.getReceiverCityId();
        regionId = data.getReceiverRegionId();
        receiverName = data.getReceiverName();
        receiverTel = data.getReceiverTel();
        // The three names are joined with no separator, so "A", "B" and "C" display as "ABC".
        address = data.getReceiverProvinceName() + data.getReceiverCityName() + data.getReceiverRegionName();
        addressInfo = data.getReceiverAddress();
        mEtName.setText(receiverName);
        mEtPhone.setText(receiverTel);
        mEtAddress.setText(addressInfo);
        mTvAddress.setText(address);
        // Status "0" turns the switch on, and any other value turns it off.
        if (data.getStatus().equals("0")) {
            mSwitch.setChecked(true);
        } else {
            mSwitch.setChecked(false);
        }

    }

    /**
     * 检查数据
     */

    private boolean checkedView() {
        boolean valid = false;
        // Re-reads the form on every save and overwrites values from a fetched record, so the
        // request always matches what is on screen.
        receiverName = mEtName.getText().toString().trim();
        receiverTel = mEtPhone.getText().toString().trim();
        address = mTvAddress.getText().toString().trim();
        addressInfo = mEtAddress.getText().toString().trim();
        // The checks run in a fixed order and only the first failure is shown. For example, a
        // filled name with a ten-digit phone number stops at the length check with the
        // correct-number prompt.
        if (StringUtils.isEmpty(receiverName)) {
            Toasty.info(EditAddressActivity.this, "请输入收货人姓名").show();
        } else if (StringUtils.isEmpty(receiverTel)) {
            Toasty.info(EditAddressActivity.this, "请输入收货人手机号码").show();
        } else if (receiverTel.length() != 11) {
            Toasty.info(EditAddressActivity.this, "请输入正确的手机号码").show();
        } else if (StringUtils.isEmpty(address)) {
            Toasty.info(EditAddressActivity.this, "请输入所在地区").show();
        } else if (StringUtils.isEmpty(addressInfo)) {
            Toasty.info(EditAddressActivity.this, "请输入详细地址").show();
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Called by the picker with the chosen ids. Only the label is updated here, and checkedView
     * later reads it back into address.
     */
    @Override
    public void onPickAddressSuccess(String address, String provinceId, String cityId, String regionId) {
        this.provinceId = provinceId;
        this.cityId = cityId;
        this.regionId = regionId;
        mTvAddress.setText(address);
    }
}
