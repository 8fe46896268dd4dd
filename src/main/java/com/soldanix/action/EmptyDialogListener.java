/*
 * Query callback that holds a span but ignores both outcomes, so neither a result nor a failure
 * does anything here.
 */
package com.soldanix.action;

class EmptyDialogListener implements ProductQuery.QueryCallback {

    final RichTextRenderer.TagSpan callback;

    EmptyDialogListener(RichTextRenderer.TagSpan callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success, String message) {

    }

    @Override
    public void onFailure() {

    }

}
