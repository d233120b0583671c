/*
 * Abstract class with no body; subclasses inherit nothing from it.
 */
package io.flutter.plugins.camera;

public abstract class CameraUtilBase {}
