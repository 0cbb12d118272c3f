package calsator;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Userbehaviorstatistics {
   public static Descriptors.FileDescriptor fileDescriptor;
   public static final Descriptors.Descriptor userOptDataDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable userOptDataFieldAccessorTable;
   public static final Descriptors.Descriptor userBehaviorDataRequestDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable userBehaviorDataRequestFieldAccessorTable;
   public static final Descriptors.Descriptor pushResponseDescriptor;
   public static final GeneratedMessageV3.FieldAccessorTable pushResponseFieldAccessorTable;

   public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor descriptor) {
      fileDescriptor = descriptor;
      return descriptor;
   }

   public static Descriptors.FileDescriptor getFileDescriptor() {
      return fileDescriptor;
   }

   public static Descriptors.Descriptor getUserOptDataDescriptor() {
      return userOptDataDescriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getUserOptDataFieldAccessorTable() {
      return userOptDataFieldAccessorTable;
   }

   public static Descriptors.Descriptor getUserBehaviorDataRequestDescriptor() {
      return userBehaviorDataRequestDescriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getUserBehaviorDataRequestFieldAccessorTable() {
      return userBehaviorDataRequestFieldAccessorTable;
   }

   public static Descriptors.Descriptor getPushResponseDescriptor() {
      return pushResponseDescriptor;
   }

   public static GeneratedMessageV3.FieldAccessorTable getPushResponseFieldAccessorTable() {
      return pushResponseFieldAccessorTable;
   }

   static {
      // Serialized proto definition; the descriptors below are looked up from it once it is built.
      String[] descriptorData = new String[]{"\n\u001cuserbehaviorstatistics.proto\u0012\u0007jcproto\"@\n\u000bUserOptData\u0012\u0018\n\u0010operationalIndex\u0018\u0001 \u0002(\t\u0012\u0017\n\u000foperationalTime\u0018\u0002 \u0003(\u0003\"\u009b\u0001\n\u0017UserBehaviorDataRequest\u0012\u0012\n\nClientType\u0018\u0001 \u0001(\t\u0012\u0015\n\rClientVersion\u0018\u0002 \u0001(\t\u0012\u000b\n\u0003UID\u0018\u0003 \u0001(\t\u0012\u000e\n\u0006GOLDID\u0018\u0004 \u0001(\t\u0012\u0010\n\bSerialID\u0018\u0005 \u0001(\t\u0012&\n\bUserData\u0018\u0006 \u0003(\u000b2\u0014.jcproto.UserOptData\"9\n\fPushResponse\u0012)\n\u0006Result\u0018\u0001 \u0002(\u000e2\u0019.jcproto.PushServiceError*P\n\u0010PushServiceError\u0012\u001b\n\u0017PushServiceErrServiceOK\u0010\u0000\u0012\u001f\n\u001aPushServiceErrServiceError\u0010\u00e9\u0007"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            Userbehaviorstatistics.setFileDescriptor(root);
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      userOptDataDescriptor = getFileDescriptor().getMessageTypes().get(0);
      userOptDataFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(userOptDataDescriptor, new String[]{"OperationalIndex", "OperationalTime"});
      userBehaviorDataRequestDescriptor = getFileDescriptor().getMessageTypes().get(1);
      userBehaviorDataRequestFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(userBehaviorDataRequestDescriptor, new String[]{"ClientType", "ClientVersion", "UID", "GOLDID", "SerialID", "UserData"});
      pushResponseDescriptor = getFileDescriptor().getMessageTypes().get(2);
      pushResponseFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(pushResponseDescriptor, new String[]{"Result"});
   }

   public static final class PushResponse extends GeneratedMessageV3 implements PushResponseOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int RESULT_FIELD_NUMBER = 1;
      private int result_;
      private byte memoizedIsInitialized;
      private static final PushResponse DEFAULT_INSTANCE = new PushResponse();
      @Deprecated
      public static final Parser<PushResponse> PARSER = new AbstractParser<PushResponse>() {
         public PushResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new PushResponse(input, extensionRegistry);
         }
      };

      private PushResponse(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private PushResponse() {
         this.memoizedIsInitialized = -1;
         this.result_ = 0;
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private PushResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag;
               int rawValue;
               PushServiceError value;
               tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 8:
                  rawValue = input.readEnum();
                  value = PushServiceError.valueOf(rawValue);
                  if (value != null) {
                     this.bitField0_ |= 1;
                     this.result_ = rawValue;
                  } else {
                     unknownFields.mergeVarintField(1, rawValue);
                  }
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
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Userbehaviorstatistics.pushResponseDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Userbehaviorstatistics.pushResponseFieldAccessorTable.ensureFieldAccessorsInitialized(PushResponse.class, Builder.class);
      }

      public boolean hasResult() {
         return (this.bitField0_ & 1) == 1;
      }

      public PushServiceError getResult() {
         PushServiceError result = PushServiceError.valueOf(this.result_);
         return result == null ? PushServiceError.PushServiceErrServiceOK : result;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasResult()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) == 1) {
            output.writeEnum(1, this.result_);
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
               size += CodedOutputStream.computeEnumSize(1, this.result_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof PushResponse)) {
            return super.equals(obj);
         } else {
            PushResponse other = (PushResponse)obj;
            boolean result = true;
            result = result && this.hasResult() == other.hasResult();
            if (this.hasResult()) {
               result = result && this.result_ == other.result_;
            }

            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = hash * 37 + getDescriptor().hashCode();
            if (this.hasResult()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.result_;
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static PushResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PushResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PushResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static PushResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static PushResponse parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PushResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static PushResponse parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static PushResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static PushResponse parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static PushResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(PushResponse prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      public static PushResponse getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<PushResponse> parser() {
         return PARSER;
      }

      public Parser<PushResponse> getParserForType() {
         return PARSER;
      }

      public PushResponse getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PushResponseOrBuilder {
         private int bitField0_;
         private int result_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Userbehaviorstatistics.pushResponseDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Userbehaviorstatistics.pushResponseFieldAccessorTable.ensureFieldAccessorsInitialized(PushResponse.class, Builder.class);
         }

         private Builder() {
            this.result_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.result_ = 0;
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (PushResponse.alwaysUseFieldBuilders) {
            }

         }

         public Builder clear() {
            super.clear();
            this.result_ = 0;
            this.bitField0_ &= -2;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Userbehaviorstatistics.pushResponseDescriptor;
         }

         public PushResponse getDefaultInstanceForType() {
            return PushResponse.getDefaultInstance();
         }

         public PushResponse build() {
            PushResponse result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public PushResponse buildPartial() {
            PushResponse result = new PushResponse(this);
            int to_bitField0_ = 0;
            if ((this.bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            result.result_ = this.result_;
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

         public Builder mergeFrom(Message other) {
            if (other instanceof PushResponse) {
               return this.mergeFrom((PushResponse)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(PushResponse other) {
            if (other == PushResponse.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasResult()) {
                  this.setResult(other.getResult());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasResult()) {
               return false;
            } else {
               return true;
            }
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            PushResponse parsedMessage = null;

            try {
               parsedMessage = PushResponse.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (PushResponse)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasResult() {
            return (this.bitField0_ & 1) == 1;
         }

         public PushServiceError getResult() {
            PushServiceError result = PushServiceError.valueOf(this.result_);
            return result == null ? PushServiceError.PushServiceErrServiceOK : result;
         }

         public Builder setResult(PushServiceError value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.result_ = value.getNumber();
               this.onChanged();
               return this;
            }
         }

         public Builder clearResult() {
            this.bitField0_ &= -2;
            this.result_ = 0;
            this.onChanged();
            return this;
         }
      }
   }

   public interface PushResponseOrBuilder extends MessageOrBuilder {
      boolean hasResult();

      PushServiceError getResult();
   }

   public static final class UserBehaviorDataRequest extends GeneratedMessageV3 implements UserBehaviorDataRequestOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int CLIENTTYPE_FIELD_NUMBER = 1;
      private volatile Object clientType_;
      public static final int CLIENTVERSION_FIELD_NUMBER = 2;
      private volatile Object clientVersion_;
      public static final int UID_FIELD_NUMBER = 3;
      private volatile Object uID_;
      public static final int GOLDID_FIELD_NUMBER = 4;
      private volatile Object gOLDID_;
      public static final int SERIALID_FIELD_NUMBER = 5;
      private volatile Object serialID_;
      public static final int USERDATA_FIELD_NUMBER = 6;
      private List<UserOptData> userData_;
      private byte memoizedIsInitialized;
      private static final UserBehaviorDataRequest DEFAULT_INSTANCE = new UserBehaviorDataRequest();
      @Deprecated
      public static final Parser<UserBehaviorDataRequest> PARSER = new AbstractParser<UserBehaviorDataRequest>() {
         public UserBehaviorDataRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new UserBehaviorDataRequest(input, extensionRegistry);
         }
      };

      private UserBehaviorDataRequest(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private UserBehaviorDataRequest() {
         this.memoizedIsInitialized = -1;
         this.clientType_ = "";
         this.clientVersion_ = "";
         this.uID_ = "";
         this.gOLDID_ = "";
         this.serialID_ = "";
         this.userData_ = Collections.emptyList();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private UserBehaviorDataRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         int mutable_bitField0_ = 0;
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(!done) {
               int tag = input.readTag();
               ByteString bs;
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 10:
                  bs = input.readBytes();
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
                  if ((mutable_bitField0_ & 32) != 32) {
                     this.userData_ = new ArrayList();
                     mutable_bitField0_ |= 32;
                  }

                  this.userData_.add(input.readMessage(UserOptData.PARSER, extensionRegistry));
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
            if ((mutable_bitField0_ & 32) == 32) {
               this.userData_ = Collections.unmodifiableList(this.userData_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Userbehaviorstatistics.userBehaviorDataRequestDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Userbehaviorstatistics.userBehaviorDataRequestFieldAccessorTable.ensureFieldAccessorsInitialized(UserBehaviorDataRequest.class, Builder.class);
      }

      public boolean hasClientType() {
         return (this.bitField0_ & 1) == 1;
      }

      public String getClientType() {
         Object ref = this.clientType_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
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
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clientType_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasClientVersion() {
         return (this.bitField0_ & 2) == 2;
      }

      public String getClientVersion() {
         Object ref = this.clientVersion_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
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
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.clientVersion_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasUID() {
         return (this.bitField0_ & 4) == 4;
      }

      public String getUID() {
         Object ref = this.uID_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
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
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.uID_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasGOLDID() {
         return (this.bitField0_ & 8) == 8;
      }

      public String getGOLDID() {
         Object ref = this.gOLDID_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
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
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.gOLDID_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public boolean hasSerialID() {
         return (this.bitField0_ & 16) == 16;
      }

      public String getSerialID() {
         Object ref = this.serialID_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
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
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.serialID_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public List<UserOptData> getUserDataList() {
         return this.userData_;
      }

      public List<? extends UserOptDataOrBuilder> getUserDataOrBuilderList() {
         return this.userData_;
      }

      public int getUserDataCount() {
         return this.userData_.size();
      }

      public UserOptData getUserData(int index) {
         return this.userData_.get(index);
      }

      public UserOptDataOrBuilder getUserDataOrBuilder(int index) {
         return (UserOptDataOrBuilder)this.userData_.get(index);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            for(int i = 0; i < this.getUserDataCount(); ++i) {
               if (!this.getUserData(i).isInitialized()) {
                  this.memoizedIsInitialized = 0;
                  return false;
               }
            }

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

         for(int i = 0; i < this.userData_.size(); ++i) {
            output.writeMessage(6, this.userData_.get(i));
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
               size = 0 + GeneratedMessageV3.computeStringSize(1, this.clientType_);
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

            for(int i = 0; i < this.userData_.size(); ++i) {
               size += CodedOutputStream.computeMessageSize(6, this.userData_.get(i));
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof UserBehaviorDataRequest)) {
            return super.equals(obj);
         } else {
            UserBehaviorDataRequest other = (UserBehaviorDataRequest)obj;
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

            result = result && this.getUserDataList().equals(other.getUserDataList());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = hash * 37 + getDescriptor().hashCode();
            if (this.hasClientType()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getClientType().hashCode();
            }

            if (this.hasClientVersion()) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getClientVersion().hashCode();
            }

            if (this.hasUID()) {
               hash = hash * 37 + 3;
               hash = hash * 53 + this.getUID().hashCode();
            }

            if (this.hasGOLDID()) {
               hash = hash * 37 + 4;
               hash = hash * 53 + this.getGOLDID().hashCode();
            }

            if (this.hasSerialID()) {
               hash = hash * 37 + 5;
               hash = hash * 53 + this.getSerialID().hashCode();
            }

            if (this.getUserDataCount() > 0) {
               hash = hash * 37 + 6;
               hash = hash * 53 + this.getUserDataList().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static UserBehaviorDataRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static UserBehaviorDataRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static UserBehaviorDataRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static UserBehaviorDataRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static UserBehaviorDataRequest parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static UserBehaviorDataRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static UserBehaviorDataRequest parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static UserBehaviorDataRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static UserBehaviorDataRequest parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static UserBehaviorDataRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(UserBehaviorDataRequest prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      public static UserBehaviorDataRequest getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<UserBehaviorDataRequest> parser() {
         return PARSER;
      }

      public Parser<UserBehaviorDataRequest> getParserForType() {
         return PARSER;
      }

      public UserBehaviorDataRequest getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserBehaviorDataRequestOrBuilder {
         private int bitField0_;
         private Object clientType_;
         private Object clientVersion_;
         private Object uID_;
         private Object gOLDID_;
         private Object serialID_;
         private List<UserOptData> userData_;
         private RepeatedFieldBuilderV3<UserOptData, UserOptData.Builder, UserOptDataOrBuilder> userDataBuilder_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Userbehaviorstatistics.userBehaviorDataRequestDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Userbehaviorstatistics.userBehaviorDataRequestFieldAccessorTable.ensureFieldAccessorsInitialized(UserBehaviorDataRequest.class, Builder.class);
         }

         private Builder() {
            this.clientType_ = "";
            this.clientVersion_ = "";
            this.uID_ = "";
            this.gOLDID_ = "";
            this.serialID_ = "";
            this.userData_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.clientType_ = "";
            this.clientVersion_ = "";
            this.uID_ = "";
            this.gOLDID_ = "";
            this.serialID_ = "";
            this.userData_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (UserBehaviorDataRequest.alwaysUseFieldBuilders) {
               this.getUserDataFieldBuilder();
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
            if (this.userDataBuilder_ == null) {
               this.userData_ = Collections.emptyList();
               this.bitField0_ &= -33;
            } else {
               this.userDataBuilder_.clear();
            }

            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Userbehaviorstatistics.userBehaviorDataRequestDescriptor;
         }

         public UserBehaviorDataRequest getDefaultInstanceForType() {
            return UserBehaviorDataRequest.getDefaultInstance();
         }

         public UserBehaviorDataRequest build() {
            UserBehaviorDataRequest result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public UserBehaviorDataRequest buildPartial() {
            UserBehaviorDataRequest result = new UserBehaviorDataRequest(this);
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
            if (this.userDataBuilder_ == null) {
               if ((this.bitField0_ & 32) == 32) {
                  this.userData_ = Collections.unmodifiableList(this.userData_);
                  this.bitField0_ &= -33;
               }

               result.userData_ = this.userData_;
            } else {
               result.userData_ = this.userDataBuilder_.build();
            }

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

         public Builder mergeFrom(Message other) {
            if (other instanceof UserBehaviorDataRequest) {
               return this.mergeFrom((UserBehaviorDataRequest)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(UserBehaviorDataRequest other) {
            if (other == UserBehaviorDataRequest.getDefaultInstance()) {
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

               if (this.userDataBuilder_ == null) {
                  if (!other.userData_.isEmpty()) {
                     if (this.userData_.isEmpty()) {
                        this.userData_ = other.userData_;
                        this.bitField0_ &= -33;
                     } else {
                        this.ensureUserDataIsMutable();
                        this.userData_.addAll(other.userData_);
                     }

                     this.onChanged();
                  }
               } else if (!other.userData_.isEmpty()) {
                  if (this.userDataBuilder_.isEmpty()) {
                     this.userDataBuilder_.dispose();
                     this.userDataBuilder_ = null;
                     this.userData_ = other.userData_;
                     this.bitField0_ &= -33;
                     this.userDataBuilder_ = UserBehaviorDataRequest.alwaysUseFieldBuilders ? this.getUserDataFieldBuilder() : null;
                  } else {
                     this.userDataBuilder_.addAllMessages(other.userData_);
                  }
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            for(int i = 0; i < this.getUserDataCount(); ++i) {
               if (!this.getUserData(i).isInitialized()) {
                  return false;
               }
            }

            return true;
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            UserBehaviorDataRequest parsedMessage = null;

            try {
               parsedMessage = UserBehaviorDataRequest.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (UserBehaviorDataRequest)e.getUnfinishedMessage();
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
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.clientType_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getClientTypeBytes() {
            Object ref = this.clientType_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.clientType_ = b;
               return b;
            } else {
               return (ByteString)ref;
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
            this.clientType_ = UserBehaviorDataRequest.getDefaultInstance().getClientType();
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
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.clientVersion_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getClientVersionBytes() {
            Object ref = this.clientVersion_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.clientVersion_ = b;
               return b;
            } else {
               return (ByteString)ref;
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
            this.clientVersion_ = UserBehaviorDataRequest.getDefaultInstance().getClientVersion();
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
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.uID_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getUIDBytes() {
            Object ref = this.uID_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.uID_ = b;
               return b;
            } else {
               return (ByteString)ref;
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
            this.uID_ = UserBehaviorDataRequest.getDefaultInstance().getUID();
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
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.gOLDID_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getGOLDIDBytes() {
            Object ref = this.gOLDID_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.gOLDID_ = b;
               return b;
            } else {
               return (ByteString)ref;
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
            this.gOLDID_ = UserBehaviorDataRequest.getDefaultInstance().getGOLDID();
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
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.serialID_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getSerialIDBytes() {
            Object ref = this.serialID_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.serialID_ = b;
               return b;
            } else {
               return (ByteString)ref;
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
            this.serialID_ = UserBehaviorDataRequest.getDefaultInstance().getSerialID();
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

         private void ensureUserDataIsMutable() {
            if ((this.bitField0_ & 32) != 32) {
               this.userData_ = new ArrayList(this.userData_);
               this.bitField0_ |= 32;
            }

         }

         public List<UserOptData> getUserDataList() {
            return this.userDataBuilder_ == null ? Collections.unmodifiableList(this.userData_) : this.userDataBuilder_.getMessageList();
         }

         public int getUserDataCount() {
            return this.userDataBuilder_ == null ? this.userData_.size() : this.userDataBuilder_.getCount();
         }

         public UserOptData getUserData(int index) {
            return this.userDataBuilder_ == null ? this.userData_.get(index) : this.userDataBuilder_.getMessage(index);
         }

         public Builder setUserData(int index, UserOptData value) {
            if (this.userDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureUserDataIsMutable();
               this.userData_.set(index, value);
               this.onChanged();
            } else {
               this.userDataBuilder_.setMessage(index, value);
            }

            return this;
         }

         public Builder setUserData(int index, UserOptData.Builder builderForValue) {
            if (this.userDataBuilder_ == null) {
               this.ensureUserDataIsMutable();
               this.userData_.set(index, builderForValue.build());
               this.onChanged();
            } else {
               this.userDataBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addUserData(UserOptData value) {
            if (this.userDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureUserDataIsMutable();
               this.userData_.add(value);
               this.onChanged();
            } else {
               this.userDataBuilder_.addMessage(value);
            }

            return this;
         }

         public Builder addUserData(int index, UserOptData value) {
            if (this.userDataBuilder_ == null) {
               if (value == null) {
                  throw new NullPointerException();
               }

               this.ensureUserDataIsMutable();
               this.userData_.add(index, value);
               this.onChanged();
            } else {
               this.userDataBuilder_.addMessage(index, value);
            }

            return this;
         }

         public Builder addUserData(UserOptData.Builder builderForValue) {
            if (this.userDataBuilder_ == null) {
               this.ensureUserDataIsMutable();
               this.userData_.add(builderForValue.build());
               this.onChanged();
            } else {
               this.userDataBuilder_.addMessage(builderForValue.build());
            }

            return this;
         }

         public Builder addUserData(int index, UserOptData.Builder builderForValue) {
            if (this.userDataBuilder_ == null) {
               this.ensureUserDataIsMutable();
               this.userData_.add(index, builderForValue.build());
               this.onChanged();
            } else {
               this.userDataBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
         }

         public Builder addAllUserData(Iterable<? extends UserOptData> values) {
            if (this.userDataBuilder_ == null) {
               this.ensureUserDataIsMutable();
               AbstractMessageLite.Builder.addAll(values, this.userData_);
               this.onChanged();
            } else {
               this.userDataBuilder_.addAllMessages(values);
            }

            return this;
         }

         public Builder clearUserData() {
            if (this.userDataBuilder_ == null) {
               this.userData_ = Collections.emptyList();
               this.bitField0_ &= -33;
               this.onChanged();
            } else {
               this.userDataBuilder_.clear();
            }

            return this;
         }

         public Builder removeUserData(int index) {
            if (this.userDataBuilder_ == null) {
               this.ensureUserDataIsMutable();
               this.userData_.remove(index);
               this.onChanged();
            } else {
               this.userDataBuilder_.remove(index);
            }

            return this;
         }

         public UserOptData.Builder getUserDataBuilder(int index) {
            return this.getUserDataFieldBuilder().getBuilder(index);
         }

         public UserOptDataOrBuilder getUserDataOrBuilder(int index) {
            return this.userDataBuilder_ == null ? (UserOptDataOrBuilder)this.userData_.get(index) : this.userDataBuilder_.getMessageOrBuilder(index);
         }

         public List<? extends UserOptDataOrBuilder> getUserDataOrBuilderList() {
            return this.userDataBuilder_ != null ? this.userDataBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.userData_);
         }

         public UserOptData.Builder addUserDataBuilder() {
            return this.getUserDataFieldBuilder().addBuilder(UserOptData.getDefaultInstance());
         }

         public UserOptData.Builder addUserDataBuilder(int index) {
            return this.getUserDataFieldBuilder().addBuilder(index, UserOptData.getDefaultInstance());
         }

         public List<UserOptData.Builder> getUserDataBuilderList() {
            return this.getUserDataFieldBuilder().getBuilderList();
         }

         private RepeatedFieldBuilderV3<UserOptData, UserOptData.Builder, UserOptDataOrBuilder> getUserDataFieldBuilder() {
            if (this.userDataBuilder_ == null) {
               this.userDataBuilder_ = new RepeatedFieldBuilderV3(this.userData_, (this.bitField0_ & 32) == 32, this.getParentForChildren(), this.isClean());
               this.userData_ = null;
            }

            return this.userDataBuilder_;
         }
      }
   }

   public interface UserBehaviorDataRequestOrBuilder extends MessageOrBuilder {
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

      List<UserOptData> getUserDataList();

      UserOptData getUserData(int index);

      int getUserDataCount();

      List<? extends UserOptDataOrBuilder> getUserDataOrBuilderList();

      UserOptDataOrBuilder getUserDataOrBuilder(int index);
   }

   public static final class UserOptData extends GeneratedMessageV3 implements UserOptDataOrBuilder {
      private static final long serialVersionUID = 0L;
      private int bitField0_;
      public static final int OPERATIONALINDEX_FIELD_NUMBER = 1;
      private volatile Object operationalIndex_;
      public static final int OPERATIONALTIME_FIELD_NUMBER = 2;
      private List<Long> operationalTime_;
      private byte memoizedIsInitialized;
      private static final UserOptData DEFAULT_INSTANCE = new UserOptData();
      @Deprecated
      public static final Parser<UserOptData> PARSER = new AbstractParser<UserOptData>() {
         public UserOptData parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new UserOptData(input, extensionRegistry);
         }
      };

      private UserOptData(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private UserOptData() {
         this.memoizedIsInitialized = -1;
         this.operationalIndex_ = "";
         this.operationalTime_ = Collections.emptyList();
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private UserOptData(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         int mutable_bitField0_ = 0;
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

         try {
            boolean done = false;

            while(true) {
               while(!done) {
                  ByteString bs;
                  int length;
                  int limit;
                  int tag = input.readTag();
                  switch(tag) {
                  case 0:
                     done = true;
                     break;
                  case 10:
                     bs = input.readBytes();
                     this.bitField0_ |= 1;
                     this.operationalIndex_ = bs;
                     break;
                  case 16:
                     if ((mutable_bitField0_ & 2) != 2) {
                        this.operationalTime_ = new ArrayList();
                        mutable_bitField0_ |= 2;
                     }

                     this.operationalTime_.add(input.readInt64());
                     break;
                  case 18:
                     // Packed encoding of the repeated int64 field.
                     length = input.readRawVarint32();
                     limit = input.pushLimit(length);
                     if ((mutable_bitField0_ & 2) != 2 && input.getBytesUntilLimit() > 0) {
                        this.operationalTime_ = new ArrayList();
                        mutable_bitField0_ |= 2;
                     }

                     while(input.getBytesUntilLimit() > 0) {
                        this.operationalTime_.add(input.readInt64());
                     }

                     input.popLimit(limit);
                     break;
                  default:
                     if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                     }
                  }
               }

               return;
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            if ((mutable_bitField0_ & 2) == 2) {
               this.operationalTime_ = Collections.unmodifiableList(this.operationalTime_);
            }

            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }
      }

      public static final Descriptors.Descriptor getDescriptor() {
         return Userbehaviorstatistics.userOptDataDescriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return Userbehaviorstatistics.userOptDataFieldAccessorTable.ensureFieldAccessorsInitialized(UserOptData.class, Builder.class);
      }

      public boolean hasOperationalIndex() {
         return (this.bitField0_ & 1) == 1;
      }

      public String getOperationalIndex() {
         Object ref = this.operationalIndex_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
               this.operationalIndex_ = s;
            }

            return s;
         }
      }

      public ByteString getOperationalIndexBytes() {
         Object ref = this.operationalIndex_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.operationalIndex_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public List<Long> getOperationalTimeList() {
         return this.operationalTime_;
      }

      public int getOperationalTimeCount() {
         return this.operationalTime_.size();
      }

      public long getOperationalTime(int index) {
         return this.operationalTime_.get(index);
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else if (!this.hasOperationalIndex()) {
            this.memoizedIsInitialized = 0;
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if ((this.bitField0_ & 1) == 1) {
            GeneratedMessageV3.writeString(output, 1, this.operationalIndex_);
         }

         for(int i = 0; i < this.operationalTime_.size(); ++i) {
            output.writeInt64(2, this.operationalTime_.get(i));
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
               size = 0 + GeneratedMessageV3.computeStringSize(1, this.operationalIndex_);
            }

            int dataSize = 0;

            int i;
            for(i = 0; i < this.operationalTime_.size(); ++i) {
               dataSize += CodedOutputStream.computeInt64SizeNoTag(this.operationalTime_.get(i));
            }

            size += dataSize;
            size += 1 * this.getOperationalTimeList().size();
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(final Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof UserOptData)) {
            return super.equals(obj);
         } else {
            UserOptData other = (UserOptData)obj;
            boolean result = true;
            result = result && this.hasOperationalIndex() == other.hasOperationalIndex();
            if (this.hasOperationalIndex()) {
               result = result && this.getOperationalIndex().equals(other.getOperationalIndex());
            }

            result = result && this.getOperationalTimeList().equals(other.getOperationalTimeList());
            result = result && this.unknownFields.equals(other.unknownFields);
            return result;
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 779;
            hash = hash * 37 + getDescriptor().hashCode();
            if (this.hasOperationalIndex()) {
               hash = hash * 37 + 1;
               hash = hash * 53 + this.getOperationalIndex().hashCode();
            }

            if (this.getOperationalTimeCount() > 0) {
               hash = hash * 37 + 2;
               hash = hash * 53 + this.getOperationalTimeList().hashCode();
            }

            hash = hash * 29 + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static UserOptData parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static UserOptData parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static UserOptData parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static UserOptData parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static UserOptData parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static UserOptData parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static UserOptData parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static UserOptData parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static UserOptData parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static UserOptData parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public Builder newBuilderForType() {
         return newBuilder();
      }

      public static Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static Builder newBuilder(UserOptData prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
      }

      public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         return new Builder(parent);
      }

      public static UserOptData getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<UserOptData> parser() {
         return PARSER;
      }

      public Parser<UserOptData> getParserForType() {
         return PARSER;
      }

      public UserOptData getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements UserOptDataOrBuilder {
         private int bitField0_;
         private Object operationalIndex_;
         private List<Long> operationalTime_;

         public static final Descriptors.Descriptor getDescriptor() {
            return Userbehaviorstatistics.userOptDataDescriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return Userbehaviorstatistics.userOptDataFieldAccessorTable.ensureFieldAccessorsInitialized(UserOptData.class, Builder.class);
         }

         private Builder() {
            this.operationalIndex_ = "";
            this.operationalTime_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.operationalIndex_ = "";
            this.operationalTime_ = Collections.emptyList();
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (UserOptData.alwaysUseFieldBuilders) {
            }

         }

         public Builder clear() {
            super.clear();
            this.operationalIndex_ = "";
            this.bitField0_ &= -2;
            this.operationalTime_ = Collections.emptyList();
            this.bitField0_ &= -3;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return Userbehaviorstatistics.userOptDataDescriptor;
         }

         public UserOptData getDefaultInstanceForType() {
            return UserOptData.getDefaultInstance();
         }

         public UserOptData build() {
            UserOptData result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public UserOptData buildPartial() {
            UserOptData result = new UserOptData(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
               to_bitField0_ |= 1;
            }

            result.operationalIndex_ = this.operationalIndex_;
            if ((this.bitField0_ & 2) == 2) {
               this.operationalTime_ = Collections.unmodifiableList(this.operationalTime_);
               this.bitField0_ &= -3;
            }

            result.operationalTime_ = this.operationalTime_;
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

         public Builder mergeFrom(Message other) {
            if (other instanceof UserOptData) {
               return this.mergeFrom((UserOptData)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public Builder mergeFrom(UserOptData other) {
            if (other == UserOptData.getDefaultInstance()) {
               return this;
            } else {
               if (other.hasOperationalIndex()) {
                  this.bitField0_ |= 1;
                  this.operationalIndex_ = other.operationalIndex_;
                  this.onChanged();
               }

               if (!other.operationalTime_.isEmpty()) {
                  if (this.operationalTime_.isEmpty()) {
                     this.operationalTime_ = other.operationalTime_;
                     this.bitField0_ &= -3;
                  } else {
                     this.ensureOperationalTimeIsMutable();
                     this.operationalTime_.addAll(other.operationalTime_);
                  }

                  this.onChanged();
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            if (!this.hasOperationalIndex()) {
               return false;
            } else {
               return true;
            }
         }

         public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            UserOptData parsedMessage = null;

            try {
               parsedMessage = UserOptData.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (UserOptData)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public boolean hasOperationalIndex() {
            return (this.bitField0_ & 1) == 1;
         }

         public String getOperationalIndex() {
            Object ref = this.operationalIndex_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               if (bs.isValidUtf8()) {
                  this.operationalIndex_ = s;
               }

               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getOperationalIndexBytes() {
            Object ref = this.operationalIndex_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.operationalIndex_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public Builder setOperationalIndex(String value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.operationalIndex_ = value;
               this.onChanged();
               return this;
            }
         }

         public Builder clearOperationalIndex() {
            this.bitField0_ &= -2;
            this.operationalIndex_ = UserOptData.getDefaultInstance().getOperationalIndex();
            this.onChanged();
            return this;
         }

         public Builder setOperationalIndexBytes(ByteString value) {
            if (value == null) {
               throw new NullPointerException();
            } else {
               this.bitField0_ |= 1;
               this.operationalIndex_ = value;
               this.onChanged();
               return this;
            }
         }

         private void ensureOperationalTimeIsMutable() {
            if ((this.bitField0_ & 2) != 2) {
               this.operationalTime_ = new ArrayList(this.operationalTime_);
               this.bitField0_ |= 2;
            }

         }

         public List<Long> getOperationalTimeList() {
            return Collections.unmodifiableList(this.operationalTime_);
         }

         public int getOperationalTimeCount() {
            return this.operationalTime_.size();
         }

         public long getOperationalTime(int index) {
            return this.operationalTime_.get(index);
         }

         public Builder setOperationalTime(int index, long value) {
            this.ensureOperationalTimeIsMutable();
            this.operationalTime_.set(index, value);
            this.onChanged();
            return this;
         }

         public Builder addOperationalTime(long value) {
            this.ensureOperationalTimeIsMutable();
            this.operationalTime_.add(value);
            this.onChanged();
            return this;
         }

         public Builder addAllOperationalTime(Iterable<? extends Long> values) {
            this.ensureOperationalTimeIsMutable();
            AbstractMessageLite.Builder.addAll(values, this.operationalTime_);
            this.onChanged();
            return this;
         }

         public Builder clearOperationalTime() {
            this.operationalTime_ = Collections.emptyList();
            this.bitField0_ &= -3;
            this.onChanged();
            return this;
         }
      }
   }

   public interface UserOptDataOrBuilder extends MessageOrBuilder {
      boolean hasOperationalIndex();

      String getOperationalIndex();

      ByteString getOperationalIndexBytes();

      List<Long> getOperationalTimeList();

      int getOperationalTimeCount();

      long getOperationalTime(int index);
   }

   public static enum PushServiceError implements ProtocolMessageEnum {
      PushServiceErrServiceOK(0),
      PushServiceErrServiceError(1001);

      public static final int PushServiceErrServiceOK_VALUE = 0;
      public static final int PushServiceErrServiceError_VALUE = 1001;
      private static final Internal.EnumLiteMap<PushServiceError> internalValueMap = new Internal.EnumLiteMap<PushServiceError>() {
         public PushServiceError findValueByNumber(int number) {
            return PushServiceError.forNumber(number);
         }
      };
      private static final PushServiceError[] VALUES = values();
      private final int value;

      public final int getNumber() {
         return this.value;
      }

      @Deprecated
      public static PushServiceError valueOf(int value) {
         return forNumber(value);
      }

      public static PushServiceError forNumber(int value) {
         switch(value) {
         case 0:
            return PushServiceErrServiceOK;
         case 1001:
            return PushServiceErrServiceError;
         default:
            return null;
         }
      }

      public static Internal.EnumLiteMap<PushServiceError> internalGetValueMap() {
         return internalValueMap;
      }

      public final Descriptors.EnumValueDescriptor getValueDescriptor() {
         return getDescriptor().getValues().get(this.ordinal());
      }

      public final Descriptors.EnumDescriptor getDescriptorForType() {
         return getDescriptor();
      }

      public static final Descriptors.EnumDescriptor getDescriptor() {
         return Userbehaviorstatistics.getFileDescriptor().getEnumTypes().get(0);
      }

      public static PushServiceError valueOf(Descriptors.EnumValueDescriptor desc) {
         if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
         } else {
            return VALUES[desc.getIndex()];
         }
      }

      private PushServiceError(int value) {
         this.value = value;
      }
   }
}
