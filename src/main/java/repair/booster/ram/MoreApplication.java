/*
 * Shows a screen with a banner ad and a WebView that loads the more-apps store page whose address
 * is in the string resources.
 */
package repair.booster.ram;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MoreApplication extends AppCompatActivity {
    /**
     * This field has the same name as the class. It holds the WebView found in onCreate and stays
     * null until then.
     */
    private WebView MoreApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_application);
        AdView adView = findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(bannerAdRequest);
        MoreApplication = findViewById(R.id.MoreApplication);
        // The store's page of more apps; its address is kept in strings.xml.
        MoreApplication.loadUrl(getString(R.string.more_apps_url));
    }
}
