package com.lorneza.app.stock.protobuf.quote;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class KlineOuterClass {
    public static Descriptors.FileDescriptor descriptor;
    public static final Descriptors.Descriptor klineDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable klineFieldAccessorTable;
    public static final Descriptors.Descriptor longPeriodKlineDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable longPeriodKlineFieldAccessorTable;

    static {
        // serialized quote/kline.proto file descriptor
        String[] descriptorData = {"\n\u0011quote/kline.proto\u0012\u0005quote\"\u00f1\u0001\n\u0005Kline\u0012\u0012\n\nTradingDay\u0018\u0001 \u0001(\u0003\u0012\f\n\u0004Time\u0018\u0002 \u0001(\u0003\u0012\f\n\u0004High\u0018\u0003 \u0001(\u0001\u0012\f\n\u0004Open\u0018\u0004 \u0001(\u0001\u0012\u000b\n\u0003Low\u0018\u0005 \u0001(\u0001\u0012\r\n\u0005Close\u0018\u0006 \u0001(\u0001\u0012\u000e\n\u0006Volume\u0018\u0007 \u0001(\u0003\u0012\u000e\n\u0006Amount\u0018\b \u0001(\u0001\u0012\u0011\n\tTickCount\u0018\t \u0001(\u0003\u0012\u0018\n\u0010AfterTradeVolume\u0018\n \u0001(\u0003\u0012\u0018\n\u0010AfterTradeAmount\u0018\u000b \u0001(\u0001\u0012\u0010\n\bPreClose\u0018\f \u0001(\u0001\u0012\u0015\n\rPreSettlement\u0018\r \u0001(\u0001\"\u009a\u0002\n\u000fLongPeriodKline\u0012\u0012\n\nTradingDay\u0018\u0001 \u0001(\u0003\u0012\f\n\u0004Time\u0018\u0002 \u0001(\u0003\u0012\f\n\u0004High\u0018\u0003 \u0001(\u0001\u0012\f\n\u0004Open\u0018\u0004 \u0001(\u0001\u0012\u000b\n\u0003Low\u0018\u0005 \u0001(\u0001\u0012\r\n\u0005Close\u0018\u0006 \u0001(\u0001\u0012\u000e\n\u0006Volume\u0018\u0007 \u0001(\u0003\u0012\u000e\n\u0006",
                "Amount\u0018\b \u0001(\u0001\u0012\u0011\n\tTickCount\u0018\t \u0001(\u0003\u0012\u0010\n\bHighTime\u0018\n \u0001(\u0003\u0012\u0010\n\bOpenTime\u0018\u000b \u0001(\u0003\u0012\u000f\n\u0007LowTime\u0018\f \u0001(\u0003\u0012\u0011\n\tCloseTime\u0018\r \u0001(\u0003\u0012\u0018\n\u0010AfterTradeVolume\u0018\u000e \u0001(\u0003\u0012\u0018\n\u0010AfterTradeAmount\u0018\u000f \u0001(\u0001B#\n!com.fdzq.app.stock.protobuf.quote"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                KlineOuterClass.assignDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        klineDescriptor = getDescriptor().getMessageTypes().get(0);
        String[] klineFieldNames = {"TradingDay", "Time", "High", "Open", "Low", "Close", "Volume", "Amount", "TickCount",
                "AfterTradeVolume", "AfterTradeAmount", "PreClose", "PreSettlement"};
        klineFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(klineDescriptor, klineFieldNames);
        longPeriodKlineDescriptor = getDescriptor().getMessageTypes().get(1);
        String[] longPeriodKlineFieldNames = {"TradingDay", "Time", "High", "Open", "Low", "Close", "Volume", "Amount", "TickCount",
                "HighTime", "OpenTime", "LowTime", "CloseTime", "AfterTradeVolume", "AfterTradeAmount"};
        longPeriodKlineFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(longPeriodKlineDescriptor, longPeriodKlineFieldNames);
    }

    public static Descriptors.Descriptor getKlineDescriptor() {
        return klineDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getKlineFieldAccessorTable() {
        return klineFieldAccessorTable;
    }

    public static Descriptors.Descriptor getLongPeriodKlineDescriptor() {
        return longPeriodKlineDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getLongPeriodKlineFieldAccessorTable() {
        return longPeriodKlineFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor assignDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        KlineOuterClass.descriptor = fileDescriptor;
        return fileDescriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface KlineOrBuilder
            extends MessageOrBuilder {
        boolean hasTradingDay();

        long getTradingDay();

        boolean hasTime();

        long getTime();

        boolean hasHigh();

        double getHigh();

        boolean hasOpen();

        double getOpen();

        boolean hasLow();

        double getLow();

        boolean hasClose();

        double getClose();

        boolean hasVolume();

        long getVolume();

        boolean hasAmount();

        double getAmount();

        boolean hasTickCount();

        long getTickCount();

        boolean hasAfterTradeVolume();

        long getAfterTradeVolume();

        boolean hasAfterTradeAmount();

        double getAfterTradeAmount();

        boolean hasPreClose();

        double getPreClose();

        boolean hasPreSettlement();

        double getPreSettlement();
    }

    /**
     * Protobuf type {@code quote.Kline}
     */
    public static final class Kline extends
            GeneratedMessageV3 implements
            KlineOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int TRADINGDAY_FIELD_NUMBER = 1;
        public static final int TIME_FIELD_NUMBER = 2;
        public static final int HIGH_FIELD_NUMBER = 3;
        public static final int OPEN_FIELD_NUMBER = 4;
        public static final int LOW_FIELD_NUMBER = 5;
        public static final int CLOSE_FIELD_NUMBER = 6;
        public static final int VOLUME_FIELD_NUMBER = 7;
        public static final int AMOUNT_FIELD_NUMBER = 8;
        public static final int TICKCOUNT_FIELD_NUMBER = 9;
        public static final int AFTERTRADEVOLUME_FIELD_NUMBER = 10;
        public static final int AFTERTRADEAMOUNT_FIELD_NUMBER = 11;
        public static final int PRECLOSE_FIELD_NUMBER = 12;
        public static final int PRESETTLEMENT_FIELD_NUMBER = 13;
        private static final Kline DEFAULT_INSTANCE;
        @Deprecated
        public static final Parser<Kline> PARSER = new AbstractParser<Kline>() {
            public KlineOuterClass.Kline parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new KlineOuterClass.Kline(codedInputStream, extensionRegistryLite);
            }
        };
        private int bitField0_;
        private long tradingDay_;
        private long time_;
        private double high_;
        private double open_;
        private double low_;
        private double close_;
        private long volume_;
        private double amount_;
        private long tickCount_;
        private long afterTradeVolume_;
        private double afterTradeAmount_;
        private double preClose_;
        private double preSettlement_;
        private byte memoizedIsInitialized = -1;

        private Kline(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Kline() {
            tradingDay_ = 0L;
            time_ = 0L;
            high_ = 0.0D;
            open_ = 0.0D;
            low_ = 0.0D;
            close_ = 0.0D;
            volume_ = 0L;
            amount_ = 0.0D;
            tickCount_ = 0L;
            afterTradeVolume_ = 0L;
            afterTradeAmount_ = 0.0D;
            preClose_ = 0.0D;
            preSettlement_ = 0.0D;
        }

        private Kline(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                int i = 0;
                while (i == 0) {
                    int j = input.readTag();
                    switch (j) {
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistryLite, j)) {
                                i = 1;
                            }
                            break;
                        case 0:
                            i = 1;
                            break;
                        case 8:
                            bitField0_ |= 0x1;

                            tradingDay_ = input.readInt64();
                            break;
                        case 16:
                            bitField0_ |= 0x2;

                            time_ = input.readInt64();
                            break;
                        case 25:
                            bitField0_ |= 0x4;

                            high_ = input.readDouble();
                            break;
                        case 33:
                            bitField0_ |= 0x8;

                            open_ = input.readDouble();
                            break;
                        case 41:
                            bitField0_ |= 0x10;

                            low_ = input.readDouble();
                            break;
                        case 49:
                            bitField0_ |= 0x20;

                            close_ = input.readDouble();
                            break;
                        case 56:
                            bitField0_ |= 0x40;

                            volume_ = input.readInt64();
                            break;
                        case 65:
                            bitField0_ |= 0x80;

                            amount_ = input.readDouble();
                            break;
                        case 72:
                            bitField0_ |= 0x100;

                            tickCount_ = input.readInt64();
                            break;
                        case 80:
                            bitField0_ |= 0x200;

                            afterTradeVolume_ = input.readInt64();
                            break;
                        case 89:
                            bitField0_ |= 0x400;

                            afterTradeAmount_ = input.readDouble();
                            break;
                        case 97:
                            bitField0_ |= 0x800;

                            preClose_ = input.readDouble();
                            break;
                        case 105:
                            bitField0_ |= 0x1000;

                            preSettlement_ = input.readDouble();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return KlineOuterClass.getKlineDescriptor();
        }

        public static Kline getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Kline> parser() {
            return PARSER;
        }

        public static Builder newBuilder(Kline prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static Kline parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Kline parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Kline parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Kline parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Kline parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Kline parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Kline parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Kline parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Kline parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Kline parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Parser<Kline> getParserForType() {
            return PARSER;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public Kline getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return KlineOuterClass.getKlineFieldAccessorTable().ensureFieldAccessorsInitialized(Kline.class, Builder.class);
        }

        public boolean hasTradingDay() {
            return (bitField0_ & 0x1) == 1;
        }

        public long getTradingDay() {
            return tradingDay_;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x2) == 2;
        }

        public long getTime() {
            return time_;
        }

        public boolean hasHigh() {
            return (bitField0_ & 0x4) == 4;
        }

        public double getHigh() {
            return high_;
        }

        public boolean hasOpen() {
            return (bitField0_ & 0x8) == 8;
        }

        public double getOpen() {
            return open_;
        }

        public boolean hasLow() {
            return (bitField0_ & 0x10) == 16;
        }

        public double getLow() {
            return low_;
        }

        public boolean hasClose() {
            return (bitField0_ & 0x20) == 32;
        }

        public double getClose() {
            return close_;
        }

        public boolean hasVolume() {
            return (bitField0_ & 0x40) == 64;
        }

        public long getVolume() {
            return volume_;
        }

        public boolean hasAmount() {
            return (bitField0_ & 0x80) == 128;
        }

        public double getAmount() {
            return amount_;
        }

        public boolean hasTickCount() {
            return (bitField0_ & 0x100) == 256;
        }

        public long getTickCount() {
            return tickCount_;
        }

        public boolean hasAfterTradeVolume() {
            return (bitField0_ & 0x200) == 512;
        }

        public long getAfterTradeVolume() {
            return afterTradeVolume_;
        }

        public boolean hasAfterTradeAmount() {
            return (bitField0_ & 0x400) == 1024;
        }

        public double getAfterTradeAmount() {
            return afterTradeAmount_;
        }

        public boolean hasPreClose() {
            return (bitField0_ & 0x800) == 2048;
        }

        public double getPreClose() {
            return preClose_;
        }

        public boolean hasPreSettlement() {
            return (bitField0_ & 0x1000) == 4096;
        }

        public double getPreSettlement() {
            return preSettlement_;
        }

        public final boolean isInitialized() {
            byte b = memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((bitField0_ & 0x1) == 1) {
                output.writeInt64(1, tradingDay_);
            }
            if ((bitField0_ & 0x2) == 2) {
                output.writeInt64(2, time_);
            }
            if ((bitField0_ & 0x4) == 4) {
                output.writeDouble(3, high_);
            }
            if ((bitField0_ & 0x8) == 8) {
                output.writeDouble(4, open_);
            }
            if ((bitField0_ & 0x10) == 16) {
                output.writeDouble(5, low_);
            }
            if ((bitField0_ & 0x20) == 32) {
                output.writeDouble(6, close_);
            }
            if ((bitField0_ & 0x40) == 64) {
                output.writeInt64(7, volume_);
            }
            if ((bitField0_ & 0x80) == 128) {
                output.writeDouble(8, amount_);
            }
            if ((bitField0_ & 0x100) == 256) {
                output.writeInt64(9, tickCount_);
            }
            if ((bitField0_ & 0x200) == 512) {
                output.writeInt64(10, afterTradeVolume_);
            }
            if ((bitField0_ & 0x400) == 1024) {
                output.writeDouble(11, afterTradeAmount_);
            }
            if ((bitField0_ & 0x800) == 2048) {
                output.writeDouble(12, preClose_);
            }
            if ((bitField0_ & 0x1000) == 4096) {
                output.writeDouble(13, preSettlement_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = memoizedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((bitField0_ & 0x1) == 1) {
                i += CodedOutputStream.computeInt64Size(1, tradingDay_);
            }
            if ((bitField0_ & 0x2) == 2) {
                i += CodedOutputStream.computeInt64Size(2, time_);
            }
            if ((bitField0_ & 0x4) == 4) {
                i += CodedOutputStream.computeDoubleSize(3, high_);
            }
            if ((bitField0_ & 0x8) == 8) {
                i += CodedOutputStream.computeDoubleSize(4, open_);
            }
            if ((bitField0_ & 0x10) == 16) {
                i += CodedOutputStream.computeDoubleSize(5, low_);
            }
            if ((bitField0_ & 0x20) == 32) {
                i += CodedOutputStream.computeDoubleSize(6, close_);
            }
            if ((bitField0_ & 0x40) == 64) {
                i += CodedOutputStream.computeInt64Size(7, volume_);
            }
            if ((bitField0_ & 0x80) == 128) {
                i += CodedOutputStream.computeDoubleSize(8, amount_);
            }
            if ((bitField0_ & 0x100) == 256) {
                i += CodedOutputStream.computeInt64Size(9, tickCount_);
            }
            if ((bitField0_ & 0x200) == 512) {
                i += CodedOutputStream.computeInt64Size(10, afterTradeVolume_);
            }
            if ((bitField0_ & 0x400) == 1024) {
                i += CodedOutputStream.computeDoubleSize(11, afterTradeAmount_);
            }
            if ((bitField0_ & 0x800) == 2048) {
                i += CodedOutputStream.computeDoubleSize(12, preClose_);
            }
            if ((bitField0_ & 0x1000) == 4096) {
                i += CodedOutputStream.computeDoubleSize(13, preSettlement_);
            }
            i += unknownFields.getSerializedSize();
            memoizedSize = i;
            return i;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Kline)) {
                return super.equals(obj);
            }
            Kline other = (Kline) obj;

            boolean bool = true;
            bool = (bool) && (hasTradingDay() == other.hasTradingDay());
            if (hasTradingDay()) {
                bool = (bool) && (getTradingDay() == other.getTradingDay());
            }
            bool = (bool) && (hasTime() == other.hasTime());
            if (hasTime()) {
                bool = (bool) && (getTime() == other.getTime());
            }
            bool = (bool) && (hasHigh() == other.hasHigh());
            if (hasHigh()) {
                bool = (bool) && (Double.doubleToLongBits(getHigh()) == Double.doubleToLongBits(other.getHigh()));
            }
            bool = (bool) && (hasOpen() == other.hasOpen());
            if (hasOpen()) {
                bool = (bool) && (Double.doubleToLongBits(getOpen()) == Double.doubleToLongBits(other.getOpen()));
            }
            bool = (bool) && (hasLow() == other.hasLow());
            if (hasLow()) {
                bool = (bool) && (Double.doubleToLongBits(getLow()) == Double.doubleToLongBits(other.getLow()));
            }
            bool = (bool) && (hasClose() == other.hasClose());
            if (hasClose()) {
                bool = (bool) && (Double.doubleToLongBits(getClose()) == Double.doubleToLongBits(other.getClose()));
            }
            bool = (bool) && (hasVolume() == other.hasVolume());
            if (hasVolume()) {
                bool = (bool) && (getVolume() == other.getVolume());
            }
            bool = (bool) && (hasAmount() == other.hasAmount());
            if (hasAmount()) {
                bool = (bool) && (Double.doubleToLongBits(getAmount()) == Double.doubleToLongBits(other.getAmount()));
            }
            bool = (bool) && (hasTickCount() == other.hasTickCount());
            if (hasTickCount()) {
                bool = (bool) && (getTickCount() == other.getTickCount());
            }
            bool = (bool) && (hasAfterTradeVolume() == other.hasAfterTradeVolume());
            if (hasAfterTradeVolume()) {
                bool = (bool) && (getAfterTradeVolume() == other.getAfterTradeVolume());
            }
            bool = (bool) && (hasAfterTradeAmount() == other.hasAfterTradeAmount());
            if (hasAfterTradeAmount()) {
                bool = (bool) && (Double.doubleToLongBits(getAfterTradeAmount()) == Double.doubleToLongBits(other.getAfterTradeAmount()));
            }
            bool = (bool) && (hasPreClose() == other.hasPreClose());
            if (hasPreClose()) {
                bool = (bool) && (Double.doubleToLongBits(getPreClose()) == Double.doubleToLongBits(other.getPreClose()));
            }
            bool = (bool) && (hasPreSettlement() == other.hasPreSettlement());
            if (hasPreSettlement()) {
                bool = (bool) && (Double.doubleToLongBits(getPreSettlement()) == Double.doubleToLongBits(other.getPreSettlement()));
            }
            bool = (bool) && (unknownFields.equals(other.unknownFields));
            return bool;
        }

        public int hashCode() {
            int i = memoizedHashCode;
            if (i != 0) {
                return i;
            }
            i = 779;
            i += getDescriptorForType().hashCode();
            if (hasTradingDay()) {
                i = 37 * i + TRADINGDAY_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getTradingDay());
            }
            if (hasTime()) {
                i = 37 * i + TIME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getTime());
            }
            if (hasHigh()) {
                i = 37 * i + HIGH_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getHigh()));
            }
            if (hasOpen()) {
                i = 37 * i + OPEN_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getOpen()));
            }
            if (hasLow()) {
                i = 37 * i + LOW_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getLow()));
            }
            if (hasClose()) {
                i = 37 * i + CLOSE_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getClose()));
            }
            if (hasVolume()) {
                i = 37 * i + VOLUME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getVolume());
            }
            if (hasAmount()) {
                i = 37 * i + AMOUNT_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getAmount()));
            }
            if (hasTickCount()) {
                i = 37 * i + TICKCOUNT_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getTickCount());
            }
            if (hasAfterTradeVolume()) {
                i = 37 * i + AFTERTRADEVOLUME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getAfterTradeVolume());
            }
            if (hasAfterTradeAmount()) {
                i = 37 * i + AFTERTRADEAMOUNT_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getAfterTradeAmount()));
            }
            if (hasPreClose()) {
                i = 37 * i + PRECLOSE_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getPreClose()));
            }
            if (hasPreSettlement()) {
                i = 37 * i + PRESETTLEMENT_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getPreSettlement()));
            }
            i = 29 * i + unknownFields.hashCode();
            memoizedHashCode = i;
            return i;
        }

        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this));
        }

        static {
            DEFAULT_INSTANCE = new Kline();
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements
                KlineOrBuilder {
            private int bitField0_;
            private long tradingDay_;
            private long time_;
            private double high_;
            private double open_;
            private double low_;
            private double close_;
            private long volume_;
            private double amount_;
            private long tickCount_;
            private long afterTradeVolume_;
            private double afterTradeAmount_;
            private double preClose_;
            private double preSettlement_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return KlineOuterClass.getKlineDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return KlineOuterClass.getKlineFieldAccessorTable().ensureFieldAccessorsInitialized(Kline.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                // this message has no nested field builders to create
                if (KlineOuterClass.Kline.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                tradingDay_ = 0L;
                bitField0_ &= -2;
                time_ = 0L;
                bitField0_ &= -3;
                high_ = 0.0D;
                bitField0_ &= -5;
                open_ = 0.0D;
                bitField0_ &= -9;
                low_ = 0.0D;
                bitField0_ &= -17;
                close_ = 0.0D;
                bitField0_ &= -33;
                volume_ = 0L;
                bitField0_ &= -65;
                amount_ = 0.0D;
                bitField0_ &= -129;
                tickCount_ = 0L;
                bitField0_ &= -257;
                afterTradeVolume_ = 0L;
                bitField0_ &= -513;
                afterTradeAmount_ = 0.0D;
                bitField0_ &= -1025;
                preClose_ = 0.0D;
                bitField0_ &= -2049;
                preSettlement_ = 0.0D;
                bitField0_ &= -4097;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return KlineOuterClass.getKlineDescriptor();
            }

            public Kline getDefaultInstanceForType() {
                return KlineOuterClass.Kline.getDefaultInstance();
            }

            public Kline build() {
                Kline result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public Kline buildPartial() {
                Kline result = new Kline(this);
                int builderBits = bitField0_;
                int messageBits = 0;
                if ((builderBits & 0x1) == 1) {
                    messageBits |= 0x1;
                }
                result.tradingDay_ = tradingDay_;
                if ((builderBits & 0x2) == 2) {
                    messageBits |= 0x2;
                }
                result.time_ = time_;
                if ((builderBits & 0x4) == 4) {
                    messageBits |= 0x4;
                }
                result.high_ = high_;
                if ((builderBits & 0x8) == 8) {
                    messageBits |= 0x8;
                }
                result.open_ = open_;
                if ((builderBits & 0x10) == 16) {
                    messageBits |= 0x10;
                }
                result.low_ = low_;
                if ((builderBits & 0x20) == 32) {
                    messageBits |= 0x20;
                }
                result.close_ = close_;
                if ((builderBits & 0x40) == 64) {
                    messageBits |= 0x40;
                }
                result.volume_ = volume_;
                if ((builderBits & 0x80) == 128) {
                    messageBits |= 0x80;
                }
                result.amount_ = amount_;
                if ((builderBits & 0x100) == 256) {
                    messageBits |= 0x100;
                }
                result.tickCount_ = tickCount_;
                if ((builderBits & 0x200) == 512) {
                    messageBits |= 0x200;
                }
                result.afterTradeVolume_ = afterTradeVolume_;
                if ((builderBits & 0x400) == 1024) {
                    messageBits |= 0x400;
                }
                result.afterTradeAmount_ = afterTradeAmount_;
                if ((builderBits & 0x800) == 2048) {
                    messageBits |= 0x800;
                }
                result.preClose_ = preClose_;
                if ((builderBits & 0x1000) == 4096) {
                    messageBits |= 0x1000;
                }
                result.preSettlement_ = preSettlement_;
                result.bitField0_ = messageBits;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
                return super.setField(fieldDescriptor, object);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object object) {
                return super.setRepeatedField(fieldDescriptor, index, object);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
                return super.addRepeatedField(fieldDescriptor, object);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(Message message) {
                if ((message instanceof KlineOuterClass.Kline)) {
                    return mergeFrom((KlineOuterClass.Kline) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(KlineOuterClass.Kline kline) {
                if (kline == KlineOuterClass.Kline.getDefaultInstance()) {
                    return this;
                }
                if (kline.hasTradingDay()) {
                    setTradingDay(kline.getTradingDay());
                }
                if (kline.hasTime()) {
                    setTime(kline.getTime());
                }
                if (kline.hasHigh()) {
                    setHigh(kline.getHigh());
                }
                if (kline.hasOpen()) {
                    setOpen(kline.getOpen());
                }
                if (kline.hasLow()) {
                    setLow(kline.getLow());
                }
                if (kline.hasClose()) {
                    setClose(kline.getClose());
                }
                if (kline.hasVolume()) {
                    setVolume(kline.getVolume());
                }
                if (kline.hasAmount()) {
                    setAmount(kline.getAmount());
                }
                if (kline.hasTickCount()) {
                    setTickCount(kline.getTickCount());
                }
                if (kline.hasAfterTradeVolume()) {
                    setAfterTradeVolume(kline.getAfterTradeVolume());
                }
                if (kline.hasAfterTradeAmount()) {
                    setAfterTradeAmount(kline.getAfterTradeAmount());
                }
                if (kline.hasPreClose()) {
                    setPreClose(kline.getPreClose());
                }
                if (kline.hasPreSettlement()) {
                    setPreSettlement(kline.getPreSettlement());
                }
                mergeUnknownFields(kline.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                KlineOuterClass.Kline parsed = null;
                try {
                    parsed = KlineOuterClass.Kline.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (KlineOuterClass.Kline) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            public boolean hasTradingDay() {
                return (bitField0_ & 0x1) == 1;
            }

            public long getTradingDay() {
                return tradingDay_;
            }

            public Builder setTradingDay(long value) {
                bitField0_ |= 0x1;
                tradingDay_ = value;
                onChanged();
                return this;
            }

            public Builder clearTradingDay() {
                bitField0_ &= -2;
                tradingDay_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasTime() {
                return (bitField0_ & 0x2) == 2;
            }

            public long getTime() {
                return time_;
            }

            public Builder setTime(long value) {
                bitField0_ |= 0x2;
                time_ = value;
                onChanged();
                return this;
            }

            public Builder clearTime() {
                bitField0_ &= -3;
                time_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasHigh() {
                return (bitField0_ & 0x4) == 4;
            }

            public double getHigh() {
                return high_;
            }

            public Builder setHigh(double value) {
                bitField0_ |= 0x4;
                high_ = value;
                onChanged();
                return this;
            }

            public Builder clearHigh() {
                bitField0_ &= -5;
                high_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasOpen() {
                return (bitField0_ & 0x8) == 8;
            }

            public double getOpen() {
                return open_;
            }

            public Builder setOpen(double value) {
                bitField0_ |= 0x8;
                open_ = value;
                onChanged();
                return this;
            }

            public Builder clearOpen() {
                bitField0_ &= -9;
                open_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasLow() {
                return (bitField0_ & 0x10) == 16;
            }

            public double getLow() {
                return low_;
            }

            public Builder setLow(double value) {
                bitField0_ |= 0x10;
                low_ = value;
                onChanged();
                return this;
            }

            public Builder clearLow() {
                bitField0_ &= -17;
                low_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasClose() {
                return (bitField0_ & 0x20) == 32;
            }

            public double getClose() {
                return close_;
            }

            public Builder setClose(double value) {
                bitField0_ |= 0x20;
                close_ = value;
                onChanged();
                return this;
            }

            public Builder clearClose() {
                bitField0_ &= -33;
                close_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasVolume() {
                return (bitField0_ & 0x40) == 64;
            }

            public long getVolume() {
                return volume_;
            }

            public Builder setVolume(long value) {
                bitField0_ |= 0x40;
                volume_ = value;
                onChanged();
                return this;
            }

            public Builder clearVolume() {
                bitField0_ &= -65;
                volume_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasAmount() {
                return (bitField0_ & 0x80) == 128;
            }

            public double getAmount() {
                return amount_;
            }

            public Builder setAmount(double value) {
                bitField0_ |= 0x80;
                amount_ = value;
                onChanged();
                return this;
            }

            public Builder clearAmount() {
                bitField0_ &= -129;
                amount_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasTickCount() {
                return (bitField0_ & 0x100) == 256;
            }

            public long getTickCount() {
                return tickCount_;
            }

            public Builder setTickCount(long value) {
                bitField0_ |= 0x100;
                tickCount_ = value;
                onChanged();
                return this;
            }

            public Builder clearTickCount() {
                bitField0_ &= -257;
                tickCount_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasAfterTradeVolume() {
                return (bitField0_ & 0x200) == 512;
            }

            public long getAfterTradeVolume() {
                return afterTradeVolume_;
            }

            public Builder setAfterTradeVolume(long value) {
                bitField0_ |= 0x200;
                afterTradeVolume_ = value;
                onChanged();
                return this;
            }

            public Builder clearAfterTradeVolume() {
                bitField0_ &= -513;
                afterTradeVolume_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasAfterTradeAmount() {
                return (bitField0_ & 0x400) == 1024;
            }

            public double getAfterTradeAmount() {
                return afterTradeAmount_;
            }

            public Builder setAfterTradeAmount(double value) {
                bitField0_ |= 0x400;
                afterTradeAmount_ = value;
                onChanged();
                return this;
            }

            public Builder clearAfterTradeAmount() {
                bitField0_ &= -1025;
                afterTradeAmount_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasPreClose() {
                return (bitField0_ & 0x800) == 2048;
            }

            public double getPreClose() {
                return preClose_;
            }

            public Builder setPreClose(double value) {
                bitField0_ |= 0x800;
                preClose_ = value;
                onChanged();
                return this;
            }

            public Builder clearPreClose() {
                bitField0_ &= -2049;
                preClose_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasPreSettlement() {
                return (bitField0_ & 0x1000) == 4096;
            }

            public double getPreSettlement() {
                return preSettlement_;
            }

            public Builder setPreSettlement(double value) {
                bitField0_ |= 0x1000;
                preSettlement_ = value;
                onChanged();
                return this;
            }

            public Builder clearPreSettlement() {
                bitField0_ &= -4097;
                preSettlement_ = 0.0D;
                onChanged();
                return this;
            }
        }
    }

    public static abstract interface LongPeriodKlineOrBuilder
            extends MessageOrBuilder {
        public abstract boolean hasTradingDay();

        public abstract long getTradingDay();

        public abstract boolean hasTime();

        public abstract long getTime();

        public abstract boolean hasHigh();

        public abstract double getHigh();

        public abstract boolean hasOpen();

        public abstract double getOpen();

        public abstract boolean hasLow();

        public abstract double getLow();

        public abstract boolean hasClose();

        public abstract double getClose();

        public abstract boolean hasVolume();

        public abstract long getVolume();

        public abstract boolean hasAmount();

        public abstract double getAmount();

        public abstract boolean hasTickCount();

        public abstract long getTickCount();

        public abstract boolean hasHighTime();

        public abstract long getHighTime();

        public abstract boolean hasOpenTime();

        public abstract long getOpenTime();

        public abstract boolean hasLowTime();

        public abstract long getLowTime();

        public abstract boolean hasCloseTime();

        public abstract long getCloseTime();

        public abstract boolean hasAfterTradeVolume();

        public abstract long getAfterTradeVolume();

        public abstract boolean hasAfterTradeAmount();

        public abstract double getAfterTradeAmount();
    }

    public static final class LongPeriodKline
            extends
            GeneratedMessageV3 implements
            LongPeriodKlineOrBuilder {
        public static final int TRADINGDAY_FIELD_NUMBER = 1;
        public static final int TIME_FIELD_NUMBER = 2;
        public static final int HIGH_FIELD_NUMBER = 3;
        public static final int OPEN_FIELD_NUMBER = 4;
        public static final int LOW_FIELD_NUMBER = 5;
        public static final int CLOSE_FIELD_NUMBER = 6;
        public static final int VOLUME_FIELD_NUMBER = 7;
        public static final int AMOUNT_FIELD_NUMBER = 8;
        public static final int TICKCOUNT_FIELD_NUMBER = 9;
        public static final int HIGHTIME_FIELD_NUMBER = 10;
        public static final int OPENTIME_FIELD_NUMBER = 11;
        public static final int LOWTIME_FIELD_NUMBER = 12;
        public static final int CLOSETIME_FIELD_NUMBER = 13;
        public static final int AFTERTRADEVOLUME_FIELD_NUMBER = 14;
        public static final int AFTERTRADEAMOUNT_FIELD_NUMBER = 15;
        private static final LongPeriodKline DEFAULT_INSTANCE;
        @Deprecated
        public static final Parser<LongPeriodKline> PARSER = new AbstractParser<LongPeriodKline>() {
            public KlineOuterClass.LongPeriodKline parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new KlineOuterClass.LongPeriodKline(codedInputStream, extensionRegistryLite);
            }
        };
        private static final long serialVersionUID = 0L;
        private int bitField0_;
        private long tradingDay_;
        private long time_;
        private double high_;
        private double open_;
        private double low_;
        private double close_;
        private long volume_;
        private double amount_;
        private long tickCount_;
        private long highTime_;
        private long openTime_;
        private long lowTime_;
        private long closeTime_;
        private long afterTradeVolume_;
        private double afterTradeAmount_;
        private byte memoizedIsInitialized = -1;

        private LongPeriodKline(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private LongPeriodKline() {
            tradingDay_ = 0L;
            time_ = 0L;
            high_ = 0.0D;
            open_ = 0.0D;
            low_ = 0.0D;
            close_ = 0.0D;
            volume_ = 0L;
            amount_ = 0.0D;
            tickCount_ = 0L;
            highTime_ = 0L;
            openTime_ = 0L;
            lowTime_ = 0L;
            closeTime_ = 0L;
            afterTradeVolume_ = 0L;
            afterTradeAmount_ = 0.0D;
        }

        private LongPeriodKline(CodedInputStream input, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                int i = 0;
                while (i == 0) {
                    int j = input.readTag();
                    switch (j) {
                        default:
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistryLite, j)) {
                                i = 1;
                            }
                            break;
                        case 0:
                            i = 1;
                            break;
                        case 8:
                            bitField0_ |= 0x1;

                            tradingDay_ = input.readInt64();
                            break;
                        case 16:
                            bitField0_ |= 0x2;

                            time_ = input.readInt64();
                            break;
                        case 25:
                            bitField0_ |= 0x4;

                            high_ = input.readDouble();
                            break;
                        case 33:
                            bitField0_ |= 0x8;

                            open_ = input.readDouble();
                            break;
                        case 41:
                            bitField0_ |= 0x10;

                            low_ = input.readDouble();
                            break;
                        case 49:
                            bitField0_ |= 0x20;

                            close_ = input.readDouble();
                            break;
                        case 56:
                            bitField0_ |= 0x40;

                            volume_ = input.readInt64();
                            break;
                        case 65:
                            bitField0_ |= 0x80;

                            amount_ = input.readDouble();
                            break;
                        case 72:
                            bitField0_ |= 0x100;

                            tickCount_ = input.readInt64();
                            break;
                        case 80:
                            bitField0_ |= 0x200;

                            highTime_ = input.readInt64();
                            break;
                        case 88:
                            bitField0_ |= 0x400;

                            openTime_ = input.readInt64();
                            break;
                        case 96:
                            bitField0_ |= 0x800;

                            lowTime_ = input.readInt64();
                            break;
                        case 104:
                            bitField0_ |= 0x1000;

                            closeTime_ = input.readInt64();
                            break;
                        case 112:
                            bitField0_ |= 0x2000;

                            afterTradeVolume_ = input.readInt64();
                            break;
                        case 121:
                            bitField0_ |= 0x4000;

                            afterTradeAmount_ = input.readDouble();
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return KlineOuterClass.getLongPeriodKlineDescriptor();
        }

        public static LongPeriodKline getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<LongPeriodKline> parser() {
            return PARSER;
        }

        public static Builder newBuilder(LongPeriodKline prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static LongPeriodKline parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LongPeriodKline parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LongPeriodKline parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static LongPeriodKline parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static LongPeriodKline parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LongPeriodKline parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static LongPeriodKline parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static LongPeriodKline parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static LongPeriodKline parseFrom(CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static LongPeriodKline parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Parser<LongPeriodKline> getParserForType() {
            return PARSER;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public LongPeriodKline getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return KlineOuterClass.getLongPeriodKlineFieldAccessorTable().ensureFieldAccessorsInitialized(LongPeriodKline.class, Builder.class);
        }

        public boolean hasTradingDay() {
            return (bitField0_ & 0x1) == 1;
        }

        public long getTradingDay() {
            return tradingDay_;
        }

        public boolean hasTime() {
            return (bitField0_ & 0x2) == 2;
        }

        public long getTime() {
            return time_;
        }

        public boolean hasHigh() {
            return (bitField0_ & 0x4) == 4;
        }

        public double getHigh() {
            return high_;
        }

        public boolean hasOpen() {
            return (bitField0_ & 0x8) == 8;
        }

        public double getOpen() {
            return open_;
        }

        public boolean hasLow() {
            return (bitField0_ & 0x10) == 16;
        }

        public double getLow() {
            return low_;
        }

        public boolean hasClose() {
            return (bitField0_ & 0x20) == 32;
        }

        public double getClose() {
            return close_;
        }

        public boolean hasVolume() {
            return (bitField0_ & 0x40) == 64;
        }

        public long getVolume() {
            return volume_;
        }

        public boolean hasAmount() {
            return (bitField0_ & 0x80) == 128;
        }

        public double getAmount() {
            return amount_;
        }

        public boolean hasTickCount() {
            return (bitField0_ & 0x100) == 256;
        }

        public long getTickCount() {
            return tickCount_;
        }

        public boolean hasHighTime() {
            return (bitField0_ & 0x200) == 512;
        }

        public long getHighTime() {
            return highTime_;
        }

        public boolean hasOpenTime() {
            return (bitField0_ & 0x400) == 1024;
        }

        public long getOpenTime() {
            return openTime_;
        }

        public boolean hasLowTime() {
            return (bitField0_ & 0x800) == 2048;
        }

        public long getLowTime() {
            return lowTime_;
        }

        public boolean hasCloseTime() {
            return (bitField0_ & 0x1000) == 4096;
        }

        public long getCloseTime() {
            return closeTime_;
        }

        public boolean hasAfterTradeVolume() {
            return (bitField0_ & 0x2000) == 8192;
        }

        public long getAfterTradeVolume() {
            return afterTradeVolume_;
        }

        public boolean hasAfterTradeAmount() {
            return (bitField0_ & 0x4000) == 16384;
        }

        public double getAfterTradeAmount() {
            return afterTradeAmount_;
        }

        public final boolean isInitialized() {
            byte b = memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output)
                throws IOException {
            if ((bitField0_ & 0x1) == 1) {
                output.writeInt64(1, tradingDay_);
            }
            if ((bitField0_ & 0x2) == 2) {
                output.writeInt64(2, time_);
            }
            if ((bitField0_ & 0x4) == 4) {
                output.writeDouble(3, high_);
            }
            if ((bitField0_ & 0x8) == 8) {
                output.writeDouble(4, open_);
            }
            if ((bitField0_ & 0x10) == 16) {
                output.writeDouble(5, low_);
            }
            if ((bitField0_ & 0x20) == 32) {
                output.writeDouble(6, close_);
            }
            if ((bitField0_ & 0x40) == 64) {
                output.writeInt64(7, volume_);
            }
            if ((bitField0_ & 0x80) == 128) {
                output.writeDouble(8, amount_);
            }
            if ((bitField0_ & 0x100) == 256) {
                output.writeInt64(9, tickCount_);
            }
            if ((bitField0_ & 0x200) == 512) {
                output.writeInt64(10, highTime_);
            }
            if ((bitField0_ & 0x400) == 1024) {
                output.writeInt64(11, openTime_);
            }
            if ((bitField0_ & 0x800) == 2048) {
                output.writeInt64(12, lowTime_);
            }
            if ((bitField0_ & 0x1000) == 4096) {
                output.writeInt64(13, closeTime_);
            }
            if ((bitField0_ & 0x2000) == 8192) {
                output.writeInt64(14, afterTradeVolume_);
            }
            if ((bitField0_ & 0x4000) == 16384) {
                output.writeDouble(15, afterTradeAmount_);
            }
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int i = memoizedSize;
            if (i != -1) {
                return i;
            }
            i = 0;
            if ((bitField0_ & 0x1) == 1) {
                i += CodedOutputStream.computeInt64Size(1, tradingDay_);
            }
            if ((bitField0_ & 0x2) == 2) {
                i += CodedOutputStream.computeInt64Size(2, time_);
            }
            if ((bitField0_ & 0x4) == 4) {
                i += CodedOutputStream.computeDoubleSize(3, high_);
            }
            if ((bitField0_ & 0x8) == 8) {
                i += CodedOutputStream.computeDoubleSize(4, open_);
            }
            if ((bitField0_ & 0x10) == 16) {
                i += CodedOutputStream.computeDoubleSize(5, low_);
            }
            if ((bitField0_ & 0x20) == 32) {
                i += CodedOutputStream.computeDoubleSize(6, close_);
            }
            if ((bitField0_ & 0x40) == 64) {
                i += CodedOutputStream.computeInt64Size(7, volume_);
            }
            if ((bitField0_ & 0x80) == 128) {
                i += CodedOutputStream.computeDoubleSize(8, amount_);
            }
            if ((bitField0_ & 0x100) == 256) {
                i += CodedOutputStream.computeInt64Size(9, tickCount_);
            }
            if ((bitField0_ & 0x200) == 512) {
                i += CodedOutputStream.computeInt64Size(10, highTime_);
            }
            if ((bitField0_ & 0x400) == 1024) {
                i += CodedOutputStream.computeInt64Size(11, openTime_);
            }
            if ((bitField0_ & 0x800) == 2048) {
                i += CodedOutputStream.computeInt64Size(12, lowTime_);
            }
            if ((bitField0_ & 0x1000) == 4096) {
                i += CodedOutputStream.computeInt64Size(13, closeTime_);
            }
            if ((bitField0_ & 0x2000) == 8192) {
                i += CodedOutputStream.computeInt64Size(14, afterTradeVolume_);
            }
            if ((bitField0_ & 0x4000) == 16384) {
                i += CodedOutputStream.computeDoubleSize(15, afterTradeAmount_);
            }
            i += unknownFields.getSerializedSize();
            memoizedSize = i;
            return i;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof LongPeriodKline)) {
                return super.equals(obj);
            }
            LongPeriodKline other = (LongPeriodKline) obj;

            boolean bool = true;
            bool = (bool) && (hasTradingDay() == other.hasTradingDay());
            if (hasTradingDay()) {
                bool = (bool) && (getTradingDay() == other.getTradingDay());
            }
            bool = (bool) && (hasTime() == other.hasTime());
            if (hasTime()) {
                bool = (bool) && (getTime() == other.getTime());
            }
            bool = (bool) && (hasHigh() == other.hasHigh());
            if (hasHigh()) {
                bool = (bool) && (Double.doubleToLongBits(getHigh()) == Double.doubleToLongBits(other.getHigh()));
            }
            bool = (bool) && (hasOpen() == other.hasOpen());
            if (hasOpen()) {
                bool = (bool) && (Double.doubleToLongBits(getOpen()) == Double.doubleToLongBits(other.getOpen()));
            }
            bool = (bool) && (hasLow() == other.hasLow());
            if (hasLow()) {
                bool = (bool) && (Double.doubleToLongBits(getLow()) == Double.doubleToLongBits(other.getLow()));
            }
            bool = (bool) && (hasClose() == other.hasClose());
            if (hasClose()) {
                bool = (bool) && (Double.doubleToLongBits(getClose()) == Double.doubleToLongBits(other.getClose()));
            }
            bool = (bool) && (hasVolume() == other.hasVolume());
            if (hasVolume()) {
                bool = (bool) && (getVolume() == other.getVolume());
            }
            bool = (bool) && (hasAmount() == other.hasAmount());
            if (hasAmount()) {
                bool = (bool) && (Double.doubleToLongBits(getAmount()) == Double.doubleToLongBits(other.getAmount()));
            }
            bool = (bool) && (hasTickCount() == other.hasTickCount());
            if (hasTickCount()) {
                bool = (bool) && (getTickCount() == other.getTickCount());
            }
            bool = (bool) && (hasHighTime() == other.hasHighTime());
            if (hasHighTime()) {
                bool = (bool) && (getHighTime() == other.getHighTime());
            }
            bool = (bool) && (hasOpenTime() == other.hasOpenTime());
            if (hasOpenTime()) {
                bool = (bool) && (getOpenTime() == other.getOpenTime());
            }
            bool = (bool) && (hasLowTime() == other.hasLowTime());
            if (hasLowTime()) {
                bool = (bool) && (getLowTime() == other.getLowTime());
            }
            bool = (bool) && (hasCloseTime() == other.hasCloseTime());
            if (hasCloseTime()) {
                bool = (bool) && (getCloseTime() == other.getCloseTime());
            }
            bool = (bool) && (hasAfterTradeVolume() == other.hasAfterTradeVolume());
            if (hasAfterTradeVolume()) {
                bool = (bool) && (getAfterTradeVolume() == other.getAfterTradeVolume());
            }
            bool = (bool) && (hasAfterTradeAmount() == other.hasAfterTradeAmount());
            if (hasAfterTradeAmount()) {
                bool = (bool) && (Double.doubleToLongBits(getAfterTradeAmount()) == Double.doubleToLongBits(other.getAfterTradeAmount()));
            }
            bool = (bool) && (unknownFields.equals(other.unknownFields));
            return bool;
        }

        public int hashCode() {
            int i = memoizedHashCode;
            if (i != 0) {
                return i;
            }
            i = 779;
            i += getDescriptorForType().hashCode();
            if (hasTradingDay()) {
                i = 37 * i + TRADINGDAY_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getTradingDay());
            }
            if (hasTime()) {
                i = 37 * i + TIME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getTime());
            }
            if (hasHigh()) {
                i = 37 * i + HIGH_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getHigh()));
            }
            if (hasOpen()) {
                i = 37 * i + OPEN_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getOpen()));
            }
            if (hasLow()) {
                i = 37 * i + LOW_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getLow()));
            }
            if (hasClose()) {
                i = 37 * i + CLOSE_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getClose()));
            }
            if (hasVolume()) {
                i = 37 * i + VOLUME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getVolume());
            }
            if (hasAmount()) {
                i = 37 * i + AMOUNT_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getAmount()));
            }
            if (hasTickCount()) {
                i = 37 * i + TICKCOUNT_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getTickCount());
            }
            if (hasHighTime()) {
                i = 37 * i + HIGHTIME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getHighTime());
            }
            if (hasOpenTime()) {
                i = 37 * i + OPENTIME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getOpenTime());
            }
            if (hasLowTime()) {
                i = 37 * i + LOWTIME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getLowTime());
            }
            if (hasCloseTime()) {
                i = 37 * i + CLOSETIME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getCloseTime());
            }
            if (hasAfterTradeVolume()) {
                i = 37 * i + AFTERTRADEVOLUME_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(getAfterTradeVolume());
            }
            if (hasAfterTradeAmount()) {
                i = 37 * i + AFTERTRADEAMOUNT_FIELD_NUMBER;
                i = 53 * i + Internal.hashLong(Double.doubleToLongBits(getAfterTradeAmount()));
            }
            i = 29 * i + unknownFields.hashCode();
            memoizedHashCode = i;
            return i;
        }

        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this));
        }

        static {
            DEFAULT_INSTANCE = new LongPeriodKline();
        }

        public static final class Builder
                extends GeneratedMessageV3.Builder<Builder>
                implements
                KlineOuterClass.LongPeriodKlineOrBuilder {
            private int bitField0_;
            private long tradingDay_;
            private long time_;
            private double high_;
            private double open_;
            private double low_;
            private double close_;
            private long volume_;
            private double amount_;
            private long tickCount_;
            private long highTime_;
            private long openTime_;
            private long lowTime_;
            private long closeTime_;
            private long afterTradeVolume_;
            private double afterTradeAmount_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return KlineOuterClass.getLongPeriodKlineDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return KlineOuterClass.getLongPeriodKlineFieldAccessorTable().ensureFieldAccessorsInitialized(LongPeriodKline.class, Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                // this message has no nested field builders to create
                if (KlineOuterClass.LongPeriodKline.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                tradingDay_ = 0L;
                bitField0_ &= -2;
                time_ = 0L;
                bitField0_ &= -3;
                high_ = 0.0D;
                bitField0_ &= -5;
                open_ = 0.0D;
                bitField0_ &= -9;
                low_ = 0.0D;
                bitField0_ &= -17;
                close_ = 0.0D;
                bitField0_ &= -33;
                volume_ = 0L;
                bitField0_ &= -65;
                amount_ = 0.0D;
                bitField0_ &= -129;
                tickCount_ = 0L;
                bitField0_ &= -257;
                highTime_ = 0L;
                bitField0_ &= -513;
                openTime_ = 0L;
                bitField0_ &= -1025;
                lowTime_ = 0L;
                bitField0_ &= -2049;
                closeTime_ = 0L;
                bitField0_ &= -4097;
                afterTradeVolume_ = 0L;
                bitField0_ &= -8193;
                afterTradeAmount_ = 0.0D;
                bitField0_ &= -16385;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return KlineOuterClass.getLongPeriodKlineDescriptor();
            }

            public LongPeriodKline getDefaultInstanceForType() {
                return KlineOuterClass.LongPeriodKline.getDefaultInstance();
            }

            public LongPeriodKline build() {
                LongPeriodKline result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public LongPeriodKline buildPartial() {
                LongPeriodKline result = new LongPeriodKline(this);
                int builderBits = bitField0_;
                int messageBits = 0;
                if ((builderBits & 0x1) == 1) {
                    messageBits |= 0x1;
                }
                result.tradingDay_ = tradingDay_;
                if ((builderBits & 0x2) == 2) {
                    messageBits |= 0x2;
                }
                result.time_ = time_;
                if ((builderBits & 0x4) == 4) {
                    messageBits |= 0x4;
                }
                result.high_ = high_;
                if ((builderBits & 0x8) == 8) {
                    messageBits |= 0x8;
                }
                result.open_ = open_;
                if ((builderBits & 0x10) == 16) {
                    messageBits |= 0x10;
                }
                result.low_ = low_;
                if ((builderBits & 0x20) == 32) {
                    messageBits |= 0x20;
                }
                result.close_ = close_;
                if ((builderBits & 0x40) == 64) {
                    messageBits |= 0x40;
                }
                result.volume_ = volume_;
                if ((builderBits & 0x80) == 128) {
                    messageBits |= 0x80;
                }
                result.amount_ = amount_;
                if ((builderBits & 0x100) == 256) {
                    messageBits |= 0x100;
                }
                result.tickCount_ = tickCount_;
                if ((builderBits & 0x200) == 512) {
                    messageBits |= 0x200;
                }
                result.highTime_ = highTime_;
                if ((builderBits & 0x400) == 1024) {
                    messageBits |= 0x400;
                }
                result.openTime_ = openTime_;
                if ((builderBits & 0x800) == 2048) {
                    messageBits |= 0x800;
                }
                result.lowTime_ = lowTime_;
                if ((builderBits & 0x1000) == 4096) {
                    messageBits |= 0x1000;
                }
                result.closeTime_ = closeTime_;
                if ((builderBits & 0x2000) == 8192) {
                    messageBits |= 0x2000;
                }
                result.afterTradeVolume_ = afterTradeVolume_;
                if ((builderBits & 0x4000) == 16384) {
                    messageBits |= 0x4000;
                }
                result.afterTradeAmount_ = afterTradeAmount_;
                result.bitField0_ = messageBits;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
                return super.setField(fieldDescriptor, object);
            }

            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int index, Object object) {
                return super.setRepeatedField(fieldDescriptor, index, object);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object object) {
                return super.addRepeatedField(fieldDescriptor, object);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            public Builder mergeFrom(Message message) {
                if ((message instanceof KlineOuterClass.LongPeriodKline)) {
                    return mergeFrom((KlineOuterClass.LongPeriodKline) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(KlineOuterClass.LongPeriodKline longPeriodKline) {
                if (longPeriodKline == KlineOuterClass.LongPeriodKline.getDefaultInstance()) {
                    return this;
                }
                if (longPeriodKline.hasTradingDay()) {
                    setTradingDay(longPeriodKline.getTradingDay());
                }
                if (longPeriodKline.hasTime()) {
                    setTime(longPeriodKline.getTime());
                }
                if (longPeriodKline.hasHigh()) {
                    setHigh(longPeriodKline.getHigh());
                }
                if (longPeriodKline.hasOpen()) {
                    setOpen(longPeriodKline.getOpen());
                }
                if (longPeriodKline.hasLow()) {
                    setLow(longPeriodKline.getLow());
                }
                if (longPeriodKline.hasClose()) {
                    setClose(longPeriodKline.getClose());
                }
                if (longPeriodKline.hasVolume()) {
                    setVolume(longPeriodKline.getVolume());
                }
                if (longPeriodKline.hasAmount()) {
                    setAmount(longPeriodKline.getAmount());
                }
                if (longPeriodKline.hasTickCount()) {
                    setTickCount(longPeriodKline.getTickCount());
                }
                if (longPeriodKline.hasHighTime()) {
                    setHighTime(longPeriodKline.getHighTime());
                }
                if (longPeriodKline.hasOpenTime()) {
                    setOpenTime(longPeriodKline.getOpenTime());
                }
                if (longPeriodKline.hasLowTime()) {
                    setLowTime(longPeriodKline.getLowTime());
                }
                if (longPeriodKline.hasCloseTime()) {
                    setCloseTime(longPeriodKline.getCloseTime());
                }
                if (longPeriodKline.hasAfterTradeVolume()) {
                    setAfterTradeVolume(longPeriodKline.getAfterTradeVolume());
                }
                if (longPeriodKline.hasAfterTradeAmount()) {
                    setAfterTradeAmount(longPeriodKline.getAfterTradeAmount());
                }
                mergeUnknownFields(longPeriodKline.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                KlineOuterClass.LongPeriodKline parsed = null;
                try {
                    parsed = KlineOuterClass.LongPeriodKline.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsed = (KlineOuterClass.LongPeriodKline) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsed != null) {
                        mergeFrom(parsed);
                    }
                }
                return this;
            }

            public boolean hasTradingDay() {
                return (bitField0_ & 0x1) == 1;
            }

            public long getTradingDay() {
                return tradingDay_;
            }

            public Builder setTradingDay(long value) {
                bitField0_ |= 0x1;
                tradingDay_ = value;
                onChanged();
                return this;
            }

            public Builder clearTradingDay() {
                bitField0_ &= -2;
                tradingDay_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasTime() {
                return (bitField0_ & 0x2) == 2;
            }

            public long getTime() {
                return time_;
            }

            public Builder setTime(long value) {
                bitField0_ |= 0x2;
                time_ = value;
                onChanged();
                return this;
            }

            public Builder clearTime() {
                bitField0_ &= -3;
                time_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasHigh() {
                return (bitField0_ & 0x4) == 4;
            }

            public double getHigh() {
                return high_;
            }

            public Builder setHigh(double value) {
                bitField0_ |= 0x4;
                high_ = value;
                onChanged();
                return this;
            }

            public Builder clearHigh() {
                bitField0_ &= -5;
                high_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasOpen() {
                return (bitField0_ & 0x8) == 8;
            }

            public double getOpen() {
                return open_;
            }

            public Builder setOpen(double value) {
                bitField0_ |= 0x8;
                open_ = value;
                onChanged();
                return this;
            }

            public Builder clearOpen() {
                bitField0_ &= -9;
                open_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasLow() {
                return (bitField0_ & 0x10) == 16;
            }

            public double getLow() {
                return low_;
            }

            public Builder setLow(double value) {
                bitField0_ |= 0x10;
                low_ = value;
                onChanged();
                return this;
            }

            public Builder clearLow() {
                bitField0_ &= -17;
                low_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasClose() {
                return (bitField0_ & 0x20) == 32;
            }

            public double getClose() {
                return close_;
            }

            public Builder setClose(double value) {
                bitField0_ |= 0x20;
                close_ = value;
                onChanged();
                return this;
            }

            public Builder clearClose() {
                bitField0_ &= -33;
                close_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasVolume() {
                return (bitField0_ & 0x40) == 64;
            }

            public long getVolume() {
                return volume_;
            }

            public Builder setVolume(long value) {
                bitField0_ |= 0x40;
                volume_ = value;
                onChanged();
                return this;
            }

            public Builder clearVolume() {
                bitField0_ &= -65;
                volume_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasAmount() {
                return (bitField0_ & 0x80) == 128;
            }

            public double getAmount() {
                return amount_;
            }

            public Builder setAmount(double value) {
                bitField0_ |= 0x80;
                amount_ = value;
                onChanged();
                return this;
            }

            public Builder clearAmount() {
                bitField0_ &= -129;
                amount_ = 0.0D;
                onChanged();
                return this;
            }

            public boolean hasTickCount() {
                return (bitField0_ & 0x100) == 256;
            }

            public long getTickCount() {
                return tickCount_;
            }

            public Builder setTickCount(long value) {
                bitField0_ |= 0x100;
                tickCount_ = value;
                onChanged();
                return this;
            }

            public Builder clearTickCount() {
                bitField0_ &= -257;
                tickCount_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasHighTime() {
                return (bitField0_ & 0x200) == 512;
            }

            public long getHighTime() {
                return highTime_;
            }

            public Builder setHighTime(long value) {
                bitField0_ |= 0x200;
                highTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearHighTime() {
                bitField0_ &= -513;
                highTime_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasOpenTime() {
                return (bitField0_ & 0x400) == 1024;
            }

            public long getOpenTime() {
                return openTime_;
            }

            public Builder setOpenTime(long value) {
                bitField0_ |= 0x400;
                openTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearOpenTime() {
                bitField0_ &= -1025;
                openTime_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasLowTime() {
                return (bitField0_ & 0x800) == 2048;
            }

            public long getLowTime() {
                return lowTime_;
            }

            public Builder setLowTime(long value) {
                bitField0_ |= 0x800;
                lowTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearLowTime() {
                bitField0_ &= -2049;
                lowTime_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasCloseTime() {
                return (bitField0_ & 0x1000) == 4096;
            }

            public long getCloseTime() {
                return closeTime_;
            }

            public Builder setCloseTime(long value) {
                bitField0_ |= 0x1000;
                closeTime_ = value;
                onChanged();
                return this;
            }

            public Builder clearCloseTime() {
                bitField0_ &= -4097;
                closeTime_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasAfterTradeVolume() {
                return (bitField0_ & 0x2000) == 8192;
            }

            public long getAfterTradeVolume() {
                return afterTradeVolume_;
            }

            public Builder setAfterTradeVolume(long value) {
                bitField0_ |= 0x2000;
                afterTradeVolume_ = value;
                onChanged();
                return this;
            }

            public Builder clearAfterTradeVolume() {
                bitField0_ &= -8193;
                afterTradeVolume_ = 0L;
                onChanged();
                return this;
            }

            public boolean hasAfterTradeAmount() {
                return (bitField0_ & 0x4000) == 16384;
            }

            public double getAfterTradeAmount() {
                return afterTradeAmount_;
            }

            public Builder setAfterTradeAmount(double value) {
                bitField0_ |= 0x4000;
                afterTradeAmount_ = value;
                onChanged();
                return this;
            }

            public Builder clearAfterTradeAmount() {
                bitField0_ &= -16385;
                afterTradeAmount_ = 0.0D;
                onChanged();
                return this;
            }
        }
    }
}
