package app.ui.fragment;

import com.alibaba.fastjson.TypeReference;
import com.zenravio.huasuanhaoche.entity.FansBean;

import java.util.List;

/**
 * Type token that lets fastjson deserialize the generic List<FansBean>.
 */
class TeamAnjieListType extends TypeReference<List<FansBean>> {
    final TeamAnjieCallback owner;

    TeamAnjieListType( TeamAnjieCallback callback) {
        this.owner = callback;
    }
}
