/*
 * Gives fastjson the generic type List<TeamOrderBean> for TeamOrderCallback's parsing; the stored
 * owner reference plays no part in parsing.
 */
package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.TeamOrderBean;

import java.util.List;

class TeamOrderListTypeRef extends TypeReference<List<TeamOrderBean>> {
    final TeamOrderCallback owner;

    TeamOrderListTypeRef(TeamOrderCallback owner) {
        this.owner = owner;
    }
}
