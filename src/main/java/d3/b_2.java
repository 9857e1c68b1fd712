package d3;

import androidx.appcompat.app.e_2;
import androidx.constraintlayout.widget.ConstraintLayout;

import m.d_2;

/**
 * Binding of activity_main: a the error screen, b the main screen, c the progress screen. Nothing
 * reads the root, so it is not kept.
 */
public class b_2 {
    public final e_2 a;
    public final e_2 b;
    public final d_2 c;

    public b_2(ConstraintLayout root, e_2 a, e_2 b, d_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
