package com.zhengsr.tablib.view.adapter;

import java.util.List;

/**
 * Stands in for tablib's (FlowHelper) LabelFlowAdapter: the adapter a LabelFlowLayout takes.
 */
public abstract class LabelFlowAdapter<T> extends TemplateAdapter<T> {

    public LabelFlowAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }
}
