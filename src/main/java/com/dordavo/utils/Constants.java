/*
 * Holds shared app data: a static list of preset edge-light models and a lookup from integer keys
 * to drawable resources.
 */
package com.dordavo.utils;

import com.dordavo.R;
import com.dordavo.model.EdgeLightModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Constants {

    /**
     * All preset models, replaced as a whole by MainViewModel.fillColorList.
     */
    public static List<EdgeLightModel> colorList;

    /**
     * Builds a new map on every call, so callers may change their copy. Each key is two digits:
     * the tens digit matches the number before "col" in the resource name (2, 3 or 4), and the
     * units digit matches the index 1 to 8. For example, 35 gives tmb_3col_5_result, and any other
     * key returns null from get.
     */
    public static Map<Integer, Integer> getDrawableMap() {
        Map<Integer, Integer> map = new HashMap<>();
        map.put(21, R.drawable.tmb_2col_1_result);
        map.put(22, R.drawable.tmb_2col_2_result);
        map.put(23, R.drawable.tmb_2col_3_result);
        map.put(24, R.drawable.tmb_2col_4_result);
        map.put(25, R.drawable.tmb_2col_5_result);
        map.put(26, R.drawable.tmb_2col_6_result);
        map.put(27, R.drawable.tmb_2col_7_result);
        map.put(28, R.drawable.tmb_2col_8_result);

        map.put(31, R.drawable.tmb_3col_1_result);
        map.put(32, R.drawable.tmb_3col_2_result);
        map.put(33, R.drawable.tmb_3col_3_result);
        map.put(34, R.drawable.tmb_3col_4_result);
        map.put(35, R.drawable.tmb_3col_5_result);
        map.put(36, R.drawable.tmb_3col_6_result);
        map.put(37, R.drawable.tmb_3col_7_result);
        map.put(38, R.drawable.tmb_3col_8_result);

        map.put(41, R.drawable.tmb_4col_1_result);
        map.put(42, R.drawable.tmb_4col_2_result);
        map.put(43, R.drawable.tmb_4col_3_result);
        map.put(44, R.drawable.tmb_4col_4_result);
        map.put(45, R.drawable.tmb_4col_5_result);
        map.put(46, R.drawable.tmb_4col_6_result);
        map.put(47, R.drawable.tmb_4col_7_result);
        map.put(48, R.drawable.tmb_4col_8_result);
        return map;
    }


}
