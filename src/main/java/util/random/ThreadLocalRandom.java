/*
 * Fetches its Random from randomStorage on every call, so nextInt uses whatever object get
 * returns, cast from Object.
 */
package util.random;

import java.util.Random;

public final class ThreadLocalRandom extends JavaRandomBase {
    public final RandomStorage randomStorage = new RandomStorage();

    @Override
    public final Random getRandom() {
        Object impl = this.randomStorage.get();
        return (Random) impl;
    }
}
