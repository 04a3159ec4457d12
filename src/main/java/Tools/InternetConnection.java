/*
 * Probes connectivity in two synchronous steps: a GET of a public web page, then, only if that
 * returns 200, a GET of the registration script on Global_2.SERVERURL with fixed query values.
 * Each probe allows 15 s to connect and 15 s to read, so a call can block for about a minute and,
 * on Android, must run off the main thread.
 */
package Tools;

import Global.Global_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;

public class InternetConnection {
	
	// Function To Check Internet Connection and Server Connection
	// Returns 1 when the server answers, 2 on a server error, 0 when there is no internet
	public static int IsNetAvailable(Context context) {
		
		ConnectivityManager connectivityManager =
				(ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		connectivityManager.getActiveNetworkInfo();
		int Net_responsecode;
		int Server_responsecode;		
		
		try {
			// Check Internet Connection
			URL internet_url = new URL("http://www.google.co.in/");
		    HttpURLConnection internet_urlc = (HttpURLConnection) internet_url.openConnection();
		    // Both probes get 15 s timeouts.
		    internet_urlc.setConnectTimeout(15000);
		    internet_urlc.setReadTimeout(15000);
		    internet_urlc.connect();
		    Net_responsecode = internet_urlc.getResponseCode();
		    internet_urlc.disconnect();
					
			// Only an exact 200 counts; any other code, such as a redirect, skips the server probe
			// and reaches the final return 0.
			if (Net_responsecode == HttpURLConnection.HTTP_OK)
			{
			// Check the Server Page is Accessible
				try {
								
					// From here on, any outcome returns 2 unless the server answers 200: both a
					// non-200 code and an exception such as a timeout give 2.
					URL server_url = new URL(Global_2.SERVERURL + "s_MOBILE_APP_REG_DTLS.php?SOL_ROLL_NO=00-0-00-000000&TEL_NO=0000000000&DEVICE_IMEI_NO=868627021248969&SIM_SERIAL_NO=89918001211175276590&IP_ADDRESS=00.00.000.");
					HttpURLConnection server_urlc = (HttpURLConnection) server_url.openConnection();
					server_urlc.setConnectTimeout(15000);
					server_urlc.setReadTimeout(15000);
					server_urlc.connect();
					Server_responsecode = server_urlc.getResponseCode();
					server_urlc.disconnect();
							
				    if (Server_responsecode == HttpURLConnection.HTTP_OK) 
				    {			    
				       return 1;
				    } 
				    else
				    {
				    	Log.e("Internet Status",String.valueOf(Net_responsecode));
				    	Log.e("Server Status",String.valueOf(server_urlc.getResponseCode()));
				    	return 2;
				    }
				   	    
			   } catch (Exception e)
			   {		
				   Log.e("Internet Status_catch",String.valueOf(Net_responsecode));
					Log.e("Server Status_catch",e.toString());
					return 2;
			   }
					
		    }
			else
			{
				Log.e("Internet Status",String.valueOf(internet_urlc.getResponseCode()));	
			}
		
		} catch (Exception e) {
		 
				        
		        // A failure of the first probe, such as no network, an unknown host or a timeout,
		        // gives 0.
		        Log.e("Internet Status",e.toString());	
		        return 0;
				
		}
		
		Log.e("Internet Status",String.valueOf(Net_responsecode));			
		return 0;
		
	}
}
