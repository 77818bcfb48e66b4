/*
 * Checks star mining against the StubServer backend that setUp starts and tearDown stops for each
 * test. For each XP level, the first test logs in and opens star 0. It starts mining and runs the
 * paused main looper past the dialog, then waits for minerals in mineral_area and checks how many
 * there are and that no two overlap. The second test pins the bounds of Point.containsPoint that
 * the overlap check relies on.
 */
package com.yh.elementstar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yh.elementstar.bean.Point;
import com.yh.elementstar.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules mining on a star rests on: how many minerals, and keeping them apart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class StarRulesTest {

    StubServer server;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void mineralCountFollowsXpAndMineralsStayApart() {
        server.keepQuestions(0);
        int userId = TestSupport.logIn(server, "13800000011");
        // Each pair is {xp, expected mineral count}. The pair at 49 and the pair at 50 sit on
        // either side of the first step, so the count goes from 2 to 4 exactly at 50 XP.
        int[][] xpToCount = {{49, 2}, {50, 4}, {200, 6}, {500, 8}, {1000, 10}};
        for (int[] rule : xpToCount) {
            server.setXp(userId, rule[0]);
            // The star is opened again each round, so the minerals are laid out for the XP just
            // set.
            StarDetailsActivity star = StarJobsTest.openStar(0);
            star.findViewById(R.id.tv_start).performClick();
            StarJobsTest.waitForDialog(R.id.tv_precent);
            // Advances the paused looper's clock by 1.4 s, so that main-thread work posted with a
            // delay up to then also runs.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1400));
            ViewGroup area = star.findViewById(R.id.mineral_area);
            TestSupport.waitUntil("minerals for xp " + rule[0], () -> area.getChildCount() > 0);
            assertEquals("xp " + rule[0], rule[1], area.getChildCount());

            // each mineral lies outside the range of every one placed before it
            int width = star.getResources().getDimensionPixelOffset(R.dimen.mineral_width);
            // The minimum gap is the mineral width plus 20 dp turned into pixels and rounded. At
            // density 2, for example, the extra is 40 px.
            int distance = width + Math.round(20 * star.getResources().getDisplayMetrics().density);
            List<View> minerals = StarJobsTest.children(area);
            // Only the pairs i < j are checked, so each mineral is tested once against every
            // mineral that comes before it among the children.
            for (int j = 1; j < minerals.size(); j++) {
                for (int i = 0; i < j; i++) {
                    assertFalse(point(minerals.get(i)).containsPoint(point(minerals.get(j)), distance, width));
                }
            }
        }
    }

    @Test
    public void pointContainsOnlyPointsNearOnBothAxes() {
        Point point = new Point(100, 100);
        // With distance 60 and width 40, an offset of exactly 60 on both axes still counts as
        // inside. Going one pixel past 60 on either axis, or on both, is outside, so the width
        // argument does not narrow the box here.
        assertTrue(point.containsPoint(new Point(100, 100), 60, 40));
        assertTrue(point.containsPoint(new Point(160, 160), 60, 40));
        assertFalse(point.containsPoint(new Point(161, 100), 60, 40));
        assertFalse(point.containsPoint(new Point(100, 161), 60, 40));
        assertFalse(point.containsPoint(new Point(161, 161), 60, 40));
    }

    static Point point(View mineral) {
        // A mineral's position is its left and top margins. The cast needs every child of
        // mineral_area to carry RelativeLayout params.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mineral.getLayoutParams();
        return new Point(params.leftMargin, params.topMargin);
    }
}
