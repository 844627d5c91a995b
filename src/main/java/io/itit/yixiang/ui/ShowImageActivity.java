/*
 * Shows pictures in a full-screen pager. initView parses the address list once. The adapter then
 * creates an ImageView for each page on demand, loads it with Glide, and removes it when the pager
 * discards that page. The ImageView itself is the page key, so isViewFromObject is a plain
 * identity check.
 */
package io.itit.yixiang.ui;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity;

import java.util.List;

/**
 * Shows a conversation's pictures, one page each: extra "URL" is the JSON list of their
 * addresses and "POS" the one to open at. A tap closes it.
 */
public class ShowImageActivity extends BaseSupportActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_image;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        setTitle("查看图片");
        // If parsing gives null, getCount reports zero pages, so instantiateItem is never asked
        // for a position.
        final List<String> urls = JSON.parseArray(getIntent().getStringExtra("URL"), String.class);
        ViewPager pager = findViewById(R.id.vp_image);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls == null ? 0 : urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ShowImageActivity.this);
                Glide.with(ShowImageActivity.this).load(urls.get(position)).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The page has to be added to the container here, because ViewPager only shows
                // what instantiateItem adds.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // This runs after setAdapter so the position is checked against the page count. ViewPager
        // clamps an out-of-range POS: for example, 5 with three pictures opens the last one.
        pager.setCurrentItem(getIntent().getIntExtra("POS", 0));
    }
}
