/*
 * Rong calls newView once to build each card and bindView to fill it for every RcOrderMessage
 * shown; the ViewHolder set as the card's tag links the two. bindView reads the message's order
 * bean, parses its goods JSON and its amount, and falls back to empty values when either is
 * missing or malformed. onItemClick picks which screen to open from the order's status.
 * getContentSummary gives the fixed preview text that Rong shows for this message type.
 */
package io.itit.yixiang.rcim;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.adapter.RoderRowRCAdapter;
import io.itit.yixiang.entity.RcOrderGodEntity;
import io.itit.yixiang.ui.main.order.UnPaidActivity;
import io.itit.yixiang.ui.main.webview.SuperWebviewActivity;
import io.itit.yixiang.utils.CommonUtil;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws RcOrderMessage ("YX:Order") as an order card: title, status, up to three goods rows,
 * goods count and amount. A tap opens the order like the order lists do.
 */
@ProviderTag(messageContent = RcOrderMessage.class, showProgress = true, showPortrait = true, centerInHorizontal = false)
public class RcOrderMessageProvider extends IContainerItemProvider.MessageProvider<RcOrderMessage> {

    /**
     * Holds the views of one card; newView builds them and bindView reuses them through the card's
     * tag.
     */
    class ViewHolder {
        TextView title, status, total;
        RecyclerView goods;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Sizes are given in dp and scaled by density. For example, at density 3 the padding is 30
        // px by 24 px and the minimum width is 660 px.
        float dp = context.getResources().getDisplayMetrics().density;
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(Color.WHITE);
        card.setPadding((int) (10 * dp), (int) (8 * dp), (int) (10 * dp), (int) (8 * dp));
        card.setMinimumWidth((int) (220 * dp));
        ViewHolder holder = new ViewHolder();
        holder.title = new TextView(context);
        holder.title.setTextColor(0xFF222222);
        holder.title.setTypeface(Typeface.DEFAULT_BOLD);
        holder.status = new TextView(context);
        // Goods rows must not take the touch, so a tap anywhere on the card opens the order.
        holder.goods = new RecyclerView(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                return false;
            }
        };
        holder.goods.setLayoutManager(new LinearLayoutManager(context));
        // The card sits inside the chat list, so the goods list does not scroll on its own.
        holder.goods.setNestedScrollingEnabled(false);
        holder.total = new TextView(context);
        holder.total.setTextColor(0xFF666666);
        card.addView(holder.title);
        card.addView(holder.status);
        card.addView(holder.goods, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        card.addView(holder.total);
        card.setTag(holder);
        return card;
    }

    @Override
    public Spannable getContentSummary(RcOrderMessage data) {
        return new SpannableString("[订单]");
    }

    @Override
    public void bindView(View v, int position, RcOrderMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        RcOrderMessageBean bean = content.getRcOrderMessageBean();
        // A message without a bean is drawn from an empty bean, so the code below reads the bean
        // without checking it for null.
        if (bean == null) {
            bean = new RcOrderMessageBean();
        }
        holder.title.setText(bean.title);
        holder.status.setText(bean.getOrderStatusString());
        // Cards are reused, so the colour is reset when the bean has none; otherwise the previous
        // order's colour would stay.
        if (bean.getOrderStatusColor() != null) {
            holder.status.setTextColor(bean.getOrderStatusColor());
        } else {
            holder.status.setTextColor(0xFF666666);
        }
        List<RcOrderGodEntity> goods = null;
        try {
            // Malformed goods JSON is ignored, and null or empty input also gives null; both cases
            // are handled just below.
            goods = new Gson().fromJson(bean.goods, new TypeToken<List<RcOrderGodEntity>>() {
            }.getType());
        } catch (JsonSyntaxException ignored) {
        }
        // goodsNum is kept only when it is all digits. For example, "5" is kept, while "5件" or an
        // empty value gives null, and the count then falls back to the size of the parsed goods
        // list.
        String goodsNum = !TextUtils.isEmpty(bean.goodsNum) && TextUtils.isDigitsOnly(bean.goodsNum) ? bean.goodsNum : null;
        if (goods == null) {
            goods = new ArrayList<>();
        }
        holder.goods.setAdapter(new RoderRowRCAdapter(v.getContext(), goods, goodsNum));
        String amount = bean.amount;
        try {
            // An amount that is null or cannot be parsed keeps its raw text. That text may itself
            // be null, and then it is shown as empty.
            amount = CommonUtil.getDecimalForTHree(Double.parseDouble(bean.amount));
        } catch (NumberFormatException | NullPointerException ignored) {
        }
        // For example, with goodsNum null, two parsed goods and an amount of 12.5, the line reads
        // 共2件商品  合计：¥ followed by the formatted amount.
        holder.total.setText("共" + (goodsNum == null ? String.valueOf(goods.size()) : goodsNum) + "件商品  合计：¥" + (amount == null ? "" : amount));
    }

    @Override
    public void onItemClick(View view, int position, RcOrderMessage content, UIMessage message) {
        RcOrderMessageBean bean = content.getRcOrderMessageBean();
        // Without an order number there is nothing to open, so the tap is ignored.
        if (bean == null || TextUtils.isEmpty(bean.orderNo)) {
            return;
        }
        Context context = view.getContext();
        Intent intent;
        // Same as the order lists: unpaid orders open the payment screen, others the order page.
        if ("1".equals(bean.status)) {
            intent = new Intent(context, UnPaidActivity.class);
            intent.putExtra("intent_id", bean.orderNo);
        } else {
            intent = new Intent(context, SuperWebviewActivity.class);
            // The order page is a local asset page. It receives the order number and the stored
            // login token in its query string.
            intent.putExtra("startUrl", "file:///android_asset/widget/index.html?tradeName=orderDetail&keyId="
                    + bean.orderNo + "&token=" + MyApplication.getInstance().getToken());
        }
        context.startActivity(intent);
    }
}
