package com.brivorio.birthdayreelmaker;

import com.google.gson.Gson;

/**
 * Makes the JSON adapter for a type, or returns null when it does not handle that type.
 */
public interface AdapterFactory {
    ValueAdapter create(Gson gson, TypeDescriptor type);
}
