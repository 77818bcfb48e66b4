/*
 * Lists race names, marks one as selected and reports taps to a listener. The selected index
 * starts at 0, changes on each tap, and every row is then rebound. Which checked background the
 * selected row gets depends on the first and last visible positions the caller passes in through
 * the two setters, so these should be current before a rebind.
 */
package com.yh.elementstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yh.elementstar.R;
import com.yh.elementstar.bean.RaceData;

import java.util.List;

public class TopRaceAdapter extends RecyclerView.Adapter {

    Context  context;
    OnItemClick onItemClick;
    List<RaceData.RaceInfo>  mData;
    /**
     * Index of the selected row; being 0, the first race is marked before any tap.
     */
    private int mClickPosition = 0;
    /**
     * Visible edge indices set by the caller; they only choose the shape of the checked background
     * and stay 0 until set.
     */
    private int mFirstVisibleItemPosition = 0;
    private int mLastVisibleItemPosition = 0;

    public TopRaceAdapter(Context context, List<RaceData.RaceInfo> dataList) {
        this.context = context;
        this.mData = dataList;
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setmFirstVisibleItemPosition(int mFirstVisibleItemPosition) {
        this.mFirstVisibleItemPosition = mFirstVisibleItemPosition;
    }

    public void setmLastVisibleItemPosition(int mLastVisibleItemPosition) {
        this.mLastVisibleItemPosition = mLastVisibleItemPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_top_recyle, parent, false);
        return new TopTileViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TopTileViewHolder mHolder = (TopTileViewHolder) holder;
        final RaceData.RaceInfo raceInfo = mData.get(position);
        if (!TextUtils.isEmpty(raceInfo.getRaceName())) {
            mHolder.mTvTitle.setText(raceInfo.getRaceName());
        } else {
            // A reused row must not keep the previous race's name.
            mHolder.mTvTitle.setText(null);
        }
        // Reset first because holders are recycled; a row that last showed the selected race would
        // otherwise keep its checked background.
        mHolder.mTvTitle.setBackgroundResource(R.drawable.menu_title_bg_uncheck);
        if (position == mClickPosition) {
            // If the selected row is both first and last visible, the first-visible shape wins.
            // Example: with rows 2 to 6 visible, selecting 6 gives the right shape and selecting 4
            // the middle one.
            if (mClickPosition == mFirstVisibleItemPosition) {
                mHolder.mTvTitle.setBackgroundResource(R.drawable.left_menu_title_bg_check);
            } else if (mClickPosition == mLastVisibleItemPosition) {
                mHolder.mTvTitle.setBackgroundResource(R.drawable.right_menu_title_bg_check);
            } else {
                mHolder.mTvTitle.setBackgroundResource(R.drawable.middle_menu_title_bg_check);
            }
        }
        // 點擊事件
        mHolder.mTvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the one captured at bind time. The listener sees the tapped race
                // before notifyDataSetChanged rebinds every row, which moves the highlight to the
                // new row.
                mClickPosition = position;
                if (onItemClick != null) {
                    onItemClick.onItemClick(raceInfo);
                }
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Its title field is filled by ButterKnife through the matching ViewBinding class.
     */
    class TopTileViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_one) TextView mTvTitle;

        TopTileViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClick {
        void onItemClick(RaceData.RaceInfo raceInfo);
    }
}
