/*
 * Fetches a province, city and area tree from queryRegions when constructed. It flattens the tree
 * into the parallel second- and third-level lists that a three-column OptionsPickerView needs.
 * showPickerView opens the picker once the tree is loaded, or starts another fetch if it is not. A
 * choice becomes a joined name string plus three entry ids passed to the pickerListener. That
 * listener must be set before the user picks, since the callback calls it directly.
 */
package io.itit.yixiang.utils;

import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import io.itit.yixiang.entity.RegionAddressEntity;
import io.itit.yixiang.entity.resp.RegionAddressRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.itit.yixiang.ui.base.BaseSupportActivity;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressPickerUtils {
    private List<RegionAddressEntity> mCityList;
    /**
     * Index i holds the cities of province i in mCityList.
     */
    private ArrayList<ArrayList<RegionAddressEntity>> options2Items = new ArrayList<>();
    /**
     * Index [i][c] holds the areas of city c in province i, or an empty list when that city has
     * none.
     */
    private ArrayList<ArrayList<ArrayList<RegionAddressEntity>>> options3Items = new ArrayList<>();
    private pickerListener mListener;
    private BaseSupportActivity mContext;
    public interface pickerListener {
        void onPickAddressSuccess(String address, String id1, String id2, String id3);
    }
    public AddressPickerUtils(BaseSupportActivity context){
        mContext=context;
        getCitys();
    }
    private void getCitys() {
        // Shows the host activity's loading state, which is cleared on completion or error.
        mContext.showOrHide(true);
        RetrofitProvider.getApiInstance().queryRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RegionAddressRespEntity>() {
                    @Override
                    public void onNext(RegionAddressRespEntity baseEntity) {
                        super.onNext(baseEntity);
                        if (baseEntity.errorCode == 0) {
                            // Stays null unless errorCode is 0, so showPickerView will fetch again
                            // rather than open.
                            mCityList = baseEntity.data;
                            getData();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mContext.showOrHide(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mContext.showOrHide(false);
                    }
                });
    }
    public void showPickerView(){
        // With no data yet, this call only starts a fetch and shows nothing; the caller has to
        // invoke it again after loading.
        if (mCityList == null) {
            getCitys();
        } else {
            mContext.hideSoftKeyBoard();
            OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    // Example: province P with city C whose areas are [A, B]; picking (0,0,1)
                    // gives "PCB" with the ids of P, C and B. A city with no areas gives "PC" and
                    // id3 "0".
                    String Address = mCityList.get(options1).name + mCityList.get(options1).childs.get(option2).name;
                    List<RegionAddressEntity> childs = mCityList.get(options1).childs.get(option2).childs;
                    String id1 = mCityList.get(options1).entryId;
                    String id2 = mCityList.get(options1).childs.get(option2).entryId;
                    String id3 = "0";
                    if (childs != null && !childs.isEmpty()) {
                        id3 = mCityList.get(options1).childs.get(option2).childs.get(options3).entryId;
                        Address =  Address+ mCityList.get(options1).childs.get(option2).childs.get(options3).name;
                    }
                    mListener.onPickAddressSuccess(Address,id1,id2,id3);
                }
            })
                    .build();
            pvOptions.setPicker(mCityList, options2Items, options3Items);
            pvOptions.show();
        }
    }
    /**
     * The province and city lists keep the order of mCityList, so picker indices map straight back
     * into it in onOptionsSelect. Each province must have a non-null childs list, because size()
     * is called on it.
     */
    private void getData() {
        if (mCityList != null) {
            for (int i = 0; i < mCityList.size(); i++) {//遍历省份
                ArrayList<RegionAddressEntity> cityList = new ArrayList<RegionAddressEntity>();//该省的城市列表（第二级）
                ArrayList<ArrayList<RegionAddressEntity>> province_AreaList = new ArrayList<ArrayList<RegionAddressEntity>>();//该省的所有地区列表（第三级）
                for (int c = 0; c < mCityList.get(i).childs.size(); c++) {//遍历该省份的所有城市
                    RegionAddressEntity city = mCityList.get(i).childs.get(c);
                    cityList.add(city);//添加城市
                    ArrayList<RegionAddressEntity> city_AreaList = new ArrayList<RegionAddressEntity>();//该城市的所有地区列表
                    //如果无地区,保留空列表
                    if (mCityList.get(i).childs.get(c).childs!=null){
                        city_AreaList.addAll(mCityList.get(i).childs.get(c).childs);
                    }
                    province_AreaList.add(city_AreaList);//添加该省所有地区数据
                }
                options2Items.add(cityList);
                options3Items.add(province_AreaList);
            }
        }
    }

    public pickerListener getmListener() {
        return mListener;
    }

    public void setmListener(pickerListener mListener) {
        this.mListener = mListener;
    }
}
