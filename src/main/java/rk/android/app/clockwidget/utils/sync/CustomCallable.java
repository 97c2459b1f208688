/*
 * Adds a pre-load UI hook and a result callback around a Callable's call.
 */
package rk.android.app.clockwidget.utils.sync;

import java.util.concurrent.Callable;

public interface CustomCallable<R> extends Callable<R> {

    void setUiForLoading();

    void setDataAfterLoading(R result);

}
