/*
 * Shows the clock list in a RecyclerView. Default clocks draw a built-in style and hide their
 * delete and share buttons, while saved clocks show both buttons and draw from their stored data.
 * Row taps go to the one CustomItemClickListener. Delete and share are handled in the adapter
 * itself, against storage, through SerializationTools.
 */
package rk.android.app.clockwidget.activity.analog.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.serialization.SerializationTools;
import rk.android.app.clockwidget.utils.Colors;

public class ClockAdapter extends RecyclerView.Adapter<ClockViewHolder> {
    /**
     * Starts empty, so the count is 0 before any data arrives. setList replaces it with the
     * caller's own list object, not a copy, so deletions here change that list too.
     */
    List<CustomClock> list = new ArrayList<>();
    CustomItemClickListener listener;
    Context context;
    Colors colors;

    public ClockAdapter(Context context) {
        this.context = context;
        this.colors = new Colors(context);
    }

    @NonNull
    @Override
    public ClockViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_clock, parent, false);
        ClockViewHolder holder = new ClockViewHolder(view);
        // The position is read when the row is tapped, not when it is bound, so it reflects items
        // removed since then. A listener must be set before the first tap.
        view.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ClockViewHolder holder, final int position) {
        CustomClock clock = getItem(position);
        // Holders are reused between rows, so each branch sets the delete and share visibility
        // itself. Otherwise a default row could keep buttons left over from a saved clock.
        if (clock.isDefault) {
            holder.clock.initClock(colors);
            holder.clock.delete.setVisibility(View.GONE);
            holder.clock.share.setVisibility(View.GONE);
            holder.clock.configureClock(clock.type);
        } else {
            holder.clock.delete.setVisibility(View.VISIBLE);
            holder.clock.delete.setOnClickListener(v -> {
                SerializationTools.deleteClock(clock, context);
                // the bound position may be stale once earlier items were removed
                int index = list.indexOf(clock);
                // indexOf returns -1 when the clock is no longer in the list, and then nothing is
                // removed or notified.
                if (index >= 0) {
                    list.remove(index);
                    notifyItemRemoved(index);
                }
            });
            holder.clock.share.setVisibility(View.VISIBLE);
            holder.clock.share.setOnClickListener(v -> {
                // The chooser title is the menu_share text, a space and the clock title.
                context.startActivity(Intent.createChooser(SerializationTools.getShareIntent(clock, context),
                        context.getString(R.string.menu_share) + " " + clock.title));
            });
            holder.clock.setClock(clock, colors);
        }
    }

    public CustomClock getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setList was given null.
        return list != null ? list.size() : 0;
    }

    public void clearList() {
        // Clears the current list in place, which after setList is the caller's list.
        list.clear();
        notifyDataSetChanged();
    }

    public void setList(List<CustomClock> newList) {
        list = newList;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }

    public void setListener(CustomItemClickListener listener) {
        this.listener = listener;
    }

    public interface CustomItemClickListener {
        void onItemClick(int position);
    }
}
