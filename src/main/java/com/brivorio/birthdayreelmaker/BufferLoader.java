/*
 * Stores a UnitResult together with a kind code and does nothing else with them.
 */
package com.brivorio.birthdayreelmaker;

/**
 * Loader of byte buffers.
 */
public class BufferLoader implements ModelHandler {
    public final UnitResult result;
    public final int kind;

    public BufferLoader(UnitResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }
}
