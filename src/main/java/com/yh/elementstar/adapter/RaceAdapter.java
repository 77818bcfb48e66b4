/*
 * Supplies race names to an AdapterView, one text row each. It reuses rows the widget hands back
 * and keeps each row's text view in the row's tag, so reuse skips the lookup.
 */
package com.yh.elementstar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yh.elementstar.R;

import java.util.List;

/**
 * 注册时选择种族的下拉列表
 */
public class RaceAdapter extends BaseAdapter {

    Context context;
    List<String> mData;

    public RaceAdapter(Context context, List<String> dataList) {
        this.context = context;
        this.mData = dataList;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is free for reuse, so one is inflated and its holder is
        // stored as the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_race, parent, false);
            holder = new ViewHolder();
            holder.mTvRaceName = (TextView) convertView.findViewById(R.id.tv_race_name);
            convertView.setTag(holder);
        } else {
            // A reused row already carries the holder set in the branch above.
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvRaceName.setText(mData.get(position));
        return convertView;
    }

    class ViewHolder {
        TextView mTvRaceName;
    }
}
