package com.brivorio.birthdayreelmaker;

/**
 * Receives the outcome of an ApiCall on the main thread: the response (successful or not), or the
 * failure that kept the request from getting one.
 */
public interface ApiCallback<T> {
    void onResponse(ApiCall<T> call, ApiResponse<T> response);

    void onFailure(ApiCall<T> call, Throwable th);
}
