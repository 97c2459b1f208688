/*
 * Robolectric tests for BackActivity as the target of an ACTION_VIEW intent that carries a file. A
 * file holding a serialized clock is stored under the next clock id, and the activity then starts
 * AnalogActivity, which shows the import toast. A file holding anything else stores nothing and
 * starts nothing. In both cases BackActivity finishes during setup.
 */
package rk.android.app.clockwidget.activity.backup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.clockwidget.TestClocks.app;
import static rk.android.app.clockwidget.TestClocks.widgetFile;
import static rk.android.app.clockwidget.TestClocks.write;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.analog.AnalogActivity;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {

    /**
     * Builds a file URI intent with the generic binary MIME type; the first test checks that such
     * an intent resolves to BackActivity.
     */
    private static Intent view(File file) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "application/octet-stream");
    }

    @Test
    public void openingAClockFileSavesItAndOpensTheListWithTheImportToast() throws Exception {
        CustomClock shared = Utils.getDefaultClock(app());
        shared.title = "Shared";
        Intent intent = view(write("shared.clock", shared));
        // Checking resolution before launching makes a broken intent filter fail here rather than
        // go unnoticed, since buildActivity launches the class directly.
        assertEquals(BackActivity.class.getName(), app().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);

        // setup runs create through resume, so the import has already happened and the activity is
        // finishing when get returns.
        BackActivity back = Robolectric.buildActivity(BackActivity.class, intent).setup().get();
        assertTrue(back.isFinishing());
        // The clock is filed under "101", the first id a fresh app hands out, not under its file
        // name.
        assertEquals("Shared", SerializationTools.loadClock(app(), "101").title);
        Intent list = shadowOf(back).getNextStartedActivity();
        assertEquals(AnalogActivity.class.getName(), list.getComponent().getClassName());
        // The list is launched from the captured intent so the toast that comes with it can be
        // read.
        Robolectric.buildActivity(AnalogActivity.class, list).setup();
        assertEquals(app().getString(R.string.toast_import), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFileThatIsNotAClockSavesNothing() throws Exception {
        // The file holds a string rather than a clock despite its .clock name, so the extension
        // alone does not get it stored.
        BackActivity back = Robolectric.buildActivity(BackActivity.class, view(write("notes.clock", "notes"))).setup().get();
        assertTrue(back.isFinishing());
        assertFalse(widgetFile(101).exists());
        // A rejected file opens nothing; the activity just finishes.
        assertNull(shadowOf(back).getNextStartedActivity());
    }
}
