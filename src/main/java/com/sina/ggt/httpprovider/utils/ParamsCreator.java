/*
 * Collects request parameters through a chained Builder into a HashMap that build hands to a
 * ParamsCreator; createParams returns that same map.
 */
package com.sina.ggt.httpprovider.utils;

import java.util.HashMap;
import java.util.Map;

public class ParamsCreator {

	private Map<String, Object> paramMap;

	public ParamsCreator(Map<String, Object> paramMap) {
		this.paramMap = paramMap;
	}

	public Map<String, Object> createParams() {
		return this.paramMap;
	}

	public static class Builder {
		private Map<String, Object> params;

		public Builder() {
			this.params = new HashMap<>();
		}

		/**
		 * A repeated key replaces the earlier value; the map keeps no insertion order.
		 */
		public Builder addParam(String key, Object value) {
			this.params.put(key, value);
			return this;
		}

		public Builder withAppCode(String code) {
			this.params.put("appcode", code);
			return this;
		}

		public Builder withServiceId(String serviceId) {
			this.params.put("serverId", serviceId);
			return this;
		}

		public Builder withToken(String token) {
			this.params.put("token", token);
			return this;
		}

		/**
		 * The new object shares the builder's map, so later builder calls alter it.
		 */
		public ParamsCreator build() {
			return new ParamsCreator(this.params);
		}
	}
}
