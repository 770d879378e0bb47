/*
 * Immutable once constructed, since no field has a setter. userName and age can be set through the
 * constructor but have no getters.
 */
package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * Login result handed to the game.
 */
public class LogincallBack {
    private String userId;
    private String userName;
    private String token;
    private boolean authenticated;
    private int age;

    public LogincallBack(String userId, String userName, String token, boolean authenticated, int age) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
        this.authenticated = authenticated;
        this.age = age;
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    /**
     * Returns the authenticated flag exactly as it was given to the constructor; nothing here
     * derives it from age.
     */
    public boolean isAuthenticated() {
        return authenticated;
    }
}
