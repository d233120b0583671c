/*
 * Runtime-retained annotation carrying an optional appId string, readable by reflection.
 */
package app.analytics2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AppIdConfig {
    String appId() default "";
}
