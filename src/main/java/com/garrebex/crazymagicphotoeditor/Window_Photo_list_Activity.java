/*
 * Lists the window shapes in a three-column grid and cuts the tapped shape out of the shared
 * photo. applyShape reads AppData.photo, writes the masked image to AppData.resultBitmap, then
 * opens PhotoWindowEditor_Activity and closes this screen, so the photo must be set before any
 * tap. A banner ad is requested only when a network is available; otherwise its container is
 * hidden.
 */
package com.garrebex.crazymagicphotoeditor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

public class Window_Photo_list_Activity extends AppCompatActivity {
    private RecyclerView shapeList;
    private Bitmap scaledBitmap, shapeBitmap;


    /**
     * Scales uniformly so the shorter side of the photo maps to a wanted size; aspect ratio is
     * kept. A portrait 400x800 photo with wantedWidth 600 gets scale 1.5 and becomes 600x1200.
     */
    public Bitmap scaleBitmap(Bitmap bitmap, int wantedWidth, int wantedHeight) {
        float scale;
        int x = bitmap.getWidth();
        int y = bitmap.getHeight();

        // Each branch pairs the photo's shorter side with the target side on the same axis.
        if(x < y) {
            scale = (float) wantedWidth / x;
        } else {
            scale = (float) wantedHeight / y;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // createBitmap applies the scale to the whole source; filtering is off, so enlarged pixels
        // are not smoothed.
        return Bitmap.createBitmap(bitmap, 0, 0, x, y,matrix, false);
    }

    public void applyShape(int id){
        shapeBitmap = BitmapFactory.decodeResource(getResources(), id);
        // The result takes the shape's size and ARGB_8888, so it can hold the transparency the
        // mask cuts.
        AppData.resultBitmap = Bitmap.createBitmap(shapeBitmap.getWidth(), shapeBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        scaledBitmap = scaleBitmap(AppData.photo, shapeBitmap.getWidth(), shapeBitmap.getHeight());
        Canvas canvas = new Canvas(AppData.resultBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        // The photo is drawn from the top-left corner, and the canvas crops any part that falls
        // beyond the shape's bounds.
        canvas.drawBitmap(scaledBitmap, 0, 0, null);
        // DST_OUT keeps the photo only where the shape is transparent: a fully opaque shape pixel
        // clears the photo pixel under it, and a fully transparent one leaves it unchanged.
        canvas.drawBitmap(shapeBitmap, 0, 0, paint);
        try {
            // Recycling must come after both draws, because the canvas reads the shape's pixels
            // while drawing.
            shapeBitmap.recycle();
            shapeBitmap = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(Window_Photo_list_Activity.this, PhotoWindowEditor_Activity.class);
        startActivity(intent);
        // Finishing here means Back from the editor does not return to this grid.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_shap_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        if (AppData.isNetworkAvailable(this)) {
            MoPubView mopubView = new MoPubView(this);
            mopubView.setAdUnitId(getString(R.string.mopub_banner));
            LinearLayout layoutBanner = findViewById(R.id.banner_ad_g);
            layoutBanner.addView(mopubView);
            mopubView.setBannerAdListener(new MoPubView.BannerAdListener() {
                @Override
                public void onBannerLoaded(MoPubView banner) {
                    // The container is shown only once an ad has loaded; the other callbacks only
                    // print markers.
                    findViewById(R.id.banner_ad_g).setVisibility(View.VISIBLE);
                    System.out.println("B==1");
                }

                @Override
                public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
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
        } else {
            LinearLayout layoutBanner = findViewById(R.id.banner_ad_g);
            layoutBanner.setVisibility(View.GONE);
        }


        shapeList = findViewById(R.id.window_shap_recycle);
        // Three columns match the one-third-width cells that ImageGridAdapter sets.
        GridLayoutManager layoutManager = new GridLayoutManager(Window_Photo_list_Activity.this, 3, RecyclerView.VERTICAL, false);
        shapeList.setLayoutManager(layoutManager);
        ImageGridAdapter adapter = new ImageGridAdapter(Window_Photo_list_Activity.this, AppData.shapeIds, new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes the same array the adapter was given, so the
                // position and the shape match.
                applyShape(AppData.shapeIds[position]);
            }
        });
        shapeList.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Respond to the action bar's Up/Home button
        if (id == android.R.id.home) {
            // Up just closes this screen and returns to whatever activity is beneath it.
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
