// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit.userInfoCache;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

/**
 * Cache of user and group info. A miss returns null at once and asks the app's provider on a
 * worker thread; a non-null answer (or a later refresh) is cached and the screens are refreshed.
 */
public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> users = new HashMap<>();
    private final Map<String, Group> groups = new HashMap<>();
    private final Set<String> pending = new HashSet<>();
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "rong-user-info");
        t.setDaemon(true);
        return t;
    });
    private RongIM.UserInfoProvider userInfoProvider;
    private RongIM.GroupInfoProvider groupInfoProvider;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(RongIM.UserInfoProvider p) {
        userInfoProvider = p;
    }

    public void setGroupInfoProvider(RongIM.GroupInfoProvider p) {
        groupInfoProvider = p;
    }

    public UserInfo getUserInfo(final String id) {
        if (id == null) return null;
        synchronized (this) {
            UserInfo u = users.get(id);
            if (u != null || userInfoProvider == null || !pending.add("u" + id)) return u;
        }
        final RongIM.UserInfoProvider p = userInfoProvider;
        worker.execute(() -> {
            UserInfo u = null;
            try {
                u = p.getUserInfo(id);
            } finally {
                synchronized (this) {
                    pending.remove("u" + id);
                }
            }
            if (u != null) setUserInfo(u);
        });
        return null;
    }

    public Group getGroupInfo(final String id) {
        if (id == null) return null;
        synchronized (this) {
            Group g = groups.get(id);
            if (g != null || groupInfoProvider == null || !pending.add("g" + id)) return g;
        }
        final RongIM.GroupInfoProvider p = groupInfoProvider;
        worker.execute(() -> {
            Group g = null;
            try {
                g = p.getGroupInfo(id);
            } finally {
                synchronized (this) {
                    pending.remove("g" + id);
                }
            }
            if (g != null) setGroupInfo(g);
        });
        return null;
    }

    public void setUserInfo(UserInfo u) {
        if (u == null || u.getUserId() == null) return;
        synchronized (this) {
            users.put(u.getUserId(), u);
        }
        RongIMClient.getInstance().changed(null);
    }

    public void setGroupInfo(Group g) {
        if (g == null || g.getId() == null) return;
        synchronized (this) {
            groups.put(g.getId(), g);
        }
        RongIMClient.getInstance().changed(null);
    }

    /** Forgets all cached user and group info (the app calls this by reflection on logout). */
    private synchronized void clearUserInfoCache() {
        users.clear();
        groups.clear();
    }
}
