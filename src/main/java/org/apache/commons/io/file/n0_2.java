package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

/**
 * Opens a file for reading, returning a BufferedReader that may be used to read text from the file in an efficient
 * manner.
 *
 * @see Files#newBufferedReader(Path, Charset)
 */
public final class n0_2 implements IOBiFunction {

    @Override
    public IOBiFunction andThen(final IOFunction function) {
        return IOBiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u) throws IOException {
        // The caller owns the returned reader and must close it to release the file handle.
        return Files.newBufferedReader((Path) t, (Charset) u);
    }

    @Override
    public BiFunction asBiFunction() {
        // Adapts this to a plain BiFunction for code that cannot throw IOException.
        return IOBiFunction.super.asBiFunction();
    }

}
