/*
 * Gives typed access to the activity_home layout: an add button, a clock preview, a TextView, two
 * CustomizationView fields, an add area, the preview container, the scroll container and the
 * included toolbar. inflate builds the tree and hands its root to bind. bind finds each of the
 * nine children by id in declaration order and throws on the first one missing. Otherwise it
 * stores them in final fields of a single object.
 */
package rk.android.app.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.views.AnalogClockView;
import rk.android.app.clockwidget.views.CustomizationView;

@SuppressWarnings("ALL")
public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton add;

  @NonNull
  public final AnalogClockView analogClock;

  @NonNull
  public final TextView clockOptions;

  @NonNull
  public final CustomizationView customDark;

  @NonNull
  public final CustomizationView customRefresh;

  @NonNull
  public final LinearLayout lyAdd;

  @NonNull
  public final RelativeLayout preview;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Takes views already found by bind and does no checks of its own, so callers must pass non-null
   * views.
   */
  private ActivityHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull MaterialButton add,
      @NonNull AnalogClockView analogClock, @NonNull TextView clockOptions,
      @NonNull CustomizationView customDark, @NonNull CustomizationView customRefresh,
      @NonNull LinearLayout lyAdd, @NonNull RelativeLayout preview,
      @NonNull NestedScrollView scrollView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.add = add;
    this.analogClock = analogClock;
    this.clockOptions = clockOptions;
    this.customDark = customDark;
    this.customRefresh = customRefresh;
    this.lyAdd = lyAdd;
    this.preview = preview;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    // The root is attached by hand after inflating with false. Calling with attachToParent true
    // and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error
    // path with one break.
    missingId: {
      id = R.id.add;
      MaterialButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.analog_clock;
      AnalogClockView analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      id = R.id.clock_options;
      TextView clockOptions = ViewBindings.findChildViewById(rootView, id);
      if (clockOptions == null) {
        break missingId;
      }

      id = R.id.custom_dark;
      CustomizationView customDark = ViewBindings.findChildViewById(rootView, id);
      if (customDark == null) {
        break missingId;
      }

      id = R.id.custom_refresh;
      CustomizationView customRefresh = ViewBindings.findChildViewById(rootView, id);
      if (customRefresh == null) {
        break missingId;
      }

      id = R.id.ly_add;
      LinearLayout lyAdd = ViewBindings.findChildViewById(rootView, id);
      if (lyAdd == null) {
        break missingId;
      }

      id = R.id.preview;
      RelativeLayout preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped in its own binding only after it has been found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // rootView must be the CoordinatorLayout at the top of activity_home for this cast to
      // succeed.
      return new ActivityHomeBinding((CoordinatorLayout) rootView, add, analogClock, clockOptions,
          customDark, customRefresh, lyAdd, preview, scrollView, binding_toolbar);
    }
    // Resolves the failing id to its resource name; for example, a missing custom_dark produces a
    // message ending in id/custom_dark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
