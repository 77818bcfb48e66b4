/*
 * Runs as a sticky bound service that feeds step-sensor events to TodayStepCounter and saves that
 * counter's day and count as rows through TodayStepDBHelper. Saves happen at most once a minute on
 * step changes, whenever a new day starts, when a client asks for a day's records, and on destroy.
 * Each save is skipped if a row with the same day and count already exists. onCreate builds the
 * counter, helper and sensor manager that every later callback uses.
 */
package com.yh.elementstar.steplib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;

import com.google.gson.Gson;
import com.today.step.lib.ISportStepInterface;

import java.util.List;

/**
 * 计步服务：从计步传感器计步，把每天的步数记录存进数据库，通过ISportStepInterface提供步数
 */
public class TodayStepService extends Service implements OnStepCounterListener {

    private static final String TAG = "TodayStepService";

    //两次保存步数的最短间隔
    private static final long SAVE_INTERVAL = 60 * 1000;
    //数据库保留的天数
    private static final int DB_LIMIT = 7;

    private TodayStepDBHelper mTodayStepDBHelper;
    private TodayStepCounter mTodayStepCounter;
    private SensorManager mSensorManager;
    private long mLastSaveTime;

    @Override
    public void onCreate() {
        super.onCreate();
        mTodayStepDBHelper = new TodayStepDBHelper(getApplicationContext());
        // Trims old rows once per service start, keeping today and the DB_LIMIT days before it.
        mTodayStepDBHelper.clearCapacity(TodayStepData.getTodayDate(), DB_LIMIT);
        mTodayStepCounter = new TodayStepCounter(getApplicationContext(), this);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The cumulative counter is preferred; the detector is used only if the device has no
        // counter.
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (sensor == null) {
            sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        }
        // Without a step sensor nothing is counted, and the service still answers.
        if (sensor != null) {
            mSensorManager.registerListener(mTodayStepCounter, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Logger.e(TAG, "no step sensor");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed. The counter
        // then resumes from its saved preferences.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mStub;
    }

    @Override
    public void onDestroy() {
        // Unregistering first means no event can change the count during the final save, and the
        // helper is closed only after that save.
        mSensorManager.unregisterListener(mTodayStepCounter);
        saveStep();
        mTodayStepDBHelper.close();
        super.onDestroy();
    }

    @Override
    public void onChangeStepCounter(int step) {
        // mLastSaveTime starts at 0, so the first change saves at once. Changes at 10 s and 40 s
        // after a save are then skipped, and one at 70 s saves.
        if (System.currentTimeMillis() - mLastSaveTime >= SAVE_INTERVAL) {
            saveStep();
        }
    }

    @Override
    public void onStepCounterClean() {
        //保存前一天最后的步数
        saveStep();
    }

    /**
     * 保存最近一次计步那天的步数，同样的记录已存在时不再保存
     */
    private void saveStep() {
        if (mTodayStepCounter.getDay() == null) {
            return;
        }
        TodayStepData data = new TodayStepData(mTodayStepCounter.getDay(), System.currentTimeMillis(),
                mTodayStepCounter.getStep());
        if (!mTodayStepDBHelper.isExist(data)) {
            mTodayStepDBHelper.insert(data);
        }
        // Updated even when the row already existed, so the one-minute wait restarts either way.
        mLastSaveTime = data.getDate();
    }

    private final ISportStepInterface.Stub mStub = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return mTodayStepCounter.getCurrentStep();
        }

        @Override
        public String getTodaySportStepArrayByDate(String date) {
            // Saving first makes the last record of the counted day its current count.
            saveStep();
            List<TodayStepData> list = mTodayStepDBHelper.getStepListByDate(date);
            return new Gson().toJson(list);
        }
    };
}
