package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

/**
 * Opens a directory, returning a {@link DirectoryStream} to iterate over the entries in the directory.
 *
 * @see Files#newDirectoryStream(Path, DirectoryStream.Filter)
 */
public final class p0_2 implements IOBiFunction {

    @Override
    public IOBiFunction andThen(final IOFunction function) {
        return IOBiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u) throws IOException {
        // The returned stream holds an open directory handle, so the caller must close it; the
        // filter decides which entries are returned.
        return Files.newDirectoryStream((Path) t, (DirectoryStream.Filter) u);
    }

    @Override
    public BiFunction asBiFunction() {
        // Adapts this to a plain BiFunction for code that cannot throw IOException.
        return IOBiFunction.super.asBiFunction();
    }

}
