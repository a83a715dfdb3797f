package gdt;

import com.qq.e.comm.managers.GDTAdSdk;

/**
 * Stand-in for the app's callback of the GDT ad SDK's start: whether the SDK started or not, the
 * splash ad request runs next (and, in this build, reports that there is no ad).
 */
public final class GdtStartCallback implements GDTAdSdk.OnStartListener {
    public final GdtLoadCallback loadCallback;

    public GdtStartCallback(GdtLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onStartSuccess() {
        loadCallback.invoke();
    }

    @Override
    public void onStartFailed(Exception e) {
        loadCallback.invoke();
    }
}
