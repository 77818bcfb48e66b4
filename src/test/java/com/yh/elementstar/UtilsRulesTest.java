/*
 * Calls the real utility classes directly and checks how they decide. ExceptionHandle turns
 * exceptions into codes and messages. SharePreferenceUtils decides when a new login is needed.
 * TimeTransferUtils measures a full-day gap. InPutCheckUtils checks ID numbers and field lengths.
 */
package com.yh.elementstar;

import android.app.Application;
import android.content.Context;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.yh.elementstar.bean.LoginData;
import com.yh.elementstar.utils.ExceptionHandle;
import com.yh.elementstar.utils.InPutCheckUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;
import com.yh.elementstar.utils.TimeTransferUtils;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the utils classes decide, through the real classes. */
@RunWith(RobolectricTestRunner.class)
public class UtilsRulesTest {

    /**
     * One day in milliseconds, 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    @Test
    public void exceptionsMapToCodeAndMessage() {
        // For an HTTP error, the status code becomes part of the message, here 500, under code
        // 1003.
        assertMapped(new HttpException(Response.error(500, ResponseBody.create(null, ""))), 1003, "服务器错误(500)");
        assertMapped(new JsonParseException("bad"), 1001, "数据解析错误");
        assertMapped(new JSONException("bad"), 1001, "数据解析错误");
        // ConnectException, UnknownHostException, SSLHandshakeException and SocketTimeoutException
        // are all IOExceptions. Each must still get its own code, so the handler has to recognise
        // them before the general case.
        assertMapped(new ConnectException("refused"), 1002, "网络连接失败，请检查网络");
        assertMapped(new UnknownHostException("none"), 1002, "网络连接失败，请检查网络");
        assertMapped(new SSLHandshakeException("cert"), 1005, "证书验证失败");
        assertMapped(new SocketTimeoutException("slow"), 1006, "网络连接超时");
        // Any other IOException falls through to the general code 1000.
        assertMapped(new IOException("other"), 1000, "未知错误");
    }

    @Test
    public void needLoginOnlyWhenLoggedInAndLastLoginBeforeToday() {
        Application app = RuntimeEnvironment.getApplication();
        // Nobody is logged in yet, so no login is needed.
        assertFalse(SharePreferenceUtils.isNeedLogin(app));

        SharePreferenceUtils.saveUserInfo(app, new Gson().fromJson("{\"code\":1,\"data\":{\"userId\":7}}", LoginData.class));
        SharePreferenceUtils.saveLoginTime(app);
        // A login stored today does not need renewing, not even one made at exactly midnight.
        assertFalse(SharePreferenceUtils.isNeedLogin(app));
        setLoginTime(app, TimeTransferUtils.getCurrentTime() + " 00:00:00");
        assertFalse(SharePreferenceUtils.isNeedLogin(app));
        // A login from the last second of yesterday already counts as before today.
        setLoginTime(app, TimeTransferUtils.getLastDay() + " 23:59:59");
        assertTrue(SharePreferenceUtils.isNeedLogin(app));

        // After logging out there is no user, so no login is needed even though the old login time
        // may still be stored.
        SharePreferenceUtils.exitLogin(app);
        assertFalse(SharePreferenceUtils.isNeedLogin(app));
    }

    @Test
    public void moreThanOneDayCountsFromTheFullTwentyFourHours() {
        long now = System.currentTimeMillis();
        // A gap of exactly 24 hours already counts, while one minute less does not. A string that
        // cannot be parsed gives false instead of throwing.
        assertTrue(TimeTransferUtils.isSpaceMoreOneDay(format(now - DAY)));
        assertFalse(TimeTransferUtils.isSpaceMoreOneDay(format(now - DAY + 60 * 1000L)));
        assertFalse(TimeTransferUtils.isSpaceMoreOneDay(format(now)));
        assertFalse(TimeTransferUtils.isSpaceMoreOneDay("not a time"));
    }

    @Test
    public void identityNumbersAreFifteenDigitsOrSeventeenPlusDigitOrX() {
        // Fifteen digits pass, and so do seventeen digits followed by a digit or by X in either
        // case. Sixteen or nineteen characters fail, and so does an X anywhere but at the end.
        assertTrue(InPutCheckUtils.identifyFilter("110101900101123"));
        assertTrue(InPutCheckUtils.identifyFilter("110101199001011234"));
        assertTrue(InPutCheckUtils.identifyFilter("11010119900101123X"));
        assertTrue(InPutCheckUtils.identifyFilter("11010119900101123x"));
        assertFalse(InPutCheckUtils.identifyFilter("1101011990010112"));
        assertFalse(InPutCheckUtils.identifyFilter("1101011990010112345"));
        assertFalse(InPutCheckUtils.identifyFilter("1101011990X1011234"));
    }

    @Test
    public void lengthIsCountedOnTrimmedTextWithinBothBounds() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        // The text is trimmed before it is counted, so this is 11 characters. Both bounds are
        // inclusive, so 10 and 12 fail for 11 to 11, while 12 passes for 6 to 12.
        editText.setText("  13800000000 ");
        assertTrue(InPutCheckUtils.checkLength(editText, 11, 11));
        editText.setText("1380000000");
        assertFalse(InPutCheckUtils.checkLength(editText, 11, 11));
        editText.setText("138000000001");
        assertFalse(InPutCheckUtils.checkLength(editText, 11, 11));
        assertTrue(InPutCheckUtils.checkLength(editText, 6, 12));
    }

    private static void assertMapped(Throwable e, int code, String message) {
        ExceptionHandle.ResponeThrowable mapped = ExceptionHandle.handleException(e);
        // The exception's toString labels the assertion, so a failure shows which case went wrong.
        assertEquals(e.toString(), code, mapped.code);
        assertEquals(e.toString(), message, mapped.message);
    }

    private static String format(long millis) {
        // Uses the same yyyy-MM-dd HH:mm:ss pattern as the times the app stores.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    private static void setLoginTime(Context context, String time) {
        // commit writes synchronously, and the stored login_time is overwritten directly so the
        // test controls it exactly.
        context.getSharedPreferences("user_config", Context.MODE_PRIVATE).edit().putString("login_time", time).commit();
    }
}
