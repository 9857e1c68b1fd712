/*
 * Feeds a mixed list into one RecyclerView with three row kinds. An AdView entry is shown in an ad
 * container, a Boolean entry is shown as a loading footer, and any other entry is treated as a
 * PropsItemsItem card. getItemViewType maps each entry to 1, 0 or 2, onCreateViewHolder builds the
 * matching holder, and onBindViewHolder casts the entry back by the same number, so the three
 * methods must agree on these codes. The footer's retry button calls back into MainActivity.
 * Tapping a card opens DetailActivity with the item's image, title and id list.
 */
package com.dorrilio.propsid.sakurasimulator.my_adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.button.MaterialButton;
import com.dorrilio.propsid.sakurasimulator.R;
import com.dorrilio.propsid.sakurasimulator.my_activity.DetailActivity;
import com.dorrilio.propsid.sakurasimulator.my_activity.MainActivity;
import com.dorrilio.propsid.sakurasimulator.my_libs.my_loading.SpinKitView;
import com.dorrilio.propsid.sakurasimulator.my_libs.network.PropsItemsItem;

import com.dorrilio.propsid.sakurasimulator.databinding.ItemPropsAdsBinding;
import com.dorrilio.propsid.sakurasimulator.databinding.ItemPropsDetailBinding;
import com.dorrilio.propsid.sakurasimulator.databinding.ItemPropsLoadingBinding;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.List;

public class PropsMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to build Picasso targets' intents, to start DetailActivity, and, when it is a
     * MainActivity, to request more data.
     */
    private Context context;
    /**
     * Held by reference and read by position only; the caller changes it and notifies the adapter.
     */
    private List<Object> recyclerviewList;

    public PropsMainAdapter(Context context, List<Object> recyclerviewList) {
        this.context = context;
        this.recyclerviewList = recyclerviewList;
    }

    @Override
    public int getItemViewType(int position) {
        Object currentItem = recyclerviewList.get(position);
        // The AdView check runs first. A Boolean of either value becomes the loading row.
        // Everything else falls through to 2 and must be a PropsItemsItem, because binding casts
        // it without a check.
        if (currentItem instanceof AdView) {
            return 1;
        } else if (currentItem.equals(Boolean.TRUE) || currentItem.equals(Boolean.FALSE)) {
            return 0;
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
            // Only the empty ad container is inflated here. The AdView itself is added at bind
            // time, because it travels with its list entry rather than with the holder.
            ItemPropsAdsBinding itemPropsAdsBinding = ItemPropsAdsBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent
            );
            return new AdsViewHolder(itemPropsAdsBinding);
        } else if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_props_loading, parent, false);
            // Bind the loading views, reporting the first one that is missing
            int missingId = R.id.btn_try_item;
            MaterialButton btnTryItem = view.findViewById(R.id.btn_try_item);
            if (btnTryItem != null) {
                missingId = R.id.progress_bar_item;
                SpinKitView progressBarItem = view.findViewById(R.id.progress_bar_item);
                if (progressBarItem != null) {
                    // Built by hand like the id rows: the layout root must be a ConstraintLayout,
                    // and missingId names the first view not found, for example progress_bar_item
                    // when only the button exists.
                    ItemPropsLoadingBinding itemPropsLoadingBinding = new ItemPropsLoadingBinding((ConstraintLayout) view, btnTryItem, progressBarItem);
                    return new LoadingViewHolder(itemPropsLoadingBinding);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        ItemPropsDetailBinding itemPropsDetailBinding = ItemPropsDetailBinding.inflate(
            LayoutInflater.from(parent.getContext()),
            parent
        );
        return new ItemViewHolder(itemPropsDetailBinding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Reads the type the holder was created with, so each cast below matches the holder class
        // that onCreateViewHolder made for that code.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 1:
                // Any exception in this block is swallowed, leaving the container as far as it
                // got, possibly empty.
                try {
                    AdsViewHolder holderAds = (AdsViewHolder) holder;
                    // The same AdView object may still sit in another recycled holder's container,
                    // and addView throws for a view that already has a parent, which is why the
                    // detach step below comes first.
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
            case 0:
                LoadingViewHolder holderLoading = (LoadingViewHolder) holder;
                // TRUE shows the spinner and hides the retry button. FALSE reverses that and
                // makes a tap on the button request more data.
                boolean listStatus = recyclerviewList.get(position).equals(Boolean.TRUE);
                if (listStatus) {
                    holderLoading.itemPropsLoadingBinding.progressBarItem.setVisibility(View.VISIBLE);
                    holderLoading.itemPropsLoadingBinding.btnTryItem.setVisibility(View.GONE);
                } else {
                    holderLoading.itemPropsLoadingBinding.progressBarItem.setVisibility(View.GONE);
                    holderLoading.itemPropsLoadingBinding.btnTryItem.setVisibility(View.VISIBLE);
                    // The listener is set only in this branch. A holder later rebound with TRUE
                    // keeps it, but its button is then GONE and cannot be tapped.
                    holderLoading.itemPropsLoadingBinding.btnTryItem.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only a MainActivity context triggers the request; with any other
                            // context the tap does nothing.
                            if (context instanceof MainActivity) {
                                ((MainActivity) context).loadMoreData(Boolean.FALSE);
                            }
                        }
                    });
                }
                break;
            case 2:
                ItemViewHolder holderItem = (ItemViewHolder) holder;
                PropsItemsItem data = (PropsItemsItem) recyclerviewList.get(position);

                // Load the props image into the item, with the placeholder drawable
                RequestCreator imageRequest = Picasso.get().load(data.getPropsImage());
                // The same drawable shows while loading and after a failed load. fit waits for the
                // ImageView to be measured and resizes to it, centerCrop then fills it around the
                // centre, and into goes last because it starts the request.
                imageRequest.placeholder(R.drawable.img_mistic_props_placeholder);
                imageRequest.error(R.drawable.img_mistic_props_placeholder);
                imageRequest.fit();
                imageRequest.centerCrop(Gravity.CENTER);
                imageRequest.into(holderItem.itemPropsDetailBinding.imageProps);

                // For example, a title of 12 shows as "Props ID 12", while the extras below carry
                // the raw title without the prefix.
                holderItem.itemPropsDetailBinding.textPropsTitle.setText("Props ID " + data.getPropsTitle());
                holderItem.itemPropsDetailBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // data is the entry bound at this moment, and each rebind replaces the
                        // listener, so a tap opens the row's current item.
                        Intent intent = new Intent(context, DetailActivity.class);
                        intent.putExtra("props_image", data.getPropsImage());
                        intent.putExtra("props_title", data.getPropsTitle());
                        // putStringArrayListExtra needs an ArrayList, so whatever collection
                        // getPropsId returns is copied into one.
                        intent.putStringArrayListExtra("props_id", new ArrayList<String>(data.getPropsId()));
                        // NEW_TASK lets startActivity work when context is not an Activity, such
                        // as an application context.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                });
                break;
        }
    }

    /**
     * Each holder keeps only its binding, which onBindViewHolder reaches after casting by view
     * type.
     */
    public class AdsViewHolder extends RecyclerView.ViewHolder {
        private ItemPropsAdsBinding itemPropsAdsBinding;

        public AdsViewHolder(ItemPropsAdsBinding itemView) {
            super(itemView.getRoot());
            this.itemPropsAdsBinding = itemView;
        }
    }

    public class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ItemPropsLoadingBinding itemPropsLoadingBinding;

        public LoadingViewHolder(ItemPropsLoadingBinding itemView) {
            super(itemView.getRoot());
            this.itemPropsLoadingBinding = itemView;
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
