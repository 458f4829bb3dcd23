package com.brivorio.birthdayreelmaker;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Tells whether the annotated value is already encoded.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {

    /**
     * Using the annotation without an argument marks the value as not encoded.
     */
    boolean encoded() default false;
}
