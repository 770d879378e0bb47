/*
 * Stand-in for the host's user token, handed to showPay.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

public class UserToken {
}
