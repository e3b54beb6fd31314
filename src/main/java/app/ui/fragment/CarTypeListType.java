/*
 * Type token so that fastjson parses the brand reply's data array as a list of CarTypeBean.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.CarTypeBean;

import java.util.List;

class CarTypeListType extends TypeReference<List<CarTypeBean>> {
    final BrandCallback callback;

    CarTypeListType(BrandCallback callback) {
        this.callback = callback;
    }
}
