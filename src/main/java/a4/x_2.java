package a4;

import android.view.View;

/**
 * View lookup used by the hand-written bindings.
 */
public class x_2 {
    /**
     * Returns the view with that id inside root, or null.
     */
    public static View d0(int id, View root) {
        return root.findViewById(id);
    }
}
