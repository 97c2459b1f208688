/*
 * Bottom sheet for picking a clock style from a four-column grid of hand sets. Unlike the dial and
 * foreground sheets it offers no image picker: the button is hidden. A tap reports the row's
 * position rather than an adapter item, then closes the sheet.
 */
package rk.android.app.clockwidget.activity.design.bottomsheet;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.List;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.activity.design.bottomsheet.adapter.DialAdapter;
import rk.android.app.clockwidget.utils.Utils;

public class StyleSheetDialog extends BottomSheetDialogFragment {
    Context context;
    PackageManager packageManager;
    BottomSheetListener mListener;
    GridLayoutManager layoutManager;

    /**
     * The system re-creates a sheet that was showing through this constructor, after a rotation or
     * a process restore. Its listener is gone then, so the sheet closes.
     */
    public StyleSheetDialog() {
    }

    /**
     * Only this constructor sets the context, package manager, grid and listener; the no-argument
     * one leaves them all null.
     */
    public StyleSheetDialog(Context context, BottomSheetListener listener) {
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
        // Hidden because this sheet offers only built-in styles.
        button.setVisibility(View.GONE);
        list.setLayoutManager(layoutManager);
        DialAdapter adapter = new DialAdapter(getContext(), true);
        // After a tap, waits 200 ms on the main thread before reporting and closing.
        adapter.setListener((v, position) -> new Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    // The position itself is reported, so the order of the list from
                    // Utils.getHands() defines the type numbers: the third row gives type 2.
                    mListener.OnBottomSheetItemClick(position);
                    dismiss();
                }, 200));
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
        // Fills the grid with the hand sets from Utils, position 0 first.
        adapter.setList(Utils.getHands());
        return view;
    }

    /**
     * Single callback, carrying the chosen position boxed as an Integer.
     */
    public interface BottomSheetListener {
        void OnBottomSheetItemClick(Integer item);
    }
}
