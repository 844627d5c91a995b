// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/** Supplies plug-ins to every chat input; registered with RongExtensionManager. */
public interface IExtensionModule {
    default void onInit(String appKey) {
    }

    default void onConnect(String token) {
    }

    default void onAttachedToExtension(RongExtension extension) {
    }

    default void onDetachedFromExtension() {
    }

    default void onReceivedMessage(Message message) {
    }

    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);

    default void onDisconnect() {
    }
}
