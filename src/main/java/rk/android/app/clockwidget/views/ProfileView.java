/*
 * Shows the app version and two link buttons from a fixed layout. It reads no XML attributes, so
 * the three constructors differ only in what they pass to the superclass before the same setup
 * runs.
 */
package rk.android.app.clockwidget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import rk.android.app.clockwidget.BuildConfig;
import rk.android.app.clockwidget.R;
import rk.android.app.clockwidget.utils.Utils;

public class ProfileView extends LinearLayout {

    Context context;
    AttributeSet attrs;
    int styleAttr;

    TextView version;
    ImageView twitter, telegram;

    public ProfileView(@NonNull Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ProfileView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.attrs = attrs;
        initView();
    }

    public ProfileView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.attrs = attrs;
        this.styleAttr = defStyleAttr;
        initView();
    }

    private void initView() {
        inflate(context, R.layout.view_profile, this);

        version = findViewById(R.id.versionText);
        twitter = findViewById(R.id.button_twitter);
        telegram = findViewById(R.id.button_telegram);

        // The label is built as the string resource, a space, then the build's version name, in
        // that order.
        version.setText(context.getString(R.string.profile_version));
        version.append(" ");
        version.append(BuildConfig.VERSION_NAME);

        // Each button passes the stored context and its fixed address to Utils.openLink when
        // clicked.
        telegram.setOnClickListener(o -> Utils.openLink(context, "https://chat.example/clock_channel"));
        twitter.setOnClickListener(o -> Utils.openLink(context, "https://social.example/developer"));
    }

}
