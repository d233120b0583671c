/*
 * Adapts Files.getPosixFilePermissions to IOBiFunction, reading a file's permission set. apply
 * takes the Path and a LinkOption array and returns a Set of PosixFilePermission.
 */
package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.util.function.BiFunction;

import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;

/**
 * Reads a file's POSIX file permissions.
 *
 * @see Files#getPosixFilePermissions(Path, LinkOption...)
 */
public final class q0_2 implements IOBiFunction {

    @Override
    public IOBiFunction andThen(final IOFunction function) {
        return IOBiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u) throws IOException {
        // The second argument must be a LinkOption array, and an empty one is allowed. A file
        // system without POSIX attributes raises UnsupportedOperationException.
        return Files.getPosixFilePermissions((Path) t, (LinkOption[]) u);
    }

    @Override
    public BiFunction asBiFunction() {
        return IOBiFunction.super.asBiFunction();
    }

}
