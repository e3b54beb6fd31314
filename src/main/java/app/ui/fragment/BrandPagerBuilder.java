/*
 * Runs on the UI thread after the brand reply. It splits the fragment's car types into pages of
 * ten, each shown by a CarTypeFragment in the view pager, and adds one empty tab title per page.
 */
package app.ui.fragment;

import com.zenravio.base.FragmentPageAdapter;
import com.zenravio.huasuanhaoche.entity.CarTypeBean;

import java.util.ArrayList;
import java.util.List;

class BrandPagerBuilder implements Runnable {
    final BrandCallback callback;

    BrandPagerBuilder(BrandCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // This is ceiling division. With 23 types there are 2 full tens plus 3, so pages is 3 and
        // remainder is 3; with 20 types, pages is 2 and remainder is 10.
        int pages = callback.fragment.carTypes.size() / 10;
        if (callback.fragment.carTypes.size() % 10 > 0) pages++;
        int remainder = callback.fragment.carTypes.size() % 10;
        if (remainder == 0) remainder = 10;

        callback.fragment.pagerAdapter = new FragmentPageAdapter<>(callback.fragment.getChildFragmentManager());
        // Cleared so that the tabs match the new pages; with no car types, pages is 0 and no title
        // is left.
        callback.fragment.tabTitles.clear();

        // ten car types per page; the last page takes the rest
        for (int i = 0; i < pages; i++) {
            List<CarTypeBean> list = new ArrayList<>();
            // Full pages copy indices i*10 to i*10+9; the last page copies only remainder items.
            if (i < pages - 1)
                for (int j = i * 10; j < (i + 1) * 10; j++) {
                    list.add(callback.fragment.carTypes.get(j));
                }
            else {
                for (int j = i * 10; j < i * 10 + remainder; j++) {
                    list.add(callback.fragment.carTypes.get(j));
                }
            }
            callback.fragment.pagerAdapter.addFragment(CarTypeFragment.newInstance(list));
            callback.fragment.tabTitles.add("");
        }
        callback.fragment.vp.setAdapter(callback.fragment.pagerAdapter);
        callback.fragment.vp.setOffscreenPageLimit(callback.fragment.pagerAdapter.getCount());
        callback.fragment.tabAdapter.notifyDataChanged();
    }
}
