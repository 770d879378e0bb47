/*
 * A modal dialog that collects a real name and an ID card number. Its commit button counts as
 * usable only when both fields look complete, and the values are sent Base64-encoded with a
 * signature through the HTTP proxy. onCreate inflates the layout, then finds the views, then
 * attaches listeners; the listeners rely on the found views, so that order is required. On a "1"
 * response, the VerifyListener set by setListener runs and the dialog closes; any other response
 * leaves it open.
 */
package com.zalbetro.sdk.manager.realname;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.zalbetro.sdk.base.bean.FusionBean;
import com.zalbetro.sdk.base.myhttp.ProxyUtils;
import com.zalbetro.sdk.base.util.SecurityUtils;
import com.google.gson.Gson;
import com.zalbetro.sdk.manager.util.ResourceUtils;
import com.zalbetro.sdk.manager.util.SessionUtils;
import com.zalbetro.sdk.manager.util.SignUtil;

import java.util.HashMap;
import java.util.Map;

public class RealNameDialog extends Dialog {

    private Gson mGson = null;
    private EditText mSdk_et_user_realname;
    private EditText mSdk_et_user_cardnumber;
    private ImageView mSdk_tvbutton_realname_commit;
    private Activity context;

    public static final int PAY_REALNAME = 162;
    public static final int LOGIN_REALNAME = 161;
    private VerifyListener listener;


    public RealNameDialog(Activity context) {
        // The theme is looked up by name at runtime, so "JF_Dialog.Common" must exist in the app's
        // resources.
        super(context,ResourceUtils.getStyleId(context,"JF_Dialog.Common"));
        this.context = context;
        mGson = new Gson();
    }

    /**
     * The button's selected state acts as the enable flag. It is on when the name is non-empty and
     * the card number has at least 18 characters, so a 17-character card keeps it off.
     */
    private void initListener() {
        mSdk_et_user_cardnumber.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Both watchers compute the same condition, so an edit in either field
                        // refreshes the button; each reads its own field from charSequence and the
                        // other from its EditText.
                        boolean enable = mSdk_et_user_realname.getText().toString().length() > 0
                                && charSequence.length() >= 18;
                        mSdk_tvbutton_realname_commit.setSelected(enable);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                }
        );
        mSdk_et_user_realname.addTextChangedListener(
                new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        boolean enable = charSequence.toString().length() > 0
                                && mSdk_et_user_cardnumber.getText().toString().length() >= 18;
                        mSdk_tvbutton_realname_commit.setSelected(enable);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                }
        );

        mSdk_tvbutton_realname_commit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clicks while unselected do nothing, so no request is sent until both
                        // fields qualify.
                        if (!view.isSelected()) {
                            return;
                        }

                        try {
                            // Trimming happens only here, so a name made only of spaces can enable
                            // the button and then be sent as an empty string.
                            String realname = mSdk_et_user_realname.getText().toString().trim();
                            String cardnumber = mSdk_et_user_cardnumber.getText().toString().trim();
                            verify(realname, cardnumber);

                        } catch (Exception e) {
                            // Any exception while building or sending the request is only printed,
                            // and the dialog stays open.
                            e.printStackTrace();
                        }

                    }
                }
        );
    }

    private void initView() {
        mSdk_et_user_realname = findViewById(ResourceUtils.getId(context,"sdk_et_user_realname"));
        mSdk_et_user_cardnumber = findViewById(ResourceUtils.getId(context,"sdk_et_user_cardnumber"));
        mSdk_tvbutton_realname_commit = findViewById(ResourceUtils.getId(context,"sdk_tvbutton_realname_commit"));
    }

    private void verify(String realname, String cardnumber) {
        // One timestamp string is used both in the signed map and in the request, so the signature
        // covers exactly the sent value.
        String timestamp = SecurityUtils.encodeBase64String(String.valueOf(System.currentTimeMillis()));
        // The map mirrors the five Base64 request values and exists only to build the signature
        // passed as the last argument.
        Map<String,String> map = new HashMap<>();
        map.put("token", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getJFToken()));
        map.put("realName", SecurityUtils.encodeBase64String(realname));
        map.put("cardId", SecurityUtils.encodeBase64String(cardnumber));
        map.put("timestamp", timestamp);
        map.put("appInfo", SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()));
        ProxyUtils.getHttpProxy().verify(this,
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getJFToken()),
                SecurityUtils.encodeBase64String(realname),
                SecurityUtils.encodeBase64String(cardnumber),
                timestamp,
                SecurityUtils.encodeBase64String(SessionUtils.getInstance().getChannelId()),
                SignUtil.buildMysign(map)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(context,"jf_sdk_dialog_real_name_certification"));
        setCanceledOnTouchOutside(false);
        // With both cancel paths off, back presses and outside touches cannot close it; only a
        // successful verify response does.
        setCancelable(false);
        initView();
        initListener();
    }

    public void refreshVerify(FusionBean bean) {
        // The listener runs before dismiss. Without a listener, success still dismisses the
        // dialog.
        if ("1".equals(bean.getCode())) {
            if(listener != null){
                listener.onFinish();
            }
            dismiss();
        }
    }

    /**
     * Failure responses change nothing, so the user stays in the dialog and can submit again.
     */
    public void refreshVerify(Integer code, String msg) {
    }

    /**
     * Must be set before a successful response arrives, or success only closes the dialog.
     */
    public void setListener(VerifyListener listener) {
        this.listener = listener;
    }

    public  interface VerifyListener {
        void onFinish();
    }
}
