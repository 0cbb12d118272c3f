package com.lorneza.app.stock.protobuf.quote;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the QuoteData message type and its descriptor.
 */
public final class Data {
    public static final Descriptors.Descriptor internal_static_com_lorneza_app_quote_QuoteData_descriptor;
    
    /**
     * Message carrying several kinds of repeated quote records plus a list of instrument strings.
     * Each kind is its own list, and any of them may be empty.
     */
    public static final class QuoteData extends GeneratedMessageV3 implements QuoteDataOrBuilder {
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
         * Builder for QuoteData. Each repeated message field is held either as a plain list or,
         * once its field builder is requested, as a RepeatedFieldBuilderV3, never both at once. A
         * list is copied only on its first mutation.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements QuoteDataOrBuilder {
            // One bit per repeated field, set once that field's list has been copied into a mutable one.
            private int bitField0_;
            /**
             * Bits in bitField0_ follow field order, one per field: 0x1 dyna, 0x2 kline, 0x4 min,
             * 0x8 tick, 0x10 statistics, 0x20 mmp, 0x40 static, 0x80 instrument, 0x100 instStatus,
             * 0x200 indicat, 0x400 level2, 0x800 auth, 0x1000 basePrice. For example, after adding
             * kline and tick data to a fresh builder, it holds 0x2 | 0x8 = 0xA.
             */
            private List<DynaOuterClass.Dyna> dynaData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;
            private List<KlineOuterClass.Kline> klineData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;
            private List<MinOuterClass.Min> minData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;
            private List<TickOuterClass.Tick> tickData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder> tickDataBuilder_;
            private List<StatisticsOuterClass.Statistics> statisticsData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;
            private List<DynaOuterClass.Mmp> mmpData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;
            private List<StaticOuterClass.Static> staticData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;
            private LazyStringList instrumentData_ = LazyStringArrayList.EMPTY;
            private List<Inststatus.InstStatus> instStatusData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;
            private List<Klineindicat.KlineIndicat> indicatData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;
            private List<Level2OuterClass.Level2> level2Data_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;
            private List<AuthOuterClass.Auth> authData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;
            private List<Baseprice.BasePrice> basePriceData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;
            
            /**
             * Returns the QuoteData descriptor held by the outer class, so this builder and the
             * message report the same type.
             */
            public static final Descriptors.Descriptor getDescriptor() {
                return Data.getQuoteDataDescriptor();
            }
            
            private void ensureDynaDataIsMutable() {
                // Copy-on-write. The field starts as Collections.emptyList(), which rejects add,
                // so the first mutation copies it into an ArrayList and sets bit 0x1, and later
                // calls skip the copy. Setting the bit without making the copy would send the next
                // add to an unmodifiable list.
                if ((this.bitField0_ & 0x1) != 0x1) {
                    this.dynaData_ = new ArrayList<DynaOuterClass.Dyna>(this.dynaData_);
                    this.bitField0_ |= 0x1;
                }
            }
            
            private RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> getDynaDataFieldBuilder() {
                // Created at most once. Later calls return the same instance, and the list it took
                // over is never restored to dynaData_.
                if (this.dynaDataBuilder_ == null) {
                    // Hands the current list to the field builder, along with whether this builder
                    // already owns it. When bit 0x1 is clear, the list may still be the shared
                    // Collections.emptyList(), so the field builder must copy it before its first
                    // change.
                    this.dynaDataBuilder_ = (RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder>)new RepeatedFieldBuilderV3((List)this.dynaData_, (this.bitField0_ & 0x1) == 0x1, this.getParentForChildren(), this.isClean());
                    // From here on the field builder alone holds the elements and dynaData_ is
                    // null. Every method touching this field must test dynaDataBuilder_ == null to
                    // pick a path, and must not read dynaData_ once the builder exists.
                    this.dynaData_ = null;
                }
                return this.dynaDataBuilder_;
            }
            
            private void ensureKlineDataIsMutable() {
                if ((this.bitField0_ & 0x2) != 0x2) {
                    this.klineData_ = new ArrayList<KlineOuterClass.Kline>(this.klineData_);
                    this.bitField0_ |= 0x2;
                }
            }
            
            private RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> getKlineDataFieldBuilder() {
                if (this.klineDataBuilder_ == null) {
                    this.klineDataBuilder_ = (RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder>)new RepeatedFieldBuilderV3((List)this.klineData_, (this.bitField0_ & 0x2) == 0x2, this.getParentForChildren(), this.isClean());
                    this.klineData_ = null;
                }
                return this.klineDataBuilder_;
            }
            
            private void ensureMinDataIsMutable() {
                if ((this.bitField0_ & 0x4) != 0x4) {
                    this.minData_ = new ArrayList<MinOuterClass.Min>(this.minData_);
                    this.bitField0_ |= 0x4;
                }
            }
            
            private RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> getMinDataFieldBuilder() {
                if (this.minDataBuilder_ == null) {
                    this.minDataBuilder_ = (RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder>)new RepeatedFieldBuilderV3((List)this.minData_, (this.bitField0_ & 0x4) == 0x4, this.getParentForChildren(), this.isClean());
                    this.minData_ = null;
                }
                return this.minDataBuilder_;
            }
            
            private void ensureTickDataIsMutable() {
                if ((this.bitField0_ & 0x8) != 0x8) {
                    this.tickData_ = new ArrayList<TickOuterClass.Tick>(this.tickData_);
                    this.bitField0_ |= 0x8;
                }
            }
            
            private RepeatedFieldBuilderV3<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder> getTickDataFieldBuilder() {
                if (this.tickDataBuilder_ == null) {
                    this.tickDataBuilder_ = (RepeatedFieldBuilderV3<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder>)new RepeatedFieldBuilderV3((List)this.tickData_, (this.bitField0_ & 0x8) == 0x8, this.getParentForChildren(), this.isClean());
                    this.tickData_ = null;
                }
                return this.tickDataBuilder_;
            }
            
            private void ensureStatisticsDataIsMutable() {
                if ((this.bitField0_ & 0x10) != 0x10) {
                    this.statisticsData_ = new ArrayList<StatisticsOuterClass.Statistics>(this.statisticsData_);
                    this.bitField0_ |= 0x10;
                }
            }
            
            private RepeatedFieldBuilderV3<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> getStatisticsDataFieldBuilder() {
                if (this.statisticsDataBuilder_ == null) {
                    this.statisticsDataBuilder_ = (RepeatedFieldBuilderV3<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder>)new RepeatedFieldBuilderV3((List)this.statisticsData_, (this.bitField0_ & 0x10) == 0x10, this.getParentForChildren(), this.isClean());
                    this.statisticsData_ = null;
                }
                return this.statisticsDataBuilder_;
            }
            
            private void ensureMmpDataIsMutable() {
                if ((this.bitField0_ & 0x20) != 0x20) {
                    this.mmpData_ = new ArrayList<DynaOuterClass.Mmp>(this.mmpData_);
                    this.bitField0_ |= 0x20;
                }
            }
            
            private RepeatedFieldBuilderV3<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> getMmpDataFieldBuilder() {
                if (this.mmpDataBuilder_ == null) {
                    this.mmpDataBuilder_ = (RepeatedFieldBuilderV3<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder>)new RepeatedFieldBuilderV3((List)this.mmpData_, (this.bitField0_ & 0x20) == 0x20, this.getParentForChildren(), this.isClean());
                    this.mmpData_ = null;
                }
                return this.mmpDataBuilder_;
            }
            
            private void ensureStaticDataIsMutable() {
                if ((this.bitField0_ & 0x40) != 0x40) {
                    this.staticData_ = new ArrayList<StaticOuterClass.Static>(this.staticData_);
                    this.bitField0_ |= 0x40;
                }
            }
            
            private RepeatedFieldBuilderV3<StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> getStaticDataFieldBuilder() {
                if (this.staticDataBuilder_ == null) {
                    this.staticDataBuilder_ = (RepeatedFieldBuilderV3<StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder>)new RepeatedFieldBuilderV3((List)this.staticData_, (this.bitField0_ & 0x40) == 0x40, this.getParentForChildren(), this.isClean());
                    this.staticData_ = null;
                }
                return this.staticDataBuilder_;
            }
            
            /**
             * Strings have no field builder, so this list is the only storage for instrumentData_
             * and it is never nulled. The first mutation copies the shared
             * LazyStringArrayList.EMPTY into a new list of the same type and sets bit 0x80.
             */
            private void ensureInstrumentDataIsMutable() {
                if ((this.bitField0_ & 0x80) != 0x80) {
                    this.instrumentData_ = new LazyStringArrayList(this.instrumentData_);
                    this.bitField0_ |= 0x80;
                }
            }
            
            private void ensureInstStatusDataIsMutable() {
                if ((this.bitField0_ & 0x100) != 0x100) {
                    this.instStatusData_ = new ArrayList<Inststatus.InstStatus>(this.instStatusData_);
                    this.bitField0_ |= 0x100;
                }
            }
            
            private RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> getInstStatusDataFieldBuilder() {
                if (this.instStatusDataBuilder_ == null) {
                    this.instStatusDataBuilder_ = (RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder>)new RepeatedFieldBuilderV3((List)this.instStatusData_, (this.bitField0_ & 0x100) == 0x100, this.getParentForChildren(), this.isClean());
                    this.instStatusData_ = null;
                }
                return this.instStatusDataBuilder_;
            }
            
            private void ensureIndicatDataIsMutable() {
                if ((this.bitField0_ & 0x200) != 0x200) {
                    this.indicatData_ = new ArrayList<Klineindicat.KlineIndicat>(this.indicatData_);
                    this.bitField0_ |= 0x200;
                }
            }
            
            private RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> getIndicatDataFieldBuilder() {
                if (this.indicatDataBuilder_ == null) {
                    this.indicatDataBuilder_ = (RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder>)new RepeatedFieldBuilderV3((List)this.indicatData_, (this.bitField0_ & 0x200) == 0x200, this.getParentForChildren(), this.isClean());
                    this.indicatData_ = null;
                }
                return this.indicatDataBuilder_;
            }
            
            private void ensureLevel2DataIsMutable() {
                if ((this.bitField0_ & 0x400) != 0x400) {
                    this.level2Data_ = new ArrayList<Level2OuterClass.Level2>(this.level2Data_);
                    this.bitField0_ |= 0x400;
                }
            }
            
            private RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> getLevel2DataFieldBuilder() {
                if (this.level2DataBuilder_ == null) {
                    this.level2DataBuilder_ = (RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder>)new RepeatedFieldBuilderV3((List)this.level2Data_, (this.bitField0_ & 0x400) == 0x400, this.getParentForChildren(), this.isClean());
                    this.level2Data_ = null;
                }
                return this.level2DataBuilder_;
            }
            
            private RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> getAuthDataFieldBuilder() {
                if (this.authDataBuilder_ == null) {
                    // Auth's ownership bit is 0x800, between level2 (0x400) and basePrice
                    // (0x1000). The flag passed here must match the bit used when the list was
                    // made mutable.
                    this.authDataBuilder_ = (RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder>)new RepeatedFieldBuilderV3((List)this.authData_, (this.bitField0_ & 0x800) == 0x800, this.getParentForChildren(), this.isClean());
                    this.authData_ = null;
                }
                return this.authDataBuilder_;
            }
            
            private void ensureBasePriceDataIsMutable() {
                if ((this.bitField0_ & 0x1000) != 0x1000) {
                    this.basePriceData_ = new ArrayList<Baseprice.BasePrice>(this.basePriceData_);
                    this.bitField0_ |= 0x1000;
                }
            }
            
            private RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> getBasePriceDataFieldBuilder() {
                if (this.basePriceDataBuilder_ == null) {
                    // basePrice uses the highest bit, 0x1000. Adding a field after it would take
                    // 0x2000 in the same int.
                    this.basePriceDataBuilder_ = (RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder>)new RepeatedFieldBuilderV3((List)this.basePriceData_, (this.bitField0_ & 0x1000) == 0x1000, this.getParentForChildren(), this.isClean());
                    this.basePriceData_ = null;
                }
                return this.basePriceDataBuilder_;
            }
            
            private void maybeForceBuilderInitialization() {
                // When the flag is set, every message field gets its field builder at once, so the
                // plain-list branches in the add methods are never taken. instrumentData is not
                // listed because it is a string list with no field builder.
                if (QuoteData.alwaysUseFieldBuilders) {
                    this.getDynaDataFieldBuilder();
                    this.getKlineDataFieldBuilder();
                    this.getMinDataFieldBuilder();
                    this.getTickDataFieldBuilder();
                    this.getStatisticsDataFieldBuilder();
                    this.getMmpDataFieldBuilder();
                    this.getStaticDataFieldBuilder();
                    this.getInstStatusDataFieldBuilder();
                    this.getIndicatDataFieldBuilder();
                    this.getLevel2DataFieldBuilder();
                    this.getAuthDataFieldBuilder();
                    this.getBasePriceDataFieldBuilder();
                }
            }
            
            public Builder addAllAuthData(final Iterable<? extends AuthOuterClass.Auth> values) {
                // A message field has two storage modes. Until getAuthDataFieldBuilder has run,
                // elements live in authData_. After that, authDataBuilder_ owns them and authData_
                // is null, so only the else branch is valid.
                if (this.authDataBuilder_ == null) {
                    this.ensureAuthDataIsMutable();
                    // Appends the values to the end of the now-owned list in iteration order;
                    // existing elements are kept. An empty iterable adds nothing, but onChanged
                    // still fires.
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.authData_);
                    // Only the list path calls onChanged here; in the other branch the field
                    // builder reports its own changes to the parent.
                    this.onChanged();
                }
                else {
                    // Same append, done through the field builder; each value is stored as a
                    // message rather than as a child builder.
                    this.authDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public AuthOuterClass.Auth.Builder addAuthDataBuilder() {
                // Calling this switches authData to field-builder mode for the rest of this
                // builder's life. The returned child builder starts from the default Auth and
                // stays attached, so later edits to it appear in the built message.
                return this.getAuthDataFieldBuilder().addBuilder(AuthOuterClass.Auth.getDefaultInstance());
            }
            
            public Builder addAllBasePriceData(final Iterable<? extends Baseprice.BasePrice> values) {
                if (this.basePriceDataBuilder_ == null) {
                    this.ensureBasePriceDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.basePriceData_);
                    this.onChanged();
                }
                else {
                    this.basePriceDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllDynaData(final Iterable<? extends DynaOuterClass.Dyna> values) {
                if (this.dynaDataBuilder_ == null) {
                    this.ensureDynaDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.dynaData_);
                    this.onChanged();
                }
                else {
                    this.dynaDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllIndicatData(final Iterable<? extends Klineindicat.KlineIndicat> values) {
                if (this.indicatDataBuilder_ == null) {
                    this.ensureIndicatDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.indicatData_);
                    this.onChanged();
                }
                else {
                    this.indicatDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllInstStatusData(final Iterable<? extends Inststatus.InstStatus> values) {
                if (this.instStatusDataBuilder_ == null) {
                    this.ensureInstStatusDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.instStatusData_);
                    this.onChanged();
                }
                else {
                    this.instStatusDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllInstrumentData(final Iterable<String> values) {
                // No builder branch is needed: instrumentData_ always lives in the plain list, so
                // this path is always taken.
                this.ensureInstrumentDataIsMutable();
                AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.instrumentData_);
                this.onChanged();
                return this;
            }
            
            public Builder addAllKlineData(final Iterable<? extends KlineOuterClass.Kline> values) {
                if (this.klineDataBuilder_ == null) {
                    this.ensureKlineDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.klineData_);
                    this.onChanged();
                }
                else {
                    this.klineDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllLevel2Data(final Iterable<? extends Level2OuterClass.Level2> values) {
                if (this.level2DataBuilder_ == null) {
                    this.ensureLevel2DataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.level2Data_);
                    this.onChanged();
                }
                else {
                    this.level2DataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllMinData(final Iterable<? extends MinOuterClass.Min> values) {
                if (this.minDataBuilder_ == null) {
                    this.ensureMinDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.minData_);
                    this.onChanged();
                }
                else {
                    this.minDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllMmpData(final Iterable<? extends DynaOuterClass.Mmp> values) {
                if (this.mmpDataBuilder_ == null) {
                    this.ensureMmpDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.mmpData_);
                    this.onChanged();
                }
                else {
                    this.mmpDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllStaticData(final Iterable<? extends StaticOuterClass.Static> values) {
                if (this.staticDataBuilder_ == null) {
                    this.ensureStaticDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.staticData_);
                    this.onChanged();
                }
                else {
                    this.staticDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllStatisticsData(final Iterable<? extends StatisticsOuterClass.Statistics> values) {
                if (this.statisticsDataBuilder_ == null) {
                    this.ensureStatisticsDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.statisticsData_);
                    this.onChanged();
                }
                else {
                    this.statisticsDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAllTickData(final Iterable<? extends TickOuterClass.Tick> values) {
                if (this.tickDataBuilder_ == null) {
                    this.ensureTickDataIsMutable();
                    AbstractMessageLite.Builder.addAll((Iterable)values, (List)this.tickData_);
                    this.onChanged();
                }
                else {
                    this.tickDataBuilder_.addAllMessages((Iterable)values);
                }
                return this;
            }
            
            public Builder addAuthData(final AuthOuterClass.Auth value) {
                if (this.authDataBuilder_ == null) {
                    // The null check runs before the list is made mutable, so a rejected value
                    // leaves both the list and bit 0x800 untouched.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensureAuthDataIsMutable();
                    this.authData_.add(value);
                    this.onChanged();
                }
                else {
                    // In field-builder mode the explicit null check above is not run; the value
                    // goes straight to the field builder.
                    this.authDataBuilder_.addMessage(value);
                }
                return this;
            }
        }
    }
}
