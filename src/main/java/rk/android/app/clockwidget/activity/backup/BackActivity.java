/*
 * Has no screen of its own. When opened with a VIEW intent that carries a uri, it reads a clock
 * from that uri, saves it and opens AnalogActivity with the import extra; in every case it then
 * finishes.
 */
package rk.android.app.clockwidget.activity.backup;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.analog.AnalogActivity;
import rk.android.app.clockwidget.constants.Constants;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;

public class BackActivity extends AppCompatActivity {
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Any other action, a missing uri or a clock that cannot be read skips straight to finish
        // with no message.
        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            Uri uri = getIntent().getData();
            if (uri != null) {
                CustomClock clock = SerializationTools.receiveClock(context, uri);
                if (clock != null) {
                    Bundle animation = ActivityOptions.makeCustomAnimation(context,
                            R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
                    SerializationTools.saveClock(clock, context);
                    Intent intent = new Intent(context, AnalogActivity.class);
                    // Marks the launch with EXTRA_IMPORT set to true.
                    intent.putExtra(Constants.EXTRA_IMPORT, true);
                    startActivity(intent, animation);
                }
            }
        }
        finish();
    }
}
