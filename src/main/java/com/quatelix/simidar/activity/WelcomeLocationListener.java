/*
 * Stores location updates on the welcome screen. Each non-null fix is narrowed to float latitude
 * and longitude on WelcomeActivity and logged; a null fix is only logged. Disabling a provider
 * logs a note, while enabling one and status changes do nothing.
 */
package com.quatelix.simidar.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import com.quatelix.simidar.util.LogUtil;

class WelcomeLocationListener implements LocationListener {
	final WelcomeActivity welcomeActivity;

	WelcomeLocationListener(WelcomeActivity welcomeActivity) {

		this.welcomeActivity = welcomeActivity;
	}

	@Override
	public void onLocationChanged(Location location) {//地理信息发生变化就调用此方法

		if (location != null) {
			// The float cast keeps about seven significant digits, so a value such as 116.40739
			// survives at roughly metre-level precision.
			this.welcomeActivity.latitude = (float) location.getLatitude(); //获取纬度
			this.welcomeActivity.longitude = (float) location.getLongitude(); //获取经度

			LogUtil.info("LocationListener>>onLocationChanged", "纬度:" + this.welcomeActivity.latitude + "\n" + "经度:"
					+ this.welcomeActivity.longitude);

		} else {
			LogUtil.info("LocationListener>>onLocationChanged", "无法获取地理信息，请稍后...");
		}

	}

	@Override
	public void onProviderDisabled(String provider) { //provider被用户关闭时触发

		LogUtil.info("LocationListener>>onProviderDisabled", "provider不可用");
	}

	@Override
	public void onProviderEnabled(String provider) {//provider被打开

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}
}
