package d3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorrilio.propsid.sakurasimulator.R;

/**
 * Binding of item_props_ads: a the root, b the ad container.
 */
public class c_2 {
    public final View a;
    public final FrameLayout b;

    private c_2(View a, FrameLayout b) {
        this.a = a;
        this.b = b;
    }

    public static c_2 a(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_props_ads, parent, false);
        return new c_2(root, root.findViewById(R.id.ad_container));
    }
}
