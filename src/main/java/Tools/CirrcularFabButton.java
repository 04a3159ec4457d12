/*
 * Builds a circular floating action menu on the activity passed as context: a main button with the
 * connect icon, plus contact, location and how-to-use sub-buttons attached to it. A state listener
 * rotates an image view between 0 and 45 degrees as the menu opens and closes. Each sub-button's
 * click handler starts another screen through Global_2.context rather than the context argument,
 * and casts that global to Activity, so it must hold a live Activity whenever a click happens. The
 * location, Facebook and how-to-use handlers first click the main button before starting their
 * screens. Any exception thrown while building the menu is caught and ignored, so a failure leaves
 * no menu.
 */
package Tools;

import Global.Global_2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.peldebex.sss.FacebookSOL;
import com.peldebex.sss.GoogleMapActivity;
import com.peldebex.sss.R;
import com.peldebex.sss.WebView_activity;

public class CirrcularFabButton {

	
	static Intent intent;
	private static final String Youtube_VIDEO_ID = "K3lvW00MrIg";
	/**
	 * The context is cast to Activity for every builder, so a non-Activity context throws
	 * ClassCastException, which the outer catch hides; call once per activity, since each call
	 * builds a new button and menu.
	 */
	public static void ShowFabButton(final Context context) {
		try {
			
			final ImageView fabIconNew = new ImageView(context);
			fabIconNew.setImageDrawable(context.getResources().getDrawable(R.drawable.fab_vec_connectwithus));
			// The main button's background uses the same connect drawable that fabIconNew
			// displays.
			final FloatingActionButton rightLowerButton = new FloatingActionButton.Builder((Activity) context)
					.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.fab_vec_connectwithus))
					.build();
			
			//Built a Start menu
			SubActionButton.Builder rLSubBuilder = new SubActionButton.Builder((Activity) context);
			
			// One SubActionButton.Builder is reused for every sub-button: each setContentView
			// followed by build() wraps the given image in a new sub-button.
			ImageView fabchild_contactus = new ImageView(context);
			ImageView fabchild_facebook = new ImageView(context);
			ImageView fabchild_location = new ImageView(context);
			ImageView fabchild_HowToUse = new ImageView(context);
			
			fabchild_contactus.setImageDrawable(context.getResources().getDrawable(R.drawable.fab_vec_contactus));
			fabchild_facebook.setImageDrawable(context.getResources().getDrawable(R.drawable.fab_vec_facebook));
			fabchild_location.setImageDrawable(context.getResources().getDrawable(R.drawable.fab_vec_location));
			fabchild_HowToUse.setImageDrawable(context.getResources().getDrawable(R.drawable.fab_vec_howtouse));
			
			// Build the menu with three SubActionButtons
			final FloatingActionMenu rightLowerMenu = new FloatingActionMenu.Builder((Activity) context)

				.addSubActionView(rLSubBuilder.setContentView(fabchild_contactus).build())
				.addSubActionView(rLSubBuilder.setContentView(fabchild_location).build())
				.addSubActionView(rLSubBuilder.setContentView(fabchild_HowToUse).build())
				.attachTo(rightLowerButton)
				.build();
			
			// Listen menu open and close events to animate the icon
			rightLowerMenu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
			    @Override
			    public void onMenuOpened(FloatingActionMenu menu) {
			        // Rotate the icon to 45 degrees
			    	fabIconNew.setRotation(0);
		            // Rotation is set to 0 just before animating, so the icon always turns from 0
		            // to 45 degrees, even if an earlier animation stopped part way.
		            PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 45);
		            ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
		            animation.start();
		    	        
			    }

			    @Override
			    public void onMenuClosed(FloatingActionMenu menu) {
			        // Rotate the icon back to 0 degrees
			    	fabIconNew.setRotation(45);
		            // Mirrors onMenuOpened: starts at 45 and animates back to 0.
		            PropertyValuesHolder pvhR = PropertyValuesHolder.ofFloat(View.ROTATION, 0);
		            ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(fabIconNew, pvhR);
		            animation.start();
		            
			    		    }
			});
			
			// Contact Us Event // Opens the contact page in the WebView screen
			
			fabchild_contactus.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						
						// The contact address travels to WebView_activity in the webview_URL
						// extra; the push_out animations then replace the default activity
						// transition.
						Intent intent = new Intent(Global_2.context, WebView_activity.class);
						intent.putExtra("webview_URL", Global_2.CONTACT_US);
						Global_2.context.startActivity(intent);
						((Activity) Global_2.context).overridePendingTransition(
								R.anim.push_out_left, R.anim.push_out_right);

					} catch (ActivityNotFoundException e) {
						
						// Only a missing handler for the intent shows the user a message box; any
						// other exception is logged and the click does nothing visible.
						Log.e("Google Chrome", e.toString());
						MessageBox.ShowMessageWithAction(Global_2.context,"Please Check Chrome Browser is working  or not","", 2,0);
					} catch (Exception e) {
						Log.e("Google Chrome", e.toString());
					}
				}
			});
			
			// Facebook Open Event // from Facebook Button

			fabchild_facebook.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
									
					
					
					// Clicking the main button runs the toggle that attachTo installed on it, so
					// the open menu closes before the new screen starts.
					rightLowerButton.callOnClick();  // trigger the main button onclicklistener
				
					// Call & Code for Facebook Activity Screen
					Intent intent = new Intent(Global_2.context, FacebookSOL.class);  //call the Activity Screen
					
					((Activity)Global_2.context).startActivity(intent);
					
				}
			});
			
			
			// Location Open Event // For Google Map
			
			fabchild_location.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
									
					
					
					rightLowerButton.callOnClick();  // trigger the main button onclicklistener
				
					// Unlike the contact handler, this one keeps the default activity transition.
					Intent intent = new Intent(Global_2.context, GoogleMapActivity.class);  //call the Activity Screen
					
					((Activity)Global_2.context).startActivity(intent);
					
				}
			});

			// How To Use Application
			fabchild_HowToUse.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					try {
						
						rightLowerButton.callOnClick();  // trigger the main button onclicklistener
						// Setting the package limits the view intent to the Chrome app; if Chrome
						// is missing or disabled, startActivity throws ActivityNotFoundException
						// and the catch below shows the message box.
						Intent i = new Intent();
						i.setPackage("com.android.chrome");
						i.setAction(Intent.ACTION_VIEW);
						i.setData(Uri.parse(Global_2.HOWTOUSEAPP));
						((Activity) Global_2.context).startActivity(i);
						
						((Activity) Global_2.context).overridePendingTransition(
								R.anim.push_out_left, R.anim.push_out_right);
						
					} catch (ActivityNotFoundException e) {
						
						Log.e("Google Chrome", e.toString());
						MessageBox.ShowMessageWithAction(Global_2.context,"Please Check Chrome Browser is working  or not","", 2,0);
					} catch (Exception e) {
						Log.e("Google Chrome", e.toString());
					}
				}
			});
		
			
		} catch (Exception e) {
		}
	}
}
