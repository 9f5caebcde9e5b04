/*
 * Shows a banner ad above a WebView that renders a privacy policy page bundled in the app's
 * assets, and loads both once in onCreate.
 */
package repair.booster.ram;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PrivacyPolicy extends AppCompatActivity {
    private WebView PrivacyPolicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        AdView adView = findViewById(R.id.adView);
        AdRequest bannerAdRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(bannerAdRequest);
        PrivacyPolicy = findViewById(R.id.PrivacyPolicy);
        PrivacyPolicy.loadUrl("file:///android_asset/privacy_policy.html");

    }
}
