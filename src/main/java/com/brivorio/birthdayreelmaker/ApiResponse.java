package com.brivorio.birthdayreelmaker;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * One HTTP response of an ApiCall: the raw OkHttp response, the converted body (null when the
 * request was not successful) and the error body.
 */
public final class ApiResponse<T> {
    public final okhttp3.Response raw;
    public final T body;
    public final ResponseBody errorBody;

    public ApiResponse(Response<T> response) {
        this.raw = response.raw();
        this.body = response.body();
        this.errorBody = response.errorBody();
    }
}
