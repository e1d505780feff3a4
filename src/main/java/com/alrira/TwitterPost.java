/*
 * Shares a message to the Twitter app through a send intent, attaching the currently selected
 * gallery or camera picture when there is one. twitterShareFromWhatsNew does nothing unless
 * SocialShares.twitter_seleted is set, and shows an alert when offline. Otherwise it writes the
 * selected bitmap to tmp.jpg in the app's root directory and passes that file, or null when no
 * bitmap is selected, to Post, which builds the intent.
 */
package com.alrira;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.alrira.Jamsdependices.SocialShares;
import com.alrira.bo.SelectedGalleryOrCamImage;
import com.alrira.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;

public class TwitterPost{

		public void twitterShareFromWhatsNew(final Activity Jamsactivity, final String tweet_msg){
			if(SocialShares.twitter_seleted){
			boolean isNetworkOn = NetworkCheck.CheckNetwork(Jamsactivity);
			if(isNetworkOn){
				Bitmap outBitmap = null;
				File cacheDir = new File(NetworkCheck.getRootDirectory(Jamsactivity));
				if(!cacheDir.exists())
					cacheDir.mkdirs();
				File outputFile = new File(cacheDir, "tmp.jpg");
				// Deletes any earlier tmp.jpg so each share writes a fresh file; the branch that
				// shares an existing file is reached only if this delete fails.
				if(outputFile.exists()) {
					outputFile.delete();
				}
				if(!outputFile.exists()){

						if(SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap() != null){
							outBitmap = SelectedGalleryOrCamImage.getSelectedGalleryOrCamImage().getSelectedGalleryOrCamBitmap();
						}
					if(outBitmap != null){
						try {
							Utils.showProgessBar(Jamsactivity, true);
							outputFile.createNewFile();
							try (FileOutputStream outputStream = new FileOutputStream(
									outputFile)) {
							// Compresses as JPEG at quality 50 out of 100.
							outBitmap.compress(Bitmap.CompressFormat.JPEG, 50,
									outputStream);
							outputStream.flush();
							outputStream.close();
							}
							Utils.showProgessBar(Jamsactivity, false);
							sharePictureOnTwitter(Jamsactivity, tweet_msg, outputFile);
						} catch (Exception e) {
							e.printStackTrace();
							Utils.showProgessBar(Jamsactivity, false);
						}
					}else{
						sharePictureOnTwitter(Jamsactivity, tweet_msg, null);
					}
				}else{
					sharePictureOnTwitter(Jamsactivity, tweet_msg, outputFile);
				}
			}else{
				Utils.showNetworkOfFAlert(Jamsactivity);
			}
		}
		}



	void sharePictureOnTwitter(Activity Jamsactivity,String caption, File pictureUrl){
		TwitterPost twitterPost = new TwitterPost();
		twitterPost.Post(Jamsactivity, caption, pictureUrl);
	}
	
	public void Post(Activity context,final String content, File image_url) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, content);

		if (image_url != null) {
            Uri myProviderUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", image_url);
            intent.putExtra(Intent.EXTRA_STREAM,myProviderUri);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			intent.setType("image/jpeg");
		} else {
			intent.setType("text/*");
		}
		intent.setPackage("com.twitter.android");
		context.startActivity(Intent.createChooser(intent, "send"));
	}

}
