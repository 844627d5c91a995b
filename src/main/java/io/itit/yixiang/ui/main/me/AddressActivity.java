/*
 * Lists the user's delivery addresses from the server and lets them be added, deleted or picked. A
 * mode read from the "ISRONG" extra decides what picking does. Mode 1 returns the chosen address
 * to the caller. Mode 2 sends the chosen key and an order number from "intent_id" to the server.
 * Mode 0 only manages the list. The adapter reports the checked row through onSuccess, which sets
 * postion and keyId. The confirm button reads those fields, so a row must be checked before
 * confirming. Adding opens EditAddressActivity, and the list is reloaded when it returns.
 */
package io.itit.yixiang.ui.main.me;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.AddressAdapter;
import io.itit.yixiang.entity.AddressEntity;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.resp.AddressRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseSupportActivity implements AddressAdapter.successOnChecked, AddressAdapter.deleteListener {


    /*是否是选择收货地址*/
    private int isRong = 0;
    @BindView(R.id.address_recycler)
    RecyclerView mAddressRecycler;
    private AddressAdapter mAdapter;
    @BindView(R.id.image_select)
    ImageView image_select;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    private List<AddressEntity> mAddressList;
    /**
     * keyId and postion are always set together by onSuccess; postion -1 means no row is checked
     * yet.
     */
    private String keyId;
    private int postion = -1;
    /**
     * Only read in mode 2.
     */
    private String orderNo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("收货地址");
        setRightInfo(true, "添加新地址", 0);
        // Missing extra gives mode 0, where the confirm button and hint are hidden by isRongView.
        isRong = getIntent().getIntExtra("ISRONG", 0);
        if (isRong == 2)
            orderNo = getIntent().getStringExtra("intent_id");

    }

    @Override
    protected void initData() {
        super.initData();
        mAddressRecycler.setLayoutManager(new LinearLayoutManager(this));
        mAddressList = new ArrayList<>();
        // The adapter is handed mAddressList itself, so refreshing means clearing and refilling
        // this list and then calling notifyDataSetChanged.
        mAdapter = new AddressAdapter(this, mAddressList);
        mAdapter.setRong(isRong);//根据选择来认定是否是选择地址
        mAddressRecycler.setAdapter(mAdapter);

        getAddress();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // Makes this activity receive onSuccess when a row is checked.
        mAdapter.setmCheckedSuccess(this);
    }

    /**
     * 获取收货地址
     */
    private void getAddress() {
        // The loading indicator is hidden again in onComplete or onError; the list is only
        // replaced when errorCode is 0, otherwise the old rows stay.
        showOrHide(true);
        RetrofitProvider.getApiInstance().queryAddress().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AddressRespEntity>() {

                    @Override
                    public void onNext(AddressRespEntity bean) {
                        if (bean.errorCode == 0) {
                            mAddressList.clear();
                            mAddressList.addAll(bean.data);
                            // isRongView runs after the refill so its empty-list check sees the
                            // new data.
                            isRongView();
                            mAdapter.notifyDataSetChanged();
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

    @OnClick({R.id.image_select, R.id.ll_right, R.id.tv_right})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.image_select:
                if (isRong == 1) {
                    if (postion == -1) {
                        // In mode 1, confirming without a checked row only shows a hint.
                        Toasty.info(this, "请选择一个地址").show();
                    } else {
                        // The checked address is returned under "DATA" with result code 123.
                        intent.putExtra("DATA", mAddressList.get(postion));
                        setResult(123, intent);
                        finish();
                    }
                } else if (isRong == 2) {
                    // In mode 2 the check for a chosen row happens inside selectOrderAddress,
                    // which tests keyId.
                    selectOrderAddress();
                }
                break;
            case R.id.ll_right:
            case R.id.tv_right:
                // Opens the editor in add mode with request code 0, which onActivityResult matches
                // to reload the list.
                intent.setClass(this, EditAddressActivity.class);
                intent.putExtra("ISEDIT", false);
                startActivityForResult(intent, 0);
                break;

        }
    }

    private void selectOrderAddress() {
        // With no chosen key, only a hint is shown and no request is made.
        if (TextUtils.isEmpty(keyId)) Toasty.info(this, "请选择一个地址").show();
        else {
            RetrofitProvider.getApiInstance().selectOrderAddress(keyId, orderNo).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<BaseEntity>() {

                        @Override
                        public void onNext(BaseEntity bean) {
                            if (bean.errorCode == 0) {
                                // On errorCode 0, the caller gets result code 1 and this screen
                                // closes.
                                setResult(1);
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
     * 是否选择过来的
     */
    private void isRongView() {
        // Hint and confirm button are visible only in modes 1 and 2. The empty-list check below
        // overrides this in every mode, showing the hint with the empty message and hiding the
        // button.
        if (isRong == 1 || isRong == 2) {
            tv_msg.setVisibility(View.VISIBLE);
            image_select.setVisibility(View.VISIBLE);
        } else {
            tv_msg.setVisibility(View.GONE);
            image_select.setVisibility(View.GONE);
        }
        if (mAddressList.isEmpty()) {
            tv_msg.setVisibility(View.VISIBLE);
            image_select.setVisibility(View.GONE);
            tv_msg.setText("暂无收货地址");
        } else {
            tv_msg.setText("点击上方单选框选择收货地址");
        }
    }

    @Override
    public void onSuccess(String key, int pos) {
        // Called by the adapter when a row is checked; later checks overwrite both values.
        postion = pos;
        keyId = key;
    }

    @Override
    public void delete(String keyId, int pos) {
        // pos is captured when the request starts, and that index is removed only after the server
        // returns errorCode 0.
        showOrHide(true);
        RetrofitProvider.getApiInstance().deleteAddress(keyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {

                    @Override
                    public void onNext(BaseEntity bean) {
                        if (bean.errorCode == 0) {
                            mAddressList.remove(pos);
                            mAdapter.notifyDataSetChanged();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 0 with result code 0.
        if (requestCode == 0 && resultCode == 0) {
            getAddress();
        }
    }
}
