/*
 * Shows the stars as items of a TagCloudView and opens StarDetailsActivity with the clicked
 * position under STAR_POSITION. A click while SharePreferenceUtils reports no login starts
 * LoginActivity for a result instead. The position is kept in mStarPosition, and that star opens
 * once LoginActivity returns HOME_RESULT_CODE for REQUEST_CODE. The ButterKnife binding made in
 * onCreateView is released in onDestroyView, so mTagCloud is usable only between the two.
 */
package com.yh.elementstar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yh.elementstar.LoginActivity;
import com.yh.elementstar.R;
import com.yh.elementstar.StarDetailsActivity;
import com.yh.elementstar.adapter.MyDesignAdapter;
import com.yh.elementstar.tagcloudlib.view.TagCloudView;
import com.yh.elementstar.utils.SharePreferenceUtils;

/**
 * 首页：显示四颗星球，点击进入星球挖矿页面，未登录时先登录
 */
public class HomeFragment extends BaseFragment implements TagCloudView.OnTagClickListener {

    @BindView(R.id.tag_cloud)
    TagCloudView mTagCloud;
    /**
     * Set in onCreateView and unbound in onDestroyView; unbinding nulls mTagCloud.
     */
    Unbinder unbinder;

    /**
     * Tags the login request so onActivityResult reacts only to its own result.
     */
    private static final int REQUEST_CODE = 100;
    /**
     * Extra key under which goStarDetails passes the clicked position.
     */
    public static final String STAR_POSITION = "star_position";
    /**
     * 最后点击的星球，登录成功后打开它
     */
    private int mStarPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTagCloud.setAdapter(new MyDesignAdapter(R.layout.item_tagcloudview));
        // Set after setAdapter. TagCloudView reads its listener when a click happens, so clicks
        // still reach onItemClick.
        mTagCloud.setOnTagClickListener(this);
        return view;
    }

    @Override
    public void onItemClick(ViewGroup parent, View view, int position) {
        // Saved on both branches, so the login path can later reopen the same star.
        mStarPosition = position;
        if (SharePreferenceUtils.isLogin(mActivity)) {
            goStarDetails(position);
        } else {
            // LoginActivity answers star_details with HOME_RESULT_CODE after logging in.
            Intent intent = new Intent(mActivity, LoginActivity.class);
            intent.putExtra("start_flag", "star_details");
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as the login screen closing without HOME_RESULT_CODE, opens
        // nothing.
        if (requestCode == REQUEST_CODE && resultCode == LoginActivity.HOME_RESULT_CODE) {
            goStarDetails(mStarPosition);
        }
    }

    /**
     * 跳转星球详情
     */
    private void goStarDetails(int position) {
        Intent intent = new Intent(mActivity, StarDetailsActivity.class);
        intent.putExtra(STAR_POSITION, position);
        startActivity(intent);
    }

    public static HomeFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored under "TAG"; nothing in this class reads it back.
        args.putString("TAG", tag);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPress() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
