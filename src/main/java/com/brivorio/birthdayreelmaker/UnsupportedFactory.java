package com.brivorio.birthdayreelmaker;

public final class UnsupportedFactory implements AdapterFactory
{
    private UnsupportedFactory()
    {
    }

    /**
     * The argument is ignored.
     */
    public UnsupportedFactory(int ignored)
    {
        this();
    }

    /**
     * Always throws, so create must never be reached.
     */
    @Override
    public ValueAdapter create(HttpClient client, TypeDescriptor settings)
    {
        throw new AssertionError("Factory should not be used");
    }
}
