package com.belrarix.targetcompass;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Checks the active network and tells the user when there is no internet connection.
 */
public class ConnectionDetector {

	private Context context;

	public ConnectionDetector(Context context) {
		this.context = context;
	}

	/**
	 * "all" takes any connected network; another word only a network of that type name, such as
	 * WIFI.
	 */
	public boolean Authentication_process(String type) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		boolean connected = info != null && info.isConnected()
				&& (type.equals("all") || type.equalsIgnoreCase(info.getTypeName()));
		if (!connected) {
			Toast.makeText(context, "No internet connection", Toast.LENGTH_LONG).show();
		}
		return connected;
	}
}
