/*
 * Drives a RecyclerView whose layout, data shape and click wiring are all chosen by one fixed mode
 * number. The three untyped fields change meaning by mode: items is the row list in most modes but
 * a directory string in modes 3 and 4, where host holds the row list instead. onCreateViewHolder
 * inflates the mode's layout and caches its child views in a holder. onBindViewHolder fills those
 * views from the row and attaches listeners that carry this adapter, the row position and an
 * action number. getItemCount reads whichever field holds the list for the mode.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageListActivity;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.Image;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.ImageWidthHeight;
import com.brivorio.birthdayreelmaker.model.AudioModel;
import com.brivorio.birthdayreelmaker.model.CategoryModel;

import java.io.File;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method casts the fields to the types its mode expects, so a mode paired with data of
 * another shape fails with ClassCastException at the first layout pass.
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Read by every method in place of RecyclerView's per-row view type; values of 10 and above
     * behave like 9 except for the click action number.
     */
    public final int viewType;
    /**
     * A Context for inflation, Glide and resources in modes 0, 5, 6, 7 and 9 and above; the
     * language list screen in mode 1; the song screen in mode 8; and the list of ImageWidthHeight
     * rows in modes 3 and 4.
     */
    public Object host;
    /**
     * The row list in most modes, holding AudioModel, FrameModel, Image, ImageItem, path String,
     * CategoryModel or HashMap entries; in modes 3 and 4 it is the directory prefixed to each file
     * name.
     */
    public Object items;
    /**
     * An Activity for Glide and inflation in modes 1, 2 and 8; in mode 0 it must be a
     * RangeChangeListener whose activity field holds the full audioList.
     */
    public Object activity;

    /**
     * Leaves host, items and activity null; because they are public, they must be assigned before
     * the adapter is attached, since getItemCount and both view-holder methods dereference them.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * General form, in which the caller must supply objects that match the casts of the chosen
     * mode.
     */
    public MultiTypeAdapter(Object host, Serializable items, Object activity, int viewType) {
        this.viewType = viewType;
        this.host = host;
        this.items = items;
        this.activity = activity;
    }

    /**
     * Switches on the mode field rather than the viewType argument, so every row of one adapter
     * gets the same layout. Child views are found once here, and binding reuses the references
     * stored in the holder.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View view = LayoutInflater.from((Context) host).inflate(R.layout.adapter_song, parent, false);
                SongViewHolder songViewHolder = new SongViewHolder(view);
                songViewHolder.songName = view.findViewById(R.id.song_name);
                LinearLayout layout = (LinearLayout) view.findViewById(R.id.song_item_linear);
                return songViewHolder;
            case 1:
                GalleryItemViewHolder galleryItemViewHolder = new GalleryItemViewHolder(AppUtils.inflate(parent, R.layout.name_bday_item_gallery, parent, false));
                galleryItemViewHolder.sticker = (ImageView) galleryItemViewHolder.itemView.findViewById(R.id.item_sticker);
                galleryItemViewHolder.progressBar = (ProgressBar) galleryItemViewHolder.itemView.findViewById(R.id.frame_progress);
                galleryItemViewHolder.lockView = (RelativeLayout) galleryItemViewHolder.itemView.findViewById(R.id.imgLock);
                return galleryItemViewHolder;
            case 2:
                ImageCardViewHolder imageCardViewHolder = new ImageCardViewHolder(LayoutInflater.from((Activity) activity).inflate(R.layout.name_item_image_card, parent, false));
                imageCardViewHolder.thumbnail = (ImageView) imageCardViewHolder.itemView.findViewById(R.id.thumbnail);
                imageCardViewHolder.checkedIcon = (ImageView) imageCardViewHolder.itemView.findViewById(R.id.iv_checked);
                imageCardViewHolder.overlay = (ImageView) imageCardViewHolder.itemView.findViewById(R.id.view);
                return imageCardViewHolder;
            case 3:
                // Modes 3 and 4 share the same layout and holder; they differ only in which
                // listener class binding attaches.
                LocalImageViewHolder localImageViewHolder = new LocalImageViewHolder(AppUtils.inflate(parent, R.layout.name_list_adpter, parent, false));
                localImageViewHolder.gallery = localImageViewHolder.itemView.findViewById(R.id.gallery);
                localImageViewHolder.cropIcon = localImageViewHolder.itemView.findViewById(R.id.ic_crop);
                return localImageViewHolder;
            case 4:
                LocalImageViewHolder imageItemViewHolder = new LocalImageViewHolder(AppUtils.inflate(parent, R.layout.name_list_adpter, parent, false));
                imageItemViewHolder.gallery = imageItemViewHolder.itemView.findViewById(R.id.gallery);
                imageItemViewHolder.cropIcon = imageItemViewHolder.itemView.findViewById(R.id.ic_crop);
                return imageItemViewHolder;
            case 5:
                // No child lookup happens here; binding works through the holder's own image
                // field.
                return new PopupImageViewHolder(AppUtils.inflate(parent, R.layout.popup_image_item, parent, false));
            case 6:
                // Modes 6 and 7 differ only in this layout and in the click action number used
                // when binding.
                CreationViewHolder gifCreationViewHolder = new CreationViewHolder(AppUtils.inflate(parent, R.layout.gif_item_my_creation, parent, false));
                gifCreationViewHolder.creationImage = (ImageView) gifCreationViewHolder.itemView.findViewById(R.id.ivCreationImage);
                return gifCreationViewHolder;
            case 7:
                CreationViewHolder creationViewHolder = new CreationViewHolder(AppUtils.inflate(parent, R.layout.adapter_my_creation, parent, false));
                creationViewHolder.creationImage = (ImageView) creationViewHolder.itemView.findViewById(R.id.ivCreationImage);
                return creationViewHolder;
            case 8:
                // Inflates through the activity field rather than the parent.
                SongCategoryViewHolder songCategoryViewHolder = new SongCategoryViewHolder(LayoutInflater.from((Activity) activity).inflate(R.layout.adapter_song_category, parent, false));
                songCategoryViewHolder.tabName = (TextView) songCategoryViewHolder.itemView.findViewById(R.id.tab_name);
                songCategoryViewHolder.tabIndicator = songCategoryViewHolder.itemView.findViewById(R.id.tab_indicator);
                songCategoryViewHolder.mainImage = songCategoryViewHolder.itemView.findViewById(R.id.imgMain);
                return songCategoryViewHolder;
            case 9:
                TextPickerViewHolder textPickerViewHolder = new TextPickerViewHolder(AppUtils.inflate(parent, R.layout.name_text_picker, parent, false));
                textPickerViewHolder.text = (TextView) textPickerViewHolder.itemView.findViewById(R.id.txt);
                return textPickerViewHolder;
            default:
                // The default mode builds exactly the same row as mode 9.
                TextPickerViewHolder textPickerDefaultViewHolder = new TextPickerViewHolder(AppUtils.inflate(parent, R.layout.name_text_picker, parent, false));
                textPickerDefaultViewHolder.text = (TextView) textPickerDefaultViewHolder.itemView.findViewById(R.id.txt);
                return textPickerDefaultViewHolder;
        }
    }

    /**
     * Each bind replaces the row's click listeners, so a recycled holder never keeps the action or
     * position of the row it showed before.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0:
                // Listeners capture the position at bind time, so after inserts or removals they
                // point at the old index until the row is rebound. The index is the song's place in
                // the full audioList, which kind 2 reads, also while a search shows fewer rows.
                SongViewHolder songViewHolder = (SongViewHolder) holder;
                songViewHolder.songName.setText(((AudioModel) ((ArrayList<?>) this.items).get(position)).getaudioTitle());
                // indexOf compares with equals; a song missing from audioList yields -1, and a
                // song listed twice yields its first index.
                songViewHolder.itemView.setOnClickListener(new DispatchingClickListener(this, ((RangeChangeListener) this.activity).activity.audioList.indexOf(((ArrayList<?>) this.items).get(position)), 2));
                return;
            case 1:
                GalleryItemViewHolder galleryItemViewHolder = (GalleryItemViewHolder) holder;
                // 8 and 0 are GONE and VISIBLE. The lock shows only when the subscribed flag is
                // not TRUE in any letter case and the frame's Lock equals 1; every other case
                // hides it.
                galleryItemViewHolder.lockView.setVisibility((((GIFNameLanguageListActivity) this.host).subscribed.equalsIgnoreCase("TRUE") || ((FrameModel) ((ArrayList<?>) this.items).get(position)).Lock != 1) ? 8 : 0);
                com.bumptech.glide.Glide.with((Activity) this.activity).load(((FrameModel) ((ArrayList<?>) this.items).get(position)).Thumbnail).centerCrop().into(galleryItemViewHolder.sticker);
                // Unlike the other modes, this listener also receives the holder itself as well as
                // the position.
                galleryItemViewHolder.sticker.setOnClickListener(new ListItemClickListener(this, position, galleryItemViewHolder, 3));
                return;
            case 2:
                ImageCardViewHolder imageCardViewHolder = (ImageCardViewHolder) holder;
                // The thumbnail is loaded straight from the image's file path on each bind.
                com.bumptech.glide.RequestBuilder<Drawable> thumbnailRequest = com.bumptech.glide.Glide.with((Activity) this.activity).as(Drawable.class).load(new File(((Image) ((ArrayList<?>) this.items).get(position)).getPath()));
                thumbnailRequest.into(imageCardViewHolder.thumbnail);
                // Thumbnail and check mark get separate listeners, told apart by the last
                // argument, 0 or 1.
                imageCardViewHolder.thumbnail.setOnClickListener(new ImageCardClickHandler(this, position, 0));
                imageCardViewHolder.checkedIcon.setOnClickListener(new ImageCardClickHandler(this, position, 1));
                // The check mark and the overlay both follow isClicked, so a change to that flag
                // shows only after the row is rebound, for example through notifyItemChanged.
                int visibility = ((Image) ((ArrayList<?>) this.items).get(position)).isClicked() ? View.VISIBLE : View.GONE;
                imageCardViewHolder.checkedIcon.setVisibility(visibility);
                imageCardViewHolder.overlay.setVisibility(visibility);
                return;
            case 3:
                LocalImageViewHolder localImageViewHolder = (LocalImageViewHolder) holder;
                // The cache key is the directory string in items, then a fixed segment decoded
                // from Base64 as UTF-8, then the row's file name; the bitmap is looked up again on
                // every bind.
                localImageViewHolder.gallery.setImageBitmap(BitmapCache.getInstance().getBitmap((String) this.items + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8) + ((ImageWidthHeight) ((List<?>) this.host).get(position)).getFileName()));
                // The image and the crop icon share a listener class and are told apart by the
                // last argument, 0 or 1.
                localImageViewHolder.gallery.setOnClickListener(new ClickListenerImpl(this, position, 0));
                localImageViewHolder.cropIcon.setOnClickListener(new ClickListenerImpl(this, position, 1));
                return;
            case 4:
                LocalImageViewHolder imageItemViewHolder = (LocalImageViewHolder) holder;
                imageItemViewHolder.gallery.setImageBitmap(BitmapCache.getInstance().getBitmap((String) this.items + new String(Base64.decode("L2ltYWdlcy8=", 0), StandardCharsets.UTF_8) + ((ImageWidthHeight) ((List<?>) this.host).get(position)).getFileName()));
                // The same binding as mode 3, except that ImageItemClickHandler receives the
                // clicks.
                imageItemViewHolder.gallery.setOnClickListener(new ImageItemClickHandler(this, position, 0));
                imageItemViewHolder.cropIcon.setOnClickListener(new ImageItemClickHandler(this, position, 1));
                return;
            case 5:
                PopupImageViewHolder popupImageViewHolder = (PopupImageViewHolder) holder;
                // Stores the holder on the row view, so code that holds only the view can get the
                // holder back.
                popupImageViewHolder.itemView.setTag(popupImageViewHolder);
                Uri uri = Uri.fromFile(new File(((ImageItem) ((List<?>) this.items).get(position)).path));
                // The request is built with host as its Context, so host must be a Context in this
                // mode.
                com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with((Context) this.host).as(Drawable.class);
                com.bumptech.glide.RequestBuilder<Drawable> loadedRequest = request.load(uri);
                // Resource URIs get the resource theme applied on top of the loaded request
                if (uri != null && "android.resource".equals(uri.getScheme())) {
                    request = loadedRequest.theme(((Context) this.host).getTheme()).signature(com.bumptech.glide.signature.AndroidResourceSignature.obtain((Context) this.host));
                } else {
                    request = loadedRequest;
                }
                // The app-wide request options are applied last, on top of whichever request was
                // chosen above.
                request.apply(MyApplication.requestOptions).into(popupImageViewHolder.image);
                popupImageViewHolder.itemView.setOnClickListener(new DispatchingClickListener(this, position, 12));
                return;
            // Here items holds path strings that Glide loads directly; mode 6 uses click action 14
            // and mode 7 uses 15.
            case 6:
                com.bumptech.glide.Glide.with((Context) this.host).load((String) ((ArrayList<?>) this.items).get(position)).into(((CreationViewHolder) holder).creationImage);
                ((CreationViewHolder) holder).creationImage.setOnClickListener(new DispatchingClickListener(this, position, 14));
                return;
            case 7:
                com.bumptech.glide.Glide.with((Context) this.host).load((String) ((ArrayList<?>) this.items).get(position)).into(((CreationViewHolder) holder).creationImage);
                ((CreationViewHolder) holder).creationImage.setOnClickListener(new DispatchingClickListener(this, position, 15));
                return;
            case 8:
                SongCategoryViewHolder songCategoryViewHolder = (SongCategoryViewHolder) holder;
                songCategoryViewHolder.tabName.setText(((CategoryModel) ((ArrayList<?>) this.items).get(position)).getName());
                songCategoryViewHolder.tabName.setSelected(true);
                // Category icons repeat every eight entries
                int iconIndex = position % 8;
                if (iconIndex == 0) {
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((SelectSongActivity) this.host).getApplicationContext()).load(R.drawable.if_cat_1), songCategoryViewHolder.mainImage);
                } else if (iconIndex == 1) {
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((SelectSongActivity) this.host).getApplicationContext()).load(R.drawable.if_cat_2), songCategoryViewHolder.mainImage);
                } else if (iconIndex == 2) {
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((SelectSongActivity) this.host).getApplicationContext()).load(R.drawable.if_cat_3), songCategoryViewHolder.mainImage);
                } else if (iconIndex == 3) {
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((SelectSongActivity) this.host).getApplicationContext()).load(R.drawable.if_cat_4), songCategoryViewHolder.mainImage);
                } else if (iconIndex == 4) {
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((SelectSongActivity) this.host).getApplicationContext()).load(R.drawable.if_cat_5), songCategoryViewHolder.mainImage);
                } else if (iconIndex == 5) {
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((SelectSongActivity) this.host).getApplicationContext()).load(R.drawable.if_cat_6), songCategoryViewHolder.mainImage);
                } else if (iconIndex == 6) {
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((SelectSongActivity) this.host).getApplicationContext()).load(R.drawable.if_cat_7), songCategoryViewHolder.mainImage);
                } else if (iconIndex == 7) {
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((SelectSongActivity) this.host).getApplicationContext()).load(R.drawable.if_cat_8), songCategoryViewHolder.mainImage);
                }
                // Only the row whose position equals songIndex shows the indicator, so after
                // songIndex changes both the old and new rows must be rebound before it moves.
                songCategoryViewHolder.tabIndicator.setVisibility(((SelectSongActivity) this.host).songIndex == position ? View.VISIBLE : View.GONE);
                songCategoryViewHolder.itemView.setOnClickListener(new DispatchingClickListener(this, position, 21));
                return;
            case 9:
                TextPickerViewHolder textPickerViewHolder = (TextPickerViewHolder) holder;
                textPickerViewHolder.text.setSelected(true);
                // nText is rendered as HTML. An sText equal to Yes in any letter case picks the
                // selected background and any other value the unselected one; a map with no sText
                // key throws NullPointerException.
                textPickerViewHolder.text.setText(Html.fromHtml((String) ((HashMap<?, ?>) ((ArrayList<?>) this.items).get(position)).get("nText")));
                if (((String) ((HashMap<?, ?>) ((ArrayList<?>) this.items).get(position)).get("sText")).equalsIgnoreCase("Yes")) {
                    textPickerViewHolder.text.setBackground(((Context) this.host).getResources().getDrawable(R.drawable.text_bg_select));
                } else {
                    textPickerViewHolder.text.setBackground(((Context) this.host).getResources().getDrawable(R.drawable.text_bg_unselect));
                }
                // Text picker rows in mode 9 report click action 23.
                textPickerViewHolder.text.setOnClickListener(new DispatchingClickListener(this, position, 23));
                return;
            default:
                // The default mode binds the same as mode 9 but reports click action 24.
                TextPickerViewHolder textPickerDefaultViewHolder = (TextPickerViewHolder) holder;
                textPickerDefaultViewHolder.text.setSelected(true);
                textPickerDefaultViewHolder.text.setText(Html.fromHtml((String) ((HashMap<?, ?>) ((ArrayList<?>) this.items).get(position)).get("nText")));
                if (((String) ((HashMap<?, ?>) ((ArrayList<?>) this.items).get(position)).get("sText")).equalsIgnoreCase("Yes")) {
                    textPickerDefaultViewHolder.text.setBackground(((Context) this.host).getResources().getDrawable(R.drawable.text_bg_select));
                } else {
                    textPickerDefaultViewHolder.text.setBackground(((Context) this.host).getResources().getDrawable(R.drawable.text_bg_unselect));
                }
                textPickerDefaultViewHolder.text.setOnClickListener(new DispatchingClickListener(this, position, 24));
                return;
        }
    }

    /**
     * Modes 3 and 4 count host because their items field is a path string; every other mode counts
     * items.
     */
    @Override
    public final int getItemCount() {
        switch (this.viewType) {
            case 0:
                return ((ArrayList<?>) this.items).size();
            case 1:
                return ((ArrayList<?>) this.items).size();
            case 2:
                return ((ArrayList<?>) this.items).size();
            case 3:
                return ((List<?>) this.host).size();
            case 4:
                return ((List<?>) this.host).size();
            case 5:
                return ((List<?>) this.items).size();
            case 6:
                return ((ArrayList<?>) this.items).size();
            case 7:
                return ((ArrayList<?>) this.items).size();
            case 8:
                return ((ArrayList<?>) this.items).size();
            case 9:
                return ((ArrayList<?>) this.items).size();
            default:
                return ((ArrayList<?>) this.items).size();
        }
    }

    /**
     * Fixes mode 1: the language screen supplies the subscription flag, the list holds FrameModel
     * rows, and the activity serves Glide and inflation.
     */
    public MultiTypeAdapter(GIFNameLanguageListActivity gifNameLanguageListActivity, ArrayList list, Activity activity) {
        this.viewType = 1;
        this.host = gifNameLanguageListActivity;
        this.items = list;
        this.activity = activity;
    }

    /**
     * Fixes mode 8: the song screen supplies songIndex and the icon context, and the list holds
     * CategoryModel rows.
     */
    public MultiTypeAdapter(SelectSongActivity selectSongActivity, Activity activity, ArrayList arrayList) {
        this.viewType = 8;
        this.host = selectSongActivity;
        this.activity = activity;
        this.items = arrayList;
    }

    /**
     * Only mode 1 reports ids, using the position itself, so an id belongs to a slot rather than
     * to a frame; other modes return the superclass default, NO_ID.
     */
    @Override
    public long getItemId(int position) {
        if (this.viewType != 1) {
            return super.getItemId(position);
        }
        return position;
    }

    /**
     * Mode 1 reports each FrameModel's own viewType, which sorts rows into separate recycling
     * pools; creation still picks the layout from the mode field alone.
     */
    @Override
    public int getItemViewType(int position) {
        if (this.viewType != 1) {
            return super.getItemViewType(position);
        }
        return ((FrameModel) ((ArrayList<?>) this.items).get(position)).viewType;
    }
}
