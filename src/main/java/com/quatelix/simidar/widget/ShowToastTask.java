/*
 * Runnable that shows its FloatingToast; display posts it to the toast's handler.
 */
package com.quatelix.simidar.widget;

class ShowToastTask implements Runnable {
    final FloatingToast toast;

    ShowToastTask(FloatingToast toast) {
        this.toast = toast;
    }

    @Override
    public void run() {
        toast.show();
    }
}
