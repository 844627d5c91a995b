/*
 * Backs one saved quick-reply row in the chat screen, showing its content through the bound name
 * field. The select command copies that text into the parent ImViewModel's sendText. The delete
 * command removes this row from the parent's itemViewModel2 list and then deletes the stored
 * QuickText through the app's quickTextDao.
 */
package io.itit.yixiang.ui.main.im;

import android.databinding.ObservableField;

import com.kelin.mvvmlight.base.ViewModel;
import com.kelin.mvvmlight.command.ReplyCommand;

import io.itit.yixiang.MyApplication;
import io.itit.yixiang.domain.QuickText;

public class QuickTextViewModel implements ViewModel{
    public final ObservableField<String> name = new ObservableField<String>();

    QuickText quickText;
    ImViewModel viewModel;

    public QuickTextViewModel(ImViewModel viewModel,QuickText quickText) {
        this.viewModel = viewModel;
        this.quickText = quickText;
        // name is copied once from content here, so later changes to quickText.content are not
        // reflected in the row.
        name.set(quickText.content);

    }
    public ReplyCommand delete = new ReplyCommand(() -> {
        // The row leaves the visible list first and the stored record is deleted right after, on
        // the same thread.
        viewModel.itemViewModel2.remove(this);
        MyApplication.getInstance().imManager.quickTextDao.delete(quickText);
    });
    public ReplyCommand select = new ReplyCommand(() -> {
        // Only fills the input field with the text; the user still sends it from the parent
        // screen.
        viewModel.sendText.set(name.get());
    });
}
