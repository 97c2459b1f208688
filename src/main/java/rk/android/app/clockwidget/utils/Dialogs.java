/*
 * Shows three dialogs built from inflated layouts: release notes gated on the stored version code,
 * a non-cancelable permission prompt that hands off to PermissionManager, and a name editor that
 * reports the text through OnDialogSubmit. Each dialog's window background is made transparent so
 * that only the inflated layout draws.
 */
package rk.android.app.clockwidget.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.manager.PermissionManager;
import rk.android.app.clockwidget.manager.PreferenceManager;

public class Dialogs {
    public static void showWhatsNew(Context context, LayoutInflater inflater, PreferenceManager prefer, boolean forced) {
        // Stays 1 if the package lookup fails, so the dialog then shows only when forced or when
        // the stored number is below 1.
        int currVersion = 1;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currVersion = pInfo.versionCode;
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        if (currVersion > prefer.getVersionNumber() || forced) {
            // The version is stored before the dialog shows, so it appears once per new version
            // however it is closed.
            prefer.setVersionNumber(currVersion);

            View dialogView = inflater.inflate(R.layout.dialog_release, null);
            AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                    .setView(dialogView)
                    .setCancelable(true)
                    .show();
            MaterialButton okay = dialogView.findViewById(R.id.button_ok);
            okay.setOnClickListener(view -> alertDialog.dismiss());
            Objects.requireNonNull(alertDialog.getWindow())
                    .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public static void showPermissionDialog(Context context, LayoutInflater inflater,
                                            PermissionManager.PermissionAskListener listener) {
        View dialogView = inflater.inflate(R.layout.dialog_start_permission, null);
        AlertDialog alertDialog = new MaterialAlertDialogBuilder(context)
                .setView(dialogView)
                .setCancelable(false)
                .show();
        // The dialog is shown first and dismissed at once when the permission is already held, so
        // nothing stays on screen.
        if (PermissionManager.hasPermission(context)) {
            alertDialog.dismiss();
        }
        MaterialButton okay = dialogView.findViewById(R.id.button_ok);
        okay.setOnClickListener(view -> {
            // The request starts before the dialog is dismissed; since cancel is off, this button
            // is the only way to close the dialog.
            PermissionManager.checkPermission(context, listener);
            alertDialog.dismiss();
        });
        Objects.requireNonNull(alertDialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public static void showClockNameDialog(Context context, LayoutInflater inflater, String name,
                                           OnDialogSubmit onDialogSubmit) {
        final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(context).create();
        final View dialogView = inflater.inflate(R.layout.dialog_clock_name, null);
        dialog.setView(dialogView);

        MaterialButton done = dialogView.findViewById(R.id.button_done);
        MaterialButton cancel = dialogView.findViewById(R.id.button_cancel);
        TextInputEditText textInputEditText = dialogView.findViewById(R.id.name_edit_text);

        cancel.setOnClickListener(view -> dialog.dismiss());

        // Prefills the field with the current name so the user edits it.
        textInputEditText.setText(name);

        done.setOnClickListener(view -> {
            // An empty field still submits an empty string, and only a null Editable is skipped.
            // Cancel and a touch outside close the dialog without calling back.
            if (textInputEditText.getText() != null) {
                onDialogSubmit.OnNameDialogSubmit(textInputEditText.getText().toString());
            }
            dialog.dismiss();
        });

        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();
    }

    /**
     * Receives the text from the name dialog's done button.
     */
    public interface OnDialogSubmit {
        void OnNameDialogSubmit(String name);
    }

}
