/*
 * Builds the home screen: a remote banner carousel, a scrolling notice ticker, a parts grid, a
 * local seller list and fixed advertisement images, with taps that open web pages or car-type
 * screens. initView sets the titles and the horizontal advertisement strip. initData connects the
 * still-empty lists to their adapters and the ticker before calling getHomeData. setListener hooks
 * up the banner, the search box and pull-to-refresh. getHomeData fetches one response on an io
 * thread and stores the banner and notice lists, then moves to the UI thread to refill the seller
 * and parts lists, update the banner, ticker, badge and empty state, and stop the spinner.
 */
package io.itit.yixiang.ui.main.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.trinea.android.common.util.StringUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.adapter.AdversimentAdapter;
import io.itit.yixiang.adapter.GridviewAdapter;
import io.itit.yixiang.adapter.LocalSellerAdapter;
import io.itit.yixiang.entity.BannerEntity;
import io.itit.yixiang.entity.CarPartsEntity;
import io.itit.yixiang.entity.LoInfoEntity;
import io.itit.yixiang.entity.LocalSellerEntity;
import io.itit.yixiang.entity.NoticeEntity;
import io.itit.yixiang.entity.resp.HomeRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseFragment;
import io.itit.yixiang.ui.main.webview.SuperWebWithTitleActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.ui.search.SearchHistoryActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.SoundPlayUtils;
import io.itit.yixiang.utils.TextSwitcherAnimation;
import io.itit.yixiang.views.DividerItemDecoration;
import io.itit.yixiang.widget.badgeview.QBadgeView;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面
 */


public class HomeFragment extends BaseFragment implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String> {
    @BindView(R.id.banner_home)
    BGABanner mBanner;
    @BindView(R.id.swipe_fresh)
    SwipeRefreshLayout mSwipeFresh;
    @BindView(R.id.text_switcher)
    TextSwitcher mSwitcher;
    @BindView(R.id.gridView)
    GridView mGridview;
    @BindView(R.id.rc_advertisement)
    RecyclerView mRecyclerView;
    @BindView(R.id.rc_localseller)
    RecyclerView mRecyclerLocalSeller;
    @BindView(R.id.image_empty)
    ImageView mEmptyImage;
    @BindView(R.id.image_ad)
    ImageView mAdimage;
    @BindView(R.id.tv_loaclcity)
    TextView mTvLocalCity;
    @BindView(R.id.noScrollview)
    NestedScrollView noScrollview;


    private AdversimentAdapter mAdversimentAdapter;
    private GridviewAdapter mCarPartsdAdapter;
    private LocalSellerAdapter mLocalSellerAdapter;

    /**
     * Created by setSwitcherData only when mSwitcher is bound; the reply handler in getHomeData
     * calls it without a null check, so setSwitcherData has to run first.
     */
    private TextSwitcherAnimation mAnimation;

    /**
     * Replaced wholesale by a successful reply's banner list when that list is non-null; carousel
     * positions index into it.
     */
    private List<BannerEntity> mBannerlist;
    /**
     * Replaced by the reply's notice list when present; on a tap, the ticker's current marker
     * indexes into it.
     */
    private List<NoticeEntity> mNoticeList;
    /**
     * This list and the seller list are cleared and refilled in place on the UI thread rather than
     * reassigned, so they stay the same list objects that were handed to the grid and seller
     * adapters.
     */
    private List<CarPartsEntity> mCarPartsList;
    private List<LocalSellerEntity> mLocalSellerList;
    /**
     * Public; set from every successful reply's loInfo, which may be null.
     */
    public LoInfoEntity mLoInfo;


    /**
     * The arguments bundle is empty and this class reads no arguments.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    protected void initView() {
        super.initView();
        setSearchView(false);
        mSearchEdittext.setHint("搜索商家或车型");
        noScrollview.setFocusable(true);
        noScrollview.setFocusableInTouchMode(true);

        // 下拉箭头颜色
        mSwipeFresh.setColorSchemeResources(R.color.color_3F73F4);

        // Signed-out users see a blank title and city; signed-in users see the stored address in
        // both places.
        if (!MyApplication.getInstance().hasLogin) {
            setLeftTitle("");
            mTvLocalCity.setText("");
        } else {

            String address = MyApplication.getInstance().getAddress();
            setLeftTitle(address);
            mTvLocalCity.setText(address);
        }

        setRightInfo(false, "", R.mipmap.icon_ding_message);

        mBannerlist = new ArrayList<>();
        mNoticeList = new ArrayList<>();
        mCarPartsList = new ArrayList<>();
        mLocalSellerList = new ArrayList<>();
        // Two fixed local drawables feed the horizontal advertisement strip; the home reply never
        // touches this list.
        List<Integer> mImages = new ArrayList<>();
        mImages.add(R.drawable.icon_money_ad1);
        mImages.add(R.drawable.icon_money_ad2);



        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdversimentAdapter = new AdversimentAdapter(getContext(), mImages);
        mRecyclerView.setAdapter(mAdversimentAdapter);
    }


    @Override
    protected void initData() {
        super.initData();
        // Adapters and the ticker must exist before getHomeData, because its UI-thread callback
        // calls notifyDataSetChanged on both adapters and setTexts on mAnimation.
        setGridData();
        setLocalSellerData();
        setSwitcherData();
        getHomeData();
        Glide.with(getContext()).load(R.drawable.icon_bottom_ad).into(mAdimage);

        //公告
        mTitleRightImg.setOnClickListener(v -> {
            // Opening notices requires login; the session token is appended to the local asset
            // page URL as a query parameter.
            if (CommonUtil.isLogin(getActivity())) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), SuperWebviewActivity.class);
                String token = MyApplication.getInstance().getToken();
                String url = "file:///android_asset/widget/index.html?tradeName=notice&token=" + token;
                intent.putExtra("startUrl", url);
                startActivity(intent);
            }
        });

    }


    /**
     * 本地经销商
     */
    private void setLocalSellerData() {
        if (mRecyclerLocalSeller != null) {
            mRecyclerLocalSeller.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerLocalSeller.addItemDecoration(new DividerItemDecoration(getContext()));
            // With nested scrolling off, the seller list moves with the enclosing NestedScrollView
            // instead of scrolling on its own.
            mRecyclerLocalSeller.setNestedScrollingEnabled(false);
            mLocalSellerAdapter = new LocalSellerAdapter(getContext(), mLocalSellerList);
            mRecyclerLocalSeller.setAdapter(mLocalSellerAdapter);
        }
    }

    /**
     * banner数据
     */
    private void setBannerData() {
        // An empty list leaves the carousel as it was, so a reply with no banners keeps the
        // previous images on screen.
        if (!mBannerlist.isEmpty()) {
            // URLs are added in mBannerlist order, so a carousel position maps directly to the
            // BannerEntity at the same index in onBannerItemClick.
            List<String> mImages = new ArrayList<>();
            for (BannerEntity banner : mBannerlist) {
                mImages.add(banner.imgurl);
            }
            if (mBanner != null) {
                // Auto-play runs only with two or more images: one banner stays still, three
                // rotate.
                mBanner.setAutoPlayAble(mImages.size() > 1);
                mBanner.setAdapter(this);
                mBanner.setData(mImages, null);
            }
        }
    }


    private void setGridData() {
        // The adapter is built even when the grid isn't bound, because the reply callback notifies
        // it unconditionally.
        mCarPartsdAdapter = new GridviewAdapter(getContext(), mCarPartsList);
        if (mGridview != null) {
            mGridview.setAdapter(mCarPartsdAdapter);

        }

    }

    private void setSwitcherData() {
        if (mSwitcher != null) {
            // A ViewSwitcher accepts at most two children and setFactory adds two, so existing
            // children are removed first.
            mSwitcher.removeAllViews();
            mSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
                public View makeView() {
                    TextView t = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_switcher_text, null);
                    t.setSelected(true);
                    return t;
                }
            });
            // The animation starts with the current notice list; each later reply passes its new
            // list through setTexts and calls create again.
            mAnimation = new TextSwitcherAnimation(mSwitcher, mNoticeList);
            mAnimation.create();
            mSwitcher.setOnClickListener(v -> {
                // A tap opens the notice currently shown, found by the animation's marker index,
                // but only when notices exist and that notice's jumpurl is non-empty.
                if (!mNoticeList.isEmpty() && !StringUtils.isEmpty(mNoticeList.get(mAnimation.getMarker()).jumpurl)) {
                    Intent intent = new Intent(getActivity(), SuperWebWithTitleActivity.class);
                    intent.putExtra("startUrl", mNoticeList.get(mAnimation.getMarker()).jumpurl);
                    intent.putExtra("name", mNoticeList.get(mAnimation.getMarker()).name);
                    startActivity(intent);
                }
            });
        }

    }


    @Override
    protected void setListener() {
        super.setListener();
        // mBanner is used here without a null check, so the views must already be bound when
        // setListener runs.
        mBanner.setDelegate(this);

        mSearchEdittext.setOnClickListener(v -> {
            if (CommonUtil.isLogin(getActivity())) {
                startActivity(new Intent(getActivity(), SearchHistoryActivity.class));
            }
        });

        // Pull-to-refresh reruns the whole home request, and getHomeData switches the spinner on
        // itself.
        mSwipeFresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getHomeData();
            }
        });
    }


    /**
     * One handler serves four views, chosen by id; unlike the notice button and the search box,
     * none of these branches checks login first.
     */
    @OnClick({R.id.tv_more, R.id.ll_smallcar, R.id.ll_bigcar, R.id.image_ad})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tv_more:
                intent.setClass(getActivity(), SuperWebviewActivity.class);
                String token = MyApplication.getInstance().getToken();
                String url = "file:///android_asset/widget/index.html?" + "tradeName=activity&noticeType=0&token=" + token;
                intent.putExtra("startUrl", url);
                startActivity(intent);
                break;

            case R.id.ll_smallcar:
                intent.setClass(getContext(), CarTypeActivity.class);
                intent.putExtra("intent_id", 1);
                startActivity(intent);
                break;
            case R.id.ll_bigcar:
                intent.setClass(getContext(), CarTypeActivity.class);
                intent.putExtra("intent_id", 2);
                startActivity(intent);
                break;
            case R.id.image_ad:
                intent.setClass(getActivity(), SuperWebviewActivity.class);
                String token1 = MyApplication.getInstance().getToken();
                String url1 = "file:///android_asset/widget/index.html?tradeName=aboutUs&" + "token=" + token1;
                intent.putExtra("startUrl", url1);
                startActivity(intent);
        }
    }

    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
        // The placeholder doubles as the error image, so a failed download looks the same as one
        // still loading.
        Glide.with(itemView.getContext())
                .load(model)
                .placeholder(R.mipmap.icon_default_image_big)
                .error(R.mipmap.icon_default_image_big)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(itemView);
    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView itemView, String model, int position) {
        // A jumpurl containing http opens as a titled web page; any other non-empty value is used
        // as a trade name for the local asset page, so jumpurl activity becomes
        // index.html?tradeName=activity&token= followed by the token.
        if (!mBannerlist.isEmpty()
                && !TextUtils.isEmpty(mBannerlist.get(position).jumpurl)) {
            String url = mBannerlist.get(position).jumpurl;
            if (url.contains("http")) {
                Intent intent = new Intent(getActivity(), SuperWebWithTitleActivity.class);
                intent.putExtra("startUrl", mBannerlist.get(position).jumpurl);
                intent.putExtra("name", mBannerlist.get(position).name);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), SuperWebviewActivity.class);
                String token = MyApplication.getInstance().getToken();
                url = "file:///android_asset/widget/index.html?" + "tradeName=" + url + "&token=" + token;
                intent.putExtra("startUrl", url);
                startActivity(intent);
            }
        }
    }


    /**
     * 首页数据请求
     */
    private void getHomeData() {
        // The spinner is switched on here, so it also shows during the first load from initData,
        // not only on pull-to-refresh.
        if (mSwipeFresh != null) {
            mSwipeFresh.setRefreshing(true);
        }
        RetrofitProvider.getApiInstance()
                .home()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<HomeRespEntity>() {
                    @Override
                    public void onNext(HomeRespEntity mData) {
                        super.onNext(mData);
                        // Success means errorCode 0 with non-null data; any other reply only stops
                        // the spinner and leaves what is already shown.
                        if (mData.errorCode == 0 && mData.data != null) {
                            mLoInfo = mData.data.loInfo;
                            // A null banner or notice list keeps the previous one; both fields are
                            // swapped here on the io thread before the posted UI update reads
                            // them.
                            if (mData.data.banner != null) {
                                mBannerlist = mData.data.banner;
                            }
                            if (mData.data.notice != null) {
                                mNoticeList = mData.data.notice;
                            }

                            // When the fragment has no activity, the seller and parts lists and
                            // all views are left untouched.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // A null list in the reply keeps the previous sellers or
                                        // parts; an empty list clears them.
                                        if (mData.data.seller != null) {
                                            mLocalSellerList.clear();
                                            mLocalSellerList.addAll(mData.data.seller);
                                        }
                                        if (mData.data.parts != null) {
                                            mCarPartsList.clear();
                                            mCarPartsList.addAll(mData.data.parts);
                                        }
                                        // A positive existsNotice plays sound 2 after 2000 ms and
                                        // binds a badge to the notice button.
                                        if (mData.data.existsNotice > 0) {
                                            // This Handler is created on the UI thread, so the
                                            // delayed runnable runs there too; the activity check
                                            // covers the fragment detaching during the two
                                            // seconds.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (getActivity() == null) {
                                                        return;
                                                    }
                                                    getActivity().runOnUiThread(new Runnable() {
                                                        public void run() {
                                                            SoundPlayUtils.play(2);
                                                        }
                                                    });
                                                }
                                            }, 2000);
                                            if (mTitleRightImg != null){
                                                new QBadgeView(getContext()).bindTarget(mTitleRightImg).setBadgeNumber(-1);
                                            }

                                        }
                                        if (mSwipeFresh != null) {
                                            mSwipeFresh.setRefreshing(false);
                                        }
                                        // The banner and ticker are rebuilt from the fields
                                        // swapped in on the io thread above.
                                        setBannerData();
                                        mAnimation.setTexts(mNoticeList);
                                        mAnimation.create();


                                        // An empty seller list shows the placeholder image and
                                        // hides the list; a non-empty one does the reverse.
                                        if (mLocalSellerList.isEmpty()) {
                                            if (mEmptyImage != null) {
                                                mEmptyImage.setVisibility(View.VISIBLE);
                                            }
                                            if (mRecyclerLocalSeller != null) {
                                                mRecyclerLocalSeller.setVisibility(View.GONE);
                                            }
                                        } else {
                                            if (mEmptyImage != null) {
                                                mEmptyImage.setVisibility(View.GONE);
                                            }
                                            if (mRecyclerLocalSeller != null) {
                                                mRecyclerLocalSeller.setVisibility(View.VISIBLE);
                                            }
                                        }
                                        // Both adapters are notified after their lists are
                                        // refilled above, even when the reply left a list
                                        // unchanged.
                                        mLocalSellerAdapter.notifyDataSetChanged();
                                        mCarPartsdAdapter.notifyDataSetChanged();
                                    }
                                });
                            }


                        } else {
                            stopRefreshing();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Beyond what BaseSubscriber.onError does, a failure only stops the
                        // spinner and keeps the content already loaded.
                        stopRefreshing();


                    }
                });

    }

    /** Stops the pull-to-refresh spinner from the io thread the replies arrive on. */
    private void stopRefreshing() {
        // Without an attached activity there is nothing to post to, so the call does nothing.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (mSwipeFresh != null) {
                    mSwipeFresh.setRefreshing(false);
                }
            });
        }
    }


    @Override
    public void onDestroy() {
        // Releases the view bindings after the base teardown; replies that arrive later must cope
        // with null view fields, as the null checks in getHomeData do.
        super.onDestroy();
        // 释放资源
        unbinder.unbind();
    }


}
