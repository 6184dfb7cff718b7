// Replacement of com.androidnetworking.error.ANError (own code): the failure handed to
// DownloadListener.onError, for a non-2xx answer or an I/O error.
package com.androidnetworking.error;

public class ANError extends Exception {

    public ANError(String message, Throwable cause) {
        super(message, cause);
    }
}
