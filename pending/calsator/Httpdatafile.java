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
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Httpdatafile {
  public interface DataStatisticsOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional double PreSettlementPrice = 1;</code>
     */
    boolean hasPreSettlementPrice();
    /**
     * <code>optional double PreSettlementPrice = 1;</code>
     */
    double getPreSettlementPrice();

    /**
     * <code>optional double PreClosePrice = 2;</code>
     */
    boolean hasPreClosePrice();
    /**
     * <code>optional double PreClosePrice = 2;</code>
     */
    double getPreClosePrice();

    /**
     * <code>optional double PreOpenInterest = 3;</code>
     */
    boolean hasPreOpenInterest();
    /**
     * <code>optional double PreOpenInterest = 3;</code>
     */
    double getPreOpenInterest();

    /**
     * <code>optional double PreDelta = 4;</code>
     */
    boolean hasPreDelta();
    /**
     * <code>optional double PreDelta = 4;</code>
     */
    double getPreDelta();
  }
  /**
   * Protobuf type {@code calsator.DataStatistics}
   */
  public static final class DataStatistics extends
      GeneratedMessageV3 implements
      DataStatisticsOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DataStatistics.newBuilder() to construct.
    private DataStatistics(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private DataStatistics() {
      preSettlementPrice_ = 0D;
      preClosePrice_ = 0D;
      preOpenInterest_ = 0D;
      preDelta_ = 0D;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private DataStatistics(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 9: {
              bitField0_ |= 0x00000001;
              preSettlementPrice_ = input.readDouble();
              break;
            }
            case 17: {
              bitField0_ |= 0x00000002;
              preClosePrice_ = input.readDouble();
              break;
            }
            case 25: {
              bitField0_ |= 0x00000004;
              preOpenInterest_ = input.readDouble();
              break;
            }
            case 33: {
              bitField0_ |= 0x00000008;
              preDelta_ = input.readDouble();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Httpdatafile.statisticsDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Httpdatafile.statisticsFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DataStatistics.class, Builder.class);
    }

    private int bitField0_;
    public static final int PRESETTLEMENTPRICE_FIELD_NUMBER = 1;
    private double preSettlementPrice_;
    /**
     * <code>optional double PreSettlementPrice = 1;</code>
     */
    public boolean hasPreSettlementPrice() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional double PreSettlementPrice = 1;</code>
     */
    public double getPreSettlementPrice() {
      return preSettlementPrice_;
    }

    public static final int PRECLOSEPRICE_FIELD_NUMBER = 2;
    private double preClosePrice_;
    /**
     * <code>optional double PreClosePrice = 2;</code>
     */
    public boolean hasPreClosePrice() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional double PreClosePrice = 2;</code>
     */
    public double getPreClosePrice() {
      return preClosePrice_;
    }

    public static final int PREOPENINTEREST_FIELD_NUMBER = 3;
    private double preOpenInterest_;
    /**
     * <code>optional double PreOpenInterest = 3;</code>
     */
    public boolean hasPreOpenInterest() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional double PreOpenInterest = 3;</code>
     */
    public double getPreOpenInterest() {
      return preOpenInterest_;
    }

    public static final int PREDELTA_FIELD_NUMBER = 4;
    private double preDelta_;
    /**
     * <code>optional double PreDelta = 4;</code>
     */
    public boolean hasPreDelta() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional double PreDelta = 4;</code>
     */
    public double getPreDelta() {
      return preDelta_;
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeDouble(1, preSettlementPrice_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeDouble(2, preClosePrice_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeDouble(3, preOpenInterest_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeDouble(4, preDelta_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeDoubleSize(1, preSettlementPrice_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeDoubleSize(2, preClosePrice_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeDoubleSize(3, preOpenInterest_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeDoubleSize(4, preDelta_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof DataStatistics)) {
        return super.equals(obj);
      }
      DataStatistics other = (DataStatistics) obj;

      boolean result = true;
      result = result && (hasPreSettlementPrice() == other.hasPreSettlementPrice());
      if (hasPreSettlementPrice()) {
        result = result && (
            Double.doubleToLongBits(getPreSettlementPrice())
            == Double.doubleToLongBits(
                other.getPreSettlementPrice()));
      }
      result = result && (hasPreClosePrice() == other.hasPreClosePrice());
      if (hasPreClosePrice()) {
        result = result && (
            Double.doubleToLongBits(getPreClosePrice())
            == Double.doubleToLongBits(
                other.getPreClosePrice()));
      }
      result = result && (hasPreOpenInterest() == other.hasPreOpenInterest());
      if (hasPreOpenInterest()) {
        result = result && (
            Double.doubleToLongBits(getPreOpenInterest())
            == Double.doubleToLongBits(
                other.getPreOpenInterest()));
      }
      result = result && (hasPreDelta() == other.hasPreDelta());
      if (hasPreDelta()) {
        result = result && (
            Double.doubleToLongBits(getPreDelta())
            == Double.doubleToLongBits(
                other.getPreDelta()));
      }
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      if (hasPreSettlementPrice()) {
        hash = (37 * hash) + PRESETTLEMENTPRICE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getPreSettlementPrice()));
      }
      if (hasPreClosePrice()) {
        hash = (37 * hash) + PRECLOSEPRICE_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getPreClosePrice()));
      }
      if (hasPreOpenInterest()) {
        hash = (37 * hash) + PREOPENINTEREST_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getPreOpenInterest()));
      }
      if (hasPreDelta()) {
        hash = (37 * hash) + PREDELTA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getPreDelta()));
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static DataStatistics parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStatistics parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStatistics parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataStatistics parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataStatistics parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DataStatistics parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DataStatistics parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static DataStatistics parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DataStatistics parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DataStatistics parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DataStatistics prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code calsator.DataStatistics}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        DataStatisticsOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Httpdatafile.statisticsDescriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Httpdatafile.statisticsFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DataStatistics.class, Builder.class);
      }

      // Construct using Httpdatafile.DataStatistics.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        preSettlementPrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000001);
        preClosePrice_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000002);
        preOpenInterest_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000004);
        preDelta_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000008);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Httpdatafile.statisticsDescriptor;
      }

      @Override
      public DataStatistics getDefaultInstanceForType() {
        return DataStatistics.getDefaultInstance();
      }

      @Override
      public DataStatistics build() {
        DataStatistics result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DataStatistics buildPartial() {
        DataStatistics result = new DataStatistics(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.preSettlementPrice_ = preSettlementPrice_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.preClosePrice_ = preClosePrice_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.preOpenInterest_ = preOpenInterest_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.preDelta_ = preDelta_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DataStatistics) {
          return mergeFrom((DataStatistics)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DataStatistics other) {
        if (other == DataStatistics.getDefaultInstance()) return this;
        if (other.hasPreSettlementPrice()) {
          setPreSettlementPrice(other.getPreSettlementPrice());
        }
        if (other.hasPreClosePrice()) {
          setPreClosePrice(other.getPreClosePrice());
        }
        if (other.hasPreOpenInterest()) {
          setPreOpenInterest(other.getPreOpenInterest());
        }
        if (other.hasPreDelta()) {
          setPreDelta(other.getPreDelta());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        DataStatistics parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DataStatistics) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private double preSettlementPrice_;
      /**
       * <code>optional double PreSettlementPrice = 1;</code>
       */
      public boolean hasPreSettlementPrice() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional double PreSettlementPrice = 1;</code>
       */
      public double getPreSettlementPrice() {
        return preSettlementPrice_;
      }
      /**
       * <code>optional double PreSettlementPrice = 1;</code>
       */
      public Builder setPreSettlementPrice(double value) {
        bitField0_ |= 0x00000001;
        preSettlementPrice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double PreSettlementPrice = 1;</code>
       */
      public Builder clearPreSettlementPrice() {
        bitField0_ = (bitField0_ & ~0x00000001);
        preSettlementPrice_ = 0D;
        onChanged();
        return this;
      }

      private double preClosePrice_;
      /**
       * <code>optional double PreClosePrice = 2;</code>
       */
      public boolean hasPreClosePrice() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional double PreClosePrice = 2;</code>
       */
      public double getPreClosePrice() {
        return preClosePrice_;
      }
      /**
       * <code>optional double PreClosePrice = 2;</code>
       */
      public Builder setPreClosePrice(double value) {
        bitField0_ |= 0x00000002;
        preClosePrice_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double PreClosePrice = 2;</code>
       */
      public Builder clearPreClosePrice() {
        bitField0_ = (bitField0_ & ~0x00000002);
        preClosePrice_ = 0D;
        onChanged();
        return this;
      }

      private double preOpenInterest_;
      /**
       * <code>optional double PreOpenInterest = 3;</code>
       */
      public boolean hasPreOpenInterest() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional double PreOpenInterest = 3;</code>
       */
      public double getPreOpenInterest() {
        return preOpenInterest_;
      }
      /**
       * <code>optional double PreOpenInterest = 3;</code>
       */
      public Builder setPreOpenInterest(double value) {
        bitField0_ |= 0x00000004;
        preOpenInterest_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double PreOpenInterest = 3;</code>
       */
      public Builder clearPreOpenInterest() {
        bitField0_ = (bitField0_ & ~0x00000004);
        preOpenInterest_ = 0D;
        onChanged();
        return this;
      }

      private double preDelta_;
      /**
       * <code>optional double PreDelta = 4;</code>
       */
      public boolean hasPreDelta() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional double PreDelta = 4;</code>
       */
      public double getPreDelta() {
        return preDelta_;
      }
      /**
       * <code>optional double PreDelta = 4;</code>
       */
      public Builder setPreDelta(double value) {
        bitField0_ |= 0x00000008;
        preDelta_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double PreDelta = 4;</code>
       */
      public Builder clearPreDelta() {
        bitField0_ = (bitField0_ & ~0x00000008);
        preDelta_ = 0D;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    private static final DataStatistics DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new DataStatistics();
    }

    public static DataStatistics getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<DataStatistics>
        PARSER = new AbstractParser<DataStatistics>() {
      @Override
      public DataStatistics parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DataStatistics(input, extensionRegistry);
      }
    };

    public static Parser<DataStatistics> parser() {
      return PARSER;
    }

    @Override
    public Parser<DataStatistics> getParserForType() {
      return PARSER;
    }

    @Override
    public DataStatistics getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public interface FileDetialOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional string Prev = 1;</code>
     */
    boolean hasPrev();
    /**
     * <code>optional string Prev = 1;</code>
     */
    String getPrev();
    /**
     * <code>optional string Prev = 1;</code>
     */
    ByteString
        getPrevBytes();

    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    List<Datakline.DataKline>
        getKlineDataList();
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    Datakline.DataKline getKlineData(int index);
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    int getKlineDataCount();
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    List<? extends Datakline.DataKlineOrBuilder>
        getKlineDataOrBuilderList();
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    Datakline.DataKlineOrBuilder getKlineDataOrBuilder(
        int index);

    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    List<Datamin.DataMin>
        getMinDataList();
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    Datamin.DataMin getMinData(int index);
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    int getMinDataCount();
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    List<? extends Datamin.DataMinOrBuilder>
        getMinDataOrBuilderList();
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    Datamin.DataMinOrBuilder getMinDataOrBuilder(
        int index);

    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    List<DataStatistics>
        getStatisticsDataList();
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    DataStatistics getStatisticsData(int index);
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    int getStatisticsDataCount();
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    List<? extends DataStatisticsOrBuilder>
        getStatisticsDataOrBuilderList();
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    DataStatisticsOrBuilder getStatisticsDataOrBuilder(
        int index);
  }
  /**
   * Protobuf type {@code calsator.FileDetial}
   */
  public static final class FileDetial extends
      GeneratedMessageV3 implements
      FileDetialOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use FileDetial.newBuilder() to construct.
    private FileDetial(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    private FileDetial() {
      prev_ = "";
      klineData_ = Collections.emptyList();
      minData_ = Collections.emptyList();
      statisticsData_ = Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private FileDetial(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              prev_ = bs;
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                klineData_ = new ArrayList<Datakline.DataKline>();
                mutable_bitField0_ |= 0x00000002;
              }
              klineData_.add(
                  input.readMessage(Datakline.DataKline.PARSER, extensionRegistry));
              break;
            }
            case 26: {
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                minData_ = new ArrayList<Datamin.DataMin>();
                mutable_bitField0_ |= 0x00000004;
              }
              minData_.add(
                  input.readMessage(Datamin.DataMin.PARSER, extensionRegistry));
              break;
            }
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                statisticsData_ = new ArrayList<DataStatistics>();
                mutable_bitField0_ |= 0x00000008;
              }
              statisticsData_.add(
                  input.readMessage(DataStatistics.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          klineData_ = Collections.unmodifiableList(klineData_);
        }
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          minData_ = Collections.unmodifiableList(minData_);
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          statisticsData_ = Collections.unmodifiableList(statisticsData_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Httpdatafile.fileDetialDescriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Httpdatafile.fileDetialFieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FileDetial.class, Builder.class);
    }

    private int bitField0_;
    public static final int PREV_FIELD_NUMBER = 1;
    private volatile Object prev_;
    /**
     * <code>optional string Prev = 1;</code>
     */
    public boolean hasPrev() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional string Prev = 1;</code>
     */
    public String getPrev() {
      Object ref = prev_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          prev_ = s;
        }
        return s;
      }
    }
    /**
     * <code>optional string Prev = 1;</code>
     */
    public ByteString
        getPrevBytes() {
      Object ref = prev_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        prev_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int KLINEDATA_FIELD_NUMBER = 2;
    private List<Datakline.DataKline> klineData_;
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    public List<Datakline.DataKline> getKlineDataList() {
      return klineData_;
    }
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    public List<? extends Datakline.DataKlineOrBuilder>
        getKlineDataOrBuilderList() {
      return klineData_;
    }
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    public int getKlineDataCount() {
      return klineData_.size();
    }
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    public Datakline.DataKline getKlineData(int index) {
      return klineData_.get(index);
    }
    /**
     * <code>repeated .calsator.DataKline KlineData = 2;</code>
     */
    public Datakline.DataKlineOrBuilder getKlineDataOrBuilder(
        int index) {
      return klineData_.get(index);
    }

    public static final int MINDATA_FIELD_NUMBER = 3;
    private List<Datamin.DataMin> minData_;
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    public List<Datamin.DataMin> getMinDataList() {
      return minData_;
    }
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    public List<? extends Datamin.DataMinOrBuilder>
        getMinDataOrBuilderList() {
      return minData_;
    }
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    public int getMinDataCount() {
      return minData_.size();
    }
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    public Datamin.DataMin getMinData(int index) {
      return minData_.get(index);
    }
    /**
     * <code>repeated .calsator.DataMin MinData = 3;</code>
     */
    public Datamin.DataMinOrBuilder getMinDataOrBuilder(
        int index) {
      return minData_.get(index);
    }

    public static final int STATISTICSDATA_FIELD_NUMBER = 4;
    private List<DataStatistics> statisticsData_;
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    public List<DataStatistics> getStatisticsDataList() {
      return statisticsData_;
    }
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    public List<? extends DataStatisticsOrBuilder>
        getStatisticsDataOrBuilderList() {
      return statisticsData_;
    }
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    public int getStatisticsDataCount() {
      return statisticsData_.size();
    }
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    public DataStatistics getStatisticsData(int index) {
      return statisticsData_.get(index);
    }
    /**
     * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
     */
    public DataStatisticsOrBuilder getStatisticsDataOrBuilder(
        int index) {
      return statisticsData_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      for (int i = 0; i < getKlineDataCount(); i++) {
        if (!getKlineData(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getMinDataCount(); i++) {
        if (!getMinData(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        GeneratedMessageV3.writeString(output, 1, prev_);
      }
      for (int i = 0; i < klineData_.size(); i++) {
        output.writeMessage(2, klineData_.get(i));
      }
      for (int i = 0; i < minData_.size(); i++) {
        output.writeMessage(3, minData_.get(i));
      }
      for (int i = 0; i < statisticsData_.size(); i++) {
        output.writeMessage(4, statisticsData_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += GeneratedMessageV3.computeStringSize(1, prev_);
      }
      for (int i = 0; i < klineData_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, klineData_.get(i));
      }
      for (int i = 0; i < minData_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(3, minData_.get(i));
      }
      for (int i = 0; i < statisticsData_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, statisticsData_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof FileDetial)) {
        return super.equals(obj);
      }
      FileDetial other = (FileDetial) obj;

      boolean result = true;
      result = result && (hasPrev() == other.hasPrev());
      if (hasPrev()) {
        result = result && getPrev()
            .equals(other.getPrev());
      }
      result = result && getKlineDataList()
          .equals(other.getKlineDataList());
      result = result && getMinDataList()
          .equals(other.getMinDataList());
      result = result && getStatisticsDataList()
          .equals(other.getStatisticsDataList());
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      if (hasPrev()) {
        hash = (37 * hash) + PREV_FIELD_NUMBER;
        hash = (53 * hash) + getPrev().hashCode();
      }
      if (getKlineDataCount() > 0) {
        hash = (37 * hash) + KLINEDATA_FIELD_NUMBER;
        hash = (53 * hash) + getKlineDataList().hashCode();
      }
      if (getMinDataCount() > 0) {
        hash = (37 * hash) + MINDATA_FIELD_NUMBER;
        hash = (53 * hash) + getMinDataList().hashCode();
      }
      if (getStatisticsDataCount() > 0) {
        hash = (37 * hash) + STATISTICSDATA_FIELD_NUMBER;
        hash = (53 * hash) + getStatisticsDataList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static FileDetial parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FileDetial parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FileDetial parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static FileDetial parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static FileDetial parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FileDetial parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static FileDetial parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static FileDetial parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static FileDetial parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static FileDetial parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(FileDetial prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code calsator.FileDetial}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        FileDetialOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Httpdatafile.fileDetialDescriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Httpdatafile.fileDetialFieldAccessorTable
            .ensureFieldAccessorsInitialized(
                FileDetial.class, Builder.class);
      }

      // Construct using Httpdatafile.FileDetial.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getKlineDataFieldBuilder();
          getMinDataFieldBuilder();
          getStatisticsDataFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        prev_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        if (klineDataBuilder_ == null) {
          klineData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          klineDataBuilder_.clear();
        }
        if (minDataBuilder_ == null) {
          minData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
        } else {
          minDataBuilder_.clear();
        }
        if (statisticsDataBuilder_ == null) {
          statisticsData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          statisticsDataBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return Httpdatafile.fileDetialDescriptor;
      }

      @Override
      public FileDetial getDefaultInstanceForType() {
        return FileDetial.getDefaultInstance();
      }

      @Override
      public FileDetial build() {
        FileDetial result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public FileDetial buildPartial() {
        FileDetial result = new FileDetial(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.prev_ = prev_;
        if (klineDataBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            klineData_ = Collections.unmodifiableList(klineData_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.klineData_ = klineData_;
        } else {
          result.klineData_ = klineDataBuilder_.build();
        }
        if (minDataBuilder_ == null) {
          if (((bitField0_ & 0x00000004) == 0x00000004)) {
            minData_ = Collections.unmodifiableList(minData_);
            bitField0_ = (bitField0_ & ~0x00000004);
          }
          result.minData_ = minData_;
        } else {
          result.minData_ = minDataBuilder_.build();
        }
        if (statisticsDataBuilder_ == null) {
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            statisticsData_ = Collections.unmodifiableList(statisticsData_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.statisticsData_ = statisticsData_;
        } else {
          result.statisticsData_ = statisticsDataBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof FileDetial) {
          return mergeFrom((FileDetial)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(FileDetial other) {
        if (other == FileDetial.getDefaultInstance()) return this;
        if (other.hasPrev()) {
          bitField0_ |= 0x00000001;
          prev_ = other.prev_;
          onChanged();
        }
        if (klineDataBuilder_ == null) {
          if (!other.klineData_.isEmpty()) {
            if (klineData_.isEmpty()) {
              klineData_ = other.klineData_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              ensureKlineDataIsMutable();
              klineData_.addAll(other.klineData_);
            }
            onChanged();
          }
        } else {
          if (!other.klineData_.isEmpty()) {
            if (klineDataBuilder_.isEmpty()) {
              klineDataBuilder_.dispose();
              klineDataBuilder_ = null;
              klineData_ = other.klineData_;
              bitField0_ = (bitField0_ & ~0x00000002);
              klineDataBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getKlineDataFieldBuilder() : null;
            } else {
              klineDataBuilder_.addAllMessages(other.klineData_);
            }
          }
        }
        if (minDataBuilder_ == null) {
          if (!other.minData_.isEmpty()) {
            if (minData_.isEmpty()) {
              minData_ = other.minData_;
              bitField0_ = (bitField0_ & ~0x00000004);
            } else {
              ensureMinDataIsMutable();
              minData_.addAll(other.minData_);
            }
            onChanged();
          }
        } else {
          if (!other.minData_.isEmpty()) {
            if (minDataBuilder_.isEmpty()) {
              minDataBuilder_.dispose();
              minDataBuilder_ = null;
              minData_ = other.minData_;
              bitField0_ = (bitField0_ & ~0x00000004);
              minDataBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getMinDataFieldBuilder() : null;
            } else {
              minDataBuilder_.addAllMessages(other.minData_);
            }
          }
        }
        if (statisticsDataBuilder_ == null) {
          if (!other.statisticsData_.isEmpty()) {
            if (statisticsData_.isEmpty()) {
              statisticsData_ = other.statisticsData_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureStatisticsDataIsMutable();
              statisticsData_.addAll(other.statisticsData_);
            }
            onChanged();
          }
        } else {
          if (!other.statisticsData_.isEmpty()) {
            if (statisticsDataBuilder_.isEmpty()) {
              statisticsDataBuilder_.dispose();
              statisticsDataBuilder_ = null;
              statisticsData_ = other.statisticsData_;
              bitField0_ = (bitField0_ & ~0x00000008);
              statisticsDataBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getStatisticsDataFieldBuilder() : null;
            } else {
              statisticsDataBuilder_.addAllMessages(other.statisticsData_);
            }
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        for (int i = 0; i < getKlineDataCount(); i++) {
          if (!getKlineData(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getMinDataCount(); i++) {
          if (!getMinData(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        FileDetial parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (FileDetial) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object prev_ = "";
      /**
       * <code>optional string Prev = 1;</code>
       */
      public boolean hasPrev() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional string Prev = 1;</code>
       */
      public String getPrev() {
        Object ref = prev_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            prev_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>optional string Prev = 1;</code>
       */
      public ByteString
          getPrevBytes() {
        Object ref = prev_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          prev_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>optional string Prev = 1;</code>
       */
      public Builder setPrev(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        prev_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional string Prev = 1;</code>
       */
      public Builder clearPrev() {
        bitField0_ = (bitField0_ & ~0x00000001);
        prev_ = getDefaultInstance().getPrev();
        onChanged();
        return this;
      }
      /**
       * <code>optional string Prev = 1;</code>
       */
      public Builder setPrevBytes(
          ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        prev_ = value;
        onChanged();
        return this;
      }

      private List<Datakline.DataKline> klineData_ =
        Collections.emptyList();
      private void ensureKlineDataIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          klineData_ = new ArrayList<Datakline.DataKline>(klineData_);
          bitField0_ |= 0x00000002;
         }
      }

      private RepeatedFieldBuilderV3<
          Datakline.DataKline, Datakline.DataKline.Builder, Datakline.DataKlineOrBuilder> klineDataBuilder_;

      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public List<Datakline.DataKline> getKlineDataList() {
        if (klineDataBuilder_ == null) {
          return Collections.unmodifiableList(klineData_);
        } else {
          return klineDataBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public int getKlineDataCount() {
        if (klineDataBuilder_ == null) {
          return klineData_.size();
        } else {
          return klineDataBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Datakline.DataKline getKlineData(int index) {
        if (klineDataBuilder_ == null) {
          return klineData_.get(index);
        } else {
          return klineDataBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder setKlineData(
          int index, Datakline.DataKline value) {
        if (klineDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKlineDataIsMutable();
          klineData_.set(index, value);
          onChanged();
        } else {
          klineDataBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder setKlineData(
          int index, Datakline.DataKline.Builder builderForValue) {
        if (klineDataBuilder_ == null) {
          ensureKlineDataIsMutable();
          klineData_.set(index, builderForValue.build());
          onChanged();
        } else {
          klineDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder addKlineData(Datakline.DataKline value) {
        if (klineDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKlineDataIsMutable();
          klineData_.add(value);
          onChanged();
        } else {
          klineDataBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder addKlineData(
          int index, Datakline.DataKline value) {
        if (klineDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKlineDataIsMutable();
          klineData_.add(index, value);
          onChanged();
        } else {
          klineDataBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder addKlineData(
          Datakline.DataKline.Builder builderForValue) {
        if (klineDataBuilder_ == null) {
          ensureKlineDataIsMutable();
          klineData_.add(builderForValue.build());
          onChanged();
        } else {
          klineDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder addKlineData(
          int index, Datakline.DataKline.Builder builderForValue) {
        if (klineDataBuilder_ == null) {
          ensureKlineDataIsMutable();
          klineData_.add(index, builderForValue.build());
          onChanged();
        } else {
          klineDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder addAllKlineData(
          Iterable<? extends Datakline.DataKline> values) {
        if (klineDataBuilder_ == null) {
          ensureKlineDataIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, klineData_);
          onChanged();
        } else {
          klineDataBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder clearKlineData() {
        if (klineDataBuilder_ == null) {
          klineData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          klineDataBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Builder removeKlineData(int index) {
        if (klineDataBuilder_ == null) {
          ensureKlineDataIsMutable();
          klineData_.remove(index);
          onChanged();
        } else {
          klineDataBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Datakline.DataKline.Builder getKlineDataBuilder(
          int index) {
        return getKlineDataFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Datakline.DataKlineOrBuilder getKlineDataOrBuilder(
          int index) {
        if (klineDataBuilder_ == null) {
          return klineData_.get(index);  } else {
          return klineDataBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public List<? extends Datakline.DataKlineOrBuilder>
           getKlineDataOrBuilderList() {
        if (klineDataBuilder_ != null) {
          return klineDataBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(klineData_);
        }
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Datakline.DataKline.Builder addKlineDataBuilder() {
        return getKlineDataFieldBuilder().addBuilder(
            Datakline.DataKline.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public Datakline.DataKline.Builder addKlineDataBuilder(
          int index) {
        return getKlineDataFieldBuilder().addBuilder(
            index, Datakline.DataKline.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.DataKline KlineData = 2;</code>
       */
      public List<Datakline.DataKline.Builder>
           getKlineDataBuilderList() {
        return getKlineDataFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          Datakline.DataKline, Datakline.DataKline.Builder, Datakline.DataKlineOrBuilder>
          getKlineDataFieldBuilder() {
        if (klineDataBuilder_ == null) {
          klineDataBuilder_ = new RepeatedFieldBuilderV3<
              Datakline.DataKline, Datakline.DataKline.Builder, Datakline.DataKlineOrBuilder>(
                  klineData_,
                  ((bitField0_ & 0x00000002) == 0x00000002),
                  getParentForChildren(),
                  isClean());
          klineData_ = null;
        }
        return klineDataBuilder_;
      }

      private List<Datamin.DataMin> minData_ =
        Collections.emptyList();
      private void ensureMinDataIsMutable() {
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          minData_ = new ArrayList<Datamin.DataMin>(minData_);
          bitField0_ |= 0x00000004;
         }
      }

      private RepeatedFieldBuilderV3<
          Datamin.DataMin, Datamin.DataMin.Builder, Datamin.DataMinOrBuilder> minDataBuilder_;

      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public List<Datamin.DataMin> getMinDataList() {
        if (minDataBuilder_ == null) {
          return Collections.unmodifiableList(minData_);
        } else {
          return minDataBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public int getMinDataCount() {
        if (minDataBuilder_ == null) {
          return minData_.size();
        } else {
          return minDataBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Datamin.DataMin getMinData(int index) {
        if (minDataBuilder_ == null) {
          return minData_.get(index);
        } else {
          return minDataBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder setMinData(
          int index, Datamin.DataMin value) {
        if (minDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMinDataIsMutable();
          minData_.set(index, value);
          onChanged();
        } else {
          minDataBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder setMinData(
          int index, Datamin.DataMin.Builder builderForValue) {
        if (minDataBuilder_ == null) {
          ensureMinDataIsMutable();
          minData_.set(index, builderForValue.build());
          onChanged();
        } else {
          minDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder addMinData(Datamin.DataMin value) {
        if (minDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMinDataIsMutable();
          minData_.add(value);
          onChanged();
        } else {
          minDataBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder addMinData(
          int index, Datamin.DataMin value) {
        if (minDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureMinDataIsMutable();
          minData_.add(index, value);
          onChanged();
        } else {
          minDataBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder addMinData(
          Datamin.DataMin.Builder builderForValue) {
        if (minDataBuilder_ == null) {
          ensureMinDataIsMutable();
          minData_.add(builderForValue.build());
          onChanged();
        } else {
          minDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder addMinData(
          int index, Datamin.DataMin.Builder builderForValue) {
        if (minDataBuilder_ == null) {
          ensureMinDataIsMutable();
          minData_.add(index, builderForValue.build());
          onChanged();
        } else {
          minDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder addAllMinData(
          Iterable<? extends Datamin.DataMin> values) {
        if (minDataBuilder_ == null) {
          ensureMinDataIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, minData_);
          onChanged();
        } else {
          minDataBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder clearMinData() {
        if (minDataBuilder_ == null) {
          minData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000004);
          onChanged();
        } else {
          minDataBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Builder removeMinData(int index) {
        if (minDataBuilder_ == null) {
          ensureMinDataIsMutable();
          minData_.remove(index);
          onChanged();
        } else {
          minDataBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Datamin.DataMin.Builder getMinDataBuilder(
          int index) {
        return getMinDataFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Datamin.DataMinOrBuilder getMinDataOrBuilder(
          int index) {
        if (minDataBuilder_ == null) {
          return minData_.get(index);  } else {
          return minDataBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public List<? extends Datamin.DataMinOrBuilder>
           getMinDataOrBuilderList() {
        if (minDataBuilder_ != null) {
          return minDataBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(minData_);
        }
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Datamin.DataMin.Builder addMinDataBuilder() {
        return getMinDataFieldBuilder().addBuilder(
            Datamin.DataMin.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public Datamin.DataMin.Builder addMinDataBuilder(
          int index) {
        return getMinDataFieldBuilder().addBuilder(
            index, Datamin.DataMin.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.DataMin MinData = 3;</code>
       */
      public List<Datamin.DataMin.Builder>
           getMinDataBuilderList() {
        return getMinDataFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          Datamin.DataMin, Datamin.DataMin.Builder, Datamin.DataMinOrBuilder>
          getMinDataFieldBuilder() {
        if (minDataBuilder_ == null) {
          minDataBuilder_ = new RepeatedFieldBuilderV3<
              Datamin.DataMin, Datamin.DataMin.Builder, Datamin.DataMinOrBuilder>(
                  minData_,
                  ((bitField0_ & 0x00000004) == 0x00000004),
                  getParentForChildren(),
                  isClean());
          minData_ = null;
        }
        return minDataBuilder_;
      }

      private List<DataStatistics> statisticsData_ =
        Collections.emptyList();
      private void ensureStatisticsDataIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          statisticsData_ = new ArrayList<DataStatistics>(statisticsData_);
          bitField0_ |= 0x00000008;
         }
      }

      private RepeatedFieldBuilderV3<
          DataStatistics, DataStatistics.Builder, DataStatisticsOrBuilder> statisticsDataBuilder_;

      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public List<DataStatistics> getStatisticsDataList() {
        if (statisticsDataBuilder_ == null) {
          return Collections.unmodifiableList(statisticsData_);
        } else {
          return statisticsDataBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public int getStatisticsDataCount() {
        if (statisticsDataBuilder_ == null) {
          return statisticsData_.size();
        } else {
          return statisticsDataBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public DataStatistics getStatisticsData(int index) {
        if (statisticsDataBuilder_ == null) {
          return statisticsData_.get(index);
        } else {
          return statisticsDataBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder setStatisticsData(
          int index, DataStatistics value) {
        if (statisticsDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStatisticsDataIsMutable();
          statisticsData_.set(index, value);
          onChanged();
        } else {
          statisticsDataBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder setStatisticsData(
          int index, DataStatistics.Builder builderForValue) {
        if (statisticsDataBuilder_ == null) {
          ensureStatisticsDataIsMutable();
          statisticsData_.set(index, builderForValue.build());
          onChanged();
        } else {
          statisticsDataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder addStatisticsData(DataStatistics value) {
        if (statisticsDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStatisticsDataIsMutable();
          statisticsData_.add(value);
          onChanged();
        } else {
          statisticsDataBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder addStatisticsData(
          int index, DataStatistics value) {
        if (statisticsDataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureStatisticsDataIsMutable();
          statisticsData_.add(index, value);
          onChanged();
        } else {
          statisticsDataBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder addStatisticsData(
          DataStatistics.Builder builderForValue) {
        if (statisticsDataBuilder_ == null) {
          ensureStatisticsDataIsMutable();
          statisticsData_.add(builderForValue.build());
          onChanged();
        } else {
          statisticsDataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder addStatisticsData(
          int index, DataStatistics.Builder builderForValue) {
        if (statisticsDataBuilder_ == null) {
          ensureStatisticsDataIsMutable();
          statisticsData_.add(index, builderForValue.build());
          onChanged();
        } else {
          statisticsDataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder addAllStatisticsData(
          Iterable<? extends DataStatistics> values) {
        if (statisticsDataBuilder_ == null) {
          ensureStatisticsDataIsMutable();
          AbstractMessageLite.Builder.addAll(
              values, statisticsData_);
          onChanged();
        } else {
          statisticsDataBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder clearStatisticsData() {
        if (statisticsDataBuilder_ == null) {
          statisticsData_ = Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          statisticsDataBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public Builder removeStatisticsData(int index) {
        if (statisticsDataBuilder_ == null) {
          ensureStatisticsDataIsMutable();
          statisticsData_.remove(index);
          onChanged();
        } else {
          statisticsDataBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public DataStatistics.Builder getStatisticsDataBuilder(
          int index) {
        return getStatisticsDataFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public DataStatisticsOrBuilder getStatisticsDataOrBuilder(
          int index) {
        if (statisticsDataBuilder_ == null) {
          return statisticsData_.get(index);  } else {
          return statisticsDataBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public List<? extends DataStatisticsOrBuilder>
           getStatisticsDataOrBuilderList() {
        if (statisticsDataBuilder_ != null) {
          return statisticsDataBuilder_.getMessageOrBuilderList();
        } else {
          return Collections.unmodifiableList(statisticsData_);
        }
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public DataStatistics.Builder addStatisticsDataBuilder() {
        return getStatisticsDataFieldBuilder().addBuilder(
            DataStatistics.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public DataStatistics.Builder addStatisticsDataBuilder(
          int index) {
        return getStatisticsDataFieldBuilder().addBuilder(
            index, DataStatistics.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.DataStatistics StatisticsData = 4;</code>
       */
      public List<DataStatistics.Builder>
           getStatisticsDataBuilderList() {
        return getStatisticsDataFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          DataStatistics, DataStatistics.Builder, DataStatisticsOrBuilder>
          getStatisticsDataFieldBuilder() {
        if (statisticsDataBuilder_ == null) {
          statisticsDataBuilder_ = new RepeatedFieldBuilderV3<
              DataStatistics, DataStatistics.Builder, DataStatisticsOrBuilder>(
                  statisticsData_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          statisticsData_ = null;
        }
        return statisticsDataBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }
    }

    private static final FileDetial DEFAULT_INSTANCE;
    static {
      DEFAULT_INSTANCE = new FileDetial();
    }

    public static FileDetial getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<FileDetial>
        PARSER = new AbstractParser<FileDetial>() {
      @Override
      public FileDetial parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new FileDetial(input, extensionRegistry);
      }
    };

    public static Parser<FileDetial> parser() {
      return PARSER;
    }

    @Override
    public Parser<FileDetial> getParserForType() {
      return PARSER;
    }

    @Override
    public FileDetial getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  public static final Descriptors.Descriptor
    statisticsDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      statisticsFieldAccessorTable;
  public static final Descriptors.Descriptor
    fileDetialDescriptor;
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      fileDetialFieldAccessorTable;

  public static Descriptors.Descriptor getStatisticsDescriptor() {
    return statisticsDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getStatisticsFieldAccessorTable() {
    return statisticsFieldAccessorTable;
  }

  public static Descriptors.Descriptor getFileDetialDescriptor() {
    return fileDetialDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getFileDetialFieldAccessorTable() {
    return fileDetialFieldAccessorTable;
  }

  public static Descriptors.FileDescriptor setDescriptor(
      Descriptors.FileDescriptor fileDescriptor) {
    descriptor = fileDescriptor;
    return fileDescriptor;
  }

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  public static Descriptors.FileDescriptor
      descriptor;
  static {
    String[] descriptorData = {
      "\n\u0012httpdatafile.proto\u0012\u0007jcproto\u001a\u000fdatakline" +
      ".proto\u001a\rdatamin.proto\"n\n\u000eDataStatistics\u0012" +
      "\u001a\n\u0012PreSettlementPrice\u0018\u0001 \u0001(\u0001\u0012\u0015\n\rPreCloseP" +
      "rice\u0018\u0002 \u0001(\u0001\u0012\u0017\n\u000fPreOpenInterest\u0018\u0003 \u0001(\u0001\u0012\u0010\n\bP" +
      "reDelta\u0018\u0004 \u0001(\u0001\"\u0095\u0001\n\nFileDetial\u0012\f\n\u0004Prev\u0018\u0001 \u0001" +
      "(\t\u0012%\n\tKlineData\u0018\u0002 \u0003(\u000b2\u0012.jcproto.DataKlin" +
      "e\u0012!\n\u0007MinData\u0018\u0003 \u0003(\u000b2\u0010.jcproto.DataMin\u0012/\n\u000e" +
      "StatisticsData\u0018\u0004 \u0003(\u000b2\u0017.jcproto.DataStati" +
      "stics"
    };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      @Override
      public ExtensionRegistry assignDescriptors(
          Descriptors.FileDescriptor root) {
        Httpdatafile.setDescriptor(root);
        return null;
      }
    };
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          Datakline.getDescriptor(),
          Datamin.getDescriptor(),
        }, assigner);
    statisticsDescriptor =
      getDescriptor().getMessageTypes().get(0);
    statisticsFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        statisticsDescriptor,
        new String[] { "PreSettlementPrice", "PreClosePrice", "PreOpenInterest", "PreDelta", });
    fileDetialDescriptor =
      getDescriptor().getMessageTypes().get(1);
    fileDetialFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        fileDetialDescriptor,
        new String[] { "Prev", "KlineData", "MinData", "StatisticsData", });
    Datakline.getDescriptor();
    Datamin.getDescriptor();
  }
}
