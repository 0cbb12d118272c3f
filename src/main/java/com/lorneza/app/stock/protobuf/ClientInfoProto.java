/*
 * Defines two protobuf message types with their builders, parsers and the shared descriptors that
 * protobuf reflection uses. The first carries six optional string fields and one optional 64-bit
 * integer; the second declares no fields and carries only unknown fields. The static initializer
 * of ClientInfoProto builds the file descriptor from its serialized form, and every descriptor and
 * accessor-table lookup in the message classes reads what that block stored. Data enters either
 * through PARSER, which turns wire tags into field values and presence bits, or through a Builder
 * whose setters set bits in bitField0_; buildPartial copies values and bits into an immutable
 * message, and writeTo emits only the fields whose bit is set. String fields are held as either
 * String or ByteString and converted lazily in both directions by the getters.
 */
package com.lorneza.app.stock.protobuf;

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

/**
 * Holds the file descriptor and the per-message descriptors and accessor tables that both message
 * classes and their builders share. All of them are set once, in the static initializer below.
 */
public final class ClientInfoProto {

	/**
	 * Assigned by the descriptor assigner callback while the static initializer runs, before the
	 * message descriptors below are read from it. It is not final because it is assigned through
	 * setFileDescriptor from inside that callback.
	 */
	public static Descriptors.FileDescriptor fileDescriptor;
    /**
     * Descriptor of the seven-field message, taken as message type 0 of the file descriptor.
     */
    public static final Descriptors.Descriptor clientInfoSetReqDescriptor;
    /**
     * Maps the descriptor's fields to the getters and setters of ClientInfoSetReq and its Builder
     * by reflection. It is bound to those classes lazily, on the first
     * ensureFieldAccessorsInitialized call.
     */
    public static final GeneratedMessageV3.FieldAccessorTable clientInfoSetReqFieldAccessorTable;
    /**
     * Descriptor of the field-less message, taken as message type 1 of the file descriptor.
     */
    public static final Descriptors.Descriptor clientInfoSetRspDescriptor;
    /**
     * Accessor table built with no field names, since the message has no declared fields to map.
     */
    public static final GeneratedMessageV3.FieldAccessorTable clientInfoSetRspFieldAccessorTable;

	/**
	 * Order matters here. The serialized descriptor is parsed first, the callback stores the
	 * result in fileDescriptor, and only then are the message types fetched from it by index.
	 * Reading getFileDescriptor() before internalBuildGeneratedFileFrom returns would yield null.
	 */
	static 
	{
		// Serialized descriptor bytes held in a Java string, one chunk per array element.
		// internalBuildGeneratedFileFrom joins the elements and parses them into a FileDescriptor.
		String as[] = {
			"\n\020clientinfo.proto\022\007jcproto\"\217\001\n\020ClientInfoSetReq\022\022\n\nClientType\030\001 \001(\t\022\025\n\rClientVersion\030\002 \001(\t\022\013\n\003UID\030\003 \001(\t\022\016\n\006GOLDID\030\004 \001(\t\022\020\n\bSerialID\030\005 \001(\t\022\017\n\007Crashes\030\006 \001(\t\022\020\n\bSetTimes\030\007 \001(\003\"\022\n\020ClientInfoSetRspB.\n\033com.fdzq.app.stock.protobufB\017ClientInfoProto"
		};
		// The callback receives the built descriptor and stores it through setFileDescriptor.
		// Returning null tells the library that no extension registry is needed to reparse the
		// file's options.
		com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner internaldescriptorassigner = new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {

			public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor filedescriptor)
            {
                ClientInfoProto.setFileDescriptor(filedescriptor);
                return null;
            }
		};
		// Built with an empty dependency array, so no other descriptor file is linked. The call
		// runs the assigner above before it returns, which is why fileDescriptor is usable on the
		// very next line.
		com.google.protobuf.Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(as, new Descriptors.FileDescriptor[0], internaldescriptorassigner);
		// Index 0 must be the message whose seven field names are listed next. A descriptor with
		// its message types in another order would pair these accessors with the wrong message.
		clientInfoSetReqDescriptor = getFileDescriptor().getMessageTypes().get(0);
		// These are the camel-case field names. The table finds methods by prefixing them, for
		// example getClientType, hasClientType and setClientType. Each name must therefore match
		// accessors that exist on both ClientInfoSetReq and its Builder, in the descriptor's field
		// order.
		clientInfoSetReqFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(clientInfoSetReqDescriptor, new String[] {
			"ClientType", "ClientVersion", "UID", "GOLDID", "SerialID", "Crashes", "SetTimes"
		});
		// Index 1 is the message with no declared fields, so its accessor table gets an empty name
		// array.
		clientInfoSetRspDescriptor = getFileDescriptor().getMessageTypes().get(1);
		clientInfoSetRspFieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(clientInfoSetRspDescriptor, new String[0]);
	}

    /**
     * Static lookups used by both message classes and their builders, so they all share the single
     * instances built above.
     */
    public static Descriptors.Descriptor getClientInfoSetReqDescriptor()
    {
        return clientInfoSetReqDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getClientInfoSetReqFieldAccessorTable()
    {
        return clientInfoSetReqFieldAccessorTable;
    }

    public static Descriptors.Descriptor getClientInfoSetRspDescriptor()
    {
        return clientInfoSetRspDescriptor;
    }

    public static GeneratedMessageV3.FieldAccessorTable getClientInfoSetRspFieldAccessorTable()
    {
        return clientInfoSetRspFieldAccessorTable;
    }

    public static Descriptors.FileDescriptor getFileDescriptor()
    {
        return fileDescriptor;
    }

    /**
     * Returns the value it stores, so the callback can assign and return in one expression. The
     * message descriptor fields above keep pointing into whatever descriptor was stored during
     * class initialization.
     */
    public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor fd)
    {
        return fileDescriptor = fd;
    }

	/**
	 * Read-only view shared by ClientInfoSetRsp and its Builder. It adds nothing to
	 * MessageOrBuilder because that message declares no fields.
	 */
	public static interface ClientInfoSetRspOrBuilder
		extends MessageOrBuilder
	{
	}

	/**
	 * Read-only view implemented by both ClientInfoSetReq and its Builder, so callers can read a
	 * finished message or a builder in progress the same way. Each string field has a String
	 * getter, a ByteString getter and a presence test.
	 */
	public static interface ClientInfoSetReqOrBuilder
		extends MessageOrBuilder
	{

		/**
		 * In the implementations shown, returns the field decoded as UTF-8, or the empty string
		 * when the field is unset.
		 */
		public abstract String getClientType();

		/**
		 * Returns the same value as UTF-8 bytes, without decoding them to a String.
		 */
		public abstract ByteString getClientTypeBytes();

		/**
		 * True only when the value was set or parsed, even if that value is the empty string. This
		 * is what separates an explicit "" from an unset field.
		 */
		public abstract boolean hasClientType();

		public abstract String getClientVersion();

		public abstract ByteString getClientVersionBytes();

		public abstract boolean hasClientVersion();

		public abstract String getUID();

		public abstract ByteString getUIDBytes();

		public abstract boolean hasUID();

		public abstract String getGOLDID();

		public abstract ByteString getGOLDIDBytes();

		public abstract boolean hasGOLDID();

		public abstract String getSerialID();

		public abstract ByteString getSerialIDBytes();

		public abstract boolean hasSerialID();

		public abstract String getCrashes();

		public abstract ByteString getCrashesBytes();

		public abstract boolean hasCrashes();

		/**
		 * Field 7, a signed 64-bit value, which reads 0 when unset.
		 */
		public abstract long getSetTimes();

		/**
		 * Needed because 0 is both the default and a legal value; only this bit tells the two
		 * cases apart.
		 */
		public abstract boolean hasSetTimes();
	}

	/**
	 * Immutable message with six optional string fields and one optional int64. Each field has a
	 * presence bit in bitField0_, from 0x01 for field 1 up to 0x40 for field 7. Instances come
	 * only from buildPartial, from the parsing constructor, or as the default instance.
	 */
	public static final class ClientInfoSetReq extends GeneratedMessageV3
		implements ClientInfoSetReqOrBuilder
	{

        /**
         * Mutable counterpart of ClientInfoSetReq. Its setters set the matching bit in the
         * builder's own bitField0_. buildPartial copies values and bits into a new message, so
         * editing the builder afterwards leaves messages already built unchanged, because the
         * stored String and ByteString values are immutable.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
            implements ClientInfoSetReqOrBuilder
        {

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
            {
                return ClientInfoProto.getClientInfoSetReqDescriptor();
            }

            /**
             * Binds the shared accessor table to this message and builder class on first use.
             * Reflective calls such as setField and clearField go through it to reach the typed
             * setters below.
             */
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
            {
                return ClientInfoProto.getClientInfoSetReqFieldAccessorTable().ensureFieldAccessorsInitialized(ClientInfoSetReq.class, ClientInfoSetReq.Builder.class);
            }

            public Descriptors.Descriptor getDescriptorForType()
            {
                return ClientInfoProto.getClientInfoSetReqDescriptor();
            }

            public ClientInfoSetReq getDefaultInstanceForType()
            {
                return ClientInfoSetReq.getDefaultInstance();
            }

            /**
             * No field is declared required, so this builder reports itself ready to build in
             * every state.
             */
            public final boolean isInitialized()
            {
                return true;
            }

            /**
             * Delegates to buildPartial and throws an UninitializedMessageException only when the
             * result reports itself uninitialized.
             */
            public ClientInfoSetReq build()
            {
                ClientInfoSetReq clientinfosetreq = buildPartial();
                if (!clientinfosetreq.isInitialized())
                {
                    throw newUninitializedMessageException(clientinfosetreq);
                } else
                {
                    return clientinfosetreq;
                }
            }

            /**
             * Copies every value, whether set or not, and translates the builder's presence bits
             * into the message's bits one at a time. For example, builder bits 0x05 (fields 1 and
             * 3) give message bits 0x05. Unset fields carry their defaults, which are the empty
             * string or 0L.
             */
            public ClientInfoSetReq buildPartial()
            {
                ClientInfoSetReq clientinfosetreq = new ClientInfoSetReq(this);
                int i = bitField0_;
                int j = 0;
                if ((i & 1) == 1)
                {
                    // 0 | 1 is simply 1, the first bit placed on an empty mask.
                    j = 0 | 1;
                }
                // The stored object is copied as is, String or ByteString, so building never
                // forces a UTF-8 conversion.
                clientinfosetreq.clientType_ = clientType_;
                if ((i & 2) == 2)
                {
                    j |= 2;
                }
                clientinfosetreq.clientVersion_ = clientVersion_;
                if ((i & 4) == 4)
                {
                    j |= 4;
                }
                clientinfosetreq.uID_ = uID_;
                if ((i & 8) == 8)
                {
                    j |= 8;
                }
                clientinfosetreq.gOLDID_ = gOLDID_;
                if ((i & 0x10) == 16)
                {
                    j |= 0x10;
                }
                clientinfosetreq.serialID_ = serialID_;
                if ((i & 0x20) == 32)
                {
                    j |= 0x20;
                }
                clientinfosetreq.crashes_ = crashes_;
                if ((i & 0x40) == 64)
                {
                    j |= 0x40;
                }
                clientinfosetreq.setTimes_ = setTimes_;
                // The presence bits are written last, after all values; hasX on the message reads
                // only these bits.
                clientinfosetreq.bitField0_ = j;
                // Tells the base builder that a message was produced, which it uses for change
                // tracking when the builder has a parent.
                onBuilt();
                return clientinfosetreq;
            }

            /**
             * Resets every field to its default and clears its bit. Each mask is the complement of
             * that field's bit; for example, -2 is ~1 and -65 is ~0x40, so starting from bits 0x7F
             * the mask goes to 0 one bit at a time.
             */
            public Builder clear()
            {
                // The base class clears the unknown fields before the typed fields are reset here.
                super.clear();
                clientType_ = "";
                bitField0_ = bitField0_ & -2;
                clientVersion_ = "";
                bitField0_ = bitField0_ & -3;
                uID_ = "";
                bitField0_ = bitField0_ & -5;
                gOLDID_ = "";
                bitField0_ = bitField0_ & -9;
                serialID_ = "";
                bitField0_ = bitField0_ & -17;
                crashes_ = "";
                bitField0_ = bitField0_ & -33;
                setTimes_ = 0L;
                bitField0_ = bitField0_ & -65;
                return this;
            }

            /**
             * This override and the ones down to mergeUnknownFields only narrow the return type to
             * this Builder so calls can be chained. Their behaviour is the base class's.
             */
            public Builder clone()
            {
                return super.clone();
            }

            /**
             * The reflective setter routes through the accessor table, so it ends in the same
             * typed setter, such as setClientType, and sets the same bits.
             */
            public Builder setField(Descriptors.FieldDescriptor fielddescriptor, Object obj)
            {
                return super.setField(fielddescriptor, obj);
            }

            public Builder clearField(Descriptors.FieldDescriptor fielddescriptor)
            {
                return super.clearField(fielddescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofdescriptor)
            {
                return super.clearOneof(oneofdescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fielddescriptor, int index, Object obj)
            {
                return super.setRepeatedField(fielddescriptor, index, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fielddescriptor, Object obj)
            {
                return super.addRepeatedField(fielddescriptor, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownfieldset)
            {
                return super.setUnknownFields(unknownfieldset);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownfieldset)
            {
                return super.mergeUnknownFields(unknownfieldset);
            }

            /**
             * A message of this exact class takes the typed path, which honours the presence bits
             * field by field. Any other message falls back to the base class's descriptor-driven
             * merge.
             */
            public Builder mergeFrom(Message message)
            {
                if (message instanceof ClientInfoSetReq)
                {
                    return mergeFrom((ClientInfoSetReq)message);
                } else
                {
                    super.mergeFrom(message);
                    return this;
                }
            }

            /**
             * Merges only fields that are present on the other message: a set field overwrites
             * this builder's value, and an unset field leaves it alone. For example, merging a
             * message that has only SetTimes=5 into a builder holding ClientType "a" yields a
             * builder with both.
             */
            public Builder mergeFrom(ClientInfoSetReq clientinfosetreq)
            {
                // Merging the default instance changes nothing, so it is recognised by identity
                // and skipped without walking the fields.
                if (clientinfosetreq == ClientInfoSetReq.getDefaultInstance())
                {
                    return this;
                }
                if (clientinfosetreq.hasClientType())
                {
                    bitField0_ = bitField0_ | 1;
                    // Copies the other message's stored object directly, String or ByteString, so
                    // no decoding or encoding happens during a merge.
                    clientType_ = clientinfosetreq.clientType_;
                    onChanged();
                }
                if (clientinfosetreq.hasClientVersion())
                {
                    bitField0_ = bitField0_ | 2;
                    clientVersion_ = clientinfosetreq.clientVersion_;
                    onChanged();
                }
                if (clientinfosetreq.hasUID())
                {
                    bitField0_ = bitField0_ | 4;
                    uID_ = clientinfosetreq.uID_;
                    onChanged();
                }
                if (clientinfosetreq.hasGOLDID())
                {
                    bitField0_ = bitField0_ | 8;
                    gOLDID_ = clientinfosetreq.gOLDID_;
                    onChanged();
                }
                if (clientinfosetreq.hasSerialID())
                {
                    bitField0_ = bitField0_ | 0x10;
                    serialID_ = clientinfosetreq.serialID_;
                    onChanged();
                }
                if (clientinfosetreq.hasCrashes())
                {
                    bitField0_ = bitField0_ | 0x20;
                    crashes_ = clientinfosetreq.crashes_;
                    onChanged();
                }
                if (clientinfosetreq.hasSetTimes())
                {
                    // The int64 field goes through its setter, which sets bit 0x40 and calls
                    // onChanged like the inline branches above.
                    setSetTimes(clientinfosetreq.getSetTimes());
                }
                // Unknown fields are merged as well, so data under tags this type does not declare
                // survives a merge.
                mergeUnknownFields(clientinfosetreq.unknownFields);
                // Called even when only unknown fields changed, so a parent builder still learns
                // of the change.
                onChanged();
                return this;
            }

            /**
             * Parses a whole message from the stream and merges it into this builder. On a parse
             * error, the partly read message is still merged in the finally block before the
             * exception reaches the caller. Fields read before the failure therefore remain in the
             * builder.
             */
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException
            {
                ClientInfoSetReq clientinfosetreq = null;
                try
                {
                    // Uses the partial parse, which skips the initialization check; the builder's
                    // own build performs that check later.
                    clientinfosetreq = ClientInfoSetReq.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                }
                catch (InvalidProtocolBufferException invalidprotocolbufferexception)
                {
                    // keep whatever was parsed before the failure
                    clientinfosetreq = (ClientInfoSetReq)invalidprotocolbufferexception.getUnfinishedMessage();
                    // If the failure wrapped an IOException from the stream, unwrapIOException
                    // rethrows that IOException, so callers see stream errors as IOException
                    // rather than as a parse error.
                    throw invalidprotocolbufferexception.unwrapIOException();
                }
                finally
                {
                    // Null only when no message object was attached to the failure. In every other
                    // case, even a partial message is merged.
                    if (clientinfosetreq != null)
                    {
                        mergeFrom(clientinfosetreq);
                    }
                }
                return this;
            }

        /**
         * Presence bits of the builder, with the same layout as the message: 0x01 for field 1 up
         * to 0x40 for field 7.
         */
        private int bitField0_;
        /**
         * Each string field holds either a String or a ByteString. The getters convert the value
         * and cache the result in place, so the stored type can change on a read.
         */
        private Object clientType_;
        private Object clientVersion_;
        private Object uID_;
        private Object gOLDID_;
        private Object serialID_;
        private Object crashes_;
        private long setTimes_;

        /**
         * Starts every string field at the empty string, so the getters never see null.
         */
        private Builder()
        {
            clientType_ = "";
            clientVersion_ = "";
            uID_ = "";
            gOLDID_ = "";
            serialID_ = "";
            crashes_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Used for builders nested under a parent builder; onChanged then reports edits to that
         * parent.
         */
        private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent builderparent)
        {
            super(builderparent);
            clientType_ = "";
            clientVersion_ = "";
            uID_ = "";
            gOLDID_ = "";
            serialID_ = "";
            crashes_ = "";
            maybeForceBuilderInitialization();
        }

        /**
         * Called from both constructors, so the two stay in step. The flag it checks is the
         * library's switch for eager creation of nested field builders.
         */
        private void maybeForceBuilderInitialization()
        {
            if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders)
            {
                // no nested message fields to initialize
            }
        }

        /**
         * Bit 0x01 of the builder's mask records field 1.
         */
        public boolean hasClientType()
        {
            return (bitField0_ & 1) == 1;
        }

        /**
         * Returns the String form. A ByteString, which comes from a merge of parsed data or from
         * setClientTypeBytes, is decoded here. The result is cached back as a String only when the
         * bytes are valid UTF-8; otherwise the bytes stay as they were and are decoded again on
         * every call.
         */
        public String getClientType()
        {
            Object obj = clientType_;
            if (!(obj instanceof String))
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    clientType_ = s;
                }
                return s;
            } else
            {
                return (String)obj;
            }
        }

        /**
         * Reverse of getClientType. A String is encoded once and the ByteString is cached in its
         * place, so the next getClientType call decodes it again.
         */
        public ByteString getClientTypeBytes()
        {
            Object obj = clientType_;
            if ((obj instanceof String))
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                clientType_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        /**
         * Null is rejected before the bit is touched, so a failed call leaves the builder
         * unchanged.
         */
        public Builder setClientType(String s)
        {
            if (s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 1;
                clientType_ = s;
                onChanged();
                return this;
            }
        }

        /**
         * Clears bit 0x01 with the mask -2 and restores the default instance's value, which is the
         * empty string.
         */
        public Builder clearClientType()
        {
            bitField0_ = bitField0_ & -2;
            clientType_ = ClientInfoSetReq.getDefaultInstance().getClientType();
            onChanged();
            return this;
        }

        /**
         * Stores the bytes without checking them for UTF-8. A later getClientType decodes them,
         * and caches a String only if they are valid.
         */
        public Builder setClientTypeBytes(ByteString bytestring)
        {
            if (bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 1;
                clientType_ = bytestring;
                onChanged();
                return this;
            }
        }

        /**
         * Bit 0x02 records field 2.
         */
        public boolean hasClientVersion()
        {
            return (bitField0_ & 2) == 2;
        }

        /**
         * Same lazy decode-and-cache as getClientType, applied to clientVersion_.
         */
        public String getClientVersion()
        {
            Object obj = clientVersion_;
            if (!(obj instanceof String))
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    clientVersion_ = s;
                }
                return s;
            } else
            {
                return (String)obj;
            }
        }

        /**
         * Same lazy encode-and-cache as getClientTypeBytes, applied to clientVersion_.
         */
        public ByteString getClientVersionBytes()
        {
            Object obj = clientVersion_;
            if ((obj instanceof String))
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                clientVersion_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public Builder setClientVersion(String s)
        {
            if (s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 2;
                clientVersion_ = s;
                onChanged();
                return this;
            }
        }

        public Builder clearClientVersion()
        {
            // -3 is ~2, so only bit 0x02 is cleared; for example, bits 0x07 become 0x05.
            bitField0_ = bitField0_ & -3;
            clientVersion_ = ClientInfoSetReq.getDefaultInstance().getClientVersion();
            onChanged();
            return this;
        }

        public Builder setClientVersionBytes(ByteString bytestring)
        {
            if (bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 2;
                clientVersion_ = bytestring;
                onChanged();
                return this;
            }
        }

        /**
         * Bit 0x04 records field 3.
         */
        public boolean hasUID()
        {
            return (bitField0_ & 4) == 4;
        }

        public String getUID()
        {
            Object obj = uID_;
            if (!(obj instanceof String))
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    uID_ = s;
                }
                return s;
            } else
            {
                return (String)obj;
            }
        }

        public ByteString getUIDBytes()
        {
            Object obj = uID_;
            if ((obj instanceof String))
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                uID_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public Builder setUID(String s)
        {
            if (s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 4;
                uID_ = s;
                onChanged();
                return this;
            }
        }

        public Builder clearUID()
        {
            // -5 is ~4; for example, bits 0x0F become 0x0B.
            bitField0_ = bitField0_ & -5;
            uID_ = ClientInfoSetReq.getDefaultInstance().getUID();
            onChanged();
            return this;
        }

        public Builder setUIDBytes(ByteString bytestring)
        {
            if (bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 4;
                uID_ = bytestring;
                onChanged();
                return this;
            }
        }

        /**
         * Bit 0x08 records field 4.
         */
        public boolean hasGOLDID()
        {
            return (bitField0_ & 8) == 8;
        }

        public String getGOLDID()
        {
            Object obj = gOLDID_;
            if (!(obj instanceof String))
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    gOLDID_ = s;
                }
                return s;
            } else
            {
                return (String)obj;
            }
        }

        public ByteString getGOLDIDBytes()
        {
            Object obj = gOLDID_;
            if ((obj instanceof String))
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                gOLDID_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public Builder setGOLDID(String s)
        {
            if (s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 8;
                gOLDID_ = s;
                onChanged();
                return this;
            }
        }

        public Builder clearGOLDID()
        {
            // -9 is ~8; for example, bits 0x0F become 0x07.
            bitField0_ = bitField0_ & -9;
            gOLDID_ = ClientInfoSetReq.getDefaultInstance().getGOLDID();
            onChanged();
            return this;
        }

        public Builder setGOLDIDBytes(ByteString bytestring)
        {
            if (bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 8;
                gOLDID_ = bytestring;
                onChanged();
                return this;
            }
        }

        /**
         * 0x10 and 16 are the same bit, written in hex and in decimal.
         */
        public boolean hasSerialID()
        {
            return (bitField0_ & 0x10) == 16;
        }

        public String getSerialID()
        {
            Object obj = serialID_;
            if (!(obj instanceof String))
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    serialID_ = s;
                }
                return s;
            } else
            {
                return (String)obj;
            }
        }

        public ByteString getSerialIDBytes()
        {
            Object obj = serialID_;
            if ((obj instanceof String))
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                serialID_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public Builder setSerialID(String s)
        {
            if (s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 0x10;
                serialID_ = s;
                onChanged();
                return this;
            }
        }

        public Builder clearSerialID()
        {
            // 0xffffffef is ~0x10, the same kind of mask as -17 in clear(), written in hex.
            bitField0_ = bitField0_ & 0xffffffef;
            serialID_ = ClientInfoSetReq.getDefaultInstance().getSerialID();
            onChanged();
            return this;
        }

        public Builder setSerialIDBytes(ByteString bytestring)
        {
            if (bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 0x10;
                serialID_ = bytestring;
                onChanged();
                return this;
            }
        }

        /**
         * Bit 0x20 records field 6; 32 is the same value in decimal.
         */
        public boolean hasCrashes()
        {
            return (bitField0_ & 0x20) == 32;
        }

        public String getCrashes()
        {
            Object obj = crashes_;
            if (!(obj instanceof String))
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    crashes_ = s;
                }
                return s;
            } else
            {
                return (String)obj;
            }
        }

        public ByteString getCrashesBytes()
        {
            Object obj = crashes_;
            if ((obj instanceof String))
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                crashes_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public Builder setCrashes(String s)
        {
            if (s == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 0x20;
                crashes_ = s;
                onChanged();
                return this;
            }
        }

        public Builder clearCrashes()
        {
            // 0xffffffdf is ~0x20, equal to the -33 used in clear().
            bitField0_ = bitField0_ & 0xffffffdf;
            crashes_ = ClientInfoSetReq.getDefaultInstance().getCrashes();
            onChanged();
            return this;
        }

        public Builder setCrashesBytes(ByteString bytestring)
        {
            if (bytestring == null)
            {
                throw new NullPointerException();
            } else
            {
                bitField0_ = bitField0_ | 0x20;
                crashes_ = bytestring;
                onChanged();
                return this;
            }
        }

        /**
         * Bit 0x40 records field 7; 64 is the same value in decimal.
         */
        public boolean hasSetTimes()
        {
            return (bitField0_ & 0x40) == 64;
        }

        public long getSetTimes()
        {
            return setTimes_;
        }

        /**
         * Accepts any long, including 0 and negative values. The bit is set even for 0, so
         * hasSetTimes can tell an explicit 0 from an unset field.
         */
        public Builder setSetTimes(long l)
        {
            bitField0_ = bitField0_ | 0x40;
            setTimes_ = l;
            onChanged();
            return this;
        }

        public Builder clearSetTimes()
        {
            // 0xffffffbf is ~0x40. The value also returns to 0, the default for an int64 field.
            bitField0_ = bitField0_ & 0xffffffbf;
            setTimes_ = 0L;
            onChanged();
            return this;
        }

        }

		/**
		 * Used by buildPartial. The base constructor takes the builder's unknown fields, and
		 * buildPartial then copies the typed values in. A memo of -1 means initialization has not
		 * been checked yet.
		 */
		private ClientInfoSetReq(com.google.protobuf.GeneratedMessageV3.Builder<?> builder)
		{
			super(builder);
			memoizedIsInitialized = -1;
		}

		/**
		 * Builds the default instance and the starting state for parsing: every string field
		 * empty, SetTimes at 0 and no presence bits set.
		 */
		private ClientInfoSetReq()
		{
			memoizedIsInitialized = -1;
			clientType_ = "";
			clientVersion_ = "";
			uID_ = "";
			gOLDID_ = "";
			serialID_ = "";
			crashes_ = "";
			setTimes_ = 0L;
		}

		/**
		 * Parsing constructor used by PARSER. It reads tags until the end of input or an end-group
		 * tag, stores known fields as raw bytes with their bits, and collects everything else into
		 * the unknown field set.
		 */
		private ClientInfoSetReq(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
			throws InvalidProtocolBufferException
		{
			// Runs the no-argument constructor first, so fields absent from the input keep their
			// defaults.
			this();
			com.google.protobuf.UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
			try
			{
				boolean flag = false;
				while (!flag)
				{
					// Each tag is (field number << 3) | wire type, as the protobuf wire format
					// defines. A tag of 0 means the input is exhausted.
					int i = codedinputstream.readTag();
					switch (i)
					{
					case 0: // '\0'
						flag = true;
						break;

					// Tags not matched below go to the unknown field set, including known field
					// numbers that arrive with an unexpected wire type. A false return signals an
					// end-group tag, which stops the loop.
					default:
						if (!parseUnknownField(codedinputstream, builder, extensionregistrylite, i))
						{
							flag = true;
						}
						break;

					// 10 = 1 << 3 | 2, which is field 1, length-delimited. The bytes are kept
					// undecoded until a String getter asks for them. A repeated tag overwrites the
					// earlier value, so the last occurrence wins.
					case 10: // '\n'
						clientType_ = codedinputstream.readBytes();
						bitField0_ = bitField0_ | 1;
						break;

					// Tags 18 to 50 follow the same pattern for fields 2 to 6; for example, 18 = 2
					// << 3 | 2 and 42 = 5 << 3 | 2.
					case 18: // '\022'
						clientVersion_ = codedinputstream.readBytes();
						bitField0_ = bitField0_ | 2;
						break;

					case 26: // '\032'
						uID_ = codedinputstream.readBytes();
						bitField0_ = bitField0_ | 4;
						break;

					case 34: // '"'
						gOLDID_ = codedinputstream.readBytes();
						bitField0_ = bitField0_ | 8;
						break;

					case 42: // '*'
						serialID_ = codedinputstream.readBytes();
						bitField0_ = bitField0_ | 0x10;
						break;

					case 50: // '2'
						crashes_ = codedinputstream.readBytes();
						bitField0_ = bitField0_ | 0x20;
						break;

					// 56 = 7 << 3 | 0, which is field 7 as a varint, read as a signed 64-bit
					// value.
					case 56: // '8'
						bitField0_ = bitField0_ | 0x40;
						setTimes_ = codedinputstream.readInt64();
						break;
					}
				}
			}
			catch (InvalidProtocolBufferException invalidprotocolbufferexception)
			{
				// The partly filled message is attached to the exception, so a builder's mergeFrom
				// can keep what was read.
				throw invalidprotocolbufferexception.setUnfinishedMessage(this);
			}
			catch (IOException ioexception)
			{
				// Other I/O errors are wrapped the same way, so the parser exposes a single
				// exception type, with the partial message attached.
				throw (new InvalidProtocolBufferException(ioexception)).setUnfinishedMessage(this);
			}
			finally
			{
				// Runs on success and on failure alike, so an unfinished message also carries the
				// unknown fields read so far.
				unknownFields = builder.build();
				makeExtensionsImmutable();
			}
		}

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
        {
            return ClientInfoProto.getClientInfoSetReqDescriptor();
        }

        /**
         * Same binding as in the Builder, so reflective reads of a message and of its builder
         * share one table.
         */
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            return ClientInfoProto.getClientInfoSetReqFieldAccessorTable().ensureFieldAccessorsInitialized(ClientInfoSetReq.class, ClientInfoSetReq.Builder.class);
        }

        public final UnknownFieldSet getUnknownFields()
        {
            return unknownFields;
        }

        /**
         * Memoized check, where -1 means not yet computed. No field is required, so the first call
         * stores 1 and later calls return from the first branch.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
            {
                return true;
            }
            if (isInitialized == 0)
            {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public boolean hasClientType()
        {
            return (bitField0_ & 1) == 1;
        }

        /**
         * Same lazy decode-and-cache as the builder's getter. The field is volatile, so a String
         * cached by one thread's read is fully visible to other threads.
         */
        public String getClientType()
        {
            Object obj = clientType_;
            if (obj instanceof String)
            {
                return (String)obj;
            } else
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    clientType_ = s;
                }
                return s;
            }
        }

        /**
         * Caches the encoded bytes in place, so repeated writes or size computations reuse them
         * instead of re-encoding.
         */
        public ByteString getClientTypeBytes()
        {
            Object obj = clientType_;
            if (obj instanceof String)
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                clientType_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public boolean hasClientVersion()
        {
            return (bitField0_ & 2) == 2;
        }

        public String getClientVersion()
        {
            Object obj = clientVersion_;
            if (obj instanceof String)
            {
                return (String)obj;
            } else
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    clientVersion_ = s;
                }
                return s;
            }
        }

        public ByteString getClientVersionBytes()
        {
            Object obj = clientVersion_;
            if (obj instanceof String)
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                clientVersion_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public boolean hasUID()
        {
            return (bitField0_ & 4) == 4;
        }

        public String getUID()
        {
            Object obj = uID_;
            if (obj instanceof String)
            {
                return (String)obj;
            } else
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    uID_ = s;
                }
                return s;
            }
        }

        public ByteString getUIDBytes()
        {
            Object obj = uID_;
            if (obj instanceof String)
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                uID_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public boolean hasGOLDID()
        {
            return (bitField0_ & 8) == 8;
        }

        public String getGOLDID()
        {
            Object obj = gOLDID_;
            if (obj instanceof String)
            {
                return (String)obj;
            } else
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    gOLDID_ = s;
                }
                return s;
            }
        }

        public ByteString getGOLDIDBytes()
        {
            Object obj = gOLDID_;
            if (obj instanceof String)
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                gOLDID_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public boolean hasSerialID()
        {
            return (bitField0_ & 0x10) == 16;
        }

        public String getSerialID()
        {
            Object obj = serialID_;
            if (obj instanceof String)
            {
                return (String)obj;
            } else
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    serialID_ = s;
                }
                return s;
            }
        }

        public ByteString getSerialIDBytes()
        {
            Object obj = serialID_;
            if (obj instanceof String)
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                serialID_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public boolean hasCrashes()
        {
            return (bitField0_ & 0x20) == 32;
        }

        public String getCrashes()
        {
            Object obj = crashes_;
            if (obj instanceof String)
            {
                return (String)obj;
            } else
            {
                ByteString bytestring = (ByteString)obj;
                String s = bytestring.toStringUtf8();
                if (bytestring.isValidUtf8())
                {
                    crashes_ = s;
                }
                return s;
            }
        }

        public ByteString getCrashesBytes()
        {
            Object obj = crashes_;
            if (obj instanceof String)
            {
                ByteString bytestring = ByteString.copyFromUtf8((String)obj);
                crashes_ = bytestring;
                return bytestring;
            } else
            {
                return (ByteString)obj;
            }
        }

        public boolean hasSetTimes()
        {
            return (bitField0_ & 0x40) == 64;
        }

        public long getSetTimes()
        {
            return setTimes_;
        }

        /**
         * Writes fields in field-number order, and only those whose presence bit is set, followed
         * by the unknown fields. writeString accepts the value as either String or ByteString, so
         * no conversion is forced here.
         */
        public void writeTo(CodedOutputStream codedoutputstream)
            throws IOException
        {
            if ((bitField0_ & 1) == 1)
            {
                com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 1, clientType_);
            }
            if ((bitField0_ & 2) == 2)
            {
                com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 2, clientVersion_);
            }
            if ((bitField0_ & 4) == 4)
            {
                com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 3, uID_);
            }
            if ((bitField0_ & 8) == 8)
            {
                com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 4, gOLDID_);
            }
            if ((bitField0_ & 0x10) == 16)
            {
                com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 5, serialID_);
            }
            if ((bitField0_ & 0x20) == 32)
            {
                com.google.protobuf.GeneratedMessageV3.writeString(codedoutputstream, 6, crashes_);
            }
            if ((bitField0_ & 0x40) == 64)
            {
                // Field 7 as a varint int64; a negative value takes ten bytes on the wire.
                codedoutputstream.writeInt64(7, setTimes_);
            }
            // Unknown fields are written after the known ones, so data read under undeclared tags
            // round-trips through this message.
            unknownFields.writeTo(codedoutputstream);
        }

        /**
         * Memoized in memoizedSize, where -1 means not yet computed. The sum must match what
         * writeTo emits, term for term, or length-delimited output would be corrupt.
         */
        public int getSerializedSize()
        {
            int i = memoizedSize;
            if (i != -1)
            {
                return i;
            }
            i = 0;
            if ((bitField0_ & 1) == 1)
            {
                // The first term; 0 + x is just x. For example, ClientType "ab" adds 1 tag byte, 1
                // length byte and 2 data bytes, 4 in all.
                i = 0 + com.google.protobuf.GeneratedMessageV3.computeStringSize(1, clientType_);
            }
            if ((bitField0_ & 2) == 2)
            {
                i += com.google.protobuf.GeneratedMessageV3.computeStringSize(2, clientVersion_);
            }
            if ((bitField0_ & 4) == 4)
            {
                i += com.google.protobuf.GeneratedMessageV3.computeStringSize(3, uID_);
            }
            if ((bitField0_ & 8) == 8)
            {
                i += com.google.protobuf.GeneratedMessageV3.computeStringSize(4, gOLDID_);
            }
            if ((bitField0_ & 0x10) == 16)
            {
                i += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, serialID_);
            }
            if ((bitField0_ & 0x20) == 32)
            {
                i += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, crashes_);
            }
            if ((bitField0_ & 0x40) == 64)
            {
                // For example, SetTimes 300 adds 1 tag byte plus 2 varint bytes.
                i += CodedOutputStream.computeInt64Size(7, setTimes_);
            }
            i += unknownFields.getSerializedSize();
            memoizedSize = i;
            return i;
        }

        /**
         * Two messages are equal when each field has the same presence on both sides, each present
         * field has the same value, and the unknown fields match. flag carries the running result,
         * and once it is false the later value comparisons are skipped.
         */
        public boolean equals(Object obj)
        {
            if (obj == this)
            {
                return true;
            }
            if (!(obj instanceof ClientInfoSetReq))
            {
                // Any other type falls back to the base class's descriptor-based comparison.
                return super.equals(obj);
            }
            obj = (ClientInfoSetReq)obj;
            boolean flag;
            if (hasClientType() == ((ClientInfoSetReq) (obj)).hasClientType())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (hasClientType())
            {
                // Compares the decoded Strings, so a String and a ByteString holding the same
                // valid UTF-8 text count as equal.
                flag = flag && getClientType().equals(((ClientInfoSetReq) (obj)).getClientType());
            }
            if (flag && hasClientVersion() == ((ClientInfoSetReq) (obj)).hasClientVersion())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (hasClientVersion())
            {
                flag = flag && getClientVersion().equals(((ClientInfoSetReq) (obj)).getClientVersion());
            }
            if (flag && hasUID() == ((ClientInfoSetReq) (obj)).hasUID())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (hasUID())
            {
                flag = flag && getUID().equals(((ClientInfoSetReq) (obj)).getUID());
            }
            if (flag && hasGOLDID() == ((ClientInfoSetReq) (obj)).hasGOLDID())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (hasGOLDID())
            {
                flag = flag && getGOLDID().equals(((ClientInfoSetReq) (obj)).getGOLDID());
            }
            if (flag && hasSerialID() == ((ClientInfoSetReq) (obj)).hasSerialID())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (hasSerialID())
            {
                flag = flag && getSerialID().equals(((ClientInfoSetReq) (obj)).getSerialID());
            }
            if (flag && hasCrashes() == ((ClientInfoSetReq) (obj)).hasCrashes())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (hasCrashes())
            {
                flag = flag && getCrashes().equals(((ClientInfoSetReq) (obj)).getCrashes());
            }
            if (flag && hasSetTimes() == ((ClientInfoSetReq) (obj)).hasSetTimes())
            {
                flag = true;
            } else
            {
                flag = false;
            }
            if (hasSetTimes())
            {
                // Compares the raw long values, so 0 set explicitly on both sides is equal, while
                // 0 set on one side and unset on the other already failed the presence check.
                flag = flag && getSetTimes() == ((ClientInfoSetReq) (obj)).getSetTimes();
            }
            return flag && unknownFields.equals(((ClientInfoSetReq) (obj)).unknownFields);
        }

        /**
         * Cached in memoizedHashCode, where 0 means not yet computed. The hash starts from the
         * descriptor's hash and folds in each present field's number and value, so the same value
         * in two different fields hashes differently. For example, with only SetTimes set, j = (j
         * * 37 + 7) * 53 + Internal.hashLong(value).
         */
        public int hashCode()
        {
            int i = memoizedHashCode;
            if (i != 0)
            {
                return i;
            }
            int j = 779 + getDescriptorForType().hashCode();
            if (hasClientType())
            {
                j = (j * 37 + 1) * 53 + getClientType().hashCode();
            }
            if (hasClientVersion())
            {
                j = (j * 37 + 2) * 53 + getClientVersion().hashCode();
            }
            if (hasUID())
            {
                j = (j * 37 + 3) * 53 + getUID().hashCode();
            }
            if (hasGOLDID())
            {
                j = (j * 37 + 4) * 53 + getGOLDID().hashCode();
            }
            if (hasSerialID())
            {
                j = (j * 37 + 5) * 53 + getSerialID().hashCode();
            }
            if (hasCrashes())
            {
                j = (j * 37 + 6) * 53 + getCrashes().hashCode();
            }
            if (hasSetTimes())
            {
                j = (j * 37 + 7) * 53 + Internal.hashLong(getSetTimes());
            }
            // Unknown fields are folded in last, which keeps the hash consistent with equals,
            // since equals compares them too.
            i = j * 29 + unknownFields.hashCode();
            memoizedHashCode = i;
            return i;
        }

        /**
         * Goes through the default instance, whose toBuilder returns a fresh empty builder.
         */
        public static Builder newBuilder()
        {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty and merges the given message, so the new builder holds exactly its present
         * fields and unknown fields.
         */
        public static Builder newBuilder(ClientInfoSetReq clientinfosetreq)
        {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(clientinfosetreq);
        }

        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        /**
         * The default instance yields a fresh builder. Any other message is copied in with
         * mergeFrom, which takes only its present fields and unknown fields.
         */
        public Builder toBuilder()
        {
            return this != DEFAULT_INSTANCE ? (new Builder()).mergeFrom(this) : new Builder();
        }

        /**
         * Used by the library to create a builder tied to a parent builder, which is then told of
         * later edits.
         */
        public Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent builderparent)
        {
            return new Builder(builderparent);
        }

        public static ClientInfoSetReq getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClientInfoSetReq> parser()
        {
            return PARSER;
        }

        public Parser<ClientInfoSetReq> getParserForType()
        {
            return PARSER;
        }

        public ClientInfoSetReq getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * Every parseFrom variant delegates to PARSER. The byte-array and ByteString forms report
         * InvalidProtocolBufferException, while the stream forms unwrap I/O failures to plain
         * IOException.
         */
        public static ClientInfoSetReq parseFrom(ByteString bytestring)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytestring);
        }

        public static ClientInfoSetReq parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static ClientInfoSetReq parseFrom(byte[] abyte)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(abyte);
        }

        public static ClientInfoSetReq parseFrom(byte[] abyte, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(abyte, extensionregistrylite);
        }

        public static ClientInfoSetReq parseFrom(InputStream inputstream)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, inputstream);
        }

        public static ClientInfoSetReq parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, inputstream, extensionregistrylite);
        }

        /**
         * The delimited forms read a varint length prefix first, so several messages can be read
         * one after another from the same stream.
         */
        public static ClientInfoSetReq parseDelimitedFrom(InputStream inputstream)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream);
        }

        public static ClientInfoSetReq parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream, extensionregistrylite);
        }

        public static ClientInfoSetReq parseFrom(CodedInputStream codedinputstream)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, codedinputstream);
        }

        public static ClientInfoSetReq parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, codedinputstream, extensionregistrylite);
        }

		/**
		 * Shared empty message returned by getDefaultInstance. mergeFrom and toBuilder recognise
		 * it by identity.
		 */
		private static final ClientInfoSetReq DEFAULT_INSTANCE = new ClientInfoSetReq();
		/**
		 * Each parse builds a new message through the parsing constructor. parsePartialFrom does
		 * no initialization check; the base parser's parseFrom adds that check on top.
		 */
		@Deprecated
		public static final Parser<ClientInfoSetReq> PARSER = new AbstractParser<ClientInfoSetReq>() {

			public ClientInfoSetReq parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
				throws InvalidProtocolBufferException
			{
				return new ClientInfoSetReq(codedinputstream, extensionregistrylite);
			}

		};
		/**
		 * The field-number constants match the numbers passed to writeString and encoded in the
		 * parsing tags; for example, field 1 appears as tag 10.
		 */
		public static final int CLIENTTYPE_FIELD_NUMBER = 1;
		/**
		 * Volatile so that a String or ByteString cached by a getter on one thread is seen whole
		 * by other threads. The same applies to the other string fields below.
		 */
		private volatile Object clientType_;
		public static final int CLIENTVERSION_FIELD_NUMBER = 2;
		private volatile Object clientVersion_;
		public static final int UID_FIELD_NUMBER = 3;
		private volatile Object uID_;
		public static final int GOLDID_FIELD_NUMBER = 4;
		private volatile Object gOLDID_;
		public static final int SERIALID_FIELD_NUMBER = 5;
		private volatile Object serialID_;
		public static final int CRASHES_FIELD_NUMBER = 6;
		private volatile Object crashes_;
		public static final int SETTIMES_FIELD_NUMBER = 7;
		private long setTimes_;
		/**
		 * -1 means unknown and 1 means initialized; only the constructors and isInitialized write
		 * it.
		 */
		private byte memoizedIsInitialized;
		/**
		 * Presence bits, 0x01 for field 1 up to 0x40 for field 7, set by the parsing constructor
		 * or copied from a builder by buildPartial.
		 */
		private int bitField0_;
		private static final long serialVersionUID = 0L;

	}

	/**
	 * Message with no declared fields. Every tag parsed goes to the unknown field set, and
	 * writing, sizing, equality and hashing work only on that set.
	 */
	public static final class ClientInfoSetRsp extends GeneratedMessageV3
		implements ClientInfoSetRspOrBuilder
	{

        /**
         * Builder that holds only unknown fields, since the message declares none.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder>
            implements ClientInfoSetRspOrBuilder
        {

            public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
            {
                return ClientInfoProto.getClientInfoSetRspDescriptor();
            }

            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
            {
                return ClientInfoProto.getClientInfoSetRspFieldAccessorTable().ensureFieldAccessorsInitialized(ClientInfoSetRsp.class, ClientInfoSetRsp.Builder.class);
            }

            public Descriptors.Descriptor getDescriptorForType()
            {
                return ClientInfoProto.getClientInfoSetRspDescriptor();
            }

            public ClientInfoSetRsp getDefaultInstanceForType()
            {
                return ClientInfoSetRsp.getDefaultInstance();
            }

            /**
             * No field is declared required, so this builder reports itself ready to build in
             * every state.
             */
            public final boolean isInitialized()
            {
                return true;
            }

            public ClientInfoSetRsp build()
            {
                ClientInfoSetRsp clientinfosetrsp = buildPartial();
                if (!clientinfosetrsp.isInitialized())
                {
                    throw newUninitializedMessageException(clientinfosetrsp);
                } else
                {
                    return clientinfosetrsp;
                }
            }

            /**
             * Only the unknown fields carry over, taken from the builder by the base constructor.
             */
            public ClientInfoSetRsp buildPartial()
            {
                ClientInfoSetRsp clientinfosetrsp = new ClientInfoSetRsp(this);
                onBuilt();
                return clientinfosetrsp;
            }

            /**
             * Only the base class's unknown fields need clearing, since there are no typed fields.
             */
            public Builder clear()
            {
                super.clear();
                return this;
            }

            public Builder clone()
            {
                return super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor fielddescriptor, Object obj)
            {
                return super.setField(fielddescriptor, obj);
            }

            public Builder clearField(Descriptors.FieldDescriptor fielddescriptor)
            {
                return super.clearField(fielddescriptor);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneofdescriptor)
            {
                return super.clearOneof(oneofdescriptor);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor fielddescriptor, int index, Object obj)
            {
                return super.setRepeatedField(fielddescriptor, index, obj);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor fielddescriptor, Object obj)
            {
                return super.addRepeatedField(fielddescriptor, obj);
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownfieldset)
            {
                return super.setUnknownFields(unknownfieldset);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownfieldset)
            {
                return super.mergeUnknownFields(unknownfieldset);
            }

            public Builder mergeFrom(Message message)
            {
                if (message instanceof ClientInfoSetRsp)
                {
                    return mergeFrom((ClientInfoSetRsp)message);
                } else
                {
                    super.mergeFrom(message);
                    return this;
                }
            }

            /**
             * Only unknown fields can be merged. The default instance is recognised by identity
             * and skipped.
             */
            public Builder mergeFrom(ClientInfoSetRsp clientinfosetrsp)
            {
                if (clientinfosetrsp == ClientInfoSetRsp.getDefaultInstance())
                {
                    return this;
                } else
                {
                    mergeUnknownFields(clientinfosetrsp.unknownFields);
                    onChanged();
                    return this;
                }
            }

            /**
             * Same partial-merge behaviour as ClientInfoSetReq's builder: on a parse error,
             * whatever unknown fields were read are still merged before the exception propagates.
             */
            public Builder mergeFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
                throws IOException
            {
                ClientInfoSetRsp clientinfosetrsp = null;
                try
                {
                    clientinfosetrsp = ClientInfoSetRsp.PARSER.parsePartialFrom(codedinputstream, extensionregistrylite);
                }
                catch (InvalidProtocolBufferException invalidprotocolbufferexception)
                {
                    // keep whatever was parsed before the failure
                    clientinfosetrsp = (ClientInfoSetRsp)invalidprotocolbufferexception.getUnfinishedMessage();
                    throw invalidprotocolbufferexception.unwrapIOException();
                }
                finally
                {
                    if (clientinfosetrsp != null)
                    {
                        mergeFrom(clientinfosetrsp);
                    }
                }
                return this;
            }

            private Builder()
            {
                maybeForceBuilderInitialization();
            }

            private Builder(com.google.protobuf.GeneratedMessageV3.BuilderParent builderparent)
            {
                super(builderparent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization()
            {
                if (com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders)
                {
                    // no nested message fields to initialize
                }
            }

        }

		/**
		 * Used by buildPartial; the base constructor takes the builder's unknown fields.
		 */
		private ClientInfoSetRsp(com.google.protobuf.GeneratedMessageV3.Builder<?> builder)
		{
			super(builder);
			memoizedIsInitialized = -1;
		}

		/**
		 * Used for the default instance and as the start of parsing.
		 */
		private ClientInfoSetRsp()
		{
			memoizedIsInitialized = -1;
		}

		/**
		 * Parsing loop with no known tags. Everything except the end tag 0 goes to the unknown
		 * field set, and an end-group tag stops the loop.
		 */
		private ClientInfoSetRsp(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
			throws InvalidProtocolBufferException
		{
			this();
			com.google.protobuf.UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
			try
			{
				boolean flag = false;
				while (!flag)
				{
					int i = codedinputstream.readTag();
					switch (i)
					{
					case 0: // '\0'
						flag = true;
						break;

					default:
						if (!parseUnknownField(codedinputstream, builder, extensionregistrylite, i))
						{
							flag = true;
						}
						break;
					}
				}
			}
			catch (InvalidProtocolBufferException invalidprotocolbufferexception)
			{
				throw invalidprotocolbufferexception.setUnfinishedMessage(this);
			}
			catch (IOException ioexception)
			{
				throw (new InvalidProtocolBufferException(ioexception)).setUnfinishedMessage(this);
			}
			finally
			{
				// As in ClientInfoSetReq, the unknown fields are stored even when parsing fails,
				// so the unfinished message carries them.
				unknownFields = builder.build();
				makeExtensionsImmutable();
			}
		}

        public static final com.google.protobuf.Descriptors.Descriptor getDescriptor()
        {
            return ClientInfoProto.getClientInfoSetRspDescriptor();
        }

        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable()
        {
            return ClientInfoProto.getClientInfoSetRspFieldAccessorTable().ensureFieldAccessorsInitialized(ClientInfoSetRsp.class, ClientInfoSetRsp.Builder.class);
        }

        public final UnknownFieldSet getUnknownFields()
        {
            return unknownFields;
        }

        /**
         * Same memoized check as ClientInfoSetReq: the first call stores 1 and returns true.
         */
        public final boolean isInitialized()
        {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1)
            {
                return true;
            }
            if (isInitialized == 0)
            {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Output is exactly the unknown fields read or merged earlier, so fields under tags this
         * type does not declare pass through unchanged.
         */
        public void writeTo(CodedOutputStream codedoutputstream)
            throws IOException
        {
            unknownFields.writeTo(codedoutputstream);
        }

        /**
         * The size is the unknown fields' size, memoized with -1 meaning not yet computed.
         */
        public int getSerializedSize()
        {
            int i = memoizedSize;
            if (i != -1)
            {
                return i;
            } else
            {
                int j = unknownFields.getSerializedSize();
                memoizedSize = j;
                return j;
            }
        }

        /**
         * Equal when the unknown fields are equal, so two messages parsed from empty input compare
         * equal.
         */
        public boolean equals(Object obj)
        {
            if (obj == this)
            {
                return true;
            }
            if (!(obj instanceof ClientInfoSetRsp))
            {
                return super.equals(obj);
            } else
            {
                obj = (ClientInfoSetRsp)obj;
                return unknownFields.equals(((ClientInfoSetRsp) (obj)).unknownFields);
            }
        }

        /**
         * Cached with 0 meaning not yet computed. The hash combines the descriptor's hash with the
         * unknown fields' hash, matching what equals compares.
         */
        public int hashCode()
        {
            int i = memoizedHashCode;
            if (i != 0)
            {
                return i;
            } else
            {
                i = 779 + getDescriptorForType().hashCode();
                i = i * 29 + unknownFields.hashCode();
                memoizedHashCode = i;
                return i;
            }
        }

        /**
         * Goes through the default instance, whose toBuilder returns a fresh empty builder.
         */
        public static Builder newBuilder()
        {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ClientInfoSetRsp clientinfosetrsp)
        {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(clientinfosetrsp);
        }

        public Builder newBuilderForType()
        {
            return newBuilder();
        }

        public Builder toBuilder()
        {
            // The default instance yields a fresh builder; any other message has its unknown
            // fields merged into a new one.
            return this != DEFAULT_INSTANCE ? (new Builder()).mergeFrom(this) : new Builder();
        }

        public Builder newBuilderForType(com.google.protobuf.GeneratedMessageV3.BuilderParent builderparent)
        {
            return new Builder(builderparent);
        }

        public static ClientInfoSetRsp getDefaultInstance()
        {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ClientInfoSetRsp> parser()
        {
            return PARSER;
        }

        public Parser<ClientInfoSetRsp> getParserForType()
        {
            return PARSER;
        }

        public ClientInfoSetRsp getDefaultInstanceForType()
        {
            return DEFAULT_INSTANCE;
        }

        /**
         * These parse variants behave as in ClientInfoSetReq and delegate to PARSER.
         */
        public static ClientInfoSetRsp parseFrom(ByteString bytestring)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytestring);
        }

        public static ClientInfoSetRsp parseFrom(ByteString bytestring, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(bytestring, extensionregistrylite);
        }

        public static ClientInfoSetRsp parseFrom(byte[] abyte)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(abyte);
        }

        public static ClientInfoSetRsp parseFrom(byte[] abyte, ExtensionRegistryLite extensionregistrylite)
            throws InvalidProtocolBufferException
        {
            return PARSER.parseFrom(abyte, extensionregistrylite);
        }

        public static ClientInfoSetRsp parseFrom(InputStream inputstream)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, inputstream);
        }

        public static ClientInfoSetRsp parseFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, inputstream, extensionregistrylite);
        }

        public static ClientInfoSetRsp parseDelimitedFrom(InputStream inputstream)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream);
        }

        public static ClientInfoSetRsp parseDelimitedFrom(InputStream inputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputstream, extensionregistrylite);
        }

        public static ClientInfoSetRsp parseFrom(CodedInputStream codedinputstream)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, codedinputstream);
        }

        public static ClientInfoSetRsp parseFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
            throws IOException
        {
            return com.google.protobuf.GeneratedMessageV3.parseWithIOException(PARSER, codedinputstream, extensionregistrylite);
        }

		/**
		 * Shared empty message, recognised by identity in mergeFrom and toBuilder.
		 */
		private static final ClientInfoSetRsp DEFAULT_INSTANCE = new ClientInfoSetRsp();
		/**
		 * Each parse builds a new message through the parsing constructor, with no initialization
		 * check in the partial path.
		 */
		@Deprecated
		public static final Parser<ClientInfoSetRsp> PARSER = new AbstractParser<ClientInfoSetRsp>() {

			public ClientInfoSetRsp parsePartialFrom(CodedInputStream codedinputstream, ExtensionRegistryLite extensionregistrylite)
				throws InvalidProtocolBufferException
			{
				return new ClientInfoSetRsp(codedinputstream, extensionregistrylite);
			}

		};
		/**
		 * -1 means unknown and 1 means initialized; only the constructors and isInitialized write
		 * it.
		 */
		private byte memoizedIsInitialized;
		private static final long serialVersionUID = 0L;

    }

}
