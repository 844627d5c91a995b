package io.itit.yixiang.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import io.itit.yixiang.R;
import io.itit.yixiang.qrcode.camera.CameraManager;
import java.lang.reflect.Field;
import java.util.Arrays;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Points Robolectric's camera at a QR code: takes the CaptureScanActivity that the caller started
 * for a result, lets its surface come up, feeds the preview callback one YUV frame whose Y plane
 * shows the code inside the viewfinder, and hands the scanner's result back to the caller.
 */
public final class Scanner {

    private Scanner() {
    }

    public static void scan(Activity caller, int requestCode, String text) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        while (started.intent.getComponent() == null) started = shadowOf(caller).getNextStartedActivityForResult(); // permission requests
        assertEquals(CaptureScanActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
        ActivityController<CaptureScanActivity> screen = Robolectric.buildActivity(CaptureScanActivity.class, started.intent).setup();
        CaptureScanActivity scan = screen.get();
        SurfaceView surface = scan.findViewById(R.id.surface_scan);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            c.surfaceCreated(holder);
        }
        Field f = CameraManager.class.getDeclaredField("camera");
        f.setAccessible(true);
        Camera camera = (Camera) f.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        shadowOf(camera).invokePreviewCallback(frame(text, size.width, size.height));
        long end = System.currentTimeMillis() + 10_000;
        while (!scan.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("scanner finished", scan.isFinishing());
        screen.pause().stop().destroy(); // as Android ends a finished activity: the camera is let go
        shadowOf(caller).receiveResult(started.intent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
    }

    /**
     * A width x height NV21 frame, landscape as the camera gives it. DecodeHandler turns it a
     * quarter turn clockwise, so the code is drawn where the viewfinder lies in the turned frame.
     */
    private static byte[] frame(String text, int width, int height) throws Exception {
        Rect box = CameraManager.get().getFramingRectInPreview(); // in the turned frame: height wide
        int side = Math.min(box.width(), box.height()) * 9 / 10;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] data = new byte[width * height * 3 / 2];
        Arrays.fill(data, (byte) 255);
        Arrays.fill(data, width * height, data.length, (byte) 128);
        int left = box.centerX() - side / 2, top = box.centerY() - side / 2;
        for (int r = 0; r < side; r++) {
            for (int c = 0; c < side; c++) {
                // turned pixel (column tc, row tr) came from frame pixel x = tr, y = height - 1 - tc
                int tc = left + c, tr = top + r;
                data[tr + (height - 1 - tc) * width] = qr.get(c, r) ? 0 : (byte) 255;
            }
        }
        return data;
    }
}
