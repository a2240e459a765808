/*
 * Holds two integer view ID constants; the private constructor blocks instantiation of the class.
 */
package androidx.lifecycle.viewmodel.savedstate;

public final class R$id {
    public static final int view_tree_saved_state_registry_owner = 0x7f0801e0;
    public static final int view_tree_view_model_store_owner = 0x7f0801e1;

    private R$id() {
    }
}
