/*
 * Reuses the confirm dialog with the right button as the action and hides the message line.
 * setPhone fills the list and resets the choice, and the adapter's select callback stores the
 * tapped row index. The action checks that index and then dials through CallPhoneDialog.dial,
 * which handles an empty number.
 */
package io.itit.yixiang.ui.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import io.itit.yixiang.R;
import io.itit.yixiang.adapter.CallAdapter;
import io.itit.yixiang.entity.CallListEntity;
import io.itit.yixiang.widget.toasty.Toasty;

import java.util.List;

/**
 * Lists a seller's contacts (name and number); the user picks one row and "呼叫" opens the dialer
 * with that number.
 */
public class CallListPhoneDialog extends CustomDialog {
    private List<CallListEntity> mPhones;
    /**
     * -1 means no row is chosen; setPhone resets to it each time the list changes.
     */
    private int mSelected = -1;

    public CallListPhoneDialog(Context context) {
        super(context, true);
        setBtnViewAndTitle("选择联系人", "取消", "呼叫");
        mMsgTv.setVisibility(View.GONE);
        setmClick(v -> {
            // This also rejects an index beyond the list, for example 3 with two contacts. The
            // dialog stays open and shows a hint.
            if (mSelected < 0 || mPhones == null || mSelected >= mPhones.size()) {
                Toasty.info(getContext(), "请选择要拨打的电话").show();
                return;
            }
            dismiss();
            CallPhoneDialog.dial(getContext(), mPhones.get(mSelected).getMobileNo());
        });
    }

    public void setPhone(List<CallListEntity> phones) {
        mPhones = phones;
        mSelected = -1;
        RecyclerView list = (RecyclerView) findViewById(R.id.dlg_list);
        list.setVisibility(View.VISIBLE);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        CallAdapter adapter = new CallAdapter(getContext(), phones);
        adapter.setmSelectListener(position -> mSelected = position);
        list.setAdapter(adapter);
    }
}
