/*
 * Reads TradeSettings from a JSON asset, trying the account-type file before the shared one. It
 * then fills in any of the four lists that are missing before returning. read turns every failure
 * into null, and that null drives the fallback.
 */
package com.lorneza.trade.util;

import android.content.Context;

import com.google.gson.Gson;
import com.lorneza.trade.model.TradeSettings;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import mobi.cangol.mobile.logging.Log;

/**
 * Reads the trade settings (order types per exchange, currencies, cash statuses) shipped in the
 * app's assets: trade/trade_settings_&lt;accountType&gt;.json, else trade/trade_settings.json, in
 * the form the server's get_trade_setting gives. With neither, the lists are empty.
 */
public class TradeSettingsLoader {
    private static final String TAG = "TradeSettingsLoader";

    public static TradeSettings load(Context context, int accountType) {
        // Account type 2 reads trade/trade_settings_2.json first.
        TradeSettings settings = read(context, "trade/trade_settings_" + accountType + ".json");
        if (settings == null) {
            settings = read(context, "trade/trade_settings.json");
        }
        if (settings == null) {
            settings = new TradeSettings();
        }
        // Lists absent from the JSON, or from a fresh TradeSettings, get empty lists, so callers
        // can iterate them without null checks.
        if (settings.getOrder_type() == null) {
            settings.setOrder_type(new ArrayList<TradeSettings.MarketType>());
        }
        if (settings.getCurrency_list() == null) {
            settings.setCurrency_list(new ArrayList<TradeSettings.Type>());
        }
        if (settings.getCash_in_status() == null) {
            settings.setCash_in_status(new ArrayList<TradeSettings.Type>());
        }
        if (settings.getCash_out_status() == null) {
            settings.setCash_out_status(new ArrayList<TradeSettings.Type>());
        }
        return settings;
    }

    private static TradeSettings read(Context context, String path) {
        // try-with-resources closes the asset stream. A missing file and unparsable JSON both land
        // in the catch and give null.
        try (InputStream in = context.getAssets().open(path)) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), TradeSettings.class);
        } catch (Exception e) {
            Log.d(TAG, "no trade settings at " + path);
            return null;
        }
    }
}
