/*
 * Robolectric tests for the mine tab and the screens its icons open, each run against a fresh stub
 * server with the user logged in. Server state is set first through post, which sends a form as
 * the logged-in user from outside the app. openMine then starts MainActivity, switches to the tab
 * and waits for the user info. open taps an icon and returns the started intent, screen checks
 * where that intent goes, and build creates the screen so its views can be read. Glide is torn
 * down together with the server after each test.
 */
package com.yh.elementstar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.yh.elementstar.bean.QuestionData;
import com.yh.elementstar.fragment.MineFragment;
import com.yh.elementstar.stubserver.StubServer;
import com.yh.elementstar.utils.RetrofitUtils;
import com.yh.elementstar.utils.SharePreferenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.Scanner;

import javax.imageio.ImageIO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the mine tab and of the level, power, QR code, ACNC and settings screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    static final String MOBILE = "13800000001";
    static final String IDENTITY = "110101199001011234";
    static final String PERFECT = "api/user/perfectUserInfo.do";

    private StubServer server;
    private int userId;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // userId is used to read server state back through server.userInfo.
        userId = TestSupport.logIn(server, MOBILE);
    }

    @After
    public void tearDown() {
        server.stop();
        // Glide keeps a single global instance, so it is reset with the server after every test.
        Glide.tearDown();
    }

    @Test
    public void mineTabShowsUserAndOpensEachScreen() {
        // The amount has five decimals, so the tab's three-decimal text can be checked: 1.23456
        // shows as 1.235.
        post("api/mining/gatherAcnc.do", "amt", "1.23456");
        post("api/user/userPowerRecharge.do", "number", "1234");
        post(PERFECT, "realName", "张三", "faceImage", face());
        String question = post("api/mining/mining.do");
        // The answer id of the first question in the mining answer is read from the parsed JSON.
        int answerId = new Gson().fromJson(question, QuestionData.class).getmQusetions().get(0).getQuestionAnswerId();
        // Options are tried from 1 upward until the answer call returns code 1; the loop body is
        // empty because the condition does all the work.
        for (int option = 1; !post("api/mining/answer.do", "answerId", "" + answerId, "option", "" + option)
                .contains("\"code\":1"); option++) {
        }
        MineFragment mine = openMine();
        View root = mine.getView();
        assertEquals("星星", text(root, R.id.tv_name));
        // The 1234 recharge shows as 12, here and again on the power screen.
        assertEquals("能量 12", text(root, R.id.tv_level));
        assertEquals("ACNC 1.235", text(root, R.id.tv_level_num));
        assertEquals("信仰值 10", text(root, R.id.tv_level_two));
        assertEquals("新星居民", text(root, R.id.tv_honer));
        assertTrue(root.findViewById(R.id.tv_honer).isShown());
        final ImageView avatar = root.findViewById(R.id.image_user);
        // Glide loads the avatar asynchronously, so the wait ends only when a loaded bitmap has
        // replaced the placeholder.
        TestSupport.waitUntil("avatar", () -> loaded(avatar));

        // The extras are compared with the server's own user info, so the face URL and the QR code
        // need not be known in advance.
        Map<String, Object> info = server.userInfo(userId);
        Intent change = screen(ChangeInfoActivity.class, open(mine, R.id.image_more));
        assertEquals("张三", change.getStringExtra("real_name"));
        assertEquals(MOBILE, change.getStringExtra("phone_num"));
        assertEquals(info.get("faceImageUrl"), change.getStringExtra("user_img_url"));
        assertEquals(12, screen(PowerActivity.class, open(mine, R.id.img_engine)).getIntExtra("user_power", 0));
        screen(MineFriendListActivity.class, open(mine, R.id.img_friend));
        // The ACNC screen receives the full 1.23456 unrounded, compared within 1e-9.
        assertEquals(1.23456, screen(AcncNumActivity.class, open(mine, R.id.img_icon)).getDoubleExtra("user_amt", 0), 1e-9);
        assertEquals(10, screen(LevelActivity.class, open(mine, R.id.tv_img_level)).getIntExtra("user_level", -1));
        assertEquals("星星", screen(AccountSettingActivity.class, open(mine, R.id.img_setting)).getStringExtra("user_name"));
        assertEquals(info.get("qrCode"), screen(QrCodeActivity.class, open(mine, R.id.img_qrcode)).getStringExtra("qr_code"));
        screen(AcncWebViewActivity.class, open(mine, R.id.tv_go_webview));
    }

    @Test
    public void levelRowsOpenChangeInfoPhotoUploadOrAnswerWithToasts() {
        post(PERFECT, "realName", "张三", "identity", IDENTITY);
        // The identity posted just above comes back below as the change-info screen's identify_num
        // extra.
        LevelActivity level = build(LevelActivity.class, open(openMine(), R.id.img_level));
        final String goCheck = level.getString(R.string.go_check);
        // The rows are filled once the level screen's own request returns, hence the wait before
        // reading them.
        TestSupport.waitUntil("verification row", () -> goCheck.equals(text(level, R.id.tv_have_acnc_check)));
        assertEquals(goCheck, text(level, R.id.tv_have_check));
        assertTrue(level.findViewById(R.id.tv_go).isShown());

        tap(level.findViewById(R.id.rela_complete_user_info));
        assertEquals(IDENTITY, screen(ChangeInfoActivity.class, shadowOf(level).getNextStartedActivity()).getStringExtra("identify_num"));
        tap(level.findViewById(R.id.rela_complete_acnc));
        screen(UploadIdentidyPhotoActivity.class, shadowOf(level).getNextStartedActivity());
        tap(level.findViewById(R.id.rela_jdpay));
        assertEquals(level.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void powerAndQrCodeScreensShowTheServersValues() throws IOException {
        post("api/user/userPowerRecharge.do", "number", "1234");
        MineFragment mine = openMine();
        assertEquals("12", text(build(PowerActivity.class, open(mine, R.id.img_engine)), R.id.tv_acnc_num));

        QrCodeActivity qr = build(QrCodeActivity.class, open(mine, R.id.tv_qrcode));
        Bitmap shown = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.imag_link)).getDrawable()).getBitmap();
        String served = (String) server.userInfo(userId).get("qrCode");
        // Only the text after the first comma is Base64-decoded into the PNG.
        BufferedImage png = ImageIO.read(new ByteArrayInputStream(Base64.getDecoder().decode(served.substring(served.indexOf(',') + 1))));
        assertEquals(png.getWidth(), shown.getWidth());
        // Every seventh diagonal pixel is compared (x = 0, 7, 14 and so on), a cheap check that
        // the shown bitmap is the served image.
        for (int x = 0; x < png.getWidth(); x += 7) {
            assertEquals(png.getRGB(x, x), shown.getPixel(x, x));
        }
    }

    @Test
    public void acncScreenShowsAmountLinkTipsAndRecordsAboveZero() {
        post("api/mining/gatherAcnc.do", "amt", "0.25");
        // The zero gather stays out of the record list, which later holds a single row.
        post("api/mining/gatherAcnc.do", "amt", "0");
        post(PERFECT, "realName", "张三", "identity", IDENTITY);
        // With identity and photos submitted, the tips read go_get_cash and the go-complete prompt
        // is hidden.
        submitIdentityPhotos();
        AcncNumActivity acnc = build(AcncNumActivity.class, open(openMine(), R.id.img_icon));
        assertEquals("0.250", text(acnc, R.id.tv_acnc_num));
        TextView link = acnc.findViewById(R.id.tv_link);
        assertEquals(acnc.getString(R.string.acnc_link_text), link.getText().toString());
        // The link text carries a URLSpan, and the first span's target must be ACNC_URL.
        assertEquals(AcncNumActivity.ACNC_URL, ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class)[0].getURL());
        final String cash = acnc.getString(R.string.go_get_cash);
        TestSupport.waitUntil("tips", () -> cash.equals(text(acnc, R.id.tv_tips)));
        assertEquals(View.GONE, acnc.findViewById(R.id.tv_go_complete).getVisibility());

        tap(acnc.findViewById(R.id.tv_right_title));
        AcncGetRecordActivity records = build(AcncGetRecordActivity.class, shadowOf(acnc).getNextStartedActivity());
        final RecyclerView list = records.findViewById(R.id.recyle);
        TestSupport.waitUntil("records", () -> list.getAdapter() != null);
        // The list is measured and laid out by hand at 480x800 so that its row views exist before
        // they are counted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getChildCount());
        // The 0.25 gather appears with a plus sign and three decimals.
        assertEquals("+0.250 ACNC", text(list.getChildAt(0), R.id.tv_amt));
    }

    @Test
    public void settingsOpenPlayMethodAndCompleteInfoAndTheWebPageLoads() {
        post(PERFECT, "realName", "张三");
        MineFragment mine = openMine();
        AccountSettingActivity settings = build(AccountSettingActivity.class, open(mine, R.id.tv_img_setting));
        tap(settings.findViewById(R.id.play_method));
        PlayTextActivity play = build(PlayTextActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals(play.getString(R.string.play_method_title), text(play, R.id.title));
        // The about_us row opens ChangeInfoActivity, filled with the posted real name and the
        // login mobile.
        tap(settings.findViewById(R.id.about_us));
        ChangeInfoActivity change = build(ChangeInfoActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("张三", text(change, R.id.tv_real_name));
        assertEquals(MOBILE, text(change, R.id.tv_phone));

        AcncWebViewActivity web = build(AcncWebViewActivity.class, open(mine, R.id.tv_go_webview));
        // The web screen loads ACNC_URL, the same address as the link on the ACNC screen.
        assertEquals(AcncNumActivity.ACNC_URL, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    /*************************************** helpers (also used by the other mine test classes) */

    /** Sets server state as another client of the logged-in user would: a form POST to the stub server. */
    static String post(String path, String... form) {
        try {
            // Every body starts with the logged-in user's id from shared preferences, so the
            // server applies the change to that user.
            StringBuilder body = new StringBuilder("userId=" + SharePreferenceUtils.getUserId(RuntimeEnvironment.getApplication()));
            // form holds name, value, name, value; only the values are URL-encoded, and an odd
            // count throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < form.length; i += 2) {
                body.append('&').append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(RetrofitUtils.BASE_URL + path).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes("UTF-8"));
            try (InputStream in = c.getInputStream()) {
                // The \A delimiter matches only at the start of input, so next returns the whole
                // body as one token; an empty body throws NoSuchElementException.
                return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static void submitIdentityPhotos() {
        // Fills all three identity photo fields, which the ACNC test needs before its tips read
        // go_get_cash.
        post("api/user/userAutonym.do", "identityPhotoFront", "a", "identityPhotoReverse", "b", "identityPhotoFace", "c");
    }

    /** A picture as the app uploads it: Base64 text. */
    static String face() {
        return Base64.getEncoder().encodeToString(png(0x3366CC));
    }

    /** A real 60x60 PNG of one colour. */
    static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
        int[] row = new int[60];
        Arrays.fill(row, rgb);
        // A scansize of 0 makes every row read the same 60 values, so one row array fills the
        // whole 60x60 image.
        image.setRGB(0, 0, 60, 60, row, 0, 0);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app, switches to the mine tab and waits for the user info. */
    static MineFragment openMine() {
        TestSupport.hostStepService(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        shadowOf(getMainLooper()).idle();
        MineFragment mine = null;
        // The last MineFragment found is kept; if none is attached, mine stays null and the next
        // line throws.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = (MineFragment) fragment;
            }
        }
        final TextView name = mine.getView().findViewById(R.id.tv_name);
        // The name is filled only after the user-info request returns, so non-empty text marks the
        // tab as loaded.
        TestSupport.waitUntil("user info", () -> name.length() > 0);
        return mine;
    }

    /** Taps a view of the mine tab and gives the intent of the screen it started. */
    static Intent open(MineFragment mine, int id) {
        tap(mine.getView().findViewById(id));
        // getNextStartedActivity removes the intent it returns, so each call sees only the screen
        // its own tap started.
        return shadowOf(mine.getActivity()).getNextStartedActivity();
    }

    /** Checks which screen an intent starts; gives the intent for its extras. */
    static Intent screen(Class<? extends Activity> type, Intent intent) {
        // getComponent is null for an implicit intent, so such an intent fails here with a
        // NullPointerException.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static <T extends Activity> T build(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A user's tap; the main looper then runs what the tap posted (ButterKnife re-enables clicks). */
    static void tap(View view) {
        // performClick returns true only when a click listener was called, so a view with no
        // listener fails the test here.
        assertTrue(view.performClick());
        shadowOf(getMainLooper()).idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searching from the decor view covers every view in the activity's window.
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The image view shows a picture Glide loaded, not a placeholder from the resources. */
    static boolean loaded(ImageView view) {
        Drawable drawable = view.getDrawable();
        // Being a BitmapDrawable is not enough, since a resource placeholder can be one too; the
        // shadow's resource id tells the two apart.
        return drawable instanceof BitmapDrawable && shadowOf(drawable).getCreatedFromResId() == -1;
    }
}
