/*
 * Runs the back-press behaviour for several screens, chosen by an integer code stored together
 * with the host activity. The dispatcher calls handleOnBackPressed, which forwards to execute.
 * Execute casts host to the activity class its code expects, so pairing a code with the wrong host
 * throws ClassCastException. Screens with a video player act only when JZVideoPlayer.backPress()
 * returns false. Other branches close editor panels, step back in a WebView, or show exit and
 * discard dialogs.
 */
package com.brivorio.birthdayreelmaker;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.brivorio.birthdayreelmaker.activity.MainActivity;
import com.brivorio.birthdayreelmaker.activity.MyCreationViewActivity;
import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;
import com.brivorio.birthdayreelmaker.activity.ReelSaveActivity;
import com.brivorio.birthdayreelmaker.activity.WebActivity;
import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedCardShareActivity;

import java.util.concurrent.CopyOnWriteArrayList;

public final class BackPressAction extends OnBackPressedCallback {
    /**
     * Selects the branch in execute: 1 is the share card, 2 the main screen, 3 the creation
     * viewer, 4 the reel editor and 5 the reel save screen; any other value is the web screen.
     */
    public int action;
    public final CopyOnWriteArrayList listeners;
    public BackPressStateListener listener;
    public Object host;
    /**
     * Records the initial enabled state that was also passed to the superclass constructor.
     */
    public boolean enabled;

    public BackPressAction(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.listeners = new CopyOnWriteArrayList();
    }

    /**
     * Always starts enabled, so it takes back presses as soon as it is registered.
     */
    public BackPressAction(BaseActivity activity, int action) {
        this(true);
        this.action = action;
        this.host = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        execute();
    }

    /**
     * Codes 1 to 5 map to specific screens. Any other value treats the host as a WebActivity.
     */
    public final void execute() {

        switch (action) {

            case 1: {
                final GreetingAnimatedCardShareActivity activity = (GreetingAnimatedCardShareActivity) host;
                JZVideoPlayerStandard videoPlayer = activity.videoPlayer;
                if (!JZVideoPlayer.backPress()) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // NEW_TASK combined with CLEAR_TASK removes every activity in the task before
                    // MainActivity starts, so pressing back from there cannot return to this
                    // screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }

                break;
            }

            case 2:

                // Without the remote flag the app closes at once; with it, a bottom sheet asks for
                // confirmation and shows a native ad.
                if (!RemoteConfig.hasValue("exitAds", "Google")) {
                    ((MainActivity) host).finishAffinity();
                } else {
                    final MainActivity mainActivity = (MainActivity) host;
                    BottomSheetDialog dialog = new BottomSheetDialog(mainActivity, 0);

                    View view = mainActivity.getLayoutInflater().inflate(R.layout.dialog_exit_app, null);
                    dialog.setContentView(view);
                    dialog.setCanceledOnTouchOutside(false);

                    // getParent returns the sheet's container only after setContentView, which is
                    // why this step follows it; making the container transparent leaves the
                    // inflated layout's own background as the only one drawn.
                    View parentLayout = (View) view.getParent();
                    parentLayout.setBackgroundColor(mainActivity.getResources().getColor(android.R.color.transparent));

                    dialog.show();

                    LinearLayout llCancel = view.findViewById(R.id.llExit);
                    AppCompatTextView btnExit = view.findViewById(R.id.btnExit);

                    // The llExit row only dismisses the sheet and keeps the app open; btnExit
                    // dismisses it and then finishes every activity in the affinity.
                    llCancel.setOnClickListener(v -> {
                        dialog.dismiss();
                    });

                    btnExit.setOnClickListener(v -> {
                        dialog.dismiss();
                        mainActivity.finishAffinity();
                    });

                    FrameLayout adPlaceholderFrameLayout = view.findViewById(R.id.flAdPlaceHolder);
                    // Loads a native ad into the sheet's placeholder frame while the sheet is
                    // already visible.
                    AdManager2.getInstance().loadNativeAd(mainActivity, adPlaceholderFrameLayout, "Yes");
                }

                break;

            case 3: {
                final MyCreationViewActivity activity = (MyCreationViewActivity) host;
                JZVideoPlayerStandard videoPlayer = activity.videoPlayer;
                // On a false return this simply finishes the viewer, exposing the activity beneath
                // it.
                if (!JZVideoPlayer.backPress()) {
                    activity.finish();
                }

                break;
            }

            case 4: {
                // The three panels are static fields of ReelEditorActivity; if any one is open, a
                // single press closes all three and the editor stays.
                if (ReelEditorActivity.audioLayout.getVisibility() == View.VISIBLE || ReelEditorActivity.textsLayout.getVisibility() == View.VISIBLE || ReelEditorActivity.imagesLayout.getVisibility() == View.VISIBLE) {
                    ReelEditorActivity.audioLayout.setVisibility(View.GONE);
                    ReelEditorActivity.textsLayout.setVisibility(View.GONE);
                    ReelEditorActivity.imagesLayout.setVisibility(View.GONE);
                } else {
                    ReelEditorActivity reelEditorActivity = (ReelEditorActivity) host;

                    // Unsaved work shows the discard dialog instead of leaving, and a null
                    // discardDialog makes the press do nothing; saved work finishes straight away.
                    if (!reelEditorActivity.isSaved) {
                        final Dialog dialog = reelEditorActivity.discardDialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    } else {
                        reelEditorActivity.finish();
                    }
                }
                break;
            }

            case 5: {
                final ReelSaveActivity activity = (ReelSaveActivity) host;
                JZVideoPlayerStandard videoPlayer = activity.videoPlayer;
                if (!JZVideoPlayer.backPress()) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }
            // Every code outside 1 to 5 lands here, so host must then be a WebActivity.
            default: {
                final WebActivity activity = (WebActivity) host;
                // Page history is used only while the WebView has focus and has somewhere to go
                // back to; otherwise the exit prompt is shown.
                if (activity.webView.isFocused() && activity.webView.canGoBack()) {
                    activity.webView.goBack();
                } else {
                    AlertBuilder builder = new AlertBuilder(activity);
                    AlertParams params = (AlertParams) builder.params;
                    params.title = "Confirm Exit..!!";
                    params.iconId = R.drawable.ic_baseline_exit_to_app_24; // dialog icon
                    params.message = "Do You Want To Exit This Game?"; // dialog message
                    params.cancelable = false;

                    // Yes hands this callback to ExitConfirmListener; Continue gets a
                    // DialogActionListener built with code 8.
                    ExitConfirmListener positiveListener = new ExitConfirmListener(this);
                    params.positiveButtonText = "Yes";
                    params.positiveButtonListener = positiveListener;

                    DialogActionListener negativeListener = new DialogActionListener(8);
                    params.negativeButtonText = "Continue";
                    params.negativeButtonListener = negativeListener;

                    builder.create().show();
                }

                break;
            }
        }
    }

}
