/*
 * Pop-up region picker. Construction shows a loading dialog and fetches a region tree (provinces,
 * their cities, their districts). The fetch runs on an IO thread and delivers on the main thread.
 * On a response with errorCode 0 it stores the tree, flattens it into the per-level lists the
 * three-column picker needs, and opens the picker. A selection is turned into a joined name string
 * plus province, city and district ids and handed to the listener set through setmListener.
 */
package io.itit.yixiang.ui.dialog;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import io.itit.yixiang.entity.RegionAddressEntity;
import io.itit.yixiang.entity.resp.RegionAddressRespEntity;
import io.itit.yixiang.network.http.BaseSubscriber;
import io.itit.yixiang.network.http.RetrofitProvider;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressPopWindow {
    /**
     * Receives the chosen address and ids when the user confirms a selection.
     */
    private pickerListener mListener;
    private Context mContext;
    /**
     * Province list from the server, each with childs for cities and their districts; null until a
     * fetch succeeds.
     */
    private List<RegionAddressEntity> mCityList;
    /**
     * For each province, its cities; outer index matches mCityList.
     */
    private ArrayList<ArrayList<RegionAddressEntity>> options2Items = new ArrayList<>();
    /**
     * For each province and city, its districts (empty where a city has none); indexes line up
     * with the two levels above, as setPicker needs.
     */
    private ArrayList<ArrayList<ArrayList<RegionAddressEntity>>> options3Items = new ArrayList<>();
    private final LoadingDialog mDialog;


    public AddressPopWindow(Context mContext) {
        this.mContext = mContext;
        // Created before the fetch because getCitys shows it immediately.
        mDialog = new LoadingDialog(mContext);
        getCitys();
    }

    /**
     * The dialog is dismissed on completion or error. A response with a non-zero errorCode leaves
     * mCityList null and opens nothing.
     */
    private void getCitys() {
        mDialog.show();
        RetrofitProvider.getApiInstance().queryRegions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RegionAddressRespEntity>(){
                    @Override
                    public void onNext(RegionAddressRespEntity baseEntity) {
                        super.onNext(baseEntity);
                        if (baseEntity.errorCode==0){
                            mCityList=baseEntity.data;
                            // Option lists must be built before showPickerView reads them.
                            getData();
                            showPickerView();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        mDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mDialog.dismiss();
                    }
                });
    }


    public void showPickerView() {
        // No data yet: fetch again, and that fetch opens the picker itself on success.
        if(mCityList == null) {
            getCitys();
        } else {
            OptionsPickerView pvOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    String Address = mCityList.get(options1).name
                            + mCityList.get(options1).childs.get(option2).name;
                    List<RegionAddressEntity> childs = mCityList.get(options1).childs.get(option2).childs;
                    String provinceId = mCityList.get(options1).entryId;
                    String cityId = mCityList.get(options1).childs.get(option2).entryId;
                    // "0" stands for no district, used when the chosen city has no child list.
                    String regionId = "0";
                    // Example: options1=0, option2=1, options3=2 gives province 0's name + its
                    // city 1's name + that city's district 2's name, with the three entryIds; if
                    // the city has no districts, only two names and regionId "0".
                    if (childs!=null && !childs.isEmpty()){
                        regionId = mCityList.get(options1).childs.get(option2).childs.get(options3).entryId;
                        Address = Address +
                                mCityList.get(options1).childs.get(option2).childs.get(options3).name;
                    }
                    AddressPopWindow.this.mListener.onPickAddressSuccess(Address,provinceId,cityId,regionId);
                }
            })
                    .build();
            // The three lists are parallel, so the picker's column positions map straight back
            // into mCityList.
            pvOptions.setPicker(mCityList,options2Items,options3Items);
            pvOptions.show();
        }
    }
    /**
     * Walks province by province and city by city. For each province it appends one city list to
     * options2Items and one list of district lists to options3Items.
     */
    private void getData() {
        if(mCityList!= null && mCityList.size()>0) {
            for (int i = 0; i < mCityList.size(); i++) {//遍历省份
                //单独存放城市
                ArrayList<RegionAddressEntity> cityList = new ArrayList<>();
                //单独存放区
                ArrayList<ArrayList<RegionAddressEntity>> province_AreaList = new ArrayList<>();
                for (int c = 0;c < mCityList.get(i).childs.size(); c++) {//遍历市
                    //添加城市
                    RegionAddressEntity city = mCityList.get(i).childs.get(c);
                    cityList.add(city);
                    //添加区域
                    ArrayList<RegionAddressEntity> city_AreaList = new ArrayList<>();
                    // A null district list becomes an empty one so every city still has an entry
                    // at its index.
                    if (mCityList.get(i).childs.get(c).childs!=null){
                        city_AreaList.addAll(mCityList.get(i).childs.get(c).childs);
                    }
                    province_AreaList.add(city_AreaList);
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

    public interface pickerListener{
        void onPickAddressSuccess(String address,String provinceId,String cityId,String regionId);
    }
}
