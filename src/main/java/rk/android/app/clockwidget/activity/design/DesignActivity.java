/*
 * Edits one new clock and saves it. Editing starts from the default clock, which is drawn in the
 * preview. Each control opens a dialog or bottom sheet whose result changes a field of the shared
 * clock and redraws the preview through initClock. Save writes the clock through
 * SerializationTools and closes; the toolbar's back button closes with RESULT_CANCELED. Every exit
 * passes through the overridden finish, which adds the slide transition.
 */
package rk.android.app.clockwidget.activity.design;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.io.IOException;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.design.bottomsheet.DialSheetDialog;
import rk.android.app.clockwidget.activity.design.bottomsheet.ForegroundSheetDialog;
import rk.android.app.clockwidget.activity.design.bottomsheet.StyleSheetDialog;
import rk.android.app.clockwidget.constants.Constants;
import rk.android.app.clockwidget.databinding.ActivityDesignBinding;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.utils.Colors;
import rk.android.app.clockwidget.utils.Dialogs;
import rk.android.app.clockwidget.utils.Utils;

public class DesignActivity extends AppCompatActivity {
    Context context;
    Colors colors;
    /**
     * The clock being edited. Every listener changes this same object, so the preview and the save
     * see the latest choices.
     */
    CustomClock clock;

    ActivityDesignBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        colors = new Colors(context);
        // The binding has to be inflated and set as content before setupToolbar and initClock,
        // which look up views in it.
        binding = ActivityDesignBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Editing starts from the default clock returned by Utils.
        clock = Utils.getDefaultClock(context);
        setupToolbar();
        initListeners();
        initClock();
    }

    private void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.design_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        toolbar.setNavigationOnClickListener(v -> {
            // Marks the screen as cancelled, with no result data, before closing.
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        });
    }

    private void initClock() {
        // Redraws the preview from the whole clock, so it is called after every field change.
        binding.analogClock.setClock(clock, colors);
    }

    private void initListeners() {
        // The dialog opens with the current title. The new one is stored in the clock and shown on
        // the title row at once.
        binding.clockTitle.setOnClickListener(v -> Dialogs.showClockNameDialog(context, getLayoutInflater(), clock.title,
                title -> {
                    clock.title = title;
                    binding.clockTitle.title.setText(title);
                }));
        binding.clockStyle.setOnClickListener(v -> new StyleSheetDialog(context, type -> {
            // The style sheet reports the tapped row's position, which becomes the clock type.
            clock.type = type;
            initClock();
        }).show(getSupportFragmentManager(), Constants.OPTIONS_DIALOG_TAG));
        binding.clockDial.setOnClickListener(v -> new DialSheetDialog(context, new DialSheetDialog.BottomSheetListener() {
            @Override
            public void OnBottomSheetItemClick(Integer item) {
                clock.dial = Utils.getIconString(context, item);
                initClock();
            }

            @Override
            public void OnButtonClick(Uri uri) {
                // Gives this app read access to the picked image before decoding it.
                grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    // The image is decoded to a bitmap and turned into the string form the clock
                    // stores. If reading fails, the dial keeps its old value and a toast is shown.
                    clock.dial = Utils.getIconString(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
                    initClock();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.toast_image_error), Toast.LENGTH_SHORT).show();
                }
            }
        }).show(getSupportFragmentManager(), Constants.OPTIONS_DIALOG_TAG));
        binding.clockForeground.setOnClickListener(v -> new ForegroundSheetDialog(context, new ForegroundSheetDialog.BottomSheetListener() {
            @Override
            public void OnBottomSheetItemClick(Integer item) {
                // Same flow as the dial: a built-in item or a picked image becomes the foreground
                // string, then the preview redraws.
                clock.foreground = Utils.getIconString(context, item);
                initClock();
            }

            @Override
            public void OnButtonClick(Uri uri) {
                grantUriPermission(context.getPackageName(), uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                try {
                    clock.foreground = Utils.getIconString(MediaStore.Images.Media.getBitmap(getContentResolver(), uri));
                    initClock();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(context, getString(R.string.toast_image_error), Toast.LENGTH_SHORT).show();
                }
            }
        }).show(getSupportFragmentManager(), Constants.OPTIONS_DIALOG_TAG));
        binding.save.setOnClickListener(v -> {
            // Saves the clock as it stands, even if nothing was edited, then shows a toast and
            // closes. A clock that could not be written keeps the screen open.
            if (!SerializationTools.saveClock(clock, context)) {
                Toast.makeText(context, getString(R.string.toast_save_error), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(context, getString(R.string.toast_widget), Toast.LENGTH_SHORT).show();
            finish();
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applies the slide transition to every way the screen closes, including save and the
        // toolbar's back button.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }
}
