package com.brivorio.birthdayreelmaker;

/**
 * Failure for a response whose HTTP status is not successful; keeps the response.
 */
public final class HttpErrorException extends RuntimeException {
    public final int code;
    public final transient ApiResponse response;

    public HttpErrorException(ApiResponse response) {
        super("HTTP " + response.raw.code() + " " + response.raw.message());
        this.code = response.raw.code();
        this.response = response;
    }
}
