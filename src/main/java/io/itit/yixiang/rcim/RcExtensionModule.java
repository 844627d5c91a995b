package io.itit.yixiang.rcim;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts the app's plug-ins into the chat's plug-in panel in place of the Rong defaults. The
 * "sysuser" system channel takes no input, so it gets none.
 */
public class RcExtensionModule extends DefaultExtensionModule {
    private String mTargetId;

    @Override
    public void onAttachedToExtension(RongExtension extension) {
        super.onAttachedToExtension(extension);
        mTargetId = extension.getTargetId();
    }

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> list = new ArrayList<>();
        if ("sysuser".equals(mTargetId)) {
            return list;
        }
        list.add(new RcImagePlugin());
        list.add(new RcEmojiPlugin());
        list.add(new RcAddrPlugin());
        list.add(new RcCommonMsgPlugin());
        list.add(new RcHistoryPlugin());
        list.add(new RcCallPlugin());
        list.add(new RcMakeOrderPlugin());
        return list;
    }
}
