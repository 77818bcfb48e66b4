/*
 * Robolectric tests that drive the friend flows end to end against a stub server, with a fresh
 * server and a logged-in user for each test. One test places a second user near a saved location
 * and opens the nearby race popup from the menu tab. It then taps the top wheel slot and follows
 * the started intent into the add-friend screen to send a request. The other test seeds a friend
 * and an open request on the server, then likes the friend and accepts the request from the
 * friends list. The static helpers nearbyOnWheel, tapSlot, post and text are shared with the other
 * test classes.
 */
package com.yh.elementstar;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Friends: adding a user met on the wheel, and the friends list with its requests. */
@RunWith(RobolectricTestRunner.class)
public class FriendJobsTest {

    private StubServer server;
    private Application app;
    private int me;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        // logIn returns the logged-in user's id, which the server-side relation checks below
        // compare against.
        me = TestSupport.logIn(server, "13800000001");
        TestSupport.hostStepService(app);
    }

    @After
    public void tearDown() {
        // Runs after every test because setUp starts a new server each time.
        server.stop();
    }

    @Test
    public void wheelSlotOpensAddFriendThatSendsRequest() {
        int other = server.addUser("13800000002", "123456", "阿金", 1);
        // These coordinates sit beside the location nearbyOnWheel saves, so the nearby query finds
        // this user and gives the one-person count that the popup text waits for.
        server.setLocation(other, 116.40, 39.91, "北京");
        MainActivity activity = nearbyOnWheel("金族：附近共有1人");

        // Slot 0 is the top of the wheel and holds the nearest user, here the only one.
        tapSlot((BitView) activity.findViewById(R.id.bitview), 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddFriendActivity.class.getName(), next.getComponent().getClassName());

        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, next).setup().get();
        final TextView accept = add.findViewById(R.id.tv_accept);
        // The button stays hidden until the relation comes back from the server, so its appearing
        // means the relation was loaded.
        TestSupport.waitUntil("relation", () -> accept.getVisibility() == View.VISIBLE);
        assertEquals("阿金", text(add, R.id.tv_name));
        assertEquals("+好友", accept.getText().toString());
        assertTrue(accept.isEnabled());

        accept.performClick();
        // The toast marks the end of the request's round trip; the disabled button and the pending
        // relation are checked only after it.
        TestSupport.waitUntil("request sent", () -> app.getString(R.string.add_text).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(accept.isEnabled());
        assertEquals(StubServer.RELATION_PENDING, server.relation(me, other));
    }

    @Test
    public void friendsListLikesAndAcceptsRequests() {
        int friend = server.addUser("13800000002", "123456", "阿金", 1);
        // The friend's apply to me is disposed with option 8 through a direct POST, so the two are
        // friends on the server before the app starts; the answer text is ignored.
        post("api/user/disposeFriendApply.do", "option=8&id=" + server.addFriendApply(friend, me));
        int asker = server.addUser("13800000003", "123456", "阿木", 2);
        // This second apply stays open, and it is what the requests list shows later.
        server.addFriendApply(asker, me);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        // Idling runs the tab switch so that the mine fragment's views, including the friend icon,
        // exist before the click.
        shadowOf(getMainLooper()).idle();
        main.findViewById(R.id.img_friend).performClick();
        // The list screen is built from the intent that the mine tab queued, just as a real start
        // would deliver it.
        MineFriendListActivity list = Robolectric.buildActivity(MineFriendListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        final RecyclerView friends = list.findViewById(R.id.recyle_friend_list);
        // rowText gives null until row 0 is laid out, so the wait keeps polling instead of
        // failing; a like count of "0" shows the row is bound to server data.
        TestSupport.waitUntil("friends", () -> "0".equals(rowText(friends, 0, R.id.tv_like_num)));
        assertEquals("阿金", rowText(friends, 0, R.id.tv_name));

        friends.getChildAt(0).findViewById(R.id.img_commend).performClick();
        TestSupport.waitUntil("new like count", () -> "1".equals(rowText(friends, 0, R.id.tv_like_num)));
        assertEquals(app.getString(R.string.give_like_success), ShadowToast.getTextOfLatestToast());
        // The like is counted against the friend on the server, not against the logged-in user.
        assertEquals(1, server.likes(friend));

        TextView switcher = list.findViewById(R.id.tv_right_title);
        // The title button flips between the two lists; after the flip its text is the label for
        // going back.
        switcher.performClick();
        final RecyclerView requests = list.findViewById(R.id.recyle_requset_list);
        TestSupport.waitUntil("requests", () -> "阿木".equals(rowText(requests, 0, R.id.tv_name)));
        assertEquals(View.GONE, friends.getVisibility());
        assertEquals("我的好友", switcher.getText().toString());

        requests.getChildAt(0).findViewById(R.id.tv_accept).performClick();
        final View empty = list.findViewById(R.id.tv_no_friends);
        TestSupport.waitUntil("request handled", () -> empty.getVisibility() == View.VISIBLE);
        // The adapter empties first and the row view leaves the RecyclerView later, which is why
        // the child count needs its own wait.
        assertEquals(0, requests.getAdapter().getItemCount());
        TestSupport.waitUntil("handled row gone", () -> requests.getChildCount() == 0);
        assertEquals(StubServer.RELATION_FRIEND, server.relation(me, asker));

        switcher.performClick();
        // Back on the friends list, a count of 2 shows that the accepted asker now sits beside the
        // seeded friend.
        TestSupport.waitUntil("both friends", () -> friends.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * Menu tab with a location (and address) stored by an earlier fix, the location request left
     * unanswered (no AMap run here), then the nearby button: waits for the race popup's text.
     */
    static MainActivity nearbyOnWheel(String popupText) {
        Application app = RuntimeEnvironment.getApplication();
        SharePreferenceUtils.saveLocation(app, "116.397", "39.909", "北京市东城区");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.menu).performClick();
        // Runs the fragment transaction at once so that image_nearby exists before it is clicked.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.findViewById(R.id.image_nearby).performClick();
        // An older popup may still be the latest one, or may show other text, so the wait ends
        // only when the race info equals the expected count text.
        TestSupport.waitUntil("race popup", () -> {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            return popup != null && popupText.equals(((TextView) popup.getContentView()
                    .findViewById(R.id.tv_race_info)).getText().toString());
        });
        return activity;
    }

    /** A finger tap where the turning wheel currently shows the given slot (10 slots, 0 on top). */
    static void tapSlot(BitView wheel, int slot) {
        // Worked example for a 400x400 wheel: side 400, radius 400/2 - 400/10 = 160; slot 0 gives
        // -90° and the point (200, 40), and slot 1 gives -54° and about (294, 71).
        float side = Math.min(wheel.getWidth(), wheel.getHeight());
        float radius = side / 2f - side / 10f;
        double angle = Math.toRadians(-90 + slot * 36);
        float[] at = {(float) (wheel.getWidth() / 2f + radius * Math.cos(angle)),
                (float) (wheel.getHeight() / 2f + radius * Math.sin(angle))};
        // mapPoints applies the wheel's current rotation and scale, so the tap lands where the
        // slot is drawn now, not where it sits unrotated.
        wheel.getMatrix().mapPoints(at);
        ViewGroup parent = (ViewGroup) wheel.getParent();
        // The events go to the parent, so the point is moved from the wheel's space into the
        // parent's by adding the wheel's left and top offsets.
        float x = at[0] + wheel.getLeft();
        float y = at[1] + wheel.getTop();
        long now = SystemClock.uptimeMillis();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up come 60 ms apart at the same point, so there is no movement between them;
        // idling then runs whatever the touch posted to the main looper.
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(getMainLooper()).idle();
    }

    /** Another device's form POST to the stub server; returns the JSON answer. */
    static String post(String path, String form) {
        // Goes straight to the server over HttpURLConnection, outside the app's own client, and
        // sends only the given form with no user id added.
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(
                    com.yh.elementstar.utils.RetrofitUtils.BASE_URL + path).openConnection();
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = http.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Reads in 4 KB chunks until read returns -1, so a body of any length is collected
                // whole.
                for (int n; (n = in.read(buffer)) != -1; ) {
                    answer.write(buffer, 0, n);
                }
            }
            return answer.toString("UTF-8");
        } catch (java.io.IOException e) {
            // An I/O failure becomes an AssertionError, which fails the test without a throws
            // clause at the callers, some of which are lambdas.
            throw new AssertionError(e);
        }
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rowText(RecyclerView list, int row, int id) {
        View item = list.getChildAt(row);
        // Returns null while the row is not laid out, so waitUntil lambdas can compare with equals
        // and need no null check.
        return item == null ? null : ((TextView) item.findViewById(id)).getText().toString();
    }
}
