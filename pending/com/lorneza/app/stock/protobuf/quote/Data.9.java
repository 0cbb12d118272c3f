package com.lorneza.app.stock.protobuf.quote;

public final class Data {
  /**
   * Immutable container for the quote payload. Each category of market data is a separate repeated
   * field, and any combination of them may be empty. Use Builder to assemble one, and PARSER or
   * Builder.mergeFrom to decode one from bytes.
   */
  public static final class QuoteData extends
      com.google.protobuf.GeneratedMessageV3 implements QuoteDataOrBuilder {
    /**
     * One list per repeated field. An absent field reads as an empty list, not null, so callers
     * can iterate without checking.
     */
    private java.util.List<com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Dyna> dynaData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline> klineData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min> minData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick> tickData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics> statisticsData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp> mmpData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static> staticData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus> instStatusData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat> indicatData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2> level2Data_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.AuthOuterClass.Auth> authData_;
    private java.util.List<com.lorneza.app.stock.protobuf.quote.Baseprice.BasePrice> basePriceData_;

    /**
     * Mutable counterpart of QuoteData. It is not thread-safe and should be confined to one thread
     * while it is being filled.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
        QuoteDataOrBuilder {

      /**
       * Each repeated field is stored either in this plain list or in the matching
       * RepeatedFieldBuilderV3 below, never both. While the field builder is null, the list is the
       * single source of truth. The list starts as the shared immutable empty list, so it must be
       * made mutable before any add. Calling add on Collections.emptyList() throws
       * UnsupportedOperationException.
       */
      private java.util.List<com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Dyna> dynaData_ =
        java.util.Collections.emptyList();
      /**
       * Once this is non-null, every add goes through it and the plain list above is no longer
       * touched by these methods.
       */
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Dyna,
              com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Dyna.Builder,
              com.lorneza.app.stock.protobuf.quote.DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline> klineData_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline,
              com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline.Builder,
              com.lorneza.app.stock.protobuf.quote.KlineOuterClass.KlineOrBuilder> klineDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min> minData_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min,
              com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min.Builder,
              com.lorneza.app.stock.protobuf.quote.MinOuterClass.MinOrBuilder> minDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick> tickData_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick,
              com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick.Builder,
          com.lorneza.app.stock.protobuf.quote.TickOuterClass.TickOrBuilder> tickDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics>
        statisticsData_ = java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics,
              com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics.Builder,
              com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.StatisticsOrBuilder>
                  statisticsDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp>
        mmpData_ = java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp,
              com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp.Builder,
              com.lorneza.app.stock.protobuf.quote.DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static>
        staticData_ = java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static,
              com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static.Builder,
              com.lorneza.app.stock.protobuf.quote.StaticOuterClass.StaticOrBuilder> staticDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus>
        instStatusData_ = java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus,
              com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus.Builder,
              com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat>
        indicatData_ = java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat,
              com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat.Builder,
              com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicatOrBuilder>
                  indicatDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2> level2Data_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2,
              com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2.Builder,
              com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2OrBuilder> level2DataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.AuthOuterClass.Auth> authData_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.AuthOuterClass.Auth,
              com.lorneza.app.stock.protobuf.quote.AuthOuterClass.Auth.Builder,
              com.lorneza.app.stock.protobuf.quote.AuthOuterClass.AuthOrBuilder> authDataBuilder_;

      private java.util.List<com.lorneza.app.stock.protobuf.quote.Baseprice.BasePrice> basePriceData_ =
        java.util.Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
          com.lorneza.app.stock.protobuf.quote.Baseprice.BasePrice,
              com.lorneza.app.stock.protobuf.quote.Baseprice.BasePrice.Builder,
              com.lorneza.app.stock.protobuf.quote.Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;

      /**
       * The parent is notified through onChanged when this builder is nested inside another
       * builder. Without a parent, onChanged has nothing to notify.
       */
      private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * The same two-way pattern is used by every add method in this builder: write to the plain
       * list while no field builder exists, otherwise delegate to the field builder.
       * builderForValue must not be null, or build() throws NullPointerException. The element is
       * built at call time, so later edits to builderForValue do not reach the stored element.
       */
      public Builder addKlineData(com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline.Builder builderForValue) {
        if (klineDataBuilder_ == null) {
          // Skipping this call would make the first add fail on the immutable empty list.
          ensureKlineDataIsMutable();
          klineData_.add(builderForValue.build());
          // Needed only on the plain-list path. It tells a parent builder that this field changed
          // so the parent does not reuse a stale cached message. The field-builder path reports
          // changes on its own.
          onChanged();
        } else {
          // The list field is not updated on this path. Anything that reads klineData_ directly
          // after the field builder exists would miss this element.
          klineDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addTickData(com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick.Builder builderForValue) {
        if (tickDataBuilder_ == null) {
          ensureTickDataIsMutable();
          tickData_.add(builderForValue.build());
          onChanged();
        } else {
          tickDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addMinData(com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min.Builder builderForValue) {
        if (minDataBuilder_ == null) {
          ensureMinDataIsMutable();
          minData_.add(builderForValue.build());
          onChanged();
        } else {
          minDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addStaticData(com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static.Builder builderForValue) {
        if (staticDataBuilder_ == null) {
          ensureStaticDataIsMutable();
          staticData_.add(builderForValue.build());
          onChanged();
        } else {
          staticDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addMmpData(com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp.Builder builderForValue) {
        if (mmpDataBuilder_ == null) {
          ensureMmpDataIsMutable();
          mmpData_.add(builderForValue.build());
          onChanged();
        } else {
          mmpDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addInstStatusData(com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus.Builder builderForValue) {
        if (instStatusDataBuilder_ == null) {
          ensureInstStatusDataIsMutable();
          instStatusData_.add(builderForValue.build());
          onChanged();
        } else {
          instStatusDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addStatisticsData(com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics.Builder builderForValue) {
        if (statisticsDataBuilder_ == null) {
          ensureStatisticsDataIsMutable();
          statisticsData_.add(builderForValue.build());
          onChanged();
        } else {
          statisticsDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      public Builder addIndicatData(com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat.Builder builderForValue) {
        if (indicatDataBuilder_ == null) {
          ensureIndicatDataIsMutable();
          indicatData_.add(builderForValue.build());
          onChanged();
        } else {
          indicatDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * Merges whatever was read even when parsing fails, then rethrows. After an exception the
       * builder may already hold the fields decoded before the error, so callers that catch it
       * must not assume the builder is unchanged.
       */
      @java.lang.Override
      public Builder mergeFrom(com.google.protobuf.CodedInputStream input,
                               com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.lorneza.app.stock.protobuf.quote.Data.QuoteData parsedMessage = null;
        try {
          // parsePartialFrom does not check that the message is initialized, so partial input
          // reaches the merge step instead of failing here.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          // The exception carries the partly decoded message. Keeping it here lets the finally
          // block merge the fields read so far before the error propagates.
          parsedMessage = (com.lorneza.app.stock.protobuf.quote.Data.QuoteData) e.getUnfinishedMessage();
          // Rethrows the underlying IOException when the failure came from the stream itself, so
          // callers see a stream error rather than a parse error.
          throw e.unwrapIOException();
        } finally {
          // parsedMessage stays null only if the exception carried no unfinished message; in that
          // case nothing is merged.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The indexed add methods insert before position index, shifting later elements up. index
       * must lie in 0..count inclusive. For example, with 3 elements, index 3 appends and index 4
       * throws IndexOutOfBoundsException. The check happens before anything is stored, so a bad
       * index changes nothing.
       */
      public Builder addAuthData(
          int index, com.lorneza.app.stock.protobuf.quote.AuthOuterClass.Auth.Builder builderForValue) {
        if (authDataBuilder_ == null) {
          ensureAuthDataIsMutable();
          // List.add(int, E) performs the range check described above and throws on out-of-range
          // positions.
          authData_.add(index, builderForValue.build());
          onChanged();
        } else {
          // The field builder receives the same index, so the range rule is the same on both
          // paths.
          authDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addBasePriceData(
          int index, com.lorneza.app.stock.protobuf.quote.Baseprice.BasePrice.Builder builderForValue) {
        if (basePriceDataBuilder_ == null) {
          ensureBasePriceDataIsMutable();
          basePriceData_.add(index, builderForValue.build());
          onChanged();
        } else {
          basePriceDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addDynaData(
          int index, com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Dyna.Builder builderForValue) {
        if (dynaDataBuilder_ == null) {
          ensureDynaDataIsMutable();
          dynaData_.add(index, builderForValue.build());
          onChanged();
        } else {
          dynaDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addKlineData(
          int index, com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline.Builder builderForValue) {
        if (klineDataBuilder_ == null) {
          ensureKlineDataIsMutable();
          klineData_.add(index, builderForValue.build());
          onChanged();
        } else {
          klineDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addMinData(
          int index, com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min.Builder builderForValue) {
        if (minDataBuilder_ == null) {
          ensureMinDataIsMutable();
          minData_.add(index, builderForValue.build());
          onChanged();
        } else {
          minDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addTickData(
          int index, com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick.Builder builderForValue) {
        if (tickDataBuilder_ == null) {
          ensureTickDataIsMutable();
          tickData_.add(index, builderForValue.build());
          onChanged();
        } else {
          tickDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addStatisticsData(
          int index, com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics.Builder builderForValue) {
        if (statisticsDataBuilder_ == null) {
          ensureStatisticsDataIsMutable();
          statisticsData_.add(index, builderForValue.build());
          onChanged();
        } else {
          statisticsDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addMmpData(
          int index, com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp.Builder builderForValue) {
        if (mmpDataBuilder_ == null) {
          ensureMmpDataIsMutable();
          mmpData_.add(index, builderForValue.build());
          onChanged();
        } else {
          mmpDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addStaticData(
          int index, com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static.Builder builderForValue) {
        if (staticDataBuilder_ == null) {
          ensureStaticDataIsMutable();
          staticData_.add(index, builderForValue.build());
          onChanged();
        } else {
          staticDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addInstStatusData(
          int index, com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus.Builder builderForValue) {
        if (instStatusDataBuilder_ == null) {
          ensureInstStatusDataIsMutable();
          instStatusData_.add(index, builderForValue.build());
          onChanged();
        } else {
          instStatusDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addIndicatData(
          int index, com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat.Builder builderForValue) {
        if (indicatDataBuilder_ == null) {
          ensureIndicatDataIsMutable();
          indicatData_.add(index, builderForValue.build());
          onChanged();
        } else {
          indicatDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      public Builder addLevel2Data(
          int index, com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2.Builder builderForValue) {
        if (level2DataBuilder_ == null) {
          ensureLevel2DataIsMutable();
          level2Data_.add(index, builderForValue.build());
          onChanged();
        } else {
          level2DataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * The non-indexed overload always appends to the end. It is equivalent to the indexed form
       * with index equal to the current count.
       */
      public Builder addLevel2Data(
          com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2.Builder builderForValue) {
        if (level2DataBuilder_ == null) {
          ensureLevel2DataIsMutable();
          level2Data_.add(builderForValue.build());
          onChanged();
        } else {
          level2DataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
    }

    /**
     * Every call to parsePartialFrom produces a new, independent QuoteData. The parser keeps no
     * state between calls, so one instance can be shared.
     */
    @java.lang.Deprecated public static final com.google.protobuf.Parser<QuoteData>
        PARSER = new com.google.protobuf.AbstractParser<QuoteData>() {
      @java.lang.Override
      public QuoteData parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        // Decoding happens inside the QuoteData constructor. Any InvalidProtocolBufferException
        // from it is what mergeFrom above catches and unwraps.
        return new QuoteData(input, extensionRegistry);
      }
    };

  }

  /**
   * Read-only view shared by QuoteData and its Builder, so code can read fields from either
   * without building. On a Builder, the returned values reflect its state at the time of the call.
   */
  public interface QuoteDataOrBuilder extends com.google.protobuf.MessageOrBuilder {

    /**
     * Repeated string field. Each element is decoded from UTF-8, and getInstrumentDataBytes
     * returns the same element as its raw UTF-8 bytes without decoding.
     */
    java.util.List<java.lang.String>
    getInstrumentDataList();
    int getInstrumentDataCount();
    /**
     * index must be in 0..getInstrumentDataCount()-1; any other value throws
     * IndexOutOfBoundsException. The same range rule applies to every indexed getter in this
     * interface.
     */
    java.lang.String getInstrumentData(int index);
    com.google.protobuf.ByteString
        getInstrumentDataBytes(int index);

    /**
     * Each repeated message field offers a list, a count and an indexed getter. The OrBuilder
     * variants may return live element builders when called on a Builder, so their contents can
     * change after the call.
     */
    java.util.List<com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick>
        getTickDataList();
    com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick getTickData(int index);
    int getTickDataCount();
    /**
     * Prefer this over getTickDataList when reading from a Builder. It avoids building each
     * element just to read it.
     */
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.TickOuterClass.TickOrBuilder> 
        getTickDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.TickOuterClass.TickOrBuilder getTickDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min>
        getMinDataList();
    com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min getMinData(int index);
    int getMinDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.MinOuterClass.MinOrBuilder> 
        getMinDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.MinOuterClass.MinOrBuilder getMinDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline>
        getKlineDataList();
    com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline getKlineData(int index);
    int getKlineDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.KlineOuterClass.KlineOrBuilder> 
        getKlineDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.KlineOuterClass.KlineOrBuilder getKlineDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Dyna>
        getDynaDataList();
    com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Dyna getDynaData(int index);
    int getDynaDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.DynaOuterClass.DynaOrBuilder> 
        getDynaDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.DynaOuterClass.DynaOrBuilder getDynaDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static>
        getStaticDataList();
    com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static getStaticData(int index);
    int getStaticDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.StaticOuterClass.StaticOrBuilder> 
        getStaticDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.StaticOuterClass.StaticOrBuilder getStaticDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus>
        getInstStatusDataList();
    com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus getInstStatusData(int index);
    int getInstStatusDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatusOrBuilder> 
        getInstStatusDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatusOrBuilder getInstStatusDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat>
        getIndicatDataList();
    com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat getIndicatData(int index);
    int getIndicatDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicatOrBuilder> 
        getIndicatDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicatOrBuilder getIndicatDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2>
        getLevel2DataList();
    com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2 getLevel2Data(int index);
    int getLevel2DataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2OrBuilder> 
        getLevel2DataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2OrBuilder getLevel2DataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.AuthOuterClass.Auth>
        getAuthDataList();
    com.lorneza.app.stock.protobuf.quote.AuthOuterClass.Auth getAuthData(int index);
    int getAuthDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.AuthOuterClass.AuthOrBuilder> 
        getAuthDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.AuthOuterClass.AuthOrBuilder getAuthDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.Baseprice.BasePrice>
        getBasePriceDataList();
    com.lorneza.app.stock.protobuf.quote.Baseprice.BasePrice getBasePriceData(int index);
    int getBasePriceDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.Baseprice.BasePriceOrBuilder> 
        getBasePriceDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.Baseprice.BasePriceOrBuilder getBasePriceDataOrBuilder(
        int index);
  }
}
