/*
 * Hosts five order-list tabs in a ViewPager, with a matching radio bar and a title bar whose right
 * side opens FindOrderActivity. onCreateView binds the views and calls initView, which styles the
 * title bar and posts initGetData to the main thread. initGetData creates the tab fragments,
 * attaches the pager adapter and then calls setListener. Tapping a tab container moves the pager,
 * and swiping the pager moves the radio check through onPageSelected, so both stay in step by
 * index 0 to 4.
 */
package io.itit.yixiang.ui.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.VpAdapter;
import io.itit.yixiang.ui.base.SimpleImmersionFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends SimpleImmersionFragment implements ViewPager.OnPageChangeListener {
    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.tv_lefttitle)
    TextView mLeftTitle;
    @BindView(R.id.img_left)
    protected ImageView mTitleLeftImg;
    @BindView(R.id.tv_title)
    protected TextView mTitleTv;
    @BindView(R.id.tv_right)
    protected TextView mTitleRightTv;
    @BindView(R.id.img_right)
    protected ImageView mTitleRightImg;
    /**
     * These three views are looked up by hand in initView rather than bound by annotation.
     */
    RadioGroup mRadioGroup;
    ViewPager mViewPager;
    RadioButton rg_first;
    /**
     * Tab fragments in pager order. The index here is the index that onClick and onPageSelected
     * use.
     */
    private static List<Fragment> mList;
    private FragmentManager fragmentManager;
    private View mRootView;

    public static OrderFragment newInstance() {
        OrderFragment fragment = new OrderFragment();
        return fragment;
    }

    public OrderFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRootView = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRootView);
        initView();
        return mRootView;
    }

    @Override

    public void initImmersionBar() {


    }


    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    protected void initView() {
        ImmersionBar.setTitleBar(getActivity(), toolbar);
        rg_first = (RadioButton) mRootView.findViewById(R.id.rg_first);
        mRadioGroup = (RadioGroup) mRootView.findViewById(R.id.radioGroup);
        mViewPager = (ViewPager) mRootView.findViewById(R.id.viewpager);
        mTitleRightTv.setPadding(10, 0, 10, 0);
        mTitleRightImg.setPadding(0, 0, 10, 0);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText("订单");
        mTitleRightTv.setVisibility(View.VISIBLE);
        mTitleRightTv.setText("找订单");
        mTitleRightImg.setVisibility(View.VISIBLE);
        mTitleRightImg.setImageResource(R.drawable.icon_order_search);
        // Posting with no delay runs initGetData on a later pass of the main-thread queue, after
        // onCreateView has returned the root view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initGetData();
            }
        }, 0);


    }

    private void initGetData() {
        mList = new ArrayList<>();
        mList.add(OrderUnPaidFragment.newInstance());
        mList.add(OrderWaitReceivingFragment.newInstance());
        mList.add(OrderCompletedFragment.newInstance());
        mList.add(OrderReturnFragment.newInstance());
        mList.add(OrderRefundFragment.newInstance());

        rg_first.setChecked(true);
        // The child fragment manager makes the tab fragments belong to this fragment rather than
        // to the activity.
        fragmentManager = getChildFragmentManager();
        VpAdapter mAdapter = new VpAdapter(fragmentManager, mList);
        // With five pages and a limit of 4 on each side, every tab stays created whichever page is
        // shown, so each tab keeps its loaded list when the user swipes back.
        mViewPager.setOffscreenPageLimit(4);
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        setListener();
    }

    protected void setListener() {
        mRadioGroup.check(R.id.rg_first);
        mViewPager.setOnPageChangeListener(this);
    }

    /**
     * rl_first to rl_fifth select pages 0 to 4. The three right-side title views all open the
     * order search screen.
     */
    @OnClick({R.id.rl_second, R.id.rl_first, R.id.rl_forth, R.id.ll_right, R.id.tv_right, R.id.img_right, R.id.rl_fifth,R.id.rl_third})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_first:
                mRadioGroup.clearCheck();
                mRadioGroup.check(R.id.rg_first);
                mViewPager.setCurrentItem(0);
                break;
            case R.id.rl_second:
                mRadioGroup.clearCheck();
                mRadioGroup.check(R.id.rg_second);
                mViewPager.setCurrentItem(1);
                break;
            case R.id.rl_third:
                mRadioGroup.clearCheck();
                mRadioGroup.check(R.id.rg_third);
                mViewPager.setCurrentItem(2);
                break;
            case R.id.rl_forth:
                mRadioGroup.clearCheck();
                mRadioGroup.check(R.id.rg_forth);
                mViewPager.setCurrentItem(3);
                break;
            case R.id.rl_fifth:
                mRadioGroup.clearCheck();
                mRadioGroup.check(R.id.rg_fifth);
                mViewPager.setCurrentItem(4);
                break;
            case R.id.ll_right:
            case R.id.tv_right:
            case R.id.img_right:
                startActivity(new Intent(getActivity(),FindOrderActivity.class));
                break;

        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        switch (position) {
            case 0:
                mRadioGroup.check(R.id.rg_first);
                break;
            case 1:
                mRadioGroup.check(R.id.rg_second);
                break;
            case 2:
                mRadioGroup.check(R.id.rg_third);
                break;
            case 3:
                mRadioGroup.check(R.id.rg_forth);
                break;
            case 4:
                mRadioGroup.check(R.id.rg_fifth);
                break;

        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
