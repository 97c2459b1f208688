/*
 * Caches the two image views of a list_dial row, found once by id when the row is created, so
 * DialAdapter's bind step can set their images without a fresh lookup.
 */
package rk.android.app.clockwidget.activity.design.bottomsheet.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.clockwidget.R;

public class DialViewHolder extends RecyclerView.ViewHolder {

    public ImageView icon2, icon;

    public DialViewHolder(View view) {
        super(view);

        icon = view.findViewById(R.id.icon);
        icon2 = view.findViewById(R.id.icon2);
    }
}
