package com.melvinor.zombiecafeandroid;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

/**
 * Issues the game's HTTP requests and hands every result back to native code through the static
 * callbacks below.
 */
class URLManager
{
	//native functions
	public static native void NewRequestCallback(byte[] data, int length);
	public static native void LoadedBannerTextureCallback(byte[] data, int length);
	/**
	 * On every failure path success is false, data is null and length is 0; type echoes the
	 * callbackType of the request.
	 */
	public static native void NewRequestServerCallback(boolean success, byte[] data, int  length, int type);
	
	private Context context = null;
	
	//CONSTRUCTOR
	URLManager(Context con)
	{
		context = con;
			
		con.getFilesDir().toString();
		
		// Called for its side effect: it sets ZombieCafeAndroid.CONNECTED before any request is
		// made.
		isNetworkAvailable(con);
	}
	
	//create an http client
	public static void createHttpClient() 
	{
		// Must run before sendRequest; while the shared client is null, every sendRequest call
		// reports failure.
		BasicHttpParams params = new BasicHttpParams();
		// Skips the per-request stale-connection check, so a pooled connection the server already
		// closed fails on reuse instead.
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// 20*1000 ms = 20 s to connect, and 20 s of read silence before a timeout; either ends as
		// a failure callback.
		HttpConnectionParams.setConnectionTimeout(params, 20*1000);
		HttpConnectionParams.setSoTimeout(params, 20*1000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
		// POST bodies are held until the server answers 100 Continue, so an upload rejected early
		// does not send the file.
		HttpProtocolParams.setUseExpectContinue(params, true);
		if(ZombieCafeAndroid.amazonKindle)
			HttpProtocolParams.setUserAgent(params, "ZombieCafe/1.0.1.0a Amazon");
		else
			HttpProtocolParams.setUserAgent(params, "ZombieCafe/1.0.1.0a");
		// Create and initialize scheme registry 
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(
				new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		schemeRegistry.register(
				new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));

		//Create an HttpClient with the ThreadSafeClientConnManager.
		//This connection manager must be used if more than one thread will
		//be using the HttpClient.
		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(params, schemeRegistry);
				
		// One client for all threads; the thread-safe connection manager above is what allows
		// concurrent requests on it.
		ZombieCafeAndroid.mHttpClient2 = new DefaultHttpClient(cm, params);

	}
	
		/**  
		 * Checks whether the network is available and connected, using the
		 * ConnectivityManager, and stores the result in ZombieCafeAndroid.CONNECTED.
		 * 
		 * @return true if an active network is connected
		 */
	    public static boolean isNetworkAvailable(Context p_context) 
	    {
	      ConnectivityManager connectivityManager = (ConnectivityManager)p_context.getSystemService(Context.CONNECTIVITY_SERVICE);
	      NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
	      // getActiveNetworkInfo returns null when no network is active.
	      if(networkInfo == null) {
	        ZombieCafeAndroid.CONNECTED = false;
	        return false;
	      }
	      else if((!networkInfo.isConnected())) {
	        ZombieCafeAndroid.CONNECTED = false;
	        return false;
	      }
	      else if(networkInfo.isRoaming()) {
	        ZombieCafeAndroid.CONNECTED = true;
	        return true;
	      }
	      else {
	        ZombieCafeAndroid.CONNECTED = true;
	        return true;    
	      }
	    }


		/**
		 * Blocks the calling thread for the whole request. Every failure reports
		 * NewRequestServerCallback(false, null, 0, callbackType); success is passed to a
		 * NetworkTask.
		 */
		public final void sendRequest(String request, int callbackType)
		{
			//Check For Network Connectivity
			if(!isNetworkAvailable(this.context))
			{
				//Internet Is Not Connecting
				Log.d("Server Manager", "Internet IS NOT CONNECTING!");
				NewRequestServerCallback(false, null, 0, callbackType);
				return;
			}
			else 
			{
				//Internet Is Connected
				Log.d("Server Manager", "Internet Is Connected");
			}
			
			org.apache.http.HttpResponse response = null;
			
			org.apache.http.HttpEntity _entity = null;
			byte[] _responseData = null;
			
			Log.d("ServerManager", "Passed QUERY: " + request + " Callback=" + callbackType);
			
			// 2 uploads the save game, 0 uploads the analytics data
			if(callbackType == 2 || 
			   callbackType == 0)
			{
				if(callbackType == 2)
					Log.d("Upload Map", "to server");
				else
					Log.d("Upload Analytics", "to server");
				//upload this data
				String uploadURL = request;
			
				//PUT SOME NON FUCKED UP CHARACTERS IN YOUR FUCKED UP URL
				uploadURL = uploadURL.replace(" ", "%20");
				// Only space, < and > are escaped; every other character, including %, is sent as
				// given.
				uploadURL = uploadURL.replace("<", "%3c");
				uploadURL = uploadURL.replace(">", "%3e");
				
				//Each Upload has a different file
				File uploadFile = null;
				// Both files are read from the app's internal files directory; a missing file
				// surfaces as an exception below and reports failure.
				if(callbackType == 2)
					uploadFile = new File((context.getFilesDir()), "ServerData.dat");
				else
					uploadFile = new File((context.getFilesDir()), "adata.mkt");
				
				
				Log.d("Upload:" + uploadFile.getName(), "To:" + uploadURL);
			    
				try
				{
					//PUT SOME NON FUCKED UP CHARACTERS IN YOUR FUCKED UP URL
					uploadURL = uploadURL.replace(" ", "%20");
					uploadURL = uploadURL.replace("<", "%3c");
					uploadURL = uploadURL.replace(">", "%3e");
					
					HttpPost httpPost = new HttpPost(uploadURL);
					   
					Log.d("SAVEGAMESTATE", "PHASE1");
					if (ZombieCafeAndroid.mHttpClient2 == null)
					{
						//no client to send the upload with
						Log.d("BAD CLIENT OR POST", "FOR UPLOAD...ABORT");
						NewRequestServerCallback(false, null, 0, callbackType);
						return;
					}
					Log.d("SAVEGAMESTATE", "ABOUT TO GET NEW FILEBODY");
					
					// The uploaded filename is always "fnam", whichever file is sent; only the
					// part name differs.
					FileBody fileBody = new FileBody(uploadFile, "fnam", "plain/text", "UTF-8");
					
					Log.d("SAVEGAMESTATE", "MADE IT PAST FILEBODY");
					
					
					MultipartEntity multipart = new  MultipartEntity(HttpMultipartMode.STRICT);
					
					if(callbackType == 2)
					{
						multipart.addPart("fnam", fileBody);
					}
					else
						multipart.addPart("adata", fileBody);
					httpPost.setEntity(multipart);
					
					Log.d("SAVEGAMESTATE", "PHASE3");

					HttpEntity resEntity = null;
					
					   // Any HTTP status is accepted here; uploads do not check the status code.
					   HttpResponse response1 = ZombieCafeAndroid.mHttpClient2.execute(httpPost);
					   resEntity = response1.getEntity();

					   // Success is reported only when the response carries a body; uploads pass
					   // null data and length 0.
					   if (resEntity != null) 
					   {
						   Log.d("Response content length: ", "is " + resEntity.getContentLength());
						   // Reading the body to a string consumes it, which returns the
						   // connection to the pool.
						   Log.d("RESPONSE", EntityUtils.toString(resEntity));
						   new NetworkTask(true, null, 0 , callbackType).execute();
					   }
					   
					   Log.d("SAVEGAMESTATE", "PHASE4");
				   
			   }catch(Exception e)
			   {
				    e.printStackTrace();
					NewRequestServerCallback(false, null, 0, callbackType);
					return;
			   }
			}//END SAVEGAME UPLOAD
			else 
			{
				// Every callback type other than 0 and 2 is a GET whose whole body is handed back.
				try 
				{
					//PUT SOME NON FUCKED UP CHARACTERS IN YOUR FUCKED UP URL
					String newURL = request.replace(" ", "%20");
					newURL = newURL.replace("<", "%3c");
					newURL = newURL.replace(">", "%3e");
					
					// A URL that is still malformed after escaping throws here and is reported as
					// a failure below.
					HttpGet get = new HttpGet(newURL);
					Log.d("HTTPGET", "ACQUIRED");
				
				Log.d("HTTPCLIENT", "ACQUIRED");
	
					if (ZombieCafeAndroid.mHttpClient2 != null)
					{
						Log.d("HTTPCLIENT", "EXECUTE-PRE");

						response = ZombieCafeAndroid.mHttpClient2.execute(get);

						Log.d("HTTPCLIENT", "EXECUTE-POST");
					}
					else
					{
						//bad...for now we will return an error to call function so it can handle it
						Log.d("HTTPCLIENT", "is null, Bad!!!");
						NewRequestServerCallback(false, null, 0, callbackType);
						return;
					}
				
					if (response == null)
					{
						//bad...for now we will return an error to call function so it can handle it
						Log.d("RESPONSE TO CLIENT", "is null, Bad!!!");
						NewRequestServerCallback(false, null, 0, callbackType);
						return;
					}

					//Get the response
					StatusLine statusLine = response.getStatusLine();
					
					if (statusLine == null)
					{
						//bad...for now we will return an error to call function so it can handle it
						Log.d("RESPONSE Statusline", "is null, Bad!!!");
						NewRequestServerCallback(false, null, 0, callbackType);
						return;
					}

					//Lets parse the data
					int statusCode = statusLine.getStatusCode();
					

					// Any status but 200, other 2xx codes included, becomes an exception so the
					// catch reports failure. Its body is consumed first, which returns the
					// connection to the pool.
					if (statusCode != HttpStatus.SC_OK) 
					{
						if (response.getEntity() != null)
							response.getEntity().consumeContent();
						throw new IOException(statusLine.getReasonPhrase());
					}
					
					Log.d(" Statuscode", "is ok..SC_OK");
							
					_entity = response.getEntity();
					
					// The whole body is buffered in memory before it is passed on.
					ByteArrayOutputStream ostream = new ByteArrayOutputStream();
					
					_entity.writeTo(ostream);
					
					int len = ostream.size();
					
					//store it in the byte array
					_responseData = ostream.toByteArray();

					// Close the stream.
					ostream.close();
					
					Log.d("BYTEARRAYOUTPUTSTREAM DOWNLOAD", "=" + len);

					
					new NetworkTask(true, _responseData, len , callbackType).execute();
			} 
			catch (Exception e) 
			{
				Log.e("log_tag", "Error in http connection: " + e.toString());
				e.printStackTrace();
				NewRequestServerCallback(false, null, 0, callbackType);
				return;
			}
			}
		}//END SEND REQUEST FUNC



	/**
	 * Fetches a URL and passes only the first line of the body to NewRequestCallback. Being
	 * offline, a non-200 status, an empty body or an IOException is only logged, and no callback
	 * is made.
	 */
	public final void downloadUrl( String urlString, int doWhat ) 
	{    
	    HttpURLConnection httpConn = null;
	    try 
	    {
	        //check for NetworkAccess
	        if(!isNetworkAvailable(this.context))
	        {
	        	Log.d("DownloadURL", "Internet IS NOT CONNECTING!");
	        }
	        else
	        {
	        	URL url = new URL(urlString);
	        	
	        	// The elapsed time is logged in whole seconds by integer division, so 1999 ms logs
	        	// as 0 and 2500 ms as 2.
	        	long startTime = System.currentTimeMillis();
	        	
	        	Log.d("URLManager", "URL: " + urlString);
	        	
	        	httpConn = (HttpURLConnection) url.openConnection();
	        	httpConn.setRequestMethod("GET");
	        	httpConn.connect();
	        	if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK)
	        	{
	        		Log.d("URLManager", "HTTP_OK");
	        		InputStream in = httpConn.getInputStream();
	        		if (in != null)
	        		{
	        			Log.d("URLManager", "STREAM IS OK DoWhat=2");
	        			
	        			//Read the first line of the result
	        			String line = new BufferedReader(new InputStreamReader(in)).readLine();
	        			
	        			// An empty body has no first line, and nothing is passed on.
	        			if (line != null)
	        			{
	        				Log.d("StreamReader", line);
	        			
	        				// The length passed is one more than the line's character count: "abc"
	        				// gives 4.
	        				URLManager.NewRequestCallback(line.getBytes(), line.length()+1);
	        			}
	        			
	        			in.close();
	        			httpConn.disconnect();
	        		}
	        		else
	        		{
	        			Log.d("URLManager", "COULD NOT GET THE STREAM");
	        		}
	        	}
	        	else
	        	{
	        		Log.d("URLManager", "COULD NOT OPEN HTTP");
	        	}
	        	
	        	Log.d("URLManager","download ready in"
	        			+ ((System.currentTimeMillis() - startTime) / 1000) 
	        			+ " sec");
	        }
	    } 
	    catch (IOException e) 
	    { 
	    	Log.d("URLManager", "Error: " + e); 
	    }
	    finally
	    {
	    	// A refused or broken download lets its connection go too.
	    	if (httpConn != null)
	    		httpConn.disconnect();
	    }
	    
	} 
}
