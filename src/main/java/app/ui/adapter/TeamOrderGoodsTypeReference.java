/*
 * Gives fastjson a TeamOrderBean.GoodsBean target type when passed to its parse call; each
 * instance is made for one TeamOrderAdapter.TeamOrderViewHolder.
 */
package app.ui.adapter;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.TeamOrderBean;

/**
 * This subclass keeps the generic GoodsBean type at runtime so fastjson can parse into it. The
 * holder is only stored.
 */
class TeamOrderGoodsTypeReference extends TypeReference<TeamOrderBean.GoodsBean> {
    final TeamOrderAdapter.TeamOrderViewHolder holder;

    TeamOrderGoodsTypeReference(TeamOrderAdapter.TeamOrderViewHolder holder) {
        this.holder = holder;
    }
}
