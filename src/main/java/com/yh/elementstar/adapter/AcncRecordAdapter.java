/*
 * Shows claim records in a RecyclerView, one row each, inflated from a single layout, with the
 * amount and time string of each record. The list passed in is held by reference, so later changes
 * to it appear once the adapter is notified.
 */
package com.yh.elementstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yh.elementstar.R;
import com.yh.elementstar.bean.AcncRecordData;

import java.text.DecimalFormat;
import java.util.List;

/**
 * ACNC领取记录，每行显示数量和领取时间
 */
public class AcncRecordAdapter extends RecyclerView.Adapter {

    Context context;
    /**
     * Read on every bind and count; its size sets the number of rows.
     */
    List<AcncRecordData.Record> mData;

    public AcncRecordAdapter(Context context, List<AcncRecordData.Record> dataList) {
        this.context = context;
        this.mData = dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself while the parent's layout
        // params still apply.
        View v = LayoutInflater.from(context).inflate(R.layout.item_acnc_record, parent, false);
        return new RecordViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RecordViewHolder mHolder = (RecordViewHolder) holder;
        AcncRecordData.Record record = mData.get(position);
        // Amounts always show three decimals after a plus sign; for example, 1.5 becomes "+1.500
        // ACNC".
        mHolder.mTvAmt.setText("+" + new DecimalFormat("0.000").format(record.getAmt()) + " ACNC");
        mHolder.mTvTime.setText(record.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class RecordViewHolder extends RecyclerView.ViewHolder {
        TextView mTvAmt;
        TextView mTvTime;

        RecordViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder, so binding a recycled row does no view search.
            mTvAmt = (TextView) itemView.findViewById(R.id.tv_amt);
            mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
        }
    }
}
