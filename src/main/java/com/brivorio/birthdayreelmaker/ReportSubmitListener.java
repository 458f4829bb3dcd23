package com.brivorio.birthdayreelmaker;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.brivorio.birthdayreelmaker.activity.ReelEditorActivity;

import java.io.File;

/**
 * Sends the report: a mail with the reason, the message and the template name, written in the
 * user's mail app. Without a reason nothing is sent and the reason list opens.
 */
public final class ReportSubmitListener implements View.OnClickListener {
    public final int code;
    public final ReelEditorActivity activity;
    public final EditText messageText;

    public ReportSubmitListener(ReelEditorActivity activity, EditText messageText, int code) {
        this.code = code;
        this.activity = activity;
        this.messageText = messageText;
    }

    @Override
    public void onClick(View view) {
        ReelEditorActivity activity = this.activity;
        if (activity.reportText.isEmpty()) {
            activity.reportListDialog.show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + ": " + activity.reportText);
        intent.putExtra(Intent.EXTRA_TEXT, this.messageText.getText().toString() + "\n\n" + new File(activity.templateDir).getName());
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
        activity.reportText = "";
        this.messageText.setText("");
        ReelEditorActivity.reportEditText.setText("");
        activity.reportDialog.dismiss();
    }
}
