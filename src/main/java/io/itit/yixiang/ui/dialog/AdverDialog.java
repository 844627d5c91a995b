/*
 * Dialog that shows a web page under a toolbar with a title. The body is sized from the window
 * width. Pull-to-refresh reloads the current page. setTitleInfo must be called before the dialog
 * is first shown, because onCreate reads the url and title once. Every close path runs through
 * onClose: the toolbar back icon, the close image, and the back key once page history is
 * exhausted. onClose fires the callback and then dismisses.
 */
package io.itit.yixiang.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.views.Utils;

public class AdverDialog extends Dialog {
    ImageView toolbarClose;
    TextView toolbaritle;
    Toolbar toolbar;
    private Context mcontext;
    /**
     * Callback type comes from ShowDialog; it is invoked on every close through onClose.
     */
    public ShowDialog.dismissCallBack callBack;
    View view=null;
    SwipeRefreshLayout refreshLayout;
    private WebSettings webSettings;
    private WebView webView;
    private String url;
    private String title;

    public AdverDialog(@NonNull Context context) {
        super(context );
        mcontext = context;
    }

    /**
     * Only stores values; they take effect when onCreate runs, so later calls do not change an
     * already created dialog.
     */
    public void setTitleInfo(String url,String title){
        this.title = title;
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_show,null);
        setContentView(view);
        LinearLayout ll_back= (LinearLayout) view.findViewById(R.id.ll_back);
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) ll_back.getLayoutParams();
        // mcontext is cast to Activity, so the dialog must be built with an Activity. Example:
        // window width 1080 gives 864 wide and 918 tall, both taken from width.
        layoutParams.width= (int) (Utils.getWindowWidth((Activity) mcontext)*0.8);
        layoutParams.height= (int) (Utils.getWindowWidth((Activity) mcontext)*0.85);
        layoutParams.gravity= Gravity.CENTER;
        ll_back.setLayoutParams(layoutParams);
        webView =(WebView)view.findViewById(R.id.dialog_show_webview);

        toolbar= (Toolbar) view.findViewById(R.id.toolbar);

        refreshLayout= (SwipeRefreshLayout) view.findViewById(R.id.swipe_fresh);

        toolbaritle= (TextView) view.findViewById(R.id.toolbar_title);

        toolbarClose = ((ImageView) view.findViewById(R.id.toolbar_close));

        // Caps the title at 500 px on one line so a long title does not wrap the toolbar.
        toolbaritle.setMaxWidth(500);
        toolbaritle.setSingleLine(true);

        webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                // Back steps through the page history first. With no history left, back
                // closes the dialog.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Acts only on key down. It still returns true for key up, so the release does
                    // not reach the dialog's own back handling and close it while history remains.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (webView.canGoBack()) {
                            webView.goBack();
                        } else {
                            onClose();
                        }
                    }
                    handled = true;
                }
                return handled;
            }
        });

        MyApplication.getInstance().getToken();
        webView.loadUrl(url);
        toolbaritle.setText(title);
        toolbar.setNavigationIcon(R.drawable.backicon);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        // 40 px right padding keeps the close image off the toolbar edge.
        toolbarClose.setPadding(0,0,40,0);
        toolbarClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClose();
            }
        });

        refreshLayout.setColorSchemeResources(R.color.colorPrimary);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads whatever page is current, not the original url, and clears the spinner
                // at once without waiting for the load.
                webView.loadUrl(webView.getUrl());
                refreshLayout.setRefreshing(false);
            }
        });
        refreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Lets the swipe start only when the page is scrolled to its top; otherwise the
                // gesture scrolls the page.
                return webView.getScrollY()>0;
            }
        });
    }

    /**
     * Callback runs before dismiss, so it sees the dialog still showing.
     */
    public void onClose(){
        if (callBack!=null)
            callBack.success();
        dismiss();
    }

    public ShowDialog.dismissCallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(ShowDialog.dismissCallBack callBack) {
        this.callBack = callBack;
    }


    public interface dismissCallBack {
        void success();

    }
}
