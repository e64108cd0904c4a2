/*
 * Reports whether the device has an active network that is connected and available, and when it
 * does not, shows a no-internet dialog whose retry button checks again after one second. The
 * instance keeps one Dialog and reuses it for every check.
 */
package com.valvatec.mod_for_mine12.Utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.modsunion.mods.forminecraftpe.mod.R;

public class NetworkChecker {

    Context context;
    Dialog dialog;
    public NetworkChecker(Context context) {
        this.context = context;
        dialog=new Dialog(context);
    }

    /**
     * The return value covers only this call; a check started from the retry button reopens or
     * closes the dialog, but its result goes nowhere.
     */
    public boolean checkNetwork() {
        boolean isConnected=false;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if(null!= activeNetwork && activeNetwork.isConnected()&&activeNetwork.isAvailable())
        {
            isConnected=true;
            // Closes a dialog left open by an earlier offline check once the network is back.
            dialog.dismiss();
        }
        else {
            dialog.setContentView(R.layout.no_internet_dialog);
            // Touches outside do not close it; the back key can still cancel it, since
            // setCancelable is left at its default.
            dialog.setCanceledOnTouchOutside(false);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            Button retry=dialog.findViewById(R.id.retry);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Handler() binds to the looper of the thread running onClick, the main
                    // thread, so checkNetwork runs there after 1000 ms.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            checkNetwork();
                        }
                    },1000);

                }
            });
            dialog.show();
        }
        return isConnected;
    }
}
