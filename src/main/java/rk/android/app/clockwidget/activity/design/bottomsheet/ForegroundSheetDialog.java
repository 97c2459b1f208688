/*
 * Bottom sheet for picking a clock foreground, either from a four-column grid of built-in
 * foregrounds or from an image chosen in a gallery app. A tapped foreground is reported through
 * OnBottomSheetItemClick with the adapter's item for that row. A picked image comes back as a
 * content uri through OnButtonClick. Either way the sheet dismisses itself right after reporting.
 */
package rk.android.app.clockwidget.activity.design.bottomsheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.design.bottomsheet.adapter.DialAdapter;
import rk.android.app.clockwidget.utils.Utils;

public class ForegroundSheetDialog extends BottomSheetDialogFragment {
    Context context;
    PackageManager packageManager;
    BottomSheetListener mListener;
    GridLayoutManager layoutManager;

    /**
     * The system re-creates a sheet that was showing through this constructor, after a rotation or
     * a process restore. Its listener is gone then, so the sheet closes.
     */
    public ForegroundSheetDialog() {
    }

    /**
     * Only this constructor sets the context, package manager, grid and listener; the no-argument
     * one leaves them all null.
     */
    public ForegroundSheetDialog(Context context, BottomSheetListener listener) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.layoutManager = new GridLayoutManager(context, 4);
        this.mListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mListener == null) {
            dismiss();
        }
        View view = inflater.inflate(R.layout.bottom_sheet_list, container, false);
        RecyclerView list = view.findViewById(R.id.list);
        ImageView icon = view.findViewById(R.id.icon);
        RelativeLayout button = view.findViewById(R.id.button);
        list.setLayoutManager(layoutManager);
        final DialAdapter adapter = new DialAdapter(getContext(), false);
        // After a tap, waits 200 ms on the main thread, then reports the adapter item at that
        // position and closes.
        adapter.setListener((v, position) -> new Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    mListener.OnBottomSheetItemClick(adapter.get(position));
                    dismiss();
                }, 200));
        // Asks which activities can pick an image and shows the first one's app icon on the
        // button. With no such app, or no package manager, the icon is left unchanged.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (packageManager != null) {
            List<ResolveInfo> activityList = packageManager.queryIntentActivities(intent, 0);
            if (activityList.size() > 0) {
                ApplicationInfo info = activityList.get(0).activityInfo.applicationInfo;
                icon.setImageIcon(Icon.createWithResource(info.packageName, info.icon));
            }
        }
        list.setAdapter(adapter);
        adapter.clearList();
        // Fills the grid with the built-in foregrounds from Utils.
        adapter.setList(Utils.getForegrounds());
        // The launcher is registered while the view is created, before the fragment starts, as the
        // Activity Result API requires.
        final ActivityResultLauncher<Intent> imageResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    // A cancelled pick, or a result with no data, leaves the sheet open and
                    // reports nothing.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Uri content = data.getData();
                            mListener.OnButtonClick(content);
                            dismiss();
                        }
                    }
                });
        // Each button tap launches a fresh image-pick intent through the registered launcher.
        button.setOnClickListener(v -> imageResult.launch(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
        return view;
    }

    /**
     * Callback for the sheet's two outcomes; either call is followed by dismiss.
     */
    public interface BottomSheetListener {
        void OnBottomSheetItemClick(Integer item);

        void OnButtonClick(Uri uri);
    }
}
