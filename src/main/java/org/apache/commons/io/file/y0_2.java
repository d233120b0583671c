/*
 * Adapts Files.delete to IOConsumer. accept casts its argument to a Path and deletes that file,
 * and a missing file raises NoSuchFileException. There is no return flag.
 */
package org.apache.commons.io.file;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

/**
 * Deletes a file.
 *
 * @see Files#delete(Path)
 */
public final class y0_2 implements IOConsumer {

    @Override
    public final void accept(final Object t) throws IOException {
        Files.delete((Path) t);
    }

    @Override
    public IOConsumer andThen(final IOConsumer consumer) {
        return IOConsumer.super.andThen(consumer);
    }

    @Override
    public Consumer asConsumer() {
        return IOConsumer.super.asConsumer();
    }

}
