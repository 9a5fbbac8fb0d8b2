/*
 * Lets the user turn fingerprint sign-in on or off and keeps the remembered credentials in the
 * default SharedPreferences in step with that choice. onCreate runs four device checks in order:
 * sensor present, permission granted, a fingerprint enrolled and a secure lock screen. The first
 * check that fails shows its message. Only when all four pass does the switch appear, preset from
 * the stored flag, with a listener that writes or clears the flag, user id and token. Otherwise
 * the switch is hidden and all three keys are reset.
 */
package com.pelterel.ghiliforu;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class FingerActivatedActivity extends AppCompatActivity{

	public Switch fingerSwitch;
	public TextView statusText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_finger_activated);
		fingerSwitch=findViewById(R.id.switchfin);
		statusText=findViewById(R.id.TextViewActiveNot);
		KeyguardManager keyguardManager = (KeyguardManager) 
				getSystemService(KEYGUARD_SERVICE);
		FingerprintManager fingerprintManager = (FingerprintManager) getSystemService(FINGERPRINT_SERVICE);
		// Check whether the device has a Fingerprint sensor (no service means none).
		String fingerStatus="NO"; 
		// A null manager covers devices without the fingerprint system service, and the null test
		// comes first so the hardware check is never called on null.
		if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
	   	    statusText.setVisibility(TextView.VISIBLE);
	       	statusText.setText("هذا الجهاز لا يدعم تأكيد الدخول بالبصمة");

		} else {
		    // Checks whether fingerprint permission is granted
			
			if (ContextCompat.checkSelfPermission(this, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
		   	    statusText.setVisibility(TextView.VISIBLE);
		       	statusText.setText("يجب منح التطبيق صلاحية الوصول للبصمة");
		    } 
			else{
		        // Check whether at least one fingerprint is registered
		        if (!fingerprintManager.hasEnrolledFingerprints()) {
			   	    statusText.setVisibility(TextView.VISIBLE);
			       	statusText.setText("يجب وضع بصمة واحدة على الاقل في إعدادات الهاتف");
		        } 
		        else {
		            // Checks whether lock screen security is enabled or not
		            if (keyguardManager.isKeyguardSecure()) {
		            	statusText.setVisibility(TextView.GONE);
				       	fingerStatus="YES";
		            } else {
		           	    statusText.setVisibility(TextView.VISIBLE);
				       	statusText.setText("يجب وضع قفل لشاشة الهاتف عبر البصمة اولاً");
		            }
		        }
		    }

		}
		
		    if (fingerStatus.equals("YES")){
		    	fingerSwitch.setVisibility(Switch.VISIBLE);
				SharedPreferences prefs=PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
				// A missing flag reads as "0", so the switch starts off on first use.
				String  remember=prefs.getString(getString(R.string.vremember00),"0");
					
				if (remember.equals("1")){
						fingerSwitch.setChecked(true);
					}else{
						fingerSwitch.setChecked(false);
					}
		    	
				fingerSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
		
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isOn) {
						
						   if (isOn){
						    	  // Writes the flag, then the user id, then the token encrypted
						    	  // with UserAccount.encryptionKey. If any step throws, the off branch
						    	  // below resets the keys, and the switch turns back off.
						    	  try{
									// Each put is committed at once, so a failure later in this
									// block leaves the earlier keys already written until they are
									// cleared.
									SharedPreferences.Editor editor=PreferenceManager
											.getDefaultSharedPreferences(getApplicationContext()).edit();
									editor.putString(getString(R.string.vremember00),"1");
									editor.commit();
						        	  editor.putString(getString(R.string.vrememberuserid11),
						        			  UserAccount.userId);
										  editor.commit();
									
										      String userToken=
											     AppData.encodeCredential(LoginActivity.userCredential);
											      TokenEncryptor te = new TokenEncryptor();
										      userToken=te.encrypt
										     (UserAccount.encryptionKey,userToken);
										     editor.putString(getString(R.string.vrememberusertoken11),
										    		 userToken);
											 editor.commit();
						    	  }catch (Exception ex){
						    		  onCheckedChanged(buttonView,false);
						    		  buttonView.setChecked(false);
						    	  }
							 
						    }else{
						    // Turning the switch off stores "0" and empty strings for the user id
						    // and token, the same values as the unsupported-device path below.
						    SharedPreferences.Editor editor=PreferenceManager
									.getDefaultSharedPreferences(getApplicationContext()).edit();
						    editor.putString(getString(R.string.vremember00),"0");
							editor.commit();
							editor.putString(getString(R.string.vrememberuserid11),"");
							editor.commit();
							editor.putString(getString(R.string.vrememberusertoken11),"");
							editor.commit();
						    }
						
					}});
				
		    }else {
		    	
		    	// setChecked runs here before any listener is attached, so it triggers no writes.
		    	// The keys are then reset directly, which clears a token saved while the device
		    	// still qualified.
		    	fingerSwitch.setChecked(false);
		    	fingerSwitch.setVisibility(Switch.GONE);
		    	SharedPreferences prefs=PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());
		    	final SharedPreferences.Editor editor=prefs.edit();
		    	editor.putString(getString(R.string.vremember00),"0");
				editor.commit();
				editor.putString(getString(R.string.vrememberuserid11),"");
				editor.commit();
				editor.putString(getString(R.string.vrememberusertoken11),"");
				editor.commit();
		    	
		    }
	}

}
