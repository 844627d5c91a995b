/*
 * Builds the list model for the system-message screen. It wraps every given Message in a
 * SystemMessageItemViewModel, in list order, into an observable list. The selector binds every row
 * to the same layout.
 */
package io.itit.yixiang.ui.main.im;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.kelin.mvvmlight.base.ViewModel;

import io.itit.yixiang.R;
import io.itit.yixiang.domain.Message;

import java.util.List;

import me.tatarka.bindingcollectionadapter.BaseItemViewSelector;
import me.tatarka.bindingcollectionadapter.ItemView;
import me.tatarka.bindingcollectionadapter.ItemViewSelector;

public class SystemMessageViewModel implements ViewModel {
    public final ObservableList<SystemMessageItemViewModel> itemViewModel = new ObservableArrayList<>();
    public final ItemViewSelector<SystemMessageItemViewModel> itemView = new BaseItemViewSelector<SystemMessageItemViewModel>() {
        @Override
        public void select(ItemView itemView, int position, SystemMessageItemViewModel item) {
            // Every position gets item_system_message, with each item bound through binding
            // variable id 1.
            itemView.set(1, R.layout.item_system_message);
        }
    };


    public SystemMessageViewModel(List<Message> list) {
        // Building in list order keeps the row order the same as the message order from the
        // caller.
        for (int i = 0; i < list.size(); i++) {
            itemViewModel.add(new SystemMessageItemViewModel(list.get(i)));
        }
    }

}
