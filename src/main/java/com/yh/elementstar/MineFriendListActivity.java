/*
 * Shows the signed-in user's friends and incoming friend requests in two RecyclerViews, switching
 * between them with the right toolbar text. FriendPresenter loads friends, sends likes and handles
 * requests; FriendApplyPresenter loads the request list. Both report back through the FriendView
 * and FriendApplyView callbacks here. onStartLoading shows the shared progress dialog, and the
 * result callbacks dismiss it. A like or an accepted request triggers a reload of the matching
 * list.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.adapter.FriendListAdapter;
import com.yh.elementstar.adapter.FriendListApplyAdapter;
import com.yh.elementstar.bean.FriendCallData;
import com.yh.elementstar.bean.FriendsData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.FriendApplyPresenter;
import com.yh.elementstar.presenter.FriendPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.TimeTransferUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.FriendApplyView;
import com.yh.elementstar.view.FriendView;
import com.yh.elementstar.widget.ProgerssDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives row actions from both adapters: commend when a friend is liked and accept when a
 * request is answered.
 */
public class MineFriendListActivity extends AppCompatActivity implements FriendView, FriendListAdapter.OnCommend, FriendApplyView, FriendListApplyAdapter.OnAccept {

    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_title)
    TextView mTvRightTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyle_friend_list)
    RecyclerView mRecylerList;
    @BindView(R.id.recyle_requset_list)
    RecyclerView mRecyleRequsetList;
    @BindView(R.id.tv_no_friends)
    TextView mTvNoFriends;
    private FriendListAdapter mAdapter;
    private FriendListApplyAdapter mCallAdapter;
    /**
     * Lists handed to the adapters; each load refills them in place instead of reassigning them.
     */
    private List<FriendsData.FriendInfo> mInfos;
    private List<FriendCallData.CallData> mCallList;
    private FriendPresenter mFriendPresenter;
    private ProgerssDialog mDialog;
    private String TAG = "MineFriendListActivity";
    /**
     * Tracks which list is visible; the right title always names the list that the next click
     * switches to.
     */
    private boolean isFriendList = true;//true,显示好友列表  false,好友申请列表
    private FriendApplyPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_friend_list);
        ButterKnife.bind(this);
        mInfos = new ArrayList<>();
        mCallList = new ArrayList<>();
        mFriendPresenter = new FriendPresenter(this);
        mPresenter = new FriendApplyPresenter(this);
        mPresenter.onCreate();
        mDialog = new ProgerssDialog(this);
        mFriendPresenter.onCreate();
        // Only the friend list is requested on start; requests load on the first switch.
        mFriendPresenter.getFriends(SharePreferenceUtils.getUserId(this));
        mToolbar.setBackgroundColor(getResources().getColor(R.color.transpanet));
        mTvTitle.setText(R.string.mine_friend);
        mTvTitle.setTextColor(getResources().getColor(R.color.register_text_color));
        mTvRightTitle.setVisibility(View.VISIBLE);
        mTvRightTitle.setText("好友申请");
        mTvTime.setText(TimeTransferUtils.getCurrentTime());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog in case a load was still running when the screen closed.
        mDialog.dismiss();
        mFriendPresenter.onDestory();
        mPresenter.onDestory();
    }

    @OnClick(R.id.image_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.tv_right_title)
    public void changeList() {
        // Each switch fetches the list it is about to show again, rather than reusing the last
        // result.
        if (isFriendList) {
            isFriendList = false;
            mTvRightTitle.setText("我的好友");
            mPresenter.getFriendApplyData(SharePreferenceUtils.getUserId(this));
            mRecylerList.setVisibility(View.GONE);
            mRecyleRequsetList.setVisibility(View.VISIBLE);
        } else {
            isFriendList = true;
            mTvRightTitle.setText("好友申请");
            mFriendPresenter.getFriends(SharePreferenceUtils.getUserId(this));
            mRecylerList.setVisibility(View.VISIBLE);
            mRecyleRequsetList.setVisibility(View.GONE);
        }

    }

    @Override
    public void onGetFriendsSuccess(FriendsData friendsData) {
        mDialog.dismiss();
        // The list is refilled in place; the adapter and its layout manager are created on the
        // first non-empty result, and later loads only notify the adapter.
        mInfos.clear();
        mInfos.addAll(friendsData.getFriendInfos());
        LogUtils.d(TAG, "FriendInfos : " + mInfos.toString());
        if (mInfos.size() > 0) {
            mTvNoFriends.setVisibility(View.GONE);
            if (mAdapter == null) {
                mAdapter = new FriendListAdapter(this, mInfos);
                mAdapter.setOnCommend(this);
                mRecylerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mRecylerList.setAdapter(mAdapter);
            } else {
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Both lists share the empty label, so it follows whichever list loaded last; an
            // existing adapter is still notified so old rows disappear.
            mTvNoFriends.setVisibility(View.VISIBLE);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onGetFriendsFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onGiveLikeSuccess(Result result) {
        ToastUtils.showToast(this, getString(R.string.give_like_success));
        LogUtils.d(TAG, "give like success");
        // Fetches the friends again after a like, so the list is redrawn from server data.
        mFriendPresenter.getFriends(SharePreferenceUtils.getUserId(this));
    }

    @Override
    public void onGiveLikeFail(int code, String msg) {
        mDialog.dismiss();
        LogUtils.d(TAG, "give like Fail:" + msg);
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onDealWithApplySuccess(Result result) {
        mDialog.dismiss();
        // Reloads the request list after a request has been handled.
        mPresenter.getFriendApplyData(SharePreferenceUtils.getUserId(this));
    }

    @Override
    public void onDealWithApplyFail(int code, String msg) {
        mDialog.dismiss();
        LogUtils.d(TAG, "code: " + code + " msg: " + msg);
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void onStartLoading() {
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mDialog.dismiss();
        ToastUtils.showToast(this, responeThrowable);
    }

    @Override
    public void commend(ImageView view, FriendsData.FriendInfo info) {
        // Sends the user's id and the friend's id; the outcome returns in onGiveLikeSuccess or
        // onGiveLikeFail.
        mFriendPresenter.giveFriendLike(SharePreferenceUtils.getUserId(this), info.getId());
    }

    @Override
    public void onGetDataSuccess(FriendCallData friendCallData) {
        mDialog.dismiss();
        mCallList.clear();
        // Follows the same pattern as onGetFriendsSuccess, using the request adapter and its
        // RecyclerView.
        mCallList.addAll(friendCallData.getmData());
        LogUtils.d(TAG, "Call Data : " + mCallList.toString());
        if (mCallList.size() > 0) {
            mTvNoFriends.setVisibility(View.GONE);
            if (mCallAdapter == null) {
                mCallAdapter = new FriendListApplyAdapter(this, mCallList);
                mCallAdapter.setOnAccept(this);
                mRecyleRequsetList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                mRecyleRequsetList.setAdapter(mCallAdapter);
            } else {
                mCallAdapter.notifyDataSetChanged();
            }
        } else {
            mTvNoFriends.setVisibility(View.VISIBLE);
            if (mCallAdapter != null) {
                mCallAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onGetDataFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void accept(FriendCallData.CallData callData) {
        // Passes the request's id and a fixed value to FriendPresenter.
        mFriendPresenter.dealWithFriendApply(callData.getId(), 8);
    }
}
