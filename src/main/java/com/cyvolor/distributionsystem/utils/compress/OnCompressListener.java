/*
 * Callbacks that report a compression job's start, its output file, or a failure.
 */
package com.cyvolor.distributionsystem.utils.compress;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
