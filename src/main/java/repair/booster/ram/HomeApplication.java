/*
 * The main screen of a memory and repair tool: it shows free and total RAM in megabytes and wires
 * five action buttons plus a privacy-policy menu entry. The boost button runs a 101-step progress
 * animation on a worker thread, then rereads memory, opens another screen and runs a RAMBooster
 * scan followed by a clean. The repair button asks the system to free cache through reflection,
 * then walks the installed packages on a worker thread and sends one Message per package to a
 * main-thread Handler, which lists each app and restores the controls after the last one. While a
 * boost or repair runs, six buttons are made unclickable and are made clickable again only when
 * that task completes. Interstitial ads are loaded once in onCreate and replaced with a fresh one
 * after each close or failed show.
 */
package repair.booster.ram;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import memory.speed.booster.RAMBooster;
import memory.speed.booster.interfaces.CleanListener;
import memory.speed.booster.interfaces.ScanListener;
import memory.speed.booster.utils.ProcessInfo;

public class HomeApplication extends AppCompatActivity {
    private InterstitialAd mInterstitialAd;
    private Button button_showinfo_device;
    private TextView show_freeram, show_totalram;
    /**
     * Boost progress from 0 to 100, written by the boost worker thread and read by the UI
     * runnables it posts.
     */
    private int pStatus = 0;
    private PackageManager packageManager;
    private Button process_repairsystem, process_boosterram;
    private ProgressBar progress_repairsystem, progress_boostermemory;
    private LinearLayout scanner_result;
    private ImageButton Button_shareapps, Button_moreapplication, Button_about;
    private TextView tv_showScannerInfo;
    private TextView text_totalram, text_freeram, percentagememory;
    /**
     * The RAMBooster of the current boost run, replaced on each run and set to null when its clean
     * finishes.
     */
    private RAMBooster booster;
    private String TAGBOOSTER = "Booster.Test";
    private static final String TAG = "HomeApplication";

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home_application);
        // Initialises the ads SDK with the app id from resources before the banner and
        // interstitial requests below are made.
        MobileAds.initialize(this, getString(R.string.admob_id_app));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder ( ).build ( );
        mAdView.loadAd(adRequest);

        Typeface typefaceFontin = Typeface.createFromAsset(getAssets(),"font/Fontin-Regular.ttf");

        tv_showScannerInfo = findViewById(R.id.tv_showScannerInfo);
        tv_showScannerInfo.setTypeface(typefaceFontin);

        text_totalram = findViewById(R.id.text_totalram);
        text_totalram.setTypeface(typefaceFontin);

        show_totalram = findViewById(R.id.show_totalram);
        show_totalram.setTypeface(typefaceFontin);

        text_freeram = findViewById(R.id.text_freeram);
        text_freeram.setTypeface(typefaceFontin);

        show_freeram = findViewById(R.id.show_freeram);
        show_freeram.setTypeface(typefaceFontin);

        percentagememory = findViewById(R.id.percentagememory);
        percentagememory.setTypeface(typefaceFontin);

        progress_repairsystem = findViewById(R.id.progress_repairsystem);
        progress_boostermemory = findViewById(R.id.progress_boostermemory);
        scanner_result = findViewById(R.id.scanner_result);

        // show memory

        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // If getSystemService returns null, mi keeps its default zero fields, so both labels show
        // 0 MB.
        ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        if (activityManager != null) {
            activityManager.getMemoryInfo(mi);
        }
        // Bytes are divided by 1048576 (1024 × 1024) with integer division, so 3,221,225,472 bytes
        // becomes 3072 MB and any remainder is dropped.
        long freeMemory = mi.availMem / 1048576L;
        long totalMemory = mi.totalMem / 1048576L;

        show_freeram.setText(freeMemory + " MB");
        show_totalram.setText(totalMemory + " MB");

        // showing process of Booster RAM

        process_boosterram = findViewById(R.id.process_boosterram);
        process_boosterram.setTypeface(typefaceFontin);
        // The click handler uses button fields that are assigned further down in onCreate; clicks
        // only arrive after onCreate returns, so those fields are set by then.
        process_boosterram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              showInterstitial();
                progress_repairsystem.setProgress(0);

                // All six buttons stay unclickable until the completion runnable below turns them
                // back on, so a second boost or a repair cannot start in the meantime.
                process_boosterram.setClickable(false);
                process_repairsystem.setClickable(false);
                button_showinfo_device.setClickable(false);
                Button_shareapps.setClickable(false);
                Button_moreapplication.setClickable(false);
                Button_about.setClickable(false);
                // Called from a click, which already runs on the UI thread, so this runnable runs
                // at once rather than being queued.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_showScannerInfo.setText("");
                        scanner_result.removeAllViews();

                        // The counting loop runs on its own thread so its sleeps do not block the
                        // UI; each visible update is posted back with runOnUiThread.
                        Thread thread = new Thread() {
                            @Override
                            public void run() {

                                try {
                                    pStatus = 0;
                                    // The loop covers 0 to 100 inclusive, which is 101 steps at
                                    // 300 ms each, about 30 seconds in total.
                                    while (pStatus <= 100) {
                                        runOnUiThread(new Runnable() {
                                            @SuppressLint("SetTextI18n")
                                            @Override
                                            public void run() {

                                                progress_boostermemory.setProgress(pStatus);
                                                percentagememory.setText( pStatus + " %");

                                            }
                                        });

                                        sleep(300);
                                        pStatus++;
                                    }

                                    // The completion step runs only when the bar's maximum is 100.
                                    // If the thread is interrupted, the catch below prints the
                                    // trace and this step is skipped, so the buttons stay
                                    // unclickable.
                                    if (progress_boostermemory.getMax() == 100) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // Memory is read again with the same MB arithmetic
                                                // as in onCreate, so the labels reflect the state
                                                // after the animation.
                                                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                                                ActivityManager activityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
                                                if (activityManager != null) {
                                                    activityManager.getMemoryInfo(mi);
                                                }
                                                long freeMemory = mi.availMem / 1048576L;
                                                long totalMemory = mi.totalMem / 1048576L;

                                                show_freeram.setText(freeMemory + " MB");
                                                show_totalram.setText(totalMemory + " MB");
                                                process_boosterram.setClickable(true);
                                                process_repairsystem.setClickable(true);
                                                button_showinfo_device.setClickable(true);
                                                Button_shareapps.setClickable(true);
                                                Button_moreapplication.setClickable(true);
                                                Button_about.setClickable(true);
                                                progress_boostermemory.setProgress(0);
                                                percentagememory.setText("");
                                                // start open see memory after finished boosting
                                                Intent buttonboosterram = new Intent(HomeApplication.this, PopRatApplication.class);
                                                startActivity(buttonboosterram);
                                                // end open see memory
                                                // start booster
                                                runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (booster == null) {
                                                            booster = null;
                                                        }

                                                        // A new RAMBooster is made for every boost, and its
                                                        // listeners refer back to this field.
                                                        booster = new RAMBooster(HomeApplication.this);
                                                        booster.setDebug(true);

                                                        // The scan listener chains the work: when the scan
                                                        // finishes it logs the process names found and then
                                                        // calls startClean on the same booster.
                                                        booster.setScanListener(new ScanListener() {
                                                            @Override
                                                            public void onStarted() {
                                                                Log.d(TAGBOOSTER, "Scan started");
                                                            }

                                                            @Override
                                                            public void onFinished(long availableRam, long totalRam, List<ProcessInfo> appsToClean) {
                                                                Log.d(TAGBOOSTER, String.format(Locale.US, "Scan finished, available RAM: %dMB, total RAM: %dMB", availableRam, totalRam));

                                                                // Only the process names are collected, for the log
                                                                // line; an empty list logs as [] and startClean is
                                                                // still called.
                                                                List<String> apps = new ArrayList<>();
                                                                for (ProcessInfo info : appsToClean) {
                                                                    apps.add(info.getProcessName());
                                                                }

                                                                Log.d(TAGBOOSTER, String.format(Locale.US, "Going to clean founded processes: %s", Arrays.toString(apps.toArray())));
                                                                booster.startClean();

                                                            }
                                                        });

                                                        booster.setCleanListener(new CleanListener() {
                                                            @Override
                                                            public void onStarted() {
                                                                Log.d(TAGBOOSTER, "Clean started");

                                                            }

                                                            @Override
                                                            public void onFinished(long availableRam, long totalRam) {
                                                                Log.d(TAGBOOSTER, String.format(Locale.US, "Clean finished, available RAM: %dMB, total RAM: %dMB", availableRam, totalRam));
                                                                // Dropping the reference after cleaning lets the
                                                                // next boost start from a fresh instance.
                                                                booster = null;
                                                            }
                                                        });

                                                        booster.startScan(true);
                                                    }
                                                });

                                            }
                                        });
                                    }
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                        };
                        thread.start();
                    }
                });
            }
        });

        // locate Cache Files
        getFilesDir();
        getCacheDir();
        // scanCache assigns the packageManager field synchronously before starting its thread, and
        // clearAllCache in the repair handler below depends on that field being set.
        scanCache();
        // start repair system
        process_repairsystem = findViewById(R.id.process_repairsystem);
        process_repairsystem.setTypeface(typefaceFontin);
        // Repair first requests cache freeing, then starts the package walk. The buttons remain
        // unclickable until the Handler receives the last package's message (what == 0).
        process_repairsystem.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick (View v){
          showInterstitial();
            clearAllCache();
            RepairSystem();
            process_boosterram.setClickable(false);
            process_repairsystem.setClickable(false);
            button_showinfo_device.setClickable(false);
            Button_shareapps.setClickable(false);
            Button_moreapplication.setClickable(false);
            Button_about.setClickable(false);
            // Sets the grey, smaller style used while progress lines are shown; the Handler
            // switches to green and size 20 when the walk completes.
            tv_showScannerInfo.setTextSize(15);
            tv_showScannerInfo.setTextColor(Color.parseColor("#b9b9b9"));

        }
    });

        // end repair system
        // show information about System
        button_showinfo_device = findViewById(R.id.button_showinfo_device);
       button_showinfo_device.setTypeface(typefaceFontin);
        button_showinfo_device.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // runOnUiThread runs at once on the UI thread, so the list is cleared and
            // InformationDevice is started before the interstitial is shown.
            runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
            tv_showScannerInfo.setText("");
              scanner_result.removeAllViews();
                        Intent buttonshowinfodevice = new Intent(HomeApplication.this,InformationDevice.class);
                        startActivity(buttonshowinfodevice);
                    }
                });
                showInterstitial();

                }
        });

        // end show Information about device
        // Button Share application to friend


        Button_shareapps = findViewById (R.id.Button_shareapps);
        Button_shareapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text ACTION_SEND intent whose body includes a store listing link
                // made from this app's package name, and lets the user pick the target app.
                Intent myapp = new Intent(Intent.ACTION_SEND);
                myapp.setType("text/plain");
                String Application_name = getPackageName();
                String Body = "Hello my friend\n"+
                        "Are you looking for an application to Repair your phone\n"+
                        " https://play.google.com/store/apps/details?id="+Application_name+"\n"+"It's the solution";
                myapp.putExtra(Intent.EXTRA_TEXT,Body);startActivity(myapp);


            }
        });



        // end of shareapplication intent
        // action button for more application

        Button_moreapplication = findViewById ( R.id.Button_moreapplication);
        Button_moreapplication.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent buttomoreapps = new Intent(HomeApplication.this, MoreApplication.class);
                startActivity(buttomoreapps);

            }
        });


        // activate button about Application
        Button_about = findViewById( R.id.Button_about);
        Button_about.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent buttonabout = new Intent(HomeApplication.this, AboutApplication.class);
                startActivity(buttonabout);

            }
        });
        // This must follow the button lookups above, because loadInterstitial and the ad callbacks
        // enable those buttons and would fail on unassigned fields.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that holds the privacy-policy item handled below.
        getMenuInflater().inflate(R.menu.privacypolicy, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifyableIfStatement
        if (id == R.id.button_privacy_policy) {
            // Only the privacy-policy item is handled here; every other item falls through to the
            // superclass.
            Intent ButtonPrivacy_Policy = new Intent(HomeApplication.this, PrivacyPolicy.class);
            startActivity(ButtonPrivacy_Policy);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Builds an interstitial with the unit id from resources. A loaded ad and a failed load both
     * enable the same three buttons, and closing the ad creates and loads a replacement.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitialAd = new InterstitialAd ( this );
        interstitialAd.setAdUnitId(getString(R.string.intirstitial_ad_unit_id));
        interstitialAd.setAdListener( new AdListener ( ) {
            @Override
            public void onAdLoaded() {
                process_boosterram.setEnabled(true);
                process_repairsystem.setEnabled(true);
                button_showinfo_device.setEnabled(true);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                process_boosterram.setEnabled(true);
                process_repairsystem.setEnabled(true);
                button_showinfo_device.setEnabled(true);
            }

            @Override
            public void onAdClosed() {
               goToNextLevel();
            }
        });
        return interstitialAd;
    }

    private void showInterstitial() {
        // Show the ad only if it is loaded, otherwise prepare a new one.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            // show() does not block, so the caller's work, such as the boost or repair, starts
            // behind the ad.
            mInterstitialAd.show();
        } else {
           // When no ad is ready, the current object is discarded and a new one is requested, so
           // the next press may find a loaded ad.
           goToNextLevel();
        }
    }

    private void loadInterstitial() {
        // Enable the buttons and load the ad.
        process_boosterram.setEnabled(true);
        process_repairsystem.setEnabled(true);
        button_showinfo_device.setEnabled(true);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
    }

    @SuppressLint("SetTextI18n")
    private void goToNextLevel() {
        // Reload the ad to prepare for the next display.
        mInterstitialAd = newInterstitialAd();
        loadInterstitial();
    }


    //__________  ==========>>>>>(Function Repair System)<<<<<<_________

  private void RepairSystem(){

  // The worker thread reads this field, so it is assigned on the UI thread before the thread
  // starts.
  packageManager = getPackageManager ();

     new Thread (){

        @Override
        public void run() {
           // Flag 0 requests the basic PackageInfo for each installed package, without extra
           // details.
           List <PackageInfo> packageInfos = packageManager.getInstalledPackages (0);
            // Setting the maximum to size − 1 lets the last setProgress value, which is also size
            // − 1, fill the bar.
            progress_repairsystem.setMax ( packageInfos .size () - 1 );
            int progress = 0;
            for (PackageInfo packageInfo:packageInfos){

                final String name = packageInfo.applicationInfo.loadLabel (packageManager).toString ();
                final String packagename = packageInfo.applicationInfo.packageName;
                // Post-increment sets the old value and then counts up, so after this line
                // progress equals the number of packages handled so far.
                progress_repairsystem.setProgress ( progress++ );

                // start massage handler

                Message message = Message.obtain();
                // Only the last package gets what == 0. With 3 packages, progress becomes 1, 2, 3,
                // so the messages carry 1, 1, 0.
                if (progress == packageInfos.size()){
                    message.what = 0;
                }else {
                    message.what = 1;
                }

                // Both the app label and the package name are stored under keys taken from string
                // resources, and the Handler reads the label with the same key.
                Bundle bundle = new Bundle();
                bundle.putString(getString(R.string.name_software),name);
                bundle.putString(getString(R.string.name_package),packagename);
                message.setData(bundle);
                handler.sendMessage(message);

                //end massage handles

                try {
                    // The 300 ms pause sets the pace of the listing, so N packages take about 0.3
                    // × N seconds.
                    sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }

        }
    }.start();

}

    // Creates a package stats observer on a background thread.
    private void scanCache(){
        packageManager = getPackageManager();
        new Thread(){
            @Override
            public void run() {
                // Any exception from constructing the observer or from the sleep is printed and
                // the thread ends.
                try {
                    new CacheSizeObserver();
                    Thread.sleep(300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Receives package size statistics through the binder stub; each callback resolves the app
     * label and prints the cache size.
     */
    private class CacheSizeObserver extends IPackageStatsObserver.Stub{

        @Override
        public  void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
            try{
                // The callback arrives on a binder thread, so the values are captured as finals
                // and the label work is posted to the UI thread.
                final long cache = pStats.cacheSize;
                String packname = pStats.packageName;
                // Uses the shared packageManager field. An unknown package name throws
                // NameNotFoundException, which is printed, and nothing is posted.
                final ApplicationInfo appInfo = packageManager.getApplicationInfo(packname, 0);
                runOnUiThread(new Runnable(){
                    public void run(){
                        String appName = appInfo.loadLabel(packageManager).toString();
                        // Only packages with a non-zero cache are printed, with the size formatted
                        // for reading, such as "1.20 MB".
                        if(cache> 0){
                            System.out.println(appName +"The size of the cache : " +Formatter.formatFileSize(getApplicationContext(), cache));
                        }
                    }
                });
            }catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

        // Method to start cleaning the cache
        public void clearAllCache() {
            try {
                // getMethods returns the public methods of PackageManager, including inherited
                // ones, and the loop stops at the first name and arity match.
                Method[] methods = PackageManager.class.getMethods();
                for (Method method : methods) {
                    if ("freeStorageAndNotify".equals(method.getName()) && method.getParameterTypes().length == 2) {
                        // The method is found by name and its two parameters among the public
                        // PackageManager methods. Long.MAX_VALUE asks the system to free
                        // as much cache space as it can. If the method is absent or the call
                        // throws, the exception is printed and nothing else happens.
                        method.invoke(packageManager, Long.MAX_VALUE, new CacheClearObserver());
                        return;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    /**
     * Receives the outcome of the cache-freeing request and prints a success or failure line with
     * the reported package name.
     */
    private class CacheClearObserver extends IPackageDataObserver.Stub{

        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) throws RemoteException {
            if (succeeded) {
                System.out.println(packageName + " Cache clear successfully");
            } else {
                System.out.println(packageName + " Cache Clear Fails");
            }
        }
    }
 // end cleaning cache 


 // start show software and the packagename


 private Handler handler = new Handler(){
     // The Handler is created while the activity is constructed on the main thread, so it is bound
     // to the main looper and can update views. The RequiresApi annotation reflects
     // setTextAlignment, which needs API 17.
     @SuppressLint("SetTextI18n")
     @Override
     @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
     public void handleMessage(Message msg) {
         Bundle bundle = msg.getData(); 
         final String AppName = bundle.getString(getString(R.string.name_software));
         // A new TextView is made for each message, one line per package.
         TextView textView = new TextView(HomeApplication.this);
         tv_showScannerInfo.setText(getString(R.string.repair_ing) + " : " + AppName);

         textView.setText(getString(R.string.repair_ing) + " : " + AppName);

         // Inserting at index 0 puts the newest package at the top of the list.
         scanner_result.addView(textView,0);

         // Messages with what == 1 only add a line; what == 0 also ends the repair.
         switch (msg.what){
             case 0:
                 // Setting the maximum to 0 clears the bar, and the buttons made unclickable by
                 // the repair click are restored.
                 progress_repairsystem.setMax ( 0 );
                 process_repairsystem.setClickable(true);
                 button_showinfo_device.setClickable(true);
                 process_boosterram.setClickable(true);
                 Button_shareapps.setClickable(true);
                 Button_moreapplication.setClickable(true);
                 Button_about.setClickable(true);
                 // The status line is replaced with a completion message built from two string
                 // resources, shown centred in green.
                 tv_showScannerInfo.setText (getString(R.string.statutphonenow)+" "+getString(R.string.statu_phone_1));
                 tv_showScannerInfo.setTextColor(Color.GREEN);
                 tv_showScannerInfo.setTextSize(20);
                 tv_showScannerInfo.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                 break;
         }
     }
 };

}
