/*
 * Binds one chat message to observable fields that a list row's layout reads, and handles that
 * row's clicks. The constructor and initMessage fill the fields: each private setter acts only for
 * its own contentType (1 text, 2 image, 3 voice, 4 address, 5 order) and ignores the rest. update
 * and setSendStatus refresh the send-state indicators after a send reply. The resend, longClick
 * and itemClickCommand commands call the application's imManager, the ChatActivity.instance screen
 * and VoicePlayClickListener, and they act on the message field stored by initMessage.
 */
package io.itit.yixiang.ui.main.im;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.view.Gravity;
import android.view.View;

import cn.trinea.android.common.util.StringUtils;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.kelin.mvvmlight.base.ViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;
import com.orhanobut.logger.Logger;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.R;
import io.itit.yixiang.domain.Message;
import io.itit.yixiang.domain.web.MessageContent;
import io.itit.yixiang.domain.web.SendReply;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.ShowImageActivity;
import io.itit.yixiang.ui.main.WebViewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.itit.yixiang.utils.ImUtils;
import io.itit.yixiang.utils.VoicePlayClickListener;
import io.itit.yixiang.widget.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import rx.functions.Action0;

public class MessageItemViewModel implements ViewModel {
    public final ObservableField<String> textContent = new ObservableField<>();
    public final ObservableInt textGravity = new ObservableInt();
    public final ObservableField<String> address1 = new ObservableField<>();
    public final ObservableField<String> address2 = new ObservableField<>();

    public final ObservableField<String> headImage = new ObservableField<>();
    public final ObservableField<String> messageImage = new ObservableField<>();
    public final ObservableField<String> datetime = new ObservableField<>();

    public final ObservableField<String> voiceLength = new ObservableField<>();
    public final ObservableInt voiceImgLength = new ObservableInt();
    /**
     * unSent, isSending and unRead hold View visibility constants (VISIBLE/GONE), not counts or
     * flags.
     */
    public final ObservableInt unSent = new ObservableInt();
    public final ObservableInt unRead = new ObservableInt();
    public final ObservableField<Boolean> showDatetime = new ObservableField<>();
    public final ObservableField<Boolean> playAnimation = new ObservableField<>();

    public final ObservableField<String> goodsName = new ObservableField<>();
    public final ObservableField<String> goodsNum = new ObservableField<>();
    public final ObservableField<String> goodsDetail = new ObservableField<>();
    public final ObservableField<String> goodsMoney = new ObservableField<>();

    public final ObservableInt orderStatusColor = new ObservableInt();

    public final ObservableField<String> orderStatusMessage = new ObservableField<>();

    public final ObservableInt sendImgWidth = new ObservableInt();
    public final ObservableInt sendImgHeight = new ObservableInt();
    public final ObservableInt isSending = new ObservableInt();
    public final ObservableInt voiceImage = new ObservableInt();
    /**
     * Replaced on every initMessage call; the commands below always act on the current value.
     */
    public Message message;
    /**
     * Owner of the message list; longClick removes this item from its itemViewModel list.
     */
    public ImViewModel imViewModel;

    /**
     * Only messages from the other side get a head image, built from the image base URL plus
     * otherImage; for the user's own messages headImage stays null.
     */
    public MessageItemViewModel(Message message, boolean needShowTime, ImViewModel imViewModel, String otherImage) {
        this.imViewModel = imViewModel;
        if(!ImUtils.isMyMessage(message)){
            headImage.set(RetrofitProvider.baseImgUrl + otherImage);
        }
        // setMessageDatetime reads the parameter rather than the field, so it can run before
        // initMessage has stored the message.
        setMessageDatetime(message, needShowTime);
        initMessage(message);
    }

    /**
     * Can be called again to rebind. Fields for content types other than the new message's type
     * keep their old values, because each setter returns early for other types.
     */
    public void initMessage(Message message) {
        this.message = message;
        setTextMessage();
        setVoiceLength();
        setSendStatus();
        setSendImage();
        setAddress();
        setOrder();
    }

    private void setOrder() {
        // Order message: the content is JSON parsed into MessageContent.
        if(message.contentType ==5) {
            MessageContent mc = JSON.parseObject(message.getContent(), MessageContent.class);
            goodsDetail.set("送达 :  " + mc.detail);
            // amount is divided by 100 as a double, so 1250 shows as "12.5元".
            goodsMoney.set("金额  :  " + mc.amount / 100d + "元");
            goodsName.set("商品  :  " + mc.goods);
            goodsNum.set("件数  :  " + mc.num);
            // Default label and colour. An unmatched status, or status 2, 3, 4 or 6 with a payType
            // other than 1 to 3, keeps them.
            orderStatusMessage.set("未知状态");
            orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_needpay));
            // The label and colour depend on status first, then on payType. payType 1 uses the
            // order_haspayed colour and payTypes 2 and 3 use order_deliver.
            if (mc.status == 1) {
                orderStatusMessage.set("去支付");
                orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_needpay));
            }else if(mc.status == 4 || mc.status == 6){
                if (mc.payType == 1) {
                    orderStatusMessage.set("微信支付(已完成)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_haspayed));
                }else if(mc.payType==2){
                    orderStatusMessage.set("货到付款(已完成)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_deliver));
                }else if(mc.payType==3){
                    orderStatusMessage.set("白条支付(已完成)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_deliver));
                }
            }else if(mc.status == 3){
                if (mc.payType == 1) {
                    orderStatusMessage.set("微信支付(已发货)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_haspayed));
                }else if(mc.payType==2){
                    orderStatusMessage.set("货到付款(已发货)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_deliver));
                }else if(mc.payType==3){
                    orderStatusMessage.set("白条支付(已发货)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_deliver));
                }
            }else if(mc.status == 2){
                if (mc.payType == 1) {
                    orderStatusMessage.set("微信支付(已付款)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_haspayed));
                }else if(mc.payType==2){
                    orderStatusMessage.set("货到付款(已付款)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_deliver));
                }else if(mc.payType==3){
                    orderStatusMessage.set("白条支付(已付款)");
                    orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_deliver));
                }
            }else if(mc.status == 5){
                orderStatusMessage.set("已取消");
                orderStatusColor.set(MyApplication.getInstance().getResources().getColor(R.color.order_cancel));
            }
        }
    }

    private void setAddress() {
        if(message.contentType==4){
            MessageContent mc = JSON.parseObject(message.getContent(), MessageContent.class);
            address1.set(mc.name + ", " + mc.tel);
            address2.set(mc.address);
            // Written to a static on ImViewModel, so the address message bound most recently, not
            // the newest one, is what it holds.
            ImViewModel.LastGotAddress = mc;
        }
    }

    private void setTextMessage() {
        if (message.contentType == 1) {
            // Text shorter than 4 characters is centred in the bubble; for example "ok" gets
            // CENTER and "hello" gets CENTER_VERTICAL.
            if (message.content.length() < 4) {
                textGravity.set(Gravity.CENTER);
            } else {
                textGravity.set(Gravity.CENTER_VERTICAL);
            }
            textContent.set(message.content);
        }
    }

    private void setSendImage() {
        if (message.contentType == 2) {
            MessageContent mc = JSON.parseObject(message.getContent(), MessageContent.class);
            // Uses the locally saved file only when its path is set and the file still exists;
            // otherwise it loads from the server by fileId.
            if (StringUtils.isEmpty(message.getLocal_postion()) || !new File(message.getLocal_postion()).exists()){
                messageImage.set(RetrofitProvider.baseImgUrl + mc.fileId);
            }else {
                messageImage.set(message.getLocal_postion());
            }
            // Dimensions are in pixels and are compared against 150dp converted to pixels. Smaller
            // images keep their natural size, converted to dp. Larger ones have the longer side
            // clamped to 150 and the other side scaled with integer division: 600x300 px gives
            // width 150 and height 150*300/600 = 75.
            if ((mc.width < CommonUtil.dipToPixel(150)) && (mc.height < CommonUtil.dipToPixel(150))) {
                sendImgHeight.set(CommonUtil.pixelToDip(mc.height));
                sendImgWidth.set(CommonUtil.pixelToDip(mc.width));
            } else if (mc.height > mc.width) {
                sendImgHeight.set(150);
                sendImgWidth.set(150 * mc.width / mc.height);
            } else {
                sendImgWidth.set(150);
                sendImgHeight.set(150 * mc.height / mc.width);
            }
        }
    }

    public void setMessageDatetime(Message message, boolean needShowTime) {
        if (needShowTime) {
            showDatetime.set(true);
            // The label is formatted from createTime in epoch milliseconds.
            datetime.set(ImUtils.getNewChatTime(message.getCreateTime().getTime()));
        } else {
            showDatetime.set(false);
        }
    }

    public void setVoiceLength() {
        if (message.contentType == 3) {
            Logger.d("length is " + message.length);
            // Shows the unread dot only while the voice message has not been marked read;
            // itemClickCommand clears it.
            unRead.set(message.getReaded() ? View.GONE : View.VISIBLE);
            voiceLength.set(message.length + "\"");
            if(ImUtils.isMyMessage(message)){
                voiceImage.set(R.drawable.message_voice3);
            }else {
                voiceImage.set(R.drawable.message_voice_circle_one3);
            }
            // Bubble width grows 5 per second between 2 and 22 seconds: length 10 gives 95 + 5*8 =
            // 135. Under 2 it is fixed at 95 and over 22 at 195.
            if (message.length < 2) {
                voiceImgLength.set(95);
            } else if (message.length > 22) {
                voiceImgLength.set(195);
            } else {
                voiceImgLength.set(95 + 5 * (message.length - 2));
            }
        }
    }

    public void setSendStatus() {
        // a message still sending after one minute is treated as failed
        if ((new Date().getTime() - message.getUpdateTime().getTime()) > 60 * 1000 && message.getStatus() == 1) {
            message.setStatus(3);
        }
        // Status 1 shows the spinner, 3 shows the failed marker, and any other status hides both.
        if (message.getStatus() == 1) {
            unSent.set(View.GONE);
            isSending.set(View.VISIBLE);
        } else if (message.getStatus() == 3) {
            unSent.set(View.VISIBLE);
            isSending.set(View.GONE);
        } else {
            unSent.set(View.GONE);
            isSending.set(View.GONE);
        }
    }

    /**
     * errorCode 0 marks the message as status 2, anything else as status 3. The indicators are
     * then recomputed from that status.
     */
    public void update(SendReply reply) {
        if (reply.errorCode != 0) {
            message.setStatus(3);
        } else {
            message.setStatus(2);
        }
        setSendStatus();
    }

    /**
     * Resends the same Message object, so the manager can update it in place. Address messages
     * pass null for the address argument. Order messages (type 5) and unknown types do nothing.
     */
    public ReplyCommand resend = new ReplyCommand(() -> {
        switch (message.contentType) {
            case 1:
                MyApplication.getInstance().imManager.sendTextMessage(message.toId, message.content, message);
                break;
            case 2:
                MyApplication.getInstance().imManager.sendImageMessage(message.getLocal_postion(), message);
                break;
            case 3:
                MyApplication.getInstance().imManager.sendVoiceMessage(message.toId, new File(message.getLocal_postion()), message.length, message);
                break;
            case 4:
                MyApplication.getInstance().imManager.sendAddressMessage(message.toId,null, message);
                break;
            default:
                break;
        }
    });

    /**
     * Shows a two-option dialog on ChatActivity.instance, so that static must point at a live
     * activity when a row is long-pressed.
     */
    public ReplyCommand longClick = new ReplyCommand(new Action0() {
        @Override
        public void call() {
            ArrayList<String> list = new ArrayList<>();
            list.add("删除");
            list.add("复制");
            new MaterialDialog.Builder(ChatActivity.instance).items(list).itemsCallback(new MaterialDialog.ListCallback() {
                @Override
                public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
                    // Delete removes the message through imManager and then drops this item from
                    // the list, which removes the row.
                    if (position == 0) {
                        MyApplication.getInstance().imManager.deleteMessage(message);
                        imViewModel.itemViewModel.remove(MessageItemViewModel.this);
                    }
                    if(position ==1){
                        // Only text messages (type 1) can be copied; other types show a notice and
                        // return.
                        if(message.contentType!=1){
                            Toasty.info(ChatActivity.instance,"只能复制文本消息！").show();
                            return;
                        }
                        ClipboardManager cm = (ClipboardManager) ChatActivity.instance.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Message", message.content);
                        cm.setPrimaryClip(mClipData);
                        Toasty.info(ChatActivity.instance,"复制成功！").show();
                    }
                }
            }).show();
        }
    });
    /**
     * Voice messages are marked read and played. Images open a full-screen viewer over every
     * picture in the conversation. Orders open the order detail page in a web view.
     */
    public ReplyCommand itemClickCommand = new ReplyCommand(new Action0() {
        @Override
        public void call() {
            if (message.contentType == 3) {
                // The read flag is persisted through messageDao before playback, so the unread dot
                // stays hidden after rebinding.
                if (!message.getReaded()) {
                    unRead.set(View.GONE);
                    message.setReaded(true);
                    MyApplication.getInstance().imManager.messageDao.update(message);
                }
                if (VoicePlayClickListener.isPlaying) {
                    Logger.d("play message id is " + ChatActivity.playMsgId + ",message id is " + message.getPid());
                    // Tapping the message that is already playing only stops it, which acts as a
                    // toggle. Tapping a different message stops the current playback and falls
                    // through to start this one.
                    if (ChatActivity.playMsgId != -1 && Objects.equals(ChatActivity.playMsgId, message.getPid())) {
                        VoicePlayClickListener.stopPlayVoice();
                        return;
                    } else {
                        VoicePlayClickListener.stopPlayVoice();
                    }
                }
                // Both branches make the same call with the local file path.
                if (ImUtils.isMyMessage(message)) {
                    VoicePlayClickListener.playVoice(MessageItemViewModel.this, message.getLocal_postion());
                } else {
                    VoicePlayClickListener.playVoice(MessageItemViewModel.this, message.getLocal_postion());
                }
            } else if (message.contentType == 2) {
                Intent intent = new Intent(ChatActivity.instance, ShowImageActivity.class);
                int num = 0;
                // The index of this message in the conversation's picture list becomes the
                // viewer's starting page. If its pid is not found, num stays 0 and the viewer
                // opens on the first picture.
                List<Message> ims =  MyApplication.getInstance().imManager.getAllPicturesInConversation(message.conversionId);
                ArrayList<String> list = new ArrayList<>();
                for (int i = 0; i < ims.size(); i++) {
                    if (Objects.equals(ims.get(i).getPid(), message.getPid())) {
                        num = i;
                    }
                    MessageContent mc = JSON.parseObject(ims.get(i).content, MessageContent.class);
                    list.add(RetrofitProvider.baseImgUrl + mc.fileId);
                }
                // The URL list is passed as a JSON string under "URL", and the start index under
                // "POS".
                intent.putExtra("URL", JSON.toJSONString(list));
                intent.putExtra("POS", (int) num);
                ChatActivity.instance.startActivity(intent);
            }else if(message.contentType==5){
                MessageContent mc = JSON.parseObject(message.getContent(), MessageContent.class);
                // The order id from the parsed content is appended as the orderId query parameter.
                WebViewActivity.start(MyApplication.getInstance(),"订单详情",RetrofitProvider.baseUrl+"/app/appOrder/order_detail?orderId="+mc.id);
            }
        }
    });
}
