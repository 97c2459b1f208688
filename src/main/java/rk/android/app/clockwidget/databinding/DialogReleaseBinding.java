/*
 * Gives typed access to the dialog_release layout: an OK button and two TextViews under a
 * RelativeLayout root. inflate builds the tree and calls bind on its root. bind looks up the three
 * children by id in order and returns them together, or throws naming the first one missing.
 */
package rk.android.app.clockwidget.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import rk.android.app.clockwidget.R;

@SuppressWarnings("ALL")
public final class DialogReleaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton buttonOk;

  @NonNull
  public final TextView info;

  @NonNull
  public final TextView title;

  /**
   * A private constructor, so bind is the only path that creates instances.
   */
  private DialogReleaseBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton buttonOk,
      @NonNull TextView info, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.info = info;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReleaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReleaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is set to false so the inflater returns this layout's root, which bind casts to
    // RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_release, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReleaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is button_ok, info, title. A break skips the constructor and lands on the error
    // path with id still set to the lookup that failed.
    missingId: {
      id = R.id.button_ok;
      MaterialButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogReleaseBinding((RelativeLayout) rootView, buttonOk, info, title);
    }
    // Converts the numeric id to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
