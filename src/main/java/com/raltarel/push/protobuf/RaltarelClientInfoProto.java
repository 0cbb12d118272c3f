package com.raltarel.push.protobuf;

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

public final class RaltarelClientInfoProto {


    public static Descriptors.FileDescriptor fileDescriptor;

    public static final Descriptors.Descriptor internal_static_calsator_reqClientInfoSetReq_descriptor;

    public static final GeneratedMessageV3.FieldAccessorTable internal_static_calsator_reqClientInfoSetReq_fieldAccessorTable;
    public static final Descriptors.Descriptor internal_static_calsator_rspClientInfoSetRsp_descriptor;
    public static final GeneratedMessageV3.FieldAccessorTable internal_static_calsator_rspClientInfoSetRsp_fieldAccessorTable;

    static {

        String[] descriptorData = new String[]{"\n\u0010clientinfo.proto\u0012\u0007jcproto\"\u008f\u0001\n\u0010ClientInfoSetReq\u0012\u0012\n\nClientType\u0018\u0001 \u0001(\t\u0012\u0015\n\rClientVersion\u0018\u0002 \u0001(\t\u0012\u000b\n\u0003UID\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006GOLDID\u0018\u0004 \u0001(\t\u0012\u0010\n\bSerialID\u0018\u0005 \u0001(\t\u0012\u000f\n\u0007Crashes\u0018\u0006 \u0001(\t\u0012\u0010\n\bSetTimes\u0018\u0007 \u0001(\u0003\"\u0012\n\u0010ClientInfoSetRspB/\n\u0017com.jince.push.protobufB\u0014JinceClientInfoProto"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                RaltarelClientInfoProto.setFileDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_calsator_reqClientInfoSetReq_descriptor = getFileDescriptor().getMessageTypes().get(0);
        internal_static_calsator_reqClientInfoSetReq_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_calsator_reqClientInfoSetReq_descriptor, new String[]{"ClientType", "ClientVersion", "UID", "GOLDID", "SerialID", "Crashes", "SetTimes"});
        internal_static_calsator_rspClientInfoSetRsp_descriptor = getFileDescriptor().getMessageTypes().get(1);
        internal_static_calsator_rspClientInfoSetRsp_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_calsator_rspClientInfoSetRsp_descriptor, new String[0]);
    }

    public static Descriptors.Descriptor getReqDescriptor() {
        return internal_static_calsator_reqClientInfoSetReq_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getReqFieldAccessorTable() {
        return internal_static_calsator_reqClientInfoSetReq_fieldAccessorTable;
    }

    public static Descriptors.Descriptor getRspDescriptor() {
        return internal_static_calsator_rspClientInfoSetRsp_descriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getRspFieldAccessorTable() {
        return internal_static_calsator_rspClientInfoSetRsp_fieldAccessorTable;
    }

    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor) {
        return RaltarelClientInfoProto.fileDescriptor = fileDescriptor;
    }

    public static Descriptors.FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public static final class ClientInfoSetReq extends GeneratedMessageV3 implements ClientInfoSetReqOrBuilder {
        private static final ClientInfoSetReq DEFAULT_INSTANCE = new ClientInfoSetReq();
        @Deprecated
        public static final Parser<ClientInfoSetReq> PARSER = new AbstractParser<ClientInfoSetReq>() {
            public ClientInfoSetReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ClientInfoSetReq(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        public static final int CLIENTTYPE_FIELD_NUMBER = 1;
        public static final int CLIENTVERSION_FIELD_NUMBER = 2;
        public static final int UID_FIELD_NUMBER = 3;
        public static final int GOLDID_FIELD_NUMBER = 4;
        public static final int SERIALID_FIELD_NUMBER = 5;
        public static final int CRASHES_FIELD_NUMBER = 6;
        public static final int SETTIMES_FIELD_NUMBER = 7;
        private byte memoizedIsInitialized;
        private int bitField0_;
        private volatile Object clientType_;
        private volatile Object clientVersion_;
        private volatile Object uID_;
        private volatile Object gOLDID_;
        private volatile Object serialID_;
        private volatile Object crashes_;
        private long setTimes_;

        private ClientInfoSetReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ClientInfoSetReq() {
            this.memoizedIsInitialized = -1;
            this.clientType_ = "";
            this.clientVersion_ = "";
            this.uID_ = "";
            this.gOLDID_ = "";
            this.serialID_ = "";
            this.crashes_ = "";
            this.setTimes_ = 0L;
        }

        public final UnknownFieldSet getUnknownFields() {
            return super.unknownFields;
        }

        private ClientInfoSetReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 1;
                            this.clientType_ = bs;
                            break;
                        case 18:
                            bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.clientVersion_ = bs;
                            break;
                        case 26:
                            bs = input.readBytes();
                            this.bitField0_ |= 4;
                            this.uID_ = bs;
                            break;
                        case 34:
                            bs = input.readBytes();
                            this.bitField0_ |= 8;
                            this.gOLDID_ = bs;
                            break;
                        case 42:
                            bs = input.readBytes();
                            this.bitField0_ |= 16;
                            this.serialID_ = bs;
                            break;
                        case 50:
                            bs = input.readBytes();
                            this.bitField0_ |= 32;
                            this.crashes_ = bs;
                            break;
                        case 56:
                            this.bitField0_ |= 64;
                            this.setTimes_ = input.readInt64();
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                super.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RaltarelClientInfoProto.getReqDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RaltarelClientInfoProto.getReqFieldAccessorTable().ensureFieldAccessorsInitialized(ClientInfoSetReq.class, ClientInfoSetReq.Builder.class);
        }

        public boolean hasClientType() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getClientType() {
            Object ref = this.clientType_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.clientType_ = s;
                }

                return s;
            }
        }

        public ByteString getClientTypeBytes() {
            Object ref = this.clientType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.clientType_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasClientVersion() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getClientVersion() {
            Object ref = this.clientVersion_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.clientVersion_ = s;
                }

                return s;
            }
        }

        public ByteString getClientVersionBytes() {
            Object ref = this.clientVersion_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.clientVersion_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasUID() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getUID() {
            Object ref = this.uID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.uID_ = s;
                }

                return s;
            }
        }

        public ByteString getUIDBytes() {
            Object ref = this.uID_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.uID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasGOLDID() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getGOLDID() {
            Object ref = this.gOLDID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.gOLDID_ = s;
                }

                return s;
            }
        }

        public ByteString getGOLDIDBytes() {
            Object ref = this.gOLDID_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.gOLDID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasSerialID() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getSerialID() {
            Object ref = this.serialID_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.serialID_ = s;
                }

                return s;
            }
        }

        public ByteString getSerialIDBytes() {
            Object ref = this.serialID_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.serialID_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasCrashes() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getCrashes() {
            Object ref = this.crashes_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    this.crashes_ = s;
                }

                return s;
            }
        }

        public ByteString getCrashesBytes() {
            Object ref = this.crashes_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.crashes_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public boolean hasSetTimes() {
            return (this.bitField0_ & 64) == 64;
        }

        public long getSetTimes() {
            return this.setTimes_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if ((this.bitField0_ & 1) == 1) {
                GeneratedMessageV3.writeString(output, 1, this.clientType_);
            }

            if ((this.bitField0_ & 2) == 2) {
                GeneratedMessageV3.writeString(output, 2, this.clientVersion_);
            }

            if ((this.bitField0_ & 4) == 4) {
                GeneratedMessageV3.writeString(output, 3, this.uID_);
            }

            if ((this.bitField0_ & 8) == 8) {
                GeneratedMessageV3.writeString(output, 4, this.gOLDID_);
            }

            if ((this.bitField0_ & 16) == 16) {
                GeneratedMessageV3.writeString(output, 5, this.serialID_);
            }

            if ((this.bitField0_ & 32) == 32) {
                GeneratedMessageV3.writeString(output, 6, this.crashes_);
            }

            if ((this.bitField0_ & 64) == 64) {
                output.writeInt64(7, this.setTimes_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if ((this.bitField0_ & 1) == 1) {
                    size += GeneratedMessageV3.computeStringSize(1, this.clientType_);
                }

                if ((this.bitField0_ & 2) == 2) {
                    size += GeneratedMessageV3.computeStringSize(2, this.clientVersion_);
                }

                if ((this.bitField0_ & 4) == 4) {
                    size += GeneratedMessageV3.computeStringSize(3, this.uID_);
                }

                if ((this.bitField0_ & 8) == 8) {
                    size += GeneratedMessageV3.computeStringSize(4, this.gOLDID_);
                }

                if ((this.bitField0_ & 16) == 16) {
                    size += GeneratedMessageV3.computeStringSize(5, this.serialID_);
                }

                if ((this.bitField0_ & 32) == 32) {
                    size += GeneratedMessageV3.computeStringSize(6, this.crashes_);
                }

                if ((this.bitField0_ & 64) == 64) {
                    size += CodedOutputStream.computeInt64Size(7, this.setTimes_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClientInfoSetReq)) {
                return super.equals(obj);
            } else {
                ClientInfoSetReq other = (ClientInfoSetReq) obj;
                boolean result = true;
                result = result && this.hasClientType() == other.hasClientType();
                if (this.hasClientType()) {
                    result = result && this.getClientType().equals(other.getClientType());
                }

                result = result && this.hasClientVersion() == other.hasClientVersion();
                if (this.hasClientVersion()) {
                    result = result && this.getClientVersion().equals(other.getClientVersion());
                }

                result = result && this.hasUID() == other.hasUID();
                if (this.hasUID()) {
                    result = result && this.getUID().equals(other.getUID());
                }

                result = result && this.hasGOLDID() == other.hasGOLDID();
                if (this.hasGOLDID()) {
                    result = result && this.getGOLDID().equals(other.getGOLDID());
                }

                result = result && this.hasSerialID() == other.hasSerialID();
                if (this.hasSerialID()) {
                    result = result && this.getSerialID().equals(other.getSerialID());
                }

                result = result && this.hasCrashes() == other.hasCrashes();
                if (this.hasCrashes()) {
                    result = result && this.getCrashes().equals(other.getCrashes());
                }

                result = result && this.hasSetTimes() == other.hasSetTimes();
                if (this.hasSetTimes()) {
                    result = result && this.getSetTimes() == other.getSetTimes();
                }

                result = result && super.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptorForType().hashCode();
                if (this.hasClientType()) {
                    hash = 53 * (37 * hash + 1) + this.getClientType().hashCode();
                }

                if (this.hasClientVersion()) {
                    hash = 53 * (37 * hash + 2) + this.getClientVersion().hashCode();
                }

                if (this.hasUID()) {
                    hash = 53 * (37 * hash + 3) + this.getUID().hashCode();
                }

                if (this.hasGOLDID()) {
                    hash = 53 * (37 * hash + 4) + this.getGOLDID().hashCode();
                }

                if (this.hasSerialID()) {
                    hash = 53 * (37 * hash + 5) + this.getSerialID().hashCode();
                }

                if (this.hasCrashes()) {
                    hash = 53 * (37 * hash + 6) + this.getCrashes().hashCode();
                }

                if (this.hasSetTimes()) {
                    hash = 53 * (37 * hash + 7) + Internal.hashLong(this.getSetTimes());
                }

                hash = 29 * hash + super.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ClientInfoSetReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientInfoSetReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientInfoSetReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientInfoSetReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientInfoSetReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ClientInfoSetReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ClientInfoSetReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ClientInfoSetReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ClientInfoSetReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ClientInfoSetReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ClientInfoSetReq prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ClientInfoSetReq getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClientInfoSetReq> parser() {
            return PARSER;
        }

        public Parser<ClientInfoSetReq> getParserForType() {
            return PARSER;
        }

        public ClientInfoSetReq getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ClientInfoSetReqOrBuilder {
            private int bitField0_;
            private Object clientType_ = "";
            private Object clientVersion_ = "";
            private Object uID_ = "";
            private Object gOLDID_ = "";
            private Object serialID_ = "";
            private Object crashes_ = "";
            private long setTimes_;

            public static final Descriptors.Descriptor getDescriptor() {
                return RaltarelClientInfoProto.getReqDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return RaltarelClientInfoProto.getReqFieldAccessorTable().ensureFieldAccessorsInitialized(ClientInfoSetReq.class, ClientInfoSetReq.Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            public Builder clear() {
                super.clear();
                this.clientType_ = "";
                this.bitField0_ &= -2;
                this.clientVersion_ = "";
                this.bitField0_ &= -3;
                this.uID_ = "";
                this.bitField0_ &= -5;
                this.gOLDID_ = "";
                this.bitField0_ &= -9;
                this.serialID_ = "";
                this.bitField0_ &= -17;
                this.crashes_ = "";
                this.bitField0_ &= -33;
                this.setTimes_ = 0L;
                this.bitField0_ &= -65;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return RaltarelClientInfoProto.getReqDescriptor();
            }

            public ClientInfoSetReq getDefaultInstanceForType() {
                return ClientInfoSetReq.getDefaultInstance();
            }

            public ClientInfoSetReq build() {
                ClientInfoSetReq result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ClientInfoSetReq buildPartial() {
                ClientInfoSetReq result = new ClientInfoSetReq(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.clientType_ = this.clientType_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.clientVersion_ = this.clientVersion_;
                if ((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 4;
                }

                result.uID_ = this.uID_;
                if ((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 8;
                }

                result.gOLDID_ = this.gOLDID_;
                if ((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 16;
                }

                result.serialID_ = this.serialID_;
                if ((from_bitField0_ & 32) == 32) {
                    to_bitField0_ |= 32;
                }

                result.crashes_ = this.crashes_;
                if ((from_bitField0_ & 64) == 64) {
                    to_bitField0_ |= 64;
                }

                result.setTimes_ = this.setTimes_;
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ClientInfoSetReq) {
                    return this.mergeFrom((ClientInfoSetReq) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ClientInfoSetReq other) {
                if (other == ClientInfoSetReq.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.hasClientType()) {
                        this.bitField0_ |= 1;
                        this.clientType_ = other.clientType_;
                        this.onChanged();
                    }

                    if (other.hasClientVersion()) {
                        this.bitField0_ |= 2;
                        this.clientVersion_ = other.clientVersion_;
                        this.onChanged();
                    }

                    if (other.hasUID()) {
                        this.bitField0_ |= 4;
                        this.uID_ = other.uID_;
                        this.onChanged();
                    }

                    if (other.hasGOLDID()) {
                        this.bitField0_ |= 8;
                        this.gOLDID_ = other.gOLDID_;
                        this.onChanged();
                    }

                    if (other.hasSerialID()) {
                        this.bitField0_ |= 16;
                        this.serialID_ = other.serialID_;
                        this.onChanged();
                    }

                    if (other.hasCrashes()) {
                        this.bitField0_ |= 32;
                        this.crashes_ = other.crashes_;
                        this.onChanged();
                    }

                    if (other.hasSetTimes()) {
                        this.setSetTimes(other.getSetTimes());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ClientInfoSetReq parsedMessage = null;

                try {
                    parsedMessage = ClientInfoSetReq.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ClientInfoSetReq) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasClientType() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getClientType() {
                Object ref = this.clientType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.clientType_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getClientTypeBytes() {
                Object ref = this.clientType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.clientType_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setClientType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.clientType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearClientType() {
                this.bitField0_ &= -2;
                this.clientType_ = getDefaultInstance().getClientType();
                this.onChanged();
                return this;
            }

            public Builder setClientTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.clientType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasClientVersion() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getClientVersion() {
                Object ref = this.clientVersion_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.clientVersion_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getClientVersionBytes() {
                Object ref = this.clientVersion_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.clientVersion_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setClientVersion(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.clientVersion_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearClientVersion() {
                this.bitField0_ &= -3;
                this.clientVersion_ = getDefaultInstance().getClientVersion();
                this.onChanged();
                return this;
            }

            public Builder setClientVersionBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.clientVersion_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasUID() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getUID() {
                Object ref = this.uID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.uID_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getUIDBytes() {
                Object ref = this.uID_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.uID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setUID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.uID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearUID() {
                this.bitField0_ &= -5;
                this.uID_ = getDefaultInstance().getUID();
                this.onChanged();
                return this;
            }

            public Builder setUIDBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 4;
                    this.uID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasGOLDID() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getGOLDID() {
                Object ref = this.gOLDID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.gOLDID_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getGOLDIDBytes() {
                Object ref = this.gOLDID_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.gOLDID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setGOLDID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.gOLDID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearGOLDID() {
                this.bitField0_ &= -9;
                this.gOLDID_ = getDefaultInstance().getGOLDID();
                this.onChanged();
                return this;
            }

            public Builder setGOLDIDBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 8;
                    this.gOLDID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasSerialID() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getSerialID() {
                Object ref = this.serialID_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.serialID_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getSerialIDBytes() {
                Object ref = this.serialID_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.serialID_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setSerialID(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.serialID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearSerialID() {
                this.bitField0_ &= -17;
                this.serialID_ = getDefaultInstance().getSerialID();
                this.onChanged();
                return this;
            }

            public Builder setSerialIDBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 16;
                    this.serialID_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasCrashes() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getCrashes() {
                Object ref = this.crashes_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    if (bs.isValidUtf8()) {
                        this.crashes_ = s;
                    }

                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getCrashesBytes() {
                Object ref = this.crashes_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.crashes_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setCrashes(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.crashes_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearCrashes() {
                this.bitField0_ &= -33;
                this.crashes_ = getDefaultInstance().getCrashes();
                this.onChanged();
                return this;
            }

            public Builder setCrashesBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 32;
                    this.crashes_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public boolean hasSetTimes() {
                return (this.bitField0_ & 64) == 64;
            }

            public long getSetTimes() {
                return this.setTimes_;
            }

            public Builder setSetTimes(long value) {
                this.bitField0_ |= 64;
                this.setTimes_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearSetTimes() {
                this.bitField0_ &= -65;
                this.setTimes_ = 0L;
                this.onChanged();
                return this;
            }
        }
    }


    public interface ClientInfoSetReqOrBuilder extends MessageOrBuilder {
        boolean hasClientType();

        String getClientType();

        ByteString getClientTypeBytes();

        boolean hasClientVersion();

        String getClientVersion();

        ByteString getClientVersionBytes();

        boolean hasUID();

        String getUID();

        ByteString getUIDBytes();

        boolean hasGOLDID();

        String getGOLDID();

        ByteString getGOLDIDBytes();

        boolean hasSerialID();

        String getSerialID();

        ByteString getSerialIDBytes();

        boolean hasCrashes();

        String getCrashes();

        ByteString getCrashesBytes();

        boolean hasSetTimes();

        long getSetTimes();
    }


    public static final class ClientInfoSetRsp extends GeneratedMessageV3 implements ClientInfoSetRspOrBuilder {
        private static final ClientInfoSetRsp DEFAULT_INSTANCE = new ClientInfoSetRsp();
        @Deprecated
        public static final Parser<ClientInfoSetRsp> PARSER = new AbstractParser<ClientInfoSetRsp>() {
            public ClientInfoSetRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ClientInfoSetRsp(input, extensionRegistry);
            }
        };
        private static final long serialVersionUID = 0L;
        private byte memoizedIsInitialized;

        private ClientInfoSetRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private ClientInfoSetRsp() {
            this.memoizedIsInitialized = -1;
        }

        public final UnknownFieldSet getUnknownFields() {
            return super.unknownFields;
        }

        private ClientInfoSetRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            boolean done = false;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                super.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return RaltarelClientInfoProto.getRspDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return RaltarelClientInfoProto.getRspFieldAccessorTable().ensureFieldAccessorsInitialized(ClientInfoSetRsp.class, ClientInfoSetRsp.Builder.class);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof ClientInfoSetRsp)) {
                return super.equals(obj);
            } else {
                ClientInfoSetRsp other = (ClientInfoSetRsp) obj;
                boolean result = true;

                result = result && super.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 779;
                hash = hash + getDescriptorForType().hashCode();
                hash = 29 * hash + super.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static ClientInfoSetRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientInfoSetRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientInfoSetRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ClientInfoSetRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ClientInfoSetRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ClientInfoSetRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ClientInfoSetRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ClientInfoSetRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ClientInfoSetRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ClientInfoSetRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ClientInfoSetRsp prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static ClientInfoSetRsp getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClientInfoSetRsp> parser() {
            return PARSER;
        }

        public Parser<ClientInfoSetRsp> getParserForType() {
            return PARSER;
        }

        public ClientInfoSetRsp getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ClientInfoSetRspOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return RaltarelClientInfoProto.getRspDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return RaltarelClientInfoProto.getRspFieldAccessorTable().ensureFieldAccessorsInitialized(ClientInfoSetRsp.class, ClientInfoSetRsp.Builder.class);
            }

            private Builder() {
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            public Builder clear() {
                super.clear();
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return RaltarelClientInfoProto.getRspDescriptor();
            }

            public ClientInfoSetRsp getDefaultInstanceForType() {
                return ClientInfoSetRsp.getDefaultInstance();
            }

            public ClientInfoSetRsp build() {
                ClientInfoSetRsp result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public ClientInfoSetRsp buildPartial() {
                ClientInfoSetRsp result = new ClientInfoSetRsp(this);
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ClientInfoSetRsp) {
                    return this.mergeFrom((ClientInfoSetRsp) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(ClientInfoSetRsp other) {
                if (other == ClientInfoSetRsp.getDefaultInstance()) {
                    return this;
                } else {
                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ClientInfoSetRsp parsedMessage = null;

                try {
                    parsedMessage = ClientInfoSetRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ClientInfoSetRsp) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }
        }
    }

    public interface ClientInfoSetRspOrBuilder extends MessageOrBuilder {
    }

}
