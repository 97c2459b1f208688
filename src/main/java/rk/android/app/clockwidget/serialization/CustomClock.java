package rk.android.app.clockwidget.serialization;

import java.io.Serializable;

public class CustomClock implements Serializable {
    /**
     * Kept fixed so clocks saved under widgets/ or shared as .clock files still deserialize.
     * Changing it makes every existing file unreadable.
     */
    private static final long serialVersionUID = 2292680772212305903L;
    /** Clock Id */
    public int id;
    /** Clock Dial Icon (String) */
    public String dial;
    /** Clock Foreground Icon (String) */
    public String foreground;
    /**
     * Clock Title
     */
    public String title;
    /** Index of clock type */
    public int type;
    /** Whether clock has Foreground Icon */
    public boolean hasForeground;
    /** Whether Clock is Default Clock */
    public boolean isDefault;

    public CustomClock() {
        id = 100;
        dial = null;
        foreground = null;
        title = "";
        type = 1;
        hasForeground = false;
        isDefault = false;
    }
}
