/*
 * Runs on a decoding thread's looper and turns camera preview frames into barcode results. Each
 * decode message carries one frame and its size. The frame is given a quarter turn, wrapped as a
 * luminance source by CameraManager, binarised, and passed to a single MultiFormatReader that is
 * reused for every frame. The outcome goes back to the activity's handler as decode_succeeded,
 * with the result and a cropped greyscale bitmap, or as decode_failed. A quit message stops the
 * looper, and no later frames are handled.
 */
package io.itit.yixiang.qrcode.decoding;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import io.itit.yixiang.R;
import io.itit.yixiang.qrcode.camera.CameraManager;
import io.itit.yixiang.qrcode.camera.PlanarYUVLuminanceSource;
import io.itit.yixiang.ui.main.CaptureScanActivity;

import java.util.Hashtable;

/**
 * Class to send bitmap data for barcode recognition.
 */
final class DecodeHandler extends Handler {

    private static final String TAG = DecodeHandler.class.getSimpleName();

    private final CaptureScanActivity activity;
    /**
     * Set up once with the constructor's hints and reused for every frame; decode resets it after
     * each attempt.
     */
    private final MultiFormatReader multiFormatReader;

    DecodeHandler(CaptureScanActivity activity, Hashtable<DecodeHintType, Object> hints) {
        multiFormatReader = new MultiFormatReader();
        multiFormatReader.setHints(hints);
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // A decode message packs the frame bytes in obj, the width in arg1 and the height in arg2,
        // in the same order as decode's parameters.
        if (message.what == R.id.decode) {
            decode((byte[]) message.obj, message.arg1, message.arg2);
        } else if (message.what == R.id.quit) {
            // Stops the looper of the thread running this handler, so it has to be handled on that
            // thread; messages still queued are dropped.
            Looper.myLooper().quit();
        }
    }
    Rect getRotateRect(Rect grect, int w, int h){
        Point center=new Point();
        center.x=h/2;
        center.y=w/2;
        Log.e("debug","center("+center.x+","+center.y+")");
        Rect rrect=new Rect();
        rrect.top=center.y-grect.width()/2;
        rrect.left=center.x-grect.height()/2;
        rrect.bottom=rrect.top+grect.width();
        rrect.right=rrect.left+grect.height();
        return rrect;
    }
    /**
     * Decode the data within the viewfinder rectangle, and time how long it took. For efficiency,
     * reuse the same reader objects from one decode to the next.
     *
     * @param data   The YUV preview frame.
     * @param width  The width of the preview frame.
     * @param height The height of the preview frame.
     */
    private void decode(byte[] data, int width, int height) {
        byte[] rotatedData=null;
        int bw,bh;
        boolean optimize_speed=false;
        if(optimize_speed) {
            Rect rect = CameraManager.get().getFramingRectInPreview();
            Rect prect = CameraManager.get().getFramingRect();
            int bwidth = prect.width();
            int bheight = prect.height();
            rotatedData = new byte[bwidth * bheight];
            Rect rrect = this.getRotateRect(prect, height, width);
            Log.e("debug", "decode size(" + width + "," + height + "),framingRect(" + prect.left + "," + prect.right + "," + prect.top + "," + prect.bottom + ")previewRect:(" + rect.left + "," + rect.right + "," + rect.top + "," + rect.bottom + "),dl:" + data.length + ",rrect(" + rrect.left + "," + rrect.right + "," + rrect.top + "," + rrect.bottom + ")");
            int roffx = 0, roffy = 0;
            for (int y = rrect.top; y < rrect.bottom; y++) {
                roffx = 0;
                for (int x = rrect.left; x < rrect.right; x++) {
                    rotatedData[roffx * bwidth + bwidth - roffy - 1] = data[x + y * width];
                    roffx++;
                }
                roffy++;
            }
            bw = bwidth;
            bh = bheight;
        }else{
            // rotate the whole frame 90 degrees clockwise
            rotatedData = new byte[data.length];
            // Source pixel (x, y) of a width-wide frame goes to row x, column height-1-y of a
            // height-wide image; with width 4 and height 2, pixel (3, 1) lands at index 3*2+2-1-1
            // = 6, row 3 column 0. Only the first width*height bytes are written, and the rest of
            // the data.length-sized array stays zero.
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++)
                    rotatedData[x * height + height - y - 1] = data[x + y * width];
            }
            // After rotation the image is as wide as the frame was high, and as high as it was
            // wide.
            bw=height;
            bh=width;
        }
        long start = System.currentTimeMillis();
        Result rawResult = null;

        PlanarYUVLuminanceSource source = CameraManager.get().buildLuminanceSource(rotatedData, bw, bh);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
        try {
            // A ReaderException means no barcode was found in this frame; rawResult stays null and
            // a failure is reported.
            rawResult = multiFormatReader.decodeWithState(bitmap);
        } catch (ReaderException re) {
            // continue
        } finally {
            // Clears the reader's per-decode state whether or not decoding succeeded, so the next
            // frame starts fresh with the same hints.
            multiFormatReader.reset();
        }

        long end = System.currentTimeMillis();
        Log.d(TAG, "finding barcode ("+(end-start)+" ms):\n");
        if (rawResult != null) {
            Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
            Bundle bundle = new Bundle();
            // The cropped greyscale rendering of the decoded source travels with the result under
            // the key barcode_bitmap.
            bundle.putParcelable("barcode_bitmap", source.renderCroppedGreyscaleBitmap());
            message.setData(bundle);
            message.sendToTarget();
        } else {
            // A failure message with no payload is still sent, so every decode request gets a
            // reply.
            Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
        }
    }

}
