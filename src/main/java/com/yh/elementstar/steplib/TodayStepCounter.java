/*
 * Turns step-sensor events into a count for the current day. Each event may first start a new day,
 * which calls the listener's onStepCounterClean while getDay() and getStep() still hold the old
 * day. The event then updates the count, writes day, offset and count back together, and reports
 * the count through onChangeStepCounter.
 */
package com.yh.elementstar.steplib;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * 计步传感器回调，算出今天的步数
 * TYPE_STEP_COUNTER 给的是开机以来的总步数，减去当天第一次的读数（偏移量）就是今天的步数；
 * TYPE_STEP_DETECTOR 每走一步回调一次。日期、偏移量和步数存在SharedPreferences里，服务重启后接着算。
 */
class TodayStepCounter implements SensorEventListener {

    private static final String TAG = "TodayStepCounter";

    private static final String SP_NAME = "today_step_counter";
    private static final String KEY_DAY = "step_day";
    private static final String KEY_OFFSET = "step_offset";
    private static final String KEY_STEP = "step_count";

    private final SharedPreferences mSharedPreferences;
    private final OnStepCounterListener mOnStepCounterListener;

    //步数所属的日期
    private String mDay;
    //开机总步数中不属于今天的部分
    private int mOffset;
    //今天的步数
    private int mStep;

    TodayStepCounter(Context context, OnStepCounterListener onStepCounterListener) {
        mOnStepCounterListener = onStepCounterListener;
        mSharedPreferences = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        mDay = mSharedPreferences.getString(KEY_DAY, null);
        mOffset = mSharedPreferences.getInt(KEY_OFFSET, 0);
        // Read only here. After this, the values change only in onSensorChanged, which writes all
        // three back at once.
        mStep = mSharedPreferences.getInt(KEY_STEP, 0);
    }

    /**
     * 今天的步数，新的一天还没有传感器回调时为0
     */
    int getCurrentStep() {
        // For example, with mDay holding yesterday and mStep at 4200, this returns 0 while
        // getStep() still returns 4200.
        return TodayStepData.getTodayDate().equals(mDay) ? mStep : 0;
    }

    /**
     * 最近一次计步的日期，还没有计过步时为null
     */
    String getDay() {
        return mDay;
    }

    /**
     * 最近一次计步那天的步数
     */
    int getStep() {
        return mStep;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        String today = TodayStepData.getTodayDate();
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The float reading is truncated to int. Example: the first event of a day reads 5000,
            // so the offset becomes 5000 and the count 0; a later 5300 gives 300. After a reboot a
            // reading of 20 is below 5300, so the offset becomes -300 and the count 320.
            int counter = (int) event.values[0];
            if (!today.equals(mDay)) {
                // On the very first event mDay is null, so this branch also runs. The service's
                // save then finds no day and skips.
                newDay(today);
                mOffset = counter;
            } else if (counter < mOffset + mStep) {
                //读数比上一次小：手机重启过，总步数从0重新开始，重启后的步数接在今天已有的步数后面
                mOffset = -mStep;
            }
            mStep = counter - mOffset;
        } else {
            if (!today.equals(mDay)) {
                newDay(today);
            }
            // Each detector event adds exactly one step; event.values is not read.
            mStep++;
        }
        // apply() writes in the background; the in-memory fields are already current for the
        // listener call below.
        mSharedPreferences.edit()
                .putString(KEY_DAY, mDay)
                .putInt(KEY_OFFSET, mOffset)
                .putInt(KEY_STEP, mStep)
                .apply();
        Logger.d(TAG, "step: " + mStep);
        mOnStepCounterListener.onChangeStepCounter(mStep);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 新的一天，步数从0开始
     */
    private void newDay(String today) {
        // The listener is told before the reset, so getDay() and getStep() still give the last
        // day's count.
        mOnStepCounterListener.onStepCounterClean();
        mDay = today;
        mStep = 0;
    }
}
