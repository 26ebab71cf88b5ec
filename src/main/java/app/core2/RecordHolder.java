/*
 * Carries a single public, mutable g0_2.d_2 reference named target.
 */
package app.core2;

public final class RecordHolder implements t1.b_2 {
    public g0_2.d_2 target;
}
