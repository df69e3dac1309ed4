package com.s.s;

import android.view.View;

/**
 * Every click is forwarded to the host, whichever view was clicked.
 */
final class HostClickListener implements View.OnClickListener {
    private final ClickHost host;

    public HostClickListener(ClickHost host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        ClickHost.handleClick(host);
    }
}
