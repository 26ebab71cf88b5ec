/*
 * Config value fixed at a threshold of 0.7, resolved by handing that float to the given options
 * object's zzc method.
 */
package mlkit.options;

import com.google.android.gms.internal.mlkit_vision_mediapipe.zzfu;
import com.google.android.gms.internal.mlkit_vision_mediapipe.zzge;

public final class FloatOption implements ConfigValue {
    public final float threshold;
    public final long timestamp;

    public FloatOption() {
        threshold = 0.7f;
        timestamp = 0;
    }

    @Override
    public final zzge resolve(zzfu options) {
        return options.zzc(threshold);
    }
}
