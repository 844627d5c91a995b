/*
 * Bridges page JavaScript in a WebView to native actions of the hosting AppCompatActivity. These
 * actions cover opening pages, finishing with a result, titles, payments, scanning, contacts,
 * image picking, chat and WeChat sharing. Methods marked @JavascriptInterface are called by the
 * page on a WebView background thread, so most of them post their work to the UI thread before
 * touching views or the activity. Asynchronous flows store the page's callback name in a field
 * first; a native entry point called later (onResult, onPayFinished, onScanCodeGot) reads that
 * field and runs the callback through runJsFunction from ParentJsInterface. Each field holds only
 * the latest callback, so a second request before the first finishes replaces it.
 */
package io.itit.yixiang.js;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.blank.PhoneContact;
import io.itit.yixiang.entity.WxShareEntity;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.pdf.PdfWebActivity;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.ui.main.CaptureScanActivity;
import io.itit.yixiang.ui.main.WebViewActivity;
import io.itit.yixiang.utils.AliPayUtil;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.CtWebViewClient;
import io.itit.yixiang.utils.ImageUtil;
import io.itit.yixiang.utils.WXPayUtil;
import io.itit.yixiang.widget.GotoUrlWebView;
import io.itit.yixiang.widget.toasty.Toasty;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements AliPayUtil.OnAliPayListener so payAliOrder can pass itself to AliPayUtil and receive
 * the outcome in onResult.
 */
public class JsInterface extends ParentJsInterface implements AliPayUtil.OnAliPayListener {
    private Dialog mLoadingDialog;
    /**
     * Callback name shared by the three WeChat pay helpers; onPayFinished appends "()" and runs
     * it.
     */
    private String mWxPayCallback;
    private String mAliPayCallback;
    /**
     * Function name stored by getScanCode; onScanCodeGot calls it with the encoded scan text.
     */
    private String mGetScanCallBack;
    private JsInterfaceListene mJsInterfaceListene;
    /**
     * Request code for the scan activity; getScanCode starts it through the activity directly, not
     * through the Fragment-aware helper.
     */
    public final static int SCANCODE_REQUEST = 15;
    protected AppCompatActivity mContext;
    private WebView mWebView;
    /**
     * JavaScript set by the page through setBackAction; handleBackAction runs it and returns true
     * so the caller can tell the back press was consumed.
     */
    private String mBackAction;
    private PostAgentJsLoadEndListener mPostAgentJsLoadEndListener;
    private EnableRefresListener enableRefresListener;

    public WebView getWeb() {
        return mWebView;
    }

    /**
     * Intent extra keys; gotoWeb fills EXT_URL, EXT_TITLE, EXT_RTEXT, EXT_RCALLBACK and
     * EXT_NATIVE_WEB, and setPageResult fills EXT_FUNCTION and EXT_PARAM.
     */
    public static final String EXT_URL = "ext_url";
    public static final String EXT_TITLE = "ext_title";
    public static final String EXT_RTEXT = "ext_r_text";
    public static final String EXT_RCALLBACK = "ext_r_callback";
    public static final String EXT_NATIVE_WEB = "ext_native_web";
    public static final String EXT_PAGE_INDEX = "ext_page_index";
    public static final String EXT_RESULT = "ext_result";
    public static final String EXT_FUNCTION = "ext_function";
    public static final String EXT_THEME = "ext_theme";
    public static final String EXT_PARAM = "ext_param";
    public static final String EXT_OPEN_BY_WEB_CLIENT = "open_by_web_client";

    /**
     * RESULT_RUN_BACK_FUN is the result code setPageResult sets whenever it is given a non-empty
     * function name.
     */
    public static final int RESULT_RUN_BACK_FUN = 11;
    public static final int RESULT_BACK_ALL_WEBVIEW = 12;
    public static final int JSINTERFACE_REQUEST = 100;

    public static final int VERSION_CODE = 2;

    /**
     * The context must be an AppCompatActivity, since it is cast here and later used for
     * runOnUiThread, setResult and finish.
     */
    public JsInterface(Context context, WebView webView) {
        super(context, webView);
        this.mContext = (AppCompatActivity) context;
        this.mWebView = webView;
        mPostAgentJsLoadEndListener = new PostAgentJsLoadEndListener();
    }

    /**
     * Same as go; the four-argument overload below passes an empty theme.
     */
    @JavascriptInterface
    @Deprecated
    public void gotoUrl(final String url, final String title, final String rightText, final String rFuncation,
                        final String theme) {
        go(url, title, rightText, rFuncation, theme);
    }

    @JavascriptInterface
    @Deprecated
    public void gotoUrl(final String url, final String title, final String rightText, final String rFuncation) {
        gotoUrl(url, title, rightText, rFuncation,"");
    }

    /**
     * Opens WebViewActivity with the URL and title-bar data as extras; a null or empty title
     * becomes an empty string, and EXT_NATIVE_WEB is always true here.
     */
    @JavascriptInterface
    public void gotoWeb(final String url, final String title, final String rightText, final String rFuncation) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent mi = new Intent(mContext, WebViewActivity.class);
                mi.putExtra(EXT_URL, url);
                mi.putExtra(EXT_TITLE, TextUtils.isEmpty(title) ? "" : title);
                mi.putExtra(EXT_RTEXT, rightText);
                mi.putExtra(EXT_RCALLBACK, rFuncation);
                mi.putExtra(EXT_NATIVE_WEB, true);
                mContext.startActivity(mi);
            }
        });

    }

    /**
     * Does not load url into the current view; it builds a new GotoUrlWebView, copies the current
     * WebView's tag (which startActivityForResult checks for a Fragment), and lets
     * CtWebViewClient's shouldOverrideUrlLoading decide how to open the URL with the given
     * title-bar settings.
     */
    @JavascriptInterface
    public void go(final String url, final String title, final String rightText, final String rFuncation,
                   final String theme) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CtWebViewClient dkwebClient = new CtWebViewClient();
                WebView tmpWebView = new GotoUrlWebView(mContext);
                if (mWebView != null && mWebView.getTag() != null) {
                    tmpWebView.setTag(mWebView.getTag());
                }
                dkwebClient.setGotoUrlInfo(title, rightText, rFuncation, theme);
                dkwebClient.shouldOverrideUrlLoading(tmpWebView, url);
            }
        });


    }

    @JavascriptInterface
    public void back() {
        back(null, null);
    }

    /**
     * This body already runs on the UI thread, where runOnUiThread inside setPageResult executes
     * at once, so the result is set before finish is called.
     */
    @JavascriptInterface
    public void back(final String func, final String result) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setPageResult(func, result);
                mContext.finish();
            }
        });

    }

    /**
     * Only a non-empty func sets a result. The result is quoted as a JSON string and wrapped in
     * parentheses, giving an argument list: result abc becomes ("abc"), and a null result becomes
     * ("null") through String.valueOf.
     */
    @JavascriptInterface
    public void setPageResult(final String func, final String result) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(func)) {
                    String tresult = "(" + new Gson().toJson(String.valueOf(result)) + ")";
                    Intent intent = new Intent();
                    intent.putExtra(EXT_FUNCTION, func);
                    intent.putExtra(EXT_PARAM, tresult);
                    mContext.setResult(RESULT_RUN_BACK_FUN, intent);
                }
            }
        });
    }

    /**
     * Stored without moving to the UI thread; passing an empty or null value turns the custom back
     * action off again, because handleBackAction then returns false.
     */
    @JavascriptInterface
    public void setBackAction(String func) {
        this.mBackAction = func;

    }

    /**
     * Returns false when no back action is set, so the caller keeps its own handling; otherwise
     * passes mBackAction to runJsFunction as it stands, without adding parentheses.
     */
    public boolean handleBackAction() {
        if (TextUtils.isEmpty(mBackAction)) {
            return false;
        }
        runJsFunction(mWebView, mBackAction, null);
        return true;
    }

    public void setJsInterfaceListener(JsInterfaceListene listener) {
        mJsInterfaceListene = listener;
    }

    /**
     * The listener is optional; without one the title is dropped.
     */
    @JavascriptInterface
    public void setTitle(final String title) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsInterfaceListene != null) {
                    mJsInterfaceListene.onTitleSeted(title);
                }
            }
        });

    }

    @JavascriptInterface
    public void setTitleRight(final String text, final String func) {
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mJsInterfaceListene != null) {
                    mJsInterfaceListene.onTitleRightSeted(text, func);
                }
            }
        });


    }

    /**
     * When the WebView's tag holds a Fragment, starts through it so the result arrives in that
     * Fragment's onActivityResult; otherwise the activity receives it.
     */
    private void startActivityForResult(Intent intent, int requestCode) {
        if (mWebView != null && mWebView.getTag() != null && mWebView.getTag() instanceof Fragment) {
            ((Fragment) mWebView.getTag()).startActivityForResult(intent, requestCode);
        } else {
            mContext.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * The message text is ignored; any call finishes the activity.
     */
    @JavascriptInterface
    public void postMessage(String msg) {
        if (mContext != null) {
            mContext.finish();
        }

    }

    /**
     * Creates the dialog on first use and reuses it afterwards, showing it only if it is not
     * already visible.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(mContext);
            mLoadingDialog.show();
        } else {
            if (!mLoadingDialog.isShowing())
                mLoadingDialog.show();
        }
    }

    /**
     * Does nothing if no dialog was ever created or it is already hidden.
     */
    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            if (mLoadingDialog.isShowing()) {
                mLoadingDialog.dismiss();
            }
        }
    }

    /**
     * paydata must be Base64 in DEFAULT mode; the decoded bytes become a String in the platform
     * charset and go to AliPayUtil with this object as listener, so the outcome comes back through
     * onResult.
     */
    @JavascriptInterface
    public void payAliOrder(String paydata, String callback) {
        mAliPayCallback = callback;
        byte[] result = Base64.decode(paydata, Base64.DEFAULT);
        AliPayUtil.getInstant(mContext).pay(new String(result), this);

    }

    @JavascriptInterface
    public void payAliRefillById(final String refillId, final String disableWattetPay, final String callback) {
        payAliRefillById(refillId, callback);
    }

    @JavascriptInterface
    public void payAliRefillById(final String refillId, final String callback) {
        showLoadingDialog();
    }

    /**
     * Runs the stored callback with no arguments whatever code is reported, e.g. a callback named
     * payDone becomes payDone(); the code itself is not passed to the page.
     */
    @Override
    public void onResult(int code) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    runJsFunction(getWeb(), mAliPayCallback + "()", null);
                }
            });
        }
    }

    /**
     * Called from native code when a WeChat payment ends; msg is ignored, the loading dialog shown
     * by the pay helpers is hidden, and the stored callback runs with no arguments if one was set.
     */
    public void onPayFinished(String msg) {
        hideLoadingDialog();
        if (mWxPayCallback != null) {
            runJsFunction(mWebView, mWxPayCallback + "()", null);
        }
    }

    @Deprecated
    private void tryOrderWxPay(String appId, String prepayId, String callback) {
        mWxPayCallback = callback;
        WXPayUtil wxPay = WXPayUtil.getInstant(mContext, "YOUR_WX_APP_ID");
        if (!wxPay.checkInstall()) {
            Toasty.info(mContext, "请先安装微信").show();
        } else if (!wxPay.checkPay()) {
            Toasty.info(mContext, "该微信版本不支持支付，请将微信升级到最新版本").show();
        } else {
            showLoadingDialog();
        }
    }

    /**
     * The callback is stored before any check, so it stays set even when a toast is shown instead;
     * the helper checks that WeChat is installed, then that its version supports payment, and only
     * then shows the loading dialog.
     */
    private void tryOrderWxNewPay(String orderId, String disableWattetPay, String callback) {
        mWxPayCallback = callback;
        WXPayUtil wxPay = WXPayUtil.getInstant(mContext, "YOUR_WX_APP_ID");
        if (!wxPay.checkInstall()) {
            Toasty.info(mContext, "请先安装微信").show();
        } else if (!wxPay.checkPay()) {
            Toasty.info(mContext, "该微信版本不支持支付，请将微信升级到最新版本").show();
        } else {
            showLoadingDialog();
        }
    }

    /**
     * Same checks and callback handling as tryOrderWxNewPay, keyed by a refill id.
     */
    private void tryRefillWxNewPay(String refillId, String callback) {
        mWxPayCallback = callback;
        WXPayUtil wxPay = WXPayUtil.getInstant(mContext, "YOUR_WX_APP_ID");
        if (!wxPay.checkInstall()) {
            Toasty.info(mContext, "请先安装微信").show();
        } else if (!wxPay.checkPay()) {
            Toasty.info(mContext, "该微信版本不支持支付，请将微信升级到最新版本").show();
        } else {
            showLoadingDialog();
        }
    }

    /**
     * Stores the callback, then opens CaptureScanActivity on the UI thread; the result returns to
     * the host activity under SCANCODE_REQUEST.
     */
    @JavascriptInterface
    public void getScanCode(String callback) {
        mGetScanCallBack = callback;
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(mContext, CaptureScanActivity.class);
                    mContext.startActivityForResult(intent, SCANCODE_REQUEST);
                }
            });
        }
    }

    /**
     * Does nothing unless both a callback and a result exist. The text is Base64 encoded with
     * NO_WRAP so it has no line breaks or quotes and fits in setJsResult's single-quoted literal:
     * scan text hi becomes callback('aGk=').
     */
    public void onScanCodeGot(String result) {
        if (mGetScanCallBack != null && result != null) {
            setJsResult(mGetScanCallBack, Base64.encodeToString(result.getBytes(), Base64.NO_WRAP));
        }
    }

    /**
     * Passes title before docPath to PdfWebActivity.start.
     */
    @JavascriptInterface
    public void openPdf(final String docPath, final String title) {
        PdfWebActivity.start(mContext, title, docPath);
    }

    /**
     * Forwards to the listener set with setEnableRefresListener, which must be set before the page
     * calls this; unlike most bridge methods it does not move to the UI thread.
     */
    @JavascriptInterface
    public void enableRefres(boolean enable) {
        Log.i("===JS", "enableRefres: " + enable);
        enableRefresListener.enableRefres(enable);
    }

    public void setEnableRefresListener(EnableRefresListener enableRefresListener) {
        this.enableRefresListener = enableRefresListener;
    }

    public EnableRefresListener getEnableRefresListener() {
        return enableRefresListener;
    }

    /**
     * Only acts when the WebView sits directly inside a SwipeRefreshLayout. "0" enables that
     * layout; any other value, including null, disables it.
     */
    @JavascriptInterface
    public void setSlideClose(final String enable) {
        if (mContext != null) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mWebView != null && mWebView.getParent() != null && mWebView.getParent() instanceof SwipeRefreshLayout) {
                        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) mWebView.getParent();
                        if ("0".equals(enable)) {
                            swipeRefreshLayout.setEnabled(true);
                        } else {
                            swipeRefreshLayout.setEnabled(false);
                        }


                    }

                }
            });
        }
    }


    /**
     * Column order fixes the two index constants below: DISPLAY_NAME is column 0 and NUMBER column
     * 1, so reordering this array means changing both.
     */
    private static final String[] PHONES_PROJECTION = new String[]{
            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};

    /**
     * 联系人显示名称
     **/
    private static final int PHONES_DISPLAY_NAME_INDEX = 0;

    /**
     * 电话号码
     **/
    private static final int PHONES_NUMBER_INDEX = 1;

    /**
     * Static, so one list is shared by every instance and rebuilt by each getPhoneContacts call;
     * the page is only told the list is ready, not sent its contents.
     */
    public static List<PhoneContact> ContactList = new ArrayList<>();

    /**
     * Queries phone rows, one per number, so a contact with two numbers is added twice; rows with
     * an empty number are skipped.
     */
    @JavascriptInterface
    public void getPhoneContacts() {
        ContactList.clear();
        ContentResolver resolver = mContext.getContentResolver();
        Cursor phoneCursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONES_PROJECTION,
                null, null, null);
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                PhoneContact phoneContact = new PhoneContact();
                phoneContact.phone = phoneCursor.getString(PHONES_NUMBER_INDEX);
                if (!TextUtils.isEmpty(phoneContact.phone)) {
                    phoneContact.name = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);
                    ContactList.add(phoneContact);
                }
            }
            phoneCursor.close();
        }
        // Bridge methods run off the UI thread, so the notification is posted to the WebView's
        // thread; it calls showListPhone with a fixed argument rather than the contacts.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                setJsResult("showListPhone", "rasv");
            }
        });
    }

    /**
     * Sets the shared ImagePicker singleton to allow one image, which also holds for later users
     * of that singleton, and starts the picker with request code 1004 through the Fragment-aware
     * helper.
     */
    @JavascriptInterface
    public void imageSelectors() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setSelectLimit(1);
        Intent intent = new Intent(mContext, ImageGridActivity.class);
        startActivityForResult(intent, 1004);
    }

    /**
     * Builds function('result') and runs it; the result is inserted as is, so it must not contain
     * a single quote or line break, which onScanCodeGot ensures by Base64 encoding.
     */
    private void setJsResult(String function, String result) {
        runJsFunction(mWebView, function + "('" + result + "')", null);
    }

    /**
     * payWay starts at 0, so this always takes the WeChat path, with a callback named callback.
     */
    @JavascriptInterface
    public void payOrderById(final String payordar) {
        int payWay = 0;
        if (payWay == 0) {
            mContext.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    tryOrderWxNewPay(payordar, null, "callback");
                }
            });
        }
    }

    /**
     * The json argument is ignored; opens the group conversation list of the chat SDK.
     */
    @JavascriptInterface
    public void startRongListView(String json) {
        RongIM.getInstance().startSubConversationList(mContext, Conversation.ConversationType.GROUP);

    }

    @JavascriptInterface
    public void startRongView(String json) {
        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.GROUP,
                "RCGROUP_1000407_623", "测试");
    }

    @JavascriptInterface
    public void startRedPacketView(String json) {
    }

    @JavascriptInterface
    public void startSignView(String json) {
    }

    @JavascriptInterface
    public void requestOrderById(String json) {
    }

    @JavascriptInterface
    public void call(String phone) {
        CommonUtil.Call(mContext, phone);
    }

    @JavascriptInterface
    public void getUserInfo(String json) {
    }

    @JavascriptInterface
    public void saveOrExtractData(String json) {
    }

    /**
     * Parses the share JSON into WxShareEntity and sends a webpage link to a WeChat chat session,
     * using the entity's URL, title and description. The thumbnail is the image at getImageUrl
     * scaled to 200 by 200 with filtering.
     */
    @JavascriptInterface
    public void wxHyShare(String wxjson) {
        Gson gson = new Gson();
        WxShareEntity entity = gson.fromJson(wxjson, WxShareEntity.class);

        IWXAPI mApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WX_APP_ID");//注册到微信

        WXWebpageObject payApi = new WXWebpageObject();
        payApi.webpageUrl = entity.getShareUrl();//这个是点击后跳转的地址
        WXMediaMessage shareMessage = new WXMediaMessage(payApi);
        shareMessage.title = entity.getTitle();//分享title
        shareMessage.description = entity.getDesc();//分享描述信息
        Bitmap thumb = Bitmap.createScaledBitmap(ImageUtil.getbitmap(entity.getImageUrl()), 200, 200, true);//根据URL获取bitmap
        shareMessage.setThumbImage(thumb);
        thumb.recycle();
        //构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());//transaction字段用与唯一标示一个请求
        req.message = shareMessage;
        req.scene = SendMessageToWX.Req.WXSceneSession;//分享到好友列表
        //调用api接口发送数据到微信
        mApi.sendReq(req);
    }




    /**
     * The json argument is ignored; asks CommonUtil to update the app with true as its flag.
     */
    @JavascriptInterface
    public void updateAPP(String json) {

        CommonUtil.updateApp(mContext, true);
    }

    /**
     * Builds the complaint page URL from RetrofitProvider.baseUrl and the current token as a query
     * parameter, then opens it in WebViewActivity with fixed title texts.
     */
    @JavascriptInterface
    public void startWebactivity() {
        String token = MyApplication.getInstance().getToken();

        String baseurl = RetrofitProvider.baseUrl + "/app/userComplain/complaint?token=" + token;

        WebViewActivity.start(mContext, "投诉通道", baseurl, "投诉列表");
    }

    /**
     * Receives title changes from setTitle and setTitleRight, always on the UI thread.
     */
    public interface JsInterfaceListene {
        void onTitleSeted(String title);

        void onTitleRightSeted(String text, String func);
    }

    private class PostAgentJsLoadEndListener implements OnJsLoadEndListener {

        @Override
        public void onLoadEnd(final String source, final String dest) {

            mContext.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                }
            });
        }


    }

    public interface OnJsLoadEndListener {
        void onLoadEnd(String source, String dest);
    }

    /**
     * Set by the host to react to enableRefres calls from the page.
     */
    public interface EnableRefresListener {
        void enableRefres(boolean enable);
    }

}
