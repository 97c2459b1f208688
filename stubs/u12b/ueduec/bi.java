// Stand-in: u12b.ueduec.bi is outside code that HomeActivity calls first thing in onCreate, that
// the first commit does not hold and that no registry serves. Only the called method is here, and
// it does nothing.
package u12b.ueduec;

import android.app.Activity;

public class bi {
    public static void b(Activity activity) {
    }
}
