/*
 * Implements nextInt by delegating to the java.util.Random that each subclass supplies from
 * getRandom.
 */
package util.random;

import java.util.Random;

public abstract class JavaRandomBase extends RandomBase {

    public abstract Random getRandom();

    @Override
    public final int nextInt() {
        return this.getRandom().nextInt();
    }
}
