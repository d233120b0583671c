package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.FileAttribute;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

/**
 * Creates a new empty file in the default temporary-file directory, using the given prefix and suffix to generate its name.
 *
 * @see Files#createTempFile(String, String, FileAttribute[])
 */
public final class s0_2 implements IOTriFunction {

    @Override
    public IOTriFunction andThen(final IOFunction function) {
        // Chaining is delegated to IOTriFunction's default, shared by every three-argument wrapper here.
        return IOTriFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u, final Object v) throws IOException {
        // The arguments are prefix, suffix and attributes; the file is created at once, and the
        // caller must delete it.
        return Files.createTempFile((String) t, (String) u, (FileAttribute[]) v);
    }

}
