// Replaces the memory.speed.booster RAM booster library, which is not served here.
package memory.speed.booster.utils;

public class ProcessInfo {
    private final String processName;

    public ProcessInfo(String processName) {
        this.processName = processName;
    }

    public String getProcessName() {
        return processName;
    }
}
