/*
 * Stand-in for the kd.bos platform's open-API annotation ApiParam: a documentation marker kept at
 * run time; the stand-in gateway does not read it.
 */
package kd.bos.openapi.common.custom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface ApiParam {
    String value() default "";
    boolean required() default false;
    String example() default "";
}
