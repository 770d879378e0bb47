/*
 * Gson fills these public fields by name, so mem_id and user_token must match the answer's keys
 * exactly. authInfo stays null when the answer has no such object.
 */
package com.zenrotor.huounion.huochannel;

/**
 * The channel's login answer as ChannelSDK reads it after the Gson round trip.
 */
public class HuoLogincallBack {
    public String mem_id;
    public String user_token;
    public AuthInfo authInfo;

    public static class AuthInfo {
        public boolean isAuthentication;
        public String realname;
        public String idNumber;
    }
}
