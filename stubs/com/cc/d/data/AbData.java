// Stand-in for the AbData protobuf classes (com.cc.d.data, origin unknown, no registry serves them):
// AbData.AbResponse is the message that Retrofit's ProtoConverterFactory reads from the saveProto
// call. Its schema is not known, so the message keeps every field it reads, by number, in an
// UnknownFieldSet, and writes them back the same way.
package com.cc.d.data;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class AbData {

    private AbData() {
    }

    public static final class AbResponse extends AbstractMessageLite<AbResponse, AbResponse.Builder> {

        private static final AbResponse DEFAULT_INSTANCE = new AbResponse(UnknownFieldSet.getDefaultInstance());

        public static final Parser<AbResponse> PARSER = new AbstractParser<AbResponse>() {
            @Override
            public AbResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                try {
                    return new AbResponse(UnknownFieldSet.newBuilder().mergeFrom(input).build());
                } catch (InvalidProtocolBufferException e) {
                    throw e;
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e);
                }
            }
        };

        private final UnknownFieldSet fields;

        private AbResponse(UnknownFieldSet fields) {
            this.fields = fields;
        }

        public static Parser<AbResponse> parser() {
            return PARSER;
        }

        public static AbResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static AbResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        /** Every field of the message as read, by field number. */
        public UnknownFieldSet getFields() {
            return fields;
        }

        public boolean hasField(int number) {
            return fields.hasField(number);
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            fields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            return fields.getSerializedSize();
        }

        @Override
        public Parser<AbResponse> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return new Builder();
        }

        @Override
        public Builder toBuilder() {
            return new Builder().mergeFields(fields);
        }

        @Override
        public AbResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public boolean isInitialized() {
            return true;
        }

        @Override
        public String toString() {
            return "AbResponse" + fields.toString();
        }

        public static final class Builder extends AbstractMessageLite.Builder<AbResponse, Builder> {

            private UnknownFieldSet.Builder fields = UnknownFieldSet.newBuilder();

            Builder mergeFields(UnknownFieldSet other) {
                fields.mergeFrom(other);
                return this;
            }

            @Override
            public Builder clear() {
                fields = UnknownFieldSet.newBuilder();
                return this;
            }

            @Override
            public AbResponse build() {
                return new AbResponse(fields.build());
            }

            @Override
            public AbResponse buildPartial() {
                return new AbResponse(fields.buildPartial());
            }

            @Override
            public Builder clone() {
                return new Builder().mergeFields(fields.buildPartial());
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                fields.mergeFrom(input);
                return this;
            }

            @Override
            protected Builder internalMergeFrom(AbResponse message) {
                fields.mergeFrom(message.fields);
                return this;
            }

            @Override
            public AbResponse getDefaultInstanceForType() {
                return DEFAULT_INSTANCE;
            }

            @Override
            public boolean isInitialized() {
                return true;
            }
        }
    }
}
