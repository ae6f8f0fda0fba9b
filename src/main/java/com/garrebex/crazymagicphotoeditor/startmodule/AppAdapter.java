package com.garrebex.crazymagicphotoeditor.startmodule;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garrebex.crazymagicphotoeditor.R;

import java.util.ArrayList;

/**
 * Grid cells of promoted apps: the icon loaded from its URL and, when showName is set, the name.
 * The adapter wraps the given list itself, so changes to that list show after
 * notifyDataSetChanged.
 */
public class AppAdapter extends BaseAdapter {
    Context context;
    ArrayList<AppItem> apps;
    boolean showName;
    /**
     * Set where the grid has no item listener of its own: a tap on a cell then opens the app's
     * link.
     */
    boolean opensLink;

    public AppAdapter(Context context, ArrayList<AppItem> apps, boolean showName) {
        this(context, apps, showName, false);
    }

    AppAdapter(Context context, ArrayList<AppItem> apps, boolean showName, boolean opensLink) {
        this.context = context;
        this.apps = apps;
        this.showName = showName;
        this.opensLink = opensLink;
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {
        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.app_item, parent, false);
        AppItem app = apps.get(position);
        Glide.with(context).load(app.getIcon()).into((ImageView) view.findViewById(R.id.imgAppIcon));
        TextView name = view.findViewById(R.id.txtAppName);
        name.setText(app.getName());
        name.setVisibility(showName ? View.VISIBLE : View.GONE);
        if (opensLink) {
            // As on the home grid, a link that cannot be opened is ignored.
            view.setOnClickListener(v -> {
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getLink())));
                } catch (Exception e) {
                }
            });
        }
        return view;
    }
}
