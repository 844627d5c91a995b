/*
 * Shows one seller's detail page: the seller id from the launching intent is sent to the
 * sellerDetail API, and a successful reply fills the header, business scope, tag line, statistics,
 * the praise and complaint tag groups, and the image banner. The reply is kept in mData and
 * mBannerlist, which the click handlers read later, so until it arrives the phone button only
 * toasts and the inquiry button does nothing. isAdd starts from the server's flag and becomes 1
 * after a successful add-friend request. Sharing renders the scroll view into the static
 * bitmap_share and then opens ShareActivity.
 */
package io.itit.yixiang.ui.main.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;
import cn.bingoogolapple.bgabanner.BGALocalImageSize;

import co.lujun.androidtagview.TagContainerLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.BannerEntity;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.entity.SellerInfoEntity;
import io.itit.yixiang.entity.resp.SellerInfoRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.ShareActivity;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.dialog.CallPhoneDialog;
import io.itit.yixiang.ui.main.webview.SuperWebWithTitleActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.ImUtils;
import io.itit.yixiang.utils.WechatShareManager;
import io.itit.yixiang.views.GlideCircleTransform;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家详情
 */
public class SellerInfoActivity extends BaseSupportActivity implements BGABanner.Adapter<ImageView, String>, BGABanner.Delegate<ImageView, String>{


    @BindView(R.id.banner)
   BGABanner mBanner;
    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.image)
    ImageView mImageUser;
    @BindView(R.id.tv_chengjiao)
    TextView mTvChengjiao;
    @BindView(R.id.tv_haoping)
    TextView mTvHaoping;
    @BindView(R.id.tv_tousu)
    TextView mTvTousu;
    @BindView(R.id.tab_dianzan)
    TagContainerLayout mTabsDianzan;
    @BindView(R.id.tab_tucao)
    TagContainerLayout mTabsTucao;
    @BindView(R.id.scrollview)
    ScrollView scrollview;
    @BindView(R.id.tv_add)
    TextView tv_add;

    private WechatShareManager mSahreManager;

    /**
     * Last successful detail reply; it stays null until getData sees errorCode 0, which is why the
     * phone and inquiry handlers check it for null.
     */
    private SellerInfoEntity mData;
    /**
     * Text of each praise and complaint entry, built with toString in setInfoData and handed to
     * the two tag layouts.
     */
    private List<String> mGodList; //点赞
    private List<String> mBadList; //吐槽

    /**
     * Banner entries in the same order as the image URLs given to mBanner, so a banner position
     * indexes this list directly.
     */
    private List<BannerEntity> mBannerlist;

    private String sellerId;
    /**
     * Set from the server's flag in setInfoData and to 1 after a successful addFriends; while it
     * is 1, the add-friend tap only shows a toast.
     */
    private  int isAdd = 0; //是否已添加 1 已添加

    //分享用的商家详情界面截图
    public static Bitmap bitmap_share;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_info;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();

        setTitle("商家详情");
        showRightInfo("转发", R.drawable.icon_share,false);

        // The same id is sent to both sellerDetail and addUserCon.
        sellerId = getIntent().getStringExtra("intent_id");

        mBannerlist = new ArrayList<>();

        mGodList = new ArrayList<>();
        mBadList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        super.initData();
        BGALocalImageSize localImageSize = new BGALocalImageSize(430, 750, 215, 375);

        // The reply is observed on the main thread, so it is handled only after this method
        // returns, by which time the banner's placeholder below has been set.
        getData();

        mBanner.setData(localImageSize, ImageView.ScaleType.FIT_XY, R.mipmap.icon_default_image_big_seller);

    }

    @Override
    protected void setListener() {
        super.setListener();
        // Banner taps are routed to onBannerItemClick.
        mBanner.setDelegate(this);
    }

    @OnClick({R.id.tv_phone, R.id.ll_xunjia, R.id.ll_addfriend, R.id.ll_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_phone:

                // A missing detail reply and an empty phone number give the same toast, so the
                // dial dialog only opens with a number to call.
                if (mData == null) {
                    Toasty.info(SellerInfoActivity.this, "商家未设置联系方式").show();
                    return;
                }

                if (TextUtils.isEmpty(mData.getPhone())) {
                    Toasty.info(SellerInfoActivity.this, "商家未设置联系方式").show();
                    return;
                }

                CallPhoneDialog callPhoneDialog = new CallPhoneDialog(SellerInfoActivity.this);
                callPhoneDialog.setPhone(mData.getPhone());
                callPhoneDialog.setMsg("确定联系【" + mData.getName() + "】商家吗？");
                callPhoneDialog.show();
                break;

            case R.id.ll_xunjia:  //询价
                if (CommonUtil.isLogin(this) && mData != null) {
                    // keyid is parsed as a decimal int to get the chat id; Integer.parseInt throws
                    // NumberFormatException on a non-numeric value.
                    ImUtils.startChat(this,Integer.parseInt(mData.getKeyid()));
                }

                break;
            case R.id.ll_addfriend:  //加为好友
                if (CommonUtil.isLogin(this)){
                    // A seller already marked as added gets a toast instead of a second request.
                    if (isAdd == 1){
                        Toasty.info(SellerInfoActivity.this, "温馨提示：已经添加为好友").show();
                    }else {
                        addFriends();
                    }
                }
                break;
            case R.id.ll_right:  //分享
                showOrHide(true);
                // Runs after 200 ms on the looper of the thread that made the Handler. The
                // previous capture is recycled first so only one shared bitmap is held; then the
                // scroll view is rendered into a new one, ShareActivity is started, and
                // showOrHide(false) undoes the earlier showOrHide(true).
                new Handler().postDelayed(new Runnable() {
                    public void run() {

                        if(bitmap_share!=null)
                        {
                            bitmap_share.recycle();
                            bitmap_share = null;
                        }
                        bitmap_share = CommonUtil.getBitmapByView(SellerInfoActivity.this,scrollview);
                        Intent intent = new Intent();
                        intent.setClass(SellerInfoActivity.this,ShareActivity.class);
                        startActivity(intent);
                        showOrHide(false);
                    }
                }, 200);

                break;
        }
    }



    //商家详情
    private void getData() {
        // showOrHide(true) is matched by showOrHide(false) in both onError and onComplete, so
        // either way the stream ends resets it.
        showOrHide(true);
        RetrofitProvider.getApiInstance().sellerDetail(sellerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SellerInfoRespEntity>() {
                    @Override
                    public void onNext(SellerInfoRespEntity bean) {

                        // The banner list is cleared on every reply but refilled and rendered only
                        // when errorCode is 0; with a nonzero code, mData and the views keep their
                        // earlier state.
                        mBannerlist.clear();

                        if (bean.errorCode == 0) {
                            mData = bean.data;
                            mBannerlist.addAll(mData.getBanner());
                            setInfoData(mData);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showOrHide(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }

                });
    }

    //添加好友
    private void  addFriends(){
        // Uses the same showOrHide pairing as getData.
        showOrHide(true);
        RetrofitProvider.getApiInstance().addUserCon(sellerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<BaseEntity>() {
                    @Override
                    public void onNext(BaseEntity bean
                    ) {

                        // On errorCode 0 the server's message is toasted and the button is put
                        // into the same added state that setInfoData shows, with isAdd set to 1.
                        if (bean.errorCode == 0) {
                            Toasty.info(SellerInfoActivity.this, bean.message).show();
                            tv_add.setText("已添加好友");
                            isAdd =1 ;
                            Drawable dra = getResources().getDrawable(R.drawable.icon_info_add);
                            // setCompoundDrawables draws using the drawable's own bounds, so they
                            // are set to its minimum size first.
                            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
                            tv_add.setCompoundDrawables(dra, null, null, null);
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }


                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        showOrHide(false);
                    }
                });
    }

    //设置信息
    private void setInfoData(SellerInfoEntity mData) {
        setCircleImageurl(mData.getImgurl(), mImageUser);
        mTvName.setText(mData.getName());

        // The server's flag picks the button's label and icon, replacing any local state.
        isAdd = mData.getIsAdd();

        if (isAdd == 1) {
            tv_add.setText("已添加好友");
            Drawable dra = getResources().getDrawable(R.drawable.icon_info_add);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tv_add.setCompoundDrawables(dra, null, null, null);
        } else {
            tv_add.setText("加为好友");
            Drawable dra = getResources().getDrawable(R.drawable.icon_sellerinfo_addfriends);
            dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
            tv_add.setCompoundDrawables(dra, null, null, null);
        }

        // Categories are joined with "、" after the prefix; for example ["A","B"] gives "经营范围：A、B",
        // and an empty list leaves only the prefix.
        String category = "经营范围：";
        if (!mData.getCategory().isEmpty()) {
            for (int i = 0; i < mData.getCategory().size(); i++) {
                if( i == mData.getCategory().size() - 1){
                    category += mData.getCategory().get(i);
                }else {
                    category += mData.getCategory().get(i)+"、";
                }
            }
        }
        mTvInfo.setText(category);

        mTvAddress.setText(mData.getAddress());
        mTvPhone.setText(mData.getPhone());

        // Eight HTML non-breaking spaces, used as the gap between tags once the string goes
        // through Html.fromHtml.
        String ktip = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";

        // A null tag list leaves mTvTips as the layout set it; an empty list hides it.
        if (mData.getTags() != null) {

            if (!mData.getTags().isEmpty()) {
                String tip1 = "", tip2 = "", tip3 = "";
                if (mData.getTags().size() >=1) {
                    tip1 = mData.getTags().get(0);
                }

                if (mData.getTags().size() >=2) {
                    tip2 = mData.getTags().get(1);
                }

                if (mData.getTags().size() >=3) {
                    tip3 = mData.getTags().get(2);
                }

                String tips = "";

                String temp = TextUtils.isEmpty(tip1) ? "" : ktip;

                // Only the first three tags are used: the first two are each followed by the gap
                // when non-empty, and the third is wrapped in a font color tag. For example, tags
                // ["a","b"] give "a"+gap+"b"+gap+"</div><font …></font>", and ["a"] gives
                // "a"+gap+"</div><font …></font>".
                tips = tip1 + temp  + tip2  + (TextUtils.isEmpty(tip2) ? "" : ktip)  + "</div><font color='#f82b3e'>"+tip3+"</font>";

                mTvTips.setText(Html.fromHtml(tips));

            }else {
                mTvTips.setVisibility(View.GONE);
            }
        }

        mTvChengjiao.setText(mData.getOrderNum());
        mTvHaoping.setText(mData.getGodRate());
        mTvTousu.setText(mData.getComplain());


        // Each element becomes text through toString before the lists are handed whole to the tag
        // layouts.
        for (int i = 0; i < mData.getGods().size(); i++) {
            mGodList.add(mData.getGods().get(i).toString());
        }

        for (int i = 0; i < mData.getBads().size(); i++) {
            mBadList.add(mData.getBads().get(i).toString());
        }

        mTabsDianzan.setTags(mGodList);
        mTabsTucao.setTags(mBadList);

        // The banner is filled last, from the mBannerlist that onNext has just refilled.
        setBannerData();

    }

    private void setBannerData() {
        // With no entries, the banner keeps the placeholder image set in initData.
        if (mBannerlist.isEmpty()) {
            return;
        }

        final List<String> mImages = new ArrayList<>();

        for (BannerEntity banner : mBannerlist) {
            mImages.add(banner.imgurl);
        }


        // Auto-play is on only when there is more than one image.
        mBanner.setAutoPlayAble(mImages.size()>1);
        mBanner.setAdapter(this);

        mBanner.setData(mImages, null);

    }


    @Override
    public void fillBannerItem(BGABanner banner, ImageView itemView, @Nullable String model, int position) {
        // Loads the item's URL with Glide, caching on disk, and shows the default seller image
        // while loading and when the load fails.
        Glide.with(itemView.getContext()).load(model).error(R.mipmap.icon_default_image_big_seller).placeholder(R.mipmap.icon_default_image_big_seller).diskCacheStrategy(DiskCacheStrategy.ALL).into(itemView);

    }

    @Override
    public void onBannerItemClick(BGABanner banner, ImageView view, @Nullable String o, int position) {
        // position indexes mBannerlist because the images were built from it in order; an entry
        // with no jumpurl does nothing, and any other opens the web view with that URL and the
        // entry's name.
        if (mBannerlist.isEmpty()) {
            return;
        }

        if(!TextUtils.isEmpty(mBannerlist.get(position).jumpurl)){
            Intent intent = new Intent(SellerInfoActivity.this,SuperWebWithTitleActivity.class);
            intent.putExtra("startUrl",mBannerlist.get(position).jumpurl);
            intent.putExtra("name",mBannerlist.get(position).name);
            startActivity(intent);
        }
    }


    /**
     * Loads url into imageView through GlideCircleTransform, using the round default image as both
     * placeholder and error image.
     */
    protected void setCircleImageurl(String url, ImageView imageView) {
        Glide.with(this).load(url).transform(new GlideCircleTransform(this)).placeholder(R.mipmap.icon_default_image_circle).error(R.mipmap.icon_default_image_circle).into(imageView);
    }
}
