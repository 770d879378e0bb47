/*
 * A runtime-retained annotation for classes. Its single name value labels a channel class, so the
 * label can be read by reflection while the class is loaded.
 */
package com.zalbetro.sdk.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the channel of a channel class; ChannelManager reads it when it loads the class.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ChannelName {
    String name();
}
