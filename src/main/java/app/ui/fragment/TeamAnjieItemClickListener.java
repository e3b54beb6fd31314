/*
 * Opens TeamAnjieActivity when a row of teamList is tapped. It passes the row's child_id as "id"
 * and the child user's username as "name". The adapter position indexes teamList directly, so the
 * adapter must be bound to teamList.
 */
package app.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.base.BaseRecyclerViewAdapter;
import com.zenravio.huasuanhaoche.ui.activity.TeamAnjieActivity;

class TeamAnjieItemClickListener implements BaseRecyclerViewAdapter.OnItemClickListener {
    final AnjieFragment fragment;

    TeamAnjieItemClickListener(AnjieFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(RecyclerView parent, View view, int position) {
        Intent intent = new Intent(fragment.getAttachActivity(), TeamAnjieActivity.class);
        intent.putExtra("id", fragment.teamList.get(position).getChild_id());
        intent.putExtra("name", fragment.teamList.get(position).getChild_user().getUsername());
        fragment.startActivity(intent);
    }
}
