package io.itit.yixiang.rcim;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.utils.RcCloudUtil;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.RongIMClient.ConnectionStatusListener.ConnectionStatus;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Chat test support: a logged-in user connected to the IM, and a seller chat opened as the app opens it. */
public abstract class RcAppTest extends AppTest {
    /** Seed seller 601 (黔顺轮胎) and the group the server gives the seed user for it. */
    protected static final String GROUP = "RCGROUP_1001_601";

    /**
     * The IM stand-in is process-wide: chat screens of earlier tests would still watch its store
     * (and mark their chats read), so each test starts with none watching, nobody connected, no
     * long-press actions of old chats and no cached user or group info (cleared as the app does on logout).
     */
    @Before
    public void freshIm() throws Exception {
        Field observers = RongIMClient.class.getDeclaredField("observers");
        observers.setAccessible(true);
        ((List<?>) observers.get(RongIMClient.getInstance())).clear();
        RongIMClient.getInstance().logout();
        Method clear = RongUserInfoManager.class.getDeclaredMethod("clearUserInfoCache");
        clear.setAccessible(true);
        clear.invoke(RongUserInfoManager.getInstance());
        RongMessageItemLongClickActionManager actions = RongMessageItemLongClickActionManager.getInstance();
        for (MessageItemLongClickAction a : actions.getMessageItemLongClickActions()) {
            actions.removeMessageItemLongClickAction(a);
        }
        idle();
    }

    /** Logs the seed user in and connects with the stored Rong token, as the login screen does. */
    protected void connect() {
        login();
        RcCloudUtil.getInstance().connect(app, app.getRcToken());
        waitUntil("IM connected", () -> RongIMClient.getInstance().getCurrentConnectionStatus() == ConnectionStatus.CONNECTED);
    }

    /** Opens the chat with the seller through RcCloudUtil.startGroupChat (the seller screens' way in). */
    protected RcConversationActivity openChat(int sellerId) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        RcCloudUtil.getInstance().startGroupChat(from, sellerId);
        waitUntil("chat intent", () -> shadowOf(from).peekNextStartedActivity() != null);
        return open(from, RcConversationActivity.class);
    }

    /** The controller of the activity open() started last. */
    protected ActivityController<? extends Activity> opened;

    /** Starts the activity Android resolves for the (implicit) intent that one started last. */
    protected <T extends Activity> T open(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        ResolveInfo to = next == null ? null : app.getPackageManager().resolveActivity(next, 0);
        assertEquals(type.getName(), to == null ? null : to.activityInfo.name);
        opened = Robolectric.buildActivity(type, next).setup();
        idle();
        return type.cast(opened.get());
    }

    protected static RcConversationFragment fragment(RcConversationActivity chat) {
        return (RcConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.rc_conversation_container);
    }

    /** Taps the plug-in with that title in the chat's plug-in panel. */
    protected static void tapPlugin(RcConversationFragment f, String title) {
        RongExtension ext = f.getRongExtension();
        GridView grid = (GridView) ((ViewGroup) ext.getChildAt(1)).getChildAt(0);
        for (int i = 0; i < ext.getPluginModules().size(); i++) {
            if (ext.getPluginModules().get(i).obtainTitle(ext.getContext()).equals(title)) {
                grid.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError("no plug-in " + title);
    }

    /** A message from the seller's staff arriving in the group. */
    protected static void receive(String targetId, Conversation.ConversationType type, MessageContent content) {
        RongIMClient.getInstance().insertIncomingMessage(type, targetId, "seller_staff", content, null);
        idle();
    }

    protected static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static View byText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = byText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The first view of that type in the tree. */
    protected static <V extends View> V find(View root, Class<V> type) {
        return find(root, type, v -> true);
    }

    /** The first view of that type in the tree that passes the test. */
    protected static <V extends View> V find(View root, Class<V> type, java.util.function.Predicate<View> test) {
        if (type.isInstance(root) && test.test(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type, test);
                if (v != null) return v;
            }
        }
        return null;
    }
}
