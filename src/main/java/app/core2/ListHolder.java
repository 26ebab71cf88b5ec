/*
 * Holds a raw, untyped ArrayList in one public, mutable field, items.
 */
package app.core2;

import java.util.ArrayList;

public final class ListHolder implements t1.e_2 {
    public ArrayList items;
}
