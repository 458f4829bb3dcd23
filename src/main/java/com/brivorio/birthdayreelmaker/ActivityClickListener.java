/*
 * Handles clicks for GreetingAnimatedCardActivity, with the constructor's mode picking the action:
 * mode 0 closes the text editor and mode 1 applies the typed text to the animation. Modes 2, 5 and
 * 8 go through AdManager2 interstitials or a RewardDialog, and mode 3 toggles playback. Mode 4
 * goes back, mode 6 posts an ActivityRunnable, mode 7 hides the gallery, and any other mode opens
 * the text editor. The listener keeps no state of its own; it reads and changes fields of the
 * activity. Key among these is textItems, a list of HashMaps holding "oText" and "nText" strings,
 * with pendingCount selecting the entry being edited in both the default branch and mode 1.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.TextDelegate;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One instance is created per button with a fixed mode, so a single class serves every control on
 * the card screen.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final int mode;
    public final GreetingAnimatedCardActivity activity;


    public ActivityClickListener(GreetingAnimatedCardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {

        switch (mode) {
            case 0: {
                // Hide the keyboard and close the text editor
                View currentFocus = activity.getCurrentFocus();
                // A focused view is needed only for its window token; with no focus the keyboard
                // call is skipped and the editor is still hidden.
                if (currentFocus != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
                activity.textEditLayout.setVisibility(View.GONE);
                break;
            }

            case 1: {
                // Trimming first means whitespace-only input such as "   " becomes "" and takes
                // the toast branch, leaving the stored text unchanged.
                String text = activity.textInput.getText().toString().trim();
                if (text.equalsIgnoreCase("")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.please_enter_text), Toast.LENGTH_LONG).show();
                } else {
                    // The trimmed text overwrites "nText" of the entry at pendingCount, so typing
                    // " Happy 30 " stores "Happy 30".
                    ArrayList textList = activity.textItems;
                    ((HashMap) textList.get(activity.pendingCount)).put("nText", text);
                    LottieAnimationView animationView = activity.animationView;
                    // A fresh delegate is built on each apply and every pair is re-added, so edits
                    // made earlier to other entries stay in the animation.
                    TextDelegate delegate = new TextDelegate(animationView);
                    // Replace every original text of the animation with its edited version
                    for (int i = 0; i < textList.size(); i++) {
                        delegate.setText((String) ((HashMap) textList.get(i)).get("oText"),
                                (String) ((HashMap) textList.get(i)).get("nText"));
                    }
                    activity.animationView.setTextDelegate(delegate);
                    View currentFocus = activity.getCurrentFocus();
                    if (currentFocus != null) {
                        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                    }
                    activity.textEditLayout.setVisibility(View.GONE);
                }
                break;
            }

            case 2: {
                // Autoplay, the animation and the music are all stopped before the ad is
                // requested, so nothing keeps playing behind the interstitial.
                activity.autoPlay = false;
                activity.animationView.pauseAnimation();
                activity.animationView.setVisibility(View.GONE);
                MediaPlayer mediaPlayer = activity.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.isPlaying();
                    activity.mediaPlayer.stop();
                }
                // Unlike mode 8, this branch and the interstitial path of mode 5 set adShowCounter
                // to adShowThreshold before requesting the ad.
                MyApplication.adShowCounter = MyApplication.adShowThreshold;
                // The GreetingCardCallback number (1 here, 2 in mode 5, 0 in mode 8) selects what runs
                // after the ad closes.
                AdManager2.getInstance().showInterstitial(activity, new GreetingCardCallback(activity, 1));
                break;
            }

            case 3: {
                // Toggle between paused and playing
                if (activity.animationView.isAnimating()) {
                    activity.playViewLayout.setVisibility(View.VISIBLE);
                    activity.animationView.pauseAnimation();
                    // Music follows the animation's state, so pause and resume stay paired with
                    // the visible play overlay.
                    activity.pauseMusic();
                } else {
                    activity.playViewLayout.setVisibility(View.GONE);
                    activity.animationView.playAnimation();
                    activity.resumeMusic();
                }
                break;
            }

            case 4: {
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }

            case 5: {
                // The interstitial path runs only when the remote "rewardedAds" value is neither
                // "Google" (ignoring case) nor reported by hasValue as "GoogleRewarded"; either
                // match opens the RewardDialog instead.
                if (!RemoteConfig.getInstance().getString("rewardedAds").equalsIgnoreCase("Google")
                        && !RemoteConfig.hasValue("rewardedAds", "GoogleRewarded")) {
                    MyApplication.adShowCounter = MyApplication.adShowThreshold;
                    AdManager2.getInstance().showInterstitial(activity, new GreetingCardCallback(activity, 2));
                } else {
                    RewardDialog dialog = new RewardDialog(activity, 1);
                    // The dialog reports back to the activity, and setCancelable(false) means it
                    // can only close through its own controls.
                    dialog.callback = activity;
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.setOnDismissListener(new RewardDialogDismissListener(activity));
                }
                break;
            }

            case 6: {
                // A click handler already runs on the UI thread, so runOnUiThread executes the
                // runnable at once rather than queueing it.
                activity.runOnUiThread(new ActivityRunnable(activity, 0));
                break;
            }

            case 7: {
                activity.galleryLayout.setVisibility(View.GONE);
                break;
            }

            case 8: {
                AdManager2.getInstance().showInterstitial(activity, new GreetingCardCallback(activity, 0));
                break;
            }

            default: {
                // Open the text editor for the selected text
                activity.textEditLayout.setVisibility(View.VISIBLE);
                ArrayList textList = activity.textItems;
                ApiClient callback = new ApiClient(activity, 13);
                MultiTypeAdapter adapter = new MultiTypeAdapter(10);
                adapter.host = activity;
                // The adapter is given the activity's textItems list itself, so entries changed in
                // mode 1 are the ones the list shows.
                adapter.items = textList;
                adapter.activity = callback;
                activity.textAdapter = adapter;
                RecyclerView recyclerView = activity.textListView;
                // A horizontal LinearLayoutManager lays the text entries out in one scrolling row.
                recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                activity.textListView.setAdapter(activity.textAdapter);
                // pendingCount must be a valid index into textList, or get throws
                // IndexOutOfBoundsException.
                activity.lastText = (String) ((HashMap) textList.get(activity.pendingCount)).get("nText");
                // lastText keeps the entry's value from before this edit, and the input field
                // starts from that same value.
                activity.textInput.setText((CharSequence) ((HashMap) textList.get(activity.pendingCount)).get("nText"));
                activity.textInput.addTextChangedListener(new InputTextWatcher(activity, 2));
                break;
            }
        }

    }
}
