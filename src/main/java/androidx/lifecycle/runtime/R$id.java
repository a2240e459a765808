/*
 * Holds one integer view ID constant; the private constructor blocks instantiation.
 */
package androidx.lifecycle.runtime;

public final class R$id {
    public static final int view_tree_lifecycle_owner = 0x7f0801df;

    private R$id() {
    }
}
