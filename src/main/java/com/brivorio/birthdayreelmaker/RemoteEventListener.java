package com.brivorio.birthdayreelmaker;

import android.os.IInterface;

/**
 * Binder interface with no methods of its own beyond asBinder from IInterface.
 */
public interface RemoteEventListener extends IInterface
{
}
