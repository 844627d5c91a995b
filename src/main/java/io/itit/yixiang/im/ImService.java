/*
 * Fetches messages newer than the highest id the application's IM manager already holds and passes
 * each one back to that manager for parsing, with both the request and the parsing on I/O threads.
 */
package io.itit.yixiang.im;

import cn.trinea.android.common.util.ListUtils;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.web.Messages;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.reactivex.schedulers.Schedulers;

public class ImService {

    public static void getNewMessage() {
        // The token and the max message id are read when the call is made, so each fetch starts
        // after the newest message known at that moment.
        RetrofitProvider.getApiInstance().getNewMessages(MyApplication.getInstance().getToken(), MyApplication.getInstance().imManager.getMaxMessageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new BaseSubscriber<Messages>() {
                    @Override
                    public void onNext(Messages messages) {
                        super.onNext(messages);
                        if (!ListUtils.isEmpty(messages.list)) {
                            // The list is walked from the end down to index 0, so the flag is true
                            // only on the final call. For example, with size 3, indexes 2 and 1
                            // get false and index 0 gets true.
                            for (int i = messages.list.size() - 1; i >= 0; i--) {
                                MyApplication.getInstance().imManager.parseMessage(messages.list.get(i), i == 0);
                            }
                        }
                    }
                });
    }

    public static void heartBeat() {
    }

}
