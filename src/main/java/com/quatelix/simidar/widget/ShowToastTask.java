package com.quatelix.simidar.widget;

class ShowToastTask implements Runnable {
    final FloatingToast toast;

    ShowToastTask(FloatingToast prev) {
        this.toast = prev;
    }

    @Override
    public void run() {
        toast.show();
    }
}
