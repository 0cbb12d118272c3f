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

public final class Data {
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
            boolean z = false;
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
                                                                z = true;
                                                            } else {
                                                                z = false;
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
            return (!z || !this.unknownFields.equals(other.unknownFields)) ? false : true;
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
            int i2 = this.memoizedSize;
            if (i2 != -1) {
                return i2;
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
    }


}
