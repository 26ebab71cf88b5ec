/*
 * Config value whose flag is always false, resolved by passing that flag to the given options
 * object's zzb method.
 */
package mlkit.options;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzfu;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzge;

public final class BooleanOption implements ConfigValue {
    public final boolean enabled;
    public  final long timestamp;

    public BooleanOption() {
        enabled = false;
        timestamp = 0;
    }

    @Override
    public final zzge resolve(zzfu options) {
        return options.zzb(this.enabled);
    }
}
