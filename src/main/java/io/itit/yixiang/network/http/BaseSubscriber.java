package io.itit.yixiang.network.http;

import android.os.Handler;
import android.os.Looper;

import com.hwangjr.rxbus.RxBus;
import com.orhanobut.logger.Logger;

import java.io.IOException;

import io.itit.yixiang.Consts;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.entity.BaseEntity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for server calls. With showLoading it posts SHOW_LOADING true when the call starts and
 * false when it ends. A reply with errorCode TOKEN_EXP posts LOG_OUT(true) (reaches here when the
 * caller's onNext calls super); a failed call is told to the user with a toast.
 */
public class BaseSubscriber<T> implements Observer<T> {

    private final boolean showLoading;

    public BaseSubscriber() {
        this(false);
    }

    public BaseSubscriber(boolean showLoading) {
        this.showLoading = showLoading;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading) RxBus.get().post(Consts.BusAction.SHOW_LOADING, Boolean.TRUE);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof BaseEntity && ((BaseEntity) t).errorCode == Consts.ErrorCode.TOKEN_EXP) {
            RxBus.get().post(Consts.BusAction.LOG_OUT, Boolean.TRUE);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showLoading) RxBus.get().post(Consts.BusAction.SHOW_LOADING, Boolean.FALSE);
        Logger.e(e, "request failed");
        final String msg = e instanceof IOException ? "网络连接失败，请稍后再试" : "请求失败，请稍后再试";
        final MyApplication app = MyApplication.getInstance();
        if (app != null) {
            // onError may run on an io thread; toasts need the main thread.
            new Handler(Looper.getMainLooper()).post(() -> Toasty.error(app, msg).show());
        }
    }

    @Override
    public void onComplete() {
        if (showLoading) RxBus.get().post(Consts.BusAction.SHOW_LOADING, Boolean.FALSE);
    }
}
