// Replacement of com.androidnetworking.interfaces.DownloadListener (own code): download outcome,
// called on the main thread.
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface DownloadListener {
    void onDownloadComplete();

    void onError(ANError error);
}
