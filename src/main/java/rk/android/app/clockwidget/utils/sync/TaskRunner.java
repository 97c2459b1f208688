package rk.android.app.clockwidget.utils.sync;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Runs a CustomCallable: setUiForLoading on the calling (main) thread, call on a background
 * thread, then setDataAfterLoading with its result back on the main thread.
 */
public class TaskRunner {
    private static final Executor executor = Executors.newCachedThreadPool();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public <R> void executeAsync(CustomCallable<R> callable) {
        callable.setUiForLoading();
        executor.execute(() -> {
            try {
                R result = callable.call();
                handler.post(() -> callable.setDataAfterLoading(result));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
