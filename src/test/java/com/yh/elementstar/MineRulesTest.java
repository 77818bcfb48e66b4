/*
 * Drives the mine screens under Robolectric against a fresh stub server with a logged-in user, and
 * checks which screen or toast each row gives for each audit status. Each test builds a screen and
 * waits for its own audit request to settle. It then feeds further audit answers straight into
 * onGetAutonySuccess, so every status can be walked without changing the server. The answer helper
 * clears the toast record before each tap, so a stale toast is never read as the row's reply. The
 * audit helper builds the server's JSON reply with Gson.
 */
package com.yh.elementstar;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yh.elementstar.bean.AuthenticationData;
import com.yh.elementstar.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.yh.elementstar.MineJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the mine screens rest on: audit status branches, profile completeness, ACNC tips. */
@RunWith(RobolectricTestRunner.class)
public class MineRulesTest {

    /**
     * Started for each test and stopped in tearDown, so no user or audit record carries over from
     * one test to the next.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Must follow startServer, because the login is made against this server instance.
        TestSupport.logIn(server, MOBILE);
    }

    @After
    public void tearDown() {
        server.stop();
        // Resets Glide's shared singleton so image loads from this test do not leak into the next
        // one.
        Glide.tearDown();
    }

    @Test
    public void infoScreenRowsFollowTheAuditStatus() {
        ChangeInfoActivity info = build(ChangeInfoActivity.class, intent(ChangeInfoActivity.class)
                .putExtra("real_name", "张三").putExtra("identify_num", IDENTITY));
        // The screen's own audit request runs behind a loading dialog; waiting for it to close
        // keeps that reply from landing in the middle of the loop and overwriting a forced status.
        TestSupport.waitUntil("audit status", () -> !ShadowDialog.getLatestDialog().isShowing());
        String edit = ChangeRealNameActivity.class.getName();
        String upload = UploadIdentidyPhotoActivity.class.getName();
        // For status 11 both rows answer with this same toast text instead of opening a screen.
        String done = info.getString(R.string.identidy_have_do);
        // status (0: no record), status shown, real name row, photo row (null: not checked)
        Object[][] rules = {{0, "未实名", edit, upload},
                {10, "待审核", info.getString(R.string.identify_checking), info.getString(R.string.identify_autninh)},
                {11, "已实名", done, done}, {12, "审核未通过", edit, upload}, {13, "已实名", done, null},
                {14, "未实名", edit, null}};
        // All statuses are applied one after another on the same screen, so a row that keeps the
        // answer of an earlier status fails here.
        for (Object[] rule : rules) {
            info.onGetAutonySuccess(audit((int) rule[0]));
            // The status number is the assertion message, so a failure names the rule it broke.
            assertEquals("" + rule[0], rule[1], text(info, R.id.tv_identify_status));
            assertEquals("" + rule[0], rule[2], answer(info, R.id.rela_real_name));
            // A null photo cell (statuses 13 and 14) means that row is not checked for that
            // status.
            if (rule[3] != null) {
                assertEquals("" + rule[0], rule[3], answer(info, R.id.rela_identidy_photo));
            }
        }
        // Opened without real_name and identify_num extras, the photo row answers with the
        // input-identity toast instead of a screen.
        ChangeInfoActivity unnamed = build(ChangeInfoActivity.class, intent(ChangeInfoActivity.class));
        assertEquals(info.getString(R.string.input_identify_num), answer(unnamed, R.id.rela_identidy_photo));
    }

    @Test
    public void levelProfileRowNeedsAllSixFieldsFromTheServer() {
        // Everything except the plate number is posted, so the server's profile is still
        // incomplete.
        post(PERFECT, "realName", "张三", "identity", IDENTITY,
                "motorcycleType", "雅迪", "faceImage", face());
        Intent claimsComplete = intent(LevelActivity.class);
        // All six extras are filled in the intent; if the screen trusted its intent the row would
        // already read as done, so the wait below proves it uses the server's profile.
        for (String key : new String[]{"user_name", "user_img_url", "real_name", "identify_num", "car_type", "car_num"}) {
            claimsComplete.putExtra(key, "x");
        }
        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class, claimsComplete).setup();
        LevelActivity level = controller.get();
        String goCheck = level.getString(R.string.go_check);
        String haveCheck = level.getString(R.string.have_check);
        TestSupport.waitUntil("server's profile", () -> goCheck.equals(text(level, R.id.tv_have_check)));
        assertEquals(ChangeInfoActivity.class.getName(), answer(level, R.id.rela_complete_user_info));

        post(PERFECT, "plateNumber", "京A12345");
        // The screen is not rebuilt; pause then resume is what makes it show the now complete
        // profile, which the wait below observes.
        controller.pause().resume();
        TestSupport.waitUntil("complete profile", () -> haveCheck.equals(text(level, R.id.tv_have_check)));
        assertEquals(level.getString(R.string.complete_person_info), text(level, R.id.tv_one));
        assertEquals(View.GONE, level.findViewById(R.id.tv_go).getVisibility());
        // A complete profile makes the row do nothing: no screen is started and no toast is shown.
        assertNull(answer(level, R.id.rela_complete_user_info));
    }

    @Test
    public void levelVerificationRowAnswersByAuditStatus() {
        LevelActivity level = build(LevelActivity.class, intent(LevelActivity.class));
        String goCheck = level.getString(R.string.go_check);
        TestSupport.waitUntil("audit status", () -> goCheck.equals(text(level, R.id.tv_have_acnc_check)));
        // With no identity extras the verification row refuses with the input-identity toast.
        assertEquals(level.getString(R.string.input_identify_num), answer(level, R.id.rela_complete_acnc));

        post(PERFECT, "realName", "张三", "identity", IDENTITY);
        submitIdentityPhotos();
        // A new screen carrying the matching name and identity extras sees the pending audit left
        // by the photo submission.
        LevelActivity pending = build(LevelActivity.class, intent(LevelActivity.class)
                .putExtra("real_name", "张三").putExtra("identify_num", IDENTITY));
        TestSupport.waitUntil("audit status", () -> goCheck.equals(text(pending, R.id.tv_have_acnc_check)));
        assertEquals(level.getString(R.string.checking), answer(pending, R.id.rela_complete_acnc));
        pending.onGetAutonySuccess(audit(11));
        // Forcing status 11 leaves the verified row with no answer at all.
        assertNull(answer(pending, R.id.rela_complete_acnc));
    }

    @Test
    public void acncTipsStayUntilVerifiedAndCompleteTakesTheServersValues() {
        // Only the real name is on the server, so the profile stays incomplete for the rest of the
        // test.
        post(PERFECT, "realName", "张三");
        AcncNumActivity acnc = build(AcncNumActivity.class, intent(AcncNumActivity.class));
        TestSupport.waitUntil("audit status", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals(acnc.getString(R.string.go_get_cash), text(acnc, R.id.tv_tips));
        // Status 14 still must not switch the tips to the cash text; only the complete link
        // becomes visible.
        acnc.onGetAutonySuccess(audit(14));
        assertNotEquals(acnc.getString(R.string.go_get_cash), text(acnc, R.id.tv_tips));
        assertEquals(View.VISIBLE, acnc.findViewById(R.id.tv_go_complete).getVisibility());

        tap(acnc.findViewById(R.id.tv_go_complete));
        // The complete link passes the server's real name and the logged-in mobile; the ACNC
        // screen's intent carried neither.
        Intent change = shadowOf(acnc).getNextStartedActivity();
        assertEquals("张三", change.getStringExtra("real_name"));
        assertEquals(MOBILE, change.getStringExtra("phone_num"));
    }

    /** The server's answer for an audit status it cannot be set to (0: no record). */
    private static AuthenticationData audit(int status) {
        // Status 0 omits the data member entirely, giving a reply with no data; any other value
        // nests it, e.g. 12 gives ,"data":{"auditStatus":12}.
        String data = status == 0 ? "" : ",\"data\":{\"auditStatus\":" + status + "}";
        return new Gson().fromJson("{\"code\":1,\"msg\":\"ok\"" + data + "}", AuthenticationData.class);
    }

    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** What a tap on a row does: the screen it opens, else the toast it shows (null: nothing). */
    private static String answer(Activity activity, int row) {
        // Clears earlier toasts so a row that shows nothing reads as null rather than as a
        // previous message.
        ShadowToast.reset();
        tap(activity.findViewById(row));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A started screen takes precedence over a toast; with neither, getTextOfLatestToast
        // returns null after the reset.
        return next != null ? next.getComponent().getClassName() : ShadowToast.getTextOfLatestToast();
    }
}
