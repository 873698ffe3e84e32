/*
 * Watches the phone field: each edit hides the login notice and strips any characters that
 * StringUtils.filterInput drops, rewriting the field only when filtering changed the text's
 * length.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quatelix.simidar.util.StringUtils;

/**
 * 手机号输入框的监听类
 *
 */
class LoginPhoneWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginPhoneWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.noticeView.setVisibility(View.GONE);
        String oldStr = activity.phoneInput.getText().toString();
        String newStr = StringUtils.filterInput(oldStr);
        // Comparing lengths limits setText to edits that lost characters; a pass over already
        // filtered text finds equal lengths, so rewriting stops there.
        if (newStr.length() != oldStr.length()) {
            activity.phoneInput.setText(newStr);
            Editable editable = activity.phoneInput.getEditableText();
            int len = editable.length();
            // setText puts the cursor at the start, so it is moved back to the end.
            activity.phoneInput.setSelection(len);
        }
    }

}
