package m;

import android.view.View;

/**
 * Binding of layout_progress: d is its root.
 */
public class d_2 {
    public final View d;

    private d_2(View root) {
        this.d = root;
    }

    public static d_2 f(View root) {
        return new d_2(root);
    }
}
