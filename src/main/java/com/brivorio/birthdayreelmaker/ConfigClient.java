package com.brivorio.birthdayreelmaker;

import android.content.Context;

/**
 * Fetches the app's settings. They ship with the app (see RemoteConfig), so a fetch re-reads the
 * defaults file and completes at once.
 */
public class ConfigClient {
    public final Context context;

    public ConfigClient(Context context) {
        this.context = context;
    }

    public Task fetchConfig() {
        RemoteConfig.getInstance().load(context);
        return new Task(true);
    }

    /**
     * A finished fetch. Listeners added to it run at once.
     */
    public static class Task {
        public final boolean successful;

        public Task(boolean successful) {
            this.successful = successful;
        }

        public boolean isSuccessful() {
            return successful;
        }

        public Task addOnCompleteListener(OnCompleteListener listener) {
            listener.onComplete(this);
            return this;
        }
    }

    public interface OnCompleteListener {
        void onComplete(Task task);
    }
}
