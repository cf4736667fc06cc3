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
 * Dimmed dialog-style screen whose only action turns AutoClicker off and sends the user to
 * accessibility settings.
 */
public class Dialog_Reset extends Activity {
    static Context context;
    public WindowManager windowManager;
    // Layout Inflater
    private LayoutInflater inflater;


    private boolean enabledFlag = false;
    private int counter = 0;
    private int defaultMode = 1;
    private boolean pendingFlag = false;



    public Dialog_Reset() {
    }
    public Dialog_Reset(Context main) {
        context = main;
    }

    private void bindSettingsButton() {
        LinearLayout settingsButton = (LinearLayout) findViewById(R.id.goto_settings);
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instance is null when the service is not running. Once disabled, the service
                // stays off until the user re-enables it in settings.
                if(AutoClicker.instance != null) {
                    AutoClicker.instance.disableSelf();
                }

                Intent i = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
                // CLEAR_TASK only takes effect together with NEW_TASK. EXCLUDE_FROM_RECENTS keeps
                // the settings task out of the recents list.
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
        // A fresh LayoutParams replaces the window's attributes as a whole, dimming what lies
        // behind to 60%.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.6f;
        getWindow().setAttributes(params);

        setContentView(R.layout.activity_reset);


        inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

        bindSettingsButton();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


}
