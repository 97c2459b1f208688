/*
 * Shows a list of drawable resource ids as images, one list_dial row per id, and reports each tap
 * to a listener with the row's adapter position. In hands mode, each row also gets a background
 * and a second image taken from Constants.CLOCK_MINUTES at the same position. The owner calls
 * setListener before rows can be tapped. The owner fills the rows with setList, which appends, so
 * clearList must come first to replace the contents.
 */
package rk.android.app.clockwidget.activity.design.bottomsheet.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.constants.Constants;

public class DialAdapter extends RecyclerView.Adapter<DialViewHolder> {

    /**
     * Drawable resource ids in display order. In hands mode, the index here is also the index used
     * into CLOCK_MINUTES.
     */
    List<Integer> list = new ArrayList<>();
    Context context;
    boolean isHands;

    public DialAdapter(Context context, boolean isHands) {
        this.context = context;
        this.isHands = isHands;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }


    /**
     * Set through setListener; the click handler below calls it directly, so it must be set before
     * any row is tapped.
     */
    CustomItemClickListener listener;

    @NonNull
    @Override
    public DialViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_dial, parent, false);
        final DialViewHolder itemLayoutView = new DialViewHolder(v);
        // The position is read at tap time rather than captured here, because the holder is reused
        // for other rows after it is bound.
        v.setOnClickListener(v1 -> listener.onItemClick(v1, itemLayoutView.getAdapterPosition()));
        return itemLayoutView;
    }

    /**
     * Appends rather than replaces: with [a, b] held, setList([c]) leaves [a, b, c]. Every row is
     * then redrawn.
     */
    public void setList(List<Integer> values) {
        this.list.addAll(values);
        notifyDataSetChanged();
    }

    public void clearList() {
        list.clear();
        notifyDataSetChanged();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull DialViewHolder holder, int position) {

        int resource = get(position);
        holder.icon.setImageResource(resource);

        // Hands mode needs a CLOCK_MINUTES entry for every position, so the list may hold at most
        // three ids here.
        if (isHands) {
            holder.icon.setBackgroundResource(R.drawable.background_icon);
            holder.icon2.setImageResource(Constants.CLOCK_MINUTES[position]);
            holder.icon2.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface CustomItemClickListener {
        void onItemClick(View v, int position);
    }

    public Integer get(int position) {
        return list.get(position);
    }


    public void setListener(CustomItemClickListener customItemClickListener) {
        listener = customItemClickListener;
    }
}
