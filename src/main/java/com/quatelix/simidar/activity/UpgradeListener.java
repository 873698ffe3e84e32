/*
 * Holds the BaseActivity given at construction and has no behaviour of its own.
 */
package com.quatelix.simidar.activity;

class UpgradeListener {
	final BaseActivity activity;

	UpgradeListener(BaseActivity activity) {
		this.activity = activity;
	}
}
