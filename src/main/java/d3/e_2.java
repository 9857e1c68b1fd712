package d3;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_props_id: a the root, b the copy button, c the ID text.
 */
public class e_2 {
    public final LinearLayout a;
    public final MaterialButton b;
    public final TextView c;

    public e_2(LinearLayout a, MaterialButton b, TextView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
