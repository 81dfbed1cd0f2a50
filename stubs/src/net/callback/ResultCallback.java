package net.callback;

/** Stand-in for the OCR SDK network component's answer to one request. */
public interface ResultCallback {
    void onSuccess(String message);

    void onFailed(String errorMessage);
}
