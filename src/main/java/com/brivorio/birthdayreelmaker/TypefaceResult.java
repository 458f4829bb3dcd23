/*
 * Holds either a loaded Typeface with result code 0, or a null typeface with an error code.
 */
package com.brivorio.birthdayreelmaker;

import android.graphics.Typeface;

public final class TypefaceResult
{
    public final int resultCode;

    public final Typeface typeface;

    public TypefaceResult(Typeface typeface)
    {
        this.typeface = typeface;
        this.resultCode = 0;
    }

    public TypefaceResult(int errorCode)
    {
        this.typeface = null;
        this.resultCode = errorCode;
    }
}
