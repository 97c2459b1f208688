/*
 * Lists the available clock designs and places the chosen one as a widget: it either completes a
 * widget configuration request, when started with a widget id, or pins the clock to the home
 * screen. loadData runs ClocksTask through TaskRunner, whose callbacks clear the list, fill the
 * adapter and stop the refresh spinner. isRefresh is set whenever a new design may exist (an
 * import extra, a file import, or a trip to DesignActivity); it makes onResume reload and the
 * loaded list scroll to its last entry. A Receiver for the widget callback action is registered
 * from onStart to onStop, and temporary files are removed on destroy.
 */
package rk.android.app.clockwidget.activity.analog;

import android.app.Activity;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.analog.adapter.ClockAdapter;
import rk.android.app.clockwidget.activity.analog.sync.ClocksTask;
import rk.android.app.clockwidget.activity.design.DesignActivity;
import rk.android.app.clockwidget.constants.Constants;
import rk.android.app.clockwidget.databinding.ActivityAnalogBinding;
import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.receiver.Receiver;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.utils.WidgetUtils;
import rk.android.app.clockwidget.utils.sync.TaskRunner;

public class AnalogActivity extends AppCompatActivity {

    Context context;
    Bundle animation;
    /**
     * Assigned in initListeners during onCreate; it launches the document picker for imports.
     */
    ActivityResultLauncher<Intent> activityResult;

    int appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    boolean isWidget = false;

    ActivityAnalogBinding binding;
    ClockAdapter adapter;

    /**
     * Cleared after each load delivers its data, so later resumes do not reload until something
     * sets it again.
     */
    boolean isRefresh = false;
    PreferenceManager preferenceManager;
    /**
     * Null whenever no receiver is registered; the register and unregister helpers keep it that
     * way.
     */
    Receiver receiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        animation = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_right, R.anim.slide_out_left).toBundle();
        binding = ActivityAnalogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        preferenceManager = new PreferenceManager(getApplicationContext());

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(AppWidgetManager.EXTRA_APPWIDGET_ID)) {
                appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID);
                isWidget = appWidgetId != AppWidgetManager.INVALID_APPWIDGET_ID;
            }
            // Only the presence of the extra matters; its value is never read.
            if (extras.containsKey(Constants.EXTRA_IMPORT)) {
                isRefresh = true;
                Toast.makeText(context, getString(R.string.toast_import), Toast.LENGTH_SHORT).show();
            }
        }

        // initViews must come before loadData, because the load callbacks use the adapter it
        // creates.
        setupToolbar();
        initViews();
        initListeners();
        loadData();
    }

    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.analog_title));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.menu_back);
        // Navigating back cancels with no data, which a widget host reads as an aborted
        // configuration.
        toolbar.setNavigationOnClickListener(v -> {
            setResult(Activity.RESULT_CANCELED, null);
            finish();
        });
    }

    private void initViews() {
        binding.list.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ClockAdapter(context);
        binding.list.setAdapter(adapter);
        // In widget mode the choice completes the configuration; otherwise the clock is pinned
        // with no widget id.
        adapter.setListener(position -> {
            CustomClock item = adapter.getItem(position);
            if (isWidget) {
                addWidget(item);
            } else {
                WidgetUtils.addWidgetToHome(context, item);
            }
        });
    }

    private void initListeners() {
        binding.swipeToRefresh.setOnRefreshListener(this::loadData);
        binding.fab.setOnClickListener(v -> {
            // Set before leaving, so that on return onResume reloads and scrolls to any newly
            // designed clock.
            isRefresh = true;
            startActivity(new Intent(context, DesignActivity.class), animation);
        });
        // Registration happens inside onCreate, because the Activity Result API throws if a
        // launcher is registered after the activity has started.
        activityResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
                DocumentFile file = DocumentFile.fromSingleUri(context, result.getData().getData());
                if (file != null) {
                    // receiveClock returns null for unreadable content, which shows the error
                    // toast; a null DocumentFile gives no feedback at all.
                    CustomClock clock = SerializationTools.receiveClock(context, file.getUri());
                    if (clock != null) {
                        SerializationTools.saveClock(clock, context);
                        isRefresh = true;
                        Toast.makeText(context, getString(R.string.toast_import), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, getString(R.string.toast_error), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    private void loadData() {
        // A new TaskRunner is created for each load; resources and the files directory are passed
        // in so the task can find built-in and saved clocks.
        new TaskRunner().executeAsync(new ClocksTask(new ClocksTask.iOnDataFetched() {
            @Override
            public void showProgressBar() {
                binding.swipeToRefresh.setRefreshing(true);
                // The list is emptied when loading starts, so it stays blank until the results
                // arrive.
                adapter.clearList();
            }

            @Override
            public void hideProgressBar() {
                binding.swipeToRefresh.setRefreshing(false);
            }

            @Override
            public void setDataInPageWithResult(Object data) {
                // An unchecked cast: the task must deliver a List of CustomClock.
                adapter.setList((List<CustomClock>) data);
                if (isRefresh) {
                    // Scrolls to the last index; for example, with 5 clocks it targets position 4,
                    // where a newly saved clock appears.
                    binding.list.smoothScrollToPosition(adapter.getItemCount() - 1);
                }
                isRefresh = false;
            }
        }, getResources(), getFilesDir()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.clock_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_import) {
            // The picker offers any MIME type but only openable documents; the result arrives in
            // the activityResult callback.
            Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setType("*/*");
            activityResult.launch(intent);
        }

        if (item.getItemId() == R.id.action_refresh) {
            loadData();
        }
        // Both handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    private void addWidget(CustomClock clock) {
        // WidgetUtils builds the result intent for this appWidgetId, and RESULT_OK tells the host
        // to keep the widget.
        setResult(Activity.RESULT_OK, WidgetUtils.addWidgetToHome(context, clock, appWidgetId));
        finish();
    }

    void registerWidgetReceiver() {
        // The receiver object is reused if one is still held.
        if (receiver == null) {
            receiver = new Receiver();
        }
        IntentFilter intentFilter = new IntentFilter(Constants.ACTION_WIDGET_CALLBACK);
        registerReceiver(receiver, intentFilter);
    }

    void unregisterWidgetReceiver() {
        // The null check makes this safe to call from both onStop and onDestroy, since
        // unregistering a receiver that is not registered throws IllegalArgumentException.
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Picks up clocks saved while this screen was covered, such as from DesignActivity.
        if (isRefresh) {
            loadData();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerWidgetReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterWidgetReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterWidgetReceiver();
        // Removes temporary files that SerializationTools left in this context's storage.
        SerializationTools.deleteTempFiles(context);
    }

    @Override
    public void finish() {
        super.finish();
        // Every exit through finish, including back navigation and widget placement, plays the
        // reverse slide.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_righ);
    }
}
