/*
 * Static wrappers that set a file's last-modified time and POSIX permissions through
 * java.nio.file.Files, passing any IOException on to the caller.
 */
package com.brivorio.birthdayreelmaker;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.HashSet;

public abstract class FileAttributeUtils {
    public static void setLastModified(final Path file, final FileTime lastModifiedTime) throws IOException {
        Files.setLastModifiedTime(file, lastModifiedTime);
    }

    /**
     * The set's elements must be PosixFilePermission values; file systems without POSIX support
     * throw UnsupportedOperationException.
     */
    public static void setPosixPermissions(final Path file, final HashSet perms) throws IOException {
        Files.setPosixFilePermissions(file, perms);
    }
}
