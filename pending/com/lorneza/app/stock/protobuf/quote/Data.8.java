package com.lorneza.app.stock.protobuf.quote;

import java.util.Collections;
import java.util.List;

/**
 * Holder for the QuoteData message and its Builder, which gather the quote lists carried in one
 * message.
 */
public final class Data {

  // @@protoc_insertion_point(outer_class_scope)

  /**
   * Protobuf type {@code QuoteData}
   */
  public static final class QuoteData extends
          com.google.protobuf.GeneratedMessageV3 implements
          // @@protoc_insertion_point(message_implements:QuoteData)
          QuoteDataOrBuilder {

    /**
     * A builder merging this message may hold these lists by reference, so they are never written
     * after the message is built.
     */
    private List<DynaOuterClass.Dyna> dynaData_;
    private List<KlineOuterClass.Kline> klineData_;
    private List<MinOuterClass.Min> minData_;
    private List<TickOuterClass.Tick> tickData_;
    private List<StatisticsOuterClass.Statistics> statisticsData_;
    private List<DynaOuterClass.Mmp> mmpData_;
    private List<StaticOuterClass.Static> staticData_;
    private com.google.protobuf.LazyStringList instrumentData_;
    private List<Inststatus.InstStatus> instStatusData_;
    private List<Klineindicat.KlineIndicat> indicatData_;
    private List<Level2OuterClass.Level2> level2Data_;
    private List<AuthOuterClass.Auth> authData_;
    private List<Baseprice.BasePrice> basePriceData_;

    /**
     * Protobuf type {@code QuoteData}
     */
    public static final class Builder extends
            com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
            // @@protoc_insertion_point(builder_implements:QuoteData)
            QuoteDataOrBuilder {

      /**
       * Each bit records that this builder owns a mutable copy of one repeated field. A clear bit
       * means the list is shared and must be copied before a write. Bits run in field order from
       * 0x1 for dynaData_ through 0x1000 for basePriceData_, so the 13 lists use bits 0 to 12. For
       * example, mask 0x80 is instrumentData_ and 0x400 is level2Data_.
       */
      private int bitField0_;

      /**
       * Every repeated message field has two stores: a plain list and a field builder. While the
       * field builder is null the list holds the elements. Once the builder exists, every read and
       * write goes through it instead.
       */
      private List<DynaOuterClass.Dyna> dynaData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;

      private List<KlineOuterClass.Kline> klineData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;

      private List<MinOuterClass.Min> minData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;

      private List<TickOuterClass.Tick> tickData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder> tickDataBuilder_;

      private List<StatisticsOuterClass.Statistics> statisticsData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;

      private List<DynaOuterClass.Mmp> mmpData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;

      private List<StaticOuterClass.Static> staticData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;

      /**
       * This starts as the shared empty constant and must not be written in place. Bit 0x80 stays
       * clear until a private copy is made.
       */
      private com.google.protobuf.LazyStringList instrumentData_ = com.google.protobuf.LazyStringArrayList.EMPTY;

      private List<Inststatus.InstStatus> instStatusData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;

      private List<Klineindicat.KlineIndicat> indicatData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;

      private List<Level2OuterClass.Level2> level2Data_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;

      private List<AuthOuterClass.Auth> authData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;

      private List<Baseprice.BasePrice> basePriceData_ =
              Collections.emptyList();
      private com.google.protobuf.RepeatedFieldBuilderV3<
              Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;

      /**
       * The element is built from builderForValue at call time. Changes made to builderForValue
       * afterwards do not reach this list. set replaces an existing entry and never grows the
       * list, so index must be below the current count.
       */
      public Builder setInstStatusData(
              int index, Inststatus.InstStatus.Builder builderForValue) {
        if (instStatusDataBuilder_ == null) {
          // The copy has to happen before set, because the current list may be the immutable empty
          // list or one shared with a merged message.
          ensureInstStatusDataIsMutable();
          instStatusData_.set(index, builderForValue.build());
          onChanged();
        } else {
          instStatusDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * The value is a snapshot built from builderForValue when this is called. The index must
       * refer to an existing element.
       */
      public Builder setKlineData(
              int index, KlineOuterClass.Kline.Builder builderForValue) {
        if (klineDataBuilder_ == null) {
          ensureKlineDataIsMutable();
          klineData_.set(index, builderForValue.build());
          onChanged();
        } else {
          klineDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * The value is a snapshot built from builderForValue when this is called. The index must
       * refer to an existing element.
       */
      public Builder setLevel2Data(
              int index, Level2OuterClass.Level2.Builder builderForValue) {
        if (level2DataBuilder_ == null) {
          ensureLevel2DataIsMutable();
          level2Data_.set(index, builderForValue.build());
          onChanged();
        } else {
          level2DataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * The value is a snapshot built from builderForValue when this is called. The index must
       * refer to an existing element.
       */
      public Builder setMinData(
              int index, MinOuterClass.Min.Builder builderForValue) {
        if (minDataBuilder_ == null) {
          ensureMinDataIsMutable();
          minData_.set(index, builderForValue.build());
          onChanged();
        } else {
          minDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * The value is a snapshot built from builderForValue when this is called. The index must
       * refer to an existing element.
       */
      public Builder setMmpData(
              int index, DynaOuterClass.Mmp.Builder builderForValue) {
        if (mmpDataBuilder_ == null) {
          ensureMmpDataIsMutable();
          mmpData_.set(index, builderForValue.build());
          onChanged();
        } else {
          mmpDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * The value is a snapshot built from builderForValue when this is called. The index must
       * refer to an existing element.
       */
      public Builder setStaticData(
              int index, StaticOuterClass.Static.Builder builderForValue) {
        if (staticDataBuilder_ == null) {
          ensureStaticDataIsMutable();
          staticData_.set(index, builderForValue.build());
          onChanged();
        } else {
          staticDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * The value is a snapshot built from builderForValue when this is called. The index must
       * refer to an existing element.
       */
      public Builder setStatisticsData(
              int index, StatisticsOuterClass.Statistics.Builder builderForValue) {
        if (statisticsDataBuilder_ == null) {
          ensureStatisticsDataIsMutable();
          statisticsData_.set(index, builderForValue.build());
          onChanged();
        } else {
          statisticsDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * The value is a snapshot built from builderForValue when this is called. The index must
       * refer to an existing element.
       */
      public Builder setTickData(
              int index, TickOuterClass.Tick.Builder builderForValue) {
        if (tickDataBuilder_ == null) {
          ensureTickDataIsMutable();
          tickData_.set(index, builderForValue.build());
          onChanged();
        } else {
          tickDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Each repeated field appends the other message's elements after its own, so merging the
       * same message twice duplicates its entries. Fields are processed in declaration order, and
       * each touches only its own ownership bit.
       */
      public Builder mergeFrom(QuoteData other) {
        // Merging the default instance would add nothing, so the method returns before touching
        // any bit or calling onChanged.
        if (other == getDefaultInstance()) return this;
        if (dynaDataBuilder_ == null) {
          if (!other.dynaData_.isEmpty()) {
            // When this builder's list is still empty, it takes the other list by reference
            // instead of copying. Each later write then pays the copy once, and a merge that is
            // never followed by a write costs nothing.
            if (dynaData_.isEmpty()) {
              dynaData_ = other.dynaData_;
              // Clearing bit 0x1 marks dynaData_ as a list this builder does not own. It now holds
              // the other message's list by reference, so it must pass through
              // ensureDynaDataIsMutable before any write. Otherwise a later add or set would
              // change the merged message.
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              ensureDynaDataIsMutable();
              dynaData_.addAll(other.dynaData_);
            }
            onChanged();
          }
        } else {
          if (!other.dynaData_.isEmpty()) {
            // An empty field builder is dropped and the other list is adopted as plain storage,
            // the same way as the null-builder path. A builder holding elements keeps them and
            // appends the other message's elements after them.
            if (dynaDataBuilder_.isEmpty()) {
              dynaDataBuilder_.dispose();
              dynaDataBuilder_ = null;
              dynaData_ = other.dynaData_;
              bitField0_ = (bitField0_ & ~0x00000001);
              // The field builder is rebuilt at once only when alwaysUseFieldBuilders is set.
              // Otherwise it stays null until a caller asks for it, and the adopted list serves as
              // storage.
              dynaDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getDynaDataFieldBuilder() : null;
            } else {
              dynaDataBuilder_.addAllMessages(other.dynaData_);
            }
          }
        }
        // Same adopt-or-append rule as dynaData_, using ownership bit 0x2.
        if (klineDataBuilder_ == null) {
          if (!other.klineData_.isEmpty()) {
            if (klineData_.isEmpty()) {
              klineData_ = other.klineData_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureKlineDataIsMutable();
              klineData_.addAll(other.klineData_);
            }
            onChanged();
          }
        } else {
          if (!other.klineData_.isEmpty()) {
            if (klineDataBuilder_.isEmpty()) {
              klineDataBuilder_.dispose();
              klineDataBuilder_ = null;
              klineData_ = other.klineData_;
              bitField0_ = (bitField0_ & ~0x00000002);
              klineDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getKlineDataFieldBuilder() : null;
            } else {
              klineDataBuilder_.addAllMessages(other.klineData_);
            }
          }
        }
        if (minDataBuilder_ == null) {
          if (!other.minData_.isEmpty()) {
            if (minData_.isEmpty()) {
              minData_ = other.minData_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureMinDataIsMutable();
              minData_.addAll(other.minData_);
            }
            onChanged();
          }
        } else {
          if (!other.minData_.isEmpty()) {
            if (minDataBuilder_.isEmpty()) {
              minDataBuilder_.dispose();
              minDataBuilder_ = null;
              minData_ = other.minData_;
              bitField0_ = (bitField0_ & ~0x00000004);
              minDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getMinDataFieldBuilder() : null;
            } else {
              minDataBuilder_.addAllMessages(other.minData_);
            }
          }
        }
        if (tickDataBuilder_ == null) {
          if (!other.tickData_.isEmpty()) {
            if (tickData_.isEmpty()) {
              tickData_ = other.tickData_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureTickDataIsMutable();
              tickData_.addAll(other.tickData_);
            }
            onChanged();
          }
        } else {
          if (!other.tickData_.isEmpty()) {
            if (tickDataBuilder_.isEmpty()) {
              tickDataBuilder_.dispose();
              tickDataBuilder_ = null;
              tickData_ = other.tickData_;
              bitField0_ = (bitField0_ & ~0x00000008);
              tickDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getTickDataFieldBuilder() : null;
            } else {
              tickDataBuilder_.addAllMessages(other.tickData_);
            }
          }
        }
        // Same adopt-or-append rule, using ownership bit 0x10.
        if (statisticsDataBuilder_ == null) {
          if (!other.statisticsData_.isEmpty()) {
            if (statisticsData_.isEmpty()) {
              statisticsData_ = other.statisticsData_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureStatisticsDataIsMutable();
              statisticsData_.addAll(other.statisticsData_);
            }
            onChanged();
          }
        } else {
          if (!other.statisticsData_.isEmpty()) {
            if (statisticsDataBuilder_.isEmpty()) {
              statisticsDataBuilder_.dispose();
              statisticsDataBuilder_ = null;
              statisticsData_ = other.statisticsData_;
              bitField0_ = (bitField0_ & ~0x00000010);
              statisticsDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getStatisticsDataFieldBuilder() : null;
            } else {
              statisticsDataBuilder_.addAllMessages(other.statisticsData_);
            }
          }
        }
        if (mmpDataBuilder_ == null) {
          if (!other.mmpData_.isEmpty()) {
            if (mmpData_.isEmpty()) {
              mmpData_ = other.mmpData_;
              bitField0_ = (bitField0_ & ~0x00000020);
            } else {
              ensureMmpDataIsMutable();
              mmpData_.addAll(other.mmpData_);
            }
            onChanged();
          }
        } else {
          if (!other.mmpData_.isEmpty()) {
            if (mmpDataBuilder_.isEmpty()) {
              mmpDataBuilder_.dispose();
              mmpDataBuilder_ = null;
              mmpData_ = other.mmpData_;
              bitField0_ = (bitField0_ & ~0x00000020);
              mmpDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getMmpDataFieldBuilder() : null;
            } else {
              mmpDataBuilder_.addAllMessages(other.mmpData_);
            }
          }
        }
        if (staticDataBuilder_ == null) {
          if (!other.staticData_.isEmpty()) {
            if (staticData_.isEmpty()) {
              staticData_ = other.staticData_;
              bitField0_ = (bitField0_ & ~0x00000040);
            } else {
              ensureStaticDataIsMutable();
              staticData_.addAll(other.staticData_);
            }
            onChanged();
          }
        } else {
          if (!other.staticData_.isEmpty()) {
            if (staticDataBuilder_.isEmpty()) {
              staticDataBuilder_.dispose();
              staticDataBuilder_ = null;
              staticData_ = other.staticData_;
              bitField0_ = (bitField0_ & ~0x00000040);
              staticDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getStaticDataFieldBuilder() : null;
            } else {
              staticDataBuilder_.addAllMessages(other.staticData_);
            }
          }
        }
        // The string list has no field builder. It always merges through the plain list and
        // ownership bit 0x80, using the same adopt-or-append rule.
        if (!other.instrumentData_.isEmpty()) {
          if (instrumentData_.isEmpty()) {
            instrumentData_ = other.instrumentData_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureInstrumentDataIsMutable();
            instrumentData_.addAll(other.instrumentData_);
          }
          onChanged();
        }
        if (instStatusDataBuilder_ == null) {
          if (!other.instStatusData_.isEmpty()) {
            if (instStatusData_.isEmpty()) {
              instStatusData_ = other.instStatusData_;
              bitField0_ = (bitField0_ & ~0x00000100);
            } else {
              ensureInstStatusDataIsMutable();
              instStatusData_.addAll(other.instStatusData_);
            }
            onChanged();
          }
        } else {
          if (!other.instStatusData_.isEmpty()) {
            if (instStatusDataBuilder_.isEmpty()) {
              instStatusDataBuilder_.dispose();
              instStatusDataBuilder_ = null;
              instStatusData_ = other.instStatusData_;
              bitField0_ = (bitField0_ & ~0x00000100);
              instStatusDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getInstStatusDataFieldBuilder() : null;
            } else {
              instStatusDataBuilder_.addAllMessages(other.instStatusData_);
            }
          }
        }
        if (indicatDataBuilder_ == null) {
          if (!other.indicatData_.isEmpty()) {
            if (indicatData_.isEmpty()) {
              indicatData_ = other.indicatData_;
              bitField0_ = (bitField0_ & ~0x00000200);
            } else {
              ensureIndicatDataIsMutable();
              indicatData_.addAll(other.indicatData_);
            }
            onChanged();
          }
        } else {
          if (!other.indicatData_.isEmpty()) {
            if (indicatDataBuilder_.isEmpty()) {
              indicatDataBuilder_.dispose();
              indicatDataBuilder_ = null;
              indicatData_ = other.indicatData_;
              bitField0_ = (bitField0_ & ~0x00000200);
              indicatDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getIndicatDataFieldBuilder() : null;
            } else {
              indicatDataBuilder_.addAllMessages(other.indicatData_);
            }
          }
        }
        if (level2DataBuilder_ == null) {
          if (!other.level2Data_.isEmpty()) {
            if (level2Data_.isEmpty()) {
              level2Data_ = other.level2Data_;
              bitField0_ = (bitField0_ & ~0x00000400);
            } else {
              ensureLevel2DataIsMutable();
              level2Data_.addAll(other.level2Data_);
            }
            onChanged();
          }
        } else {
          if (!other.level2Data_.isEmpty()) {
            if (level2DataBuilder_.isEmpty()) {
              level2DataBuilder_.dispose();
              level2DataBuilder_ = null;
              level2Data_ = other.level2Data_;
              bitField0_ = (bitField0_ & ~0x00000400);
              level2DataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getLevel2DataFieldBuilder() : null;
            } else {
              level2DataBuilder_.addAllMessages(other.level2Data_);
            }
          }
        }
        if (authDataBuilder_ == null) {
          if (!other.authData_.isEmpty()) {
            if (authData_.isEmpty()) {
              authData_ = other.authData_;
              bitField0_ = (bitField0_ & ~0x00000800);
            } else {
              ensureAuthDataIsMutable();
              authData_.addAll(other.authData_);
            }
            onChanged();
          }
        } else {
          if (!other.authData_.isEmpty()) {
            if (authDataBuilder_.isEmpty()) {
              authDataBuilder_.dispose();
              authDataBuilder_ = null;
              authData_ = other.authData_;
              bitField0_ = (bitField0_ & ~0x00000800);
              authDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getAuthDataFieldBuilder() : null;
            } else {
              authDataBuilder_.addAllMessages(other.authData_);
            }
          }
        }
        // Same adopt-or-append rule, using ownership bit 0x1000, the highest bit in use.
        if (basePriceDataBuilder_ == null) {
          if (!other.basePriceData_.isEmpty()) {
            if (basePriceData_.isEmpty()) {
              basePriceData_ = other.basePriceData_;
              bitField0_ = (bitField0_ & ~0x00001000);
            } else {
              ensureBasePriceDataIsMutable();
              basePriceData_.addAll(other.basePriceData_);
            }
            onChanged();
          }
        } else {
          if (!other.basePriceData_.isEmpty()) {
            if (basePriceDataBuilder_.isEmpty()) {
              basePriceDataBuilder_.dispose();
              basePriceDataBuilder_ = null;
              basePriceData_ = other.basePriceData_;
              bitField0_ = (bitField0_ & ~0x00001000);
              basePriceDataBuilder_ =
                      com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                              getBasePriceDataFieldBuilder() : null;
            } else {
              basePriceDataBuilder_.addAllMessages(other.basePriceData_);
            }
          }
        }
        // Unknown fields are merged only after every known list, so they follow this builder's own
        // unknown fields.
        this.mergeUnknownFields(other.unknownFields);
        // This runs even when every list in other was empty, because the unknown fields may still
        // have changed.
        onChanged();
        return this;
      }
      /**
       * Appends a message built from builderForValue now. Later edits to builderForValue are not
       * seen here.
       */
      public Builder addAuthData(AuthOuterClass.Auth.Builder builderForValue) {
        if (authDataBuilder_ == null) {
          // Copies authData_ if it is still the empty constant or a list adopted during a merge,
          // before the add.
          ensureAuthDataIsMutable();
          authData_.add(builderForValue.build());
          onChanged();
        } else {
          authDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }


      public Builder addBasePriceData(Baseprice.BasePrice.Builder builderForValue) {
        if (basePriceDataBuilder_ == null) {
          ensureBasePriceDataIsMutable();
          basePriceData_.add(builderForValue.build());
          onChanged();
        } else {
          basePriceDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }


      /**
       * When the field builder exists, the plain list is left untouched and the message goes to
       * the builder.
       */
      public Builder addDynaData(DynaOuterClass.Dyna.Builder builderForValue) {
        if (dynaDataBuilder_ == null) {
          ensureDynaDataIsMutable();
          dynaData_.add(builderForValue.build());
          onChanged();
        } else {
          dynaDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
    }
  }

}
