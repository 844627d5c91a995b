// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.utilities;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RongUtils {
    /** Directory for saved pictures: Pictures/<app label> on shared storage, else the app's own files. */
    public static String getImageSavePath(Context context) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager())));
        if (!dir.isDirectory() && !dir.mkdirs()) {
            File own = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            dir = own != null ? own : new File(context.getFilesDir(), "pictures");
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static int dip2px(Context c, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, c.getResources().getDisplayMetrics());
    }

    /** Gives v the app's id of this name (ids such as rc_extension live in the app's R), if it has one. */
    public static <V extends View> V withId(V v, String name) {
        Context c = v.getContext();
        int id = c.getResources().getIdentifier(name, "id", c.getPackageName());
        if (id != 0) v.setId(id);
        return v;
    }

    /** A grey circle used where no portrait is known. */
    public static GradientDrawable placeholder(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(color);
        return d;
    }

    /** Shows uri in iv: http(s) through Glide, local ones directly, nothing known: the placeholder. */
    public static void loadImage(ImageView iv, Uri uri) {
        if (uri == null) {
            iv.setImageDrawable(placeholder(0xFFCCCCCC));
            return;
        }
        String s = uri.getScheme();
        try {
            if ("http".equals(s) || "https".equals(s)) Glide.with(iv.getContext()).load(uri).into(iv);
            else iv.setImageURI(uri);
        } catch (RuntimeException e) {
            iv.setImageDrawable(placeholder(0xFFCCCCCC));
        }
    }

    /** HH:mm today, MM-dd this year, else yyyy-MM-dd. */
    public static String formatTime(long time) {
        Calendar now = Calendar.getInstance(), t = Calendar.getInstance();
        t.setTimeInMillis(time);
        String f = now.get(Calendar.YEAR) != t.get(Calendar.YEAR) ? "yyyy-MM-dd"
                : now.get(Calendar.DAY_OF_YEAR) == t.get(Calendar.DAY_OF_YEAR) ? "HH:mm" : "MM-dd";
        return new SimpleDateFormat(f, Locale.getDefault()).format(new Date(time));
    }
}
