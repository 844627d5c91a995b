// Stand-in for emojicon (io.github.rockerhieu.emojicon, not served by any registry): a grid of emoji built in code.
package io.github.rockerhieu.emojicon;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import io.github.rockerhieu.emojicon.emoji.Emojicon;
import io.github.rockerhieu.emojicon.emoji.People;

/** A click on an emoji goes to the parent fragment or, failing that, the activity, if it listens. */
public class EmojiconGridFragment extends Fragment {
    public interface OnEmojiconClickedListener {
        void onEmojiconClicked(Emojicon emojicon);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This stub always shows the fixed People.DATA set and reads no fragment arguments, unlike
        // the library, whose grid shows the emoji array handed to it when the fragment is created.
        return createGrid(getContext(), People.DATA, this);
    }

    static GridView createGrid(Context context, final Emojicon[] data, final Fragment owner) {
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setGravity(Gravity.CENTER);
        grid.setAdapter(new ArrayAdapter<Emojicon>(context, android.R.layout.simple_list_item_1, data) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(26);
                tv.setPadding(0, 12, 0, 12);
                tv.setText(data[position].getEmoji());
                return tv;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object l = owner.getParentFragment() instanceof OnEmojiconClickedListener ? owner.getParentFragment() : owner.getActivity();
                if (l instanceof OnEmojiconClickedListener) {
                    ((OnEmojiconClickedListener) l).onEmojiconClicked(data[position]);
                }
            }
        });
        return grid;
    }
}
