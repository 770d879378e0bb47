/*
 * Modal tip dialog for anti-addiction results: it loads its layout and view ids by name through
 * ResourceUtils, shows the server message, and reports the pressed button to a HealthTipEvent
 * listener as CONFIRM_EVENT or CANCEL_EVENT before dismissing itself. It cannot be cancelled by
 * Back or an outside touch, so a button press is the only way to close it.
 */
package com.zalbetro.sdk.manager.util.heartBeat;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zalbetro.sdk.manager.util.ResourceUtils;

public class HealthTipDialog extends Dialog implements View.OnClickListener {
    public static final int CONFIRM_EVENT = 2721;
    public static final int CANCEL_EVENT = 2722;
    private Activity mContext;
    private String msg;
    private String code;
    private TextView health_info;
    private TextView jfsdk_confirm;
    private TextView jfsdk_exit;
    private HealthTipEvent eventListener;

    public HealthTipDialog(Activity context, String code, String msg) {
        super(context, ResourceUtils.getStyleId(context, "JF_Dialog.Common"));
        this.mContext = context;
        this.msg = msg;
        this.code = code;
    }

    private void initData() {
        health_info.setText(msg);

        // Only codes 904 to 907 change visibility, showing confirm and hiding exit; any other code
        // keeps the visibility set by the layout.
        switch (code) {
            case "904":
            case "905":
            case "906":
            case "907":
                jfsdk_confirm.setVisibility(View.VISIBLE);
                jfsdk_exit.setVisibility(View.GONE);
                break;
        }
    }

    private void initListener() {
        jfsdk_confirm.setOnClickListener(this);
        jfsdk_exit.setOnClickListener(this);
    }

    private void initView() {
        health_info = findViewById(ResourceUtils.getId(mContext, "health_info"));
        jfsdk_confirm = findViewById(ResourceUtils.getId(mContext, "jfsdk_confirm"));
        jfsdk_exit = findViewById(ResourceUtils.getId(mContext, "jfsdk_exit"));
    }

    @Override
    public void onClick(View v) {
        // Ids are resolved by name on each click; with no listener set, the dialog still dismisses
        // without notifying anyone.
        if (v.getId() == ResourceUtils.getId(mContext, "jfsdk_confirm")) {
            if (eventListener != null) {
                eventListener.onEvent(CONFIRM_EVENT);
            }
            dismiss();
        } else if (v.getId() == ResourceUtils.getId(mContext, "jfsdk_exit")) {
            if (eventListener != null) {
                eventListener.onEvent(CANCEL_EVENT);
            }
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView because findViewById searches it; initData
        // runs last since it uses the views initView found.
        setContentView(ResourceUtils.getLayoutId(mContext, "jfsdk_dialog_health_tip"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        initView();
        initListener();
        initData();
    }

    /**
     * Returns this so the call can be chained with show(); the listener must be set before a
     * button is pressed to receive the event.
     */
    public HealthTipDialog setCallback(HealthTipEvent eventListener) {
        this.eventListener = eventListener;
        return this;
    }

    public interface HealthTipEvent {
        void onEvent(int type);
    }
}
