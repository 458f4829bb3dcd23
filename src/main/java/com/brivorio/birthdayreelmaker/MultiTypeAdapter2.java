/*
 * Binds one of several list screens to a RecyclerView, with the screen chosen once by adapterType
 * and never changed. Each overridden method switches on adapterType: onCreateViewHolder inflates
 * that screen's row layout and caches its views in a holder, and onBindViewHolder casts the holder
 * back to the same class and fills it from the matching model type in items. The activity field is
 * cast to the concrete activity class each screen expects, for contexts and Glide loads. Row
 * clicks go to listener objects that get this adapter, the row position and a mode number. Only
 * type 4 uses more than one row view type, mixing GIF rows with ad placeholder rows.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.activity.AllLanguageActivity;
import com.brivorio.birthdayreelmaker.activity.CategoryActivity;
import com.brivorio.birthdayreelmaker.activity.LanguageActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedLanguageActivity;
import com.brivorio.birthdayreelmaker.autofittextview.AutofitTextView;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageActivity;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.MediaDetails;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.Pojo;
import com.brivorio.birthdayreelmaker.model.CategoryModel;
import com.brivorio.birthdayreelmaker.model.CountryModel;
import com.brivorio.birthdayreelmaker.model.LanguageModel;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * A single adapter class serves all screens, so a new screen needs a matching case in
 * onCreateViewHolder and onBindViewHolder, plus getItemViewType, getItemId or
 * onAttachedToRecyclerView when it needs them. A row built by one case and bound by another fails
 * its cast.
 */
public final class MultiTypeAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   // Selects which screen's list this adapter binds
   public final int adapterType;
   /**
    * Held as Object and cast to a concrete activity class in each case, for example
    * AllLanguageActivity for type 2 and CategoryActivity for type 3. Passing any other activity
    * for that type throws ClassCastException when the first row is created or bound. The
    * one-argument constructor leaves it null.
    */
   public Object activity;
   /**
    * Raw list whose element type depends on adapterType: CountryModel for 0 and 1, LanguageModel
    * for 2 and the default, CategoryModel for 3, 5, 8 and 9, Pojo for 4, CharSequence for 6 and
    * FrameModel for 7.
    */
   public List items;

   /**
    * Leaves activity and items null, so both public fields must be assigned before the
    * RecyclerView asks for a count or a row, or getItemCount throws NullPointerException.
    */
   public MultiTypeAdapter2(int adapterType) {
      this.adapterType = adapterType;
   }

   /**
    * Keeps a reference to the caller's list, not a copy. Changes the caller makes to that list
    * show up here, and the caller must notify the adapter for the RecyclerView to redraw.
    */
   public MultiTypeAdapter2(BaseActivity2 baseActivity, ArrayList list, int adapterType) {
      this.adapterType = adapterType;
      this.activity = baseActivity;
      this.items = list;
   }

   @Override
   public final int getItemCount() {
      // Every branch returns the size of the same list. Types 0 and 1 call size() through List,
      // and the other types cast to ArrayList first, which works with the list passed to the
      // three-argument constructor.
      switch(adapterType) {
      case 0:
         return items.size();
      case 1:
         return items.size();
      case 2:
         return ((ArrayList)items).size();
      case 3:
         return ((ArrayList)items).size();
      case 4:
         return ((ArrayList)items).size();
      case 5:
         return ((ArrayList)items).size();
      case 6:
         return ((ArrayList)items).size();
      case 7:
         return ((ArrayList)items).size();
      case 8:
         return ((ArrayList)items).size();
      case 9:
         return ((ArrayList)items).size();
      default:
         return ((ArrayList)items).size();
      }
   }

   @Override
   public long getItemId(int position) {
      // Only type 7 gives ids, and it uses the row position. An item's id therefore changes when
      // rows are inserted or removed above it. Other types use the RecyclerView default.
      switch(adapterType) {
      case 7:
         return (long)position;
      default:
         return super.getItemId(position);
      }
   }

   @Override
   public int getItemViewType(int position) {
      // Type 0 always reports 2, but onCreateViewHolder ignores viewType for type 0. Types 4 and 7
      // read the model's own viewType field, and only type 4 acts on it: value 1 gets the ad
      // layout. Other types fall back to the superclass result.
      switch(adapterType) {
      case 0:
         return 2;
      case 4:
         return ((Pojo)((ArrayList)items).get(position)).viewType;
      case 7:
         return ((FrameModel)((ArrayList)items).get(position)).viewType;
      default:
         return super.getItemViewType(position);
      }
   }

   @Override
   public void onAttachedToRecyclerView(RecyclerView recyclerView) {
      // Adds grid spacing only for type 4. The decoration is added on each attach, while the
      // adapter itself stays unchanged.
      switch(adapterType) {
      case 4:
         recyclerView.addItemDecoration(new GridSpacingDecoration());
         return;
      default:
         return;
      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      // Each case casts the holder to the class that the same case in onCreateViewHolder created.
      // The two switches must stay in step.
      switch(adapterType) {
      case 0: {
         ImageViewHolder holder = (ImageViewHolder)viewHolder;
         CountryModel model = (CountryModel)items.get(position);
         holder.titleView.setText(model.getCountryName());
         // When getImage() returns null, the ImageView is not touched, so a recycled row keeps the
         // flag it showed before.
         if(model.getImage() != null) {
            holder.imageView.setImageDrawable(model.getImage());
         }

         // The listener captures the position and model as they were at bind time. If rows move
         // without a rebind, a click reports the old index. Mode 0 tells this row apart from type
         // 1 rows, which use the same listener class.
         ListItemClickListener listener = new ListItemClickListener(this, position, model, 0);
         holder.cardView.setOnClickListener(listener);
         return;
      }
      case 1: {
         AlbumViewHolder holder = (AlbumViewHolder)viewHolder;
         CountryModel model = (CountryModel)items.get(position);
         holder.titleText.setText(model.getCountryName());
         if(model.getImage() != null) {
            holder.thumbnail.setImageDrawable(model.getImage());
         }

         ListItemClickListener listener = new ListItemClickListener(this, position, model, 1);
         holder.cardView.setOnClickListener(listener);
         return;
      }
      case 2: {
         LanguageViewHolder holder = (LanguageViewHolder)viewHolder;
         holder.titleView.setText(((LanguageModel)((ArrayList)items).get(position)).getTitle());
         // isTrue chooses the highlighted look: btn_main_color with white text when true, and
         // btn_main_colors with black text otherwise. Both branches set both background and text
         // color, so a recycled row never keeps the look of the row it showed before.
         boolean isTrue = ((LanguageModel)((ArrayList)items).get(position)).isTrue;
         // The cast to AllLanguageActivity only supplies a Context for getDrawable, but it still
         // fails for any other activity.
         Context context = (AllLanguageActivity) activity;
         String color_flag;
         if (isTrue) {
            holder.languageLayout.setBackground(context.getDrawable(R.drawable.btn_main_color));
            color_flag="#FFFFFF";
         } else {
            holder.languageLayout.setBackground(context.getDrawable(R.drawable.btn_main_colors));
            color_flag="#000000";
         }
         holder.titleView.setTextColor(Color.parseColor(color_flag));
         // The mode number given to DispatchingClickListener is not always the adapterType. Type 2
         // passes 1, type 9 passes 10 and the default passes 13.
         DispatchingClickListener listener = new DispatchingClickListener(this, position, 1);
         holder.itemView.setOnClickListener(listener);

         return;
      }
      case 3: {
         CategoryViewHolder holder = (CategoryViewHolder)viewHolder;

         holder.categoryName.setText(((CategoryModel)((ArrayList)items).get(position)).categoryName);
         String name = ((CategoryModel)((ArrayList)items).get(position)).Name;
         holder.tabName.setText(name);
         // Cycles eight category pictures by position. For example, position 10 gives 10 % 8 = 2
         // and loads if_cat_3. Positions are never negative, so the default case is never reached.
         int imageIndex = position % 8;
            switch (imageIndex) {
                case 0:
                    // Glide is given the application context, so the load follows the application
                    // lifecycle rather than this activity's lifecycle.
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((CategoryActivity) activity).getApplicationContext())
                        .load(R.drawable.if_cat_1), holder.tabImage);
                    break;
                case 1:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((CategoryActivity) activity).getApplicationContext())
                        .load(R.drawable.if_cat_2), holder.tabImage);
                    break;
                case 2:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((CategoryActivity) activity).getApplicationContext())
                        .load(R.drawable.if_cat_3), holder.tabImage);
                    break;
                case 3:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((CategoryActivity) activity).getApplicationContext())
                        .load(R.drawable.if_cat_4), holder.tabImage);
                    break;
                case 4:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((CategoryActivity) activity).getApplicationContext())
                        .load(R.drawable.if_cat_5), holder.tabImage);
                    break;
                case 5:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((CategoryActivity) activity).getApplicationContext())
                        .load(R.drawable.if_cat_6), holder.tabImage);
                    break;
                case 6:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((CategoryActivity) activity).getApplicationContext())
                        .load(R.drawable.if_cat_7), holder.tabImage);
                    break;
                case 7:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((CategoryActivity) activity).getApplicationContext())
                        .load(R.drawable.if_cat_8), holder.tabImage);
                    break;
                default:
                    break;
            }
         DispatchingClickListener listener = new DispatchingClickListener(this, position, 3);
         holder.itemView.setOnClickListener(listener);

         return;
      }
      case 4: {
         // Rows whose Pojo viewType is 1 were built as ShimmerViewHolder. Returning here, before the
         // GifViewHolder cast, is what keeps those rows from throwing. Nothing is bound on ad rows
         // by this method.
         if (getItemViewType(position) == 1) {
            return;
         }

         GifViewHolder holder = (GifViewHolder)viewHolder;
         // Loads the first media entry's medium GIF, center-cropped to fill the view, with Glide
         // bound to the activity. A Pojo with an empty media list fails at get(0).
         com.bumptech.glide.Glide.with((Activity) activity).as(Drawable.class)
                 .load(((MediaDetails) ((Pojo) ((ArrayList) items).get(position)).getMedia().get(0)).getMediumgif().get("url"))
                 .transform(new com.bumptech.glide.load.resource.bitmap.CenterCrop())
                 .into(holder.imageView);
         String contentDescription = ((Pojo)((ArrayList)items).get(position)).getContent_description();
         // The same URL is read a second time as text for the click listener. String.valueOf turns
         // a null lookup result into the text "null".
         String gifUrl = String.valueOf(((MediaDetails)((Pojo)((ArrayList)items).get(position)).getMedia().get(0)).getMediumgif().get("url"));

         // Unlike the other types, this click handler gets the row's description and GIF URL
         // instead of a position.
         GifClickListener listener = new GifClickListener(this, contentDescription, gifUrl);
         holder.imageView.setOnClickListener(listener);
         return;
      }
      case 5: {
         CardViewHolder holder = (CardViewHolder)viewHolder;

         // Type 5 puts categoryName in the subtitle and Name in the title, using the same
         // CategoryModel fields as type 3 and the same eight-picture cycle.
         holder.subtitleView.setText(((CategoryModel)((ArrayList)items).get(position)).categoryName);
         String name = ((CategoryModel)((ArrayList)items).get(position)).Name;
         holder.titleView.setText(name);
         int imageIndex = position % 8;
            switch (imageIndex) {
                case 0:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageActivity) activity).getApplicationContext())
                            .load(R.drawable.if_cat_1), holder.imageView);
                    break;
                case 1:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageActivity) activity).getApplicationContext())
                            .load(R.drawable.if_cat_2), holder.imageView);
                    break;
                case 2:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageActivity) activity).getApplicationContext())
                            .load(R.drawable.if_cat_3), holder.imageView);
                    break;
                case 3:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageActivity) activity).getApplicationContext())
                            .load(R.drawable.if_cat_4), holder.imageView);
                    break;
                case 4:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageActivity) activity).getApplicationContext())
                            .load(R.drawable.if_cat_5), holder.imageView);
                    break;
                case 5:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageActivity) activity).getApplicationContext())
                            .load(R.drawable.if_cat_6), holder.imageView);
                    break;
                case 6:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageActivity) activity).getApplicationContext())
                            .load(R.drawable.if_cat_7), holder.imageView);
                    break;
                case 7:
                    AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageActivity) activity).getApplicationContext())
                            .load(R.drawable.if_cat_8), holder.imageView);
                    break;
                default:
                    break;
            }
         // Mode 5 matches adapterType here.
         DispatchingClickListener listener = new DispatchingClickListener(this, position, 5);
         holder.itemView.setOnClickListener(listener);

         return;
      }
      case 6: {
         GifTagViewHolder holder = (GifTagViewHolder)viewHolder;

         // For type 6, each element is the tag text itself and is shown directly.
         holder.tagName.setText((CharSequence)((ArrayList)this.items).get(position));
         int imageIndex = position % 8;
         switch (imageIndex) {
             case 0:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageAllActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_1), holder.tabImage);
                 break;
             case 1:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageAllActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_2), holder.tabImage);
                 break;
             case 2:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageAllActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_3), holder.tabImage);
                 break;
             case 3:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageAllActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_4), holder.tabImage);
                 break;
             case 4:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageAllActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_5), holder.tabImage);
                 break;
             case 5:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageAllActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_6), holder.tabImage);
                 break;
             case 6:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageAllActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_7), holder.tabImage);
                 break;
             case 7:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFLanguageAllActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_8), holder.tabImage);
                 break;
             default:
                 break;
         }

         // Mode 6 matches adapterType here.
         DispatchingClickListener listener = new DispatchingClickListener(this, position, 6);
         holder.itemView.setOnClickListener(listener);
         return;
      }
      case 7: {
         GifCategoryItemViewHolder holder = (GifCategoryItemViewHolder)viewHolder;

         // Shows the FrameModel's Name and loads its Thumbnail. Here Glide is bound to the
         // activity instead of the application context, so the load follows
         // GIFLanguageListActivity's lifecycle.
         holder.tabName.setText(((FrameModel)((ArrayList)this.items).get(position)).Name);
         GIFLanguageListActivity listActivity = (GIFLanguageListActivity)this.activity;
         com.bumptech.glide.Glide.with(listActivity).load(((FrameModel)((ArrayList)this.items).get(position)).Thumbnail).into(holder.tabImage);
         // Mode 7 matches adapterType here.
         DispatchingClickListener listener = new DispatchingClickListener(this, position, 7);
         holder.itemView.setOnClickListener(listener);
         return;
      }
      // Same binding as type 5, but the context comes from GIFNameLanguageActivity and the mode is
      // 8.
      case 8: {
         CardViewHolder holder = (CardViewHolder)viewHolder;
         holder.subtitleView.setText(((CategoryModel)((ArrayList)items).get(position)).categoryName);
         String name = ((CategoryModel)((ArrayList)items).get(position)).Name;
         holder.titleView.setText(name);
         int imageIndex = position % 8;
         switch (imageIndex) {
             case 0:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFNameLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_1), holder.imageView);
                 break;
             case 1:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFNameLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_2), holder.imageView);
                 break;
             case 2:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFNameLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_3), holder.imageView);
                 break;
             case 3:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFNameLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_4), holder.imageView);
                 break;
             case 4:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFNameLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_5), holder.imageView);
                 break;
             case 5:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFNameLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_6), holder.imageView);
                 break;
             case 6:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFNameLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_7), holder.imageView);
                 break;
             case 7:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GIFNameLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_8), holder.imageView);
                 break;
             default:
                 break;
         }
         DispatchingClickListener listener = new DispatchingClickListener(this, position, 8);
         holder.itemView.setOnClickListener(listener);

         return;
      }
      // Same binding as type 5, with the context from GreetingAnimatedLanguageActivity.
      case 9: {
         CardViewHolder holder = (CardViewHolder)viewHolder;

         holder.subtitleView.setText(((CategoryModel)((ArrayList)this.items).get(position)).categoryName);
         String name = ((CategoryModel)((ArrayList)this.items).get(position)).Name;
         holder.titleView.setText(name);
         int imageIndex = position % 8;
         switch (imageIndex) {
             case 0:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GreetingAnimatedLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_1), holder.imageView);
                 break;
             case 1:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GreetingAnimatedLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_2), holder.imageView);
                 break;
             case 2:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GreetingAnimatedLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_3), holder.imageView);
                 break;
             case 3:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GreetingAnimatedLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_4), holder.imageView);
                 break;
             case 4:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GreetingAnimatedLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_5), holder.imageView);
                 break;
             case 5:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GreetingAnimatedLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_6), holder.imageView);
                 break;
             case 6:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GreetingAnimatedLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_7), holder.imageView);
                 break;
             case 7:
                 AppUtils.loadInto(com.bumptech.glide.Glide.with(((GreetingAnimatedLanguageActivity) activity).getApplicationContext())
                         .load(R.drawable.if_cat_8), holder.imageView);
                 break;
             default:
                 break;
         }

         // Type 9 passes mode 10, not 9.
         DispatchingClickListener listener = new DispatchingClickListener(this, position, 10);
         holder.itemView.setOnClickListener(listener);

         return;
      }
      // Any adapterType outside 0 to 9 lands here and needs LanguageActivity. The highlighting is
      // the same as type 2, but the text colors come from color resources instead of parsed hex
      // strings.
      default: {
         LanguageViewHolder holder = (LanguageViewHolder)viewHolder;

         holder.titleView.setText(((LanguageModel)((ArrayList)this.items).get(position)).getTitle());
         boolean isTrue = ((LanguageModel)((ArrayList)this.items).get(position)).isTrue;
         LanguageActivity languageActivity = (LanguageActivity) activity;
         Resources resources;
         int colorRes;
         if (isTrue) {
            holder.languageLayout.setBackground(languageActivity.getDrawable(R.drawable.btn_main_color));
            resources = languageActivity.getResources();
            colorRes = R.color.white;
         } else {
            holder.languageLayout.setBackground(languageActivity.getDrawable(R.drawable.btn_main_colors));
            resources = languageActivity.getResources();
            colorRes = R.color.black;
         }
         holder.titleView.setTextColor(resources.getColor(colorRes));
         // Mode 13 is passed for every type handled by this default branch.
         DispatchingClickListener listener = new DispatchingClickListener(this, position, 13);
         holder.itemView.setOnClickListener(listener);
         return;
      }
      }
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Chooses the layout by adapterType. viewType is consulted only for type 4.
      switch(adapterType) {
      case 0: {
         View view = AppUtils.inflateLayout(parent, R.layout.adapter_country, parent, false);
         ImageViewHolder holder = new ImageViewHolder(view);
         holder.titleView = (TextView)view.findViewById(R.id.txt_name);
         holder.imageView = (ShapeableImageView)view.findViewById(R.id.iv_flag);
         // For type 0, the click target is the lout_main card. Type 1 uses iv_close as its click
         // target instead.
         holder.cardView = (CardView) view.findViewById(R.id.lout_main);
         return holder;
      }
      case 1: {
         View view = AppUtils.inflateLayout(parent, R.layout.adapter_country_select, parent, false);
         AlbumViewHolder holder = new AlbumViewHolder(view);
         holder.titleText = (TextView)view.findViewById(R.id.txt_name);
         holder.thumbnail = (ShapeableImageView)view.findViewById(R.id.iv_flag);
         holder.cardView = (CardView) view.findViewById(R.id.iv_close);
         return holder;
      }
      case 2: {
         // attachToRoot is false because RecyclerView adds the row view to its parent itself. This
         // layout and its view ids are shared with the default branch.
         View view = LayoutInflater.from(((AllLanguageActivity) activity).getApplicationContext()).inflate(R.layout.adapter_language, parent, false);

         LanguageViewHolder holder = new LanguageViewHolder(view);
         holder.titleView = (TextView)view.findViewById(R.id.txtName);
         // imgCheck is looked up but not stored in the holder, so onBindViewHolder cannot reach
         // it.
         ImageView checkView = (ImageView)view.findViewById(R.id.imgCheck);
         holder.languageLayout = (RelativeLayout) view.findViewById(R.id.llMain);
         return holder;
      }
      case 3: {
         View view = LayoutInflater.from(((CategoryActivity) activity).getApplicationContext()).inflate(R.layout.adapter_category, parent, false);
         CategoryViewHolder holder = new CategoryViewHolder(view);
         holder.tabName = (TextView)view.findViewById(R.id.tab_name);
         holder.categoryName = (TextView)view.findViewById(R.id.category_name);
         holder.tabImage = (ImageView)view.findViewById(R.id.tab_image);
         return holder;
      }
      case 4: {
         // Inflates with the activity itself rather than its application context, unlike types 2,
         // 3, 5, 6, 8 and 9.
         Activity context = (Activity)activity;
         RecyclerView.ViewHolder holder;
         // Value 1 comes from the Pojo's viewType through getItemViewType. These rows get the ad
         // layout and keep only adContainer in the holder. onBindViewHolder returns early for
         // them.
         if(viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.gif_item_ad_theme, parent, false);
            ShimmerViewHolder adHolder = new ShimmerViewHolder(view);
            holder = adHolder;
            CardView themeAdView = (CardView)view.findViewById(R.id.theme_ad_relative);
            adHolder.adContainer = (FrameLayout)view.findViewById(R.id.native_admob_container);
            ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout)view.findViewById(R.id.nativeShimmerLayout);
         } else {
            // Every viewType other than 1 becomes a GIF row with a GifImageView, which type 4
            // binding fills through Glide.
            View view = LayoutInflater.from(context).inflate(R.layout.gif_item_main, parent, false);
            GifViewHolder gifHolder = new GifViewHolder(view);
            holder = gifHolder;
            gifHolder.imageView = (GifImageView)view.findViewById(R.id.image);
         }
         return holder;
      }
      case 5: {
         // Types 5, 8 and 9 share this layout and CardViewHolder. They differ only in which
         // activity supplies the context.
         View view = LayoutInflater.from(((GIFLanguageActivity) activity).getApplicationContext()).inflate(R.layout.gif_item_category_main, parent, false);
         CardViewHolder holder = new CardViewHolder(view);
         holder.titleView = (TextView)view.findViewById(R.id.tab_name);
         holder.subtitleView = (TextView)view.findViewById(R.id.category_name);
         holder.imageView = (ImageView)view.findViewById(R.id.tab_image);
         return holder;
      }
      case 6: {
         View view = LayoutInflater.from(((GIFLanguageAllActivity) activity).getApplicationContext()).inflate(R.layout.gif_item_tag, parent, false);
         GifTagViewHolder holder = new GifTagViewHolder(view);
         holder.tagName = (AppCompatTextView)view.findViewById(R.id.tag_name);
         holder.tabImage = (ImageView)view.findViewById(R.id.tab_image);
         return holder;
      }
      case 7: {
         // Type 7 uses an auto-fitting title and a GifImageView, which Glide fills from the
         // FrameModel thumbnail.
         View view = AppUtils.inflateLayout(parent, R.layout.gif_item_gif_category, parent, false);
         GifCategoryItemViewHolder holder = new GifCategoryItemViewHolder(view);
         holder.tabName = (AutofitTextView)view.findViewById(R.id.tab_name);
         holder.tabImage = (GifImageView)view.findViewById(R.id.tab_image);
         return holder;
      }
      case 8: {
         View view = LayoutInflater.from(((GIFNameLanguageActivity) activity).getApplicationContext()).inflate(R.layout.gif_item_category_main, parent, false);
         CardViewHolder holder = new CardViewHolder(view);
         holder.titleView = (TextView)view.findViewById(R.id.tab_name);
         holder.subtitleView = (TextView)view.findViewById(R.id.category_name);
         holder.imageView = (ImageView)view.findViewById(R.id.tab_image);
         return holder;
      }
      case 9: {
         View view = LayoutInflater.from(((GreetingAnimatedLanguageActivity) activity).getApplicationContext()).inflate(R.layout.gif_item_category_main, parent, false);
         CardViewHolder holder = new CardViewHolder(view);
         holder.titleView = (TextView)view.findViewById(R.id.tab_name);
         holder.subtitleView = (TextView)view.findViewById(R.id.category_name);
         holder.imageView = (ImageView)view.findViewById(R.id.tab_image);
         return holder;
      }
      default: {
         // Same layout and holder as type 2, with the context taken from LanguageActivity.
         View view = LayoutInflater.from(((LanguageActivity) activity).getApplicationContext()).inflate(R.layout.adapter_language, parent, false);
         LanguageViewHolder holder = new LanguageViewHolder(view);
         holder.titleView = (TextView)view.findViewById(R.id.txtName);
         ImageView checkView = (ImageView)view.findViewById(R.id.imgCheck);
         holder.languageLayout = (RelativeLayout)view.findViewById(R.id.llMain);
         return holder;
      }
      }
   }
}
