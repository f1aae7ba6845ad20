/*
 * Holds state for the whole process, which every screen reaches through BaseActivity.app: the
 * logged-in user, the city, the "qymz" preferences, the service phone, the last coordinates and
 * one image loader with shared display options. onCreate sets up the preferences and the loader
 * before any activity is created, so screens can use them directly.
 */
package com.jalnovel.qiyimuzu;

import android.app.Application;
import android.content.SharedPreferences;

import com.jalnovel.qiyimuzu.entity.City;
import com.jalnovel.qiyimuzu.entity.User;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 应用全局数据：当前用户、当前城市、配置和图片加载器
 */
public class QYMZApplication extends Application {

	public User user = new User();
	public City city = new City();
	public SharedPreferences preferences;
	public String servicePhone;
	// 登录时作为经纬度上传，未定位时为空
	public String latitude;
	public String longitude;
	public ImageLoader imageLoader;
	public DisplayImageOptions imageOptions;

	@Override
	public void onCreate() {
		super.onCreate();
		preferences = getSharedPreferences("qymz", MODE_PRIVATE);
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).build();
	}
}
