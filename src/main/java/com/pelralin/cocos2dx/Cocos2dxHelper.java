/*
 * Static bridge methods that game code calls to drive the Android UI of the GameMain activity:
 * banner and interstitial ads, the game list, URLs, and saving or sharing images. Most of them
 * post a Runnable through runOnUiThread on GameMain._instance, so the view work happens on the UI
 * thread whatever thread calls them. saveImageToAlbum and shareImage copy the file on the calling
 * thread first. Only showInterstitialAd checks GameMain._instance for null before use.
 */
package com.pelralin.cocos2dx;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.pelralin.GnuUtil.GnuStat;
import com.bratelor.BakeryShop.GameMain;
import com.bratelor.BakeryShop.GnuGameList;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class Cocos2dxHelper {


	public static void showBannerAd() {
        GameMain._instance.runOnUiThread(new Runnable() {
			@Override
  			public void run() {
				// adView may be null, in which case nothing changes.
				if(GameMain._instance.adView != null)
					 GameMain._instance.adView.setVisibility(View.VISIBLE);
			}
		});
	}
	
	public static void hideBannerAd() {
        GameMain._instance.runOnUiThread(new Runnable() {
			@Override
  			public void run() {
				if(GameMain._instance.adView != null)
					GameMain._instance.adView.setVisibility(View.GONE);
			}
		});
	}	
	
	public static void showInterstitialAd(String location) {
        if(GameMain._instance == null) {
            return;
        } else {
	        GameMain._instance.runOnUiThread(new Runnable() {
	                @Override
	                public void run() {
						// The interstitial is shown only when one is loaded and ready.
						if(GameMain._instance.fullscreenAd != null && GameMain._instance.fullscreenAd.isFullscreenAdAvailable()) {
		                    GameMain._instance.fullscreenAd.showFullscreenAd(true);
						}
	                }
	        });
        }
	}
	
	public static void showMoreApps() {
		GameMain._instance.runOnUiThread(new Runnable() {
			@Override
  			public void run() {

				Intent moreIntent = new Intent();  
		        moreIntent.setClass(GameMain._instance, GnuGameList.class);
				// Request code 0, so the result goes back to GameMain's onActivityResult.
				GameMain._instance.startActivityForResult(moreIntent, 0); 
			}
		});
	}

	public static void saveImageToAlbum(String filename) {
		File picture_folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Builds Pictures path + game id + current milliseconds + ".png", so game id "g1" at 1234
		// ms gives ".../g1" + "1234.png". It is final so the Runnable can capture it.
		final String output_filename = picture_folder.getAbsolutePath()+"/"+GnuStat.getInstance().getMGameId()+(new Date()).getTime()+".png";

		try {
			copy_file(new File(filename), new File(output_filename));
		} catch (IOException e) {
			e.printStackTrace();
			// On a copy failure no toast is shown.
			return;
		}

		GameMain._instance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(GameMain._instance, "saved to "+output_filename, Toast.LENGTH_SHORT).show(); 
			}
		});

	}
	
	
	public static void openUrl(String url) {
        GameMain._instance.runOnUiThread(new Runnable() {
			@Override
  			public void run() {
				
				// Android picks the handler for the URI; startActivity throws
				// ActivityNotFoundException when no app can handle it.
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				GameMain._instance.startActivity(i);
				
			}
		});
	}

	
	/**
	 * Copies in 1 KB chunks until read returns -1. A missing src or an unwritable dst throws
	 * IOException to the caller; both files are closed either way.
	 */
	public static void copy_file(File src, File dst) throws IOException {
		try (InputStream in = new FileInputStream(src);
				OutputStream out = new FileOutputStream(dst)) {
			byte[] buf = new byte[1024];
			int len;
			// read returns -1 at end of file, which ends the loop.
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		}
	}
	
	public static void shareImage(String filename) {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);

		Log.d("Ieei","saveImageToAlbum file://"+filename);
		File picture_folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Same naming scheme as saveImageToAlbum, so two calls within the same millisecond write
		// the same file.
		String output_filename = picture_folder.getAbsolutePath()+"/"+GnuStat.getInstance().getMGameId()+(new Date()).getTime()+".png";

		try {
			copy_file(new File(filename), new File(output_filename));
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
		
		Log.d("Ieei","copied to  "+output_filename);

		Uri screenshotUri = Uri.parse("file://"+output_filename);

		sharingIntent.setType("image/*");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,GameMain.SHARE_TEXT);
		sharingIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		// Unlike the other methods, this starts the chooser on the calling thread, not through
		// runOnUiThread.
		GameMain._instance.startActivity(Intent.createChooser(sharingIntent, "Share image using"));
	}
	

}
