/*
 * Watches the password field: each edit hides the login notice and strips any characters that
 * StringUtils.filterInput drops, rewriting the field only when filtering changed the text's
 * length.
 */
package com.quatelix.simidar.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.quatelix.simidar.util.StringUtils;

/**
 * 密码输入框的事件监听器
 *
 */
class LoginCodeWatcher implements TextWatcher {

    final LoginActivity activity;

    LoginCodeWatcher(LoginActivity activity) {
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
        String oldStr = activity.pwdInput.getText().toString();
        String newStr = StringUtils.filterInput(oldStr);
        // Comparing lengths limits setText to edits that lost characters; a pass over already
        // filtered text finds equal lengths, so rewriting stops there.
        if (newStr.length() != oldStr.length()) {
            activity.pwdInput.setText(newStr);
            Editable editable = activity.pwdInput.getEditableText();
            int len = editable.length();
            // setText puts the cursor at the start, so it is moved back to the end.
            activity.pwdInput.setSelection(len);
        }
    }

}
