/*
 * Gives no-op loading callbacks and a null-returning call, so subclasses override only what they
 * need.
 */
package rk.android.app.clockwidget.utils.sync;

public abstract class BaseTask<R> implements CustomCallable<R> {

    @Override
    public void setUiForLoading() {
    }

    @Override
    public R call() {
        return null;
    }

    @Override
    public void setDataAfterLoading(R result) {
    }
}
