/*
 * Eagerly created singleton holding at most one ProgressDialog. dismiss closes the dialog if it is
 * showing and always clears the reference.
 */
package com.quatelix.simidar.widget;

import android.app.ProgressDialog;

/**
 * 全局进度对话框
 */
public class ProgressDialogHelper {

    private static final ProgressDialogHelper instance = new ProgressDialogHelper();

    private ProgressDialog dialog;

    public static ProgressDialogHelper getInstance() {
        return instance;
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
