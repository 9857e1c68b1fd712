package androidx.recyclerview.widget;

import android.view.View;

/**
 * The short name the adapters' view holders extend.
 */
public abstract class m1_2 extends RecyclerView.ViewHolder {
    public m1_2(View itemView) {
        super(itemView);
    }
}
