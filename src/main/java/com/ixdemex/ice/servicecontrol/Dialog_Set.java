package com.ixdemex.ice.servicecontrol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.ixdemex.ice.R;
import com.ixdemex.ice.service.AutoClicker;

/**
 * Same flow as the reset dialog with a different layout. Tapping goes to settings after disabling
 * AutoClicker, so the service must be switched back on there.
 */
public class Dialog_Set extends Activity {
    static Context context;
    public WindowManager windowManager;
    // Layout Inflater
    private LayoutInflater inflater;


    private boolean enabledFlag = false;
    private int counter = 0;
    private int defaultMode = 1;
    private boolean pendingFlag = false;



    public Dialog_Set() {
    }
    public Dialog_Set(Context main) {
        context = main;
    }

    private void bindSettingsButton() {
        LinearLayout settingsButton = (LinearLayout) findViewById(R.id.goto_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipped when the service is not bound, and settings are still opened.
                if(AutoClicker.instance != null) {
                    AutoClicker.instance.disableSelf();
                }

                // NEW_TASK is required for CLEAR_TASK to apply, and the settings task is hidden
                // from recents.
                Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                        | Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(i);
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);

        setContentView(R.layout.activity_set);


        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        bindSettingsButton();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
