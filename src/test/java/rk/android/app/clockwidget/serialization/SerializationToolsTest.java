/*
 * Tests file round trips through SerializationTools. saveClock files a clock under an id drawn
 * from PreferenceManager.getCount, and loadClock reads it back by that id given as a string. A
 * missing id, a serialized object of another class and raw bytes that are no object stream all
 * load as null. The last two are checked both by File through loadClock and by Uri through
 * receiveClock. getCount yields 101 and then 102 in a fresh app, and every save draws a further
 * count.
 */
package rk.android.app.clockwidget.serialization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static rk.android.app.clockwidget.TestClocks.app;
import static rk.android.app.clockwidget.TestClocks.widgetFile;
import static rk.android.app.clockwidget.TestClocks.write;

import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class SerializationToolsTest {

    @Test
    public void aSavedClockLoadsBackFieldByField() {
        CustomClock clock = Utils.getDefaultClock(app());
        clock.title = "Mine";
        clock.type = 2;
        clock.hasForeground = false;
        // The save assigns the clock its id, 101 here, since no count has been drawn yet in this
        // test.
        SerializationTools.saveClock(clock, app());

        CustomClock loaded = SerializationTools.loadClock(app(), "101");
        assertEquals(101, loaded.id);
        assertEquals(clock.dial, loaded.dial);
        assertEquals(clock.foreground, loaded.foreground);
        assertEquals("Mine", loaded.title);
        assertEquals(2, loaded.type);
        assertEquals(false, loaded.hasForeground);
        // A clock built from getDefaultClock loads back with isDefault false once saved.
        assertEquals(false, loaded.isDefault);
    }

    @Test
    public void aMissingFileAFileOfAnotherClassAndAFileThatIsNotAClockGiveNull() throws Exception {
        assertNull(SerializationTools.loadClock(app(), "999"));
        // A serialized Date is a readable object stream of the wrong class.
        File date = write("date.clock", new Date());
        assertNull(SerializationTools.loadClock(date));
        assertNull(SerializationTools.receiveClock(app(), Uri.fromFile(date)));
        File text = new File(app().getCacheDir(), "text.clock");
        try (FileOutputStream out = new FileOutputStream(text)) {
            // Plain text bytes are not an object stream at all.
            out.write("hello".getBytes());
        }
        assertNull(SerializationTools.loadClock(text));
        assertNull(SerializationTools.receiveClock(app(), Uri.fromFile(text)));
    }

    @Test
    public void countGives101Then102AndSavedClocksAreFiledUnderThoseIds() {
        PreferenceManager preferences = new PreferenceManager(app());
        assertEquals(101, preferences.getCount());
        assertEquals(102, preferences.getCount());
        // The two counts above consumed 101 and 102, so these saves land at 103 and 104.
        SerializationTools.saveClock(Utils.getDefaultClock(app()), app());
        SerializationTools.saveClock(Utils.getDefaultClock(app()), app());
        assertTrue(widgetFile(103).exists());
        assertTrue(widgetFile(104).exists());
        // Only two files exist, so drawing counts without saving writes nothing.
        assertEquals(2, SerializationTools.getClocks(app().getFilesDir()).size());
    }
}
