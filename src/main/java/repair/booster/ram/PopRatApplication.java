/*
 * Loads the banner ad, then reads the memory figures once from the system ActivityManager and
 * writes them as whole megabytes into two labels. The labels are not refreshed while the screen
 * stays open.
 */
package repair.booster.ram;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Shown when a boost has finished: the free and total RAM in MB as read when it opens.
 */
public class PopRatApplication extends AppCompatActivity {

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_rat_application);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        // If the service is absent, mi keeps its zeroed fields and both labels read "0 MB".
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
        }
        // 1048576 is the number of bytes in a MB (1024 × 1024). Integer division drops the
        // remainder, so 1610612736 bytes gives 1536 and 1610612737 bytes also gives 1536.
        long freeMemory = mi.availMem / 1048576L;
        long totalMemory = mi.totalMem / 1048576L;

        TextView show_freeram = findViewById(R.id.show_freeram);
        show_freeram.setText(freeMemory + " MB");
        TextView show_totalram = findViewById(R.id.show_totalram);
        show_totalram.setText(totalMemory + " MB");
    }
}
