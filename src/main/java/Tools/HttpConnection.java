/*
 * Calls web services with Apache HttpClient and turns each response body into a JSONObject. A
 * single static client, built once in the static initializer with a 30 s connect timeout and a 60
 * s read timeout, serves both the GET and the POST method. Each call reads the body as UTF-8,
 * rewrites one quoting pattern and then parses the text. The results go into the static fields
 * Response and jsonObject, which all calls share and overwrite, and the methods return jsonObject.
 * The two stream helpers join the lines of a stream into one string and close the stream.
 */
package Tools;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONObject;

public class HttpConnection {

	static HttpClient httpClient = null;
	static JSONArray jsonarray;
	static JSONObject jsonObject;
	/**
	 * Holds the body text from the most recent call, after the quote replacement.
	 */
	static String Response = "";
	static HttpClient mDefaultHttpClient;
	 static
	    {
	        // Runs once when the class loads, so every call uses the same timeouts.
	        HttpParams httpParameters = new BasicHttpParams();

	        int timeoutConnection = 30000; //milliseconds

	        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);

	        int timeoutSocket = 60000; // milliseconds

	        // The socket timeout limits how long a read may wait for data, not the length of the
	        // whole transfer.
	        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

	        mDefaultHttpClient = new DefaultHttpClient(httpParameters);
	    }
	
	/**
	 * The body catches every Exception, so the declared exceptions never reach the caller. On
	 * failure this returns null.
	 */
	public static JSONObject executeGet(String url) throws ClientProtocolException, IOException 
	{
		try {
			// Cleared first so that a failed call returns null and never the object left by an
			// earlier call.
			jsonObject = null;
		    HttpGet mGet = new HttpGet(url);
	        HttpResponse response = mDefaultHttpClient.execute(mGet);
	        HttpEntity entity = response.getEntity();
	        InputStream is = entity.getContent();            
	        // The replacement turns the text ("") that sits inside quotes into an empty string: a
	        // body of {"a":"("")"} becomes {"a":""} before parsing.
	        Response=HttpConnection.convertStreamToString(is).replace("\"(\"\")\"", "\"\"");
	        jsonObject = new JSONObject(Response);
	        Log.e("webService Result", jsonObject.toString());
			
		} catch (Exception e) {
			Log.e("HttpExecute", e.toString());
		}
		
	        
		       
			return jsonObject;
	}
	
	/**
	 * Sends PostData as a UTF-8, form-encoded body, then reads and parses the response exactly as
	 * executeGet does; returns null on any failure.
	 */
	public static JSONObject executePost(String url, List<NameValuePair> PostData) throws ClientProtocolException,
			IOException {
		
		try {
			
			// Response is cleared here but not in executeGet. On failure null is returned.
			Response=null;
			jsonObject = null;
			HttpPost mPost = new HttpPost(url);
			mPost.setEntity(new UrlEncodedFormEntity(PostData, "UTF-8"));
	        // Execute HTTP Post Request
			HttpResponse response = mDefaultHttpClient.execute(mPost);	
			HttpEntity entity = response.getEntity();
	        InputStream is = entity.getContent();
            Response=HttpConnection.convertStreamToString(is).replace("\"(\"\")\"", "\"\""); 
            jsonObject = new JSONObject(Response);
            Log.e("webService Result", jsonObject.toString());
			
		} catch (Exception e) {
			Log.e("HttpExecute", e.toString());
		}
		
		return jsonObject;
	}

	/**
	 * Lines are joined with their terminators removed, so a stream holding "a\nb" gives "ab". A
	 * read error stops reading and returns what was read so far. The stream is always closed.
	 */
	public static String convertStreamToString(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is,Charset.forName("UTF-8")));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}
		
	/**
	 * Works like convertStreamToString, except that the reader decodes with the platform default
	 * charset.
	 */
	public static String convertStreamToStringDefaultCharset(InputStream is) {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		return sb.toString();
	}
}
