package androidx.recyclerview.widget;

/**
 * The short name of the feed's scroll listener.
 */
public abstract class z0_2 extends RecyclerView.OnScrollListener {
}
