/*
 * Hosts three order fragments in a ViewPager and keeps a RadioGroup tab strip in step with the
 * visible page in both directions. initView sets the title and builds the pager. Tapping a tab
 * container checks its radio button and moves the pager, while swiping updates the check through
 * onPageSelected. The order of fragments in mList fixes which page index each tab maps to.
 */
package io.itit.yixiang.ui.main.money;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.VpAdapter;
import io.itit.yixiang.ui.base.BaseSupportActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderWhiteActivity extends BaseSupportActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    private FragmentManager fragmentManager;
    private List<Fragment> mList;
    @BindView(R.id.rg_first)
    RadioButton rg_first;


    @BindView(R.id.toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.img_left)
    protected ImageView mTitleLeftImg;
    @BindView(R.id.tv_title)
    protected TextView mTitleTv;
    @BindView(R.id.tv_right)
    protected TextView mTitleRightTv;
    @BindView(R.id.img_right)
    protected ImageView mTitleRightImg;
    private View mRootView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_white_order;
    }


    @Override
    protected void initView() {
        initLeftListener();
        setTitle("待完成");
        initGetData();
    }


    /**
     * The order of the adds matters. Position 0 is OrderWaitFragment, 1 is OrderPayFragment and 2
     * is OrderWhiteReturnFragment, matching rg_first, rg_second and rg_third in onClick and
     * onPageSelected.
     */
    private void initGetData() {
        mList = new ArrayList<>();
        mList.add(OrderWaitFragment.newInstance());
        mList.add(OrderPayFragment.newInstance());
        mList.add(OrderWhiteReturnFragment.newInstance());
        rg_first.setChecked(true);
        fragmentManager = getSupportFragmentManager();
        VpAdapter mAdapter = new VpAdapter(fragmentManager, mList);
        // A limit of 3 covers every page of this three-page pager, so switching tabs keeps each
        // fragment alive along with its loaded list.
        mViewPager.setOffscreenPageLimit(3);//设置预加载数量
        mViewPager.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        setListener();
    }


    @Override
    protected void setListener() {
        // 设置默认首页选中
        mRadioGroup.check(R.id.rg_first);
        // Page changes from swipes come back to onPageSelected, which moves the checked tab.
        mViewPager.setOnPageChangeListener(this);
    }


    /**
     * Bound to the container views rather than the radio buttons. Each case clears the group,
     * checks the matching button and moves the pager to its index; for example, rl_second checks
     * rg_second and shows page 1.
     */
    @OnClick({R.id.rl_first, R.id.rl_second, R.id.rl_third})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_first:
                mRadioGroup.clearCheck();
                mRadioGroup.check(R.id.rg_first);
                // When the page actually changes, setCurrentItem also triggers onPageSelected,
                // which checks the same button again.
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
}
