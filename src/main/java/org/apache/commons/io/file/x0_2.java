/*
 * Adapts Files.getOwner to IOBiFunction. apply takes a Path and a LinkOption array and returns the
 * file's owner as a UserPrincipal.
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
 * Reads a file's owner.
 *
 * @see Files#getOwner(Path, LinkOption...)
 */
public final class x0_2 implements IOBiFunction {

    @Override
    public IOBiFunction andThen(final IOFunction function) {
        return IOBiFunction.super.andThen(function);
    }

    @Override
    public final Object apply(final Object t, final Object u) throws IOException {
        // An empty LinkOption array follows symbolic links. NOFOLLOW_LINKS reads the owner of the
        // link itself.
        return Files.getOwner((Path) t, (LinkOption[]) u);
    }

    @Override
    public BiFunction asBiFunction() {
        return IOBiFunction.super.asBiFunction();
    }

}
