/*
 * Runs the home tab's star cloud and the mining flow on a star under Robolectric against the stub
 * server. It then follows the gathered amounts into the mine tab, the ACNC screen and its record
 * list. Tests build the screens themselves and move on by reading started intents and results from
 * Robolectric shadows, polling with TestSupport.waitUntil for server replies. The question dialog
 * is checked against the stub-seed.json resource beside StubServer, and keepQuestions trims the
 * question count for the wrong-answer and no-question paths. The static helpers are
 * package-visible for reuse by other tests.
 */
package com.yh.elementstar;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.yh.elementstar.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab's stars and mining on a star, through the app's screens to the stub server. */
@RunWith(RobolectricTestRunner.class)
public class StarJobsTest {

    /**
     * Answer views in order A to D; because a question's right counts from 1, the correct view is
     * ANSWERS[right - 1].
     */
    static final int[] ANSWERS = {R.id.tv_answer1, R.id.tv_answer2, R.id.tv_answer3, R.id.tv_answer4};
    /**
     * Amounts are compared with three decimals, e.g. 0.5 plus 0.25 formats as 0.750.
     */
    static final DecimalFormat ACNC = new DecimalFormat("0.000");

    Application app;
    StubServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // No login here; each test logs in its own mobile number or adds a user, so the tests
        // share no account.
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void homeStarOpensDetailsThroughLoginThenDirectly() {
        // A user the login screen can sign in with, using code 123456 below.
        server.addUser("13800000001", "123456", "星星", 1);
        TestSupport.hostStepService(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main looper run so the star cloud is filled before its children are clicked.
        shadowOf(getMainLooper()).idle();
        ViewGroup cloud = main.findViewById(R.id.tag_cloud);

        cloud.getChildAt(1).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        // While logged out, a star tap goes to login for a result, tagged star_details so the flow
        // can resume afterwards.
        assertEquals("star_details", toLogin.intent.getStringExtra("start_flag"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin.intent).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000001");
        ((EditText) login.findViewById(R.id.et_code)).setText("123456");
        login.findViewById(R.id.login).performClick();
        TestSupport.waitUntil("login", login::isFinishing);
        // The login result is handed back by hand; main then opens the star that was tapped,
        // position 1.
        shadowOf(main).receiveResult(toLogin.intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
        shadowOf(getMainLooper()).idle();
        Intent afterLogin = shadowOf(main).getNextStartedActivity();
        assertEquals(StarDetailsActivity.class.getName(), afterLogin.getComponent().getClassName());
        assertEquals(1, afterLogin.getIntExtra("star_position", -1));

        cloud.getChildAt(3).performClick();
        // Now logged in, a star tap opens the details screen directly, without login.
        Intent direct = shadowOf(main).getNextStartedActivity();
        assertEquals(StarDetailsActivity.class.getName(), direct.getComponent().getClassName());
        StarDetailsActivity star = Robolectric.buildActivity(StarDetailsActivity.class, direct).setup().get();
        BitmapDrawable bg = (BitmapDrawable) star.findViewById(R.id.img_bg).getBackground();
        // Child 3 is checked against the background, name and text resources the screen uses for
        // that position.
        assertEquals(R.mipmap.star_detalis_four, shadowOf(bg.getBitmap()).getCreatedFromResId());
        assertEquals(app.getString(R.string.star_name_one), text(star, R.id.tv_star_name));
        assertEquals(app.getString(R.string.star_two_text), text(star, R.id.star_details_text));
        // The description text must begin with the star's name.
        assertTrue(text(star, R.id.star_details_text).startsWith(text(star, R.id.tv_star_name)));
    }

    @Test
    public void rightAnswerGivesMineralsToGather() {
        int userId = TestSupport.logIn(server, "13800000002");
        StarDetailsActivity star = openStar(0);
        star.findViewById(R.id.tv_start).performClick();
        Dialog dialog = waitForDialog(R.id.tv_question);
        SeedQuestion question = assertShowsQuestion(dialog);
        // The start button stays hidden while the question dialog is open.
        assertEquals(View.INVISIBLE, star.findViewById(R.id.tv_start).getVisibility());

        // The correct answer for the shown question, taken from the seed entry it matched.
        dialog.findViewById(ANSWERS[question.right - 1]).performClick();
        ViewGroup area = star.findViewById(R.id.mineral_area);
        // xp 0 gives two minerals, doubled after a question
        TestSupport.waitUntil("minerals", () -> area.getChildCount() == 4);
        assertFalse(dialog.isShowing());
        assertEquals("回答正确", ShadowToast.getTextOfLatestToast());

        double sum = 0;
        List<String> gathered = new ArrayList<>();
        // Minerals are gathered one by one; after each tap the header total must equal the running
        // sum, e.g. 0.120 then 0.300 gives "ACNC 0.420".
        for (View mineral : children(area)) {
            String value = ((TextView) mineral.findViewById(R.id.tv_mineral_num)).getText().toString();
            assertEquals(View.INVISIBLE, star.findViewById(R.id.tv_start).getVisibility());
            mineral.performClick();
            // A mineral leaves its parent only after the server accepts it, so the sum is added
            // after the wait.
            TestSupport.waitUntil("gathered", () -> mineral.getParent() == null);
            sum += Double.parseDouble(value);
            gathered.add("+" + value + " ACNC");
            assertEquals("ACNC " + ACNC.format(sum), text(star, R.id.tv_diamons));
        }
        assertEquals(View.VISIBLE, star.findViewById(R.id.tv_start).getVisibility());
        String total = ACNC.format(sum);
        // The server's total must match the on-screen sum to three decimals.
        assertEquals(total, ACNC.format(server.acnc(userId)));

        TestSupport.hostStepService(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        // The mine tab's views may not exist until after the tab click, so a null lookup means not
        // ready yet rather than a failure.
        TestSupport.waitUntil("mine tab", () -> main.findViewById(R.id.tv_level_num) != null
                && ("ACNC " + total).equals(text(main, R.id.tv_level_num)));
        main.findViewById(R.id.img_icon).performClick();
        AcncNumActivity acnc = Robolectric.buildActivity(AcncNumActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(total, text(acnc, R.id.tv_acnc_num));
        acnc.findViewById(R.id.tv_right_title).performClick();
        AcncGetRecordActivity records = Robolectric.buildActivity(AcncGetRecordActivity.class, shadowOf(acnc).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.recyle);
        TestSupport.waitUntil("records", () -> list.getAdapter() != null);
        // Gives the RecyclerView time to lay out its rows once the adapter is set.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> rows = new ArrayList<>();
        for (View row : children(list)) {
            rows.add(((TextView) row.findViewById(R.id.tv_amt)).getText().toString());
        }
        Collections.sort(rows);
        Collections.sort(gathered);
        // Records may come back in a different order than the minerals were gathered, so both
        // lists are sorted before comparing their "+value ACNC" texts.
        assertEquals(gathered, rows);
    }

    @Test
    public void wrongAnswerShowsNextQuestionThenStartAgain() {
        TestSupport.logIn(server, "13800000003");
        StarDetailsActivity star = openStar(1);
        star.findViewById(R.id.tv_start).performClick();
        Dialog dialog = waitForDialog(R.id.tv_question);
        SeedQuestion first = assertShowsQuestion(dialog);

        // Picks B when the right answer is A, otherwise A, so the answer is always wrong; e.g.
        // right 3 gives index 0.
        dialog.findViewById(ANSWERS[first.right == 1 ? 1 : 0]).performClick();
        // After one wrong answer the dialog stays open and swaps in a different question.
        TestSupport.waitUntil("next question", () -> dialog.isShowing()
                && !first.question.equals(text(dialog, R.id.tv_question)));
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        SeedQuestion second = assertShowsQuestion(dialog);
        assertNotEquals(first.question, second.question);

        // Cleared so the second wrong-answer toast is checked on its own.
        ShadowToast.reset();
        dialog.findViewById(ANSWERS[second.right == 1 ? 1 : 0]).performClick();
        TestSupport.waitUntil("start again", () -> star.findViewById(R.id.tv_start).getVisibility() == View.VISIBLE);
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, star.findViewById(R.id.star_details_text).getVisibility());
        // A second wrong answer ends the round: no minerals are given and the star text shows
        // again.
        assertEquals(0, ((ViewGroup) star.findViewById(R.id.mineral_area)).getChildCount());
    }

    @Test
    public void wrongAnswerToTheOnlyQuestionShowsStartAgain() {
        // With one question there is no next one, so the first wrong answer must already end the
        // round.
        server.keepQuestions(1);
        TestSupport.logIn(server, "13800000005");
        StarDetailsActivity star = openStar(3);
        star.findViewById(R.id.tv_start).performClick();
        Dialog dialog = waitForDialog(R.id.tv_question);
        SeedQuestion only = assertShowsQuestion(dialog);

        dialog.findViewById(ANSWERS[only.right == 1 ? 1 : 0]).performClick();
        TestSupport.waitUntil("start again", () -> star.findViewById(R.id.tv_start).getVisibility() == View.VISIBLE);
        assertEquals("回答错误", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void noQuestionRunsMiningProgressThenShowsMinerals() {
        // With no questions, start goes straight to the mining progress dialog.
        server.keepQuestions(0);
        TestSupport.logIn(server, "13800000004");
        StarDetailsActivity star = openStar(2);
        star.findViewById(R.id.tv_start).performClick();
        Dialog mining = waitForDialog(R.id.tv_precent);
        ProgressBar bar = mining.findViewById(R.id.progress);
        String lastText = null;
        int lastProgress = -1;
        // Up to 10 passes of 200 ms of looper time; the values read on the last pass while the
        // dialog still showed must be the finished ones.
        for (int i = 0; i < 10 && mining.isShowing(); i++) {
            lastText = text(mining, R.id.tv_precent);
            lastProgress = bar.getProgress();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertFalse(mining.isShowing());
        assertEquals("100%", lastText);
        assertEquals(100, lastProgress);
        assertEquals("挖矿成功", ShadowToast.getTextOfLatestToast());
        ViewGroup area = star.findViewById(R.id.mineral_area);
        // xp 0 and no question: two minerals
        TestSupport.waitUntil("minerals", () -> area.getChildCount() == 2);
    }

    /** Opens a star and waits until its loading dialog for the user's info has closed. */
    static StarDetailsActivity openStar(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarDetailsActivity.class).putExtra("star_position", position);
        // Counts dialogs before setup, so the wait needs a newly shown loading dialog that has
        // then closed, not an older one.
        int dialogs = ShadowDialog.getShownDialogs().size();
        StarDetailsActivity star = Robolectric.buildActivity(StarDetailsActivity.class, intent).setup().get();
        TestSupport.waitUntil("user info", () -> ShadowDialog.getShownDialogs().size() > dialogs
                && !ShadowDialog.getLatestDialog().isShowing());
        return star;
    }

    static Dialog waitForDialog(int viewId) {
        // Polls until a showing dialog holds the view, then looks it up once more to return it.
        TestSupport.waitUntil("dialog", () -> shown(viewId) != null);
        return shown(viewId);
    }

    /**
     * Only showing dialogs count; the view id picks the kind, tv_question for the question dialog
     * and tv_precent for mining.
     */
    static Dialog shown(int viewId) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }

    static List<View> children(ViewGroup group) {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            views.add(group.getChildAt(i));
        }
        return views;
    }

    static String text(Object holder, int id) {
        // Works for a dialog or an activity; any other holder fails the cast.
        View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((android.app.Activity) holder).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    /** Checks that the dialog shows one of the bank's questions with its answers, and returns it. */
    static SeedQuestion assertShowsQuestion(Dialog dialog) {
        SeedQuestion found = null;
        // A linear search by question text; if two entries share a text, the last one wins.
        for (SeedQuestion q : seed().questions) {
            if (q.question.equals(text(dialog, R.id.tv_question))) {
                found = q;
            }
        }
        // The unmatched question text is the assertion message, so a failure shows what the dialog
        // displayed.
        assertNotNull(text(dialog, R.id.tv_question), found);
        assertEquals(found.title, text(dialog, R.id.tv_title));
        // Choices are split on single spaces; each view shows its letter, a space and the choice,
        // e.g. "A " plus the first choice.
        String[] answers = found.answers.split(" ");
        for (int i = 0; i < ANSWERS.length; i++) {
            View answer = dialog.findViewById(ANSWERS[i]);
            if (i < answers.length) {
                assertEquals(View.VISIBLE, answer.getVisibility());
                assertEquals("ABCD".charAt(i) + " " + answers[i], ((TextView) answer).getText().toString());
            } else {
                // With fewer than four choices, the unused views must not be visible.
                assertTrue(answer.getVisibility() != View.VISIBLE);
            }
        }
        return found;
    }

    static Seed seed() {
        // Parsed afresh on every call from the resource next to StubServer, read as UTF-8 so the
        // question texts compare equal.
        return new Gson().fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("/stub-seed.json"), StandardCharsets.UTF_8), Seed.class);
    }

    static class Seed {
        List<SeedQuestion> questions;
    }

    /**
     * One entry of the question bank: answers holds the choices separated by single spaces, and
     * right is the 1-based index of the correct one.
     */
    static class SeedQuestion {
        String title;
        String question;
        String answers;
        int right;
    }
}
