// Stand-in for RongCloud IMLib (not served by any registry): in-process replacement.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
    interface ISendMessageCallback {
        void onAttached(Message message);

        void onSuccess(Message message);

        void onError(Message message, RongIMClient.ErrorCode errorCode);
    }

    interface IUnReadMessageObserver {
        void onCountChanged(int count);
    }
}
