package com.zalbetro.sdk.juefengsdk.services.bean;

/**
 * An order created for the game; onCreatedOrder receives it.
 */
public class CreatOrderInfo {
}
