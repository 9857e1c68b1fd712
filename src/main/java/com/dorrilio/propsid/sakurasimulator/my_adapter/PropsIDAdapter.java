/*
 * Shows a list of strings as rows, each with its trimmed text and a button that copies that text
 * to the system clipboard. onCreateViewHolder inflates item_props_id and wraps its views in a
 * binding kept by ItemViewHolder. onBindViewHolder fills the text and attaches that row's copy
 * listener. The caller owns the list, and the adapter only reads it by position.
 */
package com.dorrilio.propsid.sakurasimulator.my_adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.dorrilio.propsid.sakurasimulator.R;

import com.dorrilio.propsid.sakurasimulator.databinding.ItemPropsIdBinding;

import java.util.List;

public class PropsIDAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Stored by reference, so later changes by the caller are read on the next bind, but nothing
     * here notifies RecyclerView of them.
     */
    private List<String> recyclerviewList;

    public PropsIDAdapter(Context context, List<String> recyclerviewList) {
        this.context = context;
        this.recyclerviewList = recyclerviewList;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so an insertion or removal shifts the id of every later row.
        return position;
    }

    @Override
    public int getItemCount() {
        return recyclerviewList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_props_id, parent, false);
        // Bind the item views, reporting the first one that is missing
        int missingId = R.id.btn_copy;
        MaterialButton btnCopy = view.findViewById(R.id.btn_copy);
        if (btnCopy != null) {
            missingId = R.id.text_props_id;
            TextView textPropsId = view.findViewById(R.id.text_props_id);
            if (textPropsId != null) {
                // The root is cast to LinearLayout, so the layout's root must be that type. For
                // example, if btn_copy exists but text_props_id does not, missingId has already
                // moved on and the exception names text_props_id.
                ItemPropsIdBinding itemPropsIdBinding = new ItemPropsIdBinding((LinearLayout) view, btnCopy, textPropsId);
                return new ItemViewHolder(itemPropsIdBinding);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Trimmed once here, so the shown text and the copied text both lack surrounding
        // whitespace.
        String myPropsID = recyclerviewList.get(position).trim();
        ItemViewHolder viewHolder = (ItemViewHolder) holder;

        viewHolder.itemPropsIdBinding.textPropsId.setText(myPropsID);
        viewHolder.itemPropsIdBinding.btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If the service comes back null, the cast still passes but setPrimaryClip
                    // throws, and like any other exception here it lands in the catch.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Props ID", myPropsID);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(context, "Copy Successfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e1) {
                    // Both toasts are queued and appear one after the other.
                    Toast.makeText(context, "Copy Failed", Toast.LENGTH_SHORT).show();
                    Toast.makeText(context, "Try again !!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemPropsIdBinding itemPropsIdBinding;

        public ItemViewHolder(ItemPropsIdBinding itemView) {
            super(itemView.getRoot());
            this.itemPropsIdBinding = itemView;
        }
    }
}
