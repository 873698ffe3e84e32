/*
 * Login-screen key listener that keeps the given capitalize and auto-text settings but reports a
 * numeric input type, so the soft keyboard offers digits.
 */
package com.quatelix.simidar.activity;

import android.text.method.TextKeyListener;

class PhoneNumberKeyListener extends TextKeyListener {

	final LoginActivity activity;
	
	PhoneNumberKeyListener(LoginActivity activity, Capitalize capitalize,
			boolean autoText) {
		super(capitalize, autoText);
		this.activity = activity;
	}
	
	@Override
    public int getInputType() {
        return android.text.InputType.TYPE_CLASS_NUMBER;
    }
}
