package com.lorneza.app.stock.protobuf.quote;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the quote messages; its static accessor table is what the builder below hands
 * to reflection.
 */
public final class Data {
    /**
     * Immutable message carrying twelve repeated fields, one per kind of quote record; any of them
     * may be empty.
     */
    public static final class QuoteData extends
            GeneratedMessageV3
            implements QuoteDataOrBuilder {
        /**
         * Element lists of the built message; each pairs with the same-named list or field builder
         * in Builder.
         */
        private List<DynaOuterClass.Dyna> dynaData_;
        private List<KlineOuterClass.Kline> klineData_;
        private List<MinOuterClass.Min> minData_;
        private List<TickOuterClass.Tick> tickData_;
        private List<StatisticsOuterClass.Statistics> statisticsData_;
        private List<DynaOuterClass.Mmp> mmpData_;
        private List<StaticOuterClass.Static> staticData_;
        private List<Inststatus.InstStatus> instStatusData_;
        private List<Klineindicat.KlineIndicat> indicatData_;
        private List<Level2OuterClass.Level2> level2Data_;
        private List<AuthOuterClass.Auth> authData_;
        private List<Baseprice.BasePrice> basePriceData_;

        /**
         * Mutable builder for QuoteData. Each repeated field is held either as a plain list or
         * through a RepeatedFieldBuilderV3. Every accessor checks which one is live before
         * touching the data.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<QuoteData.Builder> implements QuoteDataOrBuilder {
            /**
             * Stays null until nested element builders are requested. While it is null the list
             * below holds the elements; once it is set, every accessor for this field goes through
             * it instead.
             */
            private RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;
            /**
             * Starts as the shared immutable empty list, so nothing may be added or removed until
             * the list has been made mutable.
             */
            private List<DynaOuterClass.Dyna> dynaData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;
            private List<KlineOuterClass.Kline> klineData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;
            private List<MinOuterClass.Min> minData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<TickOuterClass.Tick, TickOuterClass.Tick.Builder, TickOuterClass.TickOrBuilder> tickDataBuilder_;
            private List<TickOuterClass.Tick> tickData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder, StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;
            private List<StatisticsOuterClass.Statistics> statisticsData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder, DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;
            private List<DynaOuterClass.Mmp> mmpData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<StaticOuterClass.Static, StaticOuterClass.Static.Builder, StaticOuterClass.StaticOrBuilder> staticDataBuilder_;
            private List<StaticOuterClass.Static> staticData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;
            private List<Inststatus.InstStatus> instStatusData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;
            private List<Klineindicat.KlineIndicat> indicatData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;
            private List<Level2OuterClass.Level2> level2Data_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;
            private List<AuthOuterClass.Auth> authData_ = Collections.emptyList();
            private RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;
            private List<Baseprice.BasePrice> basePriceData_ = Collections.emptyList();

            @Override
            public GeneratedMessageV3.FieldAccessorTable
            internalGetFieldAccessorTable() {
                // Binds the reflective field accessors for the message and builder classes on
                // first use, so reflection-based access matches this class pair.
                return Data.getQuoteDataFieldAccessorTable()
                        .ensureFieldAccessorsInitialized(
                                QuoteData.class, QuoteData.Builder.class);
            }

            /**
             * An empty list passes. Returns false at the first element that is not itself
             * initialized.
             */
            @Override
            public final boolean isInitialized() {
                // Only these five lists are examined; elements of the other seven never affect the
                // result.
                for (int i = 0; i < getStaticDataCount(); i++) {
                    if (!getStaticData(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getInstStatusDataCount(); i++) {
                    if (!getInstStatusData(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getIndicatDataCount(); i++) {
                    if (!getIndicatData(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getLevel2DataCount(); i++) {
                    if (!getLevel2Data(i).isInitialized()) {
                        return false;
                    }
                }
                for (int i = 0; i < getAuthDataCount(); i++) {
                    if (!getAuthData(i).isInitialized()) {
                        return false;
                    }
                }
                return true;
            }

            /**
             * Removes one element and shifts later ones down. An index outside 0..count-1 throws
             * rather than being ignored.
             */
            public Builder removeDynaData(int index) {
                if (dynaDataBuilder_ == null) {
                    // Must come before remove, because the list may still be the immutable empty
                    // list it started as.
                    ensureDynaDataIsMutable();
                    dynaData_.remove(index);
                    // Only the plain-list branch reports the change here; the field builder tracks
                    // its own changes.
                    onChanged();
                } else {
                    dynaDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * In list mode this is a read-only view over the live list, so later edits to the
             * builder show through it.
             */
            @Override
            public List<? extends MinOuterClass.MinOrBuilder> getMinDataOrBuilderList() {
                if (minDataBuilder_ != null) {
                    return minDataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(minData_);
                }
            }

            /**
             * Same pattern as removeDynaData: make the list mutable first, then remove and report
             * the change; an out-of-range index throws.
             */
            public Builder removeMinData(int index) {
                if (minDataBuilder_ == null) {
                    ensureMinDataIsMutable();
                    minData_.remove(index);
                    onChanged();
                } else {
                    minDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Reads from whichever storage is live, so the count stays correct after switching to
             * the field builder.
             */
            @Override
            public int getTickDataCount() {
                if (tickDataBuilder_ == null) {
                    return tickData_.size();
                } else {
                    return tickDataBuilder_.getCount();
                }
            }

            /**
             * Returns the stored message, not a copy, and throws for an index outside the current
             * count.
             */
            @Override
            public TickOuterClass.Tick getTickData(int index) {
                if (tickDataBuilder_ == null) {
                    return tickData_.get(index);
                } else {
                    return tickDataBuilder_.getMessage(index);
                }
            }

            /**
             * Always goes through the field builder, so the returned element builder stays tied to
             * this message builder. Edits made through it appear in later reads of the list.
             */
            public TickOuterClass.Tick.Builder getTickDataBuilder(
                    int index) {
                return getTickDataFieldBuilder().getBuilder(index);
            }

            /**
             * Like getTickDataBuilder, this always uses the field builder, even if the plain list
             * was live until now.
             */
            public List<TickOuterClass.Tick.Builder> getTickDataBuilderList() {
                return getTickDataFieldBuilder().getBuilderList();
            }

            /**
             * Callers cannot add to or remove from the result; changes must go through the
             * builder's own methods.
             */
            @Override
            public List<TickOuterClass.Tick> getTickDataList() {
                if (tickDataBuilder_ == null) {
                    return Collections.unmodifiableList(tickData_);
                } else {
                    return tickDataBuilder_.getMessageList();
                }
            }

            @Override
            public List<? extends TickOuterClass.TickOrBuilder> getTickDataOrBuilderList() {
                if (tickDataBuilder_ != null) {
                    return tickDataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(tickData_);
                }
            }

            /**
             * In list mode the stored message doubles as its own OrBuilder, so no wrapping is
             * needed.
             */
            @Override
            public TickOuterClass.TickOrBuilder getTickDataOrBuilder(
                    int index) {
                if (tickDataBuilder_ != null) {
                    return tickDataBuilder_.getMessageOrBuilder(index);
                } else {
                    return tickData_.get(index);
                }
            }

            /**
             * Same dual-storage lookup as the tick accessors; the remaining field groups repeat
             * this pattern.
             */
            @Override
            public int getStatisticsDataCount() {
                if (statisticsDataBuilder_ == null) {
                    return statisticsData_.size();
                } else {
                    return statisticsDataBuilder_.getCount();
                }
            }

            @Override
            public StatisticsOuterClass.Statistics getStatisticsData(int index) {
                if (statisticsDataBuilder_ == null) {
                    return statisticsData_.get(index);
                } else {
                    return statisticsDataBuilder_.getMessage(index);
                }
            }

            public StatisticsOuterClass.Statistics.Builder getStatisticsDataBuilder(
                    int index) {
                return getStatisticsDataFieldBuilder().getBuilder(index);
            }

            public List<StatisticsOuterClass.Statistics.Builder> getStatisticsDataBuilderList() {
                return getStatisticsDataFieldBuilder().getBuilderList();
            }

            @Override
            public List<StatisticsOuterClass.Statistics> getStatisticsDataList() {
                if (statisticsDataBuilder_ == null) {
                    return Collections.unmodifiableList(statisticsData_);
                } else {
                    return statisticsDataBuilder_.getMessageList();
                }
            }

            @Override
            public List<? extends StatisticsOuterClass.StatisticsOrBuilder> getStatisticsDataOrBuilderList() {
                if (statisticsDataBuilder_ != null) {
                    return statisticsDataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(statisticsData_);
                }
            }

            @Override
            public StatisticsOuterClass.StatisticsOrBuilder getStatisticsDataOrBuilder(
                    int index) {
                if (statisticsDataBuilder_ != null) {
                    return statisticsDataBuilder_.getMessageOrBuilder(index);
                } else {
                    return statisticsData_.get(index);
                }
            }

            /**
             * Mutation order matters here: make the list mutable, remove, then report the change.
             */
            public Builder removeStatisticsData(int index) {
                if (statisticsDataBuilder_ == null) {
                    ensureStatisticsDataIsMutable();
                    statisticsData_.remove(index);
                    onChanged();
                } else {
                    statisticsDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Mmp elements live alongside Dyna types but have their own list and field builder;
             * they are counted separately.
             */
            @Override
            public int getMmpDataCount() {
                if (mmpDataBuilder_ == null) {
                    return mmpData_.size();
                } else {
                    return mmpDataBuilder_.getCount();
                }
            }

            @Override
            public DynaOuterClass.Mmp getMmpData(int index) {
                if (mmpDataBuilder_ == null) {
                    return mmpData_.get(index);
                } else {
                    return mmpDataBuilder_.getMessage(index);
                }
            }

            public DynaOuterClass.Mmp.Builder getMmpDataBuilder(
                    int index) {
                return getMmpDataFieldBuilder().getBuilder(index);
            }

            public List<DynaOuterClass.Mmp.Builder> getMmpDataBuilderList() {
                return getMmpDataFieldBuilder().getBuilderList();
            }

            @Override
            public List<DynaOuterClass.Mmp> getMmpDataList() {
                if (mmpDataBuilder_ == null) {
                    return Collections.unmodifiableList(mmpData_);
                } else {
                    return mmpDataBuilder_.getMessageList();
                }
            }

            @Override
            public List<? extends DynaOuterClass.MmpOrBuilder> getMmpDataOrBuilderList() {
                if (mmpDataBuilder_ != null) {
                    return mmpDataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(mmpData_);
                }
            }

            @Override
            public DynaOuterClass.MmpOrBuilder getMmpDataOrBuilder(
                    int index) {
                if (mmpDataBuilder_ != null) {
                    return mmpDataBuilder_.getMessageOrBuilder(index);
                } else {
                    return mmpData_.get(index);
                }
            }

            /**
             * Removing from mmp data leaves dyna data untouched; the two lists are independent.
             */
            public Builder removeMmpData(int index) {
                if (mmpDataBuilder_ == null) {
                    ensureMmpDataIsMutable();
                    mmpData_.remove(index);
                    onChanged();
                } else {
                    mmpDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Also used by isInitialized, so it must reflect whichever storage is live.
             */
            @Override
            public int getStaticDataCount() {
                if (staticDataBuilder_ == null) {
                    return staticData_.size();
                } else {
                    return staticDataBuilder_.getCount();
                }
            }

            @Override
            public StaticOuterClass.Static getStaticData(int index) {
                if (staticDataBuilder_ == null) {
                    return staticData_.get(index);
                } else {
                    return staticDataBuilder_.getMessage(index);
                }
            }

            /**
             * Mutating the returned builder can change whether isInitialized passes, since static
             * elements are among those checked.
             */
            public StaticOuterClass.Static.Builder getStaticDataBuilder(
                    int index) {
                return getStaticDataFieldBuilder().getBuilder(index);
            }

            public List<StaticOuterClass.Static.Builder> getStaticDataBuilderList() {
                return getStaticDataFieldBuilder().getBuilderList();
            }

            @Override
            public List<StaticOuterClass.Static> getStaticDataList() {
                if (staticDataBuilder_ == null) {
                    return Collections.unmodifiableList(staticData_);
                } else {
                    return staticDataBuilder_.getMessageList();
                }
            }

            @Override
            public List<? extends StaticOuterClass.StaticOrBuilder>
            getStaticDataOrBuilderList() {
                if (staticDataBuilder_ != null) {
                    return staticDataBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(staticData_);
                }
            }

            @Override
            public StaticOuterClass.StaticOrBuilder getStaticDataOrBuilder(
                    int index) {
                if (staticDataBuilder_ != null) {
                    return staticDataBuilder_.getMessageOrBuilder(index);
                } else {
                    return staticData_.get(index);
                }
            }

            /**
             * Removing an uninitialized static element can turn isInitialized from false to true.
             */
            public Builder removeStaticData(int index) {
                if (staticDataBuilder_ == null) {
                    ensureStaticDataIsMutable();
                    staticData_.remove(index);
                    onChanged();
                } else {
                    staticDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Inst status elements are checked by isInitialized, so removing one can change its
             * result.
             */
            public Builder removeInstStatusData(int index) {
                if (instStatusDataBuilder_ == null) {
                    ensureInstStatusDataIsMutable();
                    instStatusData_.remove(index);
                    onChanged();
                } else {
                    instStatusDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Indicator elements are also checked by isInitialized.
             */
            public Builder removeIndicatData(int index) {
                if (indicatDataBuilder_ == null) {
                    ensureIndicatDataIsMutable();
                    indicatData_.remove(index);
                    onChanged();
                } else {
                    indicatDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Level2 elements are also checked by isInitialized.
             */
            public Builder removeLevel2Data(int index) {
                if (level2DataBuilder_ == null) {
                    ensureLevel2DataIsMutable();
                    level2Data_.remove(index);
                    onChanged();
                } else {
                    level2DataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Auth elements are the last group checked by isInitialized.
             */
            public Builder removeAuthData(int index) {
                if (authDataBuilder_ == null) {
                    ensureAuthDataIsMutable();
                    authData_.remove(index);
                    onChanged();
                } else {
                    authDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Base price elements are not checked by isInitialized; removing one never changes its
             * result.
             */
            public Builder removeBasePriceData(int index) {
                if (basePriceDataBuilder_ == null) {
                    ensureBasePriceDataIsMutable();
                    basePriceData_.remove(index);
                    onChanged();
                } else {
                    basePriceDataBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Kline elements are likewise outside the isInitialized check.
             */
            public Builder removeKlineData(int index) {
                if (klineDataBuilder_ == null) {
                    ensureKlineDataIsMutable();
                    klineData_.remove(index);
                    onChanged();
                } else {
                    klineDataBuilder_.remove(index);
                }
                return this;
            }
        }
    }
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
}
