/*
 * Shows a dialog themed to fill the screen, with its content taken from a lazily created view
 * binding; once the view exists, onViewCreated reads the arguments and then sets up listeners, in
 * that order.
 */
package com.example.lorrorix.tradingcompetition.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.lorrorix.R
import com.example.lorrorix.databinding.CompetitionQlLayoutBinding
import com.soltetec.newstar.base.dialog.BaseDialogFragment

class QiLDialogFragment : BaseDialogFragment() {

    /**
     * Returning this style makes the dialog window use the FillScreenDialog theme rather than the
     * base fragment's default.
     */
    override fun getTheme(): Int {
        return R.style.FillScreenDialog
    }

    companion object {

    }

    /**
     * The binding is inflated once, on first access in onCreateView, and the lazy keeps that
     * instance for the fragment's whole life.
     */
    private val bindingLazy = lazy {
        CompetitionQlLayoutBinding.inflate(layoutInflater)
    }

    private val binding
        get() = bindingLazy.value

    private fun readArguments() {
        val arguments = arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base class's returned view is discarded, and the binding root becomes the dialog
        // content.
        super.onCreateView(inflater, container, savedInstanceState)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        initListeners()
    }

    private fun initListeners() {
    }
}
