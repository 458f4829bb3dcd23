/*
 * One listener class serves every button of the GIF-with-name editor; the mode given at
 * construction picks the action, and all state lives on the activity. The text panel (consTexts)
 * and the image panel (constImages) are swapped so only one is open at a time. Each entry of
 * activity.textItems is a map with the animation's original text under "oText" and its replacement
 * under "nText"; applied text reaches the Lottie view through a TextDelegate. Play and pause set
 * animationEnabled and show or hide the paused sign, playViewLayout.
 */
package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.TextDelegate;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFNameViewActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.name.GifExportTask;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The GIF-with-name editor's buttons, by mode: 0 opens the text panel, 1 closes it, 2 applies the
 * typed text, 3 saves the GIF, 4 pauses or plays the animation, 5 goes back, 6 opens the image
 * panel and 7 closes it.
 */
public final class GifNameEditorClickListener implements View.OnClickListener {
    /**
     * Screen whose views and editor state every mode reads and changes.
     */
    public final GIFNameViewActivity activity;
    /**
     * Any value outside 0 to 6 falls to the default branch, which only closes the image panel.
     */
    public final int mode;

    public GifNameEditorClickListener(GIFNameViewActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                // Opening the text panel closes the image panel first, so the two never show
                // together.
                activity.constImages.setVisibility(View.GONE);
                activity.consTexts.setVisibility(View.VISIBLE);
                // The row holder carries the editor, which the text row click reads back.
                MultiTypeAdapter adapter = new MultiTypeAdapter(9);
                adapter.host = activity;
                adapter.items = activity.textItems;
                adapter.activity = new ApiClient2(activity, 12);
                // Kept on the activity so mode 2 can refresh the rows after an edit.
                activity.themeAdapter = adapter;
                activity.textList.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext(), LinearLayoutManager.HORIZONTAL, false));
                activity.textList.setAdapter(adapter);
                // textIndex must be a valid row of textItems, or get throws; the input starts with
                // that row's current replacement, which lastText also keeps.
                activity.lastText = (String) ((HashMap) activity.textItems.get(activity.textIndex)).get("nText");
                activity.textInput.setText(activity.lastText);
                break;
            }
            case 1: {
                // Closing drops whatever was typed; textItems changes only in mode 2.
                hideKeyboard();
                activity.consTexts.setVisibility(View.GONE);
                break;
            }
            case 2: {
                // Whitespace-only input counts as empty and leaves the panel open.
                String text = activity.textInput.getText().toString().trim();
                if (text.equalsIgnoreCase("")) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.please_enter_text), Toast.LENGTH_LONG).show();
                } else {
                    // Only the selected row's nText changes; oText stays the key the animation's
                    // text is matched on.
                    ArrayList textItems = activity.textItems;
                    ((HashMap) textItems.get(activity.textIndex)).put("nText", text);
                    // The delegate matches the animation's original texts, so every pair is set
                    // again and earlier edits stay applied.
                    TextDelegate delegate = new TextDelegate(activity.lottieView);
                    // For example, rows {oText "Happy", nText "Anna"} and {oText "Birthday", nText
                    // "Birthday"} map Happy to Anna and Birthday to itself.
                    for (int i = 0; i < textItems.size(); i++) {
                        delegate.setText((String) ((HashMap) textItems.get(i)).get("oText"), (String) ((HashMap) textItems.get(i)).get("nText"));
                    }
                    activity.lottieView.setTextDelegate(delegate);
                    // Mode 0 is the branch here that sets themeAdapter, so it is null until the
                    // text panel has been opened that way.
                    if (activity.themeAdapter != null) {
                        activity.themeAdapter.notifyDataSetChanged();
                    }
                    hideKeyboard();
                    activity.consTexts.setVisibility(View.GONE);
                }
                break;
            }
            // Saving closes both panels and pauses the animation, then hands the export task to
            // the ad manager's interstitial step.
            case 3: {
                hideKeyboard();
                activity.constImages.setVisibility(View.GONE);
                activity.consTexts.setVisibility(View.GONE);
                activity.animationEnabled = false;
                activity.lottieView.pauseAnimation();
                AdManager2.getInstance().showInterstitial(activity, new GifExportTask(activity));
                break;
            }
            case 4: {
                // The branch follows the view's own isAnimating; animationEnabled is only set to
                // match it here, not read.
                if (activity.lottieView.isAnimating()) {
                    activity.animationEnabled = false;
                    activity.playViewLayout.setVisibility(View.VISIBLE);
                    activity.lottieView.pauseAnimation();
                } else {
                    activity.animationEnabled = true;
                    activity.playViewLayout.setVisibility(View.GONE);
                    activity.lottieView.resumeAnimation();
                }
                break;
            }
            case 5: {
                // Going through the dispatcher lets any back callback the activity registered run
                // instead of a plain finish.
                activity.getOnBackPressedDispatcher().onBackPressed();
                break;
            }
            case 6: {
                activity.consTexts.setVisibility(View.GONE);
                activity.constImages.setVisibility(View.VISIBLE);
                RecyclerView imageList = activity.imageList;
                // A new image adapter over imageItems and the theme folder path is built on every
                // open and stored on the activity.
                activity.imageAdapter = new MultiTypeAdapter(activity.imageItems, activity.themeFolder.getAbsolutePath(), new ApiClient(activity, 12), 3);
                // One row that scrolls sideways.
                imageList.setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), 1, RecyclerView.HORIZONTAL, false));
                imageList.setAdapter(activity.imageAdapter);
                break;
            }
            default: {
                activity.constImages.setVisibility(View.GONE);
                break;
            }
        }
    }

    /**
     * Does nothing when no view has focus, since the window token comes from the focused view.
     */
    private void hideKeyboard() {
        View currentFocus = activity.getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }
}
