/*
 * Shows another user's avatar and nickname and lets the signed-in user send them a friend request.
 * On creation it asks the friendship presenter for the relation between the two users.
 * onGetDataSuccess turns the returned status into the label and enabled state of the accept
 * button. Tapping the button sends an add-friend request through the relationship presenter. Its
 * callbacks dismiss the progress dialog and then either lock the button or show the server
 * message. Both presenters are started in onCreate and released in onDestroy.
 */
package com.yh.elementstar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yh.elementstar.bean.FriendShipData;
import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.bean.RaceData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.presenter.FriendShipPresenter;
import com.yh.elementstar.presenter.UserRelationShipPresenter;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.GlideUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.FriendShipView;
import com.yh.elementstar.view.UserRelationShipView;
import com.yh.elementstar.widget.ProgerssDialog;

public class AddFriendActivity extends AppCompatActivity  implements UserRelationShipView,FriendShipView{
    @BindView(R.id.image_back)
    ImageView mImgBack;
    @BindView(R.id.title)
    TextView mTvTitle;
    @BindView(R.id.image_user)
    ImageView mImgUser;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_accept)
    TextView mTvAccept;
    NearByUserData.UserInfo userInfo;
    private UserRelationShipPresenter mRelationShipPresenter;
    private ProgerssDialog mDialog;
    private FriendShipPresenter mPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_friend);
        ButterKnife.bind(this);
        // The launching intent must carry a serializable user under "user_info". It is
        // dereferenced in the next few lines with no null check.
        userInfo = (NearByUserData.UserInfo) getIntent().getSerializableExtra("user_info");
        mRelationShipPresenter = new UserRelationShipPresenter(this);
        mPresent = new FriendShipPresenter(this);
        mPresent.onCreate();
        mRelationShipPresenter.onCreate();
        // The relation lookup passes the signed-in user id from shared preferences first and the
        // shown user's id second. The answer arrives in onGetDataSuccess or onGetDataFail.
        mPresent.getFriendShip(SharePreferenceUtils.getUserId(this),userInfo.getUserId());
        mDialog = new ProgerssDialog(this);
        mTvTitle.setText(R.string.add_friend);
        initView();

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRelationShipPresenter.onDestory();
        mPresent.onDestory();
    }

    private void initView() {


        GlideUtils.loadRoundImgUser(this,userInfo.getFaceImageUrl(),R.mipmap.change_info_default_img_user, DiskCacheStrategy.DATA,false,mImgUser);

        mTvName.setText(userInfo.getNickName());

    }
    @OnClick(R.id.tv_accept)
    public void accept(){
        // The request uses the same id order as the relation lookup in onCreate. Its outcome is
        // handled by onAddFriendSuccess or onAddFriendFail.
        mRelationShipPresenter.addFriend(SharePreferenceUtils.getUserId(this),userInfo.getUserId());
    }
    @OnClick(R.id.image_back)
    public void back(){
        finish();
    }

    @Override
    public void onStartLoading() {
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mDialog.dismiss();
        ToastUtils.showToast(this,responeThrowable);
    }

    @Override
    public void onGetNearByUserDataSuccess(NearByUserData nearByUserData) {


    }

    @Override
    public void onGetNearByUserDataFail(int code, String msg) {

    }

    @Override
    public void onUpdateLocationSuccess(Result result) {

    }

    @Override
    public void onUpdateLoactionFail(int code, String msg) {

    }

    @Override
    public void onAddFriendSuccess(Result result) {
        mDialog.dismiss();
        ToastUtils.showToast(this,getString(R.string.add_text));
        // Locking the button after success keeps a second tap from sending a duplicate request,
        // and the background swap marks it as used.
        mTvAccept.setBackgroundResource(R.drawable.tv_unaccept_bg);
        mTvAccept.setClickable(false);
        mTvAccept.setEnabled(false);
    }

    @Override
    public void onAddFriendFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void onGetRaceSuccess(RaceData raceData) {

    }

    @Override
    public void onGetRaceFail(int code, String msg) {

    }

    @Override
    public void onGetDataSuccess(FriendShipData friendShipData) {
        mDialog.dismiss();
        // Statuses 0 and 9 enable the button for a new request, and 1 and 8 show the same label
        // with the button disabled. Status 7 shows a separate label, also disabled. Any other
        // value keeps the text and state set by the layout.
        int status = friendShipData.getData();
        if(status == 0){
            mTvAccept.setEnabled(true);
            mTvAccept.setClickable(true);
            mTvAccept.setText("+好友");
        }else if(status == 1){
            mTvAccept.setText("已添加");
            mTvAccept.setEnabled(false);
            mTvAccept.setClickable(false);
        }else if(status == 7){
            mTvAccept.setText("待通过");
            mTvAccept.setEnabled(false);
            mTvAccept.setClickable(false);
        }else if(status == 8){
            mTvAccept.setText("已添加");
            mTvAccept.setEnabled(false);
            mTvAccept.setClickable(false);
        }else if(status == 9){
            mTvAccept.setEnabled(true);
            mTvAccept.setClickable(true);
            mTvAccept.setText("+好友");
        }
        // The button is made visible once any status has arrived, including values the branches
        // above do not handle.
        mTvAccept.setVisibility(View.VISIBLE);


    }

    @Override
    public void onGetDataFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this,msg);

    }
}
