package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOTriFunction;

/**
 * Move or rename a file to a target file.
 *
 * @see Files#move(Path, Path, CopyOption...)
 */
public final class m0_2 implements IOTriFunction {

    @Override
    public IOTriFunction andThen(final IOFunction function) {
        // Chaining is delegated to IOTriFunction's default, shared by every three-argument wrapper here.
        return IOTriFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u, final Object v) throws IOException {
        // The first Path is the source and the second the target; swapping them moves the wrong
        // file.
        return Files.move((Path) t, (Path) u, (CopyOption[]) v);
    }

}
