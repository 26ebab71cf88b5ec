/*
 * Abstract int source with a shared DEFAULT instance whose nextInt forwards to PLATFORM.
 */
package util.random;

import java.io.Serializable;

public abstract class RandomBase {
    public static final DefaultRandom DEFAULT = new DefaultRandom();
    public static final RandomBase PLATFORM = zh.b_2.a.b();

    public abstract int nextInt();

    public static final class DefaultRandom extends RandomBase implements Serializable {

        public DefaultRandom() {
        }

        @Override
        public final int nextInt() {
            // PLATFORM is read at call time, after static initialisation has assigned it, even
            // though DEFAULT is constructed first.
            return PLATFORM.nextInt();
        }

    }
}
