/*
 * Robolectric tests for the menu tab's location work: the permission request, a GPS fix taken by
 * the location library, sending the fix to the stub server, and showing nearby users on the race
 * popup and the wheel. The granted test pauses Choreographer frames and moves the main looper
 * clock by hand. It feeds simulated GPS fixes until one is stored, then checks the server, the
 * popup and the drawn slots. The refused test walks through the rationale dialog, a second
 * request, and the dialog that opens the app's settings page. The interrupted test answers the
 * request with a cancelled result and checks that no dialog shows.
 */
package com.yh.elementstar;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.yh.elementstar.stubserver.StubServer;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.widget.circlemenu.BitView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static android.content.pm.PackageManager.PERMISSION_DENIED;
import static android.content.pm.PackageManager.PERMISSION_GRANTED;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu tab's jobs around the device location (AMap), kept apart: AMap holds static state. */
@RunWith(RobolectricTestRunner.class)
public class MenuLocationJobsTest {

    private static final String FINE = Manifest.permission.ACCESS_FINE_LOCATION;
    /**
     * A slot whose canvas description contains this resource name is still drawn with the default
     * user picture.
     */
    private static final String PLACEHOLDER = "mipmap/change_info_default_img_user";
    private StubServer server;
    private Application app;
    private LocationManager gps;
    private int me;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        me = TestSupport.logIn(server, "13800000001");
        TestSupport.hostStepService(app);
        gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider enabled, the location library's requests reach the shadow
        // LocationManager, where the test can see them and simulate fixes.
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void grantedLocationIsSentAndRaceShowsNearbyUsers() throws Exception {
        int near = server.addUser("13800000002", "123456", "阿木", 2);
        int far = server.addUser("13800000003", "123456", "小木", 2);
        // Both users get a face picture, so their wheel slots can be told from empty slots by the
        // missing placeholder.
        setFace(near);
        setFace(far);
        server.setLocation(near, 116.40, 39.91, "北京");
        server.setLocation(far, 121.47, 31.23, "上海");

        // AMap's one-shot run takes GPS fixes only on a young device clock: frames are held (the
        // endless wheel animation would run the clock on by 20 s) and the test moves the clock
        MainActivity activity = openMenuTab(true);
        shadowOf(app).grantPermissions(FINE);
        // The loading dialog that appears after the answer is kept, because its closing later
        // marks the races as loaded.
        answer(activity, PERMISSION_GRANTED);
        final Dialog loading = ShadowDialog.getLatestDialog();
        // AMap asks for GPS from its own thread: the clock stays until it has asked, then moves a
        // second a fix, each fix given real time to be taken, until the fix is stored
        TestSupport.waitUntil("GPS asked for", () -> !shadowOf(gps)
                .getLegacyLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        // Gives up after 60 s of real time; each round feeds a fix and moves the clock one second,
        // then allows up to ten real 100 ms sleeps for the library's thread to take the fix,
        // idling after each.
        long end = System.currentTimeMillis() + 60000;
        while (!fixStored() && System.currentTimeMillis() < end) {
            shadowOf(gps).simulateLocation(gpsFix(116.397, 39.909));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            for (int i = 0; i < 10 && !fixStored(); i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
            }
        }
        com.yh.elementstar.bean.Location stored = SharePreferenceUtils.getLocation(app);
        // The stored values are checked against 116.403 and 39.910 within 0.002, not against the
        // 116.397 and 39.909 that were fed in, so the check covers what the app stores after
        // handling the fix.
        assertEquals(116.403, Double.parseDouble(stored.getLongitude()), 0.002);
        assertEquals(39.910, Double.parseDouble(stored.getLatitude()), 0.002);
        // the server has it: a neighbour of my race now finds me
        waitFrames("location sent", () -> FriendJobsTest.post("api/user/getNearbyUser.do",
                "userId=" + near + "&longitude=116.4&latitude=39.91&raceId=1").contains("\"userId\":" + me));
        waitFrames("races loaded", () -> !loading.isShowing());

        // Choosing the second race image should show a popup that is open and counts 2 users.
        activity.findViewById(R.id.img_race_two).performClick();
        waitFrames("race popup", () -> {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            return popup != null && popup.isShowing() && "木族：附近共有2人".equals(((TextView) popup
                    .getContentView().findViewById(R.id.tv_race_info)).getText().toString());
        });
        // A scale of exactly 1.5 marks the chosen race image.
        assertEquals(1.5f, activity.findViewById(R.id.img_race_two).getScaleX(), 0f);
        final BitView wheel = activity.findViewById(R.id.bitview);
        // Slot 1 is waited on because the avatars load after the popup; afterwards slots 0 and 1
        // hold faces and slot 2 is empty.
        waitFrames("avatars on the wheel", () -> !slotDrawings(wheel)[1].contains(PLACEHOLDER));
        String[] slots = slotDrawings(wheel);
        assertEquals(10, slots.length);
        assertFalse(slots[0].contains(PLACEHOLDER));
        assertTrue(slots[2].contains(PLACEHOLDER));
    }

    @Test
    public void refusedLocationExplainsThenOpensSettings() {
        MainActivity activity = openMenuTab(false);
        shadowOf(app).denyPermissions(FINE);
        // Rationale set to true means the denial that follows should lead to the rationale dialog,
        // not the settings dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, true);
        // The current request is kept, so that assertNotSame can later show that confirming the
        // rationale started a new request.
        ShadowActivity.PermissionsRequest first = shadowOf(activity).getLastRequestedPermission();
        answer(activity, PERMISSION_DENIED);
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.permission_title), dialogText(rationale, R.id.title));

        rationale.findViewById(R.id.btn_confirm).performClick();
        assertFalse(rationale.isShowing());
        assertNotSame(first, shadowOf(activity).getLastRequestedPermission());

        // With rationale now false, a second denial should lead to the dialog that sends the user
        // to the settings page.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(FINE, false);
        answer(activity, PERMISSION_DENIED);
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals("定位权限已被禁止，请到设置中开启", dialogText(settings, R.id.title));
        settings.findViewById(R.id.btn_confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", next.getAction());
        assertEquals("package:" + app.getPackageName(), next.getDataString());
    }

    @Test
    public void interruptedLocationRequestStartsNothing() {
        MainActivity activity = openMenuTab(false);
        // the system hands an interrupted request back with empty lists
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // A dialog from earlier may still exist, so only one that is showing counts as a failure.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || !shown.isShowing());
    }

    private boolean fixStored() {
        // A fix counts as stored once the saved longitude is non-empty.
        return !SharePreferenceUtils.getLocation(app).getLongitude().isEmpty();
    }

    /** TestSupport.waitUntil with the held frames: each round moves the clock one frame on. */
    private static void waitFrames(String what, Callable<Boolean> condition) {
        TestSupport.waitUntil(what, () -> {
            // While frames are paused they only run when the clock moves, so each poll first moves
            // the main looper on by 16 ms, about one frame.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            return condition.call();
        });
    }

    private MainActivity openMenuTab(boolean holdFrames) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pausing is set before the menu tab opens, so the tab's first frames are already held;
        // the refused and interrupted tests pass false.
        ShadowChoreographer.setPaused(holdFrames);
        activity.findViewById(R.id.menu).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        return activity;
    }

    /** The system's answer to the menu tab's location request, returned as the system returns it. */
    private void answer(MainActivity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The tab must have asked for fine location alone, or this answer would not match its
        // request.
        assertArrayEquals(new String[]{FINE}, request.requestedPermissions);
        // These extras carry the names and results that the system's permission activity returns,
        // so the activity's normal result handling runs.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result});
        // receiveResult completes the request activity the tab started, which
        // getNextStartedActivity also removes from the queue.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, answer);
    }

    /** A fix as a GPS receiver gives it (satellites, height, speed), on the device's clock. */
    private static Location gpsFix(double longitude, double latitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLongitude(longitude);
        fix.setLatitude(latitude);
        fix.setAccuracy(5);
        fix.setAltitude(44);
        fix.setSpeed(1.2f);
        fix.setBearing(90);
        Bundle extras = new Bundle();
        extras.putInt("satellites", 9);
        fix.setExtras(extras);
        // Both timestamps come from Robolectric's clock, so each fix is as young as the clock the
        // test has just moved.
        fix.setTime(ShadowSystem.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return fix;
    }

    /** Uploads a face picture for the user, as the user's own device would. */
    private static void setFace(int userId) throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A new TYPE_INT_RGB image starts with every pixel zero, so the upload is a plain black
        // 48x48 PNG.
        ImageIO.write(new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        String face = Base64.getEncoder().encodeToString(png.toByteArray());
        // URL-encoding keeps Base64's '+', '/' and '=' from being read as form syntax.
        FriendJobsTest.post("api/user/perfectUserInfo.do", "userId=" + userId + "&faceImage=" + URLEncoder.encode(face, "UTF-8"));
    }

    /** What the wheel draws in each slot, in slot order, as the (legacy) canvas records it. */
    private static String[] slotDrawings(BitView wheel) {
        // The bitmap has the wheel's size, so draw records the whole wheel.
        Bitmap shot = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(shot));
        // each slot's picture is made on a cleared bitmap ("draw color 0"), then its image drawn on it
        String[] parts = shadowOf(shot).getDescription().split("draw color 0");
        // Worked example: "head draw color 0 A draw color 0 B" splits into three parts, and
        // dropping part 0, the text before the first slot, leaves A and B for slots 0 and 1.
        return Arrays.copyOfRange(parts, 1, parts.length);
    }

    private static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
