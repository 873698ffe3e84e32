/*
 * A Dialog created with a given theme whose content is the given layout resource.
 */
package com.quatelix.simidar.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * 以布局文件为内容的对话框
 */
public class LayoutDialog extends Dialog {

	public LayoutDialog(Context context, int layoutId, int theme) {
		super(context, theme);
		setContentView(layoutId);
	}
}
