/*
 * Gives typed access to the views of the activity_analog layout. Either inflate overload builds
 * the view tree and passes it to bind. bind looks up each required child by id and returns one
 * object holding them all, or throws if any is absent. The toolbar field is a nested
 * ToolbarBinding built from the included toolbar view rather than a plain View.
 */
package rk.android.app.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import rk.android.app.clockwidget.R;

@SuppressWarnings("ALL")
public final class ActivityAnalogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton fab;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private, so instances only come from bind, which makes sure every field is non-null.
   */
  private ActivityAnalogBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton fab,
      @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.fab = fab;
    this.list = list;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater size the root from the parent's layout
    // params without attaching it. Attaching is then done explicitly, which requires parent to be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_analog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnalogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the first view that
    // was not found.
    missingId: {
      id = R.id.fab;
      MaterialButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // The cast needs the layout's root to be a RelativeLayout; any other root type fails here.
      return new ActivityAnalogBinding((RelativeLayout) rootView, fab, list, swipeToRefresh,
          binding_toolbar);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
