/*
 * Checks one team member's mortgage list. teamMember() signs in a leader and creates a member
 * invited by the leader's code; each approvedOrder(memberToken) then adds one mortgage for that
 * member. open() launches the screen with the member's id and name and waits for the list to reach
 * the expected count. A signed-in user who is not the member's leader gets the server's refusal as
 * a toast.
 */
package com.zenravio.huasuanhaoche.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.ui.activity.TeamAnjieActivity;
import com.zenravio.huasuanhaoche.widget.HintLayout;

import org.junit.Test;

/** TeamAnjieActivity, as a team row's "查看" opens it: one member's mortgages. */
public class TeamAnjieActivityTest extends MineTestCase {

    private String memberPhone;
    private String memberToken;
    private View root;
    private RecyclerView list;

    private void teamMember() {
        String phone = newPhone();
        // The leader is invited with HS0001 and the member with the leader's code, which makes the
        // member part of the leader's team.
        signIn(phone, "HS0001");
        memberPhone = newPhone();
        memberToken = member(memberPhone, user(phone).getString("code"));
    }

    private void open(int rows) {
        Intent intent = new Intent(app, TeamAnjieActivity.class).putExtra("id", user(memberPhone).getIntValue("id"))
                .putExtra("name", user(memberPhone).getString("username"));
        root = launch(TeamAnjieActivity.class, intent).findViewById(android.R.id.content);
        list = root.findViewById(R.id.rv);
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    @Test
    public void listsTheMembersMortgages() {
        teamMember();
        approvedOrder(memberToken);
        open(1);
        String name = user(memberPhone).getString("username");
        // The title bar's second child holds the title: the member's name followed by the mortgage
        // suffix.
        assertEquals(name + "的按揭", ((TextView) ((ViewGroup) root.findViewById(R.id.titleBar)).getChildAt(1)).getText().toString());
        View row = row(list, 0);
        assertEquals(name, text(row, R.id.tv_name));
        assertEquals("大众 朗逸 2021款 1.5L 自动舒适版", text(row, R.id.tv_title));
        assertEquals(View.GONE, row.findViewById(R.id.tv_check).getVisibility());
        assertFalse(((HintLayout) root.findViewById(R.id.hintLayout)).isShow());
    }

    @Test
    public void aRefusedListShowsTheServersMessage() {
        signIn(newPhone(), null);
        // A user with no team asks for member id 1; the list must not load, and the server's
        // message is shown as a toast.
        launch(TeamAnjieActivity.class, new Intent(app, TeamAnjieActivity.class).putExtra("id", 1).putExtra("name", "张三"));
        waitForToast("不是您的团队成员");
    }

    @Test
    public void loadMoreFetchesPageTwoAndRefreshStartsOver() {
        teamMember();
        // Eleven orders against pages of ten give 10 rows at first and 11 after load more.
        for (int i = 0; i < 11; i++) {
            approvedOrder(memberToken);
        }
        open(10);
        loadMore(root.findViewById(R.id.smartrefresh));
        waitUntil(() -> list.getAdapter().getItemCount() == 11);

        // A twelfth order, then a refresh: the list goes back to page one, with 10 rows.
        approvedOrder(memberToken);
        refresh(root.findViewById(R.id.smartrefresh));
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
    }
}
