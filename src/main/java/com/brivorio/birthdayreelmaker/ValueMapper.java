package com.brivorio.birthdayreelmaker;

/**
 * Maps one value to another.
 */
public interface ValueMapper {
    Object castObject(Object data);
}
