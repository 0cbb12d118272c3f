/*
 * Holds a built-in catalog of markets and their instruments as one JSON string, turns it into a
 * ContractResult on request, and maps a handful of instrument IDs to short string codes.
 * loadCatalog builds a Gson set up for Realm model classes, skipping fields that RealmObject
 * itself declares and reading integer arrays into RealmList<IdHolder>, then parses catalogJson
 * with it. catalogJson is a public, non-final static field, so any code that reassigns it changes
 * what every later loadCatalog call returns. codeForInstrument never reads the JSON; it compares
 * its argument against fixed literals, and neither method keeps state between calls.
 */
package com.quarinex.Contract;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.contract.model.ContractResult;
import app.contract.model.IdHolder;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.io.IOException;
import java.lang.reflect.Type;

/**
 * Has no instance state: the catalog string and both methods are static, so callers use the class
 * name directly. The catalog lists four markets, SSGE with 5 instruments, GOLD with 4, FOREX with
 * 6 and PG with 8, for 23 in all. Only the five SSGE IDs get distinct codes from
 * codeForInstrument.
 */
@NBSInstrumented
public class InstrumentCatalog {

    // Built-in market and instrument list, parsed by loadCatalog()
    public static String catalogJson = "{\n" +
            "  \"msg\" : \"请求成功\",\n" +
            "  \"data\" : [\n" +
            "    {\n" +
            "      \"desc\" : \"上海黄金\",\n" +
            "      \"marketId\" : \"SSGE\",\n" +
            "      \"instruments\" : [\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"TradingStyle\" : \"现货延期交收交易\",\n" +
            "            \"WeightType\" : 1,\n" +
            "            \"ExchangeID\" : \"SGE\",\n" +
            "            \"MaxPriceLimitPerc\" : 0,\n" +
            "            \"TradingVariety\" : \"黄金\",\n" +
            "            \"DeliveryVariety\" : \"基准交割品种为标准重量3千克、成色不低于99.95%的金锭。标准重量1千克、成色不低于99.99%的金锭可替代交割。\",\n" +
            "            \"ContractPeriod\" : \"连续交易\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"MarginPerc\" : 6,\n" +
            "            \"NeutralPositionApplyTime\" : \"15:31-15:40\",\n" +
            "            \"InstrumentName\" : \"黄金延期\",\n" +
            "            \"ClearStytle\" : \"当日无负债清算制度\",\n" +
            "            \"FetishPaymentPerc\" : 8,\n" +
            "            \"DelayPaymentExtremelyRatio\" : 2,\n" +
            "            \"DelayPaymentCalcStyle\" : 1,\n" +
            "            \"DeliveryFee\" : 0,\n" +
            "            \"MinNumSingleForm\" : 1,\n" +
            "            \"MinDeliveryApplyNum\" : 1,\n" +
            "            \"DeliveryPlace\" : \"交易所指定仓库\",\n" +
            "            \"InstrumentID\" : \"Au(T+D)\",\n" +
            "            \"MaxNumSingleForm\" : 1000,\n" +
            "            \"ExchangeName\" : \"上海黄金交易所\",\n" +
            "            \"DelayPaymentDate\" : \"按自然日逐日收付\",\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"DeliveryTime\" : \"交收申报配对成功的当日\",\n" +
            "            \"TradingFeeExtremelyRatio\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                -2000,\n" +
            "                -2630,\n" +
            "                900,\n" +
            "                1530\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"PhysicalDeliveryMode\" : \"交收申报制\",\n" +
            "            \"DeliveryApplyTime\" : \"15:00-15:30\",\n" +
            "            \"TradingUnit\" : 1000,\n" +
            "            \"MinPriceChange\" : 0.01,\n" +
            "            \"DeliveryStytle\" : \"实物交割\",\n" +
            "            \"FoundTime\" : \"2004年8月16日\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"TradingStyle\" : \"现货延期交收交易\",\n" +
            "            \"WeightType\" : 1,\n" +
            "            \"ExchangeID\" : \"SGE\",\n" +
            "            \"MaxPriceLimitPerc\" : 0,\n" +
            "            \"TradingVariety\" : \"黄金\",\n" +
            "            \"DeliveryVariety\" : \"标准重量1千克，成色不低于99.99%的金锭。\",\n" +
            "            \"ContractPeriod\" : \"连续交易\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"MarginPerc\" : 6,\n" +
            "            \"NeutralPositionApplyTime\" : \"15:31-15:40\",\n" +
            "            \"InstrumentName\" : \"迷你黄金延期\",\n" +
            "            \"ClearStytle\" : \"当日无负债清算制度\",\n" +
            "            \"FetishPaymentPerc\" : 8,\n" +
            "            \"DelayPaymentExtremelyRatio\" : 2,\n" +
            "            \"DelayPaymentCalcStyle\" : 2,\n" +
            "            \"DeliveryFee\" : 0,\n" +
            "            \"MinNumSingleForm\" : 1,\n" +
            "            \"MinDeliveryApplyNum\" : 1,\n" +
            "            \"DeliveryPlace\" : \"交易所指定仓库\",\n" +
            "            \"InstrumentID\" : \"mAu(T+D)\",\n" +
            "            \"MaxNumSingleForm\" : 2000,\n" +
            "            \"ExchangeName\" : \"上海黄金交易所\",\n" +
            "            \"DelayPaymentDate\" : \"按自然日逐日收付\",\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"DeliveryTime\" : \"交收申报配对成功的当日\",\n" +
            "            \"TradingFeeExtremelyRatio\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                -2000,\n" +
            "                -2630,\n" +
            "                900,\n" +
            "                1530\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"PhysicalDeliveryMode\" : \"交收申报制\",\n" +
            "            \"DeliveryApplyTime\" : \"15:00-15:30\",\n" +
            "            \"TradingUnit\" : 100,\n" +
            "            \"MinPriceChange\" : 0.01,\n" +
            "            \"DeliveryStytle\" : \"实物交割\",\n" +
            "            \"FoundTime\" : \"2014年1月2日\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"TradingStyle\" : \"现货延期交收交易\",\n" +
            "            \"WeightType\" : 3,\n" +
            "            \"ExchangeID\" : \"SGE\",\n" +
            "            \"MaxPriceLimitPerc\" : 0,\n" +
            "            \"TradingVariety\" : \"白银\",\n" +
            "            \"DeliveryVariety\" : \"标准重量15千克，成色不低于99.99%的银锭\",\n" +
            "            \"ContractPeriod\" : \"连续交易\",\n" +
            "            \"PriceDecimalBitNum\" : 0,\n" +
            "            \"MarginPerc\" : 9,\n" +
            "            \"NeutralPositionApplyTime\" : \"15:31-15:40\",\n" +
            "            \"InstrumentName\" : \"白银延期\",\n" +
            "            \"ClearStytle\" : \"当日无负债清算制度\",\n" +
            "            \"FetishPaymentPerc\" : 8,\n" +
            "            \"DelayPaymentExtremelyRatio\" : 2,\n" +
            "            \"DelayPaymentCalcStyle\" : 2,\n" +
            "            \"DeliveryFee\" : 1,\n" +
            "            \"MinNumSingleForm\" : 1,\n" +
            "            \"MinDeliveryApplyNum\" : 15,\n" +
            "            \"DeliveryPlace\" : \"交易所指定仓库\",\n" +
            "            \"InstrumentID\" : \"Ag(T+D)\",\n" +
            "            \"MaxNumSingleForm\" : 2000,\n" +
            "            \"ExchangeName\" : \"上海黄金交易所\",\n" +
            "            \"DelayPaymentDate\" : \"按自然日逐日收付\",\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"DeliveryTime\" : \"交收申报配对成功的当日\",\n" +
            "            \"TradingFeeExtremelyRatio\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                -2000,\n" +
            "                -2630,\n" +
            "                900,\n" +
            "                1530\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"PhysicalDeliveryMode\" : \"交收申报制\",\n" +
            "            \"DeliveryApplyTime\" : \"15:00-15:30\",\n" +
            "            \"TradingUnit\" : 1,\n" +
            "            \"MinPriceChange\" : 1,\n" +
            "            \"DeliveryStytle\" : \"实物交割\",\n" +
            "            \"FoundTime\" : \"2006年10月30日\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"ExchangeID\" : \"SGE\",\n" +
            "            \"TradingUnit\" : 10,\n" +
            "            \"TradingStyle\" : \"现货实盘交易\",\n" +
            "            \"FoundTime\" : \"2002年10月30日\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"InstrumentName\" : \"黄金9999\",\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"DeliveryStytle\" : \"实物交割\",\n" +
            "            \"DeliveryPlace\" : \"交易所指定仓库\",\n" +
            "            \"InstrumentID\" : \"Au99.99\",\n" +
            "            \"MaxPriceLimitPerc\" : 30,\n" +
            "            \"DeliveryFee\" : 0,\n" +
            "            \"DeliveryVariety\" : \"标准重量1千克、成色不低于99.99％的金锭\",\n" +
            "            \"MinPriceChange\" : 0.01,\n" +
            "            \"DeliveryTime\" : \"T+0\",\n" +
            "            \"TradingFeeExtremelyRatio\" : 3.5,\n" +
            "            \"MaxNumSingleForm\" : 10000,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                -2000,\n" +
            "                -2630,\n" +
            "                900,\n" +
            "                1530\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"WeightType\" : 1,\n" +
            "            \"MinNumSingleForm\" : 1,\n" +
            "            \"TradingVariety\" : \"黄金\",\n" +
            "            \"ClearStytle\" : \"钱货两讫\",\n" +
            "            \"ExchangeName\" : \"上海黄金交易所\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"ExchangeID\" : \"SGE\",\n" +
            "            \"TradingUnit\" : 1000,\n" +
            "            \"TradingStyle\" : \"现货实盘交易\",\n" +
            "            \"FoundTime\" : \"2002年10月30日\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"InstrumentName\" : \"黄金9995\",\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"DeliveryStytle\" : \"实物交割\",\n" +
            "            \"DeliveryPlace\" : \"交易所指定仓库\",\n" +
            "            \"InstrumentID\" : \"Au99.95\",\n" +
            "            \"MaxPriceLimitPerc\" : 30,\n" +
            "            \"DeliveryFee\" : 0,\n" +
            "            \"DeliveryVariety\" : \"标准重量3千克、成色不低于99.95％的金锭\",\n" +
            "            \"MinPriceChange\" : 0.01,\n" +
            "            \"DeliveryTime\" : \"T+0\",\n" +
            "            \"TradingFeeExtremelyRatio\" : 3.5,\n" +
            "            \"MaxNumSingleForm\" : 1000,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                -2000,\n" +
            "                -2630,\n" +
            "                900,\n" +
            "                1530\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"WeightType\" : 1,\n" +
            "            \"MinNumSingleForm\" : 1,\n" +
            "            \"TradingVariety\" : \"黄金\",\n" +
            "            \"ClearStytle\" : \"钱货两讫\",\n" +
            "            \"ExchangeName\" : \"上海黄金交易所\"\n" +
            "          }\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"desc\" : \"国际数据\",\n" +
            "      \"marketId\" : \"GOLD\",\n" +
            "      \"instruments\" : [\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"PriceMoneyType\" : 2,\n" +
            "            \"InstrumentName\" : \"伦敦金\",\n" +
            "            \"WeightType\" : 2,\n" +
            "            \"TradingUnit\" : 100,\n" +
            "            \"ExchangeID\" : \"GOLD\",\n" +
            "            \"InstrumentID\" : \"XAU\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"MaxNumSingleForm\" : 100,\n" +
            "            \"ExchangeName\" : \"国际金\",\n" +
            "            \"TradingVariety\" : \"伦敦金\",\n" +
            "            \"MinNumSingleForm\" : 1,\n" +
            "            \"MinPriceChange\" : 0.01,\n" +
            "            \"TradingMargin\" : 1000\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceDecimalBitNum\" : 3,\n" +
            "            \"PriceMoneyType\" : 2,\n" +
            "            \"InstrumentName\" : \"伦敦银\",\n" +
            "            \"WeightType\" : 2,\n" +
            "            \"TradingUnit\" : 5000,\n" +
            "            \"ExchangeID\" : \"GOLD\",\n" +
            "            \"InstrumentID\" : \"XAG\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"MaxNumSingleForm\" : 10,\n" +
            "            \"ExchangeName\" : \"国际金\",\n" +
            "            \"TradingVariety\" : \"伦敦银\",\n" +
            "            \"MinNumSingleForm\" : 0.10000000000000001,\n" +
            "            \"MinPriceChange\" : 0.01,\n" +
            "            \"TradingMargin\" : 1000\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"PriceMoneyType\" : 2,\n" +
            "            \"InstrumentName\" : \"伦敦钯金\",\n" +
            "            \"WeightType\" : 2,\n" +
            "            \"TradingUnit\" : 100,\n" +
            "            \"ExchangeID\" : \"GOLD\",\n" +
            "            \"InstrumentID\" : \"XPD\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"MaxNumSingleForm\" : 10,\n" +
            "            \"ExchangeName\" : \"国际金\",\n" +
            "            \"TradingVariety\" : \"伦敦钯金\",\n" +
            "            \"MinNumSingleForm\" : 1,\n" +
            "            \"MinPriceChange\" : 0.01,\n" +
            "            \"TradingMargin\" : 1000\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"PriceMoneyType\" : 2,\n" +
            "            \"InstrumentName\" : \"伦敦铂金\",\n" +
            "            \"WeightType\" : 2,\n" +
            "            \"TradingUnit\" : 50,\n" +
            "            \"ExchangeID\" : \"GOLD\",\n" +
            "            \"InstrumentID\" : \"XAP\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"MaxNumSingleForm\" : 10,\n" +
            "            \"ExchangeName\" : \"国际金\",\n" +
            "            \"TradingVariety\" : \"伦敦铂金\",\n" +
            "            \"MinNumSingleForm\" : 1,\n" +
            "            \"MinPriceChange\" : 0.01,\n" +
            "            \"TradingMargin\" : 1000\n" +
            "          }\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"desc\" : \"外汇\",\n" +
            "      \"marketId\" : \"FOREX\",\n" +
            "      \"instruments\" : [\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"InstrumentName\" : \"离岸人民币\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeID\" : \"FOREX\",\n" +
            "            \"ExchangeName\" : \"外汇\",\n" +
            "            \"InstrumentID\" : \"CNH\",\n" +
            "            \"PriceDecimalBitNum\" : 4\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"InstrumentName\" : \"美元指数\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeID\" : \"FOREX\",\n" +
            "            \"ExchangeName\" : \"外汇\",\n" +
            "            \"InstrumentID\" : \"USD\",\n" +
            "            \"PriceDecimalBitNum\" : 2\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"InstrumentName\" : \"美元人民币\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeID\" : \"FOREX\",\n" +
            "            \"ExchangeName\" : \"外汇\",\n" +
            "            \"InstrumentID\" : \"USDCNY\",\n" +
            "            \"PriceDecimalBitNum\" : 4\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"InstrumentName\" : \"欧元美元\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeID\" : \"FOREX\",\n" +
            "            \"ExchangeName\" : \"外汇\",\n" +
            "            \"InstrumentID\" : \"EURUSD\",\n" +
            "            \"PriceDecimalBitNum\" : 4\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"InstrumentName\" : \"英镑美元\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeID\" : \"FOREX\",\n" +
            "            \"ExchangeName\" : \"外汇\",\n" +
            "            \"InstrumentID\" : \"GBPUSD\",\n" +
            "            \"PriceDecimalBitNum\" : 4\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"InstrumentName\" : \"美元日元\",\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeID\" : \"FOREX\",\n" +
            "            \"ExchangeName\" : \"外汇\",\n" +
            "            \"InstrumentID\" : \"USDJPY\",\n" +
            "            \"PriceDecimalBitNum\" : 2\n" +
            "          }\n" +
            "        }\n" +
            "      ]\n" +
            "    },\n" +
            "    {\n" +
            "      \"desc\" : \"纸黄金\",\n" +
            "      \"marketId\" : \"PG\",\n" +
            "      \"instruments\" : [\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceMoneyType\" : 2,\n" +
            "            \"ExchangeID\" : \"PG\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeName\" : \"纸黄金\",\n" +
            "            \"InstrumentName\" : \"纸黄金(美元)\",\n" +
            "            \"WeightType\" : 2,\n" +
            "            \"InstrumentID\" : \"ZAUUSD\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"ExchangeID\" : \"PG\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeName\" : \"纸黄金\",\n" +
            "            \"InstrumentName\" : \"纸黄金(人民币)\",\n" +
            "            \"WeightType\" : 1,\n" +
            "            \"InstrumentID\" : \"ZAUCNY\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceMoneyType\" : 2,\n" +
            "            \"ExchangeID\" : \"PG\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeName\" : \"纸黄金\",\n" +
            "            \"InstrumentName\" : \"纸白银(美元)\",\n" +
            "            \"WeightType\" : 2,\n" +
            "            \"InstrumentID\" : \"ZAGUSD\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"ExchangeID\" : \"PG\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeName\" : \"纸黄金\",\n" +
            "            \"InstrumentName\" : \"纸白银(人民币)\",\n" +
            "            \"WeightType\" : 1,\n" +
            "            \"InstrumentID\" : \"ZAGCNY\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceMoneyType\" : 2,\n" +
            "            \"ExchangeID\" : \"PG\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeName\" : \"纸黄金\",\n" +
            "            \"InstrumentName\" : \"纸铂金(美元)\",\n" +
            "            \"WeightType\" : 2,\n" +
            "            \"InstrumentID\" : \"ZAPUSD\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"ExchangeID\" : \"PG\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeName\" : \"纸黄金\",\n" +
            "            \"InstrumentName\" : \"纸铂金(人民币)\",\n" +
            "            \"WeightType\" : 1,\n" +
            "            \"InstrumentID\" : \"ZAPCNY\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceMoneyType\" : 2,\n" +
            "            \"ExchangeID\" : \"PG\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeName\" : \"纸黄金\",\n" +
            "            \"InstrumentName\" : \"纸钯金(美元)\",\n" +
            "            \"WeightType\" : 2,\n" +
            "            \"InstrumentID\" : \"ZPDUSD\"\n" +
            "          }\n" +
            "        },\n" +
            "        {\n" +
            "          \"staticData\" : {\n" +
            "            \"PriceMoneyType\" : 1,\n" +
            "            \"ExchangeID\" : \"PG\",\n" +
            "            \"PriceDecimalBitNum\" : 2,\n" +
            "            \"Tradetime\" : {\n" +
            "              \"Tail\" : 15,\n" +
            "              \"Pre\" : 15,\n" +
            "              \"Duration\" : [\n" +
            "                600,\n" +
            "                3000\n" +
            "              ],\n" +
            "              \"Timezone\" : 8\n" +
            "            },\n" +
            "            \"ExchangeName\" : \"纸黄金\",\n" +
            "            \"InstrumentName\" : \"纸钯金(人民币)\",\n" +
            "            \"WeightType\" : 1,\n" +
            "            \"InstrumentID\" : \"ZPDCNY\"\n" +
            "          }\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ],\n" +
            "  \"code\" : 0\n" +
            "}";

    /**
     * Builds a new Gson on every call and then parses the whole catalog, so the cost of
     * configuring Gson and walking all 23 instruments is paid each time. Callers that need the
     * data repeatedly must keep the returned ContractResult themselves. Gson's usual rules apply
     * to the mapping: JSON keys with no matching field are ignored, and fields with no key in the
     * JSON keep their default values. For example, the FOREX entries have no MinPriceChange or
     * TradingUnit key, while the SSGE entries do.
     */
    public static ContractResult loadCatalog() {
        // The anonymous TypeToken subclass keeps the full generic type RealmList<IdHolder> at
        // runtime. A plain RealmList.class would lose the IdHolder parameter to erasure. Gson
        // matches a type registered this way against the exact declared type, so the custom
        // adapter is used only for fields declared as RealmList<IdHolder>. Other list types in the
        // model still go through Gson's default handling.
        Type idlistType = new TypeToken<RealmList<IdHolder>>() {
        }.getType();
        // The exclusion strategy and the type adapter must both be set on the builder before
        // create(). The resulting Gson is immutable, and this local instance is the only one the
        // parse below uses. Configuring a shared Gson elsewhere would have no effect on how
        // catalogJson is read here.
        final Gson gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    // Gson asks this for every field it finds while reflecting over a class and
                    // its superclasses. Returning true removes that field from both reading and
                    // writing.
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Compares with equals, not isAssignableFrom, so it skips only fields
                        // declared directly on RealmObject. Fields declared on model subclasses
                        // such as IdHolder still map normally, even though they sit in classes
                        // that extend RealmObject. Any other class in the hierarchy, including an
                        // intermediate base class, is not affected by this test.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    // Returning false here means no type is dropped as a whole. Every class
                    // reached from ContractResult gets ordinary field-by-field handling, apart
                    // from the fields filtered out above.
                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        // Because whole classes are never excluded, a new model type added under
                        // ContractResult is picked up by the parse without touching this strategy.
                        return false;
                    }
                })
                .registerTypeAdapter(idlistType, new TypeAdapter<RealmList<IdHolder>>() {
                    // Reads one JSON array and returns a new list, keeping the order of the array
                    // elements. For example, the input [600, 3000] gives a two-element list
                    // holding IdHolder(600) and then IdHolder(3000). An empty array [] gives an
                    // empty list, not null.
                    @Override
                    public RealmList<IdHolder> read(JsonReader in) throws IOException {
                        // Each array element is an int, wrapped in an IdHolder
                        RealmList<IdHolder> map = new RealmList<>();
                        // Consumes the opening bracket. If the token at this position is not an
                        // array, for example a JSON null, an object or a bare number, JsonReader
                        // throws IllegalStateException. That exception passes out of loadCatalog
                        // unchanged.
                        in.beginArray();
                        // hasNext turns false once the reader reaches the closing bracket, so an
                        // empty array skips the loop entirely. Elements are consumed one at a time
                        // from left to right, which is what keeps the list order equal to the JSON
                        // order.
                        while (in.hasNext()) {
                            // nextInt accepts negative values, so an array such as [-2000, -2630,
                            // 900, 1530] reads without trouble. It throws NumberFormatException
                            // for a fractional number such as 0.5 or for a value outside the int
                            // range. A JSON null element makes it throw IllegalStateException. Any
                            // of these aborts the whole parse.
                            map.add(new IdHolder(in.nextInt()));
                        }
                        // Consumes the closing bracket. Without this call the reader would still
                        // be inside the array when control returns to Gson's reflective adapter.
                        // That adapter would then meet END_ARRAY where it expects the next field
                        // name, and the parse would fail.
                        in.endArray();
                        // Each call creates its own RealmList, so no two fields in the parsed
                        // result share a list instance. Changing one field's list does not alter
                        // another's.
                        return map;
                    }

                    @Override
                    public void write(JsonWriter out, RealmList<IdHolder> value) throws IOException {

                    }

                }).create();
        // Parsing goes through the instrumentation wrapper with the gson configured above, and the
        // result is a ContractResult. Each call returns a new object graph built from the
        // current catalogJson, so changes a caller makes to one result do not show up in the next.
        // This method catches nothing, so any exception thrown from this call reaches the caller.
        return NBSGsonInstrumentation.fromJson(gson, catalogJson, ContractResult.class);
    }


    /**
     * Maps an instrument ID to a code by exact, case-sensitive string comparison against five
     * literals. These five are the IDs of the instruments listed under the SSGE market in
     * catalogJson. Any other input falls through to "0", including IDs that catalogJson does
     * contain such as "XAU", as well as null and strings with extra spaces. That is the same code
     * Au(T+D) gets, so a "0" result alone does not show which case occurred. Worked case:
     * "Au99.95" fails the first four tests and returns "3".
     */
    public static String codeForInstrument(String instrumentId) {
        // Calling equals on the literal rather than on the argument means a null instrumentId
        // simply compares false at every branch instead of throwing NullPointerException. A null
        // input therefore reaches the final return.
        if ("Au(T+D)".equals(instrumentId)) {
            return "0";
        } else if ("Ag(T+D)".equals(instrumentId)) {
            return "1";
        } else if ("mAu(T+D)".equals(instrumentId)) {
            return "2";
        } else if ("Au99.99".equals(instrumentId)) {
            return "4";
        } else if ("Au99.95".equals(instrumentId)) {
            return "3";
        }
        // Shared fallback for every unrecognized or null ID. It returns the same "0" as the
        // Au(T+D) branch, so a caller cannot tell an unknown ID from Au(T+D) by the return value.
        return "0";
    }
}
