package io.itit.yixiang.ui.dialog;

/**
 * Holds the callback that AdverDialog runs when it closes.
 */
public class ShowDialog {

    public interface dismissCallBack {
        void success();
    }
}
