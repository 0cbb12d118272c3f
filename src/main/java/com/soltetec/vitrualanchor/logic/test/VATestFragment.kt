/*
 * Inflates a test layout and shows the text field in its tv_test view.
 */
package com.soltetec.vitrualanchor.logic.test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.soltetec.vitrualanchor.R

class VATestFragment : Fragment() {

    companion object

    /**
     * This field is read only in onViewCreated, so it must be set before the view is created. It
     * is not kept in arguments or saved state, so a fragment the system recreates starts again
     * with the initial value.
     */
    internal var text = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.va_fragment_virtual_anchor_test, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTest: TextView = view.findViewById(R.id.tv_test)
        tvTest.text = text
    }
}
