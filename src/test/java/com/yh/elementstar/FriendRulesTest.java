/*
 * Robolectric tests for the rules behind the friend flows, with the same per-test stub server and
 * login as FriendJobsTest and its shared helpers. The first test seeds three nearby users, turns
 * the wheel and taps slots to check which user each slot opens. It then feeds the menu fragment an
 * answer with no user list. The second test builds the add-friend screen for users in three
 * different relations and checks the button's text and enabled state each time.
 */
package com.yh.elementstar;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.elementstar.bean.NearByUserData;
import com.yh.elementstar.fragment.MenuFragment;
import com.yh.elementstar.stubserver.StubServer;
import com.yh.elementstar.widget.circlemenu.BitView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The rules the friend jobs rest on: which user a wheel slot holds, and the relation texts. */
@RunWith(RobolectricTestRunner.class)
public class FriendRulesTest {

    private StubServer server;
    private Application app;
    private int me;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
        me = TestSupport.logIn(server, "13800000001");
        TestSupport.hostStepService(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Slot i holds the i-th nearest user wherever the turning wheel shows it; empty slots open nothing. */
    @Test
    public void wheelSlotsHoldNearbyUsersInOrder() {
        String[] names = {"一号", "二号", "三号"};
        for (int i = 0; i < names.length; i++) {
            // Each user is placed one degree of longitude further east than the last, so the
            // distance from the saved location grows with the index and the nearest-first order
            // matches the names array.
            int id = server.addUser("1380000001" + i, "123456", names[i], 1);
            server.setLocation(id, 116.40 + i, 39.91, "北京");
        }
        MainActivity activity = FriendJobsTest.nearbyOnWheel("金族：附近共有3人");
        BitView wheel = activity.findViewById(R.id.bitview);
        // where the turning wheel stands when the finger comes down
        wheel.setRotation(100f);

        // tapSlot maps the point through the wheel's matrix, so slot 1 is found at its rotated
        // position; getting the second nearest user shows that slots follow distance order.
        FriendJobsTest.tapSlot(wheel, 1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        NearByUserData.UserInfo user = (NearByUserData.UserInfo) next.getSerializableExtra("user_info");
        assertEquals("二号", user.getNickName());

        // getNextStartedActivity has removed the earlier intent, so last is whatever is queued
        // now; an unchanged peek after a tap means that tap started nothing.
        Intent last = shadowOf(activity).peekNextStartedActivity();
        // Slot 5 lies past the three seeded users, so it holds nobody.
        FriendJobsTest.tapSlot(wheel, 5);
        assertSame(last, shadowOf(activity).peekNextStartedActivity());

        // an answer that holds no user list leaves every slot empty
        MenuFragment menu = (MenuFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        // Calling the success callback directly, with JSON holding only code and msg, replaces the
        // loaded users without any network call.
        menu.onGetNearByUserDataSuccess(new Gson().fromJson("{\"code\":1,\"msg\":\"ok\"}", NearByUserData.class));
        FriendJobsTest.tapSlot(wheel, 1);
        assertSame(last, shadowOf(activity).peekNextStartedActivity());
    }

    /** Not related: "+好友" to tap; request pending: "待通过"; friends: "已添加"; the last two disabled. */
    @Test
    public void relationTexts() {
        int stranger = server.addUser("13800000011", "123456", "路人", 2);
        int asker = server.addUser("13800000012", "123456", "申请人", 2);
        server.addFriendApply(asker, me);
        int friend = server.addUser("13800000013", "123456", "好友", 2);
        // Disposing my apply to this user with option 8 makes us friends on the server, which
        // gives the third relation.
        FriendJobsTest.post("api/user/disposeFriendApply.do", "option=8&id=" + server.addFriendApply(me, friend));

        assertRelation(stranger, "+好友", true);
        assertRelation(asker, "待通过", false);
        assertRelation(friend, "已添加", false);
    }

    private void assertRelation(int userId, String text, boolean enabled) {
        // Only userId is filled in; the checks below hold with every other field left unset.
        NearByUserData.UserInfo user = new Gson().fromJson("{\"userId\":" + userId + "}", NearByUserData.UserInfo.class);
        Intent intent = new Intent(app, AddFriendActivity.class).putExtra("user_info", user);
        AddFriendActivity add = Robolectric.buildActivity(AddFriendActivity.class, intent).setup().get();
        final TextView accept = add.findViewById(R.id.tv_accept);
        TestSupport.waitUntil("relation", () -> accept.getVisibility() == View.VISIBLE);
        assertEquals(text, accept.getText().toString());
        assertEquals(enabled, accept.isEnabled());
    }
}
