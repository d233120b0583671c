/*
 * Abstract class with no members, usable only as a superclass.
 */
package io.flutter.plugins.camera;

public abstract class CameraHelperBase {}
