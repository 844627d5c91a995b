/*
 * Shows the user's credit-line account and lets them apply for it or manage it. Loading starts in
 * initData and runs again on each pull-to-refresh and on return from request 1000. getLoInfo
 * fetches the loan detail off the main thread, uses its status to choose between two root panels,
 * and then fills either the active-account panel (setLoDetailInfoView) or the application panel
 * (setWhiteView). Those fill methods set isClick, isChild and mLodetailInfo, which onClick later
 * reads to decide whether to open a page and how to build its webview URL. Both app bars report
 * their scroll offset to onOffsetChanged, which turns pull-to-refresh on or off and switches
 * between the collapsed toolbar title and the expanded header.
 */
package io.itit.yixiang.ui.main.money;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.balysv.materialripple.MaterialRippleLayout;
import com.gyf.barlibrary.ImmersionBar;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.LoDetailEntity;
import io.itit.yixiang.entity.LoDetailInfoEntity;
import io.itit.yixiang.entity.LoInfoEntity;
import io.itit.yixiang.entity.resp.LoDetailRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseToolbarsFragment;
import io.itit.yixiang.ui.dialog.CustomDialog;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.DateUtil;
import io.itit.yixiang.utils.ImageUtil;
import io.itit.yixiang.widget.badgeview.QBadgeView;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Function: 白条余额 Fragment
 */

public class BalanceGetFragment extends BaseToolbarsFragment implements AppBarLayout.OnOffsetChangedListener {
    /**
     * Each setWhiteView call that has loan info resets this to true, and statuses 7, 5, 2 and 1
     * set it back to false; the apply button opens registration only while it is true. It starts
     * as true, so the button works before the first response arrives.
     */
    private boolean isClick = true;  //申请按钮是否可以点击
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarlayout;
    @BindView(R.id.appbarlayout1)
    AppBarLayout mAppBarlayout1;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    @BindView(R.id.rl_title1)
    RelativeLayout rl_title1;
    @BindView(R.id.swipe_fresh)
    SwipeRefreshLayout swipe_fresh;

    @BindView(R.id.toolbar1)
    protected Toolbar toolbar1;
    @BindView(R.id.tv_title1)
    TextView tv_title1;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.image_get)
    MaterialRippleLayout mImageGet;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_allmonty)
    TextView mTvAllMoney;
    // 基本
    @BindView(R.id.include_nogget)
    View mNotGetView;
    @BindView(R.id.include_other)
    View mNotGetViewOhter;
    // 白条待还等
    @BindView(R.id.tv_whitebalance)
    TextView mTvWhiteNum;
    @BindView(R.id.tv_dainum)
    TextView mTvDaiNum;
    @BindView(R.id.tv_yinum)
    TextView mTvYiNum;
    @BindView(R.id.tv_yunum)
    TextView mTvYuNum;
    @BindView(R.id.tv_zhanghu)
    TextView mTvZhanghu;

    @BindView(R.id.tv_get1)
    TextView mTvGet;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_haimoney)
    TextView mTvHaiMoney;
    @BindView(R.id.tv_benjin)
    TextView mTvBenJin;
    @BindView(R.id.tv_lixi)
    TextView mTvLiXi;
    @BindView(R.id.tv_fakuan)
    TextView mTvFaKuan;
    @BindView(R.id.tv_infoday)
    TextView mTvInfoDay;
    @BindView(R.id.tv_dateinfo_yuqi)
    TextView mTvInfoDayYuQi;
    @BindView(R.id.ll_loinfo)
    LinearLayout ll_loinfo; //白条 订单信息
    @BindView(R.id.ll_zhanghu)
    LinearLayout mLlZhangHu;
    @BindView(R.id.ll_xiane)
    LinearLayout mLlXianE;
    @BindView(R.id.tv_balanceinfo1)
    TextView tv_balanceinfo;
    @BindView(R.id.view_get)
    View view_get;   //额度可用
    @BindView(R.id.view_notget)
    View view_notget;  //额度不可用
    @BindView(R.id.tv_info)
    TextView tv_info;  // 支用说明等
    @BindView(R.id.ll_kefuview)
    LinearLayout ll_kefuview;   //客服信息
    @BindView(R.id.image_gz)
    ImageView image_gz;  //公众号二维码
    @BindView(R.id.image_kf)
    ImageView image_kf;  //客服二维码
    @BindView(R.id.tv_money1)
    TextView tv_money;  //可申请额度


    /**
     * Currency prefix read from resources in initView and put in front of every amount shown; it
     * is null until initView runs.
     */
    String money;
    private CustomDialog mDialog;
    /**
     * Order info kept from the last setLoDetailInfoView call; when it is null the order row is
     * hidden and the order-detail clicks do nothing.
     */
    private LoDetailInfoEntity mLodetailInfo;
    private String flag;
    /**
     * Overwritten by the open status of each active-account response and then used for the account
     * badge and label; setWhiteView declares its own local status, which hides this field inside
     * that method.
     */
    String status = "未开通";
    /**
     * Copied from every successful non-empty response; a value of 1 stops the apply button with a
     * toast before isClick is even checked.
     */
    private int isChild;
    /**
     * Created on first use, bound once to the account label, and reused on later refreshes so the
     * badge is not bound again.
     */
    private QBadgeView mBadge;

    /**
     * Takes no parameters; the arguments Bundle is attached empty.
     */
    public static BalanceGetFragment newInstance() {
        BalanceGetFragment fragment = new BalanceGetFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_balance_all;
    }

    @Override
    protected void initView() {
        super.initView();
        // Asks ImmersionBar to adjust toolbar1 for the status bar height so the custom bar sits
        // below it.
        ImmersionBar.setTitleBar(mActivity, toolbar1);
        money = getResources().getString(R.string.app_money);
        swipe_fresh.setColorSchemeResources(R.color.color_3F73F4);
        // The application panel shows by default until a response with status 6 or 7 switches to
        // the active-account panel.
        view_notget.setVisibility(View.VISIBLE);
        view_get.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        getLoInfo();
    }

    //监听
    @Override
    protected void setListener() {
        super.setListener();
        // Both app bars share one listener, so whichever of them is scrolling drives the refresh
        // and title state.
        mAppBarlayout.addOnOffsetChangedListener(this);
        mAppBarlayout1.addOnOffsetChangedListener(this);
        // A pull re-runs the same load; the spinner stops through refreshFalse when the stream
        // finishes or fails.
        swipe_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getLoInfo();
            }
        });
        image_gz.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Every long press builds a new dialog and replaces mDialog; the save only happens
                // after the user confirms.
                mDialog = new CustomDialog(getActivity());
                mDialog.setBtnViewAndTitle("图片保存", "保存", "取消");
                mDialog.setMsg("是否保存图片？");
                mDialog.setmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showOrHide(true) and showOrHide(false) bracket the save, so the closing
                        // call runs after both success and failure as long as saveCroppedImage
                        // returns a result.
                        showOrHide(true);
                        // The cast requires the ImageView to hold a BitmapDrawable; the boolean
                        // that saveCroppedImage returns chooses the toast text.
                        boolean isSaved = ImageUtil.saveCroppedImage(getContext(), ((BitmapDrawable) image_gz.getDrawable()).getBitmap(),
                                "201902191149_gz");
                        if (isSaved) {
                            Toasty.info(getActivity(), "图片保存成功").show();
                        } else {
                            Toasty.info(getActivity(), "图片保存失败").show();
                        }
                        mDialog.dismiss();
                        showOrHide(false);
                    }
                });
                mDialog.show();
                return true;
            }
        });
        image_kf.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Same confirm-and-save flow as the first QR image, but with this image's bitmap
                // and its own file name.
                mDialog = new CustomDialog(getActivity());
                mDialog.setBtnViewAndTitle("图片保存", "保存", "取消");
                mDialog.setMsg("是否保存图片？");
                mDialog.setmClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showOrHide(true);
                        boolean isSaved = ImageUtil.saveCroppedImage(getContext(), ((BitmapDrawable) image_kf.getDrawable()).getBitmap(),
                                "201902191149_kf");
                        if (isSaved) {
                            Toasty.info(getActivity(), "图片保存成功").show();
                        } else {
                            Toasty.info(getActivity(), "图片保存失败").show();
                        }
                        mDialog.dismiss();
                        showOrHide(false);
                    }
                });
                mDialog.show();
                return true;
            }
        });
    }

    //获取白条信息
    private void getLoInfo() {
        // getActivity is null once the fragment is detached, so the request is skipped then.
        if (getActivity() != null) {
            // The spinner is turned on here by hand so the first load and the reload from
            // onActivityResult show it too, not just a pull gesture.
            swipe_fresh.setRefreshing(true);
            // The request runs on the io scheduler and results are delivered on the Android main
            // thread.
            RetrofitProvider.getApiInstance()
                    .loDetail()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<LoDetailRespEntity>() {
                        @Override
                        public void onNext(LoDetailRespEntity bean) {
                            // When errorCode is non-zero the view is left as it was; only the
                            // spinner is reset, through onComplete.
                            if (bean.errorCode == 0) {
                                LoDetailEntity mInfo = bean.data;
                                if (mInfo != null) {
                                    isChild = mInfo.getIsChild();
                                    // When the top-level status is empty it is taken from loInfo,
                                    // and when both are empty the method returns without touching
                                    // the panels. Example: top-level "" and loInfo status "9" give
                                    // status "9", which is not 6 or 7, so setWhiteView runs.
                                    if (TextUtils.isEmpty(mInfo.getStatus())) {
                                        if (mInfo.getLoInfo() != null && !TextUtils.isEmpty(mInfo.getLoInfo().getStatus())) {
                                            mInfo.setStatus(mInfo.getLoInfo().getStatus());
                                        } else {
                                            return;
                                        }
                                    }
                                    if (getActivity() != null) {
                                        // observeOn already delivers on the main thread, so
                                        // runOnUiThread runs this Runnable at once rather than
                                        // queueing it.
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (view_notget != null && view_get != null) {   //视图已销毁时不更新
                                                    // Status is non-empty here because of the fallback
                                                    // above. Only "6" and "7" choose the active-account
                                                    // panel; the second test picks the matching fill
                                                    // method, so the panel shown and the data filled
                                                    // always agree.
                                                    if (mInfo.getStatus().equals("6") || mInfo.getStatus().equals("7")) {
                                                        view_notget.setVisibility(View.GONE);
                                                        view_get.setVisibility(View.VISIBLE);
                                                    } else {
                                                        view_notget.setVisibility(View.VISIBLE);
                                                        view_get.setVisibility(View.GONE);
                                                    }
                                                    if (mInfo.getStatus().equals("6") || mInfo.getStatus().equals("7")) {
                                                        setLoDetailInfoView(mInfo);
                                                    } else {
                                                        setWhiteView(mInfo);  //未开通白条布局
                                                    }
                                                }
                                            }
                                        });
                                    }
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
    }

    /**
     * Called from both onError and onComplete, so the spinner stops whichever way the stream ends.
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


    //初始化数据
    private void setLoDetailInfoView(LoDetailEntity mInfo) {
         // Stored so the order-detail clicks in onClick can build their keyId.
         mLodetailInfo = mInfo.getInfo();
         if(mLodetailInfo == null){  //订单信息
             ll_loinfo.setVisibility(View.GONE);
         }else {
             ll_loinfo.setVisibility(View.VISIBLE);
         }
        if (mTvMoney != null) {
            if (mTvMoney != null) {
                // Available amount is quota minus quotaed. For example, quota 5000 and quotaed
                // 1200 give 3800, which is formatted by getDecimalForTHree and prefixed with
                // money. For status "7" the same value is written again with a frozen prefix.
                double balance = mInfo.getQuota() - mInfo.getQuotaed();  //可用额度
                mTvMoney.setText(money + CommonUtil.getDecimalForTHree(balance)); //可用余额
                if (mInfo.getStatus().equals("7"))
                    mTvMoney.setText("已冻结：" + money + CommonUtil.getDecimalForTHree(balance)); //可用余额
            }
            if (mTvAllMoney != null) {
                mTvAllMoney.setText("总额度 " + money + CommonUtil.getDecimalForTHree(mInfo.getQuota()));  //总额度
            }
            if (mTvWhiteNum != null) {
                mTvWhiteNum.setText(mInfo.getBeforeNum() + "");
            }
            if (mTvDaiNum != null) {
                mTvDaiNum.setText(mInfo.getWaitNum() + "");  //待还白条
            }
            if (mTvYiNum != null) {
                mTvYiNum.setText(mInfo.getRepayNum() + "");  //已还白条
            }
            if (mTvYuNum != null) {
                mTvYuNum.setText(mInfo.getOverNum() + "");  //已逾期
            }
            // Following QBadgeView's convention, 0 hides the badge and a negative number shows a
            // plain dot, so the dot appears until the open status contains 已开通.
            status = mInfo.getOpenStatus();
            flag = mInfo.getFlag();
            if (mBadge == null) {
                mBadge = new QBadgeView(getContext());
                mBadge.bindTarget(mTvZhanghu);
            }
            mBadge.setBadgeNumber(status.contains("已开通") ? 0 : -1);
            mTvZhanghu.setText(status);
            // Only a flag of exactly "1" hides the quota-detail and account rows; an empty flag or
            // any other value shows them.
            if (TextUtils.isEmpty(mInfo.getFlag())) {
                mLlXianE.setVisibility(View.VISIBLE);
                mLlZhangHu.setVisibility(View.VISIBLE);
            } else if (mInfo.getFlag().equals("1")) {
                mLlXianE.setVisibility(View.GONE);
                mLlZhangHu.setVisibility(View.GONE);
            } else {
                mLlXianE.setVisibility(View.VISIBLE);
                mLlZhangHu.setVisibility(View.VISIBLE);
            }




            //订单信息
             LoDetailInfoEntity mData = mInfo.getInfo();
                 // The order fields are filled only when info is present. Without it they keep
                 // what an earlier fill wrote, while the container stays hidden because of the
                 // check at the top of the method.
                 if(mData != null){
                     // The end date is reformatted by DateUtil.parseToYMD with the pattern given.
                     mTvTime.setText(DateUtil.parseToYMD(mData.getEnddt(),"yyyy-MM-dd"));  //到期时间
                     mTvHaiMoney.setText(money + CommonUtil.getDecimalForTHree(mData.getTotalmoney()));
                     mTvBenJin.setText("本金：" + money +CommonUtil.getDecimalForTHree(mData.getPrincipal()));
                     mTvLiXi.setText("利息：" + money +CommonUtil.getDecimalForTHree(mData.getInterest()));
                     mTvFaKuan.setText("逾期罚息：" + money +CommonUtil.getDecimalForTHree(mData.getOvermoney()));
                     // An overdue order shows the overdue-days line and hides the remaining-days
                     // line; every other status does the reverse, so exactly one of the two is
                     // visible.
                     if(mData.getStatus().equals("逾期")){
                         mTvInfoDayYuQi.setText("已逾期" + mData.getOverdays() +"天");
                         mTvInfoDayYuQi.setVisibility(View.VISIBLE);
                         mTvInfoDay.setVisibility(View.GONE);
                     }else{
                         mTvInfoDay.setText("还剩余" + mData.getDays() +"天");
                         mTvInfoDay.setVisibility(View.VISIBLE);
                         mTvInfoDayYuQi.setVisibility(View.GONE);
                     }
                 }

        }

    }

    /**
     * One handler serves every bound id. The token is read on each click and added to a local
     * asset page URL whose tradeName chooses the screen. Most entries first check
     * CommonUtil.isLogin; tv_ban and the four balance-list entries open without that check.
     */
    @OnClick({R.id.tv_get1, R.id.tv_howget, R.id.ll_whitebalance, R.id.ll_unpaid, R.id.ll_paid, R.id.ll_unnonepaid,R.id.tv_ban, R.id.ll_help,
            R.id.ll_zhanghu,R.id.ll_ziliao, R.id.ll_whitemoney, R.id.ll_xiane, R.id.ll_loinfo,R.id.tv_lookinfo,R.id.img_repayment})
    public void onClick(View v) {
        Intent intent = new Intent();
        String token = MyApplication.getInstance().getToken();
        switch (v.getId()) {
            case R.id.tv_howget:  //如何领取
                if(CommonUtil.isLogin(getContext())){
                    intent.setClass(getActivity(), SuperWebviewActivity.class);
                    String url = "file:///android_asset/widget/index.html?tradeName=promoteLimit&token=" + token;
                    intent.putExtra("startUrl", url);
                    startActivity(intent);
                }

                break;
            case R.id.tv_ban:  //说明
                intent.setClass(getActivity(), SuperWebviewActivity.class);
                String url = "file:///android_asset/widget/index.html?tradeName=loExplain&token=" + token;
                intent.putExtra("startUrl", url);
                startActivity(intent);
                break;
            case R.id.tv_get1:  //领取
                if(CommonUtil.isLogin(getContext())){
                    // A sub-account is stopped with a toast before isClick is consulted.
                    if(isChild == 1){
                        Toasty.info(getActivity(), "请联系主账户开通白条").show();
                        return;
                    }
                    // While isClick is false the tap does nothing. Request code 1000 makes
                    // onActivityResult reload the account when the page returns.
                    if(isClick){
                        intent.setClass(getActivity(), SuperWebviewActivity.class);
                        String url1 = "file:///android_asset/widget/index.html?tradeName=loRegister&token=" + token;
                        intent.putExtra("startUrl", url1);
                        startActivityForResult(intent,1000);
                    }
                }

                break;
            case R.id.ll_whitebalance:  //白条余额
                intent.setClass(getContext(), OrderWhiteActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_unpaid:  //待还
                intent.setClass(getContext(), monthlyBalanceActivity.class);
                // The three list entries open the same activity and tell it apart with intent_id
                // values 1, 2 and 3.
                intent.putExtra("intent_id",1);
                startActivity(intent);
                break;
            case R.id.ll_paid:  //已还
                intent.setClass(getContext(), monthlyBalanceActivity.class);
                intent.putExtra("intent_id",2);
                startActivity(intent);
                break;
            case R.id.ll_unnonepaid:  //已逾期
                intent.setClass(getContext(), monthlyBalanceActivity.class);
                intent.putExtra("intent_id",3);
                startActivity(intent);
                break;
            case R.id.ll_loinfo:  //点击订单信息
            case R.id.tv_lookinfo:
            case R.id.img_repayment:
                if(CommonUtil.isLogin(getContext())){
                    // Does nothing until a load has supplied order info.
                    if(mLodetailInfo != null){
                        intent.setClass(getActivity(), SuperWebviewActivity.class);
                        // The order id from the last active-account load is passed as keyId
                        // together with the token.
                        String loDetail = "file:///android_asset/widget/index.html?tradeName=loDetail&keyId=" + mLodetailInfo.getId() + "&token=" + token;
                        intent.putExtra("startUrl", loDetail);
                        startActivityForResult(intent,1000);
                    }
                }

                break;
            case R.id.ll_zhanghu:  //账户管理
                if(CommonUtil.isLogin(getContext())){
                    intent.setClass(getActivity(), SuperWebviewActivity.class);
                    String loAccount = "file:///android_asset/widget/index.html?tradeName=accountManage&token=" + token;
                    intent.putExtra("startUrl", loAccount);
                    startActivity(intent);
                }

                break;
            case R.id.ll_ziliao:  //资料补充
                if(CommonUtil.isLogin(getContext())){
                    intent.setClass(getActivity(), SuperWebviewActivity.class);
                    String ziliao = "file:///android_asset/widget/index.html?tradeName=loSupplyData&token=" + token;
                    intent.putExtra("startUrl", ziliao);
                    startActivity(intent);
                }

                break;
            case R.id.ll_help:    //帮助中心
                if(CommonUtil.isLogin(getContext())){
                    intent.setClass(getActivity(), SuperWebviewActivity.class);
                    String loHelp = "file:///android_asset/widget/index.html?tradeName=usinghelp&token=" + token;
                    intent.putExtra("startUrl", loHelp);
                    startActivity(intent);
                }

                break;
            case R.id.ll_whitemoney:   //可提现额度
                if(CommonUtil.isLogin(getContext())){
                    intent.setClass(getActivity(), SuperWebviewActivity.class);
                    String loWithdraw = "file:///android_asset/widget/index.html?tradeName=loWithdraw&token=" + token;
                    intent.putExtra("startUrl", loWithdraw);
                    startActivity(intent);
                }

                break;
            case R.id.ll_xiane:  //额度明细
                if(CommonUtil.isLogin(getContext())){
                    intent.setClass(getActivity(), SuperWebviewActivity.class);
                    String loQuotaList = "file:///android_asset/widget/index.html?tradeName=loQuotaList&token=" + token;
                    intent.putExtra("startUrl", loQuotaList);
                    startActivity(intent);
                }

                break;
        }
    }

    //白条布局
    private void setWhiteView(LoDetailEntity mInfo) {
        // Acts only when loInfo is present; otherwise nothing changes, including isClick.
        LoInfoEntity mLoInfo = mInfo.getLoInfo();
        if (mLoInfo != null) {
            String status = mLoInfo.getStatus();  //状态
            // The button state and visibility are reset first, because status "1" below hides the
            // button and the statuses 7, 5, 2 and 1 disable it.
            isClick = true;
            mImageGet.setVisibility(View.VISIBLE);
            // A quota of 0 is written as the literal "0.00"; any other quota goes through
            // getDecimalForTHree.
            if (mLoInfo.getQuota() != 0) {
                double val = mLoInfo.getQuota();
                tv_money.setText(CommonUtil.getDecimalForTHree(val));
            } else {
                tv_money.setText("0.00");
            }
            // This chain tests loInfo's status, which can differ from the top-level status that
            // chose this panel. A value not listed here keeps the previous text and panels but
            // leaves isClick true.
            if (status.equals("9")) {  //待领取
                mTvGet.setText("立即领取");
                mNotGetView.setVisibility(View.VISIBLE);
                mNotGetViewOhter.setVisibility(View.GONE);
            } else if (status.equals("7")) {  //已冻结
                mTvGet.setText("冻结中");
                isClick = false;
                mNotGetView.setVisibility(View.VISIBLE);
                mNotGetViewOhter.setVisibility(View.GONE);
            } else if (status.equals("5")) {  //待审核
                // Status 5 shows the customer-service block, 4 and 2 hide it, and 9, 7 and 3 leave
                // it as it was.
                tv_info.setText("预计一个工作日内完成审核");
                mTvGet.setText("审批中");
                isClick = false;
                mNotGetView.setVisibility(View.GONE);
                mNotGetViewOhter.setVisibility(View.VISIBLE);
                ll_kefuview.setVisibility(View.VISIBLE);
            } else if (status.equals("4")) {  //驳回
                tv_info.setText("您的申请已被后台驳回，现在可再次提交申请");
                mTvGet.setText("重新领取");
                mNotGetView.setVisibility(View.GONE);
                mNotGetViewOhter.setVisibility(View.VISIBLE);
                ll_kefuview.setVisibility(View.GONE);
            } else if (status.equals("3")) {
                mTvGet.setText("重新领取");
                mNotGetView.setVisibility(View.VISIBLE);
                mNotGetViewOhter.setVisibility(View.GONE);

            } else if (status.equals("2")) {  //审批未通过
                tv_info.setText("因您的综合评分不足，暂未通过审核，您可在30日后再次提交申请！");
                mTvGet.setText("审批未通过");
                isClick = false;
                mNotGetView.setVisibility(View.GONE);
                mNotGetViewOhter.setVisibility(View.VISIBLE);
                ll_kefuview.setVisibility(View.GONE);
            } else if (status.equals("1")) {  //不符合申请条件
                tv_info.setText("抱歉，因您综合评分不足，暂不符合申请条件");
                tv_balanceinfo.setText("抱歉，因您综合评分不足，暂不符合申请条件");
                // Status "1" is the only case that removes the apply button altogether instead of
                // just relabelling it.
                mImageGet.setVisibility(View.GONE);
                isClick = false;
                mNotGetView.setVisibility(View.GONE);
                mNotGetViewOhter.setVisibility(View.VISIBLE);
                ll_kefuview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the registration page and the order-detail page use request code 1000, and the
        // account reloads whatever the resultCode is.
        if(requestCode == 1000){
            getLoInfo();
        }
    }

    /**
     * Description  实现AppBarLayout.OnOffsetChangedListener接口，重写该函数。
     *
     * @param appBarLayout AppBarLayout布局
     * @param verticalOffset 偏移量：0（初始值，完全展开）-appBarLayout.getTotalScrollRange()（全部收缩）
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // An offset of 0 means fully expanded, so pulling can refresh. Any upward scroll disables
        // the swipe and stops a running spinner, so the pull gesture and the scroll do not
        // overlap.
        if (verticalOffset >= 0) {//向下拉
            //开启滑动刷新
            swipe_fresh.setEnabled(true);
        } else {//向上滑
            //关闭滑动刷新
            swipe_fresh.setRefreshing(false);
            swipe_fresh.setEnabled(false);
        }
        //根据变化的偏移量的绝对值与AppBarLayout的总高度的差值，设置Toolbar的显隐。
        if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange() - 180) {
            toolbar.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.GONE);

            toolbar1.setVisibility(View.VISIBLE);
            tv_title1.setVisibility(View.VISIBLE);
            rl_title1.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.GONE);
            tv_title.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);

            toolbar1.setVisibility(View.GONE);
            tv_title1.setVisibility(View.GONE);
            rl_title1.setVisibility(View.VISIBLE);
        }
    }
}
