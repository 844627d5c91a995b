// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.activity;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.FrameLayout;

import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.photoview.PhotoView;
import io.rong.photoview.PhotoViewAttacher;

/**
 * Full-screen viewer for the image message in the "message" extra (local file first, else the
 * remote URI). A tap closes it; a long press goes to onPictureLongClick.
 */
public class PicturePagerActivity extends FragmentActivity implements View.OnLongClickListener {
    protected Message mMessage;
    protected PhotoView mPhotoView;
    private Uri thumbUri;
    private Uri largeUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMessage = getIntent().getParcelableExtra("message");
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mPhotoView = new PhotoView(this);
        root.addView(mPhotoView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        setContentView(root);
        if (mMessage != null && mMessage.getContent() instanceof ImageMessage) {
            ImageMessage im = (ImageMessage) mMessage.getContent();
            thumbUri = im.getThumUri();
            largeUri = im.getLocalUri() != null ? im.getLocalUri() : im.getRemoteUri();
            RongUtils.loadImage(mPhotoView, largeUri != null ? largeUri : thumbUri);
        }
        mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }

            public void onOutsidePhotoTap() {
                finish();
            }
        });
        mPhotoView.setOnLongClickListener(this);
    }

    @Override
    public boolean onLongClick(View v) {
        return onPictureLongClick(v, thumbUri, largeUri);
    }

    /** Long press on the picture; true when handled. */
    public boolean onPictureLongClick(View v, Uri thumbUri, Uri largeImageUri) {
        return false;
    }
}
