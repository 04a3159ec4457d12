/*
 * Sends GET requests for JSON through one shared Volley queue and routes each answer by a numeric
 * id to a handler. DownloadFeeReceipt reads a document URL from the answer and passes it to
 * DownloadTask. The two VolleyJsonObject overloads show a progress bar, stop it in either
 * callback, and then hand the JSON to an AsyncTask or open a web view. All three methods share the
 * static queue, and the overloads also share the static jsonObject that holds the latest answer.
 * Network failures are turned into fixed user messages through MessageBox, and much of the UI work
 * goes through the static Global_2.context rather than the context passed in.
 */
package Global;

import Tools.MessageBox;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import asyntask.Forgot_examrollno;
import asyntask.Marksheet;
import asyntask.Update_address_select;
import asyntask.Update_student_address_update_2;
import asyntask.feedback;
import asyntask.have_you_forgot;
import asyntask.have_you_forgotten;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.peldebex.sss.R;
import com.peldebex.sss.WebView_activity;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class VolleyWebService {
    /**
     * Latest answer received by either VolleyJsonObject overload. It is cleared to null at the
     * start of each call and overwritten by each success, so with several requests in flight it
     * holds whichever one answered last.
     */
    static JSONObject jsonObject=null;
    /**
     * Created lazily from the context of the first call that reaches it and reused after that, so
     * contexts passed in later calls play no part in creating the queue.
     */
    static RequestQueue requestQueue=null;
    static Lock lock = new ReentrantLock();
    static Boolean flag=false;
    /**
     * Initial timeout in milliseconds for the VolleyJsonObject requests. DownloadFeeReceipt sets
     * no policy of its own.
     */
    static int IntialTimout=20000;  // Here default is 20s

    /**
     * Queues the request and returns at once. The return value is always null, and the outcome
     * reaches the user only through the listeners below.
     */
    public static  String DownloadFeeReceipt(final Context context,String url, String sol_roll_no, final int id)
    {
        try {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
            Log.e("Volley", url);
            // Creating volley request obj
            JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.GET,
                    url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.e("TAG", response.toString());

                    try {
                        String path="";
                        // A Status of 0 means the lookup failed and the server's own message is
                        // shown. Any other value is treated as success.
                        int status=response.getInt("Status");
                        Log.e("TAG",String .valueOf(status));
                        if (status==0) {
                            String message=response.getString("message");
                            MessageBox.ShowMessage(Global_2.context, message, "", 0);
                        }
                        else {
                            // Only the first element of the Data array is read. A missing or empty
                            // array throws and lands in the catch below.
                            JSONObject json_data = response.getJSONArray("Data").getJSONObject(0);
                            // Example: id 30 with Data[0].IdCardUrl present sets path to that URL,
                            // 20 reads FeeReceiptUrl and 31 reads ProvisionalCertifUrl. Any other
                            // id leaves path as the empty string, and it is still handed to
                            // DownloadTask.
                            switch (id)
                            {
                                case 20:
                                    path=json_data.getString("FeeReceiptUrl");
                                    break;
                                case 30:
                                    path=json_data.getString("IdCardUrl");
                                    break;
                                case 31:
                                    path=json_data.getString("ProvisionalCertifUrl");
                                    break;
                            }
                            // The roll number and id travel with the URL to DownloadTask, which is
                            // constructed here and not kept in any field.
                            new DownloadTask(Global_2.context,path,sol_roll_no,id);


                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                        // Missing keys or a malformed answer are reported as a long toast that
                        // carries the exception message.
                        Toast.makeText(Global_2.context,"Error: " + ex.getMessage(),Toast.LENGTH_LONG).show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {

                    // Matching on the simple class name catches only that exact class, not its
                    // subclasses, which is why ClientError is listed on its own and shares the
                    // ServerError message.
                    switch (error.getClass().getSimpleName()){
                        case "TimeoutError":
                            // time out error
                            MessageBox.ShowMessage(Global_2.context, "Time Out Please Try Again Later...", "", 7);
                            break;
                        case "NoConnectionError":
                            // network error
                            MessageBox.ShowMessage(Global_2.context, " Please Check Your Internet Connection ... ", "", 7);
                            break;
                        case  "AuthFailureError":
                            MessageBox.ShowMessage(Global_2.context, " Server Error ... ", "", 7);
                            break;
                        case  "ClientError":
                        case  "ServerError":
                            MessageBox.ShowMessage(Global_2.context, " Server is Working Slow ... ", "", 7);
                            break;
                        case  "NetworkError":
                            MessageBox.ShowMessage(Global_2.context, " Please Check Your Internet Connection ... ", "", 7);
                            break;
                        case  "ParseError":
                            MessageBox.ShowMessage(Global_2.context, " Server Error ... ", "", 7);
                            break;
                        default:
                            MessageBox.ShowMessage(Global_2.context, error.getMessage().toString(), "", 7);
                            break;
                    }
                }
            });
            // No retry policy is set here, so this request keeps Volley's default timeout and
            // retry count rather than IntialTimout.
            requestQueue.add(jsonObjReq);
        }
        catch (Exception ex)
        {
            // Only failures while building or queuing the request are caught here. Errors in the
            // callbacks happen later and are handled inside the listeners.
            Log.e("DownloadFeeReceipt",ex.toString());

        }
        return null;
    }



    /**
     * Overload for ids whose work needs no Handler. Most cases pass the shared jsonObject to a new
     * AsyncTask, while 111 opens a web view instead. An id with no case just stops the progress
     * bar.
     */
    public static void VolleyJsonObject(final Context context,String Url,final String Progressbartitle, final int id){
        jsonObject=null;
        try {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);
                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Url, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    // Stored before the bar is stopped, so every case below reads the same object
                    // through the static field.
                    jsonObject=response;
                    Global_2.StopProgressBar(Global_2.context);
                    Log.e("Volley JsonObject", response.toString());
                    if (response==null)
                        MessageBox.ShowMessage(context, "Please Try Again Later.... Some Error Occured", Progressbartitle, 7);
                    else
                    {
                        // Ids 1, 5, 6, 7, 20, 30, 31, 32 and 33 all use have_you_forgot, and 2 and
                        // 3 use have_you_forgotten, each receiving the id. Marksheet also gets the
                        // id, while 109, 12 and 4 use their own tasks.
                        switch (id)
                        {
                            case 109:
                                new Update_student_address_update_2().execute(jsonObject);
                                break;
                            case 110:
                                new Marksheet("",id).execute(jsonObject);
                                break;
                            case 1:
                                new have_you_forgot("",id).execute(jsonObject);
                                break;
                            case 2:
                                new have_you_forgotten("",id).execute(jsonObject);
                                break;
                            case 3:
                                new have_you_forgotten("",id).execute(jsonObject);
                                break;
                            case 111:

                                try {

                                    Log.e("HallTicket View",jsonObject.toString());
                                    // Reads Data[0].URL and opens it in WebView_activity under the
                                    // extra key webview_URL. The transition call casts
                                    // Global_2.context to Activity, and any failure here,
                                    // including a missing key or that cast, is only logged.
                                    String URL=jsonObject.getJSONArray("Data").getJSONObject(0).get("URL").toString();
                                    Intent intent = new Intent(Global_2.context, WebView_activity.class);
                                    intent.putExtra("webview_URL",URL);
                                    Global_2.context.startActivity(intent);
                                    ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);

                                }
                                catch (Exception ex)
                                {
                                    Log.e("HallTicket View 111",ex.toString());
                                }
                                break;
                            case 4:
                                new Forgot_examrollno("",id).execute(jsonObject);
                                break;
                            case 5:
                                new have_you_forgot("",id).execute(jsonObject);
                                break;
                            case 6:
                                new have_you_forgot("",id).execute(jsonObject);
                                break;
                            case 7:
                                new have_you_forgot("",id).execute(jsonObject);
                                break;
                            case 20:
                                    new have_you_forgot("",id).execute(jsonObject);
                                break;
                            case 30:
                                new have_you_forgot("",id).execute(jsonObject);
                                break;
                            case 31:
                                new have_you_forgot("",id).execute(jsonObject);
                                break;
                            case 32:
                                new have_you_forgot("",id).execute(jsonObject);
                                break;
                            case 33:
                                new have_you_forgot("",id).execute(jsonObject);
                                break;

                            case 12:
                                new feedback().execute(jsonObject);
                                break;

                        }

                }}
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                Global_2.StopProgressBar(context);

                // In Volley, NoConnectionError is a subclass of NetworkError, so it must be tested
                // before NetworkError to get its own branch. ClientError, a ServerError subclass,
                // falls into the ServerError branch.
                if (error instanceof TimeoutError) {
                    // time out error
                    MessageBox.ShowMessage(context, "Time Out Please Try Again Later...", Progressbartitle, 7);
                } else if (error instanceof NoConnectionError) {
                    // network error
                    MessageBox.ShowMessage(context, " Please Check Your Internet Connection ... ", Progressbartitle, 7);
                } else if (error instanceof AuthFailureError) {
                    MessageBox.ShowMessage(context, " Server Error ... ", Progressbartitle, 7);
                } else if (error instanceof ServerError) {
                    MessageBox.ShowMessage(context, " Server is Working Slow ... ", Progressbartitle, 7);
                } else if (error instanceof NetworkError) {
                    MessageBox.ShowMessage(context, " Please Check Your Internet Connection ... ", Progressbartitle, 7);
                } else if (error instanceof ParseError) {
                    MessageBox.ShowMessage(context, " Server Error ... ", Progressbartitle, 7);
                } else {
                    // Any other VolleyError subclass shows its raw message.
                    MessageBox.ShowMessage(context, error.getMessage(), Progressbartitle, 7);
                }
                }
            });

            // With Volley's default of one retry and a backoff multiplier of 1, the first attempt
            // waits 20000 ms and the retry waits 20000 + 20000 × 1 = 40000 ms before a
            // TimeoutError reaches the error listener.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(IntialTimout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            requestQueue.add(jsonObjectRequest);
            // The bar is shown only after the request is queued, and both listeners stop it, so a
            // request that completes, whether it succeeds or fails, clears the bar.
            Global_2.showProgressBar(Global_2.context, Progressbartitle, "Processing....");
        }
        catch (Exception ex)
        {
            // If building or queuing throws, the showProgressBar call is skipped, so no bar is
            // left open waiting for a callback that never comes.
            Log.e("VolleyJsonObject",ex.toString());
        }

    }

    /**
     * Overload that also carries a Handler. Only id 108 is routed, to Update_address_select, and
     * any other id just stops the progress bar.
     */
    public static void VolleyJsonObject(final Context context,String Url,final Handler handler,final String Progressbartitle, final int id) {
        jsonObject=null;
        try {
            if (requestQueue == null) requestQueue = Volley.newRequestQueue(context);

                JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, Url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        jsonObject = response;
                        Global_2.StopProgressBar(Global_2.context);
                        Log.e("Volley JsonObject", response.toString());
                        if (response == null)
                            MessageBox.ShowMessage(context, "Please Try Again Later.... Some Error Occured", Progressbartitle, 7);
                        else {

                            switch (id) {
                                case 108:
                                    Update_address_select searchAsyncTask = new Update_address_select();
                                    // The handler is attached before execute so that it is already
                                    // in place when the task starts.
                                    searchAsyncTask.setHandler(handler);
                                    searchAsyncTask.execute(jsonObject);
                                    break;

                            }

                        }

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Global_2.StopProgressBar(context);


                        // Unlike the other overload there is no final else, so an error of any
                        // other class only stops the progress bar and shows no message.
                        if (error instanceof TimeoutError) {
                            // time out error
                            MessageBox.ShowMessage(context, "Time Out Please Try Again Later...", Progressbartitle, 7);
                        } else if (error instanceof NoConnectionError) {
                            // network error
                            MessageBox.ShowMessage(context, " Please Check Your Internet Connection ... ", Progressbartitle, 7);
                        } else if (error instanceof AuthFailureError) {
                            MessageBox.ShowMessage(context, " Server Error ... ", Progressbartitle, 7);
                        } else if (error instanceof ServerError) {
                            MessageBox.ShowMessage(context, " Server is Working Slow ... ", Progressbartitle, 7);
                        } else if (error instanceof NetworkError) {
                            MessageBox.ShowMessage(context, " Please Check Your Internet Connection ... ", Progressbartitle, 7);
                        } else if (error instanceof ParseError) {
                            MessageBox.ShowMessage(context, " Server Error ... ", Progressbartitle, 7);
                        }
                    }
                });

                // Same 20-second initial timeout and retry settings as the overload without a
                // Handler.
                jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(IntialTimout,
                        DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                requestQueue.add(jsonObjectRequest);
            Global_2.showProgressBar(Global_2.context, Progressbartitle, "Processing....");
        }
        catch (Exception ex)
        {
            Log.e("VolleyJsonObject",ex.toString());
        }

    }

}
