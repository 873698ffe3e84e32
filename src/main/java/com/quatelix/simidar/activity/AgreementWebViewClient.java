/*
 * WebViewClient with default behaviour that only holds a reference to the agreement screen.
 */
package com.quatelix.simidar.activity;

import android.webkit.WebViewClient;

class AgreementWebViewClient extends WebViewClient {
	final AgreementActivity agreementActivity;

	AgreementWebViewClient(AgreementActivity agreementActivity) {
		this.agreementActivity = agreementActivity;
	}
}
