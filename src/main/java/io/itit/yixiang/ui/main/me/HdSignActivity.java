/*
 * Runs a handwriting signature screen: each stroke bitmap from TouchTrickView is shrunk to one
 * grid cell and stamped into an off-screen signature bitmap, which an ImageView shows. The grid
 * has NUM_IN_LINE cells per row, and writing starts at cell TITLE_START_POSITION; the clear button
 * paints the last cell white and steps back. The action button moves the step from WRITE_READY to
 * WRITE_NAME. In WRITE_NAME, once something has been written, the same button stamps the current
 * time, captures the scroll content as a bitmap, saves it as a JPEG in the cache and uploads it
 * with an MD5-signed multipart request. On success the returned data goes back to the caller under
 * "keyId" with result code 1005.
 */
package io.itit.yixiang.ui.main.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.entity.resp.HeaderRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.CommonInterceptor;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.utils.IOUtil;
import io.itit.yixiang.utils.MD5;
import io.itit.yixiang.widget.TouchTrickView;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Handles both of its buttons itself; views are looked up in initView, so the view fields are null
 * before that method runs.
 */
public class HdSignActivity extends BaseSupportActivity implements View.OnClickListener {

    int mScreenHeight = 0;
    int mScreenWidth = 1080;
    View mLaySignBg;
    private TextView mBtnAction;
    private TextView mTvTip;
    private Paint mPaint;
    private boolean isUpdate = false;
    /**
     * Drives the one-time hint animation that initView starts: after one second the sign area
     * turns blue, and MSG_TIP_FINISHED, queued 2.5 s later, turns it white and hides it. Both
     * messages run on the looper of the thread that built the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_TIP_COLOR:
                    mLaySignBg.setBackgroundColor(getResources().getColor(R.color.color_3F73F4));
                    mHandler.sendEmptyMessageDelayed(MSG_TIP_FINISHED, 2500);
                    break;
                case MSG_TIP_FINISHED:
                    mLaySignBg.setBackgroundColor(Color.WHITE);
                    findViewById(R.id.sign_region_tip).setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * STEP
     * WRITE_READY :准备去写签名,还未输入任何签名字样
     * WRITE_NAME  :去签名状态，可进行签名
     * WRITE_COMPLE：去签名完毕，输入日期
     */
    private enum STEPS {
        WRITE_READY,
        WRITE_NAME,
        WRITE_COMPLE,
    }

    /**
     * Cell positions are numbered row by row, so position p lies in column p % NUM_IN_LINE and row
     * p / NUM_IN_LINE; with 10 per row, position 16 is column 6 of row 1.
     */
    private static final int NUM_IN_LINE = 10;//一行10个
    private static final int TITLE_COUNT = 3;//签名起始格式，前3个
    private static final int TITLE_START_POSITION = 16;//正文起始位
    /**
     * Width in cells of the scratch bitmap created in updateDatePosition.
     */
    private static final int LINES = 2;
    private int mMinContentPostion = 10;
    private int mMaxContentPostion;

    /**
     * Lowest cell a name character may use; addCharacter raises any lower cursor to it.
     */
    private int mMinNamePostion = 16;
    private int mMaxNamePostion;
    private int mMaxTitlePosition;

    /**
     * First cell of the date area; updateDatePosition and onActivityResult derive their pixel
     * origin from it, 648,108 on a 1080-pixel-wide screen.
     */
    private int mMinDatePostion = 16;

    /**
     * Holds the captured scroll content; onClick sets it just before undataInfo reads it for the
     * upload.
     */
    public static Bitmap mBitmap;
    /**
     * Index of the next free cell; addCharacter advances it, and removeCharacter moves it back but
     * never below TITLE_START_POSITION.
     */
    private int mCurrentSignedPostion = TITLE_START_POSITION;
    private STEPS mCurrentStep = STEPS.WRITE_READY;
    private static final int MSG_UPDATE_TIP_COLOR = 1;
    private static final int MSG_TIP_FINISHED = 2;

    /**
     * Canvas over mSignedBitmap, created in createSingedBitmap; every stamp, white-out and the
     * date text are drawn through it.
     */
    private Canvas mSignedCanvas;
    /**
     * Side of one square cell in pixels, the screen width divided by NUM_IN_LINE, for example 1080
     * / 10 = 108.
     */
    private int characterWidth;
    private Bitmap mSignedBitmap;
    private String token;
    ScrollView mScrollView;

    TouchTrickView mViewHdContent;
    ImageView mImgSigned;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("签章");

        findViewById(R.id.btn_clear).setOnClickListener(this);
        mBtnAction = (TextView) findViewById(R.id.btn_action);
        mBtnAction.setOnClickListener(this);
        mTvTip = (TextView) findViewById(R.id.tv_tip);
        mLaySignBg = findViewById(R.id.sign_region_tip);
        WebView webView = (WebView) findViewById(R.id.webview_content);
        // Uses the token passed under "intent_id" when present, otherwise the application's own
        // token; undataInfo sends it and also folds it into the MD5 signature.
        token = getIntent().getStringExtra("intent_id");
        if (TextUtils.isEmpty(token)){
            token=MyApplication.getInstance().getToken();
        }
        webView.loadUrl("file:///android_asset/whitebalance.html");

        mViewHdContent = (TouchTrickView) findViewById(R.id.view_hd_content);
        mImgSigned = (ImageView) findViewById(R.id.img_signed);
        mScrollView = (ScrollView) findViewById(R.id.scroll_view);
        // Each finished stroke arrives as a bitmap; it is stamped only outside WRITE_READY, so the
        // user must press the action button before writing counts.
        mViewHdContent.setOnWriteListener(new TouchTrickView.OnWriteListener() {
            @Override
            public void OnWrited(Bitmap bitmap) {
                if (mCurrentStep == STEPS.WRITE_READY) {
                    Toasty.info(HdSignActivity.this, "请点击去签名进行签名").show();
                } else {
                    mImgSigned.setImageBitmap(addCharacter(bitmap));
                }
            }
        });
        // The screen size must be read before createSingedBitmap, which derives characterWidth
        // from mScreenWidth.
        mScreenHeight = getWindowManager().getDefaultDisplay().getHeight();
        mScreenWidth = getWindowManager().getDefaultDisplay().getWidth();
        mImgSigned.setImageBitmap(createSingedBitmap());

        // Makes the writing pad and the hint overlay square, one screen width on each side, so a
        // stroke drawn on the pad scales evenly into a square cell.
        ViewGroup.LayoutParams  para = mViewHdContent.getLayoutParams();
        para.height = mScreenWidth;
        para.width = mScreenWidth;
        mViewHdContent.setLayoutParams(para);

        para = mLaySignBg.getLayoutParams();
        para.width = mScreenWidth;
        para.height = mScreenWidth;
        mLaySignBg.setLayoutParams(para);

        // Sets the initial button and tip text, then starts the hint animation handled by
        // mHandler.
        updateUIByStep();
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIP_COLOR, 1000);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mScreenWidth > 0) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_clear:
                mImgSigned.setImageBitmap(removeCharacter());
                break;
            case R.id.btn_action:
                if (mCurrentStep == STEPS.WRITE_READY) {
                    mCurrentStep = STEPS.WRITE_NAME;
                    mMaxContentPostion = mCurrentSignedPostion;
                } else if (mCurrentStep == STEPS.WRITE_NAME) {
                    // isUpdate turns true with the first stamped stroke and false when
                    // removeCharacter walks back to the start cell, so submitting needs at least
                    // one written character.
                    if (isUpdate) {
                        ((View) mBtnAction.getParent()).setVisibility(View.GONE);
                        mTvTip.setVisibility(View.GONE);
                        updateDatePosition();
                       mBitmap =  shotScrollView(mScrollView);
                        undataInfo();
                    } else {
                        Toasty.info(this, "您还未签名,请确认签名后提交").show();
                    }
                }
                // Runs after every press of the action button so the button and tip text follow
                // the step.
                updateUIByStep();
                break;
            default:
                break;
        }
    }

    /**
     * Uploads mBitmap as a multipart JPEG and reports the result back to the caller.
     * showOrHide(true) is matched by showOrHide(false) on each exit: a failed save, a nonzero
     * errorCode, success and a transport error.
     */
    private void  undataInfo(){
        showOrHide(true);
        final File file = getFile(mBitmap);
        if (file == null) {
            uploadFailed("签名保存失败，请重试");
            return;
        }
        // The request is signed with an MD5 over the token, the path "native/uploadSignature", the
        // millisecond timestamp and MD5_KEY twice; the token and timestamp are also sent as plain
        // parameters. The call runs on the io scheduler and is observed on the main thread.
        String timestamp = "" + System.currentTimeMillis();
        String signSource = token + "native/uploadSignature" + timestamp + CommonInterceptor.MD5_KEY + CommonInterceptor.MD5_KEY;
        // 创建 RequestBody，用于封装构建RequestBody
        RetrofitProvider.getApiInstanceSign().uploadSignature(token, timestamp, MD5.md5(signSource), MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseSubscriber<HeaderRespEntity>() {
            // errorCode 0 means success, and base.data is returned to the caller as "keyId"; any
            // other code deletes the file and keeps the screen open for a retry.
            @Override
            public void onNext(final HeaderRespEntity base) {
                super.onNext(base);
                if (base.errorCode == 0) {
                    Toasty.success(HdSignActivity.this, "上传成功").show();
                    // setResult must come before onBackPressed so the result is attached when the
                    // activity finishes; the temp file is deleted first.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            file.delete();
                            showOrHide(false);
                            Intent intent = new Intent();
                            intent.putExtra("keyId",base.data);
                            setResult(1005,intent);
                            onBackPressed();
                        }
                    });
                } else {
                    file.delete();
                    uploadFailed("上传失败，请重试");
                }
            }

            // On a transport or parsing error the temp file is removed and the screen is left
            // without a result being set.
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                file.delete();
                HdSignActivity.this.onBackPressed();
                showOrHide(false);
            }
        });
    }


    /** Hides the indicator and shows the action buttons and tip again, so the user can retry. */
    private void uploadFailed(String message) {
        showOrHide(false);
        ((View) mBtnAction.getParent()).setVisibility(View.VISIBLE);
        mTvTip.setVisibility(View.VISIBLE);
        Toasty.info(this, message).show();
    }

    /**
     * Compresses the bitmap as a JPEG at quality 100 into memory first, then copies it to the file
     * in 100 KB chunks.
     */
    public File getFile(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Fixed name in the app cache directory, so each upload overwrites the previous file. If
        // writing throws, the partial file is deleted and null is returned.
        final File file = new File(getCacheDir() + "/yixiang20190311.jpg");

        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            byte[] buffer = new byte[1024 * 100];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            // Closing here flushes a successful write before the file is returned; the finally
            // block closes again quietly, which also covers the exception path.
            fos.close();
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            IOUtil.closeQuietly(fos);
        }
        file.delete();
        return null;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 shows the controls again and whitens a strip one cell high, from cell
        // mMinDatePostion to the right edge, then restarts writing there. On a 1080-pixel screen
        // the strip spans x 648 to 1080 and y 108 to 216.
        if (requestCode == 10) {
            ((View) mBtnAction.getParent()).setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.VISIBLE);

            int minHeight = mMinDatePostion / NUM_IN_LINE;

            int xStartPostition = (mMinDatePostion % NUM_IN_LINE) * characterWidth;
            int yStartPostition = minHeight * characterWidth;

            int widthPx = mScreenWidth - xStartPostition;
            int heightPx = characterWidth;

            mSignedCanvas.drawRect(xStartPostition, yStartPostition, xStartPostition + widthPx, yStartPostition + heightPx, mPaint);
            mCurrentSignedPostion = mMinDatePostion;
        }

    }

    /**
     * Captures the content at its full height rather than just the visible area. The height is the
     * sum of the children that are not RelativeLayout, and those children get a white background
     * before drawing. Each child is then drawn into an RGB_565 bitmap, which has no alpha channel.
     */
    public Bitmap shotScrollView(ScrollView scrollView) {
        int height = 0;

        for (int i = 0; i < scrollView.getChildCount(); i++) {
            if (scrollView.getChildAt(i) instanceof RelativeLayout) {

            } else {
                height += scrollView.getChildAt(i).getHeight();
                scrollView.getChildAt(i).setBackgroundColor(Color.parseColor("#ffffff"));
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), height,Bitmap.Config.RGB_565);
        final Canvas canvas = new Canvas(bitmap);
        int top = 0;

        for (int i = 0; i < scrollView.getChildCount(); i++) {
            scrollView.getChildAt(i).draw(canvas);
            top += scrollView.getChildAt(i).getHeight();
            canvas.translate(0, top);
        }
        return bitmap;
    }

    /**
     * Allocates the signature bitmap one screen wide and four cells high, 1080 x 432 for a
     * 1080-pixel screen, fills it white and resets the cursor to TITLE_START_POSITION. The white
     * mPaint is the eraser used by removeCharacter and onActivityResult.
     */
    private Bitmap createSingedBitmap() {
        characterWidth = mScreenWidth / NUM_IN_LINE;

        mSignedBitmap = Bitmap.createBitmap(mScreenWidth, characterWidth * 4, Bitmap.Config.ARGB_8888);
        mCurrentSignedPostion = TITLE_START_POSITION;
        mSignedCanvas = new Canvas(mSignedBitmap);
        mSignedCanvas.drawRGB(255, 255, 255);

        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        return mSignedBitmap;
    }

    /**
     * Scales the stroke to one cell and stamps it at the cursor, then advances the cursor. In
     * WRITE_NAME the cursor is first raised to mMinNamePostion, and from cell 30 on the stroke is
     * dropped. At 1080 pixels, cell 16 lands at 648,108 and cell 29, the last one accepted, at
     * 972,216. isUpdate is set even when a stroke is dropped.
     */
    private Bitmap addCharacter(Bitmap bitmap) {
        isUpdate = true;
        Bitmap bm = Bitmap.createScaledBitmap(bitmap, characterWidth, characterWidth, true);

        if (mCurrentStep == STEPS.WRITE_NAME) {
            if (mCurrentSignedPostion < mMinNamePostion) {
                mCurrentSignedPostion = mMinNamePostion;
            } else if (mCurrentSignedPostion >= 30) {
                // The scaled copy is needed only for this one draw, so it is recycled on both
                // paths.
                bm.recycle();
                return mSignedBitmap;
            }
        }

        int biw = mCurrentSignedPostion % NUM_IN_LINE;
        int bih = mCurrentSignedPostion / NUM_IN_LINE;

        mCurrentSignedPostion++;
        int xStartPostition = biw * characterWidth;
        int yStartPostition = bih * characterWidth;

        mSignedCanvas.drawBitmap(bm, xStartPostition, yStartPostition, null);
        bm.recycle();
        return mSignedBitmap;
    }

    /**
     * Erases the last stamped cell by moving the cursor back one and painting that cell white.
     * When the cursor reaches TITLE_START_POSITION, the step returns to WRITE_READY and isUpdate
     * is cleared, so submitting is refused until a new stroke is written. For example, a cursor of
     * 17 after one stroke drops to 16, cell 16 at 648,108 is whitened and the step resets.
     */
    private Bitmap removeCharacter() {
        // At or before the start cell there is nothing to erase, so only the step and the flag are
        // reset.
        if (mCurrentSignedPostion <= TITLE_START_POSITION) {
            mCurrentStep = STEPS.WRITE_READY;
            isUpdate = false;
            updateUIByStep();
            return mSignedBitmap;
        }
        int xStartPostition, yStartPostition;
        int biw, bih;
        if (mCurrentStep == STEPS.WRITE_COMPLE || mCurrentStep == STEPS.WRITE_NAME) {

            if (mCurrentSignedPostion > TITLE_START_POSITION) {
                mCurrentSignedPostion--;
                mMaxContentPostion = mCurrentSignedPostion;
                if (mCurrentSignedPostion <= TITLE_START_POSITION) {
                    mCurrentStep = STEPS.WRITE_READY;
                    isUpdate = false;
                    updateUIByStep();
                }
            } else {
                mCurrentStep = STEPS.WRITE_READY;
                isUpdate = false;
                updateUIByStep();
            }

            biw = mCurrentSignedPostion % NUM_IN_LINE;
            bih = mCurrentSignedPostion / NUM_IN_LINE;
            xStartPostition = biw * characterWidth;
            yStartPostition = bih * characterWidth;

            mSignedCanvas.drawRect(xStartPostition, yStartPostition, xStartPostition + characterWidth, yStartPostition + characterWidth, mPaint);
        }
        return mSignedBitmap;
    }

    /**
     * Sets the button and tip text for the current step; in WRITE_NAME the button becomes the
     * submit action.
     */
    private void updateUIByStep() {
        String actStr = "", tipStr = "";
        if (mCurrentStep == STEPS.WRITE_READY) {
            actStr = "去签名";
            tipStr = "点击\"去签名\"进行签名";
            mMaxContentPostion = mCurrentSignedPostion;
            mViewHdContent.setVisibility(View.VISIBLE);
        }

        if (mCurrentStep == STEPS.WRITE_NAME) {
            tipStr = "签名后点击\"提交\"即可";
            actStr = "提交";
            mViewHdContent.setVisibility(View.VISIBLE);
        }

        mBtnAction.setText(actStr);
        mTvTip.setText(tipStr);
    }

    /**
     * Draws the current time, to the second on a 24-hour clock, as black 40-pixel text into the
     * signature bitmap. The text starts at the x of cell mMinDatePostion, with its baseline 50
     * pixels below the bottom of that cell's row: x 648 and y 108 + 108 + 50 = 266 on a 1080-pixel
     * screen.
     */
    private void updateDatePosition() {
        int minHeight = mMinDatePostion / NUM_IN_LINE;
        int xStartPostition = (mMinDatePostion % NUM_IN_LINE) * characterWidth;
        int yStartPostition = minHeight * characterWidth;

        int bitWidth = LINES * characterWidth;
        Bitmap dateBitmap = Bitmap.createBitmap(bitWidth, characterWidth, Bitmap.Config.ARGB_8888);

        Paint mPaint = new Paint();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String mFormat = mSimpleDateFormat.format(new Date());

        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(40);

        Paint mCleanPaint = new Paint();
        mCleanPaint.setColor(Color.WHITE);

        mSignedCanvas.drawText(mFormat, xStartPostition, yStartPostition + characterWidth + 50, mPaint);
        dateBitmap.recycle();
    }

    /**
     * Moves the cells written since mMinDatePostion toward the right edge. It copies that strip,
     * whitens it plus one extra cell, and redraws the copy at mScreenWidth minus (count + 1)
     * cells. With the cursor at 18 and 108-pixel cells, the two cells at 648 are redrawn at 1080 -
     * 216 - 108 = 756.
     */
    private void updateDatePosition2() {
        int minHeight = (mMinDatePostion / NUM_IN_LINE);
        int xStartPostition = (mMinDatePostion % NUM_IN_LINE) * characterWidth;
        int yStartPostition = minHeight * characterWidth;

        int disposition = mCurrentSignedPostion - mMinDatePostion;
        int bitWidth = disposition * characterWidth;

        // Returns when the cursor is before the date start and the width would be negative.
        if (bitWidth < 0) {
            return;
        }
        Bitmap dateBitmap = Bitmap.createBitmap(mSignedBitmap, xStartPostition, yStartPostition, bitWidth, characterWidth);

        mSignedCanvas.drawRect(xStartPostition, yStartPostition, xStartPostition + disposition * characterWidth + characterWidth, yStartPostition + characterWidth, mPaint);

        xStartPostition = mScreenWidth - disposition * characterWidth - characterWidth;
        mSignedCanvas.drawBitmap(dateBitmap, xStartPostition, yStartPostition, null);
        dateBitmap.recycle();
    }

    /**
     * Returns a copy of the bitmap with the current time drawn in black 14-pixel text, six cells
     * across and three cells down, which is 648,324 on a 1080-pixel screen. The hh pattern gives a
     * 12-hour clock, unlike the HH pattern in updateDatePosition.
     */
    private Bitmap AddTimeWatermark(Bitmap mBitmap) {
        int mBitmapWidth = mBitmap.getWidth();
        int mBitmapHeight = mBitmap.getHeight();
        Bitmap mNewBitmap = Bitmap.createBitmap(mBitmapWidth, mBitmapHeight, Bitmap.Config.ARGB_8888);

        Canvas mCanvas = new Canvas(mNewBitmap);
        mCanvas.drawBitmap(mBitmap, 0, 0, null);

        Paint mPaint = new Paint();
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        String mFormat = mSimpleDateFormat.format(new Date());

        mPaint.setColor(Color.BLACK);
        mPaint.setTextSize(14);

        float mPaintX = characterWidth * 6;
        float mPaintY = characterWidth * 3;
        mCanvas.drawText(mFormat, mPaintX, mPaintY, mPaint);
        mCanvas.save(Canvas.ALL_SAVE_FLAG);
        mCanvas.restore();
        return mNewBitmap;

    }

}
