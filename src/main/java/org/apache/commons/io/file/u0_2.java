package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.FileVisitOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BiPredicate;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOQuadFunction;

/**
 * Return a {@link java.util.stream.Stream} that is lazily populated with {@link Path} by
 * searching for files in a file tree rooted at a given starting file.
 *
 * @see Files#find(Path, int, BiPredicate, FileVisitOption...)
 */
public final class u0_2 implements IOQuadFunction {

    @Override
    public IOQuadFunction andThen(final IOFunction function) {
        // Chaining is delegated to IOQuadFunction's default, shared by four-argument functions.
        return IOQuadFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u, final Object v, final Object optionsArray)
        throws IOException {
        // The second argument is the maximum depth and is unboxed from Integer, so null throws
        // NullPointerException; the returned stream must be closed.
        return Files.find((Path) t, (Integer) u, (BiPredicate) v, (FileVisitOption[]) optionsArray);
    }

}
