/*
 * Handles the load-more gesture for FansFragment: it reads the fragment's page and totalPages and
 * calls requestFans for the next page.
 */
package app.ui.fragment;

import android.util.Log;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class FansListLoadMoreListener implements OnLoadMoreListener{
    final FansFragment fragment;
    FansListLoadMoreListener(FansFragment fragment){
        this.fragment=fragment;
    }
    @Override
    public void onLoadMore(@NonNull RefreshLayout smartRefreshLayout) {
        // No request is sent once page exceeds totalPages, but the load-more indicator is still
        // finished below.
        if (fragment.page <= fragment.totalPages) {
            fragment.requestFans();
        }

        // Called right after requestFans returns, not from its reply.
        fragment.smartRefreshLayout.finishLoadMore();
        Log.i("---res ", "onLoadMore: " + fragment.page);
    }
}
