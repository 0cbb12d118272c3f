/*
 * Holds one tradable security's metadata and, in TradeTime, its session timing. Both classes are
 * built through nested builders that write straight into one instance, and build() returns that
 * instance. Calling builder() on an existing object wraps that same object and makes no copy, so
 * builder setters change the original in place. getCategoryId joins market and securityId into the
 * key form used elsewhere.
 */
package com.nortevio.chart.data;

import org.joda.time.DateTime;

public class Category {
	// 品种标识
	private String securityId;
	// 交易市场
	private String market;
	// 小数点后位数
	private int decimalDigits;
	// 上一个交易日的收盘价
	private float preClose = 1200;

	private int tradingUnit;

	private TradeTime tradeTime;

	/**
	 * Example: market "SGE" and securityId "Au99" give "SGE.Au99". A null part becomes the text
	 * "null" through string concatenation.
	 */
	public static String formatCategoryIdFrom(String market, String securityId) {
		return market + "." + securityId;
	}

	public String getCategoryId() {
		return formatCategoryIdFrom(market, securityId);
	}

	public int getDecimalDigits() {
		return decimalDigits;
	}

	public String getMarket() {
		return market;
	}

	public float getPreClose() {
		return preClose;
	}

	public String getSecurityId() {
		return securityId;
	}

	public TradeTime getTradeTime() {
		return tradeTime;
	}

    public int getTradingUnit() {
        return tradingUnit;
    }

    /**
     * Calls equals on market, so market must be set or this throws a NullPointerException.
     */
    public boolean isSHHJ(){
        return market.equals("SSGE") || market.equals("SGE");
    }

	/**
	 * Private, so a Category can be created only through Builder.
	 */
	private Category() {
	}

	/**
	 * The builder shares this instance, so its setters edit this Category directly.
	 */
	public Builder builder() {
		return new Builder(this);
	}

	public static class Builder {

		public Category category;

		/**
		 * Starts from a Category with default fields; preClose starts at 1200 until preClose(...)
		 * is called.
		 */
		public Builder() {
			category = new Category();
		}

		private Builder(Category category) {
			this.category = category;
		}

		/**
		 * Returns the same object the builder edits, so builder calls made later still change it.
		 */
		public Category build() {
			return this.category;
		}

		public Builder market(String market) {
			category.market = market;
			return this;
		}

		public Builder securityId(String securityId) {
			category.securityId = securityId;
			return this;
		}

		public Builder decimalDigits(int decimalDigits) {
			category.decimalDigits = decimalDigits;
			return this;
		}

		public Builder preClose(float preClose) {
			category.preClose = preClose;
			return this;
		}

		public Builder tradeTime(TradeTime tradeTime) {
			category.tradeTime = tradeTime;
			return this;
		}

		public Builder tradingUnit(int tradingUnit) {
			category.tradingUnit = tradingUnit;
			return this;
		}
	}

	/**
	 * Session timing with defaults of timezone 8, pre 15 and tail 15 until the builder sets them.
	 */
	public static class TradeTime {
		// 一天中的交易时段
		private int[] duration;
		// 时区
		private int timezone = 8;
		// 当前交易日期
		private DateTime tradeDate;
		// 上一交易日期
		private DateTime lastTradeDate;
		// 提前多长时间开盘
		private int pre = 15;

		// 收盘后延长交易时间
		private int tail = 15;

		private TradeTime() {
		}

		/**
		 * Returns the stored array itself, so changes made by a caller show up here.
		 */
		public int[] getDuration() {
			return duration;
		}

		public DateTime getLastTradeDate() {
			return lastTradeDate;
		}

		public int getPre() {
			return pre;
		}

		public int getTail() {
			return tail;
		}

		public int getTimezone() {
			return timezone;
		}

		public DateTime getTradeDate() {
			return tradeDate;
		}

		/**
		 * Like Category.builder(), this edits this TradeTime in place.
		 */
		public Builder builder() {
			return new Builder(this);
		}

		public static class Builder {

			public TradeTime tradeTime;

			private Builder(TradeTime tradeTime) {
				this.tradeTime = tradeTime;
			}

			public Builder() {
				this.tradeTime = new TradeTime();
			}

			public Builder duration(int[] duration) {
				this.tradeTime.duration = duration;
				return this;
			}

			public Builder pre(int pre) {
				this.tradeTime.pre = pre;
				return this;
			}

			public Builder tail(int tail) {
				this.tradeTime.tail = tail;
				return this;
			}

			public Builder timezone(int timezone) {
				this.tradeTime.timezone = timezone;
				return this;
			}

			/**
			 * Both dates are set in one call, so neither can be set without the other.
			 */
			public Builder tradeDate(DateTime tradeDate, DateTime lastTradeDate) {
				this.tradeTime.tradeDate = tradeDate;
				this.tradeTime.lastTradeDate = lastTradeDate;
				return this;
			}

			public TradeTime build() {
				return this.tradeTime;
			}
		}
	}
}
