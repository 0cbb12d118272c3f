/*
 * Builds a validated set of tracking settings and applies it globally. The nested Builder collects
 * the context, app key, client id, custom key-value pairs, the report flags and the session
 * interval. `build()` rejects a null context or an empty app key before the private constructor
 * copies the values over. The static `apply` is the only reader of the private getters. It writes
 * the context and app key into static `AdhocTracker` fields, then hands each remaining setting to
 * the helper objects in a fixed order.
 */
package com.fentenor.config;

import android.content.Context;
import android.text.TextUtils;

import com.fentenor.adhocsdk.AdhocTracker;
import com.fentenor.b_2;
import com.fentenor.d;
import com.fentenor.e;
import com.fentenor.fc_2;
import com.fentenor.q_2;

import java.util.HashMap;

public class AdhocConfig {
	private String appKey;
	private Context mContext;
	/**
	 * Reached only through `Builder.build()`, so the context and app key are already checked here.
	 * `getApplicationContext()` makes the config hold the application context rather than whatever
	 * context, such as an Activity, was passed in.
	 */
	private AdhocConfig(AdhocConfig.Builder build) {
		mContext = build.mContext.getApplicationContext();
		appKey = build.mAppKey;
		// This is the builder's own map instance, not a copy. Entries added through `addCustom`
		// after `build()` therefore also appear in this config.
		customParams = build.mCustom;
		clientId = build.mClientId;
		this.crashReport = build.mCrashReport;
		this.durationReport = build.mDurationReport;
		// Stays 0 unless `intervalSessionDuration` was given a positive value.
		this.sessionIntervalMs = build.mSesionIntervalTime;
		this.sessionReport = build.mSessionReport;
		this.wifiReport = build.mWifiReport;
	}

	/** 自定义的 key-value 参数 **/
	private HashMap<String, String> customParams;
	/** 客户id，可在构建AdhocConfig时设置 **/
	private String clientId;
	/** 崩溃报告开关 **/
	private boolean crashReport;
	/** 活动时长控制开关 **/
	private boolean durationReport;
	/**
	 * 会话分段上报的间隔时间
	 */
	private long sessionIntervalMs;
	/** 活动时长控制会话跟踪开关 **/
	private boolean sessionReport;
	/** Wifi 信息上报开关 **/
	private boolean wifiReport;

	/**
	 * Each call overwrites the static `AdhocTracker` fields, so the last config applied wins.
	 * `fc_2` receives the duration flag, the session flag and the interval before its `d()` call,
	 * which comes last.
	 */
	public static void apply(AdhocConfig adhocConfig) {
		if (adhocConfig == null) {
			throw new IllegalArgumentException("AdhocConfig can not be null");
		}

		// Must be set before the `b_2` and `d` calls below, because both are given
		// `AdhocTracker.sAdhocContext` rather than the config's context.
		AdhocTracker.sAdhocContext = adhocConfig.getContext();

		AdhocTracker.APPKEY = adhocConfig.getAppKey();

		q_2.a(adhocConfig.isWifiReport());
		e.a().a(adhocConfig.isCrashReport());

		b_2.a(AdhocTracker.sAdhocContext).a(adhocConfig.getClientId());
		d.a(AdhocTracker.sAdhocContext).a(adhocConfig.getCustomParams());

		fc_2.a().a(adhocConfig.isDurationReport());
		fc_2.a().b(adhocConfig.isSessionReport());
		fc_2.a().a(adhocConfig.getSessionIntervalMs());
		fc_2.a().d();
	}

	private String getAppKey() {
		return appKey;
	}

	private String getClientId() {
		return clientId;
	}

	private HashMap<String, String> getCustomParams() {
		return customParams;
	}

	private boolean isCrashReport() {
		return crashReport;
	}

	private boolean isWifiReport() {
		return wifiReport;
	}

	private boolean isSessionReport() {
		return sessionReport;
	}

	private boolean isDurationReport() {
		return durationReport;
	}

	private long getSessionIntervalMs() {
		return sessionIntervalMs;
	}

	/**
	 * The only public accessor. Every other setting is read solely by `apply`.
	 */
	public Context getContext() {
		return mContext;
	}

	/**
	 * All report flags start false, and each `report...()` method can only turn its flag on.
	 * Calling `build()` twice yields two configs that share one custom map.
	 */
	public static class Builder {
		private Context mContext;
		private String mAppKey;
		private HashMap<String, String> mCustom = new HashMap<>();
		private String mClientId;
		private boolean mCrashReport;
		private boolean mDurationReport;
		private boolean mSessionReport;
		private boolean mWifiReport;
		private long mSesionIntervalTime;

		public Builder() {
		}

		/**
		 * 添加自定义键值对
		 */
		public AdhocConfig.Builder addCustom(String key, String value) {
			// A repeated key replaces the earlier value. `HashMap` also accepts null keys and
			// values.
			mCustom.put(key, value);
			return this;
		}

		/**
		 * 设置appkey
		 */
		public AdhocConfig.Builder appKey(String appKey) {
			this.mAppKey = appKey;
			return this;
		}

		/**
		 * 构建AdhocConfig
		 *
		 * @return AdhocConfig
		 * @see AdhocConfig
		 */
		public AdhocConfig build() {
			// `TextUtils.isEmpty` rejects both a null and a "" app key. A key made only of spaces
			// passes.
			if (mContext == null)
				throw new IllegalArgumentException("Context must be not empty!");
			if (TextUtils.isEmpty(mAppKey))
				throw new IllegalArgumentException("Appkey must be not empty.");

			return new AdhocConfig(this);
		}

		/**
		 * 客户id
		 */
		public AdhocConfig.Builder clientId(String clientId) {
			this.mClientId = clientId;
			return this;
		}

		/**
		 * 上下文
		 */
		public AdhocConfig.Builder context(Context context) {
			this.mContext = context;
			return this;
		}

		/**
		 * 活动时长控制会话分段跟踪时间，非正数时忽略
		 */
		public AdhocConfig.Builder intervalSessionDuration(long sesionIntervalTime) {
			// A non-positive value keeps whatever was set before. For example,
			// `intervalSessionDuration(30000)` followed by `intervalSessionDuration(-1)` leaves
			// the interval at 30000.
			if (sesionIntervalTime > 0)
				mSesionIntervalTime = sesionIntervalTime;
			return this;
		}

		/**
		 * 开启崩溃报告
		 */
		public AdhocConfig.Builder reportCrash() {
			this.mCrashReport = true;
			return this;
		}

		/**
		 * 开启活动时长控制
		 */
		public AdhocConfig.Builder reportDuration() {
			this.mDurationReport = true;
			return this;
		}

		/**
		 * 开启活动时长控制会话跟踪功能
		 */
		public AdhocConfig.Builder reportSession() {
			this.mSessionReport = true;
			return this;
		}

		/**
		 * 开启 Wifi 信息上报
		 */
		public AdhocConfig.Builder reportWifi() {
			this.mWifiReport = true;
			return this;
		}
	}
}
