/*
 * Shows the vehicle categories for the type in the "intent_id" extra, default 1, in two lists. A
 * letter sidebar scrolls the left list to the first category whose name's pinyin starts with the
 * touched letter. getCarTypeList sends the cached record's updateDt; fresh category lists in the
 * reply replace the cache, and otherwise the cached JSON is parsed back. mCategory feeds the left
 * list. mCarTypeList feeds the right list, built from carType02 for type 1 and otherwise as one
 * group of all categories.
 */
package io.itit.yixiang.ui.main.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import cn.trinea.android.common.util.ListUtils;
import cn.trinea.android.common.util.StringUtils;

import com.github.promeg.pinyinhelper.Pinyin;
import com.github.promeg.pinyinhelper.PinyinMapDict;
import com.github.promeg.tinypinyin.lexicons.android.cncity.CnCityDict;
import com.google.gson.Gson;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.adapter.CarTypeAdapter;
import io.itit.yixiang.adapter.CarTypeWithImageAdapter;
import io.itit.yixiang.entity.CarSqveEntity;
import io.itit.yixiang.entity.CarSqveEntityDao;
import io.itit.yixiang.entity.CarTypeDataEntity;
import io.itit.yixiang.entity.CarTypeEntity;
import io.itit.yixiang.entity.CarTypeWithCarNameEntity;
import io.itit.yixiang.entity.resp.CarTypeRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.search.SearchHistoryActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.views.DividerItemDecoration;
import io.itit.yixiang.widget.SideBar;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CarTypeActivity extends BaseSupportActivity implements SideBar.OnTouchingLetterChangedListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerView_car)
    RecyclerView mRecyclerViewCar;
    @BindView(R.id.car_sidebar)
    SideBar mCarSidebar;
    @BindView(R.id.friend_dialog)
    TextView friendDialog;
    @BindView(R.id.empty)
    TextView empty;
    public List<CarTypeDataEntity> mCategory;
    private CarTypeAdapter mAdapter;
    private CarTypeWithImageAdapter mCarAdapter;
    private CarTypeEntity mData;
    private CarSqveEntityDao mCarDao;
    private CarSqveEntity mCarData;
    private List<CarTypeWithCarNameEntity> mCarTypeList;
    /**
     * Vehicle type id that is sent in the server query, used as the cache row's key and used to
     * choose how the right-hand list is built.
     */
    private int mType = 1;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_type;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setSearchView(false);
        mSearchEdittext.setText("搜索商家或车型");

        MyApplication.getInstance();
        mCarDao = MyApplication.imManager.mCarDao;
        mType = getIntent().getIntExtra("intent_id", 1);
        mCategory = new ArrayList<>();
        mCarTypeList = new ArrayList<>();
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewCar.setLayoutManager(new LinearLayoutManager(this));
        mCarSidebar.setTextView(friendDialog);
        mCarSidebar.setOnTouchingLetterChangedListener(this);
        // Second stage of smoothMoveToPosition: a target below the visible rows is only scrolled
        // into view at first, so once scrolling settles the move runs again to bring it to the
        // top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The flag is cleared before the second call, which now finds the target visible
                // and so does not set it again.
                if (mShouldScroll && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mShouldScroll = false;
                    smoothMoveToPosition(recyclerView, mToPosition);
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        mAdapter = new CarTypeAdapter(this, mCategory);
        mRecyclerView.setAdapter(mAdapter);
        mCarAdapter = new CarTypeWithImageAdapter(this, mCarTypeList);
        mRecyclerViewCar.setAdapter(mCarAdapter);

        getCarTypeList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // The search field works as a button, opening the search history screen only when
        // CommonUtil.isLogin returns true.
        mSearchEdittext.setOnClickListener(view -> {
            if (CommonUtil.isLogin(this)) {
                startActivity(new Intent(this, SearchHistoryActivity.class));
            }
        });
        // Sets up the global Pinyin converter with a city dictionary plus fixed readings;
        // getPositionForSection depends on this for the sidebar letters.
        Pinyin.init(Pinyin.newConfig().with(CnCityDict.getInstance(this))
                // Fixed readings for characters with several pronunciations
                .with(new PinyinMapDict() {
            @Override
            public Map<String, String[]> mapping() {
                // Fixes one reading per character, so for example a name starting with 长 is
                // matched under C rather than Z.
                HashMap<String, String[]> map = new HashMap<>();
                map.put("长", new String[]{"CHANG"});
                map.put("刹", new String[]{"SHA"});
                map.put("重", new String[]{"ZHONG"});

                return map;
            }
        }));
    }

    private void getCarTypeList() {
        showOrHide(true);
        mCarData = new CarSqveEntity();
        // Looks up the cached row whose id equals mType; when unique() finds none, lastDate stays
        // empty and an empty string is sent.
        mCarData = (CarSqveEntity) mCarDao.queryBuilder()
                .where(CarSqveEntityDao.Properties.Id.eq(mType)).build().unique();
        String lastDate = "";
        if (mCarData != null)
            lastDate = mCarData.getUpdateDt();
        RetrofitProvider.getApiInstance().queryCarType(mType + "", lastDate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<CarTypeRespEntity>() {

                    @Override
                    public void onNext(CarTypeRespEntity bean) {
                        mData = bean.data;
                        // The indicator is hidden as soon as any reply arrives, so the early
                        // return below does not leave it showing.
                        showOrHide(false);
                        if (bean.errorCode == 0) {
                            mCategory.clear();
                            mCarTypeList.clear();
                            // Cache fresh data locally, otherwise fall back to the cached copy
                            if (mData.carType01 != null || mData.carType02 != null) {
                                mCarData = new CarSqveEntity();
                                mCarData.id = (long) mType;
                                mCarData.updateDt = mData.updateDt;
                                mCarData.CarTypeEntity = new Gson().toJson(mData);
                                mCarDao.insertOrReplaceInTx(mCarData);
                            } else {
                                if (mCarData != null) {
                                    mData = new Gson().fromJson(mCarData.CarTypeEntity, CarTypeEntity.class);
                                } else {
                                    return;
                                }
                            }
                            // The left list is filled from carType01 only when that list has
                            // entries.
                            if (!ListUtils.isEmpty(mData.carType01)) {
                                mCategory.addAll(mData.carType01);
                                mAdapter.setClickData(mCategory);
                            }

                            // Type 1 uses the server's grouped carType02 list; any other type
                            // shows one group with an empty name whose children are the same
                            // objects as the left list.
                            if (mType == 1) {
                                if (!ListUtils.isEmpty(mData.carType02)) {
                                    mCarTypeList.addAll(mData.carType02);
                                }
                            } else {
                                CarTypeWithCarNameEntity mBigCarData = new CarTypeWithCarNameEntity();
                                mBigCarData.name = "";
                                mBigCarData.childs = mCategory;
                                mCarTypeList.add(mBigCarData);
                            }
                            // observeOn already delivers on the main thread, so runOnUiThread runs
                            // this block at once.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mAdapter.notifyDataSetChanged();
                                    mCarAdapter.notifyDataSetChanged();
                                    showOrHide(false);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Only the label's first character is matched; when no category starts with it, a label
        // containing "#" jumps to the top and any other label does nothing.
        int position = getPositionForSection(s.charAt(0));
        if (position != -1)
            smoothMoveToPosition(mRecyclerView, position);
        else if (s.contains("#"))
            mRecyclerView.scrollToPosition(0);
    }

    // Index of the first category whose pinyin starts with the given letter, or -1
    public int getPositionForSection(char section) {
        for (int i = 0; i < mCategory.size(); i++) {
            char firstChar;
            // Categories with an empty or null name are skipped and can never be a sidebar target.
            if (!StringUtils.isEmpty(mCategory.get(i).name)) {
                // Converts just the first character and takes the first letter of its reading; for
                // example, a name starting with 重 gives "ZHONG", which matches section 'Z'.
                firstChar = (Pinyin.toPinyin(String.valueOf(mCategory.get(i).name.charAt
                        (0)), "").toCharArray())[0];
                if (firstChar == section) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Shared with the scroll listener in initView and set only when the target lies below the
     * visible rows.
     */
    private int mToPosition;
    private boolean mShouldScroll;

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {

        // Adapter positions of the first and last rows currently laid out, used to decide which of
        // three scroll cases applies.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView
                .getChildCount() - 1));
        // A target above the visible rows ends at the top with a plain smooth scroll.
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // A visible target is scrolled up by its own top offset; for example, with rows 10–20
            // visible and target 14, movePosition is 4 and the view scrolls by the fifth child's
            // top.
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // Scrolling down only brings the target to the bottom edge, so the position is
            // remembered for the listener's second pass.
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }
}
