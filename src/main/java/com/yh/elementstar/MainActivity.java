/*
 * Hosts the three bottom tabs (home, menu, mine) and, in the background, reports the previous
 * day's step count to the server as a power recharge. Tab clicks go through onCheckedChanged. For
 * the menu and mine tabs it sends users who are not logged in to LoginActivity; otherwise
 * setIndexSelected swaps fragments with hide and show. On start it either logs in again with saved
 * credentials or binds the step service directly, and both login callbacks also bind it. Once the
 * service connects, uploadStepCounter checks the saved last-recharge time; after more than a day
 * it parses the previous day's step JSON and passes the last entry's count to PowerPresenter,
 * whose success saves a new recharge time.
 */
package com.yh.elementstar;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.today.step.lib.ISportStepInterface;
import com.yh.elementstar.bean.LoginData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.bean.StepData;
import com.yh.elementstar.fragment.BaseFragment;
import com.yh.elementstar.fragment.HomeFragment;
import com.yh.elementstar.fragment.MenuFragment;
import com.yh.elementstar.fragment.MineFragment;
import com.yh.elementstar.presenter.LoginPresenter;
import com.yh.elementstar.presenter.PowerPresenter;
import com.yh.elementstar.steplib.TodayStepService;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.TimeTransferUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.LoginView;
import com.yh.elementstar.view.PowerReChageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Acts as the view for both presenters: recharge results arrive through PowerReChageView and login
 * results through LoginView.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener ,PowerReChageView,LoginView{

    @BindView(R.id.frame)
    FrameLayout mFrame;
    @BindView(R.id.home)
    RadioButton mRbHome;
    @BindView(R.id.menu)
    RadioButton mRbMenu;
    @BindView(R.id.mine)
    RadioButton mRbMine;
    @BindView(R.id.bottom_rg)
    RadioGroup mRdGroup;
    @BindView(R.id.image_bg)
    ImageView mImageBg;
    /**
     * Fragments in tab order; HOME_CHECK, MENU_CHECK and MINE_CHECK double as indexes into this
     * list and as the cases in setBtnCheck.
     */
    private List<BaseFragment> mFragments;

    private static final int HOME_CHECK = 0;
    private static final int MENU_CHECK = 1;
    private static final int MINE_CHECK = 2;
    /**
     * Index of the fragment now shown. It starts at 0 (HOME_CHECK), which matches the home
     * fragment that setDefaultFragment puts in place.
     */
    private int mLastIndex;
    private static final int REQUEST_CODE = 100;

    private boolean isLogin = false;//判断是否已经登录

    private PowerPresenter mPresnter;
    private LoginPresenter mLoginPresenter;

    /**
     * Step service binder, null until onServiceConnected. uploadStepCounter reads it, and it is
     * only reached from onServiceConnected or from onResume after a null check.
     */
    private ISportStepInterface iSportStepInterface;
    private int mCurrentTimeStepSum;
    /**
     * Set once the step service connects; it stops the login callbacks from binding a second time.
     */
    private boolean isBindService = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        mPresnter = new PowerPresenter(this);
        mLoginPresenter = new LoginPresenter(this);
        // Both presenters are started before loginForRecordAndUpLoadStepCount, which may call
        // mLoginPresenter.login right away.
        mLoginPresenter.onCreate();
        mPresnter.onCreate();
        initView();
        loginForRecordAndUpLoadStepCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tries the upload again when the activity returns to the foreground, for example after
        // the day has changed. It is skipped once this instance has uploaded, or while a login is
        // still needed.
        if(isBindService && !isUploadStep && iSportStepInterface != null && !SharePreferenceUtils.isNeedLogin(this)){
            uploadStepCounter();
        }
    }

    /**
     * 登录记录每日登录情况和上传步数到服务器
     */
    private void loginForRecordAndUpLoadStepCount() {
        // When a fresh login is needed, the service is bound only from onLoginSuccess or
        // onLoginFail, so steps are read after the login attempt finishes either way.
        if(SharePreferenceUtils.isNeedLogin(MainActivity.this)){
            mLoginPresenter.login(SharePreferenceUtils.getUserPhone(MainActivity.this),SharePreferenceUtils.getPassword(MainActivity.this));
        }else{
            bindStepService();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String tag = intent.getStringExtra("exit");
        // An intent whose "exit" extra equals "exit" brings the activity back to the home tab;
        // setBtnCheck fires onCheckedChanged, which swaps the fragment.
        if("exit".equals(tag)){
            setBtnCheck(HOME_CHECK);
        }
    }

    private void initView() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mFrame.getLayoutParams();
        // Pushes the fragment container below the status bar; if the dimension is not found,
        // getStatusHeight returns -1 and the margin becomes -1.
        params.topMargin = getStatusHeight();
        mFrame.setLayoutParams(params);
        mRdGroup.setOnCheckedChangeListener(this);
        changeBg(R.mipmap.home_bg);
        initFragments();
        setDefaultFragment();
        // Checking home fires onCheckedChanged, but mLastIndex is already HOME_CHECK, so
        // setIndexSelected only logs and the fragment from setDefaultFragment stays.
        mRbHome.setChecked(true);
    }

    /**
     * 根据传入的资源ID修改背景
     * @param resourceId
     */
    private void changeBg(int resourceId){
        Bitmap bitmap = decodeBitmapFromRescource(resourceId);//将图片大小适配屏幕
        mImageBg.setBackground(new BitmapDrawable(getResources(),bitmap));
    }

    private void initFragments() {
        mFragments = new ArrayList<>();
        mFragments.add(HomeFragment.newInstance("Home"));
        mFragments.add(MenuFragment.newInstance("Menu"));
        mFragments.add(MineFragment.newInstance("Mine"));
    }

    /**
     * 设置默认的Fragment
     */
    private void setDefaultFragment(){
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Only the first fragment is placed with replace. Later switches use add plus hide/show,
        // so a fragment stays in the container once added and is only hidden.
        fragmentTransaction.replace(R.id.frame,mFragments.get(HOME_CHECK));
        fragmentTransaction.commit();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        switch (id){
            case R.id.home:
                // The background bitmap is decoded again only when arriving from another tab.
                if(mLastIndex != HOME_CHECK){
                    changeBg(R.mipmap.home_bg);
                }
                setIndexSelected(HOME_CHECK);
                break;
            case R.id.menu:
                // Menu and mine need the login flag. Without it, LoginActivity is opened with a
                // start_flag naming the tab, and the previous button is checked again.
                if(SharePreferenceUtils.isLogin(MainActivity.this)){
                    if(mLastIndex != MENU_CHECK){
                        changeBg(R.mipmap.home_bg);
                    }
                    setIndexSelected(MENU_CHECK);
                }else{
                    Intent intent = new Intent(this,LoginActivity.class);
                    intent.putExtra("start_flag","menu_flag");
                    // Checking the previous button again re-enters this method for that button;
                    // since mLastIndex is unchanged, setIndexSelected only logs.
                    startActivityForResult(intent,REQUEST_CODE);
                    setBtnCheck(mLastIndex);//回到选中上一个Item
                }
                break;
            case R.id.mine:
                if(SharePreferenceUtils.isLogin(MainActivity.this)){
                    if(mLastIndex != MINE_CHECK){
                        // Mine is the only tab with its own background; home and menu share
                        // home_bg.
                        changeBg(R.mipmap.mine_bg);
                    }
                    setIndexSelected(MINE_CHECK);
                }else{
                    Intent intent = new Intent(this,LoginActivity.class);
                    intent.putExtra("start_flag","mine_flag");
                    startActivityForResult(intent,REQUEST_CODE);
                    setBtnCheck(mLastIndex);//回到选中上一个Item
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // LoginActivity returns MENU_RESULT_CODE or MINE_RESULT_CODE after logging in. Checking the
        // button then passes the login test and shows that tab.
        if(requestCode == REQUEST_CODE && resultCode == LoginActivity.MENU_RESULT_CODE){//跳转到MenuFragment
            setBtnCheck(MENU_CHECK);
        }else if(requestCode == REQUEST_CODE && resultCode == LoginActivity.MINE_RESULT_CODE){//跳转到MineFragment
            setBtnCheck(MINE_CHECK);
        }
    }

    /**
     * 设置RadioButton的选中状态
     * @param index
     */
    private void setBtnCheck(int index) {
        switch (index){
            case HOME_CHECK:
                mRbHome.setChecked(true);
                break;
            case MENU_CHECK:
                mRbMenu.setChecked(true);
                break;
            case MINE_CHECK:
                mRbMine.setChecked(true);
                break;
        }
    }

    /**
     * 处理RadioButton选中后是显示哪个Fragment
     * @param index
     */
    private void setIndexSelected(int index) {
        // Selecting the current tab again commits no transaction.
        if(mLastIndex == index){
            LogUtils.d("MainActivity","Index is Same");
        }else{
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            //隐藏前一个Fragment
            ft.hide(mFragments.get(mLastIndex));
            //显示选中的Fragment
            BaseFragment fragment = mFragments.get(index);
            // Menu and mine are added on their first selection and only shown after that, so this
            // method never adds a fragment twice.
            if (!fragment.isAdded()) {
                ft.add(R.id.frame, fragment).show(fragment);
            } else {
                ft.show(fragment);
            }
            ft.commit();
            // Updated only after the commit, so the next switch hides the fragment that is now
            // visible.
            mLastIndex = index;
        }

    }

    /**
     * 获取状态栏高度，取不到时返回-1
     */
    private int getStatusHeight() {

        int statusHeight = -1;
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it is
        // absent.
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        if(resourceId > 0){
            statusHeight = getResources().getDimensionPixelSize(resourceId);
        }
        LogUtils.d("MainActivity","status height: "+statusHeight);
        return statusHeight;
    }

    /**
     * 绑定步数服务
     */
    public void bindStepService() {
        Intent intent = new Intent(this, TodayStepService.class);
        // Starting the service as well as binding it keeps it running after unbindService in
        // onDestroy.
        startService(intent);
        bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
    }
    /**
     * 服务连接回调，连接成功后上传步数
     */
    ServiceConnection mServiceConn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            isBindService = true;
            // Turns the raw binder into the AIDL interface before the first step read.
            iSportStepInterface = ISportStepInterface.Stub.asInterface(service);
            uploadStepCounter();
        }
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Marks that this instance has already sent the previous day's steps, so onResume does not
     * send them again; nothing sets it back to false.
     */
    private boolean isUploadStep = false;

    /**
     * 读取当前步数，距上次充能超过一天时上传上一天的步数
     */
    private void uploadStepCounter(){
        try {
            // Today's running total; it is only logged.
            mCurrentTimeStepSum = iSportStepInterface.getCurrentTimeSportStep();
            if(SharePreferenceUtils.isLogin(this)){//已经登录
                // With no saved recharge time, the current time is stored as a baseline and
                // nothing is uploaded, so the first upload comes at least a day later.
                if(!TextUtils.isEmpty(SharePreferenceUtils.getLastReChargePowerTime(this))){
                    // When isSpaceMoreOneDay reports more than a day since that time, the step
                    // JSON for getLastDay() is uploaded; onReChargeSuccess then stores a new time
                    // and restarts the wait.
                    if(TimeTransferUtils.isSpaceMoreOneDay(SharePreferenceUtils.getLastReChargePowerTime(this))){
                        upLoadStepNumber(iSportStepInterface.getTodaySportStepArrayByDate(TimeTransferUtils.getLastDay()));
                        isUploadStep = true;
                    }
                }else{
                    SharePreferenceUtils.saveLastReChargePowerTime(this);
                }
            }
            // These reads only log; the last day's array is fetched again even right after it was
            // uploaded.
            Log.d("MainActivity","Current Step Count: "+mCurrentTimeStepSum);
            Log.d("MainActivity","LastDay: "+TimeTransferUtils.getLastDay());
            String latDay = iSportStepInterface.getTodaySportStepArrayByDate(TimeTransferUtils.getLastDay());
            Log.d("MainActivity","latDay Step: "+latDay);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * 将上一天的步数上传到服务器
     * @param todaySportStepArrayByDate
     */
    private void upLoadStepNumber(String todaySportStepArrayByDate) {
        Observable.just(todaySportStepArrayByDate)
                .map(new Func1<String, List<StepData>>() {
                    @Override
                    public List<StepData> call(String s) {
                        List<StepData> datas = null;
                        if(!TextUtils.isEmpty(s)){
                            Gson gson = new Gson();
                            datas= gson.fromJson(s,new TypeToken<List<StepData>>(){}.getType());
                        }
                        return datas;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<StepData>>() {
                    @Override
                    public void call(List<StepData> stepDatas) {
                        int num = 0;
                        if(stepDatas != null && stepDatas.size()>0){
                            // The last entry's stepNum is used as the count; a null or empty list
                            // leaves 0.
                            StepData stepData = stepDatas.get(stepDatas.size() - 1);
                            num = stepData.getStepNum();
                        }
                        // A count of 0 is replaced by getRundomStep when a recharge time is saved,
                        // which uploadStepCounter checks before calling here.
                        if(!TextUtils.isEmpty(SharePreferenceUtils.getLastReChargePowerTime(MainActivity.this)) && num == 0){
                            num = getRundomStep();
                        }
                        // Sends the user id and the count; the result comes back in
                        // onReChargeSuccess or onReChargeFail.
                        mPresnter.powerReCharge(SharePreferenceUtils.getUserId(MainActivity.this),num);
                    }
                });
    }

    /**
     * 步数为0时随机生成1000到2499之间的步数
     */
    private int getRundomStep() {
        Random random = new Random();
        int nextInt = random.nextInt(1500);
        return 1000+nextInt;
    }

    /**
     * 打印上一天的总步数
     * @param todaySportStepArrayByDate
     */
    private void getTestLastDayStepNum(String todaySportStepArrayByDate) {
        // Parses the same way as upLoadStepNumber, but only logs the last entry's count instead of
        // recharging.
        Observable.just(todaySportStepArrayByDate)
                .map(new Func1<String, List<StepData>>() {
                    @Override
                    public List<StepData> call(String s) {
                        List<StepData> datas = null;
                        if(!TextUtils.isEmpty(s)){
                            Gson gson = new Gson();
                            datas= gson.fromJson(s,new TypeToken<List<StepData>>(){}.getType());
                        }
                        return datas;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<StepData>>() {
                    @Override
                    public void call(List<StepData> stepDatas) {
                        int num = 0;
                        if(stepDatas != null && stepDatas.size()>0){
                            StepData stepData = stepDatas.get(stepDatas.size() - 1);
                            num = stepData.getStepNum();
                        }
                        LogUtils.d("MainActivity","latDay All Step: "+num);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a connected service is unbound: a login still pending, or one that never reached
        // the server, left it unbound.
        if (isBindService) {
            unbindService(mServiceConn);
        }
        mPresnter.onDestory();
        isBindService = false;
        mLoginPresenter.onDestory();
    }


    @Override
    public void onStartLoading() {

    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        ToastUtils.showToast(this,responeThrowable);
    }

    @Override
    public void onReChargeSuccess(Result result) {
        // Saving the time after a successful recharge restarts the one-day wait that
        // uploadStepCounter checks.
        SharePreferenceUtils.saveLastReChargePowerTime(this);
    }

    @Override
    public void onReChargeFail(int code, String msg) {
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void onLoginSuccess(LoginData loginData) {
        // Both login outcomes bind the step service once. uploadStepCounter checks the login flag
        // itself, so whether steps are sent depends on that flag and not on which callback did the
        // binding.
        if(!isBindService){
            bindStepService();
        }
        SharePreferenceUtils.saveLoginTime(this);
    }

    @Override
    public void onLoginFail(int code, String message) {
        if(!isBindService){
            bindStepService();
        }
    }
}
