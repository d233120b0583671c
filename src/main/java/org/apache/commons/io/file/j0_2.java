/*
 * Adapts Files.readAllBytes to the IOFunction interface. apply casts its single argument to a Path
 * and returns the whole file as a byte array. Each other method overrides an IOFunction default
 * only to call that same default, so composing or converting this object behaves like any
 * IOFunction.
 */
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
 * Reads the given file into a byte array.
 *
 * @see Files#readAllBytes(Path)
 */
public final class j0_2 implements IOFunction {

    @Override
    public IOConsumer andThen(final Consumer consumer) {
        // Composition is delegated to IOFunction's default so every IOFunction in this package chains the same way.
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public final Object apply(final Object t) throws IOException {
        // A non-Path argument fails the cast with ClassCastException. IOException from the read
        // reaches the caller unchanged, and the entire file is held in memory at once.
        return Files.readAllBytes((Path) t);
    }

    @Override
    public Function asFunction() {
        // Conversion goes through IOFunction's own default, with nothing added here.
        return IOFunction.super.asFunction();
    }

    @Override
    public IOFunction compose(final Function function) {
        // The given function runs first, and its result becomes this function's Path input.
        return IOFunction.super.compose(function);
    }

    @Override
    public IOConsumer andThen(final IOConsumer consumer) {
        return IOFunction.super.andThen(consumer);
    }

    @Override
    public IOFunction compose(final IOFunction function) {
        return IOFunction.super.compose(function);
    }

    @Override
    public IOFunction andThen(final Function function) {
        return IOFunction.super.andThen(function);
    }

    @Override
    public IOSupplier compose(final Supplier supplier) {
        return IOFunction.super.compose(supplier);
    }

    @Override
    public IOFunction andThen(final IOFunction function) {
        return IOFunction.super.andThen(function);
    }

    @Override
    public IOSupplier compose(final IOSupplier supplier) {
        return IOFunction.super.compose(supplier);
    }

}
