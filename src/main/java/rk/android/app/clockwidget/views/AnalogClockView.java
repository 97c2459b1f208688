/*
 * Renders one analog clock preview by inflating a light or dark layout, reading a clockType
 * attribute and letting ClockUtils pick the dial, foreground image, name and which clock-specific
 * child is shown. setClock instead fills the same views from a saved CustomClock, putting its
 * foreground bitmap in a second slot. The public type field tracks whichever of these calls ran
 * last. setColor and initClock re-tint the images on Android versions before S.
 */
package rk.android.app.clockwidget.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.constants.Constants;
import rk.android.app.clockwidget.manager.PreferenceManager;
import rk.android.app.clockwidget.serialization.CustomClock;
import rk.android.app.clockwidget.utils.ClockUtils;
import rk.android.app.clockwidget.utils.Colors;
import rk.android.app.clockwidget.utils.Utils;

public class AnalogClockView extends LinearLayout {

    Context context;
    AttributeSet attrs;
    int styleAttr;

    public ImageView background, foreground, foreground2, delete, share;
    public TextView name;

    /**
     * Current clock type, overwritten by configureClock and setClock and read by setColor to
     * decide whether the foreground gets tinted.
     */
    public int type = 1;

    public AnalogClockView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public AnalogClockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public AnalogClockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = defStyleAttr;
        initView();
    }

    private void initView() {
        // Below Android S a dark preference selects the dark layout; on S and later the light
        // layout is always inflated, and setColor and initClock also do nothing there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S && new PreferenceManager(context).isDark()) {
            inflate(context, R.layout.view_analog_clock_dark, this);
        } else {
            inflate(context, R.layout.view_analog_clock, this);
        }

        // With the one-argument constructor attrs is null and styleAttr is 0, so clockType falls
        // back to its default of 1.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AnalogClockView, styleAttr, 0);

        background = findViewById(R.id.background);
        foreground = findViewById(R.id.foreground);
        foreground2 = findViewById(R.id.foreground2);
        name = findViewById(R.id.clock_type);
        delete = findViewById(R.id.delete);
        share = findViewById(R.id.share);

        setAttrsToView(a);
        // Recycled only after setAttrsToView has read it; the array must not be touched
        // afterwards.
        a.recycle();
    }

    public void setAttrsToView(TypedArray a) {
        type = a.getInt(R.styleable.AnalogClockView_clockType, 1);
        configureClock(type);
    }

    /**
     * Tints from a fresh Colors below Android S only; the foreground is tinted only when type is
     * 2, and other types keep whatever foreground tint they had.
     */
    public void setColor() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            Colors colors = new Colors(context);
            background.setImageTintList(ColorStateList.valueOf(colors.background));
            if (type == 2) {
                foreground.setImageTintList(ColorStateList.valueOf(colors.foreground));
            }
        }
    }

    /**
     * Shows a saved CustomClock; the dial bitmap is tinted with the given colours on every Android
     * version, and the built-in foreground is always hidden.
     */
    public void setClock(CustomClock clock, Colors colors) {
        background.setImageBitmap(Utils.getBitmap(clock.dial));
        background.setImageTintList(ColorStateList.valueOf(colors.background));
        // A custom foreground goes into foreground2, so foreground and foreground2 are never both
        // visible after this call.
        if (clock.hasForeground) {
            foreground.setVisibility(GONE);
            foreground2.setVisibility(VISIBLE);
            foreground2.setImageBitmap(Utils.getBitmap(clock.foreground));
            foreground2.setImageTintList(ColorStateList.valueOf(colors.foreground));
        } else {
            foreground.setVisibility(GONE);
            foreground2.setVisibility(GONE);
        }
        type = clock.type;
        // Shows only the child whose array index equals the saved type, e.g. type 2 makes
        // CLOCKS_IDs[2] visible and hides every other one.
        for (int i = 0; i < Constants.TOTAL_CLOCK_TYPES; i++) {
            if (type == i)
                findViewById(Constants.CLOCKS_IDs[i]).setVisibility(VISIBLE);
            else
                findViewById(Constants.CLOCKS_IDs[i]).setVisibility(GONE);
        }
        name.setText(clock.title);
    }

    /**
     * Same tinting as setColor but with caller-supplied colours, and the foreground is tinted for
     * every type.
     */
    public void initClock(Colors colors) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            background.setImageTintList(ColorStateList.valueOf(colors.background));
            foreground.setImageTintList(ColorStateList.valueOf(colors.foreground));
        }
    }

    /**
     * Resets the view to a built-in clock type; unlike setClock, each child's visibility comes
     * from ClockUtils, queried with i + 1, so array index 0 asks about position 1.
     */
    public void configureClock(int clockType) {
        type = clockType;
        ClockUtils clockUtils = new ClockUtils(context, clockType);
        for (int i = 0; i < Constants.TOTAL_CLOCK_TYPES; i++) {
            findViewById(Constants.CLOCKS_IDs[i]).setVisibility(clockUtils.getClockVisibility(i + 1));
        }
        background.setImageResource(clockUtils.getClockDial());
        name.setText(clockUtils.getClockName());
        foreground.setVisibility(clockUtils.hasForeground());
        // Hides foreground2 so a custom foreground left by an earlier setClock call does not stay
        // on screen.
        foreground2.setVisibility(GONE);
        foreground.setImageResource(clockUtils.getForeground());
    }

}
