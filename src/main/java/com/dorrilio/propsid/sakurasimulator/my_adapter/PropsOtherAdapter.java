/*
 * Shows a mixed list of AdView entries and props items in one RecyclerView, with no loading row.
 * getItemViewType returns 1 for an AdView and 2 for anything else, and onCreateViewHolder and
 * onBindViewHolder branch on those same codes. Binding either moves the AdView into an ad
 * container or fills a card: it loads the image with Picasso, sets a prefixed title, and on tap
 * starts DetailActivity with the item's image, title and id list. The list belongs to the caller
 * and is only read by position.
 */
package com.dorrilio.propsid.sakurasimulator.my_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.dorrilio.propsid.sakurasimulator.R;
import com.dorrilio.propsid.sakurasimulator.my_activity.DetailActivity;
import com.dorrilio.propsid.sakurasimulator.my_libs.network.PropsItemsItem;

import com.dorrilio.propsid.sakurasimulator.databinding.ItemPropsAdsBinding;
import com.dorrilio.propsid.sakurasimulator.databinding.ItemPropsDetailBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class PropsOtherAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Held by reference, so the caller's changes are seen once the caller notifies the adapter.
     */
    private List<Object> recyclerviewList;

    public PropsOtherAdapter(Context context, List<Object> recyclerviewList) {
        this.context = context;
        this.recyclerviewList = recyclerviewList;
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-AdView entry is cast to PropsItemsItem when bound, so the list may hold only
        // these two kinds; a Boolean entry would fail that cast.
        if (recyclerviewList.get(position) instanceof AdView) {
            return 1;
        }
        return 2;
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
        if (viewType == 1) {
            // Only the empty ad container is inflated here. The AdView is attached at bind time
            // because it belongs to the list entry, not the holder.
            ItemPropsAdsBinding itemPropsAdsBinding = ItemPropsAdsBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent
            );
            return new AdsViewHolder(itemPropsAdsBinding);
        }
        ItemPropsDetailBinding itemPropsDetailBinding = ItemPropsDetailBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent
        );
        return new ItemViewHolder(itemPropsDetailBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the holder's creation type, so each cast below matches the holder class built for
        // that code.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
                // Any exception here is swallowed, and the container is left as far as it got,
                // possibly empty.
                try {
                    AdsViewHolder holderAds = (AdsViewHolder) holder;
                    // A recycled holder elsewhere may still contain this same AdView, and addView
                    // throws for a view with a parent, hence the detach below.
                    AdView nativeAd = (AdView) recyclerviewList.get(position);
                    // Clear the ad container if it already holds a view
                    if (holderAds.itemPropsAdsBinding.adContainer.getChildCount() > 0)
                        holderAds.itemPropsAdsBinding.adContainer.removeAllViews();

                    //Check if the AdView is already attached to another parent
                    //If yes, remove it from there and place it into the appropriate Layout
                    if (nativeAd.getParent() != null)
                        ((ViewGroup) nativeAd.getParent()).removeView(nativeAd);

                    // Insert the Ad View into the ad container
                    holderAds.itemPropsAdsBinding.adContainer.addView(nativeAd);
                } catch (Exception ignored) {
                }
                break;
            case 2:
                ItemViewHolder holderItem = (ItemViewHolder) holder;
                PropsItemsItem data = (PropsItemsItem) recyclerviewList.get(position);

                // Load the props image into the item, with the placeholder drawable
                RequestCreator imageRequest = Picasso.get().load(data.getPropsImage());
                // One drawable covers both loading and failure. fit resizes to the measured
                // ImageView, centerCrop fills it around the centre, and into runs last since it
                // starts the load.
                imageRequest.placeholder(R.drawable.img_mistic_props_placeholder);
                imageRequest.error(R.drawable.img_mistic_props_placeholder);
                imageRequest.fit();
                imageRequest.centerCrop(Gravity.CENTER);
                imageRequest.into(holderItem.itemPropsDetailBinding.imageProps);

                // For example, a title of 7 displays as "Props ID 7"; the intent extras carry the
                // title without the prefix.
                holderItem.itemPropsDetailBinding.textPropsTitle.setText("Props ID " + data.getPropsTitle());
                holderItem.itemPropsDetailBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("props_image", data.getPropsImage());
                        intent.putExtra("props_title", data.getPropsTitle());
                        // The ids are copied into a new ArrayList because putStringArrayListExtra
                        // accepts only that type.
                        intent.putStringArrayListExtra("props_id", new ArrayList<String>(data.getPropsId()));
                        // Needed so startActivity works when context is not an Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Each holder only keeps its binding, which onBindViewHolder reads after the view-type cast.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private ItemPropsAdsBinding itemPropsAdsBinding;

        public AdsViewHolder(ItemPropsAdsBinding itemView) {
            super(itemView.getRoot());
            this.itemPropsAdsBinding = itemView;
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ItemPropsDetailBinding itemPropsDetailBinding;

        public ItemViewHolder(ItemPropsDetailBinding itemView) {
            super(itemView.getRoot());
            this.itemPropsDetailBinding = itemView;
        }
    }
}
