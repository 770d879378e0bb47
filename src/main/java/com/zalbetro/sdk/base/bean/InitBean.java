/*
 * Adds to the code and message a string map that Gson reads from the answer's data field.
 */
package com.zalbetro.sdk.base.bean;

import java.util.Map;

/**
 * The channel parameters the platform holds for a game; data is null when it has none.
 */
public class InitBean extends BaseResult {
    private Map<String, String> data;

    public Map<String, String> getData() {
        return data;
    }
}
