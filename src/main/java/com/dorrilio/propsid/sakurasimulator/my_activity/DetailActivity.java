/*
 * Shows one prop from intent extras, then fills a second list from a prop file. onCreate sets up
 * the views and both adapters, then starts getOtherProps, whose nested callbacks turn a random
 * Storage path into a download URL, fetch and shuffle that file's props, insert feed ads and
 * notify the adapter. dataOtherProps is shared by reference with that adapter, so the callbacks
 * fill it in place.
 */
package com.dorrilio.propsid.sakurasimulator.my_activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FirebaseStorage;
import com.dorrilio.propsid.sakurasimulator.R;
import com.dorrilio.propsid.sakurasimulator.my_adapter.PropsIDAdapter;
import com.dorrilio.propsid.sakurasimulator.my_adapter.PropsOtherAdapter;
import com.dorrilio.propsid.sakurasimulator.my_ads.MyAdsLibrary;
import com.dorrilio.propsid.sakurasimulator.my_libs.MyPreferences;
import com.dorrilio.propsid.sakurasimulator.my_libs.network.MyEndpoint;
import com.dorrilio.propsid.sakurasimulator.my_libs.network.MyRetrofit;
import com.dorrilio.propsid.sakurasimulator.my_libs.network.PropsIDDataResponse;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Detail screen of one prop: its image, title and IDs to copy, then other props from one prop file
 * picked at random from the paths MainActivity saved.
 */
public class DetailActivity extends AppCompatActivity {

    /**
     * The activity itself, used as the Context for the helpers and the adapters.
     */
    private Activity activity = this;

    private MyPreferences myPreferences;
    private MyEndpoint myEndpoint;
    private MyAdsLibrary myAdsLibrary;
    private RecyclerView.Adapter<RecyclerView.ViewHolder> otherAdapter;
    /**
     * The same instance is handed to PropsOtherAdapter; replacing it instead of adding to it would
     * leave the adapter showing the old list.
     */
    private List<Object> dataOtherProps = new ArrayList<>();

    /**
     * Fetches the file as MainActivity fetches a page. A failure leaves the list empty.
     */
    private void getOtherProps() {
        // Both sets are merged into a fresh list, so the sets read from SharedPreferences are
        // never modified.
        ArrayList<String> propsPath = new ArrayList<>(myPreferences.getPrefStringSet("main_props_path"));
        propsPath.addAll(myPreferences.getPrefStringSet("other_props_path"));
        // The two sets together must hold at least one path, because Random.nextInt rejects a
        // bound of 0.
        String path = propsPath.get(new Random().nextInt(propsPath.size()));
        // The lookup is asynchronous; the list is touched only inside these callbacks.
        FirebaseStorage.getInstance().getReference(path).getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // A URL starting with the Storage host becomes the rest after it, which Retrofit
                // resolves against its base URL; any other URL is passed whole.
                String propsid_file_path = uri.toString().replace("https://firebasestorage.googleapis.com/", "");
                myEndpoint.getPropsIDDataJSON(propsid_file_path).enqueue(new Callback<PropsIDDataResponse>() {
                    @Override
                    public void onResponse(Call<PropsIDDataResponse> call, Response<PropsIDDataResponse> response) {
                        // A response with an unsuccessful HTTP status is dropped just like a
                        // failure.
                        if (response.isSuccessful()) {
                            // Copied so the shuffle reorders only this list, not the response's
                            // own.
                            ArrayList<Object> propsItems = new ArrayList<>(response.body().getPropsItems());
                            Collections.shuffle(propsItems);
                            dataOtherProps.addAll(propsItems);
                            // A setting of 0, which is also what a missing key reads as, means no
                            // ads. With 6 props and feed_detail 2, ads go to 1, 4 and 7, giving 9
                            // items.
                            if (myPreferences.getPrefInt("feed_detail") > 0) {
                                myAdsLibrary.myFeedAds(dataOtherProps, 1, myPreferences.getPrefInt("feed_detail"));
                            }
                            // Called after the ads are inserted, so one refresh covers both props
                            // and ads.
                            otherAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<PropsIDDataResponse> call, Throwable t) {
                    }
                });
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls below, which read this layout.
        setContentView(R.layout.activity_detail);
        myPreferences = new MyPreferences(activity);
        myEndpoint = MyRetrofit.getRetrofit(activity).create(MyEndpoint.class);
        myAdsLibrary = new MyAdsLibrary(activity);

        // The image and title as the adapters show them
        Picasso.get().load(getIntent().getStringExtra("props_image"))
                .placeholder(R.drawable.img_mistic_props_placeholder)
                .error(R.drawable.img_mistic_props_placeholder)
                .fit()
                .centerCrop(Gravity.CENTER)
                .into((ImageView) findViewById(R.id.image_props));
        ((TextView) findViewById(R.id.text_props_title)).setText("Props ID " + getIntent().getStringExtra("props_title"));

        RecyclerView idRecyclerView = findViewById(R.id.id_recyclerview);
        idRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The IDs come straight from the intent extra, so each detail screen keeps its own list.
        idRecyclerView.setAdapter(new PropsIDAdapter(activity, getIntent().getStringArrayListExtra("props_id")));

        RecyclerView otherRecyclerView = findViewById(R.id.other_recyclerview);
        otherRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The adapter is attached before getOtherProps runs, so the callback's
        // notifyDataSetChanged reaches it.
        otherAdapter = new PropsOtherAdapter(activity, dataOtherProps);
        otherRecyclerView.setAdapter(otherAdapter);
        getOtherProps();
    }
}
