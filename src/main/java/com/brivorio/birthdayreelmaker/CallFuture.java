package com.brivorio.birthdayreelmaker;

import java.util.concurrent.CompletableFuture;

/**
 * The future a ResponseAdapter returns for a call; it completes with the call's result.
 */
public final class CallFuture extends CompletableFuture {
    public final ApiCall call;

    public CallFuture(ApiCall call) {
        this.call = call;
    }
}
