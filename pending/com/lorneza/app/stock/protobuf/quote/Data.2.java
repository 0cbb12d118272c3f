package com.lorneza.app.stock.protobuf.quote;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Data {
    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    public static final class QuoteData extends
            GeneratedMessageV3 implements
            QuoteDataOrBuilder {
        /**
         * This single shared instance has every repeated field empty. getDefaultInstanceForType
         * and toBuilder both rely on its identity.
         */
        private static final QuoteData DEFAULT_INSTANCE = new QuoteData();

        @Deprecated
        public static final Parser<QuoteData> PARSER = new AbstractParser<QuoteData>() {
            @java.lang.Override
            public QuoteData parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new QuoteData(input, extensionRegistry, null);
            }
        };

        /**
         * This field starts at -1, meaning not yet checked.
         */
        private byte memoizedIsInitialized = -1;
        private List<DynaOuterClass.Dyna> dynaData_;
        private List<KlineOuterClass.Kline> klineData_;
        private List<MinOuterClass.Min> minData_;
        private List<TickOuterClass.Tick> tickData_;
        private List<StatisticsOuterClass.Statistics> statisticsData_;
        private List<DynaOuterClass.Mmp> mmpData_;
        private List<StaticOuterClass.Static> staticData_;
        /**
         * Elements may be held as ByteString or as String. getInstrumentDataList returns this list
         * directly, and after parsing it is a read-only view.
         */
        private LazyStringList instrumentData_;
        private List<Inststatus.InstStatus> instStatusData_;
        private List<Klineindicat.KlineIndicat> indicatData_;
        private List<Level2OuterClass.Level2> level2Data_;
        private List<AuthOuterClass.Auth> authData_;
        private List<Baseprice.BasePrice> basePriceData_;

        @java.lang.Override
        public int hashCode() {
            // A value of 0 means "not yet computed". A message whose hash really comes out as 0 is
            // therefore rehashed on every call, which costs time but never changes the result.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Empty repeated fields add nothing, so an empty list and an absent field hash the
            // same. Each non-empty field mixes in its field number first, so the same list under
            // two different fields gives two different hashes.
            int hash = 41;
            hash = (19 * hash) + getDescriptorForType().hashCode();
            if (getDynaDataCount() > 0) {
                hash = (37 * hash) + 1;
                hash = (53 * hash) + getDynaDataList().hashCode();
            }
            if (getKlineDataCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getKlineDataList().hashCode();
            }
            if (getMinDataCount() > 0) {
                hash = (37 * hash) + 3;
                hash = (53 * hash) + getMinDataList().hashCode();
            }
            if (getTickDataCount() > 0) {
                hash = (37 * hash) + 4;
                hash = (53 * hash) + getTickDataList().hashCode();
            }
            if (getStatisticsDataCount() > 0) {
                hash = (37 * hash) + 100;
                hash = (53 * hash) + getStatisticsDataList().hashCode();
            }
            if (getMmpDataCount() > 0) {
                hash = (37 * hash) + 101;
                hash = (53 * hash) + getMmpDataList().hashCode();
            }
            if (getStaticDataCount() > 0) {
                hash = (37 * hash) + 102;
                hash = (53 * hash) + getStaticDataList().hashCode();
            }
            if (getInstrumentDataCount() > 0) {
                hash = (37 * hash) + 103;
                hash = (53 * hash) + getInstrumentDataList().hashCode();
            }
            if (getInstStatusDataCount() > 0) {
                hash = (37 * hash) + 104;
                hash = (53 * hash) + getInstStatusDataList().hashCode();
            }
            if (getIndicatDataCount() > 0) {
                hash = (37 * hash) + 105;
                hash = (53 * hash) + getIndicatDataList().hashCode();
            }
            if (getLevel2DataCount() > 0) {
                hash = (37 * hash) + 106;
                hash = (53 * hash) + getLevel2DataList().hashCode();
            }
            if (getAuthDataCount() > 0) {
                hash = (37 * hash) + 111;
                hash = (53 * hash) + getAuthDataList().hashCode();
            }
            if (getBasePriceDataCount() > 0) {
                hash = (37 * hash) + 115;
                hash = (53 * hash) + getBasePriceDataList().hashCode();
            }
            // Unknown fields are part of the hash, so two messages with equal known fields but
            // different unrecognised data hash differently.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @java.lang.Override
        public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
            // The accessor table is filled on first use and reused afterwards; the message class
            // and builder class given here must match this type.
            return Data.getQuoteDataFieldAccessorTable()
                    .ensureFieldAccessorsInitialized(
                            QuoteData.class, QuoteData.Builder.class);
        }

        @java.lang.Override
        public final boolean isInitialized() {
            // This is a tri-state cache: -1 = not yet checked, 0 = known false, 1 = known true.
            // Caching is sound because a built message's lists are read-only.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Only the element types of these five fields are asked whether they are initialized.
            // The elements of the other repeated fields are never consulted here.
            for (int i = 0; i < getStaticDataCount(); i++) {
                if (!getStaticData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getInstStatusDataCount(); i++) {
                if (!getInstStatusData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getIndicatDataCount(); i++) {
                if (!getIndicatData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getLevel2DataCount(); i++) {
                if (!getLevel2Data(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            for (int i = 0; i < getAuthDataCount(); i++) {
                if (!getAuthData(i).isInitialized()) {
                    memoizedIsInitialized = 0;
                    return false;
                }
            }
            memoizedIsInitialized = 1;
            return true;
        }

        @java.lang.Override
        public void writeTo(CodedOutputStream output)
                throws java.io.IOException {
            // Fields are written in ascending field number, and unknown fields are written last.
            // Output is length-delimited per element, so an empty list writes nothing at all.
            for (int i = 0; i < dynaData_.size(); i++) {
                output.writeMessage(1, dynaData_.get(i));
            }
            for (int i = 0; i < klineData_.size(); i++) {
                output.writeMessage(2, klineData_.get(i));
            }
            for (int i = 0; i < minData_.size(); i++) {
                output.writeMessage(3, minData_.get(i));
            }
            for (int i = 0; i < tickData_.size(); i++) {
                output.writeMessage(4, tickData_.get(i));
            }
            for (int i = 0; i < statisticsData_.size(); i++) {
                output.writeMessage(100, statisticsData_.get(i));
            }
            for (int i = 0; i < mmpData_.size(); i++) {
                output.writeMessage(101, mmpData_.get(i));
            }
            for (int i = 0; i < staticData_.size(); i++) {
                output.writeMessage(102, staticData_.get(i));
            }
            for (int i = 0; i < instrumentData_.size(); i++) {
                // getRaw passes along whichever form is held (ByteString or String). This avoids
                // forcing a decode of elements that were never read.
                GeneratedMessageV3.writeString(output, 103, instrumentData_.getRaw(i));
            }
            for (int i = 0; i < instStatusData_.size(); i++) {
                output.writeMessage(104, instStatusData_.get(i));
            }
            for (int i = 0; i < indicatData_.size(); i++) {
                output.writeMessage(105, indicatData_.get(i));
            }
            for (int i = 0; i < level2Data_.size(); i++) {
                output.writeMessage(106, level2Data_.get(i));
            }
            for (int i = 0; i < authData_.size(); i++) {
                output.writeMessage(111, authData_.get(i));
            }
            for (int i = 0; i < basePriceData_.size(); i++) {
                output.writeMessage(115, basePriceData_.get(i));
            }
            unknownFields.writeTo(output);
        }

        public QuoteData(
                GeneratedMessageV3.Builder<?> builder,
                ConstructorMarker marker) {
            // This simply delegates to the private builder constructor; the marker argument is not
            // used.
            this(builder);
        }

        public static Builder newBuilder(QuoteData prototype) {
            // The result starts as an empty builder with the prototype merged in, so changes to
            // the builder never reach the prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static QuoteData parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Unlike parsePartialFrom, the PARSER.parseFrom overloads throw when the parsed
            // message fails isInitialized.
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @java.lang.Override
        public ProtocolStringList getInstrumentDataList() {
            return instrumentData_;
        }

        // Use QuoteData.newBuilder() to construct.
        private QuoteData(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        public static QuoteData parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            // This first reads a varint length prefix and then parses exactly that many bytes. If
            // the stream is already at its end, it returns null rather than throwing.
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static QuoteData parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        @java.lang.Override
        public QuoteData getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        @java.lang.Override
        public Builder toBuilder() {
            // The default instance has nothing to copy, so the merge is skipped for it.
            return this == DEFAULT_INSTANCE
                    ? new Builder((ConstructorMarker) null)
                    : new Builder((ConstructorMarker) null).mergeFrom(this);
        }

        public static QuoteData parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        @java.lang.Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Every repeated field starts as a shared empty list. This is the state of
         * DEFAULT_INSTANCE, and also the starting state for the parsing constructor through
         * this().
         */
        private QuoteData() {
            dynaData_ = Collections.emptyList();
            klineData_ = Collections.emptyList();
            minData_ = Collections.emptyList();
            tickData_ = Collections.emptyList();
            statisticsData_ = Collections.emptyList();
            mmpData_ = Collections.emptyList();
            staticData_ = Collections.emptyList();
            instrumentData_ = LazyStringArrayList.EMPTY;
            instStatusData_ = Collections.emptyList();
            indicatData_ = Collections.emptyList();
            level2Data_ = Collections.emptyList();
            authData_ = Collections.emptyList();
            basePriceData_ = Collections.emptyList();
        }

        public static QuoteData parseFrom(InputStream input)
                throws java.io.IOException {
            // parseWithIOException rethrows plain IOExceptions from the stream unwrapped instead
            // of hiding them inside InvalidProtocolBufferException.
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        @java.lang.Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // The new builder reports changes to the parent, so a containing builder notices when
            // this nested one is edited.
            return new Builder(parent, null);
        }

        public static QuoteData parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static QuoteData parseFrom(CodedInputStream input)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static QuoteData parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws java.io.IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        private QuoteData(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // There is one bit per repeated field, in declaration order (0x1 = dynaData_ through
            // 0x1000 = basePriceData_). A set bit means this parse replaced the shared empty list
            // with its own ArrayList. Fields that never appear keep the shared empty list and
            // allocate nothing.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
              while (!done) {
                    // Each tag is (field number << 3) | wire type, and every field here is
                    // length-delimited (wire type 2). For example, field 1 gives 1*8+2 = 10, field
                    // 100 gives 800+2 = 802, field 103 gives 824+2 = 826, and field 115 gives
                    // 920+2 = 922. Changing a field number means changing its case label to match.
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 means the input is exhausted, so this is the normal exit from
                        // the loop.
                        case 0:
                            done = true;
                            break;
                        default: {
                            // Unrecognised tags are kept in unknownFields, so they survive a later
                            // writeTo. A false return ends parsing, just as tag 0 does.
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            // The list is allocated only on the first element of this field. Later
                            // elements of the same field append to it, so repeated occurrences
                            // accumulate in wire order.
                            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                                dynaData_ = new ArrayList<DynaOuterClass.Dyna>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            dynaData_.add(
                                    input.readMessage(DynaOuterClass.Dyna.PARSER, extensionRegistry));
                            break;
                        }
                        case 18: {
                            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                                klineData_ = new ArrayList<KlineOuterClass.Kline>();
                                mutable_bitField0_ |= 0x00000002;
                            }
                            klineData_.add(
                                    input.readMessage(KlineOuterClass.Kline.PARSER, extensionRegistry));
                            break;
                        }
                        case 26: {
                            if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                                minData_ = new ArrayList<MinOuterClass.Min>();
                                mutable_bitField0_ |= 0x00000004;
                            }
                            minData_.add(
                                    input.readMessage(MinOuterClass.Min.PARSER, extensionRegistry));
                            break;
                        }
                        case 34: {
                            if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                                tickData_ = new ArrayList<TickOuterClass.Tick>();
                                mutable_bitField0_ |= 0x00000008;
                            }
                            tickData_.add(
                                    input.readMessage(TickOuterClass.Tick.PARSER, extensionRegistry));
                            break;
                        }
                        case 802: {
                            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                                statisticsData_ = new ArrayList<StatisticsOuterClass.Statistics>();
                                mutable_bitField0_ |= 0x00000010;
                            }
                            statisticsData_.add(
                                    input.readMessage(StatisticsOuterClass.Statistics.PARSER, extensionRegistry));
                            break;
                        }
                        case 810: {
                            if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                                mmpData_ = new ArrayList<DynaOuterClass.Mmp>();
                                mutable_bitField0_ |= 0x00000020;
                            }
                            mmpData_.add(
                                    input.readMessage(DynaOuterClass.Mmp.PARSER, extensionRegistry));
                            break;
                        }
                        case 818: {
                            if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                                staticData_ = new ArrayList<StaticOuterClass.Static>();
                                mutable_bitField0_ |= 0x00000040;
                            }
                            staticData_.add(
                                    input.readMessage(StaticOuterClass.Static.PARSER, extensionRegistry));
                            break;
                        }
                        case 826: {
                            // The bytes are read before the list is allocated. They are stored
                            // undecoded as a ByteString, and LazyStringArrayList converts them to
                            // a String only when an element is read.
                            ByteString bs = input.readBytes();
                            if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                                instrumentData_ = new LazyStringArrayList();
                                mutable_bitField0_ |= 0x00000080;
                            }
                            instrumentData_.add(bs);
                            break;
                        }
                        case 834: {
                            if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                                instStatusData_ = new ArrayList<Inststatus.InstStatus>();
                                mutable_bitField0_ |= 0x00000100;
                            }
                            instStatusData_.add(
                                    input.readMessage(Inststatus.InstStatus.PARSER, extensionRegistry));
                            break;
                        }
                        case 842: {
                            if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                                indicatData_ = new ArrayList<Klineindicat.KlineIndicat>();
                                mutable_bitField0_ |= 0x00000200;
                            }
                            indicatData_.add(
                                    input.readMessage(Klineindicat.KlineIndicat.PARSER, extensionRegistry));
                            break;
                        }
                        case 850: {
                            if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                                level2Data_ = new ArrayList<Level2OuterClass.Level2>();
                                mutable_bitField0_ |= 0x00000400;
                            }
                            level2Data_.add(
                                    input.readMessage(Level2OuterClass.Level2.PARSER, extensionRegistry));
                            break;
                        }
                        case 890: {
                            if (!((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                                authData_ = new ArrayList<AuthOuterClass.Auth>();
                                mutable_bitField0_ |= 0x00000800;
                            }
                            authData_.add(
                                    input.readMessage(AuthOuterClass.Auth.PARSER, extensionRegistry));
                            break;
                        }
                        case 922: {
                            if (!((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                                basePriceData_ = new ArrayList<Baseprice.BasePrice>();
                                mutable_bitField0_ |= 0x00001000;
                            }
                            basePriceData_.add(
                                    input.readMessage(Baseprice.BasePrice.PARSER, extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so callers can inspect
                // what was read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (java.io.IOException e) {
                // Any other I/O failure is wrapped, so the constructor exposes only
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // This runs even when parsing throws, so the unfinished message attached above
                // also holds read-only lists. Only lists this parse allocated are wrapped; the
                // shared empty lists need no wrapping.
                if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                    dynaData_ = Collections.unmodifiableList(dynaData_);
                }
                if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                    klineData_ = Collections.unmodifiableList(klineData_);
                }
                if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                    minData_ = Collections.unmodifiableList(minData_);
                }
                if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                    tickData_ = Collections.unmodifiableList(tickData_);
                }
                if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    statisticsData_ = Collections.unmodifiableList(statisticsData_);
                }
                if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                    mmpData_ = Collections.unmodifiableList(mmpData_);
                }
                if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                    staticData_ = Collections.unmodifiableList(staticData_);
                }
                if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                    // LazyStringList has its own read-only view; Collections.unmodifiableList
                    // would not expose getRaw, which writeTo uses.
                    instrumentData_ = instrumentData_.getUnmodifiableView();
                }
                if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                    instStatusData_ = Collections.unmodifiableList(instStatusData_);
                }
                if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                    indicatData_ = Collections.unmodifiableList(indicatData_);
                }
                if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                    level2Data_ = Collections.unmodifiableList(level2Data_);
                }
                if (((mutable_bitField0_ & 0x00000800) == 0x00000800)) {
                    authData_ = Collections.unmodifiableList(authData_);
                }
                if (((mutable_bitField0_ & 0x00001000) == 0x00001000)) {
                    basePriceData_ = Collections.unmodifiableList(basePriceData_);
                }
                this.unknownFields = unknownFields.build();
                // This freezes any extension data read during the parse, along with the lists
                // above.
                makeExtensionsImmutable();
            }
        }

        /**
         * Repeated fields are copy-on-write. bitField0_ uses the same bit layout as the parser's
         * mutable_bitField0_, and a set bit means the builder owns a private, modifiable ArrayList
         * for that field.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                QuoteDataOrBuilder {
            private RepeatedFieldBuilderV3<AuthOuterClass.Auth, AuthOuterClass.Auth.Builder,
                    AuthOuterClass.AuthOrBuilder> authDataBuilder_;
            private RepeatedFieldBuilderV3<Baseprice.BasePrice, Baseprice.BasePrice.Builder,
                    Baseprice.BasePriceOrBuilder> basePriceDataBuilder_;
            /**
             * This uses one bit per repeated field: 0x800 marks authData_ as builder-owned.
             */
            private int bitField0_;
            private RepeatedFieldBuilderV3<DynaOuterClass.Dyna, DynaOuterClass.Dyna.Builder,
                    DynaOuterClass.DynaOrBuilder> dynaDataBuilder_;
            private RepeatedFieldBuilderV3<Klineindicat.KlineIndicat, Klineindicat.KlineIndicat.Builder,
                    Klineindicat.KlineIndicatOrBuilder> indicatDataBuilder_;
            private RepeatedFieldBuilderV3<Inststatus.InstStatus, Inststatus.InstStatus.Builder,
                    Inststatus.InstStatusOrBuilder> instStatusDataBuilder_;
            private RepeatedFieldBuilderV3<KlineOuterClass.Kline, KlineOuterClass.Kline.Builder,
                    KlineOuterClass.KlineOrBuilder> klineDataBuilder_;
            private RepeatedFieldBuilderV3<Level2OuterClass.Level2, Level2OuterClass.Level2.Builder,
                    Level2OuterClass.Level2OrBuilder> level2DataBuilder_;
            private RepeatedFieldBuilderV3<MinOuterClass.Min, MinOuterClass.Min.Builder,
                    MinOuterClass.MinOrBuilder> minDataBuilder_;
            private RepeatedFieldBuilderV3<DynaOuterClass.Mmp, DynaOuterClass.Mmp.Builder,
                    DynaOuterClass.MmpOrBuilder> mmpDataBuilder_;
            private RepeatedFieldBuilderV3<StaticOuterClass.Static, StaticOuterClass.Static.Builder,
                    StaticOuterClass.StaticOrBuilder> staticDataBuilder_;
            private RepeatedFieldBuilderV3<StatisticsOuterClass.Statistics, StatisticsOuterClass.Statistics.Builder,
                    StatisticsOuterClass.StatisticsOrBuilder> statisticsDataBuilder_;
            private RepeatedFieldBuilderV3<TickOuterClass.Tick, TickOuterClass.Tick.Builder,
                    TickOuterClass.TickOrBuilder> tickDataBuilder_;

            /**
             * These start as shared empty lists. Nothing may be added to them until the matching
             * ensure...IsMutable call has replaced them with a private copy.
             */
            private List<DynaOuterClass.Dyna> dynaData_ = Collections.emptyList();
            private List<KlineOuterClass.Kline> klineData_ = Collections.emptyList();
            private List<MinOuterClass.Min> minData_ = Collections.emptyList();
            private List<TickOuterClass.Tick> tickData_ = Collections.emptyList();
            private List<StatisticsOuterClass.Statistics> statisticsData_ = Collections.emptyList();
            private List<DynaOuterClass.Mmp> mmpData_ = Collections.emptyList();
            private List<StaticOuterClass.Static> staticData_ = Collections.emptyList();
            /**
             * This is the shared empty instance, so it must be replaced before any add.
             */
            private LazyStringList instrumentData_ = LazyStringArrayList.EMPTY;
            private List<Inststatus.InstStatus> instStatusData_ = Collections.emptyList();
            private List<Klineindicat.KlineIndicat> indicatData_ = Collections.emptyList();
            private List<Level2OuterClass.Level2> level2Data_ = Collections.emptyList();
            private List<AuthOuterClass.Auth> authData_ = Collections.emptyList();
            private List<Baseprice.BasePrice> basePriceData_ = Collections.emptyList();

            public Builder(ConstructorMarker marker) {
                this();
            }

            /**
             * Before the first change, authData_ may still be the shared empty list or a read-only
             * list taken from a message. Copying it here leaves that source untouched. Later calls
             * find the bit set and skip the copy.
             */
            private void ensureAuthDataIsMutable() {
                if (!((bitField0_ & 0x00000800) == 0x00000800)) {
                    // The copy keeps every existing element in order, so a merge or add lands
                    // after them.
                    authData_ = new ArrayList<AuthOuterClass.Auth>(authData_);
                    bitField0_ |= 0x00000800;
                }
            }
        }
    }
}
