/*
 * Search screen that keeps the entered keywords in searchWord.txt under the app's files directory
 * as a JSON array. initData loads the file, hides the history section when it is empty and shows
 * the words newest first as labels. A search moves the keyword to the end of the list, rewrites
 * the file, opens ShopActivity in keyword mode (type 2) and closes. The delete button hides the
 * section, empties the list and removes the file.
 */
package com.zenravio.huasuanhaoche.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.zenravio.huasuanhaoche.R;
import com.zenravio.huasuanhaoche.common.MyActivity;
import com.zenravio.huasuanhaoche.utils.FileUtils;
import com.zenravio.huasuanhaoche.utils.StringUtils;
import com.zhengsr.tablib.view.flow.LabelFlowLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SearchActivity extends MyActivity {

    @BindView(R.id.et_search)
    EditText et_search;

    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.labelflow)
    LabelFlowLayout labelFlowLayout;

    /**
     * Kept oldest first; the labels reverse a copy, so this order is what gets saved.
     */
    private List<String> searchHistory = new ArrayList<>();
    private String searchHistoryPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        searchHistoryPath = FileUtils.getFilesDirPath(this) + "searchWord.txt";
        if (FileUtils.isFileExists(searchHistoryPath)) {
            String json = FileUtils.readFile(searchHistoryPath, "utf_8");
            searchHistory = JSON.parseObject(json, new SearchTypeReference(this));
        }
        // Both the header row and the label layout are hidden, but the adapter is still set below,
        // with an empty list.
        if (searchHistory.size() == 0) {
            ll.setVisibility(View.GONE);
            labelFlowLayout.setVisibility(View.GONE);
        }

        List<String> list = new ArrayList<>();
        list.addAll(searchHistory);
        Collections.reverse(list); // 倒序排列
        labelFlowLayout.setAdapter(new SearchHistoryAdapter(this, R.layout.item_label_gray, list));
    }

    @Override
    @OnClick({R.id.iv_del, R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                ll.setVisibility(View.GONE);
                labelFlowLayout.setVisibility(View.GONE);
                // Deleting the file means the next start finds no file and begins with an empty
                // history; the list is emptied too, so a search here does not write it back.
                searchHistory.clear();
                FileUtils.deleteFile(searchHistoryPath);
                break;

            case R.id.tv_search:
                if (StringUtils.isEmpty(et_search.getText().toString())) {
                    showToast("请输入搜索内容");
                } else {
                    // Checked before the add, so the list settles at 21 entries: at 21 the oldest
                    // is dropped to 20, and the new word brings it back to 21.
                    if (searchHistory.size() > 20) {
                        searchHistory.remove(0);
                    }
                    // A repeated keyword is moved instead of duplicated: its old entry is removed
                    // and it is appended as the newest.
                    if (searchHistory.contains(et_search.getText().toString())) {
                        searchHistory.remove(et_search.getText().toString());
                    }
                    searchHistory.add(et_search.getText().toString());
                    FileUtils.writeFile(searchHistoryPath, JSON.toJSONString(searchHistory), false);

                    Intent intent1 = new Intent(this, ShopActivity.class);
                    intent1.putExtra("type", 2);
                    intent1.putExtra("keyword", "" + et_search.getText());
                    startActivity(intent1);
                    finish();
                }
                break;

        }
    }
}
