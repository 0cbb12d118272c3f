package com.lorneza.app.stock.protobuf.quote;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

public final class Data {

  /**
   * Message holding thirteen repeated fields: twelve lists of nested messages and one list of
   * strings (instrumentData_). An unset field is an empty list, never null.
   */
  public static final class QuoteData extends GeneratedMessageV3 implements QuoteDataOrBuilder {

    private List<DynaOuterClass.Dyna> dynaData_;

    private List<KlineOuterClass.Kline> klineData_;

    private List<MinOuterClass.Min> minData_;

    private List<TickOuterClass.Tick> tickData_;

    private List<StatisticsOuterClass.Statistics> statisticsData_;

    private List<DynaOuterClass.Mmp> mmpData_;

    private List<StaticOuterClass.Static> staticData_;

    /**
     * String list that can also hold raw ByteString entries. Each entry is converted to a String
     * only when it is read.
     */
    private LazyStringList instrumentData_;

    private List<Inststatus.InstStatus> instStatusData_;

    private List<Klineindicat.KlineIndicat> indicatData_;

    private List<Level2OuterClass.Level2> level2Data_;

    private List<AuthOuterClass.Auth> authData_;

    private List<Baseprice.BasePrice> basePriceData_;

    /**
     * Each message field lives in one of two places. While its field builder is null, the field is
     * the plain list below. Once the field builder exists, it owns the elements, and every read
     * and write goes through it.
     */
    public static final class Builder extends GeneratedMessageV3.Builder<QuoteData.Builder> implements QuoteDataOrBuilder {

      /**
       * Stays null until a get...FieldBuilder call creates it. After that the matching plain list
       * is no longer consulted, so never read that list directly once this is set.
       */
      private RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;

      private RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;

      // One bit per repeated field, set while that field's list is a private mutable copy.
      private int bitField0_;

      private RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;

      private RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;

      private RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;

      private RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;

      private RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;

      private RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;

      private RepeatedFieldBuilderV3<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;

      private RepeatedFieldBuilderV3<StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;

      private RepeatedFieldBuilderV3<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;

      private RepeatedFieldBuilderV3<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder> tickDataBuilder_;

      /**
       * Starts as the shared immutable empty list. Any in-place add must be preceded by
       * ensure...IsMutable, or it throws UnsupportedOperationException.
       */
      private List<DynaOuterClass.Dyna> dynaData_ = Collections.emptyList();

      private List<KlineOuterClass.Kline> klineData_ = Collections.emptyList();

      private List<MinOuterClass.Min> minData_ = Collections.emptyList();

      private List<TickOuterClass.Tick> tickData_ = Collections.emptyList();

      private List<StatisticsOuterClass.Statistics> statisticsData_ = Collections.emptyList();

      private List<DynaOuterClass.Mmp> mmpData_ = Collections.emptyList();

      private List<StaticOuterClass.Static> staticData_ = Collections.emptyList();

      /**
       * Shared empty instance. It is copied before the first add, the same as the message lists.
       */
      private LazyStringList instrumentData_ = LazyStringArrayList.EMPTY;

      private List<Inststatus.InstStatus> instStatusData_ = Collections.emptyList();

      private List<Klineindicat.KlineIndicat> indicatData_ = Collections.emptyList();

      private List<Level2OuterClass.Level2> level2Data_ = Collections.emptyList();

      private List<AuthOuterClass.Auth> authData_ = Collections.emptyList();

      private List<Baseprice.BasePrice> basePriceData_ = Collections.emptyList();

      /**
       * Null is rejected only in the plain-list path, before the list is touched. A failed call
       * therefore leaves the field unchanged.
       */
      public QuoteData.Builder addBasePriceData(Baseprice.BasePrice value) {
        if (basePriceDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          // Copies the list and sets this field's bit if the list is still shared. The copy keeps
          // an already built message from seeing later adds.
          ensureBasePriceDataIsMutable();
          basePriceData_.add(value);
          // Only the plain-list path calls this. In the other path the field builder handles
          // change tracking itself.
          onChanged();
        } else {
          basePriceDataBuilder_.addMessage(value);
        }
        return this;
      }

      /**
       * Appends a default instance right away and returns its builder. Edits made through the
       * returned builder show up in the message at build time. This also moves the field
       * permanently into field-builder mode.
       */
      public Baseprice.BasePrice.Builder addBasePriceDataBuilder(
          ) {
        return getBasePriceDataFieldBuilder().addBuilder(
            Baseprice.BasePrice.getDefaultInstance());
      }

      /**
       * Same pattern as addBasePriceData, for the dynaData field.
       */
      public QuoteData.Builder addDynaData(DynaOuterClass.Dyna value) {
        if (dynaDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDynaDataIsMutable();
          dynaData_.add(value);
          onChanged();
        } else {
          dynaDataBuilder_.addMessage(value);
        }
        return this;
      }

      public DynaOuterClass.Dyna.Builder addDynaDataBuilder(
          ) {
        return getDynaDataFieldBuilder().addBuilder(
            DynaOuterClass.Dyna.getDefaultInstance());
      }

      public QuoteData.Builder addIndicatData(Klineindicat.KlineIndicat value) {
        if (indicatDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureIndicatDataIsMutable();
          indicatData_.add(value);
          onChanged();
        } else {
          indicatDataBuilder_.addMessage(value);
        }
        return this;
      }

      public Klineindicat.KlineIndicat.Builder addIndicatDataBuilder(
          ) {
        return getIndicatDataFieldBuilder().addBuilder(
            Klineindicat.KlineIndicat.getDefaultInstance());
      }

      public QuoteData.Builder addInstStatusData(Inststatus.InstStatus value) {
        if (instStatusDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureInstStatusDataIsMutable();
          instStatusData_.add(value);
          onChanged();
        } else {
          instStatusDataBuilder_.addMessage(value);
        }
        return this;
      }

      public Inststatus.InstStatus.Builder addInstStatusDataBuilder(
          ) {
        return getInstStatusDataFieldBuilder().addBuilder(
            Inststatus.InstStatus.getDefaultInstance());
      }

      /**
       * The string list has no field builder, so this is the only path. Adding the same value
       * twice stores it twice.
       */
      public QuoteData.Builder addInstrumentData(String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInstrumentDataIsMutable();
        instrumentData_.add(value);
        onChanged();
        return this;
      }

      /**
       * Stores the bytes as given. They are decoded to a String lazily, on the first read of that
       * entry.
       */
      public QuoteData.Builder addInstrumentDataBytes(ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInstrumentDataIsMutable();
        instrumentData_.add(value);
        onChanged();
        return this;
      }

      public QuoteData.Builder addKlineData(KlineOuterClass.Kline value) {
        if (klineDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKlineDataIsMutable();
          klineData_.add(value);
          onChanged();
        } else {
          klineDataBuilder_.addMessage(value);
        }
        return this;
      }

      public KlineOuterClass.Kline.Builder addKlineDataBuilder(
          ) {
        return getKlineDataFieldBuilder().addBuilder(
            KlineOuterClass.Kline.getDefaultInstance());
      }

      public QuoteData.Builder addLevel2Data(Level2OuterClass.Level2 value) {
        if (level2DataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureLevel2DataIsMutable();
          level2Data_.add(value);
          onChanged();
        } else {
          level2DataBuilder_.addMessage(value);
        }
        return this;
      }

      public Level2OuterClass.Level2.Builder addLevel2DataBuilder(
          ) {
        return getLevel2DataFieldBuilder().addBuilder(
            Level2OuterClass.Level2.getDefaultInstance());
      }

      public QuoteData.Builder addMinData(MinOuterClass.Min value) {
        if (minDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMinDataIsMutable();
          minData_.add(value);
          onChanged();
        } else {
          minDataBuilder_.addMessage(value);
        }
        return this;
      }

      public MinOuterClass.Min.Builder addMinDataBuilder(
          ) {
        return getMinDataFieldBuilder().addBuilder(
            MinOuterClass.Min.getDefaultInstance());
      }

      public QuoteData.Builder addMmpData(DynaOuterClass.Mmp value) {
        if (mmpDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMmpDataIsMutable();
          mmpData_.add(value);
          onChanged();
        } else {
          mmpDataBuilder_.addMessage(value);
        }
        return this;
      }

      public DynaOuterClass.Mmp.Builder addMmpDataBuilder(
          ) {
        return getMmpDataFieldBuilder().addBuilder(
            DynaOuterClass.Mmp.getDefaultInstance());
      }

      public QuoteData.Builder addStaticData(StaticOuterClass.Static value) {
        if (staticDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStaticDataIsMutable();
          staticData_.add(value);
          onChanged();
        } else {
          staticDataBuilder_.addMessage(value);
        }
        return this;
      }

      public StaticOuterClass.Static.Builder addStaticDataBuilder(
          ) {
        return getStaticDataFieldBuilder().addBuilder(
            StaticOuterClass.Static.getDefaultInstance());
      }

      public QuoteData.Builder addStatisticsData(StatisticsOuterClass.Statistics value) {
        if (statisticsDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStatisticsDataIsMutable();
          statisticsData_.add(value);
          onChanged();
        } else {
          statisticsDataBuilder_.addMessage(value);
        }
        return this;
      }

      public StatisticsOuterClass.Statistics.Builder addStatisticsDataBuilder(
          ) {
        return getStatisticsDataFieldBuilder().addBuilder(
            StatisticsOuterClass.Statistics.getDefaultInstance());
      }

      public QuoteData.Builder addTickData(TickOuterClass.Tick value) {
        if (tickDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureTickDataIsMutable();
          tickData_.add(value);
          onChanged();
        } else {
          tickDataBuilder_.addMessage(value);
        }
        return this;
      }

      public TickOuterClass.Tick.Builder addTickDataBuilder(
          ) {
        return getTickDataFieldBuilder().addBuilder(
            TickOuterClass.Tick.getDefaultInstance());
      }

      /**
       * Swaps in the shared empty list rather than clearing in place, because the old list may be
       * shared with a message already built. Clearing the bit makes the next add copy again.
       */
      public QuoteData.Builder clearAuthData() {
        if (authDataBuilder_ == null) {
          authData_ = Collections.emptyList();
          // Bit 0x800 is authData. For example, a bitField0_ of 0x0801 (authData and dynaData both
          // copied) becomes 0x0001, and dynaData keeps its private copy.
          bitField0_ = (bitField0_ & ~0x00000800);
          onChanged();
        } else {
          authDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearBasePriceData() {
        if (basePriceDataBuilder_ == null) {
          basePriceData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00001000);
          onChanged();
        } else {
          basePriceDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearDynaData() {
        if (dynaDataBuilder_ == null) {
          dynaData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          dynaDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearIndicatData() {
        if (indicatDataBuilder_ == null) {
          indicatData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000200);
          onChanged();
        } else {
          indicatDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearInstStatusData() {
        if (instStatusDataBuilder_ == null) {
          instStatusData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000100);
          onChanged();
        } else {
          instStatusDataBuilder_.clear();
        }
        return this;
      }

      /**
       * Reset works the same way as the message lists. Bit 0x80 is instrumentData.
       */
      public QuoteData.Builder clearInstrumentData() {
        instrumentData_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
        return this;
      }

      public QuoteData.Builder clearKlineData() {
        if (klineDataBuilder_ == null) {
          klineData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          klineDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearLevel2Data() {
        if (level2DataBuilder_ == null) {
          level2Data_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000400);
          onChanged();
        } else {
          level2DataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearMinData() {
        if (minDataBuilder_ == null) {
          minData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          minDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearMmpData() {
        if (mmpDataBuilder_ == null) {
          mmpData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000020);
          onChanged();
        } else {
          mmpDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearStaticData() {
        if (staticDataBuilder_ == null) {
          staticData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000040);
          onChanged();
        } else {
          staticDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearStatisticsData() {
        if (statisticsDataBuilder_ == null) {
          statisticsData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          statisticsDataBuilder_.clear();
        }
        return this;
      }

      public QuoteData.Builder clearTickData() {
        if (tickDataBuilder_ == null) {
          tickData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          tickDataBuilder_.clear();
        }
        return this;
      }

      /**
       * An index outside 0 to count minus 1 fails. In the plain-list path, List.get throws
       * IndexOutOfBoundsException.
       */
      @java.lang.Override
      public AuthOuterClass.Auth getAuthData(int index) {
        if (authDataBuilder_ == null) {
          return authData_.get(index);
        } else {
          return authDataBuilder_.getMessage(index);
        }
      }

      /**
       * Creates the field builder on first use. From then on the plain authData_ list is ignored
       * for this builder's lifetime, or until the field builder is dropped elsewhere.
       */
      public AuthOuterClass.Auth.Builder getAuthDataBuilder(
          int index) {
        return getAuthDataFieldBuilder().getBuilder(index);
      }

      /**
       * Returns mutable builders for every element, so it also moves the field into field-builder
       * mode. Calling it merely to iterate will convert an otherwise plain list.
       */
      public List<AuthOuterClass.Auth.Builder> getAuthDataBuilderList() {
        return getAuthDataFieldBuilder().getBuilderList();
      }

      /**
       * Both paths report the same count for the same contents. Only where the elements are stored
       * differs.
       */
      @java.lang.Override
      public int getAuthDataCount() {
        if (authDataBuilder_ == null) {
          return authData_.size();
        } else {
          return authDataBuilder_.getCount();
        }
      }

      /**
       * In the plain-list path this is a read-only view, not a copy, and any mutation through it
       * throws. A later add may replace authData_ with a fresh copy, after which an earlier view
       * no longer tracks the builder.
       */
      @java.lang.Override
      public List<AuthOuterClass.Auth> getAuthDataList() {
        if (authDataBuilder_ == null) {
          return Collections.unmodifiableList(authData_);
        } else {
          return authDataBuilder_.getMessageList();
        }
      }

      /**
       * In the plain-list path this returns the immutable message itself. In field-builder mode it
       * returns the live builder if one was opened for that index, so later edits to it are
       * visible through the returned value.
       */
      @java.lang.Override
      public AuthOuterClass.AuthOrBuilder getAuthDataOrBuilder(
          int index) {
        if (authDataBuilder_ == null) {
          return authData_.get(index);
        } else {
          return authDataBuilder_.getMessageOrBuilder(index);
        }
      }
    }
  }
}
