/*
 * Runnable that hides its FloatingToast; display posts it after a positive duration.
 */
package com.quatelix.simidar.widget;

class HideToastTask implements Runnable {
    final FloatingToast toast;

    HideToastTask(FloatingToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.hide();
    }
}
