package com.lorneza.app.stock.protobuf.quote;

import com.lorneza.app.stock.protobuf.quote.AuthOuterClass.Auth;
import com.lorneza.app.stock.protobuf.quote.AuthOuterClass.AuthOrBuilder;
import com.lorneza.app.stock.protobuf.quote.Baseprice.BasePrice;
import com.lorneza.app.stock.protobuf.quote.Baseprice.BasePriceOrBuilder;
import com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Dyna;
import com.lorneza.app.stock.protobuf.quote.DynaOuterClass.DynaOrBuilder;
import com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp;
import com.lorneza.app.stock.protobuf.quote.DynaOuterClass.MmpOrBuilder;
import com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatus;
import com.lorneza.app.stock.protobuf.quote.Inststatus.InstStatusOrBuilder;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass.Kline;
import com.lorneza.app.stock.protobuf.quote.KlineOuterClass.KlineOrBuilder;
import com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicat;
import com.lorneza.app.stock.protobuf.quote.Klineindicat.KlineIndicatOrBuilder;
import com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2;
import com.lorneza.app.stock.protobuf.quote.Level2OuterClass.Level2OrBuilder;
import com.lorneza.app.stock.protobuf.quote.MinOuterClass.Min;
import com.lorneza.app.stock.protobuf.quote.MinOuterClass.MinOrBuilder;
import com.lorneza.app.stock.protobuf.quote.StaticOuterClass.Static;
import com.lorneza.app.stock.protobuf.quote.StaticOuterClass.StaticOrBuilder;
import com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics;
import com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.StatisticsOrBuilder;
import com.lorneza.app.stock.protobuf.quote.TickOuterClass.Tick;
import com.lorneza.app.stock.protobuf.quote.TickOuterClass.TickOrBuilder;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import java.util.ArrayList;
import java.util.Collections;
import com.google.protobuf.AbstractMessageLite;

public final class Data {
    /** Marker type of the constructors that take a builder; never instantiated. */
    static final class ConstructorMarker {
        private ConstructorMarker() {
        }
    }

    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    public static Descriptors.FileDescriptor fileDescriptor;

    // Builds the file descriptor of quote/data.proto from its serialized form and its dependencies.
    static {
        String[] descriptorData = {"\n\u0010quote/data.proto\u0012\u0005quote\u001a\u0010quote/dyna.proto\u001a\u0011quote/kline.proto\u001a\u000fquote/min.proto\u001a\u0016quote/statistics.proto\u001a\u0010quote/tick.proto\u001a\u0012quote/static.proto\u001a\u0016quote/inststatus.proto\u001a\u0018quote/klineindicat.proto\u001a\u0012quote/level2.proto\u001a\u0010quote/auth.proto\u001a\u0015quote/baseprice.proto\"\u00ca\u0003\n\tQuoteData\u0012\u001d\n\bDynaData\u0018\u0001 \u0003(\u000b2\u000b.quote.Dyna\u0012\u001f\n\tKlineData\u0018\u0002 \u0003(\u000b2\f.quote.Kline\u0012\u001b\n\u0007MinData\u0018\u0003 \u0003(\u000b2\n.quote.Min\u0012\u001d\n\bTickData\u0018\u0004 \u0003(\u000b2\u000b.quote.Tick\u0012)\n\u000eStatis",
                "ticsData\u0018d \u0003(\u000b2\u0011.quote.Statistics\u0012\u001b\n\u0007MmpData\u0018e \u0003(\u000b2\n.quote.Mmp\u0012!\n\nStaticData\u0018f \u0003(\u000b2\r.quote.Static\u0012\u0016\n\u000eInstrumentData\u0018g \u0003(\t\u0012)\n\u000eInstStatusData\u0018h \u0003(\u000b2\u0011.quote.InstStatus\u0012(\n\u000bIndicatData\u0018i \u0003(\u000b2\u0013.quote.KlineIndicat\u0012!\n\nLevel2Data\u0018j \u0003(\u000b2\r.quote.Level2\u0012\u001d\n\bAuthData\u0018o \u0003(\u000b2\u000b.quote.Auth\u0012'\n\rBasePriceData\u0018s \u0003(\u000b2\u0010.quote.BasePriceB#\n!com.fdzq.app.stock.protobuf.quote"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Data.assignFileDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{DynaOuterClass.getDescriptor(), KlineOuterClass.getDescriptor(), MinOuterClass.getDescriptor(),
                StatisticsOuterClass.getDescriptor(), TickOuterClass.getDescriptor(), StaticOuterClass.getDescriptor(), Inststatus.getDescriptor(), Klineindicat.getDescriptor(),
                Level2OuterClass.getDescriptor(), AuthOuterClass.getDescriptor(), Baseprice.getDescriptor()}, assigner);
        descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_com_lorneza_app_quote_QuoteData_descriptor = descriptor;
        String[] fieldNames = {"DynaData", "KlineData", "MinData", "TickData", "StatisticsData", "MmpData", "StaticData",
                "InstrumentData", "InstStatusData", "IndicatData", "Level2Data", "AuthData", "BasePriceData"};
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, fieldNames);
        DynaOuterClass.getDescriptor();
        KlineOuterClass.getDescriptor();
        MinOuterClass.getDescriptor();
        StatisticsOuterClass.getDescriptor();
        TickOuterClass.getDescriptor();
        StaticOuterClass.getDescriptor();
        Inststatus.getDescriptor();
        Klineindicat.getDescriptor();
        Level2OuterClass.getDescriptor();
        AuthOuterClass.getDescriptor();
        Baseprice.getDescriptor();
    }

    public static Descriptors.Descriptor getQuoteDataDescriptor() {
        return descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getQuoteDataFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor assignFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        Data.fileDescriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    public static final class QuoteData extends GeneratedMessageV3 implements QuoteDataOrBuilder {
        public static final int AUTHDATA_FIELD_NUMBER = 111;
        public static final int BASEPRICEDATA_FIELD_NUMBER = 115;
        public static final int DYNADATA_FIELD_NUMBER = 1;
        public static final int INDICATDATA_FIELD_NUMBER = 105;
        public static final int INSTRUMENTDATA_FIELD_NUMBER = 103;
        public static final int INSTSTATUSDATA_FIELD_NUMBER = 104;
        public static final int KLINEDATA_FIELD_NUMBER = 2;
        public static final int LEVEL2DATA_FIELD_NUMBER = 106;
        public static final int MINDATA_FIELD_NUMBER = 3;
        public static final int MMPDATA_FIELD_NUMBER = 101;
        public static final int STATICDATA_FIELD_NUMBER = 102;
        public static final int STATISTICSDATA_FIELD_NUMBER = 100;
        public static final int TICKDATA_FIELD_NUMBER = 4;
        private static final QuoteData DEFAULT_INSTANCE = new QuoteData();
        @Deprecated
        public static final Parser<QuoteData> PARSER = new AbstractParser<QuoteData>() {
            public QuoteData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new QuoteData(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private List<Auth> authData_;
        private List<BasePrice> basePriceData_;
        private List<Dyna> dynaData_;
        private List<KlineIndicat> indicatData_;
        private LazyStringList instrumentData_;
        private List<InstStatus> instStatusData_;
        private List<Kline> klineData_;
        private List<Level2> level2Data_;
        private byte memoizedIsInitialized = (byte) -1;
        private List<Min> minData_;
        private List<Mmp> mmpData_;
        private List<Static> staticData_;
        private List<Statistics> statisticsData_;
        private List<Tick> tickData_;

        public static QuoteData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Data.getQuoteDataDescriptor();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static QuoteData parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static QuoteData parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Parser<QuoteData> parser() {
            return PARSER;
        }

        public boolean equals(Object obj) {
            boolean listsEqual = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof QuoteData)) {
                return super.equals(obj);
            }
            QuoteData other = (QuoteData) obj;
            if (getDynaDataList().equals(other.getDynaDataList())) {
                if (getKlineDataList().equals(other.getKlineDataList())) {
                    if (getMinDataList().equals(other.getMinDataList())) {
                        if (getTickDataList().equals(other.getTickDataList())) {
                            if (getStatisticsDataList().equals(other.getStatisticsDataList())) {
                                if (getMmpDataList().equals(other.getMmpDataList())) {
                                    if (getStaticDataList().equals(other.getStaticDataList())) {
                                        if (getInstrumentDataList().equals(other.getInstrumentDataList())) {
                                            if (getInstStatusDataList().equals(other.getInstStatusDataList())) {
                                                if (getIndicatDataList().equals(other.getIndicatDataList())) {
                                                    if (getLevel2DataList().equals(other.getLevel2DataList())) {
                                                        if (getAuthDataList().equals(other.getAuthDataList())) {
                                                            if (getBasePriceDataList().equals(other.getBasePriceDataList())) {
                                                                listsEqual = true;
                                                            } else {
                                                                listsEqual = false;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return (!listsEqual || !this.unknownFields.equals(other.unknownFields)) ? false : true;
        }

        public Auth getAuthData(int index) {
            return this.authData_.get(index);
        }

        public int getAuthDataCount() {
            return this.authData_.size();
        }

        public List<Auth> getAuthDataList() {
            return this.authData_;
        }

        public AuthOrBuilder getAuthDataOrBuilder(int index) {
            return this.authData_.get(index);
        }

        public List<? extends AuthOrBuilder> getAuthDataOrBuilderList() {
            return this.authData_;
        }

        public BasePrice getBasePriceData(int index) {
            return this.basePriceData_.get(index);
        }

        public int getBasePriceDataCount() {
            return this.basePriceData_.size();
        }

        public List<BasePrice> getBasePriceDataList() {
            return this.basePriceData_;
        }

        public BasePriceOrBuilder getBasePriceDataOrBuilder(int index) {
            return this.basePriceData_.get(index);
        }

        public List<? extends BasePriceOrBuilder> getBasePriceDataOrBuilderList() {
            return this.basePriceData_;
        }

        public Dyna getDynaData(int index) {
            return this.dynaData_.get(index);
        }

        public int getDynaDataCount() {
            return this.dynaData_.size();
        }

        public List<Dyna> getDynaDataList() {
            return this.dynaData_;
        }

        public DynaOrBuilder getDynaDataOrBuilder(int index) {
            return this.dynaData_.get(index);
        }

        public List<? extends DynaOrBuilder> getDynaDataOrBuilderList() {
            return this.dynaData_;
        }

        public KlineIndicat getIndicatData(int index) {
            return this.indicatData_.get(index);
        }

        public int getIndicatDataCount() {
            return this.indicatData_.size();
        }

        public List<KlineIndicat> getIndicatDataList() {
            return this.indicatData_;
        }

        public KlineIndicatOrBuilder getIndicatDataOrBuilder(int index) {
            return this.indicatData_.get(index);
        }

        public List<? extends KlineIndicatOrBuilder> getIndicatDataOrBuilderList() {
            return this.indicatData_;
        }

        public InstStatus getInstStatusData(int index) {
            return this.instStatusData_.get(index);
        }

        public int getInstStatusDataCount() {
            return this.instStatusData_.size();
        }

        public List<InstStatus> getInstStatusDataList() {
            return this.instStatusData_;
        }

        public InstStatusOrBuilder getInstStatusDataOrBuilder(int index) {
            return this.instStatusData_.get(index);
        }

        public List<? extends InstStatusOrBuilder> getInstStatusDataOrBuilderList() {
            return this.instStatusData_;
        }

        public String getInstrumentData(int index) {
            return this.instrumentData_.get(index);
        }

        public ByteString getInstrumentDataBytes(int index) {
            return this.instrumentData_.getByteString(index);
        }

        public int getInstrumentDataCount() {
            return this.instrumentData_.size();
        }

        public Kline getKlineData(int index) {
            return this.klineData_.get(index);
        }

        public int getKlineDataCount() {
            return this.klineData_.size();
        }

        public List<Kline> getKlineDataList() {
            return this.klineData_;
        }

        public KlineOrBuilder getKlineDataOrBuilder(int index) {
            return this.klineData_.get(index);
        }

        public List<? extends KlineOrBuilder> getKlineDataOrBuilderList() {
            return this.klineData_;
        }

        public Level2 getLevel2Data(int index) {
            return this.level2Data_.get(index);
        }

        public int getLevel2DataCount() {
            return this.level2Data_.size();
        }

        public List<Level2> getLevel2DataList() {
            return this.level2Data_;
        }

        public Level2OrBuilder getLevel2DataOrBuilder(int index) {
            return this.level2Data_.get(index);
        }

        public List<? extends Level2OrBuilder> getLevel2DataOrBuilderList() {
            return this.level2Data_;
        }

        public Min getMinData(int index) {
            return this.minData_.get(index);
        }

        public int getMinDataCount() {
            return this.minData_.size();
        }

        public List<Min> getMinDataList() {
            return this.minData_;
        }

        public MinOrBuilder getMinDataOrBuilder(int index) {
            return this.minData_.get(index);
        }

        public List<? extends MinOrBuilder> getMinDataOrBuilderList() {
            return this.minData_;
        }

        public Mmp getMmpData(int index) {
            return this.mmpData_.get(index);
        }

        public int getMmpDataCount() {
            return this.mmpData_.size();
        }

        public List<Mmp> getMmpDataList() {
            return this.mmpData_;
        }

        public MmpOrBuilder getMmpDataOrBuilder(int index) {
            return this.mmpData_.get(index);
        }

        public List<? extends MmpOrBuilder> getMmpDataOrBuilderList() {
            return this.mmpData_;
        }

        public Parser<QuoteData> getParserForType() {
            return PARSER;
        }

        public int getSerializedSize() {
            int i;
            int dataSize = 0;
            int memoized = this.memoizedSize;
            if (memoized != -1) {
                return memoized;
            }
            int size = 0;
            for (i = 0; i < this.dynaData_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(1, this.dynaData_.get(i));
            }
            for (i = 0; i < this.klineData_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.klineData_.get(i));
            }
            for (i = 0; i < this.minData_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, this.minData_.get(i));
            }
            for (i = 0; i < this.tickData_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(4, this.tickData_.get(i));
            }
            for (i = 0; i < this.statisticsData_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(100, this.statisticsData_.get(i));
            }
            for (i = 0; i < this.mmpData_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(101, this.mmpData_.get(i));
            }
            for (i = 0; i < this.staticData_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(102, this.staticData_.get(i));
            }
            for (i = 0; i < this.instrumentData_.size(); i++) {
                dataSize += GeneratedMessageV3.computeStringSizeNoTag(this.instrumentData_.getRaw(i));
            }
            // Each instrument string carries a two-byte tag for field 103.
            i = (size + dataSize) + (getInstrumentDataList().size() * 2);
            for (dataSize = 0; dataSize < this.instStatusData_.size(); dataSize++) {
                i += CodedOutputStream.computeMessageSize(104, this.instStatusData_.get(dataSize));
            }
            for (dataSize = 0; dataSize < this.indicatData_.size(); dataSize++) {
                i += CodedOutputStream.computeMessageSize(105, this.indicatData_.get(dataSize));
            }
            for (dataSize = 0; dataSize < this.level2Data_.size(); dataSize++) {
                i += CodedOutputStream.computeMessageSize(106, this.level2Data_.get(dataSize));
            }
            for (dataSize = 0; dataSize < this.authData_.size(); dataSize++) {
                i += CodedOutputStream.computeMessageSize(111, this.authData_.get(dataSize));
            }
            for (dataSize = 0; dataSize < this.basePriceData_.size(); dataSize++) {
                i += CodedOutputStream.computeMessageSize(115, this.basePriceData_.get(dataSize));
            }
            i += this.unknownFields.getSerializedSize();
            this.memoizedSize = i;
            return i;
        }

        public Static getStaticData(int index) {
            return this.staticData_.get(index);
        }

        public int getStaticDataCount() {
            return this.staticData_.size();
        }

        public List<Static> getStaticDataList() {
            return this.staticData_;
        }

        public StaticOrBuilder getStaticDataOrBuilder(int index) {
            return this.staticData_.get(index);
        }

        public List<? extends StaticOrBuilder> getStaticDataOrBuilderList() {
            return this.staticData_;
        }

        public Statistics getStatisticsData(int index) {
            return this.statisticsData_.get(index);
        }

        public int getStatisticsDataCount() {
            return this.statisticsData_.size();
        }

        public List<Statistics> getStatisticsDataList() {
            return this.statisticsData_;
        }

        public StatisticsOrBuilder getStatisticsDataOrBuilder(int index) {
            return this.statisticsData_.get(index);
        }

        public List<? extends StatisticsOrBuilder> getStatisticsDataOrBuilderList() {
            return this.statisticsData_;
        }

        public Tick getTickData(int index) {
            return this.tickData_.get(index);
        }

        public int getTickDataCount() {
            return this.tickData_.size();
        }

        public List<Tick> getTickDataList() {
            return this.tickData_;
        }

        public TickOrBuilder getTickDataOrBuilder(int index) {
            return this.tickData_.get(index);
        }

        public List<? extends TickOrBuilder> getTickDataOrBuilderList() {
            return this.tickData_;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @java.lang.Override
        public int hashCode() {
            // A value of 0 means "not yet computed". A message whose hash really comes out as 0 is
            // therefore rehashed on every call, which costs time but never changes the result.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Empty repeated fields add nothing, so an empty list and an absent field hash the
            // same. Each non-empty field mixes in its field number first, so the same list under
            // two different fields gives two different hashes.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            if (getDynaDataCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getDynaDataList().hashCode();
            }
            if (getKlineDataCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getKlineDataList().hashCode();
            }
            if (getMinDataCount() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getMinDataList().hashCode();
            }
            if (getTickDataCount() > 0) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getTickDataList().hashCode();
            }
            if (getStatisticsDataCount() > 0) {
                hash = (37 * hash) + 100;
                hash = (53 * hash) + getStatisticsDataList().hashCode();
            }
            if (getMmpDataCount() > 0) {
                hash = (37 * hash) + 101;
                hash = (53 * hash) + getMmpDataList().hashCode();
            }
            if (getStaticDataCount() > 0) {
                hash = (37 * hash) + 102;
                hash = (53 * hash) + getStaticDataList().hashCode();
            }
            if (getInstrumentDataCount() > 0) {
                hash = (37 * hash) + 103;
                hash = (53 * hash) + getInstrumentDataList().hashCode();
            }
            if (getInstStatusDataCount() > 0) {
                hash = (37 * hash) + 104;
                hash = (53 * hash) + getInstStatusDataList().hashCode();
            }
            if (getIndicatDataCount() > 0) {
                hash = (37 * hash) + 105;
                hash = (53 * hash) + getIndicatDataList().hashCode();
            }
            if (getLevel2DataCount() > 0) {
                hash = (37 * hash) + 106;
                hash = (53 * hash) + getLevel2DataList().hashCode();
            }
            if (getAuthDataCount() > 0) {
                hash = (37 * hash) + 111;
                hash = (53 * hash) + getAuthDataList().hashCode();
            }
            if (getBasePriceDataCount() > 0) {
                hash = (37 * hash) + 115;
                hash = (53 * hash) + getBasePriceDataList().hashCode();
            }
            // Unknown fields are part of the hash, so two messages with equal known fields but
            // different unrecognised data hash differently.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @java.lang.Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The accessor table is filled on first use and reused afterwards; the message class
            // and builder class given here must match this type.
            return Data.getQuoteDataFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            QuoteData.class, QuoteData.Builder.class);
        }

        @java.lang.Override
        public final boolean isInitialized() {
            // This is a tri-state cache: -1 = not yet checked, 0 = known false, 1 = known true.
            // Caching is sound because a built message's lists are read-only.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Only the element types of these five fields are asked whether they are initialized.
            // The elements of the other repeated fields are never consulted here.
            for (int i = 0; i < getStaticDataCount(); i++) {
                if (!getStaticData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getInstStatusDataCount(); i++) {
                if (!getInstStatusData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getIndicatDataCount(); i++) {
                if (!getIndicatData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getLevel2DataCount(); i++) {
                if (!getLevel2Data(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getAuthDataCount(); i++) {
                if (!getAuthData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fields are written in ascending field number, and unknown fields are written last.
            // Output is length-delimited per element, so an empty list writes nothing at all.
            for (int i = 0; i < dynaData_.size(); i++) {
                output.writeMessage(1, dynaData_.get(i));
            }
            for (int i = 0; i < klineData_.size(); i++) {
                output.writeMessage(2, klineData_.get(i));
            }
            for (int i = 0; i < minData_.size(); i++) {
                output.writeMessage(3, minData_.get(i));
            }
            for (int i = 0; i < tickData_.size(); i++) {
                output.writeMessage(4, tickData_.get(i));
            }
            for (int i = 0; i < statisticsData_.size(); i++) {
                output.writeMessage(100, statisticsData_.get(i));
            }
            for (int i = 0; i < mmpData_.size(); i++) {
                output.writeMessage(101, mmpData_.get(i));
            }
            for (int i = 0; i < staticData_.size(); i++) {
                output.writeMessage(102, staticData_.get(i));
            }
            for (int i = 0; i < instrumentData_.size(); i++) {
                // getRaw passes along whichever form is held (ByteString or String). This avoids
                // forcing a decode of elements that were never read.
                GeneratedMessageV3.writeString(output, 103, instrumentData_.getRaw(i));
            }
            for (int i = 0; i < instStatusData_.size(); i++) {
                output.writeMessage(104, instStatusData_.get(i));
            }
            for (int i = 0; i < indicatData_.size(); i++) {
                output.writeMessage(105, indicatData_.get(i));
            }
            for (int i = 0; i < level2Data_.size(); i++) {
                output.writeMessage(106, level2Data_.get(i));
            }
            for (int i = 0; i < authData_.size(); i++) {
                output.writeMessage(111, authData_.get(i));
            }
            for (int i = 0; i < basePriceData_.size(); i++) {
                output.writeMessage(115, basePriceData_.get(i));
            }
            unknownFields.writeTo(output);
        }

        public QuoteData(
                GeneratedMessageV3.Builder<?> builder,
                ConstructorMarker marker) {
            // This simply delegates to the private builder constructor; the marker argument is not
            // used.
            this(builder);
        }

        public static Builder newBuilder(QuoteData prototype) {
            // The result starts as an empty builder with the prototype merged in, so changes to
            // the builder never reach the prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static QuoteData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Unlike parsePartialFrom, the PARSER.parseFrom overloads throw when the parsed
            // message fails isInitialized.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @java.lang.Override
        public ProtocolStringList getInstrumentDataList() {
            return instrumentData_;
        }

        // Use QuoteData.newBuilder() to construct.
        private QuoteData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static QuoteData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // This first reads a varint length prefix and then parses exactly that many bytes. If
            // the stream is already at its end, it returns null rather than throwing.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static QuoteData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @java.lang.Override
        public QuoteData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so the merge is skipped for it.
            return this == DEFAULT_INSTANCE
                    ? new Builder((ConstructorMarker) null)
                    : new Builder((ConstructorMarker) null).mergeFrom(this);
        }

        public static QuoteData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Every repeated field starts as a shared empty list. This is the state of
         * DEFAULT_INSTANCE, and also the starting state for the parsing constructor through
         * this().
         */
        private QuoteData() {
            dynaData_ = Collections.emptyList();
            klineData_ = Collections.emptyList();
            minData_ = Collections.emptyList();
            tickData_ = Collections.emptyList();
            statisticsData_ = Collections.emptyList();
            mmpData_ = Collections.emptyList();
            staticData_ = Collections.emptyList();
            instrumentData_ = LazyStringArrayList.EMPTY;
            instStatusData_ = Collections.emptyList();
            indicatData_ = Collections.emptyList();
            level2Data_ = Collections.emptyList();
            authData_ = Collections.emptyList();
            basePriceData_ = Collections.emptyList();
        }

        public static QuoteData parseFrom(InputStream input)
                throws java.io.IOException {
            // parseWithIOException rethrows plain IOExceptions from the stream unwrapped instead
            // of hiding them inside InvalidProtocolBufferException.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        @java.lang.Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // The new builder reports changes to the parent, so a containing builder notices when
            // this nested one is edited.
            return new Builder(parent, null);
        }

        public static QuoteData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static QuoteData parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static QuoteData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        private QuoteData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // There is one bit per repeated field, in declaration order (0x1 = dynaData_ through
            // 0x1000 = basePriceData_). A set bit means this parse replaced the shared empty list
            // with its own ArrayList. Fields that never appear keep the shared empty list and
            // allocate nothing.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
              while (!done) {
                    // Each tag is (field number << 3) | wire type, and every field here is
                    // length-delimited (wire type 2). For example, field 1 gives 1*8+2 = 10, field
                    // 100 gives 800+2 = 802, field 103 gives 824+2 = 826, and field 115 gives
                    // 920+2 = 922. Changing a field number means changing its case label to match.
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 means the input is exhausted, so this is the normal exit from
                        // the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are kept in unknownFields, so they survive a later
                            // writeTo. A false return ends parsing, just as tag 0 does.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The list is allocated only on the first element of this field. Later
                            // elements of the same field append to it, so repeated occurrences
                            // accumulate in wire order.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                dynaData_ = new ArrayList<DynaOuterClass.Dyna>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            dynaData_.add(
                                    input.readMessage(DynaOuterClass.Dyna.PARSER, extensionRegistry));
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                klineData_ = new ArrayList<KlineOuterClass.Kline>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            klineData_.add(
                                    input.readMessage(KlineOuterClass.Kline.PARSER, extensionRegistry));
                            break;
                        }
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                minData_ = new ArrayList<MinOuterClass.Min>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            minData_.add(
                                    input.readMessage(MinOuterClass.Min.PARSER, extensionRegistry));
                            break;
                        }
                        case 34: {
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                tickData_ = new ArrayList<TickOuterClass.Tick>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            tickData_.add(
                                    input.readMessage(TickOuterClass.Tick.PARSER, extensionRegistry));
                            break;
                        }
                        case 802: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                statisticsData_ = new ArrayList<StatisticsOuterClass.Statistics>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            statisticsData_.add(
                                    input.readMessage(StatisticsOuterClass.Statistics.PARSER, extensionRegistry));
                            break;
                        }
                        case 810: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                mmpData_ = new ArrayList<DynaOuterClass.Mmp>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            mmpData_.add(
                                    input.readMessage(DynaOuterClass.Mmp.PARSER, extensionRegistry));
                            break;
                        }
                        case 818: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                staticData_ = new ArrayList<StaticOuterClass.Static>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            staticData_.add(
                                    input.readMessage(StaticOuterClass.Static.PARSER, extensionRegistry));
                            break;
                        }
                        case 826: {
                            // The bytes are read before the list is allocated. They are stored
                            // undecoded as a ByteString, and LazyStringArrayList converts them to
                            // a String only when an element is read.
                            ByteString bs = input.readBytes();
                            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                                instrumentData_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            instrumentData_.add(bs);
                            break;
                        }
                        case 834: {
                            if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                                instStatusData_ = new ArrayList<Inststatus.InstStatus>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            instStatusData_.add(
                                    input.readMessage(Inststatus.InstStatus.PARSER, extensionRegistry));
                            break;
                        }
                        case 842: {
                            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                                indicatData_ = new ArrayList<Klineindicat.KlineIndicat>();
                                mutable_bitField0_ |= 0x00000200;
                            }
                            indicatData_.add(
                                    input.readMessage(Klineindicat.KlineIndicat.PARSER, extensionRegistry));
                            break;
                        }
                        case 850: {
                            if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                                level2Data_ = new ArrayList<Level2OuterClass.Level2>();
                                mutable_bitField0_ |= 0x00000400;
                            }
                            level2Data_.add(
                                    input.readMessage(Level2OuterClass.Level2.PARSER, extensionRegistry));
                            break;
                        }
                        case 890: {
                            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                                authData_ = new ArrayList<AuthOuterClass.Auth>();
                                mutable_bitField0_ |= 0x00000800;
                            }
                            authData_.add(
                                    input.readMessage(AuthOuterClass.Auth.PARSER, extensionRegistry));
                            break;
                        }
                        case 922: {
                            if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                                basePriceData_ = new ArrayList<Baseprice.BasePrice>();
                                mutable_bitField0_ |= 0x00001000;
                            }
                            basePriceData_.add(
                                    input.readMessage(Baseprice.BasePrice.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so callers can inspect
                // what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped, so the constructor exposes only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs even when parsing throws, so the unfinished message attached above
                // also holds read-only lists. Only lists this parse allocated are wrapped; the
                // shared empty lists need no wrapping.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    dynaData_ = Collections.unmodifiableList(dynaData_);
                }
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    klineData_ = Collections.unmodifiableList(klineData_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    minData_ = Collections.unmodifiableList(minData_);
                }
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    tickData_ = Collections.unmodifiableList(tickData_);
                }
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    statisticsData_ = Collections.unmodifiableList(statisticsData_);
                }
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    mmpData_ = Collections.unmodifiableList(mmpData_);
                }
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    staticData_ = Collections.unmodifiableList(staticData_);
                }
                if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                    // LazyStringList has its own read-only view; Collections.unmodifiableList
                    // would not expose getRaw, which writeTo uses.
                    instrumentData_ = instrumentData_.getUnmodifiableView();
                }
                if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                    instStatusData_ = Collections.unmodifiableList(instStatusData_);
                }
                if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                    indicatData_ = Collections.unmodifiableList(indicatData_);
                }
                if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                    level2Data_ = Collections.unmodifiableList(level2Data_);
                }
                if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                    authData_ = Collections.unmodifiableList(authData_);
                }
                if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                    basePriceData_ = Collections.unmodifiableList(basePriceData_);
                }
                this.unknownFields = unknownFields.build();
                // This freezes any extension data read during the parse, along with the lists
                // above.
                makeExtensionsImmutable();
            }
        }

        /**
         * Repeated fields are copy-on-write. bitField0_ uses the same bit layout as the parser's
         * mutable_bitField0_, and a set bit means the builder owns a private, modifiable ArrayList
         * for that field.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                QuoteDataOrBuilder {
            private RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder,
                    AuthOuterClass.AuthOrBuilder> authDataBuilder_;
            private RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder,
                    Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;
            /**
             * This uses one bit per repeated field: 0x800 marks authData_ as builder-owned.
             */
            private int bitField0_;
            private RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder,
                    DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;
            private RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder,
                    Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;
            private RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder,
                    Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;
            private RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder,
                    KlineOuterClass.KlineOrBuilder> klineDataBuilder_;
            private RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder,
                    Level2OuterClass.Level2OrBuilder> level2DataBuilder_;
            private RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder,
                    MinOuterClass.MinOrBuilder> minDataBuilder_;
            private RepeatedFieldBuilderV3<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder,
                    DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;
            private RepeatedFieldBuilderV3<StaticOuterClass.Static, StaticOuterClass.Static.Builder,
                    StaticOuterClass.StaticOrBuilder> staticDataBuilder_;
            private RepeatedFieldBuilderV3<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder,
                    StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;
            private RepeatedFieldBuilderV3<TickOuterClass.Tick, TickOuterClass.Tick.Builder,
                    TickOuterClass.TickOrBuilder> tickDataBuilder_;

            /**
             * These start as shared empty lists. Nothing may be added to them until the matching
             * ensure...IsMutable call has replaced them with a private copy.
             */
            private List<DynaOuterClass.Dyna> dynaData_ = Collections.emptyList();
            private List<KlineOuterClass.Kline> klineData_ = Collections.emptyList();
            private List<MinOuterClass.Min> minData_ = Collections.emptyList();
            private List<TickOuterClass.Tick> tickData_ = Collections.emptyList();
            private List<StatisticsOuterClass.Statistics> statisticsData_ = Collections.emptyList();
            private List<DynaOuterClass.Mmp> mmpData_ = Collections.emptyList();
            private List<StaticOuterClass.Static> staticData_ = Collections.emptyList();
            /**
             * This is the shared empty instance, so it must be replaced before any add.
             */
            private LazyStringList instrumentData_ = LazyStringArrayList.EMPTY;
            private List<Inststatus.InstStatus> instStatusData_ = Collections.emptyList();
            private List<Klineindicat.KlineIndicat> indicatData_ = Collections.emptyList();
            private List<Level2OuterClass.Level2> level2Data_ = Collections.emptyList();
            private List<AuthOuterClass.Auth> authData_ = Collections.emptyList();
            private List<Baseprice.BasePrice> basePriceData_ = Collections.emptyList();

            public Builder(ConstructorMarker marker) {
                this();
            }

            /**
             * Before the first change, authData_ may still be the shared empty list or a read-only
             * list taken from a message. Copying it here leaves that source untouched. Later calls
             * find the bit set and skip the copy.
             */
            private void ensureAuthDataIsMutable() {
                if (!((bitField0_ & 0x00000800) == 0x00000800)) {
                    // The copy keeps every existing element in order, so a merge or add lands
                    // after them.
                    authData_ = new ArrayList<AuthOuterClass.Auth>(authData_);
                    bitField0_ |= 0x00000800;
                }
            }
            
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
            public Baseprice.BasePrice getBasePriceData(int index) {
                RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> repeatedFieldBuilderV3 = this.basePriceDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.basePriceData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            /**
             * Goes through the field builder rather than the plain list. The element returned is a
             * live builder, so edits to it change what getBasePriceData(index) returns afterwards.
             */
            public Baseprice.BasePrice.Builder getBasePriceDataBuilder(int index) {
                return getBasePriceDataFieldBuilder().getBuilder(index);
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
            public Baseprice.BasePriceOrBuilder getBasePriceDataOrBuilder(int index) {
                RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder, Baseprice.BasePriceOrBuilder> repeatedFieldBuilderV3 = this.basePriceDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.basePriceData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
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
            public DynaOuterClass.Dyna getDynaData(int index) {
                RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> repeatedFieldBuilderV3 = this.dynaDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.dynaData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getDynaData(index) calls.
             */
            public DynaOuterClass.Dyna.Builder getDynaDataBuilder(int index) {
                return getDynaDataFieldBuilder().getBuilder(index);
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
            public DynaOuterClass.DynaOrBuilder getDynaDataOrBuilder(int index) {
                RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder, DynaOuterClass.DynaOrBuilder> repeatedFieldBuilderV3 = this.dynaDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.dynaData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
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
            public Klineindicat.KlineIndicat getIndicatData(int index) {
                RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> repeatedFieldBuilderV3 = this.indicatDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.indicatData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getIndicatData(index) calls.
             */
            public Klineindicat.KlineIndicat.Builder getIndicatDataBuilder(int index) {
                return getIndicatDataFieldBuilder().getBuilder(index);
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
            public Klineindicat.KlineIndicatOrBuilder getIndicatDataOrBuilder(int index) {
                RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder, Klineindicat.KlineIndicatOrBuilder> repeatedFieldBuilderV3 = this.indicatDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.indicatData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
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
            public Inststatus.InstStatus getInstStatusData(int index) {
                RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> repeatedFieldBuilderV3 = this.instStatusDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.instStatusData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getInstStatusData(index) calls.
             */
            public Inststatus.InstStatus.Builder getInstStatusDataBuilder(int index) {
                return getInstStatusDataFieldBuilder().getBuilder(index);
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
            public Inststatus.InstStatusOrBuilder getInstStatusDataOrBuilder(int index) {
                RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder, Inststatus.InstStatusOrBuilder> repeatedFieldBuilderV3 = this.instStatusDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.instStatusData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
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
            public String getInstrumentData(int index) {
                return this.instrumentData_.get(index);
            }

            @Override
            public ByteString getInstrumentDataBytes(int index) {
                return this.instrumentData_.getByteString(index);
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
            public KlineOuterClass.Kline getKlineData(int index) {
                RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> repeatedFieldBuilderV3 = this.klineDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.klineData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getKlineData(index) calls.
             */
            public KlineOuterClass.Kline.Builder getKlineDataBuilder(int index) {
                return getKlineDataFieldBuilder().getBuilder(index);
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
            public KlineOuterClass.KlineOrBuilder getKlineDataOrBuilder(int index) {
                RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder, KlineOuterClass.KlineOrBuilder> repeatedFieldBuilderV3 = this.klineDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.klineData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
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
            public Level2OuterClass.Level2 getLevel2Data(int index) {
                RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> repeatedFieldBuilderV3 = this.level2DataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.level2Data_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getLevel2Data(index) calls.
             */
            public Level2OuterClass.Level2.Builder getLevel2DataBuilder(int index) {
                return getLevel2DataFieldBuilder().getBuilder(index);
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
            public Level2OuterClass.Level2OrBuilder getLevel2DataOrBuilder(int index) {
                RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder, Level2OuterClass.Level2OrBuilder> repeatedFieldBuilderV3 = this.level2DataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.level2Data_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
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
            public MinOuterClass.Min getMinData(int index) {
                RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> repeatedFieldBuilderV3 = this.minDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.minData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessage(index);
            }

            /**
             * Goes through the field builder rather than the plain list. The returned builder is
             * live, so its edits show up in later getMinData(index) calls.
             */
            public MinOuterClass.Min.Builder getMinDataBuilder(int index) {
                return getMinDataFieldBuilder().getBuilder(index);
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
            public MinOuterClass.MinOrBuilder getMinDataOrBuilder(int index) {
                RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder, MinOuterClass.MinOrBuilder> repeatedFieldBuilderV3 = this.minDataBuilder_;
                if (repeatedFieldBuilderV3 == null) {
                    return this.minData_.get(index);
                }
                return repeatedFieldBuilderV3.getMessageOrBuilder(index);
            }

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

            /**
             * Private, so instances come only from the message's own factory methods.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent, ConstructorMarker marker) {
                super(parent);
                maybeForceBuilderInitialization();
            }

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
    }
    public static final Descriptors.Descriptor internal_static_com_lorneza_app_quote_QuoteData_descriptor;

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

    java.util.List<com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics>
        getStatisticsDataList();
    com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.Statistics getStatisticsData(int index);
    int getStatisticsDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.StatisticsOrBuilder> 
        getStatisticsDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.StatisticsOuterClass.StatisticsOrBuilder getStatisticsDataOrBuilder(
        int index);

    java.util.List<com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp>
        getMmpDataList();
    com.lorneza.app.stock.protobuf.quote.DynaOuterClass.Mmp getMmpData(int index);
    int getMmpDataCount();
    java.util.List<? extends com.lorneza.app.stock.protobuf.quote.DynaOuterClass.MmpOrBuilder> 
        getMmpDataOrBuilderList();
    com.lorneza.app.stock.protobuf.quote.DynaOuterClass.MmpOrBuilder getMmpDataOrBuilder(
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
