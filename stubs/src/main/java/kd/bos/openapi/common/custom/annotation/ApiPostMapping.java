/*
 * Stand-in for the kd.bos platform's open-API annotation ApiPostMapping: a plain marker kept at run time,
 * read by the stand-in gateway (ApiGateway).
 */
package kd.bos.openapi.common.custom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ApiPostMapping {
    String value();
    String desc() default "";
}
