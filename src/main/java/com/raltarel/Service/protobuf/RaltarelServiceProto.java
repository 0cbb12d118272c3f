/*
 * Defines the wire types for a request and response exchange built on the protocol buffers
 * runtime. Four enums map integer wire numbers to constants. Request carries a service selector, a
 * subscription mode, repeated string and int64 lists and optional int64 range and paging values;
 * Response carries a result code, a service value, an optional user value and two repeated lists
 * of imported quote messages. Each message is read by its private stream constructor through its
 * static PARSER and written by writeTo, while Builders collect values that buildPartial copies
 * into an immutable message, translating presence bits because the Builder keeps a different bit
 * layout. Every descriptor lookup goes through the static fileDescriptor, which the outer static
 * initializer builds once, and enum and message descriptors are fetched from it by position.
 */
package com.raltarel.Service.protobuf;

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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.raltarel.quote.protobuf.RaltarelQuoteCpProto;
import com.raltarel.quote.protobuf.RaltarelQuoteCpProto.QuoteDataCP;
import com.raltarel.quote.protobuf.RaltarelQuoteCpProto.QuoteDataCPOrBuilder;
import com.raltarel.quote.protobuf.RaltarelQuoteProto;
import com.raltarel.quote.protobuf.RaltarelQuoteProto.QuoteData;
import com.raltarel.quote.protobuf.RaltarelQuoteProto.QuoteDataOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Holds only nested enums, message classes and static descriptor state; no member here keeps
 * per-instance data, and the static block at the end must finish before any descriptor-based call
 * on a nested type can succeed.
 */
public final class RaltarelServiceProto {
  /**
   * Protobuf enum {@code calsator.ServiceType}
   */
  public enum ServiceType
      implements ProtocolMessageEnum {
    /**
     * <code>ServiceDyna = 1;</code>
     */
    ServiceDyna(1),
    /**
     * <code>ServiceKline = 2;</code>
     */
    ServiceKline(2),
    /**
     * <code>ServiceMin = 3;</code>
     */
    ServiceMin(3),
    /**
     * <code>ServiceMmp = 4;</code>
     */
    ServiceMmp(4),
    /**
     * <code>ServiceTick = 5;</code>
     */
    ServiceTick(5),
    /**
     * <code>ServiceStaticCode = 6;</code>
     */
    ServiceStaticCode(6),
    /**
     * <code>ServiceInformation = 7;</code>
     */
    ServiceInformation(7),
    /**
     * <code>ServiceHistKline = 8;</code>
     */
    ServiceHistKline(8),
    /**
     * <code>ServiceHistMin = 9;</code>
     */
    ServiceHistMin(9),
    /**
     * <code>ServicePredayMin = 10;</code>
     */
    ServicePredayMin(10),
    /**
     * <code>ServiceKlineEx = 11;</code>
     */
    ServiceKlineEx(11),
    /**
     * <code>ServiceInstStatus = 12;</code>
     */
    ServiceInstStatus(12),
    /**
     * <code>ServicePreNMins = 13;</code>
     */
    ServicePreNMins(13),
    /**
     * <code>ServiceTrendKline = 14;</code>
     */
    ServiceTrendKline(14),
    /**
     * <code>ServiceHistTrendKline = 15;</code>
     */
    ServiceHistTrendKline(15),
    /**
     * Each constant keeps its wire number in the value field; lookups by number go through
     * forNumber, while lookups by descriptor go through ordinal and getIndex, so the order of
     * these constants has to match the value order inside the file descriptor.
     */
    ;

    /**
     * <code>ServiceDyna = 1;</code>
     */
    public static final int ServiceDyna_VALUE = 1;
    /**
     * <code>ServiceKline = 2;</code>
     */
    public static final int ServiceKline_VALUE = 2;
    /**
     * <code>ServiceMin = 3;</code>
     */
    public static final int ServiceMin_VALUE = 3;
    /**
     * <code>ServiceMmp = 4;</code>
     */
    public static final int ServiceMmp_VALUE = 4;
    /**
     * <code>ServiceTick = 5;</code>
     */
    public static final int ServiceTick_VALUE = 5;
    /**
     * <code>ServiceStaticCode = 6;</code>
     */
    public static final int ServiceStaticCode_VALUE = 6;
    /**
     * <code>ServiceInformation = 7;</code>
     */
    public static final int ServiceInformation_VALUE = 7;
    /**
     * <code>ServiceHistKline = 8;</code>
     */
    public static final int ServiceHistKline_VALUE = 8;
    /**
     * <code>ServiceHistMin = 9;</code>
     */
    public static final int ServiceHistMin_VALUE = 9;
    /**
     * <code>ServicePredayMin = 10;</code>
     */
    public static final int ServicePredayMin_VALUE = 10;
    /**
     * <code>ServiceKlineEx = 11;</code>
     */
    public static final int ServiceKlineEx_VALUE = 11;
    /**
     * <code>ServiceInstStatus = 12;</code>
     */
    public static final int ServiceInstStatus_VALUE = 12;
    /**
     * <code>ServicePreNMins = 13;</code>
     */
    public static final int ServicePreNMins_VALUE = 13;
    /**
     * <code>ServiceTrendKline = 14;</code>
     */
    public static final int ServiceTrendKline_VALUE = 14;
    /**
     * <code>ServiceHistTrendKline = 15;</code>
     */
    public static final int ServiceHistTrendKline_VALUE = 15;


    /**
     * Returns the wire number, not the position: ServiceTick gives 5 although its ordinal is 4,
     * and this number is what writeTo and the builders store in their int fields.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ServiceType valueOf(int value) {
      // Kept for callers of the older name; the stream constructors call this form under a
      // suppressed deprecation warning, so it has to keep returning null for unknown numbers
      // exactly as forNumber does.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ServiceType forNumber(int value) {
      // Any number outside 1 to 15, including 0 and negatives, falls to the default branch and
      // yields null; callers treat null as unknown, so the parser moves such a number into unknown
      // fields and getService substitutes ServiceDyna.
      switch (value) {
        case 1: return ServiceDyna;
        case 2: return ServiceKline;
        case 3: return ServiceMin;
        case 4: return ServiceMmp;
        case 5: return ServiceTick;
        case 6: return ServiceStaticCode;
        case 7: return ServiceInformation;
        case 8: return ServiceHistKline;
        case 9: return ServiceHistMin;
        case 10: return ServicePredayMin;
        case 11: return ServiceKlineEx;
        case 12: return ServiceInstStatus;
        case 13: return ServicePreNMins;
        case 14: return ServiceTrendKline;
        case 15: return ServiceHistTrendKline;
        default: return null;
      }
    }

    /**
     * Hands the runtime the number-to-constant lookup object below, so code that only sees the
     * lite enum interface can still map wire numbers.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ServiceType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Single shared lookup whose findValueByNumber just calls forNumber, so it reports unknown
     * numbers as null in the same way.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ServiceType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ServiceType>() {
            public ServiceType findValueByNumber(int number) {
              return ServiceType.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Uses ordinal as an index into the descriptor's value list; ServiceMin at ordinal 2 picks
      // the third value, which is only correct while the constant order above matches the
      // descriptor order.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 0 selects the first enum type in the file descriptor; calling the outer class's
      // static getter also forces its static initializer to run first, which is what fills
      // fileDescriptor.
      return RaltarelServiceProto.getFileDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached once because values() returns a fresh copy of the array on every call;
     * valueOf(EnumValueDescriptor) reads from this array on each lookup.
     */
    private static final ServiceType[] VALUES = values();

    public static ServiceType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Compares descriptors by identity, so a value descriptor from any other enum is rejected
      // even if it has the same name and number.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // getIndex is the position in the descriptor's value list, so an index of 3 returns
      // ServiceMmp; this relies on VALUES being in declaration order.
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number for this constant, fixed at construction and returned by getNumber.
     */
    private final int value;

    /**
     * Only the constant declarations above call this, each passing its own wire number.
     */
    private ServiceType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:calsator.ServiceType)
  }

  /**
   * Protobuf enum {@code calsator.SubType}
   */
  public enum SubType
      implements ProtocolMessageEnum {
    /**
     * <code>SubNone = 1;</code>
     */
    SubNone(1),
    /**
     * <code>SubOn = 2;</code>
     */
    SubOn(2),
    /**
     * <code>SubOff = 3;</code>
     */
    SubOff(3),
    /**
     * Three constants numbered 1 to 3; SubNone, number 1, is the value a Request's Sub field
     * starts with and falls back to.
     */
    ;

    /**
     * <code>SubNone = 1;</code>
     */
    public static final int SubNone_VALUE = 1;
    /**
     * <code>SubOn = 2;</code>
     */
    public static final int SubOn_VALUE = 2;
    /**
     * <code>SubOff = 3;</code>
     */
    public static final int SubOff_VALUE = 3;


    /**
     * Returns the wire number, so SubOff gives 3 while its ordinal is 2.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static SubType valueOf(int value) {
      // Older entry point that the parsing code still calls; it must keep the same
      // null-for-unknown behavior as forNumber.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static SubType forNumber(int value) {
      // Only 1, 2 and 3 map to constants; a 0 or 4 read from the wire returns null, and the
      // Request parser then stores it as an unknown field and leaves Sub unset.
      switch (value) {
        case 1: return SubNone;
        case 2: return SubOn;
        case 3: return SubOff;
        default: return null;
      }
    }

    /**
     * Exposes the shared lookup object for this enum to the runtime.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<SubType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Delegates to forNumber, so unknown numbers come back as null here too.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        SubType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<SubType>() {
            public SubType findValueByNumber(int number) {
              return SubType.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Indexes the descriptor's values by ordinal, so constant order has to match the
      // descriptor's value order.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 1 selects the second enum type in the file descriptor; this position must stay in
      // step with the embedded descriptor data.
      return RaltarelServiceProto.getFileDescriptor().getEnumTypes().get(1);
    }

    /**
     * Cached array because values() copies on every call.
     */
    private static final SubType[] VALUES = values();

    public static SubType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Identity check on the enum descriptor rejects values belonging to any other enum.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Maps a value descriptor back to a constant by its position, e.g. index 2 returns SubOff.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private SubType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:calsator.SubType)
  }

  /**
   * Protobuf enum {@code calsator.PeriodType}
   */
  public enum PeriodType
      implements ProtocolMessageEnum {
    /**
     * <code>Min1 = 1;</code>
     */
    Min1(1),
    /**
     * <code>Min5 = 2;</code>
     */
    Min5(2),
    /**
     * <code>Min15 = 3;</code>
     */
    Min15(3),
    /**
     * <code>Min30 = 4;</code>
     */
    Min30(4),
    /**
     * <code>Min60 = 5;</code>
     */
    Min60(5),
    /**
     * <code>Min120 = 6;</code>
     */
    Min120(6),
    /**
     * <code>Min180 = 7;</code>
     */
    Min180(7),
    /**
     * <code>Min240 = 8;</code>
     */
    Min240(8),
    /**
     * <code>Day = 9;</code>
     */
    Day(9),
    /**
     * <code>Week = 10;</code>
     */
    Week(10),
    /**
     * <code>Month = 11;</code>
     */
    Month(11),
    /**
     * <code>Season = 12;</code>
     */
    Season(12),
    /**
     * <code>HalfYear = 13;</code>
     */
    HalfYear(13),
    /**
     * <code>Year = 14;</code>
     */
    Year(14),
    /**
     * <code>Min3 = 15;</code>
     */
    Min3(15),
    /**
     * Fifteen constants; the wire numbers follow declaration order, so Min3 sits last with number
     * 15 after Year with 14, and anything comparing periods by number gets that order, not the
     * order of the names.
     */
    ;

    /**
     * <code>Min1 = 1;</code>
     */
    public static final int Min1_VALUE = 1;
    /**
     * <code>Min5 = 2;</code>
     */
    public static final int Min5_VALUE = 2;
    /**
     * <code>Min15 = 3;</code>
     */
    public static final int Min15_VALUE = 3;
    /**
     * <code>Min30 = 4;</code>
     */
    public static final int Min30_VALUE = 4;
    /**
     * <code>Min60 = 5;</code>
     */
    public static final int Min60_VALUE = 5;
    /**
     * <code>Min120 = 6;</code>
     */
    public static final int Min120_VALUE = 6;
    /**
     * <code>Min180 = 7;</code>
     */
    public static final int Min180_VALUE = 7;
    /**
     * <code>Min240 = 8;</code>
     */
    public static final int Min240_VALUE = 8;
    /**
     * <code>Day = 9;</code>
     */
    public static final int Day_VALUE = 9;
    /**
     * <code>Week = 10;</code>
     */
    public static final int Week_VALUE = 10;
    /**
     * <code>Month = 11;</code>
     */
    public static final int Month_VALUE = 11;
    /**
     * <code>Season = 12;</code>
     */
    public static final int Season_VALUE = 12;
    /**
     * <code>HalfYear = 13;</code>
     */
    public static final int HalfYear_VALUE = 13;
    /**
     * <code>Year = 14;</code>
     */
    public static final int Year_VALUE = 14;
    /**
     * <code>Min3 = 15;</code>
     */
    public static final int Min3_VALUE = 15;


    /**
     * Returns the wire number stored at construction, e.g. 9 for Day.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static PeriodType valueOf(int value) {
      // Older lookup still used by the parser and getters; it mirrors forNumber, including
      // returning null for unknown numbers.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static PeriodType forNumber(int value) {
      // Numbers 1 to 15 map to constants and everything else returns null; Request.getPeriod then
      // falls back to Min1, and the parser keeps the raw number in unknown fields.
      switch (value) {
        case 1: return Min1;
        case 2: return Min5;
        case 3: return Min15;
        case 4: return Min30;
        case 5: return Min60;
        case 6: return Min120;
        case 7: return Min180;
        case 8: return Min240;
        case 9: return Day;
        case 10: return Week;
        case 11: return Month;
        case 12: return Season;
        case 13: return HalfYear;
        case 14: return Year;
        case 15: return Min3;
        default: return null;
      }
    }

    /**
     * Returns the shared number-to-constant lookup for this enum.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<PeriodType>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Anonymous lookup that forwards to forNumber.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        PeriodType> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<PeriodType>() {
            public PeriodType findValueByNumber(int number) {
              return PeriodType.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Relies on ordinal matching the position of the value in the descriptor.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 2 selects the third enum type in the file descriptor.
      return RaltarelServiceProto.getFileDescriptor().getEnumTypes().get(2);
    }

    /**
     * Cached copy of values() used by the descriptor-based valueOf.
     */
    private static final PeriodType[] VALUES = values();

    public static PeriodType valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Throws when the descriptor belongs to a different enum type, compared by identity.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Picks the constant by descriptor position; index 14 returns Min3.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private PeriodType(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:calsator.PeriodType)
  }

  /**
   * Protobuf enum {@code calsator.ServiceError}
   */
  public enum ServiceError
      implements ProtocolMessageEnum {
    /**
     * <code>ErrServiceOK = 0;</code>
     */
    ErrServiceOK(0),
    /**
     * <code>ErrServiceBegin = 2001;</code>
     */
    ErrServiceBegin(2001),
    /**
     * <code>ErrServiceObjFormat = 2002;</code>
     */
    ErrServiceObjFormat(2002),
    /**
     * <code>ErrServiceSubscribe = 2003;</code>
     */
    ErrServiceSubscribe(2003),
    /**
     * <code>ErrServiceGetFullData = 2004;</code>
     */
    ErrServiceGetFullData(2004),
    /**
     * <code>ErrServiceAddQuote = 2005;</code>
     */
    ErrServiceAddQuote(2005),
    /**
     * <code>ErrServiceEnd = 3000;</code>
     */
    ErrServiceEnd(3000),
    /**
     * The numbers are sparse: 0, then 2001 to 2005, then 3000, so ordinal and number differ;
     * ErrServiceEnd has ordinal 6 but number 3000.
     */
    ;

    /**
     * <code>ErrServiceOK = 0;</code>
     */
    public static final int ErrServiceOK_VALUE = 0;
    /**
     * <code>ErrServiceBegin = 2001;</code>
     */
    public static final int ErrServiceBegin_VALUE = 2001;
    /**
     * <code>ErrServiceObjFormat = 2002;</code>
     */
    public static final int ErrServiceObjFormat_VALUE = 2002;
    /**
     * <code>ErrServiceSubscribe = 2003;</code>
     */
    public static final int ErrServiceSubscribe_VALUE = 2003;
    /**
     * <code>ErrServiceGetFullData = 2004;</code>
     */
    public static final int ErrServiceGetFullData_VALUE = 2004;
    /**
     * <code>ErrServiceAddQuote = 2005;</code>
     */
    public static final int ErrServiceAddQuote_VALUE = 2005;
    /**
     * <code>ErrServiceEnd = 3000;</code>
     */
    public static final int ErrServiceEnd_VALUE = 3000;


    /**
     * Returns the wire number, which for every constant except ErrServiceOK is far above its
     * ordinal.
     */
    public final int getNumber() {
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static ServiceError valueOf(int value) {
      // Older entry point used by the Response parser; it must keep returning null for numbers
      // without a constant.
      return forNumber(value);
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static ServiceError forNumber(int value) {
      // Only the seven listed numbers resolve; 2006 or 1 returns null, so a Response carrying such
      // a Result keeps it only as an unknown field and hasResult stays false.
      switch (value) {
        case 0: return ErrServiceOK;
        case 2001: return ErrServiceBegin;
        case 2002: return ErrServiceObjFormat;
        case 2003: return ErrServiceSubscribe;
        case 2004: return ErrServiceGetFullData;
        case 2005: return ErrServiceAddQuote;
        case 3000: return ErrServiceEnd;
        default: return null;
      }
    }

    /**
     * Shares the lookup object for this enum with the runtime.
     */
    public static com.google.protobuf.Internal.EnumLiteMap<ServiceError>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Forwards each lookup to forNumber, so gaps in the numbering also come back as null here.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        ServiceError> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<ServiceError>() {
            public ServiceError findValueByNumber(int number) {
              return ServiceError.forNumber(number);
            }
          };

    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      // Works despite the sparse numbers because it uses ordinal, a position, not the wire number.
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      // Index 3 selects the fourth enum type in the file descriptor.
      return RaltarelServiceProto.getFileDescriptor().getEnumTypes().get(3);
    }

    /**
     * Cached copy of values() for descriptor lookups.
     */
    private static final ServiceError[] VALUES = values();

    public static ServiceError valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      // Rejects value descriptors from other enums by identity.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // Position-based lookup: index 6 yields ErrServiceEnd even though its number is 3000.
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private ServiceError(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:calsator.ServiceError)
  }

  /**
   * Protobuf type {@code calsator.Request}
   */
  public  static final class Request extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:calsator.Request)
      RequestOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Request.newBuilder() to construct.
    private Request(GeneratedMessageV3.Builder<?> builder) {
      // Called only from Builder.buildPartial; the base constructor takes the builder's unknown
      // fields and buildPartial then assigns every field directly.
      super(builder);
    }
    /**
     * Sets the field defaults used by DEFAULT_INSTANCE and as the first step of parsing: Service
     * and Sub start at 1, Count and PreNMinDayCount at -1, and every other scalar at 0, with no
     * presence bit set.
     */
    private Request() {
      service_ = 1;
      sub_ = 1;
      // Starts with the shared empty immutable list; parsing or a builder replaces it with a real
      // list before any element is added.
      objs_ = LazyStringArrayList.EMPTY;
      feilds_ = java.util.Collections.emptyList();
      start_ = 0L;
      // A message that never carried Count still reports -1 from getCount, while hasCount stays
      // false.
      count_ = -1L;
      begintime_ = 0L;
      limit_ = 0L;
      endtime_ = 0L;
      period_ = 1;
      userData_ = 0L;
      preNMinDayStart_ = 0L;
      preNMinDayCount_ = -1L;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      // Returns the fields read from the wire that this class did not recognize, including enum
      // numbers with no matching constant.
      return this.unknownFields;
    }
    private Request(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Runs the default constructor first so that absent fields keep their declared defaults
      // instead of Java zeros; a stream without Count still yields getCount() of -1.
      this();
      // Local flags for this parse only: 0x4 marks that Objs was replaced by a fresh mutable list
      // and 0x8 the same for Feilds; they mean something different from the presence bits in
      // bitField0_.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left three bits plus the wire type, and readTag
          // returns 0 at end of input, which ends the loop in case 0.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Unrecognized tags are copied into unknownFields so they survive a re-serialize;
              // parseUnknownField returns false on an end-group tag, which also stops the loop.
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Tag 8 is field 1 as a varint; an unknown enum number is kept as an unknown varint
            // for field 1 and the presence bit stays clear, so isInitialized later reports false
            // for this required field.
            case 8: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              ServiceType value = ServiceType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                service_ = rawValue;
              }
              break;
            }
            // Tag 16 is field 2 as a varint; unknown SubType numbers are handled as for Service,
            // leaving Sub unset.
            case 16: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              SubType value = SubType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                sub_ = rawValue;
              }
              break;
            }
            // Tag 26 is field 3, length-delimited; the raw bytes are stored and turned into a
            // String only when read, and the first element swaps the shared empty list for a new
            // mutable one.
            case 26: {
              ByteString bs = input.readBytes();
              if (!((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
                objs_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000004;
              }
              objs_.add(bs);
              break;
            }
            // Tag 32 is field 4 carrying one unpacked varint; the list is created on the first
            // element.
            case 32: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                feilds_ = new java.util.ArrayList<Long>();
                mutable_bitField0_ |= 0x00000008;
              }
              feilds_.add(input.readInt64());
              break;
            }
            // Tag 34 is field 4 in packed form: a length prefix and a run of varints. For a length
            // of 3 holding 1 and 300, pushLimit caps reading at 3 bytes, the loop reads 1 (one
            // byte) and 300 (two bytes), and two values are appended.
            case 34: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              // The list is only created when the run holds bytes, so an empty packed run leaves
              // Feilds as it was.
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008) && input.getBytesUntilLimit() > 0) {
                feilds_ = new java.util.ArrayList<Long>();
                mutable_bitField0_ |= 0x00000008;
              }
              while (input.getBytesUntilLimit() > 0) {
                feilds_.add(input.readInt64());
              }
              // Restores the outer limit; without popLimit every later field would be read against
              // the already exhausted inner limit and parsing would stop early.
              input.popLimit(limit);
              break;
            }
            // Message-side presence bits follow declaration order: Start uses 0x4, Count 0x8,
            // Begintime 0x10, Limit 0x20, Endtime 0x40, Period 0x80, then 0x100 to 0x400.
            case 40: {
              bitField0_ |= 0x00000004;
              start_ = input.readInt64();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000008;
              count_ = input.readInt64();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000010;
              begintime_ = input.readInt64();
              break;
            }
            // Endtime is field 8 but takes bit 0x40, while Limit, field 13 at tag 104 further
            // down, takes 0x20; bits track declaration order, not field numbers.
            case 64: {
              bitField0_ |= 0x00000040;
              endtime_ = input.readInt64();
              break;
            }
            // Tag 72 is field 9; unknown PeriodType numbers go to unknown fields and leave Period
            // absent, so getPeriod falls back to Min1.
            case 72: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              PeriodType value = PeriodType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(9, rawValue);
              } else {
                bitField0_ |= 0x00000080;
                period_ = rawValue;
              }
              break;
            }
            case 80: {
              bitField0_ |= 0x00000100;
              userData_ = input.readInt64();
              break;
            }
            case 88: {
              bitField0_ |= 0x00000200;
              preNMinDayStart_ = input.readInt64();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000400;
              preNMinDayCount_ = input.readInt64();
              break;
            }
            // Tag 104 is field 13, the highest number here, and may appear anywhere in the stream
            // because the switch does not care about order.
            case 104: {
              bitField0_ |= 0x00000020;
              limit_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches the partly filled message to the exception so Builder.mergeFrom can still merge
        // what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Any other I/O failure is wrapped the same way so callers only see
        // InvalidProtocolBufferException from this constructor.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs even after a failure, sealing any list created during this parse so the unfinished
        // message handed out with the exception cannot be changed through its lists.
        if (((mutable_bitField0_ & 0x00000004) == 0x00000004)) {
          objs_ = objs_.getUnmodifiableView();
        }
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          feilds_ = java.util.Collections.unmodifiableList(feilds_);
        }
        // Fixes the collected unknown fields into this message whether parsing finished or not.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the Request descriptor that the outer static initializer took from the file
      // descriptor at position 0.
      return RaltarelServiceProto.getRequestDescriptor();
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds reflection accessors on first use by looking up the getters named in the outer
      // accessor table, so renaming a public accessor would break reflective access.
      return RaltarelServiceProto.getRequestFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              Request.class, Request.Builder.class);
    }

    /**
     * Presence bits for this immutable message, laid out as noted at the parser; repeated fields
     * have no bit and count as present when non-empty.
     */
    private int bitField0_;
    public static final int SERVICE_FIELD_NUMBER = 1;
    /**
     * Holds the raw wire number rather than the enum constant, which lets equals and hashCode
     * compare ints directly.
     */
    private int service_;
    /**
     * <code>required .calsator.ServiceType Service = 1;</code>
     */
    public boolean hasService() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .calsator.ServiceType Service = 1;</code>
     */
    public ServiceType getService() {
      // Converts the stored number back to a constant; ServiceDyna is returned when the number has
      // no constant, which only a default or unset value can produce here.
      @SuppressWarnings("deprecation")
      ServiceType result = ServiceType.valueOf(service_);
      return result == null ? ServiceType.ServiceDyna : result;
    }

    public static final int SUB_FIELD_NUMBER = 2;
    private int sub_;
    /**
     * <code>required .calsator.SubType Sub = 2 [default = SubNone];</code>
     */
    public boolean hasSub() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .calsator.SubType Sub = 2 [default = SubNone];</code>
     */
    public SubType getSub() {
      @SuppressWarnings("deprecation")
      SubType result = SubType.valueOf(sub_);
      // Falls back to SubNone, matching the declared default of 1 used by the constructors.
      return result == null ? SubType.SubNone : result;
    }

    public static final int OBJS_FIELD_NUMBER = 3;
    private LazyStringList objs_;
    /**
     * <code>repeated string Objs = 3;</code>
     */
    public ProtocolStringList
        getObjsList() {
      // Returns the internal list itself, which is either the shared empty list or a list sealed
      // by parsing or buildPartial.
      return objs_;
    }
    /**
     * <code>repeated string Objs = 3;</code>
     */
    public int getObjsCount() {
      return objs_.size();
    }
    /**
     * <code>repeated string Objs = 3;</code>
     */
    public String getObjs(int index) {
      // Returns the element as a String, decoding stored bytes on first access; an index outside
      // the list throws.
      return objs_.get(index);
    }
    /**
     * <code>repeated string Objs = 3;</code>
     */
    public ByteString
        getObjsBytes(int index) {
      // Returns the element's bytes without requiring them to be decoded as text first.
      return objs_.getByteString(index);
    }

    public static final int FEILDS_FIELD_NUMBER = 4;
    private List<Long> feilds_;
    /**
     * <code>repeated int64 Feilds = 4;</code>
     */
    public List<Long>
        getFeildsList() {
      // Returns the internal list, already unmodifiable after parsing or building.
      return feilds_;
    }
    /**
     * <code>repeated int64 Feilds = 4;</code>
     */
    public int getFeildsCount() {
      return feilds_.size();
    }
    /**
     * <code>repeated int64 Feilds = 4;</code>
     */
    public long getFeilds(int index) {
      // Unboxes the stored Long; an index outside the list throws rather than returning a default.
      return feilds_.get(index);
    }

    public static final int START_FIELD_NUMBER = 5;
    private long start_;
    /**
     * <code>optional int64 Start = 5 [default = 0];</code>
     */
    public boolean hasStart() {
      // Bit 0x4 in the message layout; the Builder uses 0x10 for the same field.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int64 Start = 5 [default = 0];</code>
     */
    public long getStart() {
      // Returns 0 when absent, so only hasStart can tell an explicit 0 from a missing value.
      return start_;
    }

    public static final int COUNT_FIELD_NUMBER = 6;
    private long count_;
    /**
     * <code>optional int64 Count = 6 [default = -1];</code>
     */
    public boolean hasCount() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int64 Count = 6 [default = -1];</code>
     */
    public long getCount() {
      // Returns the declared default of -1 when absent, so a negative result alone does not show
      // the field was sent.
      return count_;
    }

    public static final int BEGINTIME_FIELD_NUMBER = 7;
    private long begintime_;
    /**
     * <code>optional int64 Begintime = 7;</code>
     */
    public boolean hasBegintime() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int64 Begintime = 7;</code>
     */
    public long getBegintime() {
      return begintime_;
    }

    public static final int LIMIT_FIELD_NUMBER = 13;
    /**
     * Limit has field number 13 yet its presence bit is 0x20, between Begintime and Endtime,
     * because bits follow declaration order.
     */
    private long limit_;
    /**
     * <code>optional int64 Limit = 13;</code>
     */
    public boolean hasLimit() {
      // Bit 0x20 here corresponds to bit 0x80 in the Builder.
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 Limit = 13;</code>
     */
    public long getLimit() {
      return limit_;
    }

    public static final int ENDTIME_FIELD_NUMBER = 8;
    private long endtime_;
    /**
     * <code>optional int64 Endtime = 8;</code>
     */
    public boolean hasEndtime() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int64 Endtime = 8;</code>
     */
    public long getEndtime() {
      return endtime_;
    }

    public static final int PERIOD_FIELD_NUMBER = 9;
    /**
     * Raw wire number of the period, starting at 1 when never set.
     */
    private int period_;
    /**
     * <code>optional .calsator.PeriodType Period = 9;</code>
     */
    public boolean hasPeriod() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional .calsator.PeriodType Period = 9;</code>
     */
    public PeriodType getPeriod() {
      @SuppressWarnings("deprecation")
      PeriodType result = PeriodType.valueOf(period_);
      // Absent or unmapped values read as Min1, the constant numbered 1.
      return result == null ? PeriodType.Min1 : result;
    }

    public static final int USERDATA_FIELD_NUMBER = 10;
    private long userData_;
    /**
     * <code>optional int64 UserData = 10;</code>
     */
    public boolean hasUserData() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional int64 UserData = 10;</code>
     */
    public long getUserData() {
      return userData_;
    }

    public static final int PRENMINDAYSTART_FIELD_NUMBER = 11;
    private long preNMinDayStart_;
    /**
     * <code>optional int64 PreNMinDayStart = 11 [default = 0];</code>
     */
    public boolean hasPreNMinDayStart() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional int64 PreNMinDayStart = 11 [default = 0];</code>
     */
    public long getPreNMinDayStart() {
      return preNMinDayStart_;
    }

    public static final int PRENMINDAYCOUNT_FIELD_NUMBER = 12;
    private long preNMinDayCount_;
    /**
     * <code>optional int64 PreNMinDayCount = 12 [default = -1];</code>
     */
    public boolean hasPreNMinDayCount() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional int64 PreNMinDayCount = 12 [default = -1];</code>
     */
    public long getPreNMinDayCount() {
      // Returns -1 when the field was never set, matching the default in the constructor.
      return preNMinDayCount_;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 0 means missing required fields, 1 means
     * complete; caching holds because a built message's fields never change.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Only Service and Sub are required; the lists and all optional int64 and enum fields play
      // no part in this check.
      if (!hasService()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasSub()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Writes in ascending field number, so Endtime (8) precedes Limit (13) even though their
      // presence bits run the other way; only set fields are written.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, service_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, sub_);
      }
      // Writes each element from getRaw, which hands over the stored bytes or String without
      // forcing a conversion first.
      for (int i = 0; i < objs_.size(); i++) {
        GeneratedMessageV3.writeString(output, 3, objs_.getRaw(i));
      }
      // Writes Feilds unpacked, one tag per element; the parser accepts this and the packed form
      // alike.
      for (int i = 0; i < feilds_.size(); i++) {
        output.writeInt64(4, feilds_.get(i));
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(5, start_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(6, count_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt64(7, begintime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt64(8, endtime_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeEnum(9, period_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeInt64(10, userData_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeInt64(11, preNMinDayStart_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeInt64(12, preNMinDayCount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(13, limit_);
      }
      // Appends unknown fields last, so unrecognized enum numbers read earlier are written back
      // out.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize holds -1 until the first call; the cached size is reused by later writes of
      // this unchanging message.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeEnumSize(1, service_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeEnumSize(2, sub_);
      }
      {
        int dataSize = 0;
        for (int i = 0; i < objs_.size(); i++) {
          // computeStringSizeNoTag counts the length varint plus the bytes; the tag bytes are
          // added separately below.
          dataSize += computeStringSizeNoTag(objs_.getRaw(i));
        }
        size += dataSize;
        // Adds one tag byte per element because tag 26 fits in a single byte; for "AB" and "CDE"
        // the data is (1+2)+(1+3)=7 and the total is 7+2=9.
        size += 1 * getObjsList().size();
      }
      {
        int dataSize = 0;
        for (int i = 0; i < feilds_.size(); i++) {
          // Each int64 is a varint; negative values always take 10 bytes because they are
          // sign-extended to 64 bits.
          dataSize += CodedOutputStream
            .computeInt64SizeNoTag(feilds_.get(i));
        }
        size += dataSize;
        // One byte per element for tag 32; values 1 and 300 give data of 1+2=3 bytes and a total
        // of 5.
        size += 1 * getFeildsList().size();
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(5, start_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        // An explicitly set Count of -1 costs one tag byte plus ten varint bytes, 11 in all.
        size += CodedOutputStream
          .computeInt64Size(6, count_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeInt64Size(7, begintime_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeInt64Size(8, endtime_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeEnumSize(9, period_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeInt64Size(10, userData_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeInt64Size(11, preNMinDayStart_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeInt64Size(12, preNMinDayCount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(13, limit_);
      }
      // Unknown fields are sized last, matching their position in writeTo.
      size += unknownFields.getSerializedSize();
      // Stores the result so repeated calls, such as those made while writing nested messages,
      // skip the recount.
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Same instance is equal without checking fields.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Request)) {
        // Anything that is not a Request goes to the base class comparison.
        return super.equals(obj);
      }
      Request other = (Request) obj;

      boolean result = true;
      // Presence has to match as well as value, so a Request with Start set to 0 is not equal to
      // one without Start.
      result = result && (hasService() == other.hasService());
      if (hasService()) {
        result = result && service_ == other.service_;
      }
      result = result && (hasSub() == other.hasSub());
      if (hasSub()) {
        result = result && sub_ == other.sub_;
      }
      // List comparison is element by element in order, so the same strings in another order make
      // the messages unequal.
      result = result && getObjsList()
          .equals(other.getObjsList());
      result = result && getFeildsList()
          .equals(other.getFeildsList());
      result = result && (hasStart() == other.hasStart());
      if (hasStart()) {
        result = result && (getStart()
            == other.getStart());
      }
      result = result && (hasCount() == other.hasCount());
      if (hasCount()) {
        result = result && (getCount()
            == other.getCount());
      }
      result = result && (hasBegintime() == other.hasBegintime());
      if (hasBegintime()) {
        result = result && (getBegintime()
            == other.getBegintime());
      }
      result = result && (hasLimit() == other.hasLimit());
      if (hasLimit()) {
        result = result && (getLimit()
            == other.getLimit());
      }
      result = result && (hasEndtime() == other.hasEndtime());
      if (hasEndtime()) {
        result = result && (getEndtime()
            == other.getEndtime());
      }
      result = result && (hasPeriod() == other.hasPeriod());
      if (hasPeriod()) {
        result = result && period_ == other.period_;
      }
      result = result && (hasUserData() == other.hasUserData());
      if (hasUserData()) {
        result = result && (getUserData()
            == other.getUserData());
      }
      result = result && (hasPreNMinDayStart() == other.hasPreNMinDayStart());
      if (hasPreNMinDayStart()) {
        result = result && (getPreNMinDayStart()
            == other.getPreNMinDayStart());
      }
      result = result && (hasPreNMinDayCount() == other.hasPreNMinDayCount());
      if (hasPreNMinDayCount()) {
        result = result && (getPreNMinDayCount()
            == other.getPreNMinDayCount());
      }
      // Unknown fields take part too, so two messages that differ only in an unrecognized enum
      // number are not equal.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // Zero stands for not yet computed, so the hash is calculated once per message and reused.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Seeds with 41, mixes in the descriptor, then for each present field multiplies by 37 and
      // adds the field number, multiplies by 53 and adds the value, and finally multiplies by 29
      // and adds the unknown fields' hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      if (hasService()) {
        hash = (37 * hash) + SERVICE_FIELD_NUMBER;
        // Enum fields are hashed by their raw wire number, the same value equals compares.
        hash = (53 * hash) + service_;
      }
      if (hasSub()) {
        hash = (37 * hash) + SUB_FIELD_NUMBER;
        hash = (53 * hash) + sub_;
      }
      // Lists only contribute when non-empty, consistent with equals treating an empty list and no
      // list alike.
      if (getObjsCount() > 0) {
        hash = (37 * hash) + OBJS_FIELD_NUMBER;
        hash = (53 * hash) + getObjsList().hashCode();
      }
      if (getFeildsCount() > 0) {
        hash = (37 * hash) + FEILDS_FIELD_NUMBER;
        hash = (53 * hash) + getFeildsList().hashCode();
      }
      if (hasStart()) {
        hash = (37 * hash) + START_FIELD_NUMBER;
        // Internal.hashLong folds the 64-bit value into 32 bits by combining its high and low
        // halves before it is mixed in.
        hash = (53 * hash) + Internal.hashLong(
            getStart());
      }
      if (hasCount()) {
        hash = (37 * hash) + COUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getCount());
      }
      if (hasBegintime()) {
        hash = (37 * hash) + BEGINTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getBegintime());
      }
      if (hasLimit()) {
        hash = (37 * hash) + LIMIT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getLimit());
      }
      if (hasEndtime()) {
        hash = (37 * hash) + ENDTIME_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getEndtime());
      }
      if (hasPeriod()) {
        hash = (37 * hash) + PERIOD_FIELD_NUMBER;
        hash = (53 * hash) + period_;
      }
      if (hasUserData()) {
        hash = (37 * hash) + USERDATA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getUserData());
      }
      if (hasPreNMinDayStart()) {
        hash = (37 * hash) + PRENMINDAYSTART_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getPreNMinDayStart());
      }
      if (hasPreNMinDayCount()) {
        hash = (37 * hash) + PRENMINDAYCOUNT_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getPreNMinDayCount());
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static Request parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Parses the whole byte string and, unlike parsePartialFrom, throws when the result lacks
      // Service or Sub.
      return PARSER.parseFrom(data);
    }
    public static Request parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Request parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      // Same as the ByteString form but for a byte array; a missing required field makes it throw.
      return PARSER.parseFrom(data);
    }
    public static Request parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Request parseFrom(InputStream input)
        throws IOException {
      // Stream form; parseWithIOException rethrows the underlying IOException instead of leaving
      // it wrapped.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Request parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static Request parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads a varint length prefix first and parses only that many bytes, so several messages
      // can follow each other on one stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Request parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Request parseFrom(
        CodedInputStream input)
        throws IOException {
      // Reads from an already positioned coded stream, continuing until its end or current limit.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Request parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from the default instance, which yields a fresh empty Builder.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Request prototype) {
      // Copies every present field of the prototype into a new Builder.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to copy, so it skips the merge; any other message is
      // merged field by field.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // Creates a Builder tied to a parent so that changes can be reported upward when it is
      // nested in another builder.
      return new Builder(parent);
    }
    /**
     * Protobuf type {@code calsator.Request}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:calsator.Request)
        RequestOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message class, reached from the outer static state.
        return RaltarelServiceProto.getRequestDescriptor();
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return RaltarelServiceProto.getRequestFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                Request.class, Request.Builder.class);
      }

      // Construct using RaltarelServiceProto.Request.newBuilder()
      private Builder() {
        // Only runs the optional eager setup below.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // Request has no message-typed fields, so this check creates nothing even when the flag is
        // set.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public Builder clear() {
        // Resets to the same defaults as the message's no-argument constructor; in the Builder,
        // 0x4 and 0x8 mark ownership of the Objs and Feilds lists and the scalar bits run from
        // 0x10 to 0x1000.
        super.clear();
        service_ = 1;
        bitField0_ = (bitField0_ & ~0x00000001);
        sub_ = 1;
        bitField0_ = (bitField0_ & ~0x00000002);
        // Returning to the shared empty list and clearing 0x4 means the next add copies into a new
        // list first.
        objs_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        feilds_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        start_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000010);
        // Count goes back to -1, not 0, so a cleared builder matches a fresh one.
        count_ = -1L;
        bitField0_ = (bitField0_ & ~0x00000020);
        begintime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000040);
        limit_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000080);
        endtime_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000100);
        period_ = 1;
        bitField0_ = (bitField0_ & ~0x00000200);
        userData_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000400);
        preNMinDayStart_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        preNMinDayCount_ = -1L;
        bitField0_ = (bitField0_ & ~0x00001000);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return RaltarelServiceProto.getRequestDescriptor();
      }

      @Override
      public Request getDefaultInstanceForType() {
        return Request.getDefaultInstance();
      }

      @Override
      public Request build() {
        // Throws an uninitialized message exception when Service or Sub was never set;
        // buildPartial itself never checks.
        Request result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Request buildPartial() {
        Request result = new Request(this);
        // Translates Builder bits into message bits; a builder holding 0x1, 0x2 and 0x20 (Service,
        // Sub and Count) yields a message with 0x1, 0x2 and 0x8.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied even when not present; the presence bit alone decides whether they
        // count.
        result.service_ = service_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.sub_ = sub_;
        // When the builder owns a mutable Objs list, it is sealed and ownership dropped, so the
        // message and builder share it and the builder's next change copies it rather than
        // altering the built message.
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          objs_ = objs_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.objs_ = objs_;
        // Same sharing scheme for Feilds: seal, drop ownership, hand the list to the message.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          feilds_ = java.util.Collections.unmodifiableList(feilds_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.feilds_ = feilds_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000004;
        }
        result.start_ = start_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000008;
        }
        result.count_ = count_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000010;
        }
        result.begintime_ = begintime_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000020;
        }
        result.limit_ = limit_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000040;
        }
        result.endtime_ = endtime_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000080;
        }
        result.period_ = period_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000100;
        }
        result.userData_ = userData_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000200;
        }
        result.preNMinDayStart_ = preNMinDayStart_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00000400;
        }
        result.preNMinDayCount_ = preNMinDayCount_;
        // Only the translated bits are stored; the ownership bits 0x4 and 0x8 never reach the
        // message.
        result.bitField0_ = to_bitField0_;
        // Lets the base class record that a message was built from this builder.
        onBuilt();
        return result;
      }

    
      @Override
      public Builder clone() {
        // These overrides only narrow the return type to this Builder so calls can be chained; the
        // work is done by the base class.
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
        // A Request is merged with the typed method below; any other message goes through the base
        // class's descriptor-based merge.
        if (other instanceof Request) {
          return mergeFrom((Request)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Request other) {
        // Merging the default instance changes nothing, so it returns immediately.
        if (other == Request.getDefaultInstance()) return this;
        // Only present fields overwrite; a field absent in other leaves this builder's value
        // untouched.
        if (other.hasService()) {
          setService(other.getService());
        }
        if (other.hasSub()) {
          setSub(other.getSub());
        }
        if (!other.objs_.isEmpty()) {
          // When this builder's list is empty it adopts other's sealed list without copying and
          // drops ownership; a later addObjs then copies, so merging ["A","B"] and adding "C"
          // leaves other's list at two elements.
          if (objs_.isEmpty()) {
            objs_ = other.objs_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            // Otherwise other's elements are appended after the existing ones, so ["X"] merged
            // with ["A"] becomes ["X","A"].
            ensureObjsIsMutable();
            objs_.addAll(other.objs_);
          }
          onChanged();
        }
        if (!other.feilds_.isEmpty()) {
          // Same adopt-or-append rule for Feilds.
          if (feilds_.isEmpty()) {
            feilds_ = other.feilds_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensureFeildsIsMutable();
            feilds_.addAll(other.feilds_);
          }
          onChanged();
        }
        if (other.hasStart()) {
          setStart(other.getStart());
        }
        if (other.hasCount()) {
          setCount(other.getCount());
        }
        if (other.hasBegintime()) {
          setBegintime(other.getBegintime());
        }
        if (other.hasLimit()) {
          setLimit(other.getLimit());
        }
        if (other.hasEndtime()) {
          setEndtime(other.getEndtime());
        }
        if (other.hasPeriod()) {
          setPeriod(other.getPeriod());
        }
        if (other.hasUserData()) {
          setUserData(other.getUserData());
        }
        if (other.hasPreNMinDayStart()) {
          setPreNMinDayStart(other.getPreNMinDayStart());
        }
        if (other.hasPreNMinDayCount()) {
          setPreNMinDayCount(other.getPreNMinDayCount());
        }
        // Unknown fields from other are merged in as well, so unrecognized values carry over.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Not cached, because the builder can change between calls.
        if (!hasService()) {
          return false;
        }
        if (!hasSub()) {
          return false;
        }
        return true;
      }

      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Request parsedMessage = null;
        try {
          // parsePartialFrom skips the required-field check, so incomplete input can still be
          // merged.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Takes whatever was read before the failure and rethrows the underlying IOException;
          // the finally block still merges that partial message, so fields read before the error
          // stay in the builder.
          parsedMessage = (Request) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder presence and ownership bits, laid out as described at clear(); buildPartial is the
       * only place that converts them.
       */
      private int bitField0_;

      /**
       * Starts at 1, the same default the message uses for Service.
       */
      private int service_ = 1;
      /**
       * <code>required .calsator.ServiceType Service = 1;</code>
       */
      public boolean hasService() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .calsator.ServiceType Service = 1;</code>
       */
      public ServiceType getService() {
        @SuppressWarnings("deprecation")
        ServiceType result = ServiceType.valueOf(service_);
        return result == null ? ServiceType.ServiceDyna : result;
      }
      /**
       * <code>required .calsator.ServiceType Service = 1;</code>
       */
      public Builder setService(ServiceType value) {
        // Null is rejected because the field stores the constant's number.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        service_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>required .calsator.ServiceType Service = 1;</code>
       */
      public Builder clearService() {
        // Clearing drops presence and restores 1, so getService reads ServiceDyna again.
        bitField0_ = (bitField0_ & ~0x00000001);
        service_ = 1;
        onChanged();
        return this;
      }

      private int sub_ = 1;
      /**
       * <code>required .calsator.SubType Sub = 2 [default = SubNone];</code>
       */
      public boolean hasSub() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required .calsator.SubType Sub = 2 [default = SubNone];</code>
       */
      public SubType getSub() {
        @SuppressWarnings("deprecation")
        SubType result = SubType.valueOf(sub_);
        return result == null ? SubType.SubNone : result;
      }
      /**
       * <code>required .calsator.SubType Sub = 2 [default = SubNone];</code>
       */
      public Builder setSub(SubType value) {
        // Null is rejected for the same reason as setService.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        sub_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>required .calsator.SubType Sub = 2 [default = SubNone];</code>
       */
      public Builder clearSub() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores 1, so getSub reads SubNone again.
        sub_ = 1;
        onChanged();
        return this;
      }

      /**
       * Shared empty list until the first write copies it into one this builder owns.
       */
      private LazyStringList objs_ = LazyStringArrayList.EMPTY;
      private void ensureObjsIsMutable() {
        // Copies only when the builder does not own the list yet, i.e. while it is the shared
        // empty list or one handed to or adopted from a message.
        if (!((bitField0_ & 0x00000004) == 0x00000004)) {
          objs_ = new LazyStringArrayList(objs_);
          bitField0_ |= 0x00000004;
         }
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public ProtocolStringList
          getObjsList() {
        // Returns a read-only view, so callers cannot bypass the ownership bit by writing into the
        // list.
        return objs_.getUnmodifiableView();
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public int getObjsCount() {
        return objs_.size();
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public String getObjs(int index) {
        return objs_.get(index);
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public ByteString
          getObjsBytes(int index) {
        return objs_.getByteString(index);
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public Builder setObjs(
          int index, String value) {
        // A null element is rejected before any copy happens.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureObjsIsMutable();
        // Replaces an existing element; an index outside the list throws.
        objs_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public Builder addObjs(
          String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  ensureObjsIsMutable();
        objs_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public Builder addAllObjs(
          Iterable<String> values) {
        ensureObjsIsMutable();
        // Appends every element of values after making sure this builder owns the list.
        AbstractMessageLite.Builder.addAll(
            values, objs_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public Builder clearObjs() {
        // Returns to the shared empty list and drops ownership instead of emptying the current
        // list, which may be shared with a built message.
        objs_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string Objs = 3;</code>
       */
      public Builder addObjsBytes(
          ByteString value) {
        // Stores raw bytes; they become a String only when read back.
        if (value == null) {
    throw new NullPointerException();
  }
  ensureObjsIsMutable();
        objs_.add(value);
        onChanged();
        return this;
      }

      /**
       * Shared empty list until ensureFeildsIsMutable copies it.
       */
      private List<Long> feilds_ = java.util.Collections.emptyList();
      private void ensureFeildsIsMutable() {
        // Copies into a new ArrayList when bit 0x8 is clear, so lists shared with built messages
        // are never written.
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          feilds_ = new java.util.ArrayList<Long>(feilds_);
          bitField0_ |= 0x00000008;
         }
      }
      /**
       * <code>repeated int64 Feilds = 4;</code>
       */
      public List<Long>
          getFeildsList() {
        // Wraps the list read-only so callers cannot add to it directly.
        return java.util.Collections.unmodifiableList(feilds_);
      }
      /**
       * <code>repeated int64 Feilds = 4;</code>
       */
      public int getFeildsCount() {
        return feilds_.size();
      }
      /**
       * <code>repeated int64 Feilds = 4;</code>
       */
      public long getFeilds(int index) {
        // Unboxes the element; an index outside the list throws.
        return feilds_.get(index);
      }
      /**
       * <code>repeated int64 Feilds = 4;</code>
       */
      public Builder setFeilds(
          int index, long value) {
        // Copies the list first if not owned, then replaces one element.
        ensureFeildsIsMutable();
        feilds_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 Feilds = 4;</code>
       */
      public Builder addFeilds(long value) {
        // Appends one value after ensuring ownership.
        ensureFeildsIsMutable();
        feilds_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 Feilds = 4;</code>
       */
      public Builder addAllFeilds(
          Iterable<? extends Long> values) {
        ensureFeildsIsMutable();
        // Appends all values in iteration order.
        AbstractMessageLite.Builder.addAll(
            values, feilds_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int64 Feilds = 4;</code>
       */
      public Builder clearFeilds() {
        // Swaps in the shared empty list rather than clearing a list that a built message may
        // hold.
        feilds_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }

      /**
       * Builder presence bit for Start is 0x10, which buildPartial maps to 0x4.
       */
      private long start_ ;
      /**
       * <code>optional int64 Start = 5 [default = 0];</code>
       */
      public boolean hasStart() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional int64 Start = 5 [default = 0];</code>
       */
      public long getStart() {
        return start_;
      }
      /**
       * <code>optional int64 Start = 5 [default = 0];</code>
       */
      public Builder setStart(long value) {
        // Marks Start present even for 0, so it will be written.
        bitField0_ |= 0x00000010;
        start_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Start = 5 [default = 0];</code>
       */
      public Builder clearStart() {
        // Clearing drops presence and resets to 0.
        bitField0_ = (bitField0_ & ~0x00000010);
        start_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Starts at -1 to match the message default; presence bit 0x20.
       */
      private long count_ = -1L;
      /**
       * <code>optional int64 Count = 6 [default = -1];</code>
       */
      public boolean hasCount() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 Count = 6 [default = -1];</code>
       */
      public long getCount() {
        return count_;
      }
      /**
       * <code>optional int64 Count = 6 [default = -1];</code>
       */
      public Builder setCount(long value) {
        bitField0_ |= 0x00000020;
        count_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Count = 6 [default = -1];</code>
       */
      public Builder clearCount() {
        // Resets to -1, not 0, when cleared.
        bitField0_ = (bitField0_ & ~0x00000020);
        count_ = -1L;
        onChanged();
        return this;
      }

      /**
       * Presence bit 0x40 in the Builder, 0x10 in the message.
       */
      private long begintime_ ;
      /**
       * <code>optional int64 Begintime = 7;</code>
       */
      public boolean hasBegintime() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional int64 Begintime = 7;</code>
       */
      public long getBegintime() {
        return begintime_;
      }
      /**
       * <code>optional int64 Begintime = 7;</code>
       */
      public Builder setBegintime(long value) {
        bitField0_ |= 0x00000040;
        begintime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Begintime = 7;</code>
       */
      public Builder clearBegintime() {
        bitField0_ = (bitField0_ & ~0x00000040);
        begintime_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Presence bit 0x80 in the Builder, mapped to 0x20 in the message.
       */
      private long limit_ ;
      /**
       * <code>optional int64 Limit = 13;</code>
       */
      public boolean hasLimit() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional int64 Limit = 13;</code>
       */
      public long getLimit() {
        return limit_;
      }
      /**
       * <code>optional int64 Limit = 13;</code>
       */
      public Builder setLimit(long value) {
        bitField0_ |= 0x00000080;
        limit_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Limit = 13;</code>
       */
      public Builder clearLimit() {
        bitField0_ = (bitField0_ & ~0x00000080);
        limit_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Presence bit 0x100 in the Builder, mapped to 0x40 in the message.
       */
      private long endtime_ ;
      /**
       * <code>optional int64 Endtime = 8;</code>
       */
      public boolean hasEndtime() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional int64 Endtime = 8;</code>
       */
      public long getEndtime() {
        return endtime_;
      }
      /**
       * <code>optional int64 Endtime = 8;</code>
       */
      public Builder setEndtime(long value) {
        bitField0_ |= 0x00000100;
        endtime_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Endtime = 8;</code>
       */
      public Builder clearEndtime() {
        bitField0_ = (bitField0_ & ~0x00000100);
        endtime_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Starts at 1 so an unset period reads as Min1.
       */
      private int period_ = 1;
      /**
       * <code>optional .calsator.PeriodType Period = 9;</code>
       */
      public boolean hasPeriod() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional .calsator.PeriodType Period = 9;</code>
       */
      public PeriodType getPeriod() {
        @SuppressWarnings("deprecation")
        PeriodType result = PeriodType.valueOf(period_);
        return result == null ? PeriodType.Min1 : result;
      }
      /**
       * <code>optional .calsator.PeriodType Period = 9;</code>
       */
      public Builder setPeriod(PeriodType value) {
        // Null is rejected because only the number is stored.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000200;
        period_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>optional .calsator.PeriodType Period = 9;</code>
       */
      public Builder clearPeriod() {
        // Restores 1 and drops presence.
        bitField0_ = (bitField0_ & ~0x00000200);
        period_ = 1;
        onChanged();
        return this;
      }

      /**
       * Presence bit 0x400 in the Builder, 0x100 in the message.
       */
      private long userData_ ;
      /**
       * <code>optional int64 UserData = 10;</code>
       */
      public boolean hasUserData() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional int64 UserData = 10;</code>
       */
      public long getUserData() {
        return userData_;
      }
      /**
       * <code>optional int64 UserData = 10;</code>
       */
      public Builder setUserData(long value) {
        bitField0_ |= 0x00000400;
        userData_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 UserData = 10;</code>
       */
      public Builder clearUserData() {
        bitField0_ = (bitField0_ & ~0x00000400);
        userData_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Presence bit 0x800 in the Builder, 0x200 in the message.
       */
      private long preNMinDayStart_ ;
      /**
       * <code>optional int64 PreNMinDayStart = 11 [default = 0];</code>
       */
      public boolean hasPreNMinDayStart() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional int64 PreNMinDayStart = 11 [default = 0];</code>
       */
      public long getPreNMinDayStart() {
        return preNMinDayStart_;
      }
      /**
       * <code>optional int64 PreNMinDayStart = 11 [default = 0];</code>
       */
      public Builder setPreNMinDayStart(long value) {
        bitField0_ |= 0x00000800;
        preNMinDayStart_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 PreNMinDayStart = 11 [default = 0];</code>
       */
      public Builder clearPreNMinDayStart() {
        bitField0_ = (bitField0_ & ~0x00000800);
        preNMinDayStart_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Starts at -1; presence bit 0x1000 in the Builder, 0x400 in the message.
       */
      private long preNMinDayCount_ = -1L;
      /**
       * <code>optional int64 PreNMinDayCount = 12 [default = -1];</code>
       */
      public boolean hasPreNMinDayCount() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional int64 PreNMinDayCount = 12 [default = -1];</code>
       */
      public long getPreNMinDayCount() {
        return preNMinDayCount_;
      }
      /**
       * <code>optional int64 PreNMinDayCount = 12 [default = -1];</code>
       */
      public Builder setPreNMinDayCount(long value) {
        bitField0_ |= 0x00001000;
        preNMinDayCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 PreNMinDayCount = 12 [default = -1];</code>
       */
      public Builder clearPreNMinDayCount() {
        // Resets to -1 rather than 0.
        bitField0_ = (bitField0_ & ~0x00001000);
        preNMinDayCount_ = -1L;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces all unknown fields held by the builder.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Adds unknown fields to those already held.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:calsator.Request)
    }

    // @@protoc_insertion_point(class_scope:calsator.Request)
    private static final Request DEFAULT_INSTANCE;
    static {
      // Built with the no-argument constructor, so no presence bit is set and isInitialized is
      // false for it because Service and Sub are missing.
      DEFAULT_INSTANCE = new Request();
    }

    /**
     * Shared read-only instance used as the starting point for newBuilder and as the empty value
     * for this type.
     */
    public static Request getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<Request>
        PARSER = new AbstractParser<Request>() {
      @Override
      public Request parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Request(input, extensionRegistry);
      }
    };

    /**
     * Preferred accessor for the parser.
     */
    public static Parser<Request> parser() {
      return PARSER;
    }

    @Override
    public Parser<Request> getParserForType() {
      return PARSER;
    }

    @Override
    public Request getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Implemented by both Request and its Builder, so read-only code can accept either.
   */
  public interface RequestOrBuilder extends
      // @@protoc_insertion_point(interface_extends:calsator.Request)
      MessageOrBuilder {

    /**
     * <code>required .calsator.ServiceType Service = 1;</code>
     */
    boolean hasService();
    /**
     * <code>required .calsator.ServiceType Service = 1;</code>
     */
    ServiceType getService();

    /**
     * <code>required .calsator.SubType Sub = 2 [default = SubNone];</code>
     */
    boolean hasSub();
    /**
     * <code>required .calsator.SubType Sub = 2 [default = SubNone];</code>
     */
    SubType getSub();

    /**
     * <code>repeated string Objs = 3;</code>
     */
    List<String>
        getObjsList();
    /**
     * <code>repeated string Objs = 3;</code>
     */
    int getObjsCount();
    /**
     * <code>repeated string Objs = 3;</code>
     */
    String getObjs(int index);
    /**
     * <code>repeated string Objs = 3;</code>
     */
    ByteString
        getObjsBytes(int index);

    /**
     * <code>repeated int64 Feilds = 4;</code>
     */
    List<Long> getFeildsList();
    /**
     * <code>repeated int64 Feilds = 4;</code>
     */
    int getFeildsCount();
    /**
     * <code>repeated int64 Feilds = 4;</code>
     */
    long getFeilds(int index);

    /**
     * <code>optional int64 Start = 5 [default = 0];</code>
     */
    boolean hasStart();
    /**
     * <code>optional int64 Start = 5 [default = 0];</code>
     */
    long getStart();

    /**
     * <code>optional int64 Count = 6 [default = -1];</code>
     */
    boolean hasCount();
    /**
     * <code>optional int64 Count = 6 [default = -1];</code>
     */
    long getCount();

    /**
     * <code>optional int64 Begintime = 7;</code>
     */
    boolean hasBegintime();
    /**
     * <code>optional int64 Begintime = 7;</code>
     */
    long getBegintime();

    /**
     * <code>optional int64 Limit = 13;</code>
     */
    boolean hasLimit();
    /**
     * <code>optional int64 Limit = 13;</code>
     */
    long getLimit();

    /**
     * <code>optional int64 Endtime = 8;</code>
     */
    boolean hasEndtime();
    /**
     * <code>optional int64 Endtime = 8;</code>
     */
    long getEndtime();

    /**
     * <code>optional .calsator.PeriodType Period = 9;</code>
     */
    boolean hasPeriod();
    /**
     * <code>optional .calsator.PeriodType Period = 9;</code>
     */
    PeriodType getPeriod();

    /**
     * <code>optional int64 UserData = 10;</code>
     */
    boolean hasUserData();
    /**
     * <code>optional int64 UserData = 10;</code>
     */
    long getUserData();

    /**
     * <code>optional int64 PreNMinDayStart = 11 [default = 0];</code>
     */
    boolean hasPreNMinDayStart();
    /**
     * <code>optional int64 PreNMinDayStart = 11 [default = 0];</code>
     */
    long getPreNMinDayStart();

    /**
     * <code>optional int64 PreNMinDayCount = 12 [default = -1];</code>
     */
    boolean hasPreNMinDayCount();
    /**
     * <code>optional int64 PreNMinDayCount = 12 [default = -1];</code>
     */
    long getPreNMinDayCount();
  }
  /**
   * Protobuf type {@code calsator.Response}
   */
  public  static final class Response extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:calsator.Response)
      ResponseOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Response.newBuilder() to construct.
    private Response(GeneratedMessageV3.Builder<?> builder) {
      // Called only from Response.Builder.buildPartial, which then fills every field.
      super(builder);
    }
    /**
     * Defaults: Result 0 (ErrServiceOK), Service 1 (ServiceDyna), UserData 0 and both lists empty,
     * with no presence bit set.
     */
    private Response() {
      result_ = 0;
      service_ = 1;
      userData_ = 0L;
      data_ = java.util.Collections.emptyList();
      dataCP_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private Response(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Starts from the defaults so missing fields keep them.
      this();
      // Local flags for this parse: 0x8 marks that Data got a new mutable list, 0x10 the same for
      // DataCP.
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
            // Tag 8 is field 1; a number such as 2006 has no ServiceError constant, so it is kept
            // as an unknown varint and hasResult stays false.
            case 8: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              ServiceError value = ServiceError.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(1, rawValue);
              } else {
                bitField0_ |= 0x00000001;
                result_ = rawValue;
              }
              break;
            }
            // Tag 16 is field 2; unknown ServiceType numbers are kept in unknown fields and
            // Service stays unset.
            case 16: {
              int rawValue = input.readEnum();
                @SuppressWarnings("deprecation")
              ServiceType value = ServiceType.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(2, rawValue);
              } else {
                bitField0_ |= 0x00000002;
                service_ = rawValue;
              }
              break;
            }
            // Tag 24 is field 3 as a varint.
            case 24: {
              bitField0_ |= 0x00000004;
              userData_ = input.readInt64();
              break;
            }
            // Tag 34 is field 4, length-delimited; readMessage reads the length and parses that
            // many bytes with QuoteData.PARSER using the same extension registry.
            case 34: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                data_ = new java.util.ArrayList<QuoteData>();
                mutable_bitField0_ |= 0x00000008;
              }
              data_.add(
                  input.readMessage(QuoteData.PARSER, extensionRegistry));
              break;
            }
            // Tag 42 is field 5, parsed with QuoteDataCP.PARSER into a list created on the first
            // element.
            case 42: {
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                dataCP_ = new java.util.ArrayList<QuoteDataCP>();
                mutable_bitField0_ |= 0x00000010;
              }
              dataCP_.add(
                  input.readMessage(QuoteDataCP.PARSER, extensionRegistry));
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Hands back the partly read Response with the exception.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Seals both lists even on failure so the unfinished message cannot be changed through
        // them.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          data_ = java.util.Collections.unmodifiableList(data_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          dataCP_ = java.util.Collections.unmodifiableList(dataCP_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Returns the Response descriptor taken from position 1 of the file's message types.
      return RaltarelServiceProto.getResponseDescriptor();
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Binds reflection accessors on first use from the names listed in the outer accessor table.
      return RaltarelServiceProto.getResponseFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              Response.class, Response.Builder.class);
    }

    /**
     * Message presence bits: 0x1 Result, 0x2 Service, 0x4 UserData; the lists have no bit.
     */
    private int bitField0_;
    public static final int RESULT_FIELD_NUMBER = 1;
    private int result_;
    /**
     * <code>required .calsator.ServiceError Result = 1;</code>
     */
    public boolean hasResult() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required .calsator.ServiceError Result = 1;</code>
     */
    public ServiceError getResult() {
      @SuppressWarnings("deprecation")
      ServiceError result = ServiceError.valueOf(result_);
      // An absent Result reads as ErrServiceOK, so only hasResult shows whether a code was
      // actually sent.
      return result == null ? ServiceError.ErrServiceOK : result;
    }

    public static final int SERVICE_FIELD_NUMBER = 2;
    private int service_;
    /**
     * <code>required .calsator.ServiceType Service = 2;</code>
     */
    public boolean hasService() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>required .calsator.ServiceType Service = 2;</code>
     */
    public ServiceType getService() {
      @SuppressWarnings("deprecation")
      ServiceType result = ServiceType.valueOf(service_);
      // Falls back to ServiceDyna when the stored number has no constant.
      return result == null ? ServiceType.ServiceDyna : result;
    }

    public static final int USERDATA_FIELD_NUMBER = 3;
    private long userData_;
    /**
     * <code>optional int64 UserData = 3;</code>
     */
    public boolean hasUserData() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int64 UserData = 3;</code>
     */
    public long getUserData() {
      // Returns 0 when absent; hasUserData tells it apart from a sent 0.
      return userData_;
    }

    public static final int DATA_FIELD_NUMBER = 4;
    private List<QuoteData> data_;
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    public List<QuoteData> getDataList() {
      // Returns the internal list, sealed by parsing or buildPartial or the shared empty list.
      return data_;
    }
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    public List<? extends QuoteDataOrBuilder>
        getDataOrBuilderList() {
      // The same list, typed for read-only access through the OrBuilder interface.
      return data_;
    }
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    public int getDataCount() {
      return data_.size();
    }
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    public QuoteData getData(int index) {
      return data_.get(index);
    }
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    public QuoteDataOrBuilder getDataOrBuilder(
        int index) {
      // Same element as getData, since a built message holds only finished messages.
      return data_.get(index);
    }

    public static final int DATACP_FIELD_NUMBER = 5;
    private List<QuoteDataCP> dataCP_;
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    public List<QuoteDataCP> getDataCPList() {
      return dataCP_;
    }
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    public List<? extends QuoteDataCPOrBuilder>
        getDataCPOrBuilderList() {
      return dataCP_;
    }
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    public int getDataCPCount() {
      return dataCP_.size();
    }
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    public QuoteDataCP getDataCP(int index) {
      return dataCP_.get(index);
    }
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    public QuoteDataCPOrBuilder getDataCPOrBuilder(
        int index) {
      return dataCP_.get(index);
    }

    private byte memoizedIsInitialized = -1;
    /**
     * Cached result, valid because a built Response does not change.
     */
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // Result and Service are both required here.
      if (!hasResult()) {
        memoizedIsInitialized = 0;
        return false;
      }
      if (!hasService()) {
        memoizedIsInitialized = 0;
        return false;
      }
      // Every nested element must also pass its own check; one incomplete QuoteData marks the
      // whole Response as not initialized.
      for (int i = 0; i < getDataCount(); i++) {
        if (!getData(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      for (int i = 0; i < getDataCPCount(); i++) {
        if (!getDataCP(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Writes set scalars in field number order, then the lists, then unknown fields.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeEnum(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeEnum(2, service_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt64(3, userData_);
      }
      // Each element is written as its own tagged, length-prefixed message, in list order.
      for (int i = 0; i < data_.size(); i++) {
        output.writeMessage(4, data_.get(i));
      }
      for (int i = 0; i < dataCP_.size(); i++) {
        output.writeMessage(5, dataCP_.get(i));
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // Returns the cached size when already counted.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeEnumSize(1, result_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeEnumSize(2, service_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt64Size(3, userData_);
      }
      // computeMessageSize counts the tag, the length varint and the element's own serialized
      // size.
      for (int i = 0; i < data_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(4, data_.get(i));
      }
      for (int i = 0; i < dataCP_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(5, dataCP_.get(i));
      }
      // Unknown fields are counted last, matching writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      // Identity shortcut.
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Response)) {
        return super.equals(obj);
      }
      Response other = (Response) obj;

      boolean result = true;
      // Presence must match before values are compared.
      result = result && (hasResult() == other.hasResult());
      if (hasResult()) {
        result = result && result_ == other.result_;
      }
      result = result && (hasService() == other.hasService());
      if (hasService()) {
        result = result && service_ == other.service_;
      }
      result = result && (hasUserData() == other.hasUserData());
      if (hasUserData()) {
        result = result && (getUserData()
            == other.getUserData());
      }
      // Nested lists are compared element by element in order.
      result = result && getDataList()
          .equals(other.getDataList());
      result = result && getDataCPList()
          .equals(other.getDataCPList());
      // Unknown fields also decide equality.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // Zero means the hash has not been computed yet.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Same scheme as Request: seed 41, descriptor, then 37 times plus field number and 53 times
      // plus value for each present field or non-empty list, and finally 29 times plus the unknown
      // fields' hash.
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      if (hasResult()) {
        hash = (37 * hash) + RESULT_FIELD_NUMBER;
        hash = (53 * hash) + result_;
      }
      if (hasService()) {
        hash = (37 * hash) + SERVICE_FIELD_NUMBER;
        hash = (53 * hash) + service_;
      }
      if (hasUserData()) {
        hash = (37 * hash) + USERDATA_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashLong(
            getUserData());
      }
      if (getDataCount() > 0) {
        hash = (37 * hash) + DATA_FIELD_NUMBER;
        hash = (53 * hash) + getDataList().hashCode();
      }
      if (getDataCPCount() > 0) {
        hash = (37 * hash) + DATACP_FIELD_NUMBER;
        hash = (53 * hash) + getDataCPList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static Response parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      // Full parse that throws when Result, Service or any nested element is incomplete.
      return PARSER.parseFrom(data);
    }
    public static Response parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Response parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Response parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Response parseFrom(InputStream input)
        throws IOException {
      // Stream form that rethrows the underlying IOException directly.
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Response parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static Response parseDelimitedFrom(InputStream input)
        throws IOException {
      // Reads one length-prefixed Response so several can share a stream.
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Response parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Response parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Response parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Fresh empty Builder, taken from the default instance.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(Response prototype) {
      // Builder preloaded with every present field of the prototype.
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // Skips the merge for the default instance, which has nothing to copy.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      // Builder tied to a parent that receives change notifications.
      return new Builder(parent);
    }
    /**
     * Protobuf type {@code calsator.Response}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:calsator.Response)
        ResponseOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        // Same descriptor as the message class.
        return RaltarelServiceProto.getResponseDescriptor();
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return RaltarelServiceProto.getResponseFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                Response.class, Response.Builder.class);
      }

      // Construct using RaltarelServiceProto.Response.newBuilder()
      private Builder() {
        // Runs the optional eager setup below.
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        // When the runtime asks for field builders everywhere, both lists are moved into
        // RepeatedFieldBuilderV3 objects at once, and data_ and dataCP_ become null.
        if (com.google.protobuf.GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getDataFieldBuilder();
          getDataCPFieldBuilder();
        }
      }
      @Override
      public Builder clear() {
        super.clear();
        // Resets to the message defaults; Builder bits are 0x1 Result, 0x2 Service, 0x4 UserData,
        // 0x8 Data owned and 0x10 DataCP owned.
        result_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        service_ = 1;
        bitField0_ = (bitField0_ & ~0x00000002);
        userData_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000004);
        // A list is in one of two states: a plain list while its field builder is null, or held by
        // the field builder; clearing has to use whichever is active.
        if (dataBuilder_ == null) {
          data_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          dataBuilder_.clear();
        }
        if (dataCPBuilder_ == null) {
          dataCP_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
        } else {
          dataCPBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return RaltarelServiceProto.getResponseDescriptor();
      }

      @Override
      public Response getDefaultInstanceForType() {
        return Response.getDefaultInstance();
      }

      @Override
      public Response build() {
        // Throws when required fields or nested required fields are missing.
        Response result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Response buildPartial() {
        Response result = new Response(this);
        // The first three Builder bits match the message bits one for one; 0x8 and 0x10 are
        // ownership flags and are not copied.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.result_ = result_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.service_ = service_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.userData_ = userData_;
        if (dataBuilder_ == null) {
          // An owned list is sealed and ownership dropped, so the message keeps it and the builder
          // copies before its next change.
          if (((bitField0_ & 0x00000008) == 0x00000008)) {
            data_ = java.util.Collections.unmodifiableList(data_);
            bitField0_ = (bitField0_ & ~0x00000008);
          }
          result.data_ = data_;
        } else {
          // In field-builder mode, build() on the field builder returns a list of finished
          // messages for the result.
          result.data_ = dataBuilder_.build();
        }
        if (dataCPBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010)) {
            dataCP_ = java.util.Collections.unmodifiableList(dataCP_);
            bitField0_ = (bitField0_ & ~0x00000010);
          }
          result.dataCP_ = dataCP_;
        } else {
          result.dataCP_ = dataCPBuilder_.build();
        }
        // Stores only the presence bits for Result, Service and UserData.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

    
      @Override
      public Builder clone() {
        // These overrides narrow the return type for chaining; the base class does the work.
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
        // Typed merge for a Response; other message types use the base class's descriptor-based
        // merge.
        if (other instanceof Response) {
          return mergeFrom((Response)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(Response other) {
        // Merging the default instance is a no-op.
        if (other == Response.getDefaultInstance()) return this;
        // Present scalars overwrite this builder's values; absent ones leave them alone.
        if (other.hasResult()) {
          setResult(other.getResult());
        }
        if (other.hasService()) {
          setService(other.getService());
        }
        if (other.hasUserData()) {
          setUserData(other.getUserData());
        }
        if (dataBuilder_ == null) {
          if (!other.data_.isEmpty()) {
            // An empty plain list adopts other's sealed list without copying and drops ownership;
            // a non-empty one is copied if needed and appended to.
            if (data_.isEmpty()) {
              data_ = other.data_;
              bitField0_ = (bitField0_ & ~0x00000008);
            } else {
              ensureDataIsMutable();
              data_.addAll(other.data_);
            }
            onChanged();
          }
        } else {
          if (!other.data_.isEmpty()) {
            // An empty field builder is thrown away and other's list adopted directly; a new field
            // builder is only created again when the runtime asks for field builders everywhere.
            if (dataBuilder_.isEmpty()) {
              dataBuilder_.dispose();
              dataBuilder_ = null;
              data_ = other.data_;
              bitField0_ = (bitField0_ & ~0x00000008);
              dataBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDataFieldBuilder() : null;
            } else {
              // A non-empty field builder appends other's messages after its own.
              dataBuilder_.addAllMessages(other.data_);
            }
          }
        }
        if (dataCPBuilder_ == null) {
          if (!other.dataCP_.isEmpty()) {
            if (dataCP_.isEmpty()) {
              dataCP_ = other.dataCP_;
              bitField0_ = (bitField0_ & ~0x00000010);
            } else {
              ensureDataCPIsMutable();
              dataCP_.addAll(other.dataCP_);
            }
            onChanged();
          }
        } else {
          if (!other.dataCP_.isEmpty()) {
            // Same adopt-or-append rule for DataCP when its field builder is active.
            if (dataCPBuilder_.isEmpty()) {
              dataCPBuilder_.dispose();
              dataCPBuilder_ = null;
              dataCP_ = other.dataCP_;
              bitField0_ = (bitField0_ & ~0x00000010);
              dataCPBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDataCPFieldBuilder() : null;
            } else {
              dataCPBuilder_.addAllMessages(other.dataCP_);
            }
          }
        }
        // Unknown fields from other are merged in too.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Not cached, since the builder can change; nested elements are checked through the
        // current list or field builder.
        if (!hasResult()) {
          return false;
        }
        if (!hasService()) {
          return false;
        }
        for (int i = 0; i < getDataCount(); i++) {
          if (!getData(i).isInitialized()) {
            return false;
          }
        }
        for (int i = 0; i < getDataCPCount(); i++) {
          if (!getDataCP(i).isInitialized()) {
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
        Response parsedMessage = null;
        try {
          // Partial parse so incomplete input can still be merged.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // Pulls the partial message from the exception and rethrows the underlying IOException;
          // the finally block still merges what was read.
          parsedMessage = (Response) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Builder bit layout as noted at clear(); only the low three bits reach the message.
       */
      private int bitField0_;

      /**
       * Starts at 0, the number of ErrServiceOK.
       */
      private int result_ = 0;
      /**
       * <code>required .calsator.ServiceError Result = 1;</code>
       */
      public boolean hasResult() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required .calsator.ServiceError Result = 1;</code>
       */
      public ServiceError getResult() {
        @SuppressWarnings("deprecation")
        ServiceError result = ServiceError.valueOf(result_);
        return result == null ? ServiceError.ErrServiceOK : result;
      }
      /**
       * <code>required .calsator.ServiceError Result = 1;</code>
       */
      public Builder setResult(ServiceError value) {
        // Null is rejected because only the number is stored.
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        result_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>required .calsator.ServiceError Result = 1;</code>
       */
      public Builder clearResult() {
        bitField0_ = (bitField0_ & ~0x00000001);
        // Restores 0 and drops presence, so getResult reads ErrServiceOK.
        result_ = 0;
        onChanged();
        return this;
      }

      private int service_ = 1;
      /**
       * <code>required .calsator.ServiceType Service = 2;</code>
       */
      public boolean hasService() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required .calsator.ServiceType Service = 2;</code>
       */
      public ServiceType getService() {
        @SuppressWarnings("deprecation")
        ServiceType result = ServiceType.valueOf(service_);
        return result == null ? ServiceType.ServiceDyna : result;
      }
      /**
       * <code>required .calsator.ServiceType Service = 2;</code>
       */
      public Builder setService(ServiceType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        service_ = value.getNumber();
        onChanged();
        return this;
      }
      /**
       * <code>required .calsator.ServiceType Service = 2;</code>
       */
      public Builder clearService() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores 1 and drops presence.
        service_ = 1;
        onChanged();
        return this;
      }

      private long userData_ ;
      /**
       * <code>optional int64 UserData = 3;</code>
       */
      public boolean hasUserData() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional int64 UserData = 3;</code>
       */
      public long getUserData() {
        return userData_;
      }
      /**
       * <code>optional int64 UserData = 3;</code>
       */
      public Builder setUserData(long value) {
        // Marks UserData present even for 0.
        bitField0_ |= 0x00000004;
        userData_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 UserData = 3;</code>
       */
      public Builder clearUserData() {
        bitField0_ = (bitField0_ & ~0x00000004);
        userData_ = 0L;
        onChanged();
        return this;
      }

      /**
       * Plain-list storage for Data, used only while dataBuilder_ is null.
       */
      private List<QuoteData> data_ =
        java.util.Collections.emptyList();
      private void ensureDataIsMutable() {
        // Copies into an owned ArrayList the first time a change is made, leaving any shared list
        // untouched.
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          data_ = new java.util.ArrayList<QuoteData>(data_);
          bitField0_ |= 0x00000008;
         }
      }

      /**
       * Null until a builder-based accessor asks for it; from then on it holds the elements and
       * data_ is null.
       */
      private RepeatedFieldBuilderV3<
          QuoteData, QuoteData.Builder, QuoteDataOrBuilder> dataBuilder_;

      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public List<QuoteData> getDataList() {
        // Reads from whichever storage is active.
        if (dataBuilder_ == null) {
          return java.util.Collections.unmodifiableList(data_);
        } else {
          return dataBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public int getDataCount() {
        if (dataBuilder_ == null) {
          return data_.size();
        } else {
          return dataBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public QuoteData getData(int index) {
        if (dataBuilder_ == null) {
          return data_.get(index);
        } else {
          return dataBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder setData(
          int index, QuoteData value) {
        if (dataBuilder_ == null) {
          // The null check is on the plain-list path; in field-builder mode the value goes
          // straight to setMessage.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataIsMutable();
          data_.set(index, value);
          onChanged();
        } else {
          dataBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder setData(
          int index, QuoteData.Builder builderForValue) {
        if (dataBuilder_ == null) {
          ensureDataIsMutable();
          // The value is built immediately, so later changes to builderForValue do not affect the
          // stored element.
          data_.set(index, builderForValue.build());
          onChanged();
        } else {
          dataBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder addData(QuoteData value) {
        if (dataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataIsMutable();
          // Appends after making sure the list is owned.
          data_.add(value);
          onChanged();
        } else {
          dataBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder addData(
          int index, QuoteData value) {
        if (dataBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataIsMutable();
          // Inserts at index, shifting later elements; an index past the end throws.
          data_.add(index, value);
          onChanged();
        } else {
          dataBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder addData(
          QuoteData.Builder builderForValue) {
        if (dataBuilder_ == null) {
          ensureDataIsMutable();
          // Builds the element first, then appends the finished message.
          data_.add(builderForValue.build());
          onChanged();
        } else {
          dataBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder addData(
          int index, QuoteData.Builder builderForValue) {
        if (dataBuilder_ == null) {
          ensureDataIsMutable();
          data_.add(index, builderForValue.build());
          onChanged();
        } else {
          dataBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder addAllData(
          Iterable<? extends QuoteData> values) {
        if (dataBuilder_ == null) {
          ensureDataIsMutable();
          // Appends every value in iteration order after ensuring ownership.
          AbstractMessageLite.Builder.addAll(
              values, data_);
          onChanged();
        } else {
          dataBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder clearData() {
        if (dataBuilder_ == null) {
          // Replaces the list with the shared empty list instead of emptying one a built message
          // may hold.
          data_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000008);
          onChanged();
        } else {
          dataBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public Builder removeData(int index) {
        if (dataBuilder_ == null) {
          ensureDataIsMutable();
          // Removes one element after copying the list if needed.
          data_.remove(index);
          onChanged();
        } else {
          dataBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public QuoteData.Builder getDataBuilder(
          int index) {
        // Switches this field to field-builder mode for good and returns an editable builder for
        // one element.
        return getDataFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public QuoteDataOrBuilder getDataOrBuilder(
          int index) {
        if (dataBuilder_ == null) {
          // Returns the stored message in plain-list mode, or the element's builder or message in
          // field-builder mode.
          return data_.get(index);  } else {
          return dataBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public List<? extends QuoteDataOrBuilder>
           getDataOrBuilderList() {
        if (dataBuilder_ != null) {
          // In field-builder mode the list can hold live element builders, so callers see current
          // edits.
          return dataBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(data_);
        }
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public QuoteData.Builder addDataBuilder() {
        // Appends a default QuoteData and returns its builder; changes made through it appear in
        // the next build.
        return getDataFieldBuilder().addBuilder(
            QuoteData.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public QuoteData.Builder addDataBuilder(
          int index) {
        return getDataFieldBuilder().addBuilder(
            index, QuoteData.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.QuoteData Data = 4;</code>
       */
      public List<QuoteData.Builder>
           getDataBuilderList() {
        // Also forces field-builder mode; the returned list holds one builder per element.
        return getDataFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          QuoteData, QuoteData.Builder, QuoteDataOrBuilder>
          getDataFieldBuilder() {
        if (dataBuilder_ == null) {
          // Hands over the current list, whether the builder owns it (bit 0x8), the parent for
          // change notices and the clean state.
          dataBuilder_ = new RepeatedFieldBuilderV3<
              QuoteData, QuoteData.Builder, QuoteDataOrBuilder>(
                  data_,
                  ((bitField0_ & 0x00000008) == 0x00000008),
                  getParentForChildren(),
                  isClean());
          // After the handover only dataBuilder_ holds the elements, so every method here checks
          // dataBuilder_ before touching data_.
          data_ = null;
        }
        return dataBuilder_;
      }

      /**
       * Plain-list storage for DataCP, used while dataCPBuilder_ is null.
       */
      private List<QuoteDataCP> dataCP_ =
        java.util.Collections.emptyList();
      private void ensureDataCPIsMutable() {
        // Copies into an owned ArrayList on the first change, using bit 0x10.
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          dataCP_ = new java.util.ArrayList<QuoteDataCP>(dataCP_);
          bitField0_ |= 0x00000010;
         }
      }

      /**
       * Null until field-builder mode is requested; then it holds the DataCP elements and dataCP_
       * becomes null.
       */
      private RepeatedFieldBuilderV3<
          QuoteDataCP, QuoteDataCP.Builder, QuoteDataCPOrBuilder> dataCPBuilder_;

      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public List<QuoteDataCP> getDataCPList() {
        // Reads from whichever storage is active.
        if (dataCPBuilder_ == null) {
          return java.util.Collections.unmodifiableList(dataCP_);
        } else {
          return dataCPBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public int getDataCPCount() {
        if (dataCPBuilder_ == null) {
          return dataCP_.size();
        } else {
          return dataCPBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public QuoteDataCP getDataCP(int index) {
        if (dataCPBuilder_ == null) {
          return dataCP_.get(index);
        } else {
          return dataCPBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder setDataCP(
          int index, QuoteDataCP value) {
        if (dataCPBuilder_ == null) {
          // Null rejected on the plain-list path before the list is copied.
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataCPIsMutable();
          dataCP_.set(index, value);
          onChanged();
        } else {
          dataCPBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder setDataCP(
          int index, QuoteDataCP.Builder builderForValue) {
        if (dataCPBuilder_ == null) {
          ensureDataCPIsMutable();
          // Builds the element now, so later edits to builderForValue do not reach the list.
          dataCP_.set(index, builderForValue.build());
          onChanged();
        } else {
          dataCPBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder addDataCP(QuoteDataCP value) {
        if (dataCPBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataCPIsMutable();
          // Appends after ensuring ownership.
          dataCP_.add(value);
          onChanged();
        } else {
          dataCPBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder addDataCP(
          int index, QuoteDataCP value) {
        if (dataCPBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureDataCPIsMutable();
          dataCP_.add(index, value);
          onChanged();
        } else {
          dataCPBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder addDataCP(
          QuoteDataCP.Builder builderForValue) {
        if (dataCPBuilder_ == null) {
          ensureDataCPIsMutable();
          dataCP_.add(builderForValue.build());
          onChanged();
        } else {
          dataCPBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder addDataCP(
          int index, QuoteDataCP.Builder builderForValue) {
        if (dataCPBuilder_ == null) {
          ensureDataCPIsMutable();
          dataCP_.add(index, builderForValue.build());
          onChanged();
        } else {
          dataCPBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder addAllDataCP(
          Iterable<? extends QuoteDataCP> values) {
        if (dataCPBuilder_ == null) {
          ensureDataCPIsMutable();
          // Appends every value in order.
          AbstractMessageLite.Builder.addAll(
              values, dataCP_);
          onChanged();
        } else {
          dataCPBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder clearDataCP() {
        if (dataCPBuilder_ == null) {
          // Swaps in the shared empty list and drops ownership.
          dataCP_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000010);
          onChanged();
        } else {
          dataCPBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public Builder removeDataCP(int index) {
        if (dataCPBuilder_ == null) {
          ensureDataCPIsMutable();
          // Removes one element after copying if needed; an index outside the list throws.
          dataCP_.remove(index);
          onChanged();
        } else {
          dataCPBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public QuoteDataCP.Builder getDataCPBuilder(
          int index) {
        // Switches DataCP to field-builder mode and returns one element's builder.
        return getDataCPFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public QuoteDataCPOrBuilder getDataCPOrBuilder(
          int index) {
        if (dataCPBuilder_ == null) {
          return dataCP_.get(index);  } else {
          return dataCPBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public List<? extends QuoteDataCPOrBuilder>
           getDataCPOrBuilderList() {
        if (dataCPBuilder_ != null) {
          return dataCPBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(dataCP_);
        }
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public QuoteDataCP.Builder addDataCPBuilder() {
        // Appends a default QuoteDataCP and returns its builder.
        return getDataCPFieldBuilder().addBuilder(
            QuoteDataCP.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public QuoteDataCP.Builder addDataCPBuilder(
          int index) {
        return getDataCPFieldBuilder().addBuilder(
            index, QuoteDataCP.getDefaultInstance());
      }
      /**
       * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
       */
      public List<QuoteDataCP.Builder>
           getDataCPBuilderList() {
        return getDataCPFieldBuilder().getBuilderList();
      }
      private RepeatedFieldBuilderV3<
          QuoteDataCP, QuoteDataCP.Builder, QuoteDataCPOrBuilder>
          getDataCPFieldBuilder() {
        if (dataCPBuilder_ == null) {
          // Hands over the list, the ownership bit 0x10, the parent and the clean state.
          dataCPBuilder_ = new RepeatedFieldBuilderV3<
              QuoteDataCP, QuoteDataCP.Builder, QuoteDataCPOrBuilder>(
                  dataCP_,
                  ((bitField0_ & 0x00000010) == 0x00000010),
                  getParentForChildren(),
                  isClean());
          // From here on only dataCPBuilder_ holds the elements.
          dataCP_ = null;
        }
        return dataCPBuilder_;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Replaces the builder's unknown fields.
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        // Adds to the builder's unknown fields.
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:calsator.Response)
    }

    // @@protoc_insertion_point(class_scope:calsator.Response)
    private static final Response DEFAULT_INSTANCE;
    static {
      // No presence bit set, so this instance is not initialized: Result and Service are missing.
      DEFAULT_INSTANCE = new Response();
    }

    /**
     * Shared empty Response, the base for newBuilder.
     */
    public static Response getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    @Deprecated public static final Parser<Response>
        PARSER = new AbstractParser<Response>() {
      @Override
      public Response parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Response(input, extensionRegistry);
      }
    };

    /**
     * Preferred accessor for the parser.
     */
    public static Parser<Response> parser() {
      return PARSER;
    }

    @Override
    public Parser<Response> getParserForType() {
      return PARSER;
    }

    @Override
    public Response getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Implemented by Response and its Builder, so read-only code can take either.
   */
  public interface ResponseOrBuilder extends
      // @@protoc_insertion_point(interface_extends:calsator.Response)
      MessageOrBuilder {

    /**
     * <code>required .calsator.ServiceError Result = 1;</code>
     */
    boolean hasResult();
    /**
     * <code>required .calsator.ServiceError Result = 1;</code>
     */
    ServiceError getResult();

    /**
     * <code>required .calsator.ServiceType Service = 2;</code>
     */
    boolean hasService();
    /**
     * <code>required .calsator.ServiceType Service = 2;</code>
     */
    ServiceType getService();

    /**
     * <code>optional int64 UserData = 3;</code>
     */
    boolean hasUserData();
    /**
     * <code>optional int64 UserData = 3;</code>
     */
    long getUserData();

    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    List<QuoteData> 
        getDataList();
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    QuoteData getData(int index);
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    int getDataCount();
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    List<? extends QuoteDataOrBuilder> 
        getDataOrBuilderList();
    /**
     * <code>repeated .calsator.QuoteData Data = 4;</code>
     */
    QuoteDataOrBuilder getDataOrBuilder(
        int index);

    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    List<QuoteDataCP> 
        getDataCPList();
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    QuoteDataCP getDataCP(int index);
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    int getDataCPCount();
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    List<? extends QuoteDataCPOrBuilder> 
        getDataCPOrBuilderList();
    /**
     * <code>repeated .calsator.QuoteDataCP DataCP = 5;</code>
     */
    QuoteDataCPOrBuilder getDataCPOrBuilder(
        int index);
  }

  /**
   * Set once by the static block below from position 0 of the file's message types.
   */
  public static final Descriptors.Descriptor
    internal_static_calsator_Request_descriptor;
  /**
   * Reflection accessor table for Request, built in the static block from the field name list.
   */
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_calsator_Request_fieldAccessorTable;
  /**
   * Set once by the static block from position 1 of the file's message types.
   */
  public static final Descriptors.Descriptor
    internal_static_calsator_Response_descriptor;
  /**
   * Reflection accessor table for Response.
   */
  public static final 
    GeneratedMessageV3.FieldAccessorTable
      internal_static_calsator_Response_fieldAccessorTable;

  /**
   * Read by Request and its Builder for getDescriptor and getDescriptorForType.
   */
  public static Descriptors.Descriptor getRequestDescriptor() {
    return internal_static_calsator_Request_descriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getRequestFieldAccessorTable() {
    return internal_static_calsator_Request_fieldAccessorTable;
  }

  public static Descriptors.Descriptor getResponseDescriptor() {
    return internal_static_calsator_Response_descriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getResponseFieldAccessorTable() {
    return internal_static_calsator_Response_fieldAccessorTable;
  }

  /**
   * Called by the assigner during static initialization to store the built file descriptor; it
   * returns its argument unchanged.
   */
  public static Descriptors.FileDescriptor
      setFileDescriptor(Descriptors.FileDescriptor root) {
    fileDescriptor = root;
    return root;
  }

  public static Descriptors.FileDescriptor
      getFileDescriptor() {
    // Every enum and message descriptor getter reaches the descriptors through this value.
    return fileDescriptor;
  }
  /**
   * Filled in by setFileDescriptor during the static block; until then it is null.
   */
  public static  Descriptors.FileDescriptor
      fileDescriptor;
  static {
    // Serialized description of this file, split into string pieces that are concatenated and
    // passed together as one array to the descriptor builder.
    String[] descriptorData = {
      "\n\rservice.proto\022\007jcproto\032\013quote.proto\032\rq" +
      "uotecp.proto\"\276\002\n\007Request\022%\n\007Service\030\001 \002" +
      "(\0162\024.jcproto.ServiceType\022&\n\003Sub\030\002 \002(\0162\020" +
      ".jcproto.SubType:\007SubNone\022\014\n\004Objs\030\003 \003(\t\022" +
      "\016\n\006Feilds\030\004 \003(\003\022\020\n\005Start\030\005 \001(\003:\0010\022\021\n\005Coun" +
      "t\030\006 \001(\003:\002-1\022\021\n\tBegintime\030\007 \001(\003\022\r\n\005Limit\030" +
      "\r \001(\003\022\017\n\007Endtime\030\010 \001(\003\022#\n\006Period\030\t \001(\0162\023" +
      ".jcproto.PeriodType\022\020\n\010UserData\030\n \001(\003\022\032\n" +
      "\017PreNMinDayStart\030\013 \001(\003:\0010\022\033\n\017PreNMinDayCo" +
      "unt\030\014 \001(\003:\002-1\"\262\001\n\010Response\022%\n\006Result\030\001 \002" +
      "(\0162\025.jcproto.ServiceError\022%\n\007Service\030\002 \002" +
      "(\0162\024.jcproto.ServiceType\022\020\n\010UserData\030\003 \001" +
      "(\003\022 \n\004Data\030\004 \003(\0132\022.jcproto.QuoteData\022$\n\006D" +
      "ataCP\030\005 \003(\0132\024.jcproto.QuoteDataCP*\302\002\n\013Ser" +
      "viceType\022\017\n\013ServiceDyna\020\001\022\020\n\014ServiceKlin" +
      "e\020\002\022\016\n\nServiceMin\020\003\022\016\n\nServiceMmp\020\004\022\017\n\013S" +
      "erviceTick\020\005\022\025\n\021ServiceStaticCode\020\006\022\026\n\022S",
      "erviceInformation\020\007\022\024\n\020ServiceHistKline\020" +
      "\010\022\022\n\016ServiceHistMin\020\t\022\024\n\020ServicePredayMin" +
      "\020\n\022\022\n\016ServiceKlineEx\020\013\022\025\n\021ServiceInstStat" +
      "us\020\014\022\023\n\017ServicePreNMins\020\r\022\025\n\021ServiceTrend" +
      "Kline\020\016\022\031\n\025ServiceHistTrendKline\020\017*-\n\007Su" +
      "bType\022\013\n\007SubNone\020\001\022\t\n\005SubOn\020\002\022\n\n\006SubOff\020" +
      "\003*\261\001\n\nPeriodType\022\010\n\004Min1\020\001\022\010\n\004Min5\020\002\022\t\n\005" +
      "Min15\020\003\022\t\n\005Min30\020\004\022\t\n\005Min60\020\005\022\n\n\006Min120\020" +
      "\006\022\n\n\006Min180\020\007\022\n\n\006Min240\020\010\022\007\n\003Day\020\t\022\010\n\004Wee" +
      "k\020\n\022\t\n\005Month\020\013\022\n\n\006Season\020\014\022\014\n\010HalfYear\020\r" +
      "\022\010\n\004Year\020\016\022\010\n\004Min3\020\017*\263\001\n\014ServiceError\022\020\n\014",
      "ErrServiceOK\020\000\022\024\n\017ErrServiceBegin\020\321\017\022\030\n\023" +
      "ErrServiceObjFormat\020\322\017\022\030\n\023ErrServiceSubs" +
      "cribe\020\323\017\022\032\n\025ErrServiceGetFullData\020\324\017\022\027\n\022" +
      "ErrServiceAddQuote\020\325\017\022\022\n\rErrServiceEnd\020" +
      "\270\027B5\n\035com.raltarel.Service.protobufB\024RaltarelSe" +
      "rviceProto"
    };
    // Receives the finished file descriptor and stores it; returning null registers no extensions.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(
          Descriptors.FileDescriptor root) {
        setFileDescriptor(root);
        return null;
      }
    };
    // Parses descriptorData into a file descriptor, resolving referenced types against the two
    // imported quote descriptors so Response's Data and DataCP types can be found.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
          RaltarelQuoteProto.getDescriptor(),
          RaltarelQuoteCpProto.getDescriptor(),
        }, assigner);
    // Position 0 must stay Request, since Request.getDescriptor and its accessor table depend on
    // it.
    internal_static_calsator_Request_descriptor =
      getFileDescriptor().getMessageTypes().get(0);
    // Names are in field declaration order, with Limit between Begintime and Endtime; the table
    // looks up accessors such as getLimit and hasLimit by these names.
    internal_static_calsator_Request_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_calsator_Request_descriptor,
        new String[] { "Service", "Sub", "Objs", "Feilds", "Start", "Count", "Begintime", "Limit", "Endtime", "Period", "UserData", "PreNMinDayStart", "PreNMinDayCount", });
    // Position 1 is Response.
    internal_static_calsator_Response_descriptor =
      getFileDescriptor().getMessageTypes().get(1);
    // Accessor names for Response, in declaration order.
    internal_static_calsator_Response_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_calsator_Response_descriptor,
        new String[] { "Result", "Service", "UserData", "Data", "DataCP", });
    // These calls reach the two imported descriptor classes again; their results are not used.
    RaltarelQuoteProto.getDescriptor();
    RaltarelQuoteCpProto.getDescriptor();
  }

  // @@protoc_insertion_point(outer_class_scope)
}
