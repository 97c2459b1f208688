/*
 * Robolectric tests that drive DesignActivity through its own views: the title dialog, the option
 * sheets for style, dial and foreground, the gallery pick, save and toolbar back. A sheet is found
 * by the fragment tag "options.tag" once the main looper has run, and a pick takes effect only
 * after the looper moves past its 200 ms delay. Saving finishes the activity with the widget toast
 * and files the clock under 101, the first id in a fresh app. Toolbar back leaves no file at all.
 * A sheet that is open when the activity is recreated is gone afterwards.
 */
package rk.android.app.clockwidget.activity.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rk.android.app.clockwidget.TestClocks.app;
import static rk.android.app.clockwidget.TestClocks.clickToolbarBack;
import static rk.android.app.clockwidget.TestClocks.row;
import static rk.android.app.clockwidget.TestClocks.widgetFile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.constants.Constants;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.utils.Utils;
import rk.android.app.clockwidget.views.CustomView;

@RunWith(RobolectricTestRunner.class)
public class DesignActivityTest {

    /** Taps a row of the design screen and returns the bottom sheet it opens. */
    private static View sheet(DesignActivity design, int rowId) {
        design.findViewById(rowId).performClick();
        // The sheet fragment is added asynchronously, so the looper must run before the fragment
        // manager can find it by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment sheet = design.getSupportFragmentManager().findFragmentByTag("options.tag");
        return sheet.getView();
    }

    /** Picks an item of a sheet, which is delivered 200 ms later. */
    private static void pick(View sheet, int position) {
        row(sheet.findViewById(R.id.list), position).performClick();
        // Advancing 300 ms clears the 200 ms delay; a plain idle would leave the delayed pick
        // queued and the design unchanged.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    @Test
    public void designsAClockAndSavesItUnderTheNextId() throws Exception {
        DesignActivity design = Robolectric.buildActivity(DesignActivity.class).setup().get();

        design.findViewById(R.id.clock_title).performClick();
        AlertDialog name = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog opens pre-filled with the current title, "Clock" for a new design.
        assertEquals("Clock", ((EditText) name.findViewById(R.id.name_edit_text)).getText().toString());
        ((EditText) name.findViewById(R.id.name_edit_text)).setText("");
        name.findViewById(R.id.button_done).performClick();
        assertFalse(name.isShowing());
        assertEquals("", ((CustomView) design.findViewById(R.id.clock_title)).title.getText().toString());

        View style = sheet(design, R.id.clock_style);
        // The style sheet has 3 items. Picking position 2 ends up as saved.type 2, so the position
        // maps straight to the type.
        assertEquals(3, ((RecyclerView) style.findViewById(R.id.list)).getAdapter().getItemCount());
        pick(style, 2);
        View dials = sheet(design, R.id.clock_dial);
        assertEquals(6, ((RecyclerView) dials.findViewById(R.id.list)).getAdapter().getItemCount());
        // Position 3 is saved as the icon string of CLOCK_DIALS[3], so dial positions index that
        // array.
        pick(dials, 3);

        View foregrounds = sheet(design, R.id.clock_foreground);
        assertEquals(12, ((RecyclerView) foregrounds.findViewById(R.id.list)).getAdapter().getItemCount());
        // The sheet's button starts an ACTION_PICK for a result instead of choosing one of the 12
        // list items.
        foregrounds.findViewById(R.id.button).performClick();
        Intent gallery = shadowOf(design).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // Delivering RESULT_OK with an image URI completes the pick; the idle that follows lets
        // posted work finish before saving.
        shadowOf(design).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();

        design.findViewById(R.id.save).performClick();
        assertTrue(design.isFinishing());
        assertEquals(app().getString(R.string.toast_widget), ShadowToast.getTextOfLatestToast());
        // The saved id matches the file it was loaded from.
        CustomClock saved = SerializationTools.loadClock(app(), "101");
        assertEquals(101, saved.id);
        assertEquals("", saved.title);
        assertEquals(2, saved.type);
        assertEquals(Utils.getIconString(app(), Constants.CLOCK_DIALS[3]), saved.dial);
        assertTrue(saved.hasForeground);
        // Robolectric's MediaStore hands back a blank 100 x 100 image for the picked file.
        assertEquals(100, Utils.getBitmap(saved.foreground).getWidth());
        // Differing from the default clock's foreground shows that the picked image replaced it.
        assertNotEquals(Utils.getDefaultClock(app()).foreground, saved.foreground);
    }

    @Test
    public void aSheetShowingWhenTheScreenIsRecreatedCloses() {
        ActivityController<DesignActivity> controller = Robolectric.buildActivity(DesignActivity.class).setup();
        // The same controller is reused, so each round starts from the activity recreated in the
        // round before.
        for (int rowId : new int[]{R.id.clock_style, R.id.clock_dial, R.id.clock_foreground}) {
            sheet(controller.get(), rowId);
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // After recreate and idle, the new instance holds no fragment under the sheet tag.
            assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("options.tag"));
        }
    }

    @Test
    public void toolbarBackSavesNothing() {
        DesignActivity design = Robolectric.buildActivity(DesignActivity.class).setup().get();
        clickToolbarBack(design);
        assertTrue(design.isFinishing());
        // RESULT_CANCELED is the code an activity reports when no result was set.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(design).getResultCode());
        // File.list returns null for a directory that does not exist, so the widgets folder was
        // never created.
        assertNull(new File(app().getFilesDir(), "widgets").list());
        assertFalse(widgetFile(101).exists());
    }
}
