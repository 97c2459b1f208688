/*
 * Drives HomeActivity from the manifest's launcher intent at the SDK that Robolectric runs. It
 * checks the first-start dialog, the preview that cycles through clock designs, the rows hidden
 * from Android 12, the add button and the profile links. launch() is shared with
 * HomeBeforeAndroid12Test, which lowers SDK_INT before calling it. App state is fresh in each
 * test, so the dialog shows on that test's first launch.
 */
package rk.android.app.clockwidget.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.clockwidget.TestClocks.app;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.analog.AnalogActivity;
import rk.android.app.clockwidget.views.AnalogClockView;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts HomeActivity from the launcher intent that the manifest declares. */
    static HomeActivity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherStartShowsToolbarPreviewAndWhatsNewOnlyOnFirstStart() {
        HomeActivity home = launch();
        assertEquals(app().getString(R.string.app_name), ((Toolbar) home.findViewById(R.id.toolbar)).getTitle());
        assertEquals("Classic", ((AnalogClockView) home.findViewById(R.id.analog_clock)).name.getText().toString());
        Dialog whatsNew = ShadowDialog.getLatestDialog();
        assertTrue(whatsNew.isShowing());
        assertEquals(app().getString(R.string.release_title), text(whatsNew, R.id.title));
        whatsNew.findViewById(R.id.button_ok).performClick();
        assertFalse(whatsNew.isShowing());

        // reset() forgets the earlier dialog, so the null below shows that the second launch
        // opened none. The first-start flag stays stored within the test, and the menu item
        // reopens the same dialog on demand.
        ShadowDialog.reset();
        HomeActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(again).clickMenuItem(R.id.action_release);
        assertEquals(app().getString(R.string.release_title), text(ShadowDialog.getLatestDialog(), R.id.title));
    }

    @Test
    public void tappingThePreviewShowsTheNextDesignAndWraps() {
        AnalogClockView preview = launch().findViewById(R.id.analog_clock);
        String[] titles = app().getResources().getStringArray(R.array.clock_titles);
        // The preview starts at titles[0], Classic. Tap n expects titles[n % 8], so tap 8 comes
        // back to Classic, which proves the wrap.
        for (int tap = 1; tap <= 8; tap++) {
            preview.performClick();
            assertEquals(titles[tap % 8], preview.name.getText().toString());
        }
    }

    @Test
    public void fromAndroid12TheWallpaperRowsAreHiddenAndNoServiceStarts() {
        HomeActivity home = launch();
        // This test expects the Android 12+ branch, so it holds only when Robolectric runs SDK 31
        // or later. The null service below shows that the wallpaper service was not started.
        assertEquals(View.GONE, home.findViewById(R.id.clock_options).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.custom_dark).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.custom_refresh).getVisibility());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    @Test
    public void addButtonOpensTheClockList() {
        HomeActivity home = launch();
        home.findViewById(R.id.add).performClick();
        assertEquals(AnalogActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileShowsTheVersionAndOpensBothLinks() {
        HomeActivity home = launch();
        assertEquals(app().getString(R.string.profile_version) + " 1.2",
                ((TextView) home.findViewById(R.id.versionText)).getText().toString());
        // Each click should start an ACTION_VIEW intent. getNextStartedActivity pops that intent
        // from the queue, so the second check sees only the second link.
        home.findViewById(R.id.button_twitter).performClick();
        Intent twitter = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, twitter.getAction());
        assertEquals("https://social.example/developer", twitter.getDataString());
        home.findViewById(R.id.button_telegram).performClick();
        assertEquals("https://chat.example/clock_channel", shadowOf(home).getNextStartedActivity().getDataString());
    }
}
