// Stand-in for RongCloud IMKit (not served by any registry): in-process replacement.
package io.rong.imkit;

import android.view.View;
import android.view.ViewGroup;

import io.rong.imkit.plugin.IPluginModule;

/** What RongExtension reports to its conversation screen. */
public interface IExtensionClickListener {
    void onSendToggleClick(View v, String text);

    void onPluginToggleClick(View v, ViewGroup extensionBoard);

    void onEmoticonToggleClick(View v, ViewGroup extensionBoard);

    void onPluginClicked(IPluginModule pluginModule, int position);
}
