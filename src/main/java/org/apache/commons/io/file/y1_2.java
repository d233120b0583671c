/*
 * Static factory that builds a NoSuchFileException, using the given string as its file field.
 */
package org.apache.commons.io.file;

import java.nio.file.NoSuchFileException;

/**
 * Creates {@link NoSuchFileException} instances.
 *
 * @see java.nio.file.NoSuchFileException
 */
public abstract class y1_2 {

    public static NoSuchFileException a(final String message) {
        return new NoSuchFileException(message);
    }

}
