package com.landalin.utilities;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

/******
 * Classe para fazer compartilhamento com o Instagram.
 */
public class Share {

	// Activity da classe que ira compartilhar
	Activity activity;
	
	public Share(Activity activity){
		this.activity = activity;
	}
	
	/** Verifica se o Instagram esta instalado
	 * @return - Indica se ja pode compartilhar
	 */
	public boolean verificaInstagram(){
		try {
			// Only a missing package returns false.
			activity.getPackageManager().getApplicationInfo("com.instagram.android",0);
			return true;
		} catch(PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	public void shareToInstagram(){
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		// setPackage limits delivery to Instagram. If it is not installed, startActivity throws
		// ActivityNotFoundException, so call verificaInstagram first.
		share.putExtra(Intent.EXTRA_STREAM,"");
		share.setPackage("com.instagram.android");
		activity.startActivity(share);
	}
}
