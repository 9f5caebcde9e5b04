// Replaces the memory.speed.booster RAM booster library, which is not served here.
package memory.speed.booster.interfaces;

public interface CleanListener {
    void onStarted();

    void onFinished(long availableRam, long totalRam);
}
