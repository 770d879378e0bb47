/*
 * Both notice addresses are built from BASE_URL once, when the class loads, so the property has to
 * be set before Constance is first used. BASE_URL ends in a slash, which ProxyUtils relies on when
 * it appends api/.
 */
package com.zalbetro.sdk.base.util;

/**
 * The platform's address: the system property jf.platform.url, else the platform host.
 */
public class Constance {
    public static final String BASE_URL = System.getProperty("jf.platform.url", "http://api.sdk-host.example/");
    public static final String transferNotice_init = BASE_URL + "view/notice/init.html";
    public static final String transferNotice_afterLogin = BASE_URL + "view/notice/afterLogin.html";
}
