package androidx.recyclerview.widget;

/**
 * The short name the adapters extend: a RecyclerView adapter of m1_2 holders.
 */
public abstract class i0_2 extends RecyclerView.Adapter<m1_2> {
}
