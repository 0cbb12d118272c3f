package com.lorneza.app.stock.protobuf.quote;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import java.util.List;

/**
 * Outer holder class. It adds no state of its own.
 */
public final class Data {


    /**
     * Immutable message carrying thirteen repeated fields. Its lists are filled only by
     * Builder.buildPartial.
     */
    public static final class QuoteData extends
            GeneratedMessageV3 implements
            QuoteDataOrBuilder {

        /**
         * Set once from the builder. The list is either an unmodifiable wrapper or one produced by
         * a field builder.
         */
        private List<DynaOuterClass.Dyna> dynaData_;
        private List<KlineOuterClass.Kline> klineData_;
        private List<MinOuterClass.Min> minData_;
        private List<TickOuterClass.Tick> tickData_;
        private List<StatisticsOuterClass.Statistics> statisticsData_;
        private List<DynaOuterClass.Mmp> mmpData_;
        private List<StaticOuterClass.Static> staticData_;
        private LazyStringList instrumentData_;
        private List<Inststatus.InstStatus> instStatusData_;
        private List<Klineindicat.KlineIndicat> indicatData_;
        private List<Level2OuterClass.Level2> level2Data_;
        private List<AuthOuterClass.Auth> authData_;
        private List<Baseprice.BasePrice> basePriceData_;


        /**
         * Keeps each repeated field either as a plain list or behind a field builder, never both
         * at once. Every accessor checks which mode is in use first.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                QuoteDataOrBuilder {

            /**
             * Private, so instances come only from the message's own factory methods.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * One bit per list-backed repeated field records whether this builder owns that list
             * and may change it. buildPartial reads and clears these bits.
             */
            private int bitField0_;

            /**
             * Starts as the shared immutable empty list. Calling set on it directly would throw
             * UnsupportedOperationException, so every in-place edit first goes through the
             * matching ensure...IsMutable call.
             */
            private List<DynaOuterClass.Dyna> dynaData_ =
                    java.util.Collections.emptyList();
            /**
             * Stays null until nested builders for dynaData are requested. After that it, not
             * dynaData_, holds the field's contents.
             */
            private RepeatedFieldBuilderV3<
                    DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;
            private List<KlineOuterClass.Kline> klineData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;
            private List<MinOuterClass.Min> minData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;
            private List<TickOuterClass.Tick> tickData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder> tickDataBuilder_;
            private List<StatisticsOuterClass.Statistics> statisticsData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;
            private List<DynaOuterClass.Mmp> mmpData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;
            private List<StaticOuterClass.Static> staticData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;
            /**
             * The empty shared instance is treated like the empty message lists: it is copied
             * before any in-place change.
             */
            private LazyStringList instrumentData_ = com.google.protobuf.LazyStringArrayList.EMPTY;
            private List<Inststatus.InstStatus> instStatusData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;
            private List<Klineindicat.KlineIndicat> indicatData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;
            private List<Level2OuterClass.Level2> level2Data_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;
            private List<AuthOuterClass.Auth> authData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;
            private List<Baseprice.BasePrice> basePriceData_ =
                    java.util.Collections.emptyList();
            private RepeatedFieldBuilderV3<
                    Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;

            /**
             * Overridden only to narrow the return type to this Builder, so reflective calls can
             * be chained.
             */
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Inserts a default Auth at the given position, shifting later entries up, and returns
             * its builder for in-place editing. The index may run from 0 to the current size.
             * Using this switches authData to field-builder storage.
             */
            public AuthOuterClass.Auth.Builder addAuthDataBuilder(
                    int index) {
                return getAuthDataFieldBuilder().addBuilder(
                        index, AuthOuterClass.Auth.getDefaultInstance());
            }

            /**
             * Same contract as addAuthDataBuilder, for basePriceData.
             */
            public Baseprice.BasePrice.Builder addBasePriceDataBuilder(
                    int index) {
                return getBasePriceDataFieldBuilder().addBuilder(
                        index, Baseprice.BasePrice.getDefaultInstance());
            }
            /**
             * Same contract as addAuthDataBuilder, for dynaData.
             */
            public DynaOuterClass.Dyna.Builder addDynaDataBuilder(
                    int index) {
                return getDynaDataFieldBuilder().addBuilder(
                        index, DynaOuterClass.Dyna.getDefaultInstance());
            }

            /**
             * Same contract as addAuthDataBuilder, for indicatData.
             */
            public Klineindicat.KlineIndicat.Builder addIndicatDataBuilder(
                    int index) {
                return getIndicatDataFieldBuilder().addBuilder(
                        index, Klineindicat.KlineIndicat.getDefaultInstance());
            }

            @Override
            public QuoteData build() {
                // buildPartial does no initialization check, so build is the only path here that
                // refuses an incomplete message.
                QuoteData result = buildPartial();
                if (!result.isInitialized()) {
                    // The partially built result is passed along so the exception can report what
                    // is missing.
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public QuoteData buildPartial() {
                // The result is built field by field from this builder's state. For each repeated
                // field, a non-null field builder means the nested builders hold the contents, and
                // the plain list is ignored.
                QuoteData result = new QuoteData(this);
                if (dynaDataBuilder_ == null) {
                    // Bit 0x1 is set while dynaData_ is a list this builder owns and may change in
                    // place. Wrapping it as unmodifiable and clearing the bit hands the same list
                    // to the message. The builder must not write to it again without making a
                    // fresh copy first.
                    if (((bitField0_ & 0x00000001) == 0x00000001)) {
                        dynaData_ = java.util.Collections.unmodifiableList(dynaData_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.dynaData_ = dynaData_;
                } else {
                    result.dynaData_ = dynaDataBuilder_.build();
                }
                if (klineDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002)) {
                        klineData_ = java.util.Collections.unmodifiableList(klineData_);
                        bitField0_ = (bitField0_ & ~0x00000002);
                    }
                    result.klineData_ = klineData_;
                } else {
                    result.klineData_ = klineDataBuilder_.build();
                }
                if (minDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        minData_ = java.util.Collections.unmodifiableList(minData_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.minData_ = minData_;
                } else {
                    result.minData_ = minDataBuilder_.build();
                }
                if (tickDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008)) {
                        tickData_ = java.util.Collections.unmodifiableList(tickData_);
                        bitField0_ = (bitField0_ & ~0x00000008);
                    }
                    result.tickData_ = tickData_;
                } else {
                    result.tickData_ = tickDataBuilder_.build();
                }
                if (statisticsDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        statisticsData_ = java.util.Collections.unmodifiableList(statisticsData_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.statisticsData_ = statisticsData_;
                } else {
                    result.statisticsData_ = statisticsDataBuilder_.build();
                }
                if (mmpDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020)) {
                        mmpData_ = java.util.Collections.unmodifiableList(mmpData_);
                        bitField0_ = (bitField0_ & ~0x00000020);
                    }
                    result.mmpData_ = mmpData_;
                } else {
                    result.mmpData_ = mmpDataBuilder_.build();
                }
                if (staticDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) == 0x00000040)) {
                        staticData_ = java.util.Collections.unmodifiableList(staticData_);
                        bitField0_ = (bitField0_ & ~0x00000040);
                    }
                    result.staticData_ = staticData_;
                } else {
                    result.staticData_ = staticDataBuilder_.build();
                }
                // instrumentData_ holds strings and has no field builder, so it always takes the
                // list path. Its ownership bit is 0x80, the eighth of the thirteen bits.
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    // The message gets a read-only view, so callers of the built message cannot
                    // add to or change the strings it reports.
                    instrumentData_ = instrumentData_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000080);
                }
                result.instrumentData_ = instrumentData_;
                if (instStatusDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000100) == 0x00000100)) {
                        instStatusData_ = java.util.Collections.unmodifiableList(instStatusData_);
                        bitField0_ = (bitField0_ & ~0x00000100);
                    }
                    result.instStatusData_ = instStatusData_;
                } else {
                    result.instStatusData_ = instStatusDataBuilder_.build();
                }
                if (indicatDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000200) == 0x00000200)) {
                        indicatData_ = java.util.Collections.unmodifiableList(indicatData_);
                        bitField0_ = (bitField0_ & ~0x00000200);
                    }
                    result.indicatData_ = indicatData_;
                } else {
                    result.indicatData_ = indicatDataBuilder_.build();
                }
                if (level2DataBuilder_ == null) {
                    if (((bitField0_ & 0x00000400) == 0x00000400)) {
                        level2Data_ = java.util.Collections.unmodifiableList(level2Data_);
                        bitField0_ = (bitField0_ & ~0x00000400);
                    }
                    result.level2Data_ = level2Data_;
                } else {
                    result.level2Data_ = level2DataBuilder_.build();
                }
                if (authDataBuilder_ == null) {
                    if (((bitField0_ & 0x00000800) == 0x00000800)) {
                        authData_ = java.util.Collections.unmodifiableList(authData_);
                        bitField0_ = (bitField0_ & ~0x00000800);
                    }
                    result.authData_ = authData_;
                } else {
                    result.authData_ = authDataBuilder_.build();
                }
                // basePriceData_ uses bit 0x1000, the last of thirteen consecutive bits (0x1
                // through 0x1000) in field order. A new repeated field would need the next bit,
                // 0x2000, here and in its mutability check.
                if (basePriceDataBuilder_ == null) {
                    if (((bitField0_ & 0x00001000) == 0x00001000)) {
                        basePriceData_ = java.util.Collections.unmodifiableList(basePriceData_);
                        bitField0_ = (bitField0_ & ~0x00001000);
                    }
                    result.basePriceData_ = basePriceData_;
                } else {
                    result.basePriceData_ = basePriceDataBuilder_.build();
                }
                // This runs only after every field is copied, so the builder is marked built only
                // once the result is complete.
                onBuilt();
                return result;
            }

            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field,
                                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * The shared default message, used as the type's prototype. It is not a result of this
             * builder.
             */
            @Override
            public QuoteData getDefaultInstanceForType() {
                return QuoteData.getDefaultInstance();
            }

            /**
             * Works in either storage mode. The index must refer to an existing entry, and later
             * entries shift down by one.
             */
            public Builder removeTickData(int index) {
                if (tickDataBuilder_ == null) {
                    ensureTickDataIsMutable();
                    tickData_.remove(index);
                    // Listeners are notified only on the list path. On the field-builder path, the
                    // field builder handles its own change tracking.
                    onChanged();
                } else {
                    tickDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Replaces an existing entry, so the index must be below the current size.
             */
            public Builder setAuthData(
                    int index, AuthOuterClass.Auth value) {
                if (authDataBuilder_ == null) {
                    // Null is rejected before the list is copied or changed, so a failed call
                    // leaves the field as it was.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAuthDataIsMutable();
                    authData_.set(index, value);
                    onChanged();
                } else {
                    // In field-builder mode, the value is passed on unchecked here.
                    authDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setBasePriceData(
                    int index, Baseprice.BasePrice value) {
                if (basePriceDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureBasePriceDataIsMutable();
                    basePriceData_.set(index, value);
                    onChanged();
                } else {
                    basePriceDataBuilder_.setMessage(index, value);
                }
                return this;
            }
            /**
             * Same contract as setAuthData, for dynaData.
             */
            public Builder setDynaData(
                    int index, DynaOuterClass.Dyna value) {
                if (dynaDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDynaDataIsMutable();
                    dynaData_.set(index, value);
                    onChanged();
                } else {
                    dynaDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setIndicatData(
                    int index, Klineindicat.KlineIndicat value) {
                if (indicatDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureIndicatDataIsMutable();
                    indicatData_.set(index, value);
                    onChanged();
                } else {
                    indicatDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setInstStatusData(
                    int index, Inststatus.InstStatus value) {
                if (instStatusDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureInstStatusDataIsMutable();
                    instStatusData_.set(index, value);
                    onChanged();
                } else {
                    instStatusDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * Unlike the message-typed setters, this one has no field-builder branch, so the null
             * check applies on every call.
             */
            public Builder setInstrumentData(
                    int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureInstrumentDataIsMutable();
                instrumentData_.set(index, value);
                onChanged();
                return this;
            }

            public Builder setKlineData(
                    int index, KlineOuterClass.Kline value) {
                if (klineDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureKlineDataIsMutable();
                    klineData_.set(index, value);
                    onChanged();
                } else {
                    klineDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setLevel2Data(
                    int index, Level2OuterClass.Level2 value) {
                if (level2DataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureLevel2DataIsMutable();
                    level2Data_.set(index, value);
                    onChanged();
                } else {
                    level2DataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setMinData(
                    int index, MinOuterClass.Min value) {
                if (minDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMinDataIsMutable();
                    minData_.set(index, value);
                    onChanged();
                } else {
                    minDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setMmpData(
                    int index, DynaOuterClass.Mmp value) {
                if (mmpDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMmpDataIsMutable();
                    mmpData_.set(index, value);
                    onChanged();
                } else {
                    mmpDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setStaticData(
                    int index, StaticOuterClass.Static value) {
                if (staticDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStaticDataIsMutable();
                    staticData_.set(index, value);
                    onChanged();
                } else {
                    staticDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setStatisticsData(
                    int index, StatisticsOuterClass.Statistics value) {
                if (statisticsDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureStatisticsDataIsMutable();
                    statisticsData_.set(index, value);
                    onChanged();
                } else {
                    statisticsDataBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setTickData(
                    int index, TickOuterClass.Tick value) {
                if (tickDataBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureTickDataIsMutable();
                    tickData_.set(index, value);
                    onChanged();
                } else {
                    tickDataBuilder_.setMessage(index, value);
                }
                return this;
            }


            /**
             * Returns a read-only view, not the builder's own list, so callers cannot bypass
             * ensureInstrumentDataIsMutable and the ownership bit.
             */
            @Override
            public ProtocolStringList getInstrumentDataList() {
                return instrumentData_.getUnmodifiableView();
            }



        }

    }
}
