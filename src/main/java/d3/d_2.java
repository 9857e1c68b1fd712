package d3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrilio.propsid.sakurasimulator.R;

/**
 * Binding of item_props_detail: a the root, b the props image, c the title.
 */
public class d_2 {
    public final View a;
    public final ImageView b;
    public final TextView c;

    private d_2(View a, ImageView b, TextView c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static d_2 a(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_props_detail, parent, false);
        return new d_2(root, root.findViewById(R.id.image_props), root.findViewById(R.id.text_props_title));
    }
}
