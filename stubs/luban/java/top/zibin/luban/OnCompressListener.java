// Stand-in for the Luban image compressor: the members this app calls, written for this build.
package top.zibin.luban;

import java.io.File;

/**
 * Every method is called on the main thread.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
