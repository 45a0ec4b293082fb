/*
 * Static helpers for an Android activity: onCreate builds the shared interstitial ad and its
 * listener, onResume requests an ad and shows it one second later, and gotoWechat copies an
 * account name to the clipboard, launches WeChat and reports success or failure as an analytics
 * event. onCreate must run before onResume or showBoy, since both use the static iad it sets. The
 * pause, stop, destroy and video methods have empty bodies.
 */
package com.zallelin;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.qq.e.ads.interstitial.AbstractInterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.sthh.utils.GlobalUtils;
import com.umeng.analytics.game.UMGameAgent;
import com.uniplay.adsdk.InterstitialAdListener;

public class ZalleLin {

	private static final boolean IS_OPEN_VIDEO = false;

	private final static boolean DEBUG = true;
	private final static String TAG = "AdLog";

	static InterstitialAD iad;
	private static final String ADS_PID = "YOUR_ADS_PID";
	static String appKey = "YOUR_APP_KEY";
	static boolean isShowed = false;

	public static void onCreate(final Context context) {
		// The context must be an Activity, or this cast throws ClassCastException.
		iad = new InterstitialAD((Activity)context, appKey, ADS_PID);
	    iad.setADListener(new AbstractInterstitialADListener() {

	        @Override
	        public void onNoAD(int errorCode) {
	            Log.i("AD_DEMO", "LoadInterstitialAd Fail:" + errorCode);
	        }
	        
	        @Override
	        public void onADReceive() {
	        }
	    });

	}

	public static void gotoWechat(Context context) {
		ClipboardManager myClipboard;
		myClipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

		ClipData myClip;
		String text = "demo_official_account";
		myClip = ClipData.newPlainText("text", text);
		myClipboard.setPrimaryClip(myClip);

		try {
			PackageManager packageManager = context.getPackageManager();
			// getLaunchIntentForPackage returns null when the package is absent; any exception
			// from here on is reported with value 1 instead of 0.
			Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
			context.startActivity(it);

			UMGameAgent.onEvent(context, "open_wechat", GlobalUtils.getUmengParameter("key", "0"));

			Toast.makeText(context, "已复制好公众号\'demo_official_account\'咯，\n在搜索框粘贴即可拥抱手谈姬~", Toast.LENGTH_SHORT).show();
		}catch (Exception e) {
			e.printStackTrace();

			UMGameAgent.onEvent(context, "open_wechat", GlobalUtils.getUmengParameter("key", "1"));
		}

	}

	public static void video_init(Context context) {

	}

	 public static void show_video(){
	 }

	 public static void onResume(final Context context) {
	  iad.loadAD();//请求广告数据
		 
	  // Handler() binds to the calling thread's looper, so this must run on a thread that has one,
	  // such as the main thread; show is called one second after loading starts, whether or not
	  // the ad has arrived.
	  new Handler().postDelayed(new Runnable() {
	   public void run() {
		   showBoy(context);
	   }
	  }, 1000);
	 }

	public static void onPause(final Context context) {

	}

	public void onStop(final Context context) {
	}

	public static void onDestroy(final Context context) {

	}

	public static void showBoy(Context context) {
			    iad.show();
			    debugLog("广告显示");
	}

	 private static void debugLog(String msg) {
	  // DEBUG is a compile-time constant, so this check decides logging for the whole class.
	  if (DEBUG) {
	   Log.d(TAG, msg);
	  }
	 }

	 static class AdListener implements InterstitialAdListener {

	  public void onInterstitialAdShow() {
	  }

	  public void onInterstitialAdClick() {
	  }

	  public void onInterstitialAdFailed(String msg) {
	   debugLog(msg);
	  }

	  public void onInterstitialAdClose() {
	  }

	 }
}
