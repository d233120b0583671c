package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.OpenOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

/**
 * Opens or creates a file for writing, returning a BufferedWriter to write text to the file in an efficient manner.
 *
 * @see Files#newBufferedWriter(Path, Charset, OpenOption...)
 */
public final class t0_2 implements IOTriFunction {

    @Override
    public IOTriFunction andThen(final IOFunction function) {
        // Chaining is delegated to IOTriFunction's default, shared by every three-argument wrapper here.
        return IOTriFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u, final Object v) throws IOException {
        // The options array decides whether an existing file is truncated or appended; the caller
        // must close the returned writer.
        return Files.newBufferedWriter((Path) t, (Charset) u, (OpenOption[]) v);
    }

}
