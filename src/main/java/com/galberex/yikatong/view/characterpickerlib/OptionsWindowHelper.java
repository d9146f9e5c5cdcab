/*
 * Supplies a CharacterPickerView with names from DBManager. Provinces are read once. A province's
 * cities are read again only when the requested province index differs from the last one loaded.
 * Districts are read on every request.
 */
package com.galberex.yikatong.view.characterpickerlib;

import com.galberex.zcityproject.CityInfo;
import com.galberex.zcityproject.db.DBManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills a CharacterPickerView with province, city and district from the address database.
 */
public class OptionsWindowHelper {

    public static void setPickerData(CharacterPickerView pickerView) {
        final DBManager dbManager = DBManager.getInstance(pickerView.getContext());
        final List<CityInfo> provinces = dbManager.getProvinces();
        pickerView.setOptionsProvider(new CharacterPickerView.OptionsProvider() {
            private List<CityInfo> cities = new ArrayList<>();
            // -1 matches no index, so the first request for level 1 or 2 always loads cities.
            private int citiesOfProvince = -1;

            @Override
            public List<String> getOptions(int level, int index1, int index2) {
                if (level == 0) {
                    return names(provinces);
                }
                // Guards against an index out of range, such as index 0 when the province list is
                // empty.
                if (index1 >= provinces.size()) {
                    return new ArrayList<>();
                }
                if (citiesOfProvince != index1) {
                    cities = dbManager.getCitys(provinces.get(index1).getId());
                    citiesOfProvince = index1;
                }
                if (level == 1) {
                    return names(cities);
                }
                // The same guard for a province with fewer cities than index2, including a
                // province with none.
                if (index2 >= cities.size()) {
                    return new ArrayList<>();
                }
                return names(dbManager.getArea(cities.get(index2).getId()));
            }
        });
    }

    private static List<String> names(List<CityInfo> infos) {
        List<String> names = new ArrayList<>();
        if (infos != null) {
            for (CityInfo info : infos) {
                names.add(info.getName());
            }
        }
        return names;
    }
}
