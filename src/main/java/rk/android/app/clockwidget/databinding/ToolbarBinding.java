package rk.android.app.clockwidget.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for toolbar, the layout that activity_home, activity_analog and activity_design include.
 * Its root is the Toolbar itself, and it holds no other views with ids.
 */
@SuppressWarnings("ALL")
public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  private ToolbarBinding(@NonNull Toolbar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if toolbar's root stops being a Toolbar.
    return new ToolbarBinding((Toolbar) rootView);
  }
}
