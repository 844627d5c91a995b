/*
 * Shows the sellers for a category key passed in the launching intent. They are fetched from the
 * server into a list that backs the RecyclerView adapter, with the category's image and name in a
 * header and an empty-state text when no seller comes back. Tapping the inquiry button, once
 * logged in and with permissions granted, opens a dialog that carries the seller list. When an
 * image comes back from the picker, it is sent to each seller's chat group one after another. The
 * chain fetches a group id for the seller at a position, sends the image there and on success
 * moves to the next position, with the loading dialog open until the chain ends or fails.
 */
package io.itit.yixiang.ui.main.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.imagepicker.bean.ImageItem;

import io.itit.yixiang.Consts;
import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.adapter.SellerListAdapter;
import io.itit.yixiang.entity.SellerListEntity;
import io.itit.yixiang.entity.resp.RcGroupInfoRespEntity;
import io.itit.yixiang.entity.resp.SellerListRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.rcim.RcGroupInfoBean;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.itit.yixiang.ui.dialog.LoadingDialog;
import io.itit.yixiang.ui.dialog.XundanDialog;
import io.itit.yixiang.ui.search.SearchHistoryActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.GlideImageLoader;
import io.itit.yixiang.utils.ImUtils;
import io.itit.yixiang.utils.RcCloudUtil;
import io.itit.yixiang.widget.toasty.Toasty;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 商家列表
 */
public class SellerListActivity extends BaseSupportActivity {
    /**
     * The view fields below are assigned by the binding class from the layout ids in these
     * annotations.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.image_car)
    ImageView mImageCar;
    @BindView(R.id.tv_carname)
    TextView mCarName;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * Category key read from the intent extra "intent_id" and sent to querySellerList; it is null
     * when the extra is absent.
     */
    private String keyId;
    private SellerListAdapter mAdapter;
    /**
     * Shared by the adapter, the inquiry dialog and the send chain; onNext clears and refills it
     * in place, so the adapter keeps seeing the same list object.
     */
    private List<SellerListEntity> mSellerList;

    /**
     * Open for the whole image send chain; each way the chain ends (last seller done, failed send,
     * missing group id, network error) dismisses it.
     */
    private LoadingDialog mLoading;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_seller_list;
    }

    @Override
    protected void initView() {
        super.initView();
        initLeftListener();
        mLoading = new LoadingDialog(this);
        mLoading.setMsg("询单中，请稍后");
        setSearchView(false);
        mSearchEdittext.setHint("搜索商家或车型");
        keyId = getIntent().getStringExtra("intent_id");
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initData() {
        super.initData();
        // The request's results are delivered through observeOn(mainThread), so onNext runs after
        // this method returns, by which time the list and adapter below exist.
        getSellerList();
        mSellerList = new ArrayList<>();
        mAdapter = new SellerListAdapter(this, mSellerList);
        mRecyclerview.setAdapter(mAdapter);
        // Asks for the chat permissions up front; the result is ignored here and checked again on
        // the inquiry tap.
        initPermission();
    }

    private void getSellerList() {
        showOrHide(true);
        RetrofitProvider.getApiInstance().querySellerList(keyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<SellerListRespEntity>() {
                    @Override
                    public void onNext(SellerListRespEntity bean) {
                        // Only errorCode 0 touches the list; any other code leaves the previous
                        // sellers and views as they were.
                        if (bean.errorCode == 0) {
                            mSellerList.clear();
                            mSellerList.addAll(bean.data.seller);
                            mAdapter.notifyDataSetChanged();
                            // Without categoryInfo the header keeps whatever image and name it
                            // already showed.
                            if (bean.data.categoryInfo != null) {
                                GlideImageLoader.newInstance().setImageurl(SellerListActivity.this, bean.data.categoryInfo.imgurl, mImageCar);
                                mCarName.setText(bean.data.categoryInfo.name);
                            }
                            // With zero sellers the empty text shows and the list hides; one or
                            // more sellers does the reverse.
                            if (mSellerList.isEmpty()) {
                                tv_empty.setVisibility(View.VISIBLE);
                                mRecyclerview.setVisibility(View.GONE);
                            } else {
                                tv_empty.setVisibility(View.GONE);
                                mRecyclerview.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Both the error and the completion path undo the showOrHide(true) call
                        // made before the request.
                        showOrHide(false);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        showOrHide(false);
                    }
                });
    }

    @OnClick({R.id.tv_xundan, R.id.search_edit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_xundan:
                if (CommonUtil.isLogin(this)) {
                    // An empty list gives a toast instead of a dialog with nobody to ask.
                    if (mSellerList.isEmpty()) {
                        Toasty.info(this, "暂无可询单商家").show();
                        return;
                    }
                    // If a permission is missing, initPermission starts a request and returns
                    // false, so the dialog opens only on a later tap once everything is granted.
                    if (initPermission()) {
                        XundanDialog dialog = new XundanDialog(this);
                        dialog.setSellerList(mSellerList);
                        dialog.show();
                    }
                }
                break;
            case R.id.search_edit:
                startActivity(new Intent(this, SearchHistoryActivity.class));
            default:
                break;
        }
    }

    /**
     * Returns true only when all five permissions are already held; otherwise it asks for them
     * with request code 10086 and the rationale text, then returns false at once without waiting
     * for the user's answer.
     */
    private boolean initPermission() {
        boolean result = true;
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECEIVE_BOOT_COMPLETED};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "聊天需要申请录音、拍照、存储等权限，请同意以下权限，否则无法正常使用聊天功能。", 10086, perms);
            result = false;
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // IMAGE_PICKER has the permission request code's value. Here it is matched against the
        // activity result's request code.
        if (requestCode == Consts.Intent.IMAGE_PICKER) {
            // 1004: images picked, 204: picker failed
            if (resultCode == 1004) {
                if (mSellerList == null) {
                    Toasty.info(this, "暂无可询单商户").show();
                } else {
                    mLoading.show();
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    ArrayList<String> mImages = new ArrayList<>();
                    // Only the first picked image is forwarded; picking three images still sends
                    // one path.
                    mImages.add(images.get(0).path);
                    int length = mSellerList.size();
                    // The chain starts at position 0; with three sellers the sends go to 0, 1, 2
                    // in order, and the success toast appears after index 2.
                    sendImage(0, mSellerList, mImages);
                }
            } else if (resultCode == 204) {
                Toasty.info(this, "选择图片失败请重新选择图片").show();
            }
        }
    }

    private void sendImage(SellerListEntity mseller, ArrayList<String> images) {
        ImUtils.startChat(this, images, Integer.parseInt(mseller.getKeyid()));
    }

    private void sendImage(int pos, List<SellerListEntity> mseller, ArrayList<String> images) {
        startChat(this, images, mseller, pos);
    }


    /**
     * Checks the application-wide login flag before each step, so a logged-out state shows a toast
     * and sends nothing for that position.
     */
    private void startChat(final Context activity, final ArrayList<String> images, final List<SellerListEntity> mseller, final int pos) {
        if (!MyApplication.getInstance().hasLogin) {
            Toasty.info(MyApplication.getInstance(), "您尚未登录,请先登录").show();
        } else {
            sendImageMessage(activity, images, mseller, pos);
        }
    }

    /**
     * Parses the seller's key id at pos as the staff id and asks chatInitQueryInfo for a chat
     * group. It then sends the images to that group through RcCloudUtil, whose callback either
     * continues with pos + 1 or ends the chain.
     */
    private void sendImageMessage(final Context context, final ArrayList<String> mImages, final List<io.itit.yixiang.entity.SellerListEntity> mseller, final int pos) {
        // An empty list, or a null entry at pos, sends nothing.
        if (!mseller.isEmpty()) {
            SellerListEntity listEntity = mseller.get(pos);

            if (listEntity != null) {
                // getKeyid must be decimal integer text, since Integer.parseInt throws
                // NumberFormatException on anything else.
                final int staffId = Integer.parseInt(mseller.get(pos).getKeyid());
                RetrofitProvider.getApiInstance().chatInitQueryInfo(staffId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<RcGroupInfoRespEntity>() {
                            @Override
                            public void onNext(RcGroupInfoRespEntity data) {
                                RcGroupInfoBean userInfo = data.data;
                                // The group id from this response is the destination of the
                                // images; without it nothing is sent.
                                if (userInfo != null && userInfo.groupId != null) {
                                    RcCloudUtil.getInstance().sendImageList(mImages, userInfo.groupId, new RcCloudUtil
                                            .sendImageIner() {
                                        @Override
                                        public void onSendSuccess(boolean isSuccess, String groupId) {
                                            if (isSuccess) {
                                                // pos < size - 1 means sellers remain; with size 3,
                                                // pos 1 recurses with 2, while pos 2 finishes.
                                                if (pos < mseller.size() - 1) {
                                                    sendImage(pos + 1, mseller, mImages);
                                                } else {
                                                    mLoading.dismiss();
                                                    Toasty.info(SellerListActivity.this, "询单信息已发送，详情请查看消息页面").show();
                                                }
                                            } else {
                                                // A failed send ends the chain at this seller.
                                                mLoading.dismiss();
                                                Toasty.info(SellerListActivity.this, "询单信息发送失败，请稍后再试").show();
                                            }
                                        }
                                    });
                                } else {
                                    mLoading.dismiss();
                                    Toasty.info(context, "获取聊天信息失败，请稍后再试").show();
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                // A network error ends the chain at this seller, closing the
                                // loading dialog without a toast.
                                mLoading.dismiss();
                            }
                        });
            }
        }
    }

}
