package io.itit.yixiang.ui.main.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import io.itit.yixiang.AppTest;
import io.itit.yixiang.R;
import io.itit.yixiang.ui.MainActivity;
import io.itit.yixiang.utils.RcCloudUtil;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import java.util.List;
import java.util.function.Predicate;

/** Steps shared by the home-area job tests: home page, seller list, rows, Rong connection. */
public abstract class HomeAppTest extends AppTest {

    /** Logs in, starts the app and waits for the home page's parts grid. */
    protected MainActivity home(String user, String pwd) {
        login(user, pwd);
        MainActivity main = startApp();
        GridView grid = main.findViewById(R.id.gridView);
        waitUntil("home data", () -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        return main;
    }

    /** Taps the home grid's part at index part and opens the seller list it starts. */
    protected SellerListActivity sellerList(MainActivity main, int part) {
        GridView grid = main.findViewById(R.id.gridView);
        grid.getAdapter().getView(part, null, grid).findViewById(R.id.ll_info).performClick();
        SellerListActivity list = follow(main, SellerListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        waitUntil("sellers", () -> rows.getAdapter().getItemCount() > 0);
        return list;
    }

    /** The laid-out row at position pos of a list. */
    protected static View row(RecyclerView list, int pos) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Waits for an intent started that matches, skipping others (such as permission requests). */
    protected static Intent started(Activity from, Predicate<Intent> wanted) {
        waitUntil("activity started", () -> {
            for (Intent next; (next = shadowOf(from).peekNextStartedActivity()) != null; shadowOf(from).getNextStartedActivity()) {
                if (wanted.test(next)) return true;
            }
            return false;
        });
        return shadowOf(from).getNextStartedActivity();
    }

    /** A started Rong chat screen's conversation id. */
    protected static String chatTarget(Activity from) {
        return started(from, i -> i.getData() != null && "rong".equals(i.getData().getScheme())).getData().getQueryParameter("targetId");
    }

    /** Connects Rong with the logged-in user's token, as the login screen does. */
    protected void connectRong() {
        RcCloudUtil.getInstance().connect(app, app.getRcToken());
        waitUntil("rong connected", () -> RongIMClient.getInstance().getCurrentConnectionStatus()
                == RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    /** Messages sent into the buyer–seller group of the seed user 1001 with seller sellerId. */
    protected static List<Message> group(int sellerId) {
        return RongIMClient.getInstance().history(Conversation.ConversationType.GROUP, "RCGROUP_1001_" + sellerId, -1, 10);
    }
}
