/*
 * Drives the app's main screen, which shows a feed of items loaded from JSON files kept in
 * Firebase Storage. Startup runs in a chain of callbacks: consent check, remote configuration from
 * the Realtime Database, then setup, then listing two Storage folders into a combined file queue.
 * Each file is fetched in turn through a Retrofit endpoint and appended, shuffled, to one shared
 * list that the RecyclerView adapter reads. The list may end with a Boolean marker: true while the
 * next file is loading, false after a load failed. Scrolling to the bottom advances position_data
 * and loads the next file after a two-second delay.
 */
package com.dorrilio.propsid.sakurasimulator.my_activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;
import com.dorrilio.propsid.sakurasimulator.R;
import com.dorrilio.propsid.sakurasimulator.my_adapter.PropsMainAdapter;
import com.dorrilio.propsid.sakurasimulator.my_ads.MyAdsLibrary;
import com.dorrilio.propsid.sakurasimulator.my_libs.ExitDialog;
import com.dorrilio.propsid.sakurasimulator.my_libs.FeedDecoration;
import com.dorrilio.propsid.sakurasimulator.my_libs.MyPreferences;
import com.dorrilio.propsid.sakurasimulator.my_libs.network.MyEndpoint;
import com.dorrilio.propsid.sakurasimulator.my_libs.network.MyRetrofit;
import com.dorrilio.propsid.sakurasimulator.my_libs.network.PropsIDDataResponse;

import com.dorrilio.propsid.sakurasimulator.databinding.ActivityMainBinding;
import com.dorrilio.propsid.sakurasimulator.databinding.LayoutErrorBinding;
import com.dorrilio.propsid.sakurasimulator.databinding.LayoutMainBinding;
import com.dorrilio.propsid.sakurasimulator.databinding.LayoutProgressBinding;

import androidx.core.splashscreen.SplashScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainActivity extends AppCompatActivity {

    /**
     * Context handed to preferences, Retrofit, ads and the adapter; it is the activity itself.
     */
    private Activity activity = this;

    /**
     * Built by hand in onCreate, then used to switch between the progress, error and main layouts.
     */
    private ActivityMainBinding binding;
    private View view;
    private MyPreferences myPreferences;

    private MyEndpoint myEndpoint;
    /**
     * Created only in loadPropsID on the first successful load. Methods that notify it run only
     * after that point, so they rely on it being set.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> myDataAdapter;

    // Consent SDK
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    // Ads Library
    private MyAdsLibrary myAdsLibrary;
    private ExitDialog exitDialog;

    // Propsid Library
    private StorageReference storageReference;
    /**
     * Storage paths collected by the current folder listing. It is cleared before each listing and
     * saved under main_props_path or other_props_path.
     */
    private Set<String> stringSetPreference = new HashSet<>();
    /**
     * File names already taken from a listing. It is cleared only when the main folder is listed,
     * so a file in the second folder whose name matches a main-folder file is skipped.
     */
    private ArrayList<String> stringFileName = new ArrayList<>();
    /**
     * Ordered queue of Storage paths to fetch, indexed by position_data. Main-folder paths come
     * first, then the other folder's paths in shuffled order.
     */
    private ArrayList<String> propsFilePath = new ArrayList<>();
    /**
     * Shared between this activity and the adapter. It holds feed items, any entries inserted by
     * the ads library, and at most one trailing Boolean loading or retry marker.
     */
    private List<Object> dataPropsID = new ArrayList<>();
    /**
     * isFirstLoad stays true until the first file is shown, and it decides whether a failure shows
     * the full-screen error or a marker at the end of the list. isLoading blocks further
     * scroll-triggered loads until loadPropsID resets it.
     */
    private Boolean isFirstLoad = true, isLoading = false;
    /**
     * position_data indexes propsFilePath. ads_position is the list index from which feed ads are
     * inserted for the page being added.
     */
    private int position_data = 0, ads_position = 1;

    /**
     * Fetches one JSON file through the Retrofit endpoint and appends its items. On any failure or
     * non-2xx response it shows the error screen on the first load; otherwise it turns the list
     * tail into a retry marker.
     */
    private void getDataFromFile(String propsid_file_path) {
        myEndpoint.getPropsIDDataJSON(propsid_file_path).enqueue(new Callback<PropsIDDataResponse>() {
            @Override
            public void onFailure(Call<PropsIDDataResponse> call, Throwable t) {
                if (isFirstLoad) {
                    binding.includeProgress.getRoot().setVisibility(View.GONE);
                    binding.includeError.getRoot().setVisibility(View.VISIBLE);
                } else {
                    tryLoadFromAdapter();
                }
            }

            @Override
            public void onResponse(Call<PropsIDDataResponse> call, Response<PropsIDDataResponse> response) {
                // Check if response was successful
                if (response.isSuccessful()) {
                    // Removes the trailing Boolean marker before adding the new page. For example,
                    // with 21 entries and a marker at index 20, the marker is removed and
                    // notifyItemRemoved(20) is called, since size is now 20.
                    if (!dataPropsID.isEmpty()) {
                        if (dataPropsID.get(dataPropsID.size() - 1).equals(true) || dataPropsID.get(dataPropsID.size() - 1).equals(false)) {
                            dataPropsID.remove(dataPropsID.size() - 1);
                            myDataAdapter.notifyItemRemoved(dataPropsID.size());
                        }
                    }

                    if (!isFirstLoad) {
                        // Ads for a later page start just past the old content. With 20 existing
                        // entries, ads_position becomes 21. On the first load the value stays at
                        // its initial 1, but ads are not inserted then anyway.
                        ads_position = dataPropsID.size() +1;
                    }

                    // Data successfully loaded
                    ArrayList<Object> propsItems = new ArrayList<>();
                    // Copies the items into a new list so that only this page is shuffled, leaving
                    // earlier items in place.
                    propsItems.addAll(response.body().getPropsItems());

                    // Shuffle data
                    Collections.shuffle(propsItems);

                    // Add shuffled items to dataPropsID
                    dataPropsID.addAll(propsItems);
                    propsItems.clear();

                    // Feed ads are added only to pages after the first, and only when the
                    // configured feed_home value is positive. A value of 0, which is also the
                    // fallback when configuration fails, turns them off.
                    if (!isFirstLoad && myPreferences.getPrefInt("feed_home") > 0) {
                        myAdsLibrary.myFeedAds(dataPropsID, ads_position, myPreferences.getPrefInt("feed_home"));
                    }

                    loadPropsID();
                } else {
                    // Handle unsuccessful response (e.g., server error)
                    if (isFirstLoad) {
                        binding.includeProgress.getRoot().setVisibility(View.GONE);
                        binding.includeError.getRoot().setVisibility(View.VISIBLE);
                    } else {
                        tryLoadFromAdapter();
                    }
                }
            }
        });
    }

    /**
     * Lists one Storage folder and records its file paths. With true it lists the main folder and
     * then calls itself with false. With false it lists the second folder and then builds the
     * queue in initFileData. A listing failure only shows the error screen during the first load.
     */
    private void getFilePath(Boolean is_main_file_path) {
        if (is_main_file_path) {
            stringFileName.clear();
            storageReference = FirebaseStorage.getInstance().getReference().child("sakura_simulator/v1/").child("com.dorrilio.propsid.sakurasimulator");
        } else {
            storageReference = FirebaseStorage.getInstance().getReference().child("sakura_simulator/v1/").child("all_props_id");
        }
        // The set is reused for both folders, so it must be cleared before each listing. Otherwise
        // main paths would also be saved under other_props_path.
        stringSetPreference.clear();
        storageReference.listAll().addOnSuccessListener(new OnSuccessListener<ListResult>() {
            @Override
            public void onSuccess(ListResult listResult) {
                for (StorageReference item : listResult.getItems()) {
                    if (!stringFileName.contains(item.getName())) {
                        stringSetPreference.add(item.getPath());
                        stringFileName.add(item.getName());
                    }
                }

                if (is_main_file_path) {
                    myPreferences.setPrefStringSet("main_props_path", stringSetPreference);
                    getFilePath(false);
                } else {
                    myPreferences.setPrefStringSet("other_props_path", stringSetPreference);
                    initFileData();
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (isFirstLoad) {
                    binding.includeProgress.getRoot().setVisibility(View.GONE);
                    binding.includeError.getRoot().setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Reads ad and keyword settings from app_configuration into preferences. Whether the read
     * succeeds or is cancelled, it then runs initialize, starts the folder listing and attaches
     * the scroll listener, in that order. The listing's callbacks need the endpoint and ads
     * objects that initialize creates.
     */
    private void getFirebaseConfiguration() {
        myPreferences = new MyPreferences(activity);
        // cek konfigurasi dari firebase;
        DatabaseReference databaseReferenceConfiguration = FirebaseDatabase.getInstance().getReference().child("app_configuration");
        databaseReferenceConfiguration.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                myPreferences.setPrefInt("feed_home", snapshot.child("feed_ads_home").getValue(Integer.class));
                myPreferences.setPrefInt("feed_detail", snapshot.child("feed_ads_detail").getValue(Integer.class));
                myPreferences.setPrefBoolean("set_keyword", snapshot.child("set_keyword").getValue(Boolean.class));

                initialize();
                getFilePath(true);
                setupRecyclerviewScroll();
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Fallback values when the read is cancelled: both ad values are 0 and the keyword
                // flag is false.
                myPreferences.setPrefInt("feed_home", 0);
                myPreferences.setPrefInt("feed_detail", 0);
                myPreferences.setPrefBoolean("set_keyword", false);

                initialize();
                getFilePath(true);
                setupRecyclerviewScroll();
            }
        });
    }

    /**
     * Builds propsFilePath from the two saved path sets and starts fetching at position_data,
     * which is 0 at startup and after a retry. It appends to the queue, so a retry must clear the
     * queue first.
     */
    private void initFileData() {
        propsFilePath.addAll(myPreferences.getPrefStringSet("main_props_path"));
        ArrayList<String> otherPath = new ArrayList<>();
        otherPath.addAll(myPreferences.getPrefStringSet("other_props_path"));
        Collections.shuffle(otherPath);
        propsFilePath.addAll(otherPath);
        otherPath.clear();
        processFileData(position_data);
    }

    /**
     * Creates the network endpoint, the ads objects and the exit dialog, and sets up the
     * RecyclerView layout with item spacing. It runs once per configuration read, and the retry
     * button does not call it again.
     */
    private void initialize() {
        myPreferences = new MyPreferences(activity);
        // network client
        myEndpoint = MyRetrofit.getRetrofit(activity).create(MyEndpoint.class);

        // Ads init
        myAdsLibrary = new MyAdsLibrary(activity);
        exitDialog = new ExitDialog();
        myAdsLibrary.myInitMyAds();
        myAdsLibrary.createInterstitial();
        myAdsLibrary.createReward();

        // Init Adapter
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        binding.includeMain.mainRecyclerview.setLayoutManager(linearLayoutManager);
        binding.includeMain.mainRecyclerview.setHasFixedSize(true);
        binding.includeMain.mainRecyclerview.addItemDecoration(new FeedDecoration(20));
    }

    /**
     * Shows the list. The first time, it swaps the progress view for the main layout, attaches an
     * adapter over dataPropsID and loads the banner. Every call refreshes the whole list and
     * allows the next scroll-triggered load.
     */
    private void loadPropsID() {
        if (isFirstLoad) {
            binding.includeProgress.getRoot().setVisibility(View.GONE);
            binding.includeMain.getRoot().setVisibility(View.VISIBLE);
            myDataAdapter = new PropsMainAdapter(activity, dataPropsID);
            binding.includeMain.mainRecyclerview.setAdapter(myDataAdapter);
            isFirstLoad = false;
            myAdsLibrary.myBannerAds(binding.includeMain.adBannerContainer, true);
        }
        myDataAdapter.notifyDataSetChanged();
        isLoading = false;
    }

    /**
     * Requests a consent-info update with users marked as not under the age of consent. On success
     * it loads the form; on failure it goes straight to getFirebaseConfiguration, so the feed
     * still loads without consent data.
     */
    private void misticConsent() {
        // Set tag for under age of consent. false means users are not under age
        // of consent.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build();

        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        loadForm();
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                        getFirebaseConfiguration();
                    }
                });
    }

    /**
     * Resolves the Storage path at the given queue index to a download URL, then fetches it. The
     * caller must keep position within propsFilePath.
     */
    private void processFileData(int position) {
        storageReference = FirebaseStorage.getInstance().getReference(propsFilePath.get(position));
        storageReference.getDownloadUrl().addOnSuccessListener(new OnSuccessListener<Uri>() {
            @Override
            public void onSuccess(Uri uri) {
                // Strips the Firebase Storage host, leaving the path and query of the download
                // URL, which is passed to the Retrofit endpoint.
                String propsid_file_path = uri.toString().replace("https://firebasestorage.googleapis.com/", "");
                getDataFromFile(propsid_file_path);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (isFirstLoad) {
                    binding.includeProgress.getRoot().setVisibility(View.GONE);
                    binding.includeError.getRoot().setVisibility(View.VISIBLE);
                } else {
                    tryLoadFromAdapter();
                }
            }
        });
    }

    /**
     * Triggers the next file when the last item becomes fully visible and no load is in progress.
     * The file limit check compares against the queue: with 3 paths, loads are allowed while
     * position_data is 0 or 1, which fetch files 1 and 2. At position 2 they stop.
     */
    private void setupRecyclerviewScroll() {
        binding.includeMain.mainRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                if (!isLoading && layoutManager != null) {
                    if (position_data < propsFilePath.size() - 1) {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() == dataPropsID.size() - 1) {
                            loadMoreData(true);
                            // Set after loadMoreData has already posted the delayed fetch. It
                            // stays true until loadPropsID runs, so a failed page stops further
                            // scroll loads.
                            isLoading = true;
                        }
                    }
                }
            }
        });
    }

    /**
     * Marks a failed page load at the end of the list. An existing loading marker (true) becomes a
     * retry marker (false); otherwise a false marker is appended and the list scrolls to it. This
     * assumes dataPropsID is not empty.
     */
    private void tryLoadFromAdapter() {
        if (dataPropsID.get(dataPropsID.size() - 1).equals(true)) {
            dataPropsID.set(dataPropsID.size() - 1, false);
            myDataAdapter.notifyItemChanged(dataPropsID.size() - 1);
        } else {
            dataPropsID.add(false);
            myDataAdapter.notifyItemInserted(dataPropsID.size() - 1);
            binding.includeMain.mainRecyclerview.scrollToPosition(dataPropsID.size() - 1);
        }
    }

    /**
     * Loads the consent form. It shows the form only when consent is REQUIRED, and after the form
     * is dismissed it shows the form again until the status is OBTAINED. Any other status, or a
     * load failure, continues to the configuration read.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm form) {
                        consentForm = form;
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            form.show(
                                    MainActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                                getFirebaseConfiguration();
                                            } else {
                                                loadForm();
                                            }
                                        }
                                    });
                        } else {
                            getFirebaseConfiguration();
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                        getFirebaseConfiguration();
                    }
                }
        );
    }

    /**
     * Passing true moves to the next file. Passing false keeps position_data, so the current file
     * is fetched again, which is used after a failure. In either case the tail becomes a loading
     * marker before the fetch.
     */
    public void loadMoreData(Boolean conditionPage) {
        if (conditionPage) {
            position_data++;
        }

        // Reuses an existing retry marker instead of adding a second marker at the end of the
        // list.
        if (dataPropsID.get(dataPropsID.size() - 1).equals(false)) {
            dataPropsID.set(dataPropsID.size() - 1, true);
            myDataAdapter.notifyItemChanged(dataPropsID.size() - 1);
        } else {
            dataPropsID.add(true);
            myDataAdapter.notifyItemInserted(dataPropsID.size() - 1);
            binding.includeMain.mainRecyclerview.scrollToPosition(dataPropsID.size() - 1);
        }

        // The fetch is delayed by 2000 ms on a Handler created on the main thread, so
        // processFileData runs on the UI thread after the loading marker has been shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Load the next file after a short delay
                processFileData(position_data);
            }
        }, 2000);
    }


    /**
     * Shows the exit dialog. If that throws, the activity simply finishes; this includes the case
     * where exitDialog has not yet been created by initialize.
     */
    @Override
    public void onBackPressed() {
        try {
            exitDialog.dialogShow(activity);
        } catch (Exception e){
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /**
         * MainActivity with SplashScreenAPI
         */
        super.onCreate(savedInstanceState);
        // install splashscreen
        SplashScreen.installSplashScreen(MainActivity.this);

        // get the view from binding
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);

        // The bindings are assembled by hand from the inflated layout. Each required view is
        // looked up by ID, and a missing one fails at once with its resource name in the message.
        View includeError = root.findViewById(R.id.include_error);
        if (includeError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.include_error)));
        }
        MaterialButton buttonTry = includeError.findViewById(R.id.btn_try);
        if (buttonTry == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(includeError.getResources().getResourceName(R.id.btn_try)));
        }
        ImageView imageError = includeError.findViewById(R.id.image_error);
        if (imageError == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(includeError.getResources().getResourceName(R.id.image_error)));
        }
        LayoutErrorBinding errorBinding = new LayoutErrorBinding((ConstraintLayout) includeError, buttonTry, imageError);

        View includeMain = root.findViewById(R.id.include_main);
        if (includeMain == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.include_main)));
        }
        FrameLayout adBannerContainer = includeMain.findViewById(R.id.ad_banner_container);
        if (adBannerContainer == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(includeMain.getResources().getResourceName(R.id.ad_banner_container)));
        }
        RecyclerView mainRecyclerView = includeMain.findViewById(R.id.main_recyclerview);
        if (mainRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(includeMain.getResources().getResourceName(R.id.main_recyclerview)));
        }
        LayoutMainBinding mainBinding = new LayoutMainBinding((ConstraintLayout) includeMain, adBannerContainer, mainRecyclerView);

        View includeProgress = root.findViewById(R.id.include_progress);
        if (includeProgress == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(R.id.include_progress)));
        }
        LayoutProgressBinding progressBinding = LayoutProgressBinding.bind(includeProgress);

        binding = new ActivityMainBinding((ConstraintLayout) root, errorBinding, mainBinding, progressBinding);
        view = root;
        setContentView(view);

        // Any exception from the consent request skips consent entirely and goes straight to the
        // configuration read.
        try {
            misticConsent();
        } catch (Exception e) {
            getFirebaseConfiguration();
        }

        // Restarts loading from the first file by clearing the queue and the path set, then
        // listing both folders again. It reuses the endpoint, ads objects and scroll listener
        // created earlier, so those are not created or attached a second time.
        binding.includeError.btnTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                position_data = 0;
                stringSetPreference.clear();
                propsFilePath.clear();
                binding.includeError.getRoot().setVisibility(View.GONE);
                binding.includeProgress.getRoot().setVisibility(View.VISIBLE);
                getFilePath(true);
            }
        });
    }

}
