/*
 * Opens the about screen from its layout and asks the banner ad view in it for an ad. The screen
 * has no other logic.
 */
package repair.booster.ram;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The app's name and what it does; both texts live in the layout, from strings.xml.
 */
public class AboutApplication extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_application);
        AdView adView = findViewById(R.id.adView);
        // An empty request with no targeting. One is sent each time the screen is created.
        AdRequest bannerAdRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(bannerAdRequest);
    }
}
