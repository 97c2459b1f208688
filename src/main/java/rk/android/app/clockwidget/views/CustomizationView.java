/*
 * Builds a settings row with title, info text, a leading icon and three optional trailing
 * controls: an open icon, a checkbox and a switch. Their texts, drawables and visibilities come
 * from the CustomizationView attributes at construction time. Callers then attach change listeners
 * to the checkbox or the switch and can reach every child through the public fields.
 */
package rk.android.app.clockwidget.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.switchmaterial.SwitchMaterial;

import rk.android.app.clockwidget.R;

public class CustomizationView extends RelativeLayout {

    Context context;
    AttributeSet attrs;
    int styleAttr;

    public TextView title, info;
    public ImageView icon, open;
    public SwitchMaterial toggle;
    public CheckBox checkBox;

    public CustomizationView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public CustomizationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public CustomizationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = defStyleAttr;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_customization, this);

        // For the one-argument constructor attrs is null, so no text or icons are set and all
        // three trailing controls stay hidden.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomizationView, styleAttr, 0);

        title = findViewById(R.id.title);
        info = findViewById(R.id.info);
        icon = findViewById(R.id.icon);
        open = findViewById(R.id.open);
        toggle = findViewById(R.id.toggle);
        checkBox = findViewById(R.id.checkbox);

        setAttrsToView(a);
        a.recycle();
    }

    public void setAttrsToView(TypedArray a) {
        title.setText(a.getText(R.styleable.CustomizationView_viewTitle));
        info.setText(a.getText(R.styleable.CustomizationView_viewInfo));
        icon.setImageDrawable(a.getDrawable(R.styleable.CustomizationView_viewIcon));
        open.setImageDrawable(a.getDrawable(R.styleable.CustomizationView_openIcon));
        // Each visibility attribute is passed straight to setVisibility, so its value must be one
        // of VISIBLE, INVISIBLE or GONE; a control without the attribute stays GONE.
        open.setVisibility(a.getInt(R.styleable.CustomizationView_openVisibility, GONE));
        checkBox.setVisibility(a.getInt(R.styleable.CustomizationView_checkBoxVisibility, GONE));
        toggle.setVisibility(a.getInt(R.styleable.CustomizationView_toggleVisibility, GONE));
    }

    /**
     * Fires on every checked change of the checkbox, from a tap or from setChecked, so a listener
     * set before restoring state also sees the restore.
     */
    public void setCheckBoxListener(CompoundButton.OnCheckedChangeListener listener) {
        checkBox.setOnCheckedChangeListener(listener);
    }

    /**
     * Same contract as setCheckBoxListener but for the switch; the two listeners are independent
     * of each other.
     */
    public void setToggleListener(CompoundButton.OnCheckedChangeListener listener) {
        toggle.setOnCheckedChangeListener(listener);
    }

}
