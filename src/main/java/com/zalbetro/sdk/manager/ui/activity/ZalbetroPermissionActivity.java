/*
 * Makes SDK start-up wait for phone-state and storage permissions, then hands off to a channel
 * splash screen and passes its outcome back. onCreate picks one of two modes. With a
 * "channel_info" extra, it parses that JSON into data and checks permissions at once. Without it,
 * it shows a splash layout, starts an init request and checks permissions only once refreshInit
 * supplies the data. Permission requests, the settings-screen fallback and the splash launch all
 * return through onRequestPermissionsResult or onActivityResult. Every finished path ends in
 * backToInit, which either fires a configured action or returns the JSON as a result, and then
 * finishes.
 */
package com.zalbetro.sdk.manager.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.zalbetro.sdk.base.bean.InitBean;
import com.zalbetro.sdk.base.myhttp.ProxyUtils;
import com.google.gson.Gson;
import com.zalbetro.sdk.manager.ui.weight.RequstPermissionDialog;
import com.zalbetro.sdk.manager.util.IntentUtils;
import com.zalbetro.sdk.manager.util.ResourceUtils;
import com.zalbetro.sdk.manager.util.SessionUtils;

import java.util.Map;

public class ZalbetroPermissionActivity extends Activity implements View.OnClickListener {

    public static final int SPLASH_INIT_REQUEST = 209;
    /**
     * Result code that backToInit sets when it returns the channel JSON to the caller.
     */
    public static final int SPLASH_INIT_RESULT = 210;
    private RequstPermissionDialog requstPermissionDialog;
    /**
     * True only when started without a "channel_info" extra. In backToInit it decides whether an
     * "action" entry is launched instead of a result being returned.
     */
    private boolean isMain = false;
    /**
     * JSON string handed to the splash activity. It is taken from the launch extra or rebuilt from
     * the init data in refreshInit.
     */
    private String channelInfo;
    private Map<String, String> data;
    private Gson mGson;

    private void backToInit() {
        Log.d("ZALBETRO_BASE", "backToInit() called");
        // For example, a main-mode start whose init data holds action "X" starts an implicit
        // intent for "X". A start with channel_info never does this, even if the map has an
        // action; it gets the JSON back under code 210 instead.
        if (data.containsKey("action") && isMain) {
            Intent intent = new Intent();
            intent.setAction(data.get("action"));
            startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("channel_info", mGson.toJson(data));
            setResult(SPLASH_INIT_RESULT, intent);
        }
        // Both branches finish, so this activity never stays on the back stack after the hand-off.
        finish();
    }

    public static Dialog createDialog(Context context, int themeResId) {
        return new Dialog(context, themeResId);//创建自定义样式dialog
    }

    private boolean getPermissionState(String permissions[], int[] grantResults) {
        // An empty result array, as when the request is interrupted, starts the state at false, so
        // that case goes to the settings fallback.
        boolean state = grantResults.length > 0;
        for (int z = 0; z < permissions.length; z++) {
            // Only a denied storage permission fails the check. For [READ_PHONE_STATE,
            // WRITE_EXTERNAL_STORAGE] with [DENIED, GRANTED], the result is still true.
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[z])) {
                if (grantResults[z] == PackageManager.PERMISSION_DENIED) {
                    state = false;
                }
            }
        }
        return state;
    }

    private void initData() {
        Log.d("ZALBETRO_BASE", "initData() called");
        if (getIntent().hasExtra("channel_info")) {
            isMain = false;
            channelInfo = getIntent().getStringExtra("channel_info");
            // data must be set before initView runs, because backToInit reads it at the end of the
            // flow.
            data = mGson.fromJson(channelInfo, Map.class);
            initView();
        } else {
            setContentView(ResourceUtils.getLayoutId(this, "jf_splash_layout"));
            isMain = true;
            try {
                ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                // The app id comes from the manifest meta-data key JF_APPID and is sent with the
                // stored channel name. No permission check happens in this mode until refreshInit
                // is called.
                String appid = String.valueOf(appInfo.metaData.get("JF_APPID"));
                ProxyUtils.getHttpProxy().init(this, appid, SessionUtils.getInstance().getChannelName());

            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

    }

    private void initView() {
        // Both permissions must already be granted to skip the prompt. Otherwise the dialog's
        // button leads to onClick, which requests them.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            Log.d("ZALBETRO_BASE", "initView() called2");
            skipToChannelSplash();
        } else {
            Log.d("ZALBETRO_BASE", "initView() called1");
            requstPermissionDialog = new RequstPermissionDialog(this);
            requstPermissionDialog.show();

        }
    }

    public static void openSettingActivity(final Activity context) {
        final Dialog jurisdictionDialog = ZalbetroPermissionActivity.createDialog(context, ResourceUtils.getStyleId(context, "JF_Dialog.Common"));
        View inflate = View.inflate(jurisdictionDialog.getContext(), ResourceUtils.getLayoutId(context, "sdk_dialog_get_permission_faild"), null);
        jurisdictionDialog.setContentView(inflate);
        // Neither a touch outside nor Back closes this dialog, so the settings button is the only
        // way out.
        jurisdictionDialog.setCanceledOnTouchOutside(false);
        jurisdictionDialog.setCancelable(false);
        inflate.findViewById(ResourceUtils.getId(context, "sdk_tvbutton_open_setting")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens this app's system settings page with request code 300. onActivityResult
                // handles that code by checking the storage permission again.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivityForResult(intent, 300);
                jurisdictionDialog.dismiss();
            }
        });
        if (!jurisdictionDialog.isShowing()) {
            jurisdictionDialog.show();
        }
    }

    private void skipToChannelSplash() {
        try {
            Log.d("ZALBETRO_BASE", "skipToChannelSplash() called");
            // The splash class is loaded by name. If it is absent, the ClassNotFoundException path
            // goes straight to backToInit with no splash.
            IntentUtils.startSplashActivity(this, channelInfo);
        } catch (ClassNotFoundException e) {
            Log.d("ZALBETRO_BASE", "skipToChannelSplash() called " + e.getMessage());
            backToInit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300) {
            // Only storage is checked again here. While it stays denied, the settings dialog is
            // shown again, so the user loops until they grant it.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                skipToChannelSplash();
            } else {
                openSettingActivity(this);
            }
        } else if (requestCode == IntentUtils.INIT_SPLASH_CODE) {
            Log.d("ZALBETRO_BASE", String.format("onActivityResult() called with: requestCode = [%s], resultCode = [%s], data = [%s]", requestCode, resultCode, data));
            backToInit();
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog routes its button clicks here, so the button id is resolved by name and
        // compared with the clicked view.
        if (v.getId() == ResourceUtils.getId(this, "sdk_tvbutton_to_open_jurisdiction")) {
            if (requstPermissionDialog != null) {
                requstPermissionDialog.dismiss();
            }
            // Request code 888 is the one onRequestPermissionsResult accepts; any other code falls
            // through to the settings dialog.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 888);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mGson = new Gson();
        initData();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 888 && getPermissionState(permissions, grantResults)) {
            skipToChannelSplash();
        } else {
            openSettingActivity(this);
        }
    }

    public void refreshErrorInit(Integer code, String msg) {
        // Shows a long toast asking the user to retry initialization. code and msg are not used,
        // and the activity stays open.
        Toast.makeText(this, "初始化失败，请重试", Toast.LENGTH_LONG).show();
    }

    public void refreshInit(InitBean bean) {
        Log.d("ZALBETRO_BASE", String.format("init data = %s", mGson.toJson(bean)));
        data = bean.getData();
        // The map is saved in SessionUtils before it is serialized for the splash. The same
        // permission check as the channel_info path then runs.
        SessionUtils.getInstance().setInitData(data);
        channelInfo = mGson.toJson(data);
        initView();
    }
}
