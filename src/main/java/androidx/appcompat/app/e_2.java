package androidx.appcompat.app;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of an included layout of activity_main: the error screen (e button, f image) or the
 * main screen (e banner container, f feed list). The kind (12 or 13) tells them apart and is not
 * read.
 */
public class e_2 {
    public final ConstraintLayout d;
    public final View e;
    public final View f;

    public e_2(ConstraintLayout root, View e, View f, int kind) {
        this.d = root;
        this.e = e;
        this.f = f;
    }

    public ConstraintLayout m() {
        return d;
    }
}
