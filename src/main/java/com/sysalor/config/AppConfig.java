/*
 * Abstract class with no members, so subclasses inherit nothing from it.
 */
package com.sysalor.config;

public abstract class AppConfig {
}
