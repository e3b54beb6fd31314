package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.TeamAnjieBean;

import java.util.List;

/**
 * Type token that lets fastjson deserialize the generic List<TeamAnjieBean>.
 */
class TeamAnjieListType extends TypeReference<List<TeamAnjieBean>> {
    final TeamAnjieCallback owner;

    TeamAnjieListType( TeamAnjieCallback callback) {
        this.owner = callback;
    }
}
