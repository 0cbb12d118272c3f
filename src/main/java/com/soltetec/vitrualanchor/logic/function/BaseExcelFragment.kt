/*
 * Shows a stock's basic company profile and reports the outcome of loading it over EventBus.
 * onViewCreated reads FuncParams back from the arguments and starts one RxJava request for the
 * base info on the io scheduler, with results delivered on the main thread. A success result fills
 * the header and the profile fields and posts an INFO StockEvent flagged true. A non-success
 * result or an error posts the same event flagged false. The subscription is kept so that
 * onDestroyView can cancel it.
 */
package com.soltetec.vitrualanchor.logic.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.signing.StockApi
import app.signing.ApiSigner
import com.nortevio.stock.vachart.util.ValueFormatter
import com.lorneza.data.Stock
import com.soltetec.vitrualanchor.data.BaseInfo
import com.soltetec.vitrualanchor.data.VResult
import com.soltetec.vitrualanchor.data.VaBusinessType
import com.soltetec.vitrualanchor.databinding.VaFragmentFuncBaseExcelBinding
import com.soltetec.vitrualanchor.logic.data.FuncParams
import event.StockEvent
import chart.style.CategoryMapper
import org.greenrobot.eventbus.EventBus
import rx.Subscription
import rx.schedulers.Schedulers
import app.base.arch.ResultSubscriber
import app.net.error.ApiException

class BaseExcelFragment : Fragment() {
    companion object Factory {
        /**
         * The params travel in the arguments bundle under key_func_params, so they are restored
         * with the fragment, and onViewCreated reads them back with the same key.
         */
        fun newInstance(params: FuncParams): BaseExcelFragment {
            val fragment = BaseExcelFragment()
            val bundle = Bundle()
            bundle.putParcelable("key_func_params", params)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var funcParams: FuncParams? = null
    private var loadSubscription: Subscription? = null
    /**
     * Inflated once, on first access, with the fragment's own layoutInflater, so later calls of
     * onCreateView return this same root.
     */
    private val binding: VaFragmentFuncBaseExcelBinding by lazy {
        VaFragmentFuncBaseExcelBinding.inflate(
            layoutInflater
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        arguments?.let {
            // Read here rather than in onCreate, so funcParams stays null until the view exists;
            // without arguments, symbol and market reach the request as null.
            this.funcParams = it.getParcelable("key_func_params")
        }
        loadInfo(funcParams?.symbol, funcParams?.market)
    }

    override fun onDestroyView() {
        // Dropping the subscription keeps a late response from reaching onNext and touching
        // binding after the view is gone.
        loadSubscription?.unsubscribe()
        loadSubscription = null
        super.onDestroyView()
    }

    private fun loadInfo(symbol: String?, market: String?) {
        loadSubscription = ApiSigner.createService(StockApi::class.java)
            .getBaseInfo(symbol, market)
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : ResultSubscriber<VResult<BaseInfo>>() {
                override fun onNext(t: VResult<BaseInfo>) {
                    if (t.isNewSuccess()) {
                        // The header comes from funcParams, not from the response, so it is set
                        // even when t.data is null.
                        binding.stockInfo.setInfo(
                            funcParams?.name,
                            CategoryMapper.joinCode(funcParams?.symbol, funcParams?.market),
                            ValueFormatter.formatDate(funcParams?.tradeDate)
                        )
                        //  设置基础信息
                        t.data?.run {
                            binding.tvIndustry.text = industryName
                            binding.tvFoundTime.text = ValueFormatter.formatTimestamp(
                                establishmentDate, false, "yyyy年MM月dd日"
                            )
                            binding.tvPublicTime.text = ValueFormatter.formatTimestamp(
                                listedDate, false, "yyyy年MM月dd日"
                            )
                            binding.tvController.text = controllerName
                            // The share percentage is divided by 100 before formatting, so 3550
                            // becomes 35.5; a null value is taken as 0.0.
                            binding.tvPercent.text =
                                ValueFormatter.formatValue((pctTotalShares?.toDouble() ?: .0) / 100, 2)
                        }
                        // Listeners match on market and symbol; the flag is true whenever the
                        // result passed isNewSuccess, even if t.data was null.
                        EventBus.getDefault()
                            .post(StockEvent(
                                Stock().also {
                                    it.market = funcParams?.market
                                    it.symbol = funcParams?.symbol
                                }, VaBusinessType.INFO, true
                            ))
                    } else {
                        EventBus.getDefault()
                            .post(StockEvent(
                                Stock().also {
                                    it.market = funcParams?.market
                                    it.symbol = funcParams?.symbol
                                }, VaBusinessType.INFO, false
                            ))
                    }
                }

                override fun onError(error: ApiException?) {
                    // The base handling runs first, then the failure is reported exactly as a
                    // non-success result is.
                    super.onError(error)
                    EventBus.getDefault()
                        .post(StockEvent(
                            Stock().also {
                                it.market = funcParams?.market
                                it.symbol = funcParams?.symbol
                            }, VaBusinessType.INFO, false
                        ))
                }
            })
    }
}
