// Stand-in for the Flutter engine (a host program that is not served on Maven Central): the codec of platform-view creation arguments. Messages stay Java objects here
// (null, Boolean, Integer, Long, Double, String, List, Map), so it has no work to do.
package io.flutter.plugin.common;

public class StandardMessageCodec {
    public static final StandardMessageCodec INSTANCE = new StandardMessageCodec();
}
