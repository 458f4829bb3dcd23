/*
 * Shows a list of image folders, one row per ImagesModel entry, with the folder name, the image
 * count in parentheses and a thumbnail of its first image loaded through Glide. Binding any row
 * also rewrites the header text to describe the folder at SelectImageActivity.counter. Row taps go
 * to a DispatchingClickListener that is given the adapter and the position.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.model.ImagesModel;

import java.util.ArrayList;

public final class AlbumListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;
    /**
     * Holds ImagesModel entries; it must be set before the list asks for its size, since
     * getItemCount dereferences it.
     */
    public ArrayList albums;
    public ResultHolder callback;
    public GalleryAdapter listener;
    public DrawerLayout drawerLayout;
    public TextView headerText;

    @Override
    public final int getItemCount() {
        return albums.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        AlbumItemViewHolder albumHolder = (AlbumItemViewHolder) holder;
        final ArrayList arrayList = this.albums;
        try {
            TextView textView = this.headerText;
            StringBuilder sb = new StringBuilder();
            // The header is refreshed on every bind, e.g. "Camera (12)" for a folder named Camera
            // holding 12 paths.
            sb.append(((ImagesModel) arrayList.get(SelectImageActivity.counter)).getStr_folder());
            sb.append(" (");
            sb.append(((ImagesModel) arrayList.get(SelectImageActivity.counter)).getAlImagepath().size());
            sb.append(")");
            textView.setText(sb.toString());
            albumHolder.albumName.setText(((ImagesModel) arrayList.get(i)).getStr_folder());
            TextView textView2 = albumHolder.albumCount;
            StringBuilder sb2 = new StringBuilder();
            sb2.append("(");
            sb2.append(((ImagesModel) arrayList.get(i)).getAlImagepath().size());
            sb2.append(")");
            textView2.setText(sb2.toString());
            StringBuilder sb3 = new StringBuilder();
            sb3.append("file://");
            sb3.append((String) ((ImagesModel) arrayList.get(i)).getAlImagepath().get(0));
            com.bumptech.glide.Glide.with(this.context).load(sb3.toString()).into(albumHolder.albumImage);
            albumHolder.itemView.setOnClickListener(new DispatchingClickListener(this, i, 19));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayout = LayoutInflater.from(this.context).inflate(R.layout.adapter_album, viewGroup, false);
        AlbumItemViewHolder albumHolder = new AlbumItemViewHolder(itemLayout);
        albumHolder.albumName = (TextView) itemLayout.findViewById(R.id.album_name);
        albumHolder.albumCount = (TextView) itemLayout.findViewById(R.id.album_count);
        albumHolder.albumImage = (ImageView) itemLayout.findViewById(R.id.album_iv);
        return albumHolder;
    }
}
