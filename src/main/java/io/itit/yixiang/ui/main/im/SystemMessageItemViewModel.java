/*
 * Turns one stored Message into the fields of a system-message row. The message content is parsed
 * as JSON into a MessageContent, whose title, content and from fill name, detail and orderNum. The
 * row time is built from the message's update time.
 */
package io.itit.yixiang.ui.main.im;

import android.databinding.ObservableField;

import com.alibaba.fastjson.JSON;
import com.kelin.mvvmlight.base.ViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.itit.yixiang.domain.Message;
import io.itit.yixiang.domain.web.MessageContent;
import io.itit.yixiang.utils.ImUtils;

public class SystemMessageItemViewModel implements ViewModel{
    public final ObservableField<String> datetime = new ObservableField<>();
    public final ObservableField<String> name = new ObservableField<>();
    public final ObservableField<String> detail = new ObservableField<>();
    public final ObservableField<String> orderNum = new ObservableField<>();
    Message message;
    public SystemMessageItemViewModel(Message message) {
        this.message = message;
        // fastjson maps the content string onto MessageContent by field name.
        MessageContent mc = JSON.parseObject(message.content,MessageContent.class);
        name.set(mc.title);
        // Passes the update time in epoch milliseconds to ImUtils.getNewChatTime for the display
        // string.
        datetime.set(ImUtils.getNewChatTime(message.getUpdateTime().getTime()));
        detail.set(mc.content);
        orderNum.set(mc.from);
    }
    public ReplyCommand itemClickCommand = new ReplyCommand(()-> {

    });
}
