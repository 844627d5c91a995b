// Stand-in for Android-PickerView's wheel view (com.contrarywind, not served by any registry): item text for the picker.
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
