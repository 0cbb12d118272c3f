package calsator;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.jincetrade.tradecommon.proto.RaltarelBaseProto;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public final class User {
    public static Descriptors.FileDescriptor descriptor;
    public static final Descriptors.Descriptor userLoginReqDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable userLoginReqFieldAccessorTable;
    public static final Descriptors.Descriptor userLoginRspDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable userLoginRspFieldAccessorTable;
    public static final Descriptors.Descriptor resultDescriptor;
    public static final GeneratedMessageV3.FieldAccessorTable resultFieldAccessorTable;

    static {
        String[] descriptorData = {"\n\nuser.proto\u0012\u0007jcproto\u001a\nbase.proto\"x\n\fUserLoginReq\u0012\u000e\n\u0006UserId\u0018\u0001 \u0002(\t\u0012\u0010\n\bPassword\u0018\u0002 \u0002(\t\u0012\u0013\n\u000bApplication\u0018\u0003 \u0002(\t\u0012\u000f\n\u0007AppType\u0018\u0004 \u0002(\t\u0012\u000f\n\u0007channel\u0018\u0005 \u0002(\t\u0012\u000f\n\u0007service\u0018\u0006 \u0001(\t\"\u008a\u0002\n\fUserLoginRsp\u0012\f\n\u0004code\u0018\u0001 \u0002(\u0005\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\t\u0012.\n\bresultVo\u0018\u0003 \u0001(\u000b2\u001c.jcproto.UserLoginRsp.Result\u001a\u00ae\u0001\n\u0006Result\u0012\n\n\u0002ID\u0018\u0001 \u0002(\t\u0012\r\n\u0005Token\u0018\u0002 \u0002(\t\u0012\r\n\u0005Email\u0018\u0003 \u0001(\t\u0012\u0010\n\bNickName\u0018\u0004 \u0001(\t\u0012\u000b\n\u0003Tgt\u0018\u0005 \u0002(\t\u0012\u000e\n\u0006Mobile\u0018\u0006 \u0001(\t\u0012\u0010\n\buserName\u0018\u0007 \u0001(\t\u0012\u0012\n\nheadImgUrl\u0018\b \u0001(\t\u0012%\n\u0004Data\u0018\t \u0001(\u000b2",
                "\u0017.calsator.ExtensionsData"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                User.setDescriptor(root);
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{RaltarelBaseProto.getDescriptor()}, assigner);
        userLoginReqDescriptor = getDescriptor().getMessageTypes().get(0);
        String[] userLoginReqFieldNames = {"UserId", "Password", "Application", "AppType", "Channel", "Service"};
        userLoginReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(userLoginReqDescriptor, userLoginReqFieldNames);
        userLoginRspDescriptor = getDescriptor().getMessageTypes().get(1);
        String[] userLoginRspFieldNames = {"Code", "Msg", "ResultVo"};
        userLoginRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(userLoginRspDescriptor, userLoginRspFieldNames);
        resultDescriptor = userLoginRspDescriptor.getNestedTypes().get(0);
        String[] resultFieldNames = {"ID", "Token", "Email", "NickName", "Tgt", "Mobile", "UserName", "HeadImgUrl", "Data"};
        resultFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(resultDescriptor, resultFieldNames);
        RaltarelBaseProto.getDescriptor();
    }

    public static Descriptors.Descriptor getUserLoginReqDescriptor() {
        return userLoginReqDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getUserLoginReqFieldAccessorTable() {
        return userLoginReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getUserLoginRspDescriptor() {
        return userLoginRspDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getUserLoginRspFieldAccessorTable() {
        return userLoginRspFieldAccessorTable;
    }

    public static Descriptors.Descriptor getResultDescriptor() {
        return resultDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getResultFieldAccessorTable() {
        return resultFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor setDescriptor(Descriptors.FileDescriptor descriptor) {
        User.descriptor = descriptor;
        return descriptor;
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface UserLoginReqOrBuilder extends MessageOrBuilder {
        String getUserId();

        ByteString getUserIdBytes();

        String getPassword();

        ByteString getPasswordBytes();

        String getApplication();

        ByteString getApplicationBytes();

        String getAppType();

        ByteString getAppTypeBytes();

        String getChannel();

        ByteString getChannelBytes();

        String getService();

        ByteString getServiceBytes();

        boolean hasUserId();

        boolean hasPassword();

        boolean hasApplication();

        boolean hasAppType();

        boolean hasChannel();

        boolean hasService();
    }

    public interface UserLoginRspOrBuilder extends MessageOrBuilder {
        int getCode();

        String getMsg();

        ByteString getMsgBytes();

        UserLoginRsp.Result getResultVo();

        UserLoginRsp.ResultOrBuilder getResultVoOrBuilder();

        boolean hasCode();

        boolean hasMsg();

        boolean hasResultVo();
    }

    public static final class UserLoginReq extends GeneratedMessageV3 implements UserLoginReqOrBuilder {
        public static final int APPLICATION_FIELD_NUMBER = 3;
        public static final int APPTYPE_FIELD_NUMBER = 4;
        public static final int CHANNEL_FIELD_NUMBER = 5;
        public static final int PASSWORD_FIELD_NUMBER = 2;
        public static final int SERVICE_FIELD_NUMBER = 6;
        public static final int USERID_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        private static final UserLoginReq DEFAULT_INSTANCE = new UserLoginReq();
        @Deprecated
        public static final Parser<UserLoginReq> PARSER = new AbstractParser<UserLoginReq>() {
            public UserLoginReq parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserLoginReq(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private volatile Object userId_;
        private volatile Object password_;
        private volatile Object application_;
        private volatile Object appType_;
        private volatile Object channel_;
        private volatile Object service_;
        private int bitField0_;

        private UserLoginReq(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private UserLoginReq() {
            this.memoizedIsInitialized = -1;
            this.userId_ = "";
            this.password_ = "";
            this.application_ = "";
            this.appType_ = "";
            this.channel_ = "";
            this.service_ = "";
        }

        private UserLoginReq(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        case 10: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 1;
                            this.userId_ = bytes;
                            break;
                        }
                        case 18: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 2;
                            this.password_ = bytes;
                            break;
                        }
                        case 26: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 4;
                            this.application_ = bytes;
                            break;
                        }
                        case 34: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 8;
                            this.appType_ = bytes;
                            break;
                        }
                        case 42: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 16;
                            this.channel_ = bytes;
                            break;
                        }
                        case 50: {
                            ByteString bytes = input.readBytes();
                            this.bitField0_ |= 32;
                            this.service_ = bytes;
                            break;
                        }
                        default: {
                            if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                            }

                            break;
                        }
                    }
                }
            }
            catch(InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return User.getUserLoginReqDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return User.getUserLoginReqFieldAccessorTable().ensureFieldAccessorsInitialized(UserLoginReq.class, Builder.class);
        }

        public boolean hasUserId() {
            return (this.bitField0_ & 1) == 1;
        }

        public String getUserId() {
            Object ref = this.userId_;
            if(ref instanceof String) {
                return (String)ref;
            }

            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            if(bytes.isValidUtf8()) {
                this.userId_ = value;
            }

            return value;
        }

        public ByteString getUserIdBytes() {
            Object ref = this.userId_;
            if((ref instanceof String)) {
                ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                this.userId_ = bytes;
                return bytes;
            }

            return (ByteString)ref;
        }

        public boolean hasPassword() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getPassword() {
            Object ref = this.password_;
            if(ref instanceof String) {
                return (String)ref;
            }

            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            if(bytes.isValidUtf8()) {
                this.password_ = value;
            }

            return value;
        }

        public ByteString getPasswordBytes() {
            Object ref = this.password_;
            if((ref instanceof String)) {
                ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                this.password_ = bytes;
                return bytes;
            }

            return (ByteString)ref;
        }

        public boolean hasApplication() {
            return (this.bitField0_ & 4) == 4;
        }

        public String getApplication() {
            Object ref = this.application_;
            if(ref instanceof String) {
                return (String)ref;
            }

            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            if(bytes.isValidUtf8()) {
                this.application_ = value;
            }

            return value;
        }

        public ByteString getApplicationBytes() {
            Object ref = this.application_;
            if((ref instanceof String)) {
                ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                this.application_ = bytes;
                return bytes;
            }

            return (ByteString)ref;
        }

        public boolean hasAppType() {
            return (this.bitField0_ & 8) == 8;
        }

        public String getAppType() {
            Object ref = this.appType_;
            if(ref instanceof String) {
                return (String)ref;
            }

            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            if(bytes.isValidUtf8()) {
                this.appType_ = value;
            }

            return value;
        }

        public ByteString getAppTypeBytes() {
            Object ref = this.appType_;
            if((ref instanceof String)) {
                ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                this.appType_ = bytes;
                return bytes;
            }

            return (ByteString)ref;
        }

        public boolean hasChannel() {
            return (this.bitField0_ & 16) == 16;
        }

        public String getChannel() {
            Object ref = this.channel_;
            if(ref instanceof String) {
                return (String)ref;
            }

            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            if(bytes.isValidUtf8()) {
                this.channel_ = value;
            }

            return value;
        }

        public ByteString getChannelBytes() {
            Object ref = this.channel_;
            if((ref instanceof String)) {
                ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                this.channel_ = bytes;
                return bytes;
            }

            return (ByteString)ref;
        }

        public boolean hasService() {
            return (this.bitField0_ & 32) == 32;
        }

        public String getService() {
            Object ref = this.service_;
            if(ref instanceof String) {
                return (String)ref;
            }

            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            if(bytes.isValidUtf8()) {
                this.service_ = value;
            }

            return value;
        }

        public ByteString getServiceBytes() {
            Object ref = this.service_;
            if((ref instanceof String)) {
                ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                this.service_ = bytes;
                return bytes;
            }

            return (ByteString)ref;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            if(this.hasUserId()) {
                if(this.hasPassword()) {
                    if(this.hasApplication()) {
                        if(this.hasAppType()) {
                            if(this.hasChannel()) {
                                this.memoizedIsInitialized = 1;
                                return true;
                            }

                            this.memoizedIsInitialized = 0;
                            return false;
                        }

                        this.memoizedIsInitialized = 0;
                        return false;
                    }

                    this.memoizedIsInitialized = 0;
                    return false;
                }

                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 0;
            return false;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                UserLoginReq.writeString(output, 1, this.userId_);
            }

            if((this.bitField0_ & 2) == 2) {
                UserLoginReq.writeString(output, 2, this.password_);
            }

            if((this.bitField0_ & 4) == 4) {
                UserLoginReq.writeString(output, 3, this.application_);
            }

            if((this.bitField0_ & 8) == 8) {
                UserLoginReq.writeString(output, 4, this.appType_);
            }

            if((this.bitField0_ & 16) == 16) {
                UserLoginReq.writeString(output, 5, this.channel_);
            }

            if((this.bitField0_ & 32) == 32) {
                UserLoginReq.writeString(output, 6, this.service_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            size = 0;
            if((this.bitField0_ & 1) == 1) {
                size += (UserLoginReq.computeStringSize(1, this.userId_));
            }

            if((this.bitField0_ & 2) == 2) {
                size += (UserLoginReq.computeStringSize(2, this.password_));
            }

            if((this.bitField0_ & 4) == 4) {
                size += (UserLoginReq.computeStringSize(3, this.application_));
            }

            if((this.bitField0_ & 8) == 8) {
                size += (UserLoginReq.computeStringSize(4, this.appType_));
            }

            if((this.bitField0_ & 16) == 16) {
                size += (UserLoginReq.computeStringSize(5, this.channel_));
            }

            if((this.bitField0_ & 32) == 32) {
                size += (UserLoginReq.computeStringSize(6, this.service_));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }

            if(!(obj instanceof UserLoginReq)) {
                return super.equals(obj);
            }

            UserLoginReq other = (UserLoginReq)obj;
            boolean result = this.hasUserId() == other.hasUserId();
            if(this.hasUserId()) {
                result = result && this.getUserId().equals(other.getUserId());
            }

            result = result && this.hasPassword() == other.hasPassword();
            if(this.hasPassword()) {
                result = result && this.getPassword().equals(other.getPassword());
            }

            result = result && this.hasApplication() == other.hasApplication();
            if(this.hasApplication()) {
                result = result && this.getApplication().equals(other.getApplication());
            }

            result = result && this.hasAppType() == other.hasAppType();
            if(this.hasAppType()) {
                result = result && this.getAppType().equals(other.getAppType());
            }

            result = result && this.hasChannel() == other.hasChannel();
            if(this.hasChannel()) {
                result = result && this.getChannel().equals(other.getChannel());
            }

            result = result && this.hasService() == other.hasService();
            if(this.hasService()) {
                result = result && this.getService().equals(other.getService());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }

            int hash = 779 + this.getDescriptorForType().hashCode();
            if(this.hasUserId()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getUserId().hashCode();
            }

            if(this.hasPassword()) {
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getPassword().hashCode();
            }

            if(this.hasApplication()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getApplication().hashCode();
            }

            if(this.hasAppType()) {
                hash = hash * 37 + 4;
                hash = hash * 53 + this.getAppType().hashCode();
            }

            if(this.hasChannel()) {
                hash = hash * 37 + 5;
                hash = hash * 53 + this.getChannel().hashCode();
            }

            if(this.hasService()) {
                hash = hash * 37 + 6;
                hash = hash * 53 + this.getService().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static UserLoginReq parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return UserLoginReq.PARSER.parseFrom(data);
        }

        public static UserLoginReq parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return UserLoginReq.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginReq parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return UserLoginReq.PARSER.parseFrom(data);
        }

        public static UserLoginReq parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return UserLoginReq.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginReq parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginReq.PARSER, input);
        }

        public static UserLoginReq parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginReq.PARSER, input, extensionRegistry);
        }

        public static UserLoginReq parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginReq.PARSER, input);
        }

        public static UserLoginReq parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginReq.PARSER, input, extensionRegistry);
        }

        public static UserLoginReq parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(UserLoginReq.PARSER, input);
        }

        public static UserLoginReq parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(UserLoginReq.PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return UserLoginReq.newBuilder();
        }

        public static Builder newBuilder() {
            return UserLoginReq.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserLoginReq prototype) {
            return UserLoginReq.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == UserLoginReq.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static UserLoginReq getDefaultInstance() {
            return UserLoginReq.DEFAULT_INSTANCE;
        }

        public static Parser<UserLoginReq> parser() {
            return UserLoginReq.PARSER;
        }

        public Parser<UserLoginReq> getParserForType() {
            return UserLoginReq.PARSER;
        }

        public UserLoginReq getDefaultInstanceForType() {
            return UserLoginReq.DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserLoginReqOrBuilder {
            private int bitField0_;
            private Object userId_;
            private Object password_;
            private Object application_;
            private Object appType_;
            private Object channel_;
            private Object service_;

            public static final Descriptors.Descriptor getDescriptor() {
                return User.getUserLoginReqDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return User.getUserLoginReqFieldAccessorTable().ensureFieldAccessorsInitialized(UserLoginReq.class, Builder.class);
            }

            private Builder() {
                super();
                this.userId_ = "";
                this.password_ = "";
                this.application_ = "";
                this.appType_ = "";
                this.channel_ = "";
                this.service_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.userId_ = "";
                this.password_ = "";
                this.application_ = "";
                this.appType_ = "";
                this.channel_ = "";
                this.service_ = "";
                this.maybeForceBuilderInitialization();
            }

            // This message has no nested message fields, so there are no field builders to create.
            private void maybeForceBuilderInitialization() {
                if(UserLoginReq.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.userId_ = "";
                this.bitField0_ &= -2;
                this.password_ = "";
                this.bitField0_ &= -3;
                this.application_ = "";
                this.bitField0_ &= -5;
                this.appType_ = "";
                this.bitField0_ &= -9;
                this.channel_ = "";
                this.bitField0_ &= -17;
                this.service_ = "";
                this.bitField0_ &= -33;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return User.getUserLoginReqDescriptor();
            }

            public UserLoginReq getDefaultInstanceForType() {
                return UserLoginReq.getDefaultInstance();
            }

            public UserLoginReq build() {
                UserLoginReq result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }

                return result;
            }

            public UserLoginReq buildPartial() {
                UserLoginReq result = new UserLoginReq(this);
                int fromBitField = this.bitField0_;
                int toBitField = (fromBitField & 1) == 1 ? 1 : 0;
                result.userId_ = this.userId_;
                if((fromBitField & 2) == 2) {
                    toBitField |= 2;
                }

                result.password_ = this.password_;
                if((fromBitField & 4) == 4) {
                    toBitField |= 4;
                }

                result.application_ = this.application_;
                if((fromBitField & 8) == 8) {
                    toBitField |= 8;
                }

                result.appType_ = this.appType_;
                if((fromBitField & 16) == 16) {
                    toBitField |= 16;
                }

                result.channel_ = this.channel_;
                if((fromBitField & 32) == 32) {
                    toBitField |= 32;
                }

                result.service_ = this.service_;
                result.bitField0_ = toBitField;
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

            public Builder mergeFrom(Message other) {
                if((other instanceof UserLoginReq)) {
                    return this.mergeFrom(((UserLoginReq)other));
                }

                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UserLoginReq other) {
                if(other == UserLoginReq.getDefaultInstance()) {
                    return this;
                }

                if(other.hasUserId()) {
                    this.bitField0_ |= 1;
                    this.userId_ = other.userId_;
                    this.onChanged();
                }

                if(other.hasPassword()) {
                    this.bitField0_ |= 2;
                    this.password_ = other.password_;
                    this.onChanged();
                }

                if(other.hasApplication()) {
                    this.bitField0_ |= 4;
                    this.application_ = other.application_;
                    this.onChanged();
                }

                if(other.hasAppType()) {
                    this.bitField0_ |= 8;
                    this.appType_ = other.appType_;
                    this.onChanged();
                }

                if(other.hasChannel()) {
                    this.bitField0_ |= 16;
                    this.channel_ = other.channel_;
                    this.onChanged();
                }

                if(other.hasService()) {
                    this.bitField0_ |= 32;
                    this.service_ = other.service_;
                    this.onChanged();
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if(!this.hasUserId()) {
                    return false;
                }

                if(!this.hasPassword()) {
                    return false;
                }

                if(!this.hasApplication()) {
                    return false;
                }

                if(!this.hasAppType()) {
                    return false;
                }

                return this.hasChannel();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserLoginReq parsedMessage = null;
                try {
                    parsedMessage = UserLoginReq.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e) {
                    parsedMessage = (UserLoginReq)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }

                return this;
            }

            public boolean hasUserId() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getUserId() {
                Object ref = this.userId_;
                if(!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if(bytes.isValidUtf8()) {
                        this.userId_ = value;
                    }

                    return value;
                }

                return (String)ref;
            }

            public ByteString getUserIdBytes() {
                Object ref = this.userId_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.userId_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public Builder setUserId(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 1;
                this.userId_ = value;
                this.onChanged();
                return this;
            }

            public Builder setUserIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 1;
                this.userId_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearUserId() {
                this.bitField0_ &= -2;
                this.userId_ = UserLoginReq.getDefaultInstance().getUserId();
                this.onChanged();
                return this;
            }

            public boolean hasPassword() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getPassword() {
                Object ref = this.password_;
                if(!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if(bytes.isValidUtf8()) {
                        this.password_ = value;
                    }

                    return value;
                }

                return (String)ref;
            }

            public ByteString getPasswordBytes() {
                Object ref = this.password_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.password_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public Builder setPassword(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.password_ = value;
                this.onChanged();
                return this;
            }

            public Builder setPasswordBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.password_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearPassword() {
                this.bitField0_ &= -3;
                this.password_ = UserLoginReq.getDefaultInstance().getPassword();
                this.onChanged();
                return this;
            }

            public boolean hasApplication() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getApplication() {
                Object ref = this.application_;
                if(!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if(bytes.isValidUtf8()) {
                        this.application_ = value;
                    }

                    return value;
                }

                return (String)ref;
            }

            public ByteString getApplicationBytes() {
                Object ref = this.application_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.application_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public Builder setApplication(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.application_ = value;
                this.onChanged();
                return this;
            }

            public Builder setApplicationBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 4;
                this.application_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearApplication() {
                this.bitField0_ &= -5;
                this.application_ = UserLoginReq.getDefaultInstance().getApplication();
                this.onChanged();
                return this;
            }

            public boolean hasAppType() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getAppType() {
                Object ref = this.appType_;
                if(!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if(bytes.isValidUtf8()) {
                        this.appType_ = value;
                    }

                    return value;
                }

                return (String)ref;
            }

            public ByteString getAppTypeBytes() {
                Object ref = this.appType_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.appType_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public Builder setAppType(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 8;
                this.appType_ = value;
                this.onChanged();
                return this;
            }

            public Builder setAppTypeBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 8;
                this.appType_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearAppType() {
                this.bitField0_ &= -9;
                this.appType_ = UserLoginReq.getDefaultInstance().getAppType();
                this.onChanged();
                return this;
            }

            public boolean hasChannel() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getChannel() {
                Object ref = this.channel_;
                if(!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if(bytes.isValidUtf8()) {
                        this.channel_ = value;
                    }

                    return value;
                }

                return (String)ref;
            }

            public ByteString getChannelBytes() {
                Object ref = this.channel_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.channel_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public Builder setChannel(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 16;
                this.channel_ = value;
                this.onChanged();
                return this;
            }

            public Builder setChannelBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 16;
                this.channel_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearChannel() {
                this.bitField0_ &= -17;
                this.channel_ = UserLoginReq.getDefaultInstance().getChannel();
                this.onChanged();
                return this;
            }

            public boolean hasService() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getService() {
                Object ref = this.service_;
                if(!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if(bytes.isValidUtf8()) {
                        this.service_ = value;
                    }

                    return value;
                }

                return (String)ref;
            }

            public ByteString getServiceBytes() {
                Object ref = this.service_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.service_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public Builder setService(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 32;
                this.service_ = value;
                this.onChanged();
                return this;
            }

            public Builder setServiceBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 32;
                this.service_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearService() {
                this.bitField0_ &= -33;
                this.service_ = UserLoginReq.getDefaultInstance().getService();
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

    }

    public static final class UserLoginRsp extends GeneratedMessageV3 implements UserLoginRspOrBuilder {
        public static final int CODE_FIELD_NUMBER = 1;
        public static final int MSG_FIELD_NUMBER = 2;
        public static final int RESULTVO_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final UserLoginRsp DEFAULT_INSTANCE = new UserLoginRsp();
        @Deprecated
        public static final Parser<UserLoginRsp> PARSER = new AbstractParser<UserLoginRsp>() {
            public UserLoginRsp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UserLoginRsp(input, extensionRegistry);
            }
        };
        private byte memoizedIsInitialized;
        private int bitField0_;
        private int code_;
        private volatile Object msg_;
        private Result resultVo_;

        private UserLoginRsp(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private UserLoginRsp() {
            this.memoizedIsInitialized = -1;
            this.code_ = 0;
            this.msg_ = "";
        }

        private UserLoginRsp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while(!done) {
                    int tag = input.readTag();
                    if(tag == 0) {
                        done = true;
                        continue;
                    }

                    if(tag != 8) {
                        if(tag != 18) {
                            if(tag != 26) {
                                if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                }

                                continue;
                            }

                            Result.Builder resultVoBuilder = null;
                            if((this.bitField0_ & 4) == 4) {
                                resultVoBuilder = this.resultVo_.toBuilder();
                            }

                            this.resultVo_ = input.readMessage(Result.PARSER, extensionRegistry);
                            if(resultVoBuilder != null) {
                                resultVoBuilder.mergeFrom(this.resultVo_);
                                this.resultVo_ = resultVoBuilder.buildPartial();
                            }

                            this.bitField0_ |= 4;
                            continue;
                        }

                        ByteString bytes = input.readBytes();
                        this.bitField0_ |= 2;
                        this.msg_ = bytes;
                        continue;
                    }

                    this.bitField0_ |= 1;
                    this.code_ = input.readInt32();
                }
            }
            catch(InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            }
            catch(IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }
            finally {
                this.unknownFields = unknownFieldsBuilder.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return User.getUserLoginRspDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return User.getUserLoginRspFieldAccessorTable().ensureFieldAccessorsInitialized(UserLoginRsp.class, Builder.class);
        }

        public boolean hasCode() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getCode() {
            return this.code_;
        }

        public boolean hasMsg() {
            return (this.bitField0_ & 2) == 2;
        }

        public String getMsg() {
            Object ref = this.msg_;
            if(ref instanceof String) {
                return (String)ref;
            }

            ByteString bytes = (ByteString)ref;
            String value = bytes.toStringUtf8();
            if(bytes.isValidUtf8()) {
                this.msg_ = value;
            }

            return value;
        }

        public ByteString getMsgBytes() {
            Object ref = this.msg_;
            if((ref instanceof String)) {
                ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                this.msg_ = bytes;
                return bytes;
            }

            return (ByteString)ref;
        }

        public boolean hasResultVo() {
            return (this.bitField0_ & 4) == 4;
        }

        public Result getResultVo() {
            Result resultVo = this.resultVo_;
            return resultVo == null ? Result.getDefaultInstance() : resultVo;
        }

        public ResultOrBuilder getResultVoOrBuilder() {
            Result resultVo = this.resultVo_;
            return resultVo == null ? Result.getDefaultInstance() : resultVo;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized == 1) {
                return true;
            }

            if(isInitialized == 0) {
                return false;
            }

            if(!this.hasCode()) {
                this.memoizedIsInitialized = 0;
                return false;
            }

            if(this.hasResultVo()) {
                if(this.getResultVo().isInitialized()) {
                    this.memoizedIsInitialized = 1;
                    return true;
                }

                this.memoizedIsInitialized = 0;
                return false;
            }

            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if((this.bitField0_ & 1) == 1) {
                output.writeInt32(1, this.code_);
            }

            if((this.bitField0_ & 2) == 2) {
                UserLoginRsp.writeString(output, 2, this.msg_);
            }

            if((this.bitField0_ & 4) == 4) {
                output.writeMessage(3, this.getResultVo());
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if(size != -1) {
                return size;
            }

            size = 0;
            if((this.bitField0_ & 1) == 1) {
                size += (CodedOutputStream.computeInt32Size(1, this.code_));
            }

            if((this.bitField0_ & 2) == 2) {
                size += (UserLoginRsp.computeStringSize(2, this.msg_));
            }

            if((this.bitField0_ & 4) == 4) {
                size += (CodedOutputStream.computeMessageSize(3, this.getResultVo()));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if(obj == this) {
                return true;
            }

            if(!(obj instanceof UserLoginRsp)) {
                return super.equals(obj);
            }

            UserLoginRsp other = (UserLoginRsp)obj;
            boolean result = this.hasCode() == other.hasCode();
            if(this.hasCode()) {
                result = result && this.getCode() == other.getCode();
            }

            result = result && this.hasMsg() == other.hasMsg();
            if(this.hasMsg()) {
                result = result && this.getMsg().equals(other.getMsg());
            }

            result = result && this.hasResultVo() == other.hasResultVo();
            if(this.hasResultVo()) {
                result = result && this.getResultVo().equals(other.getResultVo());
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
        }

        public int hashCode() {
            if(this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }

            int hash = 779 + this.getDescriptorForType().hashCode();
            if(this.hasCode()) {
                hash = hash * 37 + 1;
                hash = hash * 53 + this.getCode();
            }

            if(this.hasMsg()) {
                hash = hash * 37 + 2;
                hash = hash * 53 + this.getMsg().hashCode();
            }

            if(this.hasResultVo()) {
                hash = hash * 37 + 3;
                hash = hash * 53 + this.getResultVo().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static UserLoginRsp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return UserLoginRsp.PARSER.parseFrom(data);
        }

        public static UserLoginRsp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return UserLoginRsp.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginRsp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return UserLoginRsp.PARSER.parseFrom(data);
        }

        public static UserLoginRsp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return UserLoginRsp.PARSER.parseFrom(data, extensionRegistry);
        }

        public static UserLoginRsp parseFrom(CodedInputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginRsp.PARSER, input);
        }

        public static UserLoginRsp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginRsp.PARSER, input, extensionRegistry);
        }

        public static UserLoginRsp parseFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginRsp.PARSER, input);
        }

        public static UserLoginRsp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseWithIOException(UserLoginRsp.PARSER, input, extensionRegistry);
        }

        public static UserLoginRsp parseDelimitedFrom(InputStream input) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(UserLoginRsp.PARSER, input);
        }

        public static UserLoginRsp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(UserLoginRsp.PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return UserLoginRsp.newBuilder();
        }

        public static Builder newBuilder() {
            return UserLoginRsp.DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(UserLoginRsp prototype) {
            return UserLoginRsp.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == UserLoginRsp.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static UserLoginRsp getDefaultInstance() {
            return UserLoginRsp.DEFAULT_INSTANCE;
        }

        public static Parser<UserLoginRsp> parser() {
            return UserLoginRsp.PARSER;
        }

        public Parser<UserLoginRsp> getParserForType() {
            return UserLoginRsp.PARSER;
        }

        public UserLoginRsp getDefaultInstanceForType() {
            return UserLoginRsp.DEFAULT_INSTANCE;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserLoginRspOrBuilder {
            private int bitField0_;
            private int code_;
            private Object msg_;
            private Result resultVo_;
            private SingleFieldBuilderV3<Result, Result.Builder, ResultOrBuilder> resultVoBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return User.getUserLoginRspDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return User.getUserLoginRspFieldAccessorTable().ensureFieldAccessorsInitialized(UserLoginRsp.class, Builder.class);
            }

            private Builder() {
                super();
                this.msg_ = "";
                this.resultVo_ = null;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.msg_ = "";
                this.resultVo_ = null;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if(UserLoginRsp.alwaysUseFieldBuilders) {
                    this.getResultVoFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.code_ = 0;
                this.bitField0_ &= -2;
                this.msg_ = "";
                this.bitField0_ &= -3;
                if(this.resultVoBuilder_ == null) {
                    this.resultVo_ = null;
                }
                else {
                    this.resultVoBuilder_.clear();
                }

                this.bitField0_ &= -5;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return User.getUserLoginRspDescriptor();
            }

            public UserLoginRsp getDefaultInstanceForType() {
                return UserLoginRsp.getDefaultInstance();
            }

            public UserLoginRsp build() {
                UserLoginRsp result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }

                return result;
            }

            public UserLoginRsp buildPartial() {
                UserLoginRsp result = new UserLoginRsp(this);
                int fromBitField = this.bitField0_;
                int toBitField = (fromBitField & 1) == 1 ? 1 : 0;
                result.code_ = this.code_;
                if((fromBitField & 2) == 2) {
                    toBitField |= 2;
                }

                result.msg_ = this.msg_;
                if((fromBitField & 4) == 4) {
                    toBitField |= 4;
                }

                if(this.resultVoBuilder_ == null) {
                    result.resultVo_ = this.resultVo_;
                }
                else {
                    result.resultVo_ = this.resultVoBuilder_.build();
                }

                result.bitField0_ = toBitField;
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

            public Builder mergeFrom(Message other) {
                if((other instanceof UserLoginRsp)) {
                    return this.mergeFrom(((UserLoginRsp)other));
                }

                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(UserLoginRsp other) {
                if(other == UserLoginRsp.getDefaultInstance()) {
                    return this;
                }

                if(other.hasCode()) {
                    this.setCode(other.getCode());
                }

                if(other.hasMsg()) {
                    this.bitField0_ |= 2;
                    this.msg_ = other.msg_;
                    this.onChanged();
                }

                if(other.hasResultVo()) {
                    this.mergeResultVo(other.getResultVo());
                }

                this.mergeUnknownFields(other.unknownFields);
                this.onChanged();
                return this;
            }

            public final boolean isInitialized() {
                if(!this.hasCode()) {
                    return false;
                }

                return !this.hasResultVo() || this.getResultVo().isInitialized();
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UserLoginRsp parsedMessage = null;
                try {
                    parsedMessage = UserLoginRsp.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch(InvalidProtocolBufferException e) {
                    parsedMessage = (UserLoginRsp)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }
                finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }

                return this;
            }

            public boolean hasCode() {
                return (this.bitField0_ & 1) == 1;
            }

            public int getCode() {
                return this.code_;
            }

            public Builder setCode(int value) {
                this.bitField0_ |= 1;
                this.code_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearCode() {
                this.bitField0_ &= -2;
                this.code_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasMsg() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getMsg() {
                Object ref = this.msg_;
                if(!(ref instanceof String)) {
                    ByteString bytes = (ByteString)ref;
                    String value = bytes.toStringUtf8();
                    if(bytes.isValidUtf8()) {
                        this.msg_ = value;
                    }

                    return value;
                }

                return (String)ref;
            }

            public ByteString getMsgBytes() {
                Object ref = this.msg_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.msg_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public Builder setMsg(String value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.msg_ = value;
                this.onChanged();
                return this;
            }

            public Builder setMsgBytes(ByteString value) {
                Objects.requireNonNull(value);
                this.bitField0_ |= 2;
                this.msg_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearMsg() {
                this.bitField0_ &= -3;
                this.msg_ = UserLoginRsp.getDefaultInstance().getMsg();
                this.onChanged();
                return this;
            }

            public boolean hasResultVo() {
                return (this.bitField0_ & 4) == 4;
            }

            public Result getResultVo() {
                return this.resultVoBuilder_ == null ? (this.resultVo_ == null ? Result.getDefaultInstance() : this.resultVo_) : this.resultVoBuilder_.getMessage();
            }

            public Builder setResultVo(Result value) {
                if(this.resultVoBuilder_ == null) {
                    Objects.requireNonNull(value);
                    this.resultVo_ = value;
                    this.onChanged();
                }
                else {
                    this.resultVoBuilder_.setMessage(value);
                }

                this.bitField0_ |= 4;
                return this;
            }

            public Builder setResultVo(Result.Builder builderForValue) {
                if(this.resultVoBuilder_ == null) {
                    this.resultVo_ = builderForValue.build();
                    this.onChanged();
                }
                else {
                    this.resultVoBuilder_.setMessage(builderForValue.build());
                }

                this.bitField0_ |= 4;
                return this;
            }

            public Builder mergeResultVo(Result value) {
                if(this.resultVoBuilder_ == null) {
                    if((this.bitField0_ & 4) == 4 && (this.resultVo_ != null) && (this.resultVo_ != Result.getDefaultInstance())) {
                        value = Result.newBuilder(this.resultVo_).mergeFrom(value).buildPartial();
                    }

                    this.resultVo_ = value;
                    this.onChanged();
                }
                else {
                    this.resultVoBuilder_.mergeFrom(value);
                }

                this.bitField0_ |= 4;
                return this;
            }

            public Builder clearResultVo() {
                if(this.resultVoBuilder_ == null) {
                    this.resultVo_ = null;
                    this.onChanged();
                }
                else {
                    this.resultVoBuilder_.clear();
                }

                this.bitField0_ &= -5;
                return this;
            }

            public Result.Builder getResultVoBuilder() {
                this.bitField0_ |= 4;
                this.onChanged();
                return this.getResultVoFieldBuilder().getBuilder();
            }

            public ResultOrBuilder getResultVoOrBuilder() {
                if(this.resultVoBuilder_ != null) {
                    return this.resultVoBuilder_.getMessageOrBuilder();
                }

                return this.resultVo_ == null ? Result.getDefaultInstance() : this.resultVo_;
            }

            private SingleFieldBuilderV3<Result, Result.Builder, ResultOrBuilder> getResultVoFieldBuilder() {
                if(this.resultVoBuilder_ == null) {
                    this.resultVoBuilder_ = new SingleFieldBuilderV3<>(this.getResultVo(), this.getParentForChildren(), this.isClean());
                    this.resultVo_ = null;
                }

                return this.resultVoBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        public interface ResultOrBuilder extends MessageOrBuilder {
            String getID();

            ByteString getIDBytes();

            String getToken();

            ByteString getTokenBytes();

            String getEmail();

            ByteString getEmailBytes();

            String getNickName();

            ByteString getNickNameBytes();

            String getTgt();

            ByteString getTgtBytes();

            String getMobile();

            ByteString getMobileBytes();

            String getUserName();

            ByteString getUserNameBytes();

            String getHeadImgUrl();

            ByteString getHeadImgUrlBytes();

            RaltarelBaseProto.ExtensionsData getData();

            RaltarelBaseProto.ExtensionsDataOrBuilder getDataOrBuilder();

            boolean hasID();

            boolean hasToken();

            boolean hasEmail();

            boolean hasNickName();

            boolean hasTgt();

            boolean hasMobile();

            boolean hasUserName();

            boolean hasHeadImgUrl();

            boolean hasData();
        }

        public static final class Result extends GeneratedMessageV3 implements ResultOrBuilder {
            public static final int DATA_FIELD_NUMBER = 9;
            public static final int EMAIL_FIELD_NUMBER = 3;
            public static final int HEADIMGURL_FIELD_NUMBER = 8;
            public static final int ID_FIELD_NUMBER = 1;
            public static final int MOBILE_FIELD_NUMBER = 6;
            public static final int NICKNAME_FIELD_NUMBER = 4;
            public static final int TGT_FIELD_NUMBER = 5;
            public static final int TOKEN_FIELD_NUMBER = 2;
            public static final int USERNAME_FIELD_NUMBER = 7;
            private static final long serialVersionUID = 0L;
            private static final Result DEFAULT_INSTANCE = new Result();
            @Deprecated
            public static final Parser<Result> PARSER = new AbstractParser<Result>() {
                public Result parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new Result(input, extensionRegistry);
                }
            };
            private byte memoizedIsInitialized;
            private int bitField0_;
            private volatile Object iD_;
            private volatile Object token_;
            private volatile Object email_;
            private volatile Object nickName_;
            private volatile Object tgt_;
            private volatile Object mobile_;
            private volatile Object userName_;
            private volatile Object headImgUrl_;
            private RaltarelBaseProto.ExtensionsData data_;

            private Result(GeneratedMessageV3.Builder<?> builder) {
                super(builder);
                this.memoizedIsInitialized = -1;
            }

            private Result() {
                this.memoizedIsInitialized = -1;
                this.iD_ = "";
                this.token_ = "";
                this.email_ = "";
                this.nickName_ = "";
                this.tgt_ = "";
                this.mobile_ = "";
                this.userName_ = "";
                this.headImgUrl_ = "";
            }

            private Result(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this();
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0: {
                                done = true;
                                break;
                            }
                            case 10: {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 1;
                                this.iD_ = bytes;
                                break;
                            }
                            case 18: {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 2;
                                this.token_ = bytes;
                                break;
                            }
                            case 26: {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 4;
                                this.email_ = bytes;
                                break;
                            }
                            case 34: {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 8;
                                this.nickName_ = bytes;
                                break;
                            }
                            case 42: {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 16;
                                this.tgt_ = bytes;
                                break;
                            }
                            case 50: {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 32;
                                this.mobile_ = bytes;
                                break;
                            }
                            case 58: {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 64;
                                this.userName_ = bytes;
                                break;
                            }
                            case 66: {
                                ByteString bytes = input.readBytes();
                                this.bitField0_ |= 128;
                                this.headImgUrl_ = bytes;
                                break;
                            }
                            case 74: {
                                RaltarelBaseProto.ExtensionsData.Builder dataBuilder = null;
                                if((this.bitField0_ & 256) == 256) {
                                    dataBuilder = this.data_.toBuilder();
                                }

                                this.data_ = input.readMessage(RaltarelBaseProto.ExtensionsData.PARSER, extensionRegistry);
                                if(dataBuilder != null) {
                                    dataBuilder.mergeFrom(this.data_);
                                    this.data_ = dataBuilder.buildPartial();
                                }

                                this.bitField0_ |= 256;
                                break;
                            }
                            default: {
                                if(!this.parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                }

                                break;
                            }
                        }
                    }
                }
                catch(InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                }
                catch(IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                }
                finally {
                    this.unknownFields = unknownFieldsBuilder.build();
                    this.makeExtensionsImmutable();
                }
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return User.getResultDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return User.getResultFieldAccessorTable().ensureFieldAccessorsInitialized(Result.class, Builder.class);
            }

            public boolean hasID() {
                return (this.bitField0_ & 1) == 1;
            }

            public String getID() {
                Object ref = this.iD_;
                if(ref instanceof String) {
                    return (String)ref;
                }

                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if(bytes.isValidUtf8()) {
                    this.iD_ = value;
                }

                return value;
            }

            public ByteString getIDBytes() {
                Object ref = this.iD_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.iD_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public boolean hasToken() {
                return (this.bitField0_ & 2) == 2;
            }

            public String getToken() {
                Object ref = this.token_;
                if(ref instanceof String) {
                    return (String)ref;
                }

                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if(bytes.isValidUtf8()) {
                    this.token_ = value;
                }

                return value;
            }

            public ByteString getTokenBytes() {
                Object ref = this.token_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.token_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public boolean hasEmail() {
                return (this.bitField0_ & 4) == 4;
            }

            public String getEmail() {
                Object ref = this.email_;
                if(ref instanceof String) {
                    return (String)ref;
                }

                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if(bytes.isValidUtf8()) {
                    this.email_ = value;
                }

                return value;
            }

            public ByteString getEmailBytes() {
                Object ref = this.email_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.email_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public boolean hasNickName() {
                return (this.bitField0_ & 8) == 8;
            }

            public String getNickName() {
                Object ref = this.nickName_;
                if(ref instanceof String) {
                    return (String)ref;
                }

                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if(bytes.isValidUtf8()) {
                    this.nickName_ = value;
                }

                return value;
            }

            public ByteString getNickNameBytes() {
                Object ref = this.nickName_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.nickName_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public boolean hasTgt() {
                return (this.bitField0_ & 16) == 16;
            }

            public String getTgt() {
                Object ref = this.tgt_;
                if(ref instanceof String) {
                    return (String)ref;
                }

                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if(bytes.isValidUtf8()) {
                    this.tgt_ = value;
                }

                return value;
            }

            public ByteString getTgtBytes() {
                Object ref = this.tgt_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.tgt_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public boolean hasMobile() {
                return (this.bitField0_ & 32) == 32;
            }

            public String getMobile() {
                Object ref = this.mobile_;
                if(ref instanceof String) {
                    return (String)ref;
                }

                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if(bytes.isValidUtf8()) {
                    this.mobile_ = value;
                }

                return value;
            }

            public ByteString getMobileBytes() {
                Object ref = this.mobile_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.mobile_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public boolean hasUserName() {
                return (this.bitField0_ & 64) == 64;
            }

            public String getUserName() {
                Object ref = this.userName_;
                if(ref instanceof String) {
                    return (String)ref;
                }

                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if(bytes.isValidUtf8()) {
                    this.userName_ = value;
                }

                return value;
            }

            public ByteString getUserNameBytes() {
                Object ref = this.userName_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.userName_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public boolean hasHeadImgUrl() {
                return (this.bitField0_ & 128) == 128;
            }

            public String getHeadImgUrl() {
                Object ref = this.headImgUrl_;
                if(ref instanceof String) {
                    return (String)ref;
                }

                ByteString bytes = (ByteString)ref;
                String value = bytes.toStringUtf8();
                if(bytes.isValidUtf8()) {
                    this.headImgUrl_ = value;
                }

                return value;
            }

            public ByteString getHeadImgUrlBytes() {
                Object ref = this.headImgUrl_;
                if((ref instanceof String)) {
                    ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                    this.headImgUrl_ = bytes;
                    return bytes;
                }

                return (ByteString)ref;
            }

            public boolean hasData() {
                return (this.bitField0_ & 256) == 256;
            }

            public RaltarelBaseProto.ExtensionsData getData() {
                RaltarelBaseProto.ExtensionsData data = this.data_;
                return data == null ? RaltarelBaseProto.ExtensionsData.getDefaultInstance() : data;
            }

            public RaltarelBaseProto.ExtensionsDataOrBuilder getDataOrBuilder() {
                RaltarelBaseProto.ExtensionsData data = this.data_;
                return data == null ? RaltarelBaseProto.ExtensionsData.getDefaultInstance() : data;
            }

            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if(isInitialized == 1) {
                    return true;
                }

                if(isInitialized == 0) {
                    return false;
                }

                if(!this.hasID()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }

                if(!this.hasToken()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }

                if(!this.hasTgt()) {
                    this.memoizedIsInitialized = 0;
                    return false;
                }

                if(this.hasData()) {
                    if(this.getData().isInitialized()) {
                        this.memoizedIsInitialized = 1;
                        return true;
                    }

                    this.memoizedIsInitialized = 0;
                    return false;
                }

                this.memoizedIsInitialized = 1;
                return true;
            }

            public void writeTo(CodedOutputStream output) throws IOException {
                if((this.bitField0_ & 1) == 1) {
                    Result.writeString(output, 1, this.iD_);
                }

                if((this.bitField0_ & 2) == 2) {
                    Result.writeString(output, 2, this.token_);
                }

                if((this.bitField0_ & 4) == 4) {
                    Result.writeString(output, 3, this.email_);
                }

                if((this.bitField0_ & 8) == 8) {
                    Result.writeString(output, 4, this.nickName_);
                }

                if((this.bitField0_ & 16) == 16) {
                    Result.writeString(output, 5, this.tgt_);
                }

                if((this.bitField0_ & 32) == 32) {
                    Result.writeString(output, 6, this.mobile_);
                }

                if((this.bitField0_ & 64) == 64) {
                    Result.writeString(output, 7, this.userName_);
                }

                if((this.bitField0_ & 128) == 128) {
                    Result.writeString(output, 8, this.headImgUrl_);
                }

                if((this.bitField0_ & 256) == 256) {
                    output.writeMessage(9, this.getData());
                }

                this.unknownFields.writeTo(output);
            }

            public int getSerializedSize() {
                int size = this.memoizedSize;
                if(size != -1) {
                    return size;
                }

                size = 0;
                if((this.bitField0_ & 1) == 1) {
                    size += (Result.computeStringSize(1, this.iD_));
                }

                if((this.bitField0_ & 2) == 2) {
                    size += (Result.computeStringSize(2, this.token_));
                }

                if((this.bitField0_ & 4) == 4) {
                    size += (Result.computeStringSize(3, this.email_));
                }

                if((this.bitField0_ & 8) == 8) {
                    size += (Result.computeStringSize(4, this.nickName_));
                }

                if((this.bitField0_ & 16) == 16) {
                    size += (Result.computeStringSize(5, this.tgt_));
                }

                if((this.bitField0_ & 32) == 32) {
                    size += (Result.computeStringSize(6, this.mobile_));
                }

                if((this.bitField0_ & 64) == 64) {
                    size += (Result.computeStringSize(7, this.userName_));
                }

                if((this.bitField0_ & 128) == 128) {
                    size += (Result.computeStringSize(8, this.headImgUrl_));
                }

                if((this.bitField0_ & 256) == 256) {
                    size += (CodedOutputStream.computeMessageSize(9, this.getData()));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }

            public boolean equals(Object obj) {
                if(obj == this) {
                    return true;
                }

                if(!(obj instanceof Result)) {
                    return super.equals(obj);
                }

                Result other = (Result)obj;
                boolean result = this.hasID() == other.hasID();
                if(this.hasID()) {
                    result = result && this.getID().equals(other.getID());
                }

                result = result && this.hasToken() == other.hasToken();
                if(this.hasToken()) {
                    result = result && this.getToken().equals(other.getToken());
                }

                result = result && this.hasEmail() == other.hasEmail();
                if(this.hasEmail()) {
                    result = result && this.getEmail().equals(other.getEmail());
                }

                result = result && this.hasNickName() == other.hasNickName();
                if(this.hasNickName()) {
                    result = result && this.getNickName().equals(other.getNickName());
                }

                result = result && this.hasTgt() == other.hasTgt();
                if(this.hasTgt()) {
                    result = result && this.getTgt().equals(other.getTgt());
                }

                result = result && this.hasMobile() == other.hasMobile();
                if(this.hasMobile()) {
                    result = result && this.getMobile().equals(other.getMobile());
                }

                result = result && this.hasUserName() == other.hasUserName();
                if(this.hasUserName()) {
                    result = result && this.getUserName().equals(other.getUserName());
                }

                result = result && this.hasHeadImgUrl() == other.hasHeadImgUrl();
                if(this.hasHeadImgUrl()) {
                    result = result && this.getHeadImgUrl().equals(other.getHeadImgUrl());
                }

                result = result && this.hasData() == other.hasData();
                if(this.hasData()) {
                    result = result && this.getData().equals(other.getData());
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }

            public int hashCode() {
                if(this.memoizedHashCode != 0) {
                    return this.memoizedHashCode;
                }

                int hash = 779 + this.getDescriptorForType().hashCode();
                if(this.hasID()) {
                    hash = hash * 37 + 1;
                    hash = hash * 53 + this.getID().hashCode();
                }

                if(this.hasToken()) {
                    hash = hash * 37 + 2;
                    hash = hash * 53 + this.getToken().hashCode();
                }

                if(this.hasEmail()) {
                    hash = hash * 37 + 3;
                    hash = hash * 53 + this.getEmail().hashCode();
                }

                if(this.hasNickName()) {
                    hash = hash * 37 + 4;
                    hash = hash * 53 + this.getNickName().hashCode();
                }

                if(this.hasTgt()) {
                    hash = hash * 37 + 5;
                    hash = hash * 53 + this.getTgt().hashCode();
                }

                if(this.hasMobile()) {
                    hash = hash * 37 + 6;
                    hash = hash * 53 + this.getMobile().hashCode();
                }

                if(this.hasUserName()) {
                    hash = hash * 37 + 7;
                    hash = hash * 53 + this.getUserName().hashCode();
                }

                if(this.hasHeadImgUrl()) {
                    hash = hash * 37 + 8;
                    hash = hash * 53 + this.getHeadImgUrl().hashCode();
                }

                if(this.hasData()) {
                    hash = hash * 37 + 9;
                    hash = hash * 53 + this.getData().hashCode();
                }

                hash = hash * 29 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }

            public static Result parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return Result.PARSER.parseFrom(data);
            }

            public static Result parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return Result.PARSER.parseFrom(data, extensionRegistry);
            }

            public static Result parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return Result.PARSER.parseFrom(data);
            }

            public static Result parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return Result.PARSER.parseFrom(data, extensionRegistry);
            }

            public static Result parseFrom(CodedInputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(Result.PARSER, input);
            }

            public static Result parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(Result.PARSER, input, extensionRegistry);
            }

            public static Result parseFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseWithIOException(Result.PARSER, input);
            }

            public static Result parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseWithIOException(Result.PARSER, input, extensionRegistry);
            }

            public static Result parseDelimitedFrom(InputStream input) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(Result.PARSER, input);
            }

            public static Result parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return GeneratedMessageV3.parseDelimitedWithIOException(Result.PARSER, input, extensionRegistry);
            }

            public Builder newBuilderForType() {
                return Result.newBuilder();
            }

            public static Builder newBuilder() {
                return Result.DEFAULT_INSTANCE.toBuilder();
            }

            public static Builder newBuilder(Result prototype) {
                return Result.DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return this == Result.DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
            }

            public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
                return new Builder(parent);
            }

            public static Result getDefaultInstance() {
                return Result.DEFAULT_INSTANCE;
            }

            public static Parser<Result> parser() {
                return Result.PARSER;
            }

            public Parser<Result> getParserForType() {
                return Result.PARSER;
            }

            public Result getDefaultInstanceForType() {
                return Result.DEFAULT_INSTANCE;
            }

            public final UnknownFieldSet getUnknownFields() {
                return this.unknownFields;
            }

            public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ResultOrBuilder {
                private int bitField0_;
                private Object iD_;
                private Object token_;
                private Object email_;
                private Object nickName_;
                private Object tgt_;
                private Object mobile_;
                private Object userName_;
                private Object headImgUrl_;
                private RaltarelBaseProto.ExtensionsData data_;
                private SingleFieldBuilderV3<RaltarelBaseProto.ExtensionsData, RaltarelBaseProto.ExtensionsData.Builder, RaltarelBaseProto.ExtensionsDataOrBuilder> dataBuilder_;

                public static final Descriptors.Descriptor getDescriptor() {
                    return User.getResultDescriptor();
                }

                public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                    return User.getResultFieldAccessorTable().ensureFieldAccessorsInitialized(Result.class, Builder.class);
                }

                private Builder() {
                    super();
                    this.iD_ = "";
                    this.token_ = "";
                    this.email_ = "";
                    this.nickName_ = "";
                    this.tgt_ = "";
                    this.mobile_ = "";
                    this.userName_ = "";
                    this.headImgUrl_ = "";
                    this.data_ = null;
                    this.maybeForceBuilderInitialization();
                }

                private Builder(GeneratedMessageV3.BuilderParent parent) {
                    super(parent);
                    this.iD_ = "";
                    this.token_ = "";
                    this.email_ = "";
                    this.nickName_ = "";
                    this.tgt_ = "";
                    this.mobile_ = "";
                    this.userName_ = "";
                    this.headImgUrl_ = "";
                    this.data_ = null;
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    if(Result.alwaysUseFieldBuilders) {
                        this.getDataFieldBuilder();
                    }
                }

                public Builder clear() {
                    super.clear();
                    this.iD_ = "";
                    this.bitField0_ &= -2;
                    this.token_ = "";
                    this.bitField0_ &= -3;
                    this.email_ = "";
                    this.bitField0_ &= -5;
                    this.nickName_ = "";
                    this.bitField0_ &= -9;
                    this.tgt_ = "";
                    this.bitField0_ &= -17;
                    this.mobile_ = "";
                    this.bitField0_ &= -33;
                    this.userName_ = "";
                    this.bitField0_ &= -65;
                    this.headImgUrl_ = "";
                    this.bitField0_ &= -129;
                    if(this.dataBuilder_ == null) {
                        this.data_ = null;
                    }
                    else {
                        this.dataBuilder_.clear();
                    }

                    this.bitField0_ &= -257;
                    return this;
                }

                public Descriptors.Descriptor getDescriptorForType() {
                    return User.getResultDescriptor();
                }

                public Result getDefaultInstanceForType() {
                    return Result.getDefaultInstance();
                }

                public Result build() {
                    Result result = this.buildPartial();
                    if(!result.isInitialized()) {
                        throw AbstractMessage.Builder.newUninitializedMessageException(result);
                    }

                    return result;
                }

                public Result buildPartial() {
                    Result result = new Result(this);
                    int fromBitField = this.bitField0_;
                    int toBitField = (fromBitField & 1) == 1 ? 1 : 0;
                    result.iD_ = this.iD_;
                    if((fromBitField & 2) == 2) {
                        toBitField |= 2;
                    }

                    result.token_ = this.token_;
                    if((fromBitField & 4) == 4) {
                        toBitField |= 4;
                    }

                    result.email_ = this.email_;
                    if((fromBitField & 8) == 8) {
                        toBitField |= 8;
                    }

                    result.nickName_ = this.nickName_;
                    if((fromBitField & 16) == 16) {
                        toBitField |= 16;
                    }

                    result.tgt_ = this.tgt_;
                    if((fromBitField & 32) == 32) {
                        toBitField |= 32;
                    }

                    result.mobile_ = this.mobile_;
                    if((fromBitField & 64) == 64) {
                        toBitField |= 64;
                    }

                    result.userName_ = this.userName_;
                    if((fromBitField & 128) == 128) {
                        toBitField |= 128;
                    }

                    result.headImgUrl_ = this.headImgUrl_;
                    if((fromBitField & 256) == 256) {
                        toBitField |= 256;
                    }

                    if(this.dataBuilder_ == null) {
                        result.data_ = this.data_;
                    }
                    else {
                        result.data_ = this.dataBuilder_.build();
                    }

                    result.bitField0_ = toBitField;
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

                public Builder mergeFrom(Message other) {
                    if((other instanceof Result)) {
                        return this.mergeFrom(((Result)other));
                    }

                    super.mergeFrom(other);
                    return this;
                }

                public Builder mergeFrom(Result other) {
                    if(other == Result.getDefaultInstance()) {
                        return this;
                    }

                    if(other.hasID()) {
                        this.bitField0_ |= 1;
                        this.iD_ = other.iD_;
                        this.onChanged();
                    }

                    if(other.hasToken()) {
                        this.bitField0_ |= 2;
                        this.token_ = other.token_;
                        this.onChanged();
                    }

                    if(other.hasEmail()) {
                        this.bitField0_ |= 4;
                        this.email_ = other.email_;
                        this.onChanged();
                    }

                    if(other.hasNickName()) {
                        this.bitField0_ |= 8;
                        this.nickName_ = other.nickName_;
                        this.onChanged();
                    }

                    if(other.hasTgt()) {
                        this.bitField0_ |= 16;
                        this.tgt_ = other.tgt_;
                        this.onChanged();
                    }

                    if(other.hasMobile()) {
                        this.bitField0_ |= 32;
                        this.mobile_ = other.mobile_;
                        this.onChanged();
                    }

                    if(other.hasUserName()) {
                        this.bitField0_ |= 64;
                        this.userName_ = other.userName_;
                        this.onChanged();
                    }

                    if(other.hasHeadImgUrl()) {
                        this.bitField0_ |= 128;
                        this.headImgUrl_ = other.headImgUrl_;
                        this.onChanged();
                    }

                    if(other.hasData()) {
                        this.mergeData(other.getData());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }

                public final boolean isInitialized() {
                    if(!this.hasID()) {
                        return false;
                    }

                    if(!this.hasToken()) {
                        return false;
                    }

                    if(!this.hasTgt()) {
                        return false;
                    }

                    return this.hasData() ? this.getData().isInitialized() : true;
                }

                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    Result parsedMessage = null;
                    try {
                        parsedMessage = Result.PARSER.parsePartialFrom(input, extensionRegistry);
                    }
                    catch(InvalidProtocolBufferException e) {
                        parsedMessage = (Result)e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                    finally {
                        if(parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }
                    }

                    return this;
                }

                public boolean hasID() {
                    return (this.bitField0_ & 1) == 1;
                }

                public String getID() {
                    Object ref = this.iD_;
                    if(!(ref instanceof String)) {
                        ByteString bytes = (ByteString)ref;
                        String value = bytes.toStringUtf8();
                        if(bytes.isValidUtf8()) {
                            this.iD_ = value;
                        }

                        return value;
                    }

                    return (String)ref;
                }

                public ByteString getIDBytes() {
                    Object ref = this.iD_;
                    if((ref instanceof String)) {
                        ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                        this.iD_ = bytes;
                        return bytes;
                    }

                    return (ByteString)ref;
                }

                public Builder setID(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 1;
                    this.iD_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder setIDBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 1;
                    this.iD_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder clearID() {
                    this.bitField0_ &= -2;
                    this.iD_ = Result.getDefaultInstance().getID();
                    this.onChanged();
                    return this;
                }

                public boolean hasToken() {
                    return (this.bitField0_ & 2) == 2;
                }

                public String getToken() {
                    Object ref = this.token_;
                    if(!(ref instanceof String)) {
                        ByteString bytes = (ByteString)ref;
                        String value = bytes.toStringUtf8();
                        if(bytes.isValidUtf8()) {
                            this.token_ = value;
                        }

                        return value;
                    }

                    return (String)ref;
                }

                public ByteString getTokenBytes() {
                    Object ref = this.token_;
                    if((ref instanceof String)) {
                        ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                        this.token_ = bytes;
                        return bytes;
                    }

                    return (ByteString)ref;
                }

                public Builder setToken(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 2;
                    this.token_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder setTokenBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 2;
                    this.token_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder clearToken() {
                    this.bitField0_ &= -3;
                    this.token_ = Result.getDefaultInstance().getToken();
                    this.onChanged();
                    return this;
                }

                public boolean hasEmail() {
                    return (this.bitField0_ & 4) == 4;
                }

                public String getEmail() {
                    Object ref = this.email_;
                    if(!(ref instanceof String)) {
                        ByteString bytes = (ByteString)ref;
                        String value = bytes.toStringUtf8();
                        if(bytes.isValidUtf8()) {
                            this.email_ = value;
                        }

                        return value;
                    }

                    return (String)ref;
                }

                public ByteString getEmailBytes() {
                    Object ref = this.email_;
                    if((ref instanceof String)) {
                        ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                        this.email_ = bytes;
                        return bytes;
                    }

                    return (ByteString)ref;
                }

                public Builder setEmail(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 4;
                    this.email_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder setEmailBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 4;
                    this.email_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder clearEmail() {
                    this.bitField0_ &= -5;
                    this.email_ = Result.getDefaultInstance().getEmail();
                    this.onChanged();
                    return this;
                }

                public boolean hasNickName() {
                    return (this.bitField0_ & 8) == 8;
                }

                public String getNickName() {
                    Object ref = this.nickName_;
                    if(!(ref instanceof String)) {
                        ByteString bytes = (ByteString)ref;
                        String value = bytes.toStringUtf8();
                        if(bytes.isValidUtf8()) {
                            this.nickName_ = value;
                        }

                        return value;
                    }

                    return (String)ref;
                }

                public ByteString getNickNameBytes() {
                    Object ref = this.nickName_;
                    if((ref instanceof String)) {
                        ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                        this.nickName_ = bytes;
                        return bytes;
                    }

                    return (ByteString)ref;
                }

                public Builder setNickName(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 8;
                    this.nickName_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder setNickNameBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 8;
                    this.nickName_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder clearNickName() {
                    this.bitField0_ &= -9;
                    this.nickName_ = Result.getDefaultInstance().getNickName();
                    this.onChanged();
                    return this;
                }

                public boolean hasTgt() {
                    return (this.bitField0_ & 16) == 16;
                }

                public String getTgt() {
                    Object ref = this.tgt_;
                    if(!(ref instanceof String)) {
                        ByteString bytes = (ByteString)ref;
                        String value = bytes.toStringUtf8();
                        if(bytes.isValidUtf8()) {
                            this.tgt_ = value;
                        }

                        return value;
                    }

                    return (String)ref;
                }

                public ByteString getTgtBytes() {
                    Object ref = this.tgt_;
                    if((ref instanceof String)) {
                        ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                        this.tgt_ = bytes;
                        return bytes;
                    }

                    return (ByteString)ref;
                }

                public Builder setTgt(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 16;
                    this.tgt_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder setTgtBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 16;
                    this.tgt_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder clearTgt() {
                    this.bitField0_ &= -17;
                    this.tgt_ = Result.getDefaultInstance().getTgt();
                    this.onChanged();
                    return this;
                }

                public boolean hasMobile() {
                    return (this.bitField0_ & 32) == 32;
                }

                public String getMobile() {
                    Object ref = this.mobile_;
                    if(!(ref instanceof String)) {
                        ByteString bytes = (ByteString)ref;
                        String value = bytes.toStringUtf8();
                        if(bytes.isValidUtf8()) {
                            this.mobile_ = value;
                        }

                        return value;
                    }

                    return (String)ref;
                }

                public ByteString getMobileBytes() {
                    Object ref = this.mobile_;
                    if((ref instanceof String)) {
                        ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                        this.mobile_ = bytes;
                        return bytes;
                    }

                    return (ByteString)ref;
                }

                public Builder setMobile(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 32;
                    this.mobile_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder setMobileBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 32;
                    this.mobile_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder clearMobile() {
                    this.bitField0_ &= -33;
                    this.mobile_ = Result.getDefaultInstance().getMobile();
                    this.onChanged();
                    return this;
                }

                public boolean hasUserName() {
                    return (this.bitField0_ & 64) == 64;
                }

                public String getUserName() {
                    Object ref = this.userName_;
                    if(!(ref instanceof String)) {
                        ByteString bytes = (ByteString)ref;
                        String value = bytes.toStringUtf8();
                        if(bytes.isValidUtf8()) {
                            this.userName_ = value;
                        }

                        return value;
                    }

                    return (String)ref;
                }

                public ByteString getUserNameBytes() {
                    Object ref = this.userName_;
                    if((ref instanceof String)) {
                        ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                        this.userName_ = bytes;
                        return bytes;
                    }

                    return (ByteString)ref;
                }

                public Builder setUserName(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 64;
                    this.userName_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder setUserNameBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 64;
                    this.userName_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder clearUserName() {
                    this.bitField0_ &= -65;
                    this.userName_ = Result.getDefaultInstance().getUserName();
                    this.onChanged();
                    return this;
                }

                public boolean hasHeadImgUrl() {
                    return (this.bitField0_ & 128) == 128;
                }

                public String getHeadImgUrl() {
                    Object ref = this.headImgUrl_;
                    if(!(ref instanceof String)) {
                        ByteString bytes = (ByteString)ref;
                        String value = bytes.toStringUtf8();
                        if(bytes.isValidUtf8()) {
                            this.headImgUrl_ = value;
                        }

                        return value;
                    }

                    return (String)ref;
                }

                public ByteString getHeadImgUrlBytes() {
                    Object ref = this.headImgUrl_;
                    if((ref instanceof String)) {
                        ByteString bytes = ByteString.copyFromUtf8(((String)ref));
                        this.headImgUrl_ = bytes;
                        return bytes;
                    }

                    return (ByteString)ref;
                }

                public Builder setHeadImgUrl(String value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 128;
                    this.headImgUrl_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder setHeadImgUrlBytes(ByteString value) {
                    Objects.requireNonNull(value);
                    this.bitField0_ |= 128;
                    this.headImgUrl_ = value;
                    this.onChanged();
                    return this;
                }

                public Builder clearHeadImgUrl() {
                    this.bitField0_ &= -129;
                    this.headImgUrl_ = Result.getDefaultInstance().getHeadImgUrl();
                    this.onChanged();
                    return this;
                }

                public boolean hasData() {
                    return (this.bitField0_ & 256) == 256;
                }

                public RaltarelBaseProto.ExtensionsData getData() {
                    return this.dataBuilder_ == null ? (this.data_ == null ? RaltarelBaseProto.ExtensionsData.getDefaultInstance() : this.data_) : this.dataBuilder_.getMessage();
                }

                public Builder setData(RaltarelBaseProto.ExtensionsData value) {
                    if(this.dataBuilder_ == null) {
                        Objects.requireNonNull(value);
                        this.data_ = value;
                        this.onChanged();
                    }
                    else {
                        this.dataBuilder_.setMessage(value);
                    }

                    this.bitField0_ |= 256;
                    return this;
                }

                public Builder setData(RaltarelBaseProto.ExtensionsData.Builder builderForValue) {
                    if(this.dataBuilder_ == null) {
                        this.data_ = builderForValue.build();
                        this.onChanged();
                    }
                    else {
                        this.dataBuilder_.setMessage(builderForValue.build());
                    }

                    this.bitField0_ |= 256;
                    return this;
                }

                public Builder mergeData(RaltarelBaseProto.ExtensionsData value) {
                    if(this.dataBuilder_ == null) {
                        if((this.bitField0_ & 256) == 256 && (this.data_ != null) && (this.data_ != RaltarelBaseProto.ExtensionsData.getDefaultInstance())) {
                            value = RaltarelBaseProto.ExtensionsData.newBuilder(this.data_).mergeFrom(value).buildPartial();
                        }

                        this.data_ = value;
                        this.onChanged();
                    }
                    else {
                        this.dataBuilder_.mergeFrom(value);
                    }

                    this.bitField0_ |= 256;
                    return this;
                }

                public Builder clearData() {
                    if(this.dataBuilder_ == null) {
                        this.data_ = null;
                        this.onChanged();
                    }
                    else {
                        this.dataBuilder_.clear();
                    }

                    this.bitField0_ &= -257;
                    return this;
                }

                public RaltarelBaseProto.ExtensionsData.Builder getDataBuilder() {
                    this.bitField0_ |= 256;
                    this.onChanged();
                    return this.getDataFieldBuilder().getBuilder();
                }

                public RaltarelBaseProto.ExtensionsDataOrBuilder getDataOrBuilder() {
                    if(this.dataBuilder_ != null) {
                        return this.dataBuilder_.getMessageOrBuilder();
                    }

                    return this.data_ == null ? RaltarelBaseProto.ExtensionsData.getDefaultInstance() : this.data_;
                }

                private SingleFieldBuilderV3<RaltarelBaseProto.ExtensionsData, RaltarelBaseProto.ExtensionsData.Builder, RaltarelBaseProto.ExtensionsDataOrBuilder> getDataFieldBuilder() {
                    if(this.dataBuilder_ == null) {
                        this.dataBuilder_ = new SingleFieldBuilderV3<>(this.getData(), this.getParentForChildren(), this.isClean());
                        this.data_ = null;
                    }

                    return this.dataBuilder_;
                }

                public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                    return super.setUnknownFields(unknownFields);
                }

                public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                    return super.mergeUnknownFields(unknownFields);
                }
            }

        }

    }

}
