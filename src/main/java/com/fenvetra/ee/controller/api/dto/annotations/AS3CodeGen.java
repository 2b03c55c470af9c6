package com.fenvetra.ee.controller.api.dto.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** exclude=true keeps the class out of the generated ActionScript (Flex UI) classes. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AS3CodeGen
{
    boolean exclude();
}
