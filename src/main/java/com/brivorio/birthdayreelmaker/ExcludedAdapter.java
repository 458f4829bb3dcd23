package com.brivorio.birthdayreelmaker;

/**
 * The adapter ClassExcluder gives an excluded type: it skips the value in the excluded directions.
 */
public final class ExcludedAdapter extends ValueAdapter {
    public final ClassExcluder excluder;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final HttpClient client;
    public final TypeDescriptor type;

    public ExcludedAdapter(ClassExcluder excluder, boolean skipDeserialize, boolean skipSerialize, HttpClient client, TypeDescriptor type) {
        this.excluder = excluder;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.client = client;
        this.type = type;
    }
}
