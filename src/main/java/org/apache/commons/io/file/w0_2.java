/*
 * Adapts Files.setLastModifiedTime to IOBiFunction. apply takes a Path and a FileTime and sets
 * that file's last-modified timestamp.
 */
package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

/**
 * Update a file's last modified time attribute.
 *
 * @see Files#setLastModifiedTime(Path, FileTime)
 */
public final class w0_2 implements IOBiFunction {

    @Override
    public IOBiFunction andThen(final IOFunction function) {
        return IOBiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u) throws IOException {
        // The result is the same Path that was passed in, which lets a chained function keep
        // working on that file.
        return Files.setLastModifiedTime((Path) t, (FileTime) u);
    }

    @Override
    public BiFunction asBiFunction() {
        return IOBiFunction.super.asBiFunction();
    }

}
