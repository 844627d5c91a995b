/*
 * Reads a code from the camera preview and returns its text. The camera opens once the preview
 * surface exists, and frames are requested for a DecodeThread's handler. A main-thread handler
 * then either finishes on R.id.decode_succeeded or asks for another frame on R.id.decode_failed.
 * onResume and surfaceCreated both lead to initCamera, and onPause stops the decode thread, the
 * preview and the driver.
 */
package io.itit.yixiang.ui.main;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.Result;

import io.itit.yixiang.R;
import io.itit.yixiang.qrcode.camera.CameraManager;
import io.itit.yixiang.qrcode.decoding.DecodeThread;
import io.itit.yixiang.ui.base.BaseSupportActivity;

import java.io.IOException;

/**
 * Scans a QR code with the camera and returns its text as the extra "result".
 */
public class CaptureScanActivity extends BaseSupportActivity implements SurfaceHolder.Callback {

    private SurfaceView surfaceView;
    /**
     * Set by surfaceCreated and cleared by surfaceDestroyed. onResume opens the camera directly
     * only while it is true.
     */
    private boolean hasSurface;
    private DecodeThread decodeThread;
    /**
     * Non-null only while a decode loop is running. onPause uses it to decide whether a quit
     * message must be sent.
     */
    private Handler handler;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_capture_scan;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("扫一扫");
        // CameraManager must be initialised here before the later CameraManager.get() calls in
        // onResume and onPause.
        CameraManager.init(getApplication());
        surfaceView = findViewById(R.id.surface_scan);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        if (handler != null) {
            // Sends R.id.quit to the decode thread. Clearing handler makes the next initCamera
            // start a new thread and handler.
            Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
            handler = null;
        }
        // The preview is stopped before the driver is closed.
        CameraManager.get().stopPreview();
        CameraManager.get().closeDriver();
        super.onPause();
    }

    public Handler getHandler() {
        return handler;
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // After a pause handler is null again, so each resume starts a fresh DecodeThread. A
        // second call without a pause reuses the running one.
        if (handler == null) {
            decodeThread = new DecodeThread(this);
            decodeThread.start();
            // Bound to the main looper, so setResult and finish run on the UI thread whichever
            // thread posts the message.
            handler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == R.id.decode_succeeded) {
                        // msg.obj must be a zxing Result. Its text goes back to the caller under
                        // the key "result" with RESULT_OK.
                        setResult(RESULT_OK, new Intent().putExtra("result", ((Result) msg.obj).getText()));
                        finish();
                    } else if (msg.what == R.id.decode_failed) {
                        // A failed frame at once requests the next one, so scanning repeats until
                        // a success or a pause.
                        requestFrame();
                    }
                }
            };
        }
        CameraManager.get().startPreview();
        requestFrame();
    }

    private void requestFrame() {
        CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps the camera from being opened twice if the callback fires while a surface
        // is already recorded.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag is reset here. Releasing the camera is left to onPause.
        hasSurface = false;
    }
}
