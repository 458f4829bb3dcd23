package com.brivorio.birthdayreelmaker;

/**
 * Work waiting for a result; fail resumes it with an error.
 */
public interface Continuation {
    void fail(Throwable th);
}
