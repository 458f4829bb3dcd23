/*
 * Copies the checked radio button's text into the editor's reportText and its static
 * reportEditText field, then closes the reason list.
 */
package com.brivorio.birthdayreelmaker;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

/**
 * The chosen reason of the report list becomes the report reason shown in the report form.
 */
public final class ReportReasonListener implements RadioGroup.OnCheckedChangeListener {
    public final ReelEditorActivity activity;

    public ReportReasonListener(ReelEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        // The lookup gives null when the group's check is cleared and checkedId is -1; in that
        // case nothing changes.
        if (button == null) {
            return;
        }
        this.activity.reportText = button.getText().toString();
        ReelEditorActivity.reportEditText.setText(this.activity.reportText);
        this.activity.reportListDialog.dismiss();
    }
}
