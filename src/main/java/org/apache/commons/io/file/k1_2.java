/*
 * Abstract class declaring no members, so it only serves as a base type.
 */
package org.apache.commons.io.file;

public abstract class k1_2 {
}
