/*
 * Home screen with a tappable analog clock preview, toggles for dark colours and automatic
 * refresh, and a button that opens the clock list. onCreate reads an optional widget id from the
 * launching intent, then runs setupToolbar, initSetup and initListeners in that order. Each toggle
 * listener writes its preference and then either starts or stops WallpaperService, or repaints the
 * preview and refreshes every widget. onResume checks whether a storage permission is needed for
 * colours, and either asks for it through a dialog or repaints. From Android 12 the clock options
 * and both toggles are hidden, and initSetup leaves the service alone.
 */
package rk.android.app.clockwidget.activity;

import android.Manifest;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.analog.AnalogActivity;
import rk.android.app.clockwidget.databinding.ActivityHomeBinding;
import rk.android.app.clockwidget.manager.PermissionManager;
import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.service.WallpaperService;
import rk.android.app.clockwidget.utils.Dialogs;
import rk.android.app.clockwidget.utils.WidgetUtils;
import rk.android.app.clockwidget.utils.monet.MonetColors;

import u12b.ueduec.bi;

public class HomeActivity extends AppCompatActivity {

    Context context;
    Bundle animation;
    ActivityHomeBinding binding;
    PreferenceManager preferenceManager;
    /**
     * Stays INVALID_APPWIDGET_ID unless the launching intent carries a widget id.
     */
    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    boolean isWidget = false;
    boolean isPermissionRequired = false;
    /**
     * Index of the preview clock style, cycling through 0 to 7: at 7 a tap sets it to -1 and then
     * adds 1, giving 0; from the start value 0, the first tap gives 1.
     */
    int preview = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        bi.b(this);
        super.onCreate(savedInstanceState);
        context = this;
        // Built once and reused as the slide-in transition when AnalogActivity is opened.
        animation = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager = new PreferenceManager(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // isWidget becomes true only when the extra is present and holds a real id.
            if (extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                isWidget = appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID;
            }
        }

        setupToolbar();
        initSetup();
        initListeners();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.app_name));
        setSupportActionBar(toolbar);
    }

    private void initSetup() {
        // The release menu item calls the same dialog with true instead of false.
        Dialogs.showWhatsNew(context, getLayoutInflater(), preferenceManager, false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
            binding.clockOptions.setVisibility(View.GONE);
            binding.customDark.setVisibility(View.GONE);
            binding.customRefresh.setVisibility(View.GONE);
        } else {
            // Each run brings the service in line with the saved preference, including the run
            // after a permission grant.
            if (preferenceManager.isRefreshAuto()) {
                startService(new Intent(context, WallpaperService.class));
            } else {
                stopService(new Intent(context, WallpaperService.class));
            }
            // In onCreate this runs before initListeners, so the toggle listeners are not yet
            // attached when the saved states are applied.
            binding.customDark.toggle.setChecked(preferenceManager.isDark());
            binding.customRefresh.toggle.setChecked(preferenceManager.isRefreshAuto());
        }
    }

    /**
     * Repaints the preview with the current colours and refreshes the placed widgets through
     * WidgetUtils.
     */
    private void initValues() {
        binding.analogClock.setColor();
        WidgetUtils.refreshWidget(context);
    }

    private void initListeners() {
        // Each tap moves the preview to the next style, plays the bounce animation, and reapplies
        // colours for the new style.
        binding.analogClock.setOnClickListener(v -> {
            if (preview == 7) {
                preview = -1;
            }
            preview += 1;
            v.startAnimation(AnimationUtils.loadAnimation(context, R.anim.bounce));
            binding.analogClock.configureClock(preview);
            binding.analogClock.setColor();
        });

        // Tapping anywhere on the row clicks the toggle, so the row and the switch both reach the
        // same toggle listener.
        binding.customRefresh.setOnClickListener(v -> binding.customRefresh.toggle.performClick());
        binding.customRefresh.setToggleListener((buttonView, isChecked) -> {
            preferenceManager.setRefreshAuto(isChecked);
            // Reads the value back after saving it, then starts or stops the service to match.
            if (preferenceManager.isRefreshAuto()) {
                startService(new Intent(context, WallpaperService.class));
            } else {
                stopService(new Intent(context, WallpaperService.class));
            }
        });

        binding.customDark.setOnClickListener(v -> binding.customDark.toggle.performClick());
        binding.customDark.setToggleListener((buttonView, isChecked) -> {
            preferenceManager.setOptionDark(isChecked);
            // Dark mode changes colours, so the preview and the widgets are both redrawn.
            initValues();
        });

        // The widget id is not passed on; AnalogActivity is opened in plain add-to-home mode.
        binding.add.setOnClickListener(v -> startActivity(new Intent(context, AnalogActivity.class), animation));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_release) {
            Dialogs.showWhatsNew(context, getLayoutInflater(), preferenceManager, true);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputed on every resume and kept in a field so that onRequestPermissionsResult can
        // check it.
        isPermissionRequired = MonetColors.isPermissionRequired(context);
        if (isPermissionRequired) {
            if (!PermissionManager.hasPermission(context)) {
                Dialogs.showPermissionDialog(context, getLayoutInflater(), new PermissionManager.PermissionAskListener() {
                    @Override
                    public void onNeedPermission() {
                        // The request code must match the check in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(HomeActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, PermissionManager.READ_EXTERNAL_STORAGE_CODE);
                    }

                    @Override
                    public void onPermissionGranted() {
                        initSetup();
                    }
                });
            }
        } else {
            // The preview and widgets are repainted here only when no permission is needed.
            initValues();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are ignored unless they carry this request code and the last resume found the
        // permission required.
        if (requestCode == PermissionManager.READ_EXTERNAL_STORAGE_CODE && isPermissionRequired) {
            // An empty result array, as when the request is cancelled, counts as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                initSetup();
            } else {
                Toast.makeText(context, getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                // Opens this app's system details page through a package: URI, so the user can
                // grant the permission by hand.
                startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:" + getPackageName())));
            }
        }
    }
}
