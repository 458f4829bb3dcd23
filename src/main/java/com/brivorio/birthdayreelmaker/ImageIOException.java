/*
 * IOException subclass that adds no fields, constructors or behavior.
 */
package com.brivorio.birthdayreelmaker;

import java.io.IOException;

public final class ImageIOException extends IOException {
}
