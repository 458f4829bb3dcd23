/*
 * Handles clicks from many lists, pagers and dialogs in one listener: the kind fixed at
 * construction picks a branch of onClick, owner is cast to the adapter, holder or activity that
 * branch expects, and position is the clicked item's index. Many branches do not act at once but
 * hand an ItemClickCallback or ConfigCompleteListener to AdManager2.showInterstitial, and that
 * callback carries the item forward. Several branches share statics on SelectImageActivity
 * (currentIndex for the output size, counter for the album) and ReelEditorActivity.selectedIndex,
 * so the branches that set them must run before those that read them. Kind 2 prepares a track and
 * puts a kind 20 listener on the cut dialog's select button, which trims using the player and
 * range kind 2 set up.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.brivorio.birthdayreelmaker.activity.AllLanguageActivity;
import com.brivorio.birthdayreelmaker.activity.CategoryActivity;
import com.brivorio.birthdayreelmaker.activity.LanguageActivity;
import com.brivorio.birthdayreelmaker.activity.MyCreationActivity;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;
import com.brivorio.birthdayreelmaker.activity.SelectImageActivity;
import com.brivorio.birthdayreelmaker.activity.SelectImageOneByOne;
import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.animatedcard.GalleryClass.models.ImageItem;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFCreationActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageListActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameImagePickerActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameLanguageActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.Album;
import com.brivorio.birthdayreelmaker.model.AudioModel;
import com.brivorio.birthdayreelmaker.model.CategoryModel;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.brivorio.birthdayreelmaker.model.ImagesModel;
import com.brivorio.birthdayreelmaker.model.SelectImageModel;
import com.jaygoo.widget.RangeSeekBar;
import com.tbuonomo.viewpagerdotsindicator.BaseDotsIndicator;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class DispatchingClickListener implements View.OnClickListener {
    // Selects which click action this listener performs
    public final int kind;
    /**
     * Cast in each branch to the type that branch needs; if kind and owner's real type do not
     * match, the click throws ClassCastException.
     */
    public final Object owner;
    /**
     * Index of the clicked item in the owner's list; for kind 4 it is a page index, and for kinds
     * 2 and 20 it indexes the activity's audioList.
     */
    public final int position;

    /**
     * Argument order differs from field order: owner, position, then kind, e.g. new
     * DispatchingClickListener(selectMusicActivity, position, 20) builds the trim action for the
     * same track.
     */
    public DispatchingClickListener(Object owner, int position, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Any kind outside 0 to 23 falls to default, which handles the greeting card text list.
        switch (this.kind) {
            case 0:
                // Kind 0: the clicked album's images become the contents of a new GalleryFragment
                // that replaces what is shown in frame_image_picker, and the title shows the
                // album's bucket.
                PickerHolder pickerHolder = (PickerHolder) this.owner;
                GIFNameImagePickerActivity gIFNameImagePickerActivity = (GIFNameImagePickerActivity) pickerHolder.activity;
                gIFNameImagePickerActivity.getClass();
                try {
                    // An out-of-range position throws here, before the title or fragment change,
                    // and the catch below only prints it.
                    Album album = (Album) gIFNameImagePickerActivity.pickerFragment.albums.get(this.position);
                    String bucket = ((Album) gIFNameImagePickerActivity.pickerFragment.albums.get(this.position)).getBucket();
                    gIFNameImagePickerActivity.titleView.setText(bucket);
                    gIFNameImagePickerActivity.displayedImages = album.getArrImage();
                    gIFNameImagePickerActivity.galleryFragment = new GalleryFragment();
                    GalleryFragment galleryFragment = gIFNameImagePickerActivity.galleryFragment;
                    // Images and host are written straight into the fragment's fields before the
                    // transaction, so they are in place when it attaches.
                    galleryFragment.imageItems = gIFNameImagePickerActivity.displayedImages;
                    galleryFragment.host = gIFNameImagePickerActivity;
                    FragmentManager supportFragmentManager = gIFNameImagePickerActivity.getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    // replace removes any fragment already in the container, so repeated album
                    // clicks do not stack galleries.
                    supportFragmentManager.beginTransaction().replace(R.id.frame_image_picker, gIFNameImagePickerActivity.galleryFragment, null).commit();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                MultiTypeAdapter2 allLanguageAdapter = (MultiTypeAdapter2) this.owner;
                allLanguageAdapter.getClass();
                // Kind 1: the item action is deferred to an ItemClickCallback of mode 0, holding
                // this adapter and position, which AdManager2 receives along with the
                // all-languages screen.
                AdManager2.getInstance().showInterstitial((AllLanguageActivity) allLanguageAdapter.activity, new ItemClickCallback(allLanguageAdapter, this.position, 0));
                return;
            case 2:
                // Kind 2: the owner adapter's activity field is a RangeChangeListener, and its
                // activity is the SelectMusicActivity that hosts the cut dialog.
                SelectMusicActivity selectMusicActivity = ((RangeChangeListener) ((MultiTypeAdapter) this.owner).activity).activity;
                // Release the earlier preview's player before a new one replaces it, and show the
                // play icon again.
                if (selectMusicActivity.mediaPlayer != null) {
                    selectMusicActivity.mediaPlayer.release();
                    selectMusicActivity.playPauseButton.setImageResource(R.drawable.play);
                }
                selectMusicActivity.titleText.setText(((AudioModel) selectMusicActivity.audioList.get(this.position)).getaudioTitle());
                // The duration is a string parsed here as long and below as float and int, so a
                // non-numeric value throws NumberFormatException before the dialog opens.
                selectMusicActivity.durationText.setText(SelectMusicActivity.formatDuration(Long.parseLong(((AudioModel) selectMusicActivity.audioList.get(this.position)).getaudioDuration())));
                selectMusicActivity.rangeSeekBar.setProgressDescription("0");
                RangeSeekBar rangeSeekBar = selectMusicActivity.rangeSeekBar;
                // Rules and both thumbs span the whole track, e.g. a duration string of "180000"
                // sets the range to 0..180000 and cutEnd to 180000.
                rangeSeekBar.setRules(0.0f, Float.parseFloat(((AudioModel) selectMusicActivity.audioList.get(this.position)).getaudioDuration()));
                selectMusicActivity.rangeSeekBar.setValue(0.0f, Float.parseFloat(((AudioModel) selectMusicActivity.audioList.get(this.position)).getaudioDuration()));
                // cutStart and cutEnd are what kind 20 later reads to compute the trim.
                selectMusicActivity.cutStart = 0;
                selectMusicActivity.cutEnd = Integer.parseInt(((AudioModel) selectMusicActivity.audioList.get(this.position)).getaudioDuration());
                // A new RangeChangeListener on this activity keeps the cut range in step with the
                // thumbs.
                selectMusicActivity.rangeSeekBar.setOnRangeChangedListener(new RangeChangeListener(selectMusicActivity));
                // A new player for this track; kind 20 pauses it when trimming starts.
                selectMusicActivity.mediaPlayer = new MediaPlayer();
                // If the source cannot be opened or prepared, a message says so and the cut
                // dialog stays closed.
                try {
                    selectMusicActivity.mediaPlayer.setDataSource(selectMusicActivity.activity, ((AudioModel) selectMusicActivity.audioList.get(this.position)).getaudioUri());
                    selectMusicActivity.mediaPlayer.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(selectMusicActivity, selectMusicActivity.getString(R.string.some_error), Toast.LENGTH_SHORT).show();
                    return;
                }
                selectMusicActivity.cutDialog.show();
                // Cancel gets PlayClickListener mode 1; select gets kind 20 with the same
                // position, so the trim acts on the track just prepared.
                selectMusicActivity.cancelButton.setOnClickListener(new PlayClickListener(selectMusicActivity, 1));
                selectMusicActivity.selectButton.setOnClickListener(new DispatchingClickListener(selectMusicActivity, this.position, 20));
                return;
            case 3:
                MultiTypeAdapter2 categoryAdapter = (MultiTypeAdapter2) this.owner;
                categoryAdapter.getClass();
                // Kind 3: same deferral as kind 1, with ItemClickCallback mode 1 on the category
                // screen.
                AdManager2.getInstance().showInterstitial((CategoryActivity) categoryAdapter.activity, new ItemClickCallback(categoryAdapter, this.position, 1));
                return;
            case 4:
                // Kind 4: a pager indicator dot; the click scrolls the pager to that dot's page
                // with animation.
                DotsIndicator dotsIndicator = (DotsIndicator) this.owner;
                // Clicks are ignored while the indicator has dot clicks turned off.
                if (!dotsIndicator.getDotsClickable()) {
                    return;
                }
                BaseDotsIndicator.Pager currentPager = dotsIndicator.getPager();
                // With no pager attached the count is taken as 0, so nothing passes; e.g. with 3
                // pages, dots 0 to 2 scroll and any higher index does nothing.
                if (this.position < (currentPager != null ? currentPager.getCount() : 0)) {
                    dotsIndicator.getPager().setCurrentItem(this.position, true);
                    return;
                }
                return;
            case 5:
                MultiTypeAdapter2 gifLanguageAdapter = (MultiTypeAdapter2) this.owner;
                gifLanguageAdapter.getClass();
                // Kind 5: same deferral with ItemClickCallback mode 3 on the GIF language screen.
                AdManager2.getInstance().showInterstitial((GIFLanguageActivity) gifLanguageAdapter.activity, new ItemClickCallback(gifLanguageAdapter, this.position, 3));
                return;
            case 6:
                MultiTypeAdapter2 gifLanguageAllAdapter = (MultiTypeAdapter2) this.owner;
                // Kind 6 shows no ad: the clicked language string becomes the category, the title
                // becomes that name plus the gif label, and both a gif search and an auto-search
                // fetch run for it.
                String language = (String) ((ArrayList) gifLanguageAllAdapter.items).get(this.position);
                GIFLanguageAllActivity gIFLanguageAllActivity = (GIFLanguageAllActivity) gifLanguageAllAdapter.activity;
                gIFLanguageAllActivity.categoryName = language;
                gIFLanguageAllActivity.titleText.setText(gIFLanguageAllActivity.categoryName + " " + gIFLanguageAllActivity.getString(R.string.gif));
                gIFLanguageAllActivity.searchGifs(gIFLanguageAllActivity.categoryName);
                gIFLanguageAllActivity.fetchAutoSearch(gIFLanguageAllActivity.categoryName);
                return;
            case 7:
                MultiTypeAdapter2 frameAdapter = (MultiTypeAdapter2) this.owner;
                // Kind 7 reads the frame's Id, not its list position, for the request below.
                int frameId = ((FrameModel) ((ArrayList) frameAdapter.items).get(this.position)).Id;
                GIFLanguageListActivity gIFLanguageListActivity = (GIFLanguageListActivity) frameAdapter.activity;
                gIFLanguageListActivity.getClass();
                // The fetchFrame call for this package and frame id is enqueued, with its result
                // going to UnitResult(25), before the interstitial and without waiting for it.
                ApiClient.getInstance().getApiService().fetchFrame(gIFLanguageListActivity.getPackageName(), String.valueOf(frameId)).enqueue(new UnitResult(25));
                // The interstitial then runs with ItemClickCallback mode 4 for this adapter and
                // position.
                AdManager2.getInstance().showInterstitial(gIFLanguageListActivity, new ItemClickCallback(frameAdapter, this.position, 4));
                return;
            case 8:
                MultiTypeAdapter2 gifNameLanguageAdapter = (MultiTypeAdapter2) this.owner;
                gifNameLanguageAdapter.getClass();
                // Kind 8: same deferral with ItemClickCallback mode 5 on the GIF name language
                // screen.
                AdManager2.getInstance().showInterstitial((GIFNameLanguageActivity) gifNameLanguageAdapter.activity, new ItemClickCallback(gifNameLanguageAdapter, this.position, 5));
                return;
            case 9:
                GalleryAdapter galleryAdapter = (GalleryAdapter) this.owner;
                galleryAdapter.getClass();
                // Kind 9 crops a gallery image: currentIndex picks the output size from
                // selectedImages and counter picks the album, both set by kinds 18 and 19.
                int sizeIndex = SelectImageActivity.currentIndex;
                ArrayList models = galleryAdapter.selectedImages;
                int width = ((SelectImageModel) models.get(sizeIndex)).getWidth();
                int height = ((SelectImageModel) models.get(SelectImageActivity.currentIndex)).getHeight();
                // The size is reduced to its smallest ratio, e.g. 1080x1920 has gcd 120, giving
                // ratioWidth 9 and ratioHeight 16.
                int gcd = GalleryAdapter.gcd(width, height);
                galleryAdapter.ratioWidth = width / gcd;
                galleryAdapter.ratioHeight = height / gcd;
                // The stored path gets a file scheme prefix, so it must be an absolute file path
                // for the URI to resolve.
                Uri sourceUri = Uri.parse("file://" + galleryAdapter.albums.get(SelectImageActivity.counter).getAlImagepath().get(this.position));
                int aspectX = galleryAdapter.ratioWidth;
                int aspectY = galleryAdapter.ratioHeight;
                // Crops the picked image to the selected size's aspect ratio
                if (sourceUri != null) {
                    Activity cropHost = galleryAdapter.context;
                    File cacheDir = cropHost.getCacheDir();
                    String sourcePath = sourceUri.getPath();
                    String sourceName = new File(sourcePath).getName();
                    // Crop output goes to the app cache under the source's file name, so cropping
                    // the same file again overwrites the earlier result.
                    Uri destinationUri = Uri.fromFile(new File(cacheDir, sourceName));
                    UCrop.Options options = new UCrop.Options();
                    options.setStatusBarColor(cropHost.getColor(R.color.colorPrimaryDark));
                    options.setToolbarColor(cropHost.getColor(R.color.colorPrimary));
                    options.setToolbarWidgetColor(cropHost.getColor(R.color.white));
                    Bitmap.CompressFormat compressFormat;
                    // A png extension, in any letter case, stays PNG with no quality set; any
                    // other extension is written as JPEG at quality 90.
                    if (AppUtils.getExtension(sourceUri.getPath()).equalsIgnoreCase("png")) {
                        compressFormat = Bitmap.CompressFormat.PNG;
                    } else {
                        options.setCompressionQuality(90);
                        compressFormat = Bitmap.CompressFormat.JPEG;
                    }
                    options.setCompressionFormat(compressFormat);
                    // UCrop opens its crop screen from cropHost, which gets the cropped file back
                    // through its own activity result.
                    UCrop.of(sourceUri, destinationUri).withOptions(options).withAspectRatio(aspectX, aspectY).start(cropHost);
                }
                return;
            case 10:
                MultiTypeAdapter2 cardCategoryAdapter = (MultiTypeAdapter2) this.owner;
                // Kind 10 stores the category's Cat_Id, not the list position, in selectedPosition
                // before the ad.
                int categoryId = ((CategoryModel) ((ArrayList) cardCategoryAdapter.items).get(this.position)).Cat_Id;
                GreetingAnimatedLanguageActivity greetingAnimatedLanguageActivity = (GreetingAnimatedLanguageActivity) cardCategoryAdapter.activity;
                greetingAnimatedLanguageActivity.selectedPosition = categoryId;
                // ConfigCompleteListener mode 10 with this adapter carries on after the
                // interstitial.
                AdManager2.getInstance().showInterstitial(greetingAnimatedLanguageActivity, new ConfigCompleteListener(cardCategoryAdapter, 10));
                return;
            case 11:
                ReelEditorHolder reelEditorHolder = (ReelEditorHolder) this.owner;
                reelEditorHolder.getClass();
                int index = this.position;
                // The static slot index is set before the launch, so it is in place when
                // editorActivity receives the result under the holder's requestCode.
                ReelEditorActivity.selectedIndex = index;
                Activity editorActivity = reelEditorHolder.activity;
                editorActivity.startActivityForResult(new Intent(editorActivity, SelectImageOneByOne.class), reelEditorHolder.requestCode);
                return;
            case 12:
                MultiTypeAdapter imageAdapter = (MultiTypeAdapter) this.owner;
                // Kind 12 hands the clicked ImageItem directly to the activity, cast to
                // ImageItemSelectionListener, with no ad.
                ImageItem imageItem = (ImageItem) ((List) imageAdapter.items).get(this.position);
                ((ImageItemSelectionListener) imageAdapter.activity).onImageSelected(imageItem);
                return;
            case 13:
                MultiTypeAdapter2 languageAdapter = (MultiTypeAdapter2) this.owner;
                languageAdapter.getClass();
                // Kind 13: same deferral with ItemClickCallback mode 7 on the language screen.
                AdManager2.getInstance().showInterstitial((LanguageActivity) languageAdapter.activity, new ItemClickCallback(languageAdapter, this.position, 7));
                return;
            case 14:
                GIFCreationActivity gIFCreationActivity = (GIFCreationActivity) ((ActivityCallback) ((MultiTypeAdapter) this.owner).activity);
                gIFCreationActivity.getClass();
                // Kinds 14 and 15 pass the activity itself, not an adapter, into ItemClickCallback
                // (modes 2 and 8).
                AdManager2.getInstance().showInterstitial(gIFCreationActivity, new ItemClickCallback(gIFCreationActivity, this.position, 2));
                return;
            case 15:
                MyCreationActivity myCreationActivity = (MyCreationActivity) ((AdHost) ((MultiTypeAdapter) this.owner).activity);
                myCreationActivity.getClass();
                AdManager2.getInstance().showInterstitial(myCreationActivity, new ItemClickCallback(myCreationActivity, this.position, 8));
                return;
            case 16:
                ResultHolder resultHolder = (ResultHolder) this.owner;
                // Kind 16 returns the picked image: its path in the album chosen by counter
                // becomes a file URI in the result intent, then the picker finishes with
                // RESULT_OK.
                Activity resultActivity = (Activity) resultHolder.activity;
                Intent resultIntent = new Intent();
                resultIntent.setData(Uri.parse("file://" + resultHolder.images.get(SelectImageActivity.counter).getAlImagepath().get(this.position)));
                resultActivity.setResult(Activity.RESULT_OK, resultIntent);
                resultActivity.finish();
                return;
            case 17:
                FolderPicker folderPicker = (FolderPicker) this.owner;
                folderPicker.getClass();
                try {
                    ((ImageSelectionCallback) folderPicker.callback).onItemSelected(this.position);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 18:
                ResultHolder sizeAdapter = (ResultHolder) this.owner;
                sizeAdapter.getClass();
                // Kind 18 sets the output size index that kind 9 reads for the crop ratio, then
                // rebinds every row against it.
                SelectImageActivity.currentIndex = this.position;
                sizeAdapter.notifyDataSetChanged();
                return;
            case 19:
                AlbumListAdapter albumListAdapter = (AlbumListAdapter) this.owner;
                albumListAdapter.getClass();
                // Kind 19 switches album: counter, read by kinds 9 and 16, is set first, then the
                // header shows the folder name and image count, e.g. "Camera (42)".
                SelectImageActivity.counter = this.position;
                albumListAdapter.headerText.setText(((ImagesModel) albumListAdapter.albums.get(SelectImageActivity.counter)).getStr_folder() + " (" + ((ImagesModel) albumListAdapter.albums.get(SelectImageActivity.counter)).getAlImagepath().size() + ")");
                // Either adapter may be absent; each one present is refreshed so its rows use the
                // new album.
                GalleryAdapter listAdapter = albumListAdapter.listener;
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }
                ResultHolder callbackAdapter = albumListAdapter.callback;
                if (callbackAdapter != null) {
                    callbackAdapter.notifyDataSetChanged();
                }
                DrawerLayout drawerLayout = albumListAdapter.drawerLayout;
                // The album drawer on the start edge closes once the choice is made.
                drawerLayout.closeDrawer(GravityCompat.START);
                return;
            case 20:
                // Kind 20 trims the chosen track with FFmpeg, using the player and cutStart and
                // cutEnd that kind 2 and the range listener set.
                SelectMusicActivity musicActivity = (SelectMusicActivity) this.owner;
                musicActivity.cutDialog.dismiss();
                // Trimmed files go to a hidden .tempSound folder in the cache, created on first
                // use.
                String tempDir = musicActivity.activity.getCacheDir() + "/.tempSound";
                File file = new File(tempDir);
                if (!file.exists()) {
                    file.mkdirs();
                }
                // The FFmpeg -t value is a length, not an end point, so it is end minus start,
                // e.g. start 30 and end 90 give 60.
                int cutDuration = musicActivity.cutEnd - musicActivity.cutStart;
                musicActivity.mediaPlayer.pause();
                String path = ((AudioModel) musicActivity.audioList.get(this.position)).getaudioUri().getPath();
                String startTime = SelectMusicActivity.formatTime(musicActivity.cutStart);
                String durationTime = SelectMusicActivity.formatTime(cutDuration);
                // The current time in milliseconds in the name gives trims made at different times
                // different files.
                String outputPath = tempDir + "/trimmedAudio" + System.currentTimeMillis() + ".mp3";
                // Runs asynchronously: seek to the start, read the source path, keep cutDuration
                // and copy the stream without re-encoding; TrimCallback mode 5 gets the output
                // path and track title.
                FFmpeg.executeAsync(new String[]{"-ss", startTime.concat(""), "-i", path, "-t", durationTime.concat(""), "-c", "copy", outputPath}, new TrimCallback(musicActivity, outputPath, ((AudioModel) musicActivity.audioList.get(this.position)).getaudioTitle(), 5));
                // Statistics from running FFmpeg commands go to DownloadErrorHandler mode 10,
                // registered after the command is queued.
                Config.enableStatisticsCallback(new DownloadErrorHandler(10));
                return;
            case 21:
                MultiTypeAdapter songCategoryAdapter = (MultiTypeAdapter) this.owner;
                SelectSongActivity selectSongActivity = (SelectSongActivity) songCategoryAdapter.host;
                // Kind 21 changes song category; clicking the category already selected does
                // nothing.
                if (this.position != selectSongActivity.songIndex) {
                    ArrayList categories = (ArrayList) songCategoryAdapter.items;
                    selectSongActivity.currentCategoryId = ((com.brivorio.birthdayreelmaker.model.CategoryModel) categories.get(this.position)).Cat_Id;
                    String categoryTitle = ((com.brivorio.birthdayreelmaker.model.CategoryModel) categories.get(this.position)).Name;
                    // The old row is refreshed before songIndex moves and the new row after, so
                    // both rebind with the right state.
                    songCategoryAdapter.notifyItemChanged(selectSongActivity.songIndex);
                    selectSongActivity.songIndex = this.position;
                    songCategoryAdapter.notifyItemChanged(this.position);
                    // Songs for the new category load, the list returns to the top and isLoading
                    // is cleared.
                    selectSongActivity.switchCategory(selectSongActivity.currentCategoryId);
                    selectSongActivity.songsRecycler.scrollToPosition(0);
                    selectSongActivity.isLoading = false;
                    songCategoryAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 22:
                SliderAdapter sliderAdapter = (SliderAdapter) this.owner;
                sliderAdapter.getClass();
                try {
                    // Kind 22 opens the store details page for the trimmed package name at this
                    // slider position; a missing handler or bad index is caught and printed.
                    Intent storeIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + ((String) sliderAdapter.packageNames.get(this.position)).trim()));
                    // NEW_TASK lets a non-activity context start it; NO_HISTORY, NEW_DOCUMENT and
                    // MULTIPLE_TASK keep the store page out of history and in a task of its own.
                    storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    storeIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    sliderAdapter.context.startActivity(storeIntent);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 23:
                MultiTypeAdapter nameTextAdapter = (MultiTypeAdapter) this.owner;
                ArrayList textItems = (ArrayList) nameTextAdapter.items;
                // Kind 23 picks a preset name text: each row map holds its text under nText and a
                // selected flag under sText.
                String text = (String) ((HashMap) textItems.get(this.position)).get("nText");
                ApiClient2 nameClient = (ApiClient2) nameTextAdapter.activity;
                GIFNameViewActivity gIFNameViewActivity = (GIFNameViewActivity) nameClient.activity;
                // textIndex and lastText record the choice on GIFNameViewActivity before the input
                // is filled.
                gIFNameViewActivity.textIndex = this.position;
                gIFNameViewActivity.lastText = text;
                gIFNameViewActivity.textInput.setText("" + gIFNameViewActivity.lastText);
                // One row is marked Yes and every other No, e.g. clicking row 2 of 4 gives No, No,
                // Yes, No; the full refresh then redraws all rows.
                for (int itemIndex = 0; itemIndex < textItems.size(); itemIndex++) {
                    HashMap textItem = (HashMap) textItems.get(itemIndex);
                    if (itemIndex == this.position) {
                        textItem.put("sText", "Yes");
                    } else {
                        textItem.put("sText", "No");
                    }
                }
                nameTextAdapter.notifyDataSetChanged();
                return;
            default:
                // Same steps as kind 23, but on GreetingAnimatedCardActivity, storing the position
                // in pendingCount.
                MultiTypeAdapter cardTextAdapter = (MultiTypeAdapter) this.owner;
                ArrayList cardItems = (ArrayList) cardTextAdapter.items;
                String cardText = (String) ((HashMap) cardItems.get(this.position)).get("nText");
                ApiClient cardClient = (ApiClient) cardTextAdapter.activity;
                GreetingAnimatedCardActivity greetingAnimatedCardActivity = (GreetingAnimatedCardActivity) cardClient.activity;
                greetingAnimatedCardActivity.pendingCount = this.position;
                greetingAnimatedCardActivity.lastText = cardText;
                greetingAnimatedCardActivity.textInput.setText("" + greetingAnimatedCardActivity.lastText);
                // As in kind 23, only the clicked row ends up with sText Yes.
                for (int cardIndex = 0; cardIndex < cardItems.size(); cardIndex++) {
                    HashMap cardItem = (HashMap) cardItems.get(cardIndex);
                    if (cardIndex == this.position) {
                        cardItem.put("sText", "Yes");
                    } else {
                        cardItem.put("sText", "No");
                    }
                }
                cardTextAdapter.notifyDataSetChanged();
                return;
        }
    }
}
