package com.soltetec.dynamicdomain

import android.content.Context
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/**
 * The DNS for retrying the gateway: looks names up as the system does and keeps the addresses
 * found for [host]; when the system lookup of [host] fails, answers with the addresses kept from
 * the last lookup that worked (also across runs).
 */
class FundProductPagerAdapter(context: Context?) : Dns {

    var host: String? = null

    private val settings = context?.getSharedPreferences("domains_dns", Context.MODE_PRIVATE)

    override fun lookup(hostname: String): List<InetAddress> {
        try {
            val addresses = Dns.SYSTEM.lookup(hostname)
            if (hostname == host) {
                settings?.edit()?.putString(hostname, addresses.joinToString(",") { it.hostAddress })?.apply()
            }
            return addresses
        } catch (e: UnknownHostException) {
            val kept = if (hostname == host) settings?.getString(hostname, null) else null
            if (kept.isNullOrEmpty()) throw e
            return kept.split(",").map { InetAddress.getByName(it) }
        }
    }
}
