/*
 * One assignable static int field; the private constructor blocks outside instantiation.
 */
package io.flutter.plugins.camera;

public final class R$anim {
  public static int fragment_fast_out_extra_slow_in = 2130772001;
  
  private R$anim() {}
}
