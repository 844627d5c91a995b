/*
 * Resolves the app's layouts to their binding classes and turns binding-property ids back into
 * names. A caller holding a view's tag first converts it to a layout resource id with getLayoutId,
 * then passes that id and the view to getDataBinder, which calls the static bind of the matching
 * binding class. An unknown tag yields 0 and an unknown id yields null, so callers must check both
 * results. The only shared state is the static key array in InnerBrLookup, read by
 * convertBrIdToString.
 */
package android.databinding;

import android.view.View;

import io.itit.yixiang.R;
import io.itit.yixiang.databinding.ActivityChatBinding;
import io.itit.yixiang.databinding.ActivityLoginBinding;
import io.itit.yixiang.databinding.ConversationItemBinding;
import io.itit.yixiang.databinding.FragmentConversationBinding;
import io.itit.yixiang.databinding.FragmentSystemMessageBinding;
import io.itit.yixiang.databinding.ItemQuickTextBinding;
import io.itit.yixiang.databinding.ItemSystemMessageBinding;
import io.itit.yixiang.databinding.RowRecAddressBinding;
import io.itit.yixiang.databinding.RowRecMessageBinding;
import io.itit.yixiang.databinding.RowRecOrderBinding;
import io.itit.yixiang.databinding.RowRecPictureBinding;
import io.itit.yixiang.databinding.RowRecVoiceBinding;
import io.itit.yixiang.databinding.RowSentAddressBinding;
import io.itit.yixiang.databinding.RowSentMessageBinding;
import io.itit.yixiang.databinding.RowSentOrderBinding;
import io.itit.yixiang.databinding.RowSentPictureBinding;
import io.itit.yixiang.databinding.RowSentVoiceBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 21;
  public DataBinderMapper() {
  }

  /**
   * Each case hands the view and component to the binding class's static bind for that layout. Any
   * id not listed, including the 0 that getLayoutId returns for an unrecognised tag, falls through
   * to the null below.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case  R.layout.activity_chat:
        return ActivityChatBinding.bind(view, bindingComponent);
      case  R.layout.activity_login:
        return ActivityLoginBinding.bind(view, bindingComponent);
      case  R.layout.conversation_item:
        return ConversationItemBinding.bind(view, bindingComponent);
      case  R.layout.fragment_conversation:
        return FragmentConversationBinding.bind(view, bindingComponent);
      case  R.layout.fragment_system_message:
        return FragmentSystemMessageBinding.bind(view, bindingComponent);
      case  R.layout.item_quick_text:
        return ItemQuickTextBinding.bind(view, bindingComponent);
      case  R.layout.item_system_message:
        return ItemSystemMessageBinding.bind(view, bindingComponent);
      case  R.layout.row_rec_address:
        return RowRecAddressBinding.bind(view, bindingComponent);
      case  R.layout.row_rec_message:
        return RowRecMessageBinding.bind(view, bindingComponent);
      case  R.layout.row_rec_order:
        return RowRecOrderBinding.bind(view, bindingComponent);
      case  R.layout.row_rec_picture:
        return RowRecPictureBinding.bind(view, bindingComponent);
      case  R.layout.row_rec_voice:
        return RowRecVoiceBinding.bind(view, bindingComponent);
      case  R.layout.row_sent_address:
        return RowSentAddressBinding.bind(view, bindingComponent);
      case  R.layout.row_sent_message:
        return RowSentMessageBinding.bind(view, bindingComponent);
      case  R.layout.row_sent_order:
        return RowSentOrderBinding.bind(view, bindingComponent);
      case  R.layout.row_sent_picture:
        return RowSentPictureBinding.bind(view, bindingComponent);
      case  R.layout.row_sent_voice:
        return RowSentVoiceBinding.bind(view, bindingComponent);
    }
    // Null means the layout id has no binding class in this mapper.
    return null;
  }

  /**
   * Returns null for every layout id, so none of the layouts listed above is bound through this
   * multi-view form.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Switches on the tag's String.hashCode() so that only one int comparison picks a case, then
   * confirms with equals because different strings can share a hash. A hash match with different
   * text breaks out and ends at the final return 0. Tags have the form "layout/<name>_0", so
   * "layout/activity_chat_0" maps to R.layout.activity_chat.
   */
  int getLayoutId(String tag) {
    // Checked before hashCode, which would otherwise throw on a null tag.
    if (tag == null) {
      return 0;
    }
    final int code = tag.hashCode();
    switch(code) {
      case 1614183402: {
        if(tag.equals("layout/row_rec_voice_0")) {
          return  R.layout.row_rec_voice;
        }
        break;
      }
      case 1391889234: {
        if(tag.equals("layout/fragment_system_message_0")) {
          return  R.layout.fragment_system_message;
        }
        break;
      }
      case -1908796078: {
        if(tag.equals("layout/row_sent_picture_0")) {
          return  R.layout.row_sent_picture;
        }
        break;
      }
      case -86174097: {
        if(tag.equals("layout/item_system_message_0")) {
          return  R.layout.item_system_message;
        }
        break;
      }
      case 2105023003: {
        if(tag.equals("layout/row_sent_message_0")) {
          return  R.layout.row_sent_message;
        }
        break;
      }
      case -222033146: {
        if(tag.equals("layout/row_rec_order_0")) {
          return  R.layout.row_rec_order;
        }
        break;
      }
      case 124612296: {
        if(tag.equals("layout/row_sent_address_0")) {
          return  R.layout.row_sent_address;
        }
        break;
      }
      case 27741534: {
        if(tag.equals("layout/fragment_conversation_0")) {
          return  R.layout.fragment_conversation;
        }
        break;
      }
      case 2125531462: {
        if(tag.equals("layout/row_sent_voice_0")) {
          return  R.layout.row_sent_voice;
        }
        break;
      }
      case -1654601620: {
        if(tag.equals("layout/row_rec_address_0")) {
          return  R.layout.row_rec_address;
        }
        break;
      }
      case -237232145: {
        if(tag.equals("layout/activity_login_0")) {
          return  R.layout.activity_login;
        }
        break;
      }
      case 606957302: {
        if(tag.equals("layout/row_rec_picture_0")) {
          return  R.layout.row_rec_picture;
        }
        break;
      }
      case 1285145307: {
        if(tag.equals("layout/conversation_item_0")) {
          return  R.layout.conversation_item;
        }
        break;
      }
      case -568325577: {
        if(tag.equals("layout/item_quick_text_0")) {
          return  R.layout.item_quick_text;
        }
        break;
      }
      case 143693652: {
        if(tag.equals("layout/activity_chat_0")) {
          return  R.layout.activity_chat;
        }
        break;
      }
      case 325809087: {
        if(tag.equals("layout/row_rec_message_0")) {
          return  R.layout.row_rec_message;
        }
        break;
      }
      case 289314914: {
        if(tag.equals("layout/row_sent_order_0")) {
          return  R.layout.row_sent_order;
        }
        break;
      }
    }
    // 0 is the "no match" result for any tag not listed above.
    return 0;
  }

  /**
   * The id is used directly as an index into sKeys, so the bounds check turns out-of-range ids
   * into null instead of an exception. With the two keys below, 0 gives "_all", 1 gives
   * "viewModel", and 2 or -1 give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
      return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Holds the property names in a nested class, so the array is only created the first time
   * convertBrIdToString touches InnerBrLookup.
   */
  private static class InnerBrLookup {
    /**
     * Each name's position is its id, so reordering or inserting entries changes what every id
     * after it resolves to.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"viewModel"};
  }
}
