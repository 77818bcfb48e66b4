/*
 * Shared setup for the Robolectric tests. startServer starts a fresh StubServer and points the
 * app's static base URL at it. logIn adds a user there and writes the stored login that the app
 * reads later. hostStepService gives the app's own bindService a real TodayStepService binder and
 * has to run before the activity is built. waitUntil bridges replies that land on background
 * threads with the paused main looper by running the looper in a polling loop.
 */
package com.yh.elementstar;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.Gson;
import com.yh.elementstar.bean.LoginData;
import com.yh.elementstar.steplib.TodayStepService;
import com.yh.elementstar.stubserver.StubServer;
import com.yh.elementstar.utils.RetrofitUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part in tests: binding the step service as Android would, and waiting for answers
 * that come back from io threads to the paused main looper.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the stand-in backend on a free loopback port and points the app's base URL at it. */
    public static StubServer startServer() {
        try {
            // Port 0 lets the system choose a free port. The real port is then read back from the
            // server for the URL.
            StubServer server = StubServer.start(0);
            // BASE_URL is static, so each test's setUp has to call this again to aim the app at
            // that test's own server.
            RetrofitUtils.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
            return server;
        } catch (java.io.IOException e) {
            // A server that cannot start fails the test as an assertion error instead of needing a
            // throws clause.
            throw new AssertionError(e);
        }
    }

    /**
     * Makes the user 星星 (race 1, password 123456) on the stand-in backend and stores the login as
     * LoginActivity does after logging in; returns the user id.
     */
    public static int logIn(StubServer server, String mobile) {
        Application app = RuntimeEnvironment.getApplication();
        int userId = server.addUser(mobile, "123456", "星星", 1);
        // Builds LoginData from JSON shaped like a login reply with code 1, carrying only the new
        // userId.
        LoginData data = new Gson().fromJson("{\"code\":1,\"data\":{\"userId\":" + userId + "}}", LoginData.class);
        SharePreferenceUtils.saveUserInfo(app, data);
        SharePreferenceUtils.saveAccount(app, mobile, "123456");
        SharePreferenceUtils.saveLoginTime(app);
        return userId;
    }

    /** Lets the app's own bindService(TodayStepService) deliver a real binder of the service. */
    public static TodayStepService hostStepService(Application app) {
        Intent intent = new Intent(app, TodayStepService.class);
        TodayStepService service = Robolectric.buildService(TodayStepService.class, intent).create().get();
        IBinder binder = service.onBind(intent);
        // From now on, the app's bindService for TodayStepService connects to this binder. The
        // service was created here and not by the app.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TodayStepService.class), binder);
        return service;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void waitUntil(String what, Callable<Boolean> condition) {
        // The deadline is ten seconds of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                // Each pass first runs whatever other threads have posted to the main looper. It
                // then checks the condition and sleeps 20 ms so those threads can move forward.
                shadowOf(getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception thrown by the condition ends the wait at once and is reported with the
            // label.
            throw new AssertionError(what, e);
        }
        // Reached only when the deadline passes without the condition ever holding.
        fail("timed out waiting for " + what);
    }
}
