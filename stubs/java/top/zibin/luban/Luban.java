// Stand-in for Luban (not served by any registry): real JPEG compression with android.graphics.Bitmap.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses each input on a background thread: files up to ignoreBy KB are passed through as they
 * are; larger ones are decoded with an inSampleSize that brings the long side to at most 1280 px,
 * turned upright from their EXIF orientation, and written as JPEG (quality 70) into the target dir
 * (the cache dir by default). Each input gets onStart and then onSuccess or onError, on the main
 * thread.
 */
public class Luban {
    private static final int MAX_SIDE = 1280;

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private final List<File> files = new ArrayList<>();
        private int ignoreKb = 100;
        private String targetDir;
        private OnCompressListener listener;

        Builder(Context context) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        public Builder load(List<String> paths) {
            for (String path : paths) {
                files.add(new File(path));
            }
            return this;
        }

        public Builder load(File file) {
            files.add(file);
            return this;
        }

        public Builder ignoreBy(int kb) {
            ignoreKb = kb;
            return this;
        }

        public Builder setTargetDir(String dir) {
            targetDir = dir;
            return this;
        }

        public Builder setCompressListener(OnCompressListener listener) {
            this.listener = listener;
            return this;
        }

        public void launch() {
            final List<File> inputs = new ArrayList<>(files);
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (final File input : inputs) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener != null) {
                                    listener.onStart();
                                }
                            }
                        });
                        File out = null;
                        Throwable error = null;
                        try {
                            out = compress(input);
                        } catch (Throwable t) {
                            error = t;
                        }
                        final File result = out;
                        final Throwable failure = error;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (listener == null) {
                                    return;
                                }
                                if (failure != null) {
                                    listener.onError(failure);
                                } else {
                                    listener.onSuccess(result);
                                }
                            }
                        });
                    }
                }
            }, "Luban").start();
        }

        private File compress(File input) throws IOException {
            if (!input.isFile()) {
                throw new IOException("not a file: " + input);
            }
            if (input.length() <= ignoreKb * 1024L) {
                return input;
            }
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(input.getAbsolutePath(), o);
            if (o.outWidth <= 0 || o.outHeight <= 0) {
                throw new IOException("not an image: " + input);
            }
            int sample = 1;
            // Halving until the long side is at most 1280 px is this stub's own rule; Luban itself
            // derives the sample size from the image's aspect ratio and long side, so output sizes
            // differ.
            while (Math.max(o.outWidth, o.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            o.inJustDecodeBounds = false;
            o.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(input.getAbsolutePath(), o);
            if (bitmap == null) {
                throw new IOException("cannot decode: " + input);
            }
            int degrees = rotation(input);
            if (degrees != 0) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                if (rotated != bitmap) {
                    bitmap.recycle();
                    bitmap = rotated;
                }
            }
            // Without setTargetDir this stub writes into the internal cache dir; Luban itself
            // defaults to a luban_disk_cache folder under the external cache dir.
            File dir = targetDir != null ? new File(targetDir) : context.getCacheDir();
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            File out = new File(dir, "luban_" + System.nanoTime() + ".jpg");
            OutputStream os = new FileOutputStream(out);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 70, os);
            } finally {
                os.close();
                bitmap.recycle();
            }
            return out;
        }

        private static int rotation(File file) {
            try {
                int orientation = new ExifInterface(file.getAbsolutePath())
                        .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        return 90;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        return 180;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        return 270;
                    default:
                        return 0;
                }
            } catch (IOException e) {
                return 0;
            }
        }
    }
}
