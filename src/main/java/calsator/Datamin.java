/*
 * Holds a protocol buffers message type, DataMin, with one required unsigned 64-bit ID and
 * twenty-eight optional int64 or double fields numbered 2 to 29, together with its builder, its
 * parser and the setup of its descriptors. An immutable DataMin comes either from the parsing
 * constructor, which reads tags from a CodedInputStream, or from Builder.buildPartial, which
 * copies the builder's values and presence bits. Both record which fields were set in one int,
 * bitField0_, where field n uses bit 1 << (n - 1). writeTo and getSerializedSize emit only the set
 * fields, in field-number order, followed by any unknown fields. The outer class's static block
 * builds the file descriptor from an embedded serialized form and stores it through
 * setFileDescriptor, and descriptor lookups and reflective field access both depend on that block
 * having run.
 */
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

/**
 * Outer container for the DataMin message, its shared read interface and the static descriptor
 * state. DataMin and its Builder reach that state only through getDataMinDescriptor and
 * getDataMinFieldAccessorTable, so using either nested type to describe itself first causes this
 * class's static block to build the descriptors.
 */
public  final class Datamin {
  /**
   * Read-only view implemented by both the immutable DataMin and its mutable Builder, so code that
   * only reads values can accept either. Each of the 29 fields has a has method, which reports
   * whether the field was set, and a get method, which returns 0 or 0.0 when it was not. A stored
   * zero and an absent field can therefore be told apart only through the has method.
   */
  public interface DataMinOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>required uint64 ID = 1;</code>
     */
    boolean hasID();
    /**
     * <code>required uint64 ID = 1;</code>
     */
    long getID();

    /**
     * <code>optional int64 Time = 2;</code>
     */
    boolean hasTime();
    /**
     * <code>optional int64 Time = 2;</code>
     */
    long getTime();

    /**
     * <code>optional double Price = 3;</code>
     */
    boolean hasPrice();
    /**
     * <code>optional double Price = 3;</code>
     */
    double getPrice();

    /**
     * <code>optional int64 Volume = 4;</code>
     */
    boolean hasVolume();
    /**
     * <code>optional int64 Volume = 4;</code>
     */
    long getVolume();

    /**
     * <code>optional double Amount = 5;</code>
     */
    boolean hasAmount();
    /**
     * <code>optional double Amount = 5;</code>
     */
    double getAmount();

    /**
     * <code>optional int64 TickCount = 6;</code>
     */
    boolean hasTickCount();
    /**
     * <code>optional int64 TickCount = 6;</code>
     */
    long getTickCount();

    /**
     * <code>optional double BuyPrice1 = 7;</code>
     */
    boolean hasBuyPrice1();
    /**
     * <code>optional double BuyPrice1 = 7;</code>
     */
    double getBuyPrice1();

    /**
     * <code>optional double BuyPrice2 = 8;</code>
     */
    boolean hasBuyPrice2();
    /**
     * <code>optional double BuyPrice2 = 8;</code>
     */
    double getBuyPrice2();

    /**
     * <code>optional double BuyPrice3 = 9;</code>
     */
    boolean hasBuyPrice3();
    /**
     * <code>optional double BuyPrice3 = 9;</code>
     */
    double getBuyPrice3();

    /**
     * <code>optional double BuyPrice4 = 10;</code>
     */
    boolean hasBuyPrice4();
    /**
     * <code>optional double BuyPrice4 = 10;</code>
     */
    double getBuyPrice4();

    /**
     * <code>optional double BuyPrice5 = 11;</code>
     */
    boolean hasBuyPrice5();
    /**
     * <code>optional double BuyPrice5 = 11;</code>
     */
    double getBuyPrice5();

    /**
     * <code>optional int64 BuyVolume1 = 12;</code>
     */
    boolean hasBuyVolume1();
    /**
     * <code>optional int64 BuyVolume1 = 12;</code>
     */
    long getBuyVolume1();

    /**
     * <code>optional int64 BuyVolume2 = 13;</code>
     */
    boolean hasBuyVolume2();
    /**
     * <code>optional int64 BuyVolume2 = 13;</code>
     */
    long getBuyVolume2();

    /**
     * <code>optional int64 BuyVolume3 = 14;</code>
     */
    boolean hasBuyVolume3();
    /**
     * <code>optional int64 BuyVolume3 = 14;</code>
     */
    long getBuyVolume3();

    /**
     * <code>optional int64 BuyVolume4 = 15;</code>
     */
    boolean hasBuyVolume4();
    /**
     * <code>optional int64 BuyVolume4 = 15;</code>
     */
    long getBuyVolume4();

    /**
     * <code>optional int64 BuyVolume5 = 16;</code>
     */
    boolean hasBuyVolume5();
    /**
     * <code>optional int64 BuyVolume5 = 16;</code>
     */
    long getBuyVolume5();

    /**
     * <code>optional double SellPrice1 = 17;</code>
     */
    boolean hasSellPrice1();
    /**
     * <code>optional double SellPrice1 = 17;</code>
     */
    double getSellPrice1();

    /**
     * <code>optional double SellPrice2 = 18;</code>
     */
    boolean hasSellPrice2();
    /**
     * <code>optional double SellPrice2 = 18;</code>
     */
    double getSellPrice2();

    /**
     * <code>optional double SellPrice3 = 19;</code>
     */
    boolean hasSellPrice3();
    /**
     * <code>optional double SellPrice3 = 19;</code>
     */
    double getSellPrice3();

    /**
     * <code>optional double SellPrice4 = 20;</code>
     */
    boolean hasSellPrice4();
    /**
     * <code>optional double SellPrice4 = 20;</code>
     */
    double getSellPrice4();

    /**
     * <code>optional double SellPrice5 = 21;</code>
     */
    boolean hasSellPrice5();
    /**
     * <code>optional double SellPrice5 = 21;</code>
     */
    double getSellPrice5();

    /**
     * <code>optional int64 SellVolume1 = 22;</code>
     */
    boolean hasSellVolume1();
    /**
     * <code>optional int64 SellVolume1 = 22;</code>
     */
    long getSellVolume1();

    /**
     * <code>optional int64 SellVolume2 = 23;</code>
     */
    boolean hasSellVolume2();
    /**
     * <code>optional int64 SellVolume2 = 23;</code>
     */
    long getSellVolume2();

    /**
     * <code>optional int64 SellVolume3 = 24;</code>
     */
    boolean hasSellVolume3();
    /**
     * <code>optional int64 SellVolume3 = 24;</code>
     */
    long getSellVolume3();

    /**
     * <code>optional int64 SellVolume4 = 25;</code>
     */
    boolean hasSellVolume4();
    /**
     * <code>optional int64 SellVolume4 = 25;</code>
     */
    long getSellVolume4();

    /**
     * <code>optional int64 SellVolume5 = 26;</code>
     */
    boolean hasSellVolume5();
    /**
     * <code>optional int64 SellVolume5 = 26;</code>
     */
    long getSellVolume5();

    /**
     * <code>optional int64 Inner = 27;</code>
     */
    boolean hasInner();
    /**
     * <code>optional int64 Inner = 27;</code>
     */
    long getInner();

    /**
     * <code>optional int64 Outter = 28;</code>
     */
    boolean hasOutter();
    /**
     * <code>optional int64 Outter = 28;</code>
     */
    long getOutter();

    /**
     * <code>optional int64 TradingDay = 29;</code>
     */
    boolean hasTradingDay();
    /**
     * <code>optional int64 TradingDay = 29;</code>
     */
    long getTradingDay();
  }
  /**
   * Protobuf type {@code calsator.DataMin}
   */
  public  static final class DataMin extends
      GeneratedMessageV3 implements
      DataMinOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DataMin.newBuilder() to construct.
    private DataMin(GeneratedMessageV3.Builder<?> builder) {
      // The superclass constructor takes over the builder's unknown fields. buildPartial then
      // writes every value and the presence bits straight onto the new instance, so bitField0_
      // stays 0 until that copy runs.
      super(builder);
    }
    /**
     * Used for DEFAULT_INSTANCE and as the first step of the parsing constructor. Every value
     * starts at zero and bitField0_ keeps its Java default of 0, so every has method returns false
     * until a field is read or copied in.
     */
    private DataMin() {
      iD_ = 0L;
      time_ = 0L;
      price_ = 0D;
      volume_ = 0L;
      amount_ = 0D;
      tickCount_ = 0L;
      buyPrice1_ = 0D;
      buyPrice2_ = 0D;
      buyPrice3_ = 0D;
      buyPrice4_ = 0D;
      buyPrice5_ = 0D;
      buyVolume1_ = 0L;
      buyVolume2_ = 0L;
      buyVolume3_ = 0L;
      buyVolume4_ = 0L;
      buyVolume5_ = 0L;
      sellPrice1_ = 0D;
      sellPrice2_ = 0D;
      sellPrice3_ = 0D;
      sellPrice4_ = 0D;
      sellPrice5_ = 0D;
      sellVolume1_ = 0L;
      sellVolume2_ = 0L;
      sellVolume3_ = 0L;
      sellVolume4_ = 0L;
      sellVolume5_ = 0L;
      inner_ = 0L;
      outter_ = 0L;
      tradingDay_ = 0L;
    }

    /**
     * Returns the fields that the parsing constructor read under tags no case matched. writeTo,
     * getSerializedSize, equals and hashCode all include them, so such fields survive a parse
     * followed by a rewrite.
     */
    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message from the stream. In this class it is called only from
     * PARSER.parsePartialFrom, and it does not check that the required ID was present; that check
     * is left to parseFrom and build.
     */
    private DataMin(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Zeroing everything first means a field absent from the input reads as 0 with its presence
      // bit clear, the same as on the default instance.
      this();
      // Unknown fields collect in a local builder and are frozen into this.unknownFields only in
      // the finally block, so even a failed parse leaves a usable set on the unfinished message.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns (fieldNumber << 3) | wireType, or 0 once the input is exhausted. For
          // example, field 1 as a varint gives 1 * 8 + 0 = 8, and field 3 as a fixed 64-bit value
          // gives 3 * 8 + 1 = 25. Fields may arrive in any order because each tag is handled on
          // its own.
          int tag = input.readTag();
          switch (tag) {
            // A zero tag means the end of the input, so reading stops normally and the message
            // keeps whatever fields it has seen.
            case 0:
              done = true;
              break;
            // Any tag that matches no case below goes to parseUnknownField, which stores it in
            // unknownFields. This includes a known field number sent with another wire type: field
            // 1 sent as fixed64 has tag 9, which no case lists. A false return stops the loop as
            // if the input had ended.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // The presence bit is set before the value is read. If the same tag appears again,
              // the later value overwrites the earlier one and the bit stays set, so the last
              // occurrence wins.
              bitField0_ |= 0x00000001;
              // readUInt64 returns the raw 64 bits in a signed long, so an ID of 2^63 or more
              // reads back as a negative number. Long.toUnsignedString and Long.compareUnsigned
              // treat it as unsigned again.
              iD_ = input.readUInt64();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              time_ = input.readInt64();
              break;
            }
            // Tag 25 is field 3 with wire type 1, the fixed 8-byte encoding used for doubles.
            // Every double field here has a tag of the form n * 8 + 1, and every integer field a
            // tag of n * 8.
            case 25: {
              bitField0_ |= 0x00000004;
              price_ = input.readDouble();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              // readInt64 decodes a plain varint into a signed long, with no zigzag step. A
              // negative value therefore takes ten bytes on the wire.
              volume_ = input.readInt64();
              break;
            }
            case 41: {
              bitField0_ |= 0x00000010;
              amount_ = input.readDouble();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              tickCount_ = input.readInt64();
              break;
            }
            case 57: {
              bitField0_ |= 0x00000040;
              buyPrice1_ = input.readDouble();
              break;
            }
            case 65: {
              bitField0_ |= 0x00000080;
              buyPrice2_ = input.readDouble();
              break;
            }
            case 73: {
              bitField0_ |= 0x00000100;
              buyPrice3_ = input.readDouble();
              break;
            }
            case 81: {
              bitField0_ |= 0x00000200;
              buyPrice4_ = input.readDouble();
              break;
            }
            case 89: {
              bitField0_ |= 0x00000400;
              buyPrice5_ = input.readDouble();
              break;
            }
            case 96: {
              bitField0_ |= 0x00000800;
              buyVolume1_ = input.readInt64();
              break;
            }
            case 104: {
              bitField0_ |= 0x00001000;
              buyVolume2_ = input.readInt64();
              break;
            }
            case 112: {
              bitField0_ |= 0x00002000;
              buyVolume3_ = input.readInt64();
              break;
            }
            case 120: {
              bitField0_ |= 0x00004000;
              buyVolume4_ = input.readInt64();
              break;
            }
            // Tag 128 is field 16 as a varint, 16 * 8 + 0. From here on each tag takes two varint
            // bytes on the wire, but readTag has already decoded it, so the switch compares plain
            // ints.
            case 128: {
              bitField0_ |= 0x00008000;
              buyVolume5_ = input.readInt64();
              break;
            }
            // Tag 137 is field 17 as a double, 17 * 8 + 1. It sets bit 0x00010000, which is 1 <<
            // 16 for field 17.
            case 137: {
              bitField0_ |= 0x00010000;
              sellPrice1_ = input.readDouble();
              break;
            }
            case 145: {
              bitField0_ |= 0x00020000;
              sellPrice2_ = input.readDouble();
              break;
            }
            case 153: {
              bitField0_ |= 0x00040000;
              sellPrice3_ = input.readDouble();
              break;
            }
            case 161: {
              bitField0_ |= 0x00080000;
              sellPrice4_ = input.readDouble();
              break;
            }
            case 169: {
              bitField0_ |= 0x00100000;
              sellPrice5_ = input.readDouble();
              break;
            }
            case 176: {
              bitField0_ |= 0x00200000;
              sellVolume1_ = input.readInt64();
              break;
            }
            case 184: {
              bitField0_ |= 0x00400000;
              sellVolume2_ = input.readInt64();
              break;
            }
            case 192: {
              bitField0_ |= 0x00800000;
              sellVolume3_ = input.readInt64();
              break;
            }
            case 200: {
              bitField0_ |= 0x01000000;
              sellVolume4_ = input.readInt64();
              break;
            }
            case 208: {
              bitField0_ |= 0x02000000;
              sellVolume5_ = input.readInt64();
              break;
            }
            case 216: {
              bitField0_ |= 0x04000000;
              inner_ = input.readInt64();
              break;
            }
            case 224: {
              bitField0_ |= 0x08000000;
              outter_ = input.readInt64();
              break;
            }
            // Tag 232 is field 29, 29 * 8 + 0, and bit 0x10000000 is 1 << 28, the highest bit in
            // use. The 29 fields fit in one int with three bits to spare.
            case 232: {
              bitField0_ |= 0x10000000;
              tradingDay_ = input.readInt64();
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching this partly filled message lets a caller such as Builder.mergeFrom recover the
        // fields read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Other I/O failures are wrapped in InvalidProtocolBufferException so that it stays the
        // only exception the constructor declares, and the partial message is attached in the same
        // way. Builder.mergeFrom later unwraps the original IOException.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure alike, so the message never ends up with a null
        // unknown-field set. makeExtensionsImmutable freezes the extension state that the
        // superclass keeps.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Static accessor for the message descriptor. Calling it causes the outer class's static block
     * to run first, if it has not run yet, because that block builds the descriptor.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Datamin.getDataMinDescriptor();
    }

    /**
     * Supplies the reflective access that the superclass uses for getField and similar calls.
     * ensureFieldAccessorsInitialized resolves the has, get, set and clear methods of this class
     * and of Builder together, using the names listed in the outer static block.
     */
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Datamin.getDataMinFieldAccessorTable()
          .ensureFieldAccessorsInitialized(
              DataMin.class, Builder.class);
    }

    /**
     * Holds one presence bit per field, with field n at 1 << (n - 1). Within the message it is
     * written only by the parsing constructor and by buildPartial, and the has methods, writeTo
     * and getSerializedSize read it.
     */
    private int bitField0_;
    /**
     * The field-number constants equal the numbers that the parser's tags and writeTo use, for
     * callers that look fields up by number.
     */
    public static final int ID_FIELD_NUMBER = 1;
    private long iD_;
    /**
     * <code>required uint64 ID = 1;</code>
     */
    public boolean hasID() {
      // True only when ID was parsed or set on the builder. isInitialized depends on it, so a
      // message lacking ID fails both build and parseFrom.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required uint64 ID = 1;</code>
     */
    public long getID() {
      // Returns 0 when ID is unset, which looks the same as an explicit 0 unless hasID is checked.
      // The value is the signed view of an unsigned field.
      return iD_;
    }

    public static final int TIME_FIELD_NUMBER = 2;
    private long time_;
    /**
     * <code>optional int64 Time = 2;</code>
     */
    public boolean hasTime() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int64 Time = 2;</code>
     */
    public long getTime() {
      return time_;
    }

    public static final int PRICE_FIELD_NUMBER = 3;
    private double price_;
    /**
     * <code>optional double Price = 3;</code>
     */
    public boolean hasPrice() {
      // The same bit test as the other has methods, here bit 0x4 for field 3. A NaN or -0.0 price
      // is stored and reported as set like any other value.
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional double Price = 3;</code>
     */
    public double getPrice() {
      // Returns 0.0 when Price is unset.
      return price_;
    }

    public static final int VOLUME_FIELD_NUMBER = 4;
    private long volume_;
    /**
     * <code>optional int64 Volume = 4;</code>
     */
    public boolean hasVolume() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int64 Volume = 4;</code>
     */
    public long getVolume() {
      return volume_;
    }

    public static final int AMOUNT_FIELD_NUMBER = 5;
    private double amount_;
    /**
     * <code>optional double Amount = 5;</code>
     */
    public boolean hasAmount() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional double Amount = 5;</code>
     */
    public double getAmount() {
      return amount_;
    }

    public static final int TICKCOUNT_FIELD_NUMBER = 6;
    private long tickCount_;
    /**
     * <code>optional int64 TickCount = 6;</code>
     */
    public boolean hasTickCount() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int64 TickCount = 6;</code>
     */
    public long getTickCount() {
      return tickCount_;
    }

    public static final int BUYPRICE1_FIELD_NUMBER = 7;
    private double buyPrice1_;
    /**
     * <code>optional double BuyPrice1 = 7;</code>
     */
    public boolean hasBuyPrice1() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional double BuyPrice1 = 7;</code>
     */
    public double getBuyPrice1() {
      return buyPrice1_;
    }

    public static final int BUYPRICE2_FIELD_NUMBER = 8;
    private double buyPrice2_;
    /**
     * <code>optional double BuyPrice2 = 8;</code>
     */
    public boolean hasBuyPrice2() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional double BuyPrice2 = 8;</code>
     */
    public double getBuyPrice2() {
      return buyPrice2_;
    }

    public static final int BUYPRICE3_FIELD_NUMBER = 9;
    private double buyPrice3_;
    /**
     * <code>optional double BuyPrice3 = 9;</code>
     */
    public boolean hasBuyPrice3() {
      return ((bitField0_ & 0x00000100) == 0x00000100);
    }
    /**
     * <code>optional double BuyPrice3 = 9;</code>
     */
    public double getBuyPrice3() {
      return buyPrice3_;
    }

    public static final int BUYPRICE4_FIELD_NUMBER = 10;
    private double buyPrice4_;
    /**
     * <code>optional double BuyPrice4 = 10;</code>
     */
    public boolean hasBuyPrice4() {
      return ((bitField0_ & 0x00000200) == 0x00000200);
    }
    /**
     * <code>optional double BuyPrice4 = 10;</code>
     */
    public double getBuyPrice4() {
      return buyPrice4_;
    }

    public static final int BUYPRICE5_FIELD_NUMBER = 11;
    private double buyPrice5_;
    /**
     * <code>optional double BuyPrice5 = 11;</code>
     */
    public boolean hasBuyPrice5() {
      return ((bitField0_ & 0x00000400) == 0x00000400);
    }
    /**
     * <code>optional double BuyPrice5 = 11;</code>
     */
    public double getBuyPrice5() {
      return buyPrice5_;
    }

    public static final int BUYVOLUME1_FIELD_NUMBER = 12;
    private long buyVolume1_;
    /**
     * <code>optional int64 BuyVolume1 = 12;</code>
     */
    public boolean hasBuyVolume1() {
      return ((bitField0_ & 0x00000800) == 0x00000800);
    }
    /**
     * <code>optional int64 BuyVolume1 = 12;</code>
     */
    public long getBuyVolume1() {
      return buyVolume1_;
    }

    public static final int BUYVOLUME2_FIELD_NUMBER = 13;
    private long buyVolume2_;
    /**
     * <code>optional int64 BuyVolume2 = 13;</code>
     */
    public boolean hasBuyVolume2() {
      return ((bitField0_ & 0x00001000) == 0x00001000);
    }
    /**
     * <code>optional int64 BuyVolume2 = 13;</code>
     */
    public long getBuyVolume2() {
      return buyVolume2_;
    }

    public static final int BUYVOLUME3_FIELD_NUMBER = 14;
    private long buyVolume3_;
    /**
     * <code>optional int64 BuyVolume3 = 14;</code>
     */
    public boolean hasBuyVolume3() {
      return ((bitField0_ & 0x00002000) == 0x00002000);
    }
    /**
     * <code>optional int64 BuyVolume3 = 14;</code>
     */
    public long getBuyVolume3() {
      return buyVolume3_;
    }

    public static final int BUYVOLUME4_FIELD_NUMBER = 15;
    private long buyVolume4_;
    /**
     * <code>optional int64 BuyVolume4 = 15;</code>
     */
    public boolean hasBuyVolume4() {
      return ((bitField0_ & 0x00004000) == 0x00004000);
    }
    /**
     * <code>optional int64 BuyVolume4 = 15;</code>
     */
    public long getBuyVolume4() {
      return buyVolume4_;
    }

    public static final int BUYVOLUME5_FIELD_NUMBER = 16;
    private long buyVolume5_;
    /**
     * <code>optional int64 BuyVolume5 = 16;</code>
     */
    public boolean hasBuyVolume5() {
      return ((bitField0_ & 0x00008000) == 0x00008000);
    }
    /**
     * <code>optional int64 BuyVolume5 = 16;</code>
     */
    public long getBuyVolume5() {
      return buyVolume5_;
    }

    public static final int SELLPRICE1_FIELD_NUMBER = 17;
    private double sellPrice1_;
    /**
     * <code>optional double SellPrice1 = 17;</code>
     */
    public boolean hasSellPrice1() {
      return ((bitField0_ & 0x00010000) == 0x00010000);
    }
    /**
     * <code>optional double SellPrice1 = 17;</code>
     */
    public double getSellPrice1() {
      return sellPrice1_;
    }

    public static final int SELLPRICE2_FIELD_NUMBER = 18;
    private double sellPrice2_;
    /**
     * <code>optional double SellPrice2 = 18;</code>
     */
    public boolean hasSellPrice2() {
      return ((bitField0_ & 0x00020000) == 0x00020000);
    }
    /**
     * <code>optional double SellPrice2 = 18;</code>
     */
    public double getSellPrice2() {
      return sellPrice2_;
    }

    public static final int SELLPRICE3_FIELD_NUMBER = 19;
    private double sellPrice3_;
    /**
     * <code>optional double SellPrice3 = 19;</code>
     */
    public boolean hasSellPrice3() {
      return ((bitField0_ & 0x00040000) == 0x00040000);
    }
    /**
     * <code>optional double SellPrice3 = 19;</code>
     */
    public double getSellPrice3() {
      return sellPrice3_;
    }

    public static final int SELLPRICE4_FIELD_NUMBER = 20;
    private double sellPrice4_;
    /**
     * <code>optional double SellPrice4 = 20;</code>
     */
    public boolean hasSellPrice4() {
      return ((bitField0_ & 0x00080000) == 0x00080000);
    }
    /**
     * <code>optional double SellPrice4 = 20;</code>
     */
    public double getSellPrice4() {
      return sellPrice4_;
    }

    public static final int SELLPRICE5_FIELD_NUMBER = 21;
    private double sellPrice5_;
    /**
     * <code>optional double SellPrice5 = 21;</code>
     */
    public boolean hasSellPrice5() {
      return ((bitField0_ & 0x00100000) == 0x00100000);
    }
    /**
     * <code>optional double SellPrice5 = 21;</code>
     */
    public double getSellPrice5() {
      return sellPrice5_;
    }

    public static final int SELLVOLUME1_FIELD_NUMBER = 22;
    private long sellVolume1_;
    /**
     * <code>optional int64 SellVolume1 = 22;</code>
     */
    public boolean hasSellVolume1() {
      return ((bitField0_ & 0x00200000) == 0x00200000);
    }
    /**
     * <code>optional int64 SellVolume1 = 22;</code>
     */
    public long getSellVolume1() {
      return sellVolume1_;
    }

    public static final int SELLVOLUME2_FIELD_NUMBER = 23;
    private long sellVolume2_;
    /**
     * <code>optional int64 SellVolume2 = 23;</code>
     */
    public boolean hasSellVolume2() {
      return ((bitField0_ & 0x00400000) == 0x00400000);
    }
    /**
     * <code>optional int64 SellVolume2 = 23;</code>
     */
    public long getSellVolume2() {
      return sellVolume2_;
    }

    public static final int SELLVOLUME3_FIELD_NUMBER = 24;
    private long sellVolume3_;
    /**
     * <code>optional int64 SellVolume3 = 24;</code>
     */
    public boolean hasSellVolume3() {
      return ((bitField0_ & 0x00800000) == 0x00800000);
    }
    /**
     * <code>optional int64 SellVolume3 = 24;</code>
     */
    public long getSellVolume3() {
      return sellVolume3_;
    }

    public static final int SELLVOLUME4_FIELD_NUMBER = 25;
    private long sellVolume4_;
    /**
     * <code>optional int64 SellVolume4 = 25;</code>
     */
    public boolean hasSellVolume4() {
      return ((bitField0_ & 0x01000000) == 0x01000000);
    }
    /**
     * <code>optional int64 SellVolume4 = 25;</code>
     */
    public long getSellVolume4() {
      return sellVolume4_;
    }

    public static final int SELLVOLUME5_FIELD_NUMBER = 26;
    private long sellVolume5_;
    /**
     * <code>optional int64 SellVolume5 = 26;</code>
     */
    public boolean hasSellVolume5() {
      return ((bitField0_ & 0x02000000) == 0x02000000);
    }
    /**
     * <code>optional int64 SellVolume5 = 26;</code>
     */
    public long getSellVolume5() {
      return sellVolume5_;
    }

    public static final int INNER_FIELD_NUMBER = 27;
    private long inner_;
    /**
     * <code>optional int64 Inner = 27;</code>
     */
    public boolean hasInner() {
      return ((bitField0_ & 0x04000000) == 0x04000000);
    }
    /**
     * <code>optional int64 Inner = 27;</code>
     */
    public long getInner() {
      return inner_;
    }

    public static final int OUTTER_FIELD_NUMBER = 28;
    private long outter_;
    /**
     * <code>optional int64 Outter = 28;</code>
     */
    public boolean hasOutter() {
      return ((bitField0_ & 0x08000000) == 0x08000000);
    }
    /**
     * <code>optional int64 Outter = 28;</code>
     */
    public long getOutter() {
      return outter_;
    }

    public static final int TRADINGDAY_FIELD_NUMBER = 29;
    private long tradingDay_;
    /**
     * <code>optional int64 TradingDay = 29;</code>
     */
    public boolean hasTradingDay() {
      // Bit 0x10000000 belongs to field 29, the last field. It matches the bit the parser sets for
      // tag 232 and the bit Builder.setTradingDay sets.
      return ((bitField0_ & 0x10000000) == 0x10000000);
    }
    /**
     * <code>optional int64 TradingDay = 29;</code>
     */
    public long getTradingDay() {
      return tradingDay_;
    }

    /**
     * Caches the result of isInitialized: -1 means not yet checked, 0 means false and 1 means
     * true. Caching holds because a built message never changes.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // ID is the only required field, so it alone decides the result; the optional fields never
      // affect it.
      if (!hasID()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes only the fields whose presence bit is set, in ascending field number, and then the
     * unknown fields. An unset field costs no bytes even though its value is zero, while a set
     * field holding 0 is still written.
     */
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // writeUInt64 emits the long's 64 bits as an unsigned varint, the reverse of readUInt64,
        // so negative Java values round-trip as large unsigned IDs.
        output.writeUInt64(1, iD_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt64(2, time_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A double is written as 8 fixed bytes after its tag, whatever its value.
        output.writeDouble(3, price_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt64(4, volume_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeDouble(5, amount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt64(6, tickCount_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeDouble(7, buyPrice1_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeDouble(8, buyPrice2_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        output.writeDouble(9, buyPrice3_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        output.writeDouble(10, buyPrice4_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        output.writeDouble(11, buyPrice5_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        output.writeInt64(12, buyVolume1_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        output.writeInt64(13, buyVolume2_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        output.writeInt64(14, buyVolume3_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        output.writeInt64(15, buyVolume4_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        output.writeInt64(16, buyVolume5_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        output.writeDouble(17, sellPrice1_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        output.writeDouble(18, sellPrice2_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        output.writeDouble(19, sellPrice3_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        output.writeDouble(20, sellPrice4_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        output.writeDouble(21, sellPrice5_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        output.writeInt64(22, sellVolume1_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        output.writeInt64(23, sellVolume2_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        output.writeInt64(24, sellVolume3_);
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        output.writeInt64(25, sellVolume4_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        output.writeInt64(26, sellVolume5_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        output.writeInt64(27, inner_);
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        output.writeInt64(28, outter_);
      }
      if (((bitField0_ & 0x10000000) == 0x10000000)) {
        output.writeInt64(29, tradingDay_);
      }
      // Unknown fields are appended after the known ones, so the output field order can differ
      // from the input order.
      unknownFields.writeTo(output);
    }

    /**
     * Computes the exact number of bytes writeTo will produce and memoizes it in memoizedSize,
     * where -1 means not yet computed. It repeats the same presence tests as writeTo so that the
     * two always agree.
     */
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // For example, an ID of 150 costs one tag byte plus two varint bytes, 3 in all, because
        // 150 needs more than the seven payload bits one varint byte carries.
        size += CodedOutputStream
          .computeUInt64Size(1, iD_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        // A negative int64 such as -1 is sign-extended to 64 bits and costs 1 tag byte plus 10
        // varint bytes, 11 in all.
        size += CodedOutputStream
          .computeInt64Size(2, time_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        // A double costs its tag plus 8 bytes. That is 9 bytes for fields up to 15 and 10 for
        // fields 16 and above, such as SellPrice1, whose tags need two bytes.
        size += CodedOutputStream
          .computeDoubleSize(3, price_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt64Size(4, volume_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeDoubleSize(5, amount_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += CodedOutputStream
          .computeInt64Size(6, tickCount_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += CodedOutputStream
          .computeDoubleSize(7, buyPrice1_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += CodedOutputStream
          .computeDoubleSize(8, buyPrice2_);
      }
      if (((bitField0_ & 0x00000100) == 0x00000100)) {
        size += CodedOutputStream
          .computeDoubleSize(9, buyPrice3_);
      }
      if (((bitField0_ & 0x00000200) == 0x00000200)) {
        size += CodedOutputStream
          .computeDoubleSize(10, buyPrice4_);
      }
      if (((bitField0_ & 0x00000400) == 0x00000400)) {
        size += CodedOutputStream
          .computeDoubleSize(11, buyPrice5_);
      }
      if (((bitField0_ & 0x00000800) == 0x00000800)) {
        size += CodedOutputStream
          .computeInt64Size(12, buyVolume1_);
      }
      if (((bitField0_ & 0x00001000) == 0x00001000)) {
        size += CodedOutputStream
          .computeInt64Size(13, buyVolume2_);
      }
      if (((bitField0_ & 0x00002000) == 0x00002000)) {
        size += CodedOutputStream
          .computeInt64Size(14, buyVolume3_);
      }
      if (((bitField0_ & 0x00004000) == 0x00004000)) {
        size += CodedOutputStream
          .computeInt64Size(15, buyVolume4_);
      }
      if (((bitField0_ & 0x00008000) == 0x00008000)) {
        size += CodedOutputStream
          .computeInt64Size(16, buyVolume5_);
      }
      if (((bitField0_ & 0x00010000) == 0x00010000)) {
        size += CodedOutputStream
          .computeDoubleSize(17, sellPrice1_);
      }
      if (((bitField0_ & 0x00020000) == 0x00020000)) {
        size += CodedOutputStream
          .computeDoubleSize(18, sellPrice2_);
      }
      if (((bitField0_ & 0x00040000) == 0x00040000)) {
        size += CodedOutputStream
          .computeDoubleSize(19, sellPrice3_);
      }
      if (((bitField0_ & 0x00080000) == 0x00080000)) {
        size += CodedOutputStream
          .computeDoubleSize(20, sellPrice4_);
      }
      if (((bitField0_ & 0x00100000) == 0x00100000)) {
        size += CodedOutputStream
          .computeDoubleSize(21, sellPrice5_);
      }
      if (((bitField0_ & 0x00200000) == 0x00200000)) {
        size += CodedOutputStream
          .computeInt64Size(22, sellVolume1_);
      }
      if (((bitField0_ & 0x00400000) == 0x00400000)) {
        size += CodedOutputStream
          .computeInt64Size(23, sellVolume2_);
      }
      if (((bitField0_ & 0x00800000) == 0x00800000)) {
        size += CodedOutputStream
          .computeInt64Size(24, sellVolume3_);
      }
      if (((bitField0_ & 0x01000000) == 0x01000000)) {
        size += CodedOutputStream
          .computeInt64Size(25, sellVolume4_);
      }
      if (((bitField0_ & 0x02000000) == 0x02000000)) {
        size += CodedOutputStream
          .computeInt64Size(26, sellVolume5_);
      }
      if (((bitField0_ & 0x04000000) == 0x04000000)) {
        size += CodedOutputStream
          .computeInt64Size(27, inner_);
      }
      if (((bitField0_ & 0x08000000) == 0x08000000)) {
        size += CodedOutputStream
          .computeInt64Size(28, outter_);
      }
      if (((bitField0_ & 0x10000000) == 0x10000000)) {
        size += CodedOutputStream
          .computeInt64Size(29, tradingDay_);
      }
      // Unknown fields count as well, matching the final write in writeTo.
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two messages are equal when each field has the same presence in both and, where present, the
     * same value, and their unknown fields are equal. The stored values of unset fields are
     * ignored.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // An object that is not a DataMin is passed to the superclass comparison instead of being
      // rejected here.
      if (!(obj instanceof DataMin)) {
        return super.equals(obj);
      }
      DataMin other = (DataMin) obj;

      // result is chained with &&, so once one field differs the remaining comparisons
      // short-circuit and the method returns false.
      boolean result = true;
      result = result && (hasID() == other.hasID());
      if (hasID()) {
        result = result && (getID()
            == other.getID());
      }
      result = result && (hasTime() == other.hasTime());
      if (hasTime()) {
        result = result && (getTime()
            == other.getTime());
      }
      result = result && (hasPrice() == other.hasPrice());
      if (hasPrice()) {
        // Doubles are compared by their bit patterns rather than with ==, so NaN equals NaN and
        // 0.0 differs from -0.0. This keeps equals consistent with hashCode, which hashes the same
        // bits.
        result = result && (Double.doubleToLongBits(getPrice())
            == Double.doubleToLongBits(
                other.getPrice()));
      }
      result = result && (hasVolume() == other.hasVolume());
      if (hasVolume()) {
        result = result && (getVolume()
            == other.getVolume());
      }
      result = result && (hasAmount() == other.hasAmount());
      if (hasAmount()) {
        result = result && (Double.doubleToLongBits(getAmount())
            == Double.doubleToLongBits(
                other.getAmount()));
      }
      result = result && (hasTickCount() == other.hasTickCount());
      if (hasTickCount()) {
        result = result && (getTickCount()
            == other.getTickCount());
      }
      result = result && (hasBuyPrice1() == other.hasBuyPrice1());
      if (hasBuyPrice1()) {
        result = result && (Double.doubleToLongBits(getBuyPrice1())
            == Double.doubleToLongBits(
                other.getBuyPrice1()));
      }
      result = result && (hasBuyPrice2() == other.hasBuyPrice2());
      if (hasBuyPrice2()) {
        result = result && (Double.doubleToLongBits(getBuyPrice2())
            == Double.doubleToLongBits(
                other.getBuyPrice2()));
      }
      result = result && (hasBuyPrice3() == other.hasBuyPrice3());
      if (hasBuyPrice3()) {
        result = result && (Double.doubleToLongBits(getBuyPrice3())
            == Double.doubleToLongBits(
                other.getBuyPrice3()));
      }
      result = result && (hasBuyPrice4() == other.hasBuyPrice4());
      if (hasBuyPrice4()) {
        result = result && (Double.doubleToLongBits(getBuyPrice4())
            == Double.doubleToLongBits(
                other.getBuyPrice4()));
      }
      result = result && (hasBuyPrice5() == other.hasBuyPrice5());
      if (hasBuyPrice5()) {
        result = result && (Double.doubleToLongBits(getBuyPrice5())
            == Double.doubleToLongBits(
                other.getBuyPrice5()));
      }
      result = result && (hasBuyVolume1() == other.hasBuyVolume1());
      if (hasBuyVolume1()) {
        result = result && (getBuyVolume1()
            == other.getBuyVolume1());
      }
      result = result && (hasBuyVolume2() == other.hasBuyVolume2());
      if (hasBuyVolume2()) {
        result = result && (getBuyVolume2()
            == other.getBuyVolume2());
      }
      result = result && (hasBuyVolume3() == other.hasBuyVolume3());
      if (hasBuyVolume3()) {
        result = result && (getBuyVolume3()
            == other.getBuyVolume3());
      }
      result = result && (hasBuyVolume4() == other.hasBuyVolume4());
      if (hasBuyVolume4()) {
        result = result && (getBuyVolume4()
            == other.getBuyVolume4());
      }
      result = result && (hasBuyVolume5() == other.hasBuyVolume5());
      if (hasBuyVolume5()) {
        result = result && (getBuyVolume5()
            == other.getBuyVolume5());
      }
      result = result && (hasSellPrice1() == other.hasSellPrice1());
      if (hasSellPrice1()) {
        result = result && (Double.doubleToLongBits(getSellPrice1())
            == Double.doubleToLongBits(
                other.getSellPrice1()));
      }
      result = result && (hasSellPrice2() == other.hasSellPrice2());
      if (hasSellPrice2()) {
        result = result && (Double.doubleToLongBits(getSellPrice2())
            == Double.doubleToLongBits(
                other.getSellPrice2()));
      }
      result = result && (hasSellPrice3() == other.hasSellPrice3());
      if (hasSellPrice3()) {
        result = result && (Double.doubleToLongBits(getSellPrice3())
            == Double.doubleToLongBits(
                other.getSellPrice3()));
      }
      result = result && (hasSellPrice4() == other.hasSellPrice4());
      if (hasSellPrice4()) {
        result = result && (Double.doubleToLongBits(getSellPrice4())
            == Double.doubleToLongBits(
                other.getSellPrice4()));
      }
      result = result && (hasSellPrice5() == other.hasSellPrice5());
      if (hasSellPrice5()) {
        result = result && (Double.doubleToLongBits(getSellPrice5())
            == Double.doubleToLongBits(
                other.getSellPrice5()));
      }
      result = result && (hasSellVolume1() == other.hasSellVolume1());
      if (hasSellVolume1()) {
        result = result && (getSellVolume1()
            == other.getSellVolume1());
      }
      result = result && (hasSellVolume2() == other.hasSellVolume2());
      if (hasSellVolume2()) {
        result = result && (getSellVolume2()
            == other.getSellVolume2());
      }
      result = result && (hasSellVolume3() == other.hasSellVolume3());
      if (hasSellVolume3()) {
        result = result && (getSellVolume3()
            == other.getSellVolume3());
      }
      result = result && (hasSellVolume4() == other.hasSellVolume4());
      if (hasSellVolume4()) {
        result = result && (getSellVolume4()
            == other.getSellVolume4());
      }
      result = result && (hasSellVolume5() == other.hasSellVolume5());
      if (hasSellVolume5()) {
        result = result && (getSellVolume5()
            == other.getSellVolume5());
      }
      result = result && (hasInner() == other.hasInner());
      if (hasInner()) {
        result = result && (getInner()
            == other.getInner());
      }
      result = result && (hasOutter() == other.hasOutter());
      if (hasOutter()) {
        result = result && (getOutter()
            == other.getOutter());
      }
      result = result && (hasTradingDay() == other.hasTradingDay());
      if (hasTradingDay()) {
        result = result && (getTradingDay()
            == other.getTradingDay());
      }
      // Unknown fields must match too, so two messages with identical known fields still differ if
      // one carried extra tags from its input.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    /**
     * Memoizes the hash in memoizedHashCode, where 0 means not computed, so a message whose hash
     * really is 0 recomputes it on every call.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Starts from 41 and mixes in the descriptor's hash before any field value.
      int hash = 41;
      hash = (19 * hash) + getDescriptorForType().hashCode();
      if (hasID()) {
        // Each present field mixes in its field number, multiplied by 37, and then its value,
        // multiplied by 53, so the same value in two different fields changes the hash
        // differently. Unset fields add nothing, in line with equals.
        hash = (37 * hash) + 1;
        hash = (53 * hash) + Internal.hashLong(
            getID());
      }
      if (hasTime()) {
        hash = (37 * hash) + 2;
        hash = (53 * hash) + Internal.hashLong(
            getTime());
      }
      if (hasPrice()) {
        hash = (37 * hash) + 3;
        // Double values are hashed through doubleToLongBits, the same bits that equals compares.
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getPrice()));
      }
      if (hasVolume()) {
        hash = (37 * hash) + 4;
        hash = (53 * hash) + Internal.hashLong(
            getVolume());
      }
      if (hasAmount()) {
        hash = (37 * hash) + 5;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getAmount()));
      }
      if (hasTickCount()) {
        hash = (37 * hash) + 6;
        hash = (53 * hash) + Internal.hashLong(
            getTickCount());
      }
      if (hasBuyPrice1()) {
        hash = (37 * hash) + 7;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getBuyPrice1()));
      }
      if (hasBuyPrice2()) {
        hash = (37 * hash) + 8;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getBuyPrice2()));
      }
      if (hasBuyPrice3()) {
        hash = (37 * hash) + 9;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getBuyPrice3()));
      }
      if (hasBuyPrice4()) {
        hash = (37 * hash) + 10;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getBuyPrice4()));
      }
      if (hasBuyPrice5()) {
        hash = (37 * hash) + 11;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getBuyPrice5()));
      }
      if (hasBuyVolume1()) {
        hash = (37 * hash) + 12;
        hash = (53 * hash) + Internal.hashLong(
            getBuyVolume1());
      }
      if (hasBuyVolume2()) {
        hash = (37 * hash) + 13;
        hash = (53 * hash) + Internal.hashLong(
            getBuyVolume2());
      }
      if (hasBuyVolume3()) {
        hash = (37 * hash) + 14;
        hash = (53 * hash) + Internal.hashLong(
            getBuyVolume3());
      }
      if (hasBuyVolume4()) {
        hash = (37 * hash) + 15;
        hash = (53 * hash) + Internal.hashLong(
            getBuyVolume4());
      }
      if (hasBuyVolume5()) {
        hash = (37 * hash) + 16;
        hash = (53 * hash) + Internal.hashLong(
            getBuyVolume5());
      }
      if (hasSellPrice1()) {
        hash = (37 * hash) + 17;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getSellPrice1()));
      }
      if (hasSellPrice2()) {
        hash = (37 * hash) + 18;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getSellPrice2()));
      }
      if (hasSellPrice3()) {
        hash = (37 * hash) + 19;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getSellPrice3()));
      }
      if (hasSellPrice4()) {
        hash = (37 * hash) + 20;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getSellPrice4()));
      }
      if (hasSellPrice5()) {
        hash = (37 * hash) + 21;
        hash = (53 * hash) + Internal.hashLong(
            Double.doubleToLongBits(getSellPrice5()));
      }
      if (hasSellVolume1()) {
        hash = (37 * hash) + 22;
        hash = (53 * hash) + Internal.hashLong(
            getSellVolume1());
      }
      if (hasSellVolume2()) {
        hash = (37 * hash) + 23;
        hash = (53 * hash) + Internal.hashLong(
            getSellVolume2());
      }
      if (hasSellVolume3()) {
        hash = (37 * hash) + 24;
        hash = (53 * hash) + Internal.hashLong(
            getSellVolume3());
      }
      if (hasSellVolume4()) {
        hash = (37 * hash) + 25;
        hash = (53 * hash) + Internal.hashLong(
            getSellVolume4());
      }
      if (hasSellVolume5()) {
        hash = (37 * hash) + 26;
        hash = (53 * hash) + Internal.hashLong(
            getSellVolume5());
      }
      if (hasInner()) {
        hash = (37 * hash) + 27;
        hash = (53 * hash) + Internal.hashLong(
            getInner());
      }
      if (hasOutter()) {
        hash = (37 * hash) + 28;
        hash = (53 * hash) + Internal.hashLong(
            getOutter());
      }
      if (hasTradingDay()) {
        hash = (37 * hash) + 29;
        hash = (53 * hash) + Internal.hashLong(
            getTradingDay());
      }
      // Unknown fields are folded in last, as in equals.
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * PARSER.parseFrom parses and then checks isInitialized, so input without the required ID
     * throws InvalidProtocolBufferException. PARSER.parsePartialFrom accepts such input.
     */
    public static DataMin parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    /**
     * Same as above, except that the registry is handed through to parseUnknownField in the
     * parsing constructor.
     */
    public static DataMin parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The array must hold exactly one message, since any trailing bytes are read as more fields of
     * that same message.
     */
    public static DataMin parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DataMin parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Reads the stream to its end as one message. parseWithIOException rethrows the underlying
     * IOException rather than the wrapped protocol exception.
     */
    public static DataMin parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DataMin parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can be
     * read one after another from the same stream.
     */
    public static DataMin parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static DataMin parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads from an existing CodedInputStream, up to its current limit or its end.
     */
    public static DataMin parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DataMin parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    /**
     * Instance hook that lets code holding any message obtain a builder of this type.
     */
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      // Starting from the default instance makes toBuilder return a fresh Builder with nothing
      // set.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DataMin prototype) {
      // Copies only the prototype's set fields and its unknown fields into the fresh builder,
      // through mergeFrom(DataMin).
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      // The default instance has nothing set, so merging it would do nothing. Any other message is
      // copied field by field through mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Creates a builder attached to a parent builder, so the onChanged calls in the setters reach
     * that parent.
     */
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      return new Builder(parent);
    }
    /**
     * Protobuf type {@code calsator.DataMin}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        DataMinOrBuilder {
      /**
       * Builder exposes the same descriptor as the message, taken from the outer class's static
       * state.
       */
      public static final Descriptors.Descriptor
          getDescriptor() {
        return Datamin.getDataMinDescriptor();
      }

      /**
       * Shares the single accessor table with DataMin; the reflective setField and clearField
       * overrides below depend on it.
       */
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return Datamin.getDataMinFieldAccessorTable()
            .ensureFieldAccessorsInitialized(
                DataMin.class, Builder.class);
      }

      // Construct using calsator.Datamin.DataMin.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        // The superclass keeps the parent and notifies it through onChanged whenever a setter
        // runs.
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3.alwaysUseFieldBuilders) {
        }
      }
      /**
       * Returns the builder to the state newBuilder gives it: super.clear drops the unknown
       * fields, and each field is zeroed with its presence bit cleared. A later build then fails
       * until setID is called again.
       */
      public Builder clear() {
        super.clear();
        iD_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000001);
        time_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000002);
        price_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000004);
        volume_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000008);
        amount_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000010);
        tickCount_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000020);
        buyPrice1_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000040);
        buyPrice2_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000080);
        buyPrice3_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000100);
        buyPrice4_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000200);
        buyPrice5_ = 0D;
        bitField0_ = (bitField0_ & ~0x00000400);
        buyVolume1_ = 0L;
        bitField0_ = (bitField0_ & ~0x00000800);
        buyVolume2_ = 0L;
        bitField0_ = (bitField0_ & ~0x00001000);
        buyVolume3_ = 0L;
        bitField0_ = (bitField0_ & ~0x00002000);
        buyVolume4_ = 0L;
        bitField0_ = (bitField0_ & ~0x00004000);
        buyVolume5_ = 0L;
        bitField0_ = (bitField0_ & ~0x00008000);
        sellPrice1_ = 0D;
        bitField0_ = (bitField0_ & ~0x00010000);
        sellPrice2_ = 0D;
        bitField0_ = (bitField0_ & ~0x00020000);
        sellPrice3_ = 0D;
        bitField0_ = (bitField0_ & ~0x00040000);
        sellPrice4_ = 0D;
        bitField0_ = (bitField0_ & ~0x00080000);
        sellPrice5_ = 0D;
        bitField0_ = (bitField0_ & ~0x00100000);
        sellVolume1_ = 0L;
        bitField0_ = (bitField0_ & ~0x00200000);
        sellVolume2_ = 0L;
        bitField0_ = (bitField0_ & ~0x00400000);
        sellVolume3_ = 0L;
        bitField0_ = (bitField0_ & ~0x00800000);
        sellVolume4_ = 0L;
        bitField0_ = (bitField0_ & ~0x01000000);
        sellVolume5_ = 0L;
        bitField0_ = (bitField0_ & ~0x02000000);
        inner_ = 0L;
        bitField0_ = (bitField0_ & ~0x04000000);
        outter_ = 0L;
        bitField0_ = (bitField0_ & ~0x08000000);
        tradingDay_ = 0L;
        bitField0_ = (bitField0_ & ~0x10000000);
        return this;
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return Datamin.getDataMinDescriptor();
      }

      public DataMin getDefaultInstanceForType() {
        return DataMin.getDefaultInstance();
      }

      /**
       * Throws an UninitializedMessageException when ID was never set. buildPartial skips that
       * check for callers that accept incomplete messages.
       */
      public DataMin build() {
        DataMin result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies every value into a new message but carries over only the presence bits that are set
       * here. The builder stays usable, and later changes to it do not touch the result.
       */
      public DataMin buildPartial() {
        DataMin result = new DataMin(this);
        // For example, with ID and Price set the builder holds 0x00000005, so to_bitField0_ ends
        // as 0x00000005. The result then reports hasID and hasPrice only, even though all 29
        // values are copied.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        // Values are copied even when unset. clear and the clearX methods reset them to zero, so a
        // field that was set and then cleared carries 0 into the result.
        result.iD_ = iD_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.time_ = time_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.price_ = price_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.volume_ = volume_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.amount_ = amount_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.tickCount_ = tickCount_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.buyPrice1_ = buyPrice1_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.buyPrice2_ = buyPrice2_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        result.buyPrice3_ = buyPrice3_;
        if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
          to_bitField0_ |= 0x00000200;
        }
        result.buyPrice4_ = buyPrice4_;
        if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
          to_bitField0_ |= 0x00000400;
        }
        result.buyPrice5_ = buyPrice5_;
        if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
          to_bitField0_ |= 0x00000800;
        }
        result.buyVolume1_ = buyVolume1_;
        if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
          to_bitField0_ |= 0x00001000;
        }
        result.buyVolume2_ = buyVolume2_;
        if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
          to_bitField0_ |= 0x00002000;
        }
        result.buyVolume3_ = buyVolume3_;
        if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
          to_bitField0_ |= 0x00004000;
        }
        result.buyVolume4_ = buyVolume4_;
        if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
          to_bitField0_ |= 0x00008000;
        }
        result.buyVolume5_ = buyVolume5_;
        if (((from_bitField0_ & 0x00010000) == 0x00010000)) {
          to_bitField0_ |= 0x00010000;
        }
        result.sellPrice1_ = sellPrice1_;
        if (((from_bitField0_ & 0x00020000) == 0x00020000)) {
          to_bitField0_ |= 0x00020000;
        }
        result.sellPrice2_ = sellPrice2_;
        if (((from_bitField0_ & 0x00040000) == 0x00040000)) {
          to_bitField0_ |= 0x00040000;
        }
        result.sellPrice3_ = sellPrice3_;
        if (((from_bitField0_ & 0x00080000) == 0x00080000)) {
          to_bitField0_ |= 0x00080000;
        }
        result.sellPrice4_ = sellPrice4_;
        if (((from_bitField0_ & 0x00100000) == 0x00100000)) {
          to_bitField0_ |= 0x00100000;
        }
        result.sellPrice5_ = sellPrice5_;
        if (((from_bitField0_ & 0x00200000) == 0x00200000)) {
          to_bitField0_ |= 0x00200000;
        }
        result.sellVolume1_ = sellVolume1_;
        if (((from_bitField0_ & 0x00400000) == 0x00400000)) {
          to_bitField0_ |= 0x00400000;
        }
        result.sellVolume2_ = sellVolume2_;
        if (((from_bitField0_ & 0x00800000) == 0x00800000)) {
          to_bitField0_ |= 0x00800000;
        }
        result.sellVolume3_ = sellVolume3_;
        if (((from_bitField0_ & 0x01000000) == 0x01000000)) {
          to_bitField0_ |= 0x01000000;
        }
        result.sellVolume4_ = sellVolume4_;
        if (((from_bitField0_ & 0x02000000) == 0x02000000)) {
          to_bitField0_ |= 0x02000000;
        }
        result.sellVolume5_ = sellVolume5_;
        if (((from_bitField0_ & 0x04000000) == 0x04000000)) {
          to_bitField0_ |= 0x04000000;
        }
        result.inner_ = inner_;
        if (((from_bitField0_ & 0x08000000) == 0x08000000)) {
          to_bitField0_ |= 0x08000000;
        }
        result.outter_ = outter_;
        if (((from_bitField0_ & 0x10000000) == 0x10000000)) {
          to_bitField0_ |= 0x10000000;
        }
        result.tradingDay_ = tradingDay_;
        // The presence bits are assigned once, after all the values have been copied.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder clone() {
        return super.clone();
      }
      /**
       * These overrides only delegate to the superclass and narrow the return type to Builder so
       * that calls can be chained. The superclass finds the field through the accessor table.
       */
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * A DataMin takes the typed path below. Any other message goes through the superclass's
       * reflective merge, which matches fields by descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof DataMin) {
          return mergeFrom((DataMin)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(DataMin other) {
        // Nothing is set on the default instance, so merging it would change nothing and is
        // skipped.
        if (other == DataMin.getDefaultInstance()) return this;
        // Only fields set on other overwrite this builder. For example, if this builder has Time 5
        // and other has no Time, Time stays 5, while other's ID replaces this builder's ID
        // whenever other has one.
        if (other.hasID()) {
          setID(other.getID());
        }
        if (other.hasTime()) {
          setTime(other.getTime());
        }
        if (other.hasPrice()) {
          setPrice(other.getPrice());
        }
        if (other.hasVolume()) {
          setVolume(other.getVolume());
        }
        if (other.hasAmount()) {
          setAmount(other.getAmount());
        }
        if (other.hasTickCount()) {
          setTickCount(other.getTickCount());
        }
        if (other.hasBuyPrice1()) {
          setBuyPrice1(other.getBuyPrice1());
        }
        if (other.hasBuyPrice2()) {
          setBuyPrice2(other.getBuyPrice2());
        }
        if (other.hasBuyPrice3()) {
          setBuyPrice3(other.getBuyPrice3());
        }
        if (other.hasBuyPrice4()) {
          setBuyPrice4(other.getBuyPrice4());
        }
        if (other.hasBuyPrice5()) {
          setBuyPrice5(other.getBuyPrice5());
        }
        if (other.hasBuyVolume1()) {
          setBuyVolume1(other.getBuyVolume1());
        }
        if (other.hasBuyVolume2()) {
          setBuyVolume2(other.getBuyVolume2());
        }
        if (other.hasBuyVolume3()) {
          setBuyVolume3(other.getBuyVolume3());
        }
        if (other.hasBuyVolume4()) {
          setBuyVolume4(other.getBuyVolume4());
        }
        if (other.hasBuyVolume5()) {
          setBuyVolume5(other.getBuyVolume5());
        }
        if (other.hasSellPrice1()) {
          setSellPrice1(other.getSellPrice1());
        }
        if (other.hasSellPrice2()) {
          setSellPrice2(other.getSellPrice2());
        }
        if (other.hasSellPrice3()) {
          setSellPrice3(other.getSellPrice3());
        }
        if (other.hasSellPrice4()) {
          setSellPrice4(other.getSellPrice4());
        }
        if (other.hasSellPrice5()) {
          setSellPrice5(other.getSellPrice5());
        }
        if (other.hasSellVolume1()) {
          setSellVolume1(other.getSellVolume1());
        }
        if (other.hasSellVolume2()) {
          setSellVolume2(other.getSellVolume2());
        }
        if (other.hasSellVolume3()) {
          setSellVolume3(other.getSellVolume3());
        }
        if (other.hasSellVolume4()) {
          setSellVolume4(other.getSellVolume4());
        }
        if (other.hasSellVolume5()) {
          setSellVolume5(other.getSellVolume5());
        }
        if (other.hasInner()) {
          setInner(other.getInner());
        }
        if (other.hasOutter()) {
          setOutter(other.getOutter());
        }
        if (other.hasTradingDay()) {
          setTradingDay(other.getTradingDay());
        }
        // Unknown fields are merged rather than replaced, so the tags from both messages are kept.
        this.mergeUnknownFields(other.unknownFields);
        // One more onChanged after the whole merge, on top of those the setters fired, tells a
        // parent builder that the state has changed.
        onChanged();
        return this;
      }

      /**
       * Not memoized, because the builder can change between calls; like the message, it needs
       * only ID.
       */
      public final boolean isInitialized() {
        if (!hasID()) {
          return false;
        }
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        DataMin parsedMessage = null;
        try {
          // parsePartialFrom runs the parsing constructor without the required-field check, so a
          // stream lacking ID still merges, and build rejects the result later.
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the partly read message is taken from the exception, so the fields
          // read before the failure are still merged in the finally block.
          parsedMessage = (DataMin) e.getUnfinishedMessage();
          // unwrapIOException rethrows the original IOException when the failure came from the
          // stream, and the protocol exception itself otherwise.
          throw e.unwrapIOException();
        } finally {
          // The merge sits in finally so that it happens after a full parse and after a partial
          // one alike. parsedMessage stays null only when no message object was obtained.
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * The builder's presence bits use the same layout as the message's: field n at 1 << (n - 1).
       */
      private int bitField0_;

      /**
       * The builder's copy of each field starts at zero and changes only through the setters, the
       * clear methods and mergeFrom.
       */
      private long iD_ ;
      /**
       * <code>required uint64 ID = 1;</code>
       */
      public boolean hasID() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>required uint64 ID = 1;</code>
       */
      public long getID() {
        return iD_;
      }
      /**
       * <code>required uint64 ID = 1;</code>
       */
      public Builder setID(long value) {
        // Setting a field marks it present even when the value is 0, so an explicit setID(0)
        // passes build. onChanged then notifies any parent builder.
        bitField0_ |= 0x00000001;
        iD_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>required uint64 ID = 1;</code>
       */
      public Builder clearID() {
        // Clearing drops the presence bit and zeroes the value, so build fails again, since ID is
        // required.
        bitField0_ = (bitField0_ & ~0x00000001);
        iD_ = 0L;
        onChanged();
        return this;
      }

      private long time_ ;
      /**
       * <code>optional int64 Time = 2;</code>
       */
      public boolean hasTime() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional int64 Time = 2;</code>
       */
      public long getTime() {
        return time_;
      }
      /**
       * <code>optional int64 Time = 2;</code>
       */
      public Builder setTime(long value) {
        bitField0_ |= 0x00000002;
        time_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Time = 2;</code>
       */
      public Builder clearTime() {
        bitField0_ = (bitField0_ & ~0x00000002);
        time_ = 0L;
        onChanged();
        return this;
      }

      private double price_ ;
      /**
       * <code>optional double Price = 3;</code>
       */
      public boolean hasPrice() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional double Price = 3;</code>
       */
      public double getPrice() {
        return price_;
      }
      /**
       * <code>optional double Price = 3;</code>
       */
      public Builder setPrice(double value) {
        // Any double is accepted, including NaN and the infinities, and writeTo writes it
        // unchanged.
        bitField0_ |= 0x00000004;
        price_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double Price = 3;</code>
       */
      public Builder clearPrice() {
        bitField0_ = (bitField0_ & ~0x00000004);
        price_ = 0D;
        onChanged();
        return this;
      }

      private long volume_ ;
      /**
       * <code>optional int64 Volume = 4;</code>
       */
      public boolean hasVolume() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      /**
       * <code>optional int64 Volume = 4;</code>
       */
      public long getVolume() {
        return volume_;
      }
      /**
       * <code>optional int64 Volume = 4;</code>
       */
      public Builder setVolume(long value) {
        // Negative values are stored unchanged, and as an int64 they encode in ten varint bytes on
        // the wire.
        bitField0_ |= 0x00000008;
        volume_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Volume = 4;</code>
       */
      public Builder clearVolume() {
        bitField0_ = (bitField0_ & ~0x00000008);
        volume_ = 0L;
        onChanged();
        return this;
      }

      private double amount_ ;
      /**
       * <code>optional double Amount = 5;</code>
       */
      public boolean hasAmount() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      /**
       * <code>optional double Amount = 5;</code>
       */
      public double getAmount() {
        return amount_;
      }
      /**
       * <code>optional double Amount = 5;</code>
       */
      public Builder setAmount(double value) {
        bitField0_ |= 0x00000010;
        amount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double Amount = 5;</code>
       */
      public Builder clearAmount() {
        bitField0_ = (bitField0_ & ~0x00000010);
        amount_ = 0D;
        onChanged();
        return this;
      }

      private long tickCount_ ;
      /**
       * <code>optional int64 TickCount = 6;</code>
       */
      public boolean hasTickCount() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      /**
       * <code>optional int64 TickCount = 6;</code>
       */
      public long getTickCount() {
        return tickCount_;
      }
      /**
       * <code>optional int64 TickCount = 6;</code>
       */
      public Builder setTickCount(long value) {
        bitField0_ |= 0x00000020;
        tickCount_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 TickCount = 6;</code>
       */
      public Builder clearTickCount() {
        bitField0_ = (bitField0_ & ~0x00000020);
        tickCount_ = 0L;
        onChanged();
        return this;
      }

      private double buyPrice1_ ;
      /**
       * <code>optional double BuyPrice1 = 7;</code>
       */
      public boolean hasBuyPrice1() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      /**
       * <code>optional double BuyPrice1 = 7;</code>
       */
      public double getBuyPrice1() {
        return buyPrice1_;
      }
      /**
       * <code>optional double BuyPrice1 = 7;</code>
       */
      public Builder setBuyPrice1(double value) {
        bitField0_ |= 0x00000040;
        buyPrice1_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double BuyPrice1 = 7;</code>
       */
      public Builder clearBuyPrice1() {
        bitField0_ = (bitField0_ & ~0x00000040);
        buyPrice1_ = 0D;
        onChanged();
        return this;
      }

      private double buyPrice2_ ;
      /**
       * <code>optional double BuyPrice2 = 8;</code>
       */
      public boolean hasBuyPrice2() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      /**
       * <code>optional double BuyPrice2 = 8;</code>
       */
      public double getBuyPrice2() {
        return buyPrice2_;
      }
      /**
       * <code>optional double BuyPrice2 = 8;</code>
       */
      public Builder setBuyPrice2(double value) {
        bitField0_ |= 0x00000080;
        buyPrice2_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double BuyPrice2 = 8;</code>
       */
      public Builder clearBuyPrice2() {
        bitField0_ = (bitField0_ & ~0x00000080);
        buyPrice2_ = 0D;
        onChanged();
        return this;
      }

      private double buyPrice3_ ;
      /**
       * <code>optional double BuyPrice3 = 9;</code>
       */
      public boolean hasBuyPrice3() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      /**
       * <code>optional double BuyPrice3 = 9;</code>
       */
      public double getBuyPrice3() {
        return buyPrice3_;
      }
      /**
       * <code>optional double BuyPrice3 = 9;</code>
       */
      public Builder setBuyPrice3(double value) {
        bitField0_ |= 0x00000100;
        buyPrice3_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double BuyPrice3 = 9;</code>
       */
      public Builder clearBuyPrice3() {
        bitField0_ = (bitField0_ & ~0x00000100);
        buyPrice3_ = 0D;
        onChanged();
        return this;
      }

      private double buyPrice4_ ;
      /**
       * <code>optional double BuyPrice4 = 10;</code>
       */
      public boolean hasBuyPrice4() {
        return ((bitField0_ & 0x00000200) == 0x00000200);
      }
      /**
       * <code>optional double BuyPrice4 = 10;</code>
       */
      public double getBuyPrice4() {
        return buyPrice4_;
      }
      /**
       * <code>optional double BuyPrice4 = 10;</code>
       */
      public Builder setBuyPrice4(double value) {
        bitField0_ |= 0x00000200;
        buyPrice4_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double BuyPrice4 = 10;</code>
       */
      public Builder clearBuyPrice4() {
        bitField0_ = (bitField0_ & ~0x00000200);
        buyPrice4_ = 0D;
        onChanged();
        return this;
      }

      private double buyPrice5_ ;
      /**
       * <code>optional double BuyPrice5 = 11;</code>
       */
      public boolean hasBuyPrice5() {
        return ((bitField0_ & 0x00000400) == 0x00000400);
      }
      /**
       * <code>optional double BuyPrice5 = 11;</code>
       */
      public double getBuyPrice5() {
        return buyPrice5_;
      }
      /**
       * <code>optional double BuyPrice5 = 11;</code>
       */
      public Builder setBuyPrice5(double value) {
        bitField0_ |= 0x00000400;
        buyPrice5_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double BuyPrice5 = 11;</code>
       */
      public Builder clearBuyPrice5() {
        bitField0_ = (bitField0_ & ~0x00000400);
        buyPrice5_ = 0D;
        onChanged();
        return this;
      }

      private long buyVolume1_ ;
      /**
       * <code>optional int64 BuyVolume1 = 12;</code>
       */
      public boolean hasBuyVolume1() {
        return ((bitField0_ & 0x00000800) == 0x00000800);
      }
      /**
       * <code>optional int64 BuyVolume1 = 12;</code>
       */
      public long getBuyVolume1() {
        return buyVolume1_;
      }
      /**
       * <code>optional int64 BuyVolume1 = 12;</code>
       */
      public Builder setBuyVolume1(long value) {
        // Bit 0x00000800 is 1 << 11 for field 12, the same bit the parser sets for tag 96.
        bitField0_ |= 0x00000800;
        buyVolume1_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 BuyVolume1 = 12;</code>
       */
      public Builder clearBuyVolume1() {
        bitField0_ = (bitField0_ & ~0x00000800);
        buyVolume1_ = 0L;
        onChanged();
        return this;
      }

      private long buyVolume2_ ;
      /**
       * <code>optional int64 BuyVolume2 = 13;</code>
       */
      public boolean hasBuyVolume2() {
        return ((bitField0_ & 0x00001000) == 0x00001000);
      }
      /**
       * <code>optional int64 BuyVolume2 = 13;</code>
       */
      public long getBuyVolume2() {
        return buyVolume2_;
      }
      /**
       * <code>optional int64 BuyVolume2 = 13;</code>
       */
      public Builder setBuyVolume2(long value) {
        bitField0_ |= 0x00001000;
        buyVolume2_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 BuyVolume2 = 13;</code>
       */
      public Builder clearBuyVolume2() {
        bitField0_ = (bitField0_ & ~0x00001000);
        buyVolume2_ = 0L;
        onChanged();
        return this;
      }

      private long buyVolume3_ ;
      /**
       * <code>optional int64 BuyVolume3 = 14;</code>
       */
      public boolean hasBuyVolume3() {
        return ((bitField0_ & 0x00002000) == 0x00002000);
      }
      /**
       * <code>optional int64 BuyVolume3 = 14;</code>
       */
      public long getBuyVolume3() {
        return buyVolume3_;
      }
      /**
       * <code>optional int64 BuyVolume3 = 14;</code>
       */
      public Builder setBuyVolume3(long value) {
        bitField0_ |= 0x00002000;
        buyVolume3_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 BuyVolume3 = 14;</code>
       */
      public Builder clearBuyVolume3() {
        bitField0_ = (bitField0_ & ~0x00002000);
        buyVolume3_ = 0L;
        onChanged();
        return this;
      }

      private long buyVolume4_ ;
      /**
       * <code>optional int64 BuyVolume4 = 15;</code>
       */
      public boolean hasBuyVolume4() {
        return ((bitField0_ & 0x00004000) == 0x00004000);
      }
      /**
       * <code>optional int64 BuyVolume4 = 15;</code>
       */
      public long getBuyVolume4() {
        return buyVolume4_;
      }
      /**
       * <code>optional int64 BuyVolume4 = 15;</code>
       */
      public Builder setBuyVolume4(long value) {
        bitField0_ |= 0x00004000;
        buyVolume4_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 BuyVolume4 = 15;</code>
       */
      public Builder clearBuyVolume4() {
        bitField0_ = (bitField0_ & ~0x00004000);
        buyVolume4_ = 0L;
        onChanged();
        return this;
      }

      private long buyVolume5_ ;
      /**
       * <code>optional int64 BuyVolume5 = 16;</code>
       */
      public boolean hasBuyVolume5() {
        return ((bitField0_ & 0x00008000) == 0x00008000);
      }
      /**
       * <code>optional int64 BuyVolume5 = 16;</code>
       */
      public long getBuyVolume5() {
        return buyVolume5_;
      }
      /**
       * <code>optional int64 BuyVolume5 = 16;</code>
       */
      public Builder setBuyVolume5(long value) {
        bitField0_ |= 0x00008000;
        buyVolume5_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 BuyVolume5 = 16;</code>
       */
      public Builder clearBuyVolume5() {
        bitField0_ = (bitField0_ & ~0x00008000);
        buyVolume5_ = 0L;
        onChanged();
        return this;
      }

      private double sellPrice1_ ;
      /**
       * <code>optional double SellPrice1 = 17;</code>
       */
      public boolean hasSellPrice1() {
        return ((bitField0_ & 0x00010000) == 0x00010000);
      }
      /**
       * <code>optional double SellPrice1 = 17;</code>
       */
      public double getSellPrice1() {
        return sellPrice1_;
      }
      /**
       * <code>optional double SellPrice1 = 17;</code>
       */
      public Builder setSellPrice1(double value) {
        bitField0_ |= 0x00010000;
        sellPrice1_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double SellPrice1 = 17;</code>
       */
      public Builder clearSellPrice1() {
        bitField0_ = (bitField0_ & ~0x00010000);
        sellPrice1_ = 0D;
        onChanged();
        return this;
      }

      private double sellPrice2_ ;
      /**
       * <code>optional double SellPrice2 = 18;</code>
       */
      public boolean hasSellPrice2() {
        return ((bitField0_ & 0x00020000) == 0x00020000);
      }
      /**
       * <code>optional double SellPrice2 = 18;</code>
       */
      public double getSellPrice2() {
        return sellPrice2_;
      }
      /**
       * <code>optional double SellPrice2 = 18;</code>
       */
      public Builder setSellPrice2(double value) {
        bitField0_ |= 0x00020000;
        sellPrice2_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double SellPrice2 = 18;</code>
       */
      public Builder clearSellPrice2() {
        bitField0_ = (bitField0_ & ~0x00020000);
        sellPrice2_ = 0D;
        onChanged();
        return this;
      }

      private double sellPrice3_ ;
      /**
       * <code>optional double SellPrice3 = 19;</code>
       */
      public boolean hasSellPrice3() {
        return ((bitField0_ & 0x00040000) == 0x00040000);
      }
      /**
       * <code>optional double SellPrice3 = 19;</code>
       */
      public double getSellPrice3() {
        return sellPrice3_;
      }
      /**
       * <code>optional double SellPrice3 = 19;</code>
       */
      public Builder setSellPrice3(double value) {
        bitField0_ |= 0x00040000;
        sellPrice3_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double SellPrice3 = 19;</code>
       */
      public Builder clearSellPrice3() {
        bitField0_ = (bitField0_ & ~0x00040000);
        sellPrice3_ = 0D;
        onChanged();
        return this;
      }

      private double sellPrice4_ ;
      /**
       * <code>optional double SellPrice4 = 20;</code>
       */
      public boolean hasSellPrice4() {
        return ((bitField0_ & 0x00080000) == 0x00080000);
      }
      /**
       * <code>optional double SellPrice4 = 20;</code>
       */
      public double getSellPrice4() {
        return sellPrice4_;
      }
      /**
       * <code>optional double SellPrice4 = 20;</code>
       */
      public Builder setSellPrice4(double value) {
        bitField0_ |= 0x00080000;
        sellPrice4_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double SellPrice4 = 20;</code>
       */
      public Builder clearSellPrice4() {
        bitField0_ = (bitField0_ & ~0x00080000);
        sellPrice4_ = 0D;
        onChanged();
        return this;
      }

      private double sellPrice5_ ;
      /**
       * <code>optional double SellPrice5 = 21;</code>
       */
      public boolean hasSellPrice5() {
        return ((bitField0_ & 0x00100000) == 0x00100000);
      }
      /**
       * <code>optional double SellPrice5 = 21;</code>
       */
      public double getSellPrice5() {
        return sellPrice5_;
      }
      /**
       * <code>optional double SellPrice5 = 21;</code>
       */
      public Builder setSellPrice5(double value) {
        bitField0_ |= 0x00100000;
        sellPrice5_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional double SellPrice5 = 21;</code>
       */
      public Builder clearSellPrice5() {
        bitField0_ = (bitField0_ & ~0x00100000);
        sellPrice5_ = 0D;
        onChanged();
        return this;
      }

      private long sellVolume1_ ;
      /**
       * <code>optional int64 SellVolume1 = 22;</code>
       */
      public boolean hasSellVolume1() {
        return ((bitField0_ & 0x00200000) == 0x00200000);
      }
      /**
       * <code>optional int64 SellVolume1 = 22;</code>
       */
      public long getSellVolume1() {
        return sellVolume1_;
      }
      /**
       * <code>optional int64 SellVolume1 = 22;</code>
       */
      public Builder setSellVolume1(long value) {
        // Bit 0x00200000 is 1 << 21 for field 22, matching tag 176 in the parser.
        bitField0_ |= 0x00200000;
        sellVolume1_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 SellVolume1 = 22;</code>
       */
      public Builder clearSellVolume1() {
        bitField0_ = (bitField0_ & ~0x00200000);
        sellVolume1_ = 0L;
        onChanged();
        return this;
      }

      private long sellVolume2_ ;
      /**
       * <code>optional int64 SellVolume2 = 23;</code>
       */
      public boolean hasSellVolume2() {
        return ((bitField0_ & 0x00400000) == 0x00400000);
      }
      /**
       * <code>optional int64 SellVolume2 = 23;</code>
       */
      public long getSellVolume2() {
        return sellVolume2_;
      }
      /**
       * <code>optional int64 SellVolume2 = 23;</code>
       */
      public Builder setSellVolume2(long value) {
        bitField0_ |= 0x00400000;
        sellVolume2_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 SellVolume2 = 23;</code>
       */
      public Builder clearSellVolume2() {
        bitField0_ = (bitField0_ & ~0x00400000);
        sellVolume2_ = 0L;
        onChanged();
        return this;
      }

      private long sellVolume3_ ;
      /**
       * <code>optional int64 SellVolume3 = 24;</code>
       */
      public boolean hasSellVolume3() {
        return ((bitField0_ & 0x00800000) == 0x00800000);
      }
      /**
       * <code>optional int64 SellVolume3 = 24;</code>
       */
      public long getSellVolume3() {
        return sellVolume3_;
      }
      /**
       * <code>optional int64 SellVolume3 = 24;</code>
       */
      public Builder setSellVolume3(long value) {
        bitField0_ |= 0x00800000;
        sellVolume3_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 SellVolume3 = 24;</code>
       */
      public Builder clearSellVolume3() {
        bitField0_ = (bitField0_ & ~0x00800000);
        sellVolume3_ = 0L;
        onChanged();
        return this;
      }

      private long sellVolume4_ ;
      /**
       * <code>optional int64 SellVolume4 = 25;</code>
       */
      public boolean hasSellVolume4() {
        return ((bitField0_ & 0x01000000) == 0x01000000);
      }
      /**
       * <code>optional int64 SellVolume4 = 25;</code>
       */
      public long getSellVolume4() {
        return sellVolume4_;
      }
      /**
       * <code>optional int64 SellVolume4 = 25;</code>
       */
      public Builder setSellVolume4(long value) {
        bitField0_ |= 0x01000000;
        sellVolume4_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 SellVolume4 = 25;</code>
       */
      public Builder clearSellVolume4() {
        bitField0_ = (bitField0_ & ~0x01000000);
        sellVolume4_ = 0L;
        onChanged();
        return this;
      }

      private long sellVolume5_ ;
      /**
       * <code>optional int64 SellVolume5 = 26;</code>
       */
      public boolean hasSellVolume5() {
        return ((bitField0_ & 0x02000000) == 0x02000000);
      }
      /**
       * <code>optional int64 SellVolume5 = 26;</code>
       */
      public long getSellVolume5() {
        return sellVolume5_;
      }
      /**
       * <code>optional int64 SellVolume5 = 26;</code>
       */
      public Builder setSellVolume5(long value) {
        bitField0_ |= 0x02000000;
        sellVolume5_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 SellVolume5 = 26;</code>
       */
      public Builder clearSellVolume5() {
        bitField0_ = (bitField0_ & ~0x02000000);
        sellVolume5_ = 0L;
        onChanged();
        return this;
      }

      private long inner_ ;
      /**
       * <code>optional int64 Inner = 27;</code>
       */
      public boolean hasInner() {
        return ((bitField0_ & 0x04000000) == 0x04000000);
      }
      /**
       * <code>optional int64 Inner = 27;</code>
       */
      public long getInner() {
        return inner_;
      }
      /**
       * <code>optional int64 Inner = 27;</code>
       */
      public Builder setInner(long value) {
        // Bit 0x04000000 is 1 << 26 for field 27, matching tag 216 in the parser.
        bitField0_ |= 0x04000000;
        inner_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Inner = 27;</code>
       */
      public Builder clearInner() {
        bitField0_ = (bitField0_ & ~0x04000000);
        inner_ = 0L;
        onChanged();
        return this;
      }

      private long outter_ ;
      /**
       * <code>optional int64 Outter = 28;</code>
       */
      public boolean hasOutter() {
        return ((bitField0_ & 0x08000000) == 0x08000000);
      }
      /**
       * <code>optional int64 Outter = 28;</code>
       */
      public long getOutter() {
        return outter_;
      }
      /**
       * <code>optional int64 Outter = 28;</code>
       */
      public Builder setOutter(long value) {
        bitField0_ |= 0x08000000;
        outter_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 Outter = 28;</code>
       */
      public Builder clearOutter() {
        bitField0_ = (bitField0_ & ~0x08000000);
        outter_ = 0L;
        onChanged();
        return this;
      }

      private long tradingDay_ ;
      /**
       * <code>optional int64 TradingDay = 29;</code>
       */
      public boolean hasTradingDay() {
        return ((bitField0_ & 0x10000000) == 0x10000000);
      }
      /**
       * <code>optional int64 TradingDay = 29;</code>
       */
      public long getTradingDay() {
        return tradingDay_;
      }
      /**
       * <code>optional int64 TradingDay = 29;</code>
       */
      public Builder setTradingDay(long value) {
        // Bit 0x10000000 is the last presence bit in use, the one for field 29.
        bitField0_ |= 0x10000000;
        tradingDay_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional int64 TradingDay = 29;</code>
       */
      public Builder clearTradingDay() {
        // The mask ~0x10000000 keeps every other bit, so clearing this field leaves the other
        // presence bits as they were.
        bitField0_ = (bitField0_ & ~0x10000000);
        tradingDay_ = 0L;
        onChanged();
        return this;
      }
      /**
       * Replaces the unknown fields wholesale, whereas mergeUnknownFields below combines new ones
       * with those already held.
       */
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      /**
       * mergeFrom(DataMin) uses this to carry over the other message's unknown fields.
       */
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

    }

    /**
     * Shared message with nothing set, returned by getDefaultInstance and used as the starting
     * point of newBuilder. toBuilder and mergeFrom compare against it by identity.
     */
    private static final DataMin DEFAULT_INSTANCE;
    static {
      // Created through the no-argument constructor, so every value is zero and no presence bit is
      // set, which makes isInitialized false for it.
      DEFAULT_INSTANCE = new DataMin();
    }

    public static DataMin getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Parser used by every parseFrom overload and by Builder.mergeFrom; parser() and
     * getParserForType return this same instance.
     */
    @Deprecated public static final Parser<DataMin>
        PARSER = new AbstractParser<DataMin>() {
      public DataMin parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Builds the message directly with the parsing constructor. The required-field check is
        // added by AbstractParser's parseFrom methods, not here.
        return new DataMin(input, extensionRegistry);
      }
    };

    public static Parser<DataMin> parser() {
      return PARSER;
    }

    @Override
    public Parser<DataMin> getParserForType() {
      return PARSER;
    }

    public DataMin getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Assigned once in the static block below and read through getDataMinDescriptor by both DataMin
   * and Builder.
   */
  public static final Descriptors.Descriptor
    internal_static_calsator_DataMin_descriptor;
  /**
   * Created in the static block from the descriptor and the accessor names.
   * ensureFieldAccessorsInitialized fills in its method lookups on first use.
   */
  public static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_calsator_DataMin_fieldAccessorTable;

  /**
   * Returns the file descriptor stored by setFileDescriptor, which stays null until the static
   * block below has built it.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final, because it is assigned from inside the assigner callback while the descriptor is
   * being built.
   */
  public static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Holds the serialized file descriptor as escaped string literals and hands it to
    // internalBuildGeneratedFileFrom, which builds the file descriptor from it. A change here has
    // to keep step with the tags in the parser and the accessor names listed below.
    String[] descriptorData = {
      "\n\rdatamin.proto\022\007jcproto\"\250\004\n\007DataMin\022\n\n" +
      "\002ID\030\001 \002(\004\022\014\n\004Time\030\002 \001(\003\022\r\n\005Price\030\003 \001(\001\022" +
      "\016\n\006Volume\030\004 \001(\003\022\016\n\006Amount\030\005 \001(\001\022\021\n\tTickC" +
      "ount\030\006 \001(\003\022\021\n\tBuyPrice1\030\007 \001(\001\022\021\n\tBuyPric" +
      "e2\030\010 \001(\001\022\021\n\tBuyPrice3\030\t \001(\001\022\021\n\tBuyPrice4" +
      "\030\n \001(\001\022\021\n\tBuyPrice5\030\013 \001(\001\022\022\n\nBuyVolume1\030" +
      "\014 \001(\003\022\022\n\nBuyVolume2\030\r \001(\003\022\022\n\nBuyVolume3\030" +
      "\016 \001(\003\022\022\n\nBuyVolume4\030\017 \001(\003\022\022\n\nBuyVolume5\030" +
      "\020 \001(\003\022\022\n\nSellPrice1\030\021 \001(\001\022\022\n\nSellPrice2\030" +
      "\022 \001(\001\022\022\n\nSellPrice3\030\023 \001(\001\022\022\n\nSellPrice4\030\024" +
      " \001(\001\022\022\n\nSellPrice5\030\025 \001(\001\022\023\n\013SellVolume1\030" +
      "\026 \001(\003\022\023\n\013SellVolume2\030\027 \001(\003\022\023\n\013SellVolume3" +
      "\030\030 \001(\003\022\023\n\013SellVolume4\030\031 \001(\003\022\023\n\013SellVolum" +
      "e5\030\032 \001(\003\022\r\n\005Inner\030\033 \001(\003\022\016\n\006Outter\030\034 \001(\003\022" +
      "\022\n\nTradingDay\030\035 \001(\003"
    };
    // Callback invoked while the file descriptor is being built. It stores the finished root
    // through setFileDescriptor and returns null, so no extension registry is filled.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            setFileDescriptor(root);
            return null;
          }
        };
    // The empty array means this descriptor depends on no other files. The call has returned only
    // after the assigner has stored the result, so getDescriptor can be used on the next line.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Takes the first message type in the file as the DataMin descriptor.
    internal_static_calsator_DataMin_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // The names follow the field order from 1 to 29 and are used to find the matching hasX, getX,
    // setX and clearX methods on DataMin and Builder. Renaming one of those methods without
    // updating this list breaks reflective access.
    internal_static_calsator_DataMin_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_calsator_DataMin_descriptor,
        new String[] { "ID", "Time", "Price", "Volume", "Amount", "TickCount", "BuyPrice1", "BuyPrice2", "BuyPrice3", "BuyPrice4", "BuyPrice5", "BuyVolume1", "BuyVolume2", "BuyVolume3", "BuyVolume4", "BuyVolume5", "SellPrice1", "SellPrice2", "SellPrice3", "SellPrice4", "SellPrice5", "SellVolume1", "SellVolume2", "SellVolume3", "SellVolume4", "SellVolume5", "Inner", "Outter", "TradingDay", });
  }

  /**
   * Read by DataMin.getDescriptor and Builder.getDescriptor. The static block assigns it during
   * class initialization, before those callers get a value back.
   */
  public static Descriptors.Descriptor
      getDataMinDescriptor() {
    return internal_static_calsator_DataMin_descriptor;
  }

  /**
   * Returns the shared accessor table. Its method lookups are resolved by the
   * ensureFieldAccessorsInitialized calls in DataMin and Builder, not when the table is created.
   */
  public static GeneratedMessageV3.FieldAccessorTable
      getDataMinFieldAccessorTable() {
    return internal_static_calsator_DataMin_fieldAccessorTable;
  }

  /**
   * Stores and returns the given descriptor. The assigner in the static block calls it while the
   * descriptor is being built, and getDescriptor returns whatever it last stored.
   */
  public static Descriptors.FileDescriptor setFileDescriptor(Descriptors.FileDescriptor desc) {
    descriptor = desc;
    return desc;
  }
}
