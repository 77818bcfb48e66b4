/*
 * Lists pending friend requests in a RecyclerView. Each row shows the requester's round avatar and
 * nickname, and its accept text passes that row's request to the OnAccept listener. Accept taps
 * are ignored while no listener is set.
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
import com.yh.elementstar.bean.FriendCallData;
import com.yh.elementstar.utils.GlideUtils;

import java.util.List;

/**
 * 好友申请列表，点击接受回调OnAccept
 */
public class FriendListApplyAdapter extends RecyclerView.Adapter {

    Context context;
    List<FriendCallData.CallData> mData;
    /**
     * Checked when a tap happens, so it may be set before or after the list is shown.
     */
    OnAccept onAccept;

    public FriendListApplyAdapter(Context context, List<FriendCallData.CallData> dataList) {
        this.context = context;
        this.mData = dataList;
    }

    public void setOnAccept(OnAccept onAccept) {
        this.onAccept = onAccept;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_friend_apply, parent, false);
        return new ApplyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ApplyViewHolder mHolder = (ApplyViewHolder) holder;
        // Final so the accept listener created below passes the request at this position.
        final FriendCallData.CallData callData = mData.get(position);
        GlideUtils.loadCircleImgUser(context, callData.getFaceImageUrl(), R.mipmap.image_user_default, DiskCacheStrategy.DATA, false, mHolder.mImgUser);
        mHolder.mTvName.setText(callData.getNickName());
        // 接受申请
        mHolder.mTvAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onAccept != null) {
                    onAccept.accept(callData);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class ApplyViewHolder extends RecyclerView.ViewHolder {
        ImageView mImgUser;
        TextView mTvName;
        TextView mTvAccept;

        ApplyViewHolder(View itemView) {
            super(itemView);
            mImgUser = (ImageView) itemView.findViewById(R.id.image_user);
            mTvName = (TextView) itemView.findViewById(R.id.tv_name);
            mTvAccept = (TextView) itemView.findViewById(R.id.tv_accept);
        }
    }

    /**
     * Receives the whole request, so the handler gets both the request id and the requester's user
     * id.
     */
    public interface OnAccept {
        void accept(FriendCallData.CallData callData);
    }
}
