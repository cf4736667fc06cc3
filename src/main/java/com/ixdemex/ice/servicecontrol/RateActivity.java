package com.ixdemex.ice.servicecontrol;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixdemex.ice.FloatingViewService;
import com.ixdemex.ice.R;

/**
 * Asks for a rating. Rating saves "rate", which stops InAppList from asking again.
 */
public class RateActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);

        Button rateButton = (Button) findViewById(R.id.rate);
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FloatingViewService.preferences.edit().putBoolean("rate", true).apply();
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.floatingwidget"));
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(RateActivity.this, " unable to find market app", Toast.LENGTH_LONG).show();
                }
                finish();
            }
        });

        Button noThanksButton = (Button) findViewById(R.id.no_thanks);
        noThanksButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
