/*
 * Gives fastjson the generic type List<OrderBean> so OrderResponseCallback can parse the orders
 * array; the owner field plays no part in parsing.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.OrderBean;

import java.util.List;

class OrderListTypeRef extends TypeReference<List<OrderBean>> {
    final OrderResponseCallback owner;

    OrderListTypeRef(OrderResponseCallback owner) {
        this.owner = owner;
    }
}
