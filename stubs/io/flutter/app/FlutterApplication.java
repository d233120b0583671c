// Stand-in for the Flutter engine (a host program that is not served on Maven Central): the application base class; it starts nothing here.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
