/*
 * Binds a list of image file paths to album grid cells. Each cell shows its image, loaded by
 * Glide, and a delete button that passes the cell's position to the given OnDeleteListener. The
 * adapter keeps the caller's list itself rather than a copy, so removals the caller makes show up
 * once notifyDataSetChanged is called.
 */
package com.garrebex.crazymagicphotoeditor.startmodule;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garrebex.crazymagicphotoeditor.R;

import java.util.ArrayList;

/**
 * Album cells: a thumbnail of each image path and a delete control that reports the cell's
 * position. The rest of the cell is left to the grid's item listener.
 */
public class AlbumAdapter extends BaseAdapter {
    Context context;
    ArrayList<String> imagePaths;
    OnDeleteListener deleteListener;

    public interface OnDeleteListener {
        void onDelete(int i);
    }

    public AlbumAdapter(Context context, ArrayList<String> imagePaths, OnDeleteListener deleteListener) {
        this.context = context;
        this.imagePaths = imagePaths;
        this.deleteListener = deleteListener;
    }

    @Override
    public int getCount() {
        return imagePaths.size();
    }

    @Override
    public Object getItem(int position) {
        return imagePaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.album_item, parent, false);
        Glide.with(context).load(imagePaths.get(position)).into((ImageView) view.findViewById(R.id.imgAlbumPhoto));
        // A recycled view is rebound here, and its delete listener is replaced on every bind. That
        // way it reports this position, not the one the view showed last.
        view.findViewById(R.id.btnDelete).setOnClickListener(v -> deleteListener.onDelete(position));
        return view;
    }
}
