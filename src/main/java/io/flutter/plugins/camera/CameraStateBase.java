/*
 * Empty abstract type: no state and no behaviour, only something to extend.
 */
package io.flutter.plugins.camera;

public abstract class CameraStateBase {}
