/*
 * Non-cancellable prompt that forwards its single button click to the owning
 * ZalbetroPermissionActivity, whose onClick then requests the permissions. Its layout, style and
 * button id are all looked up by name through ResourceUtils.
 */
package com.zalbetro.sdk.manager.ui.weight;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.TextView;

import com.zalbetro.sdk.manager.ui.activity.ZalbetroPermissionActivity;
import com.zalbetro.sdk.manager.util.ResourceUtils;

public class RequstPermissionDialog extends Dialog {
    private ZalbetroPermissionActivity context;
    private TextView sdk_tvbutton_to_open_jurisdiction;

    public RequstPermissionDialog(ZalbetroPermissionActivity context) {
        super(context, ResourceUtils.getStyleId(context, "JF_Dialog.Common"));
        this.context = context;
    }

    private void initListener() {
        // The activity acts as the listener, so the click is matched there by view id.
        sdk_tvbutton_to_open_jurisdiction.setOnClickListener(context);
    }

    /**
     * 初始化view
     */
    private void initView() {
        sdk_tvbutton_to_open_jurisdiction = findViewById(ResourceUtils.getId(context, "sdk_tvbutton_to_open_jurisdiction"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context, "jf_sdk_dialog_get_permission_tip"));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The view lookup must come after setContentView; earlier, findViewById would return null
        // and initListener would fail.
        initView();
        initListener();
    }
}
