package com.brivorio.birthdayreelmaker;

/**
 * Makes the JSON adapter for a type, or returns null when it does not handle that type.
 */
public interface AdapterFactory {
    ValueAdapter create(HttpClient client, TypeDescriptor type);
}
