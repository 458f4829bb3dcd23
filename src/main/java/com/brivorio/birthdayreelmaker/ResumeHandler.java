package com.brivorio.birthdayreelmaker;

/**
 * A one-argument handler that can also fail what it resumes.
 */
public abstract class ResumeHandler {
    public abstract Object invoke(Object obj);

    public abstract void resumeWithException(Throwable th);
}
