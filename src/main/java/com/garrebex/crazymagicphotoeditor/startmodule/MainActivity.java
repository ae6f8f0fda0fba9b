/*
 * Runs the start screen: a grid of promoted apps, buttons for the photo editor, the saved album
 * and the store page, and a set of ads that replace one another. The app lists live in three
 * static lists. FetchAppsTask fills them from the server, and saveAppList mirrors them to shared
 * preferences so loadAppList can show them again offline. onResume chooses between fetching,
 * reusing and the cache, and a Handler loop reshuffles the grid every 5 s. A Facebook native ad is
 * tried first, and a MoPub rectangle banner takes its place on error. A ready MoPub interstitial
 * is shown before the editor result or the album opens, and pendingAction carries the target
 * screen through to onInterstitialDismissed.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garrebex.crazymagicphotoeditor.AppData;
import com.garrebex.crazymagicphotoeditor.R;
import com.garrebex.crazymagicphotoeditor.Window_Photo_list_Activity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements MoPubInterstitial.InterstitialAdListener {
    /**
     * Static, so the lists outlive this activity and are shared by every instance in the process,
     * and onResume fetches again only while mainApps is empty. FetchAppsTask puts the first 6
     * items here, the next 9 in footerApps and the rest in backApps.
     */
    public static ArrayList<AppItem> mainApps = new ArrayList<>();
    public static ArrayList<AppItem> footerApps = new ArrayList<>();
    public static ArrayList<AppItem> backApps = new ArrayList<>();
    /**
     * Shared-preference keys under which saveAppList stores each list as JSON and loadAppList
     * reads it back.
     */
    public static String mainListKey = "applistmain";
    public static String footerListKey = "applistfooter";
    public static String backListKey = "applistback";

    /**
     * Display width in pixels, set in loadNativeAd before any native ad can load; bindNativeAd
     * sizes the call-to-action button from it.
     */
    static int screenWidth;
    private GridView appGrid;
    private LinearLayout bannerContainer;
    ArrayList<AppItem> appList = new ArrayList<>();
    private AppAdapter appAdapter;
    ScrollView scrollView;
    /**
     * Screen to open once the interstitial is dismissed: 1 is the photo list after a crop and 4 is
     * the album. onInterstitialDismissed opens nothing for any other value.
     */
    int pendingAction = 0;
    private LinearLayout mopubNativeContainer;
    /**
     * Stays null until the MoPub SDK finishes initializing, so until then every click opens its
     * screen directly, without an ad.
     */
    private MoPubInterstitial interstitialAd;
    private LinearLayout nativeAdUnit;
    NativeAdLayout nativeAdLayout;
    LinearLayout fbNativeContainer;
    LinearLayout adChoicesContainer;
    private NativeAd nativeAd;

    /**
     * Request code that ties the chooser started in pickImage to its branch in onActivityResult.
     */
    private int pickImageRequest = 907;

    /**
     * Created on the main thread, so the refresh loop runs there; onDestroy removes all its
     * callbacks.
     */
    Handler handler = new Handler();


    /**
     * Called every 5 s by startRefreshLoop. Online, it reorders mainApps in place and tells the
     * current adapter to redraw. Offline, it rebuilds appList from the cached main list and puts a
     * new adapter on the grid, and it leaves the grid as it was when nothing is cached.
     */
    private void refreshAppList() {
        if (isNetworkAvailable(this)) {

            Collections.shuffle(mainApps); // Shuffle the list to display random apps
            appAdapter.notifyDataSetChanged(); // Notify adapter to refresh the grid view
        } else {

            appList.clear();
            if (loadAppList(MainActivity.this, mainListKey) != null) {

                appList = loadAppList(MainActivity.this, mainListKey);
                Collections.shuffle(appList); // Shuffle the list to display random apps
                appAdapter = new AppAdapter(MainActivity.this, appList, true);
                appGrid.setAdapter(appAdapter);
            }

        }
    }

    /**
     * Wires the three main buttons. The editor button starts image picking, the album button goes
     * through the interstitial when one is ready, and the rate button opens the store page.
     */
    private void setupClickListeners() {
        findViewById(R.id.linear_editor).setOnClickListener(v -> pickImage());

        findViewById(R.id.linear_creation).setOnClickListener(v -> {
            if (interstitialAd != null && interstitialAd.isReady()) {
                interstitialAd.show();
                // Set after show() so that onInterstitialDismissed opens the album once the ad
                // closes.
                pendingAction = 4;
            } else {
                Intent intent = new Intent(MainActivity.this, MyAlbumActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        findViewById(R.id.linear_rate).setOnClickListener(v -> {
            // Tries the store app's market: scheme first; if no app handles it, the
            // ActivityNotFoundException falls back to the same page as a web link.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY +
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT +
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
    }

    /**
     * Builds appAdapter over the static mainApps but does not attach it to the grid; onResume
     * attaches it through updateAdapter or replaces it in loadCachedApps.
     */
    private void initViews() {
        bannerContainer = findViewById(R.id.imgSmallBanner);
        appGrid = findViewById(R.id.listAppList);
        scrollView = findViewById(R.id.scrollView);


        Collections.shuffle(mainApps); // Shuffle the list to display random apps
        Collections.shuffle(footerApps); // Shuffle the list to display random apps
        Collections.shuffle(backApps); // Shuffle the list to display random apps
        appAdapter = new AppAdapter(this, mainApps, true);
        appGrid.setOnItemClickListener((parent, view, position, id) -> {
            try {
                // Opens the tapped item's link in whatever app handles it. Any exception, such as
                // a bad link or no handler, is swallowed, so the tap does nothing.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(((AppItem) parent.getItemAtPosition(position)).getLink()));
                startActivity(browserIntent);
            } catch (Exception e) {

            }

        });

    }

    /**
     * Inflates the native ad layout into its container and requests a Facebook native ad. On load
     * the ad is bound and its container replaces the other two ad areas; on error showMoPubBanner
     * is tried instead. This must run after onCreate looks up mopubNativeContainer, because
     * onAdLoaded hides it.
     */
    private void loadNativeAd() {
        fbNativeContainer = findViewById(R.id.linFBNative);

        // Read here because bindNativeAd, which is reached only after this load, sizes its button
        // from it.
        screenWidth = getResources().getDisplayMetrics().widthPixels;

        // Create native UI using the ad metadata.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nativeAdUnit = (LinearLayout) inflater.inflate(R.layout.native_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(nativeAdUnit);


        nativeAd = new NativeAd(MainActivity.this, getString(R.string.fb_native));

        // Set a listener to get notified on changes or when the user interact with the ad.
        nativeAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                // Native ad finished downloading all assets
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Native ad failed to load
                showMoPubBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignore a callback for an ad other than the current one
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                // Inflate Native Ad into Container

                if (nativeAd != null && nativeAdUnit != null) {

                    // Clears any earlier registration of this ad's views before bindNativeAd
                    // registers them again.
                    nativeAd.unregisterView();

                    // Only one of the three ad areas stays visible: the native ad hides the plain
                    // banner area and the MoPub area.
                    fbNativeContainer.setVisibility(View.VISIBLE);
                    bannerContainer.setVisibility(View.GONE);
                    mopubNativeContainer.setVisibility(View.GONE);

                    bindNativeAd(nativeAd, nativeAdUnit);

                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Native ad clicked
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Native ad impression
            }
        });


        AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        // Initiate a request to load an ad.
        nativeAd.loadAd();
    }

    /**
     * The listener runs once MoPub has initialized in onCreate. Only then is the interstitial
     * created, given this activity as its listener and loaded, so interstitialAd is non-null from
     * that point on.
     */
    private SdkInitializationListener createSdkInitListener() {
        return () ->
        {
            System.out.println("AD++");
            interstitialAd = new MoPubInterstitial(MainActivity.this, getString(R.string.mopub_interestial));
            interstitialAd.setInterstitialAdListener(MainActivity.this);
            interstitialAd.load();

        };
    }

    /**
     * Asks for storage and fine location together under request code 1; onCreate calls this only
     * when hasPermissions finds any of the three missing.
     */
    private void requestPermissions() {
        int PERMISSIONS_EXTERNAL_STORAGE = 1;

        String[] permissionStrings  = {Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        ActivityCompat.requestPermissions(MainActivity.this,permissionStrings,PERMISSIONS_EXTERNAL_STORAGE);
    }

    /**
     * Attaches whichever appAdapter is current. The adapter from initViews wraps the static
     * mainApps, so items added by FetchAppsTask show up through it.
     */
    void updateAdapter() {
        appGrid.setAdapter(appAdapter);
    }

    /**
     * Offline path of onResume: builds the grid adapter from the cached main list. Any exception,
     * including a missing list, is swallowed, and the grid then keeps its old adapter.
     */
    void loadCachedApps() {
        try {
            appAdapter = new AppAdapter(this, loadAppList(MainActivity.this,mainListKey), true);
            AppAdapter appAdapter2 = new AppAdapter(this, loadAppList(MainActivity.this, footerListKey), false);
            appGrid.setAdapter(appAdapter);
        } catch (Exception e) {
        }
    }

    /**
     * Two-step flow: a picked image opens the cropper, and the cropper's result loads the bitmap
     * and moves on to the photo list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Step one: a picked image goes to the cropper, locked to a 1:1 square, whose result
        // returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        if (resultCode == Activity.RESULT_OK && requestCode == pickImageRequest) {
            CropImage.ActivityBuilder build = CropImage.activity(data.getData());
            build.setAspectRatio(1, 1);
            build.start(this);
        }
        // Result of the crop screen
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The crop outcome is read from the returned intent; its URI is used only on
            // RESULT_OK, and its error is read only on the error code.
            CropImageView.CropResult crop = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                Uri croppedImageUri = crop.getUri();

                try {
                    // The bitmap is passed to the next screen through the static AppData.photo. On
                    // IOException it is logged and the photo list is not opened.
                    AppData.photo = MediaStore.Images.Media.getBitmap(
                            getContentResolver(),
                            croppedImageUri
                    );
                    System.out.println("BITMAP==" + AppData.photo + "  " + croppedImageUri);
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }

                // With a ready interstitial, the photo list waits until the ad is dismissed,
                // marked by pendingAction 1.
                if (interstitialAd != null && interstitialAd.isReady()) {
                    interstitialAd.show();
                    pendingAction = 1;
                } else {
                    Intent intent = new Intent(this, Window_Photo_list_Activity.class);
                    startActivity(intent);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                crop.getError();
            }
        }
    }


    @Override
    public void onBackPressed() {

        // Back opens the exit screen and finishes this one, so the user does not return here from
        // it.
        Intent i = new Intent(MainActivity.this, ExitPageActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The order below matters: the layout must exist before any lookup, and initViews sets
        // appAdapter and scrollView before the scroll and the refresh loop use them.
        // mopubNativeContainer is looked up before loadNativeAd can hide it.
        setContentView(R.layout.main_page_layout);

        mopubNativeContainer = findViewById(R.id.linMoNative);

        if (!hasPermissions()) {
            requestPermissions();
        }

        // The title font is loaded from the asset file with exactly this name.
        Typeface fontface = Typeface.createFromAsset(getAssets(), "textFont11.TTF");
        ((TextView) findViewById(R.id.txtTitle)).setTypeface(fontface);

        initViews();

        scrollView.smoothScrollTo(0, 0);

        startRefreshLoop();

        setupClickListeners();


        // The interstitial's ad unit string also initializes the SDK; the interstitial itself is
        // created only in the listener's callback.
        MoPub.initializeSdk(this, new SdkConfiguration.Builder(getString(R.string.mopub_interestial)).build(), createSdkInitListener());

        loadNativeAd();
    }


    @Override
    public void onDestroy() {
        // Removing every pending callback stops the refresh loop, which would otherwise keep
        // reposting itself after the activity is gone. Both ads are then released.
        handler.removeCallbacksAndMessages(null);
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        System.out.println("AD==4");
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        System.out.println("AD==5");
        // Loads the next interstitial so the next click can show one, then opens the screen
        // recorded in pendingAction.
        interstitialAd.load();
        if (pendingAction == 1) {
            Intent intent = new Intent(this, Window_Photo_list_Activity.class);
            startActivity(intent);
        }
        if (pendingAction == 4) {
            Intent intent = new Intent(this, MyAlbumActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        System.out.println("AD==" + errorCode.toString());
    }

    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        System.out.println("AD==1");
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        System.out.println("AD==3");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Three cases. Online with no apps yet starts FetchAppsTask. Online with apps already in
        // the static list reattaches the adapter. Offline shows the cached main list when it holds
        // at least one item.
        if (isNetworkAvailable(MainActivity.this)) {
            if (mainApps.size() <= 0) {
                if (isNetworkAvailable(MainActivity.this)) {
                    new FetchAppsTask().execute();
                } else {
                    updateAdapter();
                }
            } else {
                updateAdapter();
            }
        } else {
            try {
                if (loadAppList(MainActivity.this, mainListKey)!=null && loadAppList(MainActivity.this, mainListKey).size() > 0) {
                    loadCachedApps();
                }
            } catch (Exception e) {
            }

        }

    }

    /**
     * Fetches the promoted apps. onPreExecute empties all three static lists on the main thread
     * before doInBackground posts to apps_list.php, and onPostExecute reattaches the adapter and
     * scrolls to the top.
     */
    private class FetchAppsTask extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... strings) {
            ApiClient.postRequest("", "apps_list.php", false, new ApiClient.ResponseListener() {
                @Override
                public void onResponse(int responseCode, String response) {
                    System.out.println("Response-" + response);
                    System.out.println("Code-" + responseCode);
                    try {
                        // Expects a JSON object whose details array holds objects with apps_name,
                        // app_links, app_icon and acc_link. A missing field or a malformed body
                        // throws JSONException, which ends the loop and keeps the items added so
                        // far.
                        JSONArray details = new JSONObject(response).getJSONArray("details");
                        for (int i = 0; i < details.length(); i++) {
                            AppItem appItem = new AppItem();
                            JSONObject appJson = details.getJSONObject(i);
                            String appName = appJson.getString("apps_name");
                            String appLink = appJson.getString("app_links");
                            String appIcon = appJson.getString("app_icon");
                            String accLink = appJson.getString("acc_link");
                            System.out.println("photo_name -" + appName);
                            System.out.println("photo_link -" + appLink);
                            System.out.println("photo_icon -" + appIcon);
                            appItem.setIcon(appIcon);
                            appItem.setLink(appLink);
                            appItem.setName(appName);
                            appItem.setAccLink(accLink);
                            // Splits items by order of arrival: with 20 items, the first 6 go to
                            // mainApps, items 7 to 15 go to footerApps and the last 5 go to
                            // backApps. Each add saves the whole list under its key, so the cache
                            // is rewritten after every item.
                            if (mainApps.size() < 6) {
                                mainApps.add(appItem);
                                saveAppList(MainActivity.this, mainListKey, mainApps);
                            } else {
                                if (mainApps.size() >= 6) {
                                    if (footerApps.size() < 9) {
                                        footerApps.add(appItem);
                                        saveAppList(MainActivity.this, footerListKey, footerApps);
                                        Collections.shuffle(footerApps); // Shuffle the list to display random apps
                                    } else {

                                        backApps.add(appItem);
                                        saveAppList(MainActivity.this, backListKey, backApps);
                                        Collections.shuffle(backApps); // Shuffle the list to display random apps
                                    }
                                }
                            }

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(int responseCode, String response) {

                }
            });
            return null;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            mainApps.clear();
            footerApps.clear();
            backApps.clear();
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            updateAdapter();
            scrollView.smoothScrollTo(0, 0);
        }
    }

    /**
     * True only when all three permissions are granted; if any one is missing, onCreate asks for
     * all three again.
     */
    public boolean hasPermissions() {
        int res1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int res2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION);
        int res3 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        return (res1 == PackageManager.PERMISSION_GRANTED &&res2 == PackageManager.PERMISSION_GRANTED&&res3 == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Fallback after the native ad fails: a MoPub medium rectangle sized from the mrect
     * dimensions. It is added to its container only once it loads, when it replaces the plain
     * banner and native areas; on failure the screen is left unchanged.
     */
    public void showMoPubBanner() {
        MoPubView mopubView = new MoPubView(this);
        mopubView.setAdUnitId(getString(R.string.mopub_mrect));
        mopubView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.mrect_width),
                (int) getResources().getDimension(R.dimen.mrect_height)));


        mopubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(MoPubView banner) {
                bannerContainer.setVisibility(View.GONE);
                mopubNativeContainer.setVisibility(View.VISIBLE);
                mopubNativeContainer.addView(mopubView);
                fbNativeContainer.setVisibility(View.GONE);
                System.out.println("B==1");
            }

            @Override
            public void onBannerFailed(MoPubView moPubView, MoPubErrorCode moPubErrorCode) {
                System.out.println("B==2");

            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                System.out.println("B==3");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                System.out.println("B==4");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                System.out.println("B==5");
            }
        });

        mopubView.loadAd();
    }

    /**
     * Opens a chooser of apps that can pick an image; the result comes back to onActivityResult
     * under pickImageRequest.
     */
    public void pickImage() {

        Intent picImageIntent = new Intent();

        picImageIntent.setType("image/*");

        picImageIntent.setAction(Intent.ACTION_PICK);

        Intent chooserIntent = Intent.createChooser(picImageIntent, getResources().getString(R.string.select_picture));

        startActivityForResult(chooserIntent, pickImageRequest);
    }

    /**
     * The first run is after 5 s. Each run posts itself again, so the loop lasts until onDestroy
     * removes it.
     */
    public void startRefreshLoop() {
        // Posts to update the grid every 5 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshAppList();
                handler.postDelayed(this, 5000); // 5000ms = 5 seconds
            }
        }, 5000); // Initial delay
    }

    /**
     * Fills the inflated native ad unit from the ad's fields and puts the ad-options view in its
     * container. It registers the icon, media and button as the clickable parts.
     */
    public void bindNativeAd(NativeAd nativeAd, View adUnit) {
        adUnit.setVisibility(View.VISIBLE);

        AdIconView nativeAdIcon = adUnit.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adUnit.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = adUnit.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = adUnit.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adUnit.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adUnit.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adUnit.findViewById(R.id.native_ad_call_to_action);

        adChoicesContainer = findViewById(R.id.ad_choices_container);
        // The options container is looked up in the activity layout, and the options view is added
        // only when it exists; removeAllViews keeps repeated binds from stacking icons.
        if (adChoicesContainer != null) {
            AdOptionsView adOptionsView = new AdOptionsView(this, nativeAd, nativeAdLayout);
            adOptionsView.setIconColor(Color.WHITE);
            adChoicesContainer.removeAllViews();
            adChoicesContainer.addView(adOptionsView, 0);
        }

        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float v) {

            }

            @Override
            public void onPause(MediaView mediaView) {

            }

            @Override
            public void onPlay(MediaView mediaView) {

            }

            @Override
            public void onComplete(MediaView mediaView) {

            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {

            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {

            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {

            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {

            }
        });
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // Size the button relative to a 1080px wide screen
        nativeAdCallToAction.getLayoutParams().width = screenWidth * 850 / 1080;
        nativeAdCallToAction.getLayoutParams().height = screenWidth * 110 / 1080;
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());


        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // Register the icon, media and call-to-action views for clicks.
        nativeAd.registerViewForInteraction(
                adUnit,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Tag the ad views by component.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    /**
     * False when there is no active network; a network that is still connecting counts as
     * available.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * Serializes the list to JSON with Gson and commits synchronously, overwriting anything stored
     * under the key.
     */
    void saveAppList(Context context, String key, ArrayList<AppItem> appInfoList) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(appInfoList);
        editor.putString(key, json);
        editor.commit();
    }

    /**
     * Returns null when nothing is stored under the key, since Gson gives null for a null JSON
     * string. The TypeToken keeps the element type, so items come back as AppItem.
     */
    public static ArrayList<AppItem> loadAppList(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Gson gson = new Gson();
        String json = preferences.getString(key, null);
        Type type = new TypeToken<ArrayList<AppItem>>() {
        }.getType();
        return gson.fromJson(json, type);
    }

}
