package calsator;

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

public final class Datatick {
    public static Descriptors.FileDescriptor fileDescriptor;
    public static final Descriptors.Descriptor descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    public static Descriptors.Descriptor getDataTickDescriptor() {
        return descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getFieldAccessorTable() {
        return fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(final Descriptors.FileDescriptor fd) {
        fileDescriptor = fd;
        return fd;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static final class DataTick
       extends GeneratedMessageV3
       implements DataTickOrBuilder {
        public static final int ID_FIELD_NUMBER = 1;
        public static final int TIME_FIELD_NUMBER = 2;
        public static final int PRICE_FIELD_NUMBER = 3;
        public static final int VOLUME_FIELD_NUMBER = 4;
        public static final int PROPERTY_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        private static final Datatick.DataTick DEFAULT_INSTANCE;
        @Deprecated
        public static final Parser<Datatick.DataTick> PARSER;
        private int bitField0_;
        private long iD_;
        private long time_;
        private double price_;
        private long volume_;
        private long property_;
        private byte memoizedIsInitialized = -1;

        private DataTick(final GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DataTick(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
           throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            bitField0_ |= 1;
                            this.iD_ = input.readUInt64();
                            break;
                        case 16:
                            bitField0_ |= 2;
                            this.time_ = input.readInt64();
                            break;
                        case 25:
                            bitField0_ |= 4;
                            this.price_ = input.readDouble();
                            break;
                        case 32:
                            bitField0_ |= 8;
                            this.volume_ = input.readInt64();
                            break;
                        case 40:
                            bitField0_ |= 16;
                            this.property_ = input.readInt64();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        private DataTick() {
            this.iD_ = 0L;
            this.time_ = 0L;
            this.price_ = 0.0D;
            this.volume_ = 0L;
            this.property_ = 0L;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return Datatick.getDataTickDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Datatick.getFieldAccessorTable()
               .ensureFieldAccessorsInitialized(Datatick.DataTick.class, Datatick.DataTick.Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasID() {
            return (this.bitField0_ & 1) == 1;
        }

        public long getID() {
            return this.iD_;
        }

        public boolean hasTime() {
            return (this.bitField0_ & 2) == 2;
        }

        public long getTime() {
            return this.time_;
        }

        public boolean hasPrice() {
            return (this.bitField0_ & 4) == 4;
        }

        public double getPrice() {
            return this.price_;
        }

        public boolean hasVolume() {
            return (this.bitField0_ & 8) == 8;
        }

        public long getVolume() {
            return this.volume_;
        }

        public boolean hasProperty() {
            return (this.bitField0_ & 16) == 16;
        }

        public long getProperty() {
            return this.property_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else if (!this.hasID()) {
                this.memoizedIsInitialized = 0;
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(final CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt64(1, this.iD_);
            }

            if ((this.bitField0_ & 2) == 2) {
                output.writeInt64(2, this.time_);
            }

            if ((this.bitField0_ & 4) == 4) {
                output.writeDouble(3, this.price_);
            }

            if ((this.bitField0_ & 8) == 8) {
                output.writeInt64(4, this.volume_);
            }

            if ((this.bitField0_ & 16) == 16) {
                output.writeInt64(5, this.property_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            if (this.memoizedSize != -1) {
                return this.memoizedSize;
            } else {
                int size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeUInt64Size(1, this.iD_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeInt64Size(2, this.time_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeDoubleSize(3, this.price_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeInt64Size(4, this.volume_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += CodedOutputStream.computeInt64Size(5, this.property_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Datatick.DataTick)) {
                return super.equals(obj);
            } else {
                Datatick.DataTick other = (Datatick.DataTick) obj;
                boolean result = true;
                result = result && this.hasID() == other.hasID();
                if (this.hasID()) {
                    result = result && this.getID() == other.getID();
                }

                result = result && this.hasTime() == other.hasTime();
                if (this.hasTime()) {
                    result = result && this.getTime() == other.getTime();
                }

                result = result && this.hasPrice() == other.hasPrice();
                if (this.hasPrice()) {
                    result = result && Double.doubleToLongBits(this.getPrice()) == Double
                                          .doubleToLongBits(other.getPrice());
                }

                result = result && this.hasVolume() == other.hasVolume();
                if (this.hasVolume()) {
                    result = result && this.getVolume() == other.getVolume();
                }

                result = result && this.hasProperty() == other.hasProperty();
                if (this.hasProperty()) {
                    result = result && this.getProperty() == other.getProperty();
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptorForType().hashCode();
                if (this.hasID()) {
                    hash = 37 * hash + 1;
                    hash = 53 * hash + Internal.hashLong(this.getID());
                }

                if (this.hasTime()) {
                    hash = 37 * hash + 2;
                    hash = 53 * hash + Internal.hashLong(this.getTime());
                }

                if (this.hasPrice()) {
                    hash = 37 * hash + 3;
                    hash = 53 * hash + Internal.hashLong(Double.doubleToLongBits(this.getPrice()));
                }

                if (this.hasVolume()) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + Internal.hashLong(this.getVolume());
                }

                if (this.hasProperty()) {
                    hash = 37 * hash + 5;
                    hash = 53 * hash + Internal.hashLong(this.getProperty());
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static Datatick.DataTick parseFrom(final ByteString data)
           throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Datatick.DataTick parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry)
           throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Datatick.DataTick parseFrom(final byte[] data)
           throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Datatick.DataTick parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry)
           throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Datatick.DataTick parseFrom(final InputStream input)
           throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Datatick.DataTick parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
           throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Datatick.DataTick parseDelimitedFrom(final InputStream input)
           throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Datatick.DataTick parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry)
           throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input,
               extensionRegistry);
        }

        public static Datatick.DataTick parseFrom(final CodedInputStream input)
           throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Datatick.DataTick parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
           throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Datatick.DataTick.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Datatick.DataTick.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Datatick.DataTick.Builder newBuilder(final Datatick.DataTick prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Datatick.DataTick.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Datatick.DataTick.Builder()
                      : (new Datatick.DataTick.Builder()).mergeFrom(this);
        }

        public Datatick.DataTick.Builder newBuilderForType(final GeneratedMessageV3.BuilderParent parent) {
            return new Datatick.DataTick.Builder(parent);
        }

        public static Datatick.DataTick getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Datatick.DataTick> parser() {
            return PARSER;
        }

        public Parser<Datatick.DataTick> getParserForType() {
            return PARSER;
        }

        public Datatick.DataTick getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new Datatick.DataTick();
            PARSER = new AbstractParser<Datatick.DataTick>() {
                public Datatick.DataTick parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
                   throws InvalidProtocolBufferException {
                    return new Datatick.DataTick(input, extensionRegistry);
                }
            };
        }

        public static final class Builder
           extends GeneratedMessageV3.Builder<Datatick.DataTick.Builder>
           implements DataTickOrBuilder {
            private int bitField0_;
            private long iD_;
            private long time_;
            private double price_;
            private long volume_;
            private long property_;

            public static final Descriptors.Descriptor getDescriptor() {
                return Datatick.getDataTickDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return Datatick.getFieldAccessorTable()
                   .ensureFieldAccessorsInitialized(Datatick.DataTick.class, Datatick.DataTick.Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    ;
                }

            }

            public Datatick.DataTick.Builder clear() {
                super.clear();
                this.iD_ = 0L;
                this.bitField0_ &= -2;
                this.time_ = 0L;
                this.bitField0_ &= -3;
                this.price_ = 0.0D;
                this.bitField0_ &= -5;
                this.volume_ = 0L;
                this.bitField0_ &= -9;
                this.property_ = 0L;
                this.bitField0_ &= -17;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return Datatick.getDataTickDescriptor();
            }

            public Datatick.DataTick getDefaultInstanceForType() {
                return Datatick.DataTick.getDefaultInstance();
            }

            public Datatick.DataTick build() {
                Datatick.DataTick result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public Datatick.DataTick buildPartial() {
                Datatick.DataTick result = new Datatick.DataTick(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.iD_ = this.iD_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.time_ = this.time_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.price_ = this.price_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.volume_ = this.volume_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.property_ = this.property_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Datatick.DataTick.Builder clone() {
                return super.clone();
            }

            public Datatick.DataTick.Builder setField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.setField(field, value);
            }

            public Datatick.DataTick.Builder clearField(final Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Datatick.DataTick.Builder clearOneof(final Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Datatick.DataTick.Builder setRepeatedField(final Descriptors.FieldDescriptor field, final int index, final Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Datatick.DataTick.Builder addRepeatedField(final Descriptors.FieldDescriptor field, final Object value) {
                return super.addRepeatedField(field, value);
            }

            public Datatick.DataTick.Builder mergeFrom(final Message other) {
                return other instanceof Datatick.DataTick ? this.mergeFrom((Datatick.DataTick) other)
                          : super.mergeFrom(other);
            }

            public Datatick.DataTick.Builder mergeFrom(final Datatick.DataTick other) {
                if (other == Datatick.DataTick.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasID()) {
                        this.setID(other.getID());
                    }

                    if (other.hasTime()) {
                        this.setTime(other.getTime());
                    }

                    if (other.hasPrice()) {
                        this.setPrice(other.getPrice());
                    }

                    if (other.hasVolume()) {
                        this.setVolume(other.getVolume());
                    }

                    if (other.hasProperty()) {
                        this.setProperty(other.getProperty());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return this.hasID();
            }

            public Datatick.DataTick.Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry)
               throws IOException {
                Datatick.DataTick parsedMessage = null;

                try {
                    parsedMessage = Datatick.DataTick.PARSER
                                       .parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Datatick.DataTick) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasID() {
                return (this.bitField0_ & 1) == 1;
            }

            public long getID() {
                return this.iD_;
            }

            public Datatick.DataTick.Builder setID(final long value) {
                this.bitField0_ |= 1;
                this.iD_ = value;
                this.onChanged();
                return this;
            }

            public Datatick.DataTick.Builder clearID() {
                this.bitField0_ &= -2;
                this.iD_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasTime() {
                return (this.bitField0_ & 2) == 2;
            }

            public long getTime() {
                return this.time_;
            }

            public Datatick.DataTick.Builder setTime(final long value) {
                this.bitField0_ |= 2;
                this.time_ = value;
                this.onChanged();
                return this;
            }

            public Datatick.DataTick.Builder clearTime() {
                this.bitField0_ &= -3;
                this.time_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasPrice() {
                return (this.bitField0_ & 4) == 4;
            }

            public double getPrice() {
                return this.price_;
            }

            public Datatick.DataTick.Builder setPrice(final double value) {
                this.bitField0_ |= 4;
                this.price_ = value;
                this.onChanged();
                return this;
            }

            public Datatick.DataTick.Builder clearPrice() {
                this.bitField0_ &= -5;
                this.price_ = 0.0D;
                this.onChanged();
                return this;
            }

            public boolean hasVolume() {
                return (this.bitField0_ & 8) == 8;
            }

            public long getVolume() {
                return this.volume_;
            }

            public Datatick.DataTick.Builder setVolume(final long value) {
                this.bitField0_ |= 8;
                this.volume_ = value;
                this.onChanged();
                return this;
            }

            public Datatick.DataTick.Builder clearVolume() {
                this.bitField0_ &= -9;
                this.volume_ = 0L;
                this.onChanged();
                return this;
            }

            public boolean hasProperty() {
                return (this.bitField0_ & 16) == 16;
            }

            public long getProperty() {
                return this.property_;
            }

            public Datatick.DataTick.Builder setProperty(final long value) {
                this.bitField0_ |= 16;
                this.property_ = value;
                this.onChanged();
                return this;
            }

            public Datatick.DataTick.Builder clearProperty() {
                this.bitField0_ &= -17;
                this.property_ = 0L;
                this.onChanged();
                return this;
            }

            public final Datatick.DataTick.Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Datatick.DataTick.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface DataTickOrBuilder
       extends MessageOrBuilder {
        boolean hasID();

        long getID();

        boolean hasTime();

        long getTime();

        boolean hasPrice();

        double getPrice();

        boolean hasVolume();

        long getVolume();

        boolean hasProperty();

        long getProperty();
    }

    static {
        String[] descriptorData = new String[]{
           "\n\u000edatatick.proto\u0012\u0007jcproto\"U\n\bDataTick\u0012\n\n\u0002ID\u0018\u0001 \u0002(\u0004\u0012\f\n\u0004Time\u0018\u0002 \u0001(\u0003\u0012\r\n\u0005Price\u0018\u0003 \u0001(\u0001\u0012\u000e\n\u0006Volume\u0018\u0004 \u0001(\u0003\u0012\u0010\n\bproperty\u0018\u0005 \u0001(\u0003"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(final Descriptors.FileDescriptor root) {
                Datatick.setFileDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
           new Descriptors.FileDescriptor[0], assigner);
        descriptor = getFileDescriptor().getMessageTypes().get(0);
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor, new String[]{"ID", "Time", "Price", "Volume", "Property"});
    }
}
