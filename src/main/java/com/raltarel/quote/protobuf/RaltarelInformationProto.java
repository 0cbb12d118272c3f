package com.raltarel.quote.protobuf;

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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

public final class RaltarelInformationProto 
{
	public static final Descriptors.Descriptor informationDescriptor;
	public static final GeneratedMessageV3.FieldAccessorTable informationFieldAccessorTable;
	public static Descriptors.FileDescriptor fileDescriptor;
	
	static 
	{
		String[] arrInformation = new String[]{"\n\u0011information.proto\u0012\u0007jcproto\"D\n\u000bInformation\u0012\u0012\n\nExchangeID\u0018\u0001 \u0002(\t\u0012!\n\u0006IFType\u0018\u0002 \u0002(\u000e2\u0011.jcproto.InfoType*)\n\bInfoType\u0012\u000b\n\u0007IFClear\u0010\u0001\u0012\u0010\n\fIFStaticDone\u0010\u0002B1\n\u0018com.jince.quote.protobufB\u0015JinceInformationProto"};
        
        Descriptors.FileDescriptor.InternalDescriptorAssigner descriptorAssigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner()
		{
			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor fileDescriptor)
			{
				setFileDescriptor(fileDescriptor);
                return null;
			}
        };
        
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(arrInformation, new Descriptors.FileDescriptor[0],descriptorAssigner);
        
        informationDescriptor = getFileDescriptor().getMessageTypes().get(0);
        String[] parseStrings = new String[] {"ExchangeID", "IFType"};
        informationFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(informationDescriptor,parseStrings);
	}
	
	 public static Descriptors.Descriptor getInformationDescriptor()
	 {
		 return informationDescriptor;
	 }
	 
	 public static com.google.protobuf.GeneratedMessageV3.FieldAccessorTable getInformationFieldAccessorTable()
	 {
		 return informationFieldAccessorTable;
	 }
	 
	 public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fileDescriptor)
	 {
		 RaltarelInformationProto.fileDescriptor = fileDescriptor;
		 return fileDescriptor;
	 }
	 
	 public static Descriptors.FileDescriptor getFileDescriptor()
	 {
		 return fileDescriptor;
	 }
	 
	 public static final class Information extends GeneratedMessageV3 implements RaltarelInformationProto.InformationOrBuilder 
	 {
	    private static final long serialVersionUID = 0L;
	    private int bitField0_;
	    public static final int EXCHANGEID_FIELD_NUMBER = 1;
	    private volatile Object exchangeID_;
	    public static final int IFTYPE_FIELD_NUMBER = 2;
	    private int iFType_;
	    private byte memoizedIsInitialized = -1;
	    private static final Information DEFAULT_INSTANCE = new Information();
	    
	    @Deprecated
	    public static final Parser<Information> PARSER = new AbstractParser<RaltarelInformationProto.Information>() 
	    	{
	    		public Information parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	    			throws InvalidProtocolBufferException
	    		{
	    			return new Information(input, extensionRegistry);
	    		}
	    	};

	    private Information(GeneratedMessageV3.Builder<?> builder)
	    {
	    	super(builder);
	    }

	    private Information()
	    {
	    	this.exchangeID_ = "";
	    	this.iFType_ = 1;
    	}
	    
        private Information(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException 
        {
        	this();
        
        	UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        
        	try
        	{
        	int n = 0;
        	while (n == 0)
        	{
            	int tag = input.readTag();
            	switch (tag)
            	{
                case 0:
                	n = 1;
                	break;
                default:
                {
                	if (!parseUnknownField(input, unknownFields, extensionRegistry, tag))
                	{
                		n = 1;
                	}
                	break;
                }
                case 10: 
                {
                	ByteString bs = input.readBytes();
                	this.bitField0_ |= 0x1;
                	this.exchangeID_ = bs;
                	break;
                }
                case 16: 
                {
                	int rawValue = input.readEnum();
                	RaltarelInformationProto.InfoType value = RaltarelInformationProto.InfoType.valueOf(rawValue);
                	if (value == null)
                	{
                		unknownFields.mergeVarintField(2, rawValue);
                	}
                	else
                	{
                		this.bitField0_ |= 2;
                		this.iFType_ = rawValue;
                	}
                	break;
                }
            	}
        	}
        	}
        	catch (InvalidProtocolBufferException e)
        	{
        		throw e.setUnfinishedMessage(this);
        	}
        	catch (IOException e)
        	{
        		throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
        	}
        	finally
        	{
        		this.unknownFields = unknownFields.build();
        		makeExtensionsImmutable();
        	}
    	}
        
        public final UnknownFieldSet getUnknownFields()
        {
        	return this.unknownFields;
        }
        
        public static final Descriptors.Descriptor getDescriptor()
        {
        	return RaltarelInformationProto.getInformationDescriptor();
        }
        
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
        	return RaltarelInformationProto.getInformationFieldAccessorTable().ensureFieldAccessorsInitialized(Information.class, Builder.class);
        }
	    	
       
      	public boolean hasExchangeID()
      	{
      		return (this.bitField0_ & 0x1) == 1;
      	}
      		
      	public String getExchangeID()
      	{
      		Object object = this.exchangeID_;
      		if (object instanceof String)
      		{
      			return (String)object;
      		}
      		ByteString bs = (ByteString)object;
      		String s = bs.toStringUtf8();
      		if (bs.isValidUtf8())
      		{
      			this.exchangeID_ = s;
      		}
      		return s;
      	}
      	
      	public ByteString getExchangeIDBytes()
      	{
      		Object object = this.exchangeID_;
      		if (object instanceof String)
      		{
      			ByteString bs = ByteString.copyFromUtf8((String)object);
      			this.exchangeID_ = bs;
      			return bs;
      		}
      		return (ByteString)object;
      	}
      	
      	 public boolean hasIFType()
      	 {
      		 return (this.bitField0_ & 0x2) == 2;
      	 }
      	 
      	 public RaltarelInformationProto.InfoType getIFType()
      	 {
      		 RaltarelInformationProto.InfoType result = RaltarelInformationProto.InfoType.valueOf(this.iFType_);
      		 return result == null ? RaltarelInformationProto.InfoType.IFClear : result;
      	 }
      	 
      	 public final boolean isInitialized()
      	 {
      		 byte isInitialized = this.memoizedIsInitialized;
      		 if (isInitialized == 1) return true;
      		 if (isInitialized == 0) return false;
      		 if ((!hasExchangeID()) || (!hasIFType()))
      		 {
      			 this.memoizedIsInitialized = 0;
      			 return false;
      		 }
      		 this.memoizedIsInitialized = 1;
      		 return true;
      	 }
      	 
      	 
      	 public void writeTo(CodedOutputStream output) throws IOException
      	 {
      		 if ((this.bitField0_ & 0x1) == 1)
      		 {
      			 com.google.protobuf.GeneratedMessageV3.writeString(output, 1, this.exchangeID_);
      		 }
      		 if ((this.bitField0_ & 0x2) == 2)
      		 {
      			 output.writeEnum(2, this.iFType_);
      		 }
      		 this.unknownFields.writeTo(output);
      	 }
      	 
      	 public int getSerializedSize()
      	 {
      		 int size = this.memoizedSize;
      		 if (size != -1) return size;
      		 size = 0;
      		 if ((this.bitField0_ & 0x1) == 1)
      		 {
      			size += com.google.protobuf.GeneratedMessageV3.computeStringSize(1, this.exchangeID_);
      		 }
      		 
      		 if ((this.bitField0_ & 0x2) == 2)
      		 {
      			 size += CodedOutputStream.computeEnumSize(2, this.iFType_);
      		 }
      		 size += this.unknownFields.getSerializedSize();
      		 this.memoizedSize = size;
      		 return size;
      	 }
      	 
      	 public boolean equals(Object obj)
      	 {
      		 if (obj == this) return true;
      		 if (!(obj instanceof Information))
      		 {
      			 return super.equals(obj);
      		 }
      		 Information other = (Information)obj;
      		 boolean result = (hasExchangeID() == other.hasExchangeID());
      		 if (hasExchangeID())
      		 {
      			 result = (result) && (getExchangeID().equals(other.getExchangeID()));
      		 }
      		 result = (result) && (hasIFType() == other.hasIFType());
      		 if (hasIFType())
      		 {
      			 result = (result) && (this.iFType_ == other.iFType_);
      		 }
      		 result = (result) && (this.unknownFields.equals(other.unknownFields));
      		 return result;
      	 }
      	 
      	 public int hashCode()
      	 {
      		 int hash = this.memoizedHashCode;
      		 if (hash != 0)
      		 {
      			 return hash;
      		 }
      		 hash = 41;
      		 hash = 19 * hash + getDescriptorForType().hashCode();
      		 if (hasExchangeID())
      		 {
      			 hash = 37 * hash + 1;
      			 hash = 53 * hash + getExchangeID().hashCode();
      		 }
      		 if (hasIFType())
      		 {
      			 hash = 37 * hash + 2;
      			 hash = 53 * hash + this.iFType_;
      		 }
      		 hash = 29 * hash + this.unknownFields.hashCode();
      		 this.memoizedHashCode = hash;
      		 return hash;
      	 }
      	 
      	 public static Information parseFrom(ByteString data) throws InvalidProtocolBufferException
      	 {
      		 return PARSER.parseFrom(data);
      	 }
      	 
      	 public static Information parseFrom(ByteString data,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      	 {
      		 return PARSER.parseFrom(data, extensionRegistry);
      	 }
      	 
      	 public static Information parseFrom(byte[] data) throws InvalidProtocolBufferException
      	 {
      		 return PARSER.parseFrom(data);
      	 }
      	 
      	 public static Information parseFrom(byte[] data,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
      	 {
      		 return PARSER.parseFrom(data, extensionRegistry);
      	 }
      	 
      	 public static Information parseFrom(InputStream input) throws IOException
      	 {
      		 return GeneratedMessageV3.parseWithIOException(PARSER, input);
      	 }
      	 
      	 public static Information parseFrom(InputStream input,ExtensionRegistryLite extensionRegistry) throws IOException
      	 {
      		 return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      	 }
      	 
      	 public static Information parseDelimitedFrom(InputStream input) throws IOException
      	 {
      		 return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      	 }
      	 
          public static Information parseDelimitedFrom(InputStream input,ExtensionRegistryLite extensionRegistry) throws IOException
          {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
          }
          
          public static Information parseFrom(CodedInputStream input) throws IOException
          {
        	  return GeneratedMessageV3.parseWithIOException(PARSER, input);
          }
          
          public static Information parseFrom(CodedInputStream input,ExtensionRegistryLite extensionRegistry) throws IOException
          {
        	  return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
          }
          
          public Builder newBuilderForType()
          {
        	  return newBuilder();
          }
          
          public static Builder newBuilder()
          {
        	  return DEFAULT_INSTANCE.toBuilder();
          }
          
          public static Builder newBuilder(Information prototype)
          {
        	  return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
          }
          
          public Builder toBuilder()
          {
        	  if (this == DEFAULT_INSTANCE)
        	  {
        		  return new Builder();
        	  }
        	  return new Builder().mergeFrom(this);
          }
          
          public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent)
          {
        	  return new Builder(parent);
          }
          
          public static Information getDefaultInstance()
          {
        	  return DEFAULT_INSTANCE;
          }
          
          public static Parser<Information> parser()
          {
        	  return PARSER;
          }
          
          public Parser<Information> getParserForType()
          {
        	  return PARSER;
          }
          
          public Information getDefaultInstanceForType()
          {
        	  return DEFAULT_INSTANCE;
          }
          
          public static final class Builder extends GeneratedMessageV3.Builder<RaltarelInformationProto.Information.Builder> implements RaltarelInformationProto.InformationOrBuilder
          {
            private int bitField0_;
            private Object exchangeID_;
            private int iFType_;
            
          
            public static final Descriptors.Descriptor getDescriptor()
            {
            	return RaltarelInformationProto.getInformationDescriptor();
            }
            
            public com.google.protobuf.GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
            {
            	return RaltarelInformationProto.getInformationFieldAccessorTable().ensureFieldAccessorsInitialized(RaltarelInformationProto.Information.class, RaltarelInformationProto.Information.Builder.class);
            }
          
          	private Builder() 
          	{
        	    this.exchangeID_ = "";
        	    this.iFType_ = 1;
        	    
        	    maybeForceBuilderInitialization();
          	}
          
          	private Builder(GeneratedMessageV3.BuilderParent parent) 
          	{
        	    super(parent);
        	    this.exchangeID_ = "";
        	    this.iFType_ = 1;
        	    
        	    maybeForceBuilderInitialization();
          	}
          
          	private void maybeForceBuilderInitialization()
              {
            	if (GeneratedMessageV3.alwaysUseFieldBuilders) {}
          	}
          
         
          	public Builder clear()
          	{
            	super.clear();
            	this.exchangeID_ = "";
            	this.bitField0_ &= 0xFFFFFFFE;
            	this.iFType_ = 1;
            	this.bitField0_ &= 0xFFFFFFFD;
            	return this;
          	}
          
          	public Descriptors.Descriptor getDescriptorForType()
          	{
            	return RaltarelInformationProto.getInformationDescriptor();
          	}
          
          	public RaltarelInformationProto.Information getDefaultInstanceForType()
          	{
            	return RaltarelInformationProto.Information.getDefaultInstance();
          	}
          
          	public RaltarelInformationProto.Information build()
          	{
            	RaltarelInformationProto.Information result = buildPartial();
            	if (!result.isInitialized()) {
              		throw AbstractMessage.Builder.newUninitializedMessageException(result);
            	}
            	return result;
          	}
          
          	public RaltarelInformationProto.Information buildPartial()
          	{
            	RaltarelInformationProto.Information result = new RaltarelInformationProto.Information(this);
            	int from_bitField0_ = this.bitField0_;
            	int to_bitField0_ = 0;
            	if ((from_bitField0_ & 0x1) == 1) {
              		to_bitField0_ |= 0x1;
            	}
            	result.exchangeID_ = this.exchangeID_;
            	if ((from_bitField0_ & 0x2) == 2) {
              		to_bitField0_ |= 0x2;
            	}
            	result.iFType_ = this.iFType_;
            	result.bitField0_ = to_bitField0_;
            	onBuilt();
            	return result;
          	}
          
          	public Builder clone()
          	{
        	    return super.clone();
          	}
          
          	public Builder setField(Descriptors.FieldDescriptor field, Object value)
          	{
        	    return super.setField(field, value);
          	}
          
          	public Builder clearField(Descriptors.FieldDescriptor field)
          	{
        	    return super.clearField(field);
          	}
          
          	public Builder clearOneof(Descriptors.OneofDescriptor oneof)
          	{
        	    return super.clearOneof(oneof);
          	}
          
          	public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value)
          	{
        	    return super.setRepeatedField(field, index, value);
          	}
          
          	public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value)
          	{
        	    return super.addRepeatedField(field, value);
          	}
          
          	public Builder mergeFrom(Message other)
          	{
        	    if ((other instanceof RaltarelInformationProto.Information)) {
        	    	return mergeFrom((RaltarelInformationProto.Information)other);
        	    }
        	    super.mergeFrom(other);
        	    return this;
          	}
          
          	public Builder mergeFrom(RaltarelInformationProto.Information other)
          	{
        	    if (other == RaltarelInformationProto.Information.getDefaultInstance()) {
        	      return this;
        	    }
        	    if (other.hasExchangeID())
        	    {
        	    	this.bitField0_ |= 0x1;
        	    	this.exchangeID_ = other.exchangeID_;
        	    	onChanged();
        	    }
        	    if (other.hasIFType()) {
        	      setIFType(other.getIFType());
        	    }
        	    mergeUnknownFields(other.unknownFields);
        	    onChanged();
        	    return this;
          	}
          
          	public final boolean isInitialized()
          	{
        	    if (!hasExchangeID()) {
        	      return false;
        	    }
        	    if (!hasIFType()) {
        	      return false;
        	    }
        	    return true;
          	}
          
          	public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            	throws IOException
          	{
        	    RaltarelInformationProto.Information parsedMessage = null;
        	    try
        	    {
        	      parsedMessage = RaltarelInformationProto.Information.PARSER.parsePartialFrom(input, extensionRegistry);
        	    }
        	    catch (InvalidProtocolBufferException e)
        	    {
        	      parsedMessage = (RaltarelInformationProto.Information)e.getUnfinishedMessage();
        	      throw e.unwrapIOException();
        	    }
        	    finally
        	    {
        	      if (parsedMessage != null) {
        	        mergeFrom(parsedMessage);
        	      }
        	    }
        	    return this;
          	}
          
          	public boolean hasExchangeID()
          	{
        	    return (this.bitField0_ & 0x1) == 1;
          	}
          
          	public String getExchangeID()
          	{
        	    Object ref = this.exchangeID_;
        	    if (!(ref instanceof String))
        	    {
        	      ByteString bs = (ByteString)ref;
        	      String s = bs.toStringUtf8();
        	      if (bs.isValidUtf8()) {
        	        this.exchangeID_ = s;
        	      }
        	      return s;
        	    }
        	    return (String)ref;
          	}
          
          	public ByteString getExchangeIDBytes()
          	{
        	    Object ref = this.exchangeID_;
        	    if ((ref instanceof String))
        	    {
        	      ByteString b = ByteString.copyFromUtf8((String)ref);
        	      this.exchangeID_ = b;
        	      return b;
        	    }
        	    return (ByteString)ref;
          	}
          
          	public Builder setExchangeID(String value)
          	{
        	    if (value == null) {
        	    	throw new NullPointerException();
        	    }
        	    this.bitField0_ |= 0x1;
        	    this.exchangeID_ = value;
        	    onChanged();
        	    return this;
          	}
          
          	public Builder clearExchangeID()
          	{
        	    this.bitField0_ &= 0xFFFFFFFE;
        	    this.exchangeID_ = RaltarelInformationProto.Information.getDefaultInstance().getExchangeID();
        	    onChanged();
        	    return this;
          	}
          
          
          	public Builder setExchangeIDBytes(ByteString value)
          	{
        	    if (value == null) {
        	        throw new NullPointerException();
        	    }
        	    this.bitField0_ |= 0x1;
        	    this.exchangeID_ = value;
        	    onChanged();
        	    return this;
          	}
          
          	public boolean hasIFType()
          	{
        	    return (this.bitField0_ & 0x2) == 2;
        	}
          
          	public InfoType getIFType()
          	{
        	    InfoType result = InfoType.valueOf(this.iFType_);
        	    return result == null ? InfoType.IFClear : result;
          	}
          
          	public Builder setIFType(InfoType value)
          	{
        	    if (value == null) {
        	    	throw new NullPointerException();
        	    }
        	    this.bitField0_ |= 0x2;
        	    this.iFType_ = value.getNumber();
        	    onChanged();
        	    return this;
          	}
          
          	public Builder clearIFType()
          	{
        	    this.bitField0_ &= 0xFFFFFFFD;
        	    this.iFType_ = 1;
        	    onChanged();
        	    return this;
          	}
          
          	public final Builder setUnknownFields(UnknownFieldSet unknownFields)
          	{
        	    return super.setUnknownFields(unknownFields);
          	}
          
          	public final Builder mergeUnknownFields(UnknownFieldSet unknownFields)
          	{
        	    return super.mergeUnknownFields(unknownFields);
          	}

        }
	 }
	 
	 public static enum InfoType implements ProtocolMessageEnum
     {
		 IFClear(1),
		 IFStaticDone(2);

		 public static final int IFClear_VALUE = 1;
      	 public static final int IFStaticDone_VALUE = 2;
      	 
      	 public final int getNumber()
      	 {
      		 return this.value;
      	 }
      	 @Deprecated
      	 public static InfoType valueOf(int value)
      	 {
      		 return forNumber(value);
      	 }
      	 
      	 public static InfoType forNumber(int value)
      	 {
      		 switch (value)
      		 {
      		 case 2: 
      			 return IFStaticDone;
      		 case 1: 
      			 return IFClear;
      		 }
      		 
      		 return null;
      	 }
      	 
      	 public static Internal.EnumLiteMap<InfoType> internalGetValueMap()
      	 {
      		 return internalValueMap;
      	 }
      	 private static final Internal.EnumLiteMap<InfoType> internalValueMap = new Internal.EnumLiteMap<RaltarelInformationProto.InfoType>() {
      		public InfoType findValueByNumber(int number){return RaltarelInformationProto.InfoType.forNumber(number);}};
      	 	
      	 public final Descriptors.EnumValueDescriptor getValueDescriptor()
      	 {
      		 return getDescriptor().getValues().get(ordinal());
      	}
      	public final Descriptors.EnumDescriptor getDescriptorForType()
      	{
      		return getDescriptor();
      	}
      	
      	public static final Descriptors.EnumDescriptor getDescriptor()
      	{
      		return RaltarelInformationProto.getFileDescriptor().getEnumTypes().get(0);
      	}
      	 private static final InfoType[] VALUES = values();
      	 
      	 public static InfoType valueOf(Descriptors.EnumValueDescriptor desc)
      	 {
      		 if (desc.getType() != getDescriptor())
      		 {
      			 throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      		 }
      		 return VALUES[desc.getIndex()];
      	 }
      	private final int value;

      	private InfoType(int value)
      	{
        	this.value = value;
      	}
      }

		public static abstract interface InformationOrBuilder extends MessageOrBuilder
      	{

		 	public abstract boolean hasExchangeID();
	 
		 	public abstract String getExchangeID();
	 
		 	public abstract ByteString getExchangeIDBytes();
      
         	public abstract boolean hasIFType();
      
         	public abstract RaltarelInformationProto.InfoType getIFType();
      }
}
