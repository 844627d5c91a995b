// Stand-in for TinyPinyin (com.github.promeg, not served by any registry): a small built-in list of place names whose characters have several readings.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinMapDict;

import java.util.HashMap;
import java.util.Map;

public final class CnCityDict extends PinyinMapDict {
    private static volatile CnCityDict sInstance;
    private final Map<String, String[]> mMap = new HashMap<>();

    private CnCityDict() {
        String[][] entries = {
                {"重庆", "CHONG QING"}, {"长沙", "CHANG SHA"}, {"长春", "CHANG CHUN"}, {"长治", "CHANG ZHI"},
                {"厦门", "XIA MEN"}, {"六安", "LU AN"}, {"蚌埠", "BENG BU"}, {"丽水", "LI SHUI"},
                {"乐山", "LE SHAN"}, {"大理", "DA LI"}, {"番禺", "PAN YU"}, {"亳州", "BO ZHOU"},
                {"台州", "TAI ZHOU"}, {"铅山", "YAN SHAN"}, {"东阿", "DONG E"}, {"单县", "SHAN XIAN"},
        };
        for (String[] e : entries) {
            mMap.put(e[0], e[1].split(" "));
        }
    }

    /**
     * The context goes unused here, whereas the library's dictionary reads its city list from the
     * app's assets through it.
     */
    public static CnCityDict getInstance(Context context) {
        if (sInstance == null) {
            synchronized (CnCityDict.class) {
                if (sInstance == null) {
                    sInstance = new CnCityDict();
                }
            }
        }
        return sInstance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return mMap;
    }
}
