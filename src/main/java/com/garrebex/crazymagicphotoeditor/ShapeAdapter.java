/*
 * RecyclerView adapter that uses Glide to load drawable resource ids into cells inflated from
 * shape_layout_item, and passes each tap with its adapter position to an ItemClickListener. Unlike
 * the grid adapter, it leaves cell size to the layout.
 */
package com.garrebex.crazymagicphotoeditor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ShapeAdapter extends RecyclerView.Adapter<ShapeAdapter.ShapeViewHolder> {
    Integer[] shapeIds;
    Context context;
    ItemClickListener listener;

    public ShapeAdapter(Context context, Integer[] shapeIds, ItemClickListener listener){
        this.shapeIds = shapeIds;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull final ShapeViewHolder holder, final int position) {
        // Binding only swaps the image; the click handler set when the holder was created stays in
        // place.
        Glide.with(context).load(shapeIds[position]).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return shapeIds.length;
    }

    @NonNull
    @Override
    public ShapeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.shape_layout_item, parent, false);

        final ShapeViewHolder holder = new ShapeViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter position is looked up when the tap happens, not captured at
                // creation, because holders are reused for other items.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    public class ShapeViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;

        public ShapeViewHolder(View view){
            super(view);
            // The view id is looked up once per holder and then kept in imageView.
            imageView = view.findViewById(R.id.window_imggrid);
        }
    }
}
