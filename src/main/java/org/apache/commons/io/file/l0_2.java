/*
 * Adapts Files.copy(Path, OutputStream) to IOBiFunction. apply copies the file named by the first
 * argument into the stream given as the second, then returns the count of bytes copied, boxed as a
 * Long.
 */
package org.apache.commons.io.file;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

/**
 * Copies all bytes from a file to an output stream.
 *
 * @see Files#copy(Path, OutputStream)
 */
public final class l0_2 implements IOBiFunction {

    @Override
    public IOBiFunction andThen(final IOFunction function) {
        return IOBiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u) throws IOException {
        // The stream is left open, so the caller still owns and must close it.
        return Files.copy((Path) t, (OutputStream) u);
    }

    @Override
    public BiFunction asBiFunction() {
        return IOBiFunction.super.asBiFunction();
    }

}
