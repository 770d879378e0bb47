/*
 * Turns broadcasts into ChannelManager actions. The "type" extra chooses between two paths:
 * building a ChannelPayBean from string extras and passing it to channelPay, or asking the
 * manager's callback to open the recharge page. It acts on whichever manager was passed in when it
 * was constructed.
 */
package com.zalbetro.sdk.manager.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zalbetro.sdk.base.bean.ChannelPayBean;
import com.zalbetro.sdk.manager.ChannelManager;

public class ActActivityReceiver extends BroadcastReceiver {

    private final ChannelManager mManager;

    public ActActivityReceiver(ChannelManager manager) {
        mManager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String type = intent.getStringExtra("type");
        Log.d("ZALBETRO_MANAGER", String.format("onReceive type = %s", type));
        // A type that matches neither case falls through and nothing happens.
        switch (type) {
            case "androidToJfPay":
                String orderId = intent.getStringExtra("orderId");
                String goodDes = intent.getStringExtra("goodDes");
                String goodName = intent.getStringExtra("goodName");
                // The price stays a String and is stored as the money field without being parsed
                // or checked.
                String price = intent.getStringExtra("price");
                String roleId = intent.getStringExtra("roleId");
                String roleName = intent.getStringExtra("roleName");
                String serverId = intent.getStringExtra("serverId");
                String serverName = intent.getStringExtra("serverName");
                ChannelPayBean bean = new ChannelPayBean();
                bean.setCpOrderId(orderId);
                bean.setGoodDesc(goodDes);
                bean.setGoodName(goodName);
                bean.setMoney(price);
                bean.setRoleId(roleId);
                bean.setRoleName(roleName);
                // The server id and name extras go into the bean's service fields.
                bean.setServiceId(serverId);
                bean.setServiceName(serverName);
                mManager.channelPay(bean);
                break;
            case "openGamePayPage":
                mManager.getCallback().openRechargePage();
                break;
        }
    }
}
