// Stands in for iFlytek's InitListener: told when the speech synthesiser is ready.
package com.iflytek.cloud;

public interface InitListener {

	void onInit(int code);
}
