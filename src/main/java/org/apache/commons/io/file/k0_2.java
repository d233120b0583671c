package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

/**
 * Reads the value of a file attribute.
 *
 * @see Files#getAttribute(Path, String, LinkOption...)
 */
public final class k0_2 implements IOTriFunction {

    @Override
    public IOTriFunction andThen(final IOFunction function) {
        // Chaining is delegated to IOTriFunction's default, shared by every three-argument wrapper here.
        return IOTriFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u, final Object v) throws IOException {
        // Arguments are cast in order as path, attribute name and link options; a wrong type in
        // any position throws ClassCastException before any file access.
        return Files.getAttribute((Path) t, (String) u, (LinkOption[]) v);
    }

}
