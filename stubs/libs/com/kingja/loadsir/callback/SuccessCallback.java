/*
 * Stand-in of LoadSir's SuccessCallback: the page's own content.
 */
package com.kingja.loadsir.callback;

public final class SuccessCallback extends Callback {
    @Override
    protected int onCreateView() {
        return 0;
    }
}
