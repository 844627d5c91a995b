/*
 * Runs a looper thread for QR decoding. run prepares the looper, creates the DecodeHandler with
 * QR-only, UTF-8 hints and then loops. getHandler blocks its callers until that handler exists.
 */
package io.itit.yixiang.qrcode.decoding;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;

import io.itit.yixiang.ui.main.CaptureScanActivity;

import java.util.EnumSet;
import java.util.Hashtable;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes preview frames, through DecodeHandler, off the main thread.
 */
public final class DecodeThread extends Thread {

    private final CaptureScanActivity activity;
    private final Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
    /**
     * Counted down once in run, after handler is assigned, so a normal getHandler call never
     * returns before the handler is built. If the waiting thread is interrupted, getHandler
     * returns whatever handler holds at that moment.
     */
    private final CountDownLatch handlerInitLatch = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(CaptureScanActivity activity) {
        this.activity = activity;
        hints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
    }

    public Handler getHandler() {
        try {
            handlerInitLatch.await();
        } catch (InterruptedException ignored) {
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new DecodeHandler(activity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
