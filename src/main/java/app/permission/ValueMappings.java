/*
 * Pure lookups that translate small integer codes between numbering schemes through switch tables,
 * plus helpers that build a one-entry map and fetch a 15-int buffer. Most lookups end in throw
 * null, so an unlisted code raises NullPointerException instead of returning a default.
 */
package app.permission;

import de.ValueHandler;

import u.IntArrayPool;

public final class ValueMappings {
    
    /**
     * Accepts only 1 and 2 and returns them unchanged.
     */
    public static int normalizeKind(int kind) {
        switch (kind) {
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                throw null;
        }
    }

    public static java.util.HashMap singletonMap(Class type, ValueHandler handler) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(type, handler);
        return map;
    }

    /**
     * Codes 4 and 5 are terminal and 1 to 3 are not, so 4 gives true.
     */
    public static boolean isTerminalCode(int absCode0) {
        switch (absCode0) {
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return false;
            case 4:
                return true;
            case 5:
                return true;
            default:
                throw null;
        }
    }

    /**
     * Shifts 1 to 3 down by one but maps 4 to 4, so the result skips 3; for example, 2 gives 1.
     */
    public static int mapLevel(int level) {
        switch (level) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 4;
            default:
                throw null;
        }
    }

    public static int[] newBuffer() {
        return IntArrayPool.obtain(15);
    }

    /**
     * An unlisted flag such as 3 returns 0 instead of throwing.
     */
    public static int mapFlagToCode(int absCode1) {
        switch (absCode1) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 4:
                return 4;
        }
        return 0;
    }

    /**
     * Inverse of toOffset for -16 through 48 in steps of 8, so 16 gives 5. Any other value,
     * including 56, yields 10, which toOffset maps back to 56.
     */
    public static int toOrdinal(int level) {
        if (level == -16) {
            return 1;
        }
        if (level == -8) {
            return 2;
        }
        if (level == 0) {
            return 3;
        }
        if (level == 8) {
            return 4;
        }
        if (level == 16) {
            return 5;
        }
        if (level == 24) {
            return 6;
        }
        if (level == 32) {
            return 7;
        }
        if (level == 40) {
            return 8;
        }
        if (level == 48) {
            return 9;
        }
        return 10;
    }

    /**
     * Adds 8 per step, starting from -16 at 1, so 10 gives 56; 0 or 11 throws.
     */
    public static int toOffset(int edgeType) {
        switch (edgeType) {
            case 1:
                return -16;
            case 2:
                return -8;
            case 3:
                return 0;
            case 4:
                return 8;
            case 5:
                return 16;
            case 6:
                return 24;
            case 7:
                return 32;
            case 8:
                return 40;
            case 9:
                return 48;
            case 10:
                return 56;
            default:
                throw null;
        }
    }
}
