package com.quatelix.simidar.widget;

class HideToastTask implements Runnable {
    final FloatingToast toast;

    HideToastTask(FloatingToast prev) {
        this.toast = prev;
    }

    @Override
    public void run() {
        toast.hide();
    }
}
