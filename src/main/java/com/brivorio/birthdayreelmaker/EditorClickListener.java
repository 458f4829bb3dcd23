/*
 * Routes every button of the reel editor through one listener; the code, fixed when the listener
 * is built, selects the action. Playback actions keep the Lottie preview, the activity's
 * MediaPlayer and the play button in step. Each of them checks mediaPlayer for null, since no
 * music may have been chosen. Panel actions go through hidePanels, so opening one panel closes the
 * others. Several views are static fields of ReelEditorActivity and are shared by whichever editor
 * instance set them.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.view.View;

import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;
import com.brivorio.birthdayreelmaker.activity.SelectMusicActivity;
import com.brivorio.birthdayreelmaker.activity.SelectSongActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

/**
 * The buttons of ReelEditorActivity and its dialogs, by code: 0 back; 1 close the watermark dialog,
 * 2 remove the watermark after an ad; 3 discard and leave, 4 keep editing; 5 and 8 play/pause the
 * preview, 6 close the panels and play the preview from the start; 7 open the watermark dialog;
 * 9 pick music (request 1253), 10 remove the music; 11 save (export) the reel; 12, 13, 14 open the
 * music, images and texts panels; 15 open the report form, 20 its reason list, 21 close it;
 * 16 confirm the texts; 17, 18, 19 close the premium dialog.
 */
public final class EditorClickListener implements View.OnClickListener {
    public final int code;
    public final ReelEditorActivity activity;

    public EditorClickListener(ReelEditorActivity activity, int code) {
        this.code = code;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ReelEditorActivity activity = this.activity;
        switch (this.code) {
            case 0:
                activity.getOnBackPressedDispatcher().onBackPressed();
                return;
            case 1:
                activity.watermarkDialog.dismiss();
                return;
            case 2:
                activity.watermarkDialog.dismiss();
                // The shared ad counter is set to its threshold before the interstitial is
                // requested. The watermark is switched off only in the callback passed to
                // showInterstitial.
                MyApplication.adShowCounter = MyApplication.adShowThreshold;
                AdManager2.getInstance().showInterstitial(activity, () -> {
                    activity.watermarkEnabled = false;
                    activity.watermarkButton.setVisibility(View.GONE);
                });
                return;
            case 3:
                activity.discardDialog.dismiss();
                activity.finish();
                return;
            case 4:
                activity.discardDialog.dismiss();
                return;
            case 5:
            case 8:
                // The play button is the inverse of the animation state: visible while paused,
                // hidden while playing.
                if (ReelEditorActivity.lottieView.isAnimating()) {
                    ReelEditorActivity.lottieView.pauseAnimation();
                    if (activity.mediaPlayer != null) {
                        activity.mediaPlayer.pause();
                    }
                    activity.playButton.setVisibility(View.VISIBLE);
                } else {
                    ReelEditorActivity.lottieView.resumeAnimation();
                    if (activity.mediaPlayer != null) {
                        activity.mediaPlayer.start();
                    }
                    activity.playButton.setVisibility(View.GONE);
                }
                return;
            case 6:
                hidePanels();
                // Cases 5 and 8 resume from the current frame, but this case rewinds both the
                // animation and the music to the start.
                ReelEditorActivity.lottieView.setProgress(0.0f);
                ReelEditorActivity.lottieView.playAnimation();
                if (activity.mediaPlayer != null) {
                    activity.mediaPlayer.seekTo(0);
                    activity.mediaPlayer.start();
                }
                activity.playButton.setVisibility(View.GONE);
                return;
            case 7:
                activity.watermarkDialog.show();
                return;
            case 9:
                // The remote "showMusicAds" value picks the online library or the device songs.
                Class<?> picker = RemoteConfig.getInstance().getString("showMusicAds").equalsIgnoreCase("Yes") ? SelectSongActivity.class : SelectMusicActivity.class;
                // Request code 1253 is the code the activity's result handling must match to
                // receive the picked track.
                activity.startActivityForResult(new Intent(activity, picker), 1253);
                return;
            case 10:
                if (activity.mediaPlayer != null) {
                    // Releasing the player frees it, and setting the field to null lets every
                    // other null check treat the reel as silent.
                    activity.mediaPlayer.release();
                    activity.mediaPlayer = null;
                }
                // The application-wide cachedPath is reset along with the player. The mute and
                // song-edit controls are hidden because there is no audio left.
                MyApplication.cachedPath = null;
                activity.audioName.setText("");
                ReelEditorActivity.muteButton.setVisibility(View.GONE);
                ReelEditorActivity.editSongLayout.setVisibility(View.GONE);
                ReelEditorActivity.addMusicButton.setText(activity.getString(R.string.add_music));
                return;
            case 11:
                // A locked template is saved only once unlocked.
                if (activity.isLocked) {
                    activity.premiumDialog.show();
                    return;
                }
                hidePanels();
                // The export flag and a zeroed progress bar are set before the dialog opens.
                // exportVideo is posted to the preview view, so it runs on a later pass of the
                // main loop, after the dialog and panel changes.
                ReelEditorActivity.exportStarted = true;
                activity.exportProgress.setProgress(0);
                activity.exportDialog.show();
                ReelEditorActivity.lottieView.post(activity::exportVideo);
                return;
            case 12:
                hidePanels();
                ReelEditorActivity.audioLayout.setVisibility(View.VISIBLE);
                return;
            case 13:
                hidePanels();
                ReelEditorActivity.imagesLayout.setVisibility(View.VISIBLE);
                return;
            case 14:
                hidePanels();
                ReelEditorActivity.textsLayout.setVisibility(View.VISIBLE);
                return;
            case 15:
                activity.reportDialog.show();
                return;
            case 16:
                // The keyboard is hidden through the clicked view before the texts panel closes.
                activity.hideSoftKeyboard(view);
                ReelEditorActivity.textsLayout.setVisibility(View.GONE);
                return;
            case 20:
                activity.reportListDialog.show();
                return;
            case 21:
                activity.reportDialog.dismiss();
                return;
            default:
                // 17 close, 18 "no", 19 "watch an ad": rewarded ads are not available, so the
                // template stays locked.
                activity.premiumDialog.dismiss();
        }
    }

    /**
     * Hides all three panels. Callers then show at most the one they want.
     */
    public final void hidePanels() {
        ReelEditorActivity.imagesLayout.setVisibility(View.GONE);
        ReelEditorActivity.audioLayout.setVisibility(View.GONE);
        ReelEditorActivity.textsLayout.setVisibility(View.GONE);
    }
}
