package io.itit.yixiang.ui.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.RedPacketEntity;
import io.itit.yixiang.entity.resp.RedPacketRespEntity;
import io.itit.yixiang.im.ImManager;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.rcim.RcConversationListFragment;
import io.itit.yixiang.ui.base.BaseMainFragment;
import io.itit.yixiang.ui.dialog.RedDialog;
import io.itit.yixiang.ui.main.home.HomeFragment;
import io.itit.yixiang.ui.main.me.MeFragment;
import io.itit.yixiang.ui.main.money.BalanceGetFragment;
import io.itit.yixiang.ui.main.order.OrderFragment;
import io.itit.yixiang.widget.BottomBar;
import io.itit.yixiang.widget.BottomBarTab;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * @description 主页面fragment
 */

public class MainFragment extends BaseMainFragment {
    private static final int REQ_MSG = 10;
    /**
     * Five slots, indexed by bottom bar position. The order must match the tabs added in initView,
     * because onTabSelected indexes this array directly.
     */
    private SupportFragment[] mFragments = new SupportFragment[5];
    private SupportFragment firstFragment;
    private BottomBar mBottomBar;
    private HomeFragment mHomeFragment;

    public static MainFragment newInstance() {
        Logger.d("onCreateView main");
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        initView(view);
        // Registered after initView so mBottomBar is set before any UpdateRcUnRead event arrives.
        // It is unregistered in onDestroyView, which matches this view lifetime.
        RxBus.get().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unregister(this);
    }

    /**
     * Shows the unread count on tab 1 (消息) and on the launcher icon. Non-numeric input counts as
     * 0, and so does a logged-out user. A count of 0 removes the icon badge instead of showing 0.
     */
    @Subscribe(tags = {@Tag("UpdateRcUnRead")})
    public void updateRcUnRead(final String info) {
        int num;
        try {
            num = Integer.parseInt(info);
        } catch (Exception e) {
            num = 0;
        }
        if (!MyApplication.getInstance().hasLogin) {
            num = 0;
        }
        BottomBarTab tab = mBottomBar.getItem(1);
        tab.setUnreadCount(num);
        if (num == 0) {
            ShortcutBadger.removeCount(getContext());
        } else {
            ShortcutBadger.applyCount(getContext(), num);
        }
    }

    @Override
    public void onNewBundle(Bundle args) {
        super.onNewBundle(args);
        // mBottomBar is null until onCreateView has run, so the switch is skipped before the view
        // exists.
        if (args.getBoolean("systemconversation", false) && mBottomBar != null) {
            mBottomBar.setCurrentItem(1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        firstFragment = findChildFragment(HomeFragment.class);
        ImManager.checkLoginStatus();
        mainLoginAfter();
    }

    /**
     * hasLogin is read once here. It decides whether slots 1 and 2 hold real pages or
     * NotLoginFragment, and later login changes do not replace them.
     */
    private void mainLoginAfter() {
        firstFragment = findChildFragment(HomeFragment.class);
        mHomeFragment = HomeFragment.newInstance();
        mFragments[0] = mHomeFragment;
        mFragments[1] = MyApplication.getInstance().hasLogin ? RcConversationListFragment.newInstance() : new NotLoginFragment();
        mFragments[2] = MyApplication.getInstance().hasLogin ? OrderFragment.newInstance() : new NotLoginFragment();
        mFragments[3] =  BalanceGetFragment.newInstance();
        mFragments[4] = MeFragment.newInstance();
        // Index 0 (home) is shown first and the other four are loaded hidden. Tab switches then
        // only show or hide them.
        loadMultipleRootFragment(R.id.fl_tab_container, 0, mFragments[0], mFragments[1], mFragments[2], mFragments[3], mFragments[4]);
        // The red packet query runs only for logged-in users, 2000 ms after the tabs are loaded.
        if (MyApplication.getInstance().hasLogin) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    initShowDialog();
                }
            }, 2000);
        }
    }

    private void initView(View view) {
        mBottomBar = (BottomBar) view.findViewById(R.id.bottomBar);
        mBottomBar
                .addItem(new BottomBarTab(_mActivity, R.drawable.index, "首页"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.news, "消息"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.order, "订单"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.baitiao, "月结"))
                .addItem(new BottomBarTab(_mActivity, R.drawable.my, "我的"));

        mBottomBar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int position, int prePosition) {
                showHideFragment(mFragments[position], mFragments[prePosition]);
            }

            @Override
            public void onTabUnselected(int position) {

            }

            @Override
            public void onTabReselected(int position) {
            }
        });
    }

    /**
     * Always selects tab 3 (月结); pos is not read.
     */
    public void setBottomBarPosition(int pos) {
        mBottomBar.setCurrentItem(3);
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    public void startBrotherFragment(SupportFragment targetFragment) {
        start(targetFragment);
    }

    public void initShowDialog() {
        // Results are observed on an io thread, so dialogs are created through runOnUiThread. A
        // null activity means the fragment is detached and nothing is shown. A non-zero errorCode,
        // a null list or an empty list shows no dialog; otherwise there is one RedDialog per
        // entry.
        RetrofitProvider.getApiInstance().queryRedpacket().observeOn(Schedulers.io()).
                subscribeOn(Schedulers.io()).
                subscribe(new BaseSubscriber<RedPacketRespEntity>() {
                    @Override
                    public void onNext(RedPacketRespEntity resp) {
                        super.onNext(resp);
                        if (getActivity() == null) {
                            return;
                        }
                        if (resp.errorCode == 0) {
                            final List<RedPacketEntity> mRedList = resp.data;
                            if (mRedList != null) {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        for (int i = 0; i < mRedList.size(); i++) {
                                            RedDialog redDialog = new RedDialog(getActivity(), mRedList.get(i));
                                            redDialog.show();
                                        }
                                    }
                                });

                            }
                        }
                    }
                });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
