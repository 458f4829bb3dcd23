package com.brivorio.birthdayreelmaker;

import java.lang.reflect.Type;

/**
 * Turns a call into the value a service method returns, for responses of one type.
 */
public interface ResponseAdapter {
    Object adapt(ApiCall call);

    Type getResponseType();
}
