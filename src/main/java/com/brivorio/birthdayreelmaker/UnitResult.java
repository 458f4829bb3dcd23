package com.brivorio.birthdayreelmaker;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A result that carries nothing; as a Callback it ignores the response and the failure.
 */
public final class UnitResult implements Callback {
    public static final UnitResult INSTANCE = new UnitResult(0);

    public final int kind;

    public UnitResult(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onResponse(Call call, Response response) {
    }

    @Override
    public final void onFailure(Call call, Throwable th) {
    }
}
