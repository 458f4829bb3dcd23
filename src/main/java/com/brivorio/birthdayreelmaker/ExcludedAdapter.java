package com.brivorio.birthdayreelmaker;

import com.google.gson.Gson;

/**
 * The adapter ClassExcluder gives an excluded type: it skips the value in the excluded directions.
 */
public final class ExcludedAdapter extends ValueAdapter {
    public final ClassExcluder excluder;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final Gson gson;
    public final TypeDescriptor type;

    public ExcludedAdapter(ClassExcluder excluder, boolean skipDeserialize, boolean skipSerialize, Gson gson, TypeDescriptor type) {
        this.excluder = excluder;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.type = type;
    }
}
