/*
 * Final class with only a private constructor, so outside code cannot create it.
 */
package com.sysalor.config;

public final class ResourceIds {
    private ResourceIds() {

    }
}
