/*
 * Inflates each data-bound layout listed in a fixed table through DataBindingUtil. For each one it
 * checks that the returned binding is of the class expected for that layout, and that every
 * public, non-static View field on the binding is filled. executePendingBindings then evaluates
 * each binding's expressions once, with no variables set by the test.
 */
package io.itit.yixiang.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Every data-bound layout inflates through its binding class with all bound views found. */
public class BindingLayoutsTest extends AppTest {

    @Test
    public void everyBindingFindsItsViews() throws Exception {
        // A set-up AppCompatActivity gives the inflater the activity context that the layouts are
        // inflated with.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        // The parent only supplies layout params. attachToRoot is false, so no view is added to it
        // and one parent serves every layout.
        FrameLayout parent = new FrameLayout(activity);
        // Each row pairs a layout id with its binding class. The layouts are not discovered, so a
        // new data-bound layout is tested only once a row is added here.
        Object[][] layouts = {
                {R.layout.activity_chat, ActivityChatBinding.class}, {R.layout.activity_login, ActivityLoginBinding.class},
                {R.layout.conversation_item, ConversationItemBinding.class}, {R.layout.fragment_conversation, FragmentConversationBinding.class},
                {R.layout.fragment_system_message, FragmentSystemMessageBinding.class}, {R.layout.item_quick_text, ItemQuickTextBinding.class},
                {R.layout.item_system_message, ItemSystemMessageBinding.class},
                {R.layout.row_rec_address, RowRecAddressBinding.class}, {R.layout.row_rec_message, RowRecMessageBinding.class},
                {R.layout.row_rec_order, RowRecOrderBinding.class}, {R.layout.row_rec_picture, RowRecPictureBinding.class},
                {R.layout.row_rec_voice, RowRecVoiceBinding.class}, {R.layout.row_sent_address, RowSentAddressBinding.class},
                {R.layout.row_sent_message, RowSentMessageBinding.class}, {R.layout.row_sent_order, RowSentOrderBinding.class},
                {R.layout.row_sent_picture, RowSentPictureBinding.class}, {R.layout.row_sent_voice, RowSentVoiceBinding.class}};
        for (Object[] layout : layouts) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, (Integer) layout[0], parent, false);
            assertEquals(layout[1], binding.getClass());
            // Only public fields are read. Generated bindings expose each view that has an id as
            // such a field, and static fields are skipped because they belong to no instance.
            for (Field f : binding.getClass().getFields()) {
                if (View.class.isAssignableFrom(f.getType()) && !Modifier.isStatic(f.getModifiers())) {
                    // The message names both the field and the binding class, so a failure shows
                    // which layout lacks that view.
                    assertNotNull(f.getName() + " in " + binding.getClass().getSimpleName(), f.get(binding));
                }
            }
            // Runs the binding expressions now instead of on the next frame, so an expression that
            // throws while its variables are null fails inside this test.
            binding.executePendingBindings();
        }
    }
}
