package io.itit.yixiang.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Saves bitmap as JPEG "<fileName>.jpg" in the public Pictures folder (the app's own Pictures
     * folder when that is not writable) and tells the media scanner, so it shows in the gallery.
     * Returns false for a null bitmap or a write failure.
     */
    public static boolean saveCroppedImage(Context context, Bitmap bitmap, String fileName) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.exists() || dir.mkdirs()) || !dir.canWrite()) {
            dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        if (dir == null) {
            return false;
        }
        dir.mkdirs();
        File file = new File(dir, fileName + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
            out.flush();
        } catch (IOException e) {
            return false;
        } finally {
            IOUtil.closeQuietly(out);
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }

    /**
     * Downloads and decodes the image at url on the calling thread (so not on the main thread).
     * Returns null when it cannot be fetched or decoded.
     */
    public static Bitmap getbitmap(String url) {
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoInput(true);
            is = conn.getInputStream();
            return BitmapFactory.decodeStream(is);
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            IOUtil.closeQuietly(is);
            if (conn != null) conn.disconnect();
        }
    }
}
