/*
 * Draws RcAddrMessage items in the Rong chat list as an address card, with the name, phone and
 * address each in its own TextView. The ProviderTag annotation ties the provider to that message
 * type, shows a portrait and a progress indicator, and leaves the bubble uncentred.
 */
package io.itit.yixiang.rcim;

import android.content.Context;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.itit.yixiang.R;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;

@ProviderTag(messageContent = RcAddrMessage.class,showProgress = true, showPortrait = true, centerInHorizontal = false)
public class RcAddrMessageProvider extends IContainerItemProvider.MessageProvider<RcAddrMessage> {

    /**
     * Caches the three TextViews of one row so bindView does not look them up again.
     */
    class ViewHolder {
        TextView row_rc_text1, row_phone, row_rc_text2;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_rc_address, null);
        ViewHolder holder = new ViewHolder();
        holder.row_rc_text1 = (TextView) view.findViewById(R.id.row_rc_text1);
        holder.row_phone = (TextView) view.findViewById(R.id.row_phone);
        holder.row_rc_text2 = (TextView) view.findViewById(R.id.row_rc_text2);
        // The holder is stored as the view's tag, and bindView casts the tag back, so bindView
        // only works on views made by newView.
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(RcAddrMessage data) {
        // No summary text is built for address messages.
        return null;
    }

    @Override
    public void bindView(View v, int position, RcAddrMessage content, UIMessage message) {
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.row_rc_text1.setText(content.getName());
        holder.row_phone.setText(content.getTel());
        holder.row_rc_text2.setText(content.getAddress());

    }

    @Override
    public void onItemClick(View view, int position, RcAddrMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, RcAddrMessage content, UIMessage message) {

    }

}
