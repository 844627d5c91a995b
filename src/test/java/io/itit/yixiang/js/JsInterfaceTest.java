/*
 * Drives the JavaScript bridge object that SuperWebviewActivity registers on its WebView by
 * calling its methods directly, the way page scripts would, and checks the native effects. The
 * helpers build a bundled asset page carrying the current token, fetch the page's ShadowWebView
 * and the registered bridge, and read the last evaluated script after draining the main looper.
 * Each test covers one group of calls: navigation and the title bar, payments, the PDF viewer,
 * WeChat sharing, chat screens, pull to reload, the image picker and the dialler. Most tests call
 * AppTest's login() first, and several use its local server and follow().
 */
package io.itit.yixiang.js;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Base64;
import android.webkit.WebView;
import android.widget.TextView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.pdf.PdfWebActivity;
import io.itit.yixiang.rcim.RcConversationActivity;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.ui.main.WebViewActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.rong.imkit.activity.SubConversationListActivity;
import io.rong.imkit.fragment.ConversationListFragment;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The JS bridge, called as the bundled pages call it. */
public class JsInterfaceTest extends AppTest {

    /** A bundled page opened as the app's links open it. */
    private SuperWebviewActivity page(String tradeName) {
        // The token is read when the intent is built, so a test that needs a logged-in page must
        // call login() before page().
        Intent intent = new Intent(app, SuperWebviewActivity.class).putExtra("startUrl",
                "file:///android_asset/widget/index.html?tradeName=" + tradeName + "&token=" + MyApplication.getInstance().getToken());
        // setup() runs the whole create, start and resume sequence, so the WebView and its
        // JavaScript interface exist before bridge() looks them up.
        return Robolectric.buildActivity(SuperWebviewActivity.class, intent).setup().get();
    }

    /**
     * The shadow records the loaded URLs, evaluated scripts, reloads and registered interfaces
     * that the assertions read.
     */
    private static ShadowWebView web(Activity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view));
    }

    private static JsInterface bridge(Activity page) {
        // The lookup uses the name under which the activity registered the bridge, and the result
        // is cast to JsInterface.
        return (JsInterface) web(page).getJavascriptInterface(SuperWebviewActivity.JS_NAME);
    }

    private static String lastJs(Activity page) {
        // The main looper is drained first, so script evaluation that the bridge posts to the main
        // thread runs before the last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return web(page).getLastEvaluatedJavascript();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void bridgeNavigatesBetweenPagesAndSetsTheirChrome() {
        login();
        SuperWebviewActivity a = page("notice");
        JsInterface js = bridge(a);
        js.setTitle("公告");
        js.setTitleRight("全部", "onAll");
        assertEquals("公告", text(a, R.id.tv_title));
        // The right-hand text runs the function name given to setTitleRight, with "()" appended.
        a.findViewById(R.id.tv_right).performClick();
        assertEquals("onAll()", lastJs(a));
        // gotoWeb opens a native web page under a title, with the bridge.
        String url = server.port() + "/app/userComplain/complaint";
        // The arguments are the URL, the title, the right-hand text and its callback name.
        js.gotoWeb("http://127.0.0.1:" + url, "投诉通道", "投诉列表", "onList");
        // follow takes the activity that a started next, as the given type.
        WebViewActivity w = follow(a, WebViewActivity.class);
        assertEquals("http://127.0.0.1:" + url, web(w).getLastLoadedUrl());
        assertEquals("投诉通道", text(w, R.id.tv_title));
        assertEquals("投诉列表", text(w, R.id.tv_right));
        // The native page gets the bridge as well, so its scripts can call back.
        assertTrue(bridge(w) != null);
        // go (gotoUrl): the next page comes back with the result it sets on back(func, result).
        js.gotoUrl("file:///android_asset/widget/index.html?tradeName=orderEval", "评价", "", "", "#ff6600");
        // gotoUrl starts the next page for a result under JSINTERFACE_REQUEST, which lets its
        // reply come back to this page.
        ShadowActivity.IntentForResult opened = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(JsInterface.JSINTERFACE_REQUEST, opened.requestCode);
        // Robolectric does not launch started activities, so the page is built from the captured
        // intent.
        WebViewActivity b = Robolectric.buildActivity(WebViewActivity.class, opened.intent).setup().get();
        // back(func, result) finishes the page with RESULT_RUN_BACK_FUN and a result intent that
        // carries the function and the result.
        bridge(b).back("onEvaluated", "ok");
        assertTrue(b.isFinishing());
        assertEquals(JsInterface.RESULT_RUN_BACK_FUN, shadowOf(b).getResultCode());
        // The result is delivered by hand. The opener then evaluates the function with the result
        // as a double-quoted argument: "ok" becomes onEvaluated("ok").
        shadowOf(a).receiveResult(opened.intent, shadowOf(b).getResultCode(), shadowOf(b).getResultIntent());
        assertEquals("onEvaluated(\"ok\")", lastJs(a));
        // A back action set by the page runs instead of closing it.
        js.setBackAction("onPageBack");
        a.onBackPressed();
        // The back action is evaluated exactly as given, with no "()" appended, unlike the
        // title-bar callback.
        assertEquals("onPageBack", lastJs(a));
        assertFalse(a.isFinishing());
        // back() without a function closes with no result.
        bridge(w).back();
        assertTrue(w.isFinishing());
        // RESULT_CANCELED is an activity's result code when no result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(w).getResultCode());
    }

    @Test
    public void payCallsTakeTheirPathsWithoutWeChatAndUnpaidAlipay() {
        login();
        SuperWebviewActivity a = page("loBatchPay");
        JsInterface js = bridge(a);
        // Alipay answers (unpaid) and the page's callback runs.
        js.payAliOrder(Base64.encodeToString("app_id=1&biz_content={}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), "onAliPaid");
        // The Alipay call completes off the test thread, so the check polls rather than idling
        // once. An unpaid order calls the callback with no argument.
        waitUntil("Alipay callback", () -> "onAliPaid()".equals(web(a).getLastEvaluatedJavascript()));
        // WeChat pay: WeChat is not installed.
        js.payOrderById("{\"orderNo\":\"1\"}");
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        js.payAliRefillById("r1", "onRefilled");
        // Only the loading dialog is checked here; nothing after it is asserted.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);
    }

    @Test
    public void openPdfShowsTheViewerWithTheDocument() {
        SuperWebviewActivity a = page("orderDetail");
        // The document name has non-ASCII characters, which the encoding below must carry through
        // a query string.
        String doc = "http://127.0.0.1:" + server.port() + "/files/合同.pdf";
        bridge(a).openPdf(doc, "合同");
        PdfWebActivity pdf = follow(a, PdfWebActivity.class);
        // The viewer URL is viewer.html?file= followed by the Base64 (NO_WRAP) encoding of the
        // document URL's UTF-8 bytes.
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file="
                + Base64.encodeToString(doc.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP), pdfUrl(pdf));
        // The title argument goes to the viewer's title view, and the back label is fixed.
        assertEquals("合同", text(pdf, R.id.fdp_title));
        assertEquals("返回", text(pdf, R.id.fdp_back));
        // No document: the viewer opens without a file.
        bridge(a).openPdf("", "空");
        // An empty URL encodes to an empty string, so nothing follows "file=".
        assertEquals("file:///android_asset/pdfjs/web/viewer.html?file=", pdfUrl(follow(a, PdfWebActivity.class)));
    }

    private static String pdfUrl(Activity pdf) {
        return shadowOf((WebView) pdf.findViewById(R.id.fdp_webview)).getLastLoadedUrl();
    }

    @Test
    public void shareToAWeChatFriendWithoutWeChatDoesNothing() throws Exception {
        login();
        SuperWebviewActivity a = page("activity");
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // ImageIO runs on the test JVM and produces a 300 by 300 RGB PNG to upload.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(300, 300, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        okhttp3.RequestBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM).addFormDataPart("file", "share.png",
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/png"), png.toByteArray())).build();
        // The image is uploaded synchronously as the multipart part "file", with the token, so
        // that the share has a real thumbnail URL to fetch.
        String reply = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().post(body)
                .url(RetrofitProvider.baseUrl + "/native/uploadFile?token=" + MyApplication.getInstance().getToken()).build()).execute().body().string();
        // The upload reply's "url" field becomes the share's imageUrl.
        String image = new com.google.gson.JsonParser().parse(reply).getAsJsonObject().get("url").getAsString();
        // The thumbnail is fetched and the request handed to the WeChat SDK, which has no WeChat to send it to.
        bridge(a).wxHyShare("{\"shareUrl\":\"https://www.example.com/yixiang/activity.html\",\"title\":\"新用户专享\",\"desc\":\"领红包\",\"imageUrl\":\"" + image + "\"}");
        // The looper is drained so that work the share posts to the main thread finishes before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // No activity is started and the page stays open: the share has no visible effect.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }

    @Test
    public void chatScreensOpenFromAPage() {
        login();
        SuperWebviewActivity a = page("orderDetail");
        // The conversation intent is implicit, so the test resolves it through the package manager
        // to check which screen it reaches.
        bridge(a).startRongView("{}");
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(RcConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // The "{}" argument carries neither the target nor the title, so both come from elsewhere
        // than the call's argument.
        assertEquals("RCGROUP_1000407_623", chat.getData().getQueryParameter("targetId"));
        assertEquals("测试", chat.getData().getQueryParameter("title"));
        bridge(a).startRongListView("{}");
        Intent list = shadowOf(a).getNextStartedActivity();
        assertEquals(SubConversationListActivity.class.getName(), app.getPackageManager().resolveActivity(list, 0).activityInfo.name);
        // The list screen is built from its intent, so the fragment it adds can be checked.
        SubConversationListActivity groups = Robolectric.buildActivity(SubConversationListActivity.class, list).setup().get();
        ConversationListFragment shown = (ConversationListFragment) groups.getSupportFragmentManager().getFragments().get(0);
        // The group chat list is opened with the query parameter group=false on the fragment's
        // URI.
        assertEquals("false", shown.getUri().getQueryParameter("group"));
    }

    @Test
    public void pageSwitchesPullToReload() throws Exception {
        SuperWebviewActivity a = page("orderDetail");
        // The refresh layout is the WebView's direct parent.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) a.findViewById(R.id.web_view).getParent();
        // The change is posted to the main thread, so the looper is drained before the check.
        bridge(a).enableRefres(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(refresh.isEnabled());
        // The observed effect of setSlideClose("0") is to enable pulling again.
        bridge(a).setSlideClose("0");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(refresh.isEnabled());
        // The listener field is private to SwipeRefreshLayout, so it is read by reflection to
        // simulate a pull; renaming the field breaks this test.
        java.lang.reflect.Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(refresh)).onRefresh();
        // A pull reloads the WebView exactly once.
        assertEquals(1, web(a).getReloadInvocations());
    }

    @Test
    public void imageSelectorsOpensThePickerForOneImage() {
        SuperWebviewActivity a = page("complaint");
        bridge(a).imageSelectors();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is started under request code 1004.
        assertEquals(1004, pick.requestCode);
        // The limit is set on the process-wide ImagePicker singleton before the picker opens.
        assertEquals(1, ImagePicker.getInstance().getSelectLimit());
    }

    @Test
    public void callOpensTheDialler() {
        SuperWebviewActivity a = page("contactService");
        bridge(a).call("0851-88880601");
        Intent dial = shadowOf(a).getNextStartedActivity();
        // ACTION_DIAL only fills the dialler and places no call itself.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is passed unchanged after "tel:", dashes included.
        assertEquals("tel:0851-88880601", dial.getDataString());
    }
}
