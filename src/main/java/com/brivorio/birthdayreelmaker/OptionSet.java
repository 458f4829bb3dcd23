package com.brivorio.birthdayreelmaker;

import java.util.HashMap;

/**
 * Options of a load or an encode, each looked up by its key.
 */
public class OptionSet {
    public final HashMap<Object, Object> values = new HashMap<>();

    public Object get(Object key) {
        return values.get(key);
    }
}
