/*
 * Adapts a list of contacts to rows showing name, avatar and a divider, and acts as a
 * SectionIndexer keyed on each contact's initial. Both constructors sort the given list in place
 * with Contacter.compareTo. They differ only in whether a Fragment or an Activity supplies the
 * context Picasso loads images with. Section lookups index that sorted list, so they follow the
 * order the rows were built from.
 */
package io.itit.yixiang.ui.main.Contact;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import io.itit.yixiang.R;
import io.itit.yixiang.domain.Contacter;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.widget.AdapterHolder;
import io.itit.yixiang.widget.KJAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * 联系人列表的适配器
 *
 */
public class ContactAdapter extends KJAdapter<Contacter> implements
        SectionIndexer {
    /**
     * This is the list handed to the superclass when non-null, sorted in place, so the caller's
     * list is reordered too. A null argument is swapped for an empty list here only.
     */
    public ArrayList<Contacter> datas;
    public Fragment fragment;
    public Activity activity;

    public ContactAdapter(Fragment context, AbsListView view,
                          ArrayList<Contacter> mDatas) {
        super(view, mDatas, R.layout.item_list_contact);
        this.fragment = context;
        this.datas = mDatas;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        // The raw Comparator only casts each element and delegates to Contacter's own ordering.
        Collections.sort(datas, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return ((Contacter) lhs).compareTo((Contacter) rhs);
            }
        });
    }

    public ContactAdapter(Activity context, AbsListView view,
                          ArrayList<Contacter> mDatas) {
        super(view, mDatas, R.layout.item_list_contact);
        this.activity = context;
        this.datas = mDatas;
        if (datas == null) {
            datas = new ArrayList<>();
        }
        Collections.sort(datas, new Comparator() {
            @Override
            public int compare(Object lhs, Object rhs) {
                return ((Contacter) lhs).compareTo((Contacter) rhs);
            }
        });
    }

    @Override
    public void convert(AdapterHolder holder, Contacter item,
                        boolean isScrollIdle, int position) {
        holder.setText(R.id.contact_title, item.getName());
        ImageView headImg = (ImageView) holder.getView(R.id.contact_head);
        headImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Only one of fragment and activity is set, depending on which constructor ran.
        if (fragment != null) {
            // The avatar URL is the shared image base URL followed by the contact's imageId.
            Picasso.with(fragment.getActivity()).load(RetrofitProvider.baseImgUrl + item.imageId).into(headImg);
        } else {
            Picasso.with(activity).load(RetrofitProvider.baseImgUrl + item.imageId).into(headImg);
        }
        TextView view = (TextView) holder.getView(R.id.contact_catalog);

        TextView tvLine = (TextView) holder.getView(R.id.contact_line);
        // The first row gets no divider line above it.
        if (position == 0) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getSectionForPosition(int position) {
        Contacter item = datas.get(position);
        // A section is the character code of the initial's first character, so an initial "A"
        // gives section 65.
        return item.initial.toCharArray()[0];
    }

    @Override
    public int getPositionForSection(int section) {
        // A linear scan returns the first position whose initial starts with the section's
        // character. For example, 66 finds the first "B" contact. It returns -1 when none match.
        for (int i = 0; i < getCount(); i++) {
            char firstChar = datas.get(i).initial.toCharArray()[0];
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public Object[] getSections() {
        // No section labels are provided.
        return null;
    }
}
