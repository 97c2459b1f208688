/*
 * Binds the activity_design layout to typed fields: a clock preview, four CustomView fields, an
 * add area, a preview container, a save button, the scroll container and the included toolbar.
 * inflate creates the tree, and bind fills every field by looking it up by id. bind returns only
 * when all ten children are found; otherwise it throws an exception naming the missing id. Fields
 * are final and set once in the private constructor, so a binding keeps pointing at the views of
 * the tree it was built from.
 */
package rk.android.app.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.views.AnalogClockView;
import rk.android.app.clockwidget.views.CustomView;

@SuppressWarnings("ALL")
public final class ActivityDesignBinding implements ViewBinding {
  /**
   * The outer CoordinatorLayout, private and exposed only through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AnalogClockView analogClock;

  @NonNull
  public final CustomView clockDial;

  @NonNull
  public final CustomView clockForeground;

  @NonNull
  public final CustomView clockStyle;

  @NonNull
  public final CustomView clockTitle;

  @NonNull
  public final LinearLayout lyAdd;

  @NonNull
  public final RelativeLayout preview;

  @NonNull
  public final MaterialButton save;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Wraps the included toolbar layout, so its inner views are reached through this nested binding
   * rather than directly on this class.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityDesignBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AnalogClockView analogClock, @NonNull CustomView clockDial,
      @NonNull CustomView clockForeground, @NonNull CustomView clockStyle,
      @NonNull CustomView clockTitle, @NonNull LinearLayout lyAdd, @NonNull RelativeLayout preview,
      @NonNull MaterialButton save, @NonNull NestedScrollView scrollView,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.analogClock = analogClock;
    this.clockDial = clockDial;
    this.clockForeground = clockForeground;
    this.clockStyle = clockStyle;
    this.clockTitle = clockTitle;
    this.lyAdd = lyAdd;
    this.preview = preview;
    this.save = save;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is handled just below. This way the
    // inflater returns the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.activity_design, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in this order and stop at the first miss; if both clock_dial and save were
    // absent, the exception names clock_dial.
    missingId: {
      id = R.id.analog_clock;
      AnalogClockView analogClock = ViewBindings.findChildViewById(rootView, id);
      if (analogClock == null) {
        break missingId;
      }

      id = R.id.clock_dial;
      CustomView clockDial = ViewBindings.findChildViewById(rootView, id);
      if (clockDial == null) {
        break missingId;
      }

      id = R.id.clock_foreground;
      CustomView clockForeground = ViewBindings.findChildViewById(rootView, id);
      if (clockForeground == null) {
        break missingId;
      }

      id = R.id.clock_style;
      CustomView clockStyle = ViewBindings.findChildViewById(rootView, id);
      if (clockStyle == null) {
        break missingId;
      }

      id = R.id.clock_title;
      CustomView clockTitle = ViewBindings.findChildViewById(rootView, id);
      if (clockTitle == null) {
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

      id = R.id.save;
      MaterialButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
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
      // The toolbar view is wrapped by ToolbarBinding.bind rather than stored as a plain View, and
      // only after its presence has been checked above.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast requires the layout's root to be a CoordinatorLayout; any other root type fails
      // here with a ClassCastException.
      return new ActivityDesignBinding((CoordinatorLayout) rootView, analogClock, clockDial,
          clockForeground, clockStyle, clockTitle, lyAdd, preview, save, scrollView,
          binding_toolbar);
    }
    // Reached only through a break, with id still holding the id of the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
