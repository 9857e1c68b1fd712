package d3;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrilio.propsid.sakurasimulator.my_libs.my_loading.SpinKitView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding of item_props_loading: a the root, b the retry button, c the spinner.
 */
public class f_2 {
    public final ConstraintLayout a;
    public final MaterialButton b;
    public final SpinKitView c;

    public f_2(ConstraintLayout a, MaterialButton b, SpinKitView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
