package com.zhengsr.tablib.view.adapter;

import java.util.List;

/**
 * Stands in for tablib's (FlowHelper) TabFlowAdapter: the adapter a TabFlowLayout takes.
 */
public abstract class TabFlowAdapter<T> extends TemplateAdapter<T> {

    public TabFlowAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }
}
