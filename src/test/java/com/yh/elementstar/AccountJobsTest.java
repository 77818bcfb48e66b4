/*
 * Drives the account flows through real activities under Robolectric against a StubServer that is
 * started fresh for each test and stopped afterwards. The flows are registration, login, password
 * reset, tabs gated behind login, the once-a-day re-login, logout and an unreachable server.
 * Server answers are awaited with TestSupport.waitUntil or a toast check. The stored login is set
 * and inspected through SharePreferenceUtils and the raw user_config file. Moves between screens
 * are followed by taking the next started intent and building the target activity from it.
 */
package com.yh.elementstar;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.elementstar.bean.LoginData;
import com.yh.elementstar.fragment.HomeFragment;
import com.yh.elementstar.fragment.MenuFragment;
import com.yh.elementstar.fragment.MineFragment;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, driven from the app's own screens against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static final String PHONE = "13800000001";
    private static final String PASSWORD = "abc123";
    private static final String NICK = "星河";

    private StubServer server;
    private Application app;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // Tests that stop the server early set the field to null, so it is not stopped twice here.
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void registerInThreeStagesThenLoginOpens() {
        // Registration opens from the login screen's next button; the intent that button started
        // is used to build the register screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.image_next);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, next(login, RegisterActivity.class)).setup().get();

        type(reg, R.id.et_phone, PHONE);
        click(reg, R.id.login);
        // After the phone step, the phone field hides and the code step shows.
        assertEquals(View.GONE, reg.findViewById(R.id.et_phone).getVisibility());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.et_code).getVisibility());

        click(reg, R.id.tv_get_code);
        waitToast(app.getString(R.string.code_have_send));
        // The get-code button turns into a 60-second countdown.
        assertEquals(app.getString(R.string.have_send_time, 60), text(reg, R.id.tv_get_code));
        // lastCode reads the code the stub server issued for this phone.
        type(reg, R.id.et_code, server.lastCode(PHONE));
        type(reg, R.id.et_password, PASSWORD);
        type(reg, R.id.et_password_agin, PASSWORD + "x");
        click(reg, R.id.login);
        // A mismatched confirmation is refused with a toast and keeps the code step on screen.
        assertEquals(app.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, reg.findViewById(R.id.et_code).getVisibility());

        type(reg, R.id.et_password_agin, PASSWORD);
        click(reg, R.id.login);
        final Spinner spinner = reg.findViewById(R.id.kind_spinner);
        // The third step loads a five-entry list from the server before the button reads register.
        TestSupport.waitUntil("race list", () -> spinner.getVisibility() == View.VISIBLE && spinner.getCount() == 5);
        assertEquals(app.getString(R.string.register), ((Button) reg.findViewById(R.id.login)).getText().toString());

        spinner.setSelection(2, false);
        // Idling lets the spinner's pending selection work run before the name is typed.
        shadowOf(getMainLooper()).idle();
        type(reg, R.id.et_name, NICK);
        click(reg, R.id.login);
        TestSupport.waitUntil("register answer", () -> shadowOf(reg).peekNextStartedActivity() != null);
        next(reg, LoginActivity.class);
        assertEquals(app.getString(R.string.register_success), ShadowToast.getTextOfLatestToast());
        // The nickname is read back at user id 1, so the new account must be the server's first.
        assertEquals(NICK, server.userInfo(1).get("nickName"));
    }

    @Test
    public void logInStoresLoginAndAnswersByStartFlag() {
        int userId = server.addUser(PHONE, PASSWORD, NICK, 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("start_flag", "star_details")).setup().get();
        type(login, R.id.et_phone, PHONE);
        // On the login screen, et_code is the field the password goes into.
        type(login, R.id.et_code, "wrong1");
        click(login, R.id.login);
        waitToast("密码错误");
        // A wrong password keeps the screen open and stores no login.
        assertFalse(login.isFinishing());
        assertFalse(SharePreferenceUtils.isLogin(app));

        type(login, R.id.et_code, PASSWORD);
        click(login, R.id.login);
        TestSupport.waitUntil("login answer", login::isFinishing);
        assertEquals(LoginActivity.HOME_RESULT_CODE, shadowOf(login).getResultCode());
        assertEquals(app.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
        assertTrue(SharePreferenceUtils.isLogin(app));
        assertEquals(userId, SharePreferenceUtils.getUserId(app));
        assertEquals(PHONE, SharePreferenceUtils.getUserPhone(app));
        assertEquals(PASSWORD, SharePreferenceUtils.getPassword(app));
        // The login time must carry today's date, so isNeedLogin stays false for the rest of the
        // day.
        assertTrue(loginTime().startsWith(TimeTransferUtils.getCurrentTime()));
    }

    @Test
    public void forgotPasswordResetsAndNewPasswordLogsIn() {
        server.addUser(PHONE, PASSWORD, NICK, 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        click(login, R.id.tv_forget_password);
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class,
                next(login, ForgetPasswordActivity.class)).setup().get();
        // The phone typed on the login screen is carried over to the reset screen.
        assertEquals(PHONE, text(forget, R.id.et_phone_num));

        click(forget, R.id.tv_get_code);
        waitToast(app.getString(R.string.code_have_send));
        type(forget, R.id.et_code, server.lastCode(PHONE));
        type(forget, R.id.et_password, "new456");
        type(forget, R.id.et_password_agin, "new456");
        click(forget, R.id.btn_confirm);
        TestSupport.waitUntil("reset answer", forget::isFinishing);
        assertEquals(app.getString(R.string.set_password_complete), ShadowToast.getTextOfLatestToast());

        // The login screen stays alive under the reset screen and is reused to log in with the new
        // password.
        type(login, R.id.et_code, "new456");
        click(login, R.id.login);
        TestSupport.waitUntil("login answer", login::isFinishing);
        assertTrue(SharePreferenceUtils.isLogin(app));
    }

    @Test
    public void tabsBehindLoginOpenLoginAndShowAfterIt() {
        server.addUser(PHONE, PASSWORD, NICK, 1);
        MainActivity main = startMain().get();

        click(main, R.id.menu);
        // Without a stored login, both tabs start LoginActivity for a result instead of switching;
        // getNextStartedActivityForResult consumes each request.
        IntentForResult menuRequest = shadowOf(main).getNextStartedActivityForResult();
        click(main, R.id.mine);
        IntentForResult mineRequest = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("menu_flag", menuRequest.intent.getStringExtra("start_flag"));
        assertEquals("mine_flag", mineRequest.intent.getStringExtra("start_flag"));
        assertEquals(LoginActivity.class.getName(), mineRequest.intent.getComponent().getClassName());
        // The home tab stays selected while the login is pending.
        assertTrue(((RadioButton) main.findViewById(R.id.home)).isChecked());
        assertTrue(shown(main, HomeFragment.class));

        // Results are delivered out of order, mine first, to show that each result code picks its
        // own tab.
        LoginActivity mineLogin = logIn(mineRequest.intent);
        assertEquals(LoginActivity.MINE_RESULT_CODE, shadowOf(mineLogin).getResultCode());
        shadowOf(main).receiveResult(mineRequest.intent, shadowOf(mineLogin).getResultCode(), null);
        TestSupport.waitUntil("mine tab", () -> shown(main, MineFragment.class));
        assertTrue(((RadioButton) main.findViewById(R.id.mine)).isChecked());

        LoginActivity menuLogin = logIn(menuRequest.intent);
        assertEquals(LoginActivity.MENU_RESULT_CODE, shadowOf(menuLogin).getResultCode());
        shadowOf(main).receiveResult(menuRequest.intent, shadowOf(menuLogin).getResultCode(), null);
        TestSupport.waitUntil("menu tab", () -> shown(main, MenuFragment.class));
        assertTrue(((RadioButton) main.findViewById(R.id.menu)).isChecked());
        // Switching to the menu tab hides the mine fragment.
        assertFalse(shown(main, MineFragment.class));
    }

    @Test
    public void startLogsInAgainOnlyAfterADayChange() throws InterruptedException {
        storeLogin();
        // A login late yesterday is usually well under 24 hours old, so the re-login here follows
        // the date change rather than the time elapsed.
        setLoginTime(TimeTransferUtils.getLastDay() + " 23:59:59");
        ActivityController<MainActivity> first = startMain();
        // The daily login overwrites the stored time with today's.
        TestSupport.waitUntil("daily login", () -> loginTime().startsWith(TimeTransferUtils.getCurrentTime()));
        first.pause().stop().destroy();

        String earlyToday = TimeTransferUtils.getCurrentTime() + " 00:00:00";
        setLoginTime(earlyToday);
        startMain();
        // No event marks a login that never happens, so the loop idles the main looper 25 times,
        // 20 ms apart (about half a second), to give a stray one time to appear.
        for (int i = 0; i < 25; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(earlyToday, loginTime());
    }

    @Test
    public void logOutClearsLoginAndShowsHomeTab() {
        storeLogin();
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        click(main, R.id.mine);
        final View mineView = fragment(main, MineFragment.class).getView();
        // The nickname appears once the mine tab has fetched the user info from the server.
        TestSupport.waitUntil("user info", () -> NICK.equals(((TextView) mineView.findViewById(R.id.tv_name)).getText().toString()));
        mineView.findViewById(R.id.img_setting).performClick();
        shadowOf(getMainLooper()).idle();
        AccountSettingActivity setting = Robolectric.buildActivity(AccountSettingActivity.class,
                next(main, AccountSettingActivity.class)).setup().get();

        click(setting, R.id.btn_exit);
        assertFalse(SharePreferenceUtils.isLogin(app));
        // Logout removes the user id and password as well as the flag.
        assertFalse(SharePreferenceUtils.isUserId(app));
        assertEquals("", SharePreferenceUtils.getPassword(app));
        assertTrue(setting.isFinishing());
        // Hands MainActivity the intent the setting screen started, as it arrives when the
        // activity already exists.
        controller.newIntent(next(setting, MainActivity.class));
        shadowOf(getMainLooper()).idle();
        assertTrue(((RadioButton) main.findViewById(R.id.home)).isChecked());
        assertTrue(shown(main, HomeFragment.class));
        assertFalse(shown(main, MineFragment.class));
    }

    @Test
    public void unreachableServerShowsNetworkMessage() {
        // With the server down the connection is refused, and ExceptionHandle turns that into the
        // network message awaited below.
        server.stop();
        server = null;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_code, PASSWORD);
        click(login, R.id.login);
        waitToast("网络连接失败，请检查网络");
        assertFalse(login.isFinishing());
        // The loading dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(SharePreferenceUtils.isLogin(app));
    }

    @Test
    public void startWhoseDailyLoginFailsUnbindsNothingOnLeaving() {
        storeLogin();
        // A stale login time forces the daily login at start, which fails because the server is
        // down.
        setLoginTime(TimeTransferUtils.getLastDay() + " 23:59:59");
        server.stop();
        server = null;
        ActivityController<MainActivity> main = startMain();
        waitToast("网络连接失败，请检查网络");
        main.pause().stop().destroy();
        // the step service was never bound, so there is nothing to unbind
        assertTrue(shadowOf(app).getUnboundServiceConnections().isEmpty());
    }

    /**
     * Logs in with the shared test account and waits until the screen finishes with its result.
     */
    private LoginActivity logIn(Intent intent) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_code, PASSWORD);
        click(login, R.id.login);
        TestSupport.waitUntil("login answer", login::isFinishing);
        return login;
    }

    /** Stores a login the way LoginActivity does, for a user the server knows. */
    private void storeLogin() {
        int userId = server.addUser(PHONE, PASSWORD, NICK, 1);
        LoginData data = new Gson().fromJson("{\"code\":1,\"msg\":\"登录成功\",\"data\":{\"userId\":" + userId + "}}", LoginData.class);
        SharePreferenceUtils.saveUserInfo(app, data);
        SharePreferenceUtils.saveAccount(app, PHONE, PASSWORD);
        SharePreferenceUtils.saveLoginTime(app);
    }

    private void setLoginTime(String time) {
        // commit writes at once. The file and key names repeat SharePreferenceUtils' private
        // constants and must change with them.
        app.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit().putString("login_time", time).commit();
    }

    private String loginTime() {
        return app.getSharedPreferences("user_config", Context.MODE_PRIVATE).getString("login_time", "");
    }

    private ActivityController<MainActivity> startMain() {
        // The step service is hosted before MainActivity starts, and idling then runs the work
        // posted during setup.
        TestSupport.hostStepService(app);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(getMainLooper()).idle();
        return controller;
    }

    /**
     * Returns the first added fragment of that type, or null.
     */
    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    private static boolean shown(MainActivity main, Class<? extends Fragment> type) {
        Fragment f = fragment(main, type);
        // A fragment counts as shown only when it is added and not hidden.
        return f != null && f.isAdded() && !f.isHidden();
    }

    private static Intent next(Activity from, Class<? extends Activity> to) {
        // Takes the next started intent off the queue and fails if it targets a different
        // activity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks as a user does; the idle lets ButterKnife's click debounce reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    private static void waitToast(String text) {
        // Only the latest toast is checked, so a matching toast followed by another one is missed.
        TestSupport.waitUntil("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
