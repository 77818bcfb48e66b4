/*
 * Abstract data source for a tag cloud: the tag count, each position's view, item and popularity,
 * and a hook to recolour a tag's view when the theme colour changes.
 */
package com.yh.elementstar.tagcloudlib.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标签云的数据源：提供每个标签的View
 */
public abstract class TagsAdapter {

    public abstract int getCount();

    public abstract View getView(Context context, int position, ViewGroup parent);

    public abstract Object getItem(int position);

    public abstract int getPopularity(int position);

    public abstract void onThemeColorChanged(View view, int themeColor);
}
