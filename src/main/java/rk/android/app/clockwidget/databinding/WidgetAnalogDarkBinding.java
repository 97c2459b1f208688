/*
 * Binds the views of the widget_analog_dark layout, with the same child IDs and types as the light
 * variant: a background image, five analog clocks and two foreground images. Either inflate
 * overload creates the hierarchy from that layout and passes its root to bind. bind resolves the
 * children one at a time in declaration order and returns a binding only if every lookup succeeds.
 * The root view must be a RelativeLayout and serves both as getRoot's result and as the rlBack
 * field. A lookup that comes back null stops the search and throws a NullPointerException naming
 * the resource of the missing ID.
 */
package rk.android.app.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AnalogClock;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import rk.android.app.clockwidget.R;

public final class WidgetAnalogDarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView background;

  @NonNull
  public final AnalogClock clock1;

  @NonNull
  public final AnalogClock clock2;

  @NonNull
  public final AnalogClock clock3;

  @NonNull
  public final AnalogClock clock4;

  @NonNull
  public final AnalogClock clock5;

  @NonNull
  public final ImageView foreground;

  @NonNull
  public final ImageView foreground2;

  /**
   * Not a child view: bind stores the root layout here a second time.
   */
  @NonNull
  public final RelativeLayout rlBack;

  private WidgetAnalogDarkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView background,
      @NonNull AnalogClock clock1, @NonNull AnalogClock clock2, @NonNull AnalogClock clock3,
      @NonNull AnalogClock clock4, @NonNull AnalogClock clock5, @NonNull ImageView foreground,
      @NonNull ImageView foreground2, @NonNull RelativeLayout rlBack) {
    this.rootView = rootView;
    this.background = background;
    this.clock1 = clock1;
    this.clock2 = clock2;
    this.clock3 = clock3;
    this.clock4 = clock4;
    this.clock5 = clock5;
    this.foreground = foreground;
    this.foreground2 = foreground2;
    this.rlBack = rlBack;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetAnalogDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with a null parent and no attaching, so the root gets default layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetAnalogDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach; when attachToParent is true the view is added with
    // addView afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.widget_analog_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetAnalogDarkBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that the exception after the block can report which ID failed.
    int id;
    // Leaving this block with break jumps straight to the exception code; falling off its end is
    // impossible because the block ends in a return.
    missingId: {
      id = R.id.background;
      ImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = R.id.clock1;
      AnalogClock clock1 = ViewBindings.findChildViewById(rootView, id);
      if (clock1 == null) {
        break missingId;
      }

      id = R.id.clock2;
      AnalogClock clock2 = ViewBindings.findChildViewById(rootView, id);
      if (clock2 == null) {
        break missingId;
      }

      id = R.id.clock3;
      AnalogClock clock3 = ViewBindings.findChildViewById(rootView, id);
      if (clock3 == null) {
        break missingId;
      }

      id = R.id.clock4;
      AnalogClock clock4 = ViewBindings.findChildViewById(rootView, id);
      if (clock4 == null) {
        break missingId;
      }

      id = R.id.clock5;
      AnalogClock clock5 = ViewBindings.findChildViewById(rootView, id);
      if (clock5 == null) {
        break missingId;
      }

      id = R.id.foreground;
      ImageView foreground = ViewBindings.findChildViewById(rootView, id);
      if (foreground == null) {
        break missingId;
      }

      id = R.id.foreground2;
      ImageView foreground2 = ViewBindings.findChildViewById(rootView, id);
      if (foreground2 == null) {
        break missingId;
      }

      // No search here: the root is cast directly, so it must be a RelativeLayout or a
      // ClassCastException is thrown.
      RelativeLayout rlBack = (RelativeLayout) rootView;

      return new WidgetAnalogDarkBinding((RelativeLayout) rootView, background, clock1, clock2,
          clock3, clock4, clock5, foreground, foreground2, rlBack);
    }
    // For example, a layout missing foreground2 breaks with id equal to R.id.foreground2, and
    // getResourceName turns that into the text placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
