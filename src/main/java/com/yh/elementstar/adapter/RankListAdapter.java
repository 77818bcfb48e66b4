/*
 * Shows users in a ranked RecyclerView. Each row gets a 1-based rank from its position, a round
 * avatar and the nickname. Its add text passes that row's user to the OnAddFriend listener, and
 * taps on add do nothing while no listener is set.
 */
package com.yh.elementstar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.elementstar.R;
import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.utils.GlideUtils;

import java.util.List;

/**
 * 附近的人列表，点击添加回调OnAddFriend
 */
public class RankListAdapter extends RecyclerView.Adapter {

    Context context;
    List<NearByUserData.UserInfo> mData;
    /**
     * May be null; checked on each tap rather than at bind time.
     */
    OnAddFriend onAddFriend;

    public RankListAdapter(Context context, List<NearByUserData.UserInfo> dataList) {
        this.context = context;
        this.mData = dataList;
    }

    public void setOnAddFriend(OnAddFriend onAddFriend) {
        this.onAddFriend = onAddFriend;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_rank_list, parent, false);
        return new RankViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RankViewHolder mHolder = (RankViewHolder) holder;
        // Final so the add listener created below sends this row's user.
        final NearByUserData.UserInfo userInfo = mData.get(position);
        // The rank comes from list order, not from any field of the user; position 0 shows "1".
        // String.valueOf avoids the setText overload that takes a resource id.
        mHolder.mTvRank.setText(String.valueOf(position + 1));
        GlideUtils.loadCircleImgUser(context, userInfo.getFaceImageUrl(), R.mipmap.image_user_default, DiskCacheStrategy.DATA, false, mHolder.mImgUser);
        mHolder.mTvName.setText(userInfo.getNickName());
        // 添加好友
        mHolder.mTvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAddFriend != null) {
                    onAddFriend.onAddFriendClick(userInfo);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class RankViewHolder extends RecyclerView.ViewHolder {
        TextView mTvRank;
        ImageView mImgUser;
        TextView mTvName;
        TextView mTvAdd;

        RankViewHolder(View itemView) {
            super(itemView);
            mTvRank = (TextView) itemView.findViewById(R.id.tv_rank);
            mImgUser = (ImageView) itemView.findViewById(R.id.image_user);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvAdd = (TextView) itemView.findViewById(R.id.tv_add);
        }
    }

    /**
     * The user passed is Serializable, so a handler can put it into an Intent or Bundle.
     */
    public interface OnAddFriend {
        void onAddFriendClick(NearByUserData.UserInfo userInfo);
    }
}
