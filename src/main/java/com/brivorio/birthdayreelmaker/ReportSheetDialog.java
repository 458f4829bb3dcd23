package com.brivorio.birthdayreelmaker;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet of the editor's "report this template" form.
 */
public final class ReportSheetDialog extends BottomSheetDialog {

    public ReportSheetDialog(Context context, int theme) {
        super(context, theme);
    }
}
