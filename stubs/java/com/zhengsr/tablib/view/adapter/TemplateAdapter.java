package com.zhengsr.tablib.view.adapter;

import android.view.View;
import android.widget.TextView;

import java.util.List;

/**
 * Stands in for tablib's (FlowHelper) TemplateAdapter: view helpers for bindView.
 */
public abstract class TemplateAdapter<T> extends BaseFlowAdapter<T> {

    public TemplateAdapter(int layoutId, List<T> data) {
        super(layoutId, data);
    }

    public void setText(View view, int viewId, String text) {
        ((TextView) view.findViewById(viewId)).setText(text);
    }

    public void setTextColor(View view, int viewId, int color) {
        ((TextView) view.findViewById(viewId)).setTextColor(color);
    }
}
