/*
 * When run, calls showAdThenOpen on the listener's adapter with the listener's position, and reads
 * both fields at run time rather than at construction.
 */
package com.valvatec.mod_for_mine12;

/**
 * Calls back into the adapter with the position captured by the listener.
 */
class ShowAdThenOpenRunnable implements Runnable {
    final ItemClickListener listener;

    ShowAdThenOpenRunnable(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.showAdThenOpen(listener.position);
    }
}
