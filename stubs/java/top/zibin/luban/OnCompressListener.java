// Stand-in for top.zibin.luban.OnCompressListener (Luban, served by no registry here): told when a
// compression starts, and of its new file or its failure. All three run on the main thread.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
