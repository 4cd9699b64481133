// Stand-in for the B4A add-on library JHwifi (de.joehil.b4a.jhwifi): whether WLAN is switched on.
package de.joehil.b4a.jhwifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

public class JHwifi {
    private WifiManager wifi;

    public void Initialize(BA ba) {
        wifi = (WifiManager) ba.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** True when the WLAN adapter is enabled. */
    public boolean getEnabled() {
        return wifi.isWifiEnabled();
    }
}
