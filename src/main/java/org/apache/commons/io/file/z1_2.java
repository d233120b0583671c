/*
 * Abstract class holding one static method a whose body is empty, so calling it has no effect.
 */
package org.apache.commons.io.file;

public abstract class z1_2 {

    public static void a() {
        // do nothing
    }

}
