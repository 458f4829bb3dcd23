package com.brivorio.birthdayreelmaker;

import java.util.concurrent.TimeUnit;

/**
 * Turns the API clients' timeout, counted in the given unit, into the milliseconds OkHttp takes.
 */
public final class DurationConverter {
    public static final long TIMEOUT = 60;

    public static int toTimeout(TimeUnit unit) {
        return (int) unit.toMillis(TIMEOUT);
    }
}
