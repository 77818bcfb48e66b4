/*
 * Drives TodayStepService from the sensor side and MainActivity from the UI side. Both tests first
 * write the step counter's own stored state with counterState. The first test sends step counter
 * events and reads the counts back through the AIDL interface. The second test backdates the last
 * recharge time and checks that opening MainActivity sends yesterday's steps to StubServer as
 * power. It then checks that the mine tab shows that power. counterState, sendStepCounter and
 * stepNums are shared with StepRulesTest.
 */
package com.yh.elementstar;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.today.step.lib.ISportStepInterface;
import com.yh.elementstar.bean.StepData;
import com.yh.elementstar.steplib.TodayStepService;
import com.yh.elementstar.stubserver.StubServer;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.TimeTransferUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Counting steps and the daily power recharge, through the step service and MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class StepJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void stepSensorCountsTodayAndStoresEachDay() throws Exception {
        String yesterday = TimeTransferUtils.getLastDay();
        // Yesterday the counter last read 1500 since boot, 500 of them yesterday's.
        counterState(app, yesterday, 1000, 500);
        // The service can only listen for steps once a step counter sensor is registered with the
        // shadow SensorManager.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(sensor);
        Intent intent = new Intent(app, TodayStepService.class);
        // The service is created and bound directly, and asInterface wraps its binder so the calls
        // go through the AIDL interface.
        ISportStepInterface steps = ISportStepInterface.Stub.asInterface(
                Robolectric.buildService(TodayStepService.class, intent).create().get().onBind(intent));

        // Today's first reading is today's zero.
        sendStepCounter(sensorManager, sensor, 1501);
        // The first reading, 1501, becomes today's zero, so 1551 means 1551 - 1501 = 50 steps
        // today.
        sendStepCounter(sensorManager, sensor, 1551);

        assertEquals(50, steps.getCurrentTimeSportStep());
        // Yesterday's 500 steps come back as a single stored row, separate from today's row.
        assertEquals(Arrays.asList(500), stepNums(steps.getTodaySportStepArrayByDate(yesterday)));
        assertEquals(Arrays.asList(50), stepNums(steps.getTodaySportStepArrayByDate(TimeTransferUtils.getCurrentTime())));
    }

    @Test
    public void openingTheAppADayLaterRechargesYesterdaysSteps() {
        int userId = TestSupport.logIn(server, "13800000001");
        // 25 hours back is more than the full 24 hours, which is the gap isSpaceMoreOneDay needs
        // before it reports a day.
        String dayAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() - 25 * 60 * 60 * 1000L));
        app.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit().putString("recharge_power_time", dayAgo).apply();
        // Yesterday's 4321 steps should become 43 power. Only whole hundreds count, so the
        // remaining 21 steps add nothing.
        counterState(app, TimeTransferUtils.getLastDay(), 1000, 4321);
        TestSupport.hostStepService(app);

        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final String today = TimeTransferUtils.getCurrentTime();
        // The recharge runs off the main thread, so the test polls the main looper until the
        // stored recharge time starts with today's date.
        TestSupport.waitUntil("recharge time stored",
                () -> SharePreferenceUtils.getLastReChargePowerTime(activity).startsWith(today));
        // The stand-in server gives 1 power for every 100 steps.
        assertEquals(43, server.power(userId));

        ((RadioButton) activity.findViewById(R.id.mine)).performClick();
        // The mine tab loads its power value from the server, so tv_level may be missing or out of
        // date for a few passes of the loop.
        TestSupport.waitUntil("power on the mine tab", () -> {
            TextView power = activity.findViewById(R.id.tv_level);
            return power != null && "能量 43".equals(power.getText().toString());
        });
    }

    /** The step counter's own stored state: the day counted last, its offset and its steps. */
    public static void counterState(Context context, String day, int offset, int step) {
        // These keys in today_step_counter are what the service reads when it starts. They must be
        // written before the service is created. apply updates the in-memory preferences at once,
        // so they take effect even though the disk write happens later.
        context.getSharedPreferences("today_step_counter", Context.MODE_PRIVATE).edit()
                .putString("step_day", day).putInt("step_offset", offset).putInt("step_count", step).apply();
    }

    /** The device's part: the step counter reports the steps since boot. */
    public static void sendStepCounter(SensorManager sensorManager, Sensor sensor, int sinceBoot) {
        // A step counter reports a single float value, the total steps since boot. The timestamp
        // is the current nanoTime.
        shadowOf(sensorManager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{sinceBoot}).setTimestamp(System.nanoTime()).build());
    }

    /**
     * Parses the service's JSON array of StepData rows and keeps only the step counts, in array
     * order. An empty array gives an empty list.
     */
    public static List<Integer> stepNums(String json) {
        List<Integer> nums = new ArrayList<>();
        List<StepData> list = new Gson().fromJson(json, new TypeToken<List<StepData>>() {
        }.getType());
        for (StepData data : list) {
            nums.add(data.getStepNum());
        }
        return nums;
    }
}
