// Replaces the memory.speed.booster RAM booster library, which is not served here.
package memory.speed.booster.interfaces;

import java.util.List;

import memory.speed.booster.utils.ProcessInfo;

public interface ScanListener {
    void onStarted();

    void onFinished(long availableRam, long totalRam, List<ProcessInfo> appsToClean);
}
