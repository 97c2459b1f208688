/*
 * Binds the dialog_clock_name layout: a title, cancel and done buttons, and a text field made of a
 * TextInputLayout wrapping a TextInputEditText. inflate builds the tree and passes it to bind.
 * bind finds the five children by id in a fixed order and returns them in one object. If a child
 * is missing, it throws an exception naming the first id it could not find.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import rk.android.app.clockwidget.R;

@SuppressWarnings("ALL")
public final class DialogClockNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView alertTitle;

  @NonNull
  public final MaterialButton buttonCancel;

  @NonNull
  public final MaterialButton buttonDone;

  /**
   * The editable field itself, typed as TextInputEditText; entered text is read from this view.
   */
  @NonNull
  public final TextInputEditText nameEditText;

  /**
   * The surrounding TextInputLayout container, kept separately from the field it wraps.
   */
  @NonNull
  public final TextInputLayout nameTextInput;

  private DialogClockNameBinding(@NonNull RelativeLayout rootView, @NonNull TextView alertTitle,
      @NonNull MaterialButton buttonCancel, @NonNull MaterialButton buttonDone,
      @NonNull TextInputEditText nameEditText, @NonNull TextInputLayout nameTextInput) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.buttonCancel = buttonCancel;
    this.buttonDone = buttonDone;
    this.nameEditText = nameEditText;
    this.nameTextInput = nameTextInput;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogClockNameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the dialog root comes back detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogClockNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; when attachToParent is true, the root is added
    // by hand afterwards.
    View root = inflater.inflate(R.layout.dialog_clock_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogClockNameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup writes id first, so when the block is left by break, id names the missing view;
    // for example, without button_done the message names button_done.
    missingId: {
      id = R.id.alertTitle;
      TextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      MaterialButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_done;
      MaterialButton buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.name_edit_text;
      TextInputEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.name_text_input;
      TextInputLayout nameTextInput = ViewBindings.findChildViewById(rootView, id);
      if (nameTextInput == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast needs a RelativeLayout root.
      return new DialogClockNameBinding((RelativeLayout) rootView, alertTitle, buttonCancel,
          buttonDone, nameEditText, nameTextInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
