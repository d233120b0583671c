/*
 * Runtime-retained annotation pairing an optional url with an optional appId, both readable
 * through reflection.
 */
package app.analytics2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AppUrlConfig {
    String url() default "";

    String appId() default "";

}
