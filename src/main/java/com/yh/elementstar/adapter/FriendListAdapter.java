/*
 * Shows friends in a RecyclerView. Each row loads a round avatar, then shows the name, energy and
 * like count. The like image forwards a tap to the OnCommend listener with that image and the
 * row's friend. The listener is optional and may be set at any time; a tap with none set does
 * nothing.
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
import com.yh.elementstar.bean.FriendsData;
import com.yh.elementstar.utils.GlideUtils;

import java.util.List;

/**
 * 我的好友列表，点击点赞图标回调OnCommend
 */
public class FriendListAdapter extends RecyclerView.Adapter {

    Context context;
    List<FriendsData.FriendInfo> mData;
    /**
     * May stay null. It is read when a tap happens, so a listener set later still receives taps on
     * rows already shown.
     */
    OnCommend onCommend;

    public FriendListAdapter(Context context, List<FriendsData.FriendInfo> dataList) {
        this.context = context;
        this.mData = dataList;
    }

    public void setOnCommend(OnCommend onCommend) {
        this.onCommend = onCommend;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_friend_list, parent, false);
        return new FriendViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener can reach this holder's like image when it fires.
        final FriendViewHolder mHolder = (FriendViewHolder) holder;
        final FriendsData.FriendInfo info = mData.get(position);
        GlideUtils.loadCircleImgUser(context, info.getFaceImageUrl(), R.mipmap.image_user_default, DiskCacheStrategy.DATA, false, mHolder.mImgUser);
        mHolder.mTvName.setText(info.getNickName());
        // Energy follows a fixed prefix; for example, power 120 shows as "能量 120".
        mHolder.mTvPower.setText("能量 " + info.getPower());
        // String.valueOf matters here, because passing the int directly would pick the setText
        // overload that takes a string resource id.
        mHolder.mTvLikeNum.setText(String.valueOf(info.getLikeNum()));
        // 点赞
        mHolder.mImgCommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onCommend != null) {
                    onCommend.commend(mHolder.mImgCommend, info);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class FriendViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgUser;
        TextView mTvName;
        TextView mTvPower;
        TextView mTvLikeNum;
        ImageView mImgCommend;

        FriendViewHolder(View itemView) {
            super(itemView);
            mImgUser = (ImageView) itemView.findViewById(R.id.image_user);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvPower = (TextView) itemView.findViewById(R.id.tv_power);
            mTvLikeNum = (TextView) itemView.findViewById(R.id.tv_like_num);
            mImgCommend = (ImageView) itemView.findViewById(R.id.img_commend);
        }
    }

    /**
     * Receives the tapped like image along with the friend, so the handler can update that row's
     * image directly.
     */
    public interface OnCommend {
        void commend(ImageView view, FriendsData.FriendInfo info);
    }
}
