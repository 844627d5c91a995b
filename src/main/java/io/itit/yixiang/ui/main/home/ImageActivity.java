/*
 * Shows one of three fixed images with a matching title, chosen by the intent_id extra (0, 1 or
 * 2). For the first image, pressing inside the bottom part of the window sets result code 1002 and
 * leaves the screen. The image consumes touches no matter which picture is shown.
 */
package io.itit.yixiang.ui.main.home;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.orhanobut.logger.Logger;

import io.itit.yixiang.R;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.views.Utils;

public class ImageActivity extends BaseSupportActivity {
    @BindView(R.id.image)
    ImageView imageView;
    private int height;

    private int image;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        String title = "";
        // The extra defaults to 0, so a missing intent_id shows the first image; values other than
        // 0, 1 or 2 leave the image unset and the title blank.
        image = getIntent().getIntExtra("intent_id", 0);
        switch (image) {
            case 0:
                imageView.setImageResource(R.drawable.icon_money_ad1_first);
                title = "白条月结";
                break;
            case 1:
                imageView.setImageResource(R.drawable.icon_money_ad2_second);
                title = "亿象担保";
                break;
            case 2:
                imageView.setImageResource(R.drawable.icon_my_info);
                title = "关于我们";
                break;
        }
        setTitle(title);
        // The window height is read once here and compared with each touch's Y in setListener.
        height = Utils.getWindowHeight(this);
        Logger.e("====Heith==" + height);
    }

    @Override
    protected void setListener() {
        super.setListener();
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Logger.e("====Heith==" + event.getY());
                // 第一张图片底部区域被点击时返回结果
                if (image <= 0) {
                    // Only the bottom 600 pixels react. For example, with a window height of 1920,
                    // touches with Y above 1320 do. Only the first press of a touch qualifies, so
                    // one tap backs out once.
                    if (event.getAction() == MotionEvent.ACTION_DOWN && (height - 600) < event.getY()) {
                        setResult(1002);
                        onBackPressed();
                    }
                }
                // Returning true consumes every touch on the image, whichever image is shown.
                return true;
            }
        });
    }
}
