package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

/**
 * Opens a directory, returning a {@link java.nio.file.DirectoryStream} to iterate over the entries in the directory.
 *
 * @see Files#newDirectoryStream(Path, String)
 */
public final class v0_2 implements IOBiFunction {

    @Override
    public IOBiFunction andThen(final IOFunction function) {
        return IOBiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u) throws IOException {
        // The String is a glob pattern that selects entries; the caller must close the returned
        // stream.
        return Files.newDirectoryStream((Path) t, (String) u);
    }

    @Override
    public BiFunction asBiFunction() {
        // Adapts this to a plain BiFunction for code that cannot throw IOException.
        return IOBiFunction.super.asBiFunction();
    }

}
