/*
 * Stand-in for the kd.bos platform's open-API annotation ApiController: a plain marker kept at run time,
 * read by the stand-in gateway (ApiGateway).
 */
package kd.bos.openapi.common.custom.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ApiController {
    String value() default "";
    String desc() default "";
}
