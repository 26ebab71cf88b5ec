/*
 * Concrete launcher that adds nothing to OverlayLauncherBase beyond a constructor passing the
 * activity through.
 */
package overlay;

import android.app.Activity;

public final class AdOverlayLauncher extends OverlayLauncherBase {
    public AdOverlayLauncher(Activity activity) {
        super(activity);
    }
}
