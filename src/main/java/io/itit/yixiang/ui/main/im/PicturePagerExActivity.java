/*
 * Full-screen image viewer that replaces the base picture pager's layout with one PhotoView for
 * the image message passed in the intent. onCreate picks the local URI when there is one,
 * otherwise the remote one, and loadImage fetches it with Glide while it toggles a loading spinner
 * and a reload link. A tap on the photo closes the screen. A long press offers a save option: the
 * image is downloaded through Glide on a worker thread, copied to the save directory and scanned
 * into the media store, and the result is shown as a toast posted back to the UI thread.
 */
package io.itit.yixiang.ui.main.im;

import android.Manifest;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import io.itit.yixiang.R;
import io.itit.yixiang.widget.indicators.AVLoadingIndicatorView;
import io.itit.yixiang.widget.indicators.BallSpinFadeLoaderIndicator;
import io.itit.yixiang.widget.toasty.Toasty;
import io.rong.common.FileUtils;
import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.utilities.PermissionCheckUtil;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PicturePagerExActivity extends PicturePagerActivity {
    private PhotoView image_view;
    private LinearLayout ll_loading;
    private TextView tv_reload;
    private AVLoadingIndicatorView indicator;
    /**
     * Image content of the message passed in the intent.
     */
    private ImageMessage msg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture);
        image_view = findViewById(R.id.image_view);
        ll_loading = findViewById(R.id.ll_loading);
        indicator = findViewById(R.id.indicator);
        tv_reload = findViewById(R.id.tv_reload);
        indicator.setIndicator(new BallSpinFadeLoaderIndicator());
        indicator.show();

        // Expects a Message extra named "message" whose content is an ImageMessage; the cast fails
        // for any other content type.
        Message currentMessage = getIntent().getParcelableExtra("message");
        msg = (ImageMessage) currentMessage.getContent();
        final Uri remoteUri;

        // A local copy is preferred; the remote URI is used only when no local URI is set.
        if (msg.getLocalUri() == null) {
            remoteUri = msg.getRemoteUri();
        } else {
            remoteUri = msg.getLocalUri();
        }
        loadImage(remoteUri);
        image_view.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v1) {
                PicturePagerExActivity.this.onBackPressed();
            }

            @Override
            public void onOutsidePhotoTap() {

            }
        });
        // Effectively-final copy so the anonymous listeners below can capture it.
        final Uri largeImageUri = remoteUri;
        tv_reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry after a failed load goes through the same loadImage path, which brings the
                // spinner back.
                loadImage(largeImageUri);
            }
        });
        image_view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The popup has a single item, so only which == 0 is handled.
                String mSavePicture = getString(R.string.rc_save_picture);
                String[] items = new String[1];
                items[0] = mSavePicture;
                OptionsPopupDialog.newInstance(PicturePagerExActivity.this, items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        if (which == 0) {
                            String callPhoneAuth[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                            // Saving continues only when the permission check returns true.
                            if (PermissionCheckUtil.requestPermissions(PicturePagerExActivity.this, callPhoneAuth)) {
                                // downloadOnly returns a FutureTarget whose get() blocks until the
                                // file is cached, so it is read on the executor thread rather than
                                // the UI thread.
                                FutureTarget<File> target = Glide.with(PicturePagerExActivity.this)
                                        .load(largeImageUri)
                                        .downloadOnly(500, 500);

                                // A new executor per save; shutdown right after execute still lets
                                // the queued task finish and then releases the thread.
                                ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
                                singleThreadExecutor.execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            File sourceFile = target.get();
                                            String sourcePath = sourceFile.getAbsolutePath();
                                            String savePath = RongUtils.getImageSavePath(PicturePagerExActivity.this);
                                            if (null != sourceFile && sourceFile.exists()) {
                                                // A millisecond timestamp name keeps each save from
                                                // overwriting an earlier one.
                                                String newFileName = System.currentTimeMillis() + ".jpg";

                                                FileUtils.copyFile(sourceFile, savePath + File.separator, newFileName);
                                                // Scanning the copied file makes it show up in the
                                                // device's media store.
                                                MediaScannerConnection.scanFile(PicturePagerExActivity.this, new String[]{savePath + File.separator + newFileName}, null, null);
                                                showView("保存成功");
                                            } else {
                                                showView("保存失败");
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            showView("保存失败");
                                        }
                                    }
                                });
                                singleThreadExecutor.shutdown();
                            }
                        }
                    }
                }).show();
                // Returns false, so the long press is not consumed.
                return false;
            }
        });
    }

    /**
     * Shows the spinner and hides the reload link before each load. The listener reverses this on
     * success, and on failure it also reveals the reload link.
     */
    private void loadImage(Uri largeImageUri) {
        ll_loading.setVisibility(View.VISIBLE);
        tv_reload.setVisibility(View.GONE);
        Glide.with(this).load(largeImageUri).listener(new RequestListener<Uri, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, Uri path, Target<GlideDrawable> target, boolean isFirstResource) {
                ll_loading.setVisibility(View.GONE);
                tv_reload.setVisibility(View.VISIBLE);
                image_view.setVisibility(View.VISIBLE);
                // Returning false lets Glide go on to show the error placeholder set below.
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                ll_loading.setVisibility(View.GONE);
                tv_reload.setVisibility(View.GONE);
                image_view.setVisibility(View.VISIBLE);
                return false;
            }
        }).error(R.mipmap.icon_error_loading).into(image_view);
    }

    @Override
    public boolean onPictureLongClick(View view, final Uri thumbUri, final Uri largeImageUri) {
        return false;
    }

    /**
     * Called from the save worker thread, so the toast is posted to the UI thread.
     */
    private void showView(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toasty.info(PicturePagerExActivity.this, msg).show();
            }
        });
    }

}
