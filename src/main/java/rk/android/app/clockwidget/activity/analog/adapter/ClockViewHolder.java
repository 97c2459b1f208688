package rk.android.app.clockwidget.activity.analog.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.views.AnalogClockView;

public class ClockViewHolder extends RecyclerView.ViewHolder {
    public AnalogClockView clock;

    public ClockViewHolder(@NonNull View view) {
        super(view);
        // The item layout must contain an AnalogClockView with id clock, or this assignment throws.
        this.clock = view.findViewById(R.id.clock);
    }
}
