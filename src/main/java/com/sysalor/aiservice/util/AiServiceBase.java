/*
 * Declares an empty abstract class with no fields or methods, so it serves only as a common
 * supertype.
 */
package com.sysalor.aiservice.util;

public abstract class AiServiceBase {
}
