/*
 * Starts MainActivity the way the launcher would and checks that it opens on the home tab:
 * HomeFragment is in the frame, the home button is checked and coloured differently from the menu
 * button, and the background image is set.
 */
package com.yh.elementstar;

import android.app.Application;
import android.widget.RadioButton;

import com.yh.elementstar.fragment.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the launcher activity shows the home tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsHomeTab() {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so the activity's bindService call in setup
        // gets a real binder instead of none.
        TestSupport.hostStepService(app);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work that setup posted to the paused main looper, such as the fragment commit,
        // before anything is checked.
        shadowOf(getMainLooper()).idle();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof HomeFragment);
        RadioButton home = activity.findViewById(R.id.home);
        assertTrue(home.isChecked());
        // A checked tab and an unchecked tab must show different text colours.
        assertNotEquals(home.getCurrentTextColor(), ((RadioButton) activity.findViewById(R.id.menu)).getCurrentTextColor());
        assertNotNull(activity.findViewById(R.id.image_bg).getBackground());
    }
}
