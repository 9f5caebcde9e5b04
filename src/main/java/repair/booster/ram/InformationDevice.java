/*
 * Shows a screen of fixed device and build facts. onCreate inflates the layout, requests a banner
 * ad and loads one font from assets. It then fills pairs of text views: a caption view that only
 * gets the font, and a value view that gets the font plus one Build field prefixed with " : ".
 * Build fields are static constants, so each row is written once when the activity is created and
 * never refreshed.
 */
package repair.booster.ram;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InformationDevice extends AppCompatActivity{
    private static final String TAG = "InformationDevice";

    /**
     * SetTextI18n covers the concatenated value strings, and HardwareIds covers the Build.SERIAL
     * read further down.
     */
    @SuppressLint({"SetTextI18n", "HardwareIds"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call, otherwise every lookup below
        // returns null and the first setTypeface call throws.
        setContentView(R.layout.activity_information_device);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner request has no targeting options, and loadAd runs asynchronously, so the
        // label setup below does not wait for the ad.
        mAdView.loadAd(adRequest);


        // One Typeface is created here and shared by every caption and value view, so the font
        // asset is read only once per onCreate.
        Typeface typefaceFontin = Typeface.createFromAsset(getAssets(),"font/Fontin-Regular.ttf");







        TextView txtid = findViewById(R.id.txtid);
        txtid.setTypeface(typefaceFontin);

        TextView show_ID = findViewById(R.id.show_ID);
        // Every value row uses the same " : " prefix, so a build ID of QP1A reads " : QP1A" next
        // to its caption.
        show_ID.setText(" : " + Build.ID);
        show_ID.setTypeface(typefaceFontin);


        TextView txtmanufacture = findViewById(R.id.txtmanufacture);
        txtmanufacture.setTypeface(typefaceFontin);

        TextView show_manufacture = findViewById(R.id.show_manufacture);
        show_manufacture.setText(" : " + Build.MANUFACTURER);
        show_manufacture.setTypeface(typefaceFontin);


        TextView txtbrand = findViewById(R.id.txtbrand);
        txtbrand.setTypeface(typefaceFontin);

        TextView show_brande = findViewById(R.id.show_brande);
        show_brande.setText(" : " + Build.BRAND);
        show_brande.setTypeface(typefaceFontin);


        TextView txtsdk = findViewById(R.id.txtsdk);
        txtsdk.setTypeface(typefaceFontin);

        TextView show_sdk = findViewById(R.id.show_sdk);
        // VERSION.SDK is the API level as a String, while the versioncode row below uses the int
        // SDK_INT, so on API 28 both rows read " : 28".
        show_sdk.setText(" : " + Build.VERSION.SDK);
        show_sdk.setTypeface(typefaceFontin);

        TextView txtboard = findViewById(R.id.txtboard);
        txtboard.setTypeface(typefaceFontin);

        TextView show_board = findViewById(R.id.show_board);
        show_board.setText(" : " + Build.BOARD);
        show_board.setTypeface(typefaceFontin);






        TextView txtversion = findViewById(R.id.txtversion);
        txtversion.setTypeface(typefaceFontin);

        TextView show_version = findViewById(R.id.show_version);
        show_version.setText(" : " + Build.VERSION.RELEASE);
        show_version.setTypeface(typefaceFontin);


        TextView txtmodel = findViewById(R.id.txtmodel);
        txtmodel.setTypeface(typefaceFontin);

        TextView show_model = findViewById(R.id.show_model);
        // From here on the font is set before the text; the order makes no difference because both
        // calls only update this one view.
        show_model.setTypeface(typefaceFontin);
        show_model.setText(" : " + Build.MODEL);


        TextView txtserial = findViewById(R.id.txtserial);
        txtserial.setTypeface(typefaceFontin);

        TextView show_serial = findViewById(R.id.show_serial);
        show_serial.setTypeface(typefaceFontin);
        show_serial.setText(" : " + Build.SERIAL);


        TextView txttype = findViewById(R.id.txttype);
        txttype.setTypeface(typefaceFontin);

        TextView show_type = findViewById(R.id.show_type);
        show_type.setTypeface(typefaceFontin);
        show_type.setText(" : " + Build.TYPE);


        TextView txtuser = findViewById(R.id.txtuser);
        txtuser.setTypeface(typefaceFontin);

        TextView show_user = findViewById(R.id.show_user);
        show_user.setTypeface(typefaceFontin);
        show_user.setText(" : " + Build.USER);


        TextView txtversioncode = findViewById(R.id.txtversioncode);
        txtversioncode.setTypeface(typefaceFontin);

        TextView show_versioncode = findViewById(R.id.show_versioncode);
        show_versioncode.setTypeface(typefaceFontin);
        // SDK_INT is an int, and string concatenation turns it into decimal text, for example 28
        // becomes " : 28".
        show_versioncode.setText(" : " + Build.VERSION.SDK_INT);


        TextView txtversionincrimental = findViewById(R.id.txtversionincrimental);
        txtversionincrimental.setTypeface(typefaceFontin);

        TextView show_versionincrimental = findViewById(R.id.show_versionincrimental);
        show_versionincrimental.setTypeface(typefaceFontin);
        show_versionincrimental.setText(" : " + Build.VERSION.INCREMENTAL);


        TextView txthost = findViewById(R.id.txthost);
        txthost.setTypeface(typefaceFontin);

        TextView show_host = findViewById(R.id.show_host);
        show_host.setTypeface(typefaceFontin);
        // The host row is the last one, and nothing else runs after the views are filled.
        show_host.setText(" : " + Build.HOST);



    }
}
