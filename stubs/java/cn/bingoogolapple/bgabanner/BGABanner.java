// Stand-in for BGABanner (not served by any registry): a looping, auto-playing ViewPager of ImageView pages.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one ImageView page per model. URL/model pages are filled by the {@link Adapter}; clicks go to
 * the {@link Delegate} with the model's index in the data list. With two or more models the pager
 * loops (a large virtual page count) and, when auto-play is on, advances every 3 seconds.
 */
public class BGABanner extends FrameLayout {
    private static final int LOOP_PAGES = 10000;
    private static final long INTERVAL_MS = 3000;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final List<Object> mModels = new ArrayList<>();
    private boolean mLocal;
    private ImageView.ScaleType mScaleType = ImageView.ScaleType.CENTER_CROP;
    private BGALocalImageSize mLocalSize;
    private boolean mAutoPlayAble = true;
    private Adapter mAdapter;
    private Delegate mDelegate;

    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        int pad = dp(6);
        mDots.setPadding(pad, pad, pad, pad);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    public void setAdapter(Adapter adapter) {
        mAdapter = adapter;
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    /** One page per model; tips are not shown. */
    public void setData(List<? extends Object> models, List<String> tips) {
        // The tips list is ignored here, whereas the real BGABanner shows each tip as a caption on
        // its page.
        mLocal = false;
        mScaleType = ImageView.ScaleType.CENTER_CROP;
        show(models);
    }

    /** Local drawable pages, decoded no larger than the given size. They are not clickable. */
    public void setData(BGALocalImageSize localImageSize, ImageView.ScaleType scaleType, int... drawableResIds) {
        mLocal = true;
        mLocalSize = localImageSize;
        mScaleType = scaleType == null ? ImageView.ScaleType.CENTER_CROP : scaleType;
        List<Object> ids = new ArrayList<>();
        for (int id : drawableResIds) {
            ids.add(id);
        }
        show(ids);
    }

    private void show(List<? extends Object> models) {
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        mPager.setAdapter(new Pages());
        int n = mModels.size();
        if (n > 1) {
            mPager.setCurrentItem(LOOP_PAGES / 2 - (LOOP_PAGES / 2) % n, false);
        }
        mDots.removeAllViews();
        for (int i = 0; n > 1 && i < n; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(Color.WHITE);
            dot.setBackgroundDrawable(shape);
            mDots.addView(dot, lp);
        }
        updateDots();
        restartAutoPlay();
    }

    private void updateDots() {
        int n = mModels.size();
        for (int i = 0; i < mDots.getChildCount(); i++) {
            mDots.getChildAt(i).setAlpha(n > 0 && i == mPager.getCurrentItem() % n ? 1f : 0.45f);
        }
    }

    private void restartAutoPlay() {
        removeCallbacks(mAutoPlay);
        if (mAutoPlayAble && mModels.size() > 1 && getWindowToken() != null) {
            postDelayed(mAutoPlay, INTERVAL_MS);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private int dp(int v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    private Bitmap decodeLocal(int resId) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, o);
        int sample = 1;
        if (mLocalSize != null) {
            while (o.outWidth / (sample * 2) >= mLocalSize.getMaxWidth()
                    || o.outHeight / (sample * 2) >= mLocalSize.getMaxHeight()) {
                sample *= 2;
            }
        }
        o.inJustDecodeBounds = false;
        o.inSampleSize = sample;
        return BitmapFactory.decodeResource(getResources(), resId, o);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return mModels.size() > 1 ? LOOP_PAGES : mModels.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int page) {
            final int index = page % mModels.size();
            final Object model = mModels.get(index);
            final ImageView item = new ImageView(getContext());
            item.setScaleType(mScaleType);
            if (mLocal) {
                item.setImageBitmap(decodeLocal((Integer) model));
            } else {
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(BGABanner.this, item, model, index);
                }
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mDelegate != null) {
                            mDelegate.onBannerItemClick(BGABanner.this, item, model, index);
                        }
                    }
                });
            }
            container.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
