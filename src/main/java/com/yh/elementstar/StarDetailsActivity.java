/*
 * Runs a mining screen for one chosen star: it shows the star's artwork and text, loads the user's
 * balance, experience and energy, and on start asks the question presenter for quiz questions. A
 * correct answer, or the timed progress dialog when no questions come back, leads to
 * showMineralsView. That method sizes a batch from experience, picks non-overlapping positions on
 * a background thread, then adds bobbing mineral views on the main thread. Tapping a mineral
 * reports its value through gatherAcnc, and only on success is it removed and its value added to
 * the total. The points list, the pending remove view/point/value and one shared loading dialog
 * are the state these callbacks share.
 */
package com.yh.elementstar;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yh.elementstar.bean.Point;
import com.yh.elementstar.bean.QuestionAnswerData;
import com.yh.elementstar.bean.QuestionData;
import com.yh.elementstar.bean.Result;
import com.yh.elementstar.bean.UserInfo;
import com.yh.elementstar.presenter.QuestionPresenter;
import com.yh.elementstar.presenter.UserInfoPresenter;
import com.yh.elementstar.utils.DensityUtils;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.LogUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.ToastUtils;
import com.yh.elementstar.view.QuestionView;
import com.yh.elementstar.view.UserInfoView;
import com.yh.elementstar.widget.ProgerssDialog;
import com.yh.elementstar.widget.ProgressMiningDialog;
import com.yh.elementstar.widget.QuestionDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发起挖矿页面
 */

public class StarDetailsActivity extends BaseActivity implements QuestionDialog.OnAnswer,QuestionView,UserInfoView {

    @BindView(R.id.img_bg)
    ImageView mImgBg;
    @BindView(R.id.star_details_text)
    TextView mStarDetailsText;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_diamons)
    TextView mTvDiamons;
    @BindView(R.id.tv_engine)
    TextView mTvEngine;
    @BindView(R.id.mineral_area)
    RelativeLayout mMineralArea;

    private View mineralView;
    @BindView(R.id.tv_start)
    TextView mTvStart;
    @BindView(R.id.tv_star_name)
    TextView mTvStarName;
    /**
     * Area minerals may occupy, set once in onCreate to the full screen width and the screen
     * height less minerals_margin_top; all random positions are drawn inside it.
     */
    private int mMineralAreaWidth = 0;
    private int mMineralAreaHeight = 0;
    /**
     * Progress of the timed mining dialog, stepped by 20 per handler tick and reset to 0 once it
     * passes 100.
     */
    private int progress = 0;
    /**
     * Set when the round began with a quiz; showMineralsView doubles the batch size while it is
     * true.
     */
    private boolean isShowQuestion = false;

    private QuestionPresenter mQuestionPresenter;
    private ProgerssDialog mDialog;
    private UserInfoPresenter mUserInfoPresenter;
    /**
     * User info from the last successful fetch; start() does nothing while it is null, so no round
     * can begin before a fetch succeeds.
     */
    private UserInfo.Info infos;
    /**
     * Every endlessly repeating bounce animator started by addMinerals, kept so onDestroy can
     * cancel them.
     */
    private List<ObjectAnimator> mAnimators;

    private Point mineralPoint;
    /**
     * View, point and value of the mineral whose gather request is in flight; onGatherAcncSuccess
     * uses them to remove it and add its value, so a second tap before that reply replaces them.
     */
    private View mRemoveView;
    private Point mRemovePoint;

    /**
     * Positions of the minerals now on screen; rebuilt by creatRandomPoint and shrunk on each
     * successful gather, and its emptiness decides when the start button returns.
     */
    private List<Point> points;
    private double mUploadValue;
    /**
     * Balance shown as ACNC, seeded from user info and raised locally by each gathered value.
     */
    private double mAllAmt;
    /**
     * Experience from user info; it picks the batch size in showMineralsView.
     */
    private int mXp;
    private int mPower;

    private SoundPool mSoundPool;
    private int music;

    /**
     * Kept so onDestroy can unsubscribe and stop a pending placement from adding views to a
     * finished screen.
     */
    private Subscriber mAddMineralsSubcriber;

    private ProgressMiningDialog mMiningDialog;

    // 进度类
    private Handler mHandelr = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // With the dialog opened at 0, ticks 200 ms apart show 20, 40, 60, 80 and 100; the
            // sixth tick reaches 120, resets the counter, closes the dialog and shows the
            // minerals, about 1.2 s after start.
            progress = progress + 20;

            if(progress <= 100){
                mMiningDialog.setProgress(progress);
                mHandelr.sendEmptyMessageDelayed(0,200);
            }else{
                progress = 0;
                mMiningDialog.dissmiss();
                ToastUtils.showToast(StarDetailsActivity.this,"挖矿成功");
                showMineralsView();
            }
        }
    };

    // 问答类
    private QuestionDialog mQuestDialog;
    /**
     * Questions from the last fetch; at most the first two are used, with mQuestionIndex marking
     * the one on screen.
     */
    private List<QuestionData.Question> mQuestions;

    /**
     * Question now shown; its answer id is sent together with the chosen position.
     */
    private QuestionData.Question mQuestion;
    private int mQuestionIndex = 0;
    private String TAG = "StarDetailsActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_star_details);

        // Which star was picked; a missing extra gives 0, the first theme.
        int position = getIntent().getIntExtra("star_position",0);

        ButterKnife.bind(this);

        mAnimators = new ArrayList<>();

        setShowTheme(position);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        int height = metric.heightPixels;  // 屏幕高度（像素）

        mMineralAreaWidth = width;
        // Minerals sit below a top margin, so that offset is taken off the usable height.
        mMineralAreaHeight = height - getResources().getDimensionPixelOffset(R.dimen.minerals_margin_top);

        mQuestionPresenter = new QuestionPresenter(this);
        mUserInfoPresenter = new UserInfoPresenter(this);
        mDialog = new ProgerssDialog(StarDetailsActivity.this);

        // Presenters are started before their first request; the user info reply fills infos,
        // which start() needs.
        mQuestionPresenter.onCreate();
        mUserInfoPresenter.onCreate();
        mUserInfoPresenter.getUserInfo(SharePreferenceUtils.getUserId(StarDetailsActivity.this));

        // Pool allows up to 12 streams on the system audio stream; the mining sound itself is
        // loaded per tap in onMiningClick.
        mSoundPool = new SoundPool(12, AudioManager.STREAM_SYSTEM,10);

    }

    @OnClick(R.id.tv_start)
    public void start(){

        if (infos != null){
            gomining();
        }

    }

    private void setShowTheme(int position){

        switch(position){

            case 0: // 查看星的细节信息
                changeBg(R.mipmap.star_details_one);
                mTvStarName.setText(R.string.star_name_three);
                mStarDetailsText.setText(R.string.star_three_text);
                break;
            case 1: // 查看星的细节信息
                changeBg(R.mipmap.star_detaisl_two);
                mTvStarName.setText(R.string.star_name_two);
                mStarDetailsText.setText(R.string.star_four_text);
                break;
            case 2: // 查看星的细节信息
                changeBg(R.mipmap.star_details_three);
                mTvStarName.setText(R.string.star_name_four);
                mStarDetailsText.setText(R.string.star_one_text);
                break;
            case 3: // 查看星的细节信息
                changeBg(R.mipmap.star_detalis_four);
                mTvStarName.setText(R.string.star_name_one);
                mStarDetailsText.setText(R.string.star_two_text);
                break;

            // Any other position only changes the background, leaving the name and description as
            // the layout has them.
            default:
                changeBg(R.mipmap.star_detaisl_two);
                break;
        }

    }

    /**
     * 切换背景图片
     * @param drawableId
     */
    private void changeBg(int drawableId){

        // The bitmap is wrapped in a BitmapDrawable built with the app resources, so it takes the
        // screen density.
        Bitmap bitmap = decodeBitmapFromRescource(drawableId);
        mImgBg.setBackground(new BitmapDrawable(getResources(),bitmap));

    }

    /**
     * 创建随机坐标点
     * @param size
     */
    private List<Point> creatRandomPoint(int size){

        // Replaces the points list with size random positions; a candidate is kept only when
        // containsPoint finds no clash with those already accepted, so the loop runs until enough
        // fit.
        points = new ArrayList<>();
        int num = 0;
        int width = getResources().getDimensionPixelOffset(R.dimen.mineral_width);
        int imgWidth = getResources().getDimensionPixelOffset(R.dimen.mineral_width) + DensityUtils.dip2px(this,20);

        // The slot is mineral_width plus 20 dp, and margins are drawn below area size minus slot
        // so every slot lies inside the area; both bounds must be positive for nextInt.
        int maxMarginLeft = mMineralAreaWidth - imgWidth;
        int maxMarginHeight = mMineralAreaHeight - imgWidth;

        while(true){
            Random random = new Random();
            int leftMargin = random.nextInt(maxMarginLeft);
            int topMargin = random.nextInt(maxMarginHeight);

            Point point = new Point(leftMargin,topMargin);
            // The first candidate is always taken before any check, so even a size of 0 returns
            // one point.
            if(num == 0){
                points.add(point);
                num++;
            }else{
                boolean isContainsPoint = containsPoint(points,point,imgWidth,width);
                if(!isContainsPoint){
                    points.add(point);
                    num++;
                }
            }

            if(num >= size){
                break;
            }
        }

        return points;

    }


    /**
     * 创建一个新的矿石
     */

    private void createNewMineral(){

        int num = 0;
        int imgMineralWidth = getResources().getDimensionPixelOffset(R.dimen.mineral_width);
        int imgWidth = getResources().getDimensionPixelOffset(R.dimen.mineral_width) + DensityUtils.dip2px(this,20);

        int maxMarginLeft = mMineralAreaWidth - imgWidth;
        int maxMarginHeight = mMineralAreaHeight - imgWidth;

        LogUtils.d("Width: " + mMineralAreaWidth + " height: " + maxMarginHeight);

        Random random = new Random();
        // Retries only on a clash; after the first placement num is 1 and the loop exits, so
        // exactly one mineral is added.
        while(true){

            int leftMargin = random.nextInt(maxMarginLeft);
            int topMargin = random.nextInt(maxMarginHeight);
            Point point = new Point(leftMargin,topMargin);
            boolean isContainsPoint = containsPoint(points,point,imgWidth,imgMineralWidth);

            if(isContainsPoint){
                continue;
            }

            // 添加挖矿按钮到矿石区
            final View view = View.inflate(this,R.layout.mineral_item_view_big,null);
            TextView mMineralNum = (TextView) view.findViewById(R.id.tv_mineral_num);
            // Amount is 0.01 plus 0 to 899 ten-thousandths, so 0.01 to 0.1099, shown with two
            // decimals: a draw of 0 shows 0.01, 899 shows 0.11.
            float amt = random.nextInt(900) / 10000f + 0.01f;
            mMineralNum.setText(new DecimalFormat("0.00").format(amt));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
            params.topMargin = point.getTopMargin();
            params.leftMargin = point.getLeftMargin();
            view.setLayoutParams(params);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

            mMineralArea.addView(view);
            int duration = random.nextInt(1200);

            if(duration % 2 == 0){
                startAnimation(view,duration);
            }else{
                startAnimation(view,-duration);
            }
            // The new spot joins points so later placements avoid it.
            points.add(point);
            num++;

            if(num > 0){
                break;
            }

        }

    }

    /**
     * True when Point.containsPoint reports a clash between the candidate and any listed point for
     * the given distance and width; the whole list is scanned without stopping early.
     */
    private boolean containsPoint(List<Point> points,Point point,int distace,int width){

        boolean result = false;

        for(Point p: points){
            if(p.containsPoint(point,distace,width)){
                // 有包含的点
                result = true;
            }
        }

        return result;
    }


    /**
     * 添加挖矿动画
     * @param size
     */

    private void addMineralsView(final int size){

        mAddMineralsSubcriber = new Subscriber() {
            @Override
            public void onCompleted() {
                // 在主线程执行添加矿石操作
                addMinerals();

            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onNext(Object o) {

            }
        };


        // Positions are computed on an io thread and views are added in onCompleted on the main
        // thread, since views may only be touched there; the mapped value is null and onNext
        // ignores it.
        Observable.just(" ").map(new Func1<String, Object>() {
            @Override
            public Object call(String s) {
                // 计算坐标
                creatRandomPoint(size);
                return null;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mAddMineralsSubcriber);

    }


    private void addMinerals(){

        // Adds one view per point; each value is 1 to 49 thousandths and the layout grows with it:
        // below 0.015 small, below 0.03 normal, else big, e.g. a draw of 19 gives 0.020 and the
        // normal layout.
        int imgWidth = getResources().getDimensionPixelOffset(R.dimen.mineral_width);
        Random random = new Random();
        int round = 1200;

        for(int i = 0; i < points.size();i++){

            final Point point = points.get(i);

            // 计算每一颗矿里的矿石值

            double mValue = (random.nextInt(49) + 1) / 1000.0;


            final View view;
            if (mValue < 0.001f){
                view = View.inflate(this,R.layout.mineral_item_view_small,null);
            }else if(mValue < 0.015f ){
                view = View.inflate(this,R.layout.mineral_item_view_small,null);
            }else if(mValue < 0.03f ){
                view = View.inflate(this,R.layout.mineral_item_view_normal,null);
            }else if(mValue <= 0.05f ){
                view = View.inflate(this,R.layout.mineral_item_view_big,null);
            }else{
                view = View.inflate(this,R.layout.mineral_item_view_big,null);
            }

            // 添加挖矿按钮到矿石区

            TextView mMineralNum = (TextView) view.findViewById(R.id.tv_mineral_num);
            mMineralNum.setText(new DecimalFormat("0.000").format(mValue));
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
            params.topMargin = point.getTopMargin();
            params.leftMargin = point.getLeftMargin();
            view.setLayoutParams(params);
            // The click passes this view, its point and its value, so the gather reply removes
            // exactly this mineral.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 收集矿石
                    onMiningClick(view,point,mValue);

                }
            });

            mMineralArea.addView(view);
            // A random delay below 1200 ms is drawn per mineral; even draws are passed as is, odd
            // ones negated, and each animator is kept for cancelling in onDestroy.
            int duration = random.nextInt(round);

            if(duration % 2 == 0){
                mAnimators.add(startAnimation(view,duration));
            }else{
                mAnimators.add(startAnimation(view,-duration));

            }

        }
    }

    /**
     * Splits mAmt into one two-decimal string per placed point; with one point the whole amount is
     * the single entry. Otherwise each part gets a random weight of 1 to 99 and the share
     * weight*mAmt/total rounded to two decimals, and the last part takes mAmt minus the unrounded
     * sum of the others, e.g. mAmt 1.0 with weights 25, 25, 50 gives 0.25, 0.25 and 0.50.
     */
    private ArrayList<String> createRandomAmt(Double mAmt){

        int size = points.size();
        ArrayList<String> mTexts = new ArrayList<>();
        if(size == 1){
            // 只有一组时明细全都放进去
            mTexts.add(new DecimalFormat("0.00").format(mAmt));

        }else{

        int count = 0;
        double allValue = 0;
        ArrayList<Double> mValues = new ArrayList<>();
        List<Integer> mInts = new ArrayList<>();
        for(int i = 0; i < size; i++){
            Random random = new Random();
            int num = random.nextInt(99) + 1;
            count = count + num;
            mInts.add(num);

        }

        for(int i = 0; i < mInts.size() - 1;i++){
            int mSeed = mInts.get(i);
            double value = (mSeed * mAmt) / count;
            String str = new DecimalFormat("0.00").format(value);
            mValues.add(Double.parseDouble(str));
            allValue = allValue + value;
        }

        // 最后一个单独拿出来处理
        double mLastValue = mAmt - allValue;

        String str = new DecimalFormat("0.00").format(mLastValue);
        mValues.add(Double.parseDouble(str));

        // 遍历leiBiao 删除为0值的值 并统计为0的个数
        int num = 0;
        // Parts that rounded to zero are dropped and counted; then up to that many parts above
        // 0.01 are each split into 0.01 and the rest, giving back entries for the dropped ones.
        for (int i = 0; i < mValues.size();i++){
                // 验证数值是否为0 如果为0的话直接删除
            if(mValues.get(i) == 0){
                mValues.remove(i);
                num++;
            }
        }
        ArrayList<Double> mTrueValue = new ArrayList<>();
        int index = 0;
        for(int i = 0; i < mValues.size();i++){
            if(mValues.get(i) > 0.01 && index < num){
                mTrueValue.add(0.01);
                mTrueValue.add(mValues.get(i) - 0.01);
                index++;
            }else{
                mTrueValue.add(mValues.get(i));
            }
        }
        for (int i = 0 ; i < mTrueValue.size() ; i++){
            mTexts.add(new DecimalFormat("0.00").format(mTrueValue.get(i)));
        }
    }

    return mTexts;
}

    /**
     * 矿石点击事件 进行矿石收集
     * @param view
     * @param point
     * @param value
     */
    private void onMiningClick(View view, Point point, double value){

        // Remembers the tapped mineral and its value, then asks the server to credit it; nothing
        // is removed here, only in onGatherAcncSuccess.
        mRemoveView = view;
        mRemovePoint = point;

        mUploadValue = value;

        mQuestionPresenter.gatherAcnc(SharePreferenceUtils.getUserId(StarDetailsActivity.this), mUploadValue);

        // 添加播放声音
        music = mSoundPool.load(this,R.raw.ring_music,1);
        // Playback waits for the load-complete callback because SoundPool can only play a sample
        // once it has loaded; each tap loads the sound again and replaces this listener.
        mSoundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int i, int i1) {
                mSoundPool.play(music,1,1,0,0,1);
            }
        });

    }

    @OnClick(R.id.img_back)
    public void back(){

        finish();

    }

    public void gomining(){

        // Fetching questions starts a round; onGetQuestionSuccess then picks the quiz or the timed
        // dialog.
        mQuestionPresenter.getQuestion(SharePreferenceUtils.getUserId(StarDetailsActivity.this));

    }

    /**
     * 显示挖矿动画
     */
    private void showMiningDialog(){

        // The dialog is made once and reused; progress is reset to 0 and queued ticks are removed
        // before the first tick is sent, so a restart can't run two tick chains at once.
        if (mMiningDialog == null){
            mMiningDialog = new ProgressMiningDialog(this);
        }

        mMiningDialog.setProgress(0).show();
        mHandelr.removeCallbacksAndMessages(null);
        mHandelr.sendEmptyMessageDelayed(0,200);

    }

    /**
     * 显示问答弹框
     */
    private void showQuestionDialog(QuestionData.Question question) {

        // The dialog is reused, so fields not set below keep the previous question's text: an
        // empty title or content is skipped.
        if (mQuestDialog == null) {

            mQuestDialog = new QuestionDialog(this);
            mQuestDialog.setOnAnswer(this);
        }

        mQuestion = question;
        String title = question.getQuestionTitle();
        String content = question.getQuestionContent();
        String answerContent = question.getAnswerContent();

        if (!TextUtils.isEmpty(title)) {
            mQuestDialog.setQuestionTitle(title);
        }
        if (!TextUtils.isEmpty(content)) {
            mQuestDialog.setQuestion(content);
        }
        if (!TextUtils.isEmpty(answerContent)) {

            LogUtils.d("Question", "answerContent: " + answerContent);
            // Answers arrive as one string split on single spaces; 2 to 4 parts fill the slots in
            // order with unused slots set to null, and any other count leaves the previous answer
            // texts.
            String[] answers = answerContent.split(" ");

            if (answers.length == 2) {

                mQuestDialog.setAnswerOneText(answers[0]);
                mQuestDialog.setAnswerTwoText(answers[1]);
                mQuestDialog.setAnswerThreeText(null);
                mQuestDialog.setAnswerFourText(null);

            } else if (answers.length == 3) {

                mQuestDialog.setAnswerOneText(answers[0]);
                mQuestDialog.setAnswerTwoText(answers[1]);
                mQuestDialog.setAnswerThreeText(answers[2]);
                mQuestDialog.setAnswerFourText(null);

            } else if (answers.length == 4) {

                mQuestDialog.setAnswerOneText(answers[0]);
                mQuestDialog.setAnswerTwoText(answers[1]);
                mQuestDialog.setAnswerThreeText(answers[2]);
                mQuestDialog.setAnswerFourText(answers[3]);

            }
        }

        mQuestDialog.show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if(points != null){
            points.clear();
        }
        // Queued ticks are removed so none reaches the dialog or adds minerals after destroy.
        mHandelr.removeCallbacksAndMessages(null);
        mQuestionPresenter.onDestory();
        mUserInfoPresenter.onDestory();

        // These animators repeat forever, so they must be cancelled here.
        for(ObjectAnimator animator : mAnimators){
            animator.cancel();
        }
        mAnimators = null;

        // Unsubscribing stops a placement still running from adding views in onCompleted.
        if(mAddMineralsSubcriber != null && !mAddMineralsSubcriber.isUnsubscribed()){
            mAddMineralsSubcriber.unsubscribe();
        }

        if(mSoundPool != null){
            mSoundPool.unload(music);
            mSoundPool.release();
        }

    }

    @Override
    public void onGetAnswer(int position, String answerText) {

        // The position chosen in the dialog goes out with the question's answer id; the server
        // judges it and replies through onUploadAnswerSuccess or onUploadAnswerFail.
        if(mQuestion != null){
            mQuestionPresenter.uploadAnswer(SharePreferenceUtils.getUserId(StarDetailsActivity.this),mQuestion.getQuestionAnswerId(),position);
        }

    }

    public ObjectAnimator startAnimation(View view, int duration){

        // Moves the view down 50 px and back over 4 s, repeating forever at linear speed; the
        // animator is returned so callers can cancel it.
        ObjectAnimator objectAnimator =ObjectAnimator.ofFloat(view, "translationY",
                0, 50,0);
        objectAnimator.setDuration(4000);
        objectAnimator.setRepeatCount(ValueAnimator.INFINITE);
        objectAnimator.setStartDelay(duration);
        objectAnimator.setInterpolator(new LinearInterpolator());

        objectAnimator.start();
        return objectAnimator;
    }

    @Override
    public void onStartLoading() {
        // One loading dialog serves both presenters; each success or failure callback dismisses
        // it.
        mDialog.show();
    }

    @Override
    public void onFailer(ExceptionHandle.ResponeThrowable responeThrowable) {
        mDialog.dismiss();

        // The start button returns only when no minerals are left, so a failure mid-round leaves
        // the placed minerals tappable.
        if(points == null || points.size() == 0){
            mTvStart.setVisibility(View.VISIBLE);
            mStarDetailsText.setVisibility(View.VISIBLE);
        }

        ToastUtils.showToast(this,responeThrowable);
    }

    @Override
    public void onGetQuestionSuccess(QuestionData questionData) {

        // 隐藏开始按钮和说明文字
        mTvStart.setVisibility(View.INVISIBLE);
        mStarDetailsText.setVisibility(View.INVISIBLE);

        mQuestions = questionData.getmQusetions();
        LogUtils.d(TAG,"question data: " + questionData.toString());

        // With questions, the first is shown and the round counts as quizzed, doubling the batch;
        // with none, the timed dialog runs and the batch stays normal. User info is fetched again
        // afterwards to refresh balance and energy.
        if(mQuestions != null && mQuestions.size() > 0){
            showQuestionDialog(mQuestions.get(0));
            mQuestionIndex = 0;
            isShowQuestion = true;

        }else{
            // 没有显示问题直接进入挖矿界面
            showMiningDialog();
            isShowQuestion = false;
        }

        // 从新查询用户信息刷新页面
        mUserInfoPresenter.getUserInfo(SharePreferenceUtils.getUserId(StarDetailsActivity.this));


    }

    @Override
    public void onGetQuestionFail(int code, String msg) {
        mDialog.dismiss();

        mTvStart.setVisibility(View.VISIBLE);
        mStarDetailsText.setVisibility(View.VISIBLE);
        LogUtils.d("GetQuestion","Get Question Fail");
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void onUploadAnswerSuccess(QuestionAnswerData result) {

        mDialog.dismiss();
        mQuestDialog.dismiss();
        LogUtils.d(TAG,"QuestionAnswerData: " + result.toString());
        ToastUtils.showToast(this,"回答正确");
        QuestionAnswerData.AnswerData answerData = result.getData();
        // Minerals appear only when the reply carries data; null data leaves the field empty with
        // the start button still hidden.
        if(answerData != null){

            // 显示矿石
            showMineralsView();


        }

    }

    @Override
    public void onUploadAnswerFail(int code, String msg) {
        mDialog.dismiss();

        ToastUtils.showToast(this,msg);

        // Only one retry: a wrong first answer shows the second question if one exists; a wrong
        // second answer, or a first with no second, closes the quiz, restores the start button and
        // resets the index.
        if(mQuestionIndex < 1 && mQuestions.size() > 1){
            // 显示下一个问题
            mQuestionIndex++;
            showQuestionDialog(mQuestions.get(mQuestionIndex));
        }else{
            mQuestDialog.dismiss();
            mTvStart.setVisibility(View.VISIBLE);
            mStarDetailsText.setVisibility(View.VISIBLE);
            mQuestionIndex = 0;
        }

    }

    /**
     * 显示矿石界面
     */
    private void showMineralsView(){

        // Batch size grows with experience: below 50 gives 2, below 200 gives 4, below 500 gives
        // 6, below 1000 gives 8, otherwise 10, doubled after a quiz; e.g. mXp 120 with a question
        // gives 8.
        int size = 0;

        if(mXp < 50 ){
            size = 2;
            if(isShowQuestion){
                size = size * 2;
            }

        }else if(mXp < 200){
            size = 4;
            if(isShowQuestion){
                size = size * 2;
            }

        }else if(mXp < 500){
            size = 6;
            if(isShowQuestion){
                size = size * 2;
            }
        }else if(mXp < 1000){
            size = 8;
            if(isShowQuestion){
                size = size * 2;
            }
        }else if(mXp >= 1000){
            size = 10;
            if(isShowQuestion){
                size = size * 2;
            }
        }

        addMineralsView(size);

    }

    @Override
    public void onGatherAcncSuccess(Result result) {

        // The stored point and view from onMiningClick are removed and the balance is raised
        // locally rather than fetched again, e.g. 1.25 plus 0.02 shows ACNC 1.270.
        mDialog.dismiss();
        // 移除点
        points.remove(mRemovePoint);
        // 移除矿石点
        mMineralArea.removeView(mRemoveView);
        // 更新ACNC

        mAllAmt = mAllAmt + mUploadValue;
        mTvDiamons.setText("ACNC " + new DecimalFormat("0.000").format(mAllAmt));

        // Gathering the last mineral ends the round and brings back the start button and text.
        if(points.size() == 0){
            // 显示Start按钮
            mTvStart.setVisibility(View.VISIBLE);
            mStarDetailsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGatherAcncFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this,msg);
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {

        mDialog.dismiss();
        // When infos is null the numeric fields keep their old values, and start() stays blocked
        // unless an earlier fetch succeeded.
        infos = userInfo.getInfos();

        LogUtils.d(TAG,"User info: " + infos);

        if(infos != null){

            mAllAmt = infos.getAmt();
            mXp = infos.getXp();
            mPower = infos.getPower();

            mTvDiamons.setText("ACNC " + new DecimalFormat("0.000").format(infos.getAmt()));
            mTvEngine.setText("能量  " + String.valueOf(infos.getPower()));
        }

    }

    @Override
    public void onGetUserInfoFail(int code, String msg) {
        mDialog.dismiss();
        ToastUtils.showToast(this,msg);
    }
}
