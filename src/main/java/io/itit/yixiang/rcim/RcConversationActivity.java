/*
 * Opens a Rong conversation described by the intent's URI and embeds an RcConversationFragment for
 * it. The URI's targetId, title and last path segment give the chat, its title and its
 * conversation type. For group chats, the seller id is the third underscore-separated part of the
 * target id, and the screen closes if no valid id is found. A seller chat shows an info bar with
 * the seller's business scope loaded from the server, and links to SellerInfoActivity. Each resume
 * writes this instance's own copies back into the shared statics.
 */
package io.itit.yixiang.rcim;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.resp.HeaderRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.main.home.SellerInfoActivity;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

import java.util.Locale;

/**
 * Hosts RcConversationFragment for a conversation opened from a rong URI. The static fields share
 * the current chat with the plugins and with isCurrentChatInFront, so they reflect the most
 * recently initialised or resumed instance.
 */
public class RcConversationActivity extends BaseSupportActivity implements View.OnClickListener {
    /**
     * 聊天的用户id
     */
    public static String mTargetId;
    /**
     * 聊天的ConversationType
     */
    private static Conversation.ConversationType mConversationType;
    /**
     * ActionBar的标题
     */
    public static String passedTitle;
    /**
     * True between onResume and onPause; read by isCurrentChatInFront.
     */
    private static boolean mIsActivityInFront = false;
    private String mTargetIds;
    /**
     * Per-instance copies of the static chat fields, which onResume uses to restore the statics
     * when this instance returns to the front.
     */
    private String mOwnTargetId;
    private Conversation.ConversationType mOwnConversationType;
    private String mOwnTitle;
    private int mOwnYxTargetId;
    /**
     * -1 means there is no seller id; it is reset at the start of initData and stays -1 for
     * non-group chats.
     */
    public static int mYxTargetId;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;

    @BindView(R.id.tv_info)
    TextView tv_info;
    @BindView(R.id.rl_back)
    LinearLayout rlBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_rc_conversation;
    }

    @Override
    protected void initView() {
        super.initView();
        setKeyBoard(true);
        setRightInfo(true, "商家详情", 0);

    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        // The URI must carry targetId and a last path segment naming a conversation type. That
        // segment is upper-cased for valueOf, so "group" becomes GROUP, and an unknown name throws
        // IllegalArgumentException.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        passedTitle = intent.getData().getQueryParameter("title");
        mConversationType = Conversation.ConversationType
                .valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));
        // Reset before parsing so that an id left over from another chat is not reused.
        mYxTargetId = -1;
        if (Conversation.ConversationType.GROUP.getValue() == mConversationType.getValue()) {
            // A group id such as a_b_42 splits into three parts and yields seller id 42; fewer
            // than three parts, or a non-numeric third part, leaves -1.
            String[] splited = mTargetId.split("_");
            if (splited != null && splited.length >= 3) {
                try {
                    mYxTargetId = Integer.parseInt(splited[2]);
                } catch (NumberFormatException e) {

                }
            }
            // A group chat without a seller id cannot be shown, so the user is told, and the
            // activity finishes before any fragment is added.
            if (mYxTargetId == -1) {
                Toasty.info(this, "聊天模块异常，请稍后再试").show();
                finish();
                return;
            }
        } else {
            mTitleLeftRightImage.setVisibility(View.GONE);
        }
        // Snapshots the parsed values so onResume can restore them after another instance has
        // overwritten the statics.
        mOwnTargetId = mTargetId;
        mOwnConversationType = mConversationType;
        mOwnTitle = passedTitle;
        mOwnYxTargetId = mYxTargetId;
        RcConversationFragment control = new RcConversationFragment();
        Uri test = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation")
                .appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        // targetId is set before the fragment is committed because the fragment's onCreateView
        // compares it with sysuser to decide whether to hide the input panel.
        control.targetId = mTargetId;
        control.setUri(test);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.rc_conversation_container, control);
        transaction.commit();
        // Chats without a seller id ("sysuser" and private chats) hide the seller info bar, the
        // back strip and the right title controls, and fetch no seller data.
        if (mYxTargetId != -1) {
            ll_info.setVisibility(View.VISIBLE);
            rlBack.setVisibility(View.VISIBLE);

            getData();
        } else {
            mTitleRightTv.setVisibility(View.GONE);
            mTitleRightImg.setVisibility(View.GONE);
            ll_info.setVisibility(View.GONE);
            rlBack.setVisibility(View.GONE);
        }

    }

    @Override
    protected void setListener() {
        super.setListener();
    }

    private void getData() {
        RetrofitProvider.getApiInstance().querySellerCategoryStr(mYxTargetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<HeaderRespEntity>() {
                    @Override
                    public void onNext(HeaderRespEntity bean) {


                        // Only errorCode 0 updates the text, and only while the view is still
                        // bound.
                        if (bean.errorCode == 0) {
                            if (tv_info != null)
                                tv_info.setText("经营范围：" + bean.data);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                });
    }

    @OnClick({R.id.tv_moreinfo, R.id.img_close, R.id.ll_right})
    @Override
    public void onClick(View v) {
        // Both the more-info link and the right title area open the seller page, passing the
        // seller id as a string.
        switch (v.getId()) {
            case R.id.tv_moreinfo:
            case R.id.ll_right:
                //查看店铺详情
                Intent intent = new Intent(this, SellerInfoActivity.class);
                intent.putExtra("intent_id", mYxTargetId + "");
                startActivity(intent);
                break;
            case R.id.img_close:
                rlBack.setVisibility(View.GONE);
                break;

        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mOwnConversationType stays null if initData returned before the snapshot, and in that
        // case the statics are left as they are.
        if (mOwnConversationType != null) {
            mTargetId = mOwnTargetId;
            mConversationType = mOwnConversationType;
            passedTitle = mOwnTitle;
            mYxTargetId = mOwnYxTargetId;
        }
        mIsActivityInFront = true;

        // When no title was passed, the group or user name cached by RongUserInfoManager is used
        // if the cache has it; other conversation types keep the existing title.
        if (TextUtils.isEmpty(passedTitle)) {
            if (Conversation.ConversationType.GROUP.getValue() == mConversationType.getValue()) {
                Group group = RongUserInfoManager.getInstance().getGroupInfo(mTargetId);

                if (group != null) {
                    setTitle(RongUserInfoManager.getInstance().getGroupInfo(mTargetId).getName());
                }
            } else if (Conversation.ConversationType.PRIVATE.getValue() == mConversationType.getValue()) {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                if (userInfo != null) {
                    setTitle(RongUserInfoManager.getInstance().getUserInfo(mTargetId).getName());
                }
            }
        } else {
            setTitle(passedTitle);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsActivityInFront = false;
    }

    /**
     * conversationType is compared with ConversationType.getValue(), so callers pass the numeric
     * type. A paused activity or any null field gives false.
     */
    public static boolean isCurrentChatInFront(int conversationType, String targetId) {
        return mIsActivityInFront
                && mTargetId != null
                && mTargetId.equals(targetId)
                && mConversationType != null
                && mConversationType.getValue() == conversationType;
    }
}
