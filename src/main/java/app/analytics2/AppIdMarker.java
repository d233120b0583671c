/*
 * Runtime-retained annotation with a single optional appId element, read by reflection.
 */
package app.analytics2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AppIdMarker {
    String appId() default "";
}
