/*
 * Starts HomeActivity under Robolectric with native graphics, so that drawing yields real pixels.
 * It then walks the visible view tree printing its texts, and also walks a showing dialog's own
 * window. Finally it renders only the activity's window into a 1080 by 1920 bitmap saved as PNG.
 * The dialog lives in a separate window, so its texts are printed but it does not appear in the
 * image.
 */
package rk.android.app.clockwidget;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import rk.android.app.clockwidget.activity.HomeActivity;

/**
 * Starts the app the way the launcher does (README): prints the texts that the screen shows and
 * writes target/home.png. Left out of the plain test run; `mvn -q test -Dtest=LaunchHome`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchHome {

    @Test
    public void launch() throws Exception {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(BuildConfig.APPLICATION_ID);
        // setup() runs create, start, resume and visible, so the screen is left as a launcher
        // start leaves it, including any dialog shown at start.
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        print(root);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print(dialog.getWindow().getDecorView());
        }
        // The tree is measured and laid out at exactly the bitmap's size so that it fills the
        // image. FileOutputStream below needs the target directory to exist already.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Wrote target/home.png");
    }

    private static void print(View view) {
        // A hidden view returns before its children are visited, so nothing inside a gone or
        // invisible container prints.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
