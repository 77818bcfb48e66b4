/*
 * Checks the step rules at their edges. Each test writes the service's stored state or database
 * rows first, then starts TodayStepService directly. The first three tests cover a new day before
 * any step, a reboot during the day, and removing rows older than a week. The last test builds
 * MainActivity twice with StubServer behind it to show the daily recharge. On the first run it
 * only records the time, and a second start on the same day sends nothing.
 */
package com.yh.elementstar.steplib;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.RadioButton;
import android.widget.TextView;

import com.today.step.lib.ISportStepInterface;
import com.yh.elementstar.MainActivity;
import com.yh.elementstar.R;
import com.yh.elementstar.StepJobsTest;
import com.yh.elementstar.TestSupport;
import com.yh.elementstar.stubserver.StubServer;
import com.yh.elementstar.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

import static com.yh.elementstar.StepJobsTest.counterState;
import static com.yh.elementstar.StepJobsTest.stepNums;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the step jobs rest on: the day rollover, the store's capacity, one recharge a day. */
@RunWith(RobolectricTestRunner.class)
public class StepRulesTest {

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
    public void beforeTheFirstStepOfADayTodayIsZeroAndTheLastDayIsKept() throws Exception {
        // The counter state is from yesterday and no sensor events arrive, so today has no reading
        // yet.
        counterState(app, daysAgo(1), 1000, 500);
        ISportStepInterface steps = startService();

        // Before today's first reading, today counts 0 while yesterday's 500 stay stored.
        assertEquals(0, steps.getCurrentTimeSportStep());
        assertEquals(Arrays.asList(500), stepNums(steps.getTodaySportStepArrayByDate(daysAgo(1))));
    }

    @Test
    public void aRebootWithinTheDayKeepsTodaysSteps() throws Exception {
        // Today's last reading was 510 since boot, 500 of them today's.
        counterState(app, daysAgo(0), 10, 500);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        SensorManager sensorManager = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensorManager).addSensor(sensor);
        ISportStepInterface steps = startService();

        // After the reboot the counter starts again from 0: 20 steps since.
        StepJobsTest.sendStepCounter(sensorManager, sensor, 20);

        // The expected total is 520, the 500 already counted today plus all 20 since the reboot.
        // Subtracting the old offset would give 20 - 10 = 10 more, that is 510, which this rules
        // out.
        assertEquals(520, steps.getCurrentTimeSportStep());
    }

    @Test
    public void startingTheServiceClearsDaysOlderThanAWeek() throws Exception {
        // Rows are written straight through the helper, which is then closed before the service
        // opens the database itself.
        TodayStepDBHelper helper = new TodayStepDBHelper(app);
        ITodayStepDBHelper db = helper;
        // Rows from 8 days ago and 7 days ago: after the service starts, the first is gone and the
        // second is kept, so only rows older than seven days are removed.
        db.insert(new TodayStepData(daysAgo(8), System.currentTimeMillis(), 800));
        db.insert(new TodayStepData(daysAgo(7), System.currentTimeMillis(), 700));
        helper.close();

        ISportStepInterface steps = startService();

        assertEquals(Collections.<Integer>emptyList(), stepNums(steps.getTodaySportStepArrayByDate(daysAgo(8))));
        assertEquals(Arrays.asList(700), stepNums(steps.getTodaySportStepArrayByDate(daysAgo(7))));
    }

    @Test
    public void firstUseOnlyStoresTheTimeAndNothingIsSentWithinTheDay() {
        int userId = TestSupport.logIn(server, "13800000001");
        counterState(app, daysAgo(1), 1000, 4321);
        TestSupport.hostStepService(app);

        // The full lifecycle, through destroy, of the first start with no recharge time stored. It
        // should only record the time.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertTrue(SharePreferenceUtils.getLastReChargePowerTime(app).startsWith(daysAgo(0)));

        // A second start on the same day must send nothing, so the mine tab shows 0 power and the
        // server also holds 0.
        final MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) again.findViewById(R.id.mine)).performClick();
        TestSupport.waitUntil("power on the mine tab", () -> {
            TextView power = again.findViewById(R.id.tv_level);
            return power != null && "能量 0".equals(power.getText().toString());
        });
        assertEquals(0, server.power(userId));
    }

    /**
     * Creates and binds the service directly, separate from any binder that hostStepService
     * registers for the app.
     */
    private ISportStepInterface startService() {
        Intent intent = new Intent(app, TodayStepService.class);
        return ISportStepInterface.Stub.asInterface(
                Robolectric.buildService(TodayStepService.class, intent).create().get().onBind(intent));
    }

    /**
     * Subtracting from Calendar.DAY_OF_MONTH rolls over month and year boundaries. Formatting with
     * TodayStepData.DATE_PATTERN makes the result match the service's stored day keys, and
     * daysAgo(0) is today.
     */
    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat(TodayStepData.DATE_PATTERN, Locale.getDefault()).format(calendar.getTime());
    }
}
