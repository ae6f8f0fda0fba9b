/*
 * RecyclerView adapter that shows drawable resource ids as square cells, each a third of the
 * screen wide, and passes taps with their adapter position to an ItemClickListener. Glide loads
 * the image on each bind, while the click handler is attached once, when the holder is created.
 */
package com.garrebex.crazymagicphotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ImageGridAdapter extends RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder> {
    Integer[] shapeIds;
    Context context;
    ItemClickListener listener;

    public ImageGridAdapter(Context context, Integer[] shapeIds, ItemClickListener listener){
        this.shapeIds = shapeIds;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Width of the whole display in pixels, read from the resource display metrics rather than
     * from the parent view.
     */
    public static int getScreenWidth(Context mContext) {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void onBindViewHolder(@NonNull final ImageGridAdapter.ImageViewHolder holder, final int position) {
        // Each cell is a square one third of the screen wide: on a 1080-pixel screen both sides
        // are 360, plus 5-pixel margins.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getScreenWidth(context)/3, getScreenWidth(context)/3);
        layoutParams.setMargins( 5, 5, 5, 5);
        holder.imageView.setLayoutParams(layoutParams);
        // Glide loads the resource id asynchronously into the reused ImageView and replaces
        // whatever image an earlier binding left there.
        Glide.with(context).load(shapeIds[position]).into(holder.imageView);
    }

    @NonNull
    @Override
    public ImageGridAdapter.ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.adapter_shape_layout_item, parent, false);

        final ImageGridAdapter.ImageViewHolder holder = new ImageGridAdapter.ImageViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the tap happens, so it matches the item now bound to
                // this reused holder.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public int getItemCount() {
        return shapeIds.length;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ImageViewHolder(View view){
            super(view);
            imageView = view.findViewById(R.id.window_imggrid);
        }
    }
}
