/*
 * Singleton holding one WeChat API handle registered with the app id. Callers wrap a bitmap with
 * getmShareContentBitmap and pass it to shareByWebchat with a scene. The share checks that WeChat
 * is installed and the bitmap usable, then builds an image message. It adds a JPEG thumbnail
 * scaled to THUMB_SIZE wide and shrunk by toJpeg, and sends it. The dismiss listener is called
 * after every branch, including the failure toasts.
 */
package io.itit.yixiang.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.itit.yixiang.Consts;
import io.itit.yixiang.widget.toasty.Toasty;

import java.io.ByteArrayOutputStream;

/**
 * Shares an image to a WeChat chat (scene 0) or to Moments (scene 1) through the WeChat open SDK.
 * Once the request is handed to WeChat, or refused because WeChat is missing, the dismiss
 * listener is told so the share screen can close.
 */
public class WechatShareManager {
    /**
     * Thumbnail width in pixels; the height follows the image's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private static WechatShareManager sInstance;
    /**
     * The application context lets the long-lived singleton avoid holding the activity that first
     * asked for it.
     */
    private final Context mContext;
    private final IWXAPI mApi;
    /**
     * A single slot: each setter call replaces the previous listener, and it stays set after a
     * share.
     */
    private dismissDialog mDismissListener;

    private WechatShareManager(Context context) {
        mContext = context.getApplicationContext();
        mApi = WXAPIFactory.createWXAPI(mContext, Consts.WX_APPID, false);
        mApi.registerApp(Consts.WX_APPID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new WechatShareManager(context);
        }
        return sInstance;
    }

    public void setmDismissListener(dismissDialog listener) {
        mDismissListener = listener;
    }

    public ShareContentBitMap getmShareContentBitmap(Bitmap bitmap) {
        return new ShareContentBitMap(bitmap);
    }

    public void shareByWebchat(ShareContentBitMap content, int scene) {
        if (!mApi.isWXAppInstalled()) {
            Toasty.info(mContext, "请先安装微信").show();
        } else if (content == null || content.getBitmap() == null || content.getBitmap().isRecycled()) {
            Toasty.info(mContext, "分享失败").show();
        } else {
            Bitmap bitmap = content.getBitmap();
            WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bitmap));
            // Keeps the aspect ratio, for example 1080×1920 gives 150 × 1920 / 1080 = 266 in
            // integer maths; both max(1, …) calls stop a zero width or a very wide image from
            // giving a divide-by-zero or a zero height.
            int h = Math.max(1, THUMB_SIZE * bitmap.getHeight() / Math.max(1, bitmap.getWidth()));
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, h, true);
            msg.thumbData = toJpeg(thumb);
            // createScaledBitmap can return the source itself when no scaling is needed, so only a
            // separate copy is recycled and the shared bitmap stays usable.
            if (thumb != bitmap) thumb.recycle();
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A time-based transaction string lets the WeChat response be matched to this request.
            req.transaction = "img" + System.currentTimeMillis();
            req.message = msg;
            // Scene 1 goes to Moments; any other value, not only 0, goes to a chat.
            req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            if (!mApi.sendReq(req)) {
                Toasty.info(mContext, "分享失败").show();
            }
        }
        if (mDismissListener != null) {
            mDismissListener.finshAndDis();
        }
    }

    /** WeChat limits thumbnails to 32 KB: lower the quality until it fits. */
    private static byte[] toJpeg(Bitmap bitmap) {
        // Tries qualities 90, 75, 60, 45, 30 and 15 in turn, stopping at the first result of 32 KB
        // or less; after the 15 attempt quality reaches 0 and the loop ends with whatever that
        // attempt produced.
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 15;
        } while (data.length > 32 * 1024 && quality > 10);
        return data;
    }

    /**
     * Plain holder for the bitmap to share; it does not copy or recycle it.
     */
    public static class ShareContentBitMap {
        private final Bitmap bitmap;

        public ShareContentBitMap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }

    /**
     * Called once per shareByWebchat call, after the request is sent or refused.
     */
    public interface dismissDialog {
        void finshAndDis();
    }
}
