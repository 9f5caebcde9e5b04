// Replaces the memory.speed.booster RAM booster library, which is not served here.
// A scan takes the running app processes other than the app's own; a clean ends the background
// processes of their packages. RAM figures are in MB.
package memory.speed.booster;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import memory.speed.booster.interfaces.CleanListener;
import memory.speed.booster.interfaces.ScanListener;
import memory.speed.booster.utils.ProcessInfo;

public class RAMBooster {
    private static final String TAG = "RAMBooster";
    private final Context context;
    private final ActivityManager activityManager;
    private boolean debug;
    private ScanListener scanListener;
    private CleanListener cleanListener;
    private final List<String> packagesToClean = new ArrayList<>();

    public RAMBooster(Context context) {
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setScanListener(ScanListener scanListener) {
        this.scanListener = scanListener;
    }

    public void setCleanListener(CleanListener cleanListener) {
        this.cleanListener = cleanListener;
    }

    /** withSystemApps: whether processes of system apps are taken too. */
    public void startScan(boolean withSystemApps) {
        scanListener.onStarted();
        packagesToClean.clear();
        List<ProcessInfo> appsToClean = new ArrayList<>();
        List<String> processNames = new ArrayList<>();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                String packageName = process.pkgList != null && process.pkgList.length > 0
                        ? process.pkgList[0] : process.processName.split(":")[0];
                if (packageName.equals(context.getPackageName()) || !withSystemApps && isSystemApp(packageName)) {
                    continue;
                }
                appsToClean.add(new ProcessInfo(process.processName));
                processNames.add(process.processName);
                packagesToClean.add(packageName);
            }
        }
        ActivityManager.MemoryInfo memoryInfo = readMemory();
        log("Scan found the processes " + processNames, memoryInfo);
        scanListener.onFinished(memoryInfo.availMem / 1048576L, memoryInfo.totalMem / 1048576L, appsToClean);
    }

    public void startClean() {
        cleanListener.onStarted();
        for (String packageName : packagesToClean) {
            activityManager.killBackgroundProcesses(packageName);
        }
        ActivityManager.MemoryInfo memoryInfo = readMemory();
        log("Clean ended the background processes of " + packagesToClean, memoryInfo);
        cleanListener.onFinished(memoryInfo.availMem / 1048576L, memoryInfo.totalMem / 1048576L);
    }

    private boolean isSystemApp(String packageName) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private ActivityManager.MemoryInfo readMemory() {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        return memoryInfo;
    }

    private void log(String step, ActivityManager.MemoryInfo memoryInfo) {
        if (debug) {
            Log.d(TAG, step + ", available RAM: " + memoryInfo.availMem / 1048576L + " MB, total RAM: "
                    + memoryInfo.totalMem / 1048576L + " MB");
        }
    }
}
