package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

/**
 * Opens a file for reading, returning a BufferedReader to read text from the file in an efficient manner.
 *
 * @see Files#newBufferedReader(Path)
 */
public final class z0_2 implements IOFunction {

    @Override
    public IOConsumer andThen(final Consumer consumer) {
        // Composition is delegated to T_2 so every IOFunction in this package chains the same way.
        return org.apache.commons.io.function.T_2.a(this, consumer);
    }

    @Override
    public final Object apply(final Object t) throws IOException {
        // Decodes as UTF-8; the caller must close the reader to release the file handle.
        return Files.newBufferedReader((Path) t);
    }

    @Override
    public Function asFunction() {
        // Adapts this function to a plain Function for APIs that do not accept checked
        // IOException.
        return org.apache.commons.io.function.T_2.e(this);
    }

    @Override
    public IOFunction compose(final Function function) {
        // Composition runs the given function first, then opens the Path it returns.
        return org.apache.commons.io.function.T_2.f(this, function);
    }

    @Override
    public IOConsumer andThen(final IOConsumer consumer) {
        return org.apache.commons.io.function.T_2.b(this, consumer);
    }

    @Override
    public IOFunction compose(final IOFunction function) {
        return org.apache.commons.io.function.T_2.g(this, function);
    }

    @Override
    public IOFunction andThen(final Function function) {
        // Opens the reader first, then passes it to the given function, which takes over closing
        // it.
        return org.apache.commons.io.function.T_2.c(this, function);
    }

    @Override
    public IOSupplier compose(final Supplier supplier) {
        return org.apache.commons.io.function.T_2.h(this, supplier);
    }

    @Override
    public IOFunction andThen(final IOFunction function) {
        return org.apache.commons.io.function.T_2.d(this, function);
    }

    @Override
    public IOSupplier compose(final IOSupplier supplier) {
        return org.apache.commons.io.function.T_2.i(this, supplier);
    }

}
