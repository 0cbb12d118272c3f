package com.lorneza.app.stock.protobuf.quote;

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

public final class Baseprice {
    public static final Descriptors.Descriptor basePriceDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
    public static Descriptors.FileDescriptor fileDescriptor;

    public interface BasePriceOrBuilder extends MessageOrBuilder {
        double getPriceDay10();

        double getPriceDay120();

        double getPriceDay20();

        double getPriceDay250();

        double getPriceDay5();

        double getPriceDay60();

        double getPriceYear();

        boolean hasPriceDay10();

        boolean hasPriceDay120();

        boolean hasPriceDay20();

        boolean hasPriceDay250();

        boolean hasPriceDay5();

        boolean hasPriceDay60();

        boolean hasPriceYear();
    }

    public static final class BasePrice extends GeneratedMessageV3 implements BasePriceOrBuilder {
        public static final int PRICEDAY10_FIELD_NUMBER = 2;
        public static final int PRICEDAY120_FIELD_NUMBER = 5;
        public static final int PRICEDAY20_FIELD_NUMBER = 3;
        public static final int PRICEDAY250_FIELD_NUMBER = 6;
        public static final int PRICEDAY5_FIELD_NUMBER = 1;
        public static final int PRICEDAY60_FIELD_NUMBER = 4;
        public static final int PRICEYEAR_FIELD_NUMBER = 7;
        private static final BasePrice DEFAULT_INSTANCE = new BasePrice();
        @Deprecated
        public static final Parser<BasePrice> PARSER = new AbstractParser<BasePrice>() {

            @Override
            public BasePrice parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new BasePrice(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0;
        private int bitField0_;
        private double priceDay10_;
        private double priceDay120_;
        private double priceDay20_;
        private double priceDay250_;
        private double priceDay5_;
        private double priceDay60_;
        private double priceYear_;

        private BasePrice(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private BasePrice() {
            this.priceDay5_ = 0.0d;
            this.priceDay10_ = 0.0d;
            this.priceDay20_ = 0.0d;
            this.priceDay60_ = 0.0d;
            this.priceDay120_ = 0.0d;
            this.priceDay250_ = 0.0d;
            this.priceYear_ = 0.0d;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private BasePrice(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean finished = false;
            while (!finished) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag == 0) {
                            done = true;
                        } else if (tag == 9) {
                            this.bitField0_ |= 1;
                            this.priceDay5_ = input.readDouble();
                            done = finished;
                        } else if (tag == 17) {
                            this.bitField0_ |= 2;
                            this.priceDay10_ = input.readDouble();
                            done = finished;
                        } else if (tag == 25) {
                            this.bitField0_ |= 4;
                            this.priceDay20_ = input.readDouble();
                            done = finished;
                        } else if (tag == 33) {
                            this.bitField0_ |= 8;
                            this.priceDay60_ = input.readDouble();
                            done = finished;
                        } else if (tag == 41) {
                            this.bitField0_ |= 16;
                            this.priceDay120_ = input.readDouble();
                            done = finished;
                        } else if (tag == 49) {
                            this.bitField0_ |= 32;
                            this.priceDay250_ = input.readDouble();
                            done = finished;
                        } else if (tag != 57) {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            } else {
                                done = finished;
                            }
                        } else {
                            this.bitField0_ |= 64;
                            this.priceYear_ = input.readDouble();
                            done = finished;
                        }
                        finished = done;
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e) {
                        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Baseprice.getBasePriceDescriptor();
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Baseprice.getFieldAccessorTable().ensureFieldAccessorsInitialized(BasePrice.class, Builder.class);
        }

        @Override
        public boolean hasPriceDay5() {
            return (this.bitField0_ & 1) == 1;
        }

        @Override
        public double getPriceDay5() {
            return this.priceDay5_;
        }

        @Override
        public boolean hasPriceDay10() {
            return (this.bitField0_ & 2) == 2;
        }

        @Override
        public double getPriceDay10() {
            return this.priceDay10_;
        }

        @Override
        public boolean hasPriceDay20() {
            return (this.bitField0_ & 4) == 4;
        }

        @Override
        public double getPriceDay20() {
            return this.priceDay20_;
        }

        @Override
        public boolean hasPriceDay60() {
            return (this.bitField0_ & 8) == 8;
        }

        @Override
        public double getPriceDay60() {
            return this.priceDay60_;
        }

        @Override
        public boolean hasPriceDay120() {
            return (this.bitField0_ & 16) == 16;
        }

        @Override
        public double getPriceDay120() {
            return this.priceDay120_;
        }

        @Override
        public boolean hasPriceDay250() {
            return (this.bitField0_ & 32) == 32;
        }

        @Override
        public double getPriceDay250() {
            return this.priceDay250_;
        }

        @Override
        public boolean hasPriceYear() {
            return (this.bitField0_ & 64) == 64;
        }

        @Override
        public double getPriceYear() {
            return this.priceYear_;
        }

        private byte memoizedIsInitialized = -1;

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeDouble(1, this.priceDay5_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeDouble(2, this.priceDay10_);
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeDouble(3, this.priceDay20_);
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeDouble(4, this.priceDay60_);
            }
            if ((this.bitField0_ & 16) == 16) {
                output.writeDouble(5, this.priceDay120_);
            }
            if ((this.bitField0_ & 32) == 32) {
                output.writeDouble(6, this.priceDay250_);
            }
            if ((this.bitField0_ & 64) == 64) {
                output.writeDouble(7, this.priceYear_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int fieldsSize = 0;
            if ((this.bitField0_ & 1) == 1) {
                fieldsSize = 0 + CodedOutputStream.computeDoubleSize(1, this.priceDay5_);
            }
            if ((this.bitField0_ & 2) == 2) {
                fieldsSize += CodedOutputStream.computeDoubleSize(2, this.priceDay10_);
            }
            if ((this.bitField0_ & 4) == 4) {
                fieldsSize += CodedOutputStream.computeDoubleSize(3, this.priceDay20_);
            }
            if ((this.bitField0_ & 8) == 8) {
                fieldsSize += CodedOutputStream.computeDoubleSize(4, this.priceDay60_);
            }
            if ((this.bitField0_ & 16) == 16) {
                fieldsSize += CodedOutputStream.computeDoubleSize(5, this.priceDay120_);
            }
            if ((this.bitField0_ & 32) == 32) {
                fieldsSize += CodedOutputStream.computeDoubleSize(6, this.priceDay250_);
            }
            if ((this.bitField0_ & 64) == 64) {
                fieldsSize += CodedOutputStream.computeDoubleSize(7, this.priceYear_);
            }
            int totalSize = fieldsSize + this.unknownFields.getSerializedSize();
            this.memoizedSize = totalSize;
            return totalSize;
        }

        @Override
        public boolean equals(Object obj) {
            boolean parsed;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BasePrice)) {
                return super.equals(obj);
            }
            BasePrice other = (BasePrice) obj;
            boolean result = hasPriceDay5() == other.hasPriceDay5();
            if (hasPriceDay5()) {
                if (!result || Double.doubleToLongBits(getPriceDay5()) != Double.doubleToLongBits(other.getPriceDay5())) {
                    parsed = false;
                } else {
                    parsed = true;
                }
                result = parsed;
            }
            boolean equalToDay10 = result && hasPriceDay10() == other.hasPriceDay10();
            if (hasPriceDay10()) {
                equalToDay10 = equalToDay10 && Double.doubleToLongBits(getPriceDay10()) == Double.doubleToLongBits(other.getPriceDay10());
            }
            boolean equalToDay20 = equalToDay10 && hasPriceDay20() == other.hasPriceDay20();
            if (hasPriceDay20()) {
                equalToDay20 = equalToDay20 && Double.doubleToLongBits(getPriceDay20()) == Double.doubleToLongBits(other.getPriceDay20());
            }
            boolean equalToDay60 = equalToDay20 && hasPriceDay60() == other.hasPriceDay60();
            if (hasPriceDay60()) {
                equalToDay60 = equalToDay60 && Double.doubleToLongBits(getPriceDay60()) == Double.doubleToLongBits(other.getPriceDay60());
            }
            boolean equalToDay120 = equalToDay60 && hasPriceDay120() == other.hasPriceDay120();
            if (hasPriceDay120()) {
                equalToDay120 = equalToDay120 && Double.doubleToLongBits(getPriceDay120()) == Double.doubleToLongBits(other.getPriceDay120());
            }
            boolean equalToDay250 = equalToDay120 && hasPriceDay250() == other.hasPriceDay250();
            if (hasPriceDay250()) {
                equalToDay250 = equalToDay250 && Double.doubleToLongBits(getPriceDay250()) == Double.doubleToLongBits(other.getPriceDay250());
            }
            boolean equalToYear = equalToDay250 && hasPriceYear() == other.hasPriceYear();
            if (hasPriceYear()) {
                equalToYear = equalToYear && Double.doubleToLongBits(getPriceYear()) == Double.doubleToLongBits(other.getPriceYear());
            }
            return equalToYear && this.unknownFields.equals(other.unknownFields);
        }

        @Override
        public int hashCode() {
            int cachedHash = this.memoizedHashCode;
            if (cachedHash != 0) {
                return cachedHash;
            }
            int hash = 779 + getDescriptorForType().hashCode();
            if (hasPriceDay5()) {
                hash = (((hash * 37) + 1) * 53) + Internal.hashLong(Double.doubleToLongBits(getPriceDay5()));
            }
            if (hasPriceDay10()) {
                hash = (((hash * 37) + 2) * 53) + Internal.hashLong(Double.doubleToLongBits(getPriceDay10()));
            }
            if (hasPriceDay20()) {
                hash = (((hash * 37) + 3) * 53) + Internal.hashLong(Double.doubleToLongBits(getPriceDay20()));
            }
            if (hasPriceDay60()) {
                hash = (((hash * 37) + 4) * 53) + Internal.hashLong(Double.doubleToLongBits(getPriceDay60()));
            }
            if (hasPriceDay120()) {
                hash = (((hash * 37) + 5) * 53) + Internal.hashLong(Double.doubleToLongBits(getPriceDay120()));
            }
            if (hasPriceDay250()) {
                hash = (((hash * 37) + 6) * 53) + Internal.hashLong(Double.doubleToLongBits(getPriceDay250()));
            }
            if (hasPriceYear()) {
                hash = (((hash * 37) + 7) * 53) + Internal.hashLong(Double.doubleToLongBits(getPriceYear()));
            }
            int hashLong = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashLong;
            return hashLong;
        }

        public static BasePrice parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BasePrice parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BasePrice parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static BasePrice parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static BasePrice parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BasePrice parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static BasePrice parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static BasePrice parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static BasePrice parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static BasePrice parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(BasePrice prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements BasePriceOrBuilder {
            private int bitField0_;
            private double priceDay10_;
            private double priceDay120_;
            private double priceDay20_;
            private double priceDay250_;
            private double priceDay5_;
            private double priceDay60_;
            private double priceYear_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Baseprice.getBasePriceDescriptor();
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Baseprice.getFieldAccessorTable().ensureFieldAccessorsInitialized(BasePrice.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                boolean unused = GeneratedMessageV3.alwaysUseFieldBuilders;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.priceDay5_ = 0.0d;
                this.bitField0_ &= -2;
                this.priceDay10_ = 0.0d;
                this.bitField0_ &= -3;
                this.priceDay20_ = 0.0d;
                this.bitField0_ &= -5;
                this.priceDay60_ = 0.0d;
                this.bitField0_ &= -9;
                this.priceDay120_ = 0.0d;
                this.bitField0_ &= -17;
                this.priceDay250_ = 0.0d;
                this.bitField0_ &= -33;
                this.priceYear_ = 0.0d;
                this.bitField0_ &= -65;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return Baseprice.getBasePriceDescriptor();
            }

            @Override
            public BasePrice getDefaultInstanceForType() {
                return BasePrice.getDefaultInstance();
            }

            public BasePrice build() {
                BasePrice result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException((Message) result);
            }

            public BasePrice buildPartial() {
                BasePrice result = new BasePrice(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ = 0 | 1;
                }
                result.priceDay5_ = this.priceDay5_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.priceDay10_ = this.priceDay10_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }
                result.priceDay20_ = this.priceDay20_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }
                result.priceDay60_ = this.priceDay60_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }
                result.priceDay120_ = this.priceDay120_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }
                result.priceDay250_ = this.priceDay250_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }
                result.priceYear_ = this.priceYear_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof BasePrice) {
                    return mergeFrom((BasePrice) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(BasePrice other) {
                if (other == BasePrice.getDefaultInstance()) {
                    return this;
                }
                if (other.hasPriceDay5()) {
                    setPriceDay5(other.getPriceDay5());
                }
                if (other.hasPriceDay10()) {
                    setPriceDay10(other.getPriceDay10());
                }
                if (other.hasPriceDay20()) {
                    setPriceDay20(other.getPriceDay20());
                }
                if (other.hasPriceDay60()) {
                    setPriceDay60(other.getPriceDay60());
                }
                if (other.hasPriceDay120()) {
                    setPriceDay120(other.getPriceDay120());
                }
                if (other.hasPriceDay250()) {
                    setPriceDay250(other.getPriceDay250());
                }
                if (other.hasPriceYear()) {
                    setPriceYear(other.getPriceYear());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                BasePrice parsedMessage = null;
                BasePrice result;
                try {
                    try {
                        result = BasePrice.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (BasePrice) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
                if (result != null) {
                    mergeFrom(result);
                }
                return this;
            }

            @Override
            public boolean hasPriceDay5() {
                return (this.bitField0_ & 1) == 1;
            }

            @Override
            public double getPriceDay5() {
                return this.priceDay5_;
            }

            public Builder setPriceDay5(double value) {
                this.bitField0_ |= 1;
                this.priceDay5_ = value;
                onChanged();
                return this;
            }

            public Builder clearPriceDay5() {
                this.bitField0_ &= -2;
                this.priceDay5_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPriceDay10() {
                return (this.bitField0_ & 2) == 2;
            }

            @Override
            public double getPriceDay10() {
                return this.priceDay10_;
            }

            public Builder setPriceDay10(double value) {
                this.bitField0_ |= 2;
                this.priceDay10_ = value;
                onChanged();
                return this;
            }

            public Builder clearPriceDay10() {
                this.bitField0_ &= -3;
                this.priceDay10_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPriceDay20() {
                return (this.bitField0_ & 4) == 4;
            }

            @Override
            public double getPriceDay20() {
                return this.priceDay20_;
            }

            public Builder setPriceDay20(double value) {
                this.bitField0_ |= 4;
                this.priceDay20_ = value;
                onChanged();
                return this;
            }

            public Builder clearPriceDay20() {
                this.bitField0_ &= -5;
                this.priceDay20_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPriceDay60() {
                return (this.bitField0_ & 8) == 8;
            }

            @Override
            public double getPriceDay60() {
                return this.priceDay60_;
            }

            public Builder setPriceDay60(double value) {
                this.bitField0_ |= 8;
                this.priceDay60_ = value;
                onChanged();
                return this;
            }

            public Builder clearPriceDay60() {
                this.bitField0_ &= -9;
                this.priceDay60_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPriceDay120() {
                return (this.bitField0_ & 16) == 16;
            }

            @Override
            public double getPriceDay120() {
                return this.priceDay120_;
            }

            public Builder setPriceDay120(double value) {
                this.bitField0_ |= 16;
                this.priceDay120_ = value;
                onChanged();
                return this;
            }

            public Builder clearPriceDay120() {
                this.bitField0_ &= -17;
                this.priceDay120_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPriceDay250() {
                return (this.bitField0_ & 32) == 32;
            }

            @Override
            public double getPriceDay250() {
                return this.priceDay250_;
            }

            public Builder setPriceDay250(double value) {
                this.bitField0_ |= 32;
                this.priceDay250_ = value;
                onChanged();
                return this;
            }

            public Builder clearPriceDay250() {
                this.bitField0_ &= -33;
                this.priceDay250_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public boolean hasPriceYear() {
                return (this.bitField0_ & 64) == 64;
            }

            @Override
            public double getPriceYear() {
                return this.priceYear_;
            }

            public Builder setPriceYear(double value) {
                this.bitField0_ |= 64;
                this.priceYear_ = value;
                onChanged();
                return this;
            }

            public Builder clearPriceYear() {
                this.bitField0_ &= -65;
                this.priceYear_ = 0.0d;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public static BasePrice getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<BasePrice> parser() {
            return PARSER;
        }

        @Override
        public Parser<BasePrice> getParserForType() {
            return PARSER;
        }

        @Override
        public BasePrice getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
        fileDescriptor = descriptor;
        return descriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    // Name used by the descriptors of the files that import quote/baseprice.proto.
    public static Descriptors.FileDescriptor getDescriptor() {
        return getFileDescriptor();
    }

    public static Descriptors.Descriptor getBasePriceDescriptor() {
        return basePriceDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return fieldAccessorTable;
    }

    static {
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\u0015quote/baseprice.proto\u0012\u0005quote\"\u0097\u0001\n\tBasePrice\u0012\u0011\n\tPriceDay5\u0018\u0001 \u0001(\u0001\u0012\u0012\n\nPriceDay10\u0018\u0002 \u0001(\u0001\u0012\u0012\n\nPriceDay20\u0018\u0003 \u0001(\u0001\u0012\u0012\n\nPriceDay60\u0018\u0004 \u0001(\u0001\u0012\u0013\n\u000bPriceDay120\u0018\u0005 \u0001(\u0001\u0012\u0013\n\u000bPriceDay250\u0018\u0006 \u0001(\u0001\u0012\u0011\n\tPriceYear\u0018\u0007 \u0001(\u0001B#\n!com.fdzq.app.stock.protobuf.quote"}, new Descriptors.FileDescriptor[0], new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                Baseprice.setFileDescriptor(root);
                return null;
            }
        });
        basePriceDescriptor = getFileDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(basePriceDescriptor, new String[]{"PriceDay5", "PriceDay10", "PriceDay20", "PriceDay60", "PriceDay120", "PriceDay250", "PriceYear"});
    }
}
