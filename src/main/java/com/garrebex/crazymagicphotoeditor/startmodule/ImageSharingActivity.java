/*
 * Shows a photo whose file path arrives in the "image_path" intent extra, lets the user share it
 * or offer it to a "Set as" chooser, and fills an ad slot. onCreate binds the views, wires the two
 * buttons to onClick, starts a native banner ad load, and then loads the photo with Glide. If the
 * native banner fails, its container is hidden and a MoPub banner is requested instead, which goes
 * into adsLayout once loaded. Sharing and the wallpaper chooser both wrap the same file in a
 * FileProvider content URI and grant readers temporary access to it.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garrebex.crazymagicphotoeditor.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSharingActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView photoSavedView;
    ImageView wallpaperButton;
    ImageView sharePhotoButton;
    LinearLayout adsLayout;
    private String imagePath;
    private NativeAdLayout nativeBannerAdContainer;
    /*declaring the facebook native ads*/
    private NativeBannerAd nativeBannerAd;
    LinearLayout nativeAdContainer;
    private LinearLayout nativeBannerAdLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_saved_photo);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // initViews must run before initListeners and the ad load, because both use the bound view
        // fields.
        initViews();
        initListeners();
        loadNativeBannerAd();
        // Sharing and the wallpaper chooser build a File from this value, so the extra must be
        // present before either button is tapped.
        imagePath = getIntent().getStringExtra("image_path");
        loadPhoto();
    }

    private void initViews() {
        photoSavedView = findViewById(R.id.image_photo_saved);
        wallpaperButton = findViewById(R.id.image_set_wallpaper);
        sharePhotoButton = findViewById(R.id.image_share_photo);
        adsLayout = findViewById(R.id.layoutAds);
    }

    private void initListeners() {
        photoSavedView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        sharePhotoButton.setOnClickListener(this);
        wallpaperButton.setOnClickListener(this);
    }

    private void loadNativeBannerAd() {
        nativeAdContainer = findViewById(R.id.native_ad_container);
        nativeBannerAd = new NativeBannerAd(this, getString(R.string.fb_native_banner));
        NativeAdListener nativeAdListener = new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The native slot is hidden before the fallback starts, so a failed native request
                // never leaves an empty box on screen.
                nativeAdContainer.setVisibility(View.GONE);
                loadMoPubBanner();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Ignores a load callback for any ad object other than the one this activity is
                // holding.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Inflate Native Banner Ad into Container
                nativeAdContainer.setVisibility(View.VISIBLE);
                // Hides the MoPub slot so only one ad layout is visible at a time.
                adsLayout.setVisibility(View.GONE);
                populateNativeBannerAd(nativeBannerAd);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        };
        nativeBannerAd.setAdListener(nativeAdListener);
        nativeBannerAd.loadAd();
    }

    private void setAsWallpaper() {
        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared for the app, or getUriForFile throws.
        intent.setData(FileProvider.getUriForFile(ImageSharingActivity.this, getApplicationContext().getPackageName() + ".provider", new File(imagePath)));
        intent.putExtra("mimeType", "image/*");
        // Without this flag the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(Intent.createChooser(intent, "Set as:"), 7575);
    }

    private void sharePhoto() {
        final Intent sharingIntent =  new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
         // Uses the same FileProvider authority as setAsWallpaper, so the file must sit in a path
         // that provider exposes.
         sharingIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ImageSharingActivity.this, getApplicationContext().getPackageName() + ".provider", new File(imagePath)));

        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.app_name)));
    }

    private void loadPhoto() {
        DrawableTypeRequest<String> requestBuilder = Glide.with(this).load(imagePath);
                // SOURCE caches the original decoded source, and the fade-in animation is set
                // before into() starts the request.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.SOURCE);
                requestBuilder.animate(R.anim.fade_in);
                requestBuilder.into(photoSavedView);
    }

    /*load mopub banner ads*/
    public void loadMoPubBanner() {
        final MoPubView moPubView = new MoPubView(this);
        moPubView.setAdUnitId(getString(R.string.mopub_mrect));
        // Width and height come from dimension resources in pixels, and the cast drops any
        // fraction, so 300.6 px becomes 300.
        moPubView.setLayoutParams(new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.mrect_width), (int) getResources().getDimension(R.dimen.mrect_height)));
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerClicked(MoPubView banner) {
                System.out.println("B==3");
            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {
                System.out.println("B==5");
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {
                System.out.println("B==4");
            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
                System.out.println("B==2");
            }

            @Override
            public void onBannerLoaded(MoPubView banner) {
                // The view is added only after a successful load, so a failed MoPub request adds
                // nothing to the layout.
                adsLayout.addView(moPubView);
                adsLayout.setVisibility(View.VISIBLE);
                nativeAdContainer.setVisibility(View.GONE);
                System.out.println("B==1");
            }
        });
        moPubView.loadAd();
    }

    @Override
    public void onClick(View view) {
        // Only the two buttons registered in initListeners reach this switch, and any other id is
        // ignored.
        switch (view.getId()) {
            case R.id.image_set_wallpaper:
                setAsWallpaper();
                break;
            case R.id.image_share_photo:
                sharePhoto();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate closes this screen instead of navigating to a
            // parent activity.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    //    facebook native banner ads
    private void populateNativeBannerAd(NativeBannerAd ad) {
        // Clears any earlier interaction registration on the ad before new views are bound to it.
        ad.unregisterView();
        nativeBannerAdContainer = findViewById(R.id.native_banner_ad_container);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated with attachToRoot false so the layout params come from the container, and the
        // view is added explicitly on the next line.
        nativeBannerAdLayout = (LinearLayout) inflater.inflate(R.layout.native_banner_ad_layout, nativeBannerAdContainer, false);
        nativeBannerAdContainer.addView(nativeBannerAdLayout);
        RelativeLayout adChoicesContainer = nativeBannerAdLayout
                .findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(this, ad, nativeBannerAdContainer);
        adOptionsView.setIconColor(Color.WHITE);

        // The choices container is emptied first so repeated population leaves a single options
        // icon at index 0.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = nativeBannerAdLayout.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = nativeBannerAdLayout
                .findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = nativeBannerAdLayout.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = nativeBannerAdLayout.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = nativeBannerAdLayout.findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(ad.getAdCallToAction());
        nativeAdCallToAction.setVisibility(
                ad.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(ad.getAdvertiserName());
        nativeAdSocialContext.setText(ad.getAdSocialContext());
        sponsoredLabel.setText(ad.getSponsoredTranslation());

        // Only the title and call-to-action button react to taps, and the icon view is passed
        // separately as the ad's media.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);

        ad.registerViewForInteraction(
                nativeBannerAdLayout, nativeAdIconView, clickableViews);
    }
}
