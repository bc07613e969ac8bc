package com.zoho.zanalytics.corePackage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Context and Activity are held in static fields for the life of the process.
 */
@SuppressLint("StaticFieldLeak")
class Gasoline {

	/**
	 * {@link ConcurrentHashMap<String,Object> configs} contains all the App
	 * MetaData.<br>
	 */
	private static ConcurrentHashMap<String, Object> configs;

	/**
	 * will invoke the listed functions, set up the App Meta data and validate it;
	 * any failure is rethrown as an {@link EngineFailure}<br>
	 *
	 * @throws EngineFailure
	 */
	static void getAppMetaData() throws EngineFailure {
		try {
			// A new map replaces the previous one on every call, so keys from an earlier call do
			// not carry over. The field is assigned before the puts, so if a step throws,
			// getConfig reads the partly filled map.
			configs = new ConcurrentHashMap<>();
			configs.put("app_name", getAppName());
			// ConcurrentHashMap rejects null values. A missing string resource, or a null device
			// id, throws NullPointerException here, and that surfaces as EngineFailure.
			configs.put("zanal_config_api_token", getStringResource("zanal_config_api_token"));
			configs.put("zanal_config_mode", getStringResource("zanal_config_mode"));
			configs.put("zanal_config_baseurl", getStringResource("zanal_config_baseurl"));
			configs.put("zanal_config_appid", getStringResource("zanal_config_appid"));
			configs.put("version_name", getAppVersionName());
			configs.put("release_version", getAppReleaseVersion());
			configs.put("country", getCountryName());
			configs.put("os_version", getAndroidVersion());
			configs.put("device_name", getDeviceName());
			configs.put("zanal_config_show_logs", getBooleanResource("zanal_config_show_logs"));
			configs.put("zanal_config_sync_adapter", getBooleanResource("zanal_config_sync_adapter"));
			configs.put("device_udid",getDeviceUDID());
			configs.put("service_provider",getServiceProvider());
			configs.put("time_zone",getTimeZone());
			// Validation runs only after every key is stored.
			Inspector.INSTANCE.validate(configs);
		} catch (Exception e) {
			// Only the message is kept; the original exception type and stack trace are dropped.
			throw new EngineFailure(e.getMessage());
		}
	}

	/**
	 * will set the dynamic values like country,network provider and time zone
	 */
	static void updateAppMeta(){
		try{
			// The three values are validated in a separate map first, so the shared map is left
			// unchanged if validation throws.
			ConcurrentHashMap<String,Object> configs = new ConcurrentHashMap<>();
			configs.put("country", getCountryName());
			configs.put("service_provider", getServiceProvider());
			configs.put("time_zone",getTimeZone());
			Inspector.INSTANCE.validate(configs);
			Gasoline.configs.put("country",getCountryName());
			Gasoline.configs.put("service_provider",getServiceProvider());
			Gasoline.configs.put("time_zone",getTimeZone());
		}
		catch(Exception e){
			// the show_logs config is stored as a Boolean
			if (!Boolean.FALSE.equals(Gasoline.getConfig("zanal_config_show_logs"))) {
				// Logging happens unless show_logs is exactly Boolean.FALSE, so a missing key
				// still logs.
				Log.e("ZAnalytics V" + getJAnalyticVersion(), e.getMessage());
			}
		}
	}

	/**
	 * {@link Context jAppContext} is the current Context of the application<br>
	 */
	private static Context jAppContext;

	/**
	 * will set the current Context of the Application<br>
	 * 
	 * @param context
	 *            of the Application<br>
	 */
	static void setCurrentContext(Context context) {
		jAppContext = context;
	}

	/**
	 * will return the current Context of the Application<br>
	 * will return null if the {@link jAppContext} is null<br>
	 * 
	 * @return Context - of the Application <br>
	 *         Called from :
	 *         <ul>
	 *         <li>{@link #getAppName()}</li>
	 *         <li>{@link #getAppVersionName()}</li>
	 *         <li>{@link #getAppReleaseVersion()}</li>
	 *         <li>{@link #getCountryName()}</li>
	 *         <li>{@link #getStringResource(String)}</li>
	 *         <li>{@link #getDeviceUDID()}</li>
	 *         <li>{@link #getServiceProvider()}</li>
	 *         </ul>
	 */
	static Context getCurrentContext() {
		return jAppContext;
	}

	@SuppressWarnings("StaticVariableMayNotBeInitialized")
	private static Activity jAppCurrentActivity;

	static void setCurrentActivity(Activity activity){
		jAppCurrentActivity = activity;
	}

	static Activity getCurrentActivity(){
		return jAppCurrentActivity;
	}

	/**
	 * will return the config value as T<br>
	 * 
	 * @param jKey
	 *            is the key associated with the value whose type is required<br>
	 * @return the associated value with the key passed<br>
	 */
	@SuppressWarnings("TypeParameterExplicitlyExtendsObject")
	static <T extends Object> T getConfig(String jKey) {
		// This is an unchecked cast. Asking for the wrong T fails with ClassCastException at the
		// caller, not here.
		return (T) configs.get(jKey);
	}

	/**
	 * <b>getAppName</b> will return the AppName from APK<br>
	 * 
	 * @return "appName"<b>(String)</b> as the Application name
	 *         <br>
	 *         <b>Called from :</b>
	 *         <ul>
	 *         <li>{@link #getAppMetaData()}</li>
	 *         </ul>
	 */
	private static String getAppName() {
		try {
			return getCurrentContext()
					.getApplicationInfo()
					.loadLabel(getCurrentContext().getPackageManager())
					.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * will return the app version name from APK
	 * @return versionName as (String) Application version name from APK <br>
	 *         Called from :
	 *         <ul>
	 *         <li>{@link #getAppMetaData()}</li>
	 *         </ul>
	 */
	private static String getAppVersionName() {
		try {
			return getCurrentContext().getPackageManager()
					.getPackageInfo(getCurrentContext().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException error) {
			// Only NameNotFoundException is caught. A null context throws NullPointerException up
			// to getAppMetaData.
			return "";
		}
	}

	/**
	 * will return the app version code from APK
	 * 
	 * @return versionCode as (String) Version code of the application from the
	 *         APK
	 *         <br>
	 *         <b>Called from :</b>
	 *         <ul>
	 *         <li>{@link #getAppMetaData()}</li>
	 *         </ul>
	 */
	private static String getAppReleaseVersion() {
		String versionCode = "";
		try {
			// Concatenation turns the int code into text, for example 42 becomes "42". It stays ""
			// on any failure.
			versionCode = versionCode + getCurrentContext().getPackageManager()
					.getPackageInfo(getCurrentContext().getPackageName(), 0).versionCode;
		} catch (Exception ignored) {
		}
		return versionCode;
	}

	/**
	 * will get the Country Name from the current network<br>
	 * 
	 * @return countryName as (String)name of the country of the current network<br>
	 *         <b>Called from :</b>
	 *         <ul>
	 *         <li>{@link #getAppMetaData()}</li>
	 *         <li>{@link #updateAppMeta()}</li>
	 *         </ul>
	 */
	private static String getCountryName() {
		String countryName = "";
		try {
			TelephonyManager tm = (TelephonyManager) getCurrentContext().getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null) {
				String countryCode = tm.getNetworkCountryIso();
				// Locale uppercases the ISO code, and the display name uses the default locale's
				// language, for example "us" gives "United States". An empty code gives "".
				Locale locale = new Locale("", countryCode);
				countryName = locale.getDisplayName();
			}
		} catch (Exception ignored) {}
		return countryName;
	}

	/**
	 * will get the current Android version<br>
	 * 
	 * @return androidVersion as (String)os version of the current android device<br>
	 *         <b>Called from :</b>
	 *         <ul>
	 *         <li>{@link #getAppMetaData()}</li>
	 *         </ul>
	 */
	private static String getAndroidVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * will get the current Device name<br>
	 * 
	 * @return deviceName - as (String) The device name/manufacturer<br>
	 *         <b>Called from :</b>
	 *         <ul>
	 *         <li>{@link #getAppMetaData()}</li>
	 *         </ul>
	 */
	private static String getDeviceName() {
		String manufacturer = Build.MANUFACTURER;
		String model = Build.MODEL;
		// This avoids repeating the brand. For example "Google" with "Pixel 7" gives "Google Pixel
		// 7", while the model "Google Pixel" is returned as is. The check is case-sensitive.
		if (model.startsWith(manufacturer)) {
			return model;
		} else {
			return manufacturer + " " + model;
		}
	}

	/**
	 * returns the (String) resource attribute value
	 * 
	 * @param attributeName
	 *            of the resource<br>
	 * @return Value of the jAttribute as (String) type from strings.xml, or null if it can't be read<br>
	 *         <b>Called from :</b>
	 *         <ul>
	 *         <li>{@link #getAppMetaData()}</li>
	 *         <li>{@link #getBooleanResource(String)}</li>
	 *         </ul>
	 */
	@SuppressLint("DiscouragedApi")
	private static String getStringResource(final String attributeName) {
		String value = null;
		try {
			Resources resources = getCurrentContext().getResources();
			// getIdentifier returns 0 when the name is absent. getString(0) then throws, and the
			// method returns null.
			int resourceId = resources.getIdentifier(attributeName, "string", getCurrentContext().getPackageName());
			value = getCurrentContext().getString(resourceId);
		} catch (Exception ignored) {
		}
		return value;
	}

	/**
	 * returns the value of the attribute as (Boolean) type
	 * 
	 * @param attributeName
	 *            name of the attribute as (String) type that is present in
	 *            strings.xml<br>
	 * @return boolean value of the attribute passed that is present in
	 *         strings.xml <br>
	 *         <b>Called from : </b>
	 *         <ul>
	 *         <li>{@link #getAppMetaData()}</li>
	 *         </ul>
	 */
	private static Boolean getBooleanResource(final String attributeName) {
		// Only the exact string "true" yields true. "TRUE", any other text, or a missing resource
		// gives false, and the result is never null.
		Boolean operation = false;
		String operationOnLogs = getStringResource(attributeName);
		if (operationOnLogs == null) {
			return operation;
		}
		if (operationOnLogs.equals("true")) {
			operation = true;
		} else if (operationOnLogs.equals("false")) {
			operation = false;
		}
		return operation;
	}


	/**
	 * will get the Unique Device ID of the Device as (String) formatted<br>
	 * initially will try to get the unique serial identifier {@link Build#SERIAL}<br>
	 * returns  android ID (Unique ID up on each device factory reset) if serial not available<br>
	 * will return the telephony device ID as last option
	 * @return deviceID as (String) <br>
	 * <b>Called from :</b>
	 * <ul>
	 * <li>{@link #getAppMetaData()}</li>
	 * </ul>
	 */
	private static String getDeviceUDID(){
		try{
			String android_id = Settings.Secure.getString(getCurrentContext().getContentResolver(),
					Settings.Secure.ANDROID_ID);
			String serial = Build.SERIAL;
			// The order of preference is serial, then ANDROID_ID, then the telephony device id.
			// The last step can return null, and any exception, including a missing permission,
			// gives "".
			if (serial != null && !serial.equals(Build.UNKNOWN)) {
				return serial;
			} else {
				if (android_id == null) {
					TelephonyManager tm = (TelephonyManager) getCurrentContext().getSystemService(Context.TELEPHONY_SERVICE);
					return tm != null ? tm.getDeviceId() : null;
				} else {
					return android_id;
				}
			}
		}
		catch(Exception e){
			return "";
		}
	}

	/**
	 * will get the name of the current network operator<br>
	 * no args
	 * @return serviceProvider name as (String) trimmed network operator name <br>
	 * <b>Called from :</b>
	 * <ul>
	 * <li>{@link #getAppMetaData()}</li>
	 * <li>{@link #updateAppMeta()}</li>
	 * </ul>
	 */
	private static String getServiceProvider() {
		String carrier = "";
		try{
			TelephonyManager telephonyManager = (TelephonyManager) getCurrentContext().
					getSystemService(Context.TELEPHONY_SERVICE);
			if(telephonyManager != null) {
				carrier = telephonyManager.getNetworkOperatorName().trim();
			}
		} catch(Exception exception){
			return "";
		}
		return carrier;
	}

	/**
	 * will get the current device's time zone<br>
	 * no args
	 * @return String - time zone from the set default device's time zone
	 */
	@SuppressLint("NewApi")
	private static String getTimeZone(){
		// This is read on every call, so updateAppMeta picks up a changed default zone.
		return TimeZone.getDefault().getID();
	}

	/**
	 * will get the current version of the library
	 * @return String - version of the library
	 */
	private static String getJAnalyticVersion(){
		// This appears in log tags as "ZAnalytics V1.4.6".
		return "1.4.6";
	}
}
