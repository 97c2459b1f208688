/*
 * Builds a clickable card row from a fixed layout holding a title, info text and an icon, all
 * filled from the CustomView XML attributes during construction. The bigIcon attribute decides
 * which of two image views shows the drawable. Clicks are routed through the inner card, both for
 * listeners installed with setListener and for programmatic taps through click.
 */
package rk.android.app.clockwidget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import rk.android.app.clockwidget.R;

public class CustomView extends RelativeLayout {

    Context context;
    AttributeSet attrs;
    int styleAttr;

    MaterialCardView card;
    public TextView title, info;
    public ImageView icon, bigIcon;
    /**
     * Chooses whether viewIcon goes into bigIcon or icon; false unless the attribute sets it.
     */
    boolean isBigIcon = false;

    public CustomView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public CustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = defStyleAttr;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_custom, this);

        // For the one-argument constructor attrs is null, so title, info and drawable all read as
        // null and the small icon is used.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomView, styleAttr, 0);

        card = findViewById(R.id.card);
        title = findViewById(R.id.title);
        info = findViewById(R.id.info);
        icon = findViewById(R.id.icon);
        bigIcon = findViewById(R.id.big_icon);

        setAttrsToView(a);
        a.recycle();
    }

    public void setAttrsToView(TypedArray a) {
        title.setText(a.getText(R.styleable.CustomView_viewTitle));
        info.setText(a.getText(R.styleable.CustomView_viewInfo));
        isBigIcon = a.getBoolean(R.styleable.CustomView_bigIcon, false);
        // Exactly one of the two image views is visible afterwards, and only that one receives the
        // drawable.
        if (isBigIcon) {
            icon.setVisibility(GONE);
            bigIcon.setVisibility(VISIBLE);
            bigIcon.setImageDrawable(a.getDrawable(R.styleable.CustomView_viewIcon));
        } else {
            icon.setVisibility(VISIBLE);
            bigIcon.setVisibility(GONE);
            icon.setImageDrawable(a.getDrawable(R.styleable.CustomView_viewIcon));
        }
    }

    /**
     * The listener sits on the card, not on this layout, so it fires for taps on the card.
     */
    public void setListener(OnClickListener listener) {
        card.setOnClickListener(listener);
    }

    /**
     * Runs the card's click listener as if tapped, so callers reuse whatever setListener
     * installed.
     */
    public void click() {
        card.performClick();
    }

}
