/*
 * Named TypeReference subclass that fixes OrderBean.GoodsBean as the generic type fastjson builds
 * from an order's goods JSON.
 */
package app.ui.adapter;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.OrderBean;

class OrderGoodsTypeReference extends TypeReference<OrderBean.GoodsBean> {
    final OrderAdapter.OrderViewHolder holder;

    OrderGoodsTypeReference(OrderAdapter.OrderViewHolder orderViewHolder) {
        holder = orderViewHolder;
    }
}
