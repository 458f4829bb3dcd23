/*
 * Serves as a Gson adapter factory that refuses all use, since create always throws
 * AssertionError; the public constructor ignores its int argument.
 */
package com.brivorio.birthdayreelmaker;

import com.google.gson.Gson;

public final class UnsupportedFactory implements AdapterFactory
{
    private UnsupportedFactory()
    {
    }

    public UnsupportedFactory(int ignored)
    {
        this();
    }

    @Override
    public ValueAdapter create(Gson gson, TypeDescriptor settings)
    {
        throw new AssertionError("Factory should not be used");
    }
}
