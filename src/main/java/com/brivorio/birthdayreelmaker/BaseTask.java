/*
 * Abstract base class with an empty body, adding nothing beyond Object.
 */
package com.brivorio.birthdayreelmaker;

public abstract class BaseTask {
}
