package com.lorneza.app.stock.protobuf.quote;
import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the QuoteData message and its descriptor.
 */
public final class Data {
    public static final Descriptors.Descriptor descriptor;

    /**
     * Message with nine repeated fields, all independent: eight lists of messages and one list of
     * strings. The fields hold no state beyond these lists.
     */
    public static final class QuoteData extends GeneratedMessageV3 implements QuoteDataOrBuilder {
        private List<DynaOuterClass.Dyna> dynaData_;
        private List<KlineOuterClass.Kline> klineData_;
        private List<MinOuterClass.Min> minData_;
        private LazyStringList instrumentData_;
        private List<Inststatus.InstStatus> instStatusData_;
        private List<Klineindicat.KlineIndicat> indicatData_;
        private List<Level2OuterClass.Level2> level2Data_;
        private List<AuthOuterClass.Auth> authData_;
        private List<Baseprice.BasePrice> basePriceData_;

        /**
         * Mutable counterpart of QuoteData. Each message field switches on its own from the plain
         * list to the field builder, so different fields can be in different modes.
         */
        public static final class Builder extends GeneratedMessageV3.Builder<QuoteData.Builder> implements QuoteDataOrBuilder {
            private RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> authDataBuilder_;
            private RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;
            private RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;
            private RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;
            private RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;
            private RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> klineDataBuilder_;
            private RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> level2DataBuilder_;
            private RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> minDataBuilder_;
            /**
             * Each repeated message field lives in one of two stores: this plain list or the
             * matching field builder above. Every accessor checks the field builder first; once it
             * is non-null, the plain list is not read. Code that edits one store directly must
             * keep this rule or reads will see stale data.
             */
            private List<DynaOuterClass.Dyna> dynaData_ = Collections.emptyList();
            private List<KlineOuterClass.Kline> klineData_ = Collections.emptyList();
            private List<MinOuterClass.Min> minData_ = Collections.emptyList();
            /**
             * Strings have no field builder, so instrumentData_ is the only store for this field.
             * It starts as the shared LazyStringArrayList.EMPTY, so it must not be changed in
             * place either.
             */
            private LazyStringList instrumentData_ = LazyStringArrayList.EMPTY;
            private List<Inststatus.InstStatus> instStatusData_ = Collections.emptyList();
            private List<Klineindicat.KlineIndicat> indicatData_ = Collections.emptyList();
            private List<Level2OuterClass.Level2> level2Data_ = Collections.emptyList();
            private List<AuthOuterClass.Auth> authData_ = Collections.emptyList();
            /**
             * These lists start as the shared immutable Collections.emptyList(), so nothing may
             * add to them in place. An empty field always reads as size 0, never null.
             */
            private List<Baseprice.BasePrice> basePriceData_ = Collections.emptyList();

            @Override
            public List<? extends AuthOuterClass.AuthOrBuilder> getAuthDataOrBuilderList() {
                // The null test here is the reverse of the other getters, but the rule is the
                // same: the field builder wins whenever it exists.
                RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder, AuthOuterClass.AuthOrBuilder> repeatedFieldBuilderV3 = this.authDataBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                // This is an unmodifiable view, not a copy. Callers cannot change the builder
                // through it, but it reflects later changes to authData_.
                return Collections.unmodifiableList(this.authData_);
            }

            @Override
            public Baseprice.BasePrice getBasePriceData(int i) {
                RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> repeatedFieldBuilderV3 = this.basePriceDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.basePriceData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            /**
             * Goes through the field builder rather than the plain list. The element returned is a
             * live builder, so edits to it change what getBasePriceData(i) returns afterwards.
             */
            public Baseprice.BasePrice.Builder getBasePriceDataBuilder(int i) {
                return getBasePriceDataFieldBuilder().getBuilder(i);
            }

            /**
             * The list holds one live builder per element, and it also goes through the field
             * builder, not the plain list.
             */
            public List<Baseprice.BasePrice.Builder> getBasePriceDataBuilderList() {
                return getBasePriceDataFieldBuilder().getBuilderList();
            }

            @Override
            public int getBasePriceDataCount() {
                RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> repeatedFieldBuilderV3 = this.basePriceDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.basePriceData_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<Baseprice.BasePrice> getBasePriceDataList() {
                RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> repeatedFieldBuilderV3 = this.basePriceDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    // This is a read-only view of the plain list. It is not a snapshot, so later
                    // changes to basePriceData_ show through it.
                    return Collections.unmodifiableList(this.basePriceData_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            /**
             * With no field builder this is the stored message itself. Otherwise it may be a live
             * element builder, so values read from it can change later.
             */
            @Override
            public Baseprice.BasePriceOrBuilder getBasePriceDataOrBuilder(int i) {
                RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> repeatedFieldBuilderV3 = this.basePriceDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.basePriceData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends Baseprice.BasePriceOrBuilder> getBasePriceDataOrBuilderList() {
                RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> repeatedFieldBuilderV3 = this.basePriceDataBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.basePriceData_);
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Data.getQuoteDataDescriptor();
            }

            @Override
            public DynaOuterClass.Dyna getDynaData(int i) {
                RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> repeatedFieldBuilderV3 = this.dynaDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.dynaData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getDynaData(i) calls.
             */
            public DynaOuterClass.Dyna.Builder getDynaDataBuilder(int i) {
                return getDynaDataFieldBuilder().getBuilder(i);
            }

            public List<DynaOuterClass.Dyna.Builder> getDynaDataBuilderList() {
                return getDynaDataFieldBuilder().getBuilderList();
            }

            @Override
            public int getDynaDataCount() {
                RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> repeatedFieldBuilderV3 = this.dynaDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.dynaData_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<DynaOuterClass.Dyna> getDynaDataList() {
                RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> repeatedFieldBuilderV3 = this.dynaDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.dynaData_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public DynaOuterClass.DynaOrBuilder getDynaDataOrBuilder(int i) {
                RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> repeatedFieldBuilderV3 = this.dynaDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.dynaData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends DynaOuterClass.DynaOrBuilder> getDynaDataOrBuilderList() {
                RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> repeatedFieldBuilderV3 = this.dynaDataBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.dynaData_);
            }

            @Override
            public Klineindicat.KlineIndicat getIndicatData(int i) {
                RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> repeatedFieldBuilderV3 = this.indicatDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.indicatData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getIndicatData(i) calls.
             */
            public Klineindicat.KlineIndicat.Builder getIndicatDataBuilder(int i) {
                return getIndicatDataFieldBuilder().getBuilder(i);
            }

            public List<Klineindicat.KlineIndicat.Builder> getIndicatDataBuilderList() {
                return getIndicatDataFieldBuilder().getBuilderList();
            }

            @Override
            public int getIndicatDataCount() {
                RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> repeatedFieldBuilderV3 = this.indicatDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.indicatData_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<Klineindicat.KlineIndicat> getIndicatDataList() {
                RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> repeatedFieldBuilderV3 = this.indicatDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.indicatData_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public Klineindicat.KlineIndicatOrBuilder getIndicatDataOrBuilder(int i) {
                RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> repeatedFieldBuilderV3 = this.indicatDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.indicatData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends Klineindicat.KlineIndicatOrBuilder> getIndicatDataOrBuilderList() {
                RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> repeatedFieldBuilderV3 = this.indicatDataBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.indicatData_);
            }

            @Override
            public Inststatus.InstStatus getInstStatusData(int i) {
                RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> repeatedFieldBuilderV3 = this.instStatusDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.instStatusData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getInstStatusData(i) calls.
             */
            public Inststatus.InstStatus.Builder getInstStatusDataBuilder(int i) {
                return getInstStatusDataFieldBuilder().getBuilder(i);
            }

            public List<Inststatus.InstStatus.Builder> getInstStatusDataBuilderList() {
                return getInstStatusDataFieldBuilder().getBuilderList();
            }

            @Override
            public int getInstStatusDataCount() {
                RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> repeatedFieldBuilderV3 = this.instStatusDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.instStatusData_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<Inststatus.InstStatus> getInstStatusDataList() {
                RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> repeatedFieldBuilderV3 = this.instStatusDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.instStatusData_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public Inststatus.InstStatusOrBuilder getInstStatusDataOrBuilder(int i) {
                RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> repeatedFieldBuilderV3 = this.instStatusDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.instStatusData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends Inststatus.InstStatusOrBuilder> getInstStatusDataOrBuilderList() {
                RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> repeatedFieldBuilderV3 = this.instStatusDataBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.instStatusData_);
            }

            /**
             * LazyStringList may hold an element as bytes. This returns it as a String, while
             * getInstrumentDataBytes gives the ByteString form of the same element.
             */
            @Override
            public String getInstrumentData(int i) {
                return this.instrumentData_.get(i);
            }

            @Override
            public ByteString getInstrumentDataBytes(int i) {
                return this.instrumentData_.getByteString(i);
            }

            /**
             * There is no field builder for strings, so the count always comes straight from
             * instrumentData_.
             */
            @Override
            public int getInstrumentDataCount() {
                return this.instrumentData_.size();
            }

            @Override
            public KlineOuterClass.Kline getKlineData(int i) {
                RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> repeatedFieldBuilderV3 = this.klineDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.klineData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getKlineData(i) calls.
             */
            public KlineOuterClass.Kline.Builder getKlineDataBuilder(int i) {
                return getKlineDataFieldBuilder().getBuilder(i);
            }

            public List<KlineOuterClass.Kline.Builder> getKlineDataBuilderList() {
                return getKlineDataFieldBuilder().getBuilderList();
            }

            @Override
            public int getKlineDataCount() {
                RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> repeatedFieldBuilderV3 = this.klineDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.klineData_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<KlineOuterClass.Kline> getKlineDataList() {
                RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> repeatedFieldBuilderV3 = this.klineDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.klineData_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public KlineOuterClass.KlineOrBuilder getKlineDataOrBuilder(int i) {
                RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> repeatedFieldBuilderV3 = this.klineDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.klineData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends KlineOuterClass.KlineOrBuilder> getKlineDataOrBuilderList() {
                RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> repeatedFieldBuilderV3 = this.klineDataBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.klineData_);
            }

            @Override
            public Level2OuterClass.Level2 getLevel2Data(int i) {
                RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> repeatedFieldBuilderV3 = this.level2DataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.level2Data_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getLevel2Data(i) calls.
             */
            public Level2OuterClass.Level2.Builder getLevel2DataBuilder(int i) {
                return getLevel2DataFieldBuilder().getBuilder(i);
            }

            public List<Level2OuterClass.Level2.Builder> getLevel2DataBuilderList() {
                return getLevel2DataFieldBuilder().getBuilderList();
            }

            @Override
            public int getLevel2DataCount() {
                RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> repeatedFieldBuilderV3 = this.level2DataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.level2Data_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<Level2OuterClass.Level2> getLevel2DataList() {
                RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> repeatedFieldBuilderV3 = this.level2DataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.level2Data_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public Level2OuterClass.Level2OrBuilder getLevel2DataOrBuilder(int i) {
                RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> repeatedFieldBuilderV3 = this.level2DataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.level2Data_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }

            @Override
            public List<? extends Level2OuterClass.Level2OrBuilder> getLevel2DataOrBuilderList() {
                RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> repeatedFieldBuilderV3 = this.level2DataBuilder_;
                if (repeatedFieldBuilderV3 != null) {
                    return repeatedFieldBuilderV3.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.level2Data_);
            }

            @Override
            public MinOuterClass.Min getMinData(int i) {
                RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> repeatedFieldBuilderV3 = this.minDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.minData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessage(i);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getMinData(i) calls.
             */
            public MinOuterClass.Min.Builder getMinDataBuilder(int i) {
                return getMinDataFieldBuilder().getBuilder(i);
            }

            public List<MinOuterClass.Min.Builder> getMinDataBuilderList() {
                return getMinDataFieldBuilder().getBuilderList();
            }

            @Override
            public int getMinDataCount() {
                RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> repeatedFieldBuilderV3 = this.minDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.minData_.size();
                }
                return repeatedFieldBuilderV3.getCount();
            }

            @Override
            public List<MinOuterClass.Min> getMinDataList() {
                RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> repeatedFieldBuilderV3 = this.minDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return Collections.unmodifiableList(this.minData_);
                }
                return repeatedFieldBuilderV3.getMessageList();
            }

            @Override
            public MinOuterClass.MinOrBuilder getMinDataOrBuilder(int i) {
                RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> repeatedFieldBuilderV3 = this.minDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.minData_.get(i);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(i);
            }
        }
    }
}
