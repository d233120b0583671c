/*
 * Empty abstract class with no fields or methods; it cannot be instantiated directly.
 */
package io.flutter.plugins.camera;

public abstract class CameraComponentBase {}
