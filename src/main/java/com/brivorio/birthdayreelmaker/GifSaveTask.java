/*
 * Downloads a GIF from the URL given to execute into the app folder on a background thread, then
 * shares it or reports it on the main thread. onPreExecute shows the activity's progress layout
 * and onPostExecute hides it. Between them, doInBackground streams the response into outputFile,
 * the one field both threads use. After the download, activity.pendingPath picks the action: a
 * send intent aimed at WhatsApp, Facebook or Instagram, a general share chooser, or otherwise a
 * success toast. A missing file produces an error toast.
 */
package com.brivorio.birthdayreelmaker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class GifSaveTask extends AsyncTask<String, Integer, String> {
    public final GIFViewActivity activity;
    /**
     * Stays null until an HTTP 200 response arrives, so a non-OK response or an earlier failure
     * leaves onPostExecute showing the error toast; it is written on the worker thread and read in
     * onPostExecute.
     */
    public File outputFile;


    public GifSaveTask(GIFViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        super.onPreExecute();
        activity.progressBarLayout.setVisibility(View.VISIBLE);
    }

    // Returns "1" on success, "-1" on failure, null when cancelled.
    @Override
    public final String doInBackground(String... params) {
        long downloadedLength = 0;

        HttpURLConnection connection = null;
        FileOutputStream outputStream = null;
        InputStream inputStream = null;

        try {
            final URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            // Asks for an uncompressed body, so the Content-Length header matches the bytes read
            // and the stream is not transparently gunzipped; this keeps the percentage below
            // right.
            connection.setRequestProperty("Accept-Encoding", "identity");
            connection.connect();

            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // This message is returned in place of "-1"; onPostExecute does not read the
                // string, and with outputFile still null it shows the error toast.
                return "Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage();
            }

            // Returns -1 when the server sends no length, and then no progress is published.
            final int fileLength = connection.getContentLength();

            MyApplication.getInstance();
            String path = MyApplication.getAppFolderPath();
            long currentTimeMillis = System.currentTimeMillis();
            // Names the file after the current time in milliseconds: for example, 12345 gives
            // <folder>/12345.gif, so saves made in different milliseconds do not overwrite each
            // other.
            outputFile = new File(path + "/" + currentTimeMillis + ".gif");

            inputStream = connection.getInputStream();
            outputStream = new FileOutputStream(outputFile);

            final byte[] buffer = new byte[4096];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                // Checked once per chunk of up to 4096 bytes; a cancelled task returns null, and
                // AsyncTask then calls onCancelled rather than onPostExecute, so no share or toast
                // follows.
                if (isCancelled()) {
                    inputStream.close();
                    return null;
                }

                downloadedLength += bytesRead;

                if (fileLength > 0) {
                    // Uses long arithmetic, and integer division truncates: for example, 8192 of
                    // 20000 bytes gives 819200 / 20000 = 40.
                    publishProgress((int) (downloadedLength * 100L / fileLength));
                }

                // Only bytesRead bytes are written, since the last read usually fills the buffer
                // only partly.
                outputStream.write(buffer, 0, bytesRead);
            }
            return "1";
        } catch (final Exception e) {
            // Any failure, such as a bad URL or a write error, yields "-1" and deletes the partial
            // file, so onPostExecute reports the error.
            if (outputFile != null) {
                outputFile.delete();
            }
            return "-1";
        } finally {
            // Runs on every exit, including the early returns, closing both streams and then
            // dropping the connection.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Progress values published in doInBackground go nowhere, because this body is empty; the
     * layout shown in onPreExecute shows no percentage.
     */
    @Override
    public final void onProgressUpdate(Integer... progress) {

    }

    @Override
    public final void onPostExecute(String resultStr) {
        activity.progressBarLayout.setVisibility(View.GONE);
        // Asks the media scanner to index the file whenever a path was created, even after the
        // failure branch deleted it.
        if (outputFile != null) {
            activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(outputFile)));
        }

        Toast toast;

        // Success is judged by the file on disk, not by resultStr.
        if (outputFile != null && outputFile.exists()) {
            // pendingPath is matched ignoring case, so both "WhatsApp" and "whatsapp" take this
            // branch.
            if (activity.pendingPath.equalsIgnoreCase("whatsapp")) {
                String replace = outputFile.getAbsolutePath();
                Intent intent = new Intent();
                // A content URI under the authority <package>.provider replaces the raw path, and
                // the read grant below lets the receiving app open it.
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(replace));
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("*/*");
                // Restricting the intent to one package makes startActivity throw
                // ActivityNotFoundException when that app is not installed, and the catch below
                // handles it.
                intent.setPackage("com.whatsapp");
                try {
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.android_application)
                            + ": *" + activity.getResources().getString(R.string.app_name)
                            + "*\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                            Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    // Returns here so the toast at the end is not shown after a share.
                    return;

                } catch (ActivityNotFoundException e) {
                    DialogUtil.createErrorToast(activity, activity.getString(R.string.application_not_found)).show();
                    return;
                }

            } else if (activity.pendingPath.equalsIgnoreCase("facebook")) {
                String replace = outputFile.getAbsolutePath();
                Intent intent = new Intent();
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(replace));
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("*/*");
                intent.setPackage("com.facebook.katana");
                try {
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.android_application)
                            + " : " + activity.getResources().getString(R.string.app_name)
                            + "\n\nhttps://play.google.com/store/apps/details?id="
                            + activity.getPackageName());
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Unlike the other app branches, this one wraps the send intent in a chooser
                    // titled with the app name.
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.app_name)));
                    return;
                } catch (ActivityNotFoundException e2) {
                    DialogUtil.createErrorToast(activity, activity.getString(R.string.application_not_found)).show();
                    return;
                }

            } else if (activity.pendingPath.equalsIgnoreCase("instagram")) {
                String replace = outputFile.getAbsolutePath();
                Intent intent = new Intent();
                Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", new File(replace));

                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setType("*/*");

                intent.setPackage("com.instagram.android");

                try {
                    intent.putExtra(Intent.EXTRA_TEXT, activity.getResources().getString(R.string.android_application)
                            + " : " + activity.getResources().getString(R.string.app_name)
                            + "\n\nhttps://play.google.com/store/apps/details?id="
                            + activity.getPackageName());
                    // setFlags replaces any earlier flags before addFlags adds the URI grants.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException e3) {
                    DialogUtil.createErrorToast(activity, activity.getString(R.string.application_not_found)).show();
                    return;
                }

            } else if (activity.pendingPath.equalsIgnoreCase("Share")) {
                // The general share catches any Exception, so a failure in getUriForFile also ends
                // in the not-found toast; either way it reaches the return below.
                final String path = outputFile.getAbsolutePath();
                try {
                    final File file = new File(path);
                    final Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    final Intent chooser = Intent.createChooser(intent, "Share");
                    // The text extra is put on the chooser intent, not on the inner send intent.
                    chooser.putExtra("android.intent.extra.TEXT", activity.getResources().getString(R.string.android_application) + " : " + activity.getResources().getString(R.string.app_name) + "\n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName());
                    chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(chooser);
                } catch (Exception ex) {
                    DialogUtil.createErrorToast(activity, activity.getString(R.string.application_not_found)).show();
                }
                return;
            } else {
                // Any other pendingPath value only reports the saved GIF with a custom success
                // toast.
                Context applicationContext = activity.getApplicationContext();
                String message = activity.getString(R.string.gif_successfully);
                Typeface typeface = DialogUtil.typeface;
                toast = DialogUtil.createCustomToast(applicationContext, message,
                        ContextCompat.getDrawable(applicationContext, R.drawable.ic_success_toast),
                        ColorHelper.getColor(applicationContext, R.color.successColor),
                        ColorHelper.getColor(applicationContext, R.color.defaultTextColor));
            }
        } else {
            toast = DialogUtil.createErrorToast(activity.getApplicationContext(),
                    activity.getString(R.string.some_error));
        }
        // Reached only by the success and error toast branches, because every share branch has
        // already returned.
        toast.show();
    }
}
