package com.brivorio.birthdayreelmaker;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JSON key a response field is read from. HttpClientConfig.build() registers a naming
 * strategy that reads it, so Gson binds the field to this key instead of the field name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKeyName {
    String value();
}
