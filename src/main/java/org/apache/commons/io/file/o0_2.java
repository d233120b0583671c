package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

/**
 * Reads a file's attributes as a bulk operation.
 *
 * @see Files#readAttributes(Path, Class, LinkOption...)
 */
public final class o0_2 implements IOTriFunction {

    @Override
    public IOTriFunction andThen(final IOFunction function) {
        // Chaining is delegated to IOTriFunction's default, shared by every three-argument wrapper here.
        return IOTriFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u, final Object v) throws IOException {
        // The second argument is the attribute view Class, which selects the type of the returned
        // attributes object.
        return Files.readAttributes((Path) t, (Class) u, (LinkOption[]) v);
    }

}
