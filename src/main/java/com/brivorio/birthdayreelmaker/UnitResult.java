package com.brivorio.birthdayreelmaker;

/**
 * A result that carries nothing; as an ApiCallback it ignores the response and the failure.
 */
public final class UnitResult implements ApiCallback {
    public static final UnitResult INSTANCE = new UnitResult(0);

    public final int kind;

    public UnitResult(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResponse(ApiCall call, ApiResponse response) {
    }

    @Override
    public final void onFailure(ApiCall call, Throwable th) {
    }
}
