/*
 * Tree node for regions, holding a name, an entryId and a childs list. getPickerViewText returns
 * the name, so IPickerViewData pickers can display it.
 */
package io.itit.yixiang.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class RegionAddressEntity implements IPickerViewData {
    public String name;
    public String entryId;
    public List<RegionAddressEntity> childs;
    @Override
    public String getPickerViewText() {
        return name;
    }
}
