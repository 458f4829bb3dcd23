package com.brivorio.birthdayreelmaker;

import android.content.res.Resources;

import java.io.IOException;

/**
 * Opens a resource id as data of one class and closes that data again.
 */
public interface ResourceDataOpener {
    Class getDataClass();

    Object openResource(Resources resources, int resourceId, Resources.Theme theme);

    void closeData(Object data) throws IOException;
}
