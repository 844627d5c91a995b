/*
 * Shows a modal sign-in calendar built from the SignInEntity passed to the second constructor.
 * onCreate inflates dialog_signin, sizes its card, and fills a four-column grid through the inner
 * adapter, with one cell per entry of signInS.signins. Each cell shows a day label from witchDay
 * and its cash and points rewards, and cells before signInS.currentPage are drawn as already
 * signed. Tapping today's cell passes it and the next day's entry to clickSuccess when
 * signInS.curSign is 0; every other tap only shows a toast. mcontext must be an Activity, because
 * onCreate casts it to read the window width.
 */
package io.itit.yixiang.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.SignInEntity;
import io.itit.yixiang.entity.SignInsEntity;
import io.itit.yixiang.views.Utils;
import io.itit.yixiang.widget.toasty.Toasty;

import java.util.List;

public class SignInDialog extends Dialog {

    public List<SignInEntity> days;
    /**
     * Week being displayed, read by onCreate and by every bind and click. Only the SignInEntity
     * constructor assigns it, so dialogs built through the other constructors still have it null
     * when onCreate runs.
     */
    SignInEntity signInS;
    private ImageView ivDismiss;
    private RelativeLayout rlTitle;
    private TextView btnSign;
    private RecyclerviewAdapter adapter;
    /**
     * Context passed at construction and kept for toasts, drawables and the Activity cast in
     * onCreate; the adapter itself is given getContext() instead.
     */
    private Context mcontext;
    View view = null;
    private ImageView imageBack;


    public SignInDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        mcontext=context;
    }

    public SignInDialog(@NonNull Context context, SignInEntity signInEntity) {
        super(context);
        mcontext=context;
        signInS=signInEntity;
    }

    protected SignInDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mcontext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_signin, null);
        setContentView(view);
        View ll_back=view.findViewById(R.id.ll_back);
        // The cast assumes ll_back's parent is a FrameLayout; changing the root type of
        // dialog_signin would throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams= (FrameLayout.LayoutParams) ll_back.getLayoutParams();
        // The card takes 90% of the window width, e.g. 0.9 × 1080 px = 972 px, and the int cast
        // truncates any fraction; height -2 is WRAP_CONTENT.
        layoutParams.width= (int) (0.9* Utils.getWindowWidth((Activity) mcontext));
        layoutParams.height=-2;
        layoutParams.gravity= Gravity.CENTER;
        ll_back.setLayoutParams(layoutParams);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.ry_signin);
        adapter = new RecyclerviewAdapter(getContext(), signInS.signins);
        // Four columns per row; with the span lookup below, a seven-entry week fills exactly two
        // rows: positions 0–3 take one column each, then 4 and 5 take one each and 6 takes two,
        // 1+1+2 = 4.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                if (pos == 6) {
                    return 2;
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }


    public void onClose() {
        dismiss();
    }


    /**
     * Maps grid positions 0–6 to the labels day one through day seven; any other position, such as
     * an eighth entry, returns the empty string, so that cell gets a blank label.
     */
    public String witchDay(int pos) {
        String s = "";

        switch (pos) {
            case 0:
                s = "第一天";
                break;
            case 1:
                s = "第二天";
                break;
            case 2:
                s = "第三天";
                break;
            case 3:
                s = "第四天";
                break;
            case 4:
                s = "第五天";
                break;
            case 5:
                s = "第六天";
                break;
            case 6:
                s = "第七天";
                break;
        }
        return s;
    }

    /**
     * Binds each SignInsEntity to an item_sign cell; it reads signInS and mcontext from the
     * enclosing dialog, so it only works as an inner class of a constructed SignInDialog.
     */
    public class RecyclerviewAdapter extends RecyclerView.Adapter<RecyclerviewAdapter.ViewHolder> {
        private List<SignInsEntity> data;
        private Context context;

        public RecyclerviewAdapter(Context context, List<SignInsEntity> list) {
            this.context = context;
            this.data = list;
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_sign, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // The label depends only on the position, not on the entity, so the list has to be in
            // day order.
            holder.tv_first.setText(witchDay(position));


            SignInsEntity signInsEntity = data.get(position);
            // Each reward row is shown only for a positive value and is otherwise removed with
            // GONE; both branches set visibility so that a recycled holder never keeps the
            // previous day's state.
            if(signInsEntity.rewardAmount>0){
                holder.ll_redpacket.setVisibility(View.VISIBLE);
                holder.tv_redpacket_mon.setText(""+signInsEntity.rewardAmount);
            }else {
                holder.ll_redpacket.setVisibility(View.GONE);
            }
            if(signInsEntity.rewardIntegral>0){
                holder.ll_integral.setVisibility(View.VISIBLE);
                holder.tv_integral_mon.setText(""+signInsEntity.rewardIntegral);
            }else {
                holder.ll_integral.setVisibility(View.GONE);
            }


            // currentPage is today's 1-based day, so positions strictly below currentPage-1 are
            // past days. With currentPage 3, positions 0 and 1 get the tinted background and a
            // visible tick; position 2 and later get the white background, with the tick INVISIBLE
            // so it keeps its space.
            if(signInS.currentPage-1>position){
                holder.rl_back.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_corner_fdd7d0));
                holder.iv_first.setVisibility(View.VISIBLE);
            }else {
                holder.rl_back.setBackground(mcontext.getResources().getDrawable(R.drawable.shape_corner_white));
                holder.iv_first.setVisibility(View.INVISIBLE);
            }

            // position is final and captured per bind, so each rebind replaces the listener with
            // one bound to the cell's current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Three cases. Today's cell (position+1 == currentPage) goes on only while
                    // curSign is 0, and otherwise shows the come-back-tomorrow toast. Earlier
                    // cells show the already-signed toast, and later cells show the
                    // come-back-tomorrow toast. With currentPage 3, tapping position 2 signs,
                    // position 0 reports already signed, and position 5 says come back tomorrow.
                    if(signInS.currentPage==position+1) {
                        if(signInS.curSign==0) {
                            SignInsEntity tomow = null;
                            // The last day has no following entry, so tomow stays null for it;
                            // with seven entries, position 6 checks 7 < 7, which is false.
                            if (position+1 < data.size()) {
                                tomow = data.get(position+1);
                            }
                            clickSuccess(data.get(position), tomow);
                        }else {
                            Toasty.info(mcontext,"明天再来吧").show();
                        }

                    }else if(signInS.currentPage>position+1){
                        Toasty.info(mcontext,"您已签到").show();
                    }else {
                        Toasty.info(mcontext,"明天再来吧").show();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            private TextView tv_first;
            LinearLayout ll_redpacket,ll_integral,ll_first;
            RelativeLayout rl_back;
            ImageView img_integral, img_red,iv_first;
            TextView tv_redpacket_mon, tv_integral_mon;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_first = itemView.findViewById(R.id.tv_first);
                ll_redpacket = itemView.findViewById(R.id.ll_redpacket);
                ll_integral = itemView.findViewById(R.id.ll_integral);
                ll_first = itemView.findViewById(R.id.ll_first);
                rl_back = itemView.findViewById(R.id.rl_back);
                img_integral = itemView.findViewById(R.id.img_integral);
                img_red = itemView.findViewById(R.id.img_red);
                tv_redpacket_mon = itemView.findViewById(R.id.tv_redpacket_mon);
                tv_integral_mon = itemView.findViewById(R.id.tv_integral_mon);
                iv_first=itemView.findViewById(R.id.iv_first);

            }
        }
    }

    /**
     * Wraps the chosen day's id in a one-field fastjson object under the key keyId and serializes
     * it to a JSON string.
     */
    private void clickSuccess(SignInsEntity signInsEntity, SignInsEntity tommowSign) {
        JSONObject jsonobject = new JSONObject();
        jsonobject.put("keyId", signInsEntity.id);
        String json = JSON.toJSONString(jsonobject);
    }


}
