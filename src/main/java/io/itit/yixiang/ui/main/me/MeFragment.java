/*
 * Shows the signed-in user's "Me" page: profile, trade totals, balance and credit-line (白条) quota,
 * plus shortcuts to related screens. initData and the pull-to-refresh listener both call
 * getMeData, which fetches the profile on an io thread and hands the result to setResView on the
 * main thread; setResView fills the views and calls isShowWhite to choose the quota panel.
 * MyApplication's hasLogin flag decides between the login prompt and the profile block, and guards
 * most click targets. The app bar offset listener enables refresh only while the header is fully
 * expanded, and swaps between the large title and the compact toolbar near the collapsed position.
 */
package io.itit.yixiang.ui.main.me;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.LoInfoEntity;
import io.itit.yixiang.entity.MePageEntity;
import io.itit.yixiang.entity.resp.MePageRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.ui.base.BaseToolbarsFragment;
import io.itit.yixiang.ui.login.LoginActivity;
import io.itit.yixiang.ui.main.CaptureScanActivity;
import io.itit.yixiang.ui.main.Contact.ContactActivity;
import io.itit.yixiang.ui.main.order.FindOrderActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.GlideImageLoader;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 个人中心Fragment
 */
public class MeFragment extends BaseToolbarsFragment implements AppBarLayout.OnOffsetChangedListener {
    @BindView(R.id.image_user)
    RoundedImageView image_user;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_friends)
    TextView mTvFriends;
    @BindView(R.id.tv_jiaoyi)
    TextView mTvJiaoyi;
    @BindView(R.id.tv_balance)
    TextView mTvBalance;
    @BindView(R.id.tv_noteyet)
    TextView mTvNoteYet;
    @BindView(R.id.tv_note)
    TextView mTvNote;
    @BindView(R.id.tv_notetext)
    TextView mTvNoteText;
    @BindView(R.id.swipe_fresh)
    SwipeRefreshLayout swipe_fresh;
    @BindView(R.id.appbarlayout)
    AppBarLayout mAppBarlayout;
    @BindView(R.id.ll_userinfo)
    LinearLayout ll_userinfo;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.ll_getNote)
    LinearLayout ll_getNote;
    @BindView(R.id.ll_surplus)
    LinearLayout ll_surplus;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;
    /**
     * Last profile that setResView received from a successful request; it stays null until then,
     * so the settings click checks it before adding name and avatar extras.
     */
    private MePageEntity mePageEntity;

    /**
     * Arguments are set to an empty Bundle; nothing is read from them in this class.
     */
    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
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
        return R.layout.fragment_me;
    }

    @Override
    protected void initView() {
        super.initView();
        swipe_fresh.setColorSchemeResources(R.color.color_3F73F4);
    }

    @Override
    protected void initData() {
        super.initData();
        // Logged-out users get the login prompt and the claimable-quota panel at once, because
        // getMeData below returns early for them and only clears the spinner.
        if (!MyApplication.getInstance().hasLogin) {
            ll_userinfo.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            ll_getNote.setVisibility(View.VISIBLE);
            ll_surplus.setVisibility(View.GONE);
        }
        getMeData();
    }

    private void setResView(MePageEntity pageEntity) {
        // The response can arrive after the fragment's views are gone, so the bound image view is
        // used as the check before touching any view.
        if (image_user != null) {
            String money = getResources().getString(R.string.app_money);
            mePageEntity = pageEntity;
            GlideImageLoader.newInstance().setCircleImageurl(getContext(), pageEntity.getImgUrl(), image_user);
            // A null image URL becomes a null Uri rather than being passed to Uri.parse.
            Uri uri = pageEntity.getImgUrl() == null ? null : Uri.parse(pageEntity.getImgUrl());
            // Updates the RongIM cached user entry, keyed "RCUSER_" plus the app user id, so chat
            // screens pick up the newly loaded name and avatar.
            RongIM.getInstance().refreshUserInfoCache(new UserInfo("RCUSER_" + MyApplication.getInstance().GetUserInfoId(), pageEntity.getUserName(), uri));
            mTvName.setText(pageEntity.getUserName());
            mTvMoney.setText(money + CommonUtil.getDecimalForTHree(pageEntity.getTradeAmount()));
            mTvAddress.setText(pageEntity.getAddress());
            // Concatenating with "" turns the numeric friend and trade-user counts into text for
            // setText.
            mTvFriends.setText(pageEntity.getFriendNum() + "");
            mTvJiaoyi.setText(pageEntity.getTradeUser() + "");
            mTvBalance.setText(money + CommonUtil.getDecimalForTHree(pageEntity.getBalance()));
            LoInfoEntity mLogInfo = pageEntity.getLoInfo();
            isShowWhite(mLogInfo);
        }
    }

    /*
     判断白条显示界面
     */
    private void isShowWhite(LoInfoEntity mLogInfo) {
        // The status string selects the quota layout; getDecimalForTHree formats each amount and
        // the app_money string is put in front of it.
        String status = mLogInfo.getStatus();
        String money = getResources().getString(R.string.app_money);
        // A logged-in user always gets the profile block and loses the login prompt here,
        // whichever quota layout follows.
        if (MyApplication.getInstance().hasLogin) {
            ll_userinfo.setVisibility(View.VISIBLE);
            tv_login.setVisibility(View.GONE);
            // Any status other than "6" or "7" ends with the same single-amount layout, showing
            // the maximum claimable quota, either in this branch or in the final else.
            if (status == "9") {
                mTvNoteText.setText("白条最高可领取额度");
                ll_surplus.setVisibility(View.GONE);
                ll_getNote.setVisibility(View.VISIBLE);
                mTvNoteYet.setText(money + CommonUtil.getDecimalForTHree(mLogInfo.getQuota()));
            } else if (status.equals("6") || status.equals("7")) {
                //显示已用额度及剩余额度
                ll_getNote.setVisibility(View.GONE);
                // For statuses "6" and "7" both amounts are shown. Example: quota 5000 and quotaed
                // 1200 put 3800 in mTvNote and 1200 in mTvNoteYet.
                ll_surplus.setVisibility(View.VISIBLE);
                mTvNoteText.setText("白条已用额度");
                double price = mLogInfo.getQuota() - mLogInfo.getQuotaed();
                mTvNote.setText(money + CommonUtil.getDecimalForTHree(price));
                mTvNoteYet.setText(money + CommonUtil.getDecimalForTHree(mLogInfo.getQuotaed()));
            } else {
                mTvNoteText.setText("白条最高可领取额度");
                ll_surplus.setVisibility(View.GONE);
                ll_getNote.setVisibility(View.VISIBLE);
                mTvNoteYet.setText(money + CommonUtil.getDecimalForTHree(mLogInfo.getQuota()));
            }
        } else {
            // The logged-out layout mirrors the one in initData, and adds a fixed amount from a
            // string literal instead of a server value.
            ll_userinfo.setVisibility(View.GONE);
            tv_login.setVisibility(View.VISIBLE);
            ll_getNote.setVisibility(View.VISIBLE);
            ll_surplus.setVisibility(View.GONE);
            mTvNoteText.setText("白条最高可领取额度");
            mTvNoteYet.setText(money + "200000.00");
        }
    }

    @Override
    protected void setListener() {
        super.setListener();
        // This fragment is the offset listener, so onOffsetChanged governs when pull-to-refresh is
        // allowed.
        mAppBarlayout.addOnOffsetChangedListener(this);
        swipe_fresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads the whole page through the same path as initData.
                getMeData();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * @Desc 获取我的详情
     */
    private void getMeData() {
        // Returns when the fragment is detached, since the callbacks and refreshFalse go through
        // getActivity().
        if (getActivity() == null) return;
        if (!MyApplication.getInstance().hasLogin) {
            refreshFalse();
            return;
        }
        // The spinner is turned on before the request; onNext and onError both call refreshFalse,
        // and so does the logged-out early return above.
        swipe_fresh.setRefreshing(true);
        RetrofitProvider.getApiInstance().meDetail()
                .subscribeOn(Schedulers.io())//请求网络 在调度者的io线程
                .observeOn(AndroidSchedulers.mainThread())//回调到主线程
                .subscribe(new BaseSubscriber<MePageRespEntity>() {
                    @Override
                    public void onNext(final MePageRespEntity bean) {
                        // A detached fragment drops the response, so views are never updated
                        // without an activity.
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshFalse();
                                    // An errorCode of 0 means success and bean.data holds the
                                    // page. Any other code falls back to the logged-out layout,
                                    // while hasLogin stays unchanged.
                                    if (bean.errorCode == 0) {
                                        setResView(bean.data);
                                    } else {
                                        ll_userinfo.setVisibility(View.GONE);
                                        tv_login.setVisibility(View.VISIBLE);
                                        ll_getNote.setVisibility(View.VISIBLE);
                                        ll_surplus.setVisibility(View.GONE);
                                    }
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Apart from what BaseSubscriber.onError does, a failed request only stops
                        // the spinner; the views keep whatever they showed before.
                        refreshFalse();
                    }
                });
    }

    private void refreshFalse() {
        // Checking the bound view first skips the work once the views have been unbound.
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
     * Every listed id is routed to this one method. All targets except tv_login, tv_more,
     * ll_getNote and tv_sign first pass isLogin, which sends logged-out users to the login screen
     * instead.
     */
    @OnClick({R.id.tv_huodong, R.id.tv_kefu, R.id.tv_tousu, R.id.tv_more, R.id.tv_xieyi, R.id.img_toolssetting,
            R.id.ll_getNote, R.id.tv_sign, R.id.ll_mybalance, R.id.tv_zhanghu, R.id.tv_login, R.id.image_setting,
            R.id.ll_friends, R.id.ll_jiaoyi, R.id.ll_order})
    public void onClick(View v) {
        switch (v.getId()) {
            // Web entries open SuperWebviewActivity with a "startUrl" that points to the bundled
            // index.html asset; tradeName picks the page and the current token is appended as a
            // query parameter.
            case R.id.tv_xieyi:  //协议
                if (!isLogin()) return;
                Intent intent = new Intent();
                intent.setClass(getActivity(), SuperWebviewActivity.class);
                String token = MyApplication.getInstance().getToken();
                String url = "file:///android_asset/widget/index.html?tradeName=agreements&token=" + token;
                intent.putExtra("startUrl", url);
                startActivity(intent);
                break;
            case R.id.tv_login:
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.tv_more:
                // Switches the main screen's bottom bar through the static mainFragment reference;
                // a null check skips the switch when that reference is not set.
                if (MainActivity.mainFragment != null) MainActivity.mainFragment.setBottomBarPosition(3);
                break;
            case R.id.img_toolssetting:
            case R.id.image_setting:
                if (!isLogin()) return;

                Intent intent1 = new Intent(getActivity(), SettingActivity.class);
                if (mePageEntity != null) {
                    intent1.putExtra("user_name", mePageEntity.getUserName());
                    intent1.putExtra("user_Image", mePageEntity.getImgUrl());
                }
                // Request code 0x6F pairs with onActivityResult, which reloads the page only when
                // settings replies with result code 0x70.
                startActivityForResult(intent1, 0x6F);
                break;
            case R.id.tv_zhanghu: //子账户管理
                if (!isLogin()) return;
                Intent intent7 = new Intent();
                intent7.setClass(getActivity(), SuperWebviewActivity.class);
                String token7 = MyApplication.getInstance().getToken();
                String url7 = "file:///android_asset/widget/index.html?tradeName=childrenManage&token=" + token7;
                intent7.putExtra("startUrl", url7);
                startActivity(intent7);
                break;
            case R.id.ll_getNote: //我的白条
                // The credit-line entry does not open a page itself; it switches the bottom bar to
                // the same position as tv_more.
                if (MainActivity.mainFragment != null) MainActivity.mainFragment.setBottomBarPosition(3);
                break;
            case R.id.ll_mybalance: //我的余额
                if (!isLogin()) return;
                Intent intent5 = new Intent(getActivity(), SuperWebviewActivity.class);
                String token5 = MyApplication.getInstance().getToken();
                String url5 = "file:///android_asset/widget/index.html?tradeName=myBalance&token=" + token5;
                intent5.putExtra("startUrl", url5);
                startActivity(intent5);
                break;
            case R.id.tv_huodong: //活动
                if (!isLogin()) return;
                Intent intent2 = new Intent();
                intent2.setClass(getActivity(), SuperWebviewActivity.class);
                String token2 = MyApplication.getInstance().getToken();
                String url2 = "file:///android_asset/widget/index.html?tradeName=activity&noticeType=1&token=" + token2;
                intent2.putExtra("startUrl", url2);
                startActivity(intent2);
                break;
            case R.id.tv_kefu: //联系客服
                if (!isLogin()) return;
                Intent intent3 = new Intent();
                intent3.setClass(getActivity(), SuperWebviewActivity.class);
                String token3 = MyApplication.getInstance().getToken();
                String url3 = "file:///android_asset/widget/index.html?tradeName=contactService&token=" + token3;
                intent3.putExtra("startUrl", url3);
                startActivity(intent3);
                break;
            case R.id.tv_tousu: //投诉建议
                if (!isLogin()) return;
                Intent intent4 = new Intent();
                intent4.setClass(getActivity(), SuperWebviewActivity.class);
                String token4 = MyApplication.getInstance().getToken();
                String url4 = "file:///android_asset/widget/index.html?tradeName=complaint&token=" + token4;
                intent4.putExtra("startUrl", url4);
                startActivity(intent4);
                break;
            case R.id.tv_sign: //扫码签章
                // When permissions are missing, initPermission only asks for them and returns
                // false, so the scanner opens on a later tap once they are granted.
                if (initPermission())
                    getActivity().startActivityForResult(new Intent(getContext(), CaptureScanActivity.class).putExtra("intent_id", 1), 1001);
                break;
            case R.id.ll_friends://朋友
                if (!isLogin()) return;
                startActivity(new Intent(getContext(), ContactActivity.class));
                break;
            case R.id.ll_jiaoyi://交易
                if (!isLogin()) return;
                startActivity(new Intent(getContext(), DealActivity.class));
                break;
            case R.id.ll_order://订单
                if (!isLogin()) return;
                startActivity(new Intent(getActivity(), FindOrderActivity.class));
                break;
        }
    }

    //相机与存储权限
    private boolean initPermission() {
        // Camera and both storage permissions must all be held; request code 10087 labels the
        // EasyPermissions request.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!EasyPermissions.hasPermissions(getActivity(), perms)) {
            //申请相机与存储权限
            EasyPermissions.requestPermissions(this, "扫码签章需要申请相关权限，请同意以下权限，否则无法正常使用扫码签章功能。", 10087, perms);
            return false;
        }
        return true;
    }

    private void whiteIsStart() {
        if (mePageEntity == null) return;
        LoInfoEntity mLoInfo = mePageEntity.getLoInfo();
        String status = mLoInfo.getStatus();
        switch (status) {
            case "9":
            case "4":
            case "3":
                Intent intent = new Intent(getActivity(), SuperWebviewActivity.class);
                String token = MyApplication.getInstance().getToken();
                String url = "file:///android_asset/widget/index.html?tradeName=loRegister&token=" + token;
                intent.putExtra("startUrl", url);
                startActivity(intent);
                break;
            case "7":
                Toasty.info(getActivity(), "白条已冻结，请联系示例客服处理").show();
                break;
            case "5":
                Toasty.info(getActivity(), "正在审批中,请耐心等待").show();
                break;
            case "2":
                Toasty.info(getActivity(), "因您的综合评分不足，暂未通过审核，您可在30日后再次提交申请！").show();
                break;
            case "1":
                Toasty.info(getActivity(), "抱歉，因您综合评分不足，暂不符合申请条件").show();
                break;
            default:
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: request 0x6F from the settings click and result 0x70 from
        // SettingActivity.
        if (requestCode == 0x6F && resultCode == 0x70) {
            //更新用户信息
            getMeData();
        }
    }

    /**
     * Besides answering the question, it opens LoginActivity when the user is logged out, so
     * callers just return on false.
     */
    private boolean isLogin() {
        if (!MyApplication.getInstance().hasLogin) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // AppBarLayout reports 0 when fully expanded and negative values while collapsing; refresh
        // is enabled only at 0, and any running refresh is stopped once the header moves.
        if (verticalOffset >= 0) {
            swipe_fresh.setEnabled(true);
        } else {
            swipe_fresh.setRefreshing(false);
            swipe_fresh.setEnabled(false);
        }
        // The compact toolbar appears within 200 of full collapse. Example: a total scroll range
        // of 500 gives a threshold of 300, so an offset of -350 shows the toolbar and -250 keeps
        // the large title.
        if (Math.abs(verticalOffset) >= (appBarLayout.getTotalScrollRange() - 200)) {
            //滑动到切换标题栏的位置
            toolbar.setVisibility(View.VISIBLE);
            rl_toolbar.setVisibility(View.VISIBLE);
            rl_title.setVisibility(View.GONE);
        } else {
            //标题还原初始状态
            toolbar.setVisibility(View.GONE);
            rl_toolbar.setVisibility(View.GONE);
            rl_title.setVisibility(View.VISIBLE);
        }
    }
}
