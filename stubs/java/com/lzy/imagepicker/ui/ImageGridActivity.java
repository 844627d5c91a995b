// Stand-in for ImagePicker (not served by any registry): image grid over the device MediaStore, with camera capture.
package com.lzy.imagepicker.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's images (newest first) in a grid, the first cell opening the camera. Multi mode
 * toggles up to {@link ImagePicker#getSelectLimit()} images and returns them on "完成"; single mode
 * returns the tapped one. Extra {@link ImagePicker#EXTRA_TAKE} opens the camera straight away.
 * Answers {@link ImagePicker#RESULT_CODE_ITEMS} with {@link ImagePicker#EXTRA_RESULT_ITEMS}, an
 * ArrayList of ImageItem whose path is a readable file (content that has no readable path is copied
 * to the cache dir). Camera shots go through the FileProvider "&lt;package&gt;.fileprovider".
 */
public class ImageGridActivity extends Activity {
    private static final int REQ_CAMERA = 1;
    private static final int PERM_READ = 2;
    private static final int PERM_CAMERA = 3;

    private final List<Entry> mAll = new ArrayList<>();
    private final List<Entry> mSelected = new ArrayList<>();
    private final ImagePicker mPicker = ImagePicker.getInstance();
    private BaseAdapter mAdapter;
    private TextView mDone;
    private File mPhoto;
    private boolean mTake;
    private int mCell;

    private static class Entry {
        Uri uri;
        ImageItem item = new ImageItem();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTake = getIntent().getBooleanExtra(ImagePicker.EXTRA_TAKE, false);
        if (savedInstanceState != null) {
            mPhoto = (File) savedInstanceState.getSerializable("photo");
        }
        int columns = 4;
        int gap = dp(2);
        mCell = (getResources().getDisplayMetrics().widthPixels - gap * (columns - 1)) / columns;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(Color.parseColor("#333333"));
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = barText("返回");
        back.setOnClickListener(v -> finish());
        TextView title = barText("选择图片");
        mDone = barText("");
        mDone.setOnClickListener(v -> {
            if (!mSelected.isEmpty()) {
                finishWith(new ArrayList<>(mSelected));
            }
        });
        bar.addView(back);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(mDone);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));

        GridView grid = new GridView(this);
        grid.setNumColumns(columns);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        grid.setBackgroundColor(Color.BLACK);
        mAdapter = new GridAdapter();
        grid.setAdapter(mAdapter);
        grid.setOnItemClickListener((parent, view, position, id) -> onCellClick(position));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();

        if (savedInstanceState == null && mTake) {
            takePhoto();
        } else if (!mTake && !ask(readPermission(), PERM_READ)) {
            load();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("photo", mPhoto);
    }

    private TextView barText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setPadding(dp(14), 0, dp(14), 0);
        return tv;
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static String readPermission() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** Requests the permission when missing; true when a request was made. */
    private boolean ask(String permission, int code) {
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{permission}, code);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            if (requestCode == PERM_READ) {
                load();
            } else {
                takePhoto();
            }
        } else {
            Toast.makeText(this, requestCode == PERM_READ ? "没有读取相册的权限" : "没有使用相机的权限", Toast.LENGTH_SHORT).show();
            if (requestCode == PERM_READ || mTake) {
                finish();
            }
        }
    }

    /**
     * All images go into one list here, whereas the library also groups them by folder and lets
     * the user switch between folders.
     */
    private void load() {
        new Thread(() -> {
            final List<Entry> found = new ArrayList<>();
            String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME,
                    MediaStore.Images.Media.SIZE, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.DATE_ADDED};
            try (Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC")) {
                while (c != null && c.moveToNext()) {
                    Entry e = new Entry();
                    e.uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(c.getLong(0)));
                    e.item.path = c.getString(1);
                    e.item.name = c.getString(2);
                    e.item.size = c.getLong(3);
                    e.item.mimeType = c.getString(4);
                    e.item.addTime = c.getLong(5);
                    found.add(e);
                }
            } catch (Exception ignored) {
            }
            runOnUiThread(() -> {
                mAll.clear();
                mAll.addAll(found);
                mAdapter.notifyDataSetChanged();
            });
        }).start();
    }

    private void onCellClick(int position) {
        if (position == 0) {
            takePhoto();
            return;
        }
        Entry e = mAll.get(position - 1);
        // In multi mode a tap here toggles the image, whereas the library's grid opens its preview
        // screen on a tap and toggles only through the cell's check box.
        if (!mPicker.isMultiMode()) {
            List<Entry> one = new ArrayList<>();
            one.add(e);
            finishWith(one);
        } else if (mSelected.contains(e)) {
            mSelected.remove(e);
        } else if (mSelected.size() >= mPicker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + mPicker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            mSelected.add(e);
        }
        updateDone();
        mAdapter.notifyDataSetChanged();
    }

    private void updateDone() {
        boolean multi = mPicker.isMultiMode();
        mDone.setVisibility(multi ? View.VISIBLE : View.GONE);
        mDone.setText("完成(" + mSelected.size() + "/" + mPicker.getSelectLimit() + ")");
        mDone.setAlpha(mSelected.isEmpty() ? 0.5f : 1f);
    }

    private void takePhoto() {
        if (ask(Manifest.permission.CAMERA, PERM_CAMERA)) {
            return;
        }
        // The shot is written under the app's own pictures folder here, whereas the library saves
        // it to the shared camera folder of external storage.
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null || !(dir.isDirectory() || dir.mkdirs())) {
            dir = getFilesDir();
        }
        mPhoto = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        try {
            Uri uri = Build.VERSION.SDK_INT >= 24
                    ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mPhoto) : Uri.fromFile(mPhoto);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivityForResult(intent, REQ_CAMERA);
        } catch (Exception ex) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            if (mTake) {
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQ_CAMERA) {
            return;
        }
        // The new photo is not added to the media library here, whereas the library broadcasts a
        // media scan for it before returning it.
        if (resultCode == RESULT_OK && mPhoto != null && mPhoto.length() > 0) {
            Entry e = new Entry();
            e.item.path = mPhoto.getAbsolutePath();
            e.item.name = mPhoto.getName();
            e.item.size = mPhoto.length();
            e.item.mimeType = "image/jpeg";
            e.item.addTime = System.currentTimeMillis() / 1000;
            List<Entry> one = new ArrayList<>();
            one.add(e);
            finishWith(one);
        } else if (mTake) {
            finish();
        }
    }

    /** Resolves readable paths off the main thread, then returns the items. */
    private void finishWith(final List<Entry> entries) {
        new Thread(() -> {
            final ArrayList<ImageItem> items = new ArrayList<>();
            for (Entry e : entries) {
                if (readable(e)) {
                    items.add(e.item);
                }
            }
            runOnUiThread(() -> {
                if (items.isEmpty()) {
                    Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
                    setResult(RESULT_CANCELED);
                } else {
                    setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items));
                }
                finish();
            });
        }).start();
    }

    /**
     * The library returns the MediaStore path as it stands, without checking that it can be read
     * or copying the content.
     */
    private boolean readable(Entry e) {
        if (e.item.path != null && new File(e.item.path).canRead()) {
            return true;
        }
        if (e.uri == null) {
            return false;
        }
        File copy = new File(getCacheDir(), "pick_" + e.uri.getLastPathSegment() + "_" + (e.item.name == null ? "image.jpg" : e.item.name));
        try (InputStream in = getContentResolver().openInputStream(e.uri); OutputStream out = new FileOutputStream(copy)) {
            byte[] buf = new byte[16384];
            for (int n; in != null && (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        } catch (Exception ex) {
            return false;
        }
        e.item.path = copy.getAbsolutePath();
        return copy.length() > 0;
    }

    private class GridAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mAll.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == 0 ? null : mAll.get(position - 1);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (position == 0) {
                TextView camera = convertView != null ? (TextView) convertView : new TextView(ImageGridActivity.this);
                camera.setLayoutParams(new AbsListView.LayoutParams(mCell, mCell));
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(Color.DKGRAY);
                camera.setTextColor(Color.WHITE);
                camera.setText("拍照");
                return camera;
            }
            FrameLayout cell = (FrameLayout) convertView;
            if (cell == null) {
                cell = new FrameLayout(ImageGridActivity.this);
                cell.setLayoutParams(new AbsListView.LayoutParams(mCell, mCell));
                ImageView image = new ImageView(ImageGridActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(mCell, mCell));
                TextView badge = new TextView(ImageGridActivity.this);
                badge.setGravity(Gravity.CENTER);
                badge.setTextColor(Color.WHITE);
                badge.setBackgroundColor(Color.parseColor("#3F73F4"));
                cell.addView(badge, new FrameLayout.LayoutParams(dp(22), dp(22), Gravity.TOP | Gravity.END));
            }
            Entry e = mAll.get(position - 1);
            ImageView image = (ImageView) cell.getChildAt(0);
            if (mPicker.getImageLoader() != null) {
                mPicker.getImageLoader().displayImage(ImageGridActivity.this, e.uri.toString(), image, mCell, mCell);
            } else {
                Glide.with(ImageGridActivity.this).load(e.uri).centerCrop().override(mCell, mCell).into(image);
            }
            int order = mSelected.indexOf(e);
            TextView badge = (TextView) cell.getChildAt(1);
            badge.setVisibility(order >= 0 ? View.VISIBLE : View.GONE);
            badge.setText(String.valueOf(order + 1));
            image.setAlpha(order >= 0 ? 0.6f : 1f);
            return cell;
        }
    }
}
