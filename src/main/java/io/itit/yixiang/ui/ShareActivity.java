/*
 * Shares a bitmap taken from SellerInfoActivity.bitmap_share through WechatShareManager, either
 * with scene 0 or scene 1, while back and cancel simply leave. setListener registers the activity
 * as the manager's dismiss listener. The manager's finshAndDis callback calls showOrHide(false)
 * and finishes. The bitmap is recycled when the activity is destroyed.
 */
package io.itit.yixiang.ui;

import android.graphics.Bitmap;
import android.view.View;

import butterknife.OnClick;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.itit.yixiang.utils.WechatShareManager;
import io.itit.yixiang.widget.toasty.Toasty;

/**
 * 类描述：微信分享Acitivity
 */
public class ShareActivity extends BaseSupportActivity implements WechatShareManager.dismissDialog {
    private WechatShareManager mSahreManager;
    /**
     * Same object as SellerInfoActivity.bitmap_share, not a copy; after onDestroy recycles it,
     * that static field refers to a recycled bitmap.
     */
    private Bitmap bitmap_share;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_share;
    }

    @Override
    protected void initView() {
        super.initView();
        toolbar.setVisibility(View.GONE);
        mSahreManager = WechatShareManager.getInstance(this);
        bitmap_share = SellerInfoActivity.bitmap_share;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected void setListener() {
        super.setListener();
        mSahreManager.setmDismissListener(this);
    }

    @OnClick({R.id.flBack, R.id.tv_cancle,
             R.id.rl_share_wechat, R.id.rl_share_wechat_circle})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.flBack:
            case R.id.tv_cancle:
                onBackPressed();
                break;
            case R.id.rl_share_wechat:
                // A missing bitmap ends the click with a failure toast before showOrHide(true), so
                // there is nothing to undo.
                if (bitmap_share==null){
                    Toasty.info(this, "分享失败").show();
                    return;
                }
                showOrHide(true);
                WechatShareManager.ShareContentBitMap shareContentBitMap = mSahreManager.getmShareContentBitmap(bitmap_share);
                // 0: 分享给微信好友
                mSahreManager.shareByWebchat(shareContentBitMap, 0);
                break;
            case R.id.rl_share_wechat_circle:
                if (bitmap_share==null){
                    Toasty.info(this, "分享失败").show();
                    return;
                }
                showOrHide(true);
                WechatShareManager.ShareContentBitMap shareContentBitMap1 = mSahreManager.getmShareContentBitmap(bitmap_share);
                // 1: 分享到朋友圈
                mSahreManager.shareByWebchat(shareContentBitMap1, 1);
                // Only the scene 1 path shows the "preparing resources" toast, and it does so
                // after the share call.
                Toasty.info(this, "正在为您准备分享资源，请稍后").show();
                break;
        }
    }

    private void shareDismiss(){
        showOrHide(false);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where no bitmap was available; the field is nulled
        // afterwards in either case.
        if (bitmap_share != null) {
            bitmap_share.recycle();
        }
        bitmap_share=null;
    }

    @Override
    public void finshAndDis() {
        shareDismiss();
    }
}
