/*
 * Pull-to-refresh handler for AccountListFragment. It starts again at page 1 with an empty
 * accounts list, reloads, and ends the refresh animation straight away.
 */
package app.ui.fragment;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class ListRefreshListener implements OnRefreshListener {
    final AccountListFragment fragment;

    ListRefreshListener(AccountListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // page and accounts must be reset before loadAccounts, so the first page is requested and
        // not appended to old rows.
        fragment.page = 1;
        fragment.accounts.clear();
        fragment.loadAccounts();
        fragment.smartRefreshLayout.finishRefresh();
    }
}
