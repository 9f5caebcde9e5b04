/*
 * Robolectric tests that drive the home screen and the screens it opens, against a shadow
 * ActivityManager whose memory figures are fixed before each test. Most tests build
 * HomeApplication with setup(), click a view, then read the intent it queued and build the target
 * activity from that intent. Tests of long-running work poll with idleUntil, which sleeps and
 * drains the main looper so that background results posted back can run.
 */
package repair.booster.ram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Looper;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeApplicationTest {
    /**
     * This is the shadow of the same ActivityManager the app's code obtains, so the memory and
     * process lists set here are what that code reads.
     */
    private ShadowActivityManager activityManager;

    @Before
    public void setMemory() {
        Application app = RuntimeEnvironment.getApplication();
        activityManager = shadowOf((ActivityManager) app.getSystemService(Application.ACTIVITY_SERVICE));
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        // The figures are in bytes: 1024 × 1048576 is 1 GB. Code that divides by 1048576 therefore
        // shows "1024 MB" free and "3072 MB" total.
        memoryInfo.availMem = 1024L * 1048576L;
        memoryInfo.totalMem = 3072L * 1048576L;
        activityManager.setMemoryInfo(memoryInfo);
    }

    /**
     * Repeats the cycle of sleeping 50 ms and then running queued main-looper tasks until done is
     * true or the time runs out. The sleep gives background threads time to make progress between
     * idles. With seconds = 45 the deadline is 45000 ms away, which allows about 900 rounds.
     */
    private static void idleUntil(BooleanSupplier done, long seconds) throws InterruptedException {
        long end = System.currentTimeMillis() + seconds * 1000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks the condition once more, so a timeout fails the test instead of returning
        // quietly.
        assertTrue(done.getAsBoolean());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks the home screen's view and returns the intent that it started. */
    private static Intent click(int id) {
        // setup() takes the activity through create, start and resume, so its views exist and can
        // take clicks. getNextStartedActivity removes the intent it returns from the shadow's
        // queue.
        HomeApplication home = Robolectric.buildActivity(HomeApplication.class).setup().get();
        home.findViewById(id).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void startShowsFreeAndTotalRam() {
        HomeApplication home = Robolectric.buildActivity(HomeApplication.class).setup().get();
        assertEquals("1024 MB", text(home, R.id.show_freeram));
        assertEquals("3072 MB", text(home, R.id.show_totalram));
    }

    @Test
    public void boostRunsTheBarThenOpensMemoryAndCleansOtherProcesses() throws Exception {
        // There is one foreign process and one carrying the app's own package. Only the foreign
        // package is expected to be cleaned.
        ActivityManager.RunningAppProcessInfo other = new ActivityManager.RunningAppProcessInfo("com.example.other", 2, new String[] {"com.example.other"});
        ActivityManager.RunningAppProcessInfo own = new ActivityManager.RunningAppProcessInfo("repair.booster.ram", 1, new String[] {"repair.booster.ram"});
        activityManager.setProcesses(Arrays.asList(other, own));
        HomeApplication home = Robolectric.buildActivity(HomeApplication.class).setup().get();
        home.findViewById(R.id.process_boosterram).performClick();
        // Runs the work the click posted, after which the About button must be disabled while the
        // boost is running.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!home.findViewById(R.id.Button_about).isClickable());

        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        idleUntil(() -> shadowOf(home).peekNextStartedActivity() != null, 45);
        assertEquals(PopRatApplication.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.findViewById(R.id.Button_about).isClickable());
        assertEquals("", text(home, R.id.percentagememory));
        // getBackgroundPackage returns the last package passed to killBackgroundProcesses, which
        // proves the app's own package was skipped.
        assertEquals("com.example.other", activityManager.getBackgroundPackage());
        String log = ShadowLog.getLogsForTag("Booster.Test").toString();
        assertTrue(log.contains("Going to clean founded processes: [com.example.other]"));
        // The shadow does not change its memory figures on a kill, so the figures after cleaning
        // are still those from setMemory.
        assertTrue(log.contains("Clean finished, available RAM: 1024MB, total RAM: 3072MB"));
    }

    @Test
    public void repairWalksEveryInstalledAppNewestOnTop() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (String name : new String[] {"com.example.one", "com.example.two"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // substring(12) drops the "com.example." prefix, so the labels become "one" and "two".
            info.applicationInfo.nonLocalizedLabel = name.substring(12);
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        // The count also includes packages Robolectric installs itself, such as the app's own, so
        // the expected number of rows equals all installed packages.
        int installed = app.getPackageManager().getInstalledPackages(0).size();
        HomeApplication home = Robolectric.buildActivity(HomeApplication.class).setup().get();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream err = System.err;
        // Catches anything printed to stderr during the repair, such as a stack trace, so that it
        // can be checked after the run.
        System.setErr(new PrintStream(printed, true));
        LinearLayout rows = home.findViewById(R.id.scanner_result);
        try {
            home.findViewById(R.id.process_repairsystem).performClick();
            assertTrue(!home.findViewById(R.id.process_boosterram).isClickable());
            idleUntil(() -> rows.getChildCount() == installed, 10);
        } finally {
            // Restores stderr in a finally block, so a timeout in idleUntil does not leave it
            // redirected for later tests.
            System.setErr(err);
        }
        // freeStorageAndNotify is invoked in its two-argument form, so no exception is printed
        assertEquals("", printed.toString());
        // Rows are added at the top, so row 0 carries the label of whichever package
        // getInstalledPackages lists last.
        String last = app.getPackageManager().getInstalledPackages(0).get(installed - 1).applicationInfo
                .loadLabel(app.getPackageManager()).toString();
        assertEquals("Repairing : " + last, ((TextView) rows.getChildAt(0)).getText().toString());
        assertTrue(text(home, R.id.tv_showScannerInfo).endsWith("Phone status now: repaired"));
        assertTrue(home.findViewById(R.id.process_boosterram).isClickable());
    }

    @Test
    public void deviceInformationShowsBuildValues() {
        Intent intent = click(R.id.button_showinfo_device);
        InformationDevice info = Robolectric.buildActivity(InformationDevice.class, intent).setup().get();
        // Each value is shown after a " : " prefix.
        assertEquals(" : " + Build.MODEL, text(info, R.id.show_model));
        assertEquals(" : " + Build.BRAND, text(info, R.id.show_brande));
        assertEquals(" : " + Build.VERSION.SDK_INT, text(info, R.id.show_versioncode));
    }

    @Test
    public void shareSendsTheStoreLink() {
        Intent intent = click(R.id.Button_shareapps);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=repair.booster.ram"));
    }

    @Test
    public void moreAppsLoadsTheStorePage() {
        Intent intent = click(R.id.Button_moreapplication);
        MoreApplication more = Robolectric.buildActivity(MoreApplication.class, intent).setup().get();
        WebView page = more.findViewById(R.id.MoreApplication);
        assertEquals("https://play.google.com/store/search?q=repair%20booster%20ram&c=apps", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheAppName() {
        Intent intent = click(R.id.Button_about);
        AboutApplication about = Robolectric.buildActivity(AboutApplication.class, intent).setup().get();
        // This relies on the layout order: the app name is the second child of the banner's
        // parent. Moving views in that layout breaks this check.
        assertEquals("Repair Booster RAM", ((TextView) ((LinearLayout) about.findViewById(R.id.adView).getParent()).getChildAt(1)).getText().toString());
    }

    @Test
    public void privacyPolicyMenuLoadsTheBundledPage() throws Exception {
        HomeApplication home = Robolectric.buildActivity(HomeApplication.class).setup().get();
        // RoboMenu gives the activity a menu to fill without an action bar, so that an item can be
        // selected directly.
        Menu menu = new RoboMenu(home);
        home.onCreateOptionsMenu(menu);
        home.onOptionsItemSelected(menu.findItem(R.id.button_privacy_policy));
        Intent intent = shadowOf(home).getNextStartedActivity();
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class, intent).setup().get();
        WebView page = policy.findViewById(R.id.PrivacyPolicy);
        assertEquals("file:///android_asset/privacy_policy.html", shadowOf(page).getLastLoadedUrl());
        // A positive measured height shows that the WebView was given room on screen.
        assertTrue(page.getMeasuredHeight() > 0);
        // read() returns the first byte, or -1 if the file is empty, so a value above 0 means the
        // asset has content.
        assertTrue(policy.getAssets().open("privacy_policy.html").read() > 0);
    }

    @Test
    public void memoryAfterBoostShowsRamInMb() {
        // This screen is built without an intent. It still reads the memory figures fixed in
        // setMemory.
        PopRatApplication pop = Robolectric.buildActivity(PopRatApplication.class).setup().get();
        assertEquals("1024 MB", text(pop, R.id.show_freeram));
        assertEquals("3072 MB", text(pop, R.id.show_totalram));
    }
}
