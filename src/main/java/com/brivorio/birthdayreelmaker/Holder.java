package com.brivorio.birthdayreelmaker;

/**
 * A holder marked only by its kind (MultiRoleCallback.defaultHolder is kind 1).
 */
public final class Holder {
    public final int kind;

    public Holder(int kind) {
        this.kind = kind;
    }
}
