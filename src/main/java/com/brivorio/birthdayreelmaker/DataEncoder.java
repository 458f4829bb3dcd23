package com.brivorio.birthdayreelmaker;

import java.io.File;

/**
 * Writes data to a file; false when it could not be written.
 */
public interface DataEncoder {
    boolean writeData(Object data, File file, OptionSet options);
}
