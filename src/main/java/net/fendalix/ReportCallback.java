/*
 * Result callback for error reports that only logs: success writes a debug line, and failure
 * passes the message to TextHelper.logInfoConcat under the same tag.
 */
package net.fendalix;

import android.util.Log;

import app.helper.TextHelper;

import net.callback.ResultCallback;

public class ReportCallback implements ResultCallback {
    @Override
    public void onSuccess(String message) {
        Log.d("NetReportUtil", "report error info success!");
    }

    @Override
    public void onFailed(String errorMessage) {
        TextHelper.logInfoConcat("report error info fail! ", errorMessage, "NetReportUtil");
    }
}
