/*
 * Stand-in for the host's NotProguard marker.
 */
package com.zenrotor.huounion.sdk.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface NotProguard {
}
