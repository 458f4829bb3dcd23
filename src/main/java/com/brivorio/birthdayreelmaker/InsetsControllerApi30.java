package com.brivorio.birthdayreelmaker;

import android.view.View;
import android.view.WindowInsetsController;

/**
 * The API 30 and later insets controller holder: the platform controller and, when known, the view.
 */
public final class InsetsControllerApi30 extends ApiClient2 {
    public WindowInsetsController insetsController;
    public View view;

    public InsetsControllerApi30(View view, int kind) {
        super(view, kind);
    }
}
