/*
 * Shows the user's balance amount and a claim button whose label, enabled state and nearby panels
 * depend on a status code in a LoInfoEntity. The entity first comes from the fragment arguments
 * set by newInstance and is read in initView. Later it is replaced by the result of the loRefresh
 * call, which runs on pull-to-refresh or on return from the claim web page, and each new value is
 * redrawn through setWhiteView. The app bar's scroll offset decides whether pull-to-refresh is
 * allowed and whether the compact toolbar title or the large header is shown. Long-pressing either
 * of two images offers to save its bitmap to the device.
 */
package io.itit.yixiang.ui.main.money;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.LoInfoEntity;
import io.itit.yixiang.entity.resp.LoInfoRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseToolbarsFragment;
import io.itit.yixiang.ui.dialog.CustomDialog;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.ImageUtil;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 余额Fragment
 */

public class BalanceFragment extends BaseToolbarsFragment
        implements AppBarLayout.OnOffsetChangedListener {

    @BindView(R.id.appbarlayout1)
    AppBarLayout mAppBarlayout;
    @BindView(R.id.tv_title1)
    TextView tv_title;

    @BindView(R.id.include_nogget)
    View mNotGetView;
    @BindView(R.id.include_other)
    View mNotGetViewOhter;

    @BindView(R.id.tv_howget1)
    TextView mTvHowGet;
    /**
     * Claim button, whose text, visibility, clickability and focus setWhiteView sets for each
     * status.
     */
    @BindView(R.id.tv_get1)
    TextView mImageGet;
    @BindView(R.id.noScrollview)
    NestedScrollView mNoScrollview;

    @BindView(R.id.rl_title1)
    RelativeLayout rl_title;
    @BindView(R.id.tv_money1)
    TextView tv_money;
    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.tv_balanceinfo1)
    TextView tv_balanceinfo;
    @BindView(R.id.ll_kefuview)
    LinearLayout ll_kefuview;
    @BindView(R.id.image_gz)
    ImageView image_gz;
    @BindView(R.id.image_kf)
    ImageView image_kf;

    @BindView(R.id.swipe_fresh)
    SwipeRefreshLayout swipe_fresh;
    /**
     * A new dialog replaces this one on every long press, and each save callback dismisses
     * whichever dialog was created last.
     */
    private CustomDialog mDialog;
    /**
     * Current balance state. It is null until initView reads the arguments, and after that only a
     * successful refresh overwrites it; setWhiteView does nothing while it is null.
     */
    private LoInfoEntity mLoInfo;

    /**
     * Passes the entity through the arguments bundle under the key "Info", which initView reads
     * back, so the key must match in both places.
     */
    public static BalanceFragment newInstance(LoInfoEntity loInfoEntity) {
        BalanceFragment fragment = new BalanceFragment();
        Bundle args = new Bundle();
        args.putSerializable("Info", loInfoEntity);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance;
    }

    @Override
    protected void initView() {
        super.initView();
        swipe_fresh.setColorSchemeResources(R.color.color_3F73F4);
        // Reads the entity placed by newInstance, so the arguments must have been set before the
        // view is initialised.
        mLoInfo = (LoInfoEntity) getArguments().getSerializable("Info");
        setWhiteView();
    }

    /**
     * Shows the spinner, calls loRefresh on an IO thread and handles the reply on the main thread.
     * Only a response with errorCode 0 replaces mLoInfo, so any other code keeps the old data on
     * screen. The spinner is stopped on both completion and error, so it clears whichever way the
     * call ends.
     */
    private void refreshData() {
        //刷新调用loRefresh接口
        swipe_fresh.setRefreshing(true);
        RetrofitProvider.getApiInstance()
                .loRefresh()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<LoInfoRespEntity>() {
                    @Override
                    public void onNext(LoInfoRespEntity bean) {
                        if (bean.errorCode == 0) {
                            mLoInfo = bean.data;
                            // The views are nulled when the bindings are cleared, so a reply that
                            // arrives after the view is gone still updates the data but skips the
                            // redraw.
                            if (swipe_fresh != null) {
                                setWhiteView();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        refreshFalse();
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        refreshFalse();
                    }
                });
    }

    /**
     * Posts the stop to the UI thread through the activity, and the null check skips it once the
     * bindings are cleared.
     */
    private void refreshFalse() {
        if (swipe_fresh != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    swipe_fresh.setRefreshing(false);
                }
            });
        }
    }
    /**
     * 设置白骑view
     */
    private void setWhiteView() {
        // With no info, nothing is touched. Click, focus and visibility are turned back on at every
        // call because several status branches turn them off, and a later status must not inherit
        // that.
        if (null != mLoInfo) {
            String status = mLoInfo.getStatus();
            mImageGet.setVisibility(View.VISIBLE);
            mImageGet.setClickable(true);
            mImageGet.setFocusable(true);
            // A zero quota is shown as the fixed text 0.00 instead of going through the formatter.
            if(mLoInfo.getQuota()!=0){
                double val=mLoInfo.getQuota();
                tv_money.setText(CommonUtil.getDecimalForTHree( val));
            }else{
                tv_money.setText("0.00");
            }

            // Statuses are matched as strings. For any status outside 9, 7, 5, 4, 3, 2 and 1, the
            // labels and panels stay as the previous call left them, and only the amount and the
            // re-enabled button are updated.
            if (status.equals("9")) {
                mImageGet.setText("立即领取");
                mNotGetView.setVisibility(View.VISIBLE);
                mNotGetViewOhter.setVisibility(View.GONE);
            } else if (status.equals("7")) {//封锁中
                mImageGet.setText("冻结中");
                mImageGet.setClickable(false);
                mNotGetView.setVisibility(View.VISIBLE);
                mNotGetViewOhter.setVisibility(View.GONE);
            } else if (status.equals("5")) {
                tv_info.setText("预计一个工作日内完成审核");
                mImageGet.setText("审批中");
                mImageGet.setClickable(false);
                mImageGet.setFocusable(false);
                mNotGetView.setVisibility(View.GONE);
                mNotGetViewOhter.setVisibility(View.VISIBLE);
                ll_kefuview.setVisibility(View.VISIBLE);
            } else if (status.equals("4")) {
                tv_info.setText("您的申请已被后台驳回，现在可再次提交申请");
                mImageGet.setText("重新领取");
                mNotGetView.setVisibility(View.GONE);
                mNotGetViewOhter.setVisibility(View.VISIBLE);
                ll_kefuview.setVisibility(View.GONE);
            } else if (status.equals("3")) {
                mImageGet.setText("重新领取");
                mNotGetView.setVisibility(View.VISIBLE);
                mNotGetViewOhter.setVisibility(View.GONE);
            } else if (status.equals("2")) {//拒绝
                tv_info.setText("因您的综合评分不足，暂未通过审核，您可在30日后再次提交申请！");
                mImageGet.setText("审批未通过");
                mImageGet.setClickable(false);
                mImageGet.setFocusable(false);
                mNotGetView.setVisibility(View.GONE);
                mNotGetViewOhter.setVisibility(View.VISIBLE);
                ll_kefuview.setVisibility(View.GONE);
            } else if (status.equals("1")) {//被隐藏
                tv_info.setText("抱歉，因您综合评分不足，暂不符合申请条件");
                tv_balanceinfo.setText("抱歉，因您综合评分不足，暂不符合申请条件");
                mImageGet.setVisibility(View.GONE);
                mImageGet.setClickable(false);
                mImageGet.setFocusable(false);
                mNotGetView.setVisibility(View.GONE);
                mNotGetViewOhter.setVisibility(View.VISIBLE);
                ll_kefuview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        mAppBarlayout.addOnOffsetChangedListener(this);
        // A long press opens a confirm dialog. On Save, the image's current drawable is cast to
        // BitmapDrawable and written under a fixed name, and the toast reports the boolean result
        // of ImageUtil.saveCroppedImage. showOrHide is called with true before the save and false
        // after it.
        image_gz.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDialog = new CustomDialog(getActivity());
                mDialog.setBtnViewAndTitle("图片保存", "保存", "取消");
                mDialog.setMsg("是否保存图片？");
                mDialog.setmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//保存图片到本地
                        showOrHide(true);
                        if (ImageUtil.saveCroppedImage(getContext(),
                                ((BitmapDrawable) image_gz.getDrawable()).getBitmap(),
                                "201902191149_gz")) {
                            Toasty.info(getActivity(), "图片保存成功").show();
                        } else {
                            Toasty.info(getActivity(), "图片保存失败").show();
                        }
                        mDialog.dismiss();
                        showOrHide(false);
                    }
                });
                mDialog.show();
                return true;//这个方法，决定是否返回后面的click事件
            }
        });
        // Same flow as the image above, for the other image and its own fixed file name.
        image_kf.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                mDialog = new CustomDialog(getActivity());
                mDialog.setBtnViewAndTitle("图片保存", "保存", "取消");
                mDialog.setMsg("是否保存图片？");
                mDialog.setmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//保存图片到本地
                        showOrHide(true);
                        if (ImageUtil.saveCroppedImage(getContext(),
                                ((BitmapDrawable) image_kf.getDrawable()).getBitmap(),
                                "201902191149_kf")) {
                            Toasty.info(getActivity(), "图片保存成功").show();
                        } else {
                            Toasty.info(getActivity(), "图片保存失败").show();
                        }
                        mDialog.dismiss();
                        showOrHide(false);
                    }
                });
                mDialog.show();
                return true;//这个方法，决定是否返回后面的click事件
            }
        });
        swipe_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    /**
     * Both buttons open the same web view activity on a bundled local page; the tradeName query
     * value chooses the page and the current token is appended. Only the claim button checks login
     * first and waits for a result.
     */
    @OnClick({R.id.img_get, R.id.tv_ban})
    public void onClick(View view) {
        Intent intent = new Intent();
        String token = MyApplication.getInstance().getToken();
        switch (view.getId()) {
            case R.id.img_get://领取余额
                if (CommonUtil.isLogin(getContext())) {
                    intent.setClass(getActivity(), SuperWebviewActivity.class);
                    String url2 = "file:///android_asset/widget/index.html?tradeName=loRegister&token=" + token;
                    intent.putExtra("startUrl", url2);
                    // Request code 1000 is the value onActivityResult matches to reload the
                    // balance after the claim page closes.
                    startActivityForResult(intent, 1000);
                }
                break;
            case R.id.tv_ban://怎么领取？说明
                intent.setClass(getActivity(), SuperWebviewActivity.class);
                String url = "file:///android_asset/widget/index.html?tradeName=loExplain&token=" + token;
                intent.putExtra("startUrl", url);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code counts, so the data is reloaded even when the user backs out of the
        // claim page.
        if (requestCode == 1000) {//领取余额返回
            refreshData();
        }
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and negative as it collapses.
     * Pull-to-refresh is allowed only at 0, and any running refresh spinner is stopped as soon as
     * the bar starts to collapse.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset >= 0) {
            swipe_fresh.setEnabled(true);
        } else {
            swipe_fresh.setRefreshing(false);
            swipe_fresh.setEnabled(false);
        }
        // The compact toolbar and title appear once the bar is within 180 px of fully collapsed.
        // For example, with a total scroll range of 600, offsets from -420 down to -600 show the
        // toolbar, while -419 still shows the large header.
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - 180) {
            toolbar.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);
        }
    }
}
