/*
 * Presents the weekly sign-in calendar as a DialogFragment. newInstance creates it without a title
 * and cancelable, signInS supplies the days, and onCreateView inflates dialog_sign_in, wires the
 * close and sign buttons, and fills a four-column grid from signInS.signins. Each cell shows a
 * weekday name and its cash and points rewards. Tapping today's cell or the sign button opens a
 * SignInSuccessDialog with today's entry and the next one. signInS is written to and read back
 * from the saved-instance bundle so that a recreated fragment rebuilds the same grid.
 */
package io.itit.yixiang.ui.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.itit.yixiang.entity.SignInEntity;
import io.itit.yixiang.entity.SignInsEntity;
import io.itit.yixiang.widget.toasty.Toasty;

import java.util.List;

/**
 *签到DialogFragment
 */
public class SignInDialogFragment extends DialogFragment {

    public List<SignInEntity> days;
    /**
     * Stored under the key "signInS"; the key used in onSaveInstanceState must match the one read
     * back in onCreate.
     */
    SignInEntity signInS;
    private ImageView ivDismiss;
    private RelativeLayout rlTitle;
    private TextView btnSign;
    private ImageView imageBack;
    View view = null;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getArguments() != null) {

        }
        super.onCreate(savedInstanceState);
        // A fragment the system recreates gets back the week it was shown with.
        if (savedInstanceState != null) {
            signInS = (SignInEntity) savedInstanceState.getSerializable("signInS");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable only accepts a Serializable, so SignInEntity must stay serializable for
        // the restore in onCreate to work.
        outState.putSerializable("signInS", signInS);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog window is sized in onStart because the window's attributes are applied once
        // the dialog is being shown.
        Window win = getDialog().getWindow();
        win.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent_black)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 改变内部控件的参数
        WindowManager.LayoutParams params = win.getAttributes();
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT, so the panel spans the screen
        // width, is as tall as its content, and is centered.
        params.gravity = Gravity.CENTER;
        params.width = -1;

        params.height = -2;

        win.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.dialog_sign_in, container);
        ivDismiss = (ImageView) view.findViewById(R.id.iv_dismiss);
        rlTitle = (RelativeLayout) view.findViewById(R.id.rl_title);

        final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.ry_signin);

        btnSign = (TextView) view.findViewById(R.id.btn_sign);

        imageBack = (ImageView) view.findViewById(R.id.image_back);
        // Listeners are attached only after the lookups above, because onClickListener
        // dereferences btnSign, ivDismiss and imageBack.
        onClickListener();

        // Reads signInS.signins, so signInS has to be assigned or restored before the view is
        // created.
        RecyclerviewAdapter adapter = new RecyclerviewAdapter(getContext(), signInS.signins);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        // This is the same layout as the plain dialog: seven days fill two rows, 4 cells and then
        // 1+1+2.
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

        return view;
    }

    /**
     * Wires three controls: the sign button opens the success dialog for today's entry, and both
     * the close icon and the back image dismiss the fragment.
     */
    public void onClickListener() {
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no week loaded, a null list or an empty list, the tap does nothing.
                if (signInS == null || signInS.signins == null || signInS.signins.isEmpty()) {

                } else {
                    // currentPage is 1-based and is turned into a list index here; it must lie
                    // between 1 and signins.size(), or get throws. Example: currentPage 7 with
                    // seven entries gives pos 6, and 6+1 < 7 fails, so tommow stays null and the
                    // success dialog shows its no-tomorrow text.
                    int pos = signInS.currentPage - 1;

                    SignInsEntity tommow = null;
                    if (pos + 1 < signInS.signins.size()) {
                        tommow = signInS.signins.get(pos + 1);
                    }

                    // This path does not consult curSign, so every tap on the button opens a new
                    // success dialog.
                    SignInSuccessDialog dialog = new SignInSuccessDialog(getContext(), signInS.signins.get(pos), tommow);
                    dialog.show();

                }
            }
        });
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void onClose() {
        dismiss();
    }


    /**
     * The arguments bundle is empty and signInS is not set here, so the week has to be supplied
     * separately. setCancelable(true) lets the back key close the dialog.
     */
    public static SignInDialogFragment newInstance() {
        SignInDialogFragment f = new SignInDialogFragment();
        f.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light);
        Bundle args = new Bundle();
        f.setArguments(args);
        f.setCancelable(true);

        return f;
    }

    /**
     * Maps positions 0–6 to Monday through Sunday, so the list is read as a week that starts on
     * Monday; any other position gets an empty label.
     */
    public String witchDay(int pos) {
        String s = "";

        switch (pos) {
            case 0:
                s = "星期一";
                break;
            case 1:
                s = "星期二";
                break;
            case 2:
                s = "星期三";
                break;
            case 3:
                s = "星期四";
                break;
            case 4:
                s = "星期五";
                break;
            case 5:
                s = "星期六";
                break;
            case 6:
                s = "星期天";
                break;
        }
        return s;
    }

    /**
     * Same cell binding as SignInDialog's adapter, except that it neither marks past days nor
     * checks curSign.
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
            holder.tv_first.setText(witchDay(position));


            SignInsEntity signInsEntity = data.get(position);
            // Both branches set visibility, so a recycled holder never shows the previous day's
            // reward rows.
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

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the cell whose 1-based day equals currentPage opens the success dialog,
                    // with the following entry, or null for the last day. Every other cell, past
                    // or future, shows the come-back-tomorrow toast. For example, currentPage 2
                    // makes position 1 the active cell.
                    if(signInS.currentPage==position+1) {
                        SignInsEntity tommow = null;
                        if (position + 1 < data.size()) {
                            tommow = data.get(position+1);
                        }

                        SignInSuccessDialog dialog = new SignInSuccessDialog(getContext(), data.get(position), tommow);
                        dialog.show();
                    }else {
                        Toasty.info(getContext(),"明天再来吧").show();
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
            ImageView img_integral, img_red;
            TextView tv_redpacket_mon, tv_integral_mon;

            public ViewHolder(View itemView) {
                super(itemView);
                tv_first = itemView.findViewById(R.id.tv_first);
                ll_redpacket = itemView.findViewById(R.id.ll_redpacket);
                ll_integral = itemView.findViewById(R.id.ll_integral);
                ll_first = itemView.findViewById(R.id.ll_first);
                img_integral = itemView.findViewById(R.id.img_integral);
                img_red = itemView.findViewById(R.id.img_red);
                tv_redpacket_mon = itemView.findViewById(R.id.tv_redpacket_mon);
                tv_integral_mon = itemView.findViewById(R.id.tv_integral_mon);
            }
        }
    }

}
